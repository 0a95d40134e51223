/*
 * Describes a CMS module tagged with module id 10031048. Its content is a list of items, each
 * holding type, text and content values, and its style is a container plus a set of color strings
 * for normal, active and dropdown states. The outer class extends CmsBaseModel, overrides getType
 * to report a fixed 9, and overrides isValid to require a non-empty item list. selectedPosition is
 * plain mutable state that starts at 0 and is read and written only through its accessors.
 */
package com.quarinex.cms4.activity.model;

import com.quarinex.template.activity.model.CmsBaseModel;
import com.quarinex.template.activity.model.style.ContainerStyleEntity;

import java.util.List;

import annotation.CmsModule;

@CmsModule(moduleId = "10031048")
public class Cms4Model31048 extends CmsBaseModel {
    private Model31048Data data;
    /**
     * Defaults to 0 until setSelectedPosition is called, and nothing here checks it against the
     * size of the item list.
     */
    private int selectedPosition;
    private Model31048Style style;

    public static class Model31048Data {
        /**
         * The list is public and also exposed by getList, so code can read or replace it directly
         * without the setter.
         */
        public List<Model31048Item> list;

        public static class Model31048Item {
            public String content;
            public String text;
            public int type;

            public String getContent() {
                return this.content;
            }

            public String getText() {
                return this.text;
            }

            public int getType() {
                return this.type;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setType(int type) {
                this.type = type;
            }
        }

        public List<Model31048Item> getList() {
            return this.list;
        }

        /**
         * Static helper that returns the list as a raw, untyped List. It dereferences data without
         * a null check, so callers must pass a non-null instance, as isValid does.
         */
        public static List getDataList(Model31048Data data) {
            return data.list;
        }

        public void setList(List<Model31048Item> list) {
            this.list = list;
        }
    }

    public static class Model31048Style {
        public Model31048DropdownStyle baseStyle;
        public ContainerStyleEntity container;

        public static class Model31048DropdownStyle {
            /**
             * Colors are Strings stored as given; nothing here parses or checks their format.
             */
            public String activeBackgroundColor;
            public String activeColor;
            public String color;
            public String dropdownActiveColor;
            public String dropdownColor;

            public String getActiveBackgroundColor() {
                return this.activeBackgroundColor;
            }

            public String getActiveColor() {
                return this.activeColor;
            }

            public String getColor() {
                return this.color;
            }

            public String getDropdownActiveColor() {
                return this.dropdownActiveColor;
            }

            public String getDropdownColor() {
                return this.dropdownColor;
            }

            public void setActiveBackgroundColor(String activeBackgroundColor) {
                this.activeBackgroundColor = activeBackgroundColor;
            }

            public void setActiveColor(String activeColor) {
                this.activeColor = activeColor;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setDropdownActiveColor(String dropdownActiveColor) {
                this.dropdownActiveColor = dropdownActiveColor;
            }

            public void setDropdownColor(String dropdownColor) {
                this.dropdownColor = dropdownColor;
            }
        }

        public Model31048DropdownStyle getBaseStyle() {
            return this.baseStyle;
        }

        public ContainerStyleEntity getContainer() {
            return this.container;
        }

        public void setBaseStyle(Model31048DropdownStyle baseStyle) {
            this.baseStyle = baseStyle;
        }

        public void setContainer(ContainerStyleEntity container) {
            this.container = container;
        }
    }

    public Model31048Data getData() {
        return this.data;
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    public Model31048Style getStyle() {
        return this.style;
    }

    @Override // com.quarinex.template.activity.model.CmsBaseModel
    public int getType() {
        // A fixed value that does not depend on the model's data or style.
        return 9;
    }

    @Override // com.quarinex.template.activity.model.CmsBaseModel
    public boolean isValid() {
        // True only when data, its list and at least one item are all present. For example, a null
        // data, a null list or an empty list each give false, and a one-item list gives true. The
        // null check on data comes first, which keeps getDataList from being called on null.
        return (this.data == null || Model31048Data.getDataList(this.data) == null || Model31048Data.getDataList(this.data).isEmpty()) ? false : true;
    }

    public void setData(Model31048Data data) {
        this.data = data;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setStyle(Model31048Style style) {
        this.style = style;
    }
}
