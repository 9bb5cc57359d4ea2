package cn.net.liantigou.pdu;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

import cn.net.liantigou.pdu.api.Api;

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
        // The application context is kept so this static field never holds an Activity.
        Pdu.app = app.getApplicationContext() != null ? app.getApplicationContext() : app;
        Pdu.appKey = appKey;
        Pdu.version = version;
        Pdu.basePackage = basePackageName;
        try {
            dp.load(Api.read(app.getAssets().open("pool.json")));
        } catch (IOException e) {
            Log.e("Pdu", "pool.json not loaded: " + e);
            // Without the asset the pool starts empty, and every get returns "".
            dp.load("{}");
        }
    }
}
