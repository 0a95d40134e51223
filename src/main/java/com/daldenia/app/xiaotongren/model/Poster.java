/*
 * Data holders for the items of a poster list: a banner, goods entries and a mini-code entry. Each
 * reports a view type through ViewTyped, so a list can pick a layout per item. Goods carries
 * ready-made display fields that the poster request fills in. MiniCode reuses Goods but always
 * reports the mini-code type.
 */
package com.daldenia.app.xiaotongren.model;

import android.text.Spannable;

import bean.Bean;

public class Poster implements Bean {

    public static final int VIEW_TYPE_BANNER = 131103;
    public static final int VIEW_TYPE_GOODS_SINGLE = 131119;
    public static final int VIEW_TYPE_GOODS_MULTIPLE = 131135;
    public static final int VIEW_TYPE_MINICODE = 131151;

    /**
     * Implemented by each list item, so its layout can be chosen from one of the VIEW_TYPE
     * constants.
     */
    public interface ViewTyped {

        int getViewType();
    }

    public static class Banner implements Bean {

        public static class BannerBean implements ViewTyped, Bean {

            private String img;
            private String link;

            public String getImg() {
                return img;
            }

            public String getLink() {
                return link;
            }

            @Override
            public int getViewType() {
                return VIEW_TYPE_BANNER;
            }

            public void setImg(String str) {
                this.img = str;
            }

            public void setLink(String str) {
                this.link = str;
            }
        }

        private BannerBean banner;

        public BannerBean getBanner() {
            return this.banner;
        }

        public void setBanner(BannerBean bannerBean) {
            this.banner = bannerBean;
        }
    }

    public static class Goods implements ViewTyped, Bean {

        /**
         * Visibility values. The default 8 equals View.GONE until the poster request sets them.
         */
        public int showDivider = 8;
        public int showMask = 8;
        public Spannable showPrice;
        public Spannable showTile;
        public String skuName;
        public String skuPicUrl;
        public String skuReferPrice;
        public String type;

        public String miniCode;

        /**
         * Starts as the single layout. The poster request switches it to the multiple layout when
         * more than one goods is given.
         */
        public int viewType = VIEW_TYPE_GOODS_SINGLE;


        @Override
        public int getViewType() {
            return viewType;
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }

    }

    public static class MiniCode extends Goods implements Bean {

        // Hides Goods.miniCode
        public String miniCode;
        public String tips;


        /**
         * Ignores the inherited viewType, so setViewType has no effect on this item.
         */
        @Override
        public int getViewType() {
            return VIEW_TYPE_MINICODE;
        }
    }
}
