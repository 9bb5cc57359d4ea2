package cn.net.eldatia.liantigou.futures.units.startup.page;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.tencent.bugly.beta.Beta;

import cn.net.liantigou.pdu.Pdu;
import cn.net.eldatia.liantigou.futures.Config;
import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.container.MainPage;
import cn.net.eldatia.liantigou.futures.units.home.Home;
import cn.net.eldatia.liantigou.futures.units.startup_first.page.StartupFirstActivity;

/**
 * Launcher: shows the startup screen for a moment, then the first-run screen until it has been
 * passed once ("config"/Config.STARTUP_FIRST), otherwise the main page.
 */
public class StartupActivity extends Activity {
    /**
     * How long the startup screen stays, in milliseconds.
     */
    static final long SHOW_MS = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startup);
        // The answer goes to SkbApp's upgrade listener.
        Beta.checkUpgrade(false, false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A missing flag reads as false, so a fresh install always sees the first-run
                // screen.
                if (getSharedPreferences("config", MODE_PRIVATE).getBoolean(Config.STARTUP_FIRST, false)) {
                    openMainPage(StartupActivity.this);
                } else {
                    startActivity(new Intent(StartupActivity.this, StartupFirstActivity.class));
                }
                // Finished on both paths, so Back never returns to the startup screen.
                finish();
            }
        }, SHOW_MS);
    }

    /**
     * Opens MainPage on the home unit, with the tabs of c.container.main.
     */
    public static void openMainPage(Activity activity) {
        Intent intent = new Intent(activity, MainPage.class);
        // The unit given here is the tab that MainPage opens on.
        intent.putExtra("unit", new Home());
        intent.putExtra("container_config", Pdu.dp.get("c.container.main"));
        activity.startActivity(intent);
    }
}
