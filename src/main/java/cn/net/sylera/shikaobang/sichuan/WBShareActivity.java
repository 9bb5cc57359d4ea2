package cn.net.sylera.shikaobang.sichuan;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * @功能描述 weibo 回调Activity
 */
public class WBShareActivity extends WBShareCallBackActivity {

}
