/*
 * Paged list of the user's own leave requests. Unlike the other lists, load goes through LevelMPL,
 * whose reply comes back to this activity through onReqSuccess or onReqFailed without any page
 * number. load therefore records p in page, and onReqSuccess shows the data as that page. A tap
 * opens StaffLeaveActivity with the row's id and status, and the list reloads on MSG_LEAVELIST and
 * after any started activity returns.
 */
package com.zennoren.ipark.phone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.zennoren.ipark.Common;
import com.zennoren.ipark.R;
import com.zennoren.ipark.phone.adapter.PageListAdapter;
import com.zennoren.ipark.phone.callback.DataCallBack;
import com.zennoren.ipark.phone.mleaves.LeaveAddActivity;
import com.zennoren.ipark.phone.mleaves.LevelMPL;
import com.zennoren.ipark.phone.uc.PGACTIVITY;
import com.zennoren.vipapps.CALLBACK;
import com.zennoren.vipapps.MESSAGE;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的假条（分页），回复经 DataCallBack 回到本页。
 */
public class MyLeavesActivity extends PGACTIVITY implements DataCallBack<String> {
    ListView list;
    PageListAdapter adapter;
    /**
     * Written by load before each request and read by onReqSuccess, which has no other way to know
     * which page the reply is for.
     */
    int page = 0;//当前页
    LevelMPL levelMPL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_leaves);
        list = findViewById(R.id.list);
        levelMPL = new LevelMPL();
        adapter = new PageListAdapter(this, list) {
            @Override
            protected void load(int p) {
                page = p;
                // This activity is passed both as context and as the DataCallBack that receives
                // the reply.
                levelMPL.get_leaves_list(MyLeavesActivity.this, "get_leaves_list", String.valueOf(p), "-1", MyLeavesActivity.this);
            }

            @Override
            protected String[] texts(JSONObject row) {
                // The status code is turned into text by Common.approvalStatus and appended after
                // the date range.
                return new String[]{row.optString("typename"),
                        row.optString("start") + " - " + row.optString("end") + "  " + Common.approvalStatus(row.optString("status"))};
            }
        };
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyLeavesActivity.this, StaffLeaveActivity.class);
                intent.putExtra("id", adapter.getItem(position).optString("id"));
                intent.putExtra("status", adapter.getItem(position).optString("status"));
                startActivity(intent);
            }
        });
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
        navigationBar().title("我的假条");
        navigationBar().rightNavButton("请假", new CALLBACK() {
            @Override
            public void run(boolean isError, Object result) {
                // 新假条：返回时重新加载第0页
                startActivityForResult(new Intent(MyLeavesActivity.this, LeaveAddActivity.class), 100);
            }
        });
    }

    @Override
    public void onReqSuccess(String tag, String s) {
        try {
            JSONObject reply = new JSONObject(s);
            // A non-zero code only shows msg in a toast and leaves the list unchanged.
            if (!reply.optString("code").equals("0")) {
                Toast.makeText(this, reply.optString("msg"), Toast.LENGTH_SHORT).show();
                return;
            }
            // optJSONArray yields null when data is missing or not an array, and that null is
            // passed to show as it is.
            adapter.show(page, reply.optJSONArray("data"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReqFailed(String errorMsg) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for every returned result, whatever requestCode or resultCode holds.
        adapter.reload();
    }
}
