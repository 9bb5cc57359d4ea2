// Stand-in for com.umeng.socialize.PlatformConfig (share SDK served by no registry): keeps each
// platform's keys as the app sets them at start-up.
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {
    static final Map<String, String[]> configs = new HashMap<>();

    public static void setWeixin(String appId, String secret) {
        configs.put("weixin", new String[]{appId, secret});
    }

    public static void setSinaWeibo(String appKey, String secret, String redirectUrl) {
        configs.put("sina", new String[]{appKey, secret, redirectUrl});
    }

    public static void setQQZone(String appId, String appKey) {
        configs.put("qq", new String[]{appId, appKey});
    }
}
