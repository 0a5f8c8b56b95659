/*
 * Hosts a web page inside a frame of the work layout. onCreate builds a WebView and a
 * token-bearing address. onStart sends a bar-change message and loads that address through WEB
 * each time the activity starts. The pause, resume and destroy callbacks pass the activity
 * lifecycle on to the WebView.
 */
package com.zennoren.ipark.phone;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.zennoren.ipark.Common;
import com.zennoren.ipark.R;
import com.zennoren.ipark.phone.uc.PGACTIVITY;
import com.zennoren.vipapps.CONFIG;
import com.zennoren.vipapps.MESSAGE;
import com.zennoren.vipapps.WEB;

public class WorkActivity extends PGACTIVITY {

    Button btn_reset;
    WebView mWebView = null;
    RelativeLayout show_notice;
    FrameLayout mFram_work;
    String url = "";
    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work);
        mFram_work = findViewById(R.id.mFram_work);
        // getParent() is non-null only when this activity is embedded in another activity, so the
        // WebView takes that parent as its context.
        mWebView=new WebView(getParent());
        mFram_work.addView(mWebView);
        String token = CONFIG.getString(Common.CONFIG_TOKEN);
        // The token is read only here, so a changed token is not used until the activity is
        // created again.
        url = String.format("%s/app/index.php?type=1&token=%s", CONFIG.get("domain").toString(), token);
        // The token is masked so it does not end up in the log
        Log.e("onCreate:  url ", String.format("%s/app/index.php?type=1&token=%s", CONFIG.get("domain").toString(), "***"));
    }

    @SuppressLint("NewApi")
    @Override
    protected void onStart() {
        super.onStart();
        MESSAGE.send(Common.MSG_CHANGEBAR, new Bundle());
        // Runs on every start, so returning to this screen reloads the page.
        WEB.load(this, mWebView , url);
    }

    @Override
    protected void onDestroy() {
    	// Clears and destroys the WebView before super; nulling it makes any later call skip this
    	// block.
    	if (mWebView != null) {
    		mWebView.clearHistory();
    		mWebView.destroy();
    		mWebView = null;
    	}
        super.onDestroy();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onResume() {
        super.onResume();
        // Relies on mWebView set in onCreate; it is nulled only in onDestroy, after the last
        // pause.
        mWebView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWebView.onPause();
    }

}
