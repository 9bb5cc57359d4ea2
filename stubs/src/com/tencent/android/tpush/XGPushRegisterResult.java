// Stand-in for com.tencent.android.tpush.XGPushRegisterResult (push SDK served by no registry): the
// device token of a registration, read from the push broadcast's extras.
package com.tencent.android.tpush;

import android.content.Intent;

public class XGPushRegisterResult {
    private final String token;

    XGPushRegisterResult(Intent intent) {
        token = intent.getStringExtra(XGPushBaseReceiver.EXTRA_TOKEN);
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "XGPushRegisterResult [token=" + token + "]";
    }
}
