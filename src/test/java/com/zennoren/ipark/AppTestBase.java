package com.zennoren.ipark;

import android.app.Activity;
import android.content.Intent;

import com.zennoren.ipark.phone.GuestLoginActivity;
import com.zennoren.vipapps.CONFIG;

import butterknife.internal.DebouncingOnClickListener;
import ipark.server.StubServer;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.function.BooleanSupplier;

import uc.AccountInputView;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;

/** Starts the company server stand-in once per JVM and points the app at it; helpers to drive the screens. */
public abstract class AppTestBase {
    static {
        // surefire sets ipark.url (pom.xml) before any app class reads Common.URL_BASE
        if (System.getProperty("ipark.server") == null) {
            StubServer.start(URI.create(System.getProperty("ipark.url")).getPort());
            System.setProperty("ipark.server", "started");
        }
    }

    @Before
    public void resetServer() {
        StubServer.reset();
    }

    /** ButterKnife's click debouncing is a static switch turned back on by a posted message, which a test
     *  ending right after a click drops: switch it on again. */
    @Before
    public void enableClicks() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Idles the main looper until the condition holds (server replies arrive from a worker thread). */
    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            Shadows.shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            pause(25);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Signs in through the sign-in screen, as a person does; returns the intent it starts (MainActivity). */
    protected static Intent signIn(String account, String password) {
        Activity login = Robolectric.buildActivity(GuestLoginActivity.class).setup().get();
        type(login, R.id.companynameEditText, "demo");
        type(login, R.id.usernameEditText, account);
        type(login, R.id.passwordEditText, password);
        pressLogin(login);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = Shadows.shadowOf(login).getNextStartedActivity()) != null);
        assertTrue(CONFIG.getString(Common.CONFIG_TOKEN) != null);
        return next[0];
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    private static long lastLogin;

    /** The sign-in button ignores a press within a second of the last one (ZUtils.isFastClick). */
    protected static void pressLogin(Activity login) {
        long wait = lastLogin + 1001 - System.currentTimeMillis();
        if (wait > 0) {
            pause(wait);
        }
        login.findViewById(R.id.btn_guestlogin_login).performClick();
        lastLogin = System.currentTimeMillis();
    }

    protected static void type(Activity activity, int id, String text) {
        ((AccountInputView) activity.findViewById(id)).getEtAccount().setText(text);
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }
}
