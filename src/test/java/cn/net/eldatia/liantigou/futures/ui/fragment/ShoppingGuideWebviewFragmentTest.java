/*
 * Checks that ShoppingGuideWebviewFragment.newInstance with HTML as its first argument makes the
 * fragment's WebView show that HTML through loadDataWithBaseURL and load no URL.
 */
package cn.net.eldatia.liantigou.futures.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ShoppingGuideWebviewFragmentTest {

    @Test
    public void htmlIsShownInsteadOfLoadingTheUrl() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        ShoppingGuideWebviewFragment f = ShoppingGuideWebviewFragment.newInstance("<p>课程介绍</p>", "file:///android_asset/", "0");
        // commitNow runs the transaction at once, so the fragment's view exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();

        // The fragment's root view is the WebView itself; otherwise this cast fails.
        ShadowWebView web = shadowOf((WebView) f.getView());
        assertEquals("<p>课程介绍</p>", web.getLastLoadDataWithBaseURL().data);
        assertNull(web.getLastLoadedUrl());
    }
}
