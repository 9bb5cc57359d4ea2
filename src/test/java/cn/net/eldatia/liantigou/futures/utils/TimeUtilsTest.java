package cn.net.eldatia.liantigou.futures.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.TimeZone;

public class TimeUtilsTest {

    @Test
    public void formatsSecondsAndMilliseconds() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
        try {
            assertEquals("11-15 06:13", TimeUtils.getStrTimeFormat("1700000000", "MM-dd HH:mm"));
            assertEquals("2023-11-15", TimeUtils.getStrTimeYMD("1700000000000"));
        } finally {
            TimeZone.setDefault(zone);
        }
        assertNull(TimeUtils.getStrTimeFormat("null", "MM-dd HH:mm"));
        assertNull(TimeUtils.getStrTimeFormat("", "MM-dd HH:mm"));
        assertEquals("00:01:05", TimeUtils.getStrDiff("65000"));
        assertEquals("1天 01:00:00", TimeUtils.getStrDiff("90000000"));
    }
}
