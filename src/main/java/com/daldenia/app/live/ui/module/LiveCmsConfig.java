package com.daldenia.app.live.ui.module;

import java.util.List;

import params.JsParam;

/**
 * The CMS settings of live streaming: the Qiniu push settings per phone model and for all phones,
 * and which logs to upload.
 */
public class LiveCmsConfig implements JsParam {
    private List<QiNiuConfig> qiniuConfig;
    private QiNiuConfig qiniuConfig_all;
    private List<LogConfig> logConfig;

    public List<QiNiuConfig> getQiniuConfig() {
        return qiniuConfig;
    }

    public void setQiniuConfig(List<QiNiuConfig> qiniuConfig) {
        this.qiniuConfig = qiniuConfig;
    }

    public QiNiuConfig getQiniuConfig_all() {
        return qiniuConfig_all;
    }

    public void setQiniuConfig_all(QiNiuConfig qiniuConfig_all) {
        this.qiniuConfig_all = qiniuConfig_all;
    }

    public List<LogConfig> getLogConfig() {
        return logConfig;
    }

    public void setLogConfig(List<LogConfig> logConfig) {
        this.logConfig = logConfig;
    }

    public static class QiNiuConfig implements JsParam {
    }

    public static class LogConfig implements JsParam {
    }
}
