/*
 * Adapts a list of MJobBean objects to RecyclerView tiles, each showing an icon, a title, a detail
 * text and a coloured background chosen from the bean's msrcnum. onCreateViewHolder inflates
 * item_job_layout at full width, and the ViewHolder caches its four child views. onBindViewHolder
 * fills those views and forwards taps to the listener set through setOnItemClickLisenter. The
 * adapter keeps the caller's list reference rather than a copy.
 */
package com.zennoren.ipark.phone.job;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennoren.ipark.R;

import java.util.List;

public class ListAdapter extends RecyclerView.Adapter<ListAdapter.ViewHolder> {

    /**
     * The same list instance the activity built, so positions here match the activity's click
     * switch.
     */
    private List<MJobBean> mJobBeans;
    private LayoutInflater inflater;
    private Context context;

    OnItemClickLisenter getOnItemClickLisenter() {
        return onItemClickLisenter;
    }

    public void setOnItemClickLisenter(OnItemClickLisenter onItemClickLisenter) {
        this.onItemClickLisenter = onItemClickLisenter;
    }

    /**
     * Must be set before any tile is tapped, because the click handler calls it without a null
     * check.
     */
    private OnItemClickLisenter onItemClickLisenter;

    public ListAdapter(Context context, List<MJobBean> mJobBeans) {
        this.mJobBeans = mJobBeans;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 创建ViewHolder
     *
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Forces full width within the grid cell and a height that fits the content, replacing the
        // params from inflation.
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT

        );
        View view = inflater.inflate(R.layout.item_job_layout,parent,false);
        view.setLayoutParams(lp);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * 绑定数据
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // When msrcnum is null, the icon, title and background keep whatever the recycled view
        // last showed; only the detail text is set.
        if (mJobBeans.get(position).getMsrcnum() != null) {
            // Looks up the icon by name at runtime in package com.zennoren.ipark, e.g. "11" gives
            // mipmap dyhd_hgl_icon_element11.
            int resID = context.getResources().getIdentifier("dyhd_hgl_icon_element" + mJobBeans.get(position).getMsrcnum(), "mipmap", "com.zennoren.ipark");
            holder.mImgIv.setImageResource(resID);
            holder.mTitleTv.setText(mJobBeans.get(position).getTitle());
            // "8" and "9" get bg_job_y, "7" and "10" get bg_job_v, and "11" and "12" get bg_job_b;
            // any other value keeps the previous background.
            switch (mJobBeans.get(position).getMsrcnum()) {
                case "9":
                    holder.mLinearLayout.setBackgroundResource(R.drawable.bg_job_y);
                    break;
                case "8":
                    holder.mLinearLayout.setBackgroundResource(R.drawable.bg_job_y);
                    break;
                case "10":
                    holder.mLinearLayout.setBackgroundResource(R.drawable.bg_job_v);
                    break;
                case "7":
                    holder.mLinearLayout.setBackgroundResource(R.drawable.bg_job_v);
                    break;
                case "12":
                    holder.mLinearLayout.setBackgroundResource(R.drawable.bg_job_b);
                    break;
                case "11":
                    holder.mLinearLayout.setBackgroundResource(R.drawable.bg_job_b);
                    break;
            }
        }

        holder.mTitleDelTv.setText(mJobBeans.get(position).getDetail());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time, which the activity maps to a screen.
                onItemClickLisenter.onItemClick(v, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Logs the count at error level on every call.
        Log.e("mJobBeans", "mJobBeans  " + mJobBeans.size());
        return mJobBeans.size();
    }

    /**
     * 自定义ViewHolder
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once per holder, so binding does not search the view tree again.
         */
        LinearLayout mLinearLayout;
        ImageView mImgIv;
        TextView mTitleTv;
        TextView mTitleDelTv;

        public ViewHolder(View itemView) {
            super(itemView);
            mLinearLayout = itemView.findViewById(R.id.mLinearLayout);
            mImgIv = itemView.findViewById(R.id.mImgIv);
            mTitleTv = itemView.findViewById(R.id.mTitleTv);
            mTitleDelTv = itemView.findViewById(R.id.mTitleDelTv);
        }
    }


    /**
     * 接口回调
     */
    public interface OnItemClickLisenter {
        void onItemClick(View view, int position);

    }


}
