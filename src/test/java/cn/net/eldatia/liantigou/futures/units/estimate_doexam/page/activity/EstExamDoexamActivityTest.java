/*
 * Drives the exam pages the way a user would: a unit whose constructParam JSON names the type, the
 * question volume (qv_no) and the session (se_id) opens the cover activity, a bottom button of the
 * cover starts an exam, and the intent it starts is built into the exam activity. The exam pager
 * puts each group cover before that group's questions, so with two groups of two the question
 * pages sit at 1, 2, 4 and 5. Results are read back from Pdu.dp under
 * p.user.process.exam.estimate_exam.<se_id> or p.user.process.exam.volume.<qv_no>. The main looper
 * must be idled after each build and click, since the pages post their work to it.
 */
package cn.net.eldatia.liantigou.futures.units.estimate_doexam.page.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;
import cn.net.eldatia.liantigou.futures.units.estimate_doexam.Estimate_doexam;
import cn.net.eldatia.liantigou.futures.units.exam_item.Exam_item;
import cn.net.eldatia.liantigou.futures.units.exam_item.page.ExamItemActivity;
import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.TestServer;

@RunWith(RobolectricTestRunner.class)
public class EstExamDoexamActivityTest {
    /**
     * Each test gets the TestServer the pages talk to; tests that call login on it act as a
     * signed-in user, while the last test, which does not, has its submission refused.
     */
    @Rule
    public TestServer server = new TestServer();

    /**
     * Robolectric holds main-looper tasks until idled; this runs every task due at the current
     * fake time without moving the clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup() takes the activity through create, start and resume; the idle then runs what those
     * steps posted, so the cover is filled in before it is read.
     */
    static EstExamCoverActivity cover(Intent intent) {
        EstExamCoverActivity page = Robolectric.buildActivity(EstExamCoverActivity.class, intent).setup().get();
        idle();
        return page;
    }

    /** The cover of a paper, one of its bottom buttons clicked: the intent it starts. */
    static Intent fromCover(String type, String seId, String qvNo, int button) {
        // The JSON is built by string concatenation, so the arguments must hold no quotes or
        // backslashes. If the click starts nothing, the returned intent is null.
        Estimate_doexam unit = new Estimate_doexam();
        unit.constructParam = "{\"type\":\"" + type + "\",\"qv_no\":\"" + qvNo + "\",\"se_id\":\"" + seId + "\"}";
        EstExamCoverActivity page = cover(new Intent(RuntimeEnvironment.getApplication(), EstExamCoverActivity.class).putExtra("unit", unit));
        page.findViewById(button).performClick();
        return shadowOf(page).getNextStartedActivity();
    }

    /**
     * Same build-and-idle as cover, for the exam page; the intent normally comes from fromCover,
     * so it carries the extras that the cover sets.
     */
    private static EstExamDoexamActivity open(Intent intent) {
        EstExamDoexamActivity page = Robolectric.buildActivity(EstExamDoexamActivity.class, intent).setup().get();
        idle();
        return page;
    }

    /** The page at of the pager, made current. */
    static View pageAt(ViewPager pager, int at) {
        // Making the item current and idling lets the pager attach that page's fragment, so its
        // view is there to be read.
        pager.setCurrentItem(at);
        idle();
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(at).getView();
    }

    private static RadioGroup options(EstExamDoexamActivity page, int at) {
        return pageAt((ViewPager) page.findViewById(R.id.vp_exam), at).findViewById(R.id.rg_options);
    }

    /**
     * Clicks the option at that index on the question page at; indexes 0, 1 and 2 are options A, B
     * and C, as in submitQ202, where choose(page, 1, 2) answers C.
     */
    private static void choose(EstExamDoexamActivity page, int at, int option) {
        options(page, at).getChildAt(option).performClick();
    }

    /**
     * Throws ClassCastException if the view with that id is not a TextView, and
     * NullPointerException if none is found under parent.
     */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** S102's cover, started with the station 一级科员 (30112) picked: the exam page. */
    private static EstExamDoexamActivity startS102WithAStation() {
        Estimate_doexam unit = new Estimate_doexam();
        unit.constructParam = "{\"type\":\"special\",\"qv_no\":\"Q202\",\"se_id\":\"S102\"}";
        EstExamCoverActivity cover = cover(new Intent(RuntimeEnvironment.getApplication(), EstExamCoverActivity.class).putExtra("unit", unit));
        cover.findViewById(R.id.tv_right_bottom).performClick();
        idle();
        // The station list lives in the dialog that the right-bottom click opens, so the idle
        // before must have shown it; getLatestDialog returns the most recent dialog.
        ListView stations = ShadowDialog.getLatestDialog().findViewById(R.id.lv_station);
        stations.performItemClick(null, 0, 0);
        stations.performItemClick(null, 0, 0);
        stations.performItemClick(null, 1, 1);
        return open(shadowOf(cover).getNextStartedActivity());
    }

    /** Answers every question of Q202 (C, C, A, A) right, submits, and opens the cover it reopens. */
    private static EstExamCoverActivity submitQ202(EstExamDoexamActivity page) throws Exception {
        // Question pages are 1, 2, 4 and 5, because 0 and 3 are the group covers; options 2, 2, 0
        // and 0 are C, C, A and A.
        choose(page, 1, 2);
        choose(page, 2, 2);
        choose(page, 4, 0);
        choose(page, 5, 0);
        page.findViewById(R.id.tv_submit).performClick();
        // Submission ends asynchronously, so this polls until the page is finishing; only then has
        // the page started the cover that is opened next.
        EstExamCoverActivityTest.waitFor(() -> page.isFinishing());
        return cover(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void startingShowsTheGroupCoversTheQuestionsTheTimeAndTheAnswerSheet() {
        EstExamDoexamActivity page = open(fromCover("special", "SP203", "Q303", R.id.tv_right_bottom));
        ViewPager pager = page.findViewById(R.id.vp_exam);

        // A fresh start shows the volume's full 30 minutes.
        assertEquals("剩余 00:30:00", text(page.getWindow().getDecorView(), R.id.tv_time));
        // Six pages: two group covers and two questions in each group.
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals("图形推理", text(pageAt(pager, 0), R.id.tv_title));
        assertEquals("本部分共2题，满分50分", text(pageAt(pager, 0), R.id.tv_subtitle));
        assertEquals("1. 三角形，四边形，五边形，（  ）", text(pageAt(pager, 1), R.id.tv_stem));
        choose(page, 1, 0);

        // The top-bar right button opens the answer sheet, which has one row per group.
        page.findViewById(R.id.tv_topbar_right).performClick();
        idle();
        RecyclerView sheet = page.findViewById(R.id.rv_answer_sheet);
        assertEquals("图形推理2题", text(sheet.getChildAt(0), R.id.tv_group_title));
        GridView first = sheet.getChildAt(0).findViewById(R.id.grid_question_number);
        // Question 1 was just answered and shows in blue1; question 2 is still blank and shows in
        // gray2.
        assertEquals(Style.blue1, ((TextView) first.getChildAt(0).findViewById(R.id.tv_question_num)).getCurrentTextColor());
        assertEquals(Style.gray2, ((TextView) first.getChildAt(1).findViewById(R.id.tv_question_num)).getCurrentTextColor());
        GridView second = sheet.getChildAt(1).findViewById(R.id.grid_question_number);
        // Numbers run on across groups, so the second group starts at 3.
        assertEquals("3", text(second.getChildAt(0), R.id.tv_question_num));
        second.performItemClick(second.getChildAt(0), 0, 0);
        // Question 3 is pager item 4, because the second group's cover sits at 3, and picking a
        // number closes the sheet.
        assertEquals(4, pager.getCurrentItem());
        assertEquals(View.GONE, page.findViewById(R.id.ll_answer_sheet).getVisibility());
    }

    @Test
    public void continuingAndSubmittingSendsTheRecordAndTheCoverShowsItsScoreAndRank() throws Exception {
        // As the signed-in user, the cover finds a saved record for S103 and offers to continue
        // it.
        server.login("13800000001", "123456");
        // the saved record of S103: A (right) and C (wrong) in the first group
        Intent intent = fromCover("special", "S103", "Q203", R.id.tv_right_bottom);
        // continues is "1" because a record was found; the exam page then restores its answers, so
        // option A on question 1 is checked.
        assertEquals("1", intent.getStringExtra("continues"));
        EstExamDoexamActivity page = open(intent);
        assertTrue(((RadioButton) options(page, 1).getChildAt(0)).isChecked());
        // Options 1 and 2 are B and C on the second group's two questions.
        choose(page, 4, 1);
        choose(page, 5, 2);
        page.findViewById(R.id.tv_submit).performClick();

        EstExamCoverActivityTest.waitFor(() -> page.isFinishing());
        JSONObject record = Pdu.dp.getJsonObject("p.user.process.exam.estimate_exam.S103");
        assertEquals("1", record.getString("status"));
        // Per-group scores: 25 for the first group (one of two right) and 50 for the second (two
        // right at 25 each).
        assertEquals("[\"25\",\"50\"]", record.getString("group"));
        Intent next = shadowOf(page).getNextStartedActivity();
        // Masking checks only the CLEAR_TOP bit, whatever other flags are set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        EstExamCoverActivity cover = cover(next);
        // The cover shows the total, 25 + 50 = 75; the ranking rows load later, hence the wait.
        assertEquals("75", text(cover.getWindow().getDecorView(), R.id.tv_my_score_estscore));
        RecyclerView rows = cover.findViewById(R.id.rv_ranking);
        EstExamCoverActivityTest.waitFor(() -> rows.getChildCount() > 0);
        assertEquals("全国排名：2/3", text(rows.getChildAt(0), R.id.tv_estname));
    }

    @Test
    public void redoingScoresEachGroupAfterAskingAboutTheUnansweredQuestion() {
        // A finished record of Q201 with answers B, C, A, A; redoing the exam must replace it.
        Pdu.dp.set("p.user.process.exam.volume.Q201", "{\"status\":\"1\",\"score\":\"100\",\"used_time\":\"600\","
                + "\"exam_done\":\"4\",\"group\":[\"50\",\"50\"],\"answers\":[\"B\",\"C\",\"A\",\"A\"]}");
        Intent intent = fromCover("normal", "S105", "Q201", R.id.tv_left_bottom);
        // For a normal volume, the left-bottom button starts the exam with action "do", a fresh
        // attempt.
        assertEquals("do", intent.getStringExtra("action"));
        EstExamDoexamActivity page = open(intent);
        // -1 means no option is checked: the old answers are not restored on a redo.
        assertEquals(-1, options(page, 1).getCheckedRadioButtonId());
        choose(page, 1, 1); // right
        choose(page, 2, 2); // right
        choose(page, 4, 1); // wrong; the last question left unanswered
        page.findViewById(R.id.tv_submit).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        // One of the four questions is unanswered, so submitting asks first; the positive button
        // confirms.
        assertEquals("还有1题未作答，确定交卷吗？", text(dialog.getWindow().getDecorView(), android.R.id.message));
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        JSONObject record = Pdu.dp.getJsonObject("p.user.process.exam.volume.Q201");
        // First group 25 + 25 = 50, second group 0 for one wrong and one blank answer, total 50.
        assertEquals("50", record.getString("score"));
        assertEquals("[\"50\",\"0\"]", record.getString("group"));
        // exam_done counts the answered questions (3), and the blank answer is stored as an empty
        // string.
        assertEquals("3", record.getString("exam_done"));
        assertEquals("[\"B\",\"C\",\"B\",\"\"]", record.getString("answers"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void leavingSavesTheRecordAndContinuingResumesItsAnswersAndTime() {
        EstExamDoexamActivity page = open(fromCover("special", "SP203", "Q303", R.id.tv_right_bottom));
        choose(page, 2, 2);
        // idleFor moves the fake clock on by five minutes while running due tasks, so the
        // countdown ticks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        page.onBackPressed();
        assertEquals("0", Pdu.dp.get("p.user.process.exam.estimate_exam.SP203.status"));
        // Leaving with back saves an unfinished record: status "0" and used_time in seconds, 5 ×
        // 60 = 300.
        assertEquals("300", Pdu.dp.get("p.user.process.exam.estimate_exam.SP203.used_time"));

        EstExamCoverActivity cover = cover(shadowOf(page).getNextStartedActivity());
        // The cover then offers to continue.
        assertEquals("继续答题", text(cover.getWindow().getDecorView(), R.id.tv_right_bottom));
        cover.findViewById(R.id.tv_right_bottom).performClick();
        EstExamDoexamActivity again = open(shadowOf(cover).getNextStartedActivity());
        // Resuming subtracts the used time, 30:00 − 5:00 = 25:00, and the saved answer C on
        // question page 2 is checked again.
        assertEquals("剩余 00:25:00", text(again.getWindow().getDecorView(), R.id.tv_time));
        assertTrue(((RadioButton) options(again, 2).getChildAt(2)).isChecked());
    }

    @Test
    public void theEndOfTheTimeSubmitsWithoutAsking() {
        // The deadline is an elapsed-realtime value plus Style.timeer, 30000 ms ahead, which the
        // page shows as 00:00:30; the extras are the ones the cover would pass.
        long deadline = Style.timeer + SystemClock.elapsedRealtime() + 30000;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EstExamDoexamActivity.class)
                .putExtra("unit", new Estimate_doexam()).putExtra("type", "normal").putExtra("qv_key", "Q202")
                .putExtra("continues", "0").putExtra("exam_time", "1").putExtra("examSubmitTime", String.valueOf(deadline))
                .putExtra("examGroup", Pdu.dp.get("p.question_volume.Q202.exam_group"));
        EstExamDoexamActivity page = open(intent);
        assertEquals("剩余 00:00:30", text(page.getWindow().getDecorView(), R.id.tv_time));
        // 31 seconds passes the deadline by one second, so the timeout fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));

        // No confirmation dialog appears: running out of time submits directly, unlike the submit
        // button with blank answers.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("1", Pdu.dp.get("p.user.process.exam.volume.Q202.status"));
        // Nothing was answered, so the score is 0.
        assertEquals("0", Pdu.dp.get("p.user.process.exam.volume.Q202.score"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void aSpecialExamTakenShowsItsScoreAndRankInTheListOnReturn() throws Exception {
        server.login("13800000001", "123456");
        Exam_item unit = new Exam_item();
        // Item X1's list has three exams; the third is not yet taken.
        unit.constructParam = "{\"ei_id\":\"X1\"}";
        ActivityController<ExamItemActivity> list = Robolectric.buildActivity(ExamItemActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExamItemActivity.class).putExtra("unit", unit)).setup();
        RecyclerView rows = list.get().findViewById(R.id.rv_exam_item);
        EstExamCoverActivityTest.waitFor(() -> rows.getChildCount() == 3);
        assertEquals("未参加", text(rows.getChildAt(2), R.id.tv_exam_status));
        // Clicking the row opens its cover, whose right-bottom button starts the exam.
        rows.getChildAt(2).performClick();
        EstExamCoverActivity cover = cover(shadowOf(list.get()).getNextStartedActivity());
        cover.findViewById(R.id.tv_right_bottom).performClick();
        EstExamDoexamActivity page = open(shadowOf(cover).getNextStartedActivity());
        choose(page, 1, 0); // right
        choose(page, 2, 2); // right
        choose(page, 4, 0); // right
        choose(page, 5, 1); // wrong
        page.findViewById(R.id.tv_submit).performClick();
        EstExamCoverActivityTest.waitFor(() -> page.isFinishing());
        // Waiting for the cover's ranking lets its loading finish before the list is brought back.
        RecyclerView ranking = cover(shadowOf(page).getNextStartedActivity()).findViewById(R.id.rv_ranking);
        EstExamCoverActivityTest.waitFor(() -> ranking.getChildCount() > 0);

        // Pausing and resuming the list activity makes it reload its rows, as on return from the
        // exam.
        list.pause().resume();
        EstExamCoverActivityTest.waitFor(() -> "已完成".equals(text(rows.getChildAt(2), R.id.tv_exam_status)));
        assertEquals("已完成", text(rows.getChildAt(2), R.id.tv_exam_status));
        // Three of four answers are right, 75 points; the user ranks first for this exam.
        assertEquals("得分：75    排名：1", text(rows.getChildAt(2), R.id.tv_exam_score));
    }

    @Test
    public void aResumedExamKeepsTheStationOfItsRecord() throws Exception {
        server.login("13800000001", "123456");
        // Starts S102 with the station picked, then leaves at once.
        EstExamDoexamActivity page = startS102WithAStation();
        page.onBackPressed();
        // The station is kept in the saved record, so a resumed exam uses it.
        assertEquals("30112", Pdu.dp.get("p.user.process.exam.estimate_exam.S102.station_id"));

        EstExamCoverActivity cover = cover(shadowOf(page).getNextStartedActivity());
        assertEquals("继续答题", text(cover.getWindow().getDecorView(), R.id.tv_right_bottom));
        cover.findViewById(R.id.tv_right_bottom).performClick();
        // Continuing and submitting; the cover then shows two ranking rows, the second being the
        // station rank.
        RecyclerView rows = submitQ202(open(shadowOf(cover).getNextStartedActivity())).findViewById(R.id.rv_ranking);
        EstExamCoverActivityTest.waitFor(() -> rows.getChildCount() == 2);
        assertEquals("岗位排名：1/2", text(rows.getChildAt(1), R.id.tv_estname));
    }

    @Test
    public void aRefusedSubmissionLeavesTheExamToBeContinued() throws Exception {
        // There is no login here, so the server refuses the submission.
        EstExamCoverActivity cover = submitQ202(startS102WithAStation());

        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // The refusal shows as a toast, and the record stays unfinished with status "0", so the
        // cover still offers to continue.
        assertEquals("0", Pdu.dp.get("p.user.process.exam.estimate_exam.S102.status"));
        assertEquals("继续答题", text(cover.getWindow().getDecorView(), R.id.tv_right_bottom));
        // no score for an unfinished exam, as when it is left with back
        assertEquals("0", Pdu.dp.get("p.user.process.exam.estimate_exam.S102.score"));
        // The score list stays empty.
        assertEquals(0, ((RecyclerView) cover.findViewById(R.id.rv_score)).getAdapter().getItemCount());
    }
}
