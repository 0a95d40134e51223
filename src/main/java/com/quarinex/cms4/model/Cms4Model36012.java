/*
 * Describes a list module made of two parts: a List of ListItem rows, each a set of text, image
 * and link strings, and one ItemStyle. ItemStyle groups five nested style objects for the
 * container, text, divider, accessory and image. Each style class stores its sizes as strings and
 * accepts strings in its setters. Its getters parse those strings into integers and fall back to 0
 * when a value is missing or is not a plain integer; color fields pass through unparsed.
 * ItemStyle.clone deep-copies the nested styles, so a copy can be restyled without touching the
 * original.
 */
package com.quarinex.cms4.model;

import com.quarinex.template.model.CmsBaseModel;

import java.util.List;

import annotation.HexCodec;

@HexCodec(moduleId = "36012")
public class Cms4Model36012 extends CmsBaseModel {

    private ItemStyle style;
    /**
     * Null until set; the list is not defaulted to empty, so callers check for null before
     * iterating.
     */
    private List<ListItem> data;

    public List<ListItem> getData() {
        return data;
    }

    public ItemStyle getStyle() {
        return style;
    }

    public void setData(List<ListItem> data) {
        this.data = data;
    }

    public void setStyle(ItemStyle style) {
        this.style = style;
    }

    /**
     * One row of the list, with public fields and matching accessors; every value, including
     * images and links, is a raw string.
     */
    public static class ListItem implements Cloneable {
        public String leftLineColor;
        /**
         * Kept as a string rather than a boolean, and the getter returns it unparsed.
         */
        public String accessoryHidden;
        public String accessoryImage;
        public String image;
        public String link;
        public String title;
        public String subTitle;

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

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getLeftLineColor() {
            return leftLineColor;
        }

        public void setLeftLineColor(String leftLineColor) {
            this.leftLineColor = leftLineColor;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * super.clone copies each String reference, and that is enough because Strings cannot be
         * changed in place.
         */
        @Override
        public Cms4Model36012.ListItem clone() throws CloneNotSupportedException {
            ListItem clone = (ListItem) super.clone();
            return clone;
        }
    }

    public static class ItemStyle implements Cloneable {

        /**
         * Each nested style is null until set and its getter returns it as is, so callers check
         * for null.
         */
        public ContainerStyle container;
        public TextStyle text;
        public DividerStyle divider;
        public AccessoryStyle accessory;
        public ImageStyle image;

        public AccessoryStyle getAccessory() {
            return accessory;
        }

        public void setAccessory(AccessoryStyle accessory) {
            this.accessory = accessory;
        }

        public ItemStyle.ContainerStyle getContainer() {
            return container;
        }

        public void setContainer(ItemStyle.ContainerStyle container) {
            this.container = container;
        }

        public DividerStyle getDivider() {
            return divider;
        }

        public void setDivider(DividerStyle divider) {
            this.divider = divider;
        }

        public ImageStyle getImage() {
            return image;
        }

        public void setImage(ImageStyle image) {
            this.image = image;
        }

        public TextStyle getText() {
            return text;
        }

        public void setText(TextStyle text) {
            this.text = text;
        }

        /**
         * Makes a deep copy. super.clone first copies the five nested references, which would
         * leave both objects sharing the same style instances. Each non-null one is then replaced
         * with its own clone.
         */
        @Override
        public ItemStyle clone() throws CloneNotSupportedException {
            ItemStyle clone = (ItemStyle) super.clone();
            // A null nested style is skipped and stays null in the copy, since super.clone already
            // copied the null; calling clone on it would throw NullPointerException.
            if (container != null) {
                clone.setContainer(container.clone());
            }

            if (text != null) {
                clone.setText(text.clone());
            }

            if (divider != null) {
                clone.setDivider(divider.clone());
            }

            if (accessory != null) {
                clone.setAccessory(accessory.clone());
            }

            if (image != null) {
                clone.setImage(image.clone());
            }

            return clone;
        }

        /**
         * Layout sizes for the row container; setters store strings and getters parse them, so a
         * value set as "12" reads back as 12.
         */
        public static class ContainerStyle implements Cloneable {
            public String paddingLeft;
            public String paddingRight;
            public String marginTop;
            public String marginBottom;
            public String height;
            /**
             * backgroundColor is the only container field that is not parsed; getBackgroundColor
             * returns it unchanged.
             */
            public String backgroundColor;

            public String getBackgroundColor() {
                return backgroundColor;
            }

            public void setBackgroundColor(
                    String backgroundColor) {
                this.backgroundColor = backgroundColor;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public void setMarginBottom(String marginBottom) {
                this.marginBottom = marginBottom;
            }

            public void setMarginTop(String marginTop) {
                this.marginTop = marginTop;
            }

            public void setPaddingLeft(String paddingLeft) {
                this.paddingLeft = paddingLeft;
            }

            public void setPaddingRight(String paddingRight) {
                this.paddingRight = paddingRight;
            }

            /**
             * Integer.parseInt accepts only an optional sign and decimal digits within int range.
             * Example: "48" gives 48 and "-4" gives -4, while null, "", "48px", "4.5" or
             * "3000000000" throw and fall through to 0.
             */
            public Integer getHeight() {
                try {
                    return Integer.parseInt(height);
                } catch (Exception ex) {

                }
                // 0 stands for both an explicit zero and an unreadable value, so callers cannot
                // tell the two apart.
                return 0;
            }

            /**
             * The margin and padding getters follow the same parse-or-0 rule as getHeight.
             */
            public Integer getMarginBottom() {
                try {
                    return Integer.parseInt(marginBottom);
                } catch (Exception ex) {

                }
                return 0;
            }

            public Integer getMarginTop() {
                try {
                    return Integer.parseInt(marginTop);
                } catch (Exception ex) {

                }
                return 0;
            }

            public Integer getPaddingLeft() {
                try {
                    return Integer.parseInt(paddingLeft);
                } catch (Exception ex) {

                }
                return 0;
            }

            public Integer getPaddingRight() {
                try {
                    return Integer.parseInt(paddingRight);
                } catch (Exception ex) {

                }
                return 0;
            }

            /**
             * A shallow copy is enough, as all fields are Strings.
             */
            @Override
            public ContainerStyle clone() throws CloneNotSupportedException {
                return (ContainerStyle) super.clone();
            }
        }

        /**
         * Font sizes and left padding are parsed with the parse-or-0 rule, while the two color
         * fields are returned as stored.
         */
        public static class TextStyle implements Cloneable {
            public String font;
            public String paddingLeft;
            public String subFont;
            public String textColor;
            public String subTextColor;

            public void setFont(String font) {
                this.font = font;
            }

            public void setPaddingLeft(String paddingLeft) {
                this.paddingLeft = paddingLeft;
            }

            public void setSubFont(String subFont) {
                this.subFont = subFont;
            }

            public void setSubTextColor(String subTextColor) {
                this.subTextColor = subTextColor;
            }

            public void setTextColor(String textColor) {
                this.textColor = textColor;
            }

            /**
             * Example: font "14" gives 14, and an unset font gives 0 rather than null, so callers
             * receive a number even with no style.
             */
            public Integer getFont() {
                try {
                    return Integer.parseInt(font);
                } catch (Exception ex) {

                }
                return 0;
            }

            public Integer getPaddingLeft() {
                try {
                    return Integer.parseInt(paddingLeft);
                } catch (Exception ex) {

                }
                return 0;
            }

            public Integer getSubFont() {
                try {
                    return Integer.parseInt(subFont);
                } catch (Exception ex) {

                }
                return 0;
            }

            /**
             * Colors are not validated or parsed here; a null or malformed value passes straight
             * to the caller.
             */
            public String getSubTextColor() {
                return subTextColor;
            }

            public String getTextColor() {
                return textColor;
            }

            @Override
            public TextStyle clone() throws CloneNotSupportedException {
                return (TextStyle) super.clone();
            }
        }

        /**
         * Divider inset and color: left is parsed to an int with the 0 fallback, and color stays a
         * string.
         */
        public static class DividerStyle implements Cloneable {
            public String left;
            public String color;

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setLeft(String left) {
                this.left = left;
            }

            /**
             * Example: left "15" gives 15, and left null gives 0.
             */
            public Integer getLeft() {
                try {
                    return Integer.parseInt(left);
                } catch (Exception ex) {

                }
                return 0;
            }

            @Override
            public DividerStyle clone() throws CloneNotSupportedException {
                return (DividerStyle) super.clone();
            }
        }

        /**
         * Size and left padding of the accessory image, each parsed on read with the 0 fallback.
         */
        public static class AccessoryStyle implements Cloneable {
            public String paddingLeft;
            public String width;
            public String height;

            public void setHeight(String height) {
                this.height = height;
            }

            public void setPaddingLeft(String paddingLeft) {
                this.paddingLeft = paddingLeft;
            }

            public void setWidth(String width) {
                this.width = width;
            }

            /**
             * Same rule: height "40" gives 40, and a missing height gives 0.
             */
            public Integer getHeight() {
                try {
                    return Integer.parseInt(height);
                } catch (Exception ex) {

                }
                return 0;
            }

            public Integer getPaddingLeft() {
                try {
                    return Integer.parseInt(paddingLeft);
                } catch (Exception ex) {

                }
                return 0;
            }

            /**
             * Width "24" yields 24, but "24.0" yields 0 because parseInt does not accept a decimal
             * point.
             */
            public Integer getWidth() {
                try {
                    return Integer.parseInt(width);
                } catch (Exception ex) {

                }
                return 0;
            }

            @Override
            public AccessoryStyle clone() throws CloneNotSupportedException {
                return (AccessoryStyle) super.clone();
            }
        }

        /**
         * Image size and corner radius, stored as strings and parsed on read.
         */
        public static class ImageStyle implements Cloneable {
            public String height;
            public String width;
            public String cornerRadius;

            public void setHeight(String height) {
                this.height = height;
            }

            public void setWidth(String width) {
                this.width = width;
            }

            public Integer getHeight() {
                try {
                    return Integer.parseInt(height);
                } catch (Exception ex) {

                }
                return 0;
            }

            public Integer getWidth() {
                try {
                    return Integer.parseInt(width);
                } catch (Exception ex) {

                }
                return 0;
            }

            @Override
            public ImageStyle clone() throws CloneNotSupportedException {
                return (ImageStyle) super.clone();
            }

            /**
             * Returns a primitive int where the other getters return Integer. The parse-or-0 rule
             * is the same, so "8" gives 8 and null gives 0.
             */
            public int getCornerRadius() {
                try {
                    return Integer.parseInt(cornerRadius);
                } catch (Exception ex) {

                }
                return 0;
            }

            public void setCornerRadius(String cornerRadius) {
                this.cornerRadius = cornerRadius;
            }
        }
    }

    public static class PlaceholderStyle {
    }
}
