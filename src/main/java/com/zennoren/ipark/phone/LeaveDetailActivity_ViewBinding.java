/*
 * Connects LeaveDetailActivity's annotated fields to views by id through ButterKnife, and wires
 * the agree and reject views' clicks to the activity's methods. The constructor looks up every
 * view under the source root and throws if one is missing or of the wrong type. unbind later
 * clears those fields and the two click listeners, and can run only once per binding.
 */
package com.zennoren.ipark.phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennoren.ipark.R;

import ios.ui.AutoTextView;

public class LeaveDetailActivity_ViewBinding implements Unbinder {
  private LeaveDetailActivity target;

  /**
   * The two clickable views are kept so unbind can detach their listeners.
   */
  private View view2131230776;

  private View view2131231044;

  @UiThread
  public LeaveDetailActivity_ViewBinding(LeaveDetailActivity target) {
    // Given only the activity, the window's decor view is the search root, so any view in the
    // activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaveDetailActivity_ViewBinding(final LeaveDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message if the id is missing or the view has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.agree, "field 'agree' and method 'agree'");
    target.agree = Utils.castView(view, R.id.agree, "field 'agree'", TextView.class);
    view2131230776 = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a fast double tap
    // calls agree() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agree();
      }
    });
    // These views get no click handler and are only assigned; a missing one makes the constructor
    // throw.
    target.checkOder = Utils.findRequiredViewAsType(source, R.id.check_oder, "field 'checkOder'", AutoTextView.class);
    target.checkAlready = Utils.findRequiredViewAsType(source, R.id.check_already, "field 'checkAlready'", AutoTextView.class);
    target.checkWait = Utils.findRequiredViewAsType(source, R.id.check_wait, "field 'checkWait'", AutoTextView.class);
    target.leavesType = Utils.findRequiredViewAsType(source, R.id.leaves_type, "field 'leavesType'", AutoTextView.class);
    target.start = Utils.findRequiredViewAsType(source, R.id.start, "field 'start'", TextView.class);
    target.end = Utils.findRequiredViewAsType(source, R.id.end, "field 'end'", TextView.class);
    target.hday = Utils.findRequiredViewAsType(source, R.id.hday, "field 'hday'", TextView.class);
    target.leaveContent = Utils.findRequiredViewAsType(source, R.id.leave_content, "field 'leaveContent'", TextView.class);
    target.approver = Utils.findRequiredViewAsType(source, R.id.approver, "field 'approver'", TextView.class);
    target.approverTime = Utils.findRequiredViewAsType(source, R.id.approver_time, "field 'approverTime'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.reject, "field 'reject' and method 'reject'");
    target.reject = Utils.castView(view, R.id.reject, "field 'reject'", TextView.class);
    view2131231044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reject();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target and then nulling the field makes a second unbind call throw instead of
    // clearing the views twice.
    LeaveDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.agree = null;
    target.checkOder = null;
    target.checkAlready = null;
    target.checkWait = null;
    target.leavesType = null;
    target.start = null;
    target.end = null;
    target.hday = null;
    target.leaveContent = null;
    target.approver = null;
    target.approverTime = null;
    target.remark = null;
    target.reject = null;

    // Removing the listeners drops their references to the activity along with the views.
    view2131230776.setOnClickListener(null);
    view2131230776 = null;
    view2131231044.setOnClickListener(null);
    view2131231044 = null;
  }
}
