/*
 * Draws the breadcrumb row, with one text item per ItemBean in the list it is given. When there
 * are several crumbs the last one is grey to mark the current level and the others use the link
 * color. Clicks go, with the position captured at bind time, to the OnItemClickListener the owner
 * sets. The adapter keeps the owner's list by reference, so whatever the owner changes in it is
 * what the next bind shows.
 */
package com.zennoren.ipark.phone.contacts;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennoren.ipark.R;

import java.util.List;

public class MItemAdapter extends RecyclerView.Adapter<MItemAdapter.MyViewHodler> {

    /**
     * Shared with the caller; getItemCount treats null as empty.
     */
    private List<ItemBean> itemBeanList;
    private Context context;
    private LayoutInflater layoutInflater;


    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    /**
     * Must be set before the first click, since the click listener set in onBindViewHolder calls it
     * without a null check.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    OnItemClickListener onItemClickListener;

    public MItemAdapter(List<ItemBean> itemBeanList, Context context) {
        this.itemBeanList = itemBeanList;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public MyViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = layoutInflater.inflate(R.layout.item_mtitle_layout, parent, false);
        return new MyViewHodler(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHodler holder, final int position) {

        // Blue is set first on every bind so that a recycled view which was grey as the last crumb
        // is reset.
        holder.mTitleTv.setTextColor(context.getResources().getColor(R.color.blue_btn));

        holder.mTitleTv.setText(itemBeanList.get(position).getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this view was bound, not looked up at click
                // time.
                onItemClickListener.onItemClick(v, position);
            }
        });
        // Example: with three crumbs, positions 0 and 1 stay blue and 2 turns grey; a single crumb
        // stays blue.
        if (itemBeanList.size() == 1) {

            holder.mTitleTv.setTextColor(context.getResources().getColor(R.color.blue_btn));
        } else {
            if (position == itemBeanList.size() - 1) {
                holder.mTitleTv.setTextColor(context.getResources().getColor(R.color.grey));
            }

        }


    }

    @Override
    public int getItemCount() {
        return itemBeanList == null ? 0 : itemBeanList.size();
    }

    class MyViewHodler extends RecyclerView.ViewHolder {

        TextView mTitleTv;

        public MyViewHodler(View itemView) {
            super(itemView);
            mTitleTv = itemView.findViewById(R.id.mTitleTv);
        }
    }

    /**
     * postion is the adapter position the clicked crumb had when it was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }
}
