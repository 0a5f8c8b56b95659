/*
 * Lists the staff returned by RestBLL.get_staff_list and opens StaffTraceTimeActivity for a tapped
 * person. The reply's staff list is appended once into rows, the list behind the adapter, followed
 * by a notify so the view redraws. A tap passes that person's id as extra "id", which
 * StaffTraceTimeActivity reads as its staffId.
 */
package com.zennoren.ipark.phone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zennoren.ipark.R;
import com.zennoren.ipark.RestBLL;
import com.zennoren.ipark.phone.bean.StaffListBean;
import com.zennoren.ipark.phone.uc.PGACTIVITY;
import com.zennoren.vipapps.CALLBACK;

import java.util.ArrayList;
import java.util.List;

/**
 * 员工管理：员工列表，点一行看其轨迹。
 */
public class StaffListActivity extends PGACTIVITY {
    ListView list;
    List<StaffListBean.Staff> rows = new ArrayList<>();
    ArrayAdapter<StaffListBean.Staff> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff_list);
        list = findViewById(R.id.list);
        // text1 is given as the field id, so super.getView fills it from toString before it is
        // replaced below; text2 is set only here.
        adapter = new ArrayAdapter<StaffListBean.Staff>(this, android.R.layout.simple_list_item_2, android.R.id.text1, rows) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                StaffListBean.Staff staff = getItem(position);
                ((TextView) view.findViewById(android.R.id.text1)).setText(staff.getName());
                ((TextView) view.findViewById(android.R.id.text2)).setText(staff.getPhone() + "  " + staff.getGr_name());
                return view;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(StaffListActivity.this, StaffTraceTimeActivity.class);
                intent.putExtra("id", rows.get(position).getId());
                startActivity(intent);
            }
        });
        RestBLL.get_staff_list(new CALLBACK<StaffListBean>() {
            @Override
            public void run(boolean isError, StaffListBean result) {
                // Appends to the list already shown; since the load runs only in onCreate, rows
                // hold a single copy of the staff.
                rows.addAll(result.getStaff_list());
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        navigationBar().title("员工管理");
    }
}
