/*
 * Holds a nested payload: a channel, a siteId and a PaySucBtnData that groups a list of title and
 * link entries, two CouponInfo slots (a pop-up and a banner) sharing one picture-plus-link shape,
 * and an ImGuideBanner. Every type is a plain holder with getters and setters. The only logic is
 * ImGuideBanner.isVaild, which counts the banner as usable only when both of its strings are
 * non-empty.
 */
package com.quarinex.appcashier.model;

import android.text.TextUtils;

import java.util.List;

import params.JsParam;

public class PaySucBtnModel implements JsParam {

    private String channel;
    private PaySucBtnData data;
    private int siteId;

    public String getChannel() {
        return channel;
    }

    public PaySucBtnData getData() {
        return data;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setData(PaySucBtnData data) {
        this.data = data;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public static class PaySucBtnData implements JsParam {

        /**
         * The field names use underscores and the accessors keep them as they stand, so renaming a
         * field also changes its getter and setter names.
         */
        private List<PaySucBtnInfo> right_rec;
        private CouponInfo coupon_popUp;
        private ImGuideBanner im_guide_banner;
        private CouponInfo coupon_banner;

        /**
         * Returns the stored list itself, which is null if it was never set; unlike
         * RecommendRespModel.getRmdlist, no empty list is put in its place.
         */
        public List<PaySucBtnInfo> getRight_rec() {
            return right_rec;
        }

        public CouponInfo getCoupon_popUp() {
            return coupon_popUp;
        }

        public ImGuideBanner getIm_guide_banner() {
            return im_guide_banner;
        }

        public CouponInfo getCoupon_banner() {
            return coupon_banner;
        }

        public void setRight_rec(List<PaySucBtnInfo> right_rec) {
            this.right_rec = right_rec;
        }

        public void setCoupon_popUp(CouponInfo coupon_popUp) {
            this.coupon_popUp = coupon_popUp;
        }

        public void setIm_guide_banner(ImGuideBanner im_guide_banner) {
            this.im_guide_banner = im_guide_banner;
        }

        public void setCoupon_banner(CouponInfo coupon_banner) {
            this.coupon_banner = coupon_banner;
        }

    }


    public static class PaySucBtnInfo implements JsParam {

        private String title;
        private String link;

        public String getTitle() {
            return title;
        }

        public String getLink() {
            return link;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }


    /**
     * Used for both coupon_popUp and coupon_banner and also by RecommendRespModel.PayModelStub, so
     * a field added here shows up in all three places.
     */
    public static class CouponInfo implements JsParam {

        private String pic;
        private String link;

        public String getPic() {
            return pic;
        }

        public String getLink() {
            return link;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }

    public static class ImGuideBanner implements JsParam {

        private String im_guide_content;
        private String im_guide_link;

        public String getIm_guide_content() {
            return im_guide_content;
        }

        public String getIm_guide_link() {
            return im_guide_link;
        }

        public void setIm_guide_content(String im_guide_content) {
            this.im_guide_content = im_guide_content;
        }

        public void setIm_guide_link(String im_guide_link) {
            this.im_guide_link = im_guide_link;
        }

        /**
         * TextUtils.isEmpty is true for null or zero-length text, so the result is true only when
         * both content and link have at least one character; a zero-length link with any content
         * gives false, while a single space counts as non-empty.
         */
        public boolean isVaild() {
            return !TextUtils.isEmpty(im_guide_content)
                    && !TextUtils.isEmpty(im_guide_link);
        }
    }
}
