/*
 * Opens MainPage the way Cmd.openUnit does for a tab unit, with a Home unit and the pool's main
 * container config, served by the TestServer rule. It then checks which tab fragment is visible
 * after a tab click, after a new intent, and after coming back to the page.
 */
package cn.net.eldatia.liantigou.futures.container;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.units.home.Home;
import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.TestServer;

@RunWith(RobolectricTestRunner.class)
public class MainPageTest {
    @Rule
    public TestServer server = new TestServer();

    /**
     * Exactly the tab named by key must be visible and the other two hidden. A missing tag makes
     * findFragmentByTag return null and the test fail. The tab name is the assertion message.
     */
    private static void assertShown(FragmentManager fm, String key) {
        for (String tab : new String[]{"home", "user_news", "user_center"}) {
            assertEquals(tab, tab.equals(key), !fm.findFragmentByTag(tab).isHidden());
        }
    }

    @Test
    public void theTabsOfTheContainerShowOneUnitAtATimeAndReloadOnReturn() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainPage.class)
                .putExtra("unit", new Home()).putExtra("container_config", Pdu.dp.get("c.container.main"));
        ActivityController<MainPage> main = Robolectric.buildActivity(MainPage.class, intent).setup();
        // Runs the posted fragment transactions, so the tabs exist before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        FragmentManager fm = main.get().getSupportFragmentManager();
        LinearLayout tabs = (LinearLayout) main.get().findViewById(R.id.ll_main_tabs);
        assertEquals("首页", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertShown(fm, "home");

        // The second tab view opens the user_news tab.
        tabs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(fm, "user_news");

        // This is what an intent delivered to an existing MainPage looks like, and a Home unit
        // brings the home tab back.
        main.newIntent(new Intent().putExtra("unit", new Home()));
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(fm, "home");

        // back from a page that changed the subject, the shown tab reloads
        Pdu.dp.set("p.user.setting.subject", "shenlun");
        // The lifecycle steps are those of returning from another activity. The title must show
        // the subject just set in the pool.
        main.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("申论", ((TextView) main.get().findViewById(R.id.tv_title)).getText().toString());
    }
}
