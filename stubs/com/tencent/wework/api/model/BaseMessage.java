package com.tencent.wework.api.model;

/*
 * Stand-in for the WeWork (WeCom) open SDK, which the registry does not serve: the members the share
 * channels call. It plays a WeWork app that is present: a registered app can send messages, which it
 * keeps (the last one) for the code that reads them back.
 */
public class BaseMessage {
}
