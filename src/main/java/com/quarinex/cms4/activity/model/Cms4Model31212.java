/*
 * Holds the parsed data and style for one coupon module: DataEntity carries batch entries, coupon
 * details, a picture URL and the scene and business type codes, and StyleEntity carries a
 * container style and a layout string. Callers find the coupon that matches a batch with
 * findCoupon and cap the batch list with getLimitedList. Coupon.buildDiscountSpan builds the
 * styled amount label for one coupon. The setting field is declared in CmsBaseModel and is only
 * passed through here.
 */
package com.quarinex.cms4.activity.model;

import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.SpanUtils;
import com.quarinex.template.activity.model.CmsBaseModel;
import com.quarinex.template.activity.model.style.ContainerStyleEntity;
import com.quarinex.template.activity.model.style.SettingEntity;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import util.CollectionUtils;
import ui.PriceFormatter;
import annotation.CmsModule;

@CmsModule(moduleId = "10031212")
public class Cms4Model31212 extends CmsBaseModel {
    /**
     * Stays null until setData is called, so callers of getData must handle null.
     */
    private DataEntity data;
    private StyleEntity style;

    /**
     * String codes that are compared against DataEntity.bus_type; they are strings, so compare
     * them with equals and not with ==.
     */
    public static class BusType {
        public static final String TYPE_FIRST = "1"; //I劵业务类型，互动
        public static final String TYPE_SECOND = "2"; //I劵业务类型，运营
    }
    /**
     * String codes that are compared against DataEntity.sceneType, with the same string comparison
     * rule as BusType.
     */
    public static class SceneType {
        public static final String SCENE_FIRST = "1"; //I劵业务类型，商品领券一次
        public static final String SCENE_SECOND = "2"; //I劵业务类型，0元得一次
        public static final String SCENE_THIRD = "3"; //I劵业务类型，0、1元得一次
    }

    public DataEntity getData() {
        return data;
    }

    @Override
    public SettingEntity getSetting() {
        return setting;
    }

    public StyleEntity getStyle() {
        return style;
    }

    /**
     * Always reports valid, even when data or style is null, so the checks are left to the code
     * that reads this model.
     */
    @Override
    public boolean isValid() {
        return true;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    @Override
    public void setSetting(SettingEntity setting) {
        this.setting = setting;
    }

    public void setStyle(StyleEntity style) {
        this.style = style;
    }

    /**
     * Declares Cloneable but does not override clone, so Object.clone would give a shallow copy
     * whose lists are shared with the source.
     */
    public static class DataEntity implements Cloneable {
        public List<BatchInfo2> list;
        public List<Coupon> coupons; // 优惠券
        public String pic; // 图片url
        public String sceneType; //1:商品领券一次；2:0元得一次；3:0、1元得一次
        public String bus_type; //1:I劵业务类型，互动；2:I劵业务类型，运营

        /**
         * Walks coupons in order and returns the first entry whose resourceBatchId equals the
         * argument. TextUtils.equals treats two nulls as equal, so a null id matches a coupon that
         * has no batch id.
         */
        public Coupon findCoupon(String resourceBatchId) {
            if (!CollectionUtils.isEmpty(coupons)) {
                for (Coupon entity : coupons) {
                    // The batch id is read straight from the field, so every entry in coupons must
                    // be non-null.
                    if (TextUtils.equals(resourceBatchId, Coupon.resourceBatchIdOf(entity))) {
                        return entity;
                    }
                }
            }
            // On no match, or when coupons is null or empty, this returns a fresh Coupon with all
            // fields unset instead of null. Callers therefore never get null, but they get null
            // strings and zero numbers.
            return new Coupon();
        }

        /**
         * Returns at most limit entries. For example, with 5 entries and limit 3 you get the first
         * 3, and with 2 entries and limit 3 you get both.
         */
        public List<BatchInfo2> getLimitedList(int limit) {
            if (CollectionUtils.isEmpty(this.list)) {
                // A null or empty list yields a new empty ArrayList, so callers can iterate the
                // result without a null check.
                return new ArrayList<>();
            }
            if (this.list.size() > limit) {
                // subList is a view that is backed by the field's list; changing either one's
                // structure afterwards makes the other unreliable. A negative limit is not
                // guarded: it passes the size check and subList(0, negative) throws.
                return this.list.subList(0, limit);
            }
            // Returns the field's own list and not a copy, so changes through the result change
            // the model.
            return this.list;
        }

        /**
         * One batch entry from the server. Its getter and setter names use a different spelling
         * from the fields (getBatch_id reads batchId), so anything that binds by name must use the
         * method names.
         */
        public static class BatchInfo2 {
            public String poolId; //批次池ID
            public String poolName; //批次池名称
            public String batchId; //批次ID
            public String batchName; //批次名称
            public String point; //积分
            public String startTime;
            public String endTime;
            public String type; // 获券方式：g 商品领券；f 任务领取；c 专题领取

            public String getBatch_id() {
                return batchId;
            }

            public String getBatch_name() {
                return batchName;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getPoint() {
                return point;
            }

            public String getPoolid() {
                return poolId;
            }

            public String getPoolname() {
                return poolName;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getType() {
                return type;
            }

            public void setBatch_id(String batch_id) {
                this.batchId = batch_id;
            }

            public void setBatch_name(String batch_name) {
                this.batchName = batch_name;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setPoint(String point) {
                this.point = point;
            }

            public void setPoolid(String poolid) {
                this.poolId = poolid;
            }

            public void setPoolname(String poolname) {
                this.poolName = poolname;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * The detail record for one coupon. The amounts are strings and are formatted for display
         * by buildDiscountSpan.
         */
        public static class Coupon {

            public String couponType; //优惠券类型 1:现金券 2:折扣券,3:兑换券 7:实物券
            public String couponName;
            public String state;
            public String createTime;
            public String startUseTime;
            public String endUseTime;
            public String couponAmt; //券面值，以 “元” 为单位，四位小数点
            public String saleAmt; //售价，以 “元” 为单位，四位小数点
            public String approval; //审批流名称
            public boolean beReceive;// 是否已领取该券
            public String activityUrl;
            public String issuedNum; // 优惠券发行量
            public String resourceBatchId;//批次id
            public String resourceBatchMd5;//批次md5
            public String responsiblePerson;//责任人
            public String responsibleMobile;//责任人电话
            public String creater;//批次的创建人
            public String couponDesc;//券描述
            public String sellerId;//SP商编
            public String issueNum;//批次发行总量，以领用时生成的批次信息为准
            public int maxDiscount; //优惠券一次性的限额
            public int isCash; //券类型 0:满减,1:代金 2.折扣

            /**
             * A static accessor used by findCoupon. It reads the field directly, so passing null
             * throws.
             */
            public static String resourceBatchIdOf(Coupon coupon) {
                return coupon.resourceBatchId;
            }

            /**
             * Shown only once the coupon has been received; this is the exact opposite of
             * getCouponVisibility, so exactly one of the two views is visible.
             */
            public int getBeReceiveVisibility() {
                return beReceive ? View.VISIBLE : View.GONE;
            }

            public String getActivityUrl() {
                return activityUrl;
            }

            public String getApproval() {
                return approval;
            }

            public boolean getBeReceive() {
                return beReceive;
            }

            public String getCouponAmt() {
                return couponAmt;
            }

            public String getCouponDesc() {
                return couponDesc;
            }

            public String getCouponName() {
                return couponName;
            }

            public String getCouponType() {
                return couponType;
            }

            /**
             * Visible only while the coupon has not been received; it pairs with
             * getBeReceiveVisibility.
             */
            public int getCouponVisibility() {
                return beReceive ? View.GONE : View.VISIBLE;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getCreater() {
                return creater;
            }

            public String getEndUseTime() {
                return endUseTime;
            }

            public int getIs_cash() {
                return isCash;
            }

            public String getIssueNum() {
                return issueNum;
            }

            public String getIssuedNum() {
                return issuedNum;
            }

            public int getMax_discount() {
                return maxDiscount;
            }

            public String getResourceBatchId() {
                return resourceBatchId;
            }

            public String getResourceBatchMd5() {
                return resourceBatchMd5;
            }

            public String getResponsibleMobile() {
                return responsibleMobile;
            }

            public String getResponsiblePerson() {
                return responsiblePerson;
            }

            public String getSaleAmt() {
                return saleAmt;
            }

            public String getSellerId() {
                return sellerId;
            }

            public String getStartUseTime() {
                return startUseTime;
            }

            public String getState() {
                return state;
            }

            public void setActivityUrl(String activityUrl) {
                this.activityUrl = activityUrl;
            }

            public void setApproval(String approval) {
                this.approval = approval;
            }

            public void setBeReceive(boolean beReceive) {
                this.beReceive = beReceive;
            }

            public void setCouponAmt(String couponAmt) {
                this.couponAmt = couponAmt;
            }

            public void setCouponDesc(String couponDesc) {
                this.couponDesc = couponDesc;
            }

            public void setCouponName(String couponName) {
                this.couponName = couponName;
            }

            public void setCouponType(String couponType) {
                this.couponType = couponType;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setCreater(String creater) {
                this.creater = creater;
            }

            public void setEndUseTime(String endUseTime) {
                this.endUseTime = endUseTime;
            }

            public void setIs_cash(int is_cash) {
                this.isCash = is_cash;
            }

            public void setIssueNum(String issueNum) {
                this.issueNum = issueNum;
            }

            public void setIssuedNum(String issuedNum) {
                this.issuedNum = issuedNum;
            }

            public void setMax_discount(int max_discount) {
                this.maxDiscount = max_discount;
            }

            public void setResourceBatchId(String resourceBatchId) {
                this.resourceBatchId = resourceBatchId;
            }

            public void setResourceBatchMd5(String resourceBatchMd5) {
                this.resourceBatchMd5 = resourceBatchMd5;
            }

            public void setResponsibleMobile(String responsibleMobile) {
                this.responsibleMobile = responsibleMobile;
            }

            public void setResponsiblePerson(String responsiblePerson) {
                this.responsiblePerson = responsiblePerson;
            }

            public void setSaleAmt(String saleAmt) {
                this.saleAmt = saleAmt;
            }

            public void setSellerId(String sellerId) {
                this.sellerId = sellerId;
            }

            public void setStartUseTime(String startUseTime) {
                this.startUseTime = startUseTime;
            }

            public void setState(String state) {
                this.state = state;
            }

            /**
             * Builds the amount label for one coupon: a discount number followed by "折" when
             * isCash is 2, and otherwise "¥" followed by the formatted couponAmt.
             */
            public Spannable buildDiscountSpan(int discountSize){
                // A non-positive size falls back to 10. For example, 0 or -5 gives 10 and 16 stays
                // 16.
                int size=discountSize>0?discountSize:10;
                if (2==getIs_cash()){//折扣券
                    // maxDiscount is divided by 10 as a float. For example, 85 gives 8.5, which
                    // reads "8.5折", and 90 gives 9.0.
                    float hundred=getMax_discount()/10f;
                    // NumberFormat.getInstance uses the default locale and drops trailing zeros,
                    // so 9.0 prints as "9". The decimal separator follows the locale.
                    NumberFormat format = NumberFormat.getInstance();
                    String text = format.format(hundred);
                    // SpanUtils applies setFontSize to the text appended just before it, so only
                    // "折" gets the size and the number keeps the default size. The true flag gives
                    // the size in sp.
                    return  new SpanUtils().append(text).append("折").setFontSize(size,true).create();
                }
                // Here the size applies to "¥" alone, because it is set before the amount is
                // appended; the amount text keeps the default size.
                return new SpanUtils().append("¥").setFontSize(size,true).append(PriceFormatter.formatPriceText(getCouponAmt(),true)).create();
            }
        }

        public String getBus_type() {
            return bus_type;
        }

        public List<Coupon> getCoupons() {
            return coupons;
        }

        public List<BatchInfo2> getList() {
            return list;
        }

        public String getPic() {
            return pic;
        }

        public String getSceneType() {
            return sceneType;
        }

        public void setBus_type(String bus_type) {
            this.bus_type = bus_type;
        }

        public void setCoupons(List<Coupon> coupons) {
            this.coupons = coupons;
        }

        public void setList(List<BatchInfo2> list) {
            this.list = list;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setSceneType(String sceneType) {
            this.sceneType = sceneType;
        }
    }

    /**
     * Declares Cloneable without overriding clone, so a copy would share the same container
     * object.
     */
    public static class StyleEntity implements Cloneable {

        public ContainerStyleEntity container;
        public String layout;

        public ContainerStyleEntity getContainer() {
            return container;
        }

        public String getLayout() {
            return layout;
        }

        public void setContainer(ContainerStyleEntity container) {
            this.container = container;
        }

        public void setLayout(String layout) {
            this.layout = layout;
        }

    }
}
