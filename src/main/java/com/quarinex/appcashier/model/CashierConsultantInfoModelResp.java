package com.quarinex.appcashier.model;

import java.util.List;

import params.JsParam;

/**
 * The shop consultants of the user that the pay success page offers to add on WeChat.
 */
public class CashierConsultantInfoModelResp implements JsParam {

    private List<CashierConsultantInfoModel> data;

    public List<CashierConsultantInfoModel> getData() {
        return data;
    }

    public void setData(List<CashierConsultantInfoModel> data) {
        this.data = data;
    }

    /** One consultant. */
    public static class CashierConsultantInfoModel implements JsParam {

        private String uid;
        private String name;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
