/*
 * Fetches the knowledge-base address from RestBLL.get_zhiku_url and loads it into the page's
 * WebView through WEB.load. Only the reply's "url" value is used, and the title is set in onStart.
 */
package com.zennoren.ipark.phone;

import android.os.Bundle;
import android.webkit.WebView;

import com.zennoren.ipark.R;
import com.zennoren.ipark.RestBLL;
import com.zennoren.ipark.phone.uc.PGACTIVITY;
import com.zennoren.vipapps.CALLBACK;
import com.zennoren.vipapps.WEB;

import org.json.JSONObject;

/**
 * 智库：打开服务器给出的知库网址。
 */
public class ThinkTankActivity extends PGACTIVITY {
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_think_tank);
        webView = findViewById(R.id.webview);
        RestBLL.get_zhiku_url(new CALLBACK<JSONObject>() {
            @Override
            public void run(boolean isError, JSONObject result) {
                // A missing "url" key gives an empty string from optString.
                WEB.load(ThinkTankActivity.this, webView, result.optString("url"));
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        navigationBar().title("智库");
    }
}
