/*
 * List item whose fields overlap those of PayTypeModel, but with selected, enable and isOpen held
 * as booleans and amount as a String; getOrder always returns 3, against 2 in OrderAmountModel and
 * 8 in CashierSpaceModel. Setters store values as given and nothing here reads PayTypeModel, so an
 * int flag from a PayTypeModel must be turned into a boolean, for example through its
 * isSelected(), before it is passed in.
 */
package com.quarinex.appcashier.model;

import adapter.ListItem;
import params.JsParam;

public class NormalPayModel implements ListItem, JsParam {

    /**
     * Two icon sources are kept side by side, the int iconResource and the String icon and
     * iconUnable; nothing here chooses between them.
     */
    private int iconResource;
    private String name;
    private int payType;
    private String icon;
    private String iconUnable;
    private int balance;
    private String cardId;
    private String cardNo;
    /**
     * Set by callers only; it is not worked out from any other field here.
     */
    private boolean hasDetail;
    private String discount;
    private boolean selected;
    /**
     * A boolean set directly, not derived from a status code here.
     */
    private boolean enable;
    private String left;



    /**
     * amount is a String while balance is an int, so the two cannot be compared without parsing
     * amount first.
     */
    private String amount;
    private String addUrl;
    private String listUrl;
    /**
     * The field is named isOpen, but its accessors are isOpen() and setOpen(boolean), not
     * setIsOpen.
     */
    private boolean isOpen;

    private String buttonName;
    private String buttonUrl;
    private String adDesc;
    private String activateUrl;
    /**
     * paid, authFlag and checkBox stay raw ints, with no boolean helper here.
     */
    private int paid;
    private int authFlag;
    private int checkBox;// 账户支付级别预选框

    public int getCheckBox() {
        return checkBox;
    }

    public void setCheckBox(int checkBox) {
        this.checkBox = checkBox;
    }

    public String getActivateUrl() {
        return activateUrl;
    }

    public String getAdDesc() {
        return adDesc;
    }

    public void setActivateUrl(String activateUrl) {
        this.activateUrl = activateUrl;
    }

    public void setAdDesc(String adDesc) {
        this.adDesc = adDesc;
    }
    public int getPaid() {
        return paid;
    }

    public void setPaid(int paid) {
        this.paid = paid;
    }

    public String getAddUrl() {
        return addUrl;
    }

    public String getListUrl() {
        return listUrl;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setAddUrl(String addUrl) {
        this.addUrl = addUrl;
    }

    public void setListUrl(String listUrl) {
        this.listUrl = listUrl;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }
    public String getButtonName() {
        return buttonName;
    }

    public String getButtonUrl() {
        return buttonUrl;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public void setButtonUrl(String buttonUrl) {
        this.buttonUrl = buttonUrl;
    }

    public int getAuthFlag() {
        return authFlag;
    }

    public void setAuthFlag(int authFlag) {
        this.authFlag = authFlag;
    }

    public String getAmount() {
        return amount;
    }

    public String getDiscount() {
        return discount;
    }

    public String getLeft() {
        return left;
    }

    public int getBalance() {
        return balance;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setLeft(String left) {
        this.left = left;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public boolean isHasDetail() {
        return hasDetail;
    }

    public void setHasDetail(boolean hasDetail) {
        this.hasDetail = hasDetail;
    }

    public String getName() {
        return name;
    }

    public int getPayType() {
        return payType;
    }

    public boolean isSelected() {
        // A plain boolean field that stays false until setSelected(true) is called.
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public int getIconResource() {
        return iconResource;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconResource(int iconResource) {
        this.iconResource = iconResource;
    }

    @Override
    public int getOrder() {
        // Returns a constant, so every instance reports 3.
        return 3;
    }

    public String getIconUnable() {
        return iconUnable;
    }

    public void setIconUnable(String iconUnable) {
        this.iconUnable = iconUnable;
    }
}
