/*
 * Adapts a list of InfoBean contacts to the same expandable row layout, with one shared
 * currentItem index that marks the single open row. Each bind stores the row's position in the
 * header and call-icon tags and sets detail visibility from currentItem. It fills the text, using
 * placeholders for a missing phone or group, and turns off the ListRow bitmap. The header listener
 * toggles currentItem and calls notifyDataSetChanged, which rebinds every visible row. The call
 * listener hands its position to the OnPhoneClick set through setOnPhoneClick.
 */
package com.zennoren.ipark.phone.adapter;

import android.content.Context;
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

import uc.ListRow;

/**
 * Contact rows like Mail_List_Adapter's; click handlers read the position from view tags at click
 * time.
 */
public class MyListViewAdapter extends BaseAdapter {
    private Context mContext;
    private List<InfoBean>infoBeanList;
    /**
     * -1 means no row is open; any other value is the list position whose ll_info is visible.
     */
    private int currentItem=-1;

    /**
     * Typed with Mail_List_Adapter's interface, so one listener implementation serves both
     * adapters.
     */
    private Mail_List_Adapter.OnPhoneClick onPhoneClick;

    public Mail_List_Adapter.OnPhoneClick getOnPhoneClick() {
        return onPhoneClick;
    }

    public void setOnPhoneClick(Mail_List_Adapter.OnPhoneClick onPhoneClick) {
        this.onPhoneClick = onPhoneClick;
    }


    public MyListViewAdapter(Context mContext, List<InfoBean> infoBeanList) {
        this.mContext = mContext;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        Mail mHolder;
        if(convertView==null){
            mHolder=new Mail();
            // View.inflate with a null root leaves the root's layout parameters unresolved until
            // the ListView adds the row.
            convertView = View.inflate(mContext, R.layout.item_mail_list_activity, null);
            mHolder.mail_user_img = convertView.findViewById(R.id.mail_user_img);
            mHolder.mail_user_name = convertView.findViewById(R.id.mail_user_name);
            mHolder.call = convertView.findViewById(R.id.call);
            mHolder.ll_info = convertView.findViewById(R.id.ll_info);
            mHolder.user_phone = convertView.findViewById(R.id.user_phone);
            mHolder.user_gr=convertView.findViewById(R.id.user_gr);

            mHolder.ename=convertView.findViewById(R.id.mail_user_content);
            mHolder.layout=convertView.findViewById(R.id.layout);

            mHolder.rl_info=convertView.findViewById(R.id.rl_info);

            convertView.setTag(mHolder);  //找到一个控件就setTag一次.

        }else{
            mHolder=(Mail)convertView.getTag(); //复用之前就用getTag
        }
        // Recycled rows must carry the current position for the click handlers
        mHolder.rl_info.setTag(position);
        mHolder.call.setTag(position);
        // Set on every bind because a recycled row may arrive still expanded from its previous
        // position.
        if (currentItem == position) {

            mHolder.ll_info.setVisibility(View.VISIBLE);
        }else {
            mHolder.ll_info.setVisibility(View.GONE);
        }

        mHolder.rl_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the Integer set during the latest bind and is unboxed here. If row
                // 3 is open, tapping it again gives currentItem -1, while tapping row 5 instead
                // gives 5.
                int  pos= (int) v.getTag();
                if(pos==currentItem){
                    currentItem=-1;
                }else{
                    currentItem=pos;
                }

                // Rebinding all visible rows is what closes the row that was open before.
                notifyDataSetChanged();
            }
        });


        mHolder.mail_user_name.setText(infoBeanList.get(position).getName());
        mHolder.ename.setText(infoBeanList.get(position).getEname());
        String name=infoBeanList.get(position).getName();

        // An empty or one-character name is shown whole. Longer names show their first two
        // characters, e.g. "ABCD" gives "AB".
        if(name!=null){
            if(name.length()<2){
                mHolder.mail_user_img.setText(name);
            }else{
                mHolder.mail_user_img.setText(name.substring(0,2));
            }
        }

       // A null or empty phone shows placeholder text instead.
       if(infoBeanList.get(position).getPhone()!=null&&!infoBeanList.get(position).getPhone().equals(""))
            mHolder.user_phone.setText(infoBeanList.get(position).getPhone());

       else
            mHolder.user_phone.setText("暂无号码");



        // The group name follows the same rule, with its own placeholder text.
        if(infoBeanList.get(position).getGr_name()!=null&&!infoBeanList.get(position).getGr_name().equals("")){
            mHolder.user_gr.setText(infoBeanList.get(position).getGr_name());

        }else{

            mHolder.user_gr.setText("暂无相关信息");
        }




        // The same view is also held in mHolder.layout. setShowbitmap(false) runs on every bind,
        // including on recycled rows.
        ListRow action= convertView.findViewById(R.id.layout);
        action.setShowbitmap(false);

        mHolder.call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes on the position tagged at the latest bind. onPhoneClick is called with no
                // null check, so it has to be set before the first tap.
                int pos= (int) v.getTag();
                onPhoneClick.OnPhoneClick(v,pos);
            }
        });



        return convertView;
    }
    /**
     * Caches the row's child views, including the ListRow, so lookups happen only when a row is
     * first inflated.
     */
    class Mail{
        TextView mail_user_img;
        TextView mail_user_name;
        ImageView call;
        LinearLayout ll_info;
        TextView user_phone,ename,user_gr;
        RelativeLayout rl_info;
        ListRow layout;
    }

    public interface OnPhoneClick{
        void OnPhoneClick(View v, int position);
    }
}
