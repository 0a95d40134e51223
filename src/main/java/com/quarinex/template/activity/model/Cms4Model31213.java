/*
 * Holds one CMS module made of a list of image entries, plus a style block with only a container.
 * Each entry has a normal icon, a selected icon, a link and a selected flag. The module is valid
 * only with a non-empty list, and it reports type 3 whatever type was set on the base class.
 */
package com.quarinex.template.activity.model;

import com.quarinex.template.activity.model.style.ContainerStyleEntity;

import java.util.ArrayList;

import annotation.CmsModule;

@CmsModule(moduleId = "10031213") public class Cms4Model31213 extends CmsBaseModel {

    public String pageUrl;
    private StyleEntity style;
    private DataEntity data;

    /**
     * Checks data first because listOf dereferences the bean; a missing list and an empty list
     * both make the module invalid.
     */
    @Override
    public boolean isValid() {
        return data != null && DataEntity.listOf(data) != null && DataEntity.listOf(data).size() > 0;
    }

    /**
     * Fixed at 3, so a value passed to setType on the base class never reaches callers of getType
     * for this model.
     */
    @Override
    public int getType() {
        return 3;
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
    public static class DataEntity {

        /**
         * Returns the list as a raw ArrayList; bean must be non-null because it is read without a
         * check.
         */
        public static ArrayList listOf(DataEntity bean) {
            return bean.list;
        }

        public ArrayList<ImageEntity> list;

        /**
         * Stores both icon and iconSelected; choosing between them is left to the code that reads
         * this entry, and isSelected defaults to false.
         */
        public static class ImageEntity {

            public String icon;
            public String iconSelected;
            public String link;
            public boolean isSelected;

            public String getIcon() {
                return icon;
            }

            public String getIconSelected() {
                return iconSelected;
            }

            public String getLink() {
                return link;
            }

            public boolean isIsSelected() {
                return isSelected;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setIconSelected(String iconSelected) {
                this.iconSelected = iconSelected;
            }

            public void setIsSelected(boolean isSelected) {
                this.isSelected = isSelected;
            }

            public void setLink(String link) {
                this.link = link;
            }

        }

        public ArrayList<ImageEntity> getList() {
            return list;
        }

        public void setList(ArrayList<ImageEntity> list) {
            this.list = list;
        }

    }

    public static class StyleEntity implements Cloneable {

        public ContainerStyleEntity container;

        /**
         * Copies through super.clone, then replaces a non-null container with its own clone, so
         * the two styles do not share that object.
         */
        @Override
        public StyleEntity clone() throws CloneNotSupportedException {
            StyleEntity entity = (StyleEntity) super.clone();
            if (this.container != null) {
                entity.setContainer(this.container.clone());
            }
            return entity;
        }

        public ContainerStyleEntity getContainer() {
            return container;
        }

        public void setContainer(ContainerStyleEntity container) {
            this.container = container;
        }

    }

}
