/*
 * Response model for merchant info. A top-level code, message and success flag wrap a content
 * object, whose result bean carries the merchant's ids, app type, logo url, platform number and
 * short name. isSuccessful depends only on code being "0", independent of the separate success
 * boolean.
 */
package com.daldenia.component.busi.api.model;

import android.text.TextUtils;

import params.JsParam;

/**
 * 商户信息
 */
public class MerChantInfoResponse implements JsParam {


    private String code;
    private MerChantInfoData content;
    private String msg;
    private boolean success;

    /**
     * TextUtils.equals is null-safe, so a missing code yields false; code "0" gives true, while
     * "00" or null gives false.
     */
    public boolean isSuccessful() {
        return TextUtils.equals("0", code);
    }

    public String getCode() {
        return code;
    }

    public MerChantInfoData getContent() {
        return content;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Raw flag from the payload; unlike isSuccessful, it does not look at code.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContent(MerChantInfoData content) {
        this.content = content;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Adds a layer of nesting: the bean is reached as getContent().getResult(), and either step
     * may be null.
     */
    public static class MerChantInfoData implements JsParam {

        private MerChantInfoBean result;

        public MerChantInfoBean getResult() {
            return result;
        }

        public void setResult(MerChantInfoBean result) {
            this.result = result;
        }
    }

    public static class MerChantInfoBean implements JsParam {

        private String appOrigId;
        /**
         * A primitive, so it reads 0 when never set.
         */
        private int appType;
        private String logoPicUrl;
        private String platformNum;
        private String shortName;

        public String getAppOrigId() {
            return appOrigId;
        }

        public int getAppType() {
            return appType;
        }

        public String getLogoPicUrl() {
            return logoPicUrl;
        }

        public String getPlatformNum() {
            return platformNum;
        }

        public String getShortName() {
            return shortName;
        }

        public void setAppOrigId(String appOrigId) {
            this.appOrigId = appOrigId;
        }

        public void setAppType(int appType) {
            this.appType = appType;

        }

        public void setLogoPicUrl(String logoPicUrl) {
            this.logoPicUrl = logoPicUrl;
        }

        public void setPlatformNum(String platformNum) {
            this.platformNum = platformNum;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }
    }
}
