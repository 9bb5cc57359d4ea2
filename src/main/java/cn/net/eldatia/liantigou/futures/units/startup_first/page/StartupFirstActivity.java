/*
 * Shows the first-run layout and waits for its enter button.
 */
package cn.net.eldatia.liantigou.futures.units.startup_first.page;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import cn.net.eldatia.liantigou.futures.Config;
import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.units.startup.page.StartupActivity;

/**
 * First-run screen: "进入" records that the first run is over and opens the main page.
 */
public class StartupFirstActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startup_first);
        findViewById(R.id.btn_startup_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storing true under Config.STARTUP_FIRST in the "config" preferences is what
                // StartupActivity reads to skip this screen next time. apply() writes in the
                // background, but the value can be read at once.
                getSharedPreferences("config", MODE_PRIVATE).edit().putBoolean(Config.STARTUP_FIRST, true).apply();
                StartupActivity.openMainPage(StartupFirstActivity.this);
                finish();
            }
        });
    }
}
