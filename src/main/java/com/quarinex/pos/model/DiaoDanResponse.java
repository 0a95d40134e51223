/*
 * Holds a list of suspended entries, each with a uid, a cell phone, a goods name and an isSelect
 * flag. SuspendList has no default, so getSuspendList returns null until it is set.
 */
package com.quarinex.pos.model;

import java.io.Serializable;
import java.util.List;

import params.JsParam;

public class DiaoDanResponse implements JsParam, Serializable {
    private List<SuspendListBean> SuspendList;

    public List<SuspendListBean> getSuspendList() {
        return SuspendList;
    }

    public void setSuspendList(List<SuspendListBean> SuspendList) {
        this.SuspendList = SuspendList;
    }

    public static class SuspendListBean implements JsParam, Serializable {
        private int Uid;
        private String CellPhone;
        private String GoodsName;
        /**
         * isSelect starts false and changes only through setSelect. Because the field is not
         * transient, it is serialized together with the entry's data.
         */
        private boolean isSelect;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public int getUid() {
            return Uid;
        }

        public void setUid(int Uid) {
            this.Uid = Uid;
        }

        public String getCellPhone() {
            return CellPhone;
        }

        public void setCellPhone(String CellPhone) {
            this.CellPhone = CellPhone;
        }

        public String getGoodsName() {
            return GoodsName;
        }

        public void setGoodsName(String GoodsName) {
            this.GoodsName = GoodsName;
        }
    }
}
