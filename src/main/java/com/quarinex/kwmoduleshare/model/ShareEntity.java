/*
 * Carries one share request as a mutable bean: text, links, icon URLs, raw image and icon bytes, a
 * mini type and other settings. Fields marked @Expose are the ones a Gson built to require that
 * annotation writes and reads; extras has no mark, so such a Gson leaves it out. Two getters
 * return defaults instead of nulls, and clone gives a copy whose extras bundle and image bytes are
 * separate from the original's.
 */
package com.quarinex.kwmoduleshare.model;

import android.os.Bundle;

import com.google.gson.annotations.Expose;

import params.JsParam;

public class ShareEntity implements JsParam,Cloneable{

    @Expose
    private String bigIcon;
    @Expose
    private String content;
    @Expose
    private String defaultContent;
    @Expose
    private String defaultTitle;
    @Expose
    private String icon;
    @Expose
    private String link;
    @Expose
    private String linkId;
    @Expose
    private String linkType;
    @Expose
    private String path;
    /**
     * A primitive, so it reads 0 until setMiniType is called.
     */
    @Expose
    private int miniType;
    @Expose
    private String title;
    @Expose
    private String label;
    @Expose
    private String subText;
    @Expose
    private String scene;
    @Expose
    private String token;
    /**
     * Boxed so it can stay unset; getNoCoverUserName reads null back as false.
     */
    @Expose
    private Boolean isNoCoverUserName;
    @Expose
    private String secondType;
    @Expose
    private String page;

    @Expose
    private String originalLink;
    @Expose
    private String promotion;
    /**
     * Byte arrays are held by reference: the setter stores and the getter returns the same array,
     * so a caller who edits it changes this entity.
     */
    @Expose
    private byte[] imageBytes;
    @Expose
    private String userName;
    @Expose
    private byte[] iconBytes;

    private Bundle extras;

    public String getBigIcon() {
        return bigIcon;
    }

    public String getContent() {
        return content;
    }

    public String getDefaultContent() {
        return defaultContent;
    }

    public String getDefaultTitle() {
        return defaultTitle;
    }

    /**
     * With no bundle set, each call returns a fresh empty Bundle without storing it, so entries
     * put into that result are lost; to add extras, build a Bundle and pass it to setExtras.
     */
    public Bundle getExtras() {
        if (extras==null)
            return new Bundle();
        return extras;
    }

    public String getIcon() {
        return icon;
    }

    public String getLink() {
        return link;
    }

    public String getLinkId() {
        return linkId;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getPath() {
        return path;
    }

    public String getLabel() {
        return label;
    }

    public String getTitle() {
        return title;
    }

    public String getScene() {
        return scene;
    }

    public String getSubText() {
        return subText;
    }

    public String getToken() {
        return token;
    }

    /**
     * Maps an unset (null) flag to false, so setNoCoverUserName(null) reads back as false and
     * callers get no null here.
     */
    public Boolean getNoCoverUserName() {
        return isNoCoverUserName==null?false:isNoCoverUserName;
    }

    public int getMiniType() {
        return miniType;
    }

    public String getSecondType() {
        return secondType;
    }

    public String getPage() {
        return page;
    }

    public String getOriginalLink() {
        return originalLink;
    }

    public byte[] getImageBytes() {
        return imageBytes;
    }

    public String getPromotion() {
        return promotion;
    }

    public String getUserName() {
        return userName;
    }

    public byte[] getIconBytes() {
        return iconBytes;
    }

    public void setNoCoverUserName(Boolean noCoverUserName) {
        isNoCoverUserName = noCoverUserName;
    }

    public void setSubText(String subText) {
        this.subText = subText;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setBigIcon(String bigIcon) {
        this.bigIcon = bigIcon;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDefaultContent(String defaultContent) {
        this.defaultContent = defaultContent;
    }

    public void setDefaultTitle(String defaultTitle) {
        this.defaultTitle = defaultTitle;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setMiniType(int miniType) {
        this.miniType = miniType;
    }

    public void setSecondType(String secondType) {
        this.secondType = secondType;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setOriginalLink(String originalLink) {
        this.originalLink = originalLink;
    }

    public void setImageBytes(byte[] imageBytes) {
        this.imageBytes = imageBytes;
    }

    public void setPromotion(String promotion) {
        this.promotion = promotion;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setIconBytes(byte[] iconBytes) {
        this.iconBytes = iconBytes;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * super.clone copies every field by reference; the copy then gets its own Bundle holding the
     * same entries and its own imageBytes array, so writing into those on one object leaves the
     * other alone. All other fields, iconBytes included, still point at the same objects as the
     * original.
     */
    @Override
    public ShareEntity clone() throws CloneNotSupportedException {
        ShareEntity copy = (ShareEntity) super.clone();
        if (copy.extras!=null){
            copy.extras = (Bundle) copy.extras.clone();
        }
        if (copy.imageBytes!=null){
            copy.imageBytes = copy.imageBytes.clone();
        }
        return copy;
    }
}
