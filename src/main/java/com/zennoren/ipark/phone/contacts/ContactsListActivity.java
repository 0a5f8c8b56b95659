/*
 * Shows the home contacts screen and reloads it on every start by asking ContactsLmpl for the list
 * with group "0" and an empty key. On a "contacts" reply with code "0", onReqSuccess builds one
 * mixed list: a search-row string first, then the groups, then the people. It posts that list to
 * the handler, which sets a new ListAdapter on the main thread; errors and failures become toasts.
 * The adapter picks each row's view type from the runtime class of its element. Tapping the search
 * row opens ContactSearchActivity, tapping a group opens ContactsOrganizationActivity with its
 * name and id, and a person's phone icon confirms and then calls the number.
 */
package com.zennoren.ipark.phone.contacts;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zennoren.ipark.NullStringToEmptyAdapterFactory;
import com.zennoren.ipark.R;
import com.zennoren.ipark.phone.callback.DataCallBack;
import com.zennoren.ipark.phone.uc.CallPermission;
import com.zennoren.ipark.phone.uc.PGACTIVITY;
import com.zennoren.vipapps.CONFIG;

import ios.ui.UINavigationBar;

import java.util.ArrayList;
import java.util.List;

import uc.CircleImageView;
import uc.ListRow;

/**
 * 首页联系人
 */
public class ContactsListActivity extends PGACTIVITY implements DataCallBack<String> {
    public static final String TAG = "ContactsListActivity";
    @BindView(R.id.mRecycle)
    RecyclerView mRecycle;
    ContactsLmpl contactsLmpl;
    @BindView(R.id.navigationBar)
    UINavigationBar navigationBar;
    /**
     * These are the message.what values posted by the two callbacks and read by the handler.
     */
    private static final int SUCCESS_CODE = 0;
    private static final int ERROR_CODE = 1;
    private static final int NETWORK_ERROR_CODE = 2;
    /**
     * The list that the adapter shows; a new one is built on each successful load and handed to
     * the adapter as the same reference.
     */
    private List<Object> mObjectList;

    /**
     * Bound to the main looper because the activity is built on the main thread, so the adapter
     * and the toasts are set there.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SUCCESS_CODE:
                    // msg.obj is the mixed list built in onReqSuccess, so the cast matches what
                    // was posted.
                    List<Object> mObj = (List<Object>) msg.obj;
                    Log.e("mObj", "mObj  " + mObj.size());
                    // A new adapter per load replaces the old rows in full.
                    mRecycle.setAdapter(new ListAdapter(mObj));
                    break;

                case ERROR_CODE:
                    ContactBean contactBean = (ContactBean) msg.obj;
                    Toast.makeText(ContactsListActivity.this, "" + contactBean.getMsg(), Toast.LENGTH_SHORT).show();
                    break;

                case NETWORK_ERROR_CODE:
                    // msg.obj is the error string passed to onReqFailed.
                    Toast.makeText(ContactsListActivity.this, "" + msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contacts_list_activity_layout);
        ButterKnife.bind(this);
        contactsLmpl = new ContactsLmpl();
        // No adapter is set yet; the list stays empty until the first successful reply.
        mObjectList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        DividerItemDecoration dec = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dec.setDrawable(ContextCompat.getDrawable(this, R.drawable.contacts_item_lines));
        mRecycle.addItemDecoration(dec);
        mRecycle.setLayoutManager(layoutManager);
    }

    @Override
    protected void onStart() {
        super.onStart();
        navigationBar().title("联系人");
        // This runs on every start, so coming back from the search or group screen loads the list
        // again; the empty key is where the search screen puts its typed text.
        contactsLmpl.get_mail_list( ContactsListActivity.this, "get_mail_list_new", "0", "",this);
    }


    @Override
    public void onReqSuccess(String str, String data) {
        Log.e("onReqSuccess", "onReqSuccess  >>>>   " + data);
        // A new Gson with the project's adapter factory registered is built for each reply.
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create();
        // Only the "contacts" tag is acted on; any other tag leaves the screen as it is.
        switch (str) {
            case "contacts":
                ContactBean contactBean = gson.fromJson(data, ContactBean.class);
                // A code other than "0" shows the message carried in the same bean.
                if (contactBean.getCode().equals("0")) {
                    /*通讯录*/
                    // onStart reloads the list each time, so start from a fresh list
                    mObjectList = new ArrayList<>();
                    // The string must come first, because the adapter turns any String element
                    // into the search row; with 2 groups and 3 people the list holds 6 items,
                    // index 0 search, 1 and 2 groups, 3 to 5 people.
                    mObjectList.add("搜索联系人");
                    // Groups are added before people, which fixes the order they show in.
                    mObjectList.addAll(contactBean.getData().getGroup());
                    mObjectList.addAll(contactBean.getData().getList());
                    Message msg = new Message();
                    msg.what = SUCCESS_CODE;
                    msg.obj = mObjectList;
                    // The list goes through the handler so that the adapter is set on the main
                    // thread, whatever thread delivers this callback.
                    handler.sendMessage(msg);
                } else {
                    Message msg = new Message();
                    msg.what = ERROR_CODE;
                    msg.obj = contactBean;
                    handler.sendMessage(msg);
                }
                break;
        }
    }

    @Override
    public void onReqFailed(String errorMSG) {
        // Failures carry plain text and end as a toast; the current rows stay as they are.
        Message msg = new Message();
        msg.what = NETWORK_ERROR_CODE;
        msg.obj = errorMSG;
        handler.sendMessage(msg);
    }

    /**
     * Shows three row kinds from one list of Objects, with getItemViewType deciding each row's
     * kind from its element's class.
     */
    private class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * 搜索联系人
         */
        private static final int TYPE_SEARCH_CONTACTS = 0;
        /**
         * 组织架构
         */
        private static final int TYPE_ORGANIZATION_CONTACTS = 1;
        /**
         * 联系人
         */
        private static final int TYPE_LIST_CONTACTS = 2;
        /**
         * Holds the list passed in, not a copy, so it is the same list that onReqSuccess built.
         */
        private List<Object> mDatas;

        public ListAdapter(List<Object> datas) {

            this.mDatas = datas;

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row kind fills the list's width and wraps its content height.
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            // getItemViewType returns only the three cases below, so holder is always set before
            // it is returned.
            RecyclerView.ViewHolder holder = null;
            switch (viewType) {
                /**
                 * 搜索联系人
                 */
                case TYPE_SEARCH_CONTACTS:
                    // Builds the single search row from item_search_layout.
                    View view_sc = getView(R.layout.item_search_layout, parent);
                    view_sc.setLayoutParams(lp);
                    holder = new SearchContactsHolder(view_sc);
                    break;

                /**
                 * 组织架构
                 */
                case TYPE_ORGANIZATION_CONTACTS:
                    // Builds one row per group from item_organization.
                    View organization_view = getView(R.layout.item_organization, parent);
                    organization_view.setLayoutParams(lp);
                    holder = new OrganizationHolder(organization_view);
                    break;

                /**
                 * 联系人
                 */
                case TYPE_LIST_CONTACTS:
                    // Builds one row per person from item_contacts_layout.
                    View list_view = getView(R.layout.item_contacts_layout, parent);
                    list_view.setLayoutParams(lp);
                    holder = new ContactsHolder(list_view);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // Dispatch goes by holder class, which follows the view type chosen for the same
            // position.
            if (holder instanceof SearchContactsHolder) {

                SearchContactsHolder searchContactsHolder = (SearchContactsHolder) holder;
                // The element itself is the hint text, the 搜索联系人 string added in onReqSuccess.
                String hint = (String) mDatas.get(position);
                searchContactsHolder.search_title.setText(hint);
                // Tapping the row opens the search screen, which makes its own requests.
                searchContactsHolder.search_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ContactsListActivity.this, ContactSearchActivity.class);
                        startActivity(intent);
                    }
                });

            } else if (holder instanceof OrganizationHolder) {

                OrganizationHolder organizationHolder = (OrganizationHolder) holder;
                // The group is final so that the click listener can read its name and id.
                final ContactBean.MData.MGroup mGroup = (ContactBean.MData.MGroup) mDatas.get(position);
                Log.e("mContatct", "mContatct  >>>  " + mGroup.getName());
                organizationHolder.mOrigName.setText(mGroup.getName().toString());

                organizationHolder.mLLOrigization.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The group's name and id go as the extras "name" and "gid".
                        Intent intent = new Intent();
                        intent.setClass(ContactsListActivity.this, ContactsOrganizationActivity.class);
                        intent.putExtra("name", mGroup.getName());
                        intent.putExtra("gid", mGroup.getId());
                        startActivity(intent);
                    }
                });

            } else if (holder instanceof ContactsHolder) {

                ContactsHolder contactsHolder = (ContactsHolder) holder;
                // Any element that is neither a String nor a group reaches this branch and is cast
                // to a person entry.
                ContactBean.MData.MList list = (ContactBean.MData.MList) mDatas.get(position);
                final String name = list.getName();
                final String ename = list.getEname();
                final String phone = list.getPhone();
                String head = list.getHead();
                Log.e("head1111", "head " + head);
                contactsHolder.mTitleTv.setText(list.getEname());
                // mUsrImgTv gets the name, or 暂无数据 when the name is null or empty, but it is
                // hidden below, so the avatar image is what shows.
                if (name != null && !name.equals("")) {
                    contactsHolder.mUsrImgTv.setText(name);
                } else {
                    contactsHolder.mUsrImgTv.setText("暂无数据");
                }
                if (ename != null && !ename.equals("")) {
                    contactsHolder.mTitleTv.setText(ename);
                } else {
                    contactsHolder.mTitleTv.setText("暂无数据");
                }
                // A name of "Ann" with phone "5551234" reads "Ann 5551234"; without a phone the
                // name is followed by 无号码.
                if (phone != null && !phone.equals("")) {
                    contactsHolder.mPhoneTv.setText(name + " " + phone);
                } else {
                    contactsHolder.mPhoneTv.setText(list.getName() + " 无号码");
                }
                Log.e("head", "head ==--> " + head);
                // Both visibilities are set on every bind because holders are reused between rows.
                contactsHolder.mImg.setVisibility(View.VISIBLE);
                contactsHolder.mUsrImgTv.setVisibility(View.GONE);
                // The configured domain and the head path are joined as is, with nothing added
                // between them.
                String url = CONFIG.get("domain") + list.getHead();
                Log.e("pri", "pri _2" + url);
                // The load is tied to this activity, and the avatar drawable shows while loading
                // and on failure.
                Glide.with(ContactsListActivity.this).load(url).placeholder(R.mipmap.avatar).error(R.mipmap.avatar).dontAnimate().into(contactsHolder.mImg);

                contactsHolder.mPhoneIconIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty phone gives only a toast; otherwise a dialog titled with the
                        // name shows the number, and its cancel button just closes it.
                        if (phone.equals("")) {
                            Toast.makeText(ContactsListActivity.this, "该用户目前无电话号码", Toast.LENGTH_SHORT).show();
                        } else {
                            new android.app.AlertDialog.Builder(ContactsListActivity.this).setTitle(name)
                                    .setMessage(phone)
                                    .setNegativeButton("取消", (dialog, which) -> {
                                    })
                                    .setPositiveButton("确定", (dialog, which) -> {
                                        try {
                                            // The call is placed only after the user confirms. A
                                            // missing handler for ACTION_CALL is caught and told.
                                            callDirectly(phone);
                                        } catch (ActivityNotFoundException e) {
                                            Toast.makeText(ContactsListActivity.this, "无法拨打电话", Toast.LENGTH_SHORT).show();
                                        }
                                    })
                                    .show();
                        }
                    }
                });

            }

        }

        @Override
        public int getItemCount() {
            // The size is logged each time RecyclerView asks for the count.
            Log.e("mDatas.size", "mDatas.size   " + mDatas.size());
            return mDatas.size();
        }

        @Override
        public int getItemViewType(int position) {

            // A String gives the search row and an MGroup gives a group row; everything else is
            // treated as a person.
            Object o = mDatas.get(position);

            if (o instanceof String) {
                return TYPE_SEARCH_CONTACTS;
            } else if (o instanceof ContactBean.MData.MGroup) {
                return TYPE_ORGANIZATION_CONTACTS;
            } else {
                return TYPE_LIST_CONTACTS;
            }
        }
    }

    /**
     * Inflates without attaching, because RecyclerView adds the view; callers then set their own
     * layout params.
     */
    private View getView(int layoutId, ViewGroup parent) {
        View view = LayoutInflater.from(this).inflate(layoutId, parent, false);
        return view;
    }


    /**
     * Person row views, looked up once per inflated view; the avatar is a CircleImageView here.
     */
    private class ContactsHolder extends RecyclerView.ViewHolder {

        TextView mUsrImgTv;
        TextView mPhoneTv;
        TextView mTitleTv;
        CircleImageView mImg;
        ImageView mPhoneIconIv;

        public ContactsHolder(View itemView) {
            super(itemView);
            mUsrImgTv = itemView.findViewById(R.id.mUsrImgTv);
            mPhoneTv = itemView.findViewById(R.id.mPhoneTv);
            mTitleTv = itemView.findViewById(R.id.mTitleTv);
            mImg = itemView.findViewById(R.id.mImg);
            mPhoneIconIv = itemView.findViewById(R.id.mPhoneIconIv);
        }
    }

    /**
     * Holds the hint text and the clickable row of the search item.
     */
    private class SearchContactsHolder extends RecyclerView.ViewHolder {

        TextView search_title;
        ListRow search_view;

        public SearchContactsHolder(View itemView) {
            super(itemView);

            search_title = itemView.findViewById(R.id.search_title);
            search_view = itemView.findViewById(R.id.search_view);

        }
    }

    /**
     * Holds the group name text and the layout that takes the tap.
     */
    private class OrganizationHolder extends RecyclerView.ViewHolder {

        TextView mOrigName;
        LinearLayout mLLOrigization;

        public OrganizationHolder(View itemView) {
            super(itemView);
            mOrigName = itemView.findViewById(R.id.mOrigName);
            mLLOrigization = itemView.findViewById(R.id.mLLOrigization);
        }
    }

    /**
     * 跳转到系统拨号应用拨打电话
     *
     * @param mobile 号码
     */
    @SuppressLint("MissingPermission")
    private void callDirectly(String mobile) {
        // ACTION_CALL starts the call immediately and needs the CALL_PHONE permission at run time:
        // without it the permission is asked for, and the call goes out once it is granted.
        if (CallPermission.ask(this, mobile)) return;
        Intent intent = new Intent(Intent.ACTION_CALL);
        // The number follows the tel: scheme as is, so "5551234" becomes tel:5551234.
        Uri data = Uri.parse("tel:" + mobile);
        intent.setData(data);
        startActivity(intent);

    }
}
