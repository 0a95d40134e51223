/*
 * Describes a title module. The data part holds the title text. The style part holds a container
 * style, a title style with colour, orientation and font size, and a line style with colour, a
 * dash flag and side paddings. The class overrides neither isValid nor getType and has no logic
 * beyond accessors.
 */
package com.quarinex.template.model;

import com.quarinex.template.activity.model.style.ContainerStyleEntity;

import annotation.CmsModule;

@CmsModule(moduleId = "20010")
@SuppressWarnings("all")
public class Cms4Model20010 extends CmsBaseModel {
    private DataEntity data;
    private StyleEntity style;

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
         * This title is DataEntity.TitleEntity, which holds only the text.
         */
        public TitleEntity title;

        public TitleEntity getTitle() {
            return title;
        }

        public void setTitle(TitleEntity title) {
            this.title = title;
        }

        public static class TitleEntity {
            public String text;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }
        }
    }

    public static class StyleEntity {
        public ContainerStyleEntity container;
        /**
         * Inside StyleEntity the name TitleEntity resolves to its own nested class, so this field
         * holds colour, orientation and font size, not the text from DataEntity.TitleEntity.
         */
        public TitleEntity title;
        public LineEntity line;

        public ContainerStyleEntity getContainer() {
            return container;
        }

        public void setContainer(ContainerStyleEntity container) {
            this.container = container;
        }

        public TitleEntity getTitle() {
            return title;
        }

        public void setTitle(TitleEntity title) {
            this.title = title;
        }

        public LineEntity getLine() {
            return line;
        }

        public void setLine(LineEntity line) {
            this.line = line;
        }

        public static class TitleEntity {
            public String color;
            /**
             * Orientation is a free string; no set of allowed values is defined here.
             */
            public String orientation;
            /**
             * Defaults to 0 when unset; no unit or minimum is applied in this class.
             */
            public int fontSize;

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getOrientation() {
                return orientation;
            }

            public void setOrientation(String orientation) {
                this.orientation = orientation;
            }

            public int getFontSize() {
                return fontSize;
            }

            public void setFontSize(int fontSize) {
                this.fontSize = fontSize;
            }
        }

        public static class LineEntity {
            public String color;
            /**
             * Defaults to false when the source does not set it.
             */
            public boolean dashed;

            /**
             * Side paddings default to 0 and are plain ints, with no unit or range set here.
             */
            public int paddingLeft;
            public int paddingRight;

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public boolean isDashed() {
                return dashed;
            }

            public void setDashed(boolean dashed) {
                this.dashed = dashed;
            }

            public int getPaddingLeft() {
                return paddingLeft;
            }

            public void setPaddingLeft(int paddingLeft) {
                this.paddingLeft = paddingLeft;
            }

            public int getPaddingRight() {
                return paddingRight;
            }

            public void setPaddingRight(int paddingRight) {
                this.paddingRight = paddingRight;
            }
        }
    }
}
