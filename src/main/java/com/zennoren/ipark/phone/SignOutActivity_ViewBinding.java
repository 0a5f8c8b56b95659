/*
 * Butter Knife binding for SignOutActivity. It finds the nameID field, the scan image and the
 * equipment text, and routes debounced clicks on the scan image to the activity's scanImg. unbind
 * nulls those fields and removes the listener, and it throws if the bindings were already cleared.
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

public class SignOutActivity_ViewBinding implements Unbinder {
  private SignOutActivity target;

  /**
   * Held so that unbind can remove the scan image's listener.
   */
  private View view2131231064;

  @UiThread
  public SignOutActivity_ViewBinding(SignOutActivity target) {
    // Uses the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignOutActivity_ViewBinding(final SignOutActivity target, View source) {
    this.target = target;

    target.nameID = Utils.findRequiredViewAsType(source, R.id.nameID, "field 'nameID'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.scan, "field 'scan' and method 'scanImg'");
    target.scan = Utils.castView(view, R.id.scan, "field 'scan'", ImageView.class);
    view2131231064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanImg();
      }
    });
    // equipment is looked up only and gets no listener.
    target.equipment = Utils.findRequiredViewAsType(source, R.id.equipment, "field 'equipment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignOutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameID = null;
    target.scan = null;
    target.equipment = null;

    view2131231064.setOnClickListener(null);
    view2131231064 = null;
  }
}
