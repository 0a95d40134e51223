/*
 * Stores one tool entry (text, link, image, ids and selection state) used in the channel, notice,
 * banner and menu rows. It can pass through an Android Parcel via writeToParcel and the Parcel
 * constructor, and it can be cloned. Two entries are equal exactly when they are the same class
 * and have the same resourceId. The image field also serves as the ImageUrlProvider URL.
 */
package com.quarinex.tool.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import params.JsParam;
import graphics.sticker.ImageUrlProvider;

public class LSB2BToolsBaseModel implements JsParam, ImageUrlProvider, Cloneable, Parcelable {

    private String text;
    private String link;
    private String image;
    private String isnewicon;
    private String limitId;

    // 显示系统内置的模板图片，非网络加载
    private int localImageRes;
    /**
     * Read through isInvented and written through setInventedItem, and false unless set.
     */
    private boolean invented;

    private String resourceId;
    private String parentResourceId;
    private String templateId;

    // 0 未选择  1   选择
    private int selected;

    private String privilegeType;

    private boolean systemMenu;

    public void setSystemMenu(boolean systemMenu) {
        this.systemMenu = systemMenu;
    }

    public LSB2BToolsBaseModel() {

    }

    public String getTemplateId() {
        return templateId;
    }

    public String getParentResourceId() {
        return parentResourceId;
    }

    public void setParentResourceId(String parentResourceId) {
        this.parentResourceId = parentResourceId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    /**
     * Rebuilds entries through the Parcel constructor, so a field added to writeToParcel must be
     * read there in the same position.
     */
    public static final Creator<LSB2BToolsBaseModel> CREATOR = new Creator<LSB2BToolsBaseModel>() {
        @Override
        public LSB2BToolsBaseModel createFromParcel(Parcel in) {
            return new LSB2BToolsBaseModel(in);
        }

        @Override
        public LSB2BToolsBaseModel[] newArray(int size) {
            return new LSB2BToolsBaseModel[size];
        }
    };

    public String getPrivilegeType() {
        return privilegeType;
    }

    public void setPrivilegeType(String privilegeType) {
        this.privilegeType = privilegeType;
    }

    public boolean isSystemMenu() {
        return systemMenu;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getImage() {
        return image;
    }

    /**
     * Returns the same field as getImage, so setImage changes both results.
     */
    @Override
    public String getImageUrl() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLimitId() {
        return limitId;
    }

    public void setLimitId(String limitId) {
        this.limitId = limitId;
    }

    public int getLocalImageRes() {
        return localImageRes;
    }

    public void setLocalImageRes(int localImageRes) {
        this.localImageRes = localImageRes;
    }

    public String getIsnewicon() {
        return isnewicon;
    }

    public void setIsnewicon(String isnewicon) {
        this.isnewicon = isnewicon;
    }

    public boolean isInvented() {
        return invented;
    }

    public void setInventedItem(boolean invented) {
        this.invented = invented;
    }

    /**
     * Only the value 1 counts as selected. Any other int, such as 2 or -1, reads as not selected.
     */
    public boolean isSelected() {
        return selected == 1;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public int getSelected() {
        return selected;
    }

    /**
     * Maps 1 to 0 and every other value to 1, so an out-of-range 5 becomes selected after one
     * toggle.
     */
    public void changeSelectedState() {
        selected = selected == 1 ? 0 : 1;
    }


    /**
     * Object.clone copies every field value into a new instance. The copy shares the String
     * references, and the int and boolean fields are copied.
     */
    @Override
    public LSB2BToolsBaseModel clone() throws CloneNotSupportedException {
        return (LSB2BToolsBaseModel) super.clone();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only resourceId is compared. Two entries with different text but the same resourceId are
     * equal, and two entries with null resourceId are equal too. The getClass check means a
     * subclass instance never equals a base instance.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LSB2BToolsBaseModel that = (LSB2BToolsBaseModel) o;
        return Objects.equals(resourceId, that.resourceId);
    }

    /**
     * Hashes resourceId alone to match equals. Changing resourceId while the entry is in a
     * hash-based set or is a map key leaves it under its old bucket.
     */
    @Override
    public int hashCode() {
        return Objects.hash(resourceId);
    }

    /**
     * Write order must match the Parcel constructor field for field. templateId is not written, so
     * an entry read back from a Parcel has it null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        dest.writeString(this.link);
        dest.writeString(this.image);
        dest.writeString(this.isnewicon);
        dest.writeString(this.limitId);
        dest.writeInt(this.localImageRes);
        // Booleans are written as one byte, 1 for true and 0 for false, and the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.invented ? (byte) 1 : (byte) 0);
        dest.writeString(this.resourceId);
        dest.writeInt(this.selected);
        dest.writeString(this.privilegeType);
        dest.writeByte(this.systemMenu ? (byte) 1 : (byte) 0);
        dest.writeString(this.parentResourceId);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Reordering either side
     * shifts every later value into the wrong field.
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
        this.systemMenu = in.readByte() != 0;
        this.parentResourceId = in.readString();
    }


}
