/*
 * Robolectric tests that run the app from its startup screen to MainPage and check the home tab's
 * blocks against the data in Pdu.dp, with a TestServer rule serving requests. Each test first
 * calls launch, which resets the static course window, marks the first-run screen as passed, lets
 * the startup delay run out and builds MainPage from the intent the startup screen started.
 * Helpers find bound holders in the block list, gather shown texts, switch tabs by label and idle
 * the main looper until threads named Api- have ended. Several tests change data nodes while 我的
 * shows and then go back to 首页, so the blocks are built again from the new data.
 */
package cn.net.eldatia.liantigou.futures.units.home.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.container.MainPage;
import cn.net.eldatia.liantigou.futures.pdu.utils.BaseUnit;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;
import cn.net.eldatia.liantigou.futures.units.home.blocks.Course;
import cn.net.eldatia.liantigou.futures.units.home.viewholder.HomeHolder;
import cn.net.eldatia.liantigou.futures.units.startup.page.StartupActivity;
import cn.net.eldatia.liantigou.futures.units.user_subject.page.UserSubjectActivity;
import cn.net.eldatia.liantigou.futures.units.user_webview.page.UserWebviewActivity;
import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.TestServer;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Calling login before launch gives the blocks a user's records, and calling stop makes later
     * requests fail.
     */
    @Rule
    public TestServer server = new TestServer();

    /**
     * Set by launch, and read by every helper that looks up views, so launch must run before any
     * of them.
     */
    private MainPage main;

    /**
     * Runs the tasks already posted to the main looper without moving its clock, so clicks and tab
     * switches have drawn before the asserts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app from its launcher (first-run screen already passed) to MainPage. */
    private void launch() {
        // Course.index is static, so without this reset a 换一换 click in an earlier test would leave
        // a later course window showing.
        Course.index = 0; // static: kept from the test before
        RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit().putBoolean("startup_first", true).commit();
        Activity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
        // Moves the looper clock on three seconds so the startup screen's delayed posts fire and
        // it starts its next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(startup).getNextStartedActivity();
        // Building MainPage from the recorded intent hands it the same extras that the startup
        // path passes.
        main = Robolectric.buildActivity(MainPage.class, next).setup().get();
        idle();
    }

    private RecyclerView blocks() {
        return (RecyclerView) main.findViewById(R.id.recyclerView);
    }

    /** The bound holder of the first block of that class. */
    private <T> T block(Class<T> c) {
        // Only attached children are scanned, so a block laid out off screen is not found and the
        // AssertionError names the wanted holder class.
        RecyclerView rv = blocks();
        for (int i = 0; i < rv.getChildCount(); i++) {
            Object h = rv.getChildViewHolder(rv.getChildAt(i));
            if (c.isInstance(h)) {
                return c.cast(h);
            }
        }
        throw new AssertionError("no block " + c.getSimpleName());
    }

    /** The texts of the shown TextViews under v. */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // A view that is INVISIBLE or GONE adds nothing, and neither does anything under it, so
        // hidden parts of a block never reach the list.
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (v instanceof TextView) {
            // Texts are trimmed and added in depth-first order, parent before children.
            out.add(((TextView) v).getText().toString().trim());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * Clicks each tab whose text equals the label. An unknown label clicks nothing and only idles,
     * and a tab child that is not a TextView fails the cast.
     */
    private void tab(String label) {
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.ll_main_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (label.equals(((TextView) tabs.getChildAt(i)).getText().toString())) {
                tabs.getChildAt(i).performClick();
            }
        }
        idle();
    }

    /**
     * Polls at most 100 times, 50 ms apart (about five seconds), idling the looper each round so
     * results posted back are handled. It returns as soon as no live Api- thread is left, and it
     * also returns without failing when time runs out or the sleep is interrupted.
     */
    private static void waitForApi() {
        for (int i = 0; i < 100; i++) {
            boolean running = false;
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                running |= t.getName().startsWith("Api-") && t.isAlive();
            }
            idle();
            if (!running) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static int bannerPages(HomeHolder.AdvertisViewHolder h) {
        // The banner's first child is taken to be its ViewPager, and the page count comes from
        // that pager's adapter.
        return ((ViewPager) h.banner.getChildAt(0)).getAdapter().getCount();
    }

    @Test
    public void launcherOpensTheHomeTabWithEveryBlockOfTheData() throws Exception {
        // Logging in first gives the blocks the user's records, such as the wrong-question counts
        // 7 and 15 checked below.
        server.login("13800000001", "123456");
        launch();
        assertEquals("备考", ((TextView) main.findViewById(R.id.tv_label)).getText().toString());
        assertEquals("行测", ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
        // There is one attached child for each entry of c.other.block_list, so every block must
        // fit into the layout at once.
        assertEquals(Pdu.dp.getJsonArray("c.other.block_list").size(), blocks().getChildCount());
        List<String> shown = texts(blocks());
        for (String s : new String[]{"模拟估分", "题集", "行测", "64题", "2套", "错题", "言语理解与表达", "片段阅读",
                "继续练习", "推荐题集", "行测系统精讲班", "面试冲刺班", "¥598", "356人在学", "换一换", "行测专项教材", "¥58",
                "已巩固", "7", "15", "国考冲刺专题", "国考行测估分", "冲刺阶段备考指南", "2025年国考公告解读", "四川省考报名时间与入口"}) {
            assertTrue(s + " in " + shown, shown.contains(s));
        }
        assertFalse(shown.contains("北京市考职位表发布"));
        assertEquals(2, block(HomeHolder.QuestionSetViewHolder.class).gridView.getCount());
        assertEquals(9, block(HomeHolder.ProcessViewHolder.class).dashView.getFirstProgress());

        // The top bar rl starts fully transparent. Scrolling by exactly the height of fl must
        // bring its alpha to 1, after which rl_replace takes clicks.
        View bar = main.findViewById(R.id.rl);
        assertEquals(0f, bar.getAlpha(), 0);
        main.findViewById(R.id.scroll_view).scrollTo(0, main.findViewById(R.id.fl).getHeight());
        assertEquals(1f, bar.getAlpha(), 0);
        assertTrue(main.findViewById(R.id.rl_replace).isClickable());
    }

    @Test
    public void theBlocksFollowTheSubjectWhenTheHomeTabShowsAgain() {
        launch();
        // As a guest on the default subject, the banner has two pages and the menu has six
        // entries.
        assertEquals(2, bannerPages(block(HomeHolder.AdvertisViewHolder.class)));
        assertEquals(6, block(HomeHolder.MenuViewHolder.class).recyclerView.getAdapter().getItemCount());
        assertFalse(texts(blocks()).contains("申论范文"));
        // The course block's 换一换 moves to the next window of courses, which brings 公基入门课 into
        // view.
        block(HomeHolder.CourseViewHolder.class).llReplace.performClick();
        idle();
        assertTrue(texts(blocks()).contains("公基入门课"));

        tab("我的");
        // Switching tabs hides the fragment tagged home rather than removing it, so showing it
        // again must rebuild the blocks from the new subject.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("home").isHidden());
        Pdu.dp.set("p.user.setting.subject", "shenlun");
        Pdu.dp.set("p.user.setting.subjectgroup", "sydw");
        tab("首页");
        assertEquals("申论", ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(1, bannerPages(block(HomeHolder.AdvertisViewHolder.class)));
        List<String> menu = texts(block(HomeHolder.MenuViewHolder.class).itemView);
        assertTrue(menu.contains("申论范文"));
        assertFalse(menu.contains("专项测验"));
        // This counts every shown TextView under the menu block, so it depends on how many texts
        // each menu item shows.
        assertEquals(5, menu.size());
        // the course window of the other subject starts again
        assertTrue(texts(block(HomeHolder.CourseViewHolder.class).itemView).contains("申论直播精讲"));
        // no practice record: the start label and the "all chapters" link
        assertTrue(texts(block(HomeHolder.ExerViewHolder.class).itemView).containsAll(Arrays.asList("开始练习", "查看全部章节")));
    }

    @Test
    public void aHiddenBlockAndItsLineTakeNoSpaceUntilTheBlockShowsAgain() {
        launch(); // a guest: no wrong questions
        RecyclerView rv = blocks();
        View wrongs = block(HomeHolder.WrongsViewHolder.class).itemView;
        // With no data the wrongs block has zero height, and so does the view right after it, the
        // line that separates it from the next block.
        assertEquals(0, wrongs.getHeight());
        assertEquals(0, rv.getChildAt(rv.indexOfChild(wrongs) + 1).getHeight());

        // Setting the wrong record while another tab shows is enough for the block and its line to
        // take space once 首页 shows again.
        Pdu.dp.set("p.user.record.wrong.chapter.xingce", "{\"wrong\":8,\"consolidate\":3}");
        tab("我的");
        tab("首页");
        wrongs = block(HomeHolder.WrongsViewHolder.class).itemView;
        assertTrue(wrongs.getHeight() > 0);
        assertTrue(rv.getChildAt(rv.indexOfChild(wrongs) + 1).getHeight() > 0);
    }

    /** A product not in the store, a practice record without its point tree, answers with no chapter progress. */
    @Test
    public void aBlockShowsWhatItsDataHolds() {
        launch();
        // Of the two product ids, the store block must still show 行测专项教材 and leave out 申论专项教材.
        Pdu.dp.set("p.home_block.products", "[\"B09\",\"B01\"]");
        // With the point tree removed, the exercise record alone must still give the 继续练习 label.
        Pdu.dp.set("p.point.xingce", null);
        Pdu.dp.set("p.user.record.exercise.chapter.xingce", "{\"time\":\"1700000000\",\"point\":\"p1\"}");
        Pdu.dp.set("p.user.virtual_goods.question_set", "[\"QS1\"]");
        Pdu.dp.set("p.user.process.question_set.QS1", "{\"done\":440}");
        tab("我的");
        tab("首页");

        List<String> store = texts(block(HomeHolder.StoreViewHolder.class).itemView);
        assertTrue(store.contains("行测专项教材"));
        assertFalse(store.contains("申论专项教材"));
        assertTrue(texts(block(HomeHolder.ExerViewHolder.class).itemView).contains("继续练习"));
        // 440 done of QS1's 1000 and the subject's 1200
        assertEquals(20, block(HomeHolder.ProcessViewHolder.class).dashView.getFirstProgress());
    }

    @Test
    public void blockClicksRunTheirCommands() {
        launch();
        // Clicking news item 0 with a null view must start UserWebviewActivity. The url is read
        // from the started unit's constructParam JSON under wv.url, and only its start up to
        // appkey= is checked.
        block(HomeHolder.NewsViewHolder.class).listView.performItemClick(null, 0, 0);
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(UserWebviewActivity.class.getName(), web.getComponent().getClassName());
        String url = JSON.parseObject(((BaseUnit) web.getParcelableExtra("unit")).constructParam).getJSONObject("wv").getString("url");
        assertTrue(url, url.startsWith("file:///android_asset/home/news1.html?id=1&appkey="));

        RecyclerView store = block(HomeHolder.StoreViewHolder.class).recyclerView;
        // The first store item names the unit shop_product, which this app cannot open, so only a
        // toast appears.
        store.getChildAt(0).performClick();
        idle();
        assertEquals("暂不支持该功能：shop_product", ShadowToast.getTextOfLatestToast());
        // tv_replace is looked up inside the bar rl, and clicking it starts the subject picker.
        main.findViewById(R.id.rl).findViewById(R.id.tv_replace).performClick();
        assertEquals(UserSubjectActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void getSuggestFillsTheSuggestionFromTheRecordsOfTheUserLoggedIn() throws Exception {
        launch();
        // A guest's suggestion request leaves the default prompt in place, so the test waits for
        // the Api- threads before reading it.
        waitForApi();
        assertEquals("登录后将根据你的练习记录给出建议", block(HomeHolder.ProcessViewHolder.class).tvDescription.getText().toString());

        tab("我的");
        // Logging in while home is hidden means that going back to 首页 requests the suggestion
        // again, this time with the user's records.
        server.login("13800000001", "123456");
        tab("首页");
        waitForApi();
        HomeHolder.ProcessViewHolder process = block(HomeHolder.ProcessViewHolder.class);
        assertEquals("建议巩固：言语理解与表达", process.tvTitle.getText().toString());
        assertEquals("去练习", process.btnStart.getText().toString());
    }

    @Test
    public void getSuggestFailingLeavesTheSuggestionEmpty() {
        // The server is stopped before launch, so the suggestion request fails, the title stays
        // empty and p.user.suggest holds an empty string.
        server.stop();
        launch();
        waitForApi();
        assertEquals("", block(HomeHolder.ProcessViewHolder.class).tvTitle.getText().toString());
        assertEquals("", Pdu.dp.get("p.user.suggest"));
    }

    @Test
    public void inNightModeABlocksGroundAndTitleTakeStylesNightColours() {
        // what 我的 → 夜间模式 does before the page is drawn again
        RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit().putBoolean("isDark", true).commit();
        // Style's colours are static, so the finally block restores the day colours for later
        // tests in the same run.
        Style.applyColours(true);
        try {
            launch();
            HomeHolder.QuestionSetViewHolder block = block(HomeHolder.QuestionSetViewHolder.class);
            assertEquals(0xFF1E1E1E, ((ColorDrawable) block.itemView.getBackground()).getColor());
            assertEquals(0xFFE0E0E0, block.tvTitle.getCurrentTextColor());
            assertEquals(0xFF1E1E1E, ((ColorDrawable) main.findViewById(R.id.fl).getBackground()).getColor());
        } finally {
            Style.applyColours(false);
        }
    }
}
