/*
 * Tests the 我的 tab. MainPage is opened straight on a User_center unit with the main container
 * config, and rows are found by their title text. One test takes a guest through login and logout,
 * checking the Pdu.dp user nodes and which widgets each rebuilt row shows. The other toggles the
 * night-mode switch and checks the stored preference, Style's static colours and the redrawn row.
 */
package cn.net.eldatia.liantigou.futures.units.user_center.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.TestServer;
import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.container.MainPage;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;
import cn.net.eldatia.liantigou.futures.units.user_center.User_center;
import cn.net.eldatia.liantigou.futures.units.user_login.page.UserLoginActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class UserCenterFragmentTest {
    @Rule
    public TestServer server = new TestServer();

    /**
     * The controller is kept rather than the activity, so a test can pause and resume the page.
     */
    private ActivityController<MainPage> main;

    @Before
    public void openTheUserTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainPage.class)
                .putExtra("unit", new User_center()).putExtra("container_config", Pdu.dp.get("c.container.main"));
        main = Robolectric.buildActivity(MainPage.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of the user tab with that label, or null. */
    private View row(String label) {
        // Measures and lays the list out 4000 px tall so that every row is attached and findable.
        // Rows past that height would not be found, and a label with no row gives null.
        RecyclerView list = findList((ViewGroup) main.get().findViewById(R.id.erv_user_center));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (label.equals(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Depth-first, and returns the first RecyclerView found under the group, or null.
     */
    private static RecyclerView findList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof RecyclerView) {
                return (RecyclerView) v;
            }
            if (v instanceof ViewGroup && findList((ViewGroup) v) != null) {
                return findList((ViewGroup) v);
            }
        }
        return null;
    }

    private static String subtitle(View row) {
        return ((TextView) row.findViewById(R.id.tv_subtitle)).getText().toString();
    }

    @Test
    public void loginBringsTheUsersDataUntilLogoutLeavesTheGuestsSetting() throws Exception {
        assertNull(row("昵称"));
        // A guest has no virtual_goods node, so reading it gives an empty string.
        assertEquals("", Pdu.dp.get("p.user.virtual_goods"));
        row("登录 / 注册").performClick();
        assertEquals(UserLoginActivity.class.getName(),
                shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());

        // A suggestion stored before login must be cleared by login, because it was made from the
        // guest's records.
        Pdu.dp.set("p.user.suggest", "{\"title\":\"建议开始：常识判断\"}");
        server.login("13800000001", "123456");
        assertEquals("[\"1001\"]", Pdu.dp.get("p.user.virtual_goods.course"));
        assertEquals("77", Pdu.dp.get("p.user.process.exercise.chapter.subject.xingce.done"));
        assertEquals("75", Pdu.dp.get("p.user.process.exam.estimate_exam.S101.score"));
        assertEquals("", Pdu.dp.get("p.user.suggest"));
        // Pausing and resuming makes the tab rebuild its rows for the logged-in user.
        main.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(row("登录 / 注册"));
        assertEquals("小李", subtitle(row("昵称")));
        assertEquals("13800000001", subtitle(row("手机号")));
        // the rows rebuilt for the user reuse the guest's holders, and show only their own widgets
        for (String label : new String[]{"头像", "昵称", "手机号", "当前科目", "学习档案", "夜间模式", "退出登录"}) {
            // The switch must show only on 夜间模式 and the small icon only on 头像. Because holders are
            // reused, a row that does not reset these widgets fails here.
            assertEquals(label, label.equals("夜间模式"), row(label).findViewById(R.id.switch_btn).isShown());
            assertEquals(label, label.equals("头像"), row(label).findViewById(R.id.iv_sub_icon).isShown());
        }
        assertEquals(View.GONE, row("退出登录").findViewById(R.id.iv_arrow_r).getVisibility());

        row("退出登录").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Logout empties each of these user nodes, so that afterwards p.user holds only the
        // setting branch.
        for (String node : new String[]{"token", "info", "record", "virtual_goods", "process", "suggest"}) {
            assertEquals(node, "", Pdu.dp.get("p.user." + node));
        }
        assertEquals("{\"setting\":{\"subject\":\"xingce\",\"subjectgroup\":\"gwy\",\"area\":\"sichuan\"}}", Pdu.dp.get("p.user"));
        assertNull(row("昵称"));
        assertNotNull(row("登录 / 注册"));
    }

    @Test
    public void theDarkModeSwitchIsKeptAndThePagesTakeTheDarkColours() {
        // Each click flips the switch. The first click stores isDark and sets Style.white1 to the
        // dark value, and the second click returns it to white.
        row("夜间模式").findViewById(R.id.switch_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(main.get().getSharedPreferences("config", 0).getBoolean("isDark", false));
        assertEquals(0xFF1E1E1E, Style.white1);
        // the tab, drawn again, takes the dark colours
        assertEquals(Style.white1, ((ColorDrawable) row("夜间模式").findViewById(R.id.ll_container).getBackground()).getColor());
        assertTrue(((CompoundButton) row("夜间模式").findViewById(R.id.switch_btn)).isChecked());

        row("夜间模式").findViewById(R.id.switch_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0xFFFFFFFF, Style.white1);
    }
}
