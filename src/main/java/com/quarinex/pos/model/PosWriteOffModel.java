/*
 * Holds one customer's write-off data: the user's identity plus a list of usable packages, each
 * with an item list and a recharge rule list. Only the item class does arithmetic. getConsumption
 * multiplies the chosen count by the card price, and getRemaining subtracts the used quantity from
 * the total, both through BigDecimal, so string inputs must be numeric. Selection is only a flag
 * on each package and item; unlike PosRechargeModel, nothing here scans the lists for a selected
 * entry. Every class implements JsParam and Serializable.
 */
package com.quarinex.pos.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import params.JsParam;

public class PosWriteOffModel implements JsParam, Serializable{

    /**
     * Identity of the customer whose packages are listed; no method in this file reads these
     * fields.
     */
    private String uid;
    private String userName;
    private String userMobile;
    /**
     * Packages that can be written off; may be null, and is stored and returned as the same list
     * object with no copy.
     */
    private List<UsableListBean> usableList;

    public String getUid() {
        return uid;
    }

    public List<UsableListBean> getUsableList() {
        return usableList;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getUserName() {
        return userName;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUsableList(List<UsableListBean> usableList) {
        this.usableList = usableList;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * One usable package; its counters surplusNum, skuSurplusNum and surplusGiveNum are ints
     * defaulting to 0, while most prices stay strings.
     */
    public static class UsableListBean implements JsParam, Serializable{

        private String orderCode;
        /**
         * An int here, whereas PosRechargeModel's package keeps rechargePrice as a string, so this
         * field cannot hold a value with a fractional part.
         */
        private int rechargePrice;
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
        private String stkType;
        private String pkgDesc;
        private int surplusNum;
        private String pkgCode;
        private String createTime;
        /**
         * Items of the package; each keeps its own chosen count, which getConsumption uses.
         */
        private List<ItemListBean> itemList;
        /**
         * Uses the RechargeListBean nested in this class, a different type from the same-named
         * class inside PosRechargeModel's package bean; code that uses both must qualify at least
         * one of them.
         */
        private List<RechargeListBean> rechargeList;
        private String buyType;
        private int skuSurplusNum;
        private int surplusGiveNum;
        private String skuPic;

        public String getBuyType() {
            return buyType;
        }

        public void setBuyType(String buyType) {
            this.buyType = buyType;
        }

        public String getSkuPic() {
            return skuPic;
        }

        public void setSkuPic(String skuPic) {
            this.skuPic = skuPic;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public int getRechargePrice() {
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

        public int getSurplusNum() {
            return surplusNum;
        }

        public String getPkgCode() {
            return pkgCode;
        }

        public String getCreateTime() {
            return createTime;
        }

        public List<ItemListBean> getItemList() {
            return itemList;
        }

        public List<RechargeListBean> getRechargeList() {
            return rechargeList;
        }

        public int getSkuSurplusNum() {
            return skuSurplusNum;
        }

        public int getSurplusGiveNum() {
            return surplusGiveNum;
        }

        /**
         * Declared apart from the other fields but behaves like them: false until setSelect is
         * called.
         */
        private boolean isSelect;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public void setRechargePrice(int rechargePrice) {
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

        public void setSurplusNum(int surplusNum) {
            this.surplusNum = surplusNum;
        }

        public void setPkgCode(String pkgCode) {
            this.pkgCode = pkgCode;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setItemList(List<ItemListBean> itemList) {
            this.itemList = itemList;
        }

        public void setRechargeList(List<RechargeListBean> rechargeList) {
            this.rechargeList = rechargeList;
        }

        public void setSkuSurplusNum(int skuSurplusNum) {
            this.skuSurplusNum = skuSurplusNum;
        }

        public void setSurplusGiveNum(int surplusGiveNum) {
            this.surplusGiveNum = surplusGiveNum;
        }

        /**
         * One item inside a package. Server quantities (num as a string, usedNum and unusedNum as
         * ints) sit beside entry state kept on the object: isSelect, count, index, returnNum and
         * batch details.
         */
        public static class ItemListBean implements JsParam, Serializable{

            private String num;
            private String useType;
            private String orderCode;
            private String skuType;
            private String cardPrice;
            private String id;
            private String buyType;
            private String memServicePkgMasId;
            private String useTypeName;
            private String itemCode;
            private String itemName;
            private int usedNum;
            private String saleMan;
            private String saleManId;
            private int unusedNum;
            private String returnAmount;
            private int validFlag;

            private boolean isSelect;
            /**
             * Defaults to 1, so a newly constructed item counts as one unit in getConsumption.
             */
            private int count = 1;
            /**
             * Kept only through its getter and setter; nothing in this class reads it.
             */
            private int index;

            /**
             * A string, unlike the int usedNum and unusedNum; nothing here parses it.
             */
            private String returnNum;
            /**
             * Batch details typed by a class nested in QueryShopCarResponse; the same list object
             * is stored and returned.
             */
            private List<QueryShopCarResponse.SkuListBean.ChildInfoBean.BatchInfoBean> batchInfoBean;

            public List<QueryShopCarResponse.SkuListBean.ChildInfoBean.BatchInfoBean> getBatchInfoBean() {
                return batchInfoBean;
            }

            public void setBatchInfoBean(List<QueryShopCarResponse.SkuListBean.ChildInfoBean.BatchInfoBean> batchInfoBean) {
                this.batchInfoBean = batchInfoBean;
            }

            public String getReturnNum() {
                return returnNum;
            }

            public void setReturnNum(String returnNum) {
                this.returnNum = returnNum;
            }

            public int getConsumption(){
                // Multiplies count by cardPrice, then intValue drops any fraction: count 3 and
                // cardPrice "2.5" give 7.5, returned as 7. cardPrice must be a numeric string; a
                // null value makes the BigDecimal constructor throw.
                return new BigDecimal(getCount()).multiply(new BigDecimal(getCardPrice())).intValue();
            }

            public String getRemaining(){
                // num is parsed from its string and usedNum comes from the int; the difference is
                // returned in plain notation, so num "10" and usedNum 3 give "7". A usedNum above
                // num gives a negative string, and the unusedNum field is not consulted.
                return new BigDecimal(getNum()).subtract(new BigDecimal(getUsedNum())).toPlainString();
            }

            public int getCount() {
                return count;
            }

            /**
             * The value is not bounded: a count of 0 makes getConsumption return 0, and a negative
             * count gives a negative amount.
             */
            public void setCount(int count) {
                this.count = count;
            }

            public int getIndex() {
                return index;
            }

            public void setIndex(int index) {
                this.index = index;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            public String getNum() {
                return num;
            }

            public String getUseType() {
                return useType;
            }

            public String getOrderCode() {
                return orderCode;
            }

            public String getSkuType() {
                return skuType;
            }

            public String getCardPrice() {
                return cardPrice;
            }

            public String getId() {
                return id;
            }

            public String getBuyType() {
                return buyType;
            }

            public String getMemServicePkgMasId() {
                return memServicePkgMasId;
            }

            public String getUseTypeName() {
                return useTypeName;
            }

            public String getItemCode() {
                return itemCode;
            }

            public String getItemName() {
                return itemName;
            }

            public int getUsedNum() {
                return usedNum;
            }

            public String getSaleMan() {
                return saleMan;
            }

            public String getSaleManId() {
                return saleManId;
            }

            public int getUnusedNum() {
                return unusedNum;
            }

            public String getReturnAmount() {
                return returnAmount;
            }

            public int getValidFlag() {
                return validFlag;
            }

            /**
             * num must stay a numeric string, or getRemaining throws when it parses it.
             */
            public void setNum(String num) {
                this.num = num;
            }

            public void setUseType(String useType) {
                this.useType = useType;
            }

            public void setOrderCode(String orderCode) {
                this.orderCode = orderCode;
            }

            public void setSkuType(String skuType) {
                this.skuType = skuType;
            }

            /**
             * cardPrice must be a numeric string, or getConsumption throws when it parses it.
             */
            public void setCardPrice(String cardPrice) {
                this.cardPrice = cardPrice;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setBuyType(String buyType) {
                this.buyType = buyType;
            }

            public void setMemServicePkgMasId(String memServicePkgMasId) {
                this.memServicePkgMasId = memServicePkgMasId;
            }

            public void setUseTypeName(String useTypeName) {
                this.useTypeName = useTypeName;
            }

            public void setItemCode(String itemCode) {
                this.itemCode = itemCode;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public void setUsedNum(int usedNum) {
                this.usedNum = usedNum;
            }

            public void setSaleMan(String saleMan) {
                this.saleMan = saleMan;
            }

            public void setSaleManId(String saleManId) {
                this.saleManId = saleManId;
            }

            public void setUnusedNum(int unusedNum) {
                this.unusedNum = unusedNum;
            }

            public void setReturnAmount(String returnAmount) {
                this.returnAmount = returnAmount;
            }

            public void setValidFlag(int validFlag) {
                this.validFlag = validFlag;
            }
        }

        /**
         * Recharge rule of a usable package: the string fields of PosRechargeModel's rule class
         * without saleMan or a selection flag.
         */
        public static class RechargeListBean implements JsParam, Serializable{

            private String renewPrice;
            private String givePrice;
            private String servicePkgMasId;
            private String id;
            private String giveTime;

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
