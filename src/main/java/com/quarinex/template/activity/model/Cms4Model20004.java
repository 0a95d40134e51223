/*
 * Describes one element with an image, title, link, screen position, offsets, time window strings
 * and display flags, plus a model-level drag flag. The position is stored as a raw string and only
 * turned into a Position constant when read, with any unknown value falling back to rightBottom.
 * getType always returns 1, and no isValid check is declared here.
 */
package com.quarinex.template.activity.model;

import android.text.TextUtils;

import module.Module;

@Module(moduleId = "10020004")
public class Cms4Model20004 extends CmsBaseModel{

    private DataEntity data;
    /**
     * Starts true; only setCanDrag changes it, and nothing in this class reads it except its
     * getter.
     */
    private boolean isCanDrag = true;

    /**
     * Fixed type code, the same for every instance whatever its data.
     */
    @Override
    public int getType() {
        return 1;
    }

    public DataEntity getData() {
        return data;
    }

    public boolean isCanDrag() {
        return isCanDrag;
    }

    public void setCanDrag(boolean canDrag) {
        isCanDrag = canDrag;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity{
        public ElementEntity element;

        public ElementEntity getElement() {
            return element;
        }

        public void setElement(ElementEntity element) {
            this.element = element;
        }

        public static class ElementEntity{
            public String image;
            public int imageSize;
            public String title;
            public String link;
            /**
             * Holds the string form, taken from the rightBottom constant, so an element whose
             * position is never set resolves to rightBottom.
             */
            public String position = Position.rightBottom.value;
            /**
             * Defaults to -1, unlike right, which defaults to 0.
             */
            public int bottom = -1;
            public int right = 0;
            /**
             * startTime and endTime are kept as plain strings; nothing in this class parses or
             * compares them.
             */
            public String startTime;
            public String endTime;
            /**
             * Of the flags, userDefaultPadding and visibleClose start true and visiblePoint starts
             * false.
             */
            public boolean userDefaultPadding = true;
            public boolean visibleClose = true;
            public boolean  visiblePoint = false;
            public int iconRes;

            public boolean isVisibleClose() {
                return visibleClose;
            }

            public void setVisibleClose(boolean visibleClose) {
                this.visibleClose = visibleClose;
            }

            /**
             * Stores the string unchecked; a misspelt value is not rejected here but resolves to
             * rightBottom when getPosition reads it.
             */
            public void setPosition(String position) {
                this.position = position;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setLink(String link) {
                this.link = link;
            }

            /**
             * Converts on every call rather than caching, so a later setPosition takes effect at
             * once.
             */
            public Position getPosition() {
                return Position.getPosition(position);
            }

            public int getBottom() {
                return bottom;
            }

            public int getRight() {
                return right;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setBottom(int bottom) {
                this.bottom = bottom;
            }

            public void setRight(int right) {
                this.right = right;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setUserDefaultPadding(boolean userDefaultPadding) {
                this.userDefaultPadding = userDefaultPadding;
            }

            public boolean isUserDefaultPadding() {
                return userDefaultPadding;
            }

            public boolean isVisiblePoint() {
                return visiblePoint;
            }

            public void setVisiblePoint(boolean visiblePoint) {
                this.visiblePoint = visiblePoint;
            }

            public int getIconRes() {
                return iconRes;
            }

            public void setIconRes(int iconRes) {
                this.iconRes = iconRes;
            }

            /**
             * Each constant's value equals its own name, and that string is the form kept in
             * ElementEntity.position.
             */
            public enum Position{

                left("left"),right("right"),
                leftTop("leftTop"),rightTop("rightTop"),
                leftBottom("leftBottom"),rightBottom("rightBottom");

                private String value;

                Position(String value) {
                    this.value = value;
                }

                /**
                 * Scans all six constants with case-sensitive TextUtils.equals. Example: "leftTop"
                 * gives leftTop, while "lefttop" or null match nothing and give rightBottom. It
                 * never returns null.
                 */
                public static Position getPosition(String value){
                    Position[] positions = values();
                    for (Position position : positions){
                        if (TextUtils.equals(value, position.value)) {
                            return position;
                        }
                    }
                    return rightBottom;
                }
            }

            public String getImage() {
                return image;
            }

            public int getImageSize() {
                return imageSize;
            }

            public void setImageSize(int imageSize) {
                this.imageSize = imageSize;
            }

            public String getTitle() {
                return title;
            }

            public String getLink() {
                return link;
            }

        }
    }

}
