package cn.net.eldatia.liantigou.futures.utils;

import android.util.Log;

/**
 * Debug logging under the app's tag.
 */
public class LogUtil {
    public static void e(String msg) {
        // String.valueOf turns null into "null", because Log rejects a null message.
        Log.e("SKB2", String.valueOf(msg));
    }
}
