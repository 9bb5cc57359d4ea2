/*
 * Tests the course guide activity for the courses 1001, 1002 and 1003 from TestServer data. open
 * builds the activity from a User_course unit whose constructParam holds the course number. Lists
 * load off the main thread, so waitFor alternates short sleeps with main-looper idles until a
 * condition holds. opened reports where a command went: the constructParam of the unit started, or
 * the latest toast when nothing started, which is what assertNotSupported compares against. The
 * helpers are public static so other tests can call them.
 */
package cn.net.eldatia.liantigou.futures.units.user_course.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.pdu.utils.BaseUnit;
import cn.net.eldatia.liantigou.futures.units.user_course.User_course;
import cn.net.eldatia.liantigou.futures.units.user_course.adapter.ShoppingGuideListPagerAdapter;
import cn.net.eldatia.liantigou.futures.units.user_course.model.CourseVodBean;
import cn.net.eldatia.liantigou.futures.units.user_course.viewholder.UserCourseVodViewtestHolder;
import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.TestServer;

/** The course guide of 1001 (video and live tabs) and 1002 (live tab, lessons of every status). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class UserCourseShoppingGuideActivityTest {
    @Rule
    public TestServer server = new TestServer();

    /**
     * Tries at most 200 times at 25 ms (about five seconds). It ends without failing when time
     * runs out, leaving the next assert to report the problem.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static UserCourseShoppingGuideActivity open(String no) {
        User_course unit = new User_course();
        // The JSON is built by string joining, so a number containing a quote would break it.
        unit.constructParam = "{\"no\":\"" + no + "\"}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserCourseShoppingGuideActivity.class).putExtra("unit", unit);
        UserCourseShoppingGuideActivity page = Robolectric.buildActivity(UserCourseShoppingGuideActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /** The RecyclerView inside an EasyRecyclerView. */
    public static RecyclerView rows(View list) {
        // The EasyRecyclerView's first child is the swipe container, and its children are scanned
        // for the RecyclerView.
        ViewGroup swipe = (ViewGroup) ((ViewGroup) list).getChildAt(0);
        for (int i = 0; ; i++) {
            if (swipe.getChildAt(i) instanceof RecyclerView) return (RecyclerView) swipe.getChildAt(i);
        }
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** A click, then the main looper's posts (a toast; the reset of ButterKnife's debouncing, a static flag). */
    public static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What a command opened: the constructParam of the unit started, or the note of a unit not yet written. */
    public static String opened(Activity page) {
        // Idles first so that a command posted by the click has run before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(page).getNextStartedActivity();
        // When nothing started, the latest toast is returned, which may have been shown by an
        // earlier step.
        if (next == null) return ShadowToast.getTextOfLatestToast();
        // Sets the class loader so the BaseUnit subclass in the extras can be unparcelled.
        next.setExtrasClassLoader(BaseUnit.class.getClassLoader());
        return ((BaseUnit) next.getParcelableExtra("unit")).constructParam;
    }

    /** The command opened a unit with this constructParam (as JSON). */
    public static void assertOpened(String constructParam, Activity page) {
        // Both sides are parsed as JSON, so key order and spacing do not matter.
        assertEquals(JSON.parseObject(constructParam), JSON.parseObject(opened(page)));
    }

    /** The command named a unit that this program does not hold. */
    public static void assertNotSupported(String unitKey, Activity page) {
        assertEquals("暂不支持该功能：" + unitKey, opened(page));
    }

    @Test
    public void theGuideShowsTheCourseAndRunsItsBarCommands() {
        UserCourseShoppingGuideActivity page = open("1001");
        View root = page.getWindow().getDecorView();
        assertEquals("行测系统精讲班", text(root, R.id.tv_title));
        assertEquals("356人已选", text(root, R.id.tv_label1));
        assertEquals("剩余20席", text(root, R.id.tv_label2));
        assertTrue(page.findViewById(R.id.tv_prompt).isShown());
        ViewPager pager = page.findViewById(R.id.vp_content);
        // Course 1001 gives three pages, and the page at index 1 is titled 视频.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("视频", pager.getAdapter().getPageTitle(1));
        assertEquals("¥598", text(root, R.id.tv_buy_info));

        // Tapping the left buy area toggles the second price line, so a second tap hides it again.
        click(page.findViewById(R.id.ll_area_buy_left));
        assertTrue(page.findViewById(R.id.ll_area_buy_left2).isShown());
        assertEquals("原价：¥798，限时优惠", text(root, R.id.tv_buy_info2));
        click(page.findViewById(R.id.ll_area_buy_left));
        assertFalse(page.findViewById(R.id.ll_area_buy_left2).isShown());

        click(page.findViewById(R.id.btn_buy));
        assertOpened("{\"type\":\"course\",\"no\":\"1001\"}", page);
        click(page.findViewById(R.id.ll_topbar_right));
        // The consult command's constructParam is compared as an exact string.
        assertEquals("{\"wv\":{\"url\":\"file:///android_asset/guide/consult.html\"}}", opened(page));
        click(page.findViewById(R.id.ll_topbar_Left));
        assertTrue(page.isFinishing());

        // an entry of no known type builds no tab, and the titles stay with their tabs
        Pdu.dp.set("p.course.1003.intro", "[{\"title\":\"讲义\",\"type\":\"pdf\"},{\"title\":\"视频\",\"type\":\"视频\"}]");
        ViewPager other = open("1003").findViewById(R.id.vp_content);
        assertEquals(1, other.getAdapter().getCount());
        assertEquals("视频", other.getAdapter().getPageTitle(0));
    }

    @Test
    public void theVideoListExpandsAndCollapsesAGroupAndRunsAFreeLessonsExercise() throws Exception {
        UserCourseShoppingGuideActivity page = open("1001");
        View list = ((ShoppingGuideListPagerAdapter) ((ViewPager) page.findViewById(R.id.vp_content)).getAdapter())
                .getListDetailFragment().getView();
        RecyclerView rv = rows(list);
        // Waits for the three chapter groups, which are bound after the list request returns.
        waitFor(() -> rv.getChildCount() == 3);
        View group = rv.getChildAt(0);
        assertEquals("第一章 常识判断", text(group, R.id.vodtv_title));
        assertFalse(group.findViewById(R.id.vodlist).isShown());

        group.performClick();
        waitFor(() -> rv.getChildAt(0).findViewById(R.id.vodlist).isShown());
        ListView lessons = rv.getChildAt(0).findViewById(R.id.vodlist);
        // The expanded group holds two lessons. Only the first has an exercise, shown by its 随堂练习
        // subtitle, and tapping that exercise names exer_doexercise.
        assertEquals(2, lessons.getChildCount());
        assertEquals("随堂练习", text(lessons.getChildAt(0), R.id.tv_subtitle));
        assertEquals("", text(lessons.getChildAt(1), R.id.tv_subtitle));
        lessons.getChildAt(0).findViewById(R.id.fl_exercise).performClick();
        assertNotSupported("exer_doexercise", page);
        // the expanded group's holder recycled for a lesson without children
        UserCourseVodViewtestHolder holder = (UserCourseVodViewtestHolder) rv.getChildViewHolder(rv.getChildAt(0));
        // Binding a childless free lesson into the expanded holder must show the exercise frame,
        // hide the lesson list and drop that list's adapter.
        holder.setData(JSON.parseObject("{\"id\":\"V9\",\"name\":\"数字推理\",\"type\":\"1\",\"is_free\":\"1\"}", CourseVodBean.class));
        assertTrue(holder.itemView.findViewById(R.id.vodfl_exercise).isShown());
        assertFalse(holder.itemView.findViewById(R.id.vodlist).isShown());
        assertNull(((ListView) holder.itemView.findViewById(R.id.vodlist)).getAdapter());

        // A second click on the group collapses its lesson list.
        click(rv.getChildAt(0));
        waitFor(() -> !rv.getChildAt(0).findViewById(R.id.vodlist).isShown());
        assertFalse(rv.getChildAt(0).findViewById(R.id.vodlist).isShown());
    }

    /** 1002's lessons: replay (free), live, ended, replay (not free), not started. */
    @Test
    public void aLiveLessonsTapFollowsItsStatus() throws Exception {
        UserCourseShoppingGuideActivity page = open("1002");
        ViewPager pager = page.findViewById(R.id.vp_content);
        assertEquals(2, pager.getAdapter().getCount());
        RecyclerView rv = rows(((ShoppingGuideListPagerAdapter) pager.getAdapter()).getlivelistFragment().getView());
        waitFor(() -> rv.getChildCount() == 5);
        // Rows 0 to 4 are free replay, live, ended, paid replay and not started, as the class
        // comment lists.
        assertEquals("免费试听", text(rv.getChildAt(0), R.id.tv_status));
        assertEquals("购买后观看", text(rv.getChildAt(2), R.id.tv_status));
        assertEquals("2024-03-05 19:00 - 21:00", text(rv.getChildAt(0), R.id.tv_time));

        click(rv.getChildAt(0));
        assertNotSupported("user_course_vod", page);
        // Ended and not-started lessons only show a toast.
        click(rv.getChildAt(2));
        assertEquals("直播已结束", ShadowToast.getTextOfLatestToast());
        click(rv.getChildAt(4));
        assertEquals("直播未开始", ShadowToast.getTextOfLatestToast());
        click(rv.getChildAt(1));
        assertNotSupported("user_course_live", page);
        // Tapping a paid replay before buying must show no toast, which the unchanged toast count
        // proves.
        int shown = ShadowToast.shownToastCount();
        click(rv.getChildAt(3));
        assertEquals(shown, ShadowToast.shownToastCount());
    }

    @Test
    public void aFailedGetListLeavesTheListsEmptyAndStopsTheirSpinners() throws Exception {
        // With the server stopped, the video list request fails. The spinner must stop and the
        // adapter must hold no rows.
        server.stop();
        UserCourseShoppingGuideActivity page = open("1001");
        ShoppingGuideListPagerAdapter adapter = (ShoppingGuideListPagerAdapter) ((ViewPager) page.findViewById(R.id.vp_content)).getAdapter();
        SwipeRefreshLayout vod = (SwipeRefreshLayout) ((ViewGroup) adapter.getListDetailFragment().getView()).getChildAt(0);
        waitFor(() -> !vod.isRefreshing());
        assertFalse(vod.isRefreshing());
        assertEquals(0, rows(adapter.getListDetailFragment().getView()).getAdapter().getItemCount());
    }
}
