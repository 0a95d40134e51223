package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

/** Pili player (PLDroidPlayer, vendor; stand-in, see widget.PLVideoView): the player's options. */
public class AVOptions {
    public final Map<String, Object> values = new HashMap<>();

    public void setInteger(String key, int value) {
        values.put(key, value);
    }

    public void setString(String key, String value) {
        values.put(key, value);
    }

    public int getInteger(String key, int def) {
        Object v = values.get(key);
        return v instanceof Integer ? (Integer) v : def;
    }
}
