package com.quarinex.home.model;

import java.util.List;

import params.JsParam;

/**
 * The scan-to-pay page settings from the CMS: for each payment partner, the pages to open after a payment succeeds
 * or fails.
 */
public class ScanCodePayCmsModel implements JsParam {
    private List<ConfigBean> config;

    public List<ConfigBean> getConfig() {
        return config;
    }

    public void setConfig(List<ConfigBean> config) {
        this.config = config;
    }

    public static class ConfigBean implements JsParam {
        private String partnerId;
        private String success;
        private String failure;

        public String getPartnerId() {
            return partnerId;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public String getSuccess() {
            return success;
        }

        public void setSuccess(String success) {
            this.success = success;
        }

        public String getFailure() {
            return failure;
        }

        public void setFailure(String failure) {
            this.failure = failure;
        }
    }
}
