/*
 * Performs one server call off the main thread. request() starts a thread that builds a UTF-8
 * form-encoded POST from Pdu's client identity, the unit, action, parameter text and the pool's
 * token, sends it to the pool's c.server.url, and reads the whole reply. A reply whose rt is an
 * object is accepted. Each top-level entry of its dp object is then written into the pool, using
 * the key as a path, before the callback is posted. Results reach the callback through a Handler
 * on the main looper: onResponse with the raw reply text, or onError with a message.
 */
package cn.net.liantigou.pdu.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * One call to the server (URL at c.server.url): posts appkey, version, unitKey, action, param and
 * the user's token, sets the reply's dp entries in the pool, then answers on the main thread.
 */
public class Api {
    private final String unitKey;
    private final String action;
    private final String paramJson;
    /**
     * The callback is only ever invoked from runnables posted to the main looper, so it may touch
     * views.
     */
    private final ApiCallBack cb;

    public Api(String unitKey, String action, String paramJson, ApiCallBack cb) {
        this.unitKey = unitKey;
        this.action = action;
        this.paramJson = paramJson;
        this.cb = cb;
    }

    /**
     * Each call starts a new thread and returns at once, so calling it twice sends two requests.
     * The thread is named after the action so it can be found in logs.
     */
    public void request() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                call();
            }
        }, "Api-" + action).start();
    }

    private void call() {
        String reply;
        try {
            // The URL is read on every call, so a value set in the pool later, as AppStart does,
            // applies to later requests. Dp.get gives "" when the URL is missing, which the empty
            // check catches.
            String url = Pdu.dp.get("c.server.url");
            if (TextUtils.isEmpty(url)) {
                error("未设置服务器地址");
                return;
            }
            StringBuilder form = new StringBuilder();
            // Fields are joined in this order, e.g. "appkey=...&version=...&unitKey=...". A null
            // value is sent as an empty field.
            add(form, "appkey", Pdu.appKey);
            add(form, "version", Pdu.version);
            add(form, "unitKey", unitKey);
            add(form, "action", action);
            add(form, "param", paramJson);
            // Logged-out users send no token field at all, not an empty one.
            String token = Pdu.dp.get("p.user.token");
            if (!TextUtils.isEmpty(token)) {
                add(form, "token", token);
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            try {
                // A connect timeout of 10 s and a read timeout of 20 s. The SocketTimeoutException
                // that ends either one is an IOException, so it ends in the network error below.
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(20000);
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = conn.getOutputStream();
                // The body must be written and closed before getResponseCode, which sends the
                // request and waits for the status.
                out.write(form.toString().getBytes("UTF-8"));
                out.close();
                int code = conn.getResponseCode();
                // Any status other than 200 is an error, including other 2xx codes, and the
                // message carries the code.
                if (code != HttpURLConnection.HTTP_OK) {
                    error("服务器错误（" + code + "）");
                    return;
                }
                reply = read(conn.getInputStream());
            } finally {
                // The connection is released on every path out of the block, including the early
                // error return.
                conn.disconnect();
            }
        } catch (IOException e) {
            // This catches failures of the URL, the connection, the write and the read, and an
            // encoding failure from add().
            Log.e("Api", action + ": " + e);
            error("网络连接失败，请稍后再试");
            return;
        }

        JSONObject obj;
        try {
            // Malformed text throws and becomes null. OrderedField keeps key order, so dp entries
            // are applied in the order the server sent them.
            obj = JSON.parseObject(reply, Feature.OrderedField);
        } catch (RuntimeException e) {
            obj = null;
        }
        // Accepted shape: an object whose rt is an object, and whose dp is absent, null or an
        // object. {"rt":{}} passes without updating the pool, while {"rt":{},"dp":[]} is rejected.
        if (obj == null || !(obj.get("rt") instanceof JSONObject)
                || (obj.get("dp") != null && !(obj.get("dp") instanceof JSONObject))) {
            Log.e("Api", action + " bad reply: " + reply);
            error("服务器返回的数据有误");
            return;
        }
        JSONObject dp = obj.getJSONObject("dp");
        boolean updated = false;
        if (dp != null) {
            // Keys are full pool paths such as "p.user.token". Dp.set creates missing nodes and
            // stores JSON text as nodes, and a later entry for the same path overwrites an earlier
            // one.
            for (Map.Entry<String, Object> e : dp.entrySet()) {
                Pdu.dp.set(e.getKey(), e.getValue());
                // This stays false for a missing or empty dp, so the callback can skip reloading
                // when nothing changed.
                updated = true;
            }
        }
        final String result = reply;
        final boolean dpIsUpdated = updated;
        // The pool is already updated when this runs, so the callback reads the new values.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                cb.onResponse(result, dpIsUpdated);
            }
        });
    }

    /**
     * Error messages are also posted rather than run, so the callback never runs on the request
     * thread.
     */
    private void error(final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                cb.onError(msg);
            }
        });
    }

    private static void add(StringBuilder form, String name, String value) throws IOException {
        if (form.length() > 0) {
            form.append('&');
        }
        // Each value is URL-encoded as UTF-8; for example, "a b&c" becomes "a+b%26c".
        form.append(name).append('=').append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
    }

    /** The stream's content as UTF-8 text; the stream is closed. */
    public static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            // The loop stops at end of stream, when read returns -1.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            // The bytes are decoded as UTF-8 whatever charset the server declares.
            return new String(out.toByteArray(), "UTF-8");
        } finally {
            // The stream is closed even when reading fails.
            in.close();
        }
    }
}
