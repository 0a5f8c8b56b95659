/*
 * Change-password screen: save passes the three field texts to RestBLL.mod_user_password, and its
 * callback shows a success alert that closes the screen once dismissed.
 */
package com.zennoren.ipark.phone;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennoren.ipark.R;
import com.zennoren.ipark.RestBLL;
import com.zennoren.ipark.phone.uc.PGACTIVITY;
import com.zennoren.vipapps.CALLBACK;
import com.zennoren.vipapps.DIALOG;

import org.json.JSONObject;

/**
 * 修改密码：旧密码、新密码、再次输入；本地检查在 RestBLL.mod_user_password 里。
 */
public class MyPasswordActivity extends PGACTIVITY {
    @BindView(R.id.mpw_old)
    EditText mpw_old;
    @BindView(R.id.mpw_new)
    EditText mpw_new;
    @BindView(R.id.mpw_again)
    EditText mpw_again;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_password);
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        navigationBar().title("修改密码");
        navigationBar().rightNavButton("保存", new CALLBACK() {
            @Override
            public void run(boolean isError, Object result) {
                // The fields are read when save is tapped, so the values sent are whatever is
                // typed at that moment.
                RestBLL.mod_user_password(mpw_old.getText().toString(), mpw_new.getText().toString(),
                        mpw_again.getText().toString(), new CALLBACK<JSONObject>() {
                    @Override
                    public void run(boolean isError, JSONObject result) {
                        // The callback does not check isError before showing the success alert.
                        DIALOG.alert("修改成功", new CALLBACK<Object>() {
                            @Override
                            public void run(boolean isError, Object result) {
                                MyPasswordActivity.this.finish();
                            }
                        });
                    }
                });
            }
        });
    }
}
