/*
 * Paged notification list: load fetches page p with get_msg_list and show places the rows, while
 * texts gives each row's title and time. A tap opens MessageDetailActivity with the row's id as
 * messageId, and MSG_MESSAGEREFESH triggers a reload.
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
 * 通知列表（分页）。
 */
public class MessageListActivity extends PGACTIVITY {
    ListView list;
    PageListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        list = findViewById(R.id.list);
        adapter = new PageListAdapter(this, list) {
            @Override
            protected void load(final int p) {
                RestBLL.get_msg_list(p, 0, new CALLBACK<JSONArray>() {
                    @Override
                    public void run(boolean isError, JSONArray result) {
                        // The captured p keeps each reply on the page that was requested.
                        show(p, result);
                    }
                });
            }

            @Override
            protected String[] texts(JSONObject row) {
                return new String[]{row.optString("title"), row.optString("time")};
            }
        };
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MessageListActivity.this, MessageDetailActivity.class);
                intent.putExtra("messageId", adapter.getItem(position).optString("id"));
                startActivity(intent);
            }
        });
        MESSAGE.receive(Common.MSG_MESSAGEREFESH, new CALLBACK() {
            @Override
            public void run(boolean isError, Object result) {
                adapter.reload();
            }
        });
        // The first page is loaded once here; later reloads come from the message.
        adapter.reload();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // MSG_CHANGEBAR is sent every time the screen starts, not only when it is first created.
        MESSAGE.send(Common.MSG_CHANGEBAR, null);
        navigationBar().title("通知");
    }
}
