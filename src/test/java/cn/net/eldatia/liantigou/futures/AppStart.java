/*
 * Drives the app from its launcher as a user would. It starts the HTTP server from StandInServer
 * on the port given by the system property "port" (default 8765), points the pool's c.server.url
 * at it, and opens StartupActivity under Robolectric. For up to three screens, it lets the main
 * looper run, writes a 1080×1920 PNG and a text file of the visible texts, and follows the next
 * started activity. When a screen started none, it first clicks that screen's first Button. The
 * server is stopped even when a step throws.
 */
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
import java.time.Duration;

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
        // The URL is set after the test application has loaded the pool. It therefore replaces the
        // configured address for every Api call of this run.
        Pdu.dp.set("c.server.url", "http://localhost:" + port + "/api");
        File out = new File("out/start");
        // The result of mkdirs is ignored; an existing directory is fine.
        out.mkdirs();
        try {
            // the launcher, then each page it leads to: the first-run screen is entered with its button
            Activity page = Robolectric.buildActivity(StartupActivity.class).setup().get();
            // The loop stops after three screens or as soon as a screen leads nowhere.
            for (int step = 1; page != null && step <= 3; step++) {
                settle();
                // Files are named by step and class, e.g. "1-StartupActivity.png" and
                // "1-StartupActivity.txt".
                write(page, new File(out, step + "-" + page.getClass().getSimpleName()));
                // getNextStartedActivity removes the intent from the shadow's queue, so each
                // intent is followed once.
                Intent next = shadowOf(page).getNextStartedActivity();
                if (next == null) {
                    // The search is depth-first in child order, so the first Button in the view
                    // tree is clicked.
                    View button = firstButton(page.getWindow().getDecorView());
                    if (button != null) {
                        button.performClick();
                        settle();
                        next = shadowOf(page).getNextStartedActivity();
                    }
                }
                // The next activity is built with the started intent itself, so its extras reach
                // the page. A component that is not an Activity makes asSubclass throw.
                page = next == null ? null : Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                        .setup().get();
            }
        } finally {
            // stop(0) closes the server without waiting for open exchanges.
            server.stop(0);
        }
        System.out.println("AppStart: screens written to " + out.getAbsolutePath());
    }

    /** Runs what the main thread has due, the startup screen's delay and the server's replies included. */
    private static void settle() throws InterruptedException {
        // Thirty rounds of 100 ms looper time and 20 ms real sleep give about 3 s of virtual time
        // and 0.6 s of wall time. The real sleep lets Api threads finish and post their replies.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static View firstButton(View view) {
        // Subclasses count as well, CompoundButton among them.
        if (view instanceof android.widget.Button) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstButton(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void write(Activity activity, File base) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The size is fixed and exact whatever the emulated device. Without measure and layout the
        // views would have no size, and draw would paint nothing.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(base.getPath() + ".png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        try (PrintWriter txt = new PrintWriter(base.getPath() + ".txt", "UTF-8")) {
            // The first line names the activity; the texts follow in tree order.
            txt.println(activity.getClass().getName());
            texts(root, txt);
        }
    }

    private static void texts(View view, PrintWriter txt) {
        // isShown also checks the ancestors, so a whole hidden subtree is skipped.
        if (!view.isShown()) {
            return;
        }
        // EditText and Button are TextViews too, so their texts are written; empty texts are not.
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
