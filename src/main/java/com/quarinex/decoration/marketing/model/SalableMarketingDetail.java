/*
 * Holds the detail of one salable marketing package as plain mutable fields, plus nested beans for
 * store ranges, store codes, an item table and gift data. Almost every member only stores or
 * returns a field. The two picture accessors are the exception: setSkuPic keeps one raw
 * comma-separated string, getSkuPicList splits it into a fresh list on each call, and getSkuPic
 * returns the first entry of that list. No method reads another field, checks a value or keeps two
 * fields in step.
 */
package com.quarinex.decoration.marketing.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import params.JsParam;
import util.CollectionUtils;

/**
 * No field has an initializer, so every String and List starts as null and every int as 0 until a
 * setter assigns it. Callers must null-check any list or bean they get back.
 */
public class SalableMarketingDetail implements JsParam {

    /**
     * Element type of useStoreRangeList: a store code and name, a range string and an item name,
     * each stored and returned unchanged.
     */
    public static class UseStoreRangeListBean implements JsParam {
        private String useStoreCode;
        private String useStoreName;
        private String useStoreRange;
        private String itemName;

        public String getItemName() {
            return itemName;
        }

        public String getUseStoreCode() {
            return useStoreCode;
        }

        public String getUseStoreName() {
            return useStoreName;
        }

        public String getUseStoreRange() {
            return useStoreRange;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public void setUseStoreCode(String useStoreCode) {
            this.useStoreCode = useStoreCode;
        }

        public void setUseStoreName(String useStoreName) {
            this.useStoreName = useStoreName;
        }

        public void setUseStoreRange(String useStoreRange) {
            this.useStoreRange = useStoreRange;
        }
    }

    /**
     * Store code and name pair with the same two field names as UseStoreRangeListBean, but without
     * the range and item name.
     */
    public static class UseStoreListBean2 implements JsParam {
        private String useStoreCode;
        private String useStoreName;

        public String getUseStoreCode() {
            return useStoreCode;
        }

        public String getUseStoreName() {
            return useStoreName;
        }

        public void setUseStoreCode(String useStoreCode) {
            this.useStoreCode = useStoreCode;
        }

        public void setUseStoreName(String useStoreName) {
            this.useStoreName = useStoreName;
        }
    }

    /**
     * Table-shaped data: thead is one list of header strings and tbody is a list of rows, each row
     * a list of strings. Nothing here checks that a row has as many cells as the header.
     */
    public static class ItemListBeanX implements JsParam {
        private List<String> thead;
        private List<List<String>> tbody;

        public List<List<String>> getTbody() {
            return tbody;
        }

        public List<String> getThead() {
            return thead;
        }

        public void setTbody(List<List<String>> tbody) {
            this.tbody = tbody;
        }

        public void setThead(List<String> thead) {
            this.thead = thead;
        }
    }

    /**
     * Element type of storeLimitList, a code and name pair. Its field names differ from the
     * useStore* names in the other store beans.
     */
    public static class StoreListBean implements JsParam {
        private String storeCode;
        private String storeName;

        public String getStoreCode() {
            return storeCode;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreCode(String storeCode) {
            this.storeCode = storeCode;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }
    }

    /**
     * Gift data kept apart from the outer class: its giveGrow, giveSocre and couponList are
     * separate fields from the outer fields of the same names, and setting one never changes the
     * other.
     */
    public static class GiveDataBean implements JsParam {
        private ItemListBean itemList;
        /**
         * Typed as List<?>, so readers must check and cast each element themselves.
         */
        private List<?> couponList;
        private int giveGrow;
        private int giveSocre;

        public static class ItemListBean implements JsParam {
        }

        public List<?> getCouponList() {
            return couponList;
        }

        public int getGiveGrow() {
            return giveGrow;
        }

        public int getGiveSocre() {
            return giveSocre;
        }

        public ItemListBean getItemList() {
            return itemList;
        }

        public void setCouponList(List<?> couponList) {
            this.couponList = couponList;
        }

        public void setGiveGrow(int giveGrow) {
            this.giveGrow = giveGrow;
        }

        public void setGiveSocre(int giveSocre) {
            this.giveSocre = giveSocre;
        }

        public void setItemList(ItemListBean itemList) {
            this.itemList = itemList;
        }
    }

    private String stkCode;// 库帐码
    private String stkId;
    private String stkName;
    private String stkDesc;
    private int stkType;
    private String skuPic; //商品图
    private String memPrice;//会员价
    private String retailPrice;//零售价
    private String skuDetail;//商品详情
    private String useTimeText;//使用时间描述
    /**
     * Display names for the include and exclude rules. Each has a code counterpart declared below;
     * a name and its code are set separately and never checked against each other.
     */
    private String includeBrandName;
    private String includeCategoryName;
    private String includeErpCodeName;
    private String excludeBrandName;
    private String excludeCategoryName;
    private String excludeErpCodeName;
    /**
     * Raw code strings for the exclude rules, returned exactly as set; no parsing or splitting is
     * done here.
     */
    private String excludeBrand;
    private String excludeCategory;
    private String excludeErpCode;
    private String includeBrand;//限制使用品牌code
    private String includeCategory;
    private String includeErpCode;
    private int pkgType;// 营销类型
    private int state;// 状态
    private int expireType;// 有效期类型
    private int saleStore;
    private int useStore;// 可用门店
    private int saleRangeState;//销售范围
    private int giveFlag;//赠送标识
    /**
     * Pairs with startUseTime, which is declared last. Both are plain ints, and no order between
     * start and end is enforced.
     */
    private int endUseTime;// 有效期结束时间
    private int delayTime;
    private int serviceId;
    private int giveAmount; // 赠送业绩
    private int rechargeType;
    private int projectTypeId;
    private int shareState;// 是否支持分享
    private int giveGrow;// 赠送成长值
    private int giveSocre;//赠送积分
    private int giveState;//赠送标识
    private int startUseTime;

    /**
     * This is ItemListBeanX, the header-and-rows table, not the field-less
     * GiveDataBean.ItemListBean, despite the similar names.
     */
    private ItemListBeanX itemList;
    /**
     * Like skuList and couponList below, this list has unknown element types, so callers must cast
     * each element.
     */
    private List<?> rechargeList;
    private List<StoreListBean> storeLimitList;

    private List<?> skuList;
    private List<?> couponList;
    private GiveDataBean giveData;
    private List<UseStoreRangeListBean> useStoreRangeList;
    private int totalUseNum;

    /**
     * Returns the first picture, not the raw field. For skuPic "a.jpg,b.jpg" it returns "a.jpg".
     * When the parsed list is empty (null, "" or ",") it returns "" rather than null.
     */
    public String getSkuPic() {
        List<String> skuPicList = getSkuPicList();
        if (!CollectionUtils.isEmpty(skuPicList)) {
            return skuPicList.get(0);
        }
        return "";
    }

    /**
     * Parses the raw skuPic string on every call and returns a new ArrayList. A caller may change
     * that list without changing this object. Null or empty input returns an empty list, and a
     * value with no comma becomes a single entry. Spaces are not trimmed, so " a.jpg" stays as it
     * is.
     */
    public List<String> getSkuPicList() {
        List<String> skuPicList = new ArrayList<>();
        if (TextUtils.isEmpty(skuPic)) {
            return skuPicList;
        }
        // Without a comma, split would also give a one-element array, so both branches produce the
        // same list; the check only skips the split.
        if (skuPic.contains(",")) {
            // String.split drops trailing empty parts but keeps leading and inner ones. "a.jpg,"
            // gives ["a.jpg"], ",a.jpg" gives ["", "a.jpg"], so getSkuPic then returns "", and
            // "a,,b" gives ["a", "", "b"].
            skuPicList.addAll(Arrays.asList(skuPic.split(",")));
        } else {
            skuPicList.add(skuPic);
        }
        return skuPicList;
    }

    public List<?> getCouponList() {
        return couponList;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public int getEndUseTime() {
        return endUseTime;
    }

    public String getExcludeBrand() {
        return excludeBrand;
    }

    public String getExcludeBrandName() {
        return excludeBrandName;
    }

    public String getExcludeCategory() {
        return excludeCategory;
    }

    public String getExcludeCategoryName() {
        return excludeCategoryName;
    }

    public String getExcludeErpCode() {
        return excludeErpCode;
    }

    public String getExcludeErpCodeName() {
        return excludeErpCodeName;
    }

    public int getExpireType() {
        return expireType;
    }

    public int getGiveAmount() {
        return giveAmount;
    }

    /**
     * May be null if never set, like every other bean and list field here.
     */
    public GiveDataBean getGiveData() {
        return giveData;
    }

    public int getGiveFlag() {
        return giveFlag;
    }

    public int getGiveGrow() {
        return giveGrow;
    }

    public int getGiveSocre() {
        return giveSocre;
    }

    public int getGiveState() {
        return giveState;
    }

    public String getIncludeBrand() {
        return includeBrand;
    }

    public String getIncludeBrandName() {
        return includeBrandName;
    }

    public String getIncludeCategory() {
        return includeCategory;
    }

    public String getIncludeCategoryName() {
        return includeCategoryName;
    }

    public String getIncludeErpCode() {
        return includeErpCode;
    }

    public String getIncludeErpCodeName() {
        return includeErpCodeName;
    }

    public ItemListBeanX getItemList() {
        return itemList;
    }

    public String getMemPrice() {
        return memPrice;
    }

    public int getPkgType() {
        return pkgType;
    }

    public int getProjectTypeId() {
        return projectTypeId;
    }

    public List<?> getRechargeList() {
        return rechargeList;
    }

    public int getRechargeType() {
        return rechargeType;
    }

    public String getRetailPrice() {
        return retailPrice;
    }

    public int getSaleRangeState() {
        return saleRangeState;
    }

    public int getSaleStore() {
        return saleStore;
    }

    public int getServiceId() {
        return serviceId;
    }

    public int getShareState() {
        return shareState;
    }

    public String getSkuDetail() {
        return skuDetail;
    }

    public List<?> getSkuList() {
        return skuList;
    }

    public int getStartUseTime() {
        return startUseTime;
    }

    public int getState() {
        return state;
    }

    public String getStkCode() {
        return stkCode;
    }

    public String getStkDesc() {
        return stkDesc;
    }

    public String getStkId() {
        return stkId;
    }

    public String getStkName() {
        return stkName;
    }

    public int getStkType() {
        return stkType;
    }

    /**
     * Returns the stored list itself, so changes made through it change this object's data.
     */
    public List<StoreListBean> getStoreLimitList() {
        return storeLimitList;
    }

    public int getTotalUseNum() {
        return totalUseNum;
    }

    public int getUseStore() {
        return useStore;
    }

    public List<UseStoreRangeListBean> getUseStoreRangeList() {
        return useStoreRangeList;
    }

    public String getUseTimeText() {
        return useTimeText;
    }

    public void setCouponList(List<?> couponList) {
        this.couponList = couponList;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setEndUseTime(int endUseTime) {
        this.endUseTime = endUseTime;
    }

    public void setExcludeBrand(String excludeBrand) {
        this.excludeBrand = excludeBrand;
    }

    public void setExcludeBrandName(String excludeBrandName) {
        this.excludeBrandName = excludeBrandName;
    }

    public void setExcludeCategory(String excludeCategory) {
        this.excludeCategory = excludeCategory;
    }

    public void setExcludeCategoryName(String excludeCategoryName) {
        this.excludeCategoryName = excludeCategoryName;
    }

    public void setExcludeErpCode(String excludeErpCode) {
        this.excludeErpCode = excludeErpCode;
    }

    public void setExcludeErpCodeName(String excludeErpCodeName) {
        this.excludeErpCodeName = excludeErpCodeName;
    }

    public void setExpireType(int expireType) {
        this.expireType = expireType;
    }

    public void setGiveAmount(int giveAmount) {
        this.giveAmount = giveAmount;
    }

    public void setGiveData(GiveDataBean giveData) {
        this.giveData = giveData;
    }

    public void setGiveFlag(int giveFlag) {
        this.giveFlag = giveFlag;
    }

    public void setGiveGrow(int giveGrow) {
        this.giveGrow = giveGrow;
    }

    public void setGiveSocre(int giveSocre) {
        this.giveSocre = giveSocre;
    }

    public void setGiveState(int giveState) {
        this.giveState = giveState;
    }

    public void setIncludeBrand(String includeBrand) {
        this.includeBrand = includeBrand;
    }

    public void setIncludeBrandName(String includeBrandName) {
        this.includeBrandName = includeBrandName;
    }

    public void setIncludeCategory(String includeCategory) {
        this.includeCategory = includeCategory;
    }

    public void setIncludeCategoryName(String includeCategoryName) {
        this.includeCategoryName = includeCategoryName;
    }

    public void setIncludeErpCode(String includeErpCode) {
        this.includeErpCode = includeErpCode;
    }

    public void setIncludeErpCodeName(String includeErpCodeName) {
        this.includeErpCodeName = includeErpCodeName;
    }

    public void setItemList(ItemListBeanX itemList) {
        this.itemList = itemList;
    }

    public void setMemPrice(String memPrice) {
        this.memPrice = memPrice;
    }

    public void setPkgType(int pkgType) {
        this.pkgType = pkgType;
    }

    public void setProjectTypeId(int projectTypeId) {
        this.projectTypeId = projectTypeId;
    }

    public void setRechargeList(List<?> rechargeList) {
        this.rechargeList = rechargeList;
    }

    public void setRechargeType(int rechargeType) {
        this.rechargeType = rechargeType;
    }

    public void setRetailPrice(String retailPrice) {
        this.retailPrice = retailPrice;
    }

    public void setSaleRangeState(int saleRangeState) {
        this.saleRangeState = saleRangeState;
    }

    public void setSaleStore(int saleStore) {
        this.saleStore = saleStore;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public void setShareState(int shareState) {
        this.shareState = shareState;
    }

    public void setSkuDetail(String skuDetail) {
        this.skuDetail = skuDetail;
    }

    public void setSkuList(List<?> skuList) {
        this.skuList = skuList;
    }

    /**
     * Stores the raw comma-separated string. Because getSkuPic returns only the first entry,
     * setSkuPic(getSkuPic()) on "a.jpg,b.jpg" keeps just "a.jpg".
     */
    public void setSkuPic(String skuPic) {
        this.skuPic = skuPic;
    }

    public void setStartUseTime(int startUseTime) {
        this.startUseTime = startUseTime;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStkCode(String stkCode) {
        this.stkCode = stkCode;
    }

    public void setStkDesc(String stkDesc) {
        this.stkDesc = stkDesc;
    }

    public void setStkId(String stkId) {
        this.stkId = stkId;
    }

    public void setStkName(String stkName) {
        this.stkName = stkName;
    }

    public void setStkType(int stkType) {
        this.stkType = stkType;
    }

    public void setStoreLimitList(List<StoreListBean> storeLimitList) {
        this.storeLimitList = storeLimitList;
    }

    public void setTotalUseNum(int totalUseNum) {
        this.totalUseNum = totalUseNum;
    }

    public void setUseStore(int useStore) {
        this.useStore = useStore;
    }

    public void setUseStoreRangeList(List<UseStoreRangeListBean> useStoreRangeList) {
        this.useStoreRangeList = useStoreRangeList;
    }

    public void setUseTimeText(String useTimeText) {
        this.useTimeText = useTimeText;
    }
}
