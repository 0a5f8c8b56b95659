/*
 * Records going off duty for a device chosen by QR scan or typed ID; through SignInActivity, the
 * same screen records going on duty. A scan fills qrcode, the ID and the name through showDevice.
 * The nav button then either looks the device up by its typed ID first or records straight away.
 * record posts the work record, calls the recorded hook, shows the server's msg and finishes when
 * the alert is dismissed. Subclasses change only title and recorded.
 */
package com.zennoren.ipark.phone;

import android.content.Intent;
import android.os.Bundle;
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
import com.zennoren.vipapps.STRING;

import org.json.JSONObject;

/**
 * 离岗：扫码或输入设备ID（上岗用同一界面）。
 */
public class SignOutActivity extends PGACTIVITY {
    @BindView(R.id.nameID)
    EditText nameID;//设备ID
    @BindView(R.id.scan)
    ImageView scan;//扫描
    @BindView(R.id.equipment)
    TextView equipment;//设备名称
    /**
     * Null until a scan or an ID lookup has gone through showDevice.
     */
    String qrcode;//设备二维码

    @OnClick(R.id.scan)
    void scanImg() {
        CustomScanActivity.scan(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_out);
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!CustomScanActivity.deviceScanned(requestCode, resultCode, data, new CALLBACK<JSONObject>() {
            @Override
            public void run(boolean isError, JSONObject device) {
                showDevice(device);
            }
        }))
            super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shared by the scan path and the typed-ID lookup, so both leave the same three values filled.
     */
    void showDevice(JSONObject device) {
        qrcode = device.optString("qrcode");
        nameID.setText(device.optString("id"));
        equipment.setText(device.optString("name"));
    }

    @Override
    protected void onStart() {
        super.onStart();
        navigationBar().title(title());
        // title() names both the bar and its button, so overriding it relabels both.
        navigationBar().rightNavButton(title(), new CALLBACK() {
            @Override
            public void run(boolean isError, Object result) {
                String id = nameID.getText().toString();
                // 没扫码时用输入的设备ID查设备
                if (qrcode == null && !STRING.empty(id)) {
                    RestBLL.get_device_info2(id, new CALLBACK<JSONObject>() {
                        @Override
                        public void run(boolean isError, JSONObject result) {
                            // showDevice runs before record, so record sends the qrcode that was
                            // just looked up.
                            showDevice(result.optJSONObject("data"));
                            record();
                        }
                    });
                } else
                    record();
            }
        });
    }

    String title() {
        return "离岗";
    }

    // 离岗后上报需重新上岗
    void recorded() {
        CONFIG.set(Common.CONFIG_QRCODE, null);
        CONFIG.set(Common.CONFIG_EQUIPMENT, null);
    }

    void record() {
        RestBLL.set_work_record(qrcode, nameID.getText().toString(), new CALLBACK<JSONObject>() {
            @Override
            public void run(boolean isError, JSONObject result) {
                // recorded runs before the alert, so the config is updated even if the dialog is
                // never dismissed.
                recorded();
                DIALOG.alert(result.optString("msg"), new CALLBACK<Object>() {
                    @Override
                    public void run(boolean isError, Object result) {
                        finish();
                    }
                });
            }
        });
    }
}
