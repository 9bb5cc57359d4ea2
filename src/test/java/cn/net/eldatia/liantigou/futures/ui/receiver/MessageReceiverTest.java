/*
 * Sends XGPush broadcasts to the app and checks how they are handled. A shown notification
 * broadcasts an update action. A clicked one starts MainPage with a Home unit and the custom
 * content, and a cleared one starts nothing. Register, tag and plain-message results are logged
 * under MessageReceiver.LogTag.
 */
package cn.net.eldatia.liantigou.futures.ui.receiver;

import static com.tencent.android.tpush.XGPushBaseReceiver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import cn.net.eldatia.liantigou.futures.container.MainPage;
import cn.net.eldatia.liantigou.futures.units.home.Home;

@RunWith(RobolectricTestRunner.class)
public class MessageReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Robolectric queues the broadcast; idling the main looper delivers it to the app's receivers
     * before the assertions.
     */
    private void push(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * ACTION_FEEDBACK with EXTRA_TYPE selects which kind of feedback the receiver handles.
     */
    private Intent feedback(String type) {
        return new Intent(ACTION_FEEDBACK).putExtra(EXTRA_TYPE, type);
    }

    @Test
    public void shownNotificationSendsUpdateListview() {
        // The message id and title travel with the shown notification.
        push(feedback("show").putExtra(EXTRA_MSG_ID, 7L).putExtra(EXTRA_TITLE, "新题"));
        boolean sent = false;
        // The list also holds the test's own broadcast, so all sent intents are searched for the
        // update action.
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            sent |= "cn.net.sylera.shikaobang.sichuan.activity.UPDATE_LISTVIEW".equals(i.getAction());
        }
        assertTrue(sent);
    }

    @Test
    public void tappedNotificationOpensHomeWithCustomContent() {
        // Action type 0 with custom content is expected to open MainPage, carrying the content
        // text unchanged.
        push(feedback("click").putExtra(EXTRA_ACTION_TYPE, 0L).putExtra(EXTRA_CUSTOM_CONTENT, "{\"k\":\"v\"}"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainPage.class.getName(), started.getComponent().getClassName());
        assertEquals("{\"k\":\"v\"}", started.getStringExtra("customContent"));
        // The extras need the app's class loader before the Home unit can be read back from them.
        started.setExtrasClassLoader(Home.class.getClassLoader());
        assertTrue(started.getParcelableExtra("unit") instanceof Home);
    }

    @Test
    public void clearedNotificationOpensNothing() {
        // Action type 2 is expected to start no activity.
        push(feedback("click").putExtra(EXTRA_ACTION_TYPE, 2L).putExtra(EXTRA_CUSTOM_CONTENT, "{}"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void registerTagAndTextResultsAreLogged() {
        // The five broadcasts are sent in this order, and the log indexes below follow that order.
        push(feedback("register").putExtra(EXTRA_TOKEN, "tok1"));
        push(feedback("settag").putExtra(EXTRA_TAG_NAME, "exam"));
        push(feedback("deltag").putExtra(EXTRA_TAG_NAME, "exam").putExtra(EXTRA_ERROR_CODE, 3));
        push(feedback("unregister"));
        push(new Intent(ACTION_PUSH_MESSAGE).putExtra(EXTRA_CONTENT, "hello"));
        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(MessageReceiver.LogTag)) {
            logged.add(item.msg);
        }
        // The first entry must contain the token and end with the success text.
        assertTrue(logged.get(0), logged.get(0).contains("tok1") && logged.get(0).endsWith("注册成功"));
        assertEquals("\"exam\"设置成功", logged.get(1));
        assertEquals("\"exam\"删除失败,错误码：3", logged.get(2));
        assertEquals("反注册成功", logged.get(3));
        assertTrue(logged.get(4), logged.get(4).startsWith("收到消息:") && logged.get(4).contains("hello"));
    }
}
