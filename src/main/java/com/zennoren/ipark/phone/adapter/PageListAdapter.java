/*
 * Holds the rows of a paged list and requests the next page as the user reaches the bottom.
 * Subclasses supply load, which must answer through show, and texts, which gives each row's two
 * lines. reload restarts from page 0, and show clears the rows for page 0 before appending.
 */
package com.zennoren.ipark.phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zennoren.ipark.Common;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 分页列表：每行两行文字。第0页重新加载；滚到底部且上一页是满页时加载下一页。
 */
public abstract class PageListAdapter extends ArrayAdapter<JSONObject> implements AbsListView.OnScrollListener {
    /**
     * Index of the latest page requested, which may not have arrived yet.
     */
    int page = 0;//当前页

    public PageListAdapter(Context context, ListView list) {
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1);
        list.setAdapter(this);
        list.setOnScrollListener(this);
    }

    /** 请求第 p 页，回复交给 show(p, rows) */
    protected abstract void load(int p);

    /** 一行的两行文字 */
    protected abstract String[] texts(JSONObject row);

    public void reload() {
        page = 0;
        load(0);
    }

    public void show(int p, JSONArray rows) {
        if (p == 0)
            clear();
        for (int i = 0; rows != null && i < rows.length(); i++)
            add(rows.optJSONObject(i));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        String[] texts = texts(getItem(position));
        ((TextView) view.findViewById(android.R.id.text1)).setText(texts[0]);
        ((TextView) view.findViewById(android.R.id.text2)).setText(texts[1]);
        return view;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int first, int visible, int total) {
        // page is raised before load runs. With 20 rows per page, while page 1 is pending, total
        // is 20 and no longer equals 40, so no repeat request goes out. A short last page also
        // never matches, which ends paging.
        if (first + visible == total && total == (page + 1) * Common.PAGESIZE)
            load(++page);
    }
}
