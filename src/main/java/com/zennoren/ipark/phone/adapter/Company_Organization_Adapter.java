/*
 * Backs a list with a JSONArray held by reference, so changes to the caller's array show after a
 * notify. Each row reuses the recycled view when one is given and otherwise inflates
 * simple_list_item_1.
 */
package com.zennoren.ipark.phone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.json.JSONArray;

/**
 * 部门列表：每个部门一行，显示 gr_name。
 */
public class Company_Organization_Adapter extends BaseAdapter {

    private JSONArray grList;
    private Context mContext;

    public Company_Organization_Adapter(JSONArray grList, Context mContext) {
        this.grList = grList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // grList must not be null, because the count is read straight from it.
        return grList.length();
    }

    @Override
    public Object getItem(int i) {
        return grList.opt(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids are not stable when the array changes.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, viewGroup, false);
        }
        ((TextView) view.findViewById(android.R.id.text1)).setText(grList.optJSONObject(position).optString("gr_name"));
        return view;
    }
}
