/*
 * Holds a response with a count, a msgid and a list of RecommendModel entries, and its list getter
 * never returns null. The class also groups several ListItem types, each of which returns a fixed
 * value from getOrder: a tip marker, an end marker, and PayModelStub. PayModelStub gathers an
 * order code, discount, payment, time, price, a CouponInfo, a CashierPaySuccessDianZongModel and a
 * RedShareInfo into one item. RedShareInfo is a plain holder of eight strings used by
 * PayModelStub.
 */
package com.quarinex.appcashier.model;

import com.quarinex.component.base.RespModel;
import com.quarinex.component.view.recommend.RecommendModel;

import java.util.ArrayList;
import java.util.List;

import adapter.ListItem;
import params.JsParam;

public class RecommendRespModel extends RespModel implements JsParam {

    /**
     * count is stored separately from rmdlist, so it need not equal the list's size.
     */
    private int count;
    private String msgid;
    private List<RecommendModel> rmdlist;

    public int getCount() {
        return count;
    }

    public String getMsgid() {
        return msgid;
    }

    /**
     * When rmdlist is null, each call returns a new empty ArrayList, so callers can iterate
     * without a null check; items added to that returned list are lost because it is never stored.
     * When a list was set, the same instance is returned and changes to it persist.
     */
    public List<RecommendModel> getRmdlist() {
        return rmdlist == null ? new ArrayList<RecommendModel>() : rmdlist;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public void setRmdlist(List<RecommendModel> rmdlist) {
        this.rmdlist = rmdlist;
    }

    /**
     * Holds no data; its only behaviour is the order value 11, the same value XbAmountModel
     * returns.
     */
    public static class RecommendModelTip implements ListItem, JsParam {
        @Override
        public int getOrder() {
            return 11;
        }
    }

    /**
     * Also holds no data and returns 12 from getOrder.
     */
    public static class RecommendModelEnd implements ListItem, JsParam {
        @Override
        public int getOrder() {
            return 12;
        }
    }


    /**
     * Wraps order values as one list item. discount, payment and price are int while time is a
     * long, and getOrder returns 9.
     */
    public static class PayModelStub implements ListItem, JsParam {
        private String ordercode;
        private int discount;
        private int payment;
        private long time;
        private int price;
        /**
         * Reuses PaySucBtnModel.CouponInfo instead of a class of its own, so both payloads share
         * its pic and link shape.
         */
        private PaySucBtnModel.CouponInfo couponInfo;
        private CashierPaySuccessDianZongModel cashierPaySuccessDianZongModel;
        private RedShareInfo redShareInfo;

        public CashierPaySuccessDianZongModel getCashierPaySuccessDianZongModel() {
            return cashierPaySuccessDianZongModel;
        }

        public void setCashierPaySuccessDianZongModel(CashierPaySuccessDianZongModel cashierPaySuccessDianZongModel) {
            this.cashierPaySuccessDianZongModel = cashierPaySuccessDianZongModel;
        }

        public RedShareInfo getRedShareInfo() {
            return redShareInfo;
        }

        public void setRedShareInfo(RedShareInfo redShareInfo) {
            this.redShareInfo = redShareInfo;
        }

        public PaySucBtnModel.CouponInfo getCouponInfo() {
            return couponInfo;
        }

        public void setCouponInfo(PaySucBtnModel.CouponInfo couponInfo) {
            this.couponInfo = couponInfo;
        }

        public String getOrdercode() {
            return ordercode;
        }

        public void setOrdercode(String ordercode) {
            this.ordercode = ordercode;
        }

        public int getDiscount() {
            return discount;
        }

        public void setDiscount(int discount) {
            this.discount = discount;
        }

        public int getPayment() {
            return payment;
        }

        public void setPayment(int payment) {
            this.payment = payment;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }


        @Override
        public int getOrder() {
            return 9;
        }
    }


    /**
     * Static nested holder used by PayModelStub. Every field, including cid and token, is an
     * unvalidated String, and a getter returns null for any field that was never set.
     */
    public static class RedShareInfo implements JsParam {

        private String bigIcon;
        private String cid;
        private String icon;
        private String content;
        private String title;
        private String image;
        private String link;
        private String token;

        public String getBigIcon() {
            return bigIcon;
        }

        public void setBigIcon(String bigIcon) {
            this.bigIcon = bigIcon;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
