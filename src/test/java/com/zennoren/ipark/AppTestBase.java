/*
 * Base for the Robolectric screen tests: a static block starts StubServer once per JVM on the port
 * of the ipark.url property, and two @Before methods reset it and re-enable ButterKnife clicks for
 * each test. Server replies arrive on worker threads, so helpers that act on a screen finish in
 * waitFor, which idles the main looper and polls. signIn drives the real sign-in screen and leaves
 * the session token stored, which later screens need.
 */
package com.zennoren.ipark;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.jzxiang.pickerview.TimePickerDialog;
import com.zennoren.ipark.phone.GuestLoginActivity;
import com.zennoren.ipark.phone.uc.PGACTIVITY;
import com.zennoren.vipapps.CONFIG;

import butterknife.internal.DebouncingOnClickListener;
import ipark.server.StubServer;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import uc.AccountInputView;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Starts the company server stand-in once per JVM and points the app at it; helpers to drive the screens. */
public abstract class AppTestBase {
    static {
        // surefire sets ipark.url (pom.xml) before any app class reads Common.URL_BASE
        if (System.getProperty("ipark.server") == null) {
            // Only the port of ipark.url is used; ipark.server is set next so a later run of this
            // block in the same JVM skips the start.
            StubServer.start(URI.create(System.getProperty("ipark.url")).getPort());
            System.setProperty("ipark.server", "started");
        }
    }

    @Before
    public void resetServer() {
        // Clears StubServer's state before each test so changes made by one test do not reach the
        // next.
        StubServer.reset();
    }

    /** ButterKnife's click debouncing is a static switch turned back on by a posted message, which a test
     *  ending right after a click drops: switch it on again. */
    @Before
    public void enableClicks() throws ReflectiveOperationException {
        // The field is static, hence the null receiver; setAccessible allows writing it despite
        // its access level.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Idles the main looper until the condition holds (server replies arrive from a worker thread). */
    protected static void waitFor(BooleanSupplier condition) {
        // 200 rounds with a 25 ms pause give about five seconds, plus idling time, before the
        // final check fails with "timed out".
        for (int i = 0; i < 200; i++) {
            // Runs the messages already posted to the main looper, where replies from the worker
            // thread are handled.
            Shadows.shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            pause(25);
        }
        // Checks once more after the last pause, so a condition met during it still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Signs in through the sign-in screen, as a person does; returns the intent it starts (MainActivity). */
    protected static Intent signIn(String account, String password) {
        Activity login = Robolectric.buildActivity(GuestLoginActivity.class).setup().get();
        // The company field always gets "demo"; only the account and password vary.
        type(login, R.id.companynameEditText, "demo");
        type(login, R.id.usernameEditText, account);
        type(login, R.id.passwordEditText, password);
        pressLogin(login);
        // A one-slot array lets the lambda keep the intent, which getNextStartedActivity hands out
        // only once.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = Shadows.shadowOf(login).getNextStartedActivity()) != null);
        // A successful sign-in must have stored the session token by the time the next screen
        // starts.
        assertTrue(CONFIG.getString(Common.CONFIG_TOKEN) != null);
        return next[0];
    }

    protected static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Static, so the spacing holds across tests in the same JVM; it starts at zero, which makes
     * the first press immediate.
     */
    private static long lastLogin;

    /** The sign-in button ignores a press within a second of the last one (ZUtils.isFastClick). */
    protected static void pressLogin(Activity login) {
        // For example, a last press at 10000 ms and a current time of 10400 ms give 601 ms of
        // waiting, so the new press lands 1001 ms after the last.
        long wait = lastLogin + 1001 - System.currentTimeMillis();
        if (wait > 0) {
            pause(wait);
        }
        login.findViewById(R.id.btn_guestlogin_login).performClick();
        lastLogin = System.currentTimeMillis();
    }

    /**
     * The id must belong to an AccountInputView, or the cast fails; the text goes into its inner
     * EditText.
     */
    protected static void type(Activity activity, int id, String text) {
        ((AccountInputView) activity.findViewById(id)).getEtAccount().setText(text);
    }

    protected static <T extends Activity> T start(Class<T> type) {
        // setup takes the activity through create, start and resume, so its views exist on return.
        return Robolectric.buildActivity(type).setup().get();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The text of view id in the list's row at position. */
    protected static String row(ListView list, int position, int id) {
        // Asks the adapter for a fresh view of that position, so the row need not be on screen.
        return text(list.getAdapter().getView(position, null, list), id);
    }

    /** Scrolls row i into view, lays the list out and returns the row's view. */
    protected static View row(RecyclerView list, int i) {
        list.scrollToPosition(i);
        // Idles once so the scroll request is handled before layout.
        waitFor(() -> true);
        list.measure(0, 0);
        // Measure specs of zero are UNSPECIFIED; the fixed 1000 by 4000 layout creates view
        // holders only for rows that fit, and a row outside it has no holder.
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Presses the navigation bar's right button, which must show the label. */
    protected static void nav(PGACTIVITY activity, String label) {
        ViewGroup bar = activity.navigationBar();
        // The right button is the bar's last child.
        TextView button = (TextView) bar.getChildAt(bar.getChildCount() - 1);
        assertEquals(label, button.getText().toString());
        button.performClick();
        // Idles once so work posted by the click runs before the test continues.
        waitFor(() -> true);
    }

    /** The latest alert dialog's message; null when none has shown since the last ShadowAlertDialog.reset(). */
    protected static String alertMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // String.valueOf turns the CharSequence message into text, giving "null" for a dialog
        // without one.
        return dialog == null ? null : String.valueOf(Shadows.shadowOf(dialog).getMessage());
    }

    /** Presses the latest alert dialog's positive button. */
    protected static void pressAlertOk() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Waits until an alert dialog shows the message, presses its positive button and lets the click arrive. */
    protected static void closeAlert(String message) {
        waitFor(() -> {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // The dialog must still be showing, so an older, dismissed dialog with the same
            // message does not count.
            return dialog != null && dialog.isShowing() && message.equals(alertMessage());
        });
        pressAlertOk();
        waitFor(() -> true);   // the click reaches the dialog through a main-looper message
    }

    /** Clicks the view, sets the time picker dialog that shows to time ("yyyy-MM-dd HH:mm") and presses its sure button. */
    protected static void pickTime(FragmentActivity activity, int view, String time) {
        activity.findViewById(view).performClick();
        Dialog[] shown = new Dialog[1];
        waitFor(() -> {
            // The time picker is a support-library fragment; only the newest fragment is checked,
            // and its dialog must be showing.
            List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
            Fragment last = fragments.isEmpty() ? null : fragments.get(fragments.size() - 1);
            shown[0] = last instanceof TimePickerDialog ? ((TimePickerDialog) last).getDialog() : null;
            return shown[0] != null && shown[0].isShowing();
        });
        // "2024-01-02 15:30" splits on dash, space and colon into 2024, 1, 2, 15 and 30.
        int[] v = Arrays.stream(time.split("[- :]")).mapToInt(Integer::parseInt).toArray();
        View content = shown[0].getWindow().getDecorView();
        // DatePicker months count from zero, so January, given as 1, is passed as 0.
        find(content, DatePicker.class).updateDate(v[0], v[1] - 1, v[2]);
        TimePicker clock = find(content, TimePicker.class);
        clock.setHour(v[3]);
        clock.setMinute(v[4]);
        ((AlertDialog) shown[0]).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click reaches the dialog through the looper, so this waits until the dialog has
        // closed.
        waitFor(() -> !shown[0].isShowing());
    }

    /** The first view of the type in the tree under view (depth first), or null. */
    protected static <V extends View> V find(View view, Class<V> type) {
        // Checks the view itself first, then each child in order, searching the whole subtree of a
        // child before its next sibling.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // A view that is not a ViewGroup skips the loop and yields null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            V found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
