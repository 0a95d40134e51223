/*
 * Describes a product pool module: data.pools holds a link, a max, an id and a list of products,
 * and StyleEntity holds an int layout and a container style. isValid requires at least one
 * product. Each Product derives its own display values from its fields: the text of the claimed
 * percentage, the pixel width of a progress bar, and a price label.
 */
package com.quarinex.cms4.activity.model;

import com.quarinex.template.activity.model.CmsBaseModel;
import com.quarinex.template.activity.model.style.ContainerStyleEntity;

import ui.PriceFormatter;

import bean.Bean;

import java.io.Serializable;
import java.util.ArrayList;

import annotation.CmsModule;

import util.DimenUtil;

@CmsModule(moduleId = "10036008")
public class Cms4Model36008 extends CmsBaseModel implements Bean {

    public DataEntity data;

    public StyleEntity style;


    @Override
    public boolean isValid() {
        // Each level, from data to pools to products, must be present, and products must not be
        // empty.
        return data != null && data.pools != null && data.pools.products != null && !data.pools.products.isEmpty();
    }

    public static class DataEntity implements Bean, Serializable {

        public Info pools;
    }

    public static class Info implements Bean, Serializable {
        public String link;
        public int max;
        public String id;
        public ArrayList<Product> products;
    }

    public static class Product implements Bean, Serializable {
        public String skuId;
        public String skuMainId;
        public String skuTitle;
        public String skuPicUrl;
        public long distOriginPrice;
        public String priceRange;
        public String distPrice;
        public long priceTotal;
        public String property1;
        public String property2;
        public String property3;
        public String property4;
        public String property5;
        public String property6;
        public String property7;
        public String property8;
        public String property9;
        public String status;
        public int priceUsed;
        public boolean hasStock;

        /**
         * The ratio is computed in float and then truncated to an int percent. For example,
         * priceUsed 30 and priceTotal 120 give 0.25, which reads "已抢25%". A priceTotal of 0 gives
         * a float Infinity or NaN instead of throwing.
         */
        public String getProgressText() {
            return "已抢" + (int) (priceUsed * 1.f / priceTotal * 100) + "%";
        }

        /**
         * Scales the ratio onto a track 105dp wide and clamps it to the range 0 to max. For
         * example, on a device where 105dp is 315px, a ratio of 0.25 gives 78px. A ratio above 1
         * is capped at 315px, and a NaN casts to 0.
         */
        public int getProgressWidth() {
            float percent = (priceUsed * 1.f / priceTotal);
            int max = DimenUtil.dpToPx(105);
            return Math.max(0, Math.min(max, (int) (max * percent)));
        }

        /**
         * Uses distOriginPrice, not distPrice, and PriceFormatter decides how that long is turned
         * into text.
         */
        public String getPriceText() {
            return "¥" + PriceFormatter.formatPrice(distOriginPrice);
        }

    }


    public static class StyleEntity implements Bean, Serializable {
        public int layout;
        public ContainerStyleEntity container;

        public ContainerStyleEntity getContainer() {
            return container;
        }

        public int getLayout() {
            return layout;
        }

        public void setContainer(ContainerStyleEntity container) {
            this.container = container;
        }

        public void setLayout(int layout) {
            this.layout = layout;
        }
    }
}
