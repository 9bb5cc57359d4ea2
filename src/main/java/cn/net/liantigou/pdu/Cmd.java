/*
 * Dispatches a command type from the config: openUnit parses its JSON parameter, builds the unit
 * by reflection from Pdu.basePackage and the key, copies options.constructParam into it as text,
 * and starts the unit's page; closeUnit finishes the calling activity; any other type is only
 * logged. unit() is public and static, so callers can reach it directly, and it relies on Pdu.init
 * having set basePackage: before that the class name starts with "null" and the lookup finds no
 * class.
 */
package cn.net.liantigou.pdu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.net.eldatia.liantigou.futures.container.MainPage;
import cn.net.eldatia.liantigou.futures.pdu.utils.BaseUnit;
import cn.net.eldatia.liantigou.futures.pdu.widget.Alert;
import cn.net.eldatia.liantigou.futures.ui.base.BaseMainFragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * Runs the commands of the config: "openUnit" opens a unit's page, "closeUnit" closes the page given.
 */
public class Cmd {
    private static final String TAG = "Pdu.cmd";

    public void run(Context ctx, String cmdType, String paramJson) {
        if ("openUnit".equals(cmdType)) {
            openUnit(ctx, paramJson);
        } else if ("closeUnit".equals(cmdType)) {
            // closeUnit ignores paramJson, and with a context that is not an Activity, such as the
            // application, nothing is closed.
            if (ctx instanceof Activity) {
                ((Activity) ctx).finish();
            }
        } else {
            // An unknown type ends here without an exception, so a typo in the config shows up
            // only in the log.
            Log.w(TAG, "command not run: " + cmdType + " " + paramJson);
        }
    }

    /**
     * The unit of a key: basePackage.unitKey.UnitKey made with its no-arg constructor, or null.
     */
    public static BaseUnit unit(String unitKey) {
        // The empty case must return before charAt(0), which would throw on "".
        if (unitKey == null || unitKey.isEmpty()) {
            return null;
        }
        // Only the first character is upper-cased. With basePackage "a.b", the key "home" gives
        // "a.b.home.Home" and "user_news" gives "a.b.user_news.User_news".
        String name = Pdu.basePackage + "." + unitKey + "."
                + Character.toUpperCase(unitKey.charAt(0)) + unitKey.substring(1);
        try {
            // getConstructor finds only a public no-arg constructor. Any other shape raises
            // NoSuchMethodException, which ends in the catch below.
            Object o = Class.forName(name).getConstructor().newInstance();
            // A class that exists but is not a BaseUnit also yields null, and nothing is logged
            // for it.
            return o instanceof BaseUnit ? (BaseUnit) o : null;
        } catch (ReflectiveOperationException e) {
            Log.w(TAG, "no unit " + name + ": " + e);
            return null;
        }
    }

    /**
     * param {"unitKey","action","options":{"constructParam":{...}}}: creates
     * basePackage.unitKey.UnitKey and starts its main page with the unit as the "unit" extra.
     */
    private void openUnit(Context ctx, String paramJson) {
        JSONObject param;
        // Malformed text throws. It is turned into null here so that it joins the null case below.
        try {
            param = JSON.parseObject(paramJson);
        } catch (RuntimeException e) {
            param = null;
        }
        if (param == null) {
            Log.w(TAG, "openUnit without param: " + paramJson);
            return;
        }
        String unitKey = param.getString("unitKey");
        BaseUnit unit = unit(unitKey);
        if (unit == null) {
            // The alert shows the raw key, or "null" when the parameter has no unitKey.
            Alert.open("暂不支持该功能：" + unitKey);
            return;
        }
        JSONObject options = param.getJSONObject("options");
        Object constructParam = options != null ? options.get("constructParam") : null;
        // A string is kept as it is, and an object or array becomes its JSON text. For example,
        // {"constructParam":{"qv_no":"Q1"}} gives the text {"qv_no":"Q1"}. A missing value gives
        // null.
        unit.constructParam = constructParam == null ? null
                : constructParam instanceof String ? (String) constructParam : JSON.toJSONString(constructParam);

        // A null context falls back to the application context stored by Pdu.init, which then gets
        // NEW_TASK below.
        if (ctx == null) {
            ctx = Pdu.app;
        }
        Class<?> page = unit.getMainPage();
        Intent intent;
        if (page != null && Activity.class.isAssignableFrom(page)) {
            intent = new Intent(ctx, page);
        } else if (page != null && BaseMainFragment.class.isAssignableFrom(page)) {
            // a tab: MainPage shows the tab of this unit
            intent = new Intent(ctx, MainPage.class);
            // A tab unit does not get its own activity. MainPage is started with the main
            // container config from the pool, and the unit extra tells it which tab to show.
            intent.putExtra("container_config", Pdu.dp.get("c.container.main"));
            // With CLEAR_TOP and SINGLE_TOP, an existing MainPage is brought back. Activities
            // above it are cleared, and the intent is delivered to it instead of a new instance
            // being created.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else {
            // A null page, or a class that is neither an Activity nor a BaseMainFragment, starts
            // nothing.
            Log.w(TAG, "unit " + unitKey + " has no page: " + page);
            return;
        }
        // The unit travels with constructParam already set, so the page receives the parameters
        // with it.
        intent.putExtra("unit", unit);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an activity.
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }
}
