// Stand-in for com.umeng.socialize.media.WBShareCallBackActivity (share SDK served by no registry):
// the Weibo share callback page. Started with the share's outcome (int extra "resultCode"), it hands
// that result to UMShareAPI and closes.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

import com.umeng.socialize.UMShareAPI;

public class WBShareCallBackActivity extends Activity {
    public static final int REQUEST_CODE = 765;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UMShareAPI.get(this).onActivityResult(REQUEST_CODE, getIntent().getIntExtra("resultCode", RESULT_CANCELED), getIntent());
        finish();
    }
}
