/*
 * Drives the on-duty, off-duty and queue-report screens against the stub server, then checks the
 * post stored in CONFIG, the server's records table and whether the screen closed. Each test signs
 * in first. goOnDuty types a device id and clears the success alert, so later screens start with a
 * post already stored. scan clicks the scan button, takes the camera intent the activity started
 * and feeds a code back as a camera result would. press taps the navigation bar's right button,
 * and pick opens a row's list dialog and chooses an item.
 */
package com.zennoren.ipark.phone;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.client.android.Intents;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.zennoren.ipark.AppTestBase;
import com.zennoren.ipark.Common;
import com.zennoren.ipark.R;
import com.zennoren.ipark.phone.uc.PGACTIVITY;
import com.zennoren.vipapps.CONFIG;

import ipark.server.StubServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** On duty, off duty, queue data. */
@RunWith(RobolectricTestRunner.class)
public class DutyTest extends AppTestBase {

    @Test
    public void onDutyByScanKeepsThePost() {
        signIn("staff", "123456");
        SignInActivity up = start(SignInActivity.class);
        Intent scan = scan(up, "IPARK-1003");
        assertEquals(CustomScanActivity.class.getName(), scan.getComponent().getClassName());
        // The device name is filled in after the scanned code is looked up, so the label is waited
        // on rather than read at once.
        waitFor(() -> "旋转木马".equals(text(up, R.id.equipment)));
        assertEquals("1003", text(up, R.id.nameID));

        // 扫码后又输入了另一台设备的ID：二维码优先，打卡记在扫到的设备上
        ((EditText) up.findViewById(R.id.nameID)).setText("1002");
        assertEquals("上岗", press(up));
        closeAlert("打卡成功");
        // Both the scanned code and the device name are stored as the current post, and the
        // off-duty test expects both to be cleared again.
        assertEquals("IPARK-1003", CONFIG.getString(Common.CONFIG_QRCODE));
        assertEquals("旋转木马", CONFIG.getString(Common.CONFIG_EQUIPMENT));
        JSONArray records = StubServer.table("records");
        // The newest row of the stub records table is the one this clock-in wrote. Its dev_id must
        // be the scanned device, not the id typed afterwards.
        assertEquals("1003", records.optJSONObject(records.length() - 1).optString("dev_id"));
        assertTrue(up.isFinishing());

        // 扫码界面本身
        CustomScanActivity camera = Robolectric.buildActivity(CustomScanActivity.class, scan).setup().get();
        assertTrue(camera.findViewById(R.id.dbv_custom) instanceof DecoratedBarcodeView);
    }

    @Test
    public void offDutyClearsThePost() {
        signIn("staff", "123456");
        goOnDuty("1002");
        SignOutActivity down = start(SignOutActivity.class);
        scan(down, "IPARK-1002");
        waitFor(() -> "摩天轮".equals(text(down, R.id.equipment)));

        assertEquals("离岗", press(down));
        closeAlert("打卡成功");
        // Going off duty removes the stored post, so both keys read back as null.
        assertNull(CONFIG.getString(Common.CONFIG_QRCODE));
        assertNull(CONFIG.getString(Common.CONFIG_EQUIPMENT));
        assertTrue(down.isFinishing());
    }

    @Test
    public void queueDataIsUploadedForThePost() {
        signIn("staff", "123456");
        goOnDuty("1003");
        DataFormActivity form = start(DataFormActivity.class);
        assertEquals("旋转木马", text(form, R.id.job_name));
        // Index 2 of the time-slot dialog and index 1 of the head-count dialog give the labels
        // checked just after each pick.
        pick(form, R.id.timeRow, 2);
        waitFor(() -> "10:00-11:00".equals(text(form, R.id.time)));
        pick(form, R.id.numberRow, 1);
        waitFor(() -> "10-20".equals(text(form, R.id.number)));

        assertEquals("提交", press(form));
        closeAlert("上报成功");
        assertTrue(form.isFinishing());
    }

    @Test
    public void nothingGivenUnknownDeviceAndUploadWithoutDutyOrSlot() {
        signIn("staff", "123456");
        SignInActivity up = start(SignInActivity.class);
        press(up);
        assertEquals("请扫描二维码或输入设备ID！", alertMessage());
        // Alerts are reset between steps so each alertMessage reads only the dialog just raised.
        ShadowAlertDialog.reset();

        // 未知设备：服务器的提示，不上岗
        ((EditText) up.findViewById(R.id.nameID)).setText("9999");
        press(up);
        waitFor(() -> "设备不存在".equals(alertMessage()));
        // When the server rejects the id, no post is stored and the screen stays open.
        assertNull(CONFIG.getString(Common.CONFIG_QRCODE));
        assertFalse(up.isFinishing());
        ShadowAlertDialog.reset();

        DataFormActivity form = start(DataFormActivity.class);
        press(form);
        assertEquals("请先上岗！", alertMessage());
        ShadowAlertDialog.reset();

        // Once a post is set, the only thing left that blocks a submit is the unselected time
        // slot.
        goOnDuty("1001");
        DataFormActivity noSlot = start(DataFormActivity.class);
        press(noSlot);
        assertEquals("请选择上报时段！", alertMessage());
    }

    @Test
    public void aDeviceWithoutQrCodeIsKeptByItsId() throws JSONException {
        // A device row with no QR code is added to the stub table. Going on duty by its id stores
        // the id under the device-serial key and leaves the QR key null.
        StubServer.table("devices").put(new JSONObject().put("id", "1004").put("name", "售票亭").put("place", "D区"));
        signIn("staff", "123456");
        goOnDuty("1004");
        assertEquals("1004", CONFIG.getString(Common.CONFIG_DEVICE_SN));
        assertNull(CONFIG.getString(Common.CONFIG_QRCODE));
    }

    /** Goes on duty by typing the device id on the 上岗 screen. */
    static void goOnDuty(String id) {
        SignInActivity up = start(SignInActivity.class);
        ((EditText) up.findViewById(R.id.nameID)).setText(id);
        press(up);
        closeAlert("打卡成功");
        ShadowAlertDialog.reset();
    }

    /** Taps the scan button and delivers the code back as the camera would; returns the scan intent. */
    static Intent scan(Activity activity, String code) {
        activity.findViewById(R.id.scan).performClick();
        // Taking the started intent removes it from the shadow's queue, so a later call sees only
        // screens started after it.
        Intent scan = Shadows.shadowOf(activity).getNextStartedActivity();
        Shadows.shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, code));
        return scan;
    }

    /** Taps the navigation bar's right button; returns its label. */
    static String press(PGACTIVITY activity) {
        // Child 2 of the navigation bar is its right-hand button. The label is returned so callers
        // can check which action they pressed.
        TextView button = (TextView) activity.navigationBar().getChildAt(2);
        button.performClick();
        return button.getText().toString();
    }

    static void pick(Activity activity, int row, int index) {
        activity.findViewById(row).performClick();
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
    }
}
