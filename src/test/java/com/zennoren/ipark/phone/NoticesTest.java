/*
 * Robolectric tests for the notice list and the web portal screens. The notice test pages through
 * the list, opens a detail whose WebView URL carries the message id and token, and checks that the
 * list reloads after the detail pauses. The portal test turns on the nested shadow classes so
 * MainActivity's TabHost hosts real tab activities, then reads the URL each portal's WebView
 * loaded. Both tests end in assertPage, which uses fetch to request the URL over HTTP. With the
 * token it expects 200 and the named texts, and without the token it expects 403.
 */
package com.zennoren.ipark.phone;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TabHost;

import com.zennoren.ipark.AppTestBase;
import com.zennoren.ipark.R;
import com.zennoren.vipapps.CONFIG;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Notices, web portals. */
@RunWith(RobolectricTestRunner.class)
public class NoticesTest extends AppTestBase {

    @Test
    public void noticesPageOpenInTheWebViewAndReloadWhenTheDetailCloses() throws Exception {
        signIn("staff", "123456");
        MessageListActivity notices = start(MessageListActivity.class);
        ListView list = notices.findViewById(R.id.list);
        // The first page holds 20 notices. Scrolling to row 19 brings the count to 22, which shows
        // the second page adds two rows.
        waitFor(() -> list.getCount() == 20);
        assertEquals("五一假期排班通知", ((JSONObject) list.getItemAtPosition(0)).optString("title"));

        // scrolled to the end: the next page (the last two notices)
        scrollTo(list, 19);
        waitFor(() -> list.getCount() == 22);
        assertEquals("年中总结会", ((JSONObject) list.getItemAtPosition(21)).optString("title"));

        // getChildAt only sees laid-out children, so the list is scrolled back and laid out before
        // row 0's view is clicked.
        scrollTo(list, 0);
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        Intent open = shadowOf(notices).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), open.getComponent().getClassName());
        // The id travels as a string extra, and the detail puts it into the id parameter checked
        // on the next line.
        assertEquals("22", open.getStringExtra("messageId"));

        ActivityController<MessageDetailActivity> detail = Robolectric.buildActivity(MessageDetailActivity.class, open).setup();
        String url = shadowOf((WebView) detail.get().findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals(CONFIG.getString("domain") + "/app/msg.php?&id=22&token=" + CONFIG.getString("TOKEN"), url);
        assertPage(url, "五一假期排班通知", "五一期间全员按新排班表上岗", "李员工");

        // closing the detail (MESSAGEREFESH) reloads the first page
        detail.pause().stop();
        // After the reload the 22 rows are replaced by the first page alone, so the count drops
        // back to 20.
        waitFor(() -> list.getCount() == 20);
    }

    /** Real TabHost and LocalActivityManager so the tab activities start with MainActivity as their parent. */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    /**
     * Like RealTabHost, it declares no methods, so TabSpec's own framework code runs in place of
     * the default shadow.
     */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    /**
     * Shadows the hidden ApplicationPackageManager by class name because that class cannot be
     * referenced directly.
     */
    @Implements(className = "android.app.ApplicationPackageManager")
    public static class SandboxPackageManager extends ShadowApplicationPackageManager {
        @Implementation
        protected String getSdkSandboxPackageName() {
            // A fixed package name answers any getSdkSandboxPackageName call made while this
            // shadow is active.
            return "com.android.sdksandbox";
        }
    }

    /**
     * ShadowActivity answers getParent() from its own field; a tab activity needs the parent it was attached with.
     * On AppCompatActivity, the app's activities' base: on Activity it is not used for them once an earlier test
     * in the same sandbox has made one.
     */
    @Implements(AppCompatActivity.class)
    public static class TabActivity extends ShadowActivity {
        /**
         * Robolectric injects the activity being shadowed here. getParent then reads that
         * activity's private mParent field by reflection.
         */
        @RealObject
        Activity activity;

        @Implementation
        protected Activity getParent() {
            return ReflectionHelpers.getField(activity, "mParent");
        }
    }

    @Test
    @Config(shadows = {RealTabHost.class, RealTabSpec.class, SandboxPackageManager.class, TabActivity.class})
    public void portalsLoadTheirPagesWithTheToken() throws Exception {
        // Points the activity thread's mSystemContext at Robolectric's system context before
        // MainActivity and its tabs are built.
        ReflectionHelpers.setField(RuntimeEnvironment.getActivityThread(), "mSystemContext", RuntimeEnvironment.systemContext);
        signIn("admin", "123456");
        // %s is the portal type: work is 1, count 2, multi-level sign 3 and exam 4, as the asserts
        // below show.
        String portal = CONFIG.getString("domain") + "/app/index.php?type=%s&token=" + CONFIG.getString("TOKEN");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // tabs: mail, news, job, work, hr, count
        MainActivity.tabHost.getTabWidget().getChildTabViewAt(3).performClick();
        // The LocalActivityManager is looked up by tab tag, and the cast fails if the tab started
        // some other activity.
        WorkActivity work = (WorkActivity) main.activityManager.getActivity("work");
        // The portal WebView is reached as child 0 of the FrameLayout, not by an id.
        String url = shadowOf((WebView) ((FrameLayout) work.findViewById(R.id.mFram_work)).getChildAt(0)).getLastLoadedUrl();
        assertEquals(String.format(portal, 1), url);
        assertPage(url, "工作", "张经理");

        MainActivity.tabHost.getTabWidget().getChildTabViewAt(5).performClick();
        ReportActivity report = (ReportActivity) main.activityManager.getActivity("count");
        url = shadowOf((WebView) ((FrameLayout) report.findViewById(R.id.mFram)).getChildAt(0)).getLastLoadedUrl();
        assertEquals(String.format(portal, 2), url);
        assertPage(url, "报表", "张经理");

        url = shadowOf((WebView) start(MSignActivity.class).findViewById(R.id.sign_webview)).getLastLoadedUrl();
        assertEquals(String.format(portal, 3), url);
        assertPage(url, "多级签核", "张经理");

        url = shadowOf((WebView) start(MyExamActivity.class).findViewById(R.id.examweb)).getLastLoadedUrl();
        assertEquals(String.format(portal, 4), url);
        assertPage(url, "考试", "张经理");

        WebView think = start(ThinkTankActivity.class).findViewById(R.id.webview);
        // The think-tank URL is not set when the screen starts, so the check repeats until one is
        // recorded. Only the domain and /app/ prefix is checked after that.
        waitFor(() -> shadowOf(think).getLastLoadedUrl() != null);
        url = shadowOf(think).getLastLoadedUrl();
        assertTrue(url, url.startsWith(CONFIG.getString("domain") + "/app/"));
        assertPage(url, "智库", "张经理");
    }

    /**
     * setSelection alone does not lay out rows here. Measuring and laying out at 800x800 makes the
     * adapter bind the rows around the selected position.
     */
    static void scrollTo(ListView list, int position) {
        list.setSelection(position);
        int spec = View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY);
        list.measure(spec, spec);
        list.layout(0, 0, 800, 800);
    }

    /** The stand-in serves the page for the token, naming what it shows, and refuses it without the token. */
    static void assertPage(String url, String... shown) throws Exception {
        String page = fetch(url, 200);
        for (String text : shown) {
            assertTrue(text + " in " + page, page.contains(text));
        }
        // Removing the token from the URL must make the server refuse the page with 403.
        fetch(url.replace(CONFIG.getString("TOKEN"), ""), 403);
    }

    static String fetch(String url, int status) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(url, status, conn.getResponseCode());
        // For an error status, HttpURLConnection throws from getInputStream, so the body is read
        // from getErrorStream for status 400 and above.
        try (InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
