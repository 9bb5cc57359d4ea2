// Stand-in for com.tencent.android.tpush.XGPushClickedResult (push SDK served by no registry): a
// notification that was tapped (action type 0) or cleared (2), read from the push broadcast's extras.
package com.tencent.android.tpush;

import android.content.Intent;

public class XGPushClickedResult {
    private final long msgId;
    private final String title;
    private final long actionType;
    private final String customContent;

    XGPushClickedResult(Intent intent) {
        msgId = intent.getLongExtra(XGPushBaseReceiver.EXTRA_MSG_ID, 0L);
        title = intent.getStringExtra(XGPushBaseReceiver.EXTRA_TITLE);
        actionType = intent.getLongExtra(XGPushBaseReceiver.EXTRA_ACTION_TYPE, 0L);
        customContent = intent.getStringExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT);
    }

    public long getActionType() {
        return actionType;
    }

    public String getCustomContent() {
        return customContent;
    }

    @Override
    public String toString() {
        return "XGPushClickedResult [msgId=" + msgId + ", title=" + title + ", actionType=" + actionType
                + ", customContent=" + customContent + "]";
    }
}
