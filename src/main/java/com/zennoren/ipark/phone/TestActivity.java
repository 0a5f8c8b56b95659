/*
 * Shows a screen with a text input, a web view and a send button. Pressing send while the input is
 * empty raises an alert through DIALOG.
 */
package com.zennoren.ipark.phone;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennoren.ipark.R;
import com.zennoren.vipapps.DIALOG;
import com.zennoren.vipapps.android.ACTIVITY;

public class TestActivity extends ACTIVITY {

    @BindView(R.id.btn_loadweb)
    EditText btnLoadweb;
    @BindView(R.id.testweb)
    WebView testweb;
    @BindView(R.id.btn_send)
    Button btnSend;
    Button btn_reset;
    RelativeLayout show_notice;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        // Must follow setContentView, because the @BindView fields are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @SuppressLint("NewApi")
    @OnClick(R.id.btn_send)
    public void onViewClicked() {
        // Only a fully empty input triggers the alert; text made only of spaces passes.
        if (btnLoadweb.getText().toString().equals(""))
            DIALOG.alert("不能为空");
    }
}
