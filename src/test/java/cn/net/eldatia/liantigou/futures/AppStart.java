package cn.net.eldatia.liantigou.futures;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

import cn.net.eldatia.liantigou.futures.units.startup.page.StartupActivity;
import cn.net.liantigou.pdu.Pdu;
import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a user does: the stand-in server, then the launcher activity and what it opens.
 * Writes the visible texts and a PNG of each screen into out/start/. A start, not a test: it
 * asserts nothing. Run it with `mvn test -Dtest=AppStart` (surefire's default run skips it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppStart {

    @Test
    public void start() throws Exception {
        int port = Integer.parseInt(System.getProperty("port", "8765"));
        com.sun.net.httpserver.HttpServer server = StandInServer.start(port);
        Pdu.dp.set("c.server.url", "http://localhost:" + port + "/api");
        File out = new File("out/start");
        out.mkdirs();
        try {
            Activity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
            write(startup, new File(out, "startup"));
            Intent next = shadowOf(startup).getNextStartedActivity();
            if (next != null) {
                Activity page = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                        .setup().get();
                for (int i = 0; i < 50; i++) {
                    shadowOf(Looper.getMainLooper()).idle();
                    Thread.sleep(20);
                }
                write(page, new File(out, "main"));
            }
        } finally {
            server.stop(0);
        }
        System.out.println("AppStart: screens written to " + out.getAbsolutePath());
    }

    private static void write(Activity activity, File base) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(base.getPath() + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        try (PrintWriter txt = new PrintWriter(base.getPath() + ".txt", "UTF-8")) {
            txt.println(activity.getClass().getName());
            texts(root, txt);
        }
    }

    private static void texts(View view, PrintWriter txt) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            txt.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), txt);
            }
        }
    }
}
