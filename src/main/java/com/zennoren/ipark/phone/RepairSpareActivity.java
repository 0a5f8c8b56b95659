/*
 * Lets the user pick one spare part from the full asset list, filtering by name as they type. The
 * whole list is fetched once into assets. show rebuilds rows, which backs the adapter, from assets
 * on every query change or submit. A tap returns the chosen row as a JSON string in extra "result"
 * with RESULT_OK and closes; RepairNewActivity reads it in onActivityResult.
 */
package com.zennoren.ipark.phone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennoren.ipark.R;
import com.zennoren.ipark.RestBLL;
import com.zennoren.ipark.phone.uc.PGACTIVITY;
import com.zennoren.vipapps.CALLBACK;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择备件，按名称搜索。
 */
public class RepairSpareActivity extends PGACTIVITY {
    @BindView(R.id.SearchBar)
    SearchView searchBar;
    ListView list;
    /**
     * Starts as an empty array, so show can run before the server replies and simply lists
     * nothing.
     */
    JSONArray assets = new JSONArray();//全部备件
    /**
     * The adapter's backing list; show clears and refills it in place rather than replacing it, so
     * the adapter keeps seeing the same list.
     */
    List<JSONObject> rows = new ArrayList<>();
    ArrayAdapter<JSONObject> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_spare);
        ButterKnife.bind(this);
        list = findViewById(R.id.list);
        adapter = new ArrayAdapter<JSONObject>(this, android.R.layout.simple_list_item_1, rows) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The root of simple_list_item_1 is a TextView, so the cast holds; the name
                // replaces the text that super set from toString.
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setText(getItem(position).optString("name"));
                return view;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                data.putExtra("result", rows.get(position).toString());
                setResult(RESULT_OK, data);
                finish();
            }
        });
        searchBar.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                show(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                show(newText);
                return true;
            }
        });
        RestBLL.get_assets_list(new CALLBACK<JSONArray>() {
            @Override
            public void run(boolean isError, JSONArray result) {
                assets = result;
                // Reapplies whatever is already typed, so a query entered before the list arrived
                // still filters it.
                show(searchBar.getQuery().toString());
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        navigationBar().title("所需备件");
    }

    //按名称筛选
    void show(String key) {
        rows.clear();
        for (int i = 0; i < assets.length(); i++) {
            JSONObject item = assets.optJSONObject(i);
            // Plain case-sensitive substring match: the key "bolt" keeps "bolt M8" but not "Bolt
            // M8".
            if (item.optString("name").contains(key))
                rows.add(item);
        }
        adapter.notifyDataSetChanged();
    }
}
