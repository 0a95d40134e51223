/*
 * Describes a module with a list of text items that each carry a link, a selected position, and
 * colour settings for normal, active and dropdown states. getType returns the fixed value 9, and
 * isValid needs at least one item. selectedPosition is plain state set by callers, and nothing
 * here ties it to the list.
 */
package com.quarinex.template.model;

import com.quarinex.template.activity.model.style.ContainerStyleEntity;

import java.util.List;

import annotation.CmsModule;

@CmsModule(moduleId = "20007")
public class Cms4Model20007 extends CmsBaseModel {
    private DataEntity data;
    private StyleEntity style;
    /**
     * Starts at 0 and is never checked against the list size, so after the list shrinks a stored
     * value can point past its end until a caller resets it.
     */
    private int selectedPosition;

    @Override
    public int getType() {
        // Fixed type code; it differs from the 1 returned by Cms4Model20004 and Cms4Model20012.
        return 9;
    }

    @Override
    public boolean isValid() {
        // Null data, a null list and an empty list all make the module invalid; item contents are
        // not checked.
        return data != null && (data.getList() != null && !data.getList().isEmpty());
    }

    public static class DataEntity {
        public List<ItemEntity> list;

        public List<ItemEntity> getList() {
            return list;
        }

        public void setList(List<ItemEntity> list) {
            this.list = list;
        }

        public static class ItemEntity {
            public String text;
            public String link;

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
        }
    }

    public static class StyleEntity {
        public ContainerStyleEntity container;
        /**
         * Each state's colour is a separate raw string, and none falls back to another here, so an
         * unset activeColor stays null rather than taking color.
         */
        public BaseStyleEntity baseStyle;

        public BaseStyleEntity getBaseStyle() {
            return baseStyle;
        }

        public void setBaseStyle(BaseStyleEntity baseStyle) {
            this.baseStyle = baseStyle;
        }

        public ContainerStyleEntity getContainer() {
            return container;
        }

        public void setContainer(ContainerStyleEntity container) {
            this.container = container;
        }

        public static class BaseStyleEntity {
            public String color;
            public String activeColor;
            public String dropdownColor;
            public String dropdownActiveColor;
            public String activeBackgroundColor;

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getActiveColor() {
                return activeColor;
            }

            public void setActiveColor(String activeColor) {
                this.activeColor = activeColor;
            }

            public String getDropdownColor() {
                return dropdownColor;
            }

            public void setDropdownColor(String dropdownColor) {
                this.dropdownColor = dropdownColor;
            }

            public String getDropdownActiveColor() {
                return dropdownActiveColor;
            }

            public void setDropdownActiveColor(String dropdownActiveColor) {
                this.dropdownActiveColor = dropdownActiveColor;
            }

            public String getActiveBackgroundColor() {
                return activeBackgroundColor;
            }

            public void setActiveBackgroundColor(String activeBackgroundColor) {
                this.activeBackgroundColor = activeBackgroundColor;
            }
        }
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

    public void setSelectedPosition(int selectedPosition) {
        // Accepts any int, including negative values, without checking it against the list.
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
