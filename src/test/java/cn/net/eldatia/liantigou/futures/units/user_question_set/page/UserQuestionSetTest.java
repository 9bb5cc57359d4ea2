/*
 * Tests the question-set unit's two pages, reusing helpers from
 * UserCourseShoppingGuideActivityTest for text lookup, rows, clicks, waits and checks of opened or
 * unsupported commands. open runs the openUnit command through Pdu.cmd from a blank activity. It
 * checks which page class the resulting intent targets and builds that page from the same intent.
 * Here QS3 without a login yields the guide, and QS1 after logging in yields the detail. The guide
 * test covers its header, expanding and collapsing exercise groups, and the buy command. The
 * detail test covers its header, the head bar's fade on scroll and its commands.
 */
package cn.net.eldatia.liantigou.futures.units.user_question_set.page;

import static cn.net.eldatia.liantigou.futures.units.user_course.page.UserCourseShoppingGuideActivityTest.assertNotSupported;
import static cn.net.eldatia.liantigou.futures.units.user_course.page.UserCourseShoppingGuideActivityTest.assertOpened;
import static cn.net.eldatia.liantigou.futures.units.user_course.page.UserCourseShoppingGuideActivityTest.click;
import static cn.net.eldatia.liantigou.futures.units.user_course.page.UserCourseShoppingGuideActivityTest.opened;
import static cn.net.eldatia.liantigou.futures.units.user_course.page.UserCourseShoppingGuideActivityTest.rows;
import static cn.net.eldatia.liantigou.futures.units.user_course.page.UserCourseShoppingGuideActivityTest.text;
import static cn.net.eldatia.liantigou.futures.units.user_course.page.UserCourseShoppingGuideActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.units.user_question_set.adapter.ShoppingGuidePagertestAdapter;
import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.TestServer;

/** The question-set unit: QS3 (not held) opens the guide, QS1 (held by 小李) the detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class UserQuestionSetTest {
    @Rule
    public TestServer server = new TestServer();

    /** Runs the home block's command for set no and starts the page that it opened. */
    private static <A extends Activity> A open(String no, Class<A> page) {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The set number is spliced into the JSON unescaped, so it must not contain quotes. The
        // action is empty and the number travels in options.constructParam.no.
        Pdu.cmd.run(home, "openUnit", "{\"unitKey\":\"user_question_set\",\"action\":\"\",\"options\":{\"constructParam\":{\"no\":\"" + no + "\"}}}");
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Failing here names the wrong page directly, instead of failing later on a missing view.
        assertEquals(page.getName(), intent.getComponent().getClassName());
        A a = Robolectric.buildActivity(page, intent).setup().get();
        // The idle lets work posted during setup, such as loading the set, finish before
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void theGuideListsTheVolumesWhoseGroupsExpandAndWhoseLeavesRunTheExercise() throws Exception {
        UserQuestionSetShoppingGuideActivity page = open("QS3", UserQuestionSetShoppingGuideActivity.class);
        View root = page.getWindow().getDecorView();
        assertEquals("申论热点范文60篇", text(root, R.id.tv_title));
        assertEquals("共60题", text(root, R.id.tv_label1));
        assertEquals("856人已购", text(root, R.id.tv_label2));
        assertEquals("¥29.9", text(root, R.id.tv_buy_info));
        ViewPager pager = page.findViewById(R.id.vp_content);
        // The pager's second page, at index 1, must be titled by this text.
        assertEquals("试卷", pager.getAdapter().getPageTitle(1));

        // The cast requires the pager's adapter to be a ShoppingGuidePagertestAdapter; its
        // exercise-list fragment holds the list under test.
        RecyclerView rv = rows(((ShoppingGuidePagertestAdapter) pager.getAdapter()).gettiExerListFragment().getView());
        // Collapsed, the list shows its two top-level groups.
        waitFor(() -> rv.getChildCount() == 2);
        assertEquals("社会治理", text(rv.getChildAt(0), R.id.sglisttitle));
        click(rv.getChildAt(0));
        // Expanding the first group grows the list from 2 rows to 4, and row 2 then shows a leaf
        // title.
        waitFor(() -> rv.getChildCount() == 4);
        assertEquals("数字政府范文", text(rv.getChildAt(2), R.id.sglisttitle));
        // An expanded group hides its underline; after collapsing, the check below finds it
        // visible again.
        assertEquals(View.GONE, rv.getChildAt(0).findViewById(R.id.sglistunderline).getVisibility());
        click(rv.getChildAt(2));
        // A leaf's tap runs the exer_doexercise command, which must be reported as not supported
        // in this setup.
        assertNotSupported("exer_doexercise", page);
        // Tapping the expanded group again collapses it back to two rows, with the second group at
        // row 1.
        click(rv.getChildAt(0));
        waitFor(() -> rv.getChildCount() == 2);
        assertEquals("生态文明", text(rv.getChildAt(1), R.id.sglisttitle));
        assertEquals(View.VISIBLE, rv.getChildAt(0).findViewById(R.id.sglistunderline).getVisibility());

        click(page.findViewById(R.id.btn_buy));
        // Buying opens the order command with the set's type and number as its parameter.
        assertOpened("{\"type\":\"question_set\",\"no\":\"QS3\"}", page);
    }

    @Test
    public void theDetailShowsTheHeldSetFadesItsHeadBarInAndRunsItsCommands() throws Exception {
        server.login("13800000001", "123456");
        UserQuestionSetDetailActivity page = open("QS1", UserQuestionSetDetailActivity.class);
        View root = page.getWindow().getDecorView();
        assertEquals("行测高频考点1000题", text(root, R.id.tv_title));
        assertEquals("有效期至：2027-12-31", text(root, R.id.tv_validity));
        assertEquals("120", text(root, R.id.tv_label_left1));
        assertEquals("1000", text(root, R.id.tv_label_middle1));
        assertEquals("30", text(root, R.id.tv_label_right1));
        assertEquals("公告", text(root, R.id.tv_notice_title));
        ViewPager pager = page.findViewById(R.id.vp_content);
        RecyclerView rv = rows(((ShoppingGuidePagertestAdapter) pager.getAdapter()).gettiExerListFragment().getView());
        // The held set's exercise list shows three rows once loaded.
        waitFor(() -> rv.getChildCount() == 3);

        View head = page.findViewById(R.id.rl_head_top);
        // At the top of the scroll the head bar is fully transparent.
        assertEquals(0f, head.getAlpha(), 0);
        int height = page.findViewById(R.id.fl_header_container).getHeight();
        page.findViewById(R.id.scrollview).scrollTo(0, height / 2);
        // The alpha follows scroll offset over header height, capped at 1. With a 400 px header,
        // scrolling 200 px gives 0.5, with 0.05 allowed for rounding.
        assertEquals(0.5f, head.getAlpha(), 0.05f);
        page.findViewById(R.id.scrollview).scrollTo(0, height * 2);
        // Scrolling past the header, here twice its height, pins the alpha at 1.
        assertEquals(1f, head.getAlpha(), 0);

        click(page.findViewById(R.id.ll_notice));
        // The notice opens a web page, and the opened unit's parameter is compared as raw JSON
        // text.
        assertEquals("{\"wv\":{\"url\":\"file:///android_asset/guide/notice.html\"}}", opened(page));
        click(page.findViewById(R.id.ll_head_right));
        assertEquals("{\"wv\":{\"url\":\"file:///android_asset/guide/consult.html\"}}", opened(page));
        click(page.findViewById(R.id.ll_label_right));
        assertNotSupported("user_wrongs", page);
        click(page.findViewById(R.id.ll_top_right));
        assertNotSupported("user_question_set_list", page);
        click(page.findViewById(R.id.ll_head_left));
        assertTrue(page.isFinishing());
    }
}
