/*
 * Shows one level of an organization's contact directory and lets the user go down into sub-groups
 * and back up through a breadcrumb row. Each level is fetched through ContactsLmpl.get_mail_list
 * with a group id. The result comes back through the DataCallBack methods, which parse it and post
 * a Message to a Handler, and the handler rebuilds the list on its own thread. The flat list given
 * to ListAdapter holds, in order, a search hint string, one ItemBean that stands for the
 * breadcrumb row, then the groups, then the contacts, and the adapter picks each row's layout from
 * the element's runtime type. The breadcrumb is intentItemBeanList, shared by reference with
 * MItemAdapter: a group tap records the group in mOpening, which is added only when the next
 * successful response arrives, and a breadcrumb tap trims the list before it fetches again.
 */
package com.zennoren.ipark.phone.contacts;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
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

import uc.ListRow;

/**
 * The activity is its own DataCallBack, so every fetch it starts reports back to onReqSuccess or
 * onReqFailed here.
 */
public class ContactsOrganizationActivity extends PGACTIVITY implements DataCallBack<String> {
    private String TAG = "ContactsOrganizationActivity";
    @BindView(R.id.navigationBar)
    UINavigationBar navigationBar;
    @BindView(R.id.mRecycle)
    RecyclerView mRecycle;
    /**
     * One ContactsLmpl instance serves the fetches for every level shown by this activity.
     */
    ContactsLmpl contactsLmpl;
    /**
     * Points to this same object and is set in onCreate; the listeners inside ListAdapter pass it
     * as the callback for each fetch.
     */
    private DataCallBack<String> dataCallBack;

    /**
     * Root group id and name, read once from the launching intent; every rebuilt list uses them
     * for its breadcrumb marker item.
     */
    private String mGid;
    private String mName;
    /**
     * Rows for the adapter: search hint, breadcrumb marker, groups, then contacts. The same
     * instance is reused for every response.
     */
    private List<Object> mObjectList;
    /**
     * Breadcrumb path from the root at index 0 to the level now shown; MItemAdapter draws its
     * crumbs straight from this list.
     */
    private List<ItemBean> intentItemBeanList;
    /**
     * The sub-group whose fetch is under way; it joins the breadcrumb only when that fetch succeeds.
     */
    private ItemBean mOpening;

    /**
     * Message.what codes that the callbacks pass to handler; each one selects one branch of
     * handleMessage.
     */
    private static final int ERROR_CODE = 0x001;  //联网成功，数据有问题
    private static final int SUCCESS_CODE = 0x000;//联网成功，数据正确
    private static final int NETWORK_ERROR_CODE = 0x002;//联网失败

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contacts_organization_activity_layout);
        ButterKnife.bind(this);
        dataCallBack = this;
        contactsLmpl = new ContactsLmpl();
        // Both lists exist before the first fetch starts, because the success callback adds to
        // both.
        mObjectList = new ArrayList<>();
        intentItemBeanList = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Rows are separated by a vertical-list divider drawn with the contacts_item_lines
        // drawable.
        DividerItemDecoration dec = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dec.setDrawable(ContextCompat.getDrawable(this, R.drawable.contacts_item_lines));
        mRecycle.addItemDecoration(dec);
        mRecycle.setLayoutManager(layoutManager);

        // If either extra is missing, getStringExtra returns null and that null is used as the
        // root's id or name.
        mGid = getIntent().getStringExtra("gid");
        mName = getIntent().getStringExtra("name");

        // The root becomes crumb 0, and a tap on crumb 0 finishes the activity.
        ItemBean mIntemBean = new ItemBean();
        mIntemBean.setGid(mGid);
        mIntemBean.setName(mName);
        intentItemBeanList.add(mIntemBean);

        // Fetches the root level; the result arrives in onReqSuccess or onReqFailed.
        contactsLmpl.get_mail_list(this, "get_mail_list_new", mGid, "", this);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Set on every onStart; the string concatenation turns a null name into the text "null"
        // rather than throwing.
        navigationBar().title("" + mName);
    }

    @Override
    public void onReqSuccess(String tag, String result) {

        Log.e("onReqSuccess", "onReqSuccess  >>>>   " + result);
        //创建Gson
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory())
                .create();

        // Only the "contacts" tag is handled; a response with any other tag changes nothing.
        switch (tag) {
            case "contacts":
                ContactBean contactBean = gson.fromJson(result, ContactBean.class);
                // mOpening is read and cleared before the code check, so a refused response also
                // drops the pending group and the breadcrumb stays as it was.
                ItemBean opened = mOpening;
                mOpening = null;

                // Server code "0" means the data can be used; any other code sends the bean to the
                // handler, which shows its message as a toast.
                if (contactBean.getCode().equals("0")) {
                    // The same list instance is reused for every response and handed to the
                    // adapter, so it is emptied here and rebuilt; a refused request leaves it shown.
                    mObjectList.clear();
                    // The marker item's own fields are never read when binding; only its ItemBean
                    // type makes getItemViewType choose the breadcrumb row.
                    ItemBean itemBean = new ItemBean();
                    itemBean.setGid(mGid);
                    itemBean.setName(mName);
                    mObjectList.add("搜索联系人");
                    mObjectList.add(itemBean);
                    // Groups are added before contacts, so every group row appears above every
                    // contact row.
                    mObjectList.addAll(contactBean.getData().getGroup());
                    mObjectList.addAll(contactBean.getData().getList());
                    if (opened != null)
                        intentItemBeanList.add(opened);
                    //成功更新主UI
                    Message msg = new Message();
                    msg.what = SUCCESS_CODE;
                    msg.obj = mObjectList;
                    handler.sendMessage(msg);
                } else {
                    //联网成功，数据有问题
                    Message msg = new Message();
                    msg.what = ERROR_CODE;
                    msg.obj = contactBean;
                    handler.sendMessage(msg);
                }
                break;
        }
    }

    @Override
    public void onReqFailed(String errorMsg) {
        //联网失败
        mOpening = null;
        Message msg = new Message();
        msg.what = NETWORK_ERROR_CODE;
        msg.obj = errorMsg;
        handler.sendMessage(msg);
    }


    /**
     * The no-argument Handler binds to the looper of the thread that creates it; this field is set
     * up while the activity is constructed, which runs on the main thread.
     */
    @SuppressLint("HandlerLeak") private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ERROR_CODE:
                    //联网成功，数据不符合业务逻辑
                    ContactBean contactBean1 = (ContactBean) msg.obj;
                    Toast.makeText(ContactsOrganizationActivity.this, "" + contactBean1.getMsg(), Toast.LENGTH_SHORT).show();

                    break;
                case SUCCESS_CODE:
                    //联网成功数据正确
                    List<Object> mObj = (List<Object>) msg.obj;
                    Log.e("mObj", "mObj  " + mObj.size());

                    // A new adapter for each response, so the breadcrumb row is rebuilt from
                    // intentItemBeanList as it stands when the response arrives.
                    ListAdapter listAdapter = new ListAdapter(mObj);
                    mRecycle.setAdapter(listAdapter);
                    listAdapter.notifyDataSetChanged();
                    break;
                case NETWORK_ERROR_CODE:
                    //联网失败
                    Toast.makeText(ContactsOrganizationActivity.this, "" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };


    /**
     * Maps each element of the list to one of four row kinds by its runtime type. It keeps the
     * list by reference, not a copy.
     */
    private class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<Object> mDatas;
        /**
         * Values returned by getItemViewType and switched on in onCreateViewHolder.
         */
        private static final int TYPE_SEARCH_CONTACTS = 0;//搜索
        private static final int TYPE_GRIDVIEW = 1;//头部标题
        private static final int TYPE_ORGANIZATION_CONTACTS = 2;//部门分组
        private static final int TYPE_LIST_CONTACTS = 3;//单个联系人


        public ListAdapter(List<Object> mDatas) {
            this.mDatas = mDatas;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            RecyclerView.ViewHolder holder = null;
            // Each inflated row gets full width and content height, in place of the params from
            // inflation.
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            switch (viewType) {
                case TYPE_SEARCH_CONTACTS:
                    View view0 = getView(R.layout.item_search_layout, parent);
                    view0.setLayoutParams(lp);
                    holder = new SearchContactsHolder(view0);
                    break;
                case TYPE_GRIDVIEW:
                    View view1 = getView(R.layout.item_mtitletecycler_layout, parent);
                    view1.setLayoutParams(lp);
                    holder = new TitleContacttsHolder(view1);
                    break;
                case TYPE_ORGANIZATION_CONTACTS:
                    //部门
                    View view3 = getView(R.layout.item_organization, parent);
                    view3.setLayoutParams(lp);
                    holder = new OrganizationHolder(view3);
                    break;
                case TYPE_LIST_CONTACTS:
                    //单个联系人
                    View view4 = getView(R.layout.item_contacts_layout, parent);
                    view4.setLayoutParams(lp);
                    holder = new ContactsHolder(view4);
                    break;
            }

            // Stays null only for a view type outside 0 to 3, which getItemViewType never returns.
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            //搜索栏
            if (holder instanceof SearchContactsHolder) {

                SearchContactsHolder searchContactsHolder = (SearchContactsHolder) holder;
                Log.e("mDatas  ", "SearchContactsHolder " + mDatas.get(position));
                // The element at this position is the hint string, which becomes the row label;
                // tapping the row opens ContactSearchActivity.
                String hint = (String) mDatas.get(position);
                searchContactsHolder.search_title.setText(hint);
                searchContactsHolder.listrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        startActivity(new Intent(ContactsOrganizationActivity.this, ContactSearchActivity.class));
                    }
                });

            } else if (holder instanceof TitleContacttsHolder) {//标题
                TitleContacttsHolder titleContacttsHolder = (TitleContacttsHolder) holder;

                // A grid with one span in horizontal orientation lays the crumbs out as a single
                // row that scrolls sideways.
                GridLayoutManager mLayoutManager = new GridLayoutManager(ContactsOrganizationActivity.this, 1);
                mLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
                titleContacttsHolder.mTitleRecycler.setLayoutManager(mLayoutManager);

                // A new adapter is made on every bind, so the crumbs match intentItemBeanList at
                // the moment of binding.
                MItemAdapter mItemAdapter = new MItemAdapter(intentItemBeanList, ContactsOrganizationActivity.this);
                titleContacttsHolder.mTitleRecycler.setAdapter(mItemAdapter);
                mItemAdapter.notifyDataSetChanged();

                //标题的点击事件
                mItemAdapter.setOnItemClickListener(new MItemAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int postion) {
                        ItemBean itemBean = intentItemBeanList.get(postion);

                        // Crumb 0 is the root this activity was opened with, so tapping it leaves
                        // the activity.
                        if (postion == 0) {
                            finish();
                        } else {
                            // Tapping the last crumb, the level already shown, does nothing. For a
                            // middle crumb every later crumb is removed and then its group is
                            // fetched, with mOpening left unset so the success adds nothing.
                            // Example: crumbs [A, B, C, D], tap index 1, subList(2, 4) is cleared
                            // to leave [A, B], then B's gid is fetched.
                            if (postion != intentItemBeanList.size() - 1) {
                                if (intentItemBeanList.contains(intentItemBeanList.get(postion)))
                                    intentItemBeanList.subList(intentItemBeanList.indexOf(intentItemBeanList.get(postion)) + 1, intentItemBeanList.size()).clear();
                                contactsLmpl.get_mail_list(ContactsOrganizationActivity.this, "get_mail_list_new", itemBean.getGid(), "", dataCallBack);
                            }
                        }
                    }
                });

            } else if (holder instanceof OrganizationHolder) {
                //部门
                OrganizationHolder organizationHolder = (OrganizationHolder) holder;
                // The cast matches because getItemViewType gave this position the group type only
                // for an MGroup.
                ContactBean.MData.MGroup mGroup = (ContactBean.MData.MGroup) mDatas.get(position);
                organizationHolder.mOrigName.setText(mGroup.getName().toString());

                organizationHolder.mLLOrigization.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The sub-group joins the breadcrumb when its fetch succeeds, so the
                        // response shows it as the last crumb; a second tap meanwhile adds it once.
                        ItemBean itemBean = new ItemBean();
                        itemBean.setName(mGroup.getName());
                        itemBean.setGid(mGroup.getId());
                        mOpening = itemBean;

                        contactsLmpl.get_mail_list(ContactsOrganizationActivity.this, "get_mail_list_new", mGroup.getId(), "", dataCallBack);
                    }
                });

            } else if (holder instanceof ContactsHolder) {
                //个人联系人
                ContactsHolder contactsHolder = (ContactsHolder) holder;
                // Any element that is not a String, ItemBean or MGroup gets the contact type, so
                // it is cast to MList here.
                ContactBean.MData.MList list = (ContactBean.MData.MList) mDatas.get(position);

                String name = list.getName();
                String ename = list.getEname();
                String phone = list.getPhone();

                // This text is replaced just below by the ename check.
                contactsHolder.mTitleTv.setText(list.getEname());
                // A null or empty name shows placeholder text in mUsrImgTv, but that view is
                // hidden a few lines below in favour of the image.
                if (name == null || name.equals(""))
                    contactsHolder.mUsrImgTv.setText("暂无数据");
                else
                    contactsHolder.mUsrImgTv.setText(name);

                if (ename == null || ename.equals(""))
                    contactsHolder.mTitleTv.setText("暂无数据");
                else
                    contactsHolder.mTitleTv.setText(ename);

                // Example: name "A" and phone "100" give "A 100"; a null or empty phone gives "A
                // 无号码".
                if (phone != null && !phone.equals("")) {
                    contactsHolder.mPhoneTv.setText(name + " " + phone);
                } else {
                    contactsHolder.mPhoneTv.setText(name + " 无号码");
                }

                // The image view is always shown and the text avatar always hidden, whatever the
                // name.
                contactsHolder.mImg.setVisibility(View.VISIBLE);
                contactsHolder.mUsrImgTv.setVisibility(View.GONE);

                // The avatar URL is the configured domain with the head path appended. Glide shows
                // the avatar drawable while loading and when the load fails, and dontAnimate skips
                // the fade.
                final String mhead_img = CONFIG.get("domain") + list.getHead();
                Log.e("pri", "pri _2" + mhead_img);
                Glide.with(ContactsOrganizationActivity.this).load(mhead_img).placeholder(R.mipmap.avatar).error(R.mipmap.avatar).dontAnimate().into(contactsHolder.mImg);

                //拨打电话
                contactsHolder.mPhoneIconIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // An empty phone gives a toast instead of the confirmation dialog, whose
                        // title is the name and whose message is the number.
                        if (phone.equals("")) {
                            Toast.makeText(ContactsOrganizationActivity.this, "该用户目前无电话号码", Toast.LENGTH_SHORT).show();
                        } else {

                            new AlertDialog.Builder(ContactsOrganizationActivity.this)
                                    .setTitle(name).setMessage(phone)
                                    .setNegativeButton("取消", (dialog, which) -> {

                                    })
                                    .setPositiveButton("确定", (dialog, which) -> {
                                        // Only ActivityNotFoundException is caught here, when no
                                        // app handles the call intent; the user is told.
                                        try {
                                            callDirectly(phone);
                                        } catch (ActivityNotFoundException e) {
                                            Toast.makeText(ContactsOrganizationActivity.this, "无法拨打电话", Toast.LENGTH_SHORT).show();
                                        }
                                    }).show();

                        }
                    }

                });
            }
        }


        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The checks run in order String, ItemBean, MGroup, then everything else, so the
            // default of 0 never survives.
            Object entity = mDatas.get(position);
            int type = 0;
            if (entity instanceof String) {
                //  搜索栏
                Log.e("o", "o>>>>>  " + entity);
                type = TYPE_SEARCH_CONTACTS;
            } else if (entity instanceof ItemBean) {
                type = TYPE_GRIDVIEW;//标题
            } else if (entity instanceof ContactBean.MData.MGroup) {
                type = TYPE_ORGANIZATION_CONTACTS;//部门分组
            } else {
                type = TYPE_LIST_CONTACTS;
            }

            return type;
        }


        private class SearchContactsHolder extends RecyclerView.ViewHolder {
            TextView search_title;
            /**
             * listrow is the tappable search row; search_title shows the hint text.
             */
            ListRow listrow;

            public SearchContactsHolder(View itemView) {
                super(itemView);
                search_title = itemView.findViewById(R.id.search_title);
                listrow = itemView.findViewById(R.id.search_view);
            }
        }

        private class OrganizationHolder extends RecyclerView.ViewHolder {
            TextView mOrigName;
            LinearLayout mLLOrigization;

            public OrganizationHolder(View itemView) {
                super(itemView);
                mOrigName = itemView.findViewById(R.id.mOrigName);
                mLLOrigization = itemView.findViewById(R.id.mLLOrigization);
            }
        }

        private class ContactsHolder extends RecyclerView.ViewHolder {
            TextView mUsrImgTv, mPhoneTv, mTitleTv;
            ImageView mPhoneIconIv, mImg;

            public ContactsHolder(View itemView) {
                super(itemView);
                mUsrImgTv = itemView.findViewById(R.id.mUsrImgTv);
                mPhoneTv = itemView.findViewById(R.id.mPhoneTv);
                mTitleTv = itemView.findViewById(R.id.mTitleTv);
                mPhoneIconIv = itemView.findViewById(R.id.mPhoneIconIv);
                mImg = itemView.findViewById(R.id.mImg);
            }
        }


        private class TitleContacttsHolder extends RecyclerView.ViewHolder {
            RecyclerView mTitleRecycler;

            public TitleContacttsHolder(View itemView) {
                super(itemView);
                mTitleRecycler = itemView.findViewById(R.id.mTitleRecycler);
            }
        }

        /**
         * ACTION_CALL starts the call right away without opening the dialer, and needs the
         * CALL_PHONE permission granted at run time: without it the permission is asked for, and
         * the call goes out once it is granted.
         */
        @SuppressLint("MissingPermission")
        private void callDirectly(String mobile) {
            //直接拨打电话
            if (CallPermission.ask(ContactsOrganizationActivity.this, mobile)) return;
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + mobile);
            intent.setData(data);
            startActivity(intent);
        }

    }

    /**
     * With attachToRoot false the RecyclerView adds the view itself, while parent still supplies
     * layout params until onCreateViewHolder replaces them.
     */
    private View getView(int layout, ViewGroup parent) {
        View view = LayoutInflater.from(this).inflate(layout, parent, false);
        return view;
    }


}
