/*
 * Carries a list of images with titles, links and ratios, plus a container style, and counts as
 * valid only when that list has at least one entry. Each image also implements ImageUrlProvider,
 * so code that takes that interface can load the image without knowing this model.
 */
package com.quarinex.template.model;

import com.quarinex.template.activity.model.style.ContainerStyleEntity;

import graphics.sticker.ImageUrlProvider;

import java.util.List;

import annotation.CmsModule;

@CmsModule(moduleId = "20003")
public class Cms4Model20003 extends CmsBaseModel {
    private DataEntity data;
    private StyleEntity style;

    @Override
    public boolean isValid() {
        // A null data, a null list and an empty list all make the module invalid. The entries
        // themselves are not checked, so an image with a null URL still passes.
        return getData() != null && (getData().getList() != null && getData().getList().size() > 0);
    }

    public static class DataEntity {
        public List<ImageEntity> list;

        public List<ImageEntity> getList() {
            return list;
        }

        public void setList(List<ImageEntity> list) {
            this.list = list;
        }

        public static class ImageEntity implements ImageUrlProvider {
            public String title;
            public String image;
            public float ratio;
            public String link;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public float getRatio() {
                return ratio;
            }

            public void setRatio(float ratio) {
                this.ratio = ratio;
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

            /**
             * Returns the same field as getImage, so setImage also changes what providers see.
             */
            @Override
            public String getImageUrl() {
                return this.image;
            }
        }
    }

    /**
     * Only the container style is carried; there are no per-image style fields.
     */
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
