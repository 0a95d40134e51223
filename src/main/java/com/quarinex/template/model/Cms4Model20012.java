/*
 * Describes a message module with one info entry, made of a text message and a link, plus a
 * container style and a visibility flag. It is valid only when the message is non-empty, and
 * getType returns the fixed value 1. InfoEntity defines equality by message and link, so two
 * entries with the same text and link compare equal.
 */
package com.quarinex.template.model;

import android.text.TextUtils;

import com.quarinex.template.activity.model.style.ContainerStyleEntity;

import annotation.CmsModule;

@CmsModule(moduleId = "20012")
public class Cms4Model20012 extends CmsBaseModel {
    private DataEntity data;
    private StyleEntity style;

    /**
     * Starts true; setVisible can hide the module without touching its data or its validity.
     */
    private boolean isVisible = true;

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public boolean isValid() {
        // Checks data and info for null before calling the static accessors, which read fields
        // directly and would throw NullPointerException on null. TextUtils.isEmpty rejects both a
        // null and an empty message.
        return data != null && (DataEntity.infoOf(data) != null && !TextUtils.isEmpty(DataEntity.InfoEntity.messageOf(DataEntity.infoOf(data))));
    }

    public DataEntity getData() {
        return data;
    }

    public StyleEntity getStyle() {
        return style;
    }

    public static class DataEntity {
        public InfoEntity info;

        public static InfoEntity infoOf(DataEntity entity) {
            return entity.info;
        }

        public InfoEntity getInfo() {
            return info;
        }

        public void setInfo(InfoEntity info) {
            this.info = info;
        }

        public static class InfoEntity {
            public String message;
            public String link;

            @Override
            public boolean equals(Object obj) {
                // TextUtils.equals treats two nulls as equal, so two entries with a null message
                // and a null link compare equal.
                if (obj instanceof InfoEntity) {
                    InfoEntity entity = (InfoEntity) obj;
                    return TextUtils.equals(message, entity.getMessage()) && TextUtils.equals(link, entity.getLink());
                }
                return false;
            }

            public static String messageOf(InfoEntity entity) {
                return entity.message;
            }

            public String getMessage() {
                return message;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public void setMessage(String message) {
                this.message = message;
            }
        }
    }

    public static class StyleEntity {
        public ContainerStyleEntity container;

        public ContainerStyleEntity getContainer() {
            return container;
        }

        public void setContainer(ContainerStyleEntity container) {
            this.container = container;
        }
    }

    public void setData(DataEntity dataEntity) {
        data = dataEntity;
    }

    public void setStyle(StyleEntity styleEntity) {
        style = styleEntity;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        this.isVisible = visible;
    }
}
