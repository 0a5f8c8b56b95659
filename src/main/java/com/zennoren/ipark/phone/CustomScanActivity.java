/*
 * Hosts the barcode scanner view and forwards each lifecycle callback to a CaptureManager, which
 * owns the camera and the decoding. scan starts the flow from another activity. That activity then
 * passes its onActivityResult arguments to deviceScanned, which recognises a scan result, looks
 * the code up with get_device_info and hands the device object to its callback.
 */
package com.zennoren.ipark.phone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.zennoren.ipark.R;
import com.zennoren.ipark.RestBLL;
import com.zennoren.ipark.phone.uc.PGACTIVITY;
import com.zennoren.vipapps.CALLBACK;

import org.json.JSONObject;

/**
 * 扫码界面（IntentIntegrator 的 captureActivity）。
 */
public class CustomScanActivity extends PGACTIVITY {
    @BindView(R.id.dbv_custom)
    DecoratedBarcodeView mDBV;
    CaptureManager captureManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_scan);
        ButterKnife.bind(this);
        // initializeFromIntent must run before decode, since it reads the scan options from the
        // starting intent and restores any saved state.
        captureManager = new CaptureManager(this, mDBV);
        captureManager.initializeFromIntent(getIntent(), savedInstanceState);
        captureManager.decode();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle call is forwarded after super, so the camera is resumed, paused and
        // released in step with the activity.
        captureManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        captureManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        captureManager.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        captureManager.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        captureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets each key first; only keys it does not consume reach the default
        // handling.
        return mDBV.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    // 以本界面扫码
    static void scan(Activity activity) {
        new IntentIntegrator(activity).setCaptureActivity(CustomScanActivity.class).initiateScan();
    }

    // 扫到的码经 get_device_info 查设备，设备（回复的 data）交给 callback；不是扫码结果时返回 false
    static boolean deviceScanned(int requestCode, int resultCode, Intent data, final CALLBACK<JSONObject> callback) {
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        // A null result means the request code was not the scanner's, and null contents means the
        // scan was cancelled; in both cases the caller handles the result itself.
        if (scanResult == null || scanResult.getContents() == null)
            return false;
        RestBLL.get_device_info(scanResult.getContents(), new CALLBACK<JSONObject>() {
            @Override
            public void run(boolean isError, JSONObject result) {
                // The callback always gets false as the error flag, along with the reply's data
                // object, which is null when the reply has none.
                callback.run(false, result.optJSONObject("data"));
            }
        });
        // True is returned at once; the device arrives later through the callback.
        return true;
    }
}
