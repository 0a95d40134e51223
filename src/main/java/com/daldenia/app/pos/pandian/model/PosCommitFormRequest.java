package com.daldenia.app.pos.pandian.model;

import java.io.Serializable;
import java.util.List;

import params.JsParam;

/**
 * A count form posted from the app: its header and one line per goods, batch and place counted.
 */
public class PosCommitFormRequest implements JsParam, Serializable {
    private String mtenantId;
    private String deptCode;
    private String deptName;
    private String billNumber;
    private String planBillnum;
    private String countManname;
    private String countMancode;
    private String workType;
    private String remark;
    private List<DetailListBean> countTableDetail;

    public String getMtenantId() {
        return mtenantId;
    }

    public void setMtenantId(String mtenantId) {
        this.mtenantId = mtenantId;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public String getPlanBillnum() {
        return planBillnum;
    }

    public void setPlanBillnum(String planBillnum) {
        this.planBillnum = planBillnum;
    }

    public String getCountManname() {
        return countManname;
    }

    public void setCountManname(String countManname) {
        this.countManname = countManname;
    }

    public String getCountMancode() {
        return countMancode;
    }

    public void setCountMancode(String countMancode) {
        this.countMancode = countMancode;
    }

    public String getWorkType() {
        return workType;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<DetailListBean> getCountTableDetail() {
        return countTableDetail;
    }

    public void setCountTableDetail(List<DetailListBean> countTableDetail) {
        this.countTableDetail = countTableDetail;
    }

    public static class DetailListBean implements JsParam, Serializable {
        private String goodsCode;
        private String batchNum;
        private String productDate;
        private String expirateDate;
        private String locationName;
        private String locationCode;
        private String goodsShelf;
        private String amount;

        public String getGoodsCode() {
            return goodsCode;
        }

        public void setGoodsCode(String goodsCode) {
            this.goodsCode = goodsCode;
        }

        public String getBatchNum() {
            return batchNum;
        }

        public void setBatchNum(String batchNum) {
            this.batchNum = batchNum;
        }

        public String getProductDate() {
            return productDate;
        }

        public void setProductDate(String productDate) {
            this.productDate = productDate;
        }

        public String getExpirateDate() {
            return expirateDate;
        }

        public void setExpirateDate(String expirateDate) {
            this.expirateDate = expirateDate;
        }

        public String getLocationName() {
            return locationName;
        }

        public void setLocationName(String locationName) {
            this.locationName = locationName;
        }

        public String getLocationCode() {
            return locationCode;
        }

        public void setLocationCode(String locationCode) {
            this.locationCode = locationCode;
        }

        public String getGoodsShelf() {
            return goodsShelf;
        }

        public void setGoodsShelf(String goodsShelf) {
            this.goodsShelf = goodsShelf;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
