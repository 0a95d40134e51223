/*
 * Represents one tool entry with text, link, image, flags and resource ids, and can be passed as a
 * Parcelable. Identity is the resourceId alone: equals and hashCode treat two entries with the
 * same id as the same tool, whatever their text or selection. The parcel methods write and read
 * the fields in one fixed order. clone copies the object field by field through Object.clone.
 * getImageUrl exposes the image string to ImageUrlProvider callers.
 */
package com.quarinex.cms4.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import graphics.sticker.ImageUrlProvider;
import params.JsParam;

public class LSB2BToolsBaseModel implements JsParam, ImageUrlProvider,Cloneable,Parcelable {

    /**
     * Required by the Parcelable contract. createFromParcel delegates to the Parcel constructor,
     * and newArray makes an array of nulls of the requested size.
     */
    public static final Creator<LSB2BToolsBaseModel> CREATOR = new Creator<LSB2BToolsBaseModel>() {
        @Override
        public LSB2BToolsBaseModel createFromParcel(Parcel parcel) {
            return new LSB2BToolsBaseModel(parcel);
        }

        @Override
        public LSB2BToolsBaseModel[] newArray(int i) {
            return new LSB2BToolsBaseModel[i];
        }
    };


    private String text;

    private String link;

    private String image;



    private String isnewicon;

    private boolean systemmenu;

    private String limitId;

    /**
     * 本地缓存的 drawable id
     */
    private int localImageRes;

    /**
     * 是否是伪造数据
     */
    private boolean invented;


    private String privilegeType;

    private String templateId;

    private String resourceId;

    private String parentResourceId;

    private int selected; // 0 未选中，1 选中


    public LSB2BToolsBaseModel() {
    }

    /**
     * Flips between 1 and 0. Any value other than 1, such as 2, becomes 1.
     */
    public void changeSelectedState(){
        selected = selected ==1 ? 0 : 1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LSB2BToolsBaseModel that = (LSB2BToolsBaseModel) o;
        // Only resourceId is compared. Two entries whose resourceId is null are also equal.
        return Objects.equals(resourceId, that.resourceId);
    }

    @Override
    public int hashCode() {
        // Built from resourceId alone to stay consistent with equals. All entries with a null id
        // share one hash.
        return Objects.hash(resourceId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor exactly. templateId
        // is not written, so it comes back null.
        dest.writeString(this.text);
        dest.writeString(this.link);
        dest.writeString(this.image);
        dest.writeString(this.isnewicon);
        dest.writeString(this.limitId);
        dest.writeInt(this.localImageRes);
        // Booleans go out as one byte, 1 or 0, and the constructor reads any nonzero byte as true.
        dest.writeByte(this.invented ? (byte) 1 : (byte) 0);
        dest.writeString(this.resourceId);
        dest.writeInt(this.selected);
        dest.writeString(this.privilegeType);
        dest.writeByte(this.systemmenu ? (byte) 1 : (byte) 0);
        dest.writeString(this.parentResourceId);
    }

    /**
     * Each read consumes the next value in the stream. A type mismatch with writeToParcel, such as
     * readInt where a string was written, misaligns every later field.
     */
    public LSB2BToolsBaseModel(Parcel in) {
        this.text = in.readString();
        this.link = in.readString();
        this.image = in.readString();
        this.isnewicon = in.readString();
        this.limitId = in.readString();
        this.localImageRes = in.readInt();
        this.invented = in.readByte() != 0;
        this.resourceId = in.readString();
        this.selected = in.readInt();
        this.privilegeType = in.readString();
        this.systemmenu = in.readByte() != 0;
        this.parentResourceId = in.readString();
    }

    @Override
    public LSB2BToolsBaseModel clone() throws CloneNotSupportedException {
        // Cloneable is implemented, so Object.clone does not throw here. The fields are strings,
        // ints and booleans, so the copy shares only immutable strings with the original.
        return (LSB2BToolsBaseModel) super.clone();
    }

    public String getImage() {
        return image;
    }

    public String getIsnewicon() {
        return isnewicon;
    }

    public String getLimitId() {
        return limitId;
    }


    public String getLink() {
        return link;
    }

    public String getParentResourceId() {
        return parentResourceId;
    }

    public String getPrivilegeType() {
        return privilegeType;
    }

    public String getResourceId() {
        return resourceId;
    }

    public int getSelected() {
        return selected;
    }

    public boolean isSelected() {
        // True only when selected is exactly 1.
        return selected==1;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getText() {
        return text;
    }

    public boolean isInvented() {
        return invented;
    }

    public int getLocalImageRes() {
        return localImageRes;
    }

    public boolean isSystemmenu() {
        return systemmenu;
    }

    public void setSystemmenu(boolean systemmenu) {
        this.systemmenu = systemmenu;
    }

    public void setLocalImageRes(int localImageRes) {
        this.localImageRes = localImageRes;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setInventedItem(boolean invented) {
        this.invented = invented;
    }

    public void setIsnewicon(String isnewicon) {
        this.isnewicon = isnewicon;
    }

    public void setLimitId(String limitId) {
        this.limitId = limitId;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setParentResourceId(String parentResourceId) {
        this.parentResourceId = parentResourceId;
    }

    public void setPrivilegeType(String privilegeType) {
        this.privilegeType = privilegeType;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setText(String text) {
        this.text = text;
    }



    @Override
    public String getImageUrl() {
        // Returns the same image string as getImage.
        return image;
    }
}
