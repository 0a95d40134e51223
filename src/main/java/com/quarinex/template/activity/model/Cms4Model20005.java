/*
 * Carries one text item with start, end and expiry time strings, along with two container styles,
 * one named container and one named time; the model is valid once data and its item exist.
 */
package com.quarinex.template.activity.model;

import com.quarinex.template.activity.model.style.ContainerStyleEntity;

import module.Module;

@Module(moduleId = "10020005")
public class Cms4Model20005 extends CmsBaseModel{

    private StyleEntity style;
    private DataEntity data;

    @Override
    public boolean isValid() {
        // Only presence is checked; an item whose text or times are null or empty still counts as
        // valid.
        return data != null && data.getItem() != null;
    }

    public StyleEntity getStyle() {
        return style;
    }

    public void setStyle(StyleEntity style) {
        this.style = style;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public DataEntity getData() {
        return data;
    }

    public static class StyleEntity{
        public ContainerStyleEntity container;

        /**
         * Uses the same ContainerStyleEntity type as container, so both parts are styled through
         * the same set of properties.
         */
        public ContainerStyleEntity time;

        public void setContainer(ContainerStyleEntity container) {
            this.container = container;
        }

        public ContainerStyleEntity getContainer() {
            return container;
        }

        public void setTime(ContainerStyleEntity time) {
            this.time = time;
        }

        public ContainerStyleEntity getTime() {
            return time;
        }
    }

    public static class DataEntity{
        public ItemEntity item;

        public void setItem(ItemEntity item) {
            this.item = item;
        }

        public ItemEntity getItem() {
            return item;
        }

        /**
         * All three times are plain strings; this class does no parsing, ordering check or expiry
         * handling on them.
         */
        public static class ItemEntity{
            public String text;
            public String startTime;
            public String endTime;
            public String expireTime;

            public void setText(String text) {
                this.text = text;
            }
            public String getText() {
                return text;
            }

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

            public String getExpireTime() {
                return expireTime;
            }

            public void setExpireTime(String expireTime) {
                this.expireTime = expireTime;
            }
        }
    }

}
