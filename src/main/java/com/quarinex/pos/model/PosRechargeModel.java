/*
 * Holds one customer's recharge data: the user's identity plus a list of rechargeable packages,
 * each with its own list of recharge rules. Selection is kept as an isSelect flag on each package
 * and each rule. getSelectBean and getSelectRule scan their lists for the first flagged entry when
 * called and remember it in a field, so callers set the flags first and read the selection
 * afterwards. All three classes implement JsParam and Serializable and otherwise only get and set
 * fields.
 */
package com.quarinex.pos.model;

import java.io.Serializable;
import java.util.List;

import params.JsParam;

public class PosRechargeModel implements JsParam, Serializable{

    /**
     * Identity of the customer who owns the packages; the selection logic never reads these
     * fields.
     */
    private String uid;
    private String userName;
    private String userMobile;
    /**
     * Packages offered to the customer; getSelectBean accepts a null or empty list.
     */
    private List<RechargeableListBean> rechargeableList;

    /**
     * Last package found flagged, written only inside getSelectBean; it stays null until that
     * method sees a flagged package and keeps pointing at that object afterwards.
     */
    private RechargeableListBean selectBean;

    // Returns the first selected package, or the previously selected one if none is selected now
    public RechargeableListBean getSelectBean() {
        // Because of the null and empty checks, the method returns the remembered selectBean
        // instead of throwing when no list has been set.
        if(rechargeableList != null && !rechargeableList.isEmpty()) {
            for(RechargeableListBean bean : rechargeableList){
                // Reads the private field directly, which Java allows because the bean class is
                // nested in this one; the value equals bean.isSelect(). A null element in the list
                // would throw here.
                if(bean.isSelect){
                    selectBean = bean;
                    // Stopping at the first hit means that with [A off, B on, C on], B is returned
                    // and C is ignored.
                    break;
                }
            }
        }
        // Null when no flagged package has ever been seen on this instance.
        return selectBean;
    }

    public List<RechargeableListBean> getRechargeableList() {
        return rechargeableList;
    }

    public String getUid() {
        return uid;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Replacing the list does not reset selectBean, so getSelectBean can still return a package
     * from the earlier list until it finds a flagged package in the new one.
     */
    public void setRechargeableList(List<RechargeableListBean> rechargeableList) {
        this.rechargeableList = rechargeableList;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * One package in the recharge offer; prices, codes and times are kept as strings with no
     * parsing or validation.
     */
    public static class RechargeableListBean implements JsParam, Serializable{

        private String orderCode;
        private String rechargePrice;
        private String oriRechargePrice;
        private String serviceId;
        private String id;
        private String realPrice;
        private String realEndUseTime;
        private String pkgType;
        private String pkgName;
        private String orderLineNum;
        private String virtualOrderNo;
        private String stkId;
        private String salesPin;
        private String salesPinName;
        private String stkType;
        private String pkgDesc;
        private String expireType;
        private String pkgCode;
        private String createTime;
        /**
         * Recharge rules of this package; getSelectRule picks its result from this list.
         */
        private List<RechargeListBean> rechargeList;
        private String skuPic;
        /**
         * Flag that PosRechargeModel.getSelectBean scans for.
         */
        private boolean isSelect;

        /**
         * Remembered result of getSelectRule, under the same rules as the outer selectBean:
         * written only when a flagged rule is found and never cleared.
         */
        private RechargeListBean selectRule;

        public String getSalesPinName() {
            return salesPinName;
        }

        public void setSalesPinName(String salesPinName) {
            this.salesPinName = salesPinName;
        }

        public String getSalesPin() {
            return salesPin;
        }

        public void setSalesPin(String salesPin) {
            this.salesPin = salesPin;
        }

        public String getSkuPic() {
            return skuPic;
        }

        public void setSkuPic(String skuPic) {
            this.skuPic = skuPic;
        }

        // Returns the first selected rule, or the previously selected one if none is selected now
        public RechargeListBean getSelectRule() {
            if(rechargeList != null && !rechargeList.isEmpty()){
                for(RechargeListBean ruleBean : rechargeList){
                    // As in getSelectBean, the first flagged rule wins and the scan stops there.
                    if(ruleBean.isSelect){
                        selectRule = ruleBean;
                        break;
                    }
                }
            }
            // Null when no rule of this package has been seen flagged; otherwise the remembered
            // rule, even if its flag was cleared later.
            return selectRule;
        }

        public boolean isSelect() {
            return isSelect;
        }

        /**
         * The outer selectBean does not change here; the new flag takes effect the next time
         * getSelectBean scans the list.
         */
        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public String getRechargePrice() {
            return rechargePrice;
        }

        public String getOriRechargePrice() {
            return oriRechargePrice;
        }

        public String getServiceId() {
            return serviceId;
        }

        public String getId() {
            return id;
        }

        public String getRealPrice() {
            return realPrice;
        }

        public String getRealEndUseTime() {
            return realEndUseTime;
        }

        public String getPkgType() {
            return pkgType;
        }

        public String getPkgName() {
            return pkgName;
        }

        public String getOrderLineNum() {
            return orderLineNum;
        }

        public String getVirtualOrderNo() {
            return virtualOrderNo;
        }

        public String getStkId() {
            return stkId;
        }

        public String getStkType() {
            return stkType;
        }

        public String getPkgDesc() {
            return pkgDesc;
        }

        public String getExpireType() {
            return expireType;
        }

        public String getPkgCode() {
            return pkgCode;
        }

        public String getCreateTime() {
            return createTime;
        }

        public List<RechargeListBean> getRechargeList() {
            return rechargeList;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public void setRechargePrice(String rechargePrice) {
            this.rechargePrice = rechargePrice;
        }

        public void setOriRechargePrice(String oriRechargePrice) {
            this.oriRechargePrice = oriRechargePrice;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setRealPrice(String realPrice) {
            this.realPrice = realPrice;
        }

        public void setRealEndUseTime(String realEndUseTime) {
            this.realEndUseTime = realEndUseTime;
        }

        public void setPkgType(String pkgType) {
            this.pkgType = pkgType;
        }

        public void setPkgName(String pkgName) {
            this.pkgName = pkgName;
        }

        public void setOrderLineNum(String orderLineNum) {
            this.orderLineNum = orderLineNum;
        }

        public void setVirtualOrderNo(String virtualOrderNo) {
            this.virtualOrderNo = virtualOrderNo;
        }

        public void setStkId(String stkId) {
            this.stkId = stkId;
        }

        public void setStkType(String stkType) {
            this.stkType = stkType;
        }

        public void setPkgDesc(String pkgDesc) {
            this.pkgDesc = pkgDesc;
        }

        public void setExpireType(String expireType) {
            this.expireType = expireType;
        }

        public void setPkgCode(String pkgCode) {
            this.pkgCode = pkgCode;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * A new list leaves selectRule unchanged until a flagged rule from it is found.
         */
        public void setRechargeList(List<RechargeListBean> rechargeList) {
            this.rechargeList = rechargeList;
        }

        /**
         * One recharge rule of a package: string fields plus the selection flag that getSelectRule
         * reads.
         */
        public static class RechargeListBean implements JsParam, Serializable{

            private String saleMan;
            private String renewPrice;
            private String givePrice;
            private String servicePkgMasId;
            private String id;
            private String giveTime;
            private boolean isSelect;

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            public String getSaleMan() {
                return saleMan;
            }

            public String getRenewPrice() {
                return renewPrice;
            }

            public String getGivePrice() {
                return givePrice;
            }

            public String getServicePkgMasId() {
                return servicePkgMasId;
            }

            public String getId() {
                return id;
            }

            public String getGiveTime() {
                return giveTime;
            }

            public void setSaleMan(String saleMan) {
                this.saleMan = saleMan;
            }

            public void setRenewPrice(String renewPrice) {
                this.renewPrice = renewPrice;
            }

            public void setGivePrice(String givePrice) {
                this.givePrice = givePrice;
            }

            public void setServicePkgMasId(String servicePkgMasId) {
                this.servicePkgMasId = servicePkgMasId;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setGiveTime(String giveTime) {
                this.giveTime = giveTime;
            }
        }
    }
}
