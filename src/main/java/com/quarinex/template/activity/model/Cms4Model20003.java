/*
 * Plain data holder for a module with a container style, a layout code and a list of titled,
 * linked images; it is valid only when that list has at least one entry.
 */
package com.quarinex.template.activity.model;

import com.quarinex.template.activity.model.style.ContainerStyleEntity;

import graphics.sticker.ImageUrlProvider;

import java.util.List;

import module.Module;

@Module(moduleId = "10020003")
public class Cms4Model20003 extends CmsBaseModel{

    /**
     * Both fields stay null until set, and isValid checks only data, so a model with no style
     * still counts as valid.
     */
    private StyleEntity style;
    private DataEntity data;

    @Override
    public boolean isValid() {
        // A null data, a null list or an empty list all give false.
        return getData() != null && getData().getList() != null && getData().getList().size() > 0;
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
         * Defaults to "1", so a style whose layout is never set still reports layout "1".
         */
        public String layout = "1";

        public void setContainer(ContainerStyleEntity container) {
            this.container = container;
        }
        public ContainerStyleEntity getContainer() {
            return container;
        }

        public void setLayout(String layout) {
            this.layout = layout;
        }
        public String getLayout() {
            return layout;
        }
    }

    public static class DataEntity{
        public List<ImageEntity> list;

        public void setList(List<ImageEntity> list) {
            this.list = list;
        }
        public List<ImageEntity> getList() {
            return list;
        }

        /**
         * Implementing ImageUrlProvider lets code that takes that interface read the image address
         * without knowing this model.
         */
        public static class ImageEntity implements ImageUrlProvider{
            public String title;
            public String image;
            public String link;
            public float ratio;

            public void setTitle(String title) {
                this.title = title;
            }
            public String getTitle() {
                return title;
            }

            public void setImage(String image) {
                this.image = image;
            }
            public String getImage() {
                return image;
            }

            public void setLink(String link) {
                this.link = link;
            }
            public String getLink() {
                return link;
            }

            public void setRatio(float ratio) {
                this.ratio = ratio;
            }
            public float getRatio() {
                return ratio;
            }

            /**
             * Returns the same field as getImage, so both accessors always agree.
             */
            @Override
            public String getImageUrl() {
                return image;
            }
        }
    }
}
