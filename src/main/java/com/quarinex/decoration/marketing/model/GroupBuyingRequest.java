/*
 * Builds the request for a group-buying activity. Goods, price, stock, timing, participant limits
 * and flags sit on GroupBuyingRequest itself. Extra data such as coupons, store limits and sharing
 * options sits in the nested ExtendBean. Several fields start with defaults, so a new request
 * already has type TYPE_2, a duration from DurationOption.DURATION_12H, display 1, delivery type
 * 1, coupon use 1, and non-null extend and cover image holders. Callers fill in the rest through
 * the setters; this class checks no ranges, time order or agreement between fields.
 */
package com.quarinex.decoration.marketing.model;

import params.JsParam;
import coupon.share.DurationOption;

import java.util.ArrayList;
import java.util.List;

public class GroupBuyingRequest implements JsParam {

    /**
     * Four type codes, 1 to 4. Only TYPE_2 is used here, as the default for type.
     */
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    /**
     * Both constants are ints. display is a long, so assigning one widens it. service_type also
     * starts from the value 2 of NOT_SHOW_IN_HOME_PAGE.
     */
    public static final int SHOW_IN_HOME_PAGE = 1;
    public static final int NOT_SHOW_IN_HOME_PAGE = 2;
    private String activity_key;//拼团活动表id
    private String desc;//拼团描述
    /**
     * Times and prices are plain longs with no unit fixed here. This class does not check that
     * end_time comes after start_time or that floor_price is below original_price.
     */
    private long end_time;//拼团结束时间
    private long floor_price;//拼团价格
    private String goods_name;//拼团名称
    private long goods_num;//拼团库存量
    /**
     * Null until setGroup_rules is called, unlike cover_img, which starts as an empty list.
     */
    private List<GroupRulesModel> group_rules;//拼团阶梯规则
    private int is_check_inventory;//是否校验库存
    private long original_price;//原价
    private int refund_flag;//是否支持退款
    private int sku_flag;//商品标记
    private int sku_source;//商品类型
    private long start_time;//拼团开始时间
    private String token;
    private long user_goods_limit;//用户参团数
    private int user_goods_min_num;//用户最小购买数量
    private long user_num;//拼团用户数量
    private int type = TYPE_2;//拼团类型
    /**
     * The default comes from getDuration() of the DURATION_12H option. setDuration replaces it
     * with any long, with no range check.
     */
    private long duration = DurationOption.DURATION_12H.getDuration();
    /**
     * Starts as a new ExtendBean, so callers can set its fields right away. setExtend(null) would
     * make getExtend() return null.
     */
    private ExtendBean extend = new ExtendBean();//拼团无关的数据
    private long display = SHOW_IN_HOME_PAGE;//是否在首页显示
    /**
     * Starts as an empty ArrayList. setCover_img swaps in the caller's list reference rather than
     * copying it.
     */
    private List<CoverImgBean> cover_img = new ArrayList<>();//封面图
    private int service_type = NOT_SHOW_IN_HOME_PAGE;//服务类型
    private int delivery_type = 1;//提货方式
    private int use_coupon_flag = 1;//是否可用优惠券

    public String getActivity_key() {
        return activity_key;
    }

    /**
     * Returns the live list, so adding to it changes this request directly.
     */
    public List<CoverImgBean> getCover_img() {
        return cover_img;
    }

    public int getDelivery_type() {
        return delivery_type;
    }

    public String getDesc() {
        return desc;
    }

    public long getDisplay() {
        return display;
    }

    public long getDuration() {
        return duration;
    }

    public long getEnd_time() {
        return end_time;
    }

    public ExtendBean getExtend() {
        return extend;
    }

    public long getFloor_price() {
        return floor_price;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public long getGoods_num() {
        return goods_num;
    }

    public List<GroupRulesModel> getGroup_rules() {
        return group_rules;
    }

    public int getIs_check_inventory() {
        return is_check_inventory;
    }

    public long getOriginal_price() {
        return original_price;
    }

    public int getRefund_flag() {
        return refund_flag;
    }

    public int getService_type() {
        return service_type;
    }

    public int getSku_flag() {
        return sku_flag;
    }

    public int getSku_source() {
        return sku_source;
    }

    public long getStart_time() {
        return start_time;
    }

    public String getToken() {
        return token;
    }

    public int getType() {
        return type;
    }

    public int getUse_coupon_flag() {
        return use_coupon_flag;
    }

    public long getUser_goods_limit() {
        return user_goods_limit;
    }

    public int getUser_goods_min_num() {
        return user_goods_min_num;
    }

    public long getUser_num() {
        return user_num;
    }

    public void setActivity_key(String activity_key) {
        this.activity_key = activity_key;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setCover_img(List<CoverImgBean> cover_img) {
        this.cover_img = cover_img;
    }

    public void setDelivery_type(int delivery_type) {
        this.delivery_type = delivery_type;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDisplay(long display) {
        this.display = display;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setExtend(ExtendBean extend) {
        this.extend = extend;
    }

    public void setFloor_price(long floor_price) {
        this.floor_price = floor_price;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setGoods_num(long goods_num) {
        this.goods_num = goods_num;
    }

    public void setGroup_rules(List<GroupRulesModel> group_rules) {
        this.group_rules = group_rules;
    }

    public void setIs_check_inventory(int is_check_inventory) {
        this.is_check_inventory = is_check_inventory;
    }

    public void setOriginal_price(long original_price) {
        this.original_price = original_price;
    }

    public void setRefund_flag(int refund_flag) {
        this.refund_flag = refund_flag;
    }

    public void setService_type(int service_type) {
        this.service_type = service_type;
    }

    public void setSku_flag(int sku_flag) {
        this.sku_flag = sku_flag;
    }

    public void setSku_source(int sku_source) {
        this.sku_source = sku_source;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Accepts any int; nothing limits it to TYPE_1 through TYPE_4.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setUse_coupon_flag(int use_coupon_flag) {
        this.use_coupon_flag = use_coupon_flag;
    }

    public void setUser_goods_limit(long user_goods_limit) {
        this.user_goods_limit = user_goods_limit;
    }

    public void setUser_goods_min_num(int user_goods_min_num) {
        this.user_goods_min_num = user_goods_min_num;
    }

    public void setUser_num(long user_num) {
        this.user_num = user_num;
    }

    /**
     * Holds extra settings stored beside the group-buy terms. Its defaults are lock_amount 0,
     * piece_together true, ticket_send_time 2, auto_join true, share_key_type 1, and empty store
     * and coupon lists. Every other field starts at null, 0 or false.
     */
    public static class ExtendBean implements JsParam {
        /**
         * group_buying_detail 拼团说明
         * mini_img 文案配图
         * recommend_data 神策用
         * skuId 商品id
         * lock_amount 占位人数
         * enrol_amount 初始人数
         * piece_together 拼团模式（拼团，单买）
         * ticket_send_time 发起人优惠券发放时间
         * store_list 门店限制
         * auto_join 拼团人数不符合被系统自动退款时，是否自动开团
         */
        private String group_buying_detail;
        private String mini_img;
        private RecommendData recommend_data;
        private InviteData invite_data;
        /**
         * recruit_amount is kept separately from lock_amount and enrol_amount; this class never
         * sums or compares the three counts.
         */
        private int recruit_amount;
        private String skuId;
        private int lock_amount = 0;
        private int enrol_amount;
        private boolean piece_together = true;
        private int ticket_send_time = 2;
        private List<String> store_list = new ArrayList<>();
        private boolean auto_join = true;
        /**
         * Typed as ArrayList rather than List, so the setters accept only an ArrayList.
         * ticket_list and master_ticket_list are separate lists, and nothing here copies coupons
         * between them.
         */
        private ArrayList<CouponInRequestInfo> ticket_list = new ArrayList<>();
        private ArrayList<CouponInRequestInfo> master_ticket_list = new ArrayList<>();
        private String buy_pos;
        private String buy_addr;
        /**
         * buy_start_time and buy_end_time are separate from the outer start_time and end_time;
         * this class does not relate the two windows.
         */
        private long buy_start_time;
        private long buy_end_time;
        private int gold_card_price;
        /**
         * 活动类型
         */
        private int com;
        /**
         * share_key_enable defaults to false while share_key_type starts at 1, so a type is
         * already set even when sharing is off.
         */
        private boolean share_key_enable;
        private int share_key_type = 1;

        /**
         * The getter comes before its field; Java allows members in any order. ad_desc stays null
         * until setAd_desc is called.
         */
        public String getAd_desc() {
            return ad_desc;
        }

        private String ad_desc;

        public String getGroup_buying_detail() {
            return group_buying_detail;
        }

        public String getMini_img() {
            return mini_img;
        }

        public RecommendData getRecommend_data() {
            return recommend_data;
        }

        public InviteData getInvite_data() {
            return invite_data;
        }

        public int getRecruit_amount() {
            return recruit_amount;
        }

        public String getSkuId() {
            return skuId;
        }

        public int getLock_amount() {
            return lock_amount;
        }

        public int getEnrol_amount() {
            return enrol_amount;
        }

        public boolean isPiece_together() {
            return piece_together;
        }

        public int getTicket_send_time() {
            return ticket_send_time;
        }

        public List<String> getStore_list() {
            return store_list;
        }

        public boolean isAuto_join() {
            return auto_join;
        }

        /**
         * Returns the live list, which starts as an empty ArrayList, so callers can append coupons
         * directly.
         */
        public ArrayList<CouponInRequestInfo> getTicket_list() {
            return ticket_list;
        }

        public ArrayList<CouponInRequestInfo> getMaster_ticket_list() {
            return master_ticket_list;
        }

        public String getBuy_pos() {
            return buy_pos;
        }

        public String getBuy_addr() {
            return buy_addr;
        }

        public long getBuy_start_time() {
            return buy_start_time;
        }

        public long getBuy_end_time() {
            return buy_end_time;
        }

        public int getGold_card_price() {
            return gold_card_price;
        }

        public int getCom() {
            return com;
        }

        public boolean isShare_key_enable() {
            return share_key_enable;
        }

        public int getShare_key_type() {
            return share_key_type;
        }

        public void setGroup_buying_detail(String group_buying_detail) {
            this.group_buying_detail = group_buying_detail;
        }

        public void setMini_img(String mini_img) {
            this.mini_img = mini_img;
        }

        public void setRecommend_data(RecommendData recommend_data) {
            this.recommend_data = recommend_data;
        }

        public void setInvite_data(InviteData invite_data) {
            this.invite_data = invite_data;
        }

        public void setRecruit_amount(int recruit_amount) {
            this.recruit_amount = recruit_amount;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        /**
         * 占位人数
         */
        public void setLock_amount(int lock_amount) {
            this.lock_amount = lock_amount;
        }

        public void setEnrol_amount(int enrol_amount) {
            this.enrol_amount = enrol_amount;
        }


        public void setPiece_together(boolean piece_together) {
            this.piece_together = piece_together;
        }

        public void setTicket_send_time(int ticket_send_time) {
            this.ticket_send_time = ticket_send_time;
        }

        /**
         * Replaces the default empty list; passing null makes getStore_list() return null.
         */
        public void setStore_list(List<String> store_list) {
            this.store_list = store_list;
        }

        public void setAuto_join(boolean auto_join) {
            this.auto_join = auto_join;
        }

        public void setTicket_list(ArrayList<CouponInRequestInfo> ticket_list) {
            this.ticket_list = ticket_list;
        }

        public void setMaster_ticket_list(ArrayList<CouponInRequestInfo> master_ticket_list) {
            this.master_ticket_list = master_ticket_list;
        }

        public void setBuy_pos(String buy_pos) {
            this.buy_pos = buy_pos;
        }

        public void setBuy_addr(String buy_addr) {
            this.buy_addr = buy_addr;
        }

        public void setBuy_start_time(long buy_start_time) {
            this.buy_start_time = buy_start_time;
        }

        public void setBuy_end_time(long buy_end_time) {
            this.buy_end_time = buy_end_time;
        }

        public void setGold_card_price(int gold_card_price) {
            this.gold_card_price = gold_card_price;
        }

        public void setCom(int com) {
            this.com = com;
        }

        public void setAd_desc(String ad_desc) {
            this.ad_desc = ad_desc;
        }

        public void setShare_key_enable(boolean share_key_enable) {
            this.share_key_enable = share_key_enable;
        }

        /**
         * Nothing restricts share_key_type to any set of values; whatever int is passed is stored.
         */
        public void setShare_key_type(int share_key_type) {
            this.share_key_type = share_key_type;
        }
    }
}
