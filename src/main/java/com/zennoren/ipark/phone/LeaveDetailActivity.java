/*
 * Shows one leave request and lets the user approve or reject it. onCreate reads the request id
 * from the intent and asks LevelMPL for the details. Both that call and the approval call report
 * back through this activity's DataCallBack methods. Those methods parse the JSON with Gson and
 * post a Message to the handler, which fills the views, shows a toast or closes the screen. The
 * click handlers set status before calling commit, and commit reads it inside the confirmation
 * callback.
 */
package com.zennoren.ipark.phone;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zennoren.ipark.Common;
import com.zennoren.ipark.NullStringToEmptyAdapterFactory;
import com.zennoren.ipark.R;
import com.zennoren.ipark.phone.bean.LeavesInfoBean;
import com.zennoren.ipark.phone.callback.DataCallBack;
import com.zennoren.ipark.phone.mleaves.LevelMPL;
import com.zennoren.ipark.phone.uc.PGACTIVITY;
import com.zennoren.vipapps.CALLBACK;
import com.zennoren.vipapps.DIALOG;
import com.zennoren.vipapps.MESSAGE;

import ios.ui.AutoTextView;

public class LeaveDetailActivity extends PGACTIVITY implements DataCallBack<String> {

    //bindview
    @BindView(R.id.agree)
    TextView agree;
    @BindView(R.id.check_oder)
    AutoTextView checkOder;
    @BindView(R.id.check_already)
    AutoTextView checkAlready;
    @BindView(R.id.check_wait)
    AutoTextView checkWait;
    @BindView(R.id.leaves_type)
    AutoTextView leavesType;
    @BindView(R.id.start)
    TextView start;
    @BindView(R.id.end)
    TextView end;
    @BindView(R.id.hday)
    TextView hday;
    @BindView(R.id.leave_content)
    TextView leaveContent;
    @BindView(R.id.approver)
    TextView approver;
    @BindView(R.id.approver_time)
    TextView approverTime;
    @BindView(R.id.remark)
    EditText remark;
    @BindView(R.id.reject)
    TextView reject;


    //data
    String leaveId;
    /**
     * Holds the remark text as captured when the user confirms; it is sent as the remarks argument
     * of check_leaves.
     */
    String remarks;//备注
    int status;//通过状态 1 通过 2 拒绝

    LevelMPL levelMPL;
    /**
     * Points at this activity itself (set in onCreate), so both requests report to onReqSuccess
     * and onReqFailed.
     */
    private DataCallBack<String> dataCallBack;
    private Gson gson;
    /**
     * Message codes for the handler: RESULT_SUCCESS fills the detail views, RESULT_FAIL and
     * RESULT_ERROR only show a toast, and RESULT_SUCCESS_CHECK shows a toast and closes the
     * screen.
     */
    private static final int RESULT_SUCCESS = 0x000;
    private static final int RESULT_FAIL = 0x001;
    private static final int RESULT_ERROR = 0x002;
    private static final int RESULT_SUCCESS_CHECK = 0x003;//审批后请求成功
    /**
     * Built while the activity is constructed on the main thread, so with no Looper argument it
     * uses the main Looper and handleMessage can update views whichever thread the request
     * callbacks run on.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case RESULT_SUCCESS:
                    // msg.obj is the bean parsed from the get_leaves_info response; every text
                    // below comes from its data.leaves record.
                    LeavesInfoBean leavesInfo = (LeavesInfoBean) msg.obj;
                    leavesType.setText(leavesInfo.getData().leaves.getTypename());
                    start.setText(leavesInfo.getData().leaves.getStart());
                    end.setText(leavesInfo.getData().leaves.getEnd());
                    hday.setText(leavesInfo.getData().leaves.getHday());
                    leaveContent.setText(leavesInfo.getData().leaves.getContent());
                    approver.setText(leavesInfo.getData().leaves.getLeave_username());
                    approverTime.setText(leavesInfo.getData().leaves.getCreate_time());
                    checkOder.setText(leavesInfo.getData().leaves.getStratelist());
                    checkAlready.setText(leavesInfo.getData().leaves.getStratedlist());
                    checkWait.setText(leavesInfo.getData().leaves.getStrateinglist());
                    break;
                case RESULT_FAIL:
                    // Server-reported failure from either request shows the bean's getMsg text,
                    // while the approval success path shows getMessage instead.
                    Toast.makeText(LeaveDetailActivity.this, ((LeavesInfoBean) msg.obj).getMsg(), Toast.LENGTH_SHORT).show();
                    break;
                case RESULT_SUCCESS_CHECK:
                    Toast.makeText(LeaveDetailActivity.this, ((LeavesInfoBean) msg.obj).getMessage(), Toast.LENGTH_SHORT).show();
                    // Closing after a successful approval also leads to onStop, which sends
                    // MSG_LEAVELIST.
                    finish();
                    break;
                case RESULT_ERROR:
                    // A failure reported through onReqFailed carries only the error string, not a
                    // bean, so the cast here is to String.
                    String error = (String) msg.obj;
                    Toast.makeText(LeaveDetailActivity.this, error, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    @OnClick(R.id.agree)
    void agree() {
        // Approving needs no remark; status 1 is stored first because commit reads it later,
        // inside the confirmation callback.
        status = 1;
        commit();
    }

    @OnClick(R.id.reject)
    void reject() {
        status = 2;
        // Rejecting requires a non-empty remark; with an empty box an alert is shown and no
        // request is sent, though status is already 2.
        if (remark.getText().toString().equals("")) {
            DIALOG.alert("请输入驳回原因");
        } else {
            commit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_approval);
        ButterKnife.bind(this);
        // The id comes from the launching intent's "id" extra and is reused by the approval
        // request in commit.
        leaveId = getIntent().getStringExtra("id");
        levelMPL = new LevelMPL();
        dataCallBack = this;
        levelMPL.get_leaves_info(this, "get_leaves_info", leaveId, dataCallBack);
        // This Gson, with NullStringToEmptyAdapterFactory registered, is the one onReqSuccess uses
        // to parse every response.
        gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create();
    }

    @Override
    protected void onStart() {
        super.onStart();
        navigationBar().title("请假审批");
    }

    void commit() {
        // Nothing is sent until the dialog's first callback runs; the second callback does
        // nothing.
        DIALOG.confirm("确认提交？", new CALLBACK<Object>() {

            @Override
            public void run(boolean ok, Object msg) {
                // The remark is read when the dialog callback runs, not when the button was
                // clicked; status goes as its string form, so a rejection sends "2".
                remarks = remark.getText().toString();
                Log.e("status_s", "status   " + status);

                levelMPL.check_leaves(LeaveDetailActivity.this, "check_leaves", leaveId, remarks, String.valueOf(status), dataCallBack);
            }
        }, new CALLBACK<Object>() {

            @Override
            public void run(boolean ok, Object msg) {

            }
        });
    }

    @Override
    protected void onStop() {
        // Runs on every stop, including after finish, so MSG_LEAVELIST goes out with no payload
        // whether or not anything was approved.
        MESSAGE.send(Common.MSG_LEAVELIST, null);
        super.onStop();

    }

    @Override
    public void finish() {

        super.finish();
    }

    @Override
    public void onReqSuccess(String tag, String result) {
        // Both responses are parsed into LeavesInfoBean; a code of "0" counts as success, and any
        // other code goes to RESULT_FAIL with the same bean.
        LeavesInfoBean leavesInfo = gson.fromJson(result, LeavesInfoBean.class);
        Message msg = new Message();
        // Tags must match the strings passed with the two requests above. For any other tag, no
        // message is sent.
        switch (tag) {
            case "get_leaves_info":
                if (leavesInfo.getCode().equals("0")) {
                    msg.what = RESULT_SUCCESS;
                    msg.obj = leavesInfo;
                    handler.sendMessage(msg);
                } else {
                    msg.what = RESULT_FAIL;
                    msg.obj = leavesInfo;
                    handler.sendMessage(msg);
                }
                break;
            case "check_leaves"://审批请假

                // Success here closes the screen rather than refreshing the detail views.
                if (leavesInfo.getCode().equals("0")) {
                    msg.what = RESULT_SUCCESS_CHECK;
                    msg.obj = leavesInfo;
                    handler.sendMessage(msg);
                } else {
                    msg.what = RESULT_FAIL;
                    msg.obj = leavesInfo;
                    handler.sendMessage(msg);
                }
                break;
        }
    }

    @Override
    public void onReqFailed(String errorMSG) {
        // Used for both requests, and no tag is passed, so the resulting toast cannot tell which
        // call failed.
        Message msg = new Message();
        msg.what = RESULT_ERROR;
        msg.obj = errorMSG;
        handler.sendMessage(msg);
    }
}
