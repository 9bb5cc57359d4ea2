/*
 * Drives UserLoginActivity under Robolectric against the TestServer rule. Each test builds the
 * page with a User_login unit, fills the phone and password fields and taps the login view. It
 * then polls the main looper until a new toast shows or the page finishes. Assertions read the
 * latest toast and the values Pdu.dp holds under p.user keys.
 */
package cn.net.eldatia.liantigou.futures.units.user_login.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;


import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.TestServer;
import cn.net.eldatia.liantigou.futures.units.user_login.User_login;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class UserLoginActivityTest {
    @Rule
    public TestServer server = new TestServer();

    private UserLoginActivity page;

    @Before
    public void open() throws Exception {
        // The page takes its unit from the "unit" extra. setup() runs create through resume, and
        // the idle drains posted work so each test starts from a settled page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserLoginActivity.class).putExtra("unit", new User_login());
        page = Robolectric.buildActivity(UserLoginActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap; the idle lets ButterKnife's debouncing take the next tap. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills the fields, taps login and waits until a message shows or the page closes. */
    private void login(String phone, String password) throws InterruptedException {
        page.etPhone.setText(phone);
        page.etPassword.setText(password);
        // Noting the count first lets the loop tell a new toast from one left by an earlier login
        // call in the same test, as in the empty-field test that logs in twice.
        int toasts = ShadowToast.shownToastCount();
        // The click is not followed by an idle here; the polling loop below does the idling.
        page.loging.performClick();
        // Up to 200 rounds of 25 ms, about 5 seconds, let a reply arrive off the main thread. The
        // loop stops early on a new toast or a finishing page. On timeout it simply falls through,
        // so the assertion that follows reports the failure.
        for (int i = 0; i < 200 && ShadowToast.shownToastCount() == toasts && !page.isFinishing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void anEmptyFieldIsRefusedBeforeAnyRequest() throws Exception {
        page.etPhone.setText("13800000001");
        page.etPassword.setText("123456");
        click(page.phoneClear);
        click(page.passwordClear);
        // Joining both fields checks them in one assertion: the result is empty only when both
        // clear buttons emptied their field.
        assertEquals("", page.etPhone.getText().toString() + page.etPassword.getText());

        login("", "123456");
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        login("13800000001", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() throws Exception {
        login("13800000001", "000000");

        assertEquals("密码错误，请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        // A refused login leaves the token as an empty string, not a missing value.
        assertEquals("", Pdu.dp.get("p.user.token"));
    }

    @Test
    public void theRightPasswordPutsTheUserInThePoolAndCloses() throws Exception {
        login("13800000002", "654321");

        assertTrue(page.isFinishing());
        assertEquals("token-wang", Pdu.dp.get("p.user.token"));
        assertEquals("小王", Pdu.dp.get("p.user.info.nickname"));
    }
}
