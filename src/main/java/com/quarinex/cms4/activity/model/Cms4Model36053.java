/*
 * Holds one CMS module's configuration: a data block with a single info record and its product
 * list, plus a style block with a container style and a layout code. The inherited setting field
 * is read and written through the overrides here. isValid walks from data to info to the products
 * list. It reports true only when each link exists and the list holds at least one product, so a
 * caller can tell when a module has nothing to show. The static infoOf and productsOf helpers read
 * the public fields directly and do no null checks of their own.
 */
package com.quarinex.cms4.activity.model;

import com.quarinex.template.activity.model.CmsBaseModel;
import com.quarinex.template.activity.model.style.ContainerStyleEntity;
import com.quarinex.template.activity.model.style.SettingEntity;

import java.util.List;

import annotation.ModuleId;

@ModuleId(moduleId = "10036053")
public class Cms4Model36053 extends CmsBaseModel {

    /**
     * 模版展示数据
     */
    private Cms36053Data data;

    /**
     * 模版样式
     */
    private Cms36053Style style;

    public Cms36053Data getData() {
        return data;
    }

    public Cms36053Style getStyle() {
        return style;
    }

    public void setData(Cms36053Data data) {
        this.data = data;
    }

    @Override
    public void setSetting(SettingEntity setting) {
        this.setting = setting;
    }

    public void setStyle(Cms36053Style style) {
        this.style = style;
    }

    @Override
    public boolean isValid() {
        // The && chain short-circuits, so each helper runs only once the object it reads is known
        // to be non-null. For example, data with info set but products null gives false without
        // reaching size(). An empty list also gives false.
        return data != null
                && Cms36053Data.infoOf(data) != null
                && Cms36053Data.Cms36053Info.productsOf(Cms36053Data.infoOf(data)) != null
                && Cms36053Data.Cms36053Info.productsOf(Cms36053Data.infoOf(data)).size() > 0;
    }

    @Override
    public SettingEntity getSetting() {
        return setting;
    }


    /**
     * Codes are strings to match the String type of Cms36053Style.layout.
     */
    public static class Cms36053LayoutValues {
        /**
         * 样式类型 单列
         */
        public static final String LAYOUT_SINGLE = "1";

        /**
         * 样式类型 双列
         */
        public static final String LAYOUT_DOUBLE = "2";
    }

    /**
     * 模版样式详细信息
     */
    public static class Cms36053Style {

        public ContainerStyleEntity container;
        public String layout;

        public ContainerStyleEntity getContainer() {
            return container;
        }

        public void setContainer(ContainerStyleEntity container) {
            this.container = container;
        }

        public String getLayout() {
            return layout;
        }

        public void setLayout(String layout) {
            this.layout = layout;
        }
    }

    public static class Cms36053Data {

        public Cms36053Info info;

        public Cms36053Info getInfo() {
            return info;
        }

        /**
         * Throws NullPointerException when data is null; isValid checks data before calling it.
         */
        public static Cms36053Info infoOf(Cms36053Data data) {
            return data.info;
        }

        public void setInfo(Cms36053Info info) {
            this.info = info;
        }

        public static class Cms36053Info {

            public String id;
            public String name;
            public String link;
            public String corner;
            public String cover;
            public String coverLink;
            /**
             * May be null or empty; isValid treats both as an invalid module.
             */
            public List<ProductEntity> products;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getLink() {
                return link;
            }

            public String getCorner() {
                return corner;
            }

            public String getCover() {
                return cover;
            }

            public String getCoverLink() {
                return coverLink;
            }

            public List<ProductEntity> getProducts() {
                return products;
            }

            public static List productsOf(Cms36053Info info) {
                return info.products;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public void setCorner(String corner) {
                this.corner = corner;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setCoverLink(String coverLink) {
                this.coverLink = coverLink;
            }

            public void setProducts(List<ProductEntity> products) {
                this.products = products;
            }
        }
    }

    /**
     * Adds no members to CMS4B2BProductEntity, so list items behave exactly as that class does.
     */
    public static class ProductEntity extends CMS4B2BProductEntity {

    }
}
