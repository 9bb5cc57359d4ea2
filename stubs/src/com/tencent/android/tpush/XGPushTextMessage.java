// Stand-in for com.tencent.android.tpush.XGPushTextMessage (push SDK served by no registry): a
// pass-through message, read from the push broadcast's extras.
package com.tencent.android.tpush;

import android.content.Intent;

public class XGPushTextMessage {
    private final String title;
    private final String content;
    private final String customContent;

    XGPushTextMessage(Intent intent) {
        title = intent.getStringExtra(XGPushBaseReceiver.EXTRA_TITLE);
        content = intent.getStringExtra(XGPushBaseReceiver.EXTRA_CONTENT);
        customContent = intent.getStringExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT);
    }

    @Override
    public String toString() {
        return "XGPushTextMessage [title=" + title + ", content=" + content + ", customContent=" + customContent + "]";
    }
}
