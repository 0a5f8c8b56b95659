/*
 * Connects the views of StaffLeaveActivity to its annotated fields. The constructors look up each
 * view id under a source view and assign it to the matching field, and unbind sets the same fields
 * back to null. Binding from the activity alone uses its window's decor view as the source, so it
 * must run after the content layout has been set. An instance can be unbound once; a second call
 * throws.
 */
package com.zennoren.ipark.phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennoren.ipark.R;

import ios.ui.AutoTextView;
import ios.ui.UINavigationBar;

import uc.TableHeader;

public class StaffLeaveActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is null after unbind, which is how a repeated unbind is detected.
   */
  private StaffLeaveActivity target;

  @UiThread
  public StaffLeaveActivity_ViewBinding(StaffLeaveActivity target) {
    // The decor view is the root of the activity window, so ids from the layout set in onCreate
    // are found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffLeaveActivity_ViewBinding(StaffLeaveActivity target, View source) {
    // Kept so that unbind can clear the fields of this same activity later.
    this.target = target;

    // Each lookup is required. The quoted field name goes into the exception raised when the id is
    // absent or its view has a different type, so a layout missing any one of these ids fails
    // here.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", UINavigationBar.class);
    target.leaveTypeHeader = Utils.findRequiredViewAsType(source, R.id.leave_type_header, "field 'leaveTypeHeader'", TableHeader.class);
    target.leaveTypeTv = Utils.findRequiredViewAsType(source, R.id.leave_type_tv, "field 'leaveTypeTv'", AutoTextView.class);
    target.th2 = Utils.findRequiredViewAsType(source, R.id.th2, "field 'th2'", TableHeader.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.th3 = Utils.findRequiredViewAsType(source, R.id.th3, "field 'th3'", TableHeader.class);
    target.start = Utils.findRequiredViewAsType(source, R.id.start, "field 'start'", TextView.class);
    target.end = Utils.findRequiredViewAsType(source, R.id.end, "field 'end'", TextView.class);
    target.hdayHeader = Utils.findRequiredViewAsType(source, R.id.hday_header, "field 'hdayHeader'", TableHeader.class);
    target.hadyTv = Utils.findRequiredViewAsType(source, R.id.hady_tv, "field 'hadyTv'", TextView.class);
    target.contentHeader = Utils.findRequiredViewAsType(source, R.id.content_header, "field 'contentHeader'", TableHeader.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.submitNameHeader = Utils.findRequiredViewAsType(source, R.id.submit_name_header, "field 'submitNameHeader'", TableHeader.class);
    target.submitUserNametv = Utils.findRequiredViewAsType(source, R.id.submit_user_nametv, "field 'submitUserNametv'", TextView.class);
    target.submitTimeHeader = Utils.findRequiredViewAsType(source, R.id.submit_time_header, "field 'submitTimeHeader'", TableHeader.class);
    target.submitUserTimetv = Utils.findRequiredViewAsType(source, R.id.submit_user_timetv, "field 'submitUserTimetv'", TextView.class);
    target.submitHeader = Utils.findRequiredViewAsType(source, R.id.submit_header, "field 'submitHeader'", TableHeader.class);
    target.submitResultTypetv = Utils.findRequiredViewAsType(source, R.id.submit_result_typetv, "field 'submitResultTypetv'", AutoTextView.class);
    target.checkOrderHeader = Utils.findRequiredViewAsType(source, R.id.check_order_header, "field 'checkOrderHeader'", TableHeader.class);
    target.checkOrderTv = Utils.findRequiredViewAsType(source, R.id.check_order_tv, "field 'checkOrderTv'", AutoTextView.class);
    target.checkHeader = Utils.findRequiredViewAsType(source, R.id.check_header, "field 'checkHeader'", TableHeader.class);
    target.checkNameTv = Utils.findRequiredViewAsType(source, R.id.check_name_tv, "field 'checkNameTv'", AutoTextView.class);
    target.checkLogsHeader = Utils.findRequiredViewAsType(source, R.id.check_logs_header, "field 'checkLogsHeader'", TableHeader.class);
    target.checkLogsTv = Utils.findRequiredViewAsType(source, R.id.check_logs_tv, "field 'checkLogsTv'", TextView.class);
    target.waitCheckHeader = Utils.findRequiredViewAsType(source, R.id.wait_check_header, "field 'waitCheckHeader'", TableHeader.class);
    target.waitCheckNameTv = Utils.findRequiredViewAsType(source, R.id.wait_check_name_tv, "field 'waitCheckNameTv'", AutoTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffLeaveActivity target = this.target;
    // A repeated call finds target already null and throws rather than clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding no longer refers to the activity.
    this.target = null;

    // After these assignments the activity's view fields are null, so code in the activity must
    // not use them once unbind has run.
    target.navigationBar = null;
    target.leaveTypeHeader = null;
    target.leaveTypeTv = null;
    target.th2 = null;
    target.time = null;
    target.th3 = null;
    target.start = null;
    target.end = null;
    target.hdayHeader = null;
    target.hadyTv = null;
    target.contentHeader = null;
    target.contentTv = null;
    target.submitNameHeader = null;
    target.submitUserNametv = null;
    target.submitTimeHeader = null;
    target.submitUserTimetv = null;
    target.submitHeader = null;
    target.submitResultTypetv = null;
    target.checkOrderHeader = null;
    target.checkOrderTv = null;
    target.checkHeader = null;
    target.checkNameTv = null;
    target.checkLogsHeader = null;
    target.checkLogsTv = null;
    target.waitCheckHeader = null;
    target.waitCheckNameTv = null;
  }
}
