/*
 * Holds a list of text-and-link entries with a container style and an icon string, and counts as
 * valid only when that list is non-empty.
 */
package com.quarinex.template.activity.model;

import com.quarinex.template.activity.model.style.ContainerStyleEntity;

import java.util.List;

import module.Module;

@Module(moduleId = "10020006")
public class Cms4Model20006 extends CmsBaseModel{

    private StyleEntity style;
    private DataEntity data;

    @Override
    public boolean isValid() {
        // Null data, a null list and an empty list all fail; the entries themselves are not
        // checked.
        return data != null && data.getList() != null && data.getList().size() > 0;
    }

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

    public static class StyleEntity{
        public ContainerStyleEntity container;
        /**
         * Kept on the style, not on each BroadcastEntity.
         */
        public String icon;

        public void setContainer(ContainerStyleEntity container) {
            this.container = container;
        }
        public ContainerStyleEntity getContainer() {
            return container;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
        public String getIcon() {
            return icon;
        }
    }

    public static class DataEntity{
        public List<BroadcastEntity> list;

        public void setList(List<BroadcastEntity> list) {
            this.list = list;
        }
        public List<BroadcastEntity> getList() {
            return list;
        }

        /**
         * Each entry carries only text and link, and nothing here checks either for null.
         */
        public static class BroadcastEntity{
            public String text;
            public String link;

            public void setText(String text) {
                this.text = text;
            }
            public String getText() {
                return text;
            }

            public void setLink(String link) {
                this.link = link;
            }
            public String getLink() {
                return link;
            }
        }
    }

}
