/*
 * Wraps a single MerChantInfoBean result holding an app type, a logo picture URL and a short name;
 * getResult returns null until setResult runs. Unlike the CMS models, the fields are private, so
 * all access goes through the getters and setters.
 */
package com.daldenia.app.poster.ui.model;

import params.JsParam;

public class MerChantInfoResponse implements JsParam {
    private MerChantInfoBean result;

    public MerChantInfoBean getResult() {
        return result;
    }

    public void setResult(MerChantInfoBean result) {
        this.result = result;
    }

    public static class MerChantInfoBean implements JsParam {

        /**
         * Defaults to 0 when never set.
         */
        private int appType;
        private String logoPicUrl;
        private String shortName;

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
