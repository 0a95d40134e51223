/*
 * Holds the result native code sends back to the page: a code, an optional message and a payload
 * that is a JSONObject, a JSONArray, a plain string or null. toJsonString writes the code under
 * both "code" and "name", matching the fallback H52NativeEvent uses when reading.
 */
package com.quarinex.component.h5.event;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.event.BaseEvent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Native2H5Event extends BaseEvent {


    // nativeHandler 执行失败的errCode
    public static final String ERR_CODE_PARSE_JSON_ERROR = "100";
    public static final String ERR_CODE_CANCEL = "101";
    public static final String ERR_CODE_TIMEOUT = "102";
    public static final String ERR_CODE_NO_HANDLER = "103";
    public static final String ERR_CODE_ILLEGAL_ARGUMENT = "104";
    public static final String ERR_CODE_NO_PERMISSION = "105";
    public static final String ERR_CODE_HANDLE_ERROR = "106";
    /**
     * Unlike the error codes above, "0" marks success.
     */
    public static final String ERR_CODE_SUCCESS = "0";

    public String code;
    public String message;
    /**
     * Holds a JSONObject, a JSONArray, a String or null, depending on which constructor ran.
     */
    public Object data;
    public String urlPath;
    public boolean global;

    public Native2H5Event(String code, @NonNull JSONObject data) {
        super(0);
        this.code = code;
        this.data = data;
    }

    public Native2H5Event(String code, @NonNull JSONArray data) {
        super(0);
        this.code = code;
        this.data = data;
    }

    public Native2H5Event(String code, @NonNull String data) {
        super(0);
        this.code = code;
        // An empty string leaves data null. After trimming, "{\"a\":1}" becomes a JSONObject,
        // "[1,2]" a JSONArray and "ok" stays a string. A malformed "{bad}" throws, is caught, and
        // leaves data null.
        if (!TextUtils.isEmpty(data)) {
            data = data.trim();
            try {
                if (data.startsWith("{") && data.endsWith("}")) {
                    this.data = new JSONObject(data);
                } else if (data.startsWith("[") && data.endsWith("]")) {
                    this.data = new JSONArray(data);
                } else {
                    this.data = data;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public Native2H5Event(String code) {
        super(0);
        this.code = code;
        this.data = null;
    }

    public String toJsonString() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Written under both keys so readers of either one get the code.
            jsonObject.put("code", code);
            jsonObject.put("name", code);
            jsonObject.put("message", message);
            // org.json drops a key whose value is null, so a null data or message is left out of
            // the output rather than written as null.
            jsonObject.put("data", data == null ? null : data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public boolean isGlobalEvent() {
        return global;
    }
}
