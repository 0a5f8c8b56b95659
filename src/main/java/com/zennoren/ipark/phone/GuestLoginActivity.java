/*
 * Runs the sign-in screen in two network steps that report back through onReqSuccess and
 * onReqFailed. A button click snapshots the company identifier, account and password into fields,
 * checks that none is empty, and asks loginLmpl for the company list. The "urllist" branch looks
 * up the entry whose cname matches, stores its domain and emark, and posts LOGIN_CODE to the
 * handler. The handler then sends the login request tagged "login". That branch saves the token,
 * user record, roles and credentials in CONFIG, registers the push ID and opens MainActivity.
 * Every error or empty-field case ends as a Toast posted through the handler.
 */
package com.zennoren.ipark.phone;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tencent.bugly.Bugly;
import com.zennoren.ipark.Common;
import com.zennoren.ipark.NullStringToEmptyAdapterFactory;
import com.zennoren.ipark.R;
import com.zennoren.ipark.RestBLL;
import com.zennoren.ipark.ZUtils;
import com.zennoren.ipark.phone.bean.LoginBean;
import com.zennoren.ipark.phone.callback.DataCallBack;
import com.zennoren.ipark.phone.mlogin.LoginLmpl;
import com.zennoren.ipark.phone.uc.PGACTIVITY;
import com.zennoren.vipapps.APP;
import com.zennoren.vipapps.CALLBACK;
import com.zennoren.vipapps.CONFIG;
import com.zennoren.vipapps.DIALOG;
import com.zennoren.vipapps.STRING;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uc.AccountInputView;

/**
 * Serves as its own DataCallBack, so the list response and the login response both arrive in
 * onReqSuccess and are told apart by their tag.
 */
public class GuestLoginActivity extends PGACTIVITY implements View.OnClickListener,DataCallBack<String>{
    /**
     * Each code below is a msg.what value for the handler. All of them show a Toast except
     * LOGIN_CODE, which sends the second request.
     */
    private static final int SUCESSCODE = 1; //请求成功的返回码
    private static final int ERRORCODE = 0; //数据错误的返回码
    private static final int OKHTTPFAIL = 2; //请求失败
    private static final int CNAMECODE = 3; //cname 为空
    private static final int ACC_CODE = 4; //用户名为空
    private static final int PWD_CODE = 5; //密码为空
    private static final int LOGIN_CODE = 6;
    private static final int ROLES_CODE = 7;
    private static final int SUCESS_ERROR = 8;
    AccountInputView etComName, etUserName, etPassword;//自定义输入框
    Button button;
    TextView leavel;
    JSONArray _carray;
    /**
     * domain and emark are filled from the matching company entry in the list step. emark must be
     * set before LOGIN_CODE is handled, because the login request sends it.
     */
    String domain = "";
    String emark = "";
    /**
     * These are captured on the button click and read again in onReqSuccess, so text edited while
     * a request is in flight does not change what is saved after login.
     */
    private String account;
    private String password;
    private String cname;
    /**
     * Assigned to this activity in onCreate and passed to every loginLmpl call.
     */
    DataCallBack<String> dataCallBack;
    /**
     * Time of the last back press in milliseconds. Starting at 0 means the first press always
     * shows the exit prompt.
     */
    long currentTime = 0;
    private LoginLmpl loginLmpl;
    Gson gson;//定义gson
    /**
     * Entries are appended on every list response and never cleared, so the lookup loop returns
     * the first entry whose cname matches.
     */
    private List<LoginBean.Data.MList> mListList;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ERRORCODE: //数据请求数据失败提示
                    // ERRORCODE, SUCESSCODE and SUCESS_ERROR all expect msg.obj to be the parsed
                    // LoginBean.
                    Toast.makeText(GuestLoginActivity.this, ((LoginBean) msg.obj).getMessage(), Toast.LENGTH_SHORT).show();
                    break;
                case SUCESSCODE: //正常的提示
                    Toast.makeText(GuestLoginActivity.this, ((LoginBean) msg.obj).getMessage(), Toast.LENGTH_SHORT).show();
                    break;
                case OKHTTPFAIL://请求失败信息
                    String error = (String) msg.obj;
                    Toast.makeText(GuestLoginActivity.this, error, Toast.LENGTH_SHORT).show();
                    break;

                case CNAMECODE://cname为空提示
                    Toast.makeText(GuestLoginActivity.this, "请输入标识", Toast.LENGTH_SHORT).show();
                    break;

                case ACC_CODE://账号为空提示
                    Toast.makeText(GuestLoginActivity.this, "请输入账号", Toast.LENGTH_SHORT).show();
                    break;

                case PWD_CODE://密码为空提示
                    Toast.makeText(GuestLoginActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
                    break;
                case LOGIN_CODE://登陆请求
                    // Second step: the reply comes back to onReqSuccess under the "login" tag and
                    // reads emark, account and password as the list step left them.
                    loginLmpl.Login(GuestLoginActivity.this, "login", emark, account, password, dataCallBack);
                    break;
                case ROLES_CODE:
                    Toast.makeText(GuestLoginActivity.this, "权限不足", Toast.LENGTH_SHORT).show();
                    break;
                case SUCESS_ERROR:
                    // The "" prefix makes the Toast show the text "null" instead of failing when
                    // the bean carries no message.
                    Toast.makeText(GuestLoginActivity.this, "" + ((LoginBean) msg.obj).getMessage(), Toast.LENGTH_SHORT).show();
                    break;

            }


        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The input views must be looked up before isLogin, which writes saved values into them.
        // loginLmpl and dataCallBack are set before the click listener exists.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guest_login);
        etComName = findViewById(R.id.companynameEditText);
        etUserName = findViewById(R.id.usernameEditText);
        etPassword = findViewById(R.id.passwordEditText);
        button = findViewById(R.id.btn_guestlogin_login);
        leavel = findViewById(R.id.leavel);
        leavel.setText("版权所有@2018 示例公司 " + " V"+ APP.getVersion());//显示版本号
        isOnTime();
        isLogin();
        loginLmpl = new LoginLmpl();
        //实例化CallBack
        dataCallBack = this;

        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        mListList = new ArrayList<>();
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 非快速请求
                if (!ZUtils.isFastClick()) {
                    account = etUserName.getEtAccount().getText().toString();
                    password = etPassword.getEtAccount().getText().toString();
                    cname = etComName.getEtAccount().getText().toString();
                    // Fields are checked in the order identifier, account, password. The first
                    // empty one shows its Toast and no request is sent.
                    if (cname.equals("")) {
                        Toast.makeText(GuestLoginActivity.this, "请输入企业标识", Toast.LENGTH_SHORT).show();
                    } else if (account.equals("")) {
                        Toast.makeText(GuestLoginActivity.this, "请输入登陆账号", Toast.LENGTH_SHORT).show();
                    } else if (password.equals("")) {
                        Toast.makeText(GuestLoginActivity.this, "请输入登陆密码", Toast.LENGTH_SHORT).show();
                    } else {
                        // Starts only the company-list step; login follows from onReqSuccess once
                        // the identifier is found.
                        loginLmpl.get_list_url(GuestLoginActivity.this, "SERVERINFO",   dataCallBack);
                    }
                }
            }
        });
    }
    /**
     * Reads the three inputs into final locals for the callbacks, fetches the company list through
     * RestBLL, and logs in with the first entry whose cname matches. On success it stores the
     * credentials and opens MainActivity.
     */
    void getData(){
        final String account = etUserName.getEtAccount().getText().toString();
        final String password = etPassword.getEtAccount().getText().toString();
        final String cname = etComName.getEtAccount().getText().toString();
        RestBLL.getListDataString(new CALLBACK<JSONArray>() {
            @Override
            public void run(boolean isError, JSONArray companies) {
                if (!isError) {
                    _carray = companies;

                    Log.e("_carray", "_carray ==" + _carray);

                    if (!cname.equals("") && cname != null) {
                        for (int i = 0; i < _carray.length(); i++) {
                            try {
                                JSONObject temp = (JSONObject) _carray.get(i);
                                Log.e("cname11111","  cname  "+temp.get("cname")+" cname"+cname);
                                // get returns Object, so the equals only matches when the entry's
                                // cname is a String equal to the typed text.
                                if (temp.get("cname").equals(cname)) {
                                    domain = (String) temp.get("domain");
                                    emark = (String) temp.get("emark");
                                    Log.e("mEmark", "mEmark ==" + emark);
                                    CONFIG.set("domain", domain);
                                    Log.e("post_parms", "\nemark  ==" + emark + "\nname =" + account + "\n method  =login");
                                    RestBLL.login(emark, account, password, true, new CALLBACK<JSONObject>() {
                                        @Override
                                        public void run(boolean isError, JSONObject message) {
                                            if(!isError){
                                                CONFIG.set("cname", cname);
                                                CONFIG.set("emark", emark);
                                                CONFIG.set("USERNAME", account);
                                                CONFIG.set("PASSWORD", password);
                                                Log.e("run: ", "token saved");
                                                Intent intent = new Intent(GuestLoginActivity.this, MainActivity.class);
                                                startActivity(intent);
                                                finish();
                                                DIALOG.done();
                                            }
                                        }
                                    });

                                    // Stops at the first match, so at most one login request is
                                    // sent per list.
                                    break;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    } else {
                        DIALOG.alert("请输入企业标识");
                    }
                }
            }
        });

    }
    @Override
    protected void onStart() {
        super.onStart();
    }

    void isOnTime() {
    }

    /**
     * Pre-fills the three inputs from CONFIG only when a token has been stored, which the login
     * step does. With no token, the fields stay as the layout defines them.
     */
    void isLogin() {//本地有token时回填上次登陆信息
        String token = CONFIG.getString(Common.CONFIG_TOKEN);
        if (token == null) {
            return;
        }
        String cName = (String) CONFIG.get("cname");
        String uName = (String) CONFIG.get("USERNAME");
        String ePassword = (String) CONFIG.get("PASSWORD");
        etComName.getEtAccount().setText(cName);
        etUserName.getEtAccount().setText(uName);
        etPassword.getEtAccount().setText(ePassword);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long exitTime = System.currentTimeMillis();
            // 两秒内再次按返回键才退出
            if (exitTime - currentTime > 2000) {
                Toast.makeText(this, "再按一次退出程序！", Toast.LENGTH_SHORT).show();
                currentTime = exitTime;
            } else {
                finish();
                return true;
            }
        }
        // Other keys, and the first back press, are returned unconsumed.
        return false;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void onReqSuccess(String tag, String str) {
        Log.e("str ", "str ==> " + str);
        // Built for each response with the adapter factory that turns null strings into empty
        // ones, so the getters below are compared as text.
        gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create();//解决Json解析部分null  string为“null"字符串
        switch (tag) {
            case "urllist"://后台企业列表列表返回成功
                Log.e("strstr", "str  _str  " + str);
                LoginBean loginBean = gson.fromJson(str, LoginBean.class);
                // Code "0" means the list came back. Any other code is shown through ERRORCODE
                // with the server's message.
                if (loginBean.getCode().equals("0")) {//如果返回码为0,处理企业信息的url
                    if (loginBean.getData().getList() != null) {
                        mListList.addAll(loginBean.getData().getList());
                        // The identifier was already checked on click, so in practice this branch
                        // is taken when the field held text.
                        if (!cname.equals("") && cname != null) {
                            boolean found = false;
                            for (LoginBean.Data.MList ml : mListList) {
                                if (ml.getCname().equals(cname)) {
                                    found = true;
                                    domain = ml.getDomain();
                                    emark = ml.getEmark();
                                    CONFIG.set("domain", domain);
                                    // emark is checked before account and password. Account and
                                    // password already passed the click check, so a matched entry
                                    // with an emark leads to LOGIN_CODE.
                                    if (STRING.empty(emark)) {//企业emark不存在提示cname不存在
                                        Message msg = new Message();
                                        msg.what = CNAMECODE;
                                        handler.sendMessage(msg);
                                    } else if (STRING.empty(account)) {//账号为空提示
                                        Message msg = new Message();
                                        msg.what = ACC_CODE;
                                        handler.sendMessage(msg);
                                    } else if (STRING.empty(password)) {//密码为空提示
                                        Message msg = new Message();
                                        msg.what = PWD_CODE;
                                        handler.sendMessage(msg);
                                    } else {//企业emark存在发送登陆接口
                                        Message msg = new Message();
                                        msg.what = LOGIN_CODE;
                                        handler.sendMessage(msg);
                                    }
                                    // One match is enough; found stops the "not found" Toast
                                    // below.
                                    break;
                                }
                            }
                            // Covers a list that has no entry with the typed cname.
                            if (!found) {//列表里没有该企业，提示cname不存在
                                Message msg = new Message();
                                msg.what = CNAMECODE;
                                handler.sendMessage(msg);
                            }

                        } else {//如果企业输入为空
                            Message msg = new Message();
                            msg.what = CNAMECODE;
                            handler.sendMessage(msg);//发送消息给主线程更改内容
                        }


                    }
                } else {//返回码不为0,返回的code和msg为登陆情况下的提示
                    Message msg = new Message();
                    msg.what = ERRORCODE;
                    msg.obj = loginBean;
                    handler.sendMessage(msg);//发送消息给主线程更改内容
                }
                break;
            case "login"://登陆接口返回
                Log.e("zhiku", "zhiku _str" + str);
                LoginBean bean = gson.fromJson(str, LoginBean.class);
                // Code "0" means success. The token is stored first, before anything else that can
                // end this branch early.
                if (bean.getCode().equals("0")) {//如果返回码为0,处理登陆信息
                    CONFIG.set(Common.CONFIG_TOKEN, bean.getData().getToken());
                    // Copies every user_info field into one JSON object for CONFIG. If a put
                    // throws, the rest are skipped, but the partial object is still saved.
                    JSONObject user = new JSONObject();
                    try {
                        user.put("id", bean.getData().getUser_info().getId());
                        user.put("eid", bean.getData().getUser_info().getEid());
                        user.put("cid", bean.getData().getUser_info().getCid());
                        user.put("account", bean.getData().getUser_info().getAccount());
                        user.put("name", bean.getData().getUser_info().getName());
                        user.put("password", bean.getData().getUser_info().getPassword());
                        user.put("type", bean.getData().getUser_info().getType());
                        user.put("user_type", bean.getData().getUser_info().getUser_type());
                        user.put("status", bean.getData().getUser_info().getStatus());
                        user.put("timeout", bean.getData().getUser_info().getTimeout());
                        user.put("remark", bean.getData().getUser_info().getRemark());
                        user.put("phone", bean.getData().getUser_info().getPhone());
                        user.put("email", bean.getData().getUser_info().getEmail());
                        user.put("create_time", bean.getData().getUser_info().getCreate_time());
                        user.put("lock_time", bean.getData().getUser_info().getLock_time());
                        user.put("session", bean.getData().getUser_info().getSession());
                        user.put("admin_sign", bean.getData().getUser_info().getAdmin_sign());
                        user.put("login_time", bean.getData().getUser_info().getLogin_time());
                        user.put("register_id", bean.getData().getUser_info().getRegister_id());
                        user.put("jgscregid", bean.getData().getUser_info().getJgscregid());
                        user.put("jgscregtime", bean.getData().getUser_info().getJgscregtime());
                        user.put("client_type", bean.getData().getUser_info().getClient_type());
                        user.put("auth_code", bean.getData().getUser_info().getAuth_code());
                        user.put("last_op", bean.getData().getUser_info().getLast_op());
                        user.put("role", bean.getData().getUser_info().getRole());
                        user.put("location", bean.getData().getUser_info().getLocation());
                        user.put("map_level", bean.getData().getUser_info().getMap_level());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    CONFIG.setJSON(Common.CONFIG_USER, user);

                    CONFIG.set("mid", bean.getData().getUser_info().getId());
                    CONFIG.setString("zhiku", bean.getData().getZhiku());

                    JSONArray _roles = new JSONArray();
                    // With no roles, a Toast is shown and the method returns. Token, user and
                    // zhiku are already stored, but credentials are not saved and MainActivity is
                    // not opened.
                    if (bean.getData().getRoles()==null){
                        Message msg = new Message();
                        msg.what = ROLES_CODE;
                        handler.sendMessage(msg);//发送消息给主线程更改内容
                        return;
                    }
                    for (String r : bean.getData().getRoles()) {
                        _roles.put(r);
                    }
                    CONFIG.setJSONs("roles", _roles);
                    //所属企业，企业邮标
                    CONFIG.set("cname", cname);
                    CONFIG.set("emark", emark);
                    CONFIG.set("USERNAME", account);
                    CONFIG.set("PASSWORD", password);

                    //获取极光推送注册ID
                    String register_id = JPushInterface.getRegistrationID(GuestLoginActivity.this);
                    String client_type = "Android";
                    RestBLL.set_user_register_info(register_id, client_type, new CALLBACK<JSONObject>() {
                        @Override
                        public void run(boolean isError, JSONObject message) {
                        }
                    });

                    Intent intent = new Intent(GuestLoginActivity.this, MainActivity.class);
                    startActivity(intent);
                    // finish removes the login screen, so back from MainActivity does not return
                    // to it.
                    finish();
                } else {//返回码不为0,返回的code和msg为登陆情况下的提示
                    // Only code "10000" shows the server message; any other non-zero code ends
                    // silently.
                    if(bean.getCode().equals("10000")){
                        Message msg = new Message();
                        msg.what = SUCESS_ERROR;
                        msg.obj = bean;
                        handler.sendMessage(msg);//发送消息给主线程更改内容
                    }
                }
                break;
        }
    }

    @Override
    public void onReqFailed(String errorMSG) {
        // The error text becomes msg.obj and is shown as an OKHTTPFAIL Toast on the handler's
        // thread.
        Message msg = new Message();
        msg.what = OKHTTPFAIL;
        msg.obj = errorMSG;
        handler.sendMessage(msg);
    }
}
