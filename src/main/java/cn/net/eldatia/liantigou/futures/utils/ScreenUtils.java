package cn.net.eldatia.liantigou.futures.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import cn.net.eldatia.liantigou.futures.pdu.utils.Style;

public class ScreenUtils {

    public static int getScreenWidth() {
        // System resources give the whole display width in pixels, independent of any activity.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * Saves the dark-mode switch ("config"/"isDark"), sets Style's colours to match and redraws the
     * activity.
     */
    public static void setDarkMode(Activity activity, boolean dark) {
        activity.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("isDark", dark).apply();
        Style.applyColours(dark);
        // Must come after applyColours: recreating rebuilds the views so they pick up the new
        // colours.
        activity.recreate();
    }
}
