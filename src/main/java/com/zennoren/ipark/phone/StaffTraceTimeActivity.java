/*
 * Queries one staff member's positions between two chosen times and lists each point's time and
 * place. The staff id comes from the launching intent's extra "id". Tapping start or end opens a
 * date-and-time picker that writes the chosen moment into that field as text. The 查询 button sends
 * both texts as they stand, together with the id, to RestBLL.get_staff_position. Each reply
 * replaces rows, the list behind the adapter.
 */
package com.zennoren.ipark.phone;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.zennoren.ipark.R;
import com.zennoren.ipark.RestBLL;
import com.zennoren.ipark.phone.uc.PGACTIVITY;
import com.zennoren.vipapps.CALLBACK;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 员工轨迹：选开始、结束时间，查询该员工的轨迹点。
 */
public class StaffTraceTimeActivity extends PGACTIVITY {
    @BindView(R.id.start)
    TextView start;
    @BindView(R.id.end)
    TextView end;
    ListView list;
    List<JSONObject> rows = new ArrayList<>();
    ArrayAdapter<JSONObject> adapter;
    String staffId;
    /**
     * Both picked times are written in this pattern, minutes included, and the query sends exactly
     * that text.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * 100 × 365 days in milliseconds: 365 × 86,400,000 = 31,536,000,000, and times 100 gives
     * 3,153,600,000,000. It bounds the picker on both sides of the current time.
     */
    long hundredYears = 3153600000000L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff_trace_time);
        ButterKnife.bind(this);
        staffId = getIntent().getStringExtra("id");
        list = findViewById(R.id.list);
        adapter = new ArrayAdapter<JSONObject>(this, android.R.layout.simple_list_item_2, android.R.id.text1, rows) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                JSONObject row = getItem(position);
                ((TextView) view.findViewById(android.R.id.text1)).setText(row.optString("time"));
                ((TextView) view.findViewById(android.R.id.text2)).setText(row.optString("place"));
                return view;
            }
        };
        list.setAdapter(adapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        navigationBar().title("员工轨迹");
        navigationBar().rightNavButton("查询", new CALLBACK() {
            @Override
            public void run(boolean isError, Object result) {
                RestBLL.get_staff_position(start.getText().toString(), end.getText().toString(), staffId, new CALLBACK<JSONArray>() {
                    @Override
                    public void run(boolean isError, JSONArray result) {
                        rows.clear();
                        // A null reply leaves the list empty instead of failing; rows are cleared
                        // first, so an older result never mixes in.
                        for (int i = 0; result != null && i < result.length(); i++)
                            rows.add(result.optJSONObject(i));
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    //开始时间
    @OnClick(R.id.start)
    void startClick() {
        pickTime(start);
    }

    //结束时间
    @OnClick(R.id.end)
    void endClick() {
        pickTime(end);
    }

    // 选中的时间显示在 target 里
    void pickTime(final TextView target) {
        // One method serves both fields; the final target lets the callback write into whichever
        // TextView opened the picker.
        TimePickerDialog dialog = new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        target.setText(format.format(new Date(millseconds)));
                    }
                })
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择日期")
                .setMinMillseconds(System.currentTimeMillis() - hundredYears)
                .setMaxMillseconds(System.currentTimeMillis() + hundredYears)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.V))
                .setType(Type.ALL)
                .build();
        // The picker range runs from now minus hundredYears to now plus hundredYears, computed
        // each time the picker opens. Type.ALL lets the user choose date and time together.
        dialog.show(getSupportFragmentManager(), "");
    }
}
