/*
 * Describes a list module: a Style holds sub-styles for the container, text, divider, accessory
 * and image, and data is a list of Item rows, each with an image, title, subtitle, link and
 * accessory settings. Every numeric style value is stored as a string and parsed only when its
 * getter is called, and any parse failure turns into 0. Style.clone copies each sub-style, so a
 * copied style can be edited without touching the original.
 */
package com.quarinex.cms4.activity.model;

import com.quarinex.template.activity.model.CmsBaseModel;

import java.util.List;

import annotation.CmsModule;

@CmsModule(moduleId = "10036012")
public class Cms4Model36012 extends CmsBaseModel {

    /**
     * Null until setStyle is called, so callers must check it before reading any sub-style.
     */
    private Style style;
    /**
     * Null until setData is called; each element is a single row.
     */
    private List<Item> data;

    public Style getStyle() {
        return style;
    }

    public void setStyle(Style style) {
        this.style = style;
    }

    /**
     * Returns the stored list itself and not a copy.
     */
    public List<Item> getData() {
        return data;
    }

    public void setData(List<Item> data) {
        this.data = data;
    }

    public static class Style implements Cloneable {

        public ContainerStyle container;
        public TextStyle text;
        public DividerStyle divider;
        public AccessoryStyle accessory;
        public ImageStyle image;

        // deep copy of every non-null sub style
        @Override
        public Style clone() throws CloneNotSupportedException {
            // super.clone copies the fields of this Style, so at this point the copy still shares
            // every sub-style object with the original.
            Style copy = (Style) super.clone();
            if (container != null) {
                // Replacing the shared reference with a clone means that changing copy.container
                // leaves the original unchanged. Without this step, edits to one would show in
                // both.
                copy.setContainer(container.clone());
            }
            if (text != null) {
                copy.setText(text.clone());
            }
            if (divider != null) {
                copy.setDivider(divider.clone());
            }
            if (accessory != null) {
                copy.setAccessory(accessory.clone());
            }
            if (image != null) {
                // A null sub-style stays null in the copy, because super.clone already copied the
                // null reference.
                copy.setImage(image.clone());
            }
            return copy;
        }

        public ContainerStyle getContainer() {
            return container;
        }

        public void setContainer(ContainerStyle container) {
            this.container = container;
        }

        public TextStyle getText() {
            return text;
        }

        public void setText(TextStyle text) {
            this.text = text;
        }

        public DividerStyle getDivider() {
            return divider;
        }

        public void setDivider(DividerStyle divider) {
            this.divider = divider;
        }

        public AccessoryStyle getAccessory() {
            return accessory;
        }

        public void setAccessory(AccessoryStyle accessory) {
            this.accessory = accessory;
        }

        public ImageStyle getImage() {
            return image;
        }

        public void setImage(ImageStyle image) {
            this.image = image;
        }

        /**
         * Each field is a string and is parsed by its getter; only backgroundColor is returned as
         * raw text.
         */
        public static class ContainerStyle implements Cloneable {

            public String height;
            public String backgroundColor;
            public String marginTop;
            public String marginBottom;
            public String paddingLeft;
            public String paddingRight;

            @Override
            public ContainerStyle clone() throws CloneNotSupportedException {
                // A shallow copy is enough here because every field is an immutable String.
                return (ContainerStyle) super.clone();
            }

            /**
             * Returns the parsed height, and 0 on any failure. For example, "12" gives 12, while
             * "12px", " 12", "" or null each give 0, because Integer.parseInt throws on them. The
             * boxed result is never null.
             */
            public Integer getHeight() {
                try {
                    return Integer.parseInt(height);
                } catch (Exception e) {
                    return 0;
                }
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public String getBackgroundColor() {
                return backgroundColor;
            }

            public void setBackgroundColor(String backgroundColor) {
                this.backgroundColor = backgroundColor;
            }

            /**
             * Parsed the same way as getHeight, so 0 can mean either an explicit zero or a missing
             * or malformed value.
             */
            public Integer getMarginTop() {
                try {
                    return Integer.parseInt(marginTop);
                } catch (Exception e) {
                    return 0;
                }
            }

            public void setMarginTop(String marginTop) {
                this.marginTop = marginTop;
            }

            /**
             * Parsed the same way as getHeight, and any failure returns 0.
             */
            public Integer getMarginBottom() {
                try {
                    return Integer.parseInt(marginBottom);
                } catch (Exception e) {
                    return 0;
                }
            }

            public void setMarginBottom(String marginBottom) {
                this.marginBottom = marginBottom;
            }

            /**
             * Parsed the same way as getHeight, and any failure returns 0.
             */
            public Integer getPaddingLeft() {
                try {
                    return Integer.parseInt(paddingLeft);
                } catch (Exception e) {
                    return 0;
                }
            }

            public void setPaddingLeft(String paddingLeft) {
                this.paddingLeft = paddingLeft;
            }

            /**
             * Parsed the same way as getHeight, and any failure returns 0.
             */
            public Integer getPaddingRight() {
                try {
                    return Integer.parseInt(paddingRight);
                } catch (Exception e) {
                    return 0;
                }
            }

            public void setPaddingRight(String paddingRight) {
                this.paddingRight = paddingRight;
            }
        }

        /**
         * Colors are returned as raw text; font, subFont and paddingLeft are parsed as integers
         * when they are read.
         */
        public static class TextStyle implements Cloneable {

            public String textColor;
            public String subTextColor;
            public String font;
            public String subFont;
            public String paddingLeft;


            @Override
            public TextStyle clone() throws CloneNotSupportedException {
                return (TextStyle) super.clone();
            }

            public String getTextColor() {
                return textColor;
            }

            public void setTextColor(String textColor) {
                this.textColor = textColor;
            }

            public String getSubTextColor() {
                return subTextColor;
            }

            public void setSubTextColor(String subTextColor) {
                this.subTextColor = subTextColor;
            }

            /**
             * "14" gives 14, and a null or non-numeric value gives 0. A caller that needs a
             * default size must therefore treat 0 as unset.
             */
            public Integer getFont() {
                try {
                    return Integer.parseInt(font);
                } catch (Exception e) {
                    return 0;
                }
            }

            public void setFont(String font) {
                this.font = font;
            }

            /**
             * Parsed the same way as getFont, and any failure returns 0.
             */
            public Integer getSubFont() {
                try {
                    return Integer.parseInt(subFont);
                } catch (Exception e) {
                    return 0;
                }
            }

            public void setSubFont(String subFont) {
                this.subFont = subFont;
            }

            /**
             * Parsed the same way as getFont, and any failure returns 0.
             */
            public Integer getPaddingLeft() {
                try {
                    return Integer.parseInt(paddingLeft);
                } catch (Exception e) {
                    return 0;
                }
            }

            public void setPaddingLeft(String paddingLeft) {
                this.paddingLeft = paddingLeft;
            }
        }

        /**
         * color is returned as raw text, and left is parsed as an integer with 0 on failure.
         */
        public static class DividerStyle implements Cloneable {

            public String color;
            public String left;


            @Override
            public DividerStyle clone() throws CloneNotSupportedException {
                return (DividerStyle) super.clone();
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            /**
             * "16" gives 16, and "16dp" or null gives 0.
             */
            public Integer getLeft() {
                try {
                    return Integer.parseInt(left);
                } catch (Exception e) {
                    return 0;
                }
            }

            public void setLeft(String left) {
                this.left = left;
            }

        }

        /**
         * All three values are parsed as integers when read, and each returns 0 on failure.
         */
        public static class AccessoryStyle implements Cloneable {

            public String width;
            public String height;
            public String paddingLeft;


            @Override
            public AccessoryStyle clone() throws CloneNotSupportedException {
                return (AccessoryStyle) super.clone();
            }

            /**
             * A missing or malformed width gives 0, so the caller decides whether that means
             * hidden or default.
             */
            public Integer getWidth() {
                try {
                    return Integer.parseInt(width);
                } catch (Exception e) {
                    return 0;
                }
            }

            public void setWidth(String width) {
                this.width = width;
            }

            /**
             * Parsed the same way as getWidth, and any failure returns 0.
             */
            public Integer getHeight() {
                try {
                    return Integer.parseInt(height);
                } catch (Exception e) {
                    return 0;
                }
            }

            public void setHeight(String height) {
                this.height = height;
            }

            /**
             * Parsed the same way as getWidth, and any failure returns 0.
             */
            public Integer getPaddingLeft() {
                try {
                    return Integer.parseInt(paddingLeft);
                } catch (Exception e) {
                    return 0;
                }
            }

            public void setPaddingLeft(String paddingLeft) {
                this.paddingLeft = paddingLeft;
            }
        }

        /**
         * Height and width are returned as boxed Integer, while cornerRadius is returned as a
         * primitive int; all three return 0 on failure.
         */
        public static class ImageStyle implements Cloneable {

            public String height;
            public String width;
            public String cornerRadius;

            @Override
            public ImageStyle clone() throws CloneNotSupportedException {
                return (ImageStyle) super.clone();
            }

            public Integer getHeight() {
                try {
                    return Integer.parseInt(height);
                } catch (Exception e) {
                    return 0;
                }
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public Integer getWidth() {
                try {
                    return Integer.parseInt(width);
                } catch (Exception e) {
                    return 0;
                }
            }

            public void setWidth(String width) {
                this.width = width;
            }

            /**
             * "8" gives 8, and null or "8.5" gives 0, because parseInt does not accept decimals.
             */
            public int getCornerRadius() {
                try {
                    return Integer.parseInt(cornerRadius);
                } catch (Exception e) {
                    return 0;
                }
            }

            public void setCornerRadius(String cornerRadius) {
                this.cornerRadius = cornerRadius;
            }
        }
    }

    /**
     * A single row. Every field is kept as raw text, including accessoryHidden, which is not
     * parsed to a boolean here.
     */
    public static class Item implements Cloneable{

        public String image;
        public String title;
        public String subTitle;
        public String link;
        public String accessoryHidden;
        public String accessoryImage;
        public String leftLineColor;

        @Override
        public Item clone() throws CloneNotSupportedException {
            // A shallow copy is enough here because every field is an immutable String.
            return (Item) super.clone();
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        /**
         * Returned as the raw string, so the caller decides which values mean hidden.
         */
        public String getAccessoryHidden() {
            return accessoryHidden;
        }

        public void setAccessoryHidden(String accessoryHidden) {
            this.accessoryHidden = accessoryHidden;
        }

        public String getAccessoryImage() {
            return accessoryImage;
        }

        public void setAccessoryImage(String accessoryImage) {
            this.accessoryImage = accessoryImage;
        }

        public String getLeftLineColor() {
            return leftLineColor;
        }

        public void setLeftLineColor(String leftLineColor) {
            this.leftLineColor = leftLineColor;
        }

    }

    public static class Placeholder {

    }
}
