/*
 * Describes a broadcast module: a list of entries, each a text with a link, and a style holding an
 * icon string and a container style. It counts as valid only when the list has at least one entry.
 */
package com.quarinex.template.model;

import com.quarinex.template.activity.model.style.ContainerStyleEntity;

import java.util.List;

import annotation.CmsModule;

@CmsModule(moduleId = "20006")
public class Cms4Model20006 extends CmsBaseModel {
    private DataEntity data;
    private StyleEntity style;

    @Override
    public boolean isValid() {
        // Only the list's presence and size are checked; entries with null text or a null link
        // still pass.
        return data != null && (data.getList() != null && data.getList().size() > 0);
    }

    public static class DataEntity {
        public List<BroadcastEntity> list;

        public List<BroadcastEntity> getList() {
            return list;
        }

        public void setList(List<BroadcastEntity> list) {
            this.list = list;
        }

        public static class BroadcastEntity {
            public String text;
            public String link;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }
        }
    }

    public static class StyleEntity {
        /**
         * A single icon string serves the whole module, not one per entry.
         */
        public String icon;
        public ContainerStyleEntity container;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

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
