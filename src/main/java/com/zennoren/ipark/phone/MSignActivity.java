/*
 * Loads a web page, built from the configured domain and the saved token, into a WebView. Each
 * time the screen starts it sets the navigation bar title, sends Common.MSG_CHANGEBAR and loads
 * the page.
 */
package com.zennoren.ipark.phone;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.zennoren.ipark.Common;
import com.zennoren.ipark.R;
import com.zennoren.ipark.phone.uc.PGACTIVITY;
import com.zennoren.vipapps.CONFIG;
import com.zennoren.vipapps.MESSAGE;
import com.zennoren.vipapps.WEB;

public class MSignActivity extends PGACTIVITY {
    WebView webView;
    String url;
    RelativeLayout show_notice;
    Button btn_reset;


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_d);
        webView = findViewById(R.id.sign_webview);
        String token = CONFIG.getString(Common.CONFIG_TOKEN);
        // The URL is the configured domain followed by /app/index.php?type=3&token= and the token,
        // which is placed in the query string as stored.
        url = String.format("%s/app/index.php?type=3&token=%s", CONFIG.get("domain").toString(), token );
        initview();

    }
    public void initview(){
        show_notice=findViewById(R.id.show_notice);
        btn_reset=findViewById(R.id.btn_reset);
    }

    @Override
    protected void onStart() {
        super.onStart();
        navigationBar().title("多级签批");
        MESSAGE.send(Common.MSG_CHANGEBAR, new Bundle());
        // WEB.load runs on every start, not only once in onCreate, so the page is loaded again
        // each time the screen comes back.
        WEB.load(this, webView, url);
    }
}
