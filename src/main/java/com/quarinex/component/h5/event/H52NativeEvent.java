/*
 * Turns a JSON message string from a web page into public fields, and lets callers convert the
 * "data" payload into a typed object with fastjson. If the constructor cannot parse its input, the
 * exception is printed and every field keeps its default, so data stays null.
 */
package com.quarinex.component.h5.event;

import android.text.TextUtils;

import app.event.BaseEvent;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

public class H52NativeEvent extends BaseEvent {

    public String data;
    public String code;
    public boolean global;
    public String msgType;
    public String msgId;

    public H52NativeEvent(String data) {
        super(0);
        try {
            JSONObject jsonObject = new JSONObject(data);
            code = jsonObject.optString("code");
            // The "name" key is only read when "code" is missing or empty; with both absent, code
            // ends up as the empty string.
            if (TextUtils.isEmpty(code)) {
                code = jsonObject.optString("name");
            }
            this.data = jsonObject.optString("data");
            this.global = jsonObject.optBoolean("global");
            this.msgType = jsonObject.optString("msgType");
            this.msgId = jsonObject.optString("msgId");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null unless this event's code equals the given one exactly, so a caller can skip
     * payloads meant for other codes; conversion failures also yield null.
     */
    public <T> T parseObject(String code, Class<T> clazz) {
        // data is null only when the constructor failed to parse its input.
        if (this.data == null) {
            return null;
        }
        if (TextUtils.equals(this.code, code)) {
            try {
                return JSON.parseObject(this.data, clazz);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public <T> T parseObject(Class<T> clazz) {
        if (this.data == null) {
            return null;
        }
        try {
            return JSON.parseObject(this.data, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean isCodeRight(String code) {
        return TextUtils.equals(code, this.code);
    }

    public boolean isGlobalEvent() {
        return global;
    }

    public String parseCode() {
        return code;
    }

    public String parseData() {
        return data;
    }
}
