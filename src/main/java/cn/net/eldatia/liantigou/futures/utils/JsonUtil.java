package cn.net.eldatia.liantigou.futures.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.util.List;

/**
 * fastjson helpers. None of them throws: missing nodes, null or bad input give null.
 */
public class JsonUtil {

    /**
     * Value at a dotted path of object keys, e.g. "data.topbar.title": a string as it is, a number
     * or boolean as its text, an object or array as its JSON text; null when the path is missing or
     * obj is null.
     */
    public static String getJsonData(JSONObject obj, String path) {
        if (obj == null || path == null) {
            return null;
        }
        Object node = obj;
        // Keys containing dots cannot be addressed. An array along the path ends the walk with
        // null, so "a.0" does not index.
        for (String key : path.split("\\.")) {
            if (!(node instanceof JSONObject)) {
                return null;
            }
            node = ((JSONObject) node).get(key);
        }
        if (node == null) {
            return null;
        }
        if (node instanceof JSONObject || node instanceof JSONArray) {
            // For example, {"b":1} under "a" returns the text {"b":1}.
            return JSON.toJSONString(node);
        }
        return node.toString();
    }

    public static JSONObject toJSONObject(String json) {
        try {
            // OrderedField keeps keys in the order they appear in the text.
            return JSON.parseObject(json, Feature.OrderedField);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T> T toJSONObject(String json, Class<T> c) {
        try {
            return JSON.parseObject(json, c);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T> T toJSONObject(JSONObject json, Class<T> c) {
        if (json == null) {
            return null;
        }
        try {
            // A value that does not fit c gives null instead of throwing.
            return json.toJavaObject(c);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static JSONArray toJSONArray(String json) {
        try {
            // A top value that is not an array fails the cast. ClassCastException is a
            // RuntimeException, so this also gives null.
            return (JSONArray) JSON.parse(json, Feature.OrderedField);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T> List<T> toJSONArray(String json, Class<T> c) {
        try {
            return JSON.parseArray(json, c);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The object under key, or null when obj is null or the value is not an object.
     */
    public static JSONObject getJSONObject(JSONObject obj, String key) {
        if (obj == null) {
            return null;
        }
        Object value = obj.get(key);
        // A string holding JSON text is not parsed here; it gives null like any non-object.
        return value instanceof JSONObject ? (JSONObject) value : null;
    }
}
