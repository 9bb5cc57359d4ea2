/*
 * Tests UserNewsFragment as MainPage shows it on the news tab. Most tests run against the
 * TestServer rule; the rest start a second HTTP server with StandInServer on a temporary JSON file
 * and point c.server.url at it. openNewsTab builds MainPage with a User_news unit and finds the
 * fragment by tag. It then polls until the pager adapter exists or a toast appears. Taps are
 * checked through openedUrl, which reads the wv.url parameter of the unit in the next started
 * activity. The @After hook stops the second server if a test started one.
 */
package cn.net.eldatia.liantigou.futures.units.user_news.page;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.container.MainPage;
import cn.net.eldatia.liantigou.futures.pdu.utils.BaseUnit;
import cn.net.eldatia.liantigou.futures.units.user_news.User_news;
import cn.net.eldatia.liantigou.futures.units.user_webview.page.UserWebviewActivity;
import cn.net.eldatia.liantigou.futures.utils.JsonUtil;
import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.TestServer;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class UserNewsFragmentTest {
    @Rule
    public TestServer server = new TestServer();
    private HttpServer other;
    private UserNewsFragment news;

    @After
    public void stopOther() {
        // Only serveNews sets other, so it stays null in tests that use only the rule's server.
        if (other != null) other.stop(0);
    }

    /** Points the app at a stand-in whose only data is the given news node. */
    private void serveNews(String newsJson) throws Exception {
        File data = File.createTempFile("news", ".json");
        data.deleteOnExit();
        // The given JSON becomes the value of a "news" key; serveNews("{\"tags\":[]}") writes
        // {"news":{"tags":[]}}.
        Files.write(data.toPath(), ("{\"news\":" + newsJson + "}").getBytes("UTF-8"));
        // Port 0 lets the system choose a free port, which the next line reads back from the
        // server's address.
        other = StandInServer.start(0, data.getPath());
        // This must run before openNewsTab or constructUnitData, since only requests made after it
        // go to the new server.
        Pdu.dp.set("c.server.url", "http://localhost:" + other.getAddress().getPort() + "/api");
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each round sleeps 25 ms and advances the looper clock by 20 ms, so delayed posts run as
        // well as ready ones. After 200 rounds it returns without failing and leaves the verdict
        // to the caller's assertions.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** MainPage opened on the news tab, until the tags came or a message showed. */
    private void openNewsTab() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainPage.class).putExtra("unit", new User_news());
        MainPage main = Robolectric.buildActivity(MainPage.class, intent).setup().get();
        // The fragment is looked up by the tag "user_news", so this cast fails if MainPage adds
        // the news tab under another tag.
        news = (UserNewsFragment) main.getSupportFragmentManager().findFragmentByTag("user_news");
        waitFor(() -> news.pagerAdapter != null || ShadowToast.getLatestToast() != null);
    }

    private static RecyclerView findList(View v) {
        // The search is depth-first and returns the first RecyclerView found. It descends only
        // through ViewGroups that are not themselves RecyclerViews, so a list's own rows are never
        // searched.
        for (int i = 0; v instanceof ViewGroup && !(v instanceof RecyclerView) && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView found = findList(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return v instanceof RecyclerView ? (RecyclerView) v : null;
    }

    private String openedUrl() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserWebviewActivity.class.getName(), next.getComponent().getClassName());
        // The extras need the app's class loader to unparcel the BaseUnit stored under "unit".
        next.setExtrasClassLoader(BaseUnit.class.getClassLoader());
        BaseUnit unit = next.getParcelableExtra("unit");
        // constructParam is a JSON string; the URL is read from its nested path wv.url.
        return JsonUtil.getJsonData(JsonUtil.toJSONObject(unit.constructParam), "wv.url");
    }

    @Test
    public void newsTabShowsTopbarBannerAndTheServersTags() throws Exception {
        openNewsTab();

        assertEquals("资讯", news.tvTopbarTitle.getText().toString());
        assertEquals(View.VISIBLE, news.newsbanner.getVisibility());
        // tag 3 has no news, so the server leaves it out
        assertEquals(2, news.stlLabel.getTabCount());
        assertEquals("备考指导", news.stlLabel.getTabAt(1).getText().toString());
        assertEquals(View.VISIBLE, news.stlLabel.getVisibility());

        // The first banner image must open the first news item's page in UserWebviewActivity.
        news.newsbanner.getItemImageView(0).performClick();
        assertEquals("file:///android_asset/news/n1.html", openedUrl());
    }

    @Test
    public void aTagsPageListsItsNewsNewestFirstAndATapOpensIt() throws Exception {
        openNewsTab();
        // A one-element array lets the lambda hand the found list back out, since a lambda cannot
        // assign a local variable.
        RecyclerView[] rv = new RecyclerView[1];
        waitFor(() -> {
            // "android:switcher:" + pager id + ":" + position is the tag FragmentPagerAdapter
            // gives its pages, so this finds the page at position 0 of vp_content once it exists.
            Fragment page = news.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_content + ":0");
            rv[0] = page == null ? null : findList(page.getView());
            // The wait holds until the first tag's list has laid out both of its rows.
            return rv[0] != null && rv[0].getChildCount() == 2;
        });

        View first = rv[0].getChildAt(0);
        assertEquals("考试大纲调整说明", ((TextView) first.findViewById(R.id.tv_news_title)).getText().toString());
        first.performClick();
        assertEquals("file:///android_asset/news/n2.html", openedUrl());
    }

    @Test
    public void tagsRefusedShowTheServersMessage() throws Exception {
        // Tags come back but the item list is empty, and the expected toast is the message the
        // fragment shows for that reply.
        serveNews("{\"tags\":[{\"id\":\"1\",\"name\":\"考试动态\"}],\"items\":[]}");
        openNewsTab();

        assertEquals("暂无资讯", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedRequestShowsItsMessage() throws Exception {
        // With the rule's server stopped the request fails, and the fragment must show its
        // network-failure message.
        server.stop();
        openNewsTab();

        assertEquals("网络连接失败，请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void oneTagHidesTheStrip() throws Exception {
        serveNews("{\"tags\":[{\"id\":\"1\",\"name\":\"考试动态\"},{\"id\":\"2\",\"name\":\"备考指导\"}],"
                + "\"items\":[{\"tag\":\"2\",\"title\":\"t\",\"time\":\"2024-01-01\",\"url\":\"u\"}]}");
        openNewsTab();

        // Only the second tag has an item, so one tab is built. With a single tab the strip is
        // hidden.
        assertEquals(1, news.stlLabel.getTabCount());
        assertEquals(View.GONE, news.stlLabel.getVisibility());

        // the tags asked again, now with news under both: the pager takes the new list
        other.stop(0);
        serveNews("{\"tags\":[{\"id\":\"1\",\"name\":\"考试动态\"},{\"id\":\"2\",\"name\":\"备考指导\"}],"
                + "\"items\":[{\"tag\":\"1\",\"title\":\"s\",\"time\":\"2024-01-02\",\"url\":\"v\"},"
                + "{\"tag\":\"2\",\"title\":\"t\",\"time\":\"2024-01-01\",\"url\":\"u\"}]}");
        // Calling constructUnitData directly repeats the tags request against the newly started
        // server without rebuilding the page.
        news.constructUnitData();
        waitFor(() -> news.stlLabel.getTabCount() == 2);
        assertEquals("考试动态", news.stlLabel.getTabAt(0).getText().toString());
        assertEquals(View.VISIBLE, news.stlLabel.getVisibility());
    }
}
