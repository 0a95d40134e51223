/*
 * Holds one page of goods records: QueryGoodsResponse wraps a ResultBean, which carries the paging
 * counters current, pageNum and total alongside a list of RecordsBean entries. Each RecordsBean
 * describes one SKU through flat fields plus nested lists, namely bound SKUs as SkuBindRefBean,
 * batch lists and custom property holders, and each SkuBindRefBean carries its own batch, validity
 * and raw SKU data. All types are plain mutable beans: every setter stores the value or list
 * reference it is given and every getter hands it back unchanged, with no validation, copying or
 * derived values. Every nested class is static, so the types share no state and an outer object
 * reaches inner ones only through its own fields.
 */
package com.quarinex.pos.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import params.JsParam;

/**
 * Top-level wrapper whose only content is the result field. A fresh instance has result null, so
 * code reading getResult().getRecords() has to check both levels for null or it will throw a
 * NullPointerException.
 */
public class QueryGoodsResponse implements Serializable, JsParam{

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * Replaces the wrapped page as a whole; null is accepted and makes getResult return null
     * again.
     */
    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Page envelope whose three int counters default to 0 and whose records list defaults to null,
     * so an instance whose setters were never called reports an all-zero page with no list object
     * at all rather than an empty list. Nothing ties total to records.size(); for example total
     * can read 250 while records holds 20 entries, and this class neither checks nor corrects
     * that.
     */
    public static class ResultBean implements Serializable, JsParam{

        /**
         * current and pageNum are independent ints; neither setter checks sign or range, or keeps
         * them consistent with each other or with total.
         */
        private int current;
        private int pageNum;
        private List<RecordsBean> records;
        private int total;

        public int getCurrent() {
            return current;
        }

        public int getPageNum() {
            return pageNum;
        }

        /**
         * Returns the stored list itself, so adding or removing through the returned reference
         * changes this page directly, and a list passed to setRecords stays shared with whoever
         * passed it.
         */
        public List<RecordsBean> getRecords() {
            return records;
        }

        public int getTotal() {
            return total;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * One SKU entry of the page. Being a static nested class it holds no hidden reference to a
         * ResultBean, so a record can be kept, moved between lists or serialized on its own. No
         * serialVersionUID is declared here or in the other classes, so Java serialization derives
         * one from each class's shape, and adding, removing or retyping a field changes it and
         * makes previously written streams fail to read back.
         */
        public static class RecordsBean implements Serializable, JsParam{
            private String barCode;
            private String skuPicUrl;
            private String brandCategory1;
            private String brandCategory2;
            private String skuName;
            private String brandName;
            private String category2;
            private String category3;
            private String category4;
            private String category5;
            private String category6;
            private String categoryId;
            private String categoryName;
            private String goodsNo;
            private String sequence;
            /**
             * skuReferPrice, skuPurchPrice and storePrice are ints while memberPrice,
             * wholesalePrice and distributionPrice are Strings, so code comparing or summing
             * prices across these fields has to convert one side first. The int ones read 0 when
             * never set, which cannot be told apart from a real zero.
             */
            private int skuReferPrice;
            private int skuPurchPrice;
            private String supplierId;
            private String supplierName;
            private String createTime;
            private String createUser;
            private String spuId;
            private int costType;
            /**
             * skuId is a long, while SkuBindRefBean.rawSkuId is an int; copying one into the other
             * needs an explicit (int) cast that keeps only the low 32 bits, so 3000000000L becomes
             * -1294967296.
             */
            private long skuId;
            private String brandId;

            private int skuPictureFlag;
            private String skuFlag;

            private String itemType;
            /**
             * stockNum is kept as a String, so no numeric parsing or range check happens when it
             * is set; a caller doing arithmetic has to parse it and handle null or non-numeric
             * text itself.
             */
            private String stockNum;
            private int mesureProperty;
            private String combineWeight;
            private String meaUnit;
            private int searchMask;
            private String erpCode;
            /**
             * batchNum is an int here and in SkuBindRefBean but a String in BatchInfoBean, so a
             * value moved between these classes needs conversion.
             */
            private int batchNum;
            private int sendFlag;
            private String memberPrice;
            private String areaPrice;
            private String wholesalePrice;
            private String distributionPrice;
            private String marketYear;
            private String seasonalCode;
            private String storeType;
            private int storePrice;
            private int saleStatus;
            /**
             * The field is spelled KeepNum with a capital K while its accessors are getKeepNum and
             * setKeepNum, so accessor-based bean introspection sees a property named keepNum
             * whereas field-based reflection sees KeepNum. Its type is String, unlike the int
             * keepNum in SkuBindRefBean.
             */
            private String KeepNum;
            private int useCouponFlag;
            private String inputTaxRate;
            private String outputTaxRate;
            /**
             * isDelivery and isSysCode are ints rather than booleans, so their accessors use the
             * get prefix and any int is accepted; what a given value means is left entirely to
             * callers.
             */
            private int isDelivery;
            /**
             * select is the only boolean in this class; its getter uses the isX form, so the bean
             * property is select, and it starts as false on a new instance.
             */
            private boolean select;
            private String priceRange;
            private String salePriceRange;
            private int isSysCode;
            private int skuType;
            private String saleAttr;
            /**
             * Declared as ArrayList rather than List, so the setter accepts only ArrayList or a
             * subclass; a value whose static type is List, such as one from Arrays.asList or
             * List.of, will not compile here without copying into an ArrayList.
             */
            private ArrayList<AddBatchInfo> addBatchInfoList;
            private String saleAttrName;
            /**
             * index is an int defaulting to 0 and is not linked to the record's position in
             * ResultBean.records; nothing here updates it when that list is reordered.
             */
            private int index;
            private String specModel;
            private String spuErpCode;
            private String storeCodes;
            /**
             * customPropertys holds a String form while customPropertysJson and customPropertysObj
             * hold typed forms; the three setters are independent, so nothing keeps these values
             * in agreement.
             */
            private String customPropertys;
            private CustomPropertysJsonBean customPropertysJson;

            public ArrayList<AddBatchInfo> getAddBatchInfoList() {
                return addBatchInfoList;
            }

            public void setAddBatchInfoList(ArrayList<AddBatchInfo> addBatchInfoList) {
                this.addBatchInfoList = addBatchInfoList;
            }

            public String getSaleAttrName() {
                return saleAttrName;
            }

            public void setSaleAttrName(String saleAttrName) {
                this.saleAttrName = saleAttrName;
            }

            public int getIndex() {
                return index;
            }

            public void setIndex(int index) {
                this.index = index;
            }

            /**
             * Typed with the BatchInfoBean nested in QueryShopCarResponse, not the BatchInfoBean
             * declared inside SkuBindRefBean below; the two are unrelated types, so a list of one
             * cannot be assigned to this field.
             */
            private List<QueryShopCarResponse.SkuListBean.ChildInfoBean.BatchInfoBean> batchInfo;//商品批号

            public List<QueryShopCarResponse.SkuListBean.ChildInfoBean.BatchInfoBean> getBatchInfo() {
                return batchInfo;
            }

            public void setBatchInfo(List<QueryShopCarResponse.SkuListBean.ChildInfoBean.BatchInfoBean> batchInfo) {
                this.batchInfo = batchInfo;
            }

            public String getSaleAttr() {
                return saleAttr;
            }

            public void setSaleAttr(String saleAttr) {
                this.saleAttr = saleAttr;
            }

            public int getBatchNum() {
                return batchNum;
            }

            public void setBatchNum(int batchNum) {
                this.batchNum = batchNum;
            }

            public String getKeepNum() {
                return KeepNum;
            }

            /**
             * Works without this because the parameter keepNum and the field KeepNum differ in
             * case and are distinct identifiers; renaming the parameter to KeepNum would make the
             * statement assign the parameter to itself and leave the field unchanged.
             */
            public void setKeepNum(String keepNum) {
                KeepNum = keepNum;
            }

            public int getUseCouponFlag() {
                return useCouponFlag;
            }

            public void setUseCouponFlag(int useCouponFlag) {
                this.useCouponFlag = useCouponFlag;
            }

            /**
             * The only field in the file given a starting value other than its type default: a
             * RecordsBean built with new starts at 1. Java deserialization does not run this
             * initializer, so a restored object gets the value from the stream, or 0 if the stream
             * was written by a class shape lacking the field.
             */
            private int returnNum = 1;

            public int getReturnNum() {
                return returnNum;
            }

            public void setReturnNum(int returnNum) {
                this.returnNum = returnNum;
            }

            private String number;
            /**
             * The list starts null, so a record never given one returns null rather than an empty
             * list, and callers iterating it have to check first.
             */
            private List<SkuBindRefBean> skuBindRef;
            private String baseBarCode;

            public String getBaseBarCode() {
                return baseBarCode;
            }

            public void setBaseBarCode(String baseBarCode) {
                this.baseBarCode = baseBarCode;
            }

            public List<SkuBindRefBean> getSkuBindRef() {
                return skuBindRef;
            }

            public void setSkuBindRef(List<SkuBindRefBean> skuBindRef) {
                this.skuBindRef = skuBindRef;
            }

            public String getItemType() {
                return itemType;
            }

            public void setItemType(String itemType) {
                this.itemType = itemType;
            }

            public int getSkuType() {
                return skuType;
            }

            public void setSkuType(int skuType) {
                this.skuType = skuType;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getBarCode() {
                return barCode;
            }

            public void setBarCode(String barCode) {
                this.barCode = barCode;
            }

            public String getSkuPicUrl() {
                return skuPicUrl;
            }

            public void setSkuPicUrl(String skuPicUrl) {
                this.skuPicUrl = skuPicUrl;
            }

            public String getBrandCategory1() {
                return brandCategory1;
            }

            public void setBrandCategory1(String brandCategory1) {
                this.brandCategory1 = brandCategory1;
            }

            public String getBrandCategory2() {
                return brandCategory2;
            }

            public void setBrandCategory2(String brandCategory2) {
                this.brandCategory2 = brandCategory2;
            }

            public String getSkuName() {
                return skuName;
            }

            public void setSkuName(String skuName) {
                this.skuName = skuName;
            }

            public String getBrandName() {
                return brandName;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            public String getCategory2() {
                return category2;
            }

            public void setCategory2(String category2) {
                this.category2 = category2;
            }

            public String getCategory3() {
                return category3;
            }

            public void setCategory3(String category3) {
                this.category3 = category3;
            }

            public String getCategory4() {
                return category4;
            }

            public void setCategory4(String category4) {
                this.category4 = category4;
            }

            public String getCategory5() {
                return category5;
            }

            public void setCategory5(String category5) {
                this.category5 = category5;
            }

            public String getCategory6() {
                return category6;
            }

            public void setCategory6(String category6) {
                this.category6 = category6;
            }

            public String getCategoryId() {
                return categoryId;
            }

            public void setCategoryId(String categoryId) {
                this.categoryId = categoryId;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

            public String getGoodsNo() {
                return goodsNo;
            }

            public void setGoodsNo(String goodsNo) {
                this.goodsNo = goodsNo;
            }

            public String getSequence() {
                return sequence;
            }

            public void setSequence(String sequence) {
                this.sequence = sequence;
            }

            public int getSkuReferPrice() {
                return skuReferPrice;
            }

            public void setSkuReferPrice(int skuReferPrice) {
                this.skuReferPrice = skuReferPrice;
            }

            public int getSkuPurchPrice() {
                return skuPurchPrice;
            }

            public void setSkuPurchPrice(int skuPurchPrice) {
                this.skuPurchPrice = skuPurchPrice;
            }

            public String getSupplierId() {
                return supplierId;
            }

            public void setSupplierId(String supplierId) {
                this.supplierId = supplierId;
            }

            public String getSupplierName() {
                return supplierName;
            }

            public void setSupplierName(String supplierName) {
                this.supplierName = supplierName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getCreateUser() {
                return createUser;
            }

            public void setCreateUser(String createUser) {
                this.createUser = createUser;
            }

            public String getSpuId() {
                return spuId;
            }

            public void setSpuId(String spuId) {
                this.spuId = spuId;
            }

            public int getCostType() {
                return costType;
            }

            public void setCostType(int costType) {
                this.costType = costType;
            }

            public long getSkuId() {
                return skuId;
            }

            public void setSkuId(long skuId) {
                this.skuId = skuId;
            }

            public String getBrandId() {
                return brandId;
            }

            public void setBrandId(String brandId) {
                this.brandId = brandId;
            }

            /**
             * The accessors for createrInfo sit above its declaration, which Java allows because a
             * field's scope is the whole class body; the same holds for contentFlag further down.
             */
            public String getCreaterInfo() {
                return createrInfo;
            }

            public void setCreaterInfo(String createrInfo) {
                this.createrInfo = createrInfo;
            }

            public int getSkuPictureFlag() {
                return skuPictureFlag;
            }

            public void setSkuPictureFlag(int skuPictureFlag) {
                this.skuPictureFlag = skuPictureFlag;
            }

            public String getSkuFlag() {
                return skuFlag;
            }

            public void setSkuFlag(String skuFlag) {
                this.skuFlag = skuFlag;
            }

            private String createrInfo;

            public String getStockNum() {
                return stockNum;
            }

            public void setStockNum(String stockNum) {
                this.stockNum = stockNum;
            }

            public int getMesureProperty() {
                return mesureProperty;
            }

            public void setMesureProperty(int mesureProperty) {
                this.mesureProperty = mesureProperty;
            }

            public String getCombineWeight() {
                return combineWeight;
            }

            public void setCombineWeight(String combineWeight) {
                this.combineWeight = combineWeight;
            }

            public String getMeaUnit() {
                return meaUnit;
            }

            public void setMeaUnit(String meaUnit) {
                this.meaUnit = meaUnit;
            }

            public int getSearchMask() {
                return searchMask;
            }

            public void setSearchMask(int searchMask) {
                this.searchMask = searchMask;
            }

            public String getErpCode() {
                return erpCode;
            }

            public void setErpCode(String erpCode) {
                this.erpCode = erpCode;
            }

            public int getSendFlag() {
                return sendFlag;
            }

            public void setSendFlag(int sendFlag) {
                this.sendFlag = sendFlag;
            }

            public String getMemberPrice() {
                return memberPrice;
            }

            public void setMemberPrice(String memberPrice) {
                this.memberPrice = memberPrice;
            }

            public String getWholesalePrice() {
                return wholesalePrice;
            }

            public void setWholesalePrice(String wholesalePrice) {
                this.wholesalePrice = wholesalePrice;
            }

            public String getDistributionPrice() {
                return distributionPrice;
            }

            public void setDistributionPrice(String distributionPrice) {
                this.distributionPrice = distributionPrice;
            }

            public String getMarketYear() {
                return marketYear;
            }

            public void setMarketYear(String marketYear) {
                this.marketYear = marketYear;
            }

            public String getSeasonalCode() {
                return seasonalCode;
            }

            public void setSeasonalCode(String seasonalCode) {
                this.seasonalCode = seasonalCode;
            }

            public String getStoreType() {
                return storeType;
            }

            public void setStoreType(String storeType) {
                this.storeType = storeType;
            }

            public int getStorePrice() {
                return storePrice;
            }

            public void setStorePrice(int storePrice) {
                this.storePrice = storePrice;
            }

            public int getSaleStatus() {
                return saleStatus;
            }

            public void setSaleStatus(int saleStatus) {
                this.saleStatus = saleStatus;
            }

            public String getInputTaxRate() {
                return inputTaxRate;
            }

            public void setInputTaxRate(String inputTaxRate) {
                this.inputTaxRate = inputTaxRate;
            }

            public String getOutputTaxRate() {
                return outputTaxRate;
            }

            public void setOutputTaxRate(String outputTaxRate) {
                this.outputTaxRate = outputTaxRate;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public int getIsDelivery() {
                return isDelivery;
            }

            public void setIsDelivery(int isDelivery) {
                this.isDelivery = isDelivery;
            }

            public String getPriceRange() {
                return priceRange;
            }

            public void setPriceRange(String priceRange) {
                this.priceRange = priceRange;
            }

            public String getSalePriceRange() {
                return salePriceRange;
            }

            public void setSalePriceRange(String salePriceRange) {
                this.salePriceRange = salePriceRange;
            }

            public int getIsSysCode() {
                return isSysCode;
            }

            public void setIsSysCode(int isSysCode) {
                this.isSysCode = isSysCode;
            }

            public String getSpecModel() {
                return specModel;
            }

            public void setSpecModel(String specModel) {
                this.specModel = specModel;
            }

            public String getSpuErpCode() {
                return spuErpCode;
            }

            public void setSpuErpCode(String spuErpCode) {
                this.spuErpCode = spuErpCode;
            }

            public String getStoreCodes() {
                return storeCodes;
            }

            public void setStoreCodes(String storeCodes) {
                this.storeCodes = storeCodes;
            }

            public String getCustomPropertys() {
                return customPropertys;
            }

            public void setCustomPropertys(String customPropertys) {
                this.customPropertys = customPropertys;
            }

            public CustomPropertysJsonBean getCustomPropertysJson() {
                return customPropertysJson;
            }

            public void setCustomPropertysJson(CustomPropertysJsonBean customPropertysJson) {
                this.customPropertysJson = customPropertysJson;
            }

            public int getContentFlag() {
                return contentFlag;
            }

            public void setContentFlag(int contentFlag) {
                this.contentFlag = contentFlag;
            }

            private int contentFlag;

            /**
             * With the wildcard type List<?>, code reading the returned list sees each element
             * only as Object and can add nothing but null, so the list's contents have to be fully
             * built before it is passed to the setter.
             */
            private List<?> customPropertysObj;

            public List<?> getCustomPropertysObj() {
                return customPropertysObj;
            }

            public void setCustomPropertysObj(List<?> customPropertysObj) {
                this.customPropertysObj = customPropertysObj;
            }

            /**
             * Declares no fields or methods, so every instance holds no data and instances differ
             * only by identity.
             */
            public static class CustomPropertysJsonBean implements Serializable, JsParam{
            }

            /**
             * A bound SKU entry held in a RecordsBean's skuBindRef list. Several fields repeat
             * names from RecordsBean, such as barCode, erpCode, mesureProperty, batchNum,
             * addBatchInfoList and createTime, but they are separate storage, and being static
             * this class has no link back to the record holding it, so changing one never updates
             * the other.
             */
            public static class SkuBindRefBean implements Serializable, JsParam{
                /**
                 * bindSkuId is a long while selectSkuId is a String, so matching them needs
                 * conversion, e.g. String.valueOf(42L) gives "42" to compare with selectSkuId via
                 * equals.
                 */
                private long bindSkuId;
                private String bindSpuId;
                private String bindSkuNum;
                private int bindType;
                private String createUserId;
                private String createUserName;
                private String createTime;
                private String updateUserId;
                private String updateUserName;
                private String updateTime;
                private String mtenantId;
                private int id;
                /**
                 * keepNum here is an int, unlike the String KeepNum in RecordsBean, so copying
                 * between the two requires parsing or formatting.
                 */
                private int keepNum;
                /**
                 * spuBean and detailBeans take element types from SpuDetailBean and
                 * SingleValidityPeriodResponse; for Java serialization of this bean to succeed,
                 * each non-null element in those lists, and in childInfo and addBatchInfoList,
                 * must itself be serializable, which those element classes decide.
                 */
                private List<SpuDetailBean.ResultBean.SkuListBean> spuBean;
                private String selectSkuId;
                private String barCode;
                private int mesureProperty;
                /**
                 * childInfo uses the same QueryShopCarResponse batch type as
                 * RecordsBean.batchInfo, so one list can be set on both a record and a bind entry;
                 * since setters keep references, changes made through either then show in both.
                 */
                private List<QueryShopCarResponse.SkuListBean.ChildInfoBean.BatchInfoBean> childInfo;

                public int getMesureProperty() {
                    return mesureProperty;
                }

                public void setMesureProperty(int mesureProperty) {
                    this.mesureProperty = mesureProperty;
                }

                public String getBarCode() {
                    return barCode;
                }

                public void setBarCode(String barCode) {
                    this.barCode = barCode;
                }

                public List<QueryShopCarResponse.SkuListBean.ChildInfoBean.BatchInfoBean> getChildInfo() {
                    return childInfo;
                }

                public void setChildInfo(List<QueryShopCarResponse.SkuListBean.ChildInfoBean.BatchInfoBean> childInfo) {
                    this.childInfo = childInfo;
                }

                public int getBatchNum() {
                    return batchNum;
                }

                public void setBatchNum(int batchNum) {
                    this.batchNum = batchNum;
                }

                private int batchNum;

                private ArrayList<AddBatchInfo> addBatchInfoList;

                public ArrayList<AddBatchInfo> getAddBatchInfoList() {
                    return addBatchInfoList;
                }

                public void setAddBatchInfoList(ArrayList<AddBatchInfo> addBatchInfoList) {
                    this.addBatchInfoList = addBatchInfoList;
                }

                public List<SpuDetailBean.ResultBean.SkuListBean> getSpuBean() {
                    return spuBean;
                }

                public void setSpuBean(List<SpuDetailBean.ResultBean.SkuListBean> spuBean) {
                    this.spuBean = spuBean;
                }
                /**
                 * Typed as ArrayList, so only ArrayList instances are accepted, and the getter
                 * returns the stored list itself rather than a copy.
                 */
                private ArrayList<SingleValidityPeriodResponse.ResultBean.DetailBean> detailBeans;

                public ArrayList<SingleValidityPeriodResponse.ResultBean.DetailBean> getDetailBeans() {
                    return detailBeans;
                }

                public void setDetailBeans(ArrayList<SingleValidityPeriodResponse.ResultBean.DetailBean> detailBeans) {
                    this.detailBeans = detailBeans;
                }

                /**
                 * rawSkuId is an int, narrower than the long bindSkuId and RecordsBean.skuId, so
                 * any id above 2147483647 cannot be stored here without wrapping to a negative
                 * number.
                 */
                private int rawSkuId;

                public int getRawSkuId() {
                    return rawSkuId;
                }

                public void setRawSkuId(int rawSkuId) {
                    this.rawSkuId = rawSkuId;
                }

                private String rawSkuName;

                public String getRawSkuName() {
                    return rawSkuName;
                }

                public void setRawSkuName(String rawSkuName) {
                    this.rawSkuName = rawSkuName;
                }

                private String rawSpuId;

                public String getRawSpuId() {
                    return rawSpuId;
                }

                public void setRawSpuId(String rawSpuId) {
                    this.rawSpuId = rawSpuId;
                }

                /**
                 * shardKey is stored and returned exactly as given; this class never derives it
                 * from other fields.
                 */
                private String shardKey;

                public String getShardKey() {
                    return shardKey;
                }

                public void setShardKey(String shardKey) {
                    this.shardKey = shardKey;
                }

                private String erpCode;

                public String getErpCode() {
                    return erpCode;
                }

                public void setErpCode(String erpCode) {
                    this.erpCode = erpCode;
                }

                public long getBindSkuId() {
                    return bindSkuId;
                }

                public void setBindSkuId(long bindSkuId) {
                    this.bindSkuId = bindSkuId;
                }

                public String getBindSpuId() {
                    return bindSpuId;
                }

                public void setBindSpuId(String bindSpuId) {
                    this.bindSpuId = bindSpuId;
                }

                public String getBindSkuNum() {
                    return bindSkuNum;
                }

                public void setBindSkuNum(String bindSkuNum) {
                    this.bindSkuNum = bindSkuNum;
                }

                public int getBindType() {
                    return bindType;
                }

                public void setBindType(int bindType) {
                    this.bindType = bindType;
                }

                public String getCreateUserId() {
                    return createUserId;
                }

                public void setCreateUserId(String createUserId) {
                    this.createUserId = createUserId;
                }

                public String getCreateUserName() {
                    return createUserName;
                }

                public void setCreateUserName(String createUserName) {
                    this.createUserName = createUserName;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public String getUpdateUserId() {
                    return updateUserId;
                }

                public void setUpdateUserId(String updateUserId) {
                    this.updateUserId = updateUserId;
                }

                public String getUpdateUserName() {
                    return updateUserName;
                }

                public void setUpdateUserName(String updateUserName) {
                    this.updateUserName = updateUserName;
                }

                public String getUpdateTime() {
                    return updateTime;
                }

                public void setUpdateTime(String updateTime) {
                    this.updateTime = updateTime;
                }

                public String getMtenantId() {
                    return mtenantId;
                }

                public void setMtenantId(String mtenantId) {
                    this.mtenantId = mtenantId;
                }

                /**
                 * id is an int defaulting to 0, so a bind entry whose id was never set cannot be
                 * told apart from one whose id really is 0.
                 */
                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getKeepNum() {
                    return keepNum;
                }

                public void setKeepNum(int keepNum) {
                    this.keepNum = keepNum;
                }

                public String getSelectSkuId() {
                    return selectSkuId;
                }

                public void setSelectSkuId(String selectSkuId) {
                    this.selectSkuId = selectSkuId;
                }

                /**
                 * Batch detail nested in SkuBindRefBean; it is a separate type from the
                 * QueryShopCarResponse BatchInfoBean held in the batchInfo and childInfo lists, so
                 * its instances cannot go into those lists. Here batchNum is a String while the
                 * enclosing classes keep batchNum as an int.
                 */
                public static class BatchInfoBean implements Serializable,JsParam{

                    private String batchNum;
                    /**
                     * Num and BatchNo begin with capitals while their accessors are getNum and
                     * getBatchNo, so accessor-based property names come out as num and batchNo,
                     * which differ from the field names field-based reflection reports.
                     */
                    private int Num;
                    private String BatchNo;
                    /**
                     * productDate and expirateDate are kept as Strings; nothing here parses them,
                     * checks their format, or checks that the expiry falls after the production
                     * date.
                     */
                    private String productDate;
                    private String expirateDate;

                    public String getExpirateDate() {
                        return expirateDate;
                    }

                    public void setExpirateDate(String expirateDate) {
                        this.expirateDate = expirateDate;
                    }

                    public String getBatchNum() {
                        return batchNum;
                    }

                    public void setBatchNum(String batchNum) {
                        this.batchNum = batchNum;
                    }

                    public int getNum() {
                        return Num;
                    }

                    /**
                     * The parameter has exactly the field's name Num, so this.Num is required;
                     * without it the assignment would only overwrite the parameter and the field
                     * would keep its old value.
                     */
                    public void setNum(int Num) {
                        this.Num = Num;
                    }

                    public String getBatchNo() {
                        return BatchNo;
                    }

                    public void setBatchNo(String BatchNo) {
                        this.BatchNo = BatchNo;
                    }

                    public String getProductDate() {
                        return productDate;
                    }

                    public void setProductDate(String productDate) {
                        this.productDate = productDate;
                    }
                }
            }
        }
    }
}
