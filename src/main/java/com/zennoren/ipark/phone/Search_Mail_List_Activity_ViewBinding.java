/*
 * Connects Search_Mail_List_Activity's fields to views in its layout. Clicks on the back icon and
 * on the search block both go to its onViewClicked(View). The constructor must run after the
 * content view is set, because every lookup is required and fails when the id is missing. The two
 * clicked views are kept in fields so that unbind can detach their listeners; unbind then nulls
 * every bound field and may be called only once.
 */
package com.zennoren.ipark.phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennoren.ipark.R;

import ios.ui.EditText_Clear;
import ios.ui.SearchListView;

public class Search_Mail_List_Activity_ViewBinding implements Unbinder {
  private Search_Mail_List_Activity target;

  private View view2131231073;

  private View view2131231074;

  @UiThread
  public Search_Mail_List_Activity_ViewBinding(Search_Mail_List_Activity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Search_Mail_List_Activity_ViewBinding(final Search_Mail_List_Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.search_back, "field 'searchBack' and method 'onViewClicked'");
    target.searchBack = Utils.castView(view, R.id.search_back, "field 'searchBack'", ImageView.class);
    view2131231073 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled. Both views pass themselves, so onViewClicked must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_block, "field 'searchBlock' and method 'onViewClicked'");
    target.searchBlock = Utils.castView(view, R.id.search_block, "field 'searchBlock'", LinearLayout.class);
    view2131231074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.met_search, "field 'etSearch'", EditText_Clear.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", SearchListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Search_Mail_List_Activity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchBack = null;
    target.searchBlock = null;
    target.etSearch = null;
    target.listView = null;

    view2131231073.setOnClickListener(null);
    view2131231073 = null;
    view2131231074.setOnClickListener(null);
    view2131231074 = null;
  }
}
