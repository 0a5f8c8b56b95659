/*
 * Checks the sign-in screen. A good sign-in opens the main tabs and stores the session. Empty or
 * wrong fields keep the screen open with a toast. The password field masks, unmasks and clears.
 * The file's own text helper reads the inner edit text of an AccountInputView, because each login
 * field is one of those compound views.
 */
package com.zennoren.ipark.phone;

import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.zennoren.ipark.AppTestBase;
import com.zennoren.ipark.R;
import com.zennoren.vipapps.CONFIG;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import uc.AccountInputView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Sign in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestBase {

    @Test
    public void signInOpensTheTabsAndKeepsTheSession() {
        Intent next = signIn("admin", "123456");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("张经理", CONFIG.getJSON("USER").optString("name"));
        // The admin account carries six roles, matching the six tabs MainActivityTest expects for
        // it.
        assertEquals(6, CONFIG.getJSONs("roles").length());
        assertEquals("1", CONFIG.getString("zhiku"));
        // The stored domain must equal the server address given to the run as the ipark.url system
        // property.
        assertEquals(System.getProperty("ipark.url"), CONFIG.getString("domain"));

        // a stored token refills the three fields
        GuestLoginActivity again = start(GuestLoginActivity.class);
        assertEquals("demo", text(again, R.id.companynameEditText));
        assertEquals("admin", text(again, R.id.usernameEditText));
        assertEquals("123456", text(again, R.id.passwordEditText));
    }

    @Test
    public void emptyFieldsAndWrongPasswordStayOnTheScreen() {
        GuestLoginActivity login = start(GuestLoginActivity.class);
        // Fields are checked in order (company, account, password), and each press stops at the
        // first empty one.
        pressLogin(login);
        assertEquals("请输入企业标识", ShadowToast.getTextOfLatestToast());
        type(login, R.id.companynameEditText, "demo");
        pressLogin(login);
        assertEquals("请输入登陆账号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.usernameEditText, "admin");
        pressLogin(login);
        assertEquals("请输入登陆密码", ShadowToast.getTextOfLatestToast());

        type(login, R.id.passwordEditText, "wrong");
        pressLogin(login);
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A failed sign-in starts no screen and stores no token.
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
        assertNull(CONFIG.getString("TOKEN"));
        assertTrue(!login.isFinishing());

        // a company that the server list does not hold
        type(login, R.id.companynameEditText, "nosuch");
        pressLogin(login);
        // An unknown company gets its own toast, and again no screen is started.
        waitFor(() -> "请输入标识".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void passwordFieldTogglesMaskingAndClears() {
        AccountInputView password = start(GuestLoginActivity.class).findViewById(R.id.passwordEditText);
        password.getEtAccount().setText("secret");
        // The field is masked by default, and each click on iv_more switches between masked and
        // plain text.
        assertTrue(password.getEtAccount().getTransformationMethod() instanceof PasswordTransformationMethod);
        password.findViewById(R.id.iv_more).performClick();
        assertTrue(password.getEtAccount().getTransformationMethod() instanceof HideReturnsTransformationMethod);
        password.findViewById(R.id.iv_more).performClick();
        assertTrue(password.getEtAccount().getTransformationMethod() instanceof PasswordTransformationMethod);
        // The clear button shows while text is present and hides once it has emptied the field.
        assertEquals(View.VISIBLE, password.findViewById(R.id.iv_del).getVisibility());
        password.findViewById(R.id.iv_del).performClick();
        assertEquals("", password.getEtAccount().getText().toString());
        assertEquals(View.INVISIBLE, password.findViewById(R.id.iv_del).getVisibility());
    }

    static String text(GuestLoginActivity activity, int id) {
        // AccountInputView wraps the edit text, so the value is read through getEtAccount.
        return ((AccountInputView) activity.findViewById(id)).getEtAccount().getText().toString();
    }
}
