/*
 * Defines the item models of a coupon-sending list: a status hint, a coupon, an add-coupon entry,
 * a more-settings switch and a pre-live coupon block. Each implements ViewTypeProvider and returns
 * its own fixed constant from getViewType, so code holding a mixed list can branch on that number
 * to tell item kinds apart. A new item kind needs a value that differs from all five.
 */
package com.daldenia.app.live.ui.module;

import bean.Bean;

public class LiveSendModels implements Bean {
    /**
     * The five values are distinct, one per item class; if two matched, any branch on getViewType
     * would treat those item kinds as one.
     */
    public static final int VIEW_TYPE_STATUS_HINT = 131103;
    public static final int VIEW_TYPE_COUPON = 131119;
    public static final int VIEW_TYPE_ADD_COUPON = 131135;
    public static final int VIEW_TYPE_MORE_SETTING = 131151;
    public static final int VIEW_TYPE_BEFORE_COUPON = 131167;

    public interface ViewTypeProvider {
        int getViewType();
    }

    /**
     * Text-only item; its hint is set at construction and stays public, so it can be changed
     * later.
     */
    public static class StatusHint implements ViewTypeProvider, Bean {
        public String hint;

        public StatusHint(String hint) {
            this.hint = hint;
        }

        @Override
        public int getViewType() {
            return VIEW_TYPE_STATUS_HINT;
        }
    }

    /**
     * Coupon item. Amounts, counts and state are held as longs, and room_event starts at -1 until
     * it is set.
     */
    public static class SendCoupon implements ViewTypeProvider, Bean {
        private long coupon_amt;
        private String coupon_code;
        private String coupon_name;
        private long coupon_type;
        private long issue_num;
        private long issued_num;
        private long use_state;
        /**
         * Starts at -1 rather than Java's default of 0 when it is never set.
         */
        private int room_event = -1;

        public long getCoupon_amt() {
            return coupon_amt;
        }

        public String getCoupon_code() {
            return coupon_code;
        }

        public String getCoupon_name() {
            return coupon_name;
        }

        public long getCoupon_type() {
            return coupon_type;
        }

        public long getIssue_num() {
            return issue_num;
        }

        public long getIssued_num() {
            return issued_num;
        }

        public int getRoom_event() {
            return room_event;
        }

        public long getUse_state() {
            return use_state;
        }

        @Override
        public int getViewType() {
            return VIEW_TYPE_COUPON;
        }

        public void setCoupon_amt(long coupon_amt) {
            this.coupon_amt = coupon_amt;
        }

        public void setCoupon_code(String coupon_code) {
            this.coupon_code = coupon_code;
        }

        public void setCoupon_name(String coupon_name) {
            this.coupon_name = coupon_name;
        }

        public void setCoupon_type(long coupon_type) {
            this.coupon_type = coupon_type;
        }

        public void setIssue_num(long issue_num) {
            this.issue_num = issue_num;
        }

        public void setIssued_num(long issued_num) {
            this.issued_num = issued_num;
        }

        public void setRoom_event(int room_event) {
            this.room_event = room_event;
        }

        /**
         * Takes an int that widens into the long field, while getUse_state returns a long.
         */
        public void setUse_state(int use_state) {
            this.use_state = use_state;
        }
    }

    /**
     * Add-coupon item; started is given at construction but is public, so it can change
     * afterwards.
     */
    public static class AddCoupon implements ViewTypeProvider, Bean {
        public boolean started;

        public AddCoupon(boolean started) {
            this.started = started;
        }

        @Override
        public int getViewType() {
            return VIEW_TYPE_ADD_COUPON;
        }
    }

    /**
     * Settings item; switchOn is given at construction and stays public.
     */
    public static class MoreSetting implements ViewTypeProvider, Bean {
        public boolean switchOn;

        public MoreSetting(boolean switchOn) {
            this.switchOn = switchOn;
        }

        @Override
        public int getViewType() {
            return VIEW_TYPE_MORE_SETTING;
        }
    }

    /**
     * Groups the pre-live switch with a share coupon and a subscribe coupon. Each nested
     * SendCoupon still reports VIEW_TYPE_COUPON, but here it sits inside one item of type
     * VIEW_TYPE_BEFORE_COUPON.
     */
    public static class BeforeLiveSendCoupon implements ViewTypeProvider, Bean {
        public boolean switchOn;
        public SendCoupon shareCoupon;
        public SendCoupon subscribeCoupon;

        public BeforeLiveSendCoupon(boolean switchOn, SendCoupon shareCoupon, SendCoupon subscribeCoupon) {
            this.switchOn = switchOn;
            this.shareCoupon = shareCoupon;
            this.subscribeCoupon = subscribeCoupon;
        }

        /**
         * Leaves both coupons null, so code that reads shareCoupon or subscribeCoupon must allow
         * for null.
         */
        public BeforeLiveSendCoupon(boolean switchOn) {
            this.switchOn = switchOn;
        }

        @Override
        public int getViewType() {
            return VIEW_TYPE_BEFORE_COUPON;
        }
    }
}
