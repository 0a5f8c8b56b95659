/*
 * Assigns the four view fields of Search_Mail_List_New_Activity from its layout: the list, the
 * navigation bar, the search view and the root layout. Each lookup is required and typed, so a
 * missing id or a view of another class fails at bind time. No click listeners are set, so unbind
 * only clears the fields and drops the target, and a second call throws.
 */
package com.zennoren.ipark.phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennoren.ipark.R;

import ios.ui.UINavigationBar;

import uc.ListViewForScrollView;

public class Search_Mail_List_New_Activity_ViewBinding implements Unbinder {
  private Search_Mail_List_New_Activity target;

  @UiThread
  public Search_Mail_List_New_Activity_ViewBinding(Search_Mail_List_New_Activity target) {
    // The decor view serves as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Search_Mail_List_New_Activity_ViewBinding(Search_Mail_List_New_Activity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListViewForScrollView.class);
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", UINavigationBar.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    target.activityStaffTrace = Utils.findRequiredViewAsType(source, R.id.activity_staff_trace, "field 'activityStaffTrace'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Search_Mail_List_New_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.navigationBar = null;
    target.searchView = null;
    target.activityStaffTrace = null;
  }
}
