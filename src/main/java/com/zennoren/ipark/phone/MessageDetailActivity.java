/*
 * Shows one message in a web view. onCreate builds the page address from the configured domain,
 * the message ID passed in the intent and the stored token. onStart loads it, so the page reloads
 * each time the screen returns to the foreground. Starting the screen asks MainActivity for a
 * black status bar, and leaving it sends a refresh message.
 */
package com.zennoren.ipark.phone;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennoren.ipark.Common;
import com.zennoren.ipark.R;
import com.zennoren.ipark.phone.uc.PGACTIVITY;
import com.zennoren.vipapps.CONFIG;
import com.zennoren.vipapps.MESSAGE;
import com.zennoren.vipapps.WEB;

/**
 * 消息
 */

public class MessageDetailActivity extends PGACTIVITY {
    @BindView(R.id.webview)
    WebView webView;
    String url;
    RelativeLayout show_notice;
    Button btn_reset;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);
        String messageId = getIntent().getStringExtra("messageId");
        Log.e("messageId  ", "messageId ==" + messageId);
        String token = CONFIG.getString(Common.CONFIG_TOKEN);
        // A missing messageId extra is formatted as the text "null" in the id parameter.
        url = String.format("%s/app/msg.php?&id=%s&token=%s", CONFIG.get("domain"), messageId, token);
        initview();
    }

    @Override
    protected void onStart() {
        super.onStart();
        MESSAGE.send(Common.MSG_CHANGEBAR, new Bundle());
        WEB.load(this, webView, url);
    }

    public void initview() {
        show_notice = findViewById(R.id.show_notice);
        btn_reset = findViewById(R.id.btn_reset);
    }

    @Override
    protected void onStop() {
        super.onStop();
        MESSAGE.send(Common.MSG_MESSAGEREFESH, null);
    }
}
