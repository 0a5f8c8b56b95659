/*
 * Connects LeaveSubmitActivity's mListView to R.id.mListView, found in the activity's decor view
 * by default or in a given source view, and clears the field again on unbind.
 * findRequiredViewAsType fails when the view is absent, and a second unbind throws
 * IllegalStateException.
 */
package com.zennoren.ipark.phone.mleaves;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennoren.ipark.R;

public class LeaveSubmitActivity_ViewBinding implements Unbinder {
  private LeaveSubmitActivity target;

  @UiThread
  public LeaveSubmitActivity_ViewBinding(LeaveSubmitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaveSubmitActivity_ViewBinding(LeaveSubmitActivity target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveSubmitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
