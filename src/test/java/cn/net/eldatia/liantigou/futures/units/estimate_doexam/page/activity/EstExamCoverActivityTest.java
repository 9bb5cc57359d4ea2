/*
 * Opens EstExamCoverActivity with an Estimate_doexam unit whose constructParam names a session and
 * a question set, served by the TestServer rule, and checks the cover page. A finished session
 * shows its score and one ranking row overall and one by station. Without a station there is one
 * row. A start button appears when a countdown ends. The station picker leads to
 * EstExamDoexamActivity with the chosen station.
 */
package cn.net.eldatia.liantigou.futures.units.estimate_doexam.page.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.pdu.utils.BaseUnit;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;
import cn.net.eldatia.liantigou.futures.units.estimate_doexam.Estimate_doexam;
import cn.net.eldatia.liantigou.futures.units.user_webview.page.UserWebviewActivity;
import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.TestServer;

@RunWith(RobolectricTestRunner.class)
public class EstExamCoverActivityTest {
    @Rule
    public TestServer server = new TestServer();

    /**
     * Polls up to 200 times, 25 ms apart (about 5 s), idling the main looper so replies from
     * background Api threads are delivered. On timeout it returns quietly, and the following
     * assertions report the failure.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private EstExamCoverActivity open(String seId, String qvNo) {
        Estimate_doexam unit = new Estimate_doexam();
        // Builds text such as {"type":"special","qv_no":"Q201","se_id":"S101"} by plain
        // concatenation, so the ids must not contain quotes.
        unit.constructParam = "{\"type\":\"special\",\"qv_no\":\"" + qvNo + "\",\"se_id\":\"" + seId + "\"}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EstExamCoverActivity.class).putExtra("unit", unit);
        // setup runs create, start and resume; the idle below then runs what they posted.
        EstExamCoverActivity page = Robolectric.buildActivity(EstExamCoverActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private static String text(View parent, int id) {
        // This throws if the id is missing or is not a TextView.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The ranks of get_ranking, computed by the server from the user's record (logged in). */
    private RecyclerView rankingOf(EstExamCoverActivity page) throws Exception {
        RecyclerView rows = page.findViewById(R.id.rv_ranking);
        // Ranking rows come from a later server reply, so the helper waits until at least one row
        // is laid out.
        waitFor(() -> rows.getChildCount() > 0);
        return rows;
    }

    @Test
    public void aFinishedSessionShowsItsScoreAndRanksInAllAndByStation() throws Exception {
        // The user logs in first, because the ranks come from this user's record.
        server.login("13800000001", "123456");
        EstExamCoverActivity page = open("S101", "Q201");

        assertEquals("2018年国考行测估分", text(page.getWindow().getDecorView(), R.id.tv_content));
        assertEquals("75", text(page.getWindow().getDecorView(), R.id.tv_my_score_estscore));
        assertEquals("得分：50", text(((RecyclerView) page.findViewById(R.id.rv_score)).getChildAt(0), R.id.tv_score_my));
        RecyclerView rows = rankingOf(page);
        assertEquals(2, rows.getChildCount());
        assertEquals("全国排名：3/5", text(rows.getChildAt(0), R.id.tv_estname));
        assertEquals("岗位排名：2/3", text(rows.getChildAt(1), R.id.tv_estname));
        // The rank is also stored in the pool under the session id, and 3 matches the "3/5" row.
        assertEquals(3, Pdu.dp.getJsonObject("p.user.process.exam.estimate_exam.S101").getIntValue("ranking"));

        // Tapping the score in the station row opens UserWebviewActivity.
        rows.getChildAt(1).findViewById(R.id.tv_estscore).performClick();
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(UserWebviewActivity.class.getName(), web.getComponent().getClassName());
        page.findViewById(R.id.tv_right_bottom).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the click debouncer enables clicks again
        assertEquals(EstExamParseActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutAStationThereIsOneRankingRow() throws Exception {
        server.login("13800000001", "123456");
        RecyclerView rows = rankingOf(open("SP201", "Q301"));

        assertEquals(1, rows.getChildCount());
        assertEquals("全国排名：3/4", text(rows.getChildAt(0), R.id.tv_estname));
    }

    @Test
    public void aSessionWithoutADeadlineCanBeStartedOnceItsCountdownEnds() {
        // "Now" is taken as Style.timeer plus elapsedRealtime, in milliseconds. Dividing by 1000
        // and adding 2 puts the start two seconds ahead; for example, 1,500,000 ms gives "1502".
        long now = Style.timeer + SystemClock.elapsedRealtime();
        Pdu.dp.set("p.estimate.SP203.start_time", String.valueOf(now / 1000 + 2));
        EstExamCoverActivity page = open("SP203", "Q303");
        TextView start = page.findViewById(R.id.tv_right_bottom);
        // The start button stays hidden while the countdown runs.
        assertFalse(start.isShown());

        // In paused looper mode this advances the clock by 3 s, past the start two seconds ahead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(start.isShown());
        assertEquals("开始答题", start.getText().toString());
    }

    @Test
    public void startingASessionByStationPicksTheStationLevelByLevel() {
        EstExamCoverActivity page = open("S102", "Q202");
        TextView start = page.findViewById(R.id.tv_right_bottom);
        assertEquals("开始答题", start.getText().toString());

        // Without a chosen station, the start button opens the station dialog.
        start.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView stations = dialog.findViewById(R.id.lv_station);
        // Two clicks on the first item go down two levels. The tabs then show the chosen second
        // level and a prompt for the third.
        stations.performItemClick(null, 0, 0);
        stations.performItemClick(null, 0, 0);
        assertEquals("北京市税务局", text(dialog.getWindow().getDecorView(), R.id.tv_tab_two));
        assertEquals("请选择", text(dialog.getWindow().getDecorView(), R.id.tv_tab_three));
        // Picking an item on the last level starts the exam, passing the station id and session id
        // as extras.
        stations.performItemClick(null, 1, 1);

        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(EstExamDoexamActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("30112", next.getStringExtra("station_id"));
        assertEquals("S102", next.getStringExtra("se_id"));
    }
}
