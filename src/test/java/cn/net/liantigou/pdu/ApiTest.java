package cn.net.liantigou.pdu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONPath;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApiTest {
    @Rule
    public TestServer server = new TestServer();

    /** [reply, dpIsUpdated] from onResponse or [message] from onError. */
    private final List<Object> result = new ArrayList<>();

    private void request(String action) throws InterruptedException {
        new Api("home", action, "", new ApiCallBack() {
            @Override
            public void onResponse(String successResult, boolean dpIsUpdated) {
                result.add(successResult);
                result.add(dpIsUpdated);
            }

            @Override
            public void onError(String failedResult) {
                result.add(failedResult);
            }
        }).request();
        for (int i = 0; i < 200 && result.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void replySetsItsDpEntriesInThePool() throws Exception {
        Pdu.dp.set("p.user.token", "token-li");
        request("get_suggest");

        assertEquals(true, result.get(1));
        assertEquals(true, JSONPath.eval(JSON.parse((String) result.get(0)), "$.rt.s"));
        // the suggestion of this user's records, now in the pool
        assertEquals("建议巩固：言语理解与表达", Pdu.dp.getJsonObject("p.user.suggest").getString("title"));
    }

    @Test
    public void aRefusalStillComesToOnResponse() throws Exception {
        request("no_such_action");

        assertEquals(false, result.get(1));
        assertEquals(false, JSONPath.eval(JSON.parse((String) result.get(0)), "$.rt.s"));
    }

    @Test
    public void aServerNotReachedGivesOnError() throws Exception {
        server.stop();
        request("get_suggest");

        assertEquals(1, result.size());
        assertTrue(((String) result.get(0)).contains("网络"));
    }
}
