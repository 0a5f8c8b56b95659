/*
 * Paged list of leave requests awaiting the user's approval, using PageListAdapter in the same way
 * as the other lists: load fetches page p with get_check_leaves_list, and show places the rows on
 * that page. A tap opens LeaveDetailActivity with the row's id, and MSG_LEAVELIST triggers a
 * reload.
 */
package com.zennoren.ipark.phone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zennoren.ipark.Common;
import com.zennoren.ipark.R;
import com.zennoren.ipark.RestBLL;
import com.zennoren.ipark.phone.adapter.PageListAdapter;
import com.zennoren.ipark.phone.uc.PGACTIVITY;
import com.zennoren.vipapps.CALLBACK;
import com.zennoren.vipapps.MESSAGE;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 请假审批：等待我审批的假条（分页）。
 */
public class LeaveListActivity extends PGACTIVITY {
    ListView list;
    PageListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_list);
        list = findViewById(R.id.list);
        adapter = new PageListAdapter(this, list) {
            @Override
            protected void load(final int p) {
                RestBLL.get_check_leaves_list(p, 0, new CALLBACK<JSONArray>() {
                    @Override
                    public void run(boolean isError, JSONArray result) {
                        // show receives the page number captured in load, so each reply lands on
                        // the page that was requested.
                        show(p, result);
                    }
                });
            }

            @Override
            protected String[] texts(JSONObject row) {
                // The first line is the applicant and leave type, the second the date range; for
                // example, start "09:00" and end "18:00" give "09:00 - 18:00".
                return new String[]{row.optString("leave_username") + "  " + row.optString("typename"), row.optString("start") + " - " + row.optString("end")};
            }
        };
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(LeaveListActivity.this, LeaveDetailActivity.class);
                intent.putExtra("id", adapter.getItem(position).optString("id"));
                startActivity(intent);
            }
        });
        // Reloads whenever any screen sends MSG_LEAVELIST.
        MESSAGE.receive(Common.MSG_LEAVELIST, new CALLBACK() {
            @Override
            public void run(boolean isError, Object result) {
                adapter.reload();
            }
        });
        adapter.reload();
    }

    @Override
    protected void onStart() {
        super.onStart();
        navigationBar().title("请假审批");
    }
}
