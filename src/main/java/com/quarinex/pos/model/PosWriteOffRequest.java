/*
 * Holds a write-off request as a three-level tree of mutable beans. The outer object carries
 * string fields such as orderCode, uid, useNo and the store code and name, plus a list of
 * UseListBean lines. Each line carries its own list of SkuProductionInfoBean batch entries. Every
 * member is a plain field with a getter and setter, and nothing validates, defaults or links the
 * values, so any field reads as null until its setter runs and no call order is required.
 * Quantities and prices are kept as Strings, so any arithmetic needs parsing by the caller.
 */
package com.quarinex.pos.model;

import java.util.List;

import params.JsParam;

public class PosWriteOffRequest implements JsParam {

    private String createPin;
    private String createPinName;
    private String orderCode;
    private String uid;
    /**
     * Stores the caller's list reference as given, and getUseList returns that same list, so
     * adding or removing lines through either reference changes this request.
     */
    private List<UseListBean> useList;
    private String useNo;
    private String useStoreCode;
    private String useStoreName;

    public String getCreatePin() {
        return createPin;
    }

    public String getCreatePinName() {
        return createPinName;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getUid() {
        return uid;
    }

    public List<UseListBean> getUseList() {
        return useList;
    }

    public String getUseNo() {
        return useNo;
    }

    public String getUseStoreCode() {
        return useStoreCode;
    }

    public String getUseStoreName() {
        return useStoreName;
    }

    public void setCreatePin(String createPin) {
        this.createPin = createPin;
    }

    public void setCreatePinName(String createPinName) {
        this.createPinName = createPinName;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUseList(List<UseListBean> useList) {
        this.useList = useList;
    }

    public void setUseNo(String useNo) {
        this.useNo = useNo;
    }

    public void setUseStoreCode(String useStoreCode) {
        this.useStoreCode = useStoreCode;
    }

    public void setUseStoreName(String useStoreName) {
        this.useStoreName = useStoreName;
    }

    /**
     * One used line of the request; it is static nested, so it can be built without an outer
     * PosWriteOffRequest instance and then added to useList.
     */
    public static class UseListBean implements JsParam {

        private String id;
        private String memServicePkgMasId;
        private String salesPin;
        private String salesPinName;
        private String skuType;
        /**
         * useNum and usePrice are text, so a value like "2" or "19.90" reaches a reader unparsed,
         * and no check ties them to the num values of the batch entries below.
         */
        private String useNum;
        private String usePrice;
        /**
         * The batch breakdown for this line is null until setSkuProductionInfo is called, so
         * readers must guard before iterating.
         */
        private List<SkuProductionInfoBean> skuProductionInfo;

        public String getId() {
            return id;
        }

        public String getMemServicePkgMasId() {
            return memServicePkgMasId;
        }

        public String getSalesPin() {
            return salesPin;
        }

        public String getSalesPinName() {
            return salesPinName;
        }

        public List<SkuProductionInfoBean> getSkuProductionInfo() {
            return skuProductionInfo;
        }

        public String getSkuType() {
            return skuType;
        }

        public String getUseNum() {
            return useNum;
        }

        public String getUsePrice() {
            return usePrice;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMemServicePkgMasId(String memServicePkgMasId) {
            this.memServicePkgMasId = memServicePkgMasId;
        }

        public void setSalesPin(String salesPin) {
            this.salesPin = salesPin;
        }

        public void setSalesPinName(String salesPinName) {
            this.salesPinName = salesPinName;
        }

        public void setSkuProductionInfo(List<SkuProductionInfoBean> skuProductionInfo) {
            this.skuProductionInfo = skuProductionInfo;
        }

        public void setSkuType(String skuType) {
            this.skuType = skuType;
        }

        public void setUseNum(String useNum) {
            this.useNum = useNum;
        }

        public void setUsePrice(String usePrice) {
            this.usePrice = usePrice;
        }

        /**
         * Batch detail for one line; its fields are public as well as having accessors, so they
         * can be assigned directly instead of through the setters, with the same effect.
         */
        public static class SkuProductionInfoBean implements JsParam {
            public String num;
            public String skuBatchNo;
            public String skuEndDate;
            public String skuProductionDate;

            public String getNum() {
                return num;
            }

            public String getSkuBatchNo() {
                return skuBatchNo;
            }

            public String getSkuEndDate() {
                return skuEndDate;
            }

            public String getSkuProductionDate() {
                return skuProductionDate;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public void setSkuBatchNo(String skuBatchNo) {
                this.skuBatchNo = skuBatchNo;
            }

            public void setSkuEndDate(String skuEndDate) {
                this.skuEndDate = skuEndDate;
            }

            public void setSkuProductionDate(String skuProductionDate) {
                this.skuProductionDate = skuProductionDate;
            }
        }
    }
}
