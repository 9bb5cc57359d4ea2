/*
 * Tests UserPortfolioActivity reached the way a user reaches it. After logging in through
 * TestServer, MainPage opens on the user tab, the row showing the portfolio title is tapped, and
 * the intent it started builds the page. Helpers find views by text, laying out RecyclerViews so
 * their rows exist. They climb to the clickable ancestor before tapping and render grid cells
 * straight from the adapter. The tests check the shown record, progress grid and course list, the
 * commands behind the top bar and a course row, and what clearing does to the grid and to the
 * progress keys in Pdu.dp.
 */
package cn.net.eldatia.liantigou.futures.units.user_portfolio.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.TestServer;
import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.container.MainPage;
import cn.net.eldatia.liantigou.futures.pdu.utils.BaseUnit;
import cn.net.eldatia.liantigou.futures.units.user_center.User_center;
import cn.net.eldatia.liantigou.futures.units.user_subject.page.UserSubjectActivity;

import com.alibaba.fastjson.JSON;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class UserPortfolioActivityTest {
    @Rule
    public TestServer server = new TestServer();

    private UserPortfolioActivity page;

    /** The portfolio as the user tab's row opens it, for a logged-in user. */
    @Before
    public void openFromTheUserTab() throws Exception {
        // ButterKnife's debouncing is static: a test that ended right after a tap leaves it off.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        // The field is private and static, so it is made accessible and then set with a null
        // receiver.
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // Logging in comes before MainPage is built so the user tab renders for a logged-in user.
        server.login("13800000001", "123456");
        MainPage main = Robolectric.buildActivity(MainPage.class, new Intent().putExtra("unit", new User_center())).setup().get();
        idle();
        tap(find(main.findViewById(R.id.erv_user_center), "学习档案"));
        // The page is built from the exact intent the row's tap started, extras included.
        page = Robolectric.buildActivity(UserPortfolioActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view under root, laid out, that shows the text; null when none does. */
    private static View find(View root, String text) {
        if (root instanceof RecyclerView) {
            // The width is exactly 1080 px and the height spec 0 is UNSPECIFIED, so the list lays
            // out every row rather than only those fitting a screen. Without this layout a
            // RecyclerView has no child rows to search.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
            root.layout(0, 0, 1080, root.getMeasuredHeight());
        }
        // Only a full, exact text match counts; a TextView whose text merely contains the string
        // is not returned.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the list row (or the view itself) that holds v. */
    private static void tap(View v) {
        // The climb stops at the first clickable view, at a direct child of a RecyclerView (the
        // row), or where the parent is no longer a View. A title TextView inside a row therefore
        // ends on the row itself.
        while (v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView) && !v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    private String cell(int position) {
        // Passing null as the convert view inflates a fresh cell each call, so cells can be read
        // whether or not the grid has laid them out.
        View cell = page.gridProgress.getAdapter().getView(position, null, page.gridProgress);
        return ((TextView) cell.findViewById(R.id.tv_progress)).getText() + " "
                + ((TextView) cell.findViewById(R.id.tv_name)).getText() + " " + ((TextView) cell.findViewById(R.id.tv_done)).getText();
    }

    @Test
    public void showsTheRecordsProgressAndCoursesAndRunsItsCommands() {
        // Three values are joined with spaces so one assertion covers days, questions and times.
        assertEquals("3 77 95", page.tvDays1.getText() + " " + page.tvQuestions1.getText() + " " + page.tvTimes1.getText());
        assertEquals("章节进度 · 行测", page.tvTitle2.getText().toString());
        assertEquals(5, page.gridProgress.getCount());
        assertEquals("20% 常识判断 已做40题", cell(0));
        assertEquals("0% 资料分析 已做0题", cell(4));

        // the title of a course with a tag starts with the tag's room
        tap(find(page.ervCourse, "\t\t\t\t  行测系统精讲班"));
        BaseUnit course = shadowOf(page).getNextStartedActivity().getParcelableExtra("unit");
        // The course row's command must open the user_course unit with course number 1001 in its
        // constructParam.
        assertEquals("user_course 1001", course.unitKey + " " + JSON.parseObject(course.constructParam).getString("no"));

        tap(page.flTopbarMiddle);
        assertEquals(UserSubjectActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        tap(page.llTopbarLeft);
        assertTrue(page.isFinishing());
    }

    @Test
    public void clearingEmptiesTheSubjectsProgressRecord() {
        tap(page.tvclear);

        assertEquals("进度记录已清空", ShadowToast.getTextOfLatestToast());
        assertEquals("0% 常识判断 已做0题", cell(0));
        // Clearing empties both chapter-progress keys for the xingce subject and resets the grid's
        // first cell to 0%.
        assertEquals("", Pdu.dp.get("p.user.process.exercise.chapter.point.xingce"));
        assertEquals("", Pdu.dp.get("p.user.process.exercise.chapter.subject.xingce"));
        // The question count in the record still reads 77, so clearing reaches only the subject's
        // chapter progress.
        assertEquals("77", page.tvQuestions1.getText().toString());
    }
}
