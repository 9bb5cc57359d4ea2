/*
 * Tests the course centre, my courses and a teacher's page against TestServer's pool of courses
 * 1001 to 1004. open sets the page class on the given intent and adds a User_course_center unit,
 * so each test supplies only its own extras. waitFor and rows work as in the guide test. opened
 * returns the constructParam of the unit started, and assertOpened expects exactly {"no":...} for
 * the course number given.
 */
package cn.net.eldatia.liantigou.futures.units.user_course_center.page;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.pdu.utils.BaseUnit;
import cn.net.eldatia.liantigou.futures.units.user_course_center.User_course_center;
import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.TestServer;

/** The course centre, my courses and a teacher's page (pool courses 1001-1004, 1001 bought by 小李, 1002 live). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class UserCourseCenterTest {
    @Rule
    public TestServer server = new TestServer();

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The intent passed in is changed in place, then used to build and set up the activity.
     */
    private static <A extends Activity> A open(Class<A> page, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), page).putExtra("unit", new User_course_center());
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    /** The RecyclerView inside an EasyRecyclerView. */
    private static RecyclerView rows(View list) {
        ViewGroup swipe = (ViewGroup) ((ViewGroup) list).getChildAt(0);
        for (int i = 0; ; i++) {
            if (swipe.getChildAt(i) instanceof RecyclerView) return (RecyclerView) swipe.getChildAt(i);
        }
    }

    private static String text(View parent, int id) {
        // Texts are trimmed, so the checks ignore spacing around the bound text.
        return ((TextView) parent.findViewById(id)).getText().toString().trim();
    }

    /** What the list command opened: the course guide's constructParam, or the note while user_course is missing. */
    private static String opened(Activity page) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(page).getNextStartedActivity();
        next.setExtrasClassLoader(BaseUnit.class.getClassLoader());
        return ((BaseUnit) next.getParcelableExtra("unit")).constructParam;
    }

    private static void assertOpened(String no, Activity page) {
        assertEquals("{\"no\":\"" + no + "\"}", opened(page));
    }

    @Test
    public void theCentreListsTheCoursesAndOpensMyCoursesATeacherAndAGuide() throws Exception {
        UserCourseCenterActivity page = open(UserCourseCenterActivity.class, new Intent());
        RecyclerView list = rows(page.findViewById(R.id.erv_course));
        // Waits until all four rows are attached and row 1's live badge is shown.
        waitFor(() -> list.getChildCount() == 4 && list.getChildAt(1).findViewById(R.id.tv_live_status).isShown());

        assertEquals("课程中心", text(page.getWindow().getDecorView(), R.id.tv_topbar_title));
        assertEquals("行测系统精讲班", text(list.getChildAt(0), R.id.title));
        assertEquals("热销", text(list.getChildAt(0), R.id.title_mark));
        assertEquals("五大模块系统讲解   配套专项练习", text(list.getChildAt(0), R.id.tv_intro));
        assertEquals("直播中", text(list.getChildAt(1), R.id.tv_live_status));
        // A row that is not live keeps the badge INVISIBLE rather than GONE, so it still takes up
        // space.
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.tv_live_status).getVisibility());
        GridView teachers = list.getChildAt(2).findViewById(R.id.tv_grid);
        assertEquals(3, teachers.getAdapter().getCount());
        assertEquals("李老师", text(teachers.getChildAt(1), R.id.tv_grid_title));

        page.findViewById(R.id.ll_topbar_right).performClick();
        Intent mine = shadowOf(page).getNextStartedActivity();
        assertEquals(MyCourseActivity.class.getName(), mine.getComponent().getClassName());
        // Course 1002 is the only live course, so liveArr holds just that number, and the mycourse
        // JSON carries the empty text.
        assertArrayEquals(new String[]{"1002"}, mine.getStringArrayExtra("liveArr"));
        assertTrue(mine.getStringExtra("mycourse").contains("还没有购买课程"));

        // Clicking grid item 1 passes that teacher's id, T02, to the teacher page.
        teachers.performItemClick(teachers.getChildAt(1), 1, 1);
        Intent teacher = shadowOf(page).getNextStartedActivity();
        assertEquals(UserCourseTeacherInfoActivity.class.getName(), teacher.getComponent().getClassName());
        assertEquals("T02", teacher.getStringExtra("teacherid"));

        list.getChildAt(2).performClick();
        assertOpened("1003", page);
    }

    /** Bought, on sale at the old price, on sale below a struck old price, free. */
    @Test
    public void theRowShowsThePriceAndTheBuyersLine() throws Exception {
        server.login("13800000001", "123456");
        UserCourseCenterActivity page = open(UserCourseCenterActivity.class, new Intent());
        RecyclerView list = rows(page.findViewById(R.id.erv_course));
        waitFor(() -> list.getChildCount() == 4);

        // Each pair is the price text and the buyers line for rows 0 to 3. The on-sale rows add
        // the count of buyers after two tab characters.
        String[][] want = {{"已购买", "356人已选"}, {"¥398", "128人已选\t\t已抢36人"},
                {"¥1280", "剩余15席\t\t已抢8人"}, {"免费", "2046人已选"}};
        for (int row = 0; row < 4; row++) {
            assertEquals(want[row][0], text(list.getChildAt(row), R.id.tv_price));
            assertEquals(want[row][1], text(list.getChildAt(row), R.id.tv_buys));
            TextView old = list.getChildAt(row).findViewById(R.id.tv_courseold_price);
            // Only row 2 shows its old price, and it is drawn with the strike-through flag.
            assertEquals(row == 2 ? View.VISIBLE : View.GONE, old.getVisibility());
        }
        TextView old = list.getChildAt(2).findViewById(R.id.tv_courseold_price);
        assertEquals("¥1980", old.getText().toString());
        assertTrue((old.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);

        // 1001's holder, recycled for 1004, which has no summary
        RecyclerView.ViewHolder first = list.getChildViewHolder(list.getChildAt(0));
        // Rebinding position 0's holder to 1004, which has no summary, must hide the intro view.
        list.getAdapter().bindViewHolder(first, 3);
        assertEquals(View.GONE, first.itemView.findViewById(R.id.tv_intro).getVisibility());
    }

    @Test
    public void myCoursesListTheBoughtCourseAndRunTheirCommands() throws Exception {
        server.login("13800000001", "123456");
        // The mycourse extra comes from the data node, and liveArr marks 1001 as live, so the row
        // shows 直播中.
        MyCourseActivity page = open(MyCourseActivity.class, new Intent()
                .putExtra("mycourse", Pdu.dp.get("u.user_course_center.data.pages.mycourse"))
                .putExtra("liveArr", new String[]{"1001"}));
        RecyclerView list = rows(page.findViewById(R.id.erv_my_course));
        waitFor(() -> list.getChildCount() == 1);

        assertEquals("我的课程", text(page.getWindow().getDecorView(), R.id.tv_topbar_title));
        assertEquals("行测系统精讲班", text(list.getChildAt(0), R.id.title));
        assertEquals("已购买", text(list.getChildAt(0), R.id.tv_price));
        assertEquals("直播中", text(list.getChildAt(0), R.id.tv_live_status));
        list.getChildAt(0).performClick();
        assertOpened("1001", page);
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void myCoursesShowTheEmptyTextToAGuest() throws Exception {
        MyCourseActivity page = open(MyCourseActivity.class, new Intent()
                .putExtra("mycourse", Pdu.dp.get("u.user_course_center.data.pages.mycourse")));
        shadowOf(Looper.getMainLooper()).idle();

        // The EasyRecyclerView's second child is taken to be its empty view, which shows when the
        // guest has no courses.
        View empty = ((ViewGroup) page.findViewById(R.id.erv_my_course)).getChildAt(1);
        assertTrue(empty.isShown());
        assertEquals("还没有购买课程", ((TextView) empty).getText().toString());
        assertEquals(0, rows(page.findViewById(R.id.erv_my_course)).getAdapter().getItemCount());
    }

    @Test
    public void aTeachersPageShowsTheTeacherAndTheCoursesGiven() throws Exception {
        UserCourseTeacherInfoActivity page = open(UserCourseTeacherInfoActivity.class,
                new Intent().putExtra("teacherid", "T01"));
        RecyclerView list = rows(page.findViewById(R.id.uc_teacher_recycler));
        // Teacher T01 gives two courses, and tapping the second one opens course 1003's guide.
        waitFor(() -> list.getChildCount() == 2);

        View root = page.getWindow().getDecorView();
        assertEquals("名师介绍", text(root, R.id.tv_topbar_title));
        assertEquals("王老师", text(root, R.id.uc_teacher_name));
        assertEquals("行测主讲", text(root, R.id.uc_teacher_info));
        assertEquals("十年公考辅导经验，擅长数量关系与资料分析。", text(root, R.id.uc_teacher_text));
        assertEquals("行测系统精讲班", text(list.getChildAt(0), R.id.teatitle));
        assertEquals("面试冲刺班", text(list.getChildAt(1), R.id.teatitle));
        list.getChildAt(1).performClick();
        assertOpened("1003", page);

        // an id that is no teacher's, though each teacher's id begins with it
        UserCourseTeacherInfoActivity none = open(UserCourseTeacherInfoActivity.class,
                new Intent().putExtra("teacherid", "T0"));
        // For an unknown id, the teacher block uc_teacher_clinear ends up hidden, the name stays
        // empty and the course list has no rows.
        waitFor(() -> !none.findViewById(R.id.uc_teacher_clinear).isShown());
        assertEquals("", text(none.getWindow().getDecorView(), R.id.uc_teacher_name));
        assertEquals(0, rows(none.findViewById(R.id.uc_teacher_recycler)).getAdapter().getItemCount());
    }
}
