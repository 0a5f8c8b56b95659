/*
 * Builds MainActivity from the intent signIn returns and checks its tab host: one tab per role,
 * mail selected first, and unknown roles reported and skipped. It also sends the CHANGEBAR and
 * LOGIN messages, checking the status bar colour and the switch back to the login screen. A first
 * back press must only warn. Two tests swap in shadows from NoticesTest so that tab clicks reach
 * the tab views and their hosted activities. tab looks a spec up by tag through the tab-host
 * shadow.
 */
package com.zennoren.ipark.phone;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TabHost;
import android.widget.TextView;

import com.zennoren.ipark.AppTestBase;
import com.zennoren.ipark.R;
import com.zennoren.vipapps.MESSAGE;

import ios.ui.UITab;
import ipark.server.StubServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** One tab per role, mail first; LOGIN, CHANGEBAR and the double back press. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestBase {

    @Test
    public void tabsFollowTheRoles() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn("admin", "123456")).setup().get();
        for (String role : new String[]{"mail", "news", "job", "work", "hr", "count"}) {
            assertNotNull(role, tab(role));
        }
        // tabHost is static on MainActivity, so it is read from the class once the activity is
        // built.
        assertEquals("mail", MainActivity.tabHost.getCurrentTabTag());

        MESSAGE.send("CHANGEBAR", new Bundle());
        // A non-null bundle turns the status bar black, and null restores the V colour resource.
        assertEquals(Color.BLACK, main.getWindow().getStatusBarColor());
        MESSAGE.send("CHANGEBAR", null);
        assertEquals(main.getResources().getColor(R.color.V), main.getWindow().getStatusBarColor());

        MESSAGE.send("LOGIN", null);
        Intent login = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(GuestLoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("modal", false));
        assertTrue(main.isFinishing());
    }

    @Test
    public void mailComesFirstAndAnUnknownRoleIsReportedAndSkipped() {
        // guard's roles are news, patrol, mail
        Robolectric.buildActivity(MainActivity.class, signIn("guard", "123456")).setup();
        // The role that has no tab is named in a toast and gets no tab spec. job is absent because
        // this account does not have that role.
        assertEquals("异常菜单patrol", ShadowToast.getTextOfLatestToast());
        assertEquals("mail", MainActivity.tabHost.getCurrentTabTag());
        assertNotNull(tab("news"));
        assertNull(tab("patrol"));
        assertNull(tab("job"));
    }

    @Test
    @Config(shadows = {NoticesTest.RealTabHost.class, NoticesTest.RealTabSpec.class, NoticesTest.SandboxPackageManager.class, NoticesTest.TabActivity.class})
    public void aSkippedRoleBeforeAnotherLeavesItsTabSelectable() throws JSONException {
        ReflectionHelpers.setField(RuntimeEnvironment.getActivityThread(), "mSystemContext", RuntimeEnvironment.systemContext);
        // The users row at index 5 is given the unknown role first, then news, then mail, before
        // the guard account signs in.
        StubServer.table("users").optJSONObject(5).put("roles", new JSONArray("[\"patrol\",\"news\",\"mail\"]"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn("guard", "123456")).setup().get();
        // Mail is placed first, so news is tab 1 even though the skipped role came before it in
        // the list.
        UITab news = (UITab) MainActivity.tabHost.getTabWidget().getChildTabViewAt(1);
        news.performClick();
        assertEquals("news", MainActivity.tabHost.getCurrentTabTag());
        // The selected tab's label, the UITab's second child, takes the V colour.
        assertEquals(main.getResources().getColor(R.color.V), ((TextView) news.getChildAt(1)).getCurrentTextColor());
    }

    @Test
    @Config(shadows = {NoticesTest.RealTabHost.class, NoticesTest.RealTabSpec.class, NoticesTest.SandboxPackageManager.class, NoticesTest.TabActivity.class})
    public void tabActivitiesFollowTheHostsPauseResumeAndDestroy() {
        ReflectionHelpers.setField(RuntimeEnvironment.getActivityThread(), "mSystemContext", RuntimeEnvironment.systemContext);
        ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class, signIn("admin", "123456")).setup();
        // Clicking tab 3 must open the work activity, as the cast below requires.
        MainActivity.tabHost.getTabWidget().getChildTabViewAt(3).performClick();
        WorkActivity work = (WorkActivity) host.get().activityManager.getActivity("work");
        ShadowWebView web = Shadows.shadowOf(work.mWebView);
        host.pause();
        assertTrue(web.wasOnPauseCalled());
        // The flag is cleared by reflection so the next check sees only the host's resume, not an
        // earlier one from when the tab opened.
        ReflectionHelpers.setField(web, "onResumeCalled", false);
        host.resume();
        assertTrue(web.wasOnResumeCalled());
        // Destroying the host must also destroy the tab activity's WebView.
        host.pause().stop().destroy();
        assertTrue(web.wasDestroyCalled());
    }

    static TabHost.TabSpec tab(String tag) {
        // getSpecByTag returns null for a tag with no tab, which the guard test relies on.
        return ((ShadowTabHost) Shadow.extract(MainActivity.tabHost)).getSpecByTag(tag);
    }

    @Test
    public void secondBackPressExits() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn("staff", "123456")).setup().get();
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        // The first back press only shows the warning toast, and a second press right after
        // finishes the activity.
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
