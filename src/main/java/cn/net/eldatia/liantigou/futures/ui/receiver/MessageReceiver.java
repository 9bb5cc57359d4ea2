/*
 * Receives callbacks from the XG push SDK for registration, unregistration, tag changes,
 * pass-through text messages, and notifications being shown or clicked, and logs each result under
 * the TPushReceiver tag through show. When a notification is shown, it fills an XGNotification
 * record with the message fields and a timestamp, then sends the broadcast held in the intent
 * field. When a notification is tapped (action type 0), it opens MainPage in a new task, passing a
 * Home unit, the message's custom content and a config string from getContainerConfig. Most
 * callbacks return early on a null context, and some also on a null result object.
 */
package cn.net.eldatia.liantigou.futures.ui.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.net.liantigou.pdu.Pdu;
import cn.net.eldatia.liantigou.futures.container.MainPage;
import cn.net.eldatia.liantigou.futures.units.home.Home;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 自定义消息receiver：这里展示了各种消息的处理方式
 * 
 */
public class MessageReceiver extends XGPushBaseReceiver {

	/**
	 * Tag under which show writes every log line from this receiver.
	 */
	public static final String LogTag = "TPushReceiver";
	/**
	 * A single Intent instance is built once and reused for every broadcast sent when a
	 * notification is shown.
	 */
	private Intent intent = new Intent("cn.net.sylera.shikaobang.sichuan.activity.UPDATE_LISTVIEW");

	private void show(String name) {
		Log.i(LogTag, name);
	}

	/**
	 * 通知被展示
	 * 
	 * @param context
	 *            应用上下文
	 * @param notifiShowedRlt
	 *            通知
	 */
	@Override
	public void onNotifactionShowedResult(Context context, XGPushShowedResult notifiShowedRlt) {
		if (context == null || notifiShowedRlt == null) {
			return;
		}
		 XGNotification notific = new XGNotification();
				notific.setMsg_id(notifiShowedRlt.getMsgId());
				notific.setTitle(notifiShowedRlt.getTitle());
				notific.setContent(notifiShowedRlt.getContent());
				notific.setNotificationActionType(notifiShowedRlt.getNotificationActionType());
				notific.setActivity(notifiShowedRlt.getActivity());
				// The pattern gives local time down to the second, always 19 characters long.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date date = Calendar.getInstance().getTime();
				notific.setUpdate_time(sdf.format(date));
				// Sent after the record is filled, so any receiver listening for this action hears
				// about each shown notification.
				context.sendBroadcast(intent);

		show("您有1条新消息, 通知被展示 ， " + notifiShowedRlt.toString());
	}
	/**
	 * 反注册的回调
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码，0表示成功
	 */
	@Override
	public void onUnregisterResult(Context context, int errorCode) {
		if (context == null) {
			return;
		}
		String text = "";
		// Zero means success; any other code is appended to the text, so code 3 logs "反注册失败3".
		if (errorCode == 0) {
			text = "反注册成功";
		} else {
			text = "反注册失败" + errorCode;
		}
		show(text);

	}

	/**
	 * 设置标签的回调
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码
	 * @param tagName
	 *            设置的标签
	 */
	@Override
	public void onSetTagResult(Context context, int errorCode, String tagName) {
		if (context == null) {
			return;
		}
		String text = "";
		if (errorCode == 0) {
			// The tag name is wrapped in double quotes in the log line, so an empty tag still
			// shows as "".
			text = "\"" + tagName + "\"设置成功";
		} else {
			text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
		}
		show(text);

	}

	/**
	 * 删除标签的回调
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码
	 * @param tagName
	 *            设置的标签
	 */
	@Override
	public void onDeleteTagResult(Context context, int errorCode, String tagName) {
		if (context == null) {
			return;
		}
		String text = "";
		if (errorCode == 0) {
			text = "\"" + tagName + "\"删除成功";
		} else {
			text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
		}
		show(text);

	}

	/**
	 * 通知被打开或清除，点击后跳转到首页
	 * 
	 * @param context
	 *            上下文
	 * @param message
	 *            通知对象
	 */
	@Override
	public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {
		if (context == null || message == null) {
			return;
		}
		String text = "";
		// Action types other than 0 and 2 leave the text empty.
		if (message.getActionType() == 0L) { // 通知在通知栏被点击
			text = "通知被打开 :" + message;
		} else if (message.getActionType() == 2L) { // 通知被清除
			text = "通知被清除 :" + message;
		}

		// APP自主处理的过程。。。
		show("广播接收到通知被点击:" + message.toString());
		show(text);
		// A cleared notification (type 2), or any other type, stops here after logging.
		if (message.getActionType() != 0L) return; // 只有点击才跳转到首页
		// A tap opens MainPage carrying the Home unit and the message's custom content.
		Intent itent = new Intent(context, MainPage.class);
		Bundle bundle = new Bundle();
		bundle.putParcelable("unit", new Home());
		bundle.putString("customContent", message.getCustomContent());
		// Gets an empty string if the lookup threw.
		bundle.putString("container_config",  getContainerConfig("main"));
		itent.putExtras(bundle);
		// NEW_TASK is needed because a receiver's context is not an Activity, and Android requires
		// this flag to start an activity from such a context.
		itent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(itent);

	}

	/**
	 * 注册的回调
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码。0表示注册成功，其它值表示注册失败
	 */
	@Override
	public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
		if (context == null || message == null) {
			return;
		}
		String text = "";
		if (errorCode == 0) {
			text = message + "注册成功";
			// 在这里拿token
			message.getToken();
		} else {
			text = message + "注册失败，错误码：" + errorCode;
		}
		show(text);
	}

	/**
	 * 消息透传的回调
	 * 
	 * @param context
	 *            上下文
	 * @param message
	 *            透传消息对象
	 */
	@Override
	public void onTextMessage(Context context, XGPushTextMessage message) {
		String text = "收到消息:" + message.toString();
		show(text);
	}

	/**
	 * Looks up "c.container." + key, so "main" becomes "c.container.main". Any exception is
	 * printed and an empty string is returned, so callers never see it throw.
	 */
	private static String getContainerConfig(String key) {
		String config = "";
		try {
		config = Pdu.dp.get("c.container." + key);
		} catch (Exception e) {
		e.printStackTrace();
		}
		return config;
		}
}
