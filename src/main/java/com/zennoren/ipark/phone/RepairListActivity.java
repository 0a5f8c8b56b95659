/*
 * Shows the paged list of repair records and lets the user open one or start a new one.
 * PageListAdapter drives the paging: load asks RestBLL for page p and passes the reply to show,
 * which clears the list on page 0 and appends on later pages. A tap sends the tapped row, as a
 * JSON string, to RepairFormActivity. A MESSAGE receiver reloads from page 0 whenever
 * Common.MSG_REPAIRREFESH is sent, which RepairNewActivity does after a successful submit.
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
 * 故障处理列表。
 */
public class RepairListActivity extends PGACTIVITY {
    ListView list;
    PageListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_list);
        list = findViewById(R.id.list);
        // The adapter's constructor attaches itself to list as both adapter and scroll listener,
        // so list must be found before this line.
        adapter = new PageListAdapter(this, list) {
            @Override
            protected void load(final int p) {
                RestBLL.get_device_mod_list(p, new CALLBACK<JSONArray>() {
                    @Override
                    public void run(boolean isError, JSONArray result) {
                        show(p, result);
                    }
                });
            }

            @Override
            protected String[] texts(JSONObject row) {
                // The first line joins name and dev_id with two spaces, and the second line is
                // content; optString gives an empty string for a missing key.
                return new String[]{row.optString("name") + "  " + row.optString("dev_id"), row.optString("content")};
            }
        };
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(RepairListActivity.this, RepairFormActivity.class);
                intent.putExtra("repair", adapter.getItem(position).toString());
                startActivity(intent);
            }
        });
        MESSAGE.receive(Common.MSG_REPAIRREFESH, new CALLBACK() {
            @Override
            public void run(boolean isError, Object result) {
                adapter.reload();
            }
        });
        // This is the first load; later pages are fetched only by the adapter's scroll listener.
        adapter.reload();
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
}
