// Stand-in for com.tencent.android.tpush.XGPushBaseReceiver (push SDK served by no registry): turns
// the push broadcasts below into the matching callback of the app's receiver.
//   ACTION_FEEDBACK with EXTRA_TYPE = "show" | "click" | "register" | "unregister" | "settag" | "deltag",
//   the result fields as extras (EXTRA_ERROR_CODE, EXTRA_TAG_NAME, EXTRA_MSG_ID, ...);
//   ACTION_PUSH_MESSAGE for a pass-through message (EXTRA_TITLE, EXTRA_CONTENT, EXTRA_CUSTOM_CONTENT).
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Sends two broadcast actions to the abstract callbacks, and ignores any other action. A
 * pass-through message goes to onTextMessage. A feedback broadcast is routed by its type extra,
 * and errorCode is 0 when absent. String.valueOf turns a missing type into the string "null",
 * which matches no case, so such a broadcast is dropped instead of throwing in the switch.
 */
public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    public static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";
    public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_ERROR_CODE = "errorCode";
    public static final String EXTRA_TAG_NAME = "tagName";
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_MSG_ID = "msgId";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_CUSTOM_CONTENT = "customContent";
    public static final String EXTRA_ACTIVITY = "activity";
    public static final String EXTRA_ACTION_TYPE = "actionType";
    public static final String EXTRA_NOTIFICATION_ACTION_TYPE = "notificationActionType";

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (ACTION_PUSH_MESSAGE.equals(intent.getAction())) {
            onTextMessage(context, new XGPushTextMessage(intent));
            return;
        }
        if (!ACTION_FEEDBACK.equals(intent.getAction())) return;
        int errorCode = intent.getIntExtra(EXTRA_ERROR_CODE, 0);
        String tagName = intent.getStringExtra(EXTRA_TAG_NAME);
        String type = String.valueOf(intent.getStringExtra(EXTRA_TYPE));
        switch (type) {
            case "show":
                onNotifactionShowedResult(context, new XGPushShowedResult(intent));
                break;
            case "click":
                onNotifactionClickedResult(context, new XGPushClickedResult(intent));
                break;
            case "register":
                onRegisterResult(context, errorCode, new XGPushRegisterResult(intent));
                break;
            case "unregister":
                onUnregisterResult(context, errorCode);
                break;
            case "settag":
                onSetTagResult(context, errorCode, tagName);
                break;
            case "deltag":
                onDeleteTagResult(context, errorCode, tagName);
                break;
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult message);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult notifiShowedRlt);
}
