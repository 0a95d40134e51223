/*
 * Describes one tool entry with a text, a link, an image URL, a local icon resource, a selection
 * flag and a custom-item flag, and lets it be cloned and sent as a Parcel. The selected field is
 * an int used as a flag, and only the value 1 counts as selected; both changeSelectedState and
 * isSelected rely on that. writeToParcel and the Parcel constructor must keep one shared field
 * order, which differs from the order the fields are declared in.
 */
package com.quarinex.decoration.marketing.model;

import android.os.Parcel;
import android.os.Parcelable;

import graphics.sticker.ImageUrlProvider;
import params.JsParam;

public class LSB2BToolsBaseModel implements JsParam,ImageUrlProvider ,Cloneable, Parcelable {

    private String text;
    private String link;
    private String image;
    private String isnewicon;
    private String limitId;
    private String resourceId;
    /**
     * 本地 icon 资源id
     */
    private int localImageRes;
    // 是否创设 item
    private boolean invented;
    /**
     * Selection flag stored as an int: 1 means selected and any other value means not selected.
     */
    private int selected;
    /**
     * 业务类型
     */
    private String privilegeType;

    @Override
    public LSB2BToolsBaseModel clone() throws CloneNotSupportedException {
        return (LSB2BToolsBaseModel) super.clone();
    }

    public void changeSelectedState() {
        // Toggles between 1 and 0: a value of 1 becomes 0, while 0 or any other value, such as 2,
        // becomes 1.
        this.selected = this.selected == 1 ? 0:1;
    }

    /**
     *
     * @return true 自定义 item
     */
    public boolean isInvented() {
        return invented;
    }

    public void setInventedItem(boolean invented) {
        this.invented = invented;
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

    public void setImage(String image) {
        this.image = image;
    }

    public String getIsnewicon() {
        return isnewicon;
    }

    public void setIsnewicon(String isnewicon) {
        this.isnewicon = isnewicon;
    }

    public String getLimitId() {
        return limitId;
    }

    public void setLimitId(String limitId) {
        this.limitId = limitId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public int getLocalImageRes() {
        return localImageRes;
    }

    public void setLocalImageRes(int localImageRes) {
        this.localImageRes = localImageRes;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected == 1;
    }

    public String getPrivilegeType() {
        return privilegeType;
    }

    public void setPrivilegeType(String privilegeType) {
        this.privilegeType = privilegeType;
    }

    @Override
    public String getImageUrl() {
        // Returns the same remote image string as getImage and ignores localImageRes, so an item
        // that has only a local icon gives null here unless image was set.
        return image;
    }

    public LSB2BToolsBaseModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor exactly; resourceId
        // comes after the invented byte, not after limitId as it does in the field list.
        dest.writeString(this.text);
        dest.writeString(this.link);
        dest.writeString(this.image);
        dest.writeString(this.isnewicon);
        dest.writeString(this.limitId);
        dest.writeInt(this.localImageRes);
        // The boolean is written as a single byte, 1 or 0, and the reader treats any nonzero byte
        // as true.
        dest.writeByte(this.invented ? (byte) 1 : (byte) 0);
        dest.writeString(this.resourceId);
        dest.writeInt(this.selected);
        dest.writeString(this.privilegeType);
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
    }

    /**
     * Delegates to the Parcel constructor; newArray returns an array of the given size with every
     * slot null.
     */
    public static final Creator<LSB2BToolsBaseModel> CREATOR = new Creator<LSB2BToolsBaseModel>() {
        @Override
        public LSB2BToolsBaseModel createFromParcel(Parcel source) {
            return new LSB2BToolsBaseModel(source);
        }

        @Override
        public LSB2BToolsBaseModel[] newArray(int size) {
            return new LSB2BToolsBaseModel[size];
        }
    };

}
