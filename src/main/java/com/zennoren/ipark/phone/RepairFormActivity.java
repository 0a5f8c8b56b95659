/*
 * Shows a fault report for handling and submits the result. onCreate reads the report from the
 * "repair" extra as JSON and fills in the fault text, the fixed device id, the reporter's name and
 * the report id. Tapping the spare row opens RepairSpareActivity, and its reply in
 * onActivityResult sets the spare name and spareId. The submit button added in onStart sends the
 * report id, the typed handling text and spareId to RestBLL.mod_breakdown. When the callback runs,
 * it shows an alert, then posts a refresh message and closes.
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

import com.google.zxing.integration.android.IntentIntegrator;
import com.zennoren.ipark.Common;
import com.zennoren.ipark.R;
import com.zennoren.ipark.RestBLL;
import com.zennoren.ipark.phone.uc.PGACTIVITY;
import com.zennoren.vipapps.CALLBACK;
import com.zennoren.vipapps.DIALOG;
import com.zennoren.vipapps.JSON;
import com.zennoren.vipapps.MESSAGE;

import org.json.JSONObject;

import uc.ListRow;

/**
 * 报修。
 */

public class RepairFormActivity extends PGACTIVITY {

    @BindView(R.id.repair_name)
    TextView repair_name;//报修人
    @BindView(R.id.spareRow)
    ListRow spareRow;//所需备件
    @BindView(R.id.Repair)
    EditText Repair;//处理内容
    @BindView(R.id.spare)
    TextView spare;//所需备件
    @BindView(R.id.nameID)
    EditText nameID;//设备编号
    @BindView(R.id.scan)
    ImageView scan;//扫描
    /**
     * Report id from the incoming JSON, sent as the first argument of mod_breakdown.
     */
    String id;//报修的id

    /**
     * Matched in onActivityResult to recognise the spare picker's reply.
     */
    private static int spareRequestCode = 4;
    /**
     * Stays "0" when no spare is picked. It is replaced by the "id" of the picked spare.
     */
    String spareId = "0";

    @OnClick(R.id.spareRow)
    public void spareRow() {
        Intent intent = new Intent(this, RepairSpareActivity.class);
        startActivityForResult(intent, spareRequestCode);
    }

    @OnClick(R.id.scan)
    public void scanImg() {
        IntentIntegrator integrator = new IntentIntegrator(this);
        integrator.initiateScan();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_form);
        ButterKnife.bind(this);

        // optString gives "" for any missing key, so an absent field shows as empty text.
        String repair = getIntent().getStringExtra("repair");
        JSONObject repairObj = JSON.parse(repair);
        findViewById(R.id.faultHeader).setVisibility(View.VISIBLE);
        findViewById(R.id.faultsRow).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.faults)).setText(repairObj.optString("content"));
        // The device id comes from the report, so scanning is hidden and the field cannot be
        // edited.
        scan.setVisibility(View.GONE);
        nameID.setEnabled(false);
        nameID.setText(repairObj.optString("dev_id"));
        repair_name.setText(repairObj.optString("name"));
        id = repairObj.optString("id");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With no result data, spare and spareId keep their previous values.
        if (data == null)
            super.onActivityResult(requestCode, resultCode, data);
        else if (requestCode == spareRequestCode) {
            String result = data.getStringExtra("result");
            JSONObject resultObj = JSON.parse(result);
            spare.setText(resultObj.optString("name"));
            spareId = resultObj.optString("id");
        } else
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Set in onStart, so the title and button are set again each time the screen becomes
        // visible.
        navigationBar().title("故障处理");
        navigationBar().rightNavButton("提交", new CALLBACK() {
            @Override
            public void run(boolean isError, Object result) {
                String content = Repair.getText().toString();
                String assets_id = spareId;
                RestBLL.mod_breakdown(id, content, assets_id, 0, new CALLBACK<JSONObject>() {
                    @Override
                    public void run(boolean isError, JSONObject result) {
                        DIALOG.alert("提交成功", new CALLBACK<Object>() {
                            @Override
                            public void run(boolean isError, Object result) {
                                // The message is posted before finish so that listeners can
                                // refresh their repair lists.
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
