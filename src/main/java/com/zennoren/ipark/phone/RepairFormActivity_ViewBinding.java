/*
 * Butter Knife binding for RepairFormActivity. The constructor looks up the activity's views and
 * stores them in its fields. It also wires the scan image and the spare row to the activity's
 * scanImg and spareRow methods through debounced click listeners. Calling unbind once clears those
 * fields and detaches both listeners; a second call throws.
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

public class RepairFormActivity_ViewBinding implements Unbinder {
  private RepairFormActivity target;

  /**
   * Kept only so unbind can detach the scan view's click listener; the spare row field below plays
   * the same part.
   */
  private View view2131231064;

  private View view2131231103;

  @UiThread
  public RepairFormActivity_ViewBinding(RepairFormActivity target) {
    // With no explicit source, views are searched from the window's decor view, so the content
    // view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairFormActivity_ViewBinding(final RepairFormActivity target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing or the view has another type, so the
    // layout and the activity fields must stay in step.
    target.repair_name = Utils.findRequiredViewAsType(source, R.id.repair_name, "field 'repair_name'", TextView.class);
    target.nameID = Utils.findRequiredViewAsType(source, R.id.nameID, "field 'nameID'", EditText.class);
    target.Repair = Utils.findRequiredViewAsType(source, R.id.Repair, "field 'Repair'", EditText.class);
    View view;
    // One lookup serves both the field and the click binding; castView then checks that the found
    // view is an ImageView.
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
    RepairFormActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.repair_name = null;
    target.nameID = null;
    target.Repair = null;
    target.scan = null;
    target.spare = null;
    target.spareRow = null;

    view2131231064.setOnClickListener(null);
    view2131231064 = null;
    view2131231103.setOnClickListener(null);
    view2131231103 = null;
  }
}
