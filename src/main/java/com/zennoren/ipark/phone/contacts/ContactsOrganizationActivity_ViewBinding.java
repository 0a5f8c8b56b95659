/*
 * Puts the organization screen's navigation bar and recycler view into the activity's fields, and
 * takes them out again in unbind. Both lookups fail at once when an id is missing or the view has
 * another type, so bind after the layout is set. Clearing target first makes any later unbind
 * throw instead of clearing the fields twice.
 */
package com.zennoren.ipark.phone.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennoren.ipark.R;

import ios.ui.UINavigationBar;

public class ContactsOrganizationActivity_ViewBinding implements Unbinder {
  private ContactsOrganizationActivity target;

  @UiThread
  public ContactsOrganizationActivity_ViewBinding(ContactsOrganizationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactsOrganizationActivity_ViewBinding(ContactsOrganizationActivity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", UINavigationBar.class);
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.mRecycle, "field 'mRecycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsOrganizationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.mRecycle = null;
  }
}
