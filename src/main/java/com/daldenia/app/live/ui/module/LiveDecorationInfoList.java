package com.daldenia.app.live.ui.module;

import java.util.List;

import params.JsParam;

/**
 * A page of the decorated activity pages a room can link to.
 */
public class LiveDecorationInfoList implements JsParam {
    public List<LiveDecorationInfo> list;

    public static class LiveDecorationInfo implements JsParam {
        public String decoratorName;
        public String decoratorUrl;
    }
}
