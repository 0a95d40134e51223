package com.quarinex.pos.model;

import java.io.Serializable;
import java.util.List;
import params.JsParam;

/**
 * The suspended orders of the device.
 */
public class OrderListResponse implements Serializable, JsParam {
    private List<BdealListBean> bdealList;

    public List<BdealListBean> getBdealList() {
        return bdealList;
    }

    public void setBdealList(List<BdealListBean> bdealList) {
        this.bdealList = bdealList;
    }

    public static class BdealListBean implements Serializable, JsParam {
        private String bdealCode;

        public String getBdealCode() {
            return bdealCode;
        }

        public void setBdealCode(String bdealCode) {
            this.bdealCode = bdealCode;
        }
    }
}
