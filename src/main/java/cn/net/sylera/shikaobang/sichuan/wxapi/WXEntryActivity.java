/*
 * Inherits WeChat callback handling unchanged from the share library's activity.
 */
package cn.net.sylera.shikaobang.sichuan.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
