/*
 * Represents one coupon, as held in CouponListInfo's list, and can be passed between Android
 * components through Parcelable. Start and end times are filled lazily: when either is still 0 and
 * c_time holds text, the getter splits c_time on hyphens and parses both halves through DateUtils.
 * Identity depends only on c_bmd5, and c_iscash decides whether c_discount or c_couponAmt is
 * reported as the amount. writeToParcel and the Parcel constructor must list fields in the same
 * order and with the same types, or every later field is read misaligned.
 */
package com.quarinex.decoration.marketing.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import util.DateUtils;

import java.util.Objects;

import params.JsParam;

/**
 * 单个优惠券详情
 */

public class CouponDetailsInfo implements JsParam, Parcelable {

    private String ver;

    /**
     * The only field used by equals and hashCode; two instances with the same c_bmd5 compare equal
     * even if every other field differs.
     */
    private String c_bmd5;
    private String c_bid;
    private int c_iscash;
    private String c_type;
    /**
     * 优惠券名称
     */
    private String c_name;
    private String c_coupondesc;
    /**
     * 限购数量
     */
    private String c_limitnum;
    /**
     * Combined start and end text separated by a hyphen; it is parsed into c_starttime and
     * c_endtime only when those are read while still 0.
     */
    private String c_time;
    private String c_creater;
    /**
     * 发行数量
     */
    private String c_issuenum;
    private String c_storename;
    private String c_storeid;
    /**
     * 已发行数量
     */
    private String c_issuednum;
    private String c_usednum;
    private int c_canshare;
    private String c_iconurl;
    private String c_state;
    private String c_canreceive;

    /**
     * Kept as long; after lazy parsing these hold the parsed value divided by 1000.
     */
    private long c_starttime;
    private long c_endtime;
    private long c_validtime;
    private long c_sendendtime;
    private int c_amt;
    private int c_saleamt;
    /**
     * 每人最大领取数量
     */
    private int c_maxLimit;

    /**
     * 领取张数
     */
    private int send_amount = 1;
    /**
     * 优惠券金额
     */
    private long c_couponAmt;

    /**
     * 折扣
     */
    private long c_discount;

    /**
     * 折扣金额上限
     */
    private long c_discountMoney;

    /**
     * 是否被选中
     */
    private boolean select = false;

    public long getC_endtime() {
        // A value of 0 counts as not yet set; parsing runs only if c_time is non-empty, otherwise
        // 0 is returned.
        if (c_endtime == 0){
            if (!TextUtils.isEmpty(c_time)){
                // The parse writes both start and end, so reading the end time can also replace a
                // start time set earlier through setC_starttime.
                initStartAndEndTime();
            }
        }
        return c_endtime;
    }

    public long getC_starttime() {
        // Follows the same lazy rule as getC_endtime; if parsing still leaves 0, it is retried on
        // every later call.
        if (c_starttime==0){
            if (!TextUtils.isEmpty(c_time)){
                initStartAndEndTime();
            }
        }
        return c_starttime;
    }


    /**
     * c_iscash 为 2 时返回折扣，否则返回优惠券金额
     *
     * @return
     */
    public long getCouponAmount() {
        // Example: with c_iscash 2, c_discount 85 and c_couponAmt 500 this returns 85; with
        // c_iscash 1 it returns 500.
        return c_iscash == 2 ? c_discount : c_couponAmt;
    }

    /**
     * c_couponAmt is always overwritten, and c_discount is also overwritten when c_iscash is 2.
     * This means c_iscash must be set before this call; changing it to 2 afterwards makes
     * getCouponAmount return the older c_discount.
     */
    public void setCouponAmount(long amount) {
        if (c_iscash == 2) {
            c_discount = amount;
        }
        c_couponAmt = amount;
    }

    private void initStartAndEndTime() {
        // Splits on every hyphen, so each half must contain no hyphen itself. With more than two
        // pieces only the first two are used, and with one piece nothing changes.
        String[] tmp = c_time.split("-");
        if (tmp != null && tmp.length > 1) {
            // Integer division by 1000 drops the remainder, for example 1,700,000,000,999 becomes
            // 1,700,000,000.
            c_starttime = DateUtils.parseMillis(tmp[0]) / 1000;
            c_endtime = DateUtils.parseMillis(tmp[1]) / 1000;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because the classes are compared with getClass, a subclass instance never equals a
        // CouponDetailsInfo.
        if (o == null || getClass() != o.getClass()) return false;
        CouponDetailsInfo that = (CouponDetailsInfo) o;
        return Objects.equals(c_bmd5, that.c_bmd5);
    }

    @Override
    public int hashCode() {
        // The hash comes from c_bmd5 alone, matching equals; changing c_bmd5 while the object is
        // in a HashSet or is a HashMap key leaves it filed under the old hash.
        return Objects.hash(c_bmd5);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the format read back by CouponDetailsInfo(Parcel); adding,
        // removing or reordering a write needs the same change there.
        dest.writeString(this.ver);
        dest.writeString(this.c_bmd5);
        dest.writeString(this.c_bid);
        dest.writeInt(this.c_iscash);
        dest.writeString(this.c_type);
        dest.writeString(this.c_name);
        dest.writeString(this.c_coupondesc);
        dest.writeString(this.c_limitnum);
        dest.writeString(this.c_time);
        dest.writeString(this.c_creater);
        dest.writeString(this.c_issuenum);
        dest.writeString(this.c_storename);
        dest.writeString(this.c_storeid);
        dest.writeString(this.c_issuednum);
        dest.writeString(this.c_usednum);
        dest.writeInt(this.c_canshare);
        dest.writeString(this.c_iconurl);
        dest.writeString(this.c_state);
        dest.writeString(this.c_canreceive);
        // Times are written as currently stored, so values not yet parsed travel as 0 and are
        // parsed later from c_time on the receiving side.
        dest.writeLong(this.c_starttime);
        dest.writeLong(this.c_endtime);
        dest.writeLong(this.c_validtime);
        dest.writeLong(this.c_sendendtime);
        dest.writeInt(this.c_amt);
        dest.writeInt(this.c_saleamt);
        dest.writeInt(this.c_maxLimit);
        dest.writeInt(this.send_amount);
        dest.writeLong(this.c_couponAmt);
        dest.writeLong(this.c_discount);
        dest.writeLong(this.c_discountMoney);
        // select is encoded as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
    }

    /**
     * Keeps the field defaults, including send_amount 1 and select false.
     */
    public CouponDetailsInfo() {
    }

    public CouponDetailsInfo(Parcel in) {
        this.ver = in.readString();
        this.c_bmd5 = in.readString();
        this.c_bid = in.readString();
        this.c_iscash = in.readInt();
        this.c_type = in.readString();
        this.c_name = in.readString();
        this.c_coupondesc = in.readString();
        this.c_limitnum = in.readString();
        this.c_time = in.readString();
        this.c_creater = in.readString();
        this.c_issuenum = in.readString();
        this.c_storename = in.readString();
        this.c_storeid = in.readString();
        this.c_issuednum = in.readString();
        this.c_usednum = in.readString();
        this.c_canshare = in.readInt();
        this.c_iconurl = in.readString();
        this.c_state = in.readString();
        this.c_canreceive = in.readString();
        this.c_starttime = in.readLong();
        this.c_endtime = in.readLong();
        this.c_validtime = in.readLong();
        this.c_sendendtime = in.readLong();
        this.c_amt = in.readInt();
        this.c_saleamt = in.readInt();
        this.c_maxLimit = in.readInt();
        this.send_amount = in.readInt();
        this.c_couponAmt = in.readLong();
        this.c_discount = in.readLong();
        this.c_discountMoney = in.readLong();
        // Any nonzero byte reads back as true.
        this.select = in.readByte() != 0;
    }

    /**
     * Rebuilds instances from a Parcel; createFromParcel delegates to the Parcel constructor.
     */
    public static final Creator<CouponDetailsInfo> CREATOR = new Creator<CouponDetailsInfo>() {
        @Override
        public CouponDetailsInfo createFromParcel(Parcel source) {
            return new CouponDetailsInfo(source);
        }

        @Override
        public CouponDetailsInfo[] newArray(int size) {
            return new CouponDetailsInfo[size];
        }
    };

    public int getC_amt() {
        return c_amt;
    }

    public String getC_bid() {
        return c_bid;
    }

    public String getC_bmd5() {
        return c_bmd5;
    }

    public String getC_canreceive() {
        return c_canreceive;
    }

    public int getC_canshare() {
        return c_canshare;
    }

    public String getC_coupondesc() {
        return c_coupondesc;
    }

    public String getC_creater() {
        return c_creater;
    }

    public String getC_iconurl() {
        return c_iconurl;
    }

    public int getC_iscash() {
        return c_iscash;
    }

    public String getC_issuednum() {
        return c_issuednum;
    }

    public String getC_issuenum() {
        return c_issuenum;
    }

    public String getC_limitnum() {
        return c_limitnum;
    }

    public int getC_maxLimit() {
        return c_maxLimit;
    }

    public String getC_name() {
        return c_name;
    }

    public int getC_saleamt() {
        return c_saleamt;
    }

    public long getC_sendendtime() {
        return c_sendendtime;
    }

    public String getC_state() {
        return c_state;
    }

    public String getC_storeid() {
        return c_storeid;
    }

    public String getC_storename() {
        return c_storename;
    }

    public String getC_time() {
        return c_time;
    }

    public String getC_type() {
        return c_type;
    }

    public String getC_usednum() {
        return c_usednum;
    }

    public long getC_validtime() {
        return c_validtime;
    }

    public int getSend_amount() {
        // Values of 0 or below, whether set directly or read from a Parcel, are reported as 1; for
        // example send_amount -3 returns 1 and 4 returns 4.
        return send_amount <= 0 ? 1 : send_amount;
    }

    public String getVer() {
        return ver;
    }

    public boolean isSelect() {
        return select;
    }
    public void setC_amt(int c_amt) {
        this.c_amt = c_amt;
    }

    public void setC_bid(String c_bid) {
        this.c_bid = c_bid;
    }

    public void setC_bmd5(String c_bmd5) {
        this.c_bmd5 = c_bmd5;
    }

    public void setC_canreceive(String c_canreceive) {
        this.c_canreceive = c_canreceive;
    }

    public void setC_canshare(int c_canshare) {
        this.c_canshare = c_canshare;
    }

    public void setC_coupondesc(String c_coupondesc) {
        this.c_coupondesc = c_coupondesc;
    }

    public void setC_creater(String c_creater) {
        this.c_creater = c_creater;
    }

    public void setC_endtime(long c_endtime) {
        this.c_endtime = c_endtime;
    }

    public void setC_iconurl(String c_iconurl) {
        this.c_iconurl = c_iconurl;
    }

    public void setC_iscash(int c_iscash) {
        this.c_iscash = c_iscash;
    }

    public void setC_issuednum(String c_issuednum) {
        this.c_issuednum = c_issuednum;
    }

    public void setC_issuenum(String c_issuenum) {
        this.c_issuenum = c_issuenum;
    }

    public void setC_limitnum(String c_limitnum) {
        this.c_limitnum = c_limitnum;
    }

    public void setC_maxLimit(int c_maxLimit) {
        this.c_maxLimit = c_maxLimit;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    public void setC_saleamt(int c_saleamt) {
        this.c_saleamt = c_saleamt;
    }

    public void setC_sendendtime(long c_sendendtime) {
        this.c_sendendtime = c_sendendtime;
    }

    public void setC_starttime(long c_starttime) {
        this.c_starttime = c_starttime;
    }

    public void setC_state(String c_state) {
        this.c_state = c_state;
    }

    public void setC_storeid(String c_storeid) {
        this.c_storeid = c_storeid;
    }

    public void setC_storename(String c_storename) {
        this.c_storename = c_storename;
    }

    public void setC_time(String c_time) {
        this.c_time = c_time;
    }

    public void setC_type(String c_type) {
        this.c_type = c_type;
    }

    public void setC_usednum(String c_usednum) {
        this.c_usednum = c_usednum;
    }

    public void setC_validtime(long c_validtime) {
        this.c_validtime = c_validtime;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setSend_amount(int send_amount) {
        this.send_amount = send_amount;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

}
