/*
 * Holds a list of text-and-link items, a container style with normal, active and dropdown colour
 * strings, and a selected index. getType always returns 9, and the model is valid once the list
 * has at least one item.
 */
package com.quarinex.template.activity.model;

import com.quarinex.template.activity.model.style.ContainerStyleEntity;

import java.util.List;

import module.Module;

@Module(moduleId = "10020007")
public class Cms4Model20007 extends CmsBaseModel{

    private StyleEntity style;
    private DataEntity data;
    /**
     * Defaults to 0, the first item; setSelectedPosition accepts any int without checking it
     * against the list size.
     */
    private int selectedPosition;

    @Override
    public int getType() {
        // Fixed type code, the same for every instance.
        return 9;
    }

    @Override
    public boolean isValid() {
        // Null data is checked first because listOf would throw on it; the list is then read
        // through listOf twice.
        return data != null && DataEntity.listOf(data) != null && DataEntity.listOf(data).size() > 0;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public StyleEntity getStyle() {
        return style;
    }

    public void setStyle(StyleEntity style) {
        this.style = style;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public static class StyleEntity{
        public ContainerStyleEntity container;
        public BaseStyleEntity baseStyle;

        public void setContainer(ContainerStyleEntity container) {
            this.container = container;
        }
        public ContainerStyleEntity getContainer() {
            return container;
        }

        public BaseStyleEntity getBaseStyle() {
            return baseStyle;
        }

        public void setBaseStyle(BaseStyleEntity baseStyle) {
            this.baseStyle = baseStyle;
        }

        /**
         * All colours are raw strings; nothing here parses them, so any value passes through
         * unchanged.
         */
        public static class BaseStyleEntity{
            public String activeBackgroundColor;
            public String activeColor;
            public String color;

            public String getDropdownActiveColor() {
                return dropdownActiveColor;
            }

            public void setDropdownActiveColor(String dropdownActiveColor) {
                this.dropdownActiveColor = dropdownActiveColor;
            }

            public String getDropdownColor() {
                return dropdownColor;
            }

            public void setDropdownColor(String dropdownColor) {
                this.dropdownColor = dropdownColor;
            }

            /**
             * Declared after their accessors, which has no effect on behaviour.
             */
            public String dropdownActiveColor;
            public String dropdownColor;

            public String getActiveBackgroundColor() {
                return activeBackgroundColor;
            }

            public void setActiveBackgroundColor(String activeBackgroundColor) {
                this.activeBackgroundColor = activeBackgroundColor;
            }

            public String getActiveColor() {
                return activeColor;
            }

            public void setActiveColor(String activeColor) {
                this.activeColor = activeColor;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }
        }
    }

    public static class DataEntity{
        public List<ItemEntity> list;

        public void setList(List<ItemEntity> list) {
            this.list = list;
        }
        public List<ItemEntity> getList() {
            return list;
        }

        /**
         * Returns the same list as getList but as a raw List, so its elements come back typed as
         * Object; the argument must not be null.
         */
        public static List listOf(DataEntity data) {
            return data.list;
        }

        /**
         * Each item holds only text and link; neither is checked for null.
         */
        public static class ItemEntity{

            public String text;
            public String link;

            public void setText(String text) {
                this.text = text;
            }
            public String getText() {
                return text;
            }

            public void setLink(String link) {
                this.link = link;
            }
            public String getLink() {
                return link;
            }

        }
    }

}
