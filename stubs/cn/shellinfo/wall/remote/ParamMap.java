package cn.shellinfo.wall.remote;

import java.util.HashMap;

/**
 * Stand-in for the Weipass SDK's parameter map (the vendor SDK is not served): named values passed
 * to and from the terminal's system services.
 */
public class ParamMap extends HashMap<String, Object> {

    public ParamMap() {
    }

    /**
     * Keys and values in turn: {"isOpen", 1, "mode", "x"}.
     */
    public ParamMap(Object[] keyValues) {
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            put((String) keyValues[i], keyValues[i + 1]);
        }
    }

    public String getString(String key) {
        Object v = get(key);
        return v == null ? null : v.toString();
    }

    public int getInt(String key, int def) {
        Object v = get(key);
        return v instanceof Number ? ((Number) v).intValue() : def;
    }
}
