/*
 * Shows the online exam page in a web view, using the configured domain with type=4 and the stored
 * token. The address is built once in onCreate, and the page is loaded each time the screen
 * starts, after the title is set and a black status bar is requested.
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

import ios.ui.UINavigationBar;

public class MyExamActivity extends PGACTIVITY {
    UINavigationBar uiNavigationBar;
    WebView mwebview;
    String url;
    RelativeLayout show_notice;
    Button btn_reset;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myexam_activity);
        uiNavigationBar = findViewById(R.id.navigationBar);
        mwebview=findViewById(R.id.examweb);
        String token = CONFIG.getString(Common.CONFIG_TOKEN);
        url = String.format("%s/app/index.php?type=4&token=%s",CONFIG.get("domain").toString(),token);
    }

    @Override
    protected void onStart() {
        super.onStart();
        navigationBar().title("在线考试");
        // The non-null bundle is what makes MainActivity's bar receiver pick black over the theme
        // color.
        MESSAGE.send(Common.MSG_CHANGEBAR, new Bundle());
        // WEB.load runs again each time the screen becomes visible, not only once after creation.
        WEB.load(this, mwebview, url);
    }
    public void initview() {
    }

}
