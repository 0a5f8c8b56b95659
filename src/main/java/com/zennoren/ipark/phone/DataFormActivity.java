/*
 * Form for reporting a time slot and a queue count for the current post. Both rows open a picker
 * over a string array resource and write the chosen item into their TextView. Submit sends the two
 * texts to device_data_upload, shows the reply's msg and closes the screen once the alert is
 * dismissed.
 */
package com.zennoren.ipark.phone;

import android.os.Bundle;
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

import org.json.JSONObject;

import uc.ListRow;

/**
 * 数据上报：时段排队人数。
 */
public class DataFormActivity extends PGACTIVITY {
    @BindView(R.id.job_name)
    TextView job_name;//当前岗位
    @BindView(R.id.time)
    TextView time;//上报时段
    @BindView(R.id.number)
    TextView number;//排队人数
    @BindView(R.id.timeRow)
    ListRow timeRow;
    @BindView(R.id.numberRow)
    ListRow numberRow;

    @OnClick(R.id.timeRow)
    void timeRow() {
        pick(R.array.data_time_slots, time);
    }

    @OnClick(R.id.numberRow)
    void numberRow() {
        pick(R.array.data_counts, number);
    }

    void pick(int arrayId, final TextView target) {
        final String[] items = getResources().getStringArray(arrayId);
        // The picker reports the chosen index, which is mapped back into the same items array; for
        // example, index 2 of data_time_slots sets that array's third entry.
        DIALOG.pickerView(this, getResources().getColor(R.color.V), items, new CALLBACK<Integer>() {
            @Override
            public void run(boolean isError, Integer value) {
                target.setText(items[value]);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_form);
        ButterKnife.bind(this);
        // The post name comes from the equipment value stored in CONFIG, not from this screen's
        // intent.
        job_name.setText(CONFIG.getString(Common.CONFIG_EQUIPMENT));
    }

    @Override
    protected void onStart() {
        super.onStart();
        navigationBar().title("数据上报");
        navigationBar().rightNavButton("提交", new CALLBACK() {
            @Override
            public void run(boolean isError, Object result) {
                // The current texts are sent as shown, so a row that was never picked sends
                // whatever text the layout gave it.
                RestBLL.device_data_upload(time.getText().toString(), number.getText().toString(), new CALLBACK<JSONObject>() {
                    @Override
                    public void run(boolean isError, JSONObject result) {
                        // The alert and finish happen for any reply that arrives, whatever isError
                        // holds.
                        DIALOG.alert(result.optString("msg"), new CALLBACK<Object>() {
                            @Override
                            public void run(boolean isError, Object result) {
                                finish();
                            }
                        });
                    }
                });
            }
        });
    }
}
