/*
 * Collects one leave request (type, start and end time, hours, strategy and reason) and passes it
 * on to LeaveSubmitActivity for the final step. onCreate asks LevelMPL for the leave types, the
 * strategies and the group admins, with this activity as the callback, and onReqSuccess fills the
 * matching fields and lists as each tagged answer arrives. The hours field either checks its value
 * against the chosen strategy's min and max or narrows the list of strategies the picker offers.
 * The next button checks every field, then requests the chosen strategy's details. That answer's
 * ben flag and the admin list decide in startNext whether to go on or show a notice. In edit mode
 * the form is filled from a LeavesInfoBean passed in the intent, and a BACK result closes this
 * screen too.
 */
package com.zennoren.ipark.phone.mleaves;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.zennoren.ipark.Common;
import com.zennoren.ipark.NullStringToEmptyAdapterFactory;
import com.zennoren.ipark.R;
import com.zennoren.ipark.phone.GuestLoginActivity;
import com.zennoren.ipark.phone.StaffLeaveActivity;
import com.zennoren.ipark.phone.bean.LeavesInfo;
import com.zennoren.ipark.phone.bean.LeavesInfoBean;
import com.zennoren.ipark.phone.bean.LeavesStrateBean;
import com.zennoren.ipark.phone.bean.LeavesStrateInfo;
import com.zennoren.ipark.phone.bean.MGroupAdminBean;
import com.zennoren.ipark.phone.callback.DataCallBack;
import com.zennoren.ipark.phone.uc.PGACTIVITY;
import com.zennoren.vipapps.CALLBACK;
import com.zennoren.vipapps.CONFIG;
import com.zennoren.vipapps.DIALOG;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

import uc.ListRow;
import uc.TableHeader;

/**
 * 创建 请假 页面
 */


public class LeaveAddActivity extends PGACTIVITY implements DataCallBack<String> {
    /**
     * These views are assigned by ButterKnife.bind in onCreate and are null before that call, so
     * no code that runs earlier may touch them.
     */
    @BindView(R.id.activity_staff_trace)
    LinearLayout activityStaffTrace;
    @BindView(R.id.leave_type_name)
    TextView leaveTypeName;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.typeRow)
    ListRow typeRow;
    @BindView(R.id.start)
    TextView start;
    @BindView(R.id.startRow)
    ListRow startRow;
    @BindView(R.id.end)
    TextView end;
    @BindView(R.id.endRow)
    ListRow endRow;
    @BindView(R.id.leave_time_et)
    EditText leaveTimeEt;
    @BindView(R.id.leave_time_lr)
    ListRow leaveTimeLr;
    @BindView(R.id.leave_time_header)
    TableHeader leaveTimeHeader;
    @BindView(R.id.leave_check)
    TextView leaveCheck;
    @BindView(R.id.leave_check_lr)
    ListRow leaveCheckLr;
    @BindView(R.id.leave_check_header)
    TableHeader leaveCheckHeader;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.admin)
    TextView admin;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.leave_type)
    TableHeader leaveType;
    @BindView(R.id.mLeaveType)
    ListRow mLeaveType;
    @BindView(R.id.thadmin)
    TableHeader thadmin;
    @BindView(R.id.typeAdmin)
    ListRow typeAdmin;
    /**
     * Request code given to startActivityForResult when LeaveSubmitActivity is opened;
     * onActivityResult switches on the result code, not on this value.
     */
    public static final int NORMOL = 100;
    /**
     * Result code that onActivityResult acts on; in edit mode this activity passes the same code
     * back to its own caller.
     */
    public static final int BACK = 101;
    /**
     * Handler message codes; NOTICE, NETWORK_ERROR and RESULT_LOGIN each select one branch in
     * handleMessage.
     */
    private static final int NOTICE = 20;
    /**
     * Sends the server requests; each answer returns through onReqSuccess or onReqFailed of this
     * activity.
     */
    private LevelMPL levelMPL;
    /**
     * Set by the strategy picker and, in edit mode, strate_item_id is restored from the passed
     * leave; the next button only requests strategy details when this id is non-empty.
     */
    private String strate_item_name;
    private String strate_item_id;
    /**
     * Both start as empty strings, so the extras startNext sends are never null even if no type
     * was picked.
     */
    private String type_item = "";
    private String type_Id = "";
    /**
     * Last parsed strategy-list answer, holding every strategy; leavesStrateList is the separate,
     * possibly narrowed list the picker shows.
     */
    private LeavesStrateBean _leavesStrateBean;
    /**
     * Last parsed type-list answer, read by show_types when the type row is tapped.
     */
    private LeavesInfo _leavesInfo;
    private Intent mIntent;
    /**
     * Intent extra; only the value "edit" turns on prefilling in onCreate and passing BACK up in
     * onActivityResult.
     */
    private String edit;
    LeavesInfoBean leavesInfo;
    private String id;
    List<LeavesInfo> leavesInfoList;
    List<String> types;
    /**
     * The strategy answer and the hours watcher both work on this one list object, clearing and
     * refilling it, so it must not be replaced with a new list.
     */
    private List<LeavesStrateBean.LeavesStrate> leavesStrateList;
    List<LeavesInfo.LeavesType> leavesTypeList;
    private static final int NETWORK_ERROR = 13;
    private static final int RESULT_LOGIN = 22;

    /**
     * Nothing happens when the type answer has not arrived yet, because show_types ignores a null
     * argument.
     */
    @OnClick(R.id.mLeaveType)
    void mLeaveType() {
        show_types(_leavesInfo);
    }

    @OnClick(R.id.leave_check_lr)
    void leave_check_lr() {
        // The list can be empty either because the strategy answer has not arrived or because the
        // hour value filtered every strategy out.
        if (leavesStrateList != null && leavesStrateList.size() > 0) {
            show_leave_strate(leavesStrateList);
        } else {
            Toast.makeText(this, "当前时长无有效的请假策略", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The picker rows are the names of leavesInfo.getData() in order, so the index options1
     * returned on confirm points back to the same entry for its name and id. Any code other than
     * "0" shows the server's msg as a toast instead of the picker.
     */
    public void show_types(final LeavesInfo leavesInfo) {
        if (leavesInfo != null) {
            if (leavesInfo.getCode().equals("0")) {
                OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {

                        type_item = leavesInfo.getData().get(options1).getName();
                        type_Id = leavesInfo.getData().get(options1).getId();
                        leaveTypeName.setText(leavesInfo.getData().get(options1).getName());

                    }
                })
                        .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                            @Override
                            public void onOptionsSelectChanged(int options1, int options2, int options3) {
                            }
                        })
                        .setContentTextSize(20)
                        .setLineSpacingMultiplier(2.5f)
                        .build();
                //添加对应的要显示的title

                final List<String> _items = new ArrayList<>();

                for (int i = 0; i < leavesInfo.getData().size(); i++) {
                    _items.add(leavesInfo.getData().get(i).getName());
                }

                pvNoLinkOptions.setTitleText("");
                pvNoLinkOptions.setPicker(_items);//一级选择器

                // Only pre-selects the first row; nothing is stored until the user confirms.
                pvNoLinkOptions.setSelectOptions(0);

                //设置默认的值   setSelectOptions：索引值
                pvNoLinkOptions.show();

            } else {
                Toast.makeText(this, leavesInfo.getMsg(), Toast.LENGTH_SHORT).show();
            }


        }
    }

    /**
     * The code check reads the full answer in _leavesStrateBean, but the rows come from the list
     * argument, which the hours watcher may have narrowed to fewer entries.
     */
    public void show_leave_strate(final List<LeavesStrateBean.LeavesStrate> leavesStrateList) {
        if (_leavesStrateBean != null) {
            if (_leavesStrateBean.getCode().equals("0")) {
                OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // options1 indexes the same list the names were taken from, so the stored
                        // name, id and shown label all belong to one strategy.
                        if (leavesStrateList.size() > 0) {
                            strate_item_name = leavesStrateList.get(options1).getName();
                            strate_item_id = leavesStrateList.get(options1).getId();
                            leaveCheck.setText(leavesStrateList.get(options1).getName());

                        }
                    }
                })
                        .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                            @Override
                            public void onOptionsSelectChanged(int options1, int options2, int options3) {
                            }
                        })
                        .setContentTextSize(20)
                        .setLineSpacingMultiplier(2.5f)
                        .build();
                //添加对应的要显示的title

                final List<String> _items = new ArrayList<>();

                for (int i = 0; i < leavesStrateList.size(); i++) {
                    _items.add(leavesStrateList.get(i).getName());

                }

                pvNoLinkOptions.setTitleText("");
                pvNoLinkOptions.setPicker(_items);//一级选择器

                pvNoLinkOptions.setSelectOptions(0);

                //设置默认的值   setSelectOptions：索引值
                pvNoLinkOptions.show();
            } else {
                Toast.makeText(this, _leavesStrateBean.getMsg(), Toast.LENGTH_SHORT).show();
            }

        }
    }

    //开始时间
    @OnClick(R.id.startRow)
    void startRow() {
        // The dialog opens only when the start field has text, because the current value is parsed
        // to place the wheels.
        if (!start.getText().toString().equals("")) {
            try {
                // The text must match the "yyyy-MM-dd HH:mm" pattern; otherwise ParseException is
                // thrown, the stack trace is printed and no dialog opens.
                stime = format.parse(start.getText().toString()).getTime();
                TimePickerDialog mDialogAll = new TimePickerDialog.Builder()
                        .setCallBack(onDateSetListenerStart)
                        .setCancelStringId("取消")
                        .setSureStringId("确定")
                        .setTitleStringId("选择日期")
                        .setYearText("年")
                        .setMonthText("月")
                        .setDayText("日")
                        .setHourText("时")
                        .setMinuteText("分")
                        .setCyclic(true)
                        .setMinMillseconds(System.currentTimeMillis() - hundredYears)
                        .setMaxMillseconds(System.currentTimeMillis() + hundredYears)
                        .setCurrentMillseconds(stime)
                        .setThemeColor(getResources().getColor(R.color.V))
                        .setType(Type.ALL)
                        .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                        .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                        .setWheelItemTextSize(12)
                        .build();
                mDialogAll.show(getSupportFragmentManager(), "");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    //结束时间
    @OnClick(R.id.endRow)
    void endRow() {
        try {
            // The current end text is parsed to place the wheels; if it does not match format, the
            // ParseException is printed and no dialog opens.
            etime = format.parse(end.getText().toString()).getTime();
            TimePickerDialog mDialogAll = new TimePickerDialog.Builder()
                    .setCallBack(onDateSetListenerEnd)
                    .setCancelStringId("取消")
                    .setSureStringId("确定")
                    .setTitleStringId("选择日期")
                    .setYearText("年")
                    .setMonthText("月")
                    .setDayText("日")
                    .setHourText("时")
                    .setMinuteText("分")
                    .setCyclic(true)
                    .setMinMillseconds(System.currentTimeMillis() - hundredYears)
                    .setMaxMillseconds(System.currentTimeMillis() + hundredYears)
                    .setCurrentMillseconds(etime)
                    .setThemeColor(getResources().getColor(R.color.V))
                    .setType(Type.ALL)
                    .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                    .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                    .setWheelItemTextSize(12)
                    .build();
            mDialogAll.show(getSupportFragmentManager(), "");
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Labels for the type dialog; the chosen index plus one becomes typeId, so the first label
     * gives 1 and the last gives 8.
     */
    String[] typeChoose = {"病假","事假","婚假","丧假","产假","年假","工伤假","公出假"};
    int typeId = 0;

    //请假类型
    @OnClick(R.id.typeRow)
    void typeRow() {
        DIALOG.pickerView(context, getResources().getColor(R.color.V) ,typeChoose, new CALLBACK<Integer>() {
            @Override
            public void run(boolean block, Integer value) {
                // The shown text comes from Common.leaveType of the 1-based number as a string,
                // not from typeChoose itself.
                type.setText(Common.leaveType(String.valueOf(value + 1)));
                typeId = value + 1;
            }
        });
    }


    /**
     * Set to this activity in onCreate and handed to every request, so all answers land in
     * onReqSuccess or onReqFailed here.
     */
    DataCallBack<String> dataCallBack;
    private String starttime;
    private String endtime;
    /**
     * Milliseconds of the last parsed start and end text; the time dialogs open at these values.
     */
    long stime;
    long etime;
    /**
     * Created in onCreate; every time text that is shown, parsed or sent on uses this
     * minute-precision pattern.
     */
    SimpleDateFormat format;
    /**
     * One hundred 365-day years in milliseconds: 100 × 365 × 24 × 3600 × 1000 = 3,153,600,000,000.
     */
    long hundredYears = 3153600000000L;
    private String ben;

    /**
     * Writes the chosen start time as text; it is not compared with the end here, only the end
     * listener compares the two.
     */
    private OnDateSetListener onDateSetListenerStart = new OnDateSetListener() {
        @Override
        public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
            Date date = new Date(millseconds);
            String time = format.format(date);
            start.setText(time);

        }

    };

    private OnDateSetListener onDateSetListenerEnd = new OnDateSetListener() {
        @Override
        public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
            Date date = new Date(millseconds);
            String time = format.format(date);
            // Common.compareStringDate makes the call; only when it returns true is the new end
            // written, otherwise the old end stays and a toast is shown.
            boolean isok = Common.compareStringDate(time, start.getText().toString());
            if (isok) {
                end.setText(time);
            } else {
                Toast.makeText(LeaveAddActivity.this, "结束时间必须大于起始时间", Toast.LENGTH_SHORT).show();

            }

        }
    };

    /**
     * Admins from the last admins answer; startNext reads an empty list as the user having no
     * department.
     */
    private List<MGroupAdminBean.Data> admindataList;


    /**
     * Built on the activity's thread, so messages sent from the request callbacks are handled
     * there, where toasts and the dialog can be shown.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case NETWORK_ERROR:
                    Toast.makeText(LeaveAddActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                case NOTICE:

                    Toast.makeText(LeaveAddActivity.this, "该请假策略需要部门审核，你当前没有所属部门", Toast.LENGTH_SHORT).show();
                    break;
                case RESULT_LOGIN:
                    // The dialog can't be cancelled, so the only way on is its button, which opens
                    // the login screen and closes this form.
                    new AlertDialog.Builder(LeaveAddActivity.this)
                            .setMessage("登陆已经失效,需要重新登陆！")
                            .setCancelable(false)
                            .setPositiveButton("关闭", new DialogInterface.OnClickListener() {
                                         @Override
                                         public void onClick(DialogInterface dialogInterface, int i) {
                                             startActivity(new Intent(LeaveAddActivity.this, GuestLoginActivity.class));
                                             finish();
                                         }
                                     }
                            ).create().show();
                    break;
                default:
                    break;
            }
        }
    };
    Map<String, Object> adminmap = null;
    String[] accounts = null;
    int[] adminids = null;
    int adminid = -2;
    String adminName = "";
    JSONArray admins;
    /**
     * Kept so onStart can remove the watcher it attached on an earlier start before it adds a new
     * one.
     */
    TextWatcher hoursWatcher;
    public void startNext() {

        // admindataList is created empty in onCreate, and the admins request made there answers
        // before the strategy's, so it is empty when that request returned no data. Then a strategy
        // whose ben is "1" stops here with the no-department notice. Otherwise the form goes on to
        // LeaveSubmitActivity.
        if (admindataList != null && admindataList.size() == 0) {
            if (ben.equals("1")) {
                Message msg = new Message();
                msg.what = NOTICE;

                handler.sendMessage(msg);
            } else {
                // Both branches send the same extras: type id and name, strategy id, the leave id
                // from the starting intent as itemid, and the start, end, hours and reason text.
                Intent mIntent = new Intent();
                mIntent.putExtra("type", type_Id);
                mIntent.putExtra("type_item", type_item);//类型名称
                mIntent.putExtra("id", strate_item_id);
                mIntent.putExtra("itemid", id);
                mIntent.putExtra("stime", start.getText().toString());
                mIntent.putExtra("etime", end.getText().toString());
                mIntent.putExtra("leaveTime", leaveTimeEt.getText().toString());
                mIntent.putExtra("leavemsg", content.getText().toString());

                mIntent.setClass(LeaveAddActivity.this, LeaveSubmitActivity.class);
                // Request code NORMOL; whatever LeaveSubmitActivity returns is handled in
                // onActivityResult.
                startActivityForResult(mIntent, NORMOL);
            }
        } else {
            Intent mIntent = new Intent();
            mIntent.putExtra("type", type_Id);
            mIntent.putExtra("type_item", type_item);//类型名称
            mIntent.putExtra("id", strate_item_id);
            mIntent.putExtra("itemid", id);
            mIntent.putExtra("stime", start.getText().toString());
            mIntent.putExtra("etime", end.getText().toString());
            mIntent.putExtra("leaveTime", leaveTimeEt.getText().toString());
            mIntent.putExtra("leavemsg", content.getText().toString());
            mIntent.setClass(LeaveAddActivity.this, LeaveSubmitActivity.class);
            startActivityForResult(mIntent, NORMOL);
        }


    }

    @Override
    protected void onStart() {
        super.onStart();
        // admins and adminmap are replaced with new empty objects on every start.
        admins = new JSONArray();
        adminmap = new HashMap<>();
        navigationBar().title("请假申请");
        // The fields are checked in this order, and the first empty one stops the click with its
        // own toast.
        navigationBar().rightNavButton("下一步", new CALLBACK() {
            @Override
            public void run(boolean block, Object value) {
                //点击下一步的时候，根据请假策略的id来请求策略的详情，ben为1时需要部门审核
                if (leaveTypeName.getText().toString().equals("")) {
                    Toast.makeText(LeaveAddActivity.this, "请选择请假类型", Toast.LENGTH_SHORT).show();
                } else if (start.getText().toString().equals("")) {
                    Toast.makeText(LeaveAddActivity.this, "请选择开始时间", Toast.LENGTH_SHORT).show();
                } else if (end.getText().toString().equals("")) {
                    Toast.makeText(LeaveAddActivity.this, "请选择结束时间", Toast.LENGTH_SHORT).show();
                } else if (leaveTimeEt.getText().toString().equals("")) {
                    Toast.makeText(LeaveAddActivity.this, "请输入请假时长", Toast.LENGTH_SHORT).show();
                } else if (leaveCheck.getText().toString().equals("")) {
                    Toast.makeText(LeaveAddActivity.this, "请选择请假策略", Toast.LENGTH_SHORT).show();
                } else if (content.getText().toString().equals("")) {
                    Toast.makeText(LeaveAddActivity.this, "请输入请假原因", Toast.LENGTH_SHORT).show();
                } else {
                    // When strate_item_id is null or empty, the click ends here without any
                    // message.
                    if (strate_item_id != null) {
                        if (!strate_item_id.equals("")) {
                            // The form waits for the answer; startNext is only called from the
                            // "strateinfo" case of onReqSuccess, and only for code "0".
                            get_leaves_strate_info(strate_item_id);
                        }
                    }
                }
            }
        });
        // Without this removal, each restart of the activity would attach one more watcher to the
        // same field.
        leaveTimeEt.removeTextChangedListener(hoursWatcher);
        leaveTimeEt.addTextChangedListener(hoursWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //在afterTextChanged里面判断输入的EditText文本数值
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Whether a strategy label is already shown decides the branch: the value is
                // checked against that strategy, or it is used to filter the list.
                String leavelstr = leaveCheck.getText().toString();
                if (!leavelstr.equals("")) {
                    if (!TextUtils.isEmpty(editable.toString())) {
                        if (_leavesStrateBean != null) {
                            // The chosen strategy is found by its shown name in the full list;
                            // when no name matches, the value is kept unchecked.
                            for (int i = 0; i < _leavesStrateBean.getData().size(); i++) {
                                LeavesStrateBean.LeavesStrate leavesStrate = _leavesStrateBean.getData().get(i);
                                if (leavelstr.equals(leavesStrate.getName())) {
                                    // The bounds are inclusive. For example, with min "0.5" and
                                    // max "8", both 0.5 and 8 are kept and 8.5 is cleared. A value
                                    // that is no number (a lone ".") is kept, like empty text.
                                    try {
                                        if (Double.valueOf(editable.toString()) >= Double.valueOf(leavesStrate.getMin()) && Double.valueOf(editable.toString()) <= Double.valueOf(leavesStrate.getMax())) {
                                            return;
                                        }
                                    } catch (NumberFormatException e) {
                                        return;
                                    }
                                    // Setting empty text runs this watcher again; empty text then
                                    // skips every check, so there is no loop. The red text color
                                    // set next stays for later input.
                                    leaveTimeEt.setText("");
                                    leaveTimeEt.setTextColor(getResources().getColor(R.color.Red));
                                    Toast.makeText(LeaveAddActivity.this, editable.toString() + "不在条件范围内", Toast.LENGTH_SHORT).show();
                                }
                            }

                        }

                    }

                } else if (_leavesStrateBean != null) {
                    // With no strategy chosen, the hour value instead narrows the choices.
                    // leavesStrateList is rebuilt with only the strategies whose min..max contains
                    // the value, and empty text or a value that is no number (a lone ".") restores
                    // the full list. The picker in leave_check_lr shows whatever this leaves.
                    leavesStrateList.clear();
                    if (!editable.toString().equals("")) {
                        Log.e("_leavesStrateBean", "_leavesStrateBean  " + _leavesStrateBean.getData());
                        try {
                            for (int i = 0; i < _leavesStrateBean.getData().size(); i++) {
                                if (Double.valueOf(editable.toString()) <= Double.valueOf(_leavesStrateBean.getData().get(i).getMax())
                                        &&
                                        Double.valueOf(editable.toString()) >= Double.valueOf(_leavesStrateBean.getData().get(i).getMin())

                                        ) {
                                    leavesStrateList.add(_leavesStrateBean.getData().get(i));
                                }

                            }
                        } catch (NumberFormatException e) {
                            // The exception can come after some strategies were already added, so
                            // the list is cleared before the full list is put back.
                            leavesStrateList.clear();
                            leavesStrateList.addAll(_leavesStrateBean.getData());
                        }
                    } else {
                        for (int i = 0; i < _leavesStrateBean.getData().size(); i++) {
                            leavesStrateList.add(_leavesStrateBean.getData().get(i));
                        }

                    }

                }

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_add);
        ButterKnife.bind(this);
        // Reads the stored user record and shows its name; org.json's optString gives an empty
        // string when the field is absent.
        JSONObject object = CONFIG.getJSON(Common.CONFIG_USER);
        name.setText(object.optString("name"));
        dataCallBack = this;
        levelMPL = new LevelMPL();
        // The three requests are issued together, and their answers come back in the order asked.
        // The type, strategy and admin lists stay empty until each answer is handled.
        levelMPL.get_leaves_types(this, "get_leaves_types", dataCallBack);
        levelMPL.get_leaves_strate_list(this, "get_leaves_strate_list", dataCallBack);

        levelMPL.get_mygroup_admins(this, "get_mygroup_admins", dataCallBack);
        // The starting intent can carry edit, id (sent on as itemid) and a serialized
        // LeavesInfoBean.
        mIntent = getIntent();
        edit = mIntent.getStringExtra("edit");
        Log.e("edit", "edit   " + edit);
        id = mIntent.getStringExtra("id");
        leavesInfo = (LeavesInfoBean) mIntent.getSerializableExtra("leavesInfo");
        leavesInfoList = new ArrayList<>();
        types = new ArrayList<>();
        leavesStrateList = new ArrayList<>();
        leavesTypeList = new ArrayList<>();
        // Uses the default locale and time zone; when parsing, numeric fields also accept
        // one-digit months and days such as those built below.
        format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        admindataList = new ArrayList<>();
    //默认时间值是今天的 9:00  - 18:00

        Calendar cal = Calendar.getInstance();
        // Calendar fields are read in GMT+8 whatever the device zone is, while format parses the
        // text in the device's default zone.
        cal.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));

        // In edit mode the form is filled from the leave passed in. strate_item_id and type_Id are
        // restored so the next button works without the user picking a strategy or type again.
        if (leavesInfo != null && edit.equals("edit")) {
            leaveTypeName.setText(leavesInfo.getData().getLeaves().getTypename());
            start.setText(leavesInfo.getData().getLeaves().getStart());
            end.setText(leavesInfo.getData().getLeaves().getEnd());
            leaveTimeEt.setText(leavesInfo.getData().getLeaves().getHday());
            leaveCheck.setText(leavesInfo.getData().getLeaves().getStratename());
            content.setText(leavesInfo.getData().getLeaves().getContent());
            strate_item_id = leavesInfo.getData().getLeaves().getStrateid();
            type_Id = leavesInfo.getData().getLeaves().getTypeid();


            try {
                // stime and etime follow the prefilled text, so the time dialogs open at the saved
                // start and end.
                stime = format.parse(leavesInfo.getData().getLeaves().getStart()).getTime();
                etime = format.parse(leavesInfo.getData().getLeaves().getEnd()).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }


        } else {

            // Calendar months count from zero, hence the plus one; month and day are not
            // zero-padded, so month 3 and day 5 give "-3-5 09:00".
            String year = String.valueOf(cal.get(Calendar.YEAR));
            String month = String.valueOf(cal.get(Calendar.MONTH) + 1);
            String day = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
            String s_time = year + "-" + month + "-" + day + " 09:00";
            Log.e("time_", "time  " + s_time);

            String e_time = year + "-" + month + "-" + day + " 18:00";

            start.setText(s_time);
            end.setText(e_time);
            try {
                stime = format.parse(s_time).getTime();
                etime = format.parse(e_time).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }


    }

    @Override
    public void onReqSuccess(String tag, String s) {
        // A new Gson is built for each answer, with the program's NullStringToEmptyAdapterFactory
        // registered.
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(
                new NullStringToEmptyAdapterFactory()).create();


        // The tag says which answer this is; any tag other than these four is ignored.
        switch (tag) {
            case "type": {
                Log.e("type", "type __s" + s);
                try {
                    // A body that fails to parse shows a connection-failure toast, and the earlier
                    // value of _leavesInfo stays, because the assignment never happens.
                    _leavesInfo = gson.fromJson(s, LeavesInfo.class);
                } catch (Exception  e) {
                    Toast.makeText(this, "服务器链接失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only a code "0" answer fills leavesTypeList; the type picker reads _leavesInfo.
                if (_leavesInfo.getCode().equals("0")) {
                    leavesTypeList.addAll(_leavesInfo.getData());
                } else if (_leavesInfo.getCode().equals("10000")) {
                    if (leavesInfo != null && edit.equals("edit")) {
                        type_item = leavesInfo.getData().getLeaves().getTypename();
                        type_Id = leavesInfo.getData().getLeaves().getTypeid();
                    } else if (leavesTypeList.size() > 0) {
                        type_item = leavesTypeList.get(0).getName();
                        type_Id = leavesTypeList.get(0).getId();
                        leaveTypeName.setText(type_item);
                    }


                }
                break;
            }
            case "stratelist": {
                Log.e("stratelist", "stratelist  " + s);
                try {
                    _leavesStrateBean = gson.fromJson(s, LeavesStrateBean.class);
                } catch (Exception  e) {
                    Toast.makeText(this, "服务器链接失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (_leavesStrateBean.getCode().equals("0")) {

                    // Added to what the list already holds; straight after this answer the full
                    // list and the shown list hold the same strategies.
                    leavesStrateList.addAll(_leavesStrateBean.getData());

                } else if (_leavesStrateBean.getCode().equals("10000")) {
                    // Code "10000" leads through the handler to the login-expired dialog, as it
                    // does in the strateinfo and admins cases.
                    Message msg = new Message();
                    msg.what = RESULT_LOGIN;
                    handler.sendMessage(msg);

                }
                break;
            }
            case "strateinfo": {
                Log.e("ssssss", "strateinfo  " + s);
                try {
                    LeavesStrateInfo leavesStrateInfo = gson.fromJson(s, LeavesStrateInfo.class);
                    if (leavesStrateInfo != null) {
                        if (leavesStrateInfo.getCode().equals("0")) {
                            // ben must be stored before startNext runs, because startNext reads it
                            // to decide whether a department is needed.
                            ben = leavesStrateInfo.getData().getStrate().getBen();
                            startNext();
                        }else if (leavesStrateInfo.getCode().equals("10000")) {
                            Message msg = new Message();
                            msg.what = RESULT_LOGIN;
                            handler.sendMessage(msg);

                        } else {
                            // Any other code clears ben, and the form does not go on.
                            ben = "";
                        }


                    }
                } catch (Exception e) {
                    // A body that does not parse, or an answer without data or strate, lands here
                    // and shows the connection-failure toast.
                    Toast.makeText(this, "服务器链接失败", Toast.LENGTH_SHORT).show();
                    return;
                }

                break;
            }
            case "mygroup_admins":
                Log.e("mygroup_admins", "mygroup_admins  -b" + s);
                try {
                    MGroupAdminBean mGroupAdminBean = gson.fromJson(s, MGroupAdminBean.class);
                    // Cleared first, so a repeated answer replaces the list instead of adding to
                    // it; a code "0" answer with null data leaves it empty, which startNext reads
                    // as no department.
                    admindataList.clear();
                    if (mGroupAdminBean.getCode().equals("0")) {

                        if (mGroupAdminBean.getData() != null) {
                            admindataList.addAll(mGroupAdminBean.getData());

                        } else {
                            admindataList.clear();
                        }
                    } else if (mGroupAdminBean.getCode().equals("10000")) {
                        Message msg = new Message();
                        msg.what = RESULT_LOGIN;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    Toast.makeText(this, "服务器链接失败", Toast.LENGTH_SHORT).show();
                    return;
                }

                break;
        }
    }

    @Override
    public void onReqFailed(String errorMSG) {
        // Failures go through the handler, so the toast with errorMSG is shown on the handler's
        // thread.
        Message msg = new Message();
        msg.what = NETWORK_ERROR;
        msg.obj = errorMSG;
        handler.sendMessage(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Switches on resultCode; requestCode is not looked at.
        switch (resultCode) {
            case BACK:
                // With edit null the form just closes; with "edit", BACK is passed on to the
                // caller first; any other edit value keeps this form open.
                if (edit != null) {
                    if (edit.equals("edit")) {
                        setResult(BACK, new Intent(this, StaffLeaveActivity.class));
                        finish();
                    }
                } else {
                    finish();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Sends the strategy-detail request for the given id, which here hides the field of the same
     * name; the answer returns through onReqSuccess.
     */
    public void get_leaves_strate_info(String id) {
        levelMPL.get_leaves_strate_info(this, "get_leaves_strate_info", id, dataCallBack);

    }

}
