package cn.net.liantigou.pdu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import cn.net.eldatia.liantigou.futures.container.MainPage;
import cn.net.eldatia.liantigou.futures.pdu.utils.BaseUnit;
import cn.net.eldatia.liantigou.futures.units.estimate_item.page.EstimateItemActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONPath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PduTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void dpLooksUpThePool() {
        Pdu.dp.set("p.user.nickname", "小李");
        Pdu.dp.set("p.user.setting", "{\"subject\":\"xingce\"}");

        assertEquals("小李", Pdu.dp.get("p.user.nickname"));
        assertEquals("{\"subject\":\"xingce\"}", Pdu.dp.get("p.user.setting"));
        assertEquals("xingce", Pdu.dp.getJsonObject("p.user.setting").getString("subject"));
        assertEquals("", Pdu.dp.get("p.user.none.deep"));
        assertNull(Pdu.dp.getJsonObject("p.user.none"));
        assertNull(Pdu.dp.getJsonArray("p.user.setting"));
        // str: a pool path gives its value, other text comes back unchanged
        assertEquals("小李", Pdu.dp.str("p.user.nickname"));
        assertEquals("#FF0000", Pdu.dp.str("#FF0000"));
        // loaded from assets/pool.json when the app started
        assertEquals("home", JSONPath.eval(Pdu.dp.getJsonArray("c.container.main"), "$[0].unitKey"));
    }

    @Test
    public void updateNodeCreatesMissingNodes() {
        String out = Pdu.dp.updateNode("{\"unitKey\":\"user_webview\",\"options\":{}}",
                "options.constructParam.wv.url", "http://localhost/a?b=1");

        assertEquals("user_webview", JSONPath.eval(JSON.parse(out), "$.unitKey"));
        assertEquals("http://localhost/a?b=1", JSONPath.eval(JSON.parse(out), "$.options.constructParam.wv.url"));
    }

    @Test
    public void openUnitStartsTheUnitsPageWithItsConstructParam() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Pdu.cmd.run(from, "openUnit", "{\"unitKey\":\"estimate_item\",\"action\":\"\",\"options\":{\"constructParam\":{\"ei_id\":\"3\"}}}");

        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(EstimateItemActivity.class.getName(), started.getComponent().getClassName());
        BaseUnit unit = started.getParcelableExtra("unit");
        assertEquals("estimate_item", unit.unitKey);
        assertEquals("{\"ei_id\":\"3\"}", unit.constructParam);
    }

    @Test
    public void openUnitOfATabStartsMainPage() {
        Pdu.cmd.run(app, "openUnit", "{\"unitKey\":\"home\",\"options\":{}}");

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainPage.class.getName(), started.getComponent().getClassName());
        assertEquals("home", ((BaseUnit) started.getParcelableExtra("unit")).unitKey);
        assertEquals(Pdu.dp.get("c.container.main"), started.getStringExtra("container_config"));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void openUnitOfAUnitNotHeldSaysSo() {
        Pdu.cmd.run(app, "openUnit", "{\"unitKey\":\"user_wallet\",\"options\":{}}");
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("user_wallet"));
    }

    @Test
    public void closeUnitFinishesThePage() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        Pdu.cmd.run(page, "closeUnit", null);

        assertTrue(page.isFinishing());
    }
}
