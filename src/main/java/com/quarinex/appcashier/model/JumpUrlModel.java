/*
 * Wraps a list of DetailInfo rows, each a partnerId with cancel, failure and success page strings,
 * under data and then config. A reader walks getData(), then getConfig(), then the list; either of
 * the first two can be null if never set, so each step needs a null check.
 * ICashierResultViews.getJumpUrlModel takes the same List of DetailInfo.
 */
package com.quarinex.appcashier.model;

import java.util.List;

import params.JsParam;

public class JumpUrlModel implements JsParam {
    private ConfigInfo data;

    public ConfigInfo getData() {
        return data;
    }

    public void setData(ConfigInfo data) {
        this.data = data;
    }

    public static class ConfigInfo implements JsParam {
        private List<DetailInfo> config;

        public List<DetailInfo> getConfig() {
            return config;
        }

        public void setConfig(List<DetailInfo> config) {
            this.config = config;
        }

        /**
         * All four fields are Strings, null until set; partnerId is not checked against any fixed
         * set of values here.
         */
        public static class DetailInfo implements JsParam {
            private String cancel;//取消支付跳转页面
            private String failure;//失败跳转页面
            private String partnerId;//支付合作方
            private String success;//成功跳转页面

            public String getCancel() {
                return cancel;
            }

            public String getFailure() {
                return failure;
            }

            public String getPartnerId() {
                return partnerId;
            }

            public String getSuccess() {
                return success;
            }

            public void setCancel(String cancel) {
                this.cancel = cancel;
            }

            public void setFailure(String failure) {
                this.failure = failure;
            }

            public void setPartnerId(String partnerId) {
                this.partnerId = partnerId;
            }

            public void setSuccess(String success) {
                this.success = success;
            }
        }

    }

}
