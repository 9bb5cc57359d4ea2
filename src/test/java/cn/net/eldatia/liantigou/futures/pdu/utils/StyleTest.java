/*
 * Checks that SkbApp.style.iconStr turns names into asset URLs, and that ScreenUtils.setDarkMode
 * stores isDark in the "config" preferences and swaps Style's static colours, restoring them when
 * dark mode is turned off.
 */
package cn.net.eldatia.liantigou.futures.pdu.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.net.eldatia.liantigou.futures.SkbApp;
import cn.net.eldatia.liantigou.futures.utils.ScreenUtils;

@RunWith(RobolectricTestRunner.class)
public class StyleTest {

    @Test
    public void iconStrGivesAnAssetPathForANameOnly() {
        assertEquals("", SkbApp.style.iconStr(null));
        assertEquals("", SkbApp.style.iconStr(""));
        assertEquals("file:///android_asset/icons/back.png", SkbApp.style.iconStr("back"));
        assertEquals("http://x/y.png", SkbApp.style.iconStr("http://x/y.png"));
    }

    @Test
    public void darkModeIsSavedAndSwapsTheColours() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Style.white1 is static, so light mode is set first to read the light value whatever an
        // earlier test left behind.
        ScreenUtils.setDarkMode(activity, false);
        int light = Style.white1;
        ScreenUtils.setDarkMode(activity, true);
        assertTrue(activity.getSharedPreferences("config", 0).getBoolean("isDark", false));
        assertNotEquals(light, Style.white1);
        ScreenUtils.setDarkMode(activity, false);
        assertEquals(light, Style.white1);
    }
}
