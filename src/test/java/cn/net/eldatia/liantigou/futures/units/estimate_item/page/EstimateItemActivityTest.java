/*
 * Checks the session list of an estimate item. The unit's constructParam names the item (ei_id),
 * the page lists that item's sessions from the Pdu.dp data, and the participant counts come from
 * TestServer, so each test polls until the rows appear. Each row's labels and result panel follow
 * the session's times and the user's record under p.user.process.exam.estimate_exam.<se_id>, and a
 * row's button opens the cover with the session's type, volume and id.
 */
package cn.net.eldatia.liantigou.futures.units.estimate_item.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.pdu.utils.BaseUnit;
import cn.net.eldatia.liantigou.futures.units.estimate_doexam.page.activity.EstExamCoverActivity;
import cn.net.eldatia.liantigou.futures.units.estimate_item.Estimate_item;
import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.TestServer;

@RunWith(RobolectricTestRunner.class)
public class EstimateItemActivityTest {
    @Rule
    public TestServer server = new TestServer();

    /**
     * Polls up to 200 times with 25 ms sleeps, about five seconds, and idles the main looper after
     * each sleep so that results posted from other threads are applied. When time runs out it
     * returns silently, so the assertions after it either fail or, where the condition is meant
     * never to hold, run after the full wait.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private EstimateItemActivity open() {
        return open("E1");
    }

    /**
     * ei_id goes into the JSON unescaped, so it must hold no quotes.
     */
    private EstimateItemActivity open(String ei_id) {
        Estimate_item unit = new Estimate_item();
        unit.constructParam = "{\"ei_id\":\"" + ei_id + "\"}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EstimateItemActivity.class).putExtra("unit", unit);
        return Robolectric.buildActivity(EstimateItemActivity.class, intent).setup().get();
    }

    /**
     * row is a child position, so only rows the RecyclerView has laid out can be read.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheSessionsWithTheirParticipantsAndOpensACover() throws Exception {
        // the course link's command, pointed at a unit of this area so as not to rest on the course pages
        Pdu.dp.set("u.estimate_item.data.area_list.recommend.cmd_click.param.unitKey", "exam_item");
        EstimateItemActivity page = open();
        RecyclerView list = page.findViewById(R.id.estll_estrecyc);
        // The five rows appear before the counts arrive, so the wait also checks row 1's count.
        waitFor(() -> list.getChildCount() == 5 && text(list, 1, R.id.it_estnum).startsWith("2"));

        assertEquals("国考行测估分", ((TextView) page.findViewById(R.id.tv_topbar_title)).getText().toString());
        assertEquals("2人已参加", text(list, 1, R.id.it_estnum));
        assertEquals("5人已参加", text(list, 0, R.id.it_esttypenum));
        list.getChildAt(1).findViewById(R.id.it_estbtn).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        // The button opens the cover; the parameter is compared as parsed JSON, so key order does
        // not matter.
        assertEquals(EstExamCoverActivity.class.getName(), next.getComponent().getClassName());
        // The unit is a Parcelable of an app class, so the extras need the app's class loader to
        // read it.
        next.setExtrasClassLoader(BaseUnit.class.getClassLoader());
        assertEquals(JSON.parseObject("{\"type\":\"special\",\"qv_no\":\"Q202\",\"se_id\":\"S102\"}"),
                JSON.parseObject(((BaseUnit) next.getParcelableExtra("unit")).constructParam));

        list.getChildAt(1).findViewById(R.id.it_estright).performClick(); // the course link
        next = shadowOf(page).getNextStartedActivity();
        next.setExtrasClassLoader(BaseUnit.class.getClassLoader());
        // The course link sends course number 1001 in its unit.
        assertEquals("1001", JSON.parseObject(((BaseUnit) next.getParcelableExtra("unit")).constructParam).getString("no"));

        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    /** Before, during and after its times, with and without the user's record (小李's). */
    @Test
    public void labelsFollowTheTimesAndTheUsersRecord() throws Exception {
        // Signed in, so that the user's records are loaded.
        server.login("13800000001", "123456");
        // records that leave the labels as they are: S102 open but not begun, with no station rank;
        // S104 not open yet. S103, unfinished, has a rank.
        Pdu.dp.set("p.user.process.exam.estimate_exam.S102", "{\"status\":\"\",\"station_rank\":\"\"}");
        Pdu.dp.set("p.user.process.exam.estimate_exam.S104", "{\"status\":\"0\"}");
        Pdu.dp.set("p.user.process.exam.estimate_exam.S103.ranking", "3");
        EstimateItemActivity page = open();
        RecyclerView list = page.findViewById(R.id.estll_estrecyc);
        waitFor(() -> list.getChildCount() == 5);

        // Row order: finished, open but not begun, open and unfinished, not open yet, not taken.
        String[] labels = {"查看成绩", "开始估分", "继续估分", "未开始", "未参加"};
        for (int row = 0; row < 5; row++) {
            assertEquals(labels[row], text(list, row, R.id.it_estbtn));
        }
        // finished: the result panel with the station, the score and the station rank
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.it_esttype).getVisibility());
        assertEquals("报考岗位：一级行政执法员（一）", text(list, 0, R.id.it_esttypetitle));
        assertEquals("成绩：75分", text(list, 0, R.id.it_esttyperesults));
        assertEquals("岗位排名：2", text(list, 0, R.id.it_esttyperanking));
        // Row 1's record has no station, so only the prefix shows.
        assertEquals("报考岗位：", text(list, 1, R.id.it_esttypetitle));
        // open with an unfinished record: the panel offers to continue, with that record's score
        assertEquals("继续估分", text(list, 2, R.id.it_estdetail));
        assertEquals("成绩：0分", text(list, 2, R.id.it_esttyperesults));
        // Row 4 has no record and therefore no result panel.
        assertEquals(View.GONE, list.getChildAt(4).findViewById(R.id.it_esttype).getVisibility());
    }

    @Test
    public void aFailedParticipantsRequestKeepsTheSessions() throws Exception {
        // With the server stopped, the participant request fails.
        server.stop();
        EstimateItemActivity page = open();
        RecyclerView list = page.findViewById(R.id.estll_estrecyc);
        // This condition stays false once the five rows are there, so the wait runs its full
        // length and gives the failed request time to end; the check below then confirms that the
        // rows are kept.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 0);

        assertEquals(5, list.getAdapter().getItemCount());
    }

    /** An item that is not in the data, a session that is not, no courses and no page config. */
    @Test
    public void whatTheDataLacksIsLeftOut() throws Exception {
        // An ei_id absent from the data gives an adapter with no items.
        RecyclerView none = open("E9").findViewById(R.id.estll_estrecyc);
        waitFor(() -> none.getAdapter() != null);
        assertEquals(0, none.getAdapter().getItemCount());

        Pdu.dp.set("p.estimate.S102", null);
        Pdu.dp.set("p.course", null);
        Pdu.dp.set("u.estimate_item", null);
        // Without S102, the courses and the page config, the list drops to four rows, and row 1 is
        // now the next session, titled from its own data.
        RecyclerView list = open().findViewById(R.id.estll_estrecyc);
        waitFor(() -> list.getChildCount() == 4);
        assertEquals("国考行测估分（全国）", text(list, 1, R.id.it_esttitle));
    }
}
