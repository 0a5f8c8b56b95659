/*
 * Searches a local contacts table as the user types. Each text change runs a prefix query on name
 * or phone, builds a fresh adapter over the results and shows it in the list. Tapping a row's
 * phone opens a confirm dialog and then places the call through callDirectly, which goes through
 * CallPermission first. The permission result comes back through onRequestPermissionsResult to
 * CallPermission, and the back button finishes the activity.
 */
package com.zennoren.ipark.phone;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennoren.ipark.R;
import com.zennoren.ipark.phone.adapter.MyListViewAdapter;
import com.zennoren.ipark.phone.bean.InfoBean;
import com.zennoren.ipark.phone.db.RecordSQLiteOpenHelper;
import com.zennoren.ipark.phone.uc.CallPermission;
import com.zennoren.vipapps.android.ACTIVITY;

import ios.ui.EditText_Clear;
import ios.ui.SearchListView;

import java.util.ArrayList;

public class Search_Mail_List_Activity extends ACTIVITY {
    @BindView(R.id.search_back)
    ImageView searchBack;
    @BindView(R.id.search_block)
    LinearLayout searchBlock;

    @BindView(R.id.met_search)
    EditText_Clear etSearch;
    @BindView(R.id.listView)
    SearchListView listView;



    /**
     * Created in init; every query asks it for a readable database.
     */
    private RecordSQLiteOpenHelper helper;
    private SQLiteDatabase db;
    private MyListViewAdapter myListViewAdapter;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.search_mail_list_activity);
        // Must run before init, which uses etSearch and listView.
        ButterKnife.bind(this);
        init();
    }

    public void init() {
        helper = new RecordSQLiteOpenHelper(context);
        // An empty prefix becomes the pattern %, so the list starts with every row whose name or
        // phone is not null.
        queryData("");
        //搜索框的键盘搜索键点击回调
        etSearch.setOnKeyListener((v, keyCode, event) -> {

            // Returning false leaves key events unhandled, so typing and the keyboard's own
            // actions go on as usual.
            return false;
        });
        //搜索框文本变化监听
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after every edit, including clearing the box, which brings back the full list.
            @Override
            public void afterTextChanged(Editable s) {
                //获取用户输入的搜索消息
                String tempName = etSearch.getText().toString();
                //查询数据并且显示ListView列表
                queryData(tempName);
            }
        });
    }







    @OnClick({R.id.search_back, R.id.search_block})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_back:
                this.finish();
                break;
            case R.id.search_block:
                // The search block has a click binding but takes no action.
                break;
        }
    }


    /**
     * 按姓名或电话前缀模糊查询通讯录
     *
     * @param tempName 搜索前缀
     */
    private void queryData(String tempName) {

        // Each call builds a new list, so results never pile up across queries.
        ArrayList<InfoBean> listInfo = new ArrayList<>();
        // Both placeholders get the same prefix followed by %. For example, 138 matches phone
        // 13800000000 or a name starting with 138. SQLite LIKE ignores case only for ASCII
        // letters.
        Cursor cursor = helper.getReadableDatabase().rawQuery(
                "select name,phone,grname,account,ename from mailtable where name like ? or phone like  ? ", new
                        String[]{tempName + "%", tempName + "%"});
        if (cursor != null) {
            while (cursor.moveToNext()) {
                InfoBean infoBean = new InfoBean();
                String _name = cursor.getString(cursor.getColumnIndex("name"));
                String _phone = cursor.getString(cursor.getColumnIndex("phone"));
                String _grname = cursor.getString(cursor.getColumnIndex("grname"));
                String _acc = cursor.getString(cursor.getColumnIndex("account"));
                String _ename = cursor.getString(cursor.getColumnIndex("ename"));
                Log.e("grname", "_grname  " + _grname);
                infoBean.setName(_name);
                infoBean.setPhone(_phone);
                infoBean.setGr_name(_grname);
                infoBean.setAccount(_acc);
                infoBean.setEname(_ename);
                listInfo.add(infoBean);
            }
            // Closed after reading so each query releases its cursor.
            cursor.close();
        }

        // A new adapter replaces the previous one on every text change.
        myListViewAdapter = new MyListViewAdapter(context, listInfo);
        listView.setAdapter(myListViewAdapter);
        myListViewAdapter.notifyDataSetChanged();
        // The lambda captures this query's listInfo, so pos indexes the same list the adapter
        // shows.
        myListViewAdapter.setOnPhoneClick((view, pos) -> {
            Log.e("get_mail_list", "get_mail_list  点击了");
            // A null or empty phone shows a toast instead of offering to dial.
            if (TextUtils.isEmpty(listInfo.get(pos).getPhone())) {
                Toast.makeText(this, "该用户未填写电话号码", Toast.LENGTH_SHORT).show();
            } else {
                new AlertDialog.Builder(this).setTitle(listInfo.get(pos).getName()).setMessage(listInfo
                        .get(pos).getPhone())
                        .setNegativeButton("取消", (dialog1, which) -> {
                        }).setPositiveButton("确定", (dialog1, which) -> {
                    try {
                        // Runs only after the user confirms in the dialog. If no activity handles
                        // the call, the error is caught here and told.
                        callDirectly(listInfo.get(pos).getPhone());
                    } catch (ActivityNotFoundException e2) {
                        Toast.makeText(this, "无法拨打电话", Toast.LENGTH_SHORT).show();
                    }

                }).show();
            }

        });

    }

    @SuppressLint("MissingPermission")
    private void callDirectly(String mobile) {
        // ACTION_CALL places the call without opening the dialer and needs the CALL_PHONE
        // permission: without it the permission is asked for, and the call goes out once granted.
        if (CallPermission.ask(this, mobile)) return;
        //直接拨打电话
        Intent intent = new Intent(Intent.ACTION_CALL);
        // Example: 13800000000 becomes tel:13800000000.
        Uri data = Uri.parse("tel:" + mobile);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Needed so that a granted request can complete the pending call.
        CallPermission.onResult(this, requestCode, grantResults);
    }

}
