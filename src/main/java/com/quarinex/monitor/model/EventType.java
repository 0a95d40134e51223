/*
 * Int codes for four kinds of event.
 */
package com.quarinex.monitor.model;

import params.JsParam;

public class EventType implements JsParam {

    public static final int EVENT_ENTER = 1;//进入页面
    public static final int EVENT_EXIT = 2;//离开页面
    public static final int EVENT_METHOD = 3;//监测方法
    public static final int EVENT_CLICK = 4;//点击事件
}
