package com.zennoren.ipark.phone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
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
 * 上岗：扫码或输入设备ID（与离岗同一布局）。
 */
public class SignInActivity extends PGACTIVITY {
    EditText nameID;//设备ID
    TextView equipment;//设备名称
    String qrcode;//设备二维码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_out);
        nameID = (EditText) findViewById(R.id.nameID);
        equipment = (TextView) findViewById(R.id.equipment);
        findViewById(R.id.scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new IntentIntegrator(SignInActivity.this).setCaptureActivity(CustomScanActivity.class).initiateScan();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (scanResult != null && scanResult.getContents() != null) {
            RestBLL.get_device_info(scanResult.getContents(), new CALLBACK<JSONObject>() {
                @Override
                public void run(boolean isError, JSONObject result) {
                    showDevice(result);
                }
            });
        } else
            super.onActivityResult(requestCode, resultCode, data);
    }

    void showDevice(JSONObject result) {
        JSONObject device = result.optJSONObject("data");
        qrcode = device.optString("qrcode");
        nameID.setText(device.optString("id"));
        equipment.setText(device.optString("name"));
    }

    @Override
    protected void onStart() {
        super.onStart();
        navigationBar().title("上岗");
        navigationBar().rightNavButton("上岗", new CALLBACK() {
            @Override
            public void run(boolean isError, Object result) {
                String id = nameID.getText().toString();
                // 没扫码时用输入的设备ID查设备
                if (qrcode == null && !STRING.empty(id)) {
                    RestBLL.get_device_info2(id, new CALLBACK<JSONObject>() {
                        @Override
                        public void run(boolean isError, JSONObject result) {
                            showDevice(result);
                            record();
                        }
                    });
                } else
                    record();
            }
        });
    }

    void record() {
        RestBLL.set_work_record(qrcode, nameID.getText().toString(), new CALLBACK<JSONObject>() {
            @Override
            public void run(boolean isError, JSONObject result) {
                // 记下当前岗位，数据上报时显示
                CONFIG.set(Common.CONFIG_EQUIPMENT, equipment.getText().toString());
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
