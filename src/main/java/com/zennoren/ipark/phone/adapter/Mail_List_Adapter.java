/*
 * Binds a list of InfoBean contacts to expandable rows, where at most one row at a time shows its
 * detail section. Each bind fills the name, ename, group name and phone, and puts fixed
 * placeholder text where a value is null or empty. It also puts the start of the name in the
 * avatar text. Tapping a row's header toggles the shared currentItem index and calls
 * notifyDataSetChanged, so every visible row rebinds and opens or closes. Tapping the call icon
 * forwards to the OnPhoneClick listener, which must be set through setOnPhoneClick before any tap.
 */
package com.zennoren.ipark.phone.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennoren.ipark.R;
import com.zennoren.ipark.phone.bean.InfoBean;

import java.util.List;

public class Mail_List_Adapter  extends BaseAdapter {


    private List<InfoBean> mList;
    /**
     * Position of the one expanded row, or -1 when all rows are collapsed. Every row shares it,
     * and only header taps change it.
     */
    private int currentItem=-1;
    private Context mContext;

    private  OnPhoneClick onPhoneClick;

    public OnPhoneClick getOnPhoneClick() {
        return onPhoneClick;
    }

    public void setOnPhoneClick(OnPhoneClick onPhoneClick) {
        this.onPhoneClick = onPhoneClick;
    }



    /**
     * Receives call-icon taps with the tapped view and the row's list position.
     */
    public interface OnPhoneClick{
        void OnPhoneClick(View v, int position);
    }
    public Mail_List_Adapter(List<InfoBean> mList, Context mContext) {
        this.mContext = mContext;
        this.mList=mList;
    }

    @Override
    public int getCount() {
        // Logs the list size at error level each time the count is asked for.
        Log.e("mList_1","mList  "+mList.size());
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position,  View view, ViewGroup viewGroup) {
        Mail mHolder;
        if(view==null){
            mHolder=new Mail();
            // Inflated without a parent, so the root's XML layout parameters are not resolved
            // against the ListView here.
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.item_mail_list_activity,null);
            mHolder.mail_user_img=view.findViewById(R.id.mail_user_img);
            mHolder.mail_user_name=view.findViewById(R.id.mail_user_name);
            mHolder.call=view.findViewById(R.id.call);
            mHolder.ll_info=view.findViewById(R.id.ll_info);
            mHolder.user_phone=view.findViewById(R.id.user_phone);
            mHolder.user_gr=view.findViewById(R.id.user_gr);
            mHolder.ename=view.findViewById(R.id.mail_user_content );
            mHolder.rl_info=view.findViewById(R.id.rl_info);
            // These tags keep the position from when the row was first created and are not updated
            // on reuse. The click listeners below capture position directly instead.
            mHolder.rl_info.setTag(position);
            mHolder.call.setTag(position);
            view.setTag(mHolder);  //找到一个控件就setTag一次.
        }else{
            mHolder=(Mail)view.getTag(); //复用之前就用getTag
        }

        // Visibility is set on every bind because a recycled row may still show the expanded state
        // of the row it last displayed.
        if(currentItem==position){
            mHolder.ll_info.setVisibility(View.VISIBLE);
        }else {
            mHolder.ll_info.setVisibility(View.GONE);
        }


        // The lambda captures this bind's position, and each bind replaces the listener, so a
        // recycled row acts on its current position. Tapping the open row again sets -1 and closes
        // it. Tapping another row moves the expansion there.
        mHolder.rl_info.setOnClickListener(v -> {
            if(currentItem==position){
                currentItem=-1;
            }else{
                currentItem=position;
            }

            notifyDataSetChanged();
        });

        InfoBean infoBean = mList.get(position);
        mHolder.mail_user_name.setText(infoBean.getName());
        mHolder.ename.setText(infoBean.getEname());

        String name=infoBean.getName();

        // Null and empty group names both get the placeholder.
        if(infoBean.getGr_name()!=null&&!infoBean.getGr_name().equals(""))
            mHolder.user_gr.setText(infoBean.getGr_name());

        else
            mHolder.user_gr.setText("暂无数据");

        if(infoBean.getEname()!=null&&!infoBean.getEname().equals(""))
            mHolder.ename.setText(infoBean.getEname());
        else
            mHolder.ename.setText("暂无数据");

        if(infoBean.getPhone()!=null&&!infoBean.getPhone().equals(""))
            mHolder.user_phone.setText(infoBean.getPhone());
        else
            mHolder.user_phone.setText("无号码");

        // Names shorter than two characters are shown whole, and longer ones are cut to two, e.g.
        // "Zhang" gives "Zh". A null name leaves the avatar text as it was.
        if(name!=null){
            if(name.length()<2){
                mHolder.mail_user_img.setText(name);
            }else{
                mHolder.mail_user_img.setText(name.substring(0,2));
            }

        }
        // Passes this bind's position on. onPhoneClick is called with no null check.
        mHolder.call.setOnClickListener(v -> onPhoneClick.OnPhoneClick(v,position));


        return view;
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    public static class Mail{
        TextView mail_user_img;
        TextView mail_user_name;
        ImageView call;
        LinearLayout ll_info;
        TextView user_phone,ename,user_gr;
        RelativeLayout rl_info;

    }

}
