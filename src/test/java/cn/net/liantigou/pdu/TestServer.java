package cn.net.liantigou.pdu;

import com.sun.net.httpserver.HttpServer;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;

import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * JUnit rule: starts the server stand-in on a free localhost port, points c.server.url at it and
 * stops it after the test. Use as {@code @Rule public TestServer server = new TestServer();}
 */
public class TestServer extends ExternalResource {
    private HttpServer http;

    @Override
    protected void before() throws Throwable {
        http = StandInServer.start(0);
        Pdu.dp.set("c.server.url", "http://localhost:" + http.getAddress().getPort() + "/api");
    }

    @Override
    protected void after() {
        stop();
    }

    /** Logs in as the app does (the login action), so the user's own data is in the pool. */
    public void login(String mobile, String password) throws InterruptedException {
        final boolean[] answered = new boolean[1];
        new Api("user_login", "login", "{\"mobile\":\"" + mobile + "\",\"password\":\"" + password + "\"}", new ApiCallBack() {
            @Override
            public void onResponse(String result, boolean dpIsUpdated) {
                answered[0] = true;
            }

            @Override
            public void onError(String msg) {
                answered[0] = true;
            }
        }).request();
        for (int i = 0; i < 200 && !answered[0]; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Stops the server now (a test of the unreachable server). */
    public void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }
}
