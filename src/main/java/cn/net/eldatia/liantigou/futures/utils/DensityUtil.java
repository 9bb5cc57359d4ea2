package cn.net.eldatia.liantigou.futures.utils;

import android.content.Context;

public class DensityUtil {
    /**
     * Pixels for a size in dp, rounded.
     */
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel: 10dp at density 2.75 is 27.5 + 0.5, which gives
        // 28px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
