package com.daldenia.app.live.ui.module;

import java.util.List;

import params.JsParam;

/**
 * A page of a live room's notices.
 */
public class LiveNoticeList implements JsParam {
    public List<LiveNotice> list;
}
