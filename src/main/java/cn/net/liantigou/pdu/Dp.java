package cn.net.liantigou.pdu;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import cn.net.eldatia.liantigou.futures.utils.JsonUtil;

/**
 * The data pool: one JSON tree with roots c (config), u (unit data) and p (content and the user's
 * data), held in memory. Paths are dotted object keys, e.g. "p.user.setting.subject".
 */
public class Dp {
    /**
     * The map is ordered, so keys keep the order of pool.json and of later sets.
     */
    private JSONObject pool = new JSONObject(true);

    synchronized void load(String json) {
        JSONObject obj = JSON.parseObject(json, Feature.OrderedField);
        // A null parse result leaves an empty pool, so later reads never meet a null root.
        pool = obj != null ? obj : new JSONObject(true);
    }

    /** Text of the node: "" when missing, an object or array as its JSON text. */
    public synchronized String get(String path) {
        // A missing node reads as "", so callers cannot tell it apart from an empty string value.
        String text = JsonUtil.getJsonData(pool, path);
        return text != null ? text : "";
    }

    /** A copy of the object node, or null when missing or not an object. */
    public synchronized JSONObject getJsonObject(String path) {
        Object node = node(path);
        // This is a JSON round trip, so a caller editing the result does not change the pool.
        return node instanceof JSONObject ? JsonUtil.toJSONObject(JSON.toJSONString(node)) : null;
    }

    /** A copy of the array node, or null when missing or not an array. */
    public synchronized JSONArray getJsonArray(String path) {
        Object node = node(path);
        return node instanceof JSONArray ? JsonUtil.toJSONArray(JSON.toJSONString(node)) : null;
    }

    /** The value of a pool path (e.g. "p.user.nickname") when it exists; any other text unchanged. */
    public synchronized String str(String text) {
        // Only text shaped like a path under c, u or p, with no empty or blank segment, is looked
        // up. "p.user.nickname" matches; "p..x", "c" and "hello" do not.
        if (text == null || !text.matches("[cup](\\.[^.\\s]+)+")) {
            return text;
        }
        String value = JsonUtil.getJsonData(pool, text);
        // A path that resolves to nothing returns the path text itself.
        return value != null ? value : text;
    }

    /** A new JSON text of json with the node at dottedPath set to value, missing nodes created. */
    public String updateNode(String json, String dottedPath, Object value) {
        JSONObject obj = JsonUtil.toJSONObject(json);
        if (obj == null) {
            // not an object: start a new one
            obj = new JSONObject(true);
        }
        // Example: ("{\"a\":1}", "b.c", 2) gives {"a":1,"b":{"c":2}}.
        put(obj, dottedPath, value);
        return obj.toJSONString();
    }

    /**
     * Sets the pool node at path, creating missing nodes. JSON text of an object or array is stored
     * as a node, other text as a string.
     */
    public synchronized void set(String path, Object value) {
        if (value instanceof String) {
            // Only text that starts with { or [ after trimming is tried as JSON. On a parse
            // failure the original, untrimmed string is stored.
            String s = ((String) value).trim();
            if (s.startsWith("{") || s.startsWith("[")) {
                try {
                    value = JSON.parse(s, Feature.OrderedField);
                } catch (RuntimeException e) {
                    // plain text
                }
            }
        } else if (value != null) {
            // Other objects, such as beans or maps, are turned into JSON nodes so node() and get
            // can walk into them.
            value = JSON.toJSON(value);
        }
        put(pool, path, value);
    }

    private Object node(String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        Object cur = pool;
        for (String key : path.split("\\.")) {
            // A path through a non-object, such as an array or a string, finds nothing. Array
            // indices are not supported.
            if (!(cur instanceof JSONObject)) {
                return null;
            }
            cur = ((JSONObject) cur).get(key);
        }
        return cur;
    }

    private static void put(JSONObject root, String path, Object value) {
        String[] keys = path.split("\\.");
        JSONObject cur = root;
        for (int i = 0; i < keys.length - 1; i++) {
            Object next = cur.get(keys[i]);
            // A missing or non-object node on the way is replaced by a new object, dropping its
            // old value. Example: set("p.a.b", 1) when p.a is "x" makes p.a {"b":1}.
            if (!(next instanceof JSONObject)) {
                next = new JSONObject(true);
                cur.put(keys[i], next);
            }
            cur = (JSONObject) next;
        }
        cur.put(keys[keys.length - 1], value);
    }
}
