/*
 * Shows one leave request in detail. onCreate reads the leave id and status from the launching
 * Intent and asks LevelMPL to fetch the leave, with this activity as the DataCallBack. The
 * callbacks turn the reply into a Message and post it to handler, which fills the bound views on
 * success or shows a Toast otherwise. onStart adds an edit button for some status values; it opens
 * LeaveAddActivity with the parsed leavesInfo, and a BACK result from any launched screen closes
 * this one. onStop broadcasts Common.MSG_LEAVELIST through MESSAGE.send.
 */
package com.zennoren.ipark.phone;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zennoren.ipark.Common;
import com.zennoren.ipark.NullStringToEmptyAdapterFactory;
import com.zennoren.ipark.R;
import com.zennoren.ipark.phone.bean.LeavesInfoBean;
import com.zennoren.ipark.phone.callback.DataCallBack;
import com.zennoren.ipark.phone.mleaves.LeaveAddActivity;
import com.zennoren.ipark.phone.mleaves.LevelMPL;
import com.zennoren.ipark.phone.uc.PGACTIVITY;
import com.zennoren.vipapps.CALLBACK;
import com.zennoren.vipapps.MESSAGE;

import ios.ui.AutoTextView;
import ios.ui.UINavigationBar;

import uc.TableHeader;

/**
 * 请假详情
 */
public class StaffLeaveActivity extends PGACTIVITY implements DataCallBack<String> {
    @BindView(R.id.navigationBar)
    UINavigationBar navigationBar;
    @BindView(R.id.leave_type_header)
    TableHeader leaveTypeHeader;
    @BindView(R.id.leave_type_tv)
    AutoTextView leaveTypeTv;
    @BindView(R.id.th2)
    TableHeader th2;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.th3)
    TableHeader th3;
    @BindView(R.id.start)
    TextView start;
    @BindView(R.id.end)
    TextView end;
    @BindView(R.id.hday_header)
    TableHeader hdayHeader;
    @BindView(R.id.hady_tv)
    TextView hadyTv;
    @BindView(R.id.content_header)
    TableHeader contentHeader;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.submit_name_header)
    TableHeader submitNameHeader;
    @BindView(R.id.submit_user_nametv)
    TextView submitUserNametv;
    @BindView(R.id.submit_time_header)
    TableHeader submitTimeHeader;
    @BindView(R.id.submit_user_timetv)
    TextView submitUserTimetv;
    @BindView(R.id.submit_header)
    TableHeader submitHeader;
    @BindView(R.id.submit_result_typetv)
    AutoTextView submitResultTypetv;
    @BindView(R.id.check_order_header)
    TableHeader checkOrderHeader;
    @BindView(R.id.check_order_tv)
    AutoTextView checkOrderTv;
    @BindView(R.id.check_header)
    TableHeader checkHeader;
    @BindView(R.id.check_name_tv)
    AutoTextView checkNameTv;
    @BindView(R.id.check_logs_header)
    TableHeader checkLogsHeader;
    @BindView(R.id.check_logs_tv)
    TextView checkLogsTv;
    @BindView(R.id.wait_check_header)
    TableHeader waitCheckHeader;
    @BindView(R.id.wait_check_name_tv)
    AutoTextView waitCheckNameTv;
    /**
     * Parser built with NullStringToEmptyAdapterFactory, used by onReqSuccess to turn the reply
     * string into a LeavesInfoBean.
     */
    private Gson gson;

    /**
     * Values of Message.what that onReqSuccess and onReqFailed post and that handler switches on.
     */
    private static final int RESULT_SUCCESS = 0;
    private static final int RESULT_FAIL = 1;
    private static final int RESULT_ERROR = 2;
    /**
     * Last parsed reply, written by onReqSuccess and by handler; the edit button passes it to
     * LeaveAddActivity and does nothing while it is still null.
     */
    LeavesInfoBean leavesInfo;
    /**
     * NORMOL is the request code used to start the edit screen; BACK is the result code that makes
     * onActivityResult finish this activity.
     */
    public static final int NORMOL = 100;
    public static final int BACK = 101;
    /**
     * Taken from the "id" extra, sent with the fetch request and passed on to the edit screen.
     */
    String leaveId;
    /**
     * Taken from the "status" extra and compared as a string in onStart; a null value means no
     * edit button is added.
     */
    String status;
    LinearLayout activityStaffTrace;
    /**
     * Set to this in onCreate and handed to LevelMPL, so the reply comes back to onReqSuccess or
     * onReqFailed.
     */
    private DataCallBack<String> dataCallBack;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case RESULT_SUCCESS:
                    // Success: copies each field of the leave into its view, with the status shown
                    // as the text from Common.approvalStatus.
                    leavesInfo = (LeavesInfoBean) msg.obj;
                    leaveTypeTv.setText(leavesInfo.getData().leaves.getTypename());
                    start.setText(leavesInfo.getData().leaves.getStart());
                    end.setText(leavesInfo.getData().leaves.getEnd());
                    hadyTv.setText(leavesInfo.getData().leaves.getHday());
                    contentTv.setText(leavesInfo.getData().leaves.getContent());
                    submitUserNametv.setText(leavesInfo.getData().leaves.getLeave_username());
                    submitUserTimetv.setText(leavesInfo.getData().leaves.getCreate_time());
                    submitResultTypetv.setText(Common.approvalStatus(leavesInfo.getData().leaves.getStatus()));
                    // Joins the log entries, each preceded by a newline: logs a and b give a
                    // newline, a, a newline, b, and an empty list leaves the text empty.
                    String str = "";
                    for (int i = 0; i < leavesInfo.getData().leaves.getLogs().size(); i++) {
                        str += ("\n" + leavesInfo.getData().leaves.getLogs().get(i));
                    }
                    checkLogsTv.setText(str + "");
                    checkOrderTv.setText(leavesInfo.getData().leaves.getStratelist());
                    checkNameTv.setText(leavesInfo.getData().leaves.getStratedlist());
                    waitCheckNameTv.setText(leavesInfo.getData().leaves.getStrateinglist());

                    break;
                case RESULT_ERROR:
                    // Transport failure: msg.obj is the error text passed to onReqFailed.
                    String error = (String) msg.obj;
                    Toast.makeText(StaffLeaveActivity.this, error, Toast.LENGTH_SHORT).show();
                    break;
                case RESULT_FAIL:
                    // The server replied with a code other than "0"; its message is shown, and
                    // leavesInfo now holds this reply.
                    leavesInfo = (LeavesInfoBean) msg.obj;

                    Toast.makeText(StaffLeaveActivity.this, leavesInfo.getMsg(), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_detail);
        ButterKnife.bind(this);

        // Both extras are read before the request, so leaveId is set when it is sent.
        leaveId = getIntent().getStringExtra("id");
        status = getIntent().getStringExtra("status");
        LevelMPL levelMPL = new LevelMPL();
        dataCallBack = this;
        // Starts the fetch tagged "get_leaves_info"; the result arrives later through onReqSuccess
        // or onReqFailed.
        levelMPL.get_leaves_info(StaffLeaveActivity.this, "get_leaves_info", leaveId, dataCallBack);
        gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs every time the activity becomes visible, so the title and the edit button
        // are set again on each return.
        navigationBar().title("请假详情");
        Log.e("statusxxpp", "status  >>  " + status);
        if (status != null) {
            // 只有状态 0 或 2 可以编辑
            if (status.equals("0") || status.equals("2")) {
                // The callback checks leavesInfo at tap time, so a tap before any reply has been
                // parsed does nothing.
                navigationBar.rightNavButton("编辑", new CALLBACK() {
                    @Override
                    public void run(boolean isError, Object result) {
                        Log.e("leavesInfo", "leavesInfo  " + leavesInfo);
                        if (leavesInfo != null) {
                            Intent edit_Intent = new Intent();
                            edit_Intent.setClass(StaffLeaveActivity.this, LeaveAddActivity.class);
                            // The "edit" extra marks the launch as an edit and carries the current
                            // leave and its id; the screen is started for result with NORMOL.
                            edit_Intent.putExtra("edit", "edit");
                            edit_Intent.putExtra("leavesInfo", leavesInfo);
                            edit_Intent.putExtra("id", leaveId);
                            startActivityForResult(edit_Intent, NORMOL);
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Posts Common.MSG_LEAVELIST with no payload on every stop, including when the activity is
        // only covered rather than closed.
        MESSAGE.send(Common.MSG_LEAVELIST, null);
    }

    @Override
    public void onReqSuccess(String tag, String s) {
        Log.e("ssss>>>", "ssssss   " + s);
        // Parses the reply and picks the Message type from its code: "0" gives RESULT_SUCCESS, any
        // other code gives RESULT_FAIL.
        leavesInfo = gson.fromJson(s, LeavesInfoBean.class);
        Message msg = new Message();
        if (leavesInfo.getCode().equals("0")) {
            msg.what = RESULT_SUCCESS;
            msg.obj = leavesInfo;
            handler.sendMessage(msg);
        } else {
            msg.what = RESULT_FAIL;
            msg.obj = leavesInfo;
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onReqFailed(String errorMSG) {
        // The error text is posted to handler, which shows it as a Toast on the main thread.
        Message msg = new Message();
        msg.what = RESULT_ERROR;
        msg.obj = errorMSG;
        handler.sendMessage(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode is checked. BACK from any activity started for result finishes this one;
        // other codes leave it open.
        switch (resultCode) {
            case BACK:
                finish();
                break;
        }
    }
}
