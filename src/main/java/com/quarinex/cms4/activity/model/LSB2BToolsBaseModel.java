/*
 * Holds one entry's text, link, image, ids and flags, and makes it usable as a parcel, a clone and
 * a key in collections. Identity rests on resourceId alone: equals and hashCode ignore every other
 * field, so two entries with different text but the same id are equal. writeToParcel and the
 * Parcel constructor must list fields in the same order, because the parcel stores values by
 * position. Selection is an int, and only 1 counts as selected.
 */
package com.quarinex.cms4.activity.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import graphics.sticker.ImageUrlProvider;
import params.JsParam;

public class LSB2BToolsBaseModel implements JsParam, ImageUrlProvider, Cloneable, Parcelable {
    private String text;
    private String link;
    private String image;

    private String isnewicon;

    private String limitId;
    private int localImageRes;

    private boolean systemmenu;
    private boolean invented;
    private String resourceId;
    private String parentResourceId;

    /**
     * 选中状态，1为选中，0为未选中
     */
    private int selected;
    private String privilegeType;

    public LSB2BToolsBaseModel() {
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // getClass is used rather than instanceof, so a subclass instance never equals a base
        // instance, even with the same resourceId.
        if (obj == null || this.getClass() != obj.getClass()) {
            return false;
        }
        LSB2BToolsBaseModel that = (LSB2BToolsBaseModel) obj;
        // Objects.equals treats two null ids as equal, so entries without a resourceId all compare
        // equal.
        return Objects.equals(this.resourceId, that.resourceId);
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, so equal entries always produce equal
        // hash codes.
        return Objects.hash(resourceId);
    }

    public static final Parcelable.Creator<LSB2BToolsBaseModel> CREATOR = new Parcelable.Creator<LSB2BToolsBaseModel>() {
        @Override
        public LSB2BToolsBaseModel createFromParcel(Parcel source) {
            return new LSB2BToolsBaseModel(source);
        }

        @Override
        public LSB2BToolsBaseModel[] newArray(int size) {
            return new LSB2BToolsBaseModel[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order written here is the order read back in the constructor: the five strings, then
        // localImageRes, invented, resourceId, selected, privilegeType, systemmenu and
        // parentResourceId. A field added to one side must go in the same place on the other.
        dest.writeString(this.text);
        dest.writeString(this.link);
        dest.writeString(this.image);
        dest.writeString(this.isnewicon);
        dest.writeString(this.limitId);
        dest.writeInt(this.localImageRes);
        // Booleans go out as one byte, 1 or 0; the constructor reads any nonzero byte as true.
        dest.writeByte(this.invented ? (byte) 1 : (byte) 0);
        dest.writeString(this.resourceId);
        dest.writeInt(this.selected);
        dest.writeString(this.privilegeType);
        dest.writeByte(this.systemmenu ? (byte) 1 : (byte) 0);
        dest.writeString(this.parentResourceId);
    }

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
        // Object.clone copies the fields one by one; since they are strings and primitives, the
        // copy shares the same immutable string objects.
        return (LSB2BToolsBaseModel) super.clone();
    }

    public void changeSelectedState() {
        // Toggles between the two states: 1 becomes 0, and any other value, such as 0 or 2,
        // becomes 1.
        selected = (selected == 1) ? 0 : 1;
    }

    public String getImage() {
        return image;
    }

    @Override
    public String getImageUrl() {
        // Returns the same image value as getImage, for callers working through ImageUrlProvider.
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

    public int getLocalImageRes() {
        return localImageRes;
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

    public String getText() {
        return text;
    }

    public boolean isInvented() {
        return invented;
    }

    public boolean isSelected() {
        return selected == 1;
    }

    public boolean isSystemmenu() {
        return systemmenu;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Writes the invented field that isInvented reads; the setter's name differs from the field's.
     */
    public void setInventedItem(boolean inventedItem) {
        this.invented = inventedItem;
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

    public void setLocalImageRes(int localImageRes) {
        this.localImageRes = localImageRes;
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

    public void setSystemmenu(boolean systemmenu) {
        this.systemmenu = systemmenu;
    }

    public void setText(String text) {
        this.text = text;
    }


}
