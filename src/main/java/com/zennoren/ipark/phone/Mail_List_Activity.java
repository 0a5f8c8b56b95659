/*
 * Shows the company directory. On creation it requests the mail list from the server. The response
 * callback fills the list view through an adapter, adds a header row, and rewrites the local
 * mailtable table with the loaded people so local search has data. Tapping a person's phone asks
 * for confirmation and then dials directly, after a permission check. The search entry hands the
 * loaded list to the search screen, and the organization entry opens the organization screen.
 */
package com.zennoren.ipark.phone;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.zennoren.ipark.Common;
import com.zennoren.ipark.R;
import com.zennoren.ipark.RestBLL;
import com.zennoren.ipark.phone.adapter.Mail_List_Adapter;
import com.zennoren.ipark.phone.bean.InfoBean;
import com.zennoren.ipark.phone.db.RecordSQLiteOpenHelper;
import com.zennoren.ipark.phone.uc.CallPermission;
import com.zennoren.ipark.phone.uc.PGACTIVITY;
import com.zennoren.vipapps.MESSAGE;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import uc.ListRow;

public class Mail_List_Activity extends PGACTIVITY implements View.OnClickListener {
    public String TAG = "Mail_List_Activity";
    List<String> mlist;
    JSONArray mailList;
    ListView listView;
    /**
     * Starts as an empty list and is replaced by the server's list when the response arrives, so
     * opening search before then passes an empty list.
     */
    List<InfoBean> infoBeanList;
    Mail_List_Adapter mailListAdapter;
    ListRow company_name;
    private Handler handler = new Handler();
    private RecordSQLiteOpenHelper helper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_list_activity);
        listView = findViewById(R.id.mail_list_listview);
        mailList = new JSONArray();
        mlist = new ArrayList();
        infoBeanList = new ArrayList<>();
        helper = new RecordSQLiteOpenHelper(this);
        // All list building happens in the callback passed to RestBLL, so the screen stays empty
        // until the response arrives.
        get_mail_list("1","");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A null payload makes the bar receiver in MainActivity set the status bar to the theme
        // color rather than black.
        MESSAGE.send(Common.MSG_CHANGEBAR, null);
        navigationBar().title("企业通讯录");
        Log.e(TAG, "onStart()");
    }


    /**
     * 点击  按钮 事件
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.company_name:
                Log.e("mla", "mla  company_name");
                break;

            case R.id.company_organization:
                Log.e("mla", "mla  company_organization");
                startActivity(new Intent(Mail_List_Activity.this, Company_Organization_Activity.class));
                break;

            case R.id.search_view:
                Intent mIntent = new Intent();
                // The list travels in the "result" extra, so the cast needs the list object to be
                // serializable.
                mIntent.putExtra("result", (Serializable) infoBeanList);
                mIntent.setClass(this, Search_Mail_List_New_Activity.class);
                startActivity(mIntent);
                break;

            default:
                break;
        }
    }

    //获取企业通讯录 信息
    public void get_mail_list(String type, String gid) {
        RestBLL.get_mail_list_in(type, gid, (isError, result) -> {
            Log.e("get_mail_list", "get_mail_list  " + result);
            mailListAdapter = new Mail_List_Adapter(result.getMail_list(), this);
            View mHeader = LayoutInflater.from(this).inflate(R.layout.mail_header_view_layout, null);
            company_name = mHeader.findViewById(R.id.company_name);
            company_name.setShowbitmap(false);
            listView.addHeaderView(mHeader);
            listView.setAdapter(mailListAdapter);
            infoBeanList = result.getMail_list();
            // 本地通讯录 mailtable 换成这次载入的人员，供本地搜索使用；一次事务写完
            SQLiteDatabase db = helper.getWritableDatabase();
            db.beginTransaction();
            try {
                // Clearing first makes the table hold only this response. If any insert throws,
                // endTransaction runs without setTransactionSuccessful, so the delete is rolled
                // back and the old rows stay.
                db.delete("mailtable", null, null);
                for (InfoBean info : infoBeanList) {
                    // insertData asks the same helper for the writable database, so its inserts
                    // run inside this open transaction.
                    insertData(info.getName(), info.getPhone(), info.getGr_name(), info.getAccount(), info.getEname());
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            mailListAdapter.setOnPhoneClick((view, pos) -> {
                // A null or empty phone counts as "no number".
                if (TextUtils.isEmpty(result.getMail_list().get(pos).getPhone())) {
                    Toast.makeText(this, "该用户未填写电话号码", Toast.LENGTH_SHORT).show();
                } else {
                    // The dialog title is the person's name and the message is the number.
                    // Confirming dials, and cancelling does nothing.
                    new AlertDialog.Builder(this).setTitle(result.getMail_list().get(pos).getName())
                            .setMessage(result.getMail_list().get(pos).getPhone())
                            .setNegativeButton("取消", (dialog, which) -> {
                            })
                            .setPositiveButton("确定", (dialog, which) -> {
                                // Catching the exception keeps a device with no app for
                                // ACTION_CALL from crashing; the user is told.
                                try {
                                    callDirectly(result.getMail_list().get(pos).getPhone());
                                } catch (ActivityNotFoundException e) {
                                    Toast.makeText(this, "无法拨打电话", Toast.LENGTH_SHORT).show();
                                }
                            })
                            .show();
                }
            });

        });
    }

    /**
     * ACTION_CALL dials straight away and needs the CALL_PHONE permission, or startActivity throws
     * SecurityException: without it the permission is asked for, and the call goes out once it is
     * granted. The dialog above is the only confirmation step.
     */
    @SuppressLint("MissingPermission")
    private void callDirectly(String mobile) {
        // A true result ends the method here, so ACTION_CALL is never started from this line
        // without the permission.
        if (CallPermission.ask(this, mobile)) return;
        Intent intent = new Intent(Intent.ACTION_CALL);
        // The stored number is appended to "tel:" as it is, with no formatting or checks.
        Uri data = Uri.parse("tel:" + mobile);
        intent.setData(data);
        startActivity(intent);
    }


    /**
     * Writes one row into mailtable, mapping gr_name to the grname column and acc to account. It
     * is called once per person during the rewrite in get_mail_list.
     */
    private void insertData(String _name, String phone, String gr_name, String acc, String ename) {
        Log.e("insert_info>>", "name  " + _name);
        Log.e("insert_info>>", "phone  " + phone);
        Log.e("insert_info>>", "gr_name  " + gr_name);
        // 创建一个值对象
        ContentValues values = new ContentValues();
        // 设置要插入的值
        values.put("name", _name);
        values.put("phone", phone);
        values.put("grname", gr_name);
        values.put("account", acc);
        values.put("ename", ename);
        helper.getWritableDatabase().insert("mailtable", null, values);
    }

}
