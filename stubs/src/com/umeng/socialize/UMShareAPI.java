// Stand-in for com.umeng.socialize.UMShareAPI (share SDK served by no registry): the one instance
// per process that the app creates at start.
package com.umeng.socialize;

import android.content.Context;

public class UMShareAPI {
    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    /**
     * This stub ignores the context, unlike the real SDK, which uses it to set itself up.
     */
    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }
}
