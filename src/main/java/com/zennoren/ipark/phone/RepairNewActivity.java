/*
 * Collects a new fault report. The reporter name comes from the stored user config, the device
 * from a QR scan or a typed ID, and the spare part from RepairSpareActivity. onActivityResult
 * routes the spare picker's reply by its request code and offers every other result to
 * CustomScanActivity.deviceScanned. The 提交 button posts the form through RestBLL.add_breakdown2.
 * Once the success alert is dismissed, it broadcasts MSG_REPAIRREFESH so the repair list reloads,
 * and then closes.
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
import com.zennoren.vipapps.JSON;
import com.zennoren.vipapps.MESSAGE;

import org.json.JSONObject;

import uc.ListRow;

/**
 * 新增检修记录。
 */
public class RepairNewActivity extends PGACTIVITY {
    @BindView(R.id.repair_name)
    TextView repair_name;//报修人
    @BindView(R.id.nameID)
    EditText nameID;//设备编号
    @BindView(R.id.Repair)
    EditText Repair;//处理内容
    @BindView(R.id.faults)
    EditText faults;//故障内容
    @BindView(R.id.scan)
    ImageView scan;//扫描
    @BindView(R.id.spare)
    TextView spare;//所需备件
    @BindView(R.id.spareRow)
    ListRow spareRow;//所需备件
    /**
     * Set only by a scan; it stays null when the device ID is typed, and it is sent as it stands.
     */
    String qrcode;//设备二维码
    /**
     * Starts empty, so the submit sends an empty id when no spare was picked.
     */
    String spareId = "";//选中的备件id

    /**
     * Request code that onActivityResult matches to tell the spare picker's reply apart from a
     * scan result.
     */
    private static int spareRequestCode = 4;

    @OnClick(R.id.spareRow)
    void spareRow() {
        startActivityForResult(new Intent(this, RepairSpareActivity.class), spareRequestCode);
    }

    @OnClick(R.id.scan)
    void scanImg() {
        CustomScanActivity.scan(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_new);
        ButterKnife.bind(this);
        repair_name.setText(CONFIG.getJSON(Common.CONFIG_USER).optString("name"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Leaving the picker without a choice gives null data, so that case falls through to the
        // scan check.
        if (requestCode == spareRequestCode && data != null) {
            // The picker returns the chosen row as a JSON string in extra "result"; its name is
            // shown and its id is kept for the submit.
            JSONObject resultObj = JSON.parse(data.getStringExtra("result"));
            spare.setText(resultObj.optString("name"));
            spareId = resultObj.optString("id");
        } else if (!CustomScanActivity.deviceScanned(requestCode, resultCode, data, new CALLBACK<JSONObject>() {
            @Override
            public void run(boolean isError, JSONObject device) {
                qrcode = device.optString("qrcode");
                nameID.setText(device.optString("id"));
            }
        }))
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStart() {
        super.onStart();
        navigationBar().title("故障处理");
        navigationBar().rightNavButton("提交", new CALLBACK() {
            @Override
            public void run(boolean isError, Object result) {
                // Arguments follow the form: qrcode, typed device ID, fault text, repair text and
                // selected spare id; "2" and 0 are passed as they stand.
                RestBLL.add_breakdown2("2", qrcode, nameID.getText().toString(), faults.getText().toString(),
                        Repair.getText().toString(), spareId, 0, new CALLBACK<JSONObject>() {
                    @Override
                    public void run(boolean isError, JSONObject result) {
                        DIALOG.alert("提交成功", new CALLBACK<Object>() {
                            @Override
                            public void run(boolean isError, Object result) {
                                // Sent before finish, so the list reloads as this screen closes.
                                MESSAGE.send(Common.MSG_REPAIRREFESH, null);
                                finish();
                            }
                        });
                    }
                });
            }
        });
    }
}
