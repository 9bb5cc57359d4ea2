package cn.net.eldatia.liantigou.futures.pdu.utils;

import android.content.Context;
import android.os.SystemClock;

import cn.net.eldatia.liantigou.futures.SkbApp;

/**
 * The app's colours, font sizes and icon paths. The colours are set at run time from a light or a
 * dark set, chosen by the "isDark" flag in the "config" preferences.
 */
public class Style {
    /**
     * Views copy a colour when it is set, so a later applyColours only reaches views styled after
     * it.
     */
    public static int themeA1;
    public static int themeA2;
    public static int gray1;
    public static int gray2;
    public static int gray3;
    public static int gray4;
    public static int gray5;
    public static int gray6;
    public static int gray9;
    public static int white1;
    public static int black1;
    public static int red1;
    public static int red2;
    public static int green1;
    public static int green2;
    public static int blue1;
    public static int blue2;

    /**
     * Offset such that timeer + SystemClock.elapsedRealtime() is the current time in ms. It starts
     * from the device clock when the style is created.
     */
    public static long timeer = 0;

    /**
     * Built on the first getInstance call, which is also what sets timeer and the colours.
     */
    private static Style instance;

    private Style() {
        // elapsedRealtime counts from boot and ignores clock changes, so the offset is taken once.
        // For example, a clock of 10,000,000 and an elapsed time of 4,000 give 9,996,000. One
        // second later, elapsed is 5,000 and the sum is 10,001,000 even if the device clock was
        // changed.
        timeer = System.currentTimeMillis() - SystemClock.elapsedRealtime();
        // With no context yet, the light set is used.
        boolean isDark = SkbApp.getmContext() != null
                && SkbApp.getmContext().getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("isDark", false);
        applyColours(isDark);
    }

    public static Style getInstance() {
        if (instance == null) {
            instance = new Style();
        }
        return instance;
    }

    /**
     * Sets every colour from the dark set or the light set.
     */
    public static void applyColours(boolean dark) {
        // Every value is opaque ARGB. white1 and black1 are roles: in the dark set white1 is a
        // dark background and black1 a light text colour.
        themeA1 = dark ? 0xFF64B5F6 : 0xFF1E88E5;
        themeA2 = dark ? 0xFF1E3A5F : 0xFF90CAF9;
        gray1 = dark ? 0xFFE0E0E0 : 0xFF333333;
        gray2 = dark ? 0xFFBDBDBD : 0xFF666666;
        gray3 = dark ? 0xFF9E9E9E : 0xFF999999;
        gray4 = dark ? 0xFF424242 : 0xFFE0E0E0;
        gray5 = dark ? 0xFF121212 : 0xFFF5F5F5;
        gray6 = dark ? 0xFF1E1E1E : 0xFFFAFAFA;
        gray9 = dark ? 0xFFA0A0A0 : 0xFF888888;
        white1 = dark ? 0xFF1E1E1E : 0xFFFFFFFF;
        black1 = dark ? 0xFFFAFAFA : 0xFF212121;
        red1 = dark ? 0xFFEF5350 : 0xFFF44336;
        red2 = dark ? 0xFF4A1F1F : 0xFFFFEBEE;
        green1 = dark ? 0xFF66BB6A : 0xFF4CAF50;
        green2 = dark ? 0xFF1F3D22 : 0xFFE8F5E9;
        blue1 = dark ? 0xFF42A5F5 : 0xFF2196F3;
        blue2 = dark ? 0xFF1A2E45 : 0xFFE3F2FD;
    }

    /**
     * Text size in sp for a size given on the 750 px wide design, e.g. 36 gives 18.
     */
    public int fontsize(int designSize, boolean flag) {
        // The flag is not read. Half of the size is rounded: 24 gives 12, 25 gives 13.
        return Math.round(designSize / 2f);
    }

    /**
     * Loadable URL of a config icon: a name gives the placeholder in assets/icons, a URL or a path
     * stays as it is, and null or "" gives "".
     */
    public String iconStr(String icon) {
        if (icon == null || icon.isEmpty()) {
            return "";
        }
        if (icon.contains("://") || icon.startsWith("/")) {
            return icon;
        }
        return "file:///android_asset/icons/" + icon + ".png";
    }
}
