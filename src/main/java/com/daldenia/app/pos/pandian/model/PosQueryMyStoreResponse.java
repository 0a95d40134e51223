package com.daldenia.app.pos.pandian.model;

import java.io.Serializable;
import java.util.List;

import params.JsParam;

public class PosQueryMyStoreResponse implements JsParam, Serializable {
    private List<MelnoVioItem> list;

    public List<MelnoVioItem> getList() {
        return list;
    }

    public void setList(List<MelnoVioItem> list) {
        this.list = list;
    }

    public static class MelnoVioItem implements JsParam, Serializable {
        private String storeId;
        private String storeName;

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }
    }
}
