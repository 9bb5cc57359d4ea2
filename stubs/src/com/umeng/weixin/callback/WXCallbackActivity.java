// Stand-in for com.umeng.weixin.callback.WXCallbackActivity (share SDK served by no registry): the
// WeChat callback page. Started with the login/share outcome (int extra "resultCode"), it hands that
// result to UMShareAPI and closes.
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

import com.umeng.socialize.UMShareAPI;

public class WXCallbackActivity extends Activity {
    public static final int REQUEST_CODE = 10086;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UMShareAPI.get(this).onActivityResult(REQUEST_CODE, getIntent().getIntExtra("resultCode", RESULT_CANCELED), getIntent());
        finish();
    }
}
