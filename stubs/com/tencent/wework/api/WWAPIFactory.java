package com.tencent.wework.api;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.wework.api.model.BaseMessage;

/*
 * Stand-in for the WeWork (WeCom) open SDK, which the registry does not serve: the members the share
 * channels call. It plays a WeWork app that is present: a registered app can send messages, which it
 * keeps (the last one) for the code that reads them back.
 */
public class WWAPIFactory {

    /** The message the stand-in WeWork app received last, or null. */
    public static BaseMessage lastMessage;

    public static IWWAPI createWWAPI(Context context) {
        return new IWWAPI() {
            private String registered;

            @Override
            public boolean isWWAppInstalled() {
                return true;
            }

            @Override
            public boolean isWWAppSupportAPI() {
                return true;
            }

            @Override
            public boolean registerApp(String schema) {
                registered = schema;
                return !TextUtils.isEmpty(schema);
            }

            @Override
            public boolean openWWApp() {
                return true;
            }

            @Override
            public boolean sendMessage(BaseMessage message, IWWAPIEventHandler handler) {
                if (registered == null || message == null) {
                    return false;
                }
                lastMessage = message;
                return true;
            }
        };
    }
}
