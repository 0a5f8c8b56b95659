/*
 * Robolectric tests that drive the menu screens. Each test signs in as one account, starts a grid
 * or button screen, clicks its entries in order, and compares the class in the next started Intent
 * with the expected screen. assertOpens is shared by the grid tests. It checks that the
 * RecyclerView row count equals the expected array length and that row i opens screens[i], so each
 * array must list screens in adapter order. The last test covers the test screen's empty-field
 * alert and checks that the search screen starts.
 */
package com.zennoren.ipark.phone;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.zennoren.ipark.AppTestBase;
import com.zennoren.ipark.R;
import com.zennoren.ipark.phone.admin.AdminActivity;
import com.zennoren.ipark.phone.mprofile.MyProfileActivity;
import com.zennoren.vipapps.android.ACTIVITY;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Post menus, HR menu, test and search screens. */
@RunWith(RobolectricTestRunner.class)
public class MenusTest extends AppTestBase {

    @Test
    public void postGridOpensEachEntryAndThinkTankOnlyWithZhiku() {
        signIn("admin", "123456");
        Class<?>[] screens = {SignInActivity.class, FaultListActivity.class, SignOutActivity.class,
                RepairListActivity.class, DataFormActivity.class, ThinkTankActivity.class};
        // The job package's JobActivity is named in full because the bare JobActivity in this
        // package is the separate button screen used by the next test.
        assertOpens(start(com.zennoren.ipark.phone.job.JobActivity.class), screens);

        // The staff account gets 5 entries against the admin's six, so one grid entry is left out
        // for it.
        signIn("staff", "123456");
        com.zennoren.ipark.phone.job.JobActivity grid = start(com.zennoren.ipark.phone.job.JobActivity.class);
        assertEquals(5, ((RecyclerView) grid.findViewById(R.id.mRecycle)).getAdapter().getItemCount());
    }

    @Test
    public void postButtonsOpenTheirScreens() {
        signIn("staff", "123456");
        JobActivity buttons = start(JobActivity.class);
        int[] ids = {R.id.up, R.id.down, R.id.data, R.id.repair, R.id.fault};
        Class<?>[] screens = {SignInActivity.class, SignOutActivity.class, DataFormActivity.class,
                RepairListActivity.class, FaultListActivity.class};
        // ids and screens are paired by index. Each click takes one Intent off the shadow's
        // started queue, so a button that opened nothing would make getNextStartedActivity return
        // null and the assert would fail.
        for (int i = 0; i < ids.length; i++) {
            buttons.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), Shadows.shadowOf(buttons).getNextStartedActivity().getComponent().getClassName());
        }
        // For this account the think-tank button is kept in the layout but INVISIBLE, not GONE.
        assertEquals(android.view.View.INVISIBLE, buttons.findViewById(R.id.thinktank).getVisibility());
    }

    @Test
    public void hrGridOpensItsSixScreens() {
        signIn("admin", "123456");
        assertOpens(start(AdminActivity.class), new Class<?>[]{MyLeavesActivity.class, MSignActivity.class,
                LeaveListActivity.class, StaffListActivity.class, MyExamActivity.class, MyProfileActivity.class});
    }

    @Test
    public void testScreenAlertsOnlyOnAnEmptyFieldAndSearchOpens() {
        TestActivity test = start(TestActivity.class);
        test.findViewById(R.id.btn_send).performClick();
        assertEquals("不能为空", alertMessage());
        // Clearing the latest dialog makes the assertNull below see only a dialog raised by the
        // second click.
        ShadowAlertDialog.reset();
        ((android.widget.EditText) test.findViewById(R.id.btn_loadweb)).setText("x");
        test.findViewById(R.id.btn_send).performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        assertEquals(SearchActivity.class, start(SearchActivity.class).getClass());
    }

    static void assertOpens(Activity grid, Class<?>[] screens) {
        RecyclerView list = grid.findViewById(R.id.mRecycle);
        assertEquals(screens.length, list.getAdapter().getItemCount());
        for (int i = 0; i < screens.length; i++) {
            // Rows are clicked in order and each started Intent is read right away, so a row that
            // starts two screens would shift every later comparison.
            row(list, i).performClick();
            assertEquals(screens[i].getName(), Shadows.shadowOf(grid).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
