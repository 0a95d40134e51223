/*
 * Holds one group-buying activity as a plain data object. It has top-level activity fields and
 * three nested holders: extended settings (ExtendBean), running statistics (ActivityStatsBean) and
 * a person record (EmpBean). Cover images and group rules are kept as lists of other package
 * types. Every member is a field with a getter and setter that read or write it directly, with no
 * validation, conversion or derived values, so callers may set fields in any order. Prices and
 * counts are Strings while times and durations are long, so any arithmetic or comparison on them
 * needs parsing by the caller.
 */
package com.quarinex.decoration.marketing.model;

import java.util.ArrayList;
import java.util.List;

import params.JsParam;

/**
 * Instances start empty through the implicit no-arg constructor. Nothing checks that fields are
 * filled, so any reference field read from a fresh object, including extend, emp, activity_stats
 * and both lists, is null until its setter is called.
 */
public class GroupBuyingResponse implements JsParam {

    private ExtendBean extend;
    private String status;
    /**
     * Prices here are Strings, whereas GroupBuyingUpRequest keeps original_price and floor_price
     * as long. Copying a response into that request needs an explicit parse, which throws
     * NumberFormatException on empty or non-numeric text.
     */
    private String original_price;
    private String tenant_id;
    private String floor_price;
    private ActivityStatsBean activity_stats;
    /**
     * start_time, end_time and duration are raw long values with no unit conversion here. end_time
     * is not derived from start_time plus duration, so the three can disagree unless the caller
     * keeps them consistent.
     */
    private long start_time;
    private String updated_at;
    /**
     * goods_num and the other counts (user_num, finish_count, task_count, success_count,
     * user_count) are Strings, so comparing them as text gives the wrong order; for example "9"
     * sorts after "10". Parse them before comparing or summing.
     */
    private String goods_num;
    private String goods_name;
    private String scene;
    private EmpBean emp;
    private String user_goods_limit;
    private String user_num;
    private String price;
    private String token;
    private String display;
    /**
     * A plain int that is 0 when unset, unlike the String-typed user_goods_limit stored beside it.
     */
    private int user_goods_min_num;
    private String id;
    private String finish_count;
    /**
     * Starts at 1 rather than 0, so an object that never has this value set still reports 1.
     * GroupBuyingUpRequest uses the same starting value.
     */
    private int use_coupon_flag = 1;
    private int is_check_inventory;
    private int service_type;
    private String desc;
    private int sku_source;
    private String type;
    private long end_time;
    private String task_count;
    private int sku_flag;
    private int refund_flag;
    private long duration;
    private String success_count;
    private String uid;
    private String created_at;
    /**
     * Also starts at 1 instead of 0, matching the starting value in GroupBuyingUpRequest.
     */
    private int delivery_type = 1;
    private String title;
    /**
     * The getter and setter hand over this exact list reference without copying, so changes made
     * through one holder of the list are seen through the other.
     */
    private List<GroupRulesModel> group_rules;
    private String user_count;
    /**
     * Shared the same way as group_rules: the list passed to the setter is the one later returned.
     */
    private List<CoverImgBean> cover_img;

    public ExtendBean getExtend() {
        return extend;
    }

    public String getStatus() {
        return status;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getTenant_id() {
        return tenant_id;
    }

    public String getFloor_price() {
        return floor_price;
    }

    public ActivityStatsBean getActivity_stats() {
        return activity_stats;
    }

    public long getStart_time() {
        return start_time;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getScene() {
        return scene;
    }

    public EmpBean getEmp() {
        return emp;
    }

    public String getUser_goods_limit() {
        return user_goods_limit;
    }

    public String getUser_num() {
        return user_num;
    }

    public String getPrice() {
        return price;
    }

    public String getToken() {
        return token;
    }

    public String getDisplay() {
        return display;
    }

    public int getUser_goods_min_num() {
        return user_goods_min_num;
    }

    public String getId() {
        return id;
    }

    public String getFinish_count() {
        return finish_count;
    }

    public int getUse_coupon_flag() {
        return use_coupon_flag;
    }

    public int getIs_check_inventory() {
        return is_check_inventory;
    }

    public int getService_type() {
        return service_type;
    }

    public String getDesc() {
        return desc;
    }

    public int getSku_source() {
        return sku_source;
    }

    public String getType() {
        return type;
    }

    public long getEnd_time() {
        return end_time;
    }

    public String getTask_count() {
        return task_count;
    }

    public int getSku_flag() {
        return sku_flag;
    }

    public int getRefund_flag() {
        return refund_flag;
    }

    public long getDuration() {
        return duration;
    }

    public String getSuccess_count() {
        return success_count;
    }

    public String getUid() {
        return uid;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getDelivery_type() {
        return delivery_type;
    }

    public String getTitle() {
        return title;
    }

    public List<GroupRulesModel> getGroup_rules() {
        return group_rules;
    }

    public String getUser_count() {
        return user_count;
    }

    public List<CoverImgBean> getCover_img() {
        return cover_img;
    }

    public void setExtend(ExtendBean extend) {
        this.extend = extend;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public void setTenant_id(String tenant_id) {
        this.tenant_id = tenant_id;
    }

    public void setFloor_price(String floor_price) {
        this.floor_price = floor_price;
    }

    public void setActivity_stats(ActivityStatsBean activity_stats) {
        this.activity_stats = activity_stats;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setEmp(EmpBean emp) {
        this.emp = emp;
    }

    public void setUser_goods_limit(String user_goods_limit) {
        this.user_goods_limit = user_goods_limit;
    }

    public void setUser_num(String user_num) {
        this.user_num = user_num;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public void setUser_goods_min_num(int user_goods_min_num) {
        this.user_goods_min_num = user_goods_min_num;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setFinish_count(String finish_count) {
        this.finish_count = finish_count;
    }

    public void setUse_coupon_flag(int use_coupon_flag) {
        this.use_coupon_flag = use_coupon_flag;
    }

    public void setIs_check_inventory(int is_check_inventory) {
        this.is_check_inventory = is_check_inventory;
    }

    public void setService_type(int service_type) {
        this.service_type = service_type;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setSku_source(int sku_source) {
        this.sku_source = sku_source;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setTask_count(String task_count) {
        this.task_count = task_count;
    }

    public void setSku_flag(int sku_flag) {
        this.sku_flag = sku_flag;
    }

    public void setRefund_flag(int refund_flag) {
        this.refund_flag = refund_flag;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setSuccess_count(String success_count) {
        this.success_count = success_count;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDelivery_type(int delivery_type) {
        this.delivery_type = delivery_type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setGroup_rules(List<GroupRulesModel> group_rules) {
        this.group_rules = group_rules;
    }

    public void setUser_count(String user_count) {
        this.user_count = user_count;
    }

    public void setCover_img(List<CoverImgBean> cover_img) {
        this.cover_img = cover_img;
    }

    /**
     * Extra settings of the activity, reached through getExtend. Like the outer class it only
     * stores values, with a few fields given non-zero or non-null starting values.
     */
    public static class ExtendBean implements JsParam {

        private int lock_amount;
        /**
         * buy_start_time and buy_end_time are long values independent of the outer start_time and
         * end_time; nothing here ties the two windows together.
         */
        private long buy_end_time;
        private int enrol_amount;
        private String group_buying_detail;
        private String ad_desc;
        private int com;
        private boolean share_key_enable;
        private String sku_name;
        /**
         * Separate from the outer display field; both are Strings, and setting one does not touch
         * the other.
         */
        private String display;
        private RecommendData recommend_data;
        private int recruit_amount;
        private String sku_erp_code;
        private String mini_img;
        private long buy_start_time;

        private List<String> store_list;
        private String method;
        private String skuId;
        /**
         * Both ticket lists start as empty ArrayLists, so reading them on a fresh object gives an
         * empty list rather than null. Only a setter call with null makes the getter return null.
         */
        private ArrayList<CouponInRequestInfo> ticket_list = new ArrayList<>();
        private ArrayList<CouponInRequestInfo> master_ticket_list = new ArrayList<>();
        /**
         * Starts at 1 rather than 0.
         */
        private int ticket_send_time = 1;
        private boolean hasImage;

        private boolean auto_join;//是否自动拼单
        private int gold_card_price;//金卡价格
        private InviteData invite_data;//邀请有礼数据

        /**
         * Starts at 5 when not set; a setter call is needed for any other value.
         */
        private int share_key_type = 5;

        private boolean piece_together;

        public int getCom() {
            return com;
        }

        /**
         * The parameter is named com1 but is stored in com unchanged.
         */
        public void setCom(int com1) {
            this.com = com1;
        }

        /**
         * Boolean fields use is-prefixed getters (isPiece_together, isHasImage, isAuto_join,
         * isShare_key_enable), while int fields use get-prefixed ones.
         */
        public boolean isPiece_together() {
            return piece_together;
        }

        public void setPiece_together(boolean piece_together) {
            this.piece_together = piece_together;
        }

        public int getShare_key_type() {
            return share_key_type;
        }

        public void setShare_key_type(int share_key_type) {
            this.share_key_type = share_key_type;
        }

        public boolean isHasImage() {
            return hasImage;
        }

        public void setHasImage(boolean hasImage) {
            this.hasImage = hasImage;
        }

        /**
         * Returns the stored list itself, so adding to it changes this object's state. The same
         * holds for getTicket_list and getStore_list.
         */
        public ArrayList<CouponInRequestInfo> getMaster_ticket_list() {
            return master_ticket_list;
        }

        public void setMaster_ticket_list(ArrayList<CouponInRequestInfo> master_ticket_list) {
            this.master_ticket_list = master_ticket_list;
        }

        public int getGold_card_price() {
            return gold_card_price;
        }

        public void setGold_card_price(int gold_card_price) {
            this.gold_card_price = gold_card_price;
        }

        public boolean isAuto_join() {
            return auto_join;
        }

        public void setAuto_join(boolean auto_join) {
            this.auto_join = auto_join;
        }

        public InviteData getInvite_data() {
            return invite_data;
        }

        public void setInvite_data(InviteData invite_data) {
            this.invite_data = invite_data;
        }

        public int getLock_amount() {
            return lock_amount;
        }

        public void setLock_amount(int lock_amount) {
            this.lock_amount = lock_amount;
        }

        public long getBuy_end_time() {
            return buy_end_time;
        }

        public void setBuy_end_time(long buy_end_time) {
            this.buy_end_time = buy_end_time;
        }

        public int getEnrol_amount() {
            return enrol_amount;
        }

        public void setEnrol_amount(int enrol_amount) {
            this.enrol_amount = enrol_amount;
        }

        public String getGroup_buying_detail() {
            return group_buying_detail;
        }

        public void setGroup_buying_detail(String group_buying_detail) {
            this.group_buying_detail = group_buying_detail;
        }

        public String getAd_desc() {
            return ad_desc;
        }

        public void setAd_desc(String ad_desc) {
            this.ad_desc = ad_desc;
        }

        public boolean isShare_key_enable() {
            return share_key_enable;
        }

        public void setShare_key_enable(boolean share_key_enable) {
            this.share_key_enable = share_key_enable;
        }

        public String getSku_name() {
            return sku_name;
        }

        public void setSku_name(String sku_name) {
            this.sku_name = sku_name;
        }

        public String getDisplay() {
            return display;
        }

        public void setDisplay(String display) {
            this.display = display;
        }

        public RecommendData getRecommend_data() {
            return recommend_data;
        }

        public void setRecommend_data(RecommendData recommend_data) {
            this.recommend_data = recommend_data;
        }

        public int getRecruit_amount() {
            return recruit_amount;
        }

        public void setRecruit_amount(int recruit_amount) {
            this.recruit_amount = recruit_amount;
        }

        public String getSku_erp_code() {
            return sku_erp_code;
        }

        public void setSku_erp_code(String sku_erp_code) {
            this.sku_erp_code = sku_erp_code;
        }

        public String getMini_img() {
            return mini_img;
        }

        public void setMini_img(String mini_img) {
            this.mini_img = mini_img;
        }

        public long getBuy_start_time() {
            return buy_start_time;
        }

        public void setBuy_start_time(long buy_start_time) {
            this.buy_start_time = buy_start_time;
        }

        /**
         * Unlike the two ticket lists, store_list has no initializer and is null until set.
         */
        public List<String> getStore_list() {
            return store_list;
        }

        public void setStore_list(List<String> store_list) {
            this.store_list = store_list;
        }

        public String getMethod() {
            return method;
        }

        public void setMethod(String method) {
            this.method = method;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public ArrayList<CouponInRequestInfo> getTicket_list() {
            return ticket_list;
        }

        public void setTicket_list(ArrayList<CouponInRequestInfo> ticket_list) {
            this.ticket_list = ticket_list;
        }

        public int getTicket_send_time() {
            return ticket_send_time;
        }

        public void setTicket_send_time(int ticket_send_time) {
            this.ticket_send_time = ticket_send_time;
        }
    }

    /**
     * Running figures of the activity, all six stored as Strings. remaining_goods_num is not
     * computed from goods_num here, so the two can disagree.
     */
    public static class ActivityStatsBean implements JsParam {

        private String remaining_goods_num;
        private String goods_num;
        private String task_count;
        /**
         * success_user_count and success_task_count are separate from the outer success_count and
         * user_count fields; nothing here keeps them in step.
         */
        private String success_user_count;
        private String success_task_count;
        private String user_count;

        public String getRemaining_goods_num() {
            return remaining_goods_num;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public String getTask_count() {
            return task_count;
        }

        public String getSuccess_user_count() {
            return success_user_count;
        }

        public String getSuccess_task_count() {
            return success_task_count;
        }

        public String getUser_count() {
            return user_count;
        }

        public void setRemaining_goods_num(String remaining_goods_num) {
            this.remaining_goods_num = remaining_goods_num;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public void setTask_count(String task_count) {
            this.task_count = task_count;
        }

        public void setSuccess_user_count(String success_user_count) {
            this.success_user_count = success_user_count;
        }

        public void setSuccess_task_count(String success_task_count) {
            this.success_task_count = success_task_count;
        }

        public void setUser_count(String user_count) {
            this.user_count = user_count;
        }
    }

    /**
     * Person record whose four fields are Strings stored exactly as given. Its uid is a separate
     * field from the outer class's uid.
     */
    public static class EmpBean implements JsParam {

        private String uid;
        private String nick_name;
        private String phone;
        private String avatar;

        public String getUid() {
            return uid;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }


}
