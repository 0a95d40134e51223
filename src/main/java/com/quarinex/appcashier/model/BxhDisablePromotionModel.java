/*
 * List item for a promotion that cannot be applied: its code, description, time and title labels,
 * a type string and the reason it is unavailable, all held as plain strings with no checks. Its
 * order value is fixed at 4, the same value BxhPayTitleModel returns.
 */
package com.quarinex.appcashier.model;

import adapter.ListItem;
import params.JsParam;

public class BxhDisablePromotionModel implements ListItem, JsParam {

    private String promotionCode;
    private String promotionDescLabel;
    private String timeLabel;
    private String titleLabel;
    private String type;
    /**
     * The only field not also on BxhEnablePromotionModel, which has a selected flag in its place.
     */
    private String unableReason;

    @Override
    public int getOrder() {
        return 4;
    }

    public String getPromotionCode() {
        return promotionCode;
    }

    public String getPromotionDescLabel() {
        return promotionDescLabel;
    }

    public String getTimeLabel() {
        return timeLabel;
    }

    public String getTitleLabel() {
        return titleLabel;
    }

    public String getType() {
        return type;
    }

    public String getUnableReason() {
        return unableReason;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    public void setPromotionDescLabel(String promotionDescLabel) {
        this.promotionDescLabel = promotionDescLabel;
    }

    public void setTimeLabel(String timeLabel) {
        this.timeLabel = timeLabel;
    }

    public void setTitleLabel(String titleLabel) {
        this.titleLabel = titleLabel;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnableReason(String unableReason) {
        this.unableReason = unableReason;
    }
}
