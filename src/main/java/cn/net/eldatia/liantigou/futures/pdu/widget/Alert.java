package cn.net.eldatia.liantigou.futures.pdu.widget;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import cn.net.eldatia.liantigou.futures.SkbApp;

/**
 * Short messages to the user. Callable from any thread: the toast is posted to the main thread.
 */
public class Alert {
    public static void open(final String message) {
        // Toast needs a looper thread, so the toast is posted to the main looper. This lets
        // background threads call open.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(SkbApp.getmContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
