/*
 * Checks that the application Robolectric creates is an SkbApp, which TestSkbApp also satisfies,
 * and that starting it loads the pool's c.container.main and sets SkbApp.style.
 */
package cn.net.eldatia.liantigou.futures;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.net.liantigou.pdu.Pdu;

@RunWith(RobolectricTestRunner.class)
public class SkbAppTest {

    @Test
    public void onCreateLoadsThePoolAndTheStyle() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof SkbApp);
        // Dp.get returns "" for a missing path, so an empty string means pool.json was not loaded.
        assertFalse(Pdu.dp.get("c.container.main").isEmpty());
        assertNotNull(SkbApp.style);
    }
}
