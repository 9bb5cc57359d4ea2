package cn.net.eldatia.liantigou.futures.units.user_webview.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.units.user_webview.User_webview;

@RunWith(RobolectricTestRunner.class)
public class UserWebviewActivityTest {

    @Test
    public void showsTheUrlUnderATopBarWhoseBackClosesIt() {
        User_webview unit = new User_webview();
        unit.constructParam = "{\"wv\":{\"url\":\"file:///android_asset/news/n3.html\"}}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserWebviewActivity.class).putExtra("unit", unit);
        UserWebviewActivity page = Robolectric.buildActivity(UserWebviewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.fl_webview)).getChildAt(0);
        assertEquals("file:///android_asset/news/n3.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("详情", ((TextView) page.findViewById(R.id.tv_topbar_title)).getText().toString());

        page.findViewById(R.id.ll_topbar_Left).performClick();
        assertTrue(page.isFinishing());
    }
}
