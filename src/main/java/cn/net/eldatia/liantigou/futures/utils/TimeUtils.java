package cn.net.eldatia.liantigou.futures.utils;

import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * A duration in ms as "HH:mm:ss", with a day count in front from one day on, e.g. "1天 02:03:04";
     * "" when the text is not a number.
     */
    public static String getStrDiff(String millis) {
        long ms;
        try {
            ms = Long.parseLong(millis);
        } catch (NumberFormatException e) {
            return "";
        }
        // Negative durations show as 00:00:00. For example, 93784000 ms is 93784 s, which gives
        // "1天 02:03:04".
        long s = Math.max(ms, 0) / 1000;
        String hms = String.format(Locale.CHINA, "%02d:%02d:%02d", s / 3600 % 24, s / 60 % 60, s % 60);
        return s >= 86400 ? (s / 86400) + "天 " + hms : hms;
    }

    /**
     * Writes the duration into tv (a countdown tick).
     */
    public static void getStrDiff(String millis, TextView tv) {
        tv.setText(getStrDiff(millis));
    }

    /**
     * Date ("yyyy-MM-dd") of a timestamp in ms; "" when the text is not a number.
     */
    public static String getStrTimeYMD(String millis) {
        try {
            // Formatted in the device's default time zone.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(Long.parseLong(millis)));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * A timestamp in seconds formatted with the pattern; null when there is none ("null", empty or
     * not a number).
     */
    public static String getStrTimeFormat(String seconds, String pattern) {
        try {
            // Seconds times 1000 gives ms; "60" is one minute after the epoch. pattern must be a
            // valid SimpleDateFormat pattern.
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(seconds) * 1000));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
