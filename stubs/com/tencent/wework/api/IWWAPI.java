package com.tencent.wework.api;

import com.tencent.wework.api.model.BaseMessage;

/*
 * Stand-in for the WeWork (WeCom) open SDK, which the registry does not serve: the members the share
 * channels call. It plays a WeWork app that is present: a registered app can send messages, which it
 * keeps (the last one) for the code that reads them back.
 */
public interface IWWAPI {
    boolean isWWAppInstalled();

    boolean isWWAppSupportAPI();

    boolean registerApp(String schema);

    boolean openWWApp();

    boolean sendMessage(BaseMessage message, IWWAPIEventHandler handler);
}
