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

import com.zennoren.ipark.Common;
import com.zennoren.ipark.R;
import com.zennoren.ipark.RestBLL;
import com.zennoren.ipark.phone.uc.PGACTIVITY;
import com.zennoren.vipapps.CALLBACK;
import com.zennoren.vipapps.MESSAGE;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 故障处理列表。
 */
public class RepairListActivity extends PGACTIVITY {
    ListView list;
    List<JSONObject> rows = new ArrayList<>();
    ArrayAdapter<JSONObject> adapter;
    int page = 0;//当前页

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_list);
        list = (ListView) findViewById(R.id.list);
        adapter = new ArrayAdapter<JSONObject>(this, android.R.layout.simple_list_item_2, android.R.id.text1, rows) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                JSONObject row = getItem(position);
                ((TextView) view.findViewById(android.R.id.text1)).setText(row.optString("name") + "  " + row.optString("dev_id"));
                ((TextView) view.findViewById(android.R.id.text2)).setText(row.optString("content"));
                return view;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(RepairListActivity.this, RepairFormActivity.class);
                intent.putExtra("repair", rows.get(position).toString());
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
        MESSAGE.receive(Common.MSG_REPAIRREFESH, new CALLBACK() {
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
        navigationBar().title("故障处理");
        navigationBar().rightNavButton("新增", new CALLBACK() {
            @Override
            public void run(boolean isError, Object result) {
                startActivity(new Intent(RepairListActivity.this, RepairNewActivity.class));
            }
        });
    }

    void load(final int p) {
        page = p;
        RestBLL.get_device_mod_list(p, new CALLBACK<JSONArray>() {
            @Override
            public void run(boolean isError, JSONArray result) {
                // 第0页是重新加载
                if (p == 0)
                    rows.clear();
                for (int i = 0; result != null && i < result.length(); i++)
                    rows.add(result.optJSONObject(i));
                adapter.notifyDataSetChanged();
            }
        });
    }
}
