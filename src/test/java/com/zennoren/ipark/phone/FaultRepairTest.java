/*
 * Walks the fault list and the repair list through create, edit, handle and delete against the
 * stub server. It checks list rows, form fields filled from the signed-in user, and the alert each
 * submit raises. A list screen stays alive while child forms are built from whatever intent it
 * started last (open). After a form closes, back runs the list through a full lifecycle cycle so
 * it returns to the foreground. pickSpare builds the spare-part screen from the form's intent,
 * filters it and hands its result intent back to the form.
 */
package com.zennoren.ipark.phone;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.google.zxing.client.android.Intents;
import com.zennoren.ipark.AppTestBase;
import com.zennoren.ipark.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Fault reports, repairs. */
@RunWith(RobolectricTestRunner.class)
public class FaultRepairTest extends AppTestBase {

    @Test
    public void faultsAreReportedByScanEditedAndDeleted() {
        signIn("staff", "123456");
        ActivityController<FaultListActivity> screen = Robolectric.buildActivity(FaultListActivity.class).setup();
        FaultListActivity faults = screen.get();
        ListView list = faults.findViewById(R.id.list);
        // The stub server starts with two faults. Rows show the device name in text1 and the
        // description plus time in text2.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("过山车", row(list, 0, android.R.id.text1));
        assertEquals("座椅安全带卡扣松动  2024-05-05 11:20", row(list, 0, android.R.id.text2));

        // 报修：扫码得设备，填描述
        nav(faults, "报修");
        FaultFormActivity form = open(FaultFormActivity.class, faults);
        assertEquals("李员工", text(form, R.id.fault_name));
        form.findViewById(R.id.scan).performClick();
        Intent scan = shadowOf(form).getNextStartedActivity();
        assertEquals(CustomScanActivity.class.getName(), scan.getComponent().getClassName());
        // The camera result is delivered by hand, and the form then shows the matching device id
        // in nameID.
        shadowOf(form).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "IPARK-1002"));
        waitFor(() -> "1002".equals(text(form, R.id.nameID)));
        ((TextView) form.findViewById(R.id.fault)).setText("吊舱门锁失灵");
        nav(form, "提交");
        closeAlert("提交成功");
        assertTrue(form.isFinishing());
        // The new report is listed first, so row 0 now names the device just scanned.
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals("摩天轮", row(list, 0, android.R.id.text1));
        // Brings the list back to the foreground before the next action, as returning from the
        // form would.
        back(screen);

        // 点击：只改描述
        list.performItemClick(null, 0, 0);
        FaultFormActivity edit = open(FaultFormActivity.class, faults);
        assertEquals("1002", text(edit, R.id.nameID));
        // Editing an existing fault keeps its device: the id field is disabled and only the
        // description can change.
        assertFalse(edit.findViewById(R.id.nameID).isEnabled());
        assertEquals("吊舱门锁失灵", text(edit, R.id.fault));
        ((TextView) edit.findViewById(R.id.fault)).setText("吊舱门锁失灵，无法关门");
        nav(edit, "提交");
        closeAlert("提交成功");
        waitFor(() -> row(list, 0, android.R.id.text2).startsWith("吊舱门锁失灵，无法关门"));
        back(screen);

        // 长按：确认后删除
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        closeAlert("确认删除？");
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("过山车", row(list, 0, android.R.id.text1));
    }

    @Test
    public void repairsAreHandledWithASparePartAndRecorded() {
        signIn("repair", "123456");
        ActivityController<RepairListActivity> screen = Robolectric.buildActivity(RepairListActivity.class).setup();
        RepairListActivity repairs = screen.get();
        ListView list = repairs.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getCount() == 2);
        // Repair rows show the reporter and device id in text1 and the fault text in text2.
        assertEquals("王主管  1002", row(list, 0, android.R.id.text1));
        assertEquals("3号吊舱照明灯不亮", row(list, 0, android.R.id.text2));

        list.performItemClick(null, 0, 0);
        RepairFormActivity form = open(RepairFormActivity.class, repairs);
        assertEquals("3号吊舱照明灯不亮", text(form, R.id.faults));
        assertEquals("1002", text(form, R.id.nameID));
        assertEquals("王主管", text(form, R.id.repair_name));   // 报修人
        pickSpare(form, "灯", "照明灯");
        ((TextView) form.findViewById(R.id.Repair)).setText("更换照明灯");
        nav(form, "提交");
        closeAlert("提交成功");
        assertTrue(form.isFinishing());
        // Handling a repair takes it off the pending list, leaving one entry.
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("李员工  1001", row(list, 0, android.R.id.text1));
        back(screen);

        // 新增检修记录
        nav(repairs, "新增");
        RepairNewActivity add = open(RepairNewActivity.class, repairs);
        assertEquals("赵师傅", text(add, R.id.repair_name));
        ((TextView) add.findViewById(R.id.nameID)).setText("1003");
        ((TextView) add.findViewById(R.id.faults)).setText("转盘异响");
        ((TextView) add.findViewById(R.id.Repair)).setText("加注液压油");
        // A new repair record also needs a spare part, picked the same way as for a handled fault.
        pickSpare(add, "油", "液压油");
        nav(add, "提交");
        closeAlert("提交成功");
        assertTrue(add.isFinishing());
    }

    @Test
    public void aReportNeedsAKnownDeviceAndARepairAPart() {
        signIn("staff", "123456");
        FaultFormActivity form = start(FaultFormActivity.class);
        ((TextView) form.findViewById(R.id.fault)).setText("异响");
        nav(form, "提交");
        // The checks run in order: a missing device id is refused first, then an unknown id is
        // reported by the server. The form stays open in both cases.
        closeAlert("请扫描二维码或输入设备ID！");
        ((TextView) form.findViewById(R.id.nameID)).setText("9999");
        nav(form, "提交");
        closeAlert("设备不存在");
        assertFalse(form.isFinishing());

        RepairNewActivity add = start(RepairNewActivity.class);
        nav(add, "提交");
        closeAlert("请扫描二维码或输入设备ID！");
        ((TextView) add.findViewById(R.id.nameID)).setText("1001");
        nav(add, "提交");
        // A new repair on a known device is still refused until a spare part is chosen.
        closeAlert("请选择配件！");
        assertFalse(add.isFinishing());
    }

    // 备件界面：全部备件，按搜索词筛选，点选后把结果交回表单
    static void pickSpare(Activity form, String key, String name) {
        form.findViewById(R.id.spareRow).performClick();
        Intent started = shadowOf(form).getNextStartedActivity();
        RepairSpareActivity spare = Robolectric.buildActivity(RepairSpareActivity.class, started).setup().get();
        ListView parts = spare.findViewById(R.id.list);
        // All five parts load before the query narrows them. The search key must leave exactly one
        // row, whose text is the expected name.
        waitFor(() -> parts.getAdapter().getCount() == 5);
        ((SearchView) spare.findViewById(R.id.SearchBar)).setQuery(key, false);
        assertEquals(1, parts.getAdapter().getCount());
        assertEquals(name, ((TextView) parts.getAdapter().getView(0, null, parts)).getText().toString());
        parts.performItemClick(null, 0, 0);
        assertTrue(spare.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(spare).getResultCode());
        // The picker's result intent is passed back under the intent that started it, as the
        // framework would on return.
        shadowOf(form).receiveResult(started, Activity.RESULT_OK, shadowOf(spare).getResultIntent());
        assertEquals(name, text(form, R.id.spare));
    }

    static <T extends Activity> T open(Class<T> type, Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails at once if the screen started last is not of the expected type.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    // 回到列表：列表重新在前台
    static void back(ActivityController<?> screen) {
        // Running the whole pause-to-resume sequence brings the list screen back to the
        // foreground.
        screen.pause().stop().restart().start().resume();
    }
}
