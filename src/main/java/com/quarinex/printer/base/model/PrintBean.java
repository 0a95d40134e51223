/*
 * Describes one print line, such as text, a barcode, a QR code or a picture, with layout settings
 * held as strings, and can travel between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor must handle fields in the same order: ten strings, four ints, the bitmap,
 * then lineSpace. Any field added to one side has to be added at the same place on the other, or
 * every later read gets the wrong value.
 */
package com.quarinex.printer.base.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class PrintBean implements Parcelable {

    private String content;
    private String locate;
    private String size;
    private String bold;
    private String barcode;
    private String space;
    private String result;
    private String lineType;
    private String barType;
    private String imgUrl;
    /**
     * Field initializers run before every constructor body, so each instance starts with a 2 by
     * 120 barcode size, and the 13-argument constructor, which takes no barcode size, keeps these
     * values.
     */
    private int widthBarCode = 2;
    private int heightBarCode = 120;
    private int widthQR;
    private int heightQR;
    private Bitmap bitmap;
    private int lineSpace=0;

    /**
     * Fills defaults: locate L, bold 0, empty size and space, QR 300 by 300, while content,
     * barcode, result, lineType, barType, imgUrl and bitmap stay null.
     */
    public PrintBean() {
        locate = "L";
        size = "";
        bold = "0";
        space = "";
        widthQR = 300;
        heightQR = 300;
    }

    //序列化
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes all sixteen fields, including lineType and the barcode sizes that the 13-argument
        // constructor cannot set.
        dest.writeString(content);
        dest.writeString(locate);
        dest.writeString(size);
        dest.writeString(bold);
        dest.writeString(barcode);
        dest.writeString(space);
        dest.writeString(result);
        dest.writeString(lineType);
        dest.writeString(barType);
        dest.writeString(imgUrl);
        dest.writeInt(widthBarCode);
        dest.writeInt(heightBarCode);
        dest.writeInt(widthQR);
        dest.writeInt(heightQR);
        // A null bitmap is written as a null marker and comes back as null from readParcelable.
        dest.writeParcelable(bitmap, flags);
        dest.writeInt(lineSpace);
    }


    /**
     * Android looks up this static field by the name CREATOR to rebuild instances, and newArray
     * serves typed arrays.
     */
    public static final Creator<PrintBean> CREATOR = new Creator<PrintBean>() {
        @Override
        public PrintBean createFromParcel(Parcel in) {
            return new PrintBean(in);
        }

        @Override
        public PrintBean[] newArray(int size) {
            return new PrintBean[size];
        }
    };

    /**
     * lineType is not a parameter, so it stays null here, and widthBarCode and heightBarCode keep
     * 2 and 120.
     */
    public PrintBean(String content, String locate, String size, String bold, String barcode,
                     String space, String result, String barType, String imgUrl,
                     int widthQR, int heightQR, Bitmap bitmap, int lineSpace) {
        this.content = content;
        this.locate = locate;
        this.size = size;
        this.bold = bold;
        this.barcode = barcode;
        this.space = space;
        this.result = result;
        this.barType = barType;
        this.imgUrl =imgUrl;
        this.widthQR = widthQR;
        this.heightQR = heightQR;
        this.bitmap = bitmap;
        this.lineSpace = lineSpace;
    }

    public PrintBean(Parcel in) {
        // These defaults are all overwritten by the reads below; a null string written by
        // writeToParcel comes back as null, not as the default.
        this.locate = "L";
        this.size = "";
        this.bold = "0";
        this.space = "";
        this.widthQR = 300;
        this.heightQR = 300;
        this.content = in.readString();
        this.locate = in.readString();
        this.size = in.readString();
        this.bold = in.readString();
        this.barcode = in.readString();
        this.space = in.readString();
        this.result = in.readString();
        this.lineType = in.readString();
        this.barType = in.readString();
        this.imgUrl = in.readString();
        this.widthBarCode = in.readInt();
        this.heightBarCode = in.readInt();
        this.widthQR = in.readInt();
        this.heightQR = in.readInt();
        // Bitmap's class loader is passed so the parcel can find the Bitmap creator when
        // unparcelling.
        this.bitmap = in.readParcelable(Bitmap.class.getClassLoader());
        this.lineSpace = in.readInt();
    }

    public String getBarType() {
        return barType;
    }

    public String getBarcode() {
        return barcode;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getBold() {
        return bold;
    }

    public String getContent() {
        return content;
    }

    public int getHeightBarCode() {
        return heightBarCode;
    }

    public int getHeightQR() {
        return heightQR;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getLineSpace() {
        return lineSpace;
    }

    public String getLineType() {
        return lineType;
    }

    public String getLocate() {
        return locate;
    }

    public String getResult() {
        return result;
    }

    public String getSize() {
        return size;
    }

    public String getSpace() {
        return space;
    }

    public int getWidthBarCode() {
        return widthBarCode;
    }

    public int getWidthQR() {
        return widthQR;
    }

    public void setBarType(String barType) {
        this.barType = barType;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setBold(String bold) {
        this.bold = bold;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHeightBarCode(int heightBarCode) {
        this.heightBarCode = heightBarCode;
    }

    public void setHeightQR(int heightQR) {
        this.heightQR = heightQR;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLineSpace(int lineSpace) {
        this.lineSpace = lineSpace;
    }

    public void setLineType(String lineType) {
        this.lineType = lineType;
    }

    public void setLocate(String locate) {
        this.locate = locate;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSpace(String space) {
        this.space = space;
    }

    public void setWidthBarCode(int widthBarCode) {
        this.widthBarCode = widthBarCode;
    }

    public void setWidthQR(int widthQR) {
        this.widthQR = widthQR;
    }

    /**
     * 0 means the parcel carries no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
