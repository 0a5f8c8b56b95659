/*
 * Binds AdminBean menu entries to grid cells of a RecyclerView. Each bind sets the title and
 * detail text and resolves an icon by resource name from the entry's srcNum. It also picks one of
 * three background drawables from the same srcNum and installs a click listener that reports the
 * cell's position to the OnItemClickListener. That listener is held in a field and has to be set
 * through setOnItemClickListener before any cell is tapped.
 */
package com.zennoren.ipark.phone.admin;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennoren.ipark.R;

import java.util.List;

public class AdminAdapter extends RecyclerView.Adapter<AdminAdapter.MHolder> {

    private List<AdminBean> adminBeans;
    private Context context;
    /**
     * Created once from the constructor's context and reused for every new cell.
     */
    private LayoutInflater inflater;


    OnItemClickListener onItemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public AdminAdapter(Context context, List<AdminBean> adminBeans) {
        this.context = context;
        this.adminBeans=adminBeans;
        inflater = LayoutInflater.from(context);
    }


    @NonNull
    @Override
    public MHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false gives the view parent-typed layout
        // params. These are then replaced so each cell fills its grid column's width and takes its
        // content's height.
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.WRAP_CONTENT);
        View view = inflater.inflate(R.layout.item_admin_layout,parent,false);
        view.setLayoutParams(lp);

        return new MHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MHolder holder,  final int position) {
        holder.mTitleTv.setText(adminBeans.get(position).getTiltle());
        holder.mTitleDelTv.setText(adminBeans.get(position).getDetail());
        // Resolves the icon by name, e.g. srcNum "3" gives mipmap "dyhd_hgl_icon_element3" in
        // package com.zennoren.ipark. getIdentifier returns 0 when no such resource exists.
        int resID = context.getResources().getIdentifier("dyhd_hgl_icon_element"+adminBeans.get(position).getSrcNum(),"mipmap","com.zennoren.ipark");
        holder.mImgIv.setImageResource(resID);
        // Entries 1 and 3 use bg_job_v, 2 and 4 use bg_job_y, and 5 and 6 use bg_job_b. Any other
        // srcNum matches no case, and a reused holder keeps the background from its previous bind.
        switch (adminBeans.get(position).getSrcNum()){
            case "1":
                holder.mLinearLayout.setBackgroundResource(R.drawable.bg_job_v);
                break;
            case "2":
                holder.mLinearLayout.setBackgroundResource(R.drawable.bg_job_y);
                break;
            case "3":
                holder.mLinearLayout.setBackgroundResource(R.drawable.bg_job_v);
                break;
            case "4":
                holder.mLinearLayout.setBackgroundResource(R.drawable.bg_job_y);
                break;
            case "5":
                holder.mLinearLayout.setBackgroundResource(R.drawable.bg_job_b);
                break;
            case "6":
                holder.mLinearLayout.setBackgroundResource(R.drawable.bg_job_b);
                break;

        }
        // Captures the position passed to this bind and calls the listener with no null check.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(v,position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return adminBeans.size();
    }

    /**
     * Looks up the four child views once for each created holder.
     */
    class MHolder extends RecyclerView.ViewHolder{
        LinearLayout mLinearLayout;
        ImageView mImgIv;
        TextView mTitleTv,mTitleDelTv;

        public MHolder(View itemView) {
            super(itemView);
            mLinearLayout=itemView.findViewById(R.id.mLinearLayout);
            mImgIv=itemView.findViewById(R.id.mImgIv);
            mTitleTv=itemView.findViewById(R.id.mTitleTv);
            mTitleDelTv=itemView.findViewById(R.id.mTitleDelTv);
        }
    }


    /**
     * Package-private, so only classes in this package can implement it, such as AdminActivity's
     * anonymous listener.
     */
    interface OnItemClickListener{
        void onItemClick(View v, int position);
    }
}
