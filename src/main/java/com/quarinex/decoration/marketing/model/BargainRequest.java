/*
 * Holds the settings of a bargain activity in a mutable bean with a getter and a setter for each
 * field, plus a nested ExtendBean2 bean for extra settings such as coupons, store ids, images and
 * a purchase window. The outer class keeps its extended settings in an ExtendBean and its cover in
 * a CoverImgBean. Both are created when the object is built, so a new request already has non-null
 * nested beans and a set of default codes. No method checks or derives anything: each setter
 * stores its argument as given, and each getter returns the stored value or the same list or bean
 * reference.
 */
package com.quarinex.decoration.marketing.model;

import coupon.share.DurationOption;
import params.JsParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 砍价活动
 */

public class BargainRequest implements JsParam {
    /**
     * Nested bean of extended settings. The outer extend field is typed ExtendBean, not this
     * class, so filling an ExtendBean2 does not change what getExtend() of any BargainRequest
     * returns.
     */
    public static class ExtendBean2 implements JsParam {
        private boolean share_key_enable;
        private String ad_desc;
        /**
         * Starts as an empty list, so getTicket_list() returns a non-null list unless
         * setTicket_list(null) is called. The getter returns this same list, so adding to the
         * returned list changes this bean.
         */
        private ArrayList<CouponInRequestInfo> ticket_list = new ArrayList<>();
        /**
         * Also starts as an empty list and is returned by reference, so callers can append store
         * ids directly to getStore_list(). A setter call with null makes the getter return null.
         */
        private List<String> store_list = new ArrayList<>();
        private String poster_img;
        private String mini_img;
        private String goods_detail;
        private int com;

        private int recruit_amount;
        private int lock_amount;
        private int enrol_amount;

        /**
         * Both default to 1 rather than 0, so a bean that never has these setters called still
         * carries 1 for each.
         */
        private int ticket_send_time = 1;
        private int share_key_type = 1;
        /**
         * The purchase window bounds are 0 until set. Nothing here checks that the start comes
         * before the end or that either falls inside the activity's start_time and end_time.
         */
        private long buy_start_time;
        private long buy_end_time;

        private String skuId;
        private InviteData invite_data;

        public String getAd_desc() {
            return ad_desc;
        }

        public ArrayList<CouponInRequestInfo> getTicket_list() {
            return ticket_list;
        }

        public List<String> getStore_list() {
            return store_list;
        }

        public String getPoster_img() {
            return poster_img;
        }

        public String getMini_img() {
            return mini_img;
        }

        public String getGoods_detail() {
            return goods_detail;
        }

        public int getCom() {
            return com;
        }

        public int getTicket_send_time() {
            return ticket_send_time;
        }

        /**
         * Returns the stored value unchanged. The ExtendBean2 inside BargainResponse remaps 2 and
         * 3 on read instead, so the same stored number can read back differently in the two beans.
         */
        public int getShare_key_type() {
            return share_key_type;
        }

        public boolean isShare_key_enable() {
            return share_key_enable;
        }

        public void setShare_key_enable(boolean share_key_enable) {
            this.share_key_enable = share_key_enable;
        }

        public void setAd_desc(String ad_desc) {
            this.ad_desc = ad_desc;
        }

        public void setTicket_list(ArrayList<CouponInRequestInfo> ticket_list) {
            this.ticket_list = ticket_list;
        }

        public void setStore_list(List<String> store_list) {
            this.store_list = store_list;
        }

        public void setPoster_img(String poster_img) {
            this.poster_img = poster_img;
        }

        public void setMini_img(String mini_img) {
            this.mini_img = mini_img;
        }

        public void setGoods_detail(String goods_detail) {
            this.goods_detail = goods_detail;
        }

        public void setCom(int com) {
            this.com = com;
        }

        public void setTicket_send_time(int ticket_send_time) {
            this.ticket_send_time = ticket_send_time;
        }

        public void setShare_key_type(int share_key_type) {
            this.share_key_type = share_key_type;
        }

        public int getRecruit_amount() {
            return recruit_amount;
        }

        public void setRecruit_amount(int recruit_amount) {
            this.recruit_amount = recruit_amount;
        }

        public int getLock_amount() {
            return lock_amount;
        }

        public void setLock_amount(int lock_amount) {
            this.lock_amount = lock_amount;
        }

        public int getEnrol_amount() {
            return enrol_amount;
        }

        public void setEnrol_amount(int enrol_amount) {
            this.enrol_amount = enrol_amount;
        }

        public long getBuy_start_time() {
            return buy_start_time;
        }

        public long getBuy_end_time() {
            return buy_end_time;
        }

        public void setBuy_start_time(long buy_start_time) {
            this.buy_start_time = buy_start_time;
        }

        public void setBuy_end_time(long buy_end_time) {
            this.buy_end_time = buy_end_time;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public InviteData getInvite_data() {
            return invite_data;
        }

        public void setInvite_data(InviteData invite_data) {
            this.invite_data = invite_data;
        }
    }

    /**
     * Codes for the display field. display starts at 1, which is the same number as
     * SHOW_IN_HOME_PAGE.
     */
    public static final int SHOW_IN_HOME_PAGE = 1;
    public static final int NOT_SHOW_IN_HOME_PAGE = 2;

    /**
     * Codes for type, which defaults to TYPE_1. service_type reuses these constants and starts at
     * TYPE_2.
     */
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;

    /**
     * The new-user-only codes are long, matching long fields such as user_group_type, whose
     * default of 1 equals NEW_USER_ONLY_UNCHECKED in value.
     */
    public static final long NEW_USER_ONLY_UNCHECKED = 1;

    public static final long NEW_USER_ONLY_CHECKED = 2;

    private int type = TYPE_1;
    private int max_support_times;
    private String goods_name;
    private String dialog_goods_name;
    private long user_num;
    /**
     * Prices and counts are whole long numbers here. BargainResponse carries floor_price,
     * original_price, user_num and goods_num as strings, so copying between the two needs a
     * conversion.
     */
    private long floor_price;
    private long goods_num;
    private long original_price;
    /**
     * The default is read from DurationOption.DURATION_12H when each instance is built, so every
     * new request starts with that option's duration until setDuration is called.
     */
    private long duration = DurationOption.DURATION_12H.getDuration();
    private long start_time;
    private long end_time;
    /**
     * display, user_group_type and no_price_limit all start at 1, not 0, so a request built
     * without setting them still sends 1 for each.
     */
    private long display = 1;
    private long user_group_type = 1;
    private int no_price_limit = 1;
    /**
     * Each instance creates its own ExtendBean and CoverImgBean, so two requests never share
     * nested beans by default. setExtend or setCover_img replace them, and passing null makes the
     * matching getter return null.
     */
    private ExtendBean extend = new ExtendBean();
    private CoverImgBean cover_img = new CoverImgBean();
    private int service_type = TYPE_2;

    /**
     * delivery_type and use_coupon_flag start at 1. refund_flag and the string fields below stay 0
     * or null until set.
     */
    private int delivery_type = 1;
    private String activity_key;
    private int use_coupon_flag = 1;
    private String rel_goods_name;
    private String rel_goods_img;
    private int refund_flag;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getActivity_key() {
        return activity_key;
    }

    public void setActivity_key(String activity_key) {
        this.activity_key = activity_key;
    }

    public int getMax_support_times() {
        return max_support_times;
    }

    public void setMax_support_times(int max_support_times) {
        this.max_support_times = max_support_times;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public long getUser_num() {
        return user_num;
    }

    public void setUser_num(long user_num) {
        this.user_num = user_num;
    }

    public long getFloor_price() {
        return floor_price;
    }

    public void setFloor_price(long floor_price) {
        this.floor_price = floor_price;
    }

    public long getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(long goods_num) {
        this.goods_num = goods_num;
    }

    public long getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(long original_price) {
        this.original_price = original_price;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public long getDisplay() {
        return display;
    }

    public void setDisplay(long display) {
        this.display = display;
    }

    public long getUser_group_type() {
        return user_group_type;
    }

    public void setUser_group_type(long user_group_type) {
        this.user_group_type = user_group_type;
    }

    public ExtendBean getExtend() {
        return extend;
    }

    public void setExtend(ExtendBean extend) {
        this.extend = extend;
    }

    public CoverImgBean getCover_img() {
        return cover_img;
    }

    public void setCover_img(CoverImgBean cover_img) {
        this.cover_img = cover_img;
    }

    public int getService_type() {
        return service_type;
    }

    public void setService_type(int service_type) {
        this.service_type = service_type;
    }

    public String getDialog_goods_name() {
        return dialog_goods_name;
    }

    public void setDialog_goods_name(String dialog_goods_name) {
        this.dialog_goods_name = dialog_goods_name;
    }

    public int getNo_price_limit() {
        return no_price_limit;
    }

    public void setNo_price_limit(int no_price_limit) {
        this.no_price_limit = no_price_limit;
    }

    public int getDelivery_type() {
        return delivery_type;
    }

    public void setDelivery_type(int delivery_type) {
        this.delivery_type = delivery_type;
    }

    public int getUse_coupon_flag() {
        return use_coupon_flag;
    }

    public void setUse_coupon_flag(int use_coupon_flag) {
        this.use_coupon_flag = use_coupon_flag;
    }

    public String getRel_goods_name() {
        return rel_goods_name;
    }

    public void setRel_goods_name(String rel_goods_name) {
        this.rel_goods_name = rel_goods_name;
    }

    public String getRel_goods_img() {
        return rel_goods_img;
    }

    public void setRel_goods_img(String rel_goods_img) {
        this.rel_goods_img = rel_goods_img;
    }

    public int getRefund_flag() {
        return refund_flag;
    }

    public void setRefund_flag(int refund_flag) {
        this.refund_flag = refund_flag;
    }
}
