/*
 * List item for an applicable promotion, with the same code, description, time, title and type
 * strings as BxhDisablePromotionModel plus a selected flag in place of an unavailable reason. Its
 * order value is fixed at 1.
 */
package com.quarinex.appcashier.model;

import adapter.ListItem;
import params.JsParam;

public class BxhEnablePromotionModel implements ListItem, JsParam {

    private String promotionCode;
    private String promotionDescLabel;
    private String timeLabel;
    private String titleLabel;
    private String type;
    /**
     * Starts false and changes only through setSelected; nothing here clears the flag on other
     * items.
     */
    private boolean selected;

    @Override
    public int getOrder() {
        return 1;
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

    public boolean isSelected() {
        return selected;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    public void setPromotionDescLabel(String promotionDescLabel) {
        this.promotionDescLabel = promotionDescLabel;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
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
}
