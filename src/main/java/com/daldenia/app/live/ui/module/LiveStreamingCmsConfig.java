/*
 * Configuration object whose android section holds a reminderInfo string; getAndroid returns null
 * until setAndroid is called or the field is filled some other way.
 */
package com.daldenia.app.live.ui.module;

import params.JsParam;

public class LiveStreamingCmsConfig implements JsParam {

    private AndroidConfig android;

    public AndroidConfig getAndroid() {
        return android;
    }

    public void setAndroid(AndroidConfig android) {
        this.android = android;
    }

    public static class AndroidConfig implements JsParam{

        private String reminderInfo;

        public String getReminderInfo() {
            return reminderInfo;
        }

        public void setReminderInfo(String reminderInfo) {
            this.reminderInfo = reminderInfo;
        }
    }
}
