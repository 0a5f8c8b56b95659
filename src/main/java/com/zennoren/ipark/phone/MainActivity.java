/*
 * Hosts the app's main tab bar. It reads the user's roles from config, moves "mail" to the front,
 * and builds one tab per role that has a title, icon and activity in the lookup maps. Each tab
 * runs its activity inside a LocalActivityManager, which gets every lifecycle event this activity
 * receives so the embedded tab activities follow it. It also listens for a login message that
 * replaces this screen with the guest login screen, and a bar message that recolors the status
 * bar. Pressing back twice within three seconds closes it.
 */
package com.zennoren.ipark.phone;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.Toast;

import com.zennoren.ipark.Common;
import com.zennoren.ipark.R;
import com.zennoren.ipark.phone.admin.AdminActivity;
import com.zennoren.ipark.phone.contacts.ContactsListActivity;
import com.zennoren.vipapps.CALLBACK;
import com.zennoren.vipapps.CONFIG;
import com.zennoren.vipapps.MESSAGE;
import com.zennoren.vipapps.android.ACTIVITY;

import ios.ui.UITab;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;

public class MainActivity extends ACTIVITY {
    JSONArray roles;
    public static TabHost tabHost;
    final String[] tabIDs = {"news", "mail","job", "work", "hr", "count"};
    final String[] tabTitles = {"通知", "通讯录", "岗位", "工作", "人事", "统计"};
    /**
     * Keyed by tab ID. A role whose ID is missing here, in mapTabMenus or in mapTabClasses gets no
     * tab.
     */
    final Map<String, Integer> tabIcons = new HashMap<String, Integer>() {{
        put("news", R.mipmap.menu_message_);
        put("mail", R.mipmap.mail);
        put("job", R.mipmap.menu_offer);
        put("work", R.mipmap.menu_work);
        put("hr", R.mipmap.menu_admain);
        put("count", R.mipmap.sub_visit);

    }};
    final Class[] tabClasses = {MessageListActivity.class, Mail_List_Activity.class, JobActivity.class,WorkActivity.class,
            AdminActivity.class, ReportActivity.class};
    UITab selectedTab;

    final Map<String, String> mapTabMenus = new HashMap<String, String>() {{
        put("mail", "通讯录");
        put("news", "通知");
        put("job","岗位");
        put("work", "工作");
        put("hr", "人事");
        put("count", "统计");
    }};
    /**
     * These are the classes the tabs actually open; for example "mail" opens ContactsListActivity.
     */
    final Map<String, Class> mapTabClasses = new HashMap<String, Class>() {{
        put("mail", ContactsListActivity.class);
        put("news", MessageListActivity.class);
        put("job", com.zennoren.ipark.phone.job.JobActivity.class);
        put("work", WorkActivity.class);
        put("hr", com.zennoren.ipark.phone.admin.AdminActivity.class);
        put("count", ReportActivity.class);
    }};
    int tintColor;
    JSONArray mRoles;

    TabHost.OnTabChangeListener onTabChangeListener = new TabHost.OnTabChangeListener() {
        @Override
        public void onTabChanged(String tabID) {
            TabWidget tabWidget = tabHost.getTabWidget();
            // Clearing the previous highlight first keeps only one tab shown as selected.
            if (selectedTab != null) {
                selectedTab.select(false);
            }
            // The tab widget's children are the tabs that were added, so the selected one is the
            // current tab's child, not mRoles entry i (a role without a tab is skipped).
            for (int i = 0; i < mRoles.length(); i++) {
                String tag = mRoles.optString(i);
                Log.e("roles_tag", "tag  ==" + tag + "tabID == " + tabID);
                if (tabID.equals(tag)) {
                    UITab tab = (UITab) tabWidget.getChildAt(tabHost.getCurrentTab());
                    tab.select(true);
                    selectedTab = tab;
                }
            }
        }
    };
    public LocalActivityManager activityManager;
    List<Intent>intents=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        roles = CONFIG.getJSONs("roles");
        mRoles = new JSONArray();
        // The first loop copies at most one "mail" role, and the second appends every other role
        // in order. So roles ["news","mail","job"] become ["mail","news","job"]. A repeated "mail"
        // is dropped, while repeats of other roles are kept.
        for (int i = 0; i < roles.length(); i++) {
            if (roles.optString(i).equals("mail")) {
                mRoles.put(roles.optString(i));
                break;
            }
        }
        for (int j = 0; j < roles.length(); j++) {
            if (!roles.optString(j).equals("mail")) {
                mRoles.put(roles.optString(j));
            }
        }
        Log.e("getJSONs", "getJSONs " + mRoles.length());

        tabHost = findViewById(R.id.tabhost);
        tintColor = getResources().getColor(R.color.V);

        // Any login message, whatever its payload, opens the guest login screen in modal mode and
        // finishes this screen, and its tab activities go with it.
        MESSAGE.receive(Common.MSG_LOGIN, new CALLBACK() {
            @Override
            public void run(boolean isError, Object result) {
                Intent intent = new Intent(MainActivity.this, GuestLoginActivity.class);
                intent.putExtra("modal", true);
                startActivity(intent);
                finish();
            }
        });

        MESSAGE.receive(Common.MSG_CHANGEBAR, new CALLBACK<Bundle>() {
            @Override
            public void run(boolean isError, Bundle result) {

                // A null bundle means the theme color and any bundle means black. The directory
                // screen sends null, while the message detail and exam screens send an empty
                // bundle. Below Lollipop nothing changes.
                boolean isChangeColor = result == null;
                if (!isChangeColor) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        getWindow().setStatusBarColor(Color.BLACK);
                    }

                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        getWindow().setStatusBarColor(getResources().getColor(R.color.V));
                    }
                }
            }
        });
        // Passing false lets several tab activities stay alive at once. dispatchCreate must run
        // before tabHost.setup, since tabs whose content is an intent are started through this
        // manager.
        activityManager = new LocalActivityManager(this, false);

        activityManager.dispatchCreate(savedInstanceState);

        tabHost.setup(activityManager);

        // The listener is registered before any tab is added, so it also runs when the first added
        // tab becomes the current tab.
        tabHost.setOnTabChangedListener(onTabChangeListener);

        for (int i = 0; i < mRoles.length(); i++) {
            String tabID = mRoles.optString(i);
            boolean mapTabMenus_flag = mapTabMenus.containsKey(tabID);
            boolean tabIcons_flag = tabIcons.containsKey(tabID);
            boolean mapTabClasses_flag = mapTabClasses.containsKey(tabID);
            if (mapTabMenus_flag && tabIcons_flag && mapTabClasses_flag) {
                Log.e("mapTabClasses", "mapTabClasses" + tabID);
                TabHost.TabSpec tabPage = tabHost.newTabSpec(tabID);
                UITab tab = new UITab(this);
                tab.title(mapTabMenus.get(tabID));
                tab.icon(tabIcons.get(tabID));
                tab.tintColor(tintColor);
                tabPage.setIndicator(tab);
                Intent intent = new Intent(this, mapTabClasses.get(tabID));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intents.add(intent);
                tabPage.setContent(intent);
                tabHost.addTab(tabPage);
            } else {
                // An ID missing from any of the three maps is only reported with a toast, and the
                // loop goes on to the next role.
                Toast.makeText(MainActivity.this, "异常菜单" + tabID, Toast.LENGTH_SHORT).show();
            }

        }
    }

    int keyBackClickCount = 0;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // The count is read, then incremented. The first press shows the hint and schedules a
            // reset to zero after 3000 ms. A second press before the reset closes the activity,
            // and later presses do nothing until the reset. For example, presses at 0 s and 2 s
            // exit, but presses at 0 s and 4 s show the hint twice.
            switch (keyBackClickCount++) {
                case 0:
                    Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                    // A new Timer is created on each first press, and it runs the reset on its own
                    // background thread.
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            keyBackClickCount = 0;
                        }
                        // 二次点击间隔
                    }, 3000);
                    break;
                case 1:
                    finish();
                    break;
            }
            // 返回 true 表示事件在这里被处理，不执行默认效果。
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public static WebView mWebView = null;

    @Override
    protected void onResume() {
        super.onResume();
        activityManager.dispatchResume();
        Log.e("smzq","main_onResume()");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e("smzq","mian_onStart()");
    }

    @Override
    protected void onStop() {
        super.onStop();
        activityManager.dispatchStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        activityManager.dispatchPause(isFinishing());
        Log.e("smzq","main_onPause()");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityManager.dispatchDestroy(isFinishing());
        Log.e("smzq","main_onDestroy()");
    }
}
