// Stand-in for com.umeng.socialize.UMShareAPI (share SDK served by no registry): one instance per
// process that receives the result a platform's callback activity hands back.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static UMShareAPI instance;
    private int lastRequestCode;
    private int lastResultCode;
    private Intent lastData;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        lastRequestCode = requestCode;
        lastResultCode = resultCode;
        lastData = data;
    }

    public int getLastRequestCode() {
        return lastRequestCode;
    }

    public int getLastResultCode() {
        return lastResultCode;
    }

    public Intent getLastData() {
        return lastData;
    }
}
