/*
 * Fills the three password fields of a MyPasswordActivity by looking up their ids in a source
 * view, and clears them again on unbind. The one-argument constructor uses the activity window's
 * decor view as the source.
 */
package com.zennoren.ipark.phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennoren.ipark.R;

public class MyPasswordActivity_ViewBinding implements Unbinder {
  private MyPasswordActivity target;

  @UiThread
  public MyPasswordActivity_ViewBinding(MyPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPasswordActivity_ViewBinding(MyPasswordActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent from the source
    // view or is not an EditText.
    target.mpw_old = Utils.findRequiredViewAsType(source, R.id.mpw_old, "field 'mpw_old'", EditText.class);
    target.mpw_new = Utils.findRequiredViewAsType(source, R.id.mpw_new, "field 'mpw_new'", EditText.class);
    target.mpw_again = Utils.findRequiredViewAsType(source, R.id.mpw_again, "field 'mpw_again'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPasswordActivity target = this.target;
    // The target is nulled first, so a second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mpw_old = null;
    target.mpw_new = null;
    target.mpw_again = null;
  }
}
