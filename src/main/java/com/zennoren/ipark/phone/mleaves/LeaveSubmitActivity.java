/*
 * Collects a leave request that arrives through the Intent, loads the approval strategy, the
 * department tree and the user's group admins, and lets the user build a list of approvers before
 * submitting. Each network reply arrives in onReqSuccess or onReqFailed. There it is parsed with
 * one shared Gson and forwarded as a Message to the handler, which updates the views. newList is
 * the shared approver list: strategy approvers enter with status "0" and cannot be removed, while
 * approvers added through the footer pickers enter with status "1" and get a delete button. The
 * "提交" navigation button turns newList into three parallel JSON arrays and sends them with the
 * form fields through add_leaves. A success reply closes the screen with result code BACK.
 */
package com.zennoren.ipark.phone.mleaves;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zennoren.ipark.NullStringToEmptyAdapterFactory;
import com.zennoren.ipark.R;
import com.zennoren.ipark.phone.bean.AuditBean;
import com.zennoren.ipark.phone.bean.GroupInfoBean;
import com.zennoren.ipark.phone.bean.LeavesResultBean;
import com.zennoren.ipark.phone.bean.LeavesStrateInfo;
import com.zennoren.ipark.phone.bean.MGroupAdminBean;
import com.zennoren.ipark.phone.callback.DataCallBack;
import com.zennoren.ipark.phone.uc.PGACTIVITY;
import com.zennoren.vipapps.CALLBACK;

import ios.ui.AutoTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own DataCallBack, so this instance is the callback handed to every LevelMPL
 * request; it is also the click listener for the header and footer views, and onClick tells them
 * apart by id.
 */
public class LeaveSubmitActivity extends PGACTIVITY implements DataCallBack<String>, View.OnClickListener {

    /**
     * Message.what codes that onReqSuccess and onReqFailed use to tell the handler what msg.obj
     * holds; the values only need to differ from each other.
     */
    private static final int GROUP_INFOBEAN = 1006;
    private static final int NETWORK_ERROR_CODE = 1008;
    private static final int RESULT_CODE = 1003;
    private static final int RESULT_CODE_LEAVES = 1004;
    private static final int RESULT_CODE_LEVES_FAILT = 1007;
    private static final int UPDATE_MYGROUP_ADMINS = 1005;

    /**
     * Set by LeaveSubmitActivity_ViewBinding when ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.mListView)
    ListView mListView;
    /**
     * Form values copied from the Intent in init and sent as they are by the submit button; an
     * extra that is absent stays null.
     */
    private String leavemsg;
    private String type;
    private String stime;
    private String etime;
    private String leaveTime;
    private String specify_user;
    private String type_item;
    /**
     * Approvers as parsed from the strategy reply; onReqSuccess copies each one into newList.
     */
    private List<AuditBean> list;
    private DataCallBack<String> dataCallBack;
    /**
     * Approvers in display order, shown by ListAdapter and submitted; status "0" marks strategy
     * approvers and "1" marks approvers the user added.
     */
    private List<AuditBean> newList;
    /**
     * Departments from the group_tree reply, in picker order; each entry carries its own member
     * list.
     */
    private List<GroupInfoBean.Data> groupList;
    private Intent mIntent;
    private LinearLayout mll_header;
    private View headerview;
    private View footview;
    private AutoTextView mGroupTreeTv;
    private AutoTextView mGroupPersonTv;
    private ListAdapter listAdapter;
    /**
     * Members of the department last confirmed in show_mGroups; it is cleared and refilled on each
     * choice of department.
     */
    private List<GroupInfoBean.Data.MGroupList> mGroupListList;
    private LevelMPL levelMPL;
    private Gson gson;
    private AutoTextView mSelfGroupPersonTv;
    /**
     * Candidates for the header approver picker, appended from the mygroup_admins reply.
     */
    private List<MGroupAdminBean.Data> groupadminlist;
    /**
     * Id of the header approver, sent to add_leaves as its own argument; it is set to "" when ben
     * is "0".
     */
    private String mGroupadminId;
    /**
     * Item id from the "itemid" extra; the submit button replaces null with "".
     */
    private String id;
    private TextView mSubmitTv;
    /**
     * Ids of the member and the department picked in the footer; addPerson stores them in the new
     * AuditBean.
     */
    private String groupItemID;
    private String groupID;
    private String personName;
    /**
     * Value from the strategy reply: "1" shows the header approver row and "0" hides it; any other
     * value leaves the row as it was inflated.
     */
    private String ben;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case RESULT_CODE:
                    //初始化数据
                    listAdapter = new ListAdapter();
                    mListView.setAdapter(listAdapter);
                    ben = (String) msg.obj;
                    Log.e("ben", "ben   sub" + ben);
                    // Only the exact strings "0" and "1" change the header; for example, "2"
                    // leaves its visibility unchanged.
                    if (ben.equals("0")) {
                        mll_header.setVisibility(View.GONE);
                    } else if (ben.equals("1")) {
                        mll_header.setVisibility(View.VISIBLE);
                    }
                    break;
                case RESULT_CODE_LEAVES:
                    LeavesResultBean leavesResultBean = (LeavesResultBean) msg.obj;
                    Toast.makeText(LeaveSubmitActivity.this, leavesResultBean.getMessage(), Toast.LENGTH_SHORT).show();
                    // Result code BACK tells the calling screen that the submission succeeded, and
                    // this screen then closes.
                    setResult(LeaveAddActivity.BACK, new Intent(LeaveSubmitActivity.this, LeaveAddActivity.class));
                    finish();
                    break;
                case UPDATE_MYGROUP_ADMINS:
                    MGroupAdminBean mGroupAdminBean = (MGroupAdminBean) msg.obj;
                    // Entries are appended to the list that init created empty, not used to
                    // replace it.
                    groupadminlist.addAll(mGroupAdminBean.getData());
                    // Requests are answered in the order made, so the strategy has arrived. If it
                    // gave no ben, no default approver is chosen.
                    if (!TextUtils.isEmpty(ben)) {

                        if (ben.equals("1")) {
                            if (groupadminlist.size() > 0) {
                                // With ben "1", the first admin becomes the default approver; for
                                // example, admins [A, B] preselect A, and show_mGroup_Admins can
                                // change the choice later.
                                mGroupadminId = groupadminlist.get(0).getId();
                                mSelfGroupPersonTv.setText(groupadminlist.get(0).getName());
                            }
                        } else if (ben.equals("0")) {
                            mll_header.setVisibility(View.GONE);
                            mGroupadminId = "";
                        }
                    }
                    break;
                case GROUP_INFOBEAN:
                    GroupInfoBean groupInfoBean = (GroupInfoBean) msg.obj;
                    groupList.addAll(groupInfoBean.getData());
                    // The prompt texts appear only when at least one department arrived; otherwise
                    // the member text keeps its inflated value.
                    if (groupList.size() > 0) {
                        mGroupTreeTv.setText("请选择部门");
                        mGroupPersonTv.setText("请选择人员");
                    } else {
                        mGroupTreeTv.setText("无部门数据");
                    }
                    break;
                case RESULT_CODE_LEVES_FAILT:
                    // The screen stays open after a failed submit, so the user can change the list
                    // and submit again.
                    Toast.makeText(LeaveSubmitActivity.this, ((LeavesResultBean) msg.obj).getMessage(), Toast.LENGTH_SHORT).show();
                    break;
                case NETWORK_ERROR_CODE:
                    // msg.obj here is the error text passed to onReqFailed.
                    Toast.makeText(LeaveSubmitActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leave_submit_activity_layout);
        // Must come after setContentView so that R.id.mListView exists, and before init, which
        // adds the header and footer to mListView.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        navigationBar().title("信息完善");
        // The button is set each time the activity starts; its callback ignores isError and result
        // and always submits the current newList.
        navigationBar().rightNavButton("提交", new CALLBACK() {
            @Override
            public void run(boolean isError, Object result) {
                Log.e("点击事件", "执行");
                List<String> adminids = new ArrayList<>();
                List<String> groupids = new ArrayList<>();
                List<String> candels = new ArrayList<>();
                // The three lists are filled in the same loop, so index k of each refers to the
                // same approver; for example, two approvers give adminids ["a1","a2"], candels
                // ["0","1"] and groupids ["g1","g2"].
                for (int i = 0; i < newList.size(); i++) {
                    String adminid = newList.get(i).getAdminid();
                    String _status = newList.get(i).getStatus();
                    String _groupid = newList.get(i).getGroupid();
                    adminids.add(adminid);
                    groupids.add(_groupid);
                    candels.add(_status);
                }
                String adminidstr = gson.toJson(adminids);//审核人
                String statusstr = gson.toJson(candels);//是否可删除
                String groupidstr = gson.toJson(groupids);//部门id


                Log.e("leavemsg", "leavemsg " + leavemsg);
                Log.e("leavemsg", "type " + type);
                Log.e("leavemsg", "stime " + stime);
                Log.e("leavemsg", "etime " + etime);
                Log.e("leavemsg", "leaveTime " + leaveTime);
                Log.e("leavemsg", "specify_user " + specify_user);
                Log.e("leavemsg", "groupID " + groupID);
                Log.e("leavemsg", "adminidstr " + adminidstr);
                Log.e("leavemsg", "statusstr " + statusstr);
                Log.e("leavemsg", "groupidstr " + groupidstr);
                if (id == null) {
                    id = "";
                }
                // The reply comes back through dataCallBack, which is this activity, into
                // onReqSuccess or onReqFailed.
                levelMPL.add_leaves(LeaveSubmitActivity.this, "add_leaves", leavemsg, type, stime, etime, leaveTime, specify_user, mGroupadminId, adminidstr, statusstr, groupidstr, id, dataCallBack);
            }
        });

    }

    /**
     * Reads the Intent, starts the three loads, then attaches the list's header and footer and
     * wires their click targets; it uses mListView, so it must run after ButterKnife.bind.
     */
    public void init() {
        mIntent = getIntent();
        type = mIntent.getStringExtra("type");
        type_item = mIntent.getStringExtra("type_item");
        // The "id" extra is the chosen strategy's id, later sent as specify_user. The item id comes
        // from "itemid".
        specify_user = mIntent.getStringExtra("id");
        stime = mIntent.getStringExtra("stime");
        etime = mIntent.getStringExtra("etime");
        leaveTime = mIntent.getStringExtra("leaveTime");
        leavemsg = mIntent.getStringExtra("leavemsg");
        id = mIntent.getStringExtra("itemid");
        levelMPL = new LevelMPL();
        // One parser serves every reply and also builds the JSON arrays that the submit button
        // sends.
        gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create();

        //获取策略数据
        levelMPL.get_leaves_strate_info(this, "get_leaves_strate_info", specify_user, this);

        //获取部门
        levelMPL.get_group_tree(this, "get_group_tree", this);
        //获取指定部门审批人
        levelMPL.get_mygroup_admins(this, "get_mygroup_admins", this);

        list = new ArrayList<>();
        newList = new ArrayList<>();
        groupadminlist = new ArrayList<>();
        groupList = new ArrayList<>();
        mGroupListList = new ArrayList<>();
        dataCallBack = this;

        headerview = View.inflate(this, R.layout.submit_header_view, null);
        footview = View.inflate(this, R.layout.submit_foot_view, null);

        // Added here, before the handler calls setAdapter; on older Android, ListView rejects
        // addHeaderView once an adapter is set.
        mListView.addHeaderView(headerview);
        mListView.addFooterView(footview);
        mListView.setDivider(null);

        // The header holds the group admin row; the footer holds the department and member pickers
        // and the add button.
        mSelfGroupPersonTv = headerview.findViewById(R.id.mSelfGroupPersonTv);
        mll_header = headerview.findViewById(R.id.mll_header);

        mGroupTreeTv = footview.findViewById(R.id.mGroupTreeTv);
        mGroupPersonTv = footview.findViewById(R.id.mGroupPersonTv);

        mSelfGroupPersonTv.setOnClickListener(this);
        mGroupTreeTv.setOnClickListener(this);
        mGroupPersonTv.setOnClickListener(this);
        //添加
        mSubmitTv = footview.findViewById(R.id.mSubmitTv);
        mSubmitTv.setOnClickListener(this);
    }

    //添加审批人
    public void addPerson() {
        Log.e("MXID", "groupID  " + groupID);
        Log.e("MXID", "groupItemID  " + groupItemID);
        if (groupList != null && groupList.size() > 0 && mGroupListList != null && mGroupListList.size() > 0) {
            //创建bean
            AuditBean auditBean = new AuditBean();
            auditBean.setAdminid(groupItemID);
            auditBean.setGroupid(groupID);
            auditBean.setAdminname(mGroupPersonTv.getText().toString());
            auditBean.setStatus("1");
            newList.add(auditBean);
            listAdapter.notifyDataSetChanged();
        } else {
            Toast.makeText(this, "请选择部门/人员", Toast.LENGTH_SHORT).show();
        }
    }

    //指定部门审批人List
    public void show_mGroup_Admins() {
        // A single-column picker over groupadminlist, starting at index 0; options1 indexes
        // straight back into groupadminlist because _items is built from it in the same order.
        // With no admins the picker is empty, and the size check stops the lookup.
        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (groupadminlist.size() > 0) {
                    MGroupAdminBean.Data data = groupadminlist.get(options1);
                    mSelfGroupPersonTv.setText(data.getName());
                    mGroupadminId = data.getId();
                }
            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {

            }
        })
                .setContentTextSize(20)
                .setLineSpacingMultiplier(2.5f)
                .build();
        List<String> _items = new ArrayList<>();
        for (int i = 0; i < groupadminlist.size(); i++) {
            _items.add(groupadminlist.get(i).getName());
        }
        pvNoLinkOptions.setTitleText("");
        pvNoLinkOptions.setPicker(_items);
        pvNoLinkOptions.setSelectOptions(0);
        pvNoLinkOptions.show();
    }

    //选择部门
    public void show_mGroups() {
        // Confirming a department replaces mGroupListList with its members and preselects the
        // first one. For example, picking a department with members [P, Q] sets groupID to that
        // department's id and groupItemID to P's id. A department with no members leaves the list
        // empty, so addPerson then refuses.
        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (groupList.size() > 0) {
                    GroupInfoBean.Data data = groupList.get(options1);
                    mGroupTreeTv.setText(data.getName());
                    groupID = data.getId();
                    //接着获取部门人员
                    mGroupListList.clear();
                    if (groupList.get(options1).getList() != null && groupList.get(options1).getList().size() > 0) {
                        mGroupListList.addAll(groupList.get(options1).getList());
                        mGroupPersonTv.setText(mGroupListList.get(0).getName());
                        groupItemID = mGroupListList.get(0).getId();
                    } else {
                        mGroupPersonTv.setText("无人员数据");
                    }
                } else {
                    mGroupTreeTv.setText("无部门数据");
                }
            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {

            }
        })
                .setContentTextSize(20)
                .setLineSpacingMultiplier(2.5f)
                .build();
        List<String> _items = new ArrayList<>();
        for (int i = 0; i < groupList.size(); i++) {
            _items.add(groupList.get(i).getName());
        }
        pvNoLinkOptions.setTitleText("");
        pvNoLinkOptions.setPicker(_items);
        pvNoLinkOptions.setSelectOptions(0);
        pvNoLinkOptions.show();
    }

    //选择部门人员
    public void show_mGroups_List() {
        // Picks among the members of the confirmed department. Before any department is chosen,
        // mGroupListList is empty, so confirming only shows a toast.
        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (mGroupListList.size() > 0) {
                    GroupInfoBean.Data.MGroupList data = mGroupListList.get(options1);
                    mGroupPersonTv.setText(data.getName());
                    groupItemID = data.getId();
                    personName = data.getName();
                } else {
                    Toast.makeText(LeaveSubmitActivity.this, "请选择部门", Toast.LENGTH_SHORT).show();
                }
            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {

            }
        })
                .setContentTextSize(20)
                .setLineSpacingMultiplier(2.5f)
                .build();
        List<String> _items = new ArrayList<>();
        for (int i = 0; i < mGroupListList.size(); i++) {
            _items.add(mGroupListList.get(i).getName());
        }
        pvNoLinkOptions.setTitleText("");
        pvNoLinkOptions.setPicker(_items);
        pvNoLinkOptions.setSelectOptions(0);
        pvNoLinkOptions.show();
    }

    @Override
    public void onReqSuccess(String tag, String response) {
        // The tag names the request that answered; each branch parses its JSON and hands a Message
        // to the handler instead of touching views here, and an unknown tag is ignored.
        switch (tag) {
            case "strateinfo"://策略信息
                Log.e("ssssss", "strateinfo  -a" + response);
                LeavesStrateInfo leavesStrateInfo = gson.fromJson(response, LeavesStrateInfo.class);
                // Only code "0" carries data. Any other code is ignored without notice.
                if (!leavesStrateInfo.getCode().equals("0")) {
                    break;
                }
                // The fixed approvers go into newList with status "0" before RESULT_CODE is sent,
                // so the adapter created in the handler already shows them.
                ben = leavesStrateInfo.getData().getStrate().getBen();
                list = leavesStrateInfo.getData().getList();
                for (int i = 0; i < list.size(); i++) {
                    //创建bean
                    AuditBean auditBean = new AuditBean();
                    auditBean.setAdminid(list.get(i).getAdminid());
                    auditBean.setAdminname(list.get(i).getAdminname());
                    auditBean.setGroupid(list.get(i).getGroupid());
                    auditBean.setGroupname(list.get(i).getGroupname());
                    auditBean.setId(list.get(i).getId());
                    auditBean.setStatus("0");
                    newList.add(auditBean);
                }
                Message message = new Message();
                message.what = RESULT_CODE;
                message.obj = ben;
                handler.sendMessage(message);
                break;
            case "group_tree"://部门
                Log.e("group_tree", "group_tree  -b" + response);
                GroupInfoBean groupInfoBean = gson.fromJson(response, GroupInfoBean.class);
                // A reply whose code is not "0" is dropped without a message for this load and for
                // mygroup_admins.
                if (groupInfoBean.getCode().equals("0")) {
                    Message msg = new Message();
                    msg.what = GROUP_INFOBEAN;
                    msg.obj = groupInfoBean;
                    handler.sendMessage(msg);
                }
                break;
            case "mygroup_admins": //指定部门审批人
                Log.e("mygroup_admins", "mygroup_admins  -b" + response);
                MGroupAdminBean mGroupAdminBean = gson.fromJson(response, MGroupAdminBean.class);
                if (mGroupAdminBean.getCode().equals("0")) {
                    Message msg = new Message();
                    msg.what = UPDATE_MYGROUP_ADMINS;
                    msg.obj = mGroupAdminBean;
                    handler.sendMessage(msg);
                }
                break;
            case "add_leave":
                Log.e("sss---sss", "sss---sss  >>> " + response);
                LeavesResultBean leavesResultBean = gson.fromJson(response, LeavesResultBean.class);
                Log.e("leavesResultBean", "leavesResultBean  " + leavesResultBean);
                // Both outcomes pass the parsed bean on, so the handler can show the server's
                // message either way.
                if (leavesResultBean.getCode().equals("0")) {
                    Message msg = new Message();
                    msg.what = RESULT_CODE_LEAVES;
                    msg.obj = leavesResultBean;
                    handler.sendMessage(msg);
                } else {
                    Message msg = new Message();
                    msg.what = RESULT_CODE_LEVES_FAILT;
                    msg.obj = leavesResultBean;
                    handler.sendMessage(msg);
                }
                break;
        }
    }

    @Override
    public void onReqFailed(String errorMSG) {
        // Any failed request, whatever it was, ends up as a toast of errorMSG through the handler.
        Message msg = new Message();
        msg.what = NETWORK_ERROR_CODE;
        msg.obj = errorMSG;
        handler.sendMessage(msg);
    }

    @Override
    public void onClick(View view) {
        // The ids belong to views inside the header and footer, which init registered with this
        // listener.
        switch (view.getId()) {
            case R.id.mSelfGroupPersonTv:
                show_mGroup_Admins();
                break;
            case R.id.mGroupTreeTv:
                show_mGroups();
                break;
            case R.id.mGroupPersonTv:
                show_mGroups_List();
                break;
            case R.id.mSubmitTv: //添加
                addPerson();
                break;
        }
    }

    //listView适配器
    private class ListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return newList.size();
        }

        @Override
        public Object getItem(int i) {
            return newList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id, because rows have no stable key.
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            if (view == null) {
                view = LayoutInflater.from(LeaveSubmitActivity.this).inflate(R.layout.item_list_layout, null, false);
                viewHolder = new ViewHolder();
                viewHolder.mAuditName = view.findViewById(R.id.mAuditName); //审核人
                viewHolder.mAuditNum = view.findViewById(R.id.mAuditNum); //审核人几 例如：审核人3
                viewHolder.mTitle = view.findViewById(R.id.mTitle);//策略必审核
                viewHolder.mCancel = view.findViewById(R.id.mCancel); //删除
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            // Labels start at 2, so the first row reads 审核人2 and row i reads 审核人 followed by i+2.
            viewHolder.mAuditNum.setText("审核人" + String.valueOf(i + 2));
            viewHolder.mAuditName.setText(newList.get(i).getAdminname());

            // Rows are recycled, so each branch sets the visibility of both mTitle and mCancel;
            // this way a row never keeps the look of the item it showed before.
            if (newList.get(i).getStatus().equals("0")) { //必审核
                viewHolder.mTitle.setText("策略必审核");
                viewHolder.mTitle.setVisibility(View.VISIBLE);
                viewHolder.mCancel.setVisibility(View.GONE);
            } else if (newList.get(i).getStatus().equals("1")) {
                viewHolder.mTitle.setVisibility(View.GONE);
                viewHolder.mCancel.setVisibility(View.VISIBLE);
                viewHolder.mCancel.setText("删除");
                viewHolder.mCancel.setBackgroundResource(R.drawable.shape_pup_read);
                viewHolder.mCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //移除当前条目
                        newList.remove(i);
                        notifyDataSetChanged();
                    }
                });
            }
            return view;
        }

        /**
         * Row views cached in each row's tag.
         */
        class ViewHolder {
            AutoTextView mAuditName;
            TextView mAuditNum;
            TextView mCancel;
            TextView mTitle;
        }
    }
}
