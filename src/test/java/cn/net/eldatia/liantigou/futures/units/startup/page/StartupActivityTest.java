/*
 * Checks where the startup screen leads: on a fresh install to StartupFirstActivity, whose enter
 * button starts MainPage with the home unit and a non-empty container config, and on the next
 * start straight to MainPage. startAndWait builds the startup screen, moves the clock on by its
 * SHOW_MS, asserts that it finished, and returns the intent it started. The two startAndWait calls
 * in one test show that the route changes after the enter click.
 */
package cn.net.eldatia.liantigou.futures.units.startup.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.container.MainPage;
import cn.net.eldatia.liantigou.futures.pdu.utils.BaseUnit;
import cn.net.eldatia.liantigou.futures.units.startup_first.page.StartupFirstActivity;

@RunWith(RobolectricTestRunner.class)
public class StartupActivityTest {

    private Intent startAndWait() {
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
        // Advancing by exactly SHOW_MS is enough for the delayed start to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StartupActivity.SHOW_MS));
        // The startup screen must finish itself and not stay underneath the next screen.
        assertTrue(startup.isFinishing());
        return shadowOf(startup).getNextStartedActivity();
    }

    @Test
    public void firstStartGoesThroughTheFirstRunScreenOnce() {
        assertEquals(StartupFirstActivity.class.getName(), startAndWait().getComponent().getClassName());

        StartupFirstActivity first = Robolectric.buildActivity(StartupFirstActivity.class).setup().get();
        first.findViewById(R.id.btn_startup_enter).performClick();
        Intent main = shadowOf(first).getNextStartedActivity();
        assertEquals(MainPage.class.getName(), main.getComponent().getClassName());
        assertEquals("home", ((BaseUnit) main.getParcelableExtra("unit")).unitKey);
        assertFalse(main.getStringExtra("container_config").isEmpty());

        assertEquals(MainPage.class.getName(), startAndWait().getComponent().getClassName());
    }
}
