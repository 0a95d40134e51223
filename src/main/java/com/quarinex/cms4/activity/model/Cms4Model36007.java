/*
 * Describes a coupon list module as public fields: a title with a list of CouponInfo entries, plus
 * a container style with margins and a single or multiple display selector. isValid accepts the
 * model only when that list has at least one coupon. CouponListener lets view code report when a
 * coupon is shown and when it is received, passing the CouponInfo involved.
 */
package com.quarinex.cms4.activity.model;

import com.quarinex.template.activity.model.CmsBaseModel;
import com.quarinex.template.activity.model.style.SettingEntity;

import java.io.Serializable;
import java.util.List;

import bean.Bean;

import annotation.CmsModule;

@CmsModule(moduleId = "10036007")
public class Cms4Model36007 extends CmsBaseModel implements Bean {

    public DataEntity data;
    public StyleEntity style;

    @Override
    public SettingEntity getSetting() {
        return setting;
    }

    @Override
    public boolean isValid() {
        // Requires data, data.list and at least one entry; a null or empty list makes the module
        // invalid.
        return data != null && data.list != null && !data.list.isEmpty();
    }

    @Override
    public void setSetting(SettingEntity setting) {
        this.setting = setting;
    }

    /**
     * Callbacks for one coupon entry: onCouponExpose when it is shown and onCouponReceive when it
     * is received.
     */
    public interface CouponListener {
        void onCouponExpose(CouponInfo coupon);

        void onCouponReceive(CouponInfo coupon);
    }

    public static class DataEntity implements Bean, Serializable {
        public String title;
        public List<CouponInfo> list;
    }

    public static class CouponInfo implements Bean, Serializable {
        /**
         * Amounts and times here are longs, unlike the string fields of the coupon in
         * Cms4Model31212, so they need numeric formatting before display.
         */
        public long couponAmt;
        public String resourceBatchId;
        public String couponName;
        public long createTime;
        public int state;
        public String approval;
        public String activityUrl;
        public long startUseTime;
        public long endUseTime;
        public int issuedNum;
        public int issueNum;
        public String couponDesc;
        public String resourceBatchMd5;
        public String responsiblePerson;
        public boolean beReceive;
        public String responsibleMobile;
        public String creater;
        public int sellerId;
        public long saleAmt;
        public int couponType; //1现金券，2折扣券，3兑换券
    }

    public static class StyleEntity implements Bean, Serializable {

        public Container container;
    }

    public static class Container implements Bean, Serializable {
        public int marginTop;
        public int marginBottom;
        /**
         * Selects the display mode: 0 shows a single coupon and 1 shows several.
         */
        public int styleSelect; //0单张显示，1多张显示
    }
}
