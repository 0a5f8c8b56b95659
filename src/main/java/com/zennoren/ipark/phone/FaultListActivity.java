/*
 * Paged list of the user's own fault reports, built on PageListAdapter: load fetches page p and
 * passes it to show, and texts turns a row into two display lines. A tap opens FaultFormActivity
 * with the row's JSON for editing, a long press confirms and then deletes the row, and the header
 * button opens an empty form. The list reloads on creation, after a delete and whenever
 * MSG_FAULTREFESH arrives.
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
import com.zennoren.vipapps.DIALOG;
import com.zennoren.vipapps.MESSAGE;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 故障报修列表：点击编辑，长按删除。
 */
public class FaultListActivity extends PGACTIVITY {
    ListView list;
    PageListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fault_list);
        list = findViewById(R.id.list);
        adapter = new PageListAdapter(this, list) {
            @Override
            protected void load(final int p) {
                // p is captured so that the reply is shown as the page that was requested.
                RestBLL.get_self_breakdown_list(p, new CALLBACK<JSONArray>() {
                    @Override
                    public void run(boolean isError, JSONArray result) {
                        show(p, result);
                    }
                });
            }

            @Override
            protected String[] texts(JSONObject row) {
                // The second line joins content and time with two spaces; for example, content
                // "leak" and time "10:00" give "leak  10:00".
                return new String[]{row.optString("name"), row.optString("content") + "  " + row.optString("time")};
            }
        };
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(FaultListActivity.this, FaultFormActivity.class);
                // The whole row is passed as a string so the form can read id, dev_id and content
                // from it.
                intent.putExtra("fault", adapter.getItem(position).toString());
                startActivity(intent);
            }
        });
        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                final String faultId = adapter.getItem(position).optString("id");
                DIALOG.confirm("确认删除？", new CALLBACK<Object>() {
                    @Override
                    public void run(boolean isError, Object result) {
                        // Runs only from the confirm callback; the cancel callback does nothing.
                        RestBLL.delete_breakdown(faultId, new CALLBACK<JSONObject>() {
                            @Override
                            public void run(boolean isError, JSONObject result) {
                                // The list is reloaded for any delete reply, whatever isError
                                // holds.
                                adapter.reload();
                            }
                        });
                    }
                }, new CALLBACK<Object>() {
                    @Override
                    public void run(boolean isError, Object result) {
                    }
                });
                // Returning true consumes the long press, so the item click does not also open the
                // editor.
                return true;
            }
        });
        // Registered once in onCreate; the form sends this message after each submit.
        MESSAGE.receive(Common.MSG_FAULTREFESH, new CALLBACK() {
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
        navigationBar().title("故障报修");
        navigationBar().rightNavButton("报修", new CALLBACK() {
            @Override
            public void run(boolean isError, Object result) {
                startActivity(new Intent(FaultListActivity.this, FaultFormActivity.class));
            }
        });
    }
}
