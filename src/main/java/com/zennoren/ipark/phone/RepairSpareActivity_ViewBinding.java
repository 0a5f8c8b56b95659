/*
 * Butter Knife binding for RepairSpareActivity. It looks up the SearchView with id SearchBar into
 * the activity's searchBar field and nulls that field on unbind.
 */
package com.zennoren.ipark.phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennoren.ipark.R;

public class RepairSpareActivity_ViewBinding implements Unbinder {
  private RepairSpareActivity target;

  @UiThread
  public RepairSpareActivity_ViewBinding(RepairSpareActivity target) {
    // Defaults to the decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairSpareActivity_ViewBinding(RepairSpareActivity target, View source) {
    this.target = target;

    target.searchBar = Utils.findRequiredViewAsType(source, R.id.SearchBar, "field 'searchBar'", SearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairSpareActivity target = this.target;
    // A second unbind throws instead of clearing the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchBar = null;
  }
}
