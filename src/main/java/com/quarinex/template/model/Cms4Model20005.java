/*
 * Describes a module with one text item that carries an expiry time and a start and end time, all
 * kept as strings, plus two container styles. It is valid once data and its item exist; the text
 * and the times are not checked.
 */
package com.quarinex.template.model;

import com.quarinex.template.activity.model.style.ContainerStyleEntity;

import annotation.CmsModule;

@CmsModule(moduleId = "20005")
public class Cms4Model20005 extends CmsBaseModel {
    private DataEntity data;
    private StyleEntity style;

    @Override
    public boolean isValid() {
        // A non-null item with empty text or null times still counts as valid.
        return data != null && data.getItem() != null;
    }

    public static class DataEntity {
        public ItemEntity item;

        public ItemEntity getItem() {
            return item;
        }

        public void setItem(ItemEntity item) {
            this.item = item;
        }

        public static class ItemEntity {
            public String text;
            /**
             * Times are stored unparsed; nothing in this class compares or formats them.
             */
            public String expireTime;
            public String startTime;
            public String endTime;

            public String getExpireTime() {
                return expireTime;
            }

            public void setExpireTime(String expireTime) {
                this.expireTime = expireTime;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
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
        }
    }

    public static class StyleEntity {
        public ContainerStyleEntity container;
        /**
         * Reuses the container style type for the time area, so it carries the same fields as
         * container and is set independently of it.
         */
        public ContainerStyleEntity time;

        public ContainerStyleEntity getContainer() {
            return container;
        }

        public void setContainer(ContainerStyleEntity container) {
            this.container = container;
        }

        public ContainerStyleEntity getTime() {
            return time;
        }

        public void setTime(ContainerStyleEntity time) {
            this.time = time;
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
}
