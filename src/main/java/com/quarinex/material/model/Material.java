package com.quarinex.material.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.quarinex.material.view.MaterialView;

import material.DefaultMaterialRegistry;
import material2.DefaultMaterialViewFactory;

/**
 * One material of the library as the server lists it. Its content is JSON whose form depends on
 * content_type (see DefaultMaterialRegistry); showtap tells how a tap opens it.
 */
public class Material implements Parcelable {
    public String product_id;
    public String name;
    public String intro;
    public String cover;
    public String category_id;
    public String platform_id;
    public int content_type;
    public String content;
    public int showtap;
    public int use_count;
    public int browse_count;
    public long update_time;

    public Material() {
    }

    public MaterialContent getMaterialContent() {
        return DefaultMaterialRegistry.getInstance().createContent(content_type, content);
    }

    public MaterialView getMaterialView(Context context) {
        return DefaultMaterialViewFactory.getInstance().createView(context, content_type);
    }

    protected Material(Parcel in) {
        product_id = in.readString();
        name = in.readString();
        intro = in.readString();
        cover = in.readString();
        category_id = in.readString();
        platform_id = in.readString();
        content_type = in.readInt();
        content = in.readString();
        showtap = in.readInt();
        use_count = in.readInt();
        browse_count = in.readInt();
        update_time = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(product_id);
        dest.writeString(name);
        dest.writeString(intro);
        dest.writeString(cover);
        dest.writeString(category_id);
        dest.writeString(platform_id);
        dest.writeInt(content_type);
        dest.writeString(content);
        dest.writeInt(showtap);
        dest.writeInt(use_count);
        dest.writeInt(browse_count);
        dest.writeLong(update_time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Material> CREATOR = new Creator<Material>() {
        @Override
        public Material createFromParcel(Parcel in) {
            return new Material(in);
        }

        @Override
        public Material[] newArray(int size) {
            return new Material[size];
        }
    };
}
