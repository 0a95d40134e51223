/*
 * Describes a floating icon module built from one element. The element holds an image URL or a
 * local resource id, a link, a title, start and end times as plain strings, a position and display
 * flags. getType reports the fixed value 1, and isCanDrag, true by default, tells whether the icon
 * may be moved. Nothing here parses the times or checks the element, and isValid is not
 * overridden.
 */
package com.quarinex.template.model;

import annotation.CmsModule;

/**
 * android 实现可拖动的图标
 */
@CmsModule(moduleId = "20004")
public class Cms4Model20004 extends CmsBaseModel {
    private DataEntity data;

    @Override
    public int getType() {
        // Fixed type code, the same value Cms4Model20012 returns.
        return 1;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        public ElementEntity element;

        public ElementEntity getElement() {
            return element;
        }

        public void setElement(ElementEntity element) {
            this.element = element;
        }

        public static class ElementEntity {
            public String image;
            public String link;
            public String title;
            /**
             * Kept as raw strings; no format is enforced or parsed in this class.
             */
            public String startTime;
            public String endTime;
            public int iconRes;//本地图片直接显示
            public int imageSize;//图片大小

            /**
             * For an element created through its constructor, bottom starts at -1 and right at 0,
             * so an unset bottom reads -1, not 0.
             */
            public int bottom = -1;
            public int right = 0;

            /**
             * For an element created through its constructor, default padding is on, the close
             * control is visible and the point is hidden until a setter or the source data changes
             * them.
             */
            public boolean userDefaultPadding = true;
            public boolean visibleClose = true;
            public boolean visiblePoint = false;

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public int getIconRes() {
                return iconRes;
            }

            public void setIconRes(int iconRes) {
                this.iconRes = iconRes;
            }

            public int getImageSize() {
                return imageSize;
            }

            public void setImageSize(int imageSize) {
                this.imageSize = imageSize;
            }

            public boolean isUserDefaultPadding() {
                return userDefaultPadding;
            }

            public void setUserDefaultPadding(boolean userDefaultPadding) {
                this.userDefaultPadding = userDefaultPadding;
            }

            public boolean isVisibleClose() {
                return visibleClose;
            }

            public void setVisibleClose(boolean visibleClose) {
                this.visibleClose = visibleClose;
            }

            public boolean isVisiblePoint() {
                return visiblePoint;
            }

            public void setVisiblePoint(boolean visiblePoint) {
                this.visiblePoint = visiblePoint;
            }

            public int getBottom() {
                return bottom;
            }

            public void setBottom(int bottom) {
                this.bottom = bottom;
            }

            public int getRight() {
                return right;
            }

            public void setRight(int right) {
                this.right = right;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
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
        }
    }

    /**
     * Declared on the module rather than on ElementEntity, so drag permission belongs to the model
     * as a whole; it starts true.
     */
    private boolean isCanDrag = true;//是否可拖动

    public boolean isCanDrag() {
        return isCanDrag;
    }

    public void setCanDrag(boolean canDrag) {
        isCanDrag = canDrag;
    }
}
