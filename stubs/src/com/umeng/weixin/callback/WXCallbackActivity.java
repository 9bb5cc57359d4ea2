// Stand-in for com.umeng.weixin.callback.WXCallbackActivity (share SDK served by no registry): the
// WeChat callback page. With no WeChat here, it closes at once.
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
