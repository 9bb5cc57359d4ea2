/*
 * Checks the analysis page of a finished special exam: the intent that the SP201 cover's
 * right-bottom button starts is built into the parse activity, whose pager, like the exam's, puts
 * each group cover before that group's questions. A group cover's number grid colors right answers
 * green1 and wrong ones red1. Its numbers, like the answer sheet's wrong-answers link, move the
 * pager to a question page.
 */
package cn.net.eldatia.liantigou.futures.units.estimate_doexam.page.activity;

import static cn.net.eldatia.liantigou.futures.units.estimate_doexam.page.activity.EstExamDoexamActivityTest.pageAt;
import static cn.net.eldatia.liantigou.futures.units.estimate_doexam.page.activity.EstExamDoexamActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;
import cn.net.liantigou.pdu.TestServer;

@RunWith(RobolectricTestRunner.class)
public class EstExamParseActivityTest {
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void theAnalysisShowsEachAnswerAndTheWrongAnswersLinkGoesToTheFirstWrongQuestion() throws Exception {
        // Signed in, the cover finds the user's finished record of SP201 and its right-bottom
        // button leads to the analysis.
        server.login("13800000001", "123456");
        // 小李's record of SP201: A, B (both right) in the first group, B (right) and A (wrong) in the second
        EstExamParseActivity page = Robolectric.buildActivity(EstExamParseActivity.class,
                EstExamDoexamActivityTest.fromCover("special", "SP201", "Q301", R.id.tv_right_bottom)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = page.findViewById(R.id.vp_exam);
        // Page 3 is the second group's cover: one of its two answers is right, 25 points.
        View cover = pageAt(pager, 3);
        assertEquals("本部分共2题，答对1题，得25分", text(cover, R.id.tv_subtitle));
        GridView grid = cover.findViewById(R.id.grid_question_number);
        assertEquals(Style.green1, ((TextView) grid.getChildAt(0).findViewById(R.id.tv_question_num)).getCurrentTextColor());
        assertEquals(Style.red1, ((TextView) grid.getChildAt(1).findViewById(R.id.tv_question_num)).getCurrentTextColor());
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // Question 3 of the paper is pager item 4.
        assertEquals(4, pager.getCurrentItem());

        page.findViewById(R.id.tv_topbar_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView sheet = page.findViewById(R.id.rv_answer_sheet);
        // Both answers of the first group are right, 25 + 25 = 50.
        assertEquals("逻辑填空2题共得分50分", text(sheet.getChildAt(0), R.id.tv_group_title));
        // The first group has no wrong answer, so its link only shows a toast and the pager stays
        // where it is.
        sheet.getChildAt(0).findViewById(R.id.tv_wrong_parse).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("本部分没有错题", ShadowToast.getTextOfLatestToast());
        // In the second group the first wrong question is its second, pager item 5, which shows
        // the chosen answer, the right one and the analysis.
        sheet.getChildAt(1).findViewById(R.id.tv_wrong_parse).performClick();
        assertEquals(5, pager.getCurrentItem());
        View question = pageAt(pager, 5);
        assertEquals("你的答案：A", text(question, R.id.tv_my_answer));
        assertEquals("正确答案：B", text(question, R.id.tv_right_answer));
        assertEquals("解析：“不只是……更要……”，重点在后半句：落实到行动。", text(question, R.id.tv_analysis));
    }
}
