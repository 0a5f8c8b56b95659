package com.zennoren.ipark.phone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zennoren.ipark.Common;
import com.zennoren.ipark.R;
import com.zennoren.ipark.phone.callback.DataCallBack;
import com.zennoren.ipark.phone.mleaves.LeaveAddActivity;
import com.zennoren.ipark.phone.mleaves.LevelMPL;
import com.zennoren.ipark.phone.uc.PGACTIVITY;
import com.zennoren.vipapps.CALLBACK;
import com.zennoren.vipapps.MESSAGE;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的假条（分页），回复经 DataCallBack 回到本页。
 */
public class MyLeavesActivity extends PGACTIVITY implements DataCallBack<String> {
    ListView list;
    List<JSONObject> rows = new ArrayList<>();
    ArrayAdapter<JSONObject> adapter;
    int page = 0;//当前页
    LevelMPL levelMPL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_leaves);
        list = (ListView) findViewById(R.id.list);
        levelMPL = new LevelMPL();
        adapter = new ArrayAdapter<JSONObject>(this, android.R.layout.simple_list_item_2, android.R.id.text1, rows) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                JSONObject row = getItem(position);
                ((TextView) view.findViewById(android.R.id.text1)).setText(row.optString("typename"));
                ((TextView) view.findViewById(android.R.id.text2)).setText(row.optString("start") + " - " + row.optString("end")
                        + "  " + Common.approvalStatus(row.optString("status")));
                return view;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyLeavesActivity.this, StaffLeaveActivity.class);
                intent.putExtra("id", rows.get(position).optString("id"));
                intent.putExtra("status", rows.get(position).optString("status"));
                startActivity(intent);
            }
        });
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // 滚到底部且上一页是满页时加载下一页
                if (first + visible == total && total == (page + 1) * Common.PAGESIZE)
                    load(page + 1);
            }
        });
        MESSAGE.receive(Common.MSG_LEAVELIST, new CALLBACK() {
            @Override
            public void run(boolean isError, Object result) {
                load(0);
            }
        });
        load(0);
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

    void load(int p) {
        page = p;
        levelMPL.get_leaves_list(this, "get_leaves_list", String.valueOf(p), "-1", this);
    }

    @Override
    public void onReqSuccess(String tag, String s) {
        try {
            JSONObject reply = new JSONObject(s);
            if (!reply.optString("code").equals("0")) {
                Toast.makeText(this, reply.optString("msg"), Toast.LENGTH_SHORT).show();
                return;
            }
            // 第0页是重新加载
            if (page == 0)
                rows.clear();
            JSONArray data = reply.optJSONArray("data");
            for (int i = 0; data != null && i < data.length(); i++)
                rows.add(data.optJSONObject(i));
            adapter.notifyDataSetChanged();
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
        load(0);
    }
}
