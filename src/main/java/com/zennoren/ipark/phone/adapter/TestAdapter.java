/*
 * Adapts a list of InfoBean entries to rows that show only the name, in a single TextView from
 * test_layout_item. The first time a row is needed, getView inflates it and stores an MHolder with
 * the cached TextView as the view's tag. On reuse it takes the holder back from the tag, so only
 * the text changes. Item ids are the list positions.
 */
package com.zennoren.ipark.phone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zennoren.ipark.R;
import com.zennoren.ipark.phone.bean.InfoBean;

import java.util.List;

public class TestAdapter extends BaseAdapter {

    private Context mContext;
    private List<InfoBean>infoBeanList;

    public TestAdapter(Context context, List<InfoBean>infoBeanList) {
        this.mContext = context;
        this.infoBeanList=infoBeanList;
    }

    @Override
    public int getCount() {

        return infoBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return infoBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MHolder mHolder;
        if(convertView==null){
            mHolder=new MHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.test_layout_item,null);
            mHolder.mTest=convertView.findViewById(R.id.mTest);
            convertView.setTag(mHolder);
        }else
            mHolder=(MHolder)convertView.getTag();

        mHolder.mTest.setText(infoBeanList.get(position).getName());
        return convertView;
    }

    /**
     * Caches the row's one TextView so reused rows skip findViewById.
     */
    public static class MHolder{
        TextView mTest;
    }


}
