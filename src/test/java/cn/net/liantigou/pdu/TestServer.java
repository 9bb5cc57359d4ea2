package cn.net.liantigou.pdu;

import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;

import server.StandInServer;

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

    /** Stops the server now (a test of the unreachable server). */
    public void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }
}
