/*
 * Checks the special-exam list of item X1. Its rows come from the p.special_exam data and show
 * each exam's status: for a finished exam, the user's score and rank; for one not taken, its
 * question count and full marks. Clicking a row opens the cover with the exam's type, volume and
 * id. Each pause and resume of the activity reloads the rows, so exams removed from the data in
 * between drop out.
 */
package cn.net.eldatia.liantigou.futures.units.exam_item.page;

import static cn.net.eldatia.liantigou.futures.units.user_course.page.UserCourseShoppingGuideActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
import org.robolectric.android.controller.ActivityController;

import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.pdu.utils.BaseUnit;
import cn.net.eldatia.liantigou.futures.units.estimate_doexam.page.activity.EstExamCoverActivity;
import cn.net.eldatia.liantigou.futures.units.exam_item.Exam_item;
import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.TestServer;

@RunWith(RobolectricTestRunner.class)
public class ExamItemActivityTest {
    @Rule
    public TestServer server = new TestServer();

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheSpecialExamsWithTheUsersResultsAndOpensACover() throws Exception {
        // Signed in, so that the user's records give the statuses and scores.
        server.login("13800000001", "123456");
        Exam_item unit = new Exam_item();
        unit.constructParam = "{\"ei_id\":\"X1\"}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamItemActivity.class).putExtra("unit", unit);
        ActivityController<ExamItemActivity> controller = Robolectric.buildActivity(ExamItemActivity.class, intent).setup();
        ExamItemActivity page = controller.get();
        RecyclerView list = page.findViewById(R.id.rv_exam_item);
        // The rows appear asynchronously, so the test waits for all three.
        waitFor(() -> list.getChildCount() == 3);

        assertEquals("行测专项突破", text(page.getWindow().getDecorView(), R.id.tv_title));
        assertEquals(3, list.getChildCount());
        assertEquals("已完成", text(list.getChildAt(0), R.id.tv_exam_status));
        // A finished exam shows its score and rank.
        assertEquals("得分：75    排名：3", text(list.getChildAt(0), R.id.tv_exam_score));
        assertEquals("未完成", text(list.getChildAt(1), R.id.tv_exam_status));
        assertEquals("未参加", text(list.getChildAt(2), R.id.tv_exam_status));
        assertEquals("题量：4    满分：100", text(list.getChildAt(2), R.id.tv_exam_info));

        list.getChildAt(2).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(EstExamCoverActivity.class.getName(), next.getComponent().getClassName());
        // The unit extra is an app Parcelable read with the app's class loader, and the parameter
        // is compared as parsed JSON.
        next.setExtrasClassLoader(BaseUnit.class.getClassLoader());
        assertEquals(JSON.parseObject("{\"type\":\"special\",\"qv_no\":\"Q303\",\"se_id\":\"SP203\"}"),
                JSON.parseObject(((BaseUnit) next.getParcelableExtra("unit")).constructParam));

        // back on the page: an exam gone from the data is left out, and with none left the list empties
        Pdu.dp.set("p.special_exam.SP202", null);
        controller.pause().resume();
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("未参加", text(list.getChildAt(1), R.id.tv_exam_status));
        // With the whole special_exam node gone, the list empties.
        Pdu.dp.set("p.special_exam", null);
        controller.pause().resume();
        waitFor(() -> list.getChildCount() == 0);
        assertEquals(0, list.getChildCount());
    }
}
