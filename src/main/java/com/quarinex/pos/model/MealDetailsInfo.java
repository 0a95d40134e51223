/*
 * Describes one returnable line of an order plus the return being prepared for it. It holds
 * identifiers, creator and sales details, int prices and counts, a select flag and a chosen return
 * count. Two methods compute rather than store: getReturnPrice multiplies returnNum by
 * returnablePrice, and getPkgTypeName turns the int pkgType into a fixed label. MealOrderInfo and
 * MealReturnResponse each keep a list of these in their returnableList.
 */
package com.quarinex.pos.model;

import java.io.Serializable;

import params.JsParam;

/**
 * No serialVersionUID is declared, so changing the field set alters the derived one and breaks
 * reading instances serialized before the change.
 */
public class MealDetailsInfo implements JsParam, Serializable {


    private String id;
    private String orderCode;
    private String orderLineNum;
    private String pkgName;
    private String pkgCode;
    private int buyType;
    private String pkgDesc;
    private int stkType;
    private String stkId;
    private String createPin;
    private String createPinName;
    private String createTime;
    /**
     * Prices here are ints, so all arithmetic on them is integer arithmetic with no fractional
     * part.
     */
    private int rechargePrice;
    private int realPrice;
    /**
     * pkgType defaults to 0, so a line whose type was never set reports the code-0 label from
     * getPkgTypeName, not the empty string.
     */
    private int pkgType;
    private int oriRechargePrice;
    private String virtualOrderNo;

    public String getVirtualOrderNo() {
        return virtualOrderNo;
    }

    public void setVirtualOrderNo(String virtualOrderNo) {
        this.virtualOrderNo = virtualOrderNo;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Defaults to false, so a new line starts unselected until setSelect is called.
     */
    private boolean select;

    //退货商品数量
    private int returnNum = 1;

    /**
     * This is the value getReturnPrice multiplies by returnNum. maxReturnablePrice is stored
     * separately and is not read by that calculation.
     */
    private int returnablePrice;

    private int maxReturnablePrice;

    private String salesPin;
    private String salesPinName;

    /**
     * returnableNum is stored independently of returnNum. Nothing in this class caps returnNum at
     * returnableNum.
     */
    private int returnableNum;

    private String source;
    private String skuPic;
    private String serviceId;

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }


    public void setId(String id) {

        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getPkgCode() {
        return pkgCode;
    }

    public void setPkgCode(String pkgCode) {
        this.pkgCode = pkgCode;
    }

    public int getBuyType() {
        return buyType;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    public String getPkgDesc() {
        return pkgDesc;
    }

    public void setPkgDesc(String pkgDesc) {
        this.pkgDesc = pkgDesc;
    }

    public int getStkType() {
        return stkType;
    }

    public void setStkType(int stkType) {
        this.stkType = stkType;
    }

    public String getStkId() {
        return stkId;
    }

    public void setStkId(String stkId) {
        this.stkId = stkId;
    }

    public String getCreatePin() {
        return createPin;
    }

    public void setCreatePin(String createPin) {
        this.createPin = createPin;
    }

    public String getCreatePinName() {
        return createPinName;
    }

    public void setCreatePinName(String createPinName) {
        this.createPinName = createPinName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Starts at 1 from the field initializer, so an untouched line reports one unit to return.
     */
    public int getReturnNum() {
        return returnNum;
    }

    /**
     * Computed on every call, never stored. With returnNum 3 and returnablePrice 250 it returns
     * 750, and with the default returnNum of 1 it equals returnablePrice. It reads through the
     * getters, so a subclass overriding them changes the result. The int product wraps silently
     * past Integer.MAX_VALUE; for example, 2 × 1,500,000,000 yields a negative number.
     */
    public int getReturnPrice() {
        return getReturnNum() * getReturnablePrice();
    }

    /**
     * Accepts any int, including zero or negative, and that value flows straight into
     * getReturnPrice. A count of 0 gives a return price of 0.
     */
    public void setReturnNum(int returnNum) {
        this.returnNum = returnNum;
    }

    public int getReturnablePrice() {
        return returnablePrice;
    }


    public void setReturnablePrice(int returnablePrice) {
        this.returnablePrice = returnablePrice;
    }

    public String getSalesPin() {
        return salesPin;
    }

    public void setSalesPin(String salesPin) {
        this.salesPin = salesPin;
    }

    public String getSalesPinName() {
        return salesPinName;
    }

    public void setSalesPinName(String salesPinName) {
        this.salesPinName = salesPinName;
    }

    public String getSkuPic() {
        return skuPic;
    }

    public void setSkuPic(String skuPic) {
        this.skuPic = skuPic;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getReturnableNum() {
        return returnableNum;
    }

    public void setReturnableNum(int returnableNum) {
        this.returnableNum = returnableNum;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }


    public int getRechargePrice() {
        return rechargePrice;
    }

    public void setRechargePrice(int rechargePrice) {
        this.rechargePrice = rechargePrice;
    }

    public int getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(int realPrice) {
        this.realPrice = realPrice;
    }

    public int getPkgType() {
        return pkgType;
    }

    public void setPkgType(int pkgType) {
        this.pkgType = pkgType;
    }

    public int getOriRechargePrice() {
        return oriRechargePrice;
    }

    public void setOriRechargePrice(int oriRechargePrice) {
        this.oriRechargePrice = oriRechargePrice;
    }

    /**
     * Only stored and returned here; no method in this class compares returnablePrice or
     * getReturnPrice against it.
     */
    public int getMaxReturnablePrice() {
        return maxReturnablePrice;
    }

    public void setMaxReturnablePrice(int maxReturnablePrice) {
        this.maxReturnablePrice = maxReturnablePrice;
    }

    public String getOrderLineNum() {
        return orderLineNum;
    }

    public void setOrderLineNum(String orderLineNum) {
        this.orderLineNum = orderLineNum;
    }

    /**
     * Checks pkgType against 0 through 8 in order and returns the matching fixed label. For
     * example, pkgType 3 returns the fourth label. Any other code, such as 9 or -1, returns an
     * empty string, never null.
     */
    public String getPkgTypeName() {
        if (pkgType == 0) return "服务项目";
        else if (pkgType == 1) return "服务充值卡";
        else if (pkgType == 2) return "服务限次卡";
        else if (pkgType == 3) return "券套餐";
        else if (pkgType == 4) return "服务不限次卡";
        else if (pkgType == 5) return "通用充值卡";
        else if (pkgType == 6) return "品类充值卡";
        else if (pkgType == 7) return "品牌充值卡";
        else if (pkgType == 8) return "商品充值卡";
        else return "";
    }
}
