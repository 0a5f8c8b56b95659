/*
 * Connects LeaveAddActivity's view fields to the views in its layout and routes clicks on five
 * rows to the activity's handler methods. The constructor looks up each required view by id and
 * casts it to the field's type. For the clickable rows it also keeps a reference, so their
 * listeners can be removed later. unbind reverses all of this once: it clears every field and
 * listener and rejects a second call.
 */
package com.zennoren.ipark.phone.mleaves;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennoren.ipark.R;

import uc.ListRow;
import uc.TableHeader;

public class LeaveAddActivity_ViewBinding implements Unbinder {
  private LeaveAddActivity target;

  /**
   * Views that received click listeners, kept so unbind can detach those listeners, which capture
   * the activity.
   */
  private View startRowView;
  private View endRowView;
  private View typeRowView;
  private View leaveCheckLrView;
  private View mLeaveTypeView;

  @UiThread
  public LeaveAddActivity_ViewBinding(LeaveAddActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaveAddActivity_ViewBinding(final LeaveAddActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the string names
    // the field in that error message.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // A row that has both a field and a click method is found once as a plain View and then cast,
    // so the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.startRow, "field 'startRow' and method 'startRow'");
    target.startRow = Utils.castView(view, R.id.startRow, "field 'startRow'", ListRow.class);
    startRowView = view;
    // DebouncingOnClickListener ignores repeat taps in quick succession, so a fast double tap runs
    // startRow only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startRow();
      }
    });
    view = Utils.findRequiredView(source, R.id.endRow, "field 'endRow' and method 'endRow'");
    target.endRow = Utils.castView(view, R.id.endRow, "field 'endRow'", ListRow.class);
    endRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.endRow();
      }
    });
    view = Utils.findRequiredView(source, R.id.typeRow, "field 'typeRow' and method 'typeRow'");
    target.typeRow = Utils.castView(view, R.id.typeRow, "field 'typeRow'", ListRow.class);
    typeRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typeRow();
      }
    });
    // These fields get no listeners; only startRow, endRow, typeRow, leaveCheckLr and mLeaveType
    // call back into the activity.
    target.start = Utils.findRequiredViewAsType(source, R.id.start, "field 'start'", TextView.class);
    target.end = Utils.findRequiredViewAsType(source, R.id.end, "field 'end'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    target.admin = Utils.findRequiredViewAsType(source, R.id.admin, "field 'admin'", TextView.class);
    target.typeAdmin = Utils.findRequiredViewAsType(source, R.id.typeAdmin, "field 'typeAdmin'", ListRow.class);
    target.leaveType = Utils.findRequiredViewAsType(source, R.id.leave_type, "field 'leaveType'", TableHeader.class);
    target.leaveTypeName = Utils.findRequiredViewAsType(source, R.id.leave_type_name, "field 'leaveTypeName'", TextView.class);
    target.leaveTimeHeader = Utils.findRequiredViewAsType(source, R.id.leave_time_header, "field 'leaveTimeHeader'", TableHeader.class);
    target.leaveTimeEt = Utils.findRequiredViewAsType(source, R.id.leave_time_et, "field 'leaveTimeEt'", EditText.class);
    target.leaveTimeLr = Utils.findRequiredViewAsType(source, R.id.leave_time_lr, "field 'leaveTimeLr'", ListRow.class);
    target.leaveCheckHeader = Utils.findRequiredViewAsType(source, R.id.leave_check_header, "field 'leaveCheckHeader'", TableHeader.class);
    target.leaveCheck = Utils.findRequiredViewAsType(source, R.id.leave_check, "field 'leaveCheck'", TextView.class);
    view = Utils.findRequiredView(source, R.id.leave_check_lr, "field 'leaveCheckLr' and method 'leave_check_lr'");
    target.leaveCheckLr = Utils.castView(view, R.id.leave_check_lr, "field 'leaveCheckLr'", ListRow.class);
    leaveCheckLrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leave_check_lr();
      }
    });
    target.thadmin = Utils.findRequiredViewAsType(source, R.id.thadmin, "field 'thadmin'", TableHeader.class);
    target.activityStaffTrace = Utils.findRequiredViewAsType(source, R.id.activity_staff_trace, "field 'activityStaffTrace'", LinearLayout.class);
    // mLeaveType goes through the same find, cast and listen steps as the other clickable rows.
    view = Utils.findRequiredView(source, R.id.mLeaveType, "field 'mLeaveType' and method 'mLeaveType'");
    target.mLeaveType = Utils.castView(view, R.id.mLeaveType, "field 'mLeaveType'", ListRow.class);
    mLeaveTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mLeaveType();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveAddActivity target = this.target;
    // Fails on a second call, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding no longer refers to the activity even if a later step throws.
    this.target = null;

    // Nulling the fields lets the activity's views be freed while the activity object lives on.
    target.name = null;
    target.startRow = null;
    target.endRow = null;
    target.typeRow = null;
    target.start = null;
    target.end = null;
    target.type = null;
    target.content = null;
    target.admin = null;
    target.typeAdmin = null;
    target.leaveType = null;
    target.leaveTypeName = null;
    target.leaveTimeHeader = null;
    target.leaveTimeEt = null;
    target.leaveTimeLr = null;
    target.leaveCheckHeader = null;
    target.leaveCheck = null;
    target.leaveCheckLr = null;
    target.thadmin = null;
    target.activityStaffTrace = null;
    target.mLeaveType = null;

    // Removing each listener drops the anonymous class that captured the activity; the saved view
    // reference is then released.
    startRowView.setOnClickListener(null);
    startRowView = null;
    endRowView.setOnClickListener(null);
    endRowView = null;
    typeRowView.setOnClickListener(null);
    typeRowView = null;
    leaveCheckLrView.setOnClickListener(null);
    leaveCheckLrView = null;
    mLeaveTypeView.setOnClickListener(null);
    mLeaveTypeView = null;
  }
}
