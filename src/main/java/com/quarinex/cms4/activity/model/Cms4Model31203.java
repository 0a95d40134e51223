/*
 * Defines a CMS module tagged with id 10031203 whose data is a list of items plus an optional
 * title block. Each item describes a pool by id, name, title, description, image and time strings,
 * together with several int layout values. The style holds a container and a layout String that
 * starts as "1", the value of LAYOUT_1. Every class here is a plain holder whose fields are set
 * through setters, or directly since they are public, and read back unchanged. Nothing here
 * validates values, sets defaults other than the layout, or overrides CmsBaseModel methods.
 */
package com.quarinex.cms4.activity.model;

import com.quarinex.template.activity.model.CmsBaseModel;
import com.quarinex.template.activity.model.style.ContainerStyleEntity;

import java.util.List;

import annotation.CmsModule;

@CmsModule(moduleId = "10031203")
public class Cms4Model31203 extends CmsBaseModel {
    /**
     * data and style both start null and are reached only through getData, getStyle and their
     * setters.
     */
    private Model31203Data data;
    private Model31203Style style;

    public static class Model31203Data {
        /**
         * list and title_desc are public and also exposed through getters, and both start null.
         */
        public List<Model31203Item> list;
        public Model31203TitleDesc title_desc;

        public static class Model31203Item {
            /**
             * The int fields backgroundResourceId, imageSize, index, itemSize and layoutId default
             * to 0 when never set, so a 0 cannot be told apart from an absent value.
             */
            public int backgroundResourceId;
            public String desc;
            /**
             * Color values are Strings stored as given; nothing here parses them.
             */
            public String descBackgroundColorFilter;
            public String descTextColor;
            /**
             * startTime and endTime are unparsed Strings, and no ordering between them is checked.
             */
            public String endTime;
            public String image;
            public int imageSize;
            public int index;
            public int itemSize;
            public int layoutId;
            public String poolid;
            /**
             * poolid and poolname are kept as separate Strings, and nothing here ties them to a
             * pool object.
             */
            public String poolname;
            public String startTime;
            public String title;

            public int getBackgroundResourceId() {
                return this.backgroundResourceId;
            }

            public String getDesc() {
                return this.desc;
            }

            public String getDescBackgroundColorFilter() {
                return this.descBackgroundColorFilter;
            }

            public String getDescTextColor() {
                return this.descTextColor;
            }

            public String getEndTime() {
                return this.endTime;
            }

            public String getImage() {
                return this.image;
            }

            public int getImageSize() {
                return this.imageSize;
            }

            public int getIndex() {
                return this.index;
            }

            public int getItemSize() {
                return this.itemSize;
            }

            public int getLayoutId() {
                return this.layoutId;
            }

            public String getPoolid() {
                return this.poolid;
            }

            public String getPoolname() {
                return this.poolname;
            }

            public String getStartTime() {
                return this.startTime;
            }

            public String getTitle() {
                return this.title;
            }

            public void setBackgroundResourceId(int backgroundResourceId) {
                this.backgroundResourceId = backgroundResourceId;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setDescBackgroundColorFilter(String descBackgroundColorFilter) {
                this.descBackgroundColorFilter = descBackgroundColorFilter;
            }

            public void setDescTextColor(String descTextColor) {
                this.descTextColor = descTextColor;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setImageSize(int imageSize) {
                this.imageSize = imageSize;
            }

            public void setIndex(int index) {
                this.index = index;
            }

            public void setItemSize(int itemSize) {
                this.itemSize = itemSize;
            }

            public void setLayoutId(int layoutId) {
                this.layoutId = layoutId;
            }

            public void setPoolid(String poolid) {
                this.poolid = poolid;
            }

            public void setPoolname(String poolname) {
                this.poolname = poolname;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        public static class Model31203TitleDesc {
            /**
             * enable is a boxed Boolean and may be null, so getEnable can return null, and
             * unboxing it to boolean without a check throws NullPointerException.
             */
            public Boolean enable;
            public String desc;
            public String title;

            public Boolean getEnable() {
                return this.enable;
            }

            public String getDesc() {
                return this.desc;
            }

            public String getTitle() {
                return this.title;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void set_enable(Boolean enable) {
                this.enable = enable;
            }
        }

        public List<Model31203Item> getList() {
            return this.list;
        }

        public Model31203TitleDesc getTitle_desc() {
            return this.title_desc;
        }

        public void setList(List<Model31203Item> list) {
            this.list = list;
        }

        public void setTitle_desc(Model31203TitleDesc title_desc) {
            this.title_desc = title_desc;
        }
    }

    public static class Model31203Style {
        /**
         * Layout codes are Strings, so comparing layout against them needs equals, because ==
         * would compare references.
         */
        public static final String LAYOUT_1 = "1";
        public static final String LAYOUT_2 = "2";
        public ContainerStyleEntity container;
        /**
         * Defaults to "1", which equals LAYOUT_1, so a style created without setLayout reports
         * that layout; setLayout(null) replaces it with null.
         */
        public String layout = "1";

        public ContainerStyleEntity getContainer() {
            return this.container;
        }

        public String getLayout() {
            return this.layout;
        }

        public void setContainer(ContainerStyleEntity container) {
            this.container = container;
        }

        public void setLayout(String layout) {
            this.layout = layout;
        }
    }

    public Model31203Data getData() {
        return this.data;
    }

    public Model31203Style getStyle() {
        return this.style;
    }

    public void setData(Model31203Data data) {
        // Stores the reference as given, null included, with no check for a non-empty list.
        this.data = data;
    }

    public void setStyle(Model31203Style style) {
        this.style = style;
    }
}
