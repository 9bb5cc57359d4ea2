/*
 * Returns the pixel size for a dp value, computed by DensityUtil.dp2px with the given context.
 */
package cn.net.eldatia.liantigou.futures.units.user_address.utils;

import android.content.Context;

import cn.net.eldatia.liantigou.futures.utils.DensityUtil;

public class Dev {
    public static int dp2px(Context context, float dp) {
        return DensityUtil.dp2px(context, dp);
    }
}
