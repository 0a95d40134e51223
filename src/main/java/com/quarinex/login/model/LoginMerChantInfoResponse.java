/*
 * Wraps a merchant record under a single result field, in the JsParam form the other login models
 * use. The nested bean holds an app type number, a logo URL and a short name.
 */
package com.quarinex.login.model;

import params.JsParam;

public class LoginMerChantInfoResponse implements JsParam {

    /**
     * Null until set; callers should check it before reading the nested fields.
     */
    private MerChantInfoBean result;

    public MerChantInfoBean getResult() {
        return result;
    }

    public void setResult(MerChantInfoBean result) {
        this.result = result;
    }

    public static class MerChantInfoBean implements JsParam {

        /**
         * A primitive int, so it reads 0 when never set.
         */
        private int appType;
        private String logoPicUrl; //logo地址
        private String shortName; //名称


        public int getAppType() {
            return appType;
        }

        public String getLogoPicUrl() {
            return logoPicUrl;
        }

        public String getShortName() {
            return shortName;
        }

        public void setAppType(int appType) {
            this.appType = appType;
        }

        public void setLogoPicUrl(String logoPicUrl) {
            this.logoPicUrl = logoPicUrl;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }
    }

}
