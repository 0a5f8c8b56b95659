// The start: Robolectric stands in for the device. It starts the company server stand-in on 127.0.0.1,
// launches the manifest's launcher activity and prints what the screen shows; with -Dcode, -Daccount and
// -Dpassword it signs in and prints the screen that follows.
package ipark.server;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zennoren.ipark.R;

import java.net.URI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import uc.AccountInputView;

import static android.os.Looper.getMainLooper;

@RunWith(RobolectricTestRunner.class)
public class StartApp {
    static {
        StubServer.start(URI.create(System.getProperty("ipark.url")).getPort());
    }

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.zennoren.ipark");
        Activity screen = start(launch);
        String code = System.getProperty("code");
        if (code == null) {
            return;
        }
        ((AccountInputView) screen.findViewById(R.id.companynameEditText)).getEtAccount().setText(code);
        ((AccountInputView) screen.findViewById(R.id.usernameEditText)).getEtAccount().setText(System.getProperty("account", ""));
        ((AccountInputView) screen.findViewById(R.id.passwordEditText)).getEtAccount().setText(System.getProperty("password", ""));
        screen.findViewById(R.id.btn_guestlogin_login).performClick();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            Shadows.shadowOf(getMainLooper()).idle();
            next = Shadows.shadowOf(screen).getNextStartedActivity();
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        if (next != null) {
            start(next);
        }
    }

    static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        Shadows.shadowOf(getMainLooper()).idle();
        print(activity);
        return activity;
    }

    static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "");
    }

    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : (view instanceof EditText && text.getHint() != null ? "[" + text.getHint() + "]" : "");
            if (!shown.isEmpty()) {
                System.out.println(indent + view.getClass().getSimpleName() + ": " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
