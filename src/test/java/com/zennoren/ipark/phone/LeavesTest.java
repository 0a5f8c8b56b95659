/*
 * Covers the leave workflow end to end against the stub server: listing one's own leaves, applying
 * or editing through the add and submit screens, and approvers agreeing or rejecting. Child
 * screens are built from the intent their parent started; open waits until one appears. Once a
 * child finishes, passResult delivers its result code and intent to the parent, as returning from
 * it would. waitForServer idles until no thread is running RequestManager code, so the data a
 * screen asked for is shown before assertions run. pick clicks a row, chooses an item in the
 * dialog that opens and returns that dialog.
 */
package com.zennoren.ipark.phone;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.zennoren.ipark.AppTestBase;
import com.zennoren.ipark.R;
import com.zennoren.ipark.phone.mleaves.LeaveAddActivity;
import com.zennoren.ipark.phone.mleaves.LeaveSubmitActivity;
import com.zennoren.ipark.phone.network.RequestManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My leaves, apply for leave, approve leave. */
@RunWith(RobolectricTestRunner.class)
public class LeavesTest extends AppTestBase {

    @Test
    public void myLeavesOpensOneAndEditsARejectedLeave() {
        signIn("repair", "123456");
        MyLeavesActivity mine = start(MyLeavesActivity.class);
        ListView list = mine.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("事假", row(list, 0, android.R.id.text1));
        // The repair account has a single leave, already rejected. Text2 joins its start, its end
        // and its status.
        assertEquals("2024-05-15 09:00 - 2024-05-15 18:00  审核已拒绝", row(list, 0, android.R.id.text2));

        shadowOf(list).performItemClick(0);
        ActivityController<StaffLeaveActivity> shown = open(StaffLeaveActivity.class, mine);
        StaffLeaveActivity leave = shown.get();
        waitFor(() -> "事假".equals(text(leave, R.id.leave_type_tv)));
        assertEquals("审核已拒绝", text(leave, R.id.submit_result_typetv));
        // The check log starts with a newline and holds one line per decision; a rejection's
        // reason follows the colon.
        assertEquals("\n2024-05-03 11:00 王主管 驳回：过山车年检当天需要在岗", text(leave, R.id.check_logs_tv));

        nav(leave, "编辑");
        LeaveAddActivity add = open(LeaveAddActivity.class, leave).get();
        assertEquals("事假", text(add, R.id.leave_type_name));
        assertEquals("8", text(add, R.id.leave_time_et));
        assertEquals("主管直批(0.5-24小时)", text(add, R.id.leave_check));
        assertEquals("搬家", text(add, R.id.content));
        // Waits until the add screen's requests have finished before the end time is changed.
        waitForServer();
        pickTime(add, R.id.endRow, "2024-05-15 17:00");
        nav(add, "下一步");
        LeaveSubmitActivity submit = open(LeaveSubmitActivity.class, add).get();
        waitForServer();
        nav(submit, "提交");
        waitFor(submit::isFinishing);

        // Results are handed back innermost first, from the submit screen to the add screen and
        // then from the add screen to the detail screen. Each hand-back closes the receiving
        // screen, as the asserts show.
        passResult(submit, add);
        assertTrue(add.isFinishing());
        passResult(add, leave);
        assertTrue(leave.isFinishing());
        shown.pause().stop();   // the closed screen stops: LEAVELIST reloads my list
        waitFor(() -> row(list, 0, android.R.id.text2).endsWith("待审批"));
        // The edited leave replaces the rejected one rather than adding a row. It is back to
        // waiting for approval, now with the new end time.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("事假", row(list, 0, android.R.id.text1));
        assertEquals("2024-05-15 09:00 - 2024-05-15 17:00  待审批", row(list, 0, android.R.id.text2));
    }

    @Test
    public void applyForLeaveWithAStrategyAndAnAddedApprover() {
        signIn("staff", "123456");
        MyLeavesActivity mine = start(MyLeavesActivity.class);
        ListView list = mine.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getCount() == 2);
        nav(mine, "请假");
        LeaveAddActivity add = open(LeaveAddActivity.class, mine).get();
        waitForServer();

        // Index 5 of the leave-type dialog is the type asserted next.
        pick(add.findViewById(R.id.mLeaveType), 5);
        assertEquals("年假", text(add, R.id.leave_type_name));
        pickTime(add, R.id.startRow, "2030-06-03 09:00");
        // An end time before the start is refused with a toast, and the later pick then goes
        // through.
        pickTime(add, R.id.endRow, "2030-06-03 08:00");
        assertEquals("结束时间必须大于起始时间", ShadowToast.getTextOfLatestToast());
        pickTime(add, R.id.endRow, "2030-06-03 13:00");
        assertEquals("2030-06-03 13:00", text(add, R.id.end));

        // 4 hours: only the strategies whose range holds it are offered
        EditText hours = add.findViewById(R.id.leave_time_et);
        hours.setText(".");   // no number yet: taken as empty, here and once a strategy is chosen
        hours.setText("4");
        // The returned dialog's items are checked: both strategies offered have ranges that hold 4
        // hours, 0.5-8 and 0.5-24.
        AlertDialog strategies = pick(add.findViewById(R.id.leave_check_lr), 0);
        assertArrayEquals(new CharSequence[]{"短假(0.5-8小时)", "主管直批(0.5-24小时)"}, shadowOf(strategies).getItems());
        // 30 hours is outside the chosen strategy's 0.5-8 range, so the field is emptied and a
        // toast names the value.
        hours.setText("30");
        assertEquals("30不在条件范围内", ShadowToast.getTextOfLatestToast());
        assertEquals("", hours.getText().toString());
        hours.setText(".");
        assertEquals(".", hours.getText().toString());
        hours.setText("4");
        assertEquals("短假(0.5-8小时)", text(add, R.id.leave_check));

        nav(add, "下一步");
        assertEquals("请输入请假原因", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.content)).setText("陪家人看病");
        nav(add, "下一步");
        LeaveSubmitActivity submit = open(LeaveSubmitActivity.class, add).get();
        waitForServer();
        ListView approvers = submit.findViewById(R.id.mListView);
        ListAdapter rows = approvers.getAdapter();
        // The approver list ends with a footer row holding the department picker, the person
        // picker and the add button.
        View footer = rows.getView(rows.getCount() - 1, null, approvers);
        // 短假 asks the own department's approver first: 王主管 for 运营部
        assertEquals("王主管", text(rows.getView(0, null, approvers), R.id.mSelfGroupPersonTv));
        // Choosing department index 1 and then that department's first person, and tapping
        // mSubmitTv, adds that person after the header.
        pick(footer.findViewById(R.id.mGroupTreeTv), 1);
        assertEquals("设备部", text(footer, R.id.mGroupTreeTv));
        pick(footer.findViewById(R.id.mGroupPersonTv), 0);
        footer.findViewById(R.id.mSubmitTv).performClick();
        // approver skips the header, so index 0 is the first added approver, not the department's
        // own one.
        assertEquals("赵师傅", approver(approvers, 0));
        nav(submit, "提交");
        waitFor(submit::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        passResult(submit, add);
        assertTrue(add.isFinishing());
        passResult(add, mine);
        // The new leave is listed first, making three rows.
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals("年假", row(list, 0, android.R.id.text1));
        assertEquals("2030-06-03 09:00 - 2030-06-03 13:00  待审批", row(list, 0, android.R.id.text2));
        // stored with the own department's approver, then the added one
        shadowOf(list).performItemClick(0);
        StaffLeaveActivity leave = open(StaffLeaveActivity.class, mine).get();
        // The detail shows the approval order as names joined by an arrow, own department first,
        // and the leave waits on that first approver.
        waitFor(() -> "王主管→赵师傅".equals(text(leave, R.id.check_order_tv)));
        assertEquals("王主管", text(leave, R.id.wait_check_name_tv));
    }

    @Test
    public void departmentStrategyNeedsADepartmentAndAgreedLeavesAreNotEditable() {
        signIn("admin", "123456");   // 张经理 belongs to no department
        LeaveAddActivity add = start(LeaveAddActivity.class);
        waitForServer();
        pick(add.findViewById(R.id.mLeaveType), 0);
        ((EditText) add.findViewById(R.id.leave_time_et)).setText("4");
        pick(add.findViewById(R.id.leave_check_lr), 0);
        assertEquals("短假(0.5-8小时)", text(add, R.id.leave_check));
        ((EditText) add.findViewById(R.id.content)).setText("体检");
        nav(add, "下一步");
        // The department check is reported only after the server answers, so the toast is waited
        // on. No next screen may have been started.
        waitFor(() -> "该请假策略需要部门审核，你当前没有所属部门".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(add).getNextStartedActivity());

        signIn("staff", "123456");
        MyLeavesActivity mine = start(MyLeavesActivity.class);
        ListView list = mine.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertTrue(row(list, 1, android.R.id.text2).endsWith("审核已通过"));
        shadowOf(list).performItemClick(1);
        StaffLeaveActivity leave = open(StaffLeaveActivity.class, mine).get();
        waitFor(() -> "感冒就医".equals(text(leave, R.id.content_tv)));
        ViewGroup bar = leave.navigationBar();
        // For an approved leave, the bar's last child is invisible, so no further action is
        // offered from there.
        assertEquals(View.INVISIBLE, bar.getChildAt(bar.getChildCount() - 1).getVisibility());
    }

    @Test
    public void approversAgreeAndRejectTheLeavesWaitingForThem() {
        signIn("admin", "123456");
        LeaveListActivity waiting = start(LeaveListActivity.class);
        // The admin account sees one waiting leave, at position 0. Agreeing moves it on, so this
        // list becomes empty.
        ActivityController<LeaveDetailActivity> shown = openWaiting(waiting, 1, 0, "陈小美  年假");
        shown.get().findViewById(R.id.agree).performClick();
        confirm(shown.get());
        assertEquals("已同意", ShadowToast.getTextOfLatestToast());
        shown.pause().stop();   // the closed screen stops: LEAVELIST reloads the list
        waitFor(() -> ((ListView) waiting.findViewById(R.id.list)).getAdapter().getCount() == 0);

        // the second approver's turn; a rejection needs a remark
        signIn("approver", "123456");
        LeaveListActivity waiting2 = start(LeaveListActivity.class);
        shown = openWaiting(waiting2, 2, 1, "陈小美  年假");
        LeaveDetailActivity detail = shown.get();
        detail.findViewById(R.id.reject).performClick();
        // Rejecting with an empty remark raises this alert instead of the confirmation.
        assertEquals("请输入驳回原因", alertMessage());
        pressAlertOk();
        waitFor(() -> true);
        ((EditText) detail.findViewById(R.id.remark)).setText("旺季不批年假");
        detail.findViewById(R.id.reject).performClick();
        confirm(detail);
        assertEquals("已驳回", ShadowToast.getTextOfLatestToast());
        shown.pause().stop();
        // Once rejected, the leave drops out of this approver's list, leaving one row.
        waitFor(() -> ((ListView) waiting2.findViewById(R.id.list)).getAdapter().getCount() == 1);

        signIn("ticket", "123456");
        MyLeavesActivity mine = start(MyLeavesActivity.class);
        ListView own = mine.findViewById(R.id.list);
        waitFor(() -> own.getAdapter().getCount() == 1);
        shadowOf(own).performItemClick(0);
        StaffLeaveActivity leave = open(StaffLeaveActivity.class, mine).get();
        waitFor(() -> "审核已拒绝".equals(text(leave, R.id.submit_result_typetv)));
        String logs = text(leave, R.id.check_logs_tv);
        // Log lines are matched by pattern because each carries its own date and time. The order
        // must be the first approver's agreement, then the second approver's rejection with its
        // remark.
        assertTrue(logs, logs.matches("\n\\S+ \\S+ 张经理 同意\n\\S+ \\S+ 王主管 驳回：旺季不批年假"));
    }

    @Test
    public void submitScreenOutlivesAFailedStrategyAndAnEmptyApproverList() {
        signIn("admin", "123456");   // 张经理 belongs to no department: no approvers of his own
        // a strategy the server no longer has: the screen stays, with nothing to show
        LeaveSubmitActivity gone = Robolectric.buildActivity(LeaveSubmitActivity.class, new Intent().putExtra("id", "9")).setup().get();
        waitForServer();
        assertNull(((ListView) gone.findViewById(R.id.mListView)).getAdapter());

        LeaveSubmitActivity submit = Robolectric.buildActivity(LeaveSubmitActivity.class, new Intent().putExtra("id", "1")).setup().get();
        waitForServer();
        ListView approvers = submit.findViewById(R.id.mListView);
        // Row 0 of the approver list is the header with the own-department approver field.
        View header = approvers.getAdapter().getView(0, null, approvers);
        header.findViewById(R.id.mSelfGroupPersonTv).performClick();
        pressAlertOk();   // the empty approver picker's 确定
        waitFor(() -> true);
        assertEquals("", text(header, R.id.mSelfGroupPersonTv));
    }

    // 审批列表应有 count 行；打开第 position 行 (who) 的详情
    static ActivityController<LeaveDetailActivity> openWaiting(LeaveListActivity waiting, int count, int position, String who) {
        ListView list = waiting.findViewById(R.id.list);
        // count and position let one helper serve both approvers, whose lists differ in length.
        waitFor(() -> list.getAdapter().getCount() == count);
        assertEquals(who, row(list, position, android.R.id.text1));
        shadowOf(list).performItemClick(position);
        ActivityController<LeaveDetailActivity> shown = open(LeaveDetailActivity.class, waiting);
        waitFor(() -> "年假".equals(text(shown.get(), R.id.leaves_type)));
        return shown;
    }

    // 确认对话框按“确定”，等审批回复关闭详情
    static void confirm(LeaveDetailActivity detail) {
        // Agree and reject both go through this same confirmation alert.
        assertEquals("确认提交？", alertMessage());
        pressAlertOk();
        waitFor(detail::isFinishing);
    }

    /** The screen the activity started last, built from its intent. */
    static <T extends Activity> ActivityController<T> open(Class<T> type, Activity from) {
        Intent[] next = new Intent[1];
        // A one-element array carries the found intent out of the lambda, since a lambda can only
        // capture effectively final locals. The wait ends at the first started screen, and the
        // shadow then no longer holds it.
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, next[0]).setup();
    }

    /** Hands what the closed child set back to the screen that started it. */
    static void passResult(Activity child, Activity parent) {
        // The child's own intent serves as the request that started it, passed together with the
        // result code and data the child set before finishing.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        waitFor(() -> true);
    }

    /** Clicks the row, picks the item at index in the list dialog that shows; returns the dialog. */
    static AlertDialog pick(View row, int index) {
        // Resets first so getLatestAlertDialog cannot return a dialog left from an earlier click.
        ShadowAlertDialog.reset();
        row.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog != null && dialog.isShowing());
        shadowOf(dialog).clickOnItem(index);
        waitFor(() -> true);
        return dialog;
    }

    /** Idles until no RequestManager request is on its way (the screen has all the server sent). */
    static void waitForServer() {
        // quiet counts consecutive checks that find no thread in RequestManager code. A busy check
        // resets it to 0, so the loop ends only after two idle checks in a row, each followed by a
        // waitFor and a 25 ms pause. A single quiet check could land just before a new request
        // starts.
        for (int quiet = 0; quiet < 2; ) {
            // A thread counts as busy when any frame of its stack is in a class whose name starts
            // with RequestManager's, which includes its nested and anonymous classes.
            boolean busy = Thread.getAllStackTraces().values().stream().anyMatch(stack -> Arrays.stream(stack)
                    .anyMatch(f -> f.getClassName().startsWith(RequestManager.class.getName())));
            quiet = busy ? 0 : quiet + 1;
            waitFor(() -> true);
            pause(25);
        }
    }

    // 审批人列表 (页眉之后) 第 i 行的姓名
    static String approver(ListView list, int i) {
        // i + 1 skips the header row at adapter position 0.
        return text(list.getAdapter().getView(i + 1, null, list), R.id.mAuditName);
    }
}
