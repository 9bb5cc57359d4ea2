package cn.net.eldatia.liantigou.futures.units.user_transaction.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.TestServer;
import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.units.user_course.page.UserCourseShoppingGuideActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class UserTransactionActivityTest {
    @Rule
    public TestServer server = new TestServer();

    private UserTransactionActivity page;

    /** The page as the course guide's buy button opens it, for course 1002. */
    @Before
    public void openFromTheCourseGuide() throws Exception {
        // ButterKnife's debouncing is static: a test that ended right after a tap leaves it off.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        Application app = RuntimeEnvironment.getApplication();
        Pdu.cmd.run(app, "openUnit", "{\"unitKey\":\"user_course\",\"options\":{\"constructParam\":{\"no\":\"1002\"}}}");
        Activity guide = Robolectric.buildActivity(UserCourseShoppingGuideActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        idle();
        tap(guide.findViewById(R.id.btn_buy));
        page = Robolectric.buildActivity(UserTransactionActivity.class, shadowOf(guide).getNextStartedActivity()).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(View view) {
        view.performClick();
        idle();
    }

    /** Taps the button and waits for the message that answers it. */
    private void order(View button) throws InterruptedException {
        int toasts = ShadowToast.shownToastCount();
        tap(button);
        for (int i = 0; i < 200 && ShadowToast.shownToastCount() == toasts; i++) {
            Thread.sleep(25);
            idle();
        }
    }

    private static String texts(View v) {
        if (v instanceof RecyclerView) {
            v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
            v.layout(0, 0, 1080, v.getMeasuredHeight());
        }
        String s = v instanceof TextView ? ((TextView) v).getText() + " " : "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            s += texts(((ViewGroup) v).getChildAt(i));
        }
        return s;
    }

    @Test
    public void showsWhatIsBoughtAndTheAddressRowRunsItsCommand() {
        assertEquals("申论直播精讲 ¥398 ", texts(page.ervTransaction));
        assertEquals("¥398", page.tvAmountUnit.getText() + "" + page.tvAmountDefault.getText());
        assertEquals(View.VISIBLE, page.btnPay.getVisibility());
        assertTrue(page.tvExplainContent.getText().toString().contains("不会购买任何内容"));

        tap(page.llAreaAddress);
        assertEquals("暂不支持该功能：user_address", ShadowToast.getTextOfLatestToast());

        tap(page.llTopbarLeft);
        assertTrue(page.isFinishing());
    }

    @Test
    public void oneMethodIsChosenAtATimeAndTheOrderCarriesIt() throws Exception {
        assertEquals(View.VISIBLE, page.ivAlipayRight.getVisibility());
        assertEquals(View.INVISIBLE, page.ivWxRight.getVisibility());
        tap(page.llWx);
        assertEquals(View.INVISIBLE, page.ivAlipayRight.getVisibility());
        assertEquals(View.VISIBLE, page.ivWxRight.getVisibility());

        Pdu.dp.set("p.user.token", "token-li");
        order(page.btnPay);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("微信支付："));
    }

    @Test
    public void theBillingStandInAnswersUnpaidAndNothingIsBought() throws Exception {
        order(page.btnPay);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        server.login("13800000001", "123456");
        order(page.btnPay);
        assertEquals("支付宝：订单SO000001未支付。账单服务为替身，不收款，未购买任何商品。", ShadowToast.getTextOfLatestToast());
        assertEquals("[\"1001\"]", Pdu.dp.get("p.user.virtual_goods.course"));
    }
}
