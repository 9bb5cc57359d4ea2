package cn.net.sylera.shikaobang.sichuan;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.WBShareCallBackActivity;
import com.umeng.weixin.callback.WXCallbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.net.sylera.shikaobang.sichuan.wxapi.WXEntryActivity;

@RunWith(RobolectricTestRunner.class)
public class ShareCallbackTest {

    private void assertHandedOver(Class<? extends Activity> page, int requestCode, int resultCode) {
        Intent result = new Intent().putExtra("resultCode", resultCode).putExtra("platform", page.getSimpleName());
        Activity activity = Robolectric.buildActivity(page, result).create().get();
        assertTrue(activity.isFinishing());
        UMShareAPI api = UMShareAPI.get(RuntimeEnvironment.getApplication());
        assertEquals(requestCode, api.getLastRequestCode());
        assertEquals(resultCode, api.getLastResultCode());
        assertEquals(page.getSimpleName(), api.getLastData().getStringExtra("platform"));
    }

    @Test
    public void callbacksHandResultToShareApiAndClose() {
        assertHandedOver(WXEntryActivity.class, WXCallbackActivity.REQUEST_CODE, Activity.RESULT_OK);
        assertHandedOver(WBShareActivity.class, WBShareCallBackActivity.REQUEST_CODE, Activity.RESULT_CANCELED);
    }
}
