package cn.net.eldatia.liantigou.futures.container;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import cn.net.liantigou.pdu.Cmd;
import cn.net.liantigou.pdu.Pdu;
import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.SkbApp;
import cn.net.eldatia.liantigou.futures.pdu.utils.BaseUnit;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;
import cn.net.eldatia.liantigou.futures.ui.base.BaseMainFragment;
import cn.net.eldatia.liantigou.futures.utils.JsonUtil;
import cn.net.eldatia.liantigou.futures.utils.LogUtil;

/**
 * The main container: one tab per unit of the "container_config" extra (the JSON array of
 * c.container.main, items {"unitKey","label","icon"}), each a BaseMainFragment that is shown or
 * hidden. It opens on the tab of its "unit" extra; a new intent with a "unit" extra shows that
 * unit's tab.
 */
public class MainPage extends FragmentActivity {
    /**
     * The unit MainPage was started with (the first tab's unit when none was given).
     */
    public BaseUnit baseUnit;
    /**
     * Custom content of the push message that opened the page, if any.
     */
    public String customContent;

    /**
     * The three lists run in parallel: index i of tabKeys, fragments and tabViews is the same tab.
     * They grow together and only for units that passed the checks, so they always have the same
     * length.
     */
    private final List<String> tabKeys = new ArrayList<>();
    private final List<BaseMainFragment> fragments = new ArrayList<>();
    private final List<TextView> tabViews = new ArrayList<>();
    private String currentKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_page);
        Intent intent = getIntent();
        // Needed so the BaseUnit subclass in the "unit" extra can be unparcelled.
        intent.setExtrasClassLoader(getClassLoader());
        baseUnit = intent.getParcelableExtra("unit");
        customContent = intent.getStringExtra("customContent");
        String config = intent.getStringExtra("container_config");
        // A missing or empty extra falls back to the pool's c.container.main.
        if (TextUtils.isEmpty(config)) {
            config = Pdu.dp.get("c.container.main");
        }
        JSONArray tabs = JsonUtil.toJSONArray(config);

        LinearLayout tabBar = (LinearLayout) findViewById(R.id.ll_main_tabs);
        tabBar.setBackgroundColor(Style.white1);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // A config that gives no array yields no tabs; showTab then returns at once.
        for (int i = 0; tabs != null && i < tabs.size(); i++) {
            JSONObject tab = tabs.getJSONObject(i);
            String key = tab.getString("unitKey");
            BaseUnit unit = Cmd.unit(key);
            // An unknown key, or a unit whose page is an Activity, gets no tab.
            if (unit == null || !BaseMainFragment.class.isAssignableFrom(unit.getMainPage())) {
                LogUtil.e("MainPage: no tab page for unit " + key);
                continue;
            }
            // After a recreate the fragment manager brings the tabs back by their tag.
            BaseMainFragment fragment = (BaseMainFragment) fm.findFragmentByTag(key);
            if (fragment == null) {
                try {
                    fragment = (BaseMainFragment) unit.getMainPage().newInstance();
                } catch (ReflectiveOperationException e) {
                    LogUtil.e("MainPage: " + e);
                    continue;
                }
                // Only new fragments are added, since a restored one is already attached under its
                // tag and adding it again would attach a second copy.
                ft.add(R.id.fl_main_content, fragment, key);
            }
            // Set on every pass, restored fragments too, because plain fields are not kept when
            // the fragment is recreated.
            fragment.baseUnit = unit;
            tabKeys.add(key);
            fragments.add(fragment);
            tabViews.add(addTabView(tabBar, tab.getString("label"), key));
            // Without a "unit" extra, the first tab that passed the checks stands in.
            if (baseUnit == null) {
                baseUnit = unit;
            }
        }
        // The adds are committed first so the show/hide transaction in showTab runs after them.
        ft.commit();
        // After a recreate, the saved tab wins over the "unit" extra.
        showTab(savedInstanceState != null ? savedInstanceState.getString("tab")
                : baseUnit != null ? baseUnit.unitKey : null);
    }

    private TextView addTabView(LinearLayout tabBar, String label, final String key) {
        TextView tv = new TextView(this);
        tv.setText(label);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(SkbApp.style.fontsize(24, false));
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(key);
            }
        });
        // Width 0 with weight 1: the tabs share the bar equally.
        tabBar.addView(tv, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        return tv;
    }

    /**
     * Shows the tab of the unit key (the first tab for a key it does not hold) and hides the
     * others.
     */
    private void showTab(String key) {
        if (fragments.isEmpty()) {
            return;
        }
        // indexOf gives -1 for a null or unknown key, and max turns it into 0, the first tab.
        int index = Math.max(tabKeys.indexOf(key), 0);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (i == index) {
                ft.show(fragments.get(i));
            } else {
                ft.hide(fragments.get(i));
            }
            tabViews.get(i).setTextColor(i == index ? Style.themeA1 : Style.gray2);
        }
        ft.commit();
        // The key actually shown, which differs from the asked key when that one was unknown.
        currentKey = tabKeys.get(index);
    }

    /**
     * Coming back from a page that this one opened reloads the shown tab, so that what the page
     * changed (login, the subject) shows.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // currentKey is null when there are no tabs; then nothing reloads.
        int index = tabKeys.indexOf(currentKey);
        if (index >= 0) {
            fragments.get(index).reload(null);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent() calls see the new extras.
        setIntent(intent);
        intent.setExtrasClassLoader(getClassLoader());
        // The old customContent is kept unless the new intent carries one.
        if (intent.hasExtra("customContent")) {
            customContent = intent.getStringExtra("customContent");
        }
        BaseUnit unit = intent.getParcelableExtra("unit");
        if (unit != null) {
            showTab(unit.unitKey);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate to show the same tab after a recreate.
        outState.putString("tab", currentKey);
    }
}
