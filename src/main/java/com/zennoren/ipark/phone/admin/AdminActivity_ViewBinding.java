/*
 * Fills AdminActivity's mRecycle and navigationBar fields from its layout. Each is a required
 * typed lookup that fails at bind time when the id is absent or the view is of another class.
 * unbind clears both fields and drops the target; calling it twice throws IllegalStateException.
 */
package com.zennoren.ipark.phone.admin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennoren.ipark.R;

import ios.ui.UINavigationBar;

public class AdminActivity_ViewBinding implements Unbinder {
  private AdminActivity target;

  @UiThread
  public AdminActivity_ViewBinding(AdminActivity target) {
    // Using the decor view as the root lets the lookup reach any view in the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdminActivity_ViewBinding(AdminActivity target, View source) {
    this.target = target;

    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.mRecycle, "field 'mRecycle'", RecyclerView.class);
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", UINavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdminActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycle = null;
    target.navigationBar = null;
  }
}
