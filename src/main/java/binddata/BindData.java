/*
 * Holds string pairs in insertion order, built from JSON text or a map, and writes them back as a
 * JSON object; equality and hash depend only on the pairs.
 */
package binddata;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A widget's data: string keys and values, kept as a JSON object when stored.
 */
public class BindData {
    private final Map<String, String> map = new LinkedHashMap<>();

    /** From stored JSON text; empty or unreadable text gives empty data. */
    public BindData(String json) {
        if (json == null || json.isEmpty()) {
            return;
        }
        // Malformed text throws in the JSONObject constructor before any pair is added, so the map
        // stays empty.
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // optString turns numbers, booleans and nested objects into their text form.
                map.put(key, object.optString(key));
            }
        } catch (JSONException ignored) {
        }
    }

    public BindData(Map<String, String> values) {
        // A null map throws here.
        map.putAll(values);
    }

    public Map<String, String> getMap() {
        return map;
    }

    public void putAll(Map<String, String> values) {
        map.putAll(values);
    }

    public String get(String key) {
        return map.get(key);
    }

    public String getValue(String key) {
        // Same lookup as get; a missing key gives null.
        return map.get(key);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BindData && map.equals(((BindData) other).map);
    }

    @Override
    public int hashCode() {
        return map.hashCode();
    }

    @Override
    public String toString() {
        // Every value comes out as a JSON string, whatever type it was read from.
        return new JSONObject(map).toString();
    }
}
