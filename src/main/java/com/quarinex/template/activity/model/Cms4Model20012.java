/*
 * Holds one message with a link and a container style, plus a visibility flag. The model is valid
 * only when the message is non-empty, and getType always returns 1. InfoEntity compares by value,
 * so two infos with the same message and link count as equal.
 */
package com.quarinex.template.activity.model;

import android.text.TextUtils;

import com.quarinex.template.activity.model.style.ContainerStyleEntity;

import module.Module;

@Module(moduleId="10020012")
public class Cms4Model20012 extends CmsBaseModel {

    private StyleEntity style;
    private DataEntity data;
    /**
     * Starts true; only setVisible changes it, and isValid does not look at it.
     */
    private boolean isVisible = true;

    public StyleEntity getStyle() {
        return style;
    }

    public void setStyle(StyleEntity style) {
        this.style = style;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    @Override
    public int getType() {
        // Fixed type code 1, the same value Cms4Model20004 returns.
        return 1;
    }

    @Override
    public boolean isValid() {
        // Checks data, then info, then the message, each before it is read. TextUtils.isEmpty
        // rejects null and "", so a message of "" fails while " " passes. infoOf and messageOf are
        // static but called through instances.
        return data != null && data.infoOf(data) != null && !TextUtils.isEmpty(data.infoOf(data).messageOf(data.infoOf(data)));
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        this.isVisible = visible;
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

    public static class DataEntity {
        public InfoEntity info;

        /**
         * The argument must not be null; isValid checks data before calling it.
         */
        public static InfoEntity infoOf(DataEntity data) {
            return data.info;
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

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            /**
             * Static, and throws on a null argument; isValid only calls it after checking info.
             */
            public static String messageOf(InfoEntity msg) {
                return msg.message;
            }

            /**
             * Two infos are equal when both message and link match; TextUtils.equals treats two
             * nulls as equal, so infos whose messages and links are all null equal each other. Any
             * object that is not an InfoEntity, including null, gives false.
             */
            @Override
            public boolean equals(Object obj) {
                if (obj instanceof InfoEntity) {
                    InfoEntity newInfo = (InfoEntity) obj;
                    if (TextUtils.equals(this.message, newInfo.getMessage()) &&
                            TextUtils.equals(this.link, newInfo.getLink())) {
                        return true;
                    }
                }
                return false;
            }
        }
    }

}
