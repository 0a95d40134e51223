/*
 * Holds one bottom tab bar entry: its text, colours, link, icon URLs and drawables, all filled in
 * through setters, and implements JsParam. The colour getters supply a default or a leading '#'
 * and store the result back, so the first read changes the field. Two comparisons exist. equals
 * checks the displayed content and requires each compared field on this side to be non-empty.
 * equalsTabs checks only the normalized link and the tab codes.
 */
package com.quarinex.basic.view.tabbar;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import params.JsParam;

public class BottomBarModel implements JsParam {

    private String contentText;
    private String selectedColor;
    private String textColor;
    private String link;
    /**
     * The icon URLs take part in equals, but none of the Drawable fields below are compared by
     * either method.
     */
    private String selectedDrawableUrl;
    private String normalDrawableUrl;
    private Drawable normalDefaultDrawable;
    private Drawable selectedDefaultDrawable;
    private Drawable normalDrawable;
    private Drawable selectedDrawable;
    private String routerKey;
    private String param;
    /**
     * getTabInfo returns this only when appTabCodes is null or empty.
     */
    private String tabInfo;
    private String appTabCodes;

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof BottomBarModel)) {
            return false;
        }
        BottomBarModel model = (BottomBarModel) obj;
        // The link is compared raw, through getOriginLink, without removing the cmd= prefix. Both
        // colours go through the normalizing getters, so "ff0000" on one model matches "#ff0000"
        // on the other, and both models' colour fields are rewritten along the way.
        return !TextUtils.isEmpty(link) && link.equals(model.getOriginLink()) &&
                !TextUtils.isEmpty(contentText) && contentText.equals(model.getContentText()) &&
                !TextUtils.isEmpty(normalDrawableUrl) && normalDrawableUrl.equals(model.getNormalDrawableUrl()) &&
                !TextUtils.isEmpty(selectedDrawableUrl) && selectedDrawableUrl.equals(model.getSelectedDrawableUrl()) &&
                !TextUtils.isEmpty(textColor) && getTextColor().equals(model.getTextColor()) &&
                !TextUtils.isEmpty(selectedColor) && getSelectedColor().equals(model.getSelectedColor());
    }

    /**
     * Unlike equals, this compares the link after getLink strips cmd=. It uses TextUtils.equals
     * for the tab fields, so two nulls count as equal. Because getTabInfo prefers appTabCodes, the
     * tabInfo field itself is not compared when both models have codes.
     */
    public boolean equalsTabs(Object obj) {
        if (!(obj instanceof BottomBarModel)) {
            return false;
        }
        BottomBarModel model = (BottomBarModel) obj;
        return !TextUtils.isEmpty(getLink()) && getLink().equals(model.getLink())
                && TextUtils.equals(getTabInfo(), model.getTabInfo())
                && TextUtils.equals(getAppTabCodes(), model.getAppTabCodes());
    }

    public String getLink() {
        if (!TextUtils.isEmpty(link)) {
            String temLink = link;
            // replace removes every occurrence of cmd=, not only the leading one; for example,
            // "cmd=home" gives "home".
            if (temLink.startsWith("cmd=")) {
                temLink = temLink.replace("cmd=", "");
            }
            return temLink;
        }
        // A null or empty link is returned unchanged.
        return link;
    }

    public String getSelectedColor() {
        // A null or empty value falls back to #333333 and is stored, so later reads and equals see
        // the default.
        if (TextUtils.isEmpty(selectedColor)) {
            selectedColor = "#333333";
        } else if (!selectedColor.startsWith("#")) {
            // Adds the missing '#', so "ff6600" becomes "#ff6600", and the field keeps the
            // prefixed value.
            selectedColor = "#" + selectedColor;
        }
        return selectedColor;
    }

    public String getTabInfo() {
        // A non-empty appTabCodes takes priority over tabInfo.
        if (!TextUtils.isEmpty(appTabCodes)) {
            return appTabCodes;
        }
        return tabInfo;
    }

    public String getTextColor() {
        // Uses the same normalization as getSelectedColor, with #999999 as the default.
        if (TextUtils.isEmpty(textColor)) {
            textColor = "#999999";
        } else if (!textColor.startsWith("#")) {
            textColor = "#" + textColor;
        }
        return textColor;
    }

    public String getAppTabCodes() {
        return appTabCodes;
    }

    public void setAppTabCodes(String appTabCodes) {
        this.appTabCodes = appTabCodes;
    }

    public String getContentText() {
        return contentText;
    }

    public Drawable getNormalDefaultDrawable() {
        return normalDefaultDrawable;
    }

    public Drawable getNormalDrawable() {
        return normalDrawable;
    }

    public String getNormalDrawableUrl() {
        return normalDrawableUrl;
    }

    /**
     * Returns the raw link, including any cmd= prefix; equals uses this value.
     */
    public String getOriginLink() {
        return link;
    }

    public String getParam() {
        return param;
    }

    public String getRouterKey() {
        return routerKey;
    }

    public Drawable getSelectedDefaultDrawable() {
        return selectedDefaultDrawable;
    }

    public Drawable getSelectedDrawable() {
        return selectedDrawable;
    }

    public String getSelectedDrawableUrl() {
        return selectedDrawableUrl;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setNormalDefaultDrawable(Drawable normalDefaultDrawable) {
        this.normalDefaultDrawable = normalDefaultDrawable;
    }

    public void setNormalDrawable(Drawable normalDrawable) {
        this.normalDrawable = normalDrawable;
    }

    public void setNormalDrawableUrl(String normalDrawableUrl) {
        this.normalDrawableUrl = normalDrawableUrl;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setRouterKey(String routerKey) {
        this.routerKey = routerKey;
    }

    public void setSelectedColor(String selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setSelectedDefaultDrawable(Drawable selectedDefaultDrawable) {
        this.selectedDefaultDrawable = selectedDefaultDrawable;
    }

    public void setSelectedDrawable(Drawable selectedDrawable) {
        this.selectedDrawable = selectedDrawable;
    }

    public void setSelectedDrawableUrl(String selectedDrawableUrl) {
        this.selectedDrawableUrl = selectedDrawableUrl;
    }

    public void setTabInfo(String tabInfo) {
        this.tabInfo = tabInfo;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }
}
