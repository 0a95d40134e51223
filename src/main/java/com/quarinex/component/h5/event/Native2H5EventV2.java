package com.quarinex.component.h5.event;

import androidx.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A native answer to an H5 page for the handlers that answer with a bare code and data (no message):
 * the same JSON as Native2H5Event.
 */
public class Native2H5EventV2 extends Native2H5Event {

    public Native2H5EventV2(String code, @NonNull JSONObject data) {
        super(code, data);
    }

    public Native2H5EventV2(String code, @NonNull JSONArray data) {
        super(code, data);
    }

    public Native2H5EventV2(String code, @NonNull String data) {
        super(code, data);
    }

    public Native2H5EventV2(String code) {
        super(code);
    }
}
