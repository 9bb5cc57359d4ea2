/*
 * Tests UserSubjectActivity and UserScreeningActivity through their two-level lists, using no
 * server rule. tap finds the view that shows a text and climbs to the row that is a direct child
 * of a RecyclerView, so a test picks a group and then an item the way a user does. Choices are
 * checked in the setting keys of Pdu.dp. After a pause and resume, they are also checked in what
 * MainPage's user and home tabs and the subject page show.
 */
package cn.net.eldatia.liantigou.futures.units.user_subject.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import cn.net.liantigou.pdu.Pdu;
import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.container.MainPage;
import cn.net.eldatia.liantigou.futures.units.user_center.User_center;
import cn.net.eldatia.liantigou.futures.units.user_subject.User_subject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


@RunWith(RobolectricTestRunner.class)
public class UserSubjectActivityTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view under root, laid out, that shows the text; null when none does. */
    private static View find(View root, String text) {
        if (root instanceof RecyclerView) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
            root.layout(0, 0, 1080, root.getMeasuredHeight());
        }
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

    /** Taps the item of the list that shows the text (the row holding it). */
    private static void tap(View root, String text) {
        View v = find(root, text);
        // The text must be found inside a RecyclerView row; the loop stops at the view whose
        // parent is the list, which is the row that handles the click.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    private static <T extends android.app.Activity> ActivityController<T> start(Class<T> page, Intent intent) {
        // setup() runs create through resume and the idle drains posted work. The controller is
        // returned so a test can pause and resume the activity later.
        ActivityController<T> controller = Robolectric.buildActivity(page, intent).setup();
        idle();
        return controller;
    }

    @Test
    public void theChosenSubjectIsSetAndShownOnTheUserAndHomeTabs() {
        ActivityController<MainPage> main = start(MainPage.class, new Intent().putExtra("unit", new User_center()));
        tap(main.get().findViewById(R.id.erv_user_center), "当前科目");
        // The subject page is built from the intent the user tab's row started.
        UserSubjectActivity subject = start(UserSubjectActivity.class, shadowOf(main.get()).getNextStartedActivity()).get();

        // A group is picked in the expand list first, which fills rvSubject with that group's
        // subjects for the next tap.
        tap(subject.rvSubjectExtand, "事业单位");
        tap(subject.rvSubject, "公共基础知识");
        assertTrue(subject.isFinishing());
        // Both the subject and its group are stored, as separate setting keys.
        assertEquals("gongji", Pdu.dp.get("p.user.setting.subject"));
        assertEquals("sydw", Pdu.dp.get("p.user.setting.subjectgroup"));

        // Pausing and resuming MainPage makes the user tab render again with the new subject.
        main.pause().resume();
        idle();
        View userTab = main.get().findViewById(R.id.erv_user_center);
        assertTrue(find(userTab, "公共基础知识") != null);
        // Tapping the home tab shows the fragment tagged "home", whose title must reflect the
        // chosen subject.
        find(main.get().findViewById(R.id.ll_main_tabs), "首页").performClick();
        idle();
        View home = main.get().getSupportFragmentManager().findFragmentByTag("home").getView();
        assertEquals("公共基础知识", ((TextView) home.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void theAreaPageChangesTheSubjectsShown() {
        ActivityController<UserSubjectActivity> page = start(UserSubjectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserSubjectActivity.class).putExtra("unit", new User_subject()));
        UserSubjectActivity subject = page.get();
        tap(subject.rvSubjectExtand, "事业单位");
        // The empty-data notice stays hidden while the chosen group has subjects for the current
        // area.
        assertEquals(View.GONE, subject.tvDataNull.getVisibility());

        // The bottom bar opens the area page, whose intent builds UserScreeningActivity below.
        subject.llSubjectBottom.performClick();
        UserScreeningActivity screening = start(UserScreeningActivity.class, shadowOf(subject).getNextStartedActivity()).get();
        tap(screening.rvSubjectExtand, "华北");
        tap(screening.rvSubject, "北京");
        assertTrue(screening.isFinishing());
        assertEquals("beijing", Pdu.dp.get("p.user.setting.area"));

        // Resuming the subject page makes it re-read the area just chosen and refilter its list.
        page.pause().resume();
        idle();
        // no subject of this group in Beijing
        assertEquals(View.VISIBLE, subject.tvDataNull.getVisibility());
        assertEquals("该地区暂无此类科目", subject.tvDataNull.getText().toString());
        tap(subject.rvSubjectExtand, "公务员");
        // Another group still has subjects in the new area, so the list fills again and the notice
        // no longer applies.
        assertTrue(find(subject.rvSubject, "申论") != null);
    }
}
