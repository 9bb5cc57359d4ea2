package cn.net.liantigou.pdu;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The unit framework: the data pool (dp) and the command runner (cmd).
 */
public class Pdu {
    public static final Dp dp = new Dp();
    public static final Cmd cmd = new Cmd();

    static Context app;
    public static String appKey;
    public static String version;
    static String basePackage;

    /**
     * Loads the pool from assets/pool.json and keeps the client identity and the package under
     * which units are looked up.
     */
    public static void init(Context app, String appKey, String version, String basePackageName) {
        Pdu.app = app.getApplicationContext() != null ? app.getApplicationContext() : app;
        Pdu.appKey = appKey;
        Pdu.version = version;
        Pdu.basePackage = basePackageName;
        InputStream in = null;
        try {
            in = app.getAssets().open("pool.json");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            dp.load(new String(out.toByteArray(), "UTF-8"));
        } catch (IOException e) {
            Log.e("Pdu", "pool.json not loaded: " + e);
            dp.load("{}");
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
