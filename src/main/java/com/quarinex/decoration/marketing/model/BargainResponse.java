/*
 * Carries the data of a bargain activity in a mutable bean: ids and owner fields, counters,
 * prices, timestamps, a cover image, the creator in EmpBean and extended settings in ExtendBean.
 * Most values, including prices, counts and times, are kept as strings exactly as supplied, while
 * duration, the flags and the type codes other than type itself are numeric. Unlike
 * BargainRequest, the nested beans cover_img, emp and extend start as null, so callers must check
 * them before reading through them. The nested ExtendBean2 holds extra settings plus sku fields,
 * and its share-key getter is the only method here that computes anything.
 */
package com.quarinex.decoration.marketing.model;

import params.JsParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 砍价返回数据
 */

public class BargainResponse implements JsParam {

    private String id;
    private String uid;
    private String tenant_id;
    private String token;
    private String scene;
    /**
     * type is a String here but an int in BargainRequest, so comparing it with that class's TYPE_
     * constants needs a conversion.
     */
    private String type;
    private String title;
    private String goods_name;
    /**
     * These numeric quantities are kept as strings. Parsing them with Long.parseLong throws
     * NumberFormatException on null or on non-digit text, so callers must handle both cases.
     */
    private String user_num;
    private String floor_price;
    private String goods_num;
    private String original_price;
    /**
     * duration is the only time-like field kept as a long. start_time, end_time, created_at and
     * updated_at are strings.
     */
    private long duration;
    private String start_time;
    private String end_time;
    private String display;
    /**
     * delivery_type and use_coupon_flag default to 1, as in BargainRequest. user_group_type and
     * no_price_limit default to 0 here, whereas the request starts both at 1.
     */
    private int delivery_type = 1;
    /**
     * cover_img, emp and extend have no initializer and stay null until they are set.
     */
    private CoverImgBean cover_img;
    private EmpBean emp;
    private String status;
    /**
     * The progress counters are strings as well, so adding or comparing them needs parsing first.
     */
    private String bargain_count;
    private String finish_count;
    private String success_count;
    private String price;
    private String created_at;
    private String updated_at;
    private ExtendBean extend;
    private String user_count;
    private int refund_flag;

    private int use_coupon_flag = 1;

    private long user_group_type;

    private int no_price_limit;
    private int max_support_times;

    private int service_type;

    public int getMax_support_times() {
        return max_support_times;
    }

    public void setMax_support_times(int max_support_times) {
        this.max_support_times = max_support_times;
    }

    public int getNo_price_limit() {
        return no_price_limit;
    }

    public void setNo_price_limit(int no_price_limit) {
        this.no_price_limit = no_price_limit;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTenant_id() {
        return tenant_id;
    }

    public void setTenant_id(String tenant_id) {
        this.tenant_id = tenant_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getUser_num() {
        return user_num;
    }

    public void setUser_num(String user_num) {
        this.user_num = user_num;
    }

    public String getFloor_price() {
        return floor_price;
    }

    public void setFloor_price(String floor_price) {
        this.floor_price = floor_price;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public CoverImgBean getCover_img() {
        return cover_img;
    }

    public void setCover_img(CoverImgBean cover_img) {
        this.cover_img = cover_img;
    }

    public EmpBean getEmp() {
        return emp;
    }

    public void setEmp(EmpBean emp) {
        this.emp = emp;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBargain_count() {
        return bargain_count;
    }

    public void setBargain_count(String bargain_count) {
        this.bargain_count = bargain_count;
    }

    public String getFinish_count() {
        return finish_count;
    }

    public void setFinish_count(String finish_count) {
        this.finish_count = finish_count;
    }

    public String getSuccess_count() {
        return success_count;
    }

    public void setSuccess_count(String success_count) {
        this.success_count = success_count;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getUser_count() {
        return user_count;
    }

    public void setUser_count(String user_count) {
        this.user_count = user_count;
    }

    public long getUser_group_type() {
        return user_group_type;
    }

    public void setUser_group_type(long user_group_type) {
        this.user_group_type = user_group_type;
    }

    public int getService_type() {
        return service_type;
    }

    public void setService_type(int service_type) {
        this.service_type = service_type;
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

    public ExtendBean getExtend() {
        return extend;
    }

    public void setExtend(ExtendBean extend) {
        this.extend = extend;
    }

    public int getRefund_flag() {
        return refund_flag;
    }

    public void setRefund_flag(int refund_flag) {
        this.refund_flag = refund_flag;
    }

    /**
     * Plain holder for the emp data: avatar, nick_name, phone and uid strings, all null until set
     * and stored without any formatting.
     */
    public static class EmpBean implements JsParam {

        private String avatar;
        private String nick_name;
        private String phone;
        private String uid;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }

    /**
     * Extended settings carried with the response. Compared with the request's ExtendBean2, it
     * adds sku_erp_code and sku_name and lacks poster_img, mini_img and ticket_send_time.
     */
    public static class ExtendBean2 implements JsParam {

        private String ad_desc;
        private String goods_detail;
        private int com;
        private long buy_start_time;
        private long buy_end_time;
        private int recruit_amount;
        private int lock_amount;
        private int enrol_amount;
        private InviteData invite_data;
        /**
         * store_list has no initializer and is null until set, while ticket_list starts as an
         * empty list. On a new bean, iterating store_list throws NullPointerException, while
         * iterating ticket_list yields nothing.
         */
        private List<String> store_list;
        private ArrayList<CouponInRequestInfo> ticket_list = new ArrayList<>();

        /**
         * Defaults to 5. Because getShare_key_type() only maps 2 and 3, the default reads back as
         * 5.
         */
        private int share_key_type = 5;
        private boolean share_key_enable;

        /**
         * The three sku fields are independent strings, and nothing checks that skuId,
         * sku_erp_code and sku_name describe the same item.
         */
        private String skuId;
        private String sku_erp_code;
        private String sku_name;

        public String getAd_desc() {
            return ad_desc;
        }

        public void setAd_desc(String ad_desc) {
            this.ad_desc = ad_desc;
        }

        public String getGoods_detail() {
            return goods_detail;
        }

        public void setGoods_detail(String goods_detail) {
            this.goods_detail = goods_detail;
        }

        public int getCom() {
            return com;
        }

        public void setCom(int com) {
            this.com = com;
        }

        public List<String> getStore_list() {
            return store_list;
        }

        public void setStore_list(List<String> store_list) {
            this.store_list = store_list;
        }

        public ArrayList<CouponInRequestInfo> getTicket_list() {
            return ticket_list;
        }

        public void setTicket_list(ArrayList<CouponInRequestInfo> ticket_list) {
            this.ticket_list = ticket_list;
        }

        public InviteData getInvite_data() {
            return invite_data;
        }

        public void setInvite_data(InviteData invite_data) {
            this.invite_data = invite_data;
        }

        public boolean isShare_key_enable() {
            return share_key_enable;
        }

        public void setShare_key_enable(boolean share_key_enable) {
            this.share_key_enable = share_key_enable;
        }

        // Type 2 is reported as 5 and type 3 as 4; other values pass through
        public int getShare_key_type() {
            // Worked example: after setShare_key_type(2) the getter returns 5, and after
            // setShare_key_type(3) it returns 4. A stored 2 and a stored 5 therefore read the
            // same. The field itself keeps the raw value, so only reads are remapped.
            if (share_key_type == 2) {
                return 5;
            }
            return share_key_type == 3 ? 4 : share_key_type;
        }

        public void setShare_key_type(int share_key_type) {
            this.share_key_type = share_key_type;
        }

        public long getBuy_start_time() {
            return buy_start_time;
        }

        public void setBuy_start_time(long buy_start_time) {
            this.buy_start_time = buy_start_time;
        }

        public long getBuy_end_time() {
            return buy_end_time;
        }

        public void setBuy_end_time(long buy_end_time) {
            this.buy_end_time = buy_end_time;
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

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getSku_erp_code() {
            return sku_erp_code;
        }

        public void setSku_erp_code(String sku_erp_code) {
            this.sku_erp_code = sku_erp_code;
        }

        public String getSku_name() {
            return sku_name;
        }

        public void setSku_name(String sku_name) {
            this.sku_name = sku_name;
        }
    }
}
