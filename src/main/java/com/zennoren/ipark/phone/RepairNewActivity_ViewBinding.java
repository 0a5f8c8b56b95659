/*
 * Butter Knife binding for RepairNewActivity. It fills the activity's fields with the matching
 * views from the layout, including a faults text box. Debounced clicks on the scan image go to
 * scanImg, and clicks on the spare row go to spareRow. unbind nulls every bound field and removes
 * both click listeners, and it throws if the bindings were already cleared.
 */
package com.zennoren.ipark.phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennoren.ipark.R;

import uc.ListRow;

public class RepairNewActivity_ViewBinding implements Unbinder {
  private RepairNewActivity target;

  /**
   * Held only so unbind can reach the scan view again; the next field does the same for the spare
   * row.
   */
  private View view2131231064;

  private View view2131231103;

  @UiThread
  public RepairNewActivity_ViewBinding(RepairNewActivity target) {
    // Falls back to the decor view as the search root, which needs setContentView to have run
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairNewActivity_ViewBinding(final RepairNewActivity target, View source) {
    this.target = target;

    // A missing id or a mismatched view type makes these required lookups throw at bind time
    // rather than later.
    target.repair_name = Utils.findRequiredViewAsType(source, R.id.repair_name, "field 'repair_name'", TextView.class);
    target.nameID = Utils.findRequiredViewAsType(source, R.id.nameID, "field 'nameID'", EditText.class);
    target.Repair = Utils.findRequiredViewAsType(source, R.id.Repair, "field 'Repair'", EditText.class);
    // faults is plain-bound: it gets a field but no listener.
    target.faults = Utils.findRequiredViewAsType(source, R.id.faults, "field 'faults'", EditText.class);
    View view;
    // The view is found once and used for both the scan field and its click listener.
    view = Utils.findRequiredView(source, R.id.scan, "field 'scan' and method 'scanImg'");
    target.scan = Utils.castView(view, R.id.scan, "field 'scan'", ImageView.class);
    view2131231064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanImg();
      }
    });
    target.spare = Utils.findRequiredViewAsType(source, R.id.spare, "field 'spare'", TextView.class);
    view = Utils.findRequiredView(source, R.id.spareRow, "field 'spareRow' and method 'spareRow'");
    target.spareRow = Utils.castView(view, R.id.spareRow, "field 'spareRow'", ListRow.class);
    view2131231103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.spareRow();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairNewActivity target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.repair_name = null;
    target.nameID = null;
    target.Repair = null;
    target.faults = null;
    target.scan = null;
    target.spare = null;
    target.spareRow = null;

    // Removing the listeners stops later clicks from reaching the activity through the captured
    // final target.
    view2131231064.setOnClickListener(null);
    view2131231064 = null;
    view2131231103.setOnClickListener(null);
    view2131231103 = null;
  }
}
