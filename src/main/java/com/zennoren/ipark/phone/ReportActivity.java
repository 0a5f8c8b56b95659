/*
 * Shows a web page inside a WebView added at runtime to the mFram container. onCreate builds the
 * page URL from the configured domain and the stored token. onStart sends a bar-change message and
 * then loads the page. The pause, resume and destroy callbacks forward to the WebView so its work
 * follows the activity's life cycle.
 */
package com.zennoren.ipark.phone;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.zennoren.ipark.Common;
import com.zennoren.ipark.R;
import com.zennoren.ipark.phone.uc.PGACTIVITY;
import com.zennoren.vipapps.CONFIG;
import com.zennoren.vipapps.MESSAGE;
import com.zennoren.vipapps.WEB;

public class ReportActivity extends PGACTIVITY {
    WebView mWebView = null;
    String TAG = "ReportActivity";
    String url;
    FrameLayout mFram;

    @SuppressLint("NewApi")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics);
        mFram= findViewById(R.id.mFram);
        // The WebView is built with the parent activity as its context rather than this activity.
        mWebView=new WebView(getParent());
        mFram.addView(mWebView);
        String token= CONFIG.getString(Common.CONFIG_TOKEN);
        // Example: domain D and token T give D/app/index.php?type=2&token=T.
        url= String.format("%s/app/index.php?type=2&token=%s",CONFIG.get("domain").toString(),token);
        // the token stays out of the log
        Log.e("report_log","report_log  ==<>>"+CONFIG.get("domain").toString());
    }

    @SuppressLint("NewApi")
    @Override
    protected void onStart() {
        super.onStart();
        MESSAGE.send(Common.MSG_CHANGEBAR,new Bundle());
        // Loading in onStart rather than onCreate reloads the page each time the activity becomes
        // visible again.
        WEB.load(this, mWebView, url);
    }

    @Override
    protected void onDestroy() {
        // The null check covers the field being cleared here right after destroy.
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    @Override
    @SuppressLint("NewApi")
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
}
