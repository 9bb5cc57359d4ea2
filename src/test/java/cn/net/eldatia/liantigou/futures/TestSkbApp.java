package cn.net.eldatia.liantigou.futures;

import com.squareup.picasso.Picasso;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;

/**
 * SkbApp for tests (robolectric.properties: application=...TestSkbApp). Robolectric creates the
 * application for every test in one process, and Picasso takes a singleton only once per process,
 * so the one left by the previous test is dropped before SkbApp.onCreate runs whole. ButterKnife's
 * click debouncing is one static flag that a test ending right after a tap leaves off; it is turned
 * back on here, so every test starts with clicks enabled.
 */
public class TestSkbApp extends SkbApp {
    @Override
    public void onCreate() {
        try {
            Field singleton = Picasso.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            // Clears the process-wide Picasso instance, so SkbApp.onCreate can install its own
            // again.
            singleton.set(null, null);
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            // A renamed field fails every test here at once, rather than leaving later tests to
            // fail for an unclear reason.
            throw new IllegalStateException(e);
        }
        // Both resets have to come before SkbApp.onCreate runs.
        super.onCreate();
    }
}
