package cn.net.eldatia.liantigou.futures.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import cn.net.eldatia.liantigou.futures.model.SubjectBean;

public class JsonUtilTest {

    @Test
    public void getJsonDataGivesTheTextOfANodeOrNull() {
        JSONObject obj = JsonUtil.toJSONObject("{\"data\":{\"topbar\":{\"title\":\"首页\"},\"list\":[1,2],\"index\":3}}");
        assertEquals("{\"title\":\"首页\"}", JsonUtil.getJsonData(obj, "data.topbar"));
        assertEquals("[1,2]", JsonUtil.getJsonData(obj, "data.list"));
        assertEquals("3", JsonUtil.getJsonData(obj, "data.index"));
        assertNull(JsonUtil.getJsonData(obj, "data.topbar.icon"));
        assertNull(JsonUtil.getJsonData(obj, "data.index.value"));
        assertNull(JsonUtil.getJsonData(null, "data"));
    }

    @Test
    public void parsersGiveNullForMissingOrOtherText() {
        assertNull(JsonUtil.toJSONObject(""));
        assertNull(JsonUtil.toJSONObject("[1]"));
        assertNull(JsonUtil.toJSONArray("{}"));
        assertNull(JsonUtil.toJSONObject((JSONObject) null, SubjectBean.class));
        assertNull(JsonUtil.getJSONObject(null, "data"));
    }
}
