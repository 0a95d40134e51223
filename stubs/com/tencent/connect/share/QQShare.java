package com.tencent.connect.share;

/*
 * Stand-in for Tencent QQ Connect (open SDK), which the registry does not serve: the members QqChannel
 * calls. It plays a QQ app that is present and takes every share: the share parameters are kept (the
 * last ones) and the listener is told the share completed.
 */
public class QQShare {
    public static final String SHARE_TO_QQ_KEY_TYPE = "req_type";
    public static final int SHARE_TO_QQ_TYPE_DEFAULT = 1;
    public static final String SHARE_TO_QQ_TITLE = "title";
    public static final String SHARE_TO_QQ_SUMMARY = "summary";
    public static final String SHARE_TO_QQ_TARGET_URL = "targetUrl";
    public static final String SHARE_TO_QQ_IMAGE_URL = "imageUrl";
}
