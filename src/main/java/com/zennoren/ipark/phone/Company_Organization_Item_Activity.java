/*
 * Shows the members of one department, fetched by the gid extra, in a Mail_List_Adapter list
 * titled with the gr_name extra. Tapping a phone entry either shows a toast that no number is set
 * or opens a confirm dialog. Confirming goes through callDirectly, which defers to CallPermission
 * when the permission is missing.
 */
package com.zennoren.ipark.phone;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.Toast;

import com.zennoren.ipark.R;
import com.zennoren.ipark.RestBLL;
import com.zennoren.ipark.phone.adapter.Mail_List_Adapter;
import com.zennoren.ipark.phone.uc.CallPermission;
import com.zennoren.ipark.phone.uc.PGACTIVITY;
import com.zennoren.vipapps.CALLBACK;

/**
 * 部门成员：标题为部门名，成员列表与企业通讯录相同（点电话确认后拨打）。
 */
public class Company_Organization_Item_Activity extends PGACTIVITY {
    ListView listView;
    String gr_name;
    String gid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_organization_item);
        listView = findViewById(R.id.list);
        gr_name = getIntent().getStringExtra("gr_name");
        gid = getIntent().getStringExtra("gid");
        // type "3" = 该部门的成员
        RestBLL.get_mail_list_in("3", gid, (isError, result) -> {
            // The adapter is built inside the callback because the member list is only known once
            // the reply arrives.
            Mail_List_Adapter mailListAdapter = new Mail_List_Adapter(result.getMail_list(), this);
            listView.setAdapter(mailListAdapter);
            mailListAdapter.setOnPhoneClick((view, pos) -> {
                // The row is looked up again by position at click time, in the same list the
                // adapter was given.
                if (TextUtils.isEmpty(result.getMail_list().get(pos).getPhone())) {
                    Toast.makeText(this, "该用户未填写电话号码", Toast.LENGTH_SHORT).show();
                } else {
                    new AlertDialog.Builder(this).setTitle(result.getMail_list().get(pos).getName())
                            .setMessage(result.getMail_list().get(pos).getPhone())
                            .setNegativeButton("取消", (dialog, which) -> {
                            })
                            .setPositiveButton("确定", (dialog, which) -> {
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

    @Override
    protected void onStart() {
        super.onStart();
        // Title and back button are set in onStart, so they are applied again each time the screen
        // becomes visible.
        navigationBar().title(gr_name);
        navigationBar().leftNavButton(R.mipmap.icon_back, new CALLBACK() {
            @Override
            public void run(boolean error, Object result) {
                Company_Organization_Item_Activity.this.finish();
            }
        });
    }

    @SuppressLint("MissingPermission")
    private void callDirectly(String mobile) {
        // Without CALL_PHONE the permission is asked for first, and the call goes out once granted
        if (CallPermission.ask(this, mobile)) return;
        // ACTION_CALL places the call directly rather than opening the dialer, which is why the
        // permission check must come first.
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + mobile));
        startActivity(intent);
    }
}
