/*
 * Describes a CMS image module and can split it into one model per image. splitList first stamps
 * each image with its position. Then, only when the style layout is layout1, it clones the whole
 * model once per image, gives each clone a one-image list and trims the container margins so the
 * clones stack as one block. Any other layout, a missing style, or a null or empty list returns a
 * list holding just this model. clone deep-copies data, setting and style, which lets each split
 * copy edit its own margins and list without changing the original.
 */
package com.quarinex.template.model;

import android.text.TextUtils;

import com.quarinex.template.activity.model.style.ContainerStyleEntity;
import com.quarinex.template.activity.model.style.ItemStyleEntity;
import com.quarinex.template.activity.model.style.SettingEntity;

import java.util.ArrayList;
import java.util.List;

import annotation.CmsModule;

@CmsModule(moduleId = "20001")
@SuppressWarnings("all")
public class Cms4Model20001 extends CmsBaseModel implements CmsSplit, Cloneable {
    /**
     * Holds the image list; splitList replaces it only on the clones it creates, so this model
     * keeps the full list.
     */
    private DataEntity data;
    private StyleEntity style;
    /**
     * Defaults to true, so an unsplit model reports itself as the first item; splitList sets it to
     * false on every clone except the first.
     */
    private boolean isFirstItem = true;//是否是第一项

    /**
     * Returns the models to render in place of this one. With layout1 and three images, three
     * clones come back, each holding one image, and the shared ImageEntity objects already carry
     * indices 0, 1 and 2.
     */
    @Override
    public ArrayList<CmsModel> splitList() {
        ArrayList arrayList = new ArrayList();
        DataEntity data = getData();
        // With no images there is nothing to split, so the caller still gets this model, and
        // isValid reports it as invalid.
        if (data == null || data.getList() == null || data.getList().size() == 0) {
            arrayList.add(this);
            return arrayList;
        }
        List<DataEntity.ImageEntity> list = data.getList();
        int len = list.size();
        for (int i = 0; i < len; i++) {//预保留index，过滤时不改变原顺序
            // Clones share these ImageEntity objects, because DataEntity.clone copies only the
            // reference to the list, so each clone's single image still carries its position in
            // the full list.
            list.get(i).setIndex(i);
        }

        // The layout is read before the layout check; a missing style gives no layout.
        // layoutOf reads the field directly.
        String layout = style != null ? StyleEntity.layoutOf(style) : null;
        // Only this layout is split; a null layout fails TextUtils.equals and falls to the else
        // branch.
        if (TextUtils.equals(layout, LayoutStyle.layout1)) {//1行1图
            len = list.size();
            for (int i = 0; i < len; i++) {
                DataEntity.ImageEntity imageEntity = list.get(i);
                try {
                    ArrayList<DataEntity.ImageEntity> list2 = new ArrayList<>();
                    list2.add(imageEntity);//单个
                    // Each clone gets its own style and container copies, so the margin writes
                    // below reach neither this model nor the other clones.
                    Cms4Model20001 cloneModel = clone();
                    if (cloneModel.getStyle() != null && cloneModel.getStyle().getContainer() != null) {
                        ContainerStyleEntity containerStyleEntity = cloneModel.getStyle().getContainer();
                        // A clone keeps the bottom margin only when it is the last one, so a
                        // single image keeps both margins.
                        if (i == 0 && len > 1) {
                            containerStyleEntity.setMarginBottom(0);
                        }
                        // Worked example with marginTop 10 and marginBottom 20 over three images:
                        // clone 0 gets 10 and 0, clone 1 gets 0 and 0, and clone 2 gets 0 and 20.
                        // With one image, the clone keeps 10 and 20.
                        int marginTop = i == 0 ? containerStyleEntity.getMarginTop() : 0;
                        containerStyleEntity.setMarginTop(marginTop);
                        int marginBottom = i == len - 1 ? containerStyleEntity.getMarginBottom() : 0;
                        containerStyleEntity.setMarginBottom(marginBottom);
                    }
                    // data is non-null here, because the guard above returns early otherwise and
                    // clone copies it. Replacing the clone's list leaves this model's list
                    // unchanged.
                    cloneModel.getData().setList(list2);
                    cloneModel.isFirstItem = i == 0;
                    arrayList.add(cloneModel);
                } catch (Exception e) {
                    // A failed clone is logged and that image is dropped from the result, so the
                    // returned list can be shorter than the image list.
                    e.printStackTrace();
                }
            }
        } else {
            // Every layout other than layout1 renders as one model with the full list.
            arrayList.add(this);
        }
        return arrayList;
    }

    @Override
    public boolean isValid() {
        // Valid only with at least one image. Each clone made by splitList holds exactly one
        // image, so each passes.
        return getData() != null && (getData().getList() != null && !getData().getList().isEmpty());
    }

    @Override
    public boolean isSplitFirstItem() {
        return isFirstItem;
    }

    @Override
    public Cms4Model20001 clone() throws CloneNotSupportedException {
        // super.clone copies fields shallowly, including isFirstItem, so the three nested objects
        // are replaced with their own clones right after.
        Cms4Model20001 clone = (Cms4Model20001) super.clone();
        DataEntity dataEntity = this.data;
        if (dataEntity != null)
            clone.setData(dataEntity.clone());
        SettingEntity settingEntity = this.setting;
        if (settingEntity != null)
            clone.setSetting(settingEntity.clone());
        if (style != null)
            clone.setStyle(style.clone());
        return clone;
    }

    public void setData(DataEntity dataEntity) {
        data = dataEntity;
    }

    public DataEntity getData() {
        return data;
    }

    public void setStyle(StyleEntity styleEntity) {
        style = styleEntity;
    }

    public StyleEntity getStyle() {
        return style;
    }

    public static class DataEntity implements Cloneable {
        public List<DataEntity.ImageEntity> list;

        public List<DataEntity.ImageEntity> getList() {
            return list;
        }

        public void setList(List<DataEntity.ImageEntity> list) {
            this.list = list;
        }

        /**
         * Shallow: the copy shares the same list object, so a caller that needs a separate list
         * must set a new one, as splitList does.
         */
        @Override
        public DataEntity clone() throws CloneNotSupportedException {
            return (DataEntity) super.clone();
        }

        /**
         * width and height sit beside originWidth and originHeight, and nothing in this class
         * computes any of them from the others or from ratio.
         */
        public static class ImageEntity implements Cloneable {
            public String title;
            public String image;
            public float ratio;
            public String link;
            public String style;

            public int width;
            public int height;
            public int originWidth;
            public int originHeight;

            public int index;//主要处理1行1图split对应的位置。const

            public int getIndex() {
                return index;
            }

            public void setIndex(int index) {
                this.index = index;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public int getOriginWidth() {
                return originWidth;
            }

            public void setOriginWidth(int originWidth) {
                this.originWidth = originWidth;
            }

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public String getStyle() {
                return style;
            }

            public void setStyle(String style) {
                this.style = style;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public float getRatio() {
                return ratio;
            }

            public void setRatio(float ratio) {
                this.ratio = ratio;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setOriginHeight(int originHeight) {
                this.originHeight = originHeight;
            }

            public float getOriginHeight() {
                return originHeight;
            }
        }
    }

    /**
     * Values compared against StyleEntity.layout. In this file only layout1 changes behaviour, by
     * making splitList split the model.
     */
    public static class LayoutStyle {

        /**
         * 1行1图
         */
        public static final String layout1 = "1";
        /**
         * 1行2图
         */
        public static final String layout2 = "2";
        /**
         * 1行3图
         */
        public static final String layout3 = "3";
        /**
         * 1行4图
         */
        public static final String layout4 = "4";
        /**
         * 1行5图
         */
        public static final String layout5 = "5";
        /**
         * 2行图，先是宽图，音间排列
         */
        public static final String layout6 = "6";
        /**
         * 2行图，先是窄图，音间排列
         */
        public static final String layout7 = "7";
        /**
         * 3行图，宽图在上，窄图在下，音间排列
         */
        public static final String layout8 = "8";
        /**
         * 3行图，窄图在上，宽图在下，音间排列
         */
        public static final String layout9 = "9";

    }

    public static class StyleEntity implements Cloneable {
        public String layout;
        public int fixedHeight;
        public ContainerStyleEntity container;
        public ItemStyleEntity item;

        /**
         * Static accessor with no null check: passing null throws NullPointerException, which is
         * why splitList tests style first.
         */
        public static String layoutOf(StyleEntity styleEntity) {
            return styleEntity.layout;
        }

        public String getLayout() {
            return layout;
        }

        public void setLayout(String layout) {
            this.layout = layout;
        }

        public int getFixedHeight() {
            return fixedHeight;
        }

        public void setFixedHeight(int fixedHeight) {
            this.fixedHeight = fixedHeight;
        }

        public ContainerStyleEntity getContainer() {
            return container;
        }

        public void setContainer(ContainerStyleEntity container) {
            this.container = container;
        }

        public ItemStyleEntity getItem() {
            return item;
        }

        public void setItem(ItemStyleEntity item) {
            this.item = item;
        }

        /**
         * Deep-copies container and item so that margin edits on a clone's container stay local;
         * layout and fixedHeight are already copied by super.clone.
         */
        @Override
        public StyleEntity clone() throws CloneNotSupportedException {
            StyleEntity clone = (StyleEntity) super.clone();
            if (container != null)
                clone.setContainer(container.clone());
            if (item != null)
                clone.setItem(item.clone());
            return clone;
        }
    }

}
