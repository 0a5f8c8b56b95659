/*
 * Lets the user type a query and shows the matching contacts. Submitting from the keyboard or the
 * button runs onQueryTextSubmit, which sends the text as key through ContactsLmpl with this
 * activity as the callback. onReqSuccess parses the "contacts" response with Gson and posts either
 * the result or the server's message to the handler; onReqFailed posts the error text. The handler
 * runs on the main looper and either sets a new ListAdapter or shows a toast. In each row, tapping
 * the phone icon asks for confirmation and then calls the number through callDirectly.
 */
package com.zennoren.ipark.phone.contacts;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

import java.util.List;

/**
 * 搜索联系人
 */
public class ContactSearchActivity extends PGACTIVITY implements DataCallBack<String> {
    /**
     * The views are filled in by ButterKnife.bind in onCreate, so they are null until that call
     * has run.
     */
    @BindView(R.id.mSearchView)
    SearchView mSearchView;
    @BindView(R.id.mSearchBtn)
    Button mSearchBtn;
    @BindView(R.id.mRecyclerview)
    RecyclerView mRecyclerview;

    @BindView(R.id.navigationBar)
    UINavigationBar navigationBar;
    /**
     * These are the message.what values that onReqSuccess and onReqFailed post and that the
     * handler switches on.
     */
    private static final int SUCCESS_CODE = 0;
    private static final int ERROR_CODE = 1;
    private static final int NETWORK_ERROR_CODE = 2;
    /**
     * Holds this activity, so the request's callback lands back in onReqSuccess or onReqFailed
     * below.
     */
    DataCallBack<String> dataCallBack;
    ContactsLmpl contactsLmpl;
    List<ContactBean.MData.MList> mList;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so handleMessage can touch views.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // A new adapter replaces the old one, so each search shows only the latest result
                // list, and getData().getList() becomes the adapter's list as is.
                case SUCCESS_CODE:
                    ContactBean contactBean = (ContactBean) msg.obj;
                    mRecyclerview.setAdapter(new ListAdapter(ContactSearchActivity.this, contactBean.getData().getList()));
                    break;

                // The same bean is reused to show the server's own message text after a non-"0"
                // code.
                case ERROR_CODE:
                    contactBean = (ContactBean) msg.obj;
                    Toast.makeText(ContactSearchActivity.this, "" + contactBean.getMsg(), Toast.LENGTH_SHORT).show();
                    break;

                // msg.obj holds the error string from onReqFailed; concatenating it with "" turns
                // it into text for the toast.
                case NETWORK_ERROR_CODE:
                    Toast.makeText(ContactSearchActivity.this, "" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_search_activity_layout);
        // The binding must run before any bound view is used below.
        ButterKnife.bind(this);

        contactsLmpl = new ContactsLmpl();
        dataCallBack = this;

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The vertical divider is drawn from the contacts_item_lines drawable between rows.
        DividerItemDecoration dec = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dec.setDrawable(ContextCompat.getDrawable(this, R.drawable.contacts_item_lines));
        mRecyclerview.addItemDecoration(dec);
        mRecyclerview.setLayoutManager(layoutManager);
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // TextUtils.isEmpty is true for null and for "", so only those skip the request; a
                // query made of spaces is still sent.
                if (TextUtils.isEmpty(query)) {
                    Toast.makeText(ContactSearchActivity.this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                } else {
                    // The method name is get_mail_list_new and the group id is "0", and the typed
                    // text goes in as the key; the reply comes back tagged "contacts".
                    contactsLmpl.get_mail_list(ContactSearchActivity.this, "get_mail_list_new", "0", query, dataCallBack);
                }
                // Focus leaves the search field after every submit, whether or not a request was
                // sent.
                mSearchView.clearFocus();
                // Returning true tells SearchView that the listener handled the submit, so it
                // skips its default search action.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves text changes to SearchView's default handling, so nothing
                // is requested while typing.
                return false;
            }
        });
    }
    @Override
    protected void onStart() {
        super.onStart();
        // The title is set again on each start.
        navigationBar.title("搜索");
    }

    @OnClick(R.id.mSearchBtn)
    public void onViewClicked() {
        // Passing the current text with submit=true makes SearchView call onQueryTextSubmit, so
        // the button and the keyboard share one path, including the empty-text check.
        mSearchView.setQuery(mSearchView.getQuery(), true);
    }


    @Override
    public void onReqSuccess(String str, String data) {
        Log.e("contacts", "contacts  >>>====" + data);
        // A new Gson with the project's adapter factory registered is built for each response.
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create();
        // Only the "contacts" tag is handled; a response with any other tag is ignored.
        switch (str) {
            case "contacts":
                ContactBean contactBean = gson.fromJson(data, ContactBean.class);
                // The code is compared as a string: "0" shows the list, and any other code shows
                // the message carried in the same bean.
                if (contactBean.getCode().equals("0")) {
                    // No view is touched here; the bean goes through the handler, so the adapter
                    // is set on the main thread whatever thread delivers this callback.
                    Message msg = new Message();
                    msg.what = SUCCESS_CODE;
                    msg.obj = contactBean;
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
        // Network failures travel the same handler route as server errors, but they carry plain
        // text instead of a bean.
        Message msg = new Message();
        msg.what = NETWORK_ERROR_CODE;
        msg.obj = errorMSG;
        handler.sendMessage(msg);
    }

    /**
     * Binds one contact row per entry of the list that was handed in, using item_contacts_layout
     * for every row.
     */
    class ListAdapter extends RecyclerView.Adapter<ListAdapter.MHolder> {
        List<ContactBean.MData.MList> list;
        LayoutInflater layoutInflater;
        Context context;

        public ListAdapter(Context context, List<ContactBean.MData.MList> list) {
            this.context = context;
            this.list = list;
            layoutInflater = LayoutInflater.from(context);
        }

        @NonNull
        @Override
        public MHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row fills the list's width and is only as tall as its content.
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            // attachToRoot is false because RecyclerView adds the row to the parent itself.
            View view = layoutInflater.inflate(R.layout.item_contacts_layout, parent, false);
            view.setLayoutParams(lp);
            MHolder mHolder = new MHolder(view);
            return mHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull MHolder holder, final int position) {
            // The row's fields are read once and kept final so that the click listener below can
            // use them.
            ContactBean.MData.MList mList = list.get(position);
            final String name = mList.getName();
            final String ename = mList.getEname();
            final String phone = mList.getPhone();
            String head = mList.getHead();

            holder.mTitleTv.setText(mList.getEname());
            // mUsrImgTv gets the name, or 暂无数据 when the name is null or empty, but it is hidden a
            // few lines below, so the avatar image is what the row shows.
            if (name != null && !name.equals("")) {
                holder.mUsrImgTv.setText(name);
            } else {
                holder.mUsrImgTv.setText("暂无数据");
            }
            // The title shows the ename, or 暂无数据 when it is null or empty.
            if (ename != null && !ename.equals("")) {
                holder.mTitleTv.setText(ename);
            } else {
                holder.mTitleTv.setText("暂无数据");
            }
            if (phone != null && !phone.equals("")) {
                // A name of "Ann" with phone "5551234" reads "Ann 5551234"; without a phone the
                // line reads the name followed by 无号码.
                holder.mPhoneTv.setText(name + " " + phone);
            } else {
                holder.mPhoneTv.setText(name + " 无号码");
            }

            // Both visibilities are set on every bind because holders are reused between rows.
            holder.mImg.setVisibility(View.VISIBLE);
            holder.mUsrImgTv.setVisibility(View.GONE);
            // The URL is the configured domain followed by the head path, joined as is with
            // nothing added between them.
            String url = CONFIG.get("domain") + mList.getHead();
            Log.e("pri", "pri _2" + url);
            // Glide ties the load to this activity, shows the avatar drawable while loading and on
            // failure, and skips the fade so that recycled rows switch images at once.
            Glide.with(ContactSearchActivity.this).load(url).placeholder(R.mipmap.avatar).error(R.mipmap.avatar).dontAnimate().into(holder.mImg);

            // A new listener is set on each bind, so a reused holder always calls the number of
            // the row it is showing now.
            holder.mPhoneIconIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty phone only shows a toast; otherwise a dialog shows the name as the
                    // title and the number as the message, and its cancel button just closes it.
                    if (phone.equals("")) {
                        Toast.makeText(ContactSearchActivity.this, "该用户目前无电话号码", Toast.LENGTH_SHORT).show();
                    } else {
                        new android.app.AlertDialog.Builder(ContactSearchActivity.this).setTitle(name)
                                .setMessage(phone)
                                .setNegativeButton("取消", (dialog, which) -> {
                                })
                                .setPositiveButton("确定", (dialog, which) -> {
                                    try {
                                        // The call is placed only after the user confirms.
                                        // ActivityNotFoundException is caught and told when no app
                                        // handles ACTION_CALL.
                                        callDirectly(phone);
                                    } catch (ActivityNotFoundException e) {
                                        Toast.makeText(ContactSearchActivity.this, "无法拨打电话", Toast.LENGTH_SHORT).show();
                                    }
                                })
                                .show();
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            // The row count is the size of the list passed to the constructor.
            return list.size();
        }

        /**
         * Each view lookup happens once per inflated row rather than on every bind.
         */
        class MHolder extends RecyclerView.ViewHolder {
            TextView mUsrImgTv;
            TextView mPhoneTv;
            TextView mTitleTv;
            ImageView mPhoneIconIv;
            ImageView mImg;

            public MHolder(View itemView) {
                super(itemView);
                mUsrImgTv = itemView.findViewById(R.id.mUsrImgTv);
                mPhoneTv = itemView.findViewById(R.id.mPhoneTv);
                mTitleTv = itemView.findViewById(R.id.mTitleTv);
                mPhoneIconIv = itemView.findViewById(R.id.mPhoneIconIv);
                mImg = itemView.findViewById(R.id.mImg);
            }
        }

    }

    /**
     * 跳转到系统拨号应用拨打电话
     *
     * @param mobile 号码
     */
    @SuppressLint("MissingPermission")
    private void callDirectly(String mobile) {
        // ACTION_CALL starts the call at once, unlike ACTION_DIAL, and needs the CALL_PHONE
        // permission at run time: without it the permission is asked for, and the call goes out
        // once it is granted.
        if (CallPermission.ask(this, mobile)) return;
        Intent intent = new Intent(Intent.ACTION_CALL);
        // The number is put straight after the tel: scheme, so "5551234" becomes tel:5551234.
        Uri data = Uri.parse("tel:" + mobile);
        intent.setData(data);
        startActivity(intent);

    }
}
