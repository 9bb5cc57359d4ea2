// Stand-in for com.umeng.socialize.media.WBShareCallBackActivity (share SDK served by no registry):
// the Weibo share callback page. With no Weibo here, it closes at once.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
