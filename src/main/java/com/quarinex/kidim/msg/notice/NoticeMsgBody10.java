/*
 * Order notice body made of string fields with getters and setters. Getters for display fields
 * turn null or empty into "", and the count into "0", so views can bind them directly. Getters for
 * ids, title, type and links return the stored value as is, which may be null. getShowContent
 * shows the tip. Setters store values unchanged; all normalizing happens on read.
 */
package com.quarinex.kidim.msg.notice;

import android.text.TextUtils;

public class NoticeMsgBody10 extends NoticeMsgBody {

    public String msgTitle;//消息标题
    public String orderTime;//下单时间
    /**
     * Kept as a string; no values are checked here.
     */
    public String orderType;
    public String totalCount;//商品总数
    public String totalMoney;//订单金额
    public String receiveName;//收货人姓名
    public String receivePhone;//收货人电话
    public String receiveAddress;// 收货人地址
    public String dealCode;//订单号
    /**
     * Set and read only through its own accessors; nothing in this class relates it to dealCode.
     */
    public String bdealCode;

    public String productName;//商品标题
    public String productSkuid;//商品skuId
    public String productUrl;
    /**
     * Shown as this notice's summary through getShowContent.
     */
    public String tip;
    public String receiveTip;
    public String jumpUrl;//跳转链接

    public String getOrderTime() {
        // TextUtils.isEmpty is true for both null and "", so an unset or blank time both read back
        // as "".
        return TextUtils.isEmpty(orderTime) ? "" : orderTime;
    }

    public String getProductName() {
        return TextUtils.isEmpty(productName) ? "" : productName;
    }

    public String getReceiveAddress() {
        return TextUtils.isEmpty(receiveAddress) ? "" : receiveAddress;
    }

    public String getReceiveName() {
        return TextUtils.isEmpty(receiveName) ? "" : receiveName;
    }

    public String getReceivePhone() {
        return TextUtils.isEmpty(receivePhone) ? "" : receivePhone;
    }

    public String getReceiveTip() {
        return TextUtils.isEmpty(receiveTip) ? "" : receiveTip;
    }

    public String getTip() {
        return TextUtils.isEmpty(tip) ? "" : tip;
    }

    public String getTotalCount() {
        // Falls back to "0" rather than "", so an unset count reads as "0" items.
        return TextUtils.isEmpty(totalCount) ? "0" : totalCount;
    }

    public String getTotalMoney() {
        return TextUtils.isEmpty(totalMoney) ? "" : totalMoney;
    }

    /**
     * Unlike the display getters above, this and the getters below return null when the field is
     * unset.
     */
    public String getBdealCode() {
        return bdealCode;
    }

    public String getDealCode() {
        return dealCode;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getProductSkuid() {
        return productSkuid;
    }

    public String getProductUrl() {
        return productUrl;
    }

    @Override
    public String getShowContent() {
        // Returns "" for null and the tip otherwise, the same result getTip gives for every input.
        return tip == null ? "" : tip;
    }

    /**
     * No trimming or checks are done on write; an empty string is stored and only turned into ""
     * or "0" by the display getters.
     */
    public void setBdealCode(String bdealCode) {
        this.bdealCode = bdealCode;
    }

    public void setDealCode(String dealCode) {
        this.dealCode = dealCode;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductSkuid(String productSkuid) {
        this.productSkuid = productSkuid;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public void setReceivePhone(String receivePhone) {
        this.receivePhone = receivePhone;
    }

    public void setReceiveTip(String receiveTip) {
        this.receiveTip = receiveTip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }


}
