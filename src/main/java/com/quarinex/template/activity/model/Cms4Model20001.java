/*
 * Holds a list of image entries plus style and setting data for one page module, and can split
 * itself into one model per image when the layout is "1". splitList first numbers every image by
 * its position. For that layout it then clones the whole model once per image, gives each clone a
 * one-entry list and trims the container margins so only the outer pieces keep their top and
 * bottom spacing. clone copies data, setting and style, so each piece's margins and list can
 * change without touching the original, while the image entries stay shared. For any other layout,
 * or with no images, splitList returns a list holding only this model.
 */
package com.quarinex.template.activity.model;

import android.text.TextUtils;

import com.quarinex.template.activity.model.style.ContainerStyleEntity;
import com.quarinex.template.activity.model.style.ItemStyleEntity;
import com.quarinex.template.activity.model.style.SettingEntity;
import com.quarinex.template.model.CmsModel;

import java.util.ArrayList;
import java.util.List;

import module.Module;

@Module(moduleId = "10020001")
public class Cms4Model20001 extends CmsBaseModel implements CmsSplit, Cloneable {
    /**
     * Its container margins are edited per piece in splitList, which is why clone gives every copy
     * its own style.
     */
    private StyleEntity style;
    private DataEntity data;
    /**
     * Starts true, so a model that was never split reports itself as first; splitList sets it to
     * false on every piece after index 0.
     */
    private boolean isFirstItem = true;

    @Override
    public boolean isValid() {
        // A null data, a null list or an empty list all give false rather than throwing.
        return getData() != null && getData().getList() != null && !getData().getList().isEmpty();
    }

    @Override
    public boolean isSplitFirstItem() {
        return isFirstItem;
    }

    /**
     * Every path returns at least one model. With layout "1" and N images it returns up to N
     * clones in image order, one image each; otherwise it returns this model with only the image
     * indexes changed. Example: three images give three clones, and only the first reports
     * isSplitFirstItem true.
     */
    @Override
    public ArrayList<CmsModel> splitList() {
        ArrayList<CmsModel> list = new ArrayList<>();
        if (data != null && data.list != null && data.list.size() != 0) {
            List<DataEntity.ImageEntity> imageList = getData().getList();
            int length = imageList.size();
            for (int i = 0; i < length; i++) {
                // Indexes are written onto the shared image objects before any cloning, so each
                // piece's single image still carries its position in the full list; the third
                // piece's image keeps index 2.
                imageList.get(i).setIndex(i);
            }
            // A null style gives a null layout, which never equals "1", so the model is kept
            // whole.
            String layout = style != null ? style.layoutOf(style) : null;
            if (TextUtils.equals(layout, LayoutStyle.layoutType1)) {
                int sumLen = imageList.size();
                for (int i = 0; i < sumLen; i++) {
                    DataEntity.ImageEntity imageEntity = imageList.get(i);
                    try {

                        // The clone's data is a shallow copy, so putting this new one-entry list
                        // on it leaves the original model's list intact.
                        ArrayList<DataEntity.ImageEntity> item = new ArrayList<>();
                        item.add(imageEntity);
                        // A fresh clone each time gives every piece its own style and container,
                        // so margin changes for one piece do not leak into the others or into the
                        // original.
                        Cms4Model20001 temp = clone();
                        if (temp.getStyle() != null && temp.getStyle().getContainer() != null) {
                            ContainerStyleEntity containerStyle = temp.getStyle().getContainer();
                            // Only the outer edges keep their margins. With three images, top 10
                            // and bottom 20, the pieces get (10, 0), (0, 0) and (0, 20). With a
                            // single image, that piece keeps both its top and bottom margins.
                            if (i == 0 && sumLen > 1) {
                                containerStyle.setMarginBottom(0);
                            }
                            containerStyle.setMarginTop(i == 0 ? containerStyle.getMarginTop() : 0);
                            containerStyle.setMarginBottom(i == sumLen - 1 ? containerStyle.getMarginBottom() : 0);
                        }
                        temp.getData().setList(item);
                        // super.clone copied this model's flag, so each piece must have it set
                        // explicitly.
                        temp.isFirstItem = i == 0;
                        list.add(temp);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Layouts other than "1" are shown from this one model with its full list.
                list.add(this);
            }
        } else {
            // With no images the model itself is still returned, so callers always get a non-empty
            // list.
            list.add(this);
        }
        return list;
    }

    /**
     * Copies data, setting and style one level deep when they are present; every other field, such
     * as isFirstItem, keeps the value super.clone copied.
     */
    @Override
    public Cms4Model20001 clone() throws CloneNotSupportedException {
        Cms4Model20001 clone = (Cms4Model20001) super.clone();
        if (data != null) {
            clone.setData(data.clone());
        }
        if (setting != null) {
            clone.setSetting(setting.clone());
        }
        if (style != null) {
            clone.setStyle(style.clone());
        }
        return clone;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public DataEntity getData() {
        return data;
    }

    public void setStyle(StyleEntity style) {
        this.style = style;
    }

    public StyleEntity getStyle() {
        return style;
    }

    public static class StyleEntity implements Cloneable {
        public String layout;
        public int fixedHeight;
        public ContainerStyleEntity container;
        public ItemStyleEntity item;

        /**
         * Static, so splitList can call it through an instance; a null argument throws, which
         * splitList avoids by checking the style first.
         */
        public static String layoutOf(StyleEntity style){
            return style.layout;
        }

        public void setContainer(ContainerStyleEntity container) {
            this.container = container;
        }

        public ContainerStyleEntity getContainer() {
            return container;
        }

        public void setFixedHeight(int fixedHeight) {
            this.fixedHeight = fixedHeight;
        }

        public int getFixedHeight() {
            return fixedHeight;
        }

        public void setItem(ItemStyleEntity item) {
            this.item = item;
        }

        public ItemStyleEntity getItem() {
            return item;
        }

        public void setLayout(String layout) {
            this.layout = layout;
        }

        public String getLayout() {
            return layout;
        }

        @Override
        public StyleEntity clone() throws CloneNotSupportedException {
            StyleEntity clone = (StyleEntity) super.clone();
            if (container != null) {
                clone.setContainer(container.clone());
            }
            if (item != null) {
                clone.setItem(item.clone());
            }
            return clone;
        }
    }

    public static class DataEntity implements Cloneable {
        public List<ImageEntity> list;

        public void setList(List<ImageEntity> list) {
            this.list = list;
        }

        public List<ImageEntity> getList() {
            return list;
        }

        @Override
        public DataEntity clone() throws CloneNotSupportedException {
            return (DataEntity) super.clone();
        }

        public static class ImageEntity implements Cloneable {
            public String title;
            public String image;
            public String link;
            public float ratio;
            public int width;
            public int height;
            /**
             * Set by splitList to the image's position in the full list before splitting; it stays
             * 0 until then.
             */
            public int index;
            public int originHeight;
            public int originWidth;
            public String style;

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTitle() {
                return title;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getImage() {
                return image;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public String getLink() {
                return link;
            }

            public void setRatio(float ratio) {
                this.ratio = ratio;
            }

            public float getRatio() {
                return ratio;
            }

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public int getIndex() {
                return index;
            }

            public void setIndex(int index) {
                this.index = index;
            }

            public float getOriginHeight() {
                return originHeight;
            }

            public void setOriginHeight(int originHeight) {
                this.originHeight = originHeight;
            }

            public int getOriginWidth() {
                return originWidth;
            }

            public void setOriginWidth(int originWidth) {
                this.originWidth = originWidth;
            }

            public void setStyle(String style) {
                this.style = style;
            }

            public String getStyle() {
                return style;
            }
        }
    }

    /**
     * Layout codes are compared as strings with TextUtils.equals; here only layoutType1 changes
     * what splitList does, and any other value or a null layout keeps the model whole.
     */
    public static class LayoutStyle {
        public static final String layoutType1 = "1";
        public static final String layoutType2 = "2";
        public static final String layoutType3 = "3";
        public static final String layoutType4 = "4";
        public static final String layoutType5 = "5";
        public static final String layoutType6 = "6";
        public static final String layoutType7 = "7";
        public static final String layoutType8 = "8";
        public static final String layoutType9 = "9";
    }
}
