/*
 * Creates or edits a fault report. With a fault extra (a row's JSON from FaultListActivity) it
 * fills the form and locks the device fields, and submit calls update_breakdown. Without that
 * extra, the device is typed in or scanned through CustomScanActivity, and submit calls
 * add_breakdown. Both paths broadcast MSG_FAULTREFESH so the list reloads, then show a success
 * alert and finish.
 */
package com.zennoren.ipark.phone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennoren.ipark.Common;
import com.zennoren.ipark.R;
import com.zennoren.ipark.RestBLL;
import com.zennoren.ipark.phone.uc.PGACTIVITY;
import com.zennoren.vipapps.CALLBACK;
import com.zennoren.vipapps.CONFIG;
import com.zennoren.vipapps.DIALOG;
import com.zennoren.vipapps.JSON;
import com.zennoren.vipapps.MESSAGE;

import org.json.JSONObject;

/**
 * 故障报修：新增，或编辑（extra fault）。
 */
public class FaultFormActivity extends PGACTIVITY {
    @BindView(R.id.fault_name)
    TextView fault_name;//报修人
    @BindView(R.id.nameID)
    EditText nameID;//设备ID
    @BindView(R.id.fault)
    EditText fault;//故障描述
    @BindView(R.id.scan)
    ImageView scan;//扫描
    /**
     * Set only by a scan; it stays null when the device ID is typed by hand.
     */
    String qrcode;//设备二维码
    /**
     * A non-null value switches submit to the edit path.
     */
    String faultId;//编辑的故障id

    @OnClick(R.id.scan)
    void scanImg() {
        CustomScanActivity.scan(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fault_form);
        ButterKnife.bind(this);
        // The reporter name is read from the stored user JSON; optString gives an empty string
        // when the key is absent.
        fault_name.setText(CONFIG.getJSON(Common.CONFIG_USER).optString("name"));
        String faultJson = getIntent().getStringExtra("fault");
        if (faultJson != null) {
            // 编辑：设备不可改
            JSONObject faultObj = JSON.parse(faultJson);
            faultId = faultObj.optString("id");
            nameID.setText(faultObj.optString("dev_id"));
            nameID.setEnabled(false);
            scan.setVisibility(View.GONE);
            fault.setText(faultObj.optString("content"));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results that are not scans are passed to super, so a scanner result is consumed
        // here.
        if (!CustomScanActivity.deviceScanned(requestCode, resultCode, data, new CALLBACK<JSONObject>() {
            @Override
            public void run(boolean isError, JSONObject device) {
                // A scan fills both the QR code and the device ID field, which the add path then
                // sends together.
                qrcode = device.optString("qrcode");
                nameID.setText(device.optString("id"));
            }
        }))
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStart() {
        super.onStart();
        navigationBar().title("故障报修");
        navigationBar().rightNavButton("提交", new CALLBACK() {
            @Override
            public void run(boolean isError, Object result) {
                String content = fault.getText().toString();
                CALLBACK<JSONObject> done = new CALLBACK<JSONObject>() {
                    @Override
                    public void run(boolean isError, JSONObject result) {
                        MESSAGE.send(Common.MSG_FAULTREFESH, null);
                        DIALOG.alert("提交成功", new CALLBACK<Object>() {
                            @Override
                            public void run(boolean isError, Object result) {
                                finish();
                            }
                        });
                    }
                };
                // The edit path sends only the id and the new content; device ID and QR code are
                // not sent again.
                if (faultId != null)
                    RestBLL.update_breakdown(faultId, content, done);
                else
                    RestBLL.add_breakdown(qrcode, "1", nameID.getText().toString(), content, done);
            }
        });
    }
}
