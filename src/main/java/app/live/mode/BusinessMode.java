/*
 * Holds the live-streaming endpoint URLs for four business modes, one enum constant per mode. Each
 * constant's constructor uses its int to call one private filler, which builds that constant's
 * instance URL fields by appending paths to the HostUrls bases; a few endpoints shared by every
 * mode are static instead. The strings are built once, while the enum class initializes, from
 * whatever the HostUrls bases hold at that moment. Callers pick a constant, for example through
 * BusinessModeParser, and read its fields; a field the chosen filler does not set stays null.
 */
package app.live.mode;

import app.config3.ApiUrls.HostUrls;

public enum BusinessMode {

    /**
     * The numbers only select a filler in the constructor: 1 runs oldUrl, 2 B2b2cUrl, 3 S2bUrl and
     * 4 B2bUrl. B2b2c is the constant the parser returns for the string "S2b2c".
     */
    OLD(1),
    B2b2c(2),
    S2b(3),
    B2b(4);


    /**
     * The int is not stored; it is read once to choose the filler, and since the four constants
     * pass 1 to 4, exactly one filler runs per constant, while any other value would run none and
     * leave every instance URL null. Enum constants are created before the later static
     * initializers run, so the fillers cannot rely on this enum's static URL fields, which are
     * still null at that point.
     */
    BusinessMode(int value) {
        if (value == 1) {
            oldUrl();
        } else if (value == 2) {
            B2b2cUrl();
        } else if (value == 3) {
            S2bUrl();
        } else if (value == 4) {
            B2bUrl();
        }
    }


    //    RTC
    public static String URL_LIVE_RTC_USER_CHECK = HostUrls.liveBase + "api/v1/app/room/checkRtcStatus";

    /**
     * Static, so every constant sees the same value. As with the instance URLs, this is plain
     * concatenation with no separator added, so HostUrls.liveBase must end with a slash for the
     * path to come out well formed.
     */
    public static String URL_LIVE_GOODS_RECOMMEND = HostUrls.liveBase + "api/v1/app/activity/goods/setTop";
    public static String URL_LIVE_FORBIDDEN_POST_MSG = HostUrls.liveBase + "api/v1/app/activity/forbidSendMsg";

    /**
     * Uses miniappBase rather than liveBase or appBase, and like the other static URLs it is fixed
     * when the class initializes.
     */
    public static String URL_GET_SHORT_NAME = HostUrls.miniappBase + "tenant/tenant-web/api/ocompanyApi/queryMerchantInfo.do";


    /**
     * One set of these per constant, written only by the filler the constructor chose. Which ones
     * stay null depends on the mode: URL_SEND_MSG is set only for B2b2c, and URL_ROOM_STATE and
     * URL_ROOM_GOODS_SPLIT only for OLD and B2b2c.
     */
    public String URL_ROOM_STATE;
    public String URL_REPORT;
    public String URL_ROOM_INFO;
    public String URL_ROOM_INFO_RMTP;
    public String URL_USER_SIG;
    public String URL_STREAMING_START;
    public String URL_STREAMING_END;
    public String URL_ROOM_GOODS;
    public String URL_ROOM_GOODS_SPLIT;
    public String URL_ROOM_STATISTICS_INFO;
    public String URL_ROOM_GOOD_ACTIVE;
    public String URL_SEND_MSG;
    public String URL_ROOM_FINISH_INFO;
    public String URL_EDIT_ROOM_GOODS;
    public String URL_EDIT_ROOM_GOODS_v2;
    public String URL_EDIT_ACTIVITY_v2;
    public String URL_DECORATION_CMS_CONFIG;
    public String URL_IMAGE_DECORATION_CMS_CONFIG;
    public String URL_SHOPPING_BAG;
    public String URL_H5_RED_PACKET;
    public String URL_H5_RED_PACKET_RECORD;
    public String URL_GET_COUPON_LIST;
    public String URL_DECORATION_ACTIVITY_LIST;
    public String URL_LIVE_ACTIVITY_LIST;
    public String URL_NOTICE_LIST;
    public String URL_SEND_NOTICE;
    public String URL_ROOM_GOODS_INFO;
    public String URL_BOOST_RECORD;
    public String URL_BOOST_AWARD_VERIFY;
    public String URL_BOOST_LIST_DETAILS;
    public String URL_BOOST_MANUAL_SETTLE;
    public String URL_OPEN_BOOST_LIST_OPEN;
    public String URL_CLOSE_BOOST_LIST;
    public String URL_BOOST_AWARD_RESULT;
    public String URL_SAVE_LOTTERY;
    public String URL_LOTTERY_ACTIVITY_LIST;
    public String URL_LOTTERY_RECORD_LIST;
    public String URL_RETRY_AWARD_PRIZE;
    public String URL_BOOST_LIST_CMS_CONFIG;
    public String URL_LIVE_COUPON_LIST;
    public String URL_LIVE_ADD_COUPON;
    public String URL_LIVE_REMOVE_COUPON;


    /**
     * Fills OLD: room, goods, stats, stream and sign endpoints sit under liveBase, while report,
     * finish page, goods editing and decoration go through appBase. It never assigns URL_SEND_MSG,
     * so that field is null for OLD.
     */
    private void oldUrl() {
        URL_ROOM_INFO = HostUrls.liveBase + "api/v2/app/room";
        URL_ROOM_INFO_RMTP = HostUrls.liveBase + "api/v1/app/room/push";
        URL_ROOM_STATE = HostUrls.liveBase + "api/v1/app/room/summary";
        URL_ROOM_GOODS = HostUrls.liveBase + "api/v2/app/room/goods";
        URL_ROOM_GOODS_SPLIT = HostUrls.liveBase + "api/v2/app/room/goods/split";
        URL_ROOM_STATISTICS_INFO = HostUrls.liveBase + "api/v1/app/room/stats";
        URL_ROOM_GOOD_ACTIVE = HostUrls.liveBase + "api/v1/app/activity/goods/active";
        URL_STREAMING_START = HostUrls.liveBase + "api/v1/app/room/stream/start";
        URL_STREAMING_END = HostUrls.liveBase + "api/v1/app/room/stream/end";
        // The report path keeps the b2c segment under appBase, even though the room endpoints
        // above use liveBase.
        URL_REPORT = HostUrls.appBase + "livebox/v1/app/b2c/room/report";
        URL_USER_SIG = HostUrls.liveBase + "api/v1/app/sign";
        // Format template with one %s after id=, so String.format(URL_ROOM_FINISH_INFO, 42) ends
        // in dataAnalysis?id=42.
        URL_ROOM_FINISH_INFO = HostUrls.appBase + "m/lsgc/bliveshow/b2c/dataAnalysis?id=%s";
        URL_SHOPPING_BAG = HostUrls.appBase + "api/v1/app/room";
        URL_EDIT_ROOM_GOODS = HostUrls.appBase + "live/api/v1/app/activity/goods";
        URL_EDIT_ROOM_GOODS_v2 = HostUrls.appBase + "live/api/v2/app/activity/goods";
        URL_EDIT_ACTIVITY_v2 = HostUrls.appBase + "live/api/v1/app/activity";
        // The numeric path segments in both CMS config paths are the same in every filler.
        URL_DECORATION_CMS_CONFIG = HostUrls.appBase + "cms/publish/998/zhibopeizhi.json";
        URL_IMAGE_DECORATION_CMS_CONFIG = HostUrls.appBase + "cms/publish/996/livepictheme.json";
        // Two %s slots filled in order, the first after id= and the second after token=, so
        // arguments must be passed id first and token second.
        URL_H5_RED_PACKET = HostUrls.appBase + "m/lsgc/bliveshow/redPacket?id=%s&token=%s&cmd=share&sharetype=0";
        // Same two-slot layout as URL_H5_RED_PACKET, except the first slot is named activeId.
        URL_H5_RED_PACKET_RECORD = HostUrls.appBase + "m/lsgc/bliveshow/redPacket/packetDetailList?activeId=%s&token=%s&cmd=share&sharetype=0";
        URL_DECORATION_ACTIVITY_LIST = HostUrls.appBase + "decorator-web/shopDecorator/queryDecoratorInfo.do";
        URL_LIVE_ACTIVITY_LIST = HostUrls.liveBase + "api/v1/app/activity/link-list";
        URL_NOTICE_LIST = HostUrls.liveBase + "api/v1/app/activity/msg/list";
        URL_SEND_NOTICE = HostUrls.liveBase + "api/v1/app/activity/msg/send";
        // In this mode the path is the same as URL_ROOM_GOODS, so both fields point to one
        // endpoint.
        URL_ROOM_GOODS_INFO = HostUrls.liveBase + "api/v2/app/room/goods";
        // The coupon batch list comes from appBase, whereas the live coupon list, add and remove
        // endpoints at the end of the method use liveBase.
        URL_GET_COUPON_LIST = HostUrls.appBase + "bstorecrmapi/bstore-crm-api/rk/batchCoupon/getCouponBatchList.do";
        URL_BOOST_RECORD = HostUrls.liveBase + "api/v1/app/ext/assist/listWithWinner";
        // Award verify and retry use recordBase, the invite winner uses inviteBase and the lottery
        // lists use gameBase, so those bases must also be set before this enum initializes.
        URL_BOOST_AWARD_VERIFY = HostUrls.recordBase + "api/v1/record/app/verify";
        URL_BOOST_LIST_DETAILS = HostUrls.liveBase + "api/v1/app/ext/assist";
        URL_BOOST_MANUAL_SETTLE = HostUrls.liveBase + "api/v1/app/ext/assist/manualSettle";
        URL_OPEN_BOOST_LIST_OPEN = HostUrls.appBase + "live/api/v2/app/ext/assist";
        URL_CLOSE_BOOST_LIST = HostUrls.appBase + "live/api/v2/app/ext/assist/close";
        URL_BOOST_AWARD_RESULT = HostUrls.inviteBase + "api/v1/app/inviteWinner";
        URL_SAVE_LOTTERY = HostUrls.liveBase + "api/v1/app/ext/lottery";
        URL_LOTTERY_ACTIVITY_LIST = HostUrls.gameBase + "api/v1/lottery/activity/list";
        URL_LOTTERY_RECORD_LIST = HostUrls.gameBase + "api/v1/lottery/winner/list";
        URL_RETRY_AWARD_PRIZE = HostUrls.recordBase + "api/v1/record/app/retry";
        // cmsBase is joined directly to publish/, unlike the decoration configs above, which reach
        // the CMS files through appBase plus cms/.
        URL_BOOST_LIST_CMS_CONFIG = HostUrls.cmsBase + "publish/999/invite_config.json";
        URL_LIVE_COUPON_LIST = HostUrls.liveBase + "api/v1/app/room/couponList";
        URL_LIVE_ADD_COUPON = HostUrls.liveBase + "api/v1/app/ext/coupon";
        URL_LIVE_REMOVE_COUPON = HostUrls.liveBase + "api/v1/app/ext/coupon/remove";
    }

    /**
     * Fills B2b2c with the same assignments as oldUrl, except that it also sets URL_SEND_MSG and
     * points the finish page at the S2b2c path.
     */
    private void B2b2cUrl() {
        URL_ROOM_INFO = HostUrls.liveBase + "api/v2/app/room";
        URL_ROOM_INFO_RMTP = HostUrls.liveBase + "api/v1/app/room/push";
        URL_ROOM_STATE = HostUrls.liveBase + "api/v1/app/room/summary";
        URL_ROOM_GOODS = HostUrls.liveBase + "api/v2/app/room/goods";
        URL_ROOM_GOODS_SPLIT = HostUrls.liveBase + "api/v2/app/room/goods/split";
        URL_ROOM_STATISTICS_INFO = HostUrls.liveBase + "api/v1/app/room/stats";
        URL_ROOM_GOOD_ACTIVE = HostUrls.liveBase + "api/v1/app/activity/goods/active";
        URL_STREAMING_START = HostUrls.liveBase + "api/v1/app/room/stream/start";
        URL_STREAMING_END = HostUrls.liveBase + "api/v1/app/room/stream/end";
        URL_REPORT = HostUrls.appBase + "livebox/v1/app/b2c/room/report";
        URL_USER_SIG = HostUrls.liveBase + "api/v1/app/sign";
        // The only assignment of URL_SEND_MSG in the enum; in the other three modes the field
        // stays null.
        URL_SEND_MSG = HostUrls.liveBase + "api/v1/app/room/msg";
        // Uses the S2b2c page segment, matching the string BusinessModeParser maps to this
        // constant.
        URL_ROOM_FINISH_INFO = HostUrls.appBase + "m/lsgc/bliveshow/S2b2c/dataAnalysis?id=%s";
        URL_SHOPPING_BAG = HostUrls.appBase + "api/v1/app/room";
        URL_EDIT_ROOM_GOODS = HostUrls.appBase + "live/api/v1/app/activity/goods";
        URL_EDIT_ROOM_GOODS_v2 = HostUrls.appBase + "live/api/v2/app/activity/goods";
        URL_EDIT_ACTIVITY_v2 = HostUrls.appBase + "live/api/v1/app/activity";
        URL_DECORATION_CMS_CONFIG = HostUrls.appBase + "cms/publish/998/zhibopeizhi.json";
        URL_IMAGE_DECORATION_CMS_CONFIG = HostUrls.appBase + "cms/publish/996/livepictheme.json";
        URL_H5_RED_PACKET = HostUrls.appBase + "m/lsgc/bliveshow/redPacket?id=%s&token=%s&cmd=share&sharetype=0";
        URL_H5_RED_PACKET_RECORD = HostUrls.appBase + "m/lsgc/bliveshow/redPacket/packetDetailList?activeId=%s&token=%s&cmd=share&sharetype=0";
        URL_DECORATION_ACTIVITY_LIST = HostUrls.appBase + "decorator-web/shopDecorator/queryDecoratorInfo.do";
        URL_LIVE_ACTIVITY_LIST = HostUrls.liveBase + "api/v1/app/activity/link-list";
        URL_NOTICE_LIST = HostUrls.liveBase + "api/v1/app/activity/msg/list";
        URL_SEND_NOTICE = HostUrls.liveBase + "api/v1/app/activity/msg/send";
        URL_ROOM_GOODS_INFO = HostUrls.liveBase + "api/v2/app/room/goods";
        URL_GET_COUPON_LIST = HostUrls.appBase + "bstorecrmapi/bstore-crm-api/rk/batchCoupon/getCouponBatchList.do";
        URL_BOOST_RECORD = HostUrls.liveBase + "api/v1/app/ext/assist/listWithWinner";
        URL_BOOST_AWARD_VERIFY = HostUrls.recordBase + "api/v1/record/app/verify";
        URL_BOOST_LIST_DETAILS = HostUrls.liveBase + "api/v1/app/ext/assist";
        URL_BOOST_MANUAL_SETTLE = HostUrls.liveBase + "api/v1/app/ext/assist/manualSettle";
        URL_OPEN_BOOST_LIST_OPEN = HostUrls.appBase + "live/api/v2/app/ext/assist";
        URL_CLOSE_BOOST_LIST = HostUrls.appBase + "live/api/v2/app/ext/assist/close";
        URL_BOOST_AWARD_RESULT = HostUrls.inviteBase + "api/v1/app/inviteWinner";
        URL_SAVE_LOTTERY = HostUrls.liveBase + "api/v1/app/ext/lottery";
        URL_LOTTERY_ACTIVITY_LIST = HostUrls.gameBase + "api/v1/lottery/activity/list";
        URL_LOTTERY_RECORD_LIST = HostUrls.gameBase + "api/v1/lottery/winner/list";
        URL_RETRY_AWARD_PRIZE = HostUrls.recordBase + "api/v1/record/app/retry";
        URL_BOOST_LIST_CMS_CONFIG = HostUrls.cmsBase + "publish/999/invite_config.json";
        URL_LIVE_COUPON_LIST = HostUrls.liveBase + "api/v1/app/room/couponList";
        URL_LIVE_ADD_COUPON = HostUrls.liveBase + "api/v1/app/ext/coupon";
        URL_LIVE_REMOVE_COUPON = HostUrls.liveBase + "api/v1/app/ext/coupon/remove";

    }

    /**
     * Fills B2b: the room, goods, stats, stream, report and sign endpoints move to appBase under
     * livebox/v1/app/B2b, with pull/info for URL_ROOM_INFO and push/info for URL_ROOM_INFO_RMTP.
     * URL_ROOM_STATE, URL_ROOM_GOODS_SPLIT and URL_SEND_MSG are never assigned here and stay null.
     */
    private void B2bUrl() {
        URL_ROOM_INFO = HostUrls.appBase + "livebox/v1/app/B2b/room/pull/info";
        URL_ROOM_INFO_RMTP = HostUrls.appBase + "livebox/v1/app/B2b/room/push/info";
        // URL_ROOM_GOODS here is goods/list on appBase, while URL_ROOM_GOODS_INFO below keeps the
        // liveBase v2 room/goods path, so unlike OLD and B2b2c the two fields differ.
        URL_ROOM_GOODS = HostUrls.appBase + "livebox/v1/app/B2b/goods/list";
        URL_ROOM_STATISTICS_INFO = HostUrls.appBase + "livebox/v1/app/B2b/room/stats";
        URL_ROOM_GOOD_ACTIVE = HostUrls.appBase + "livebox/v1/app/B2b/goods/active";
        URL_STREAMING_START = HostUrls.appBase + "livebox/v1/app/B2b/room/stream/start";
        URL_STREAMING_END = HostUrls.appBase + "livebox/v1/app/B2b/room/stream/end";
        URL_REPORT = HostUrls.appBase + "livebox/v1/app/B2b/room/report";
        URL_USER_SIG = HostUrls.appBase + "livebox/v1/app/B2b/sign";
        URL_ROOM_FINISH_INFO = HostUrls.appBase + "m/lsgc/bliveshow/B2b/dataAnalysis?id=%s";
        // From here to the end of the method the assignments match the other three fillers line
        // for line, so a change to a shared endpoint has to be made in all four.
        URL_SHOPPING_BAG = HostUrls.appBase + "api/v1/app/room";
        URL_EDIT_ROOM_GOODS = HostUrls.appBase + "live/api/v1/app/activity/goods";
        URL_EDIT_ROOM_GOODS_v2 = HostUrls.appBase + "live/api/v2/app/activity/goods";
        URL_EDIT_ACTIVITY_v2 = HostUrls.appBase + "live/api/v1/app/activity";
        URL_DECORATION_CMS_CONFIG = HostUrls.appBase + "cms/publish/998/zhibopeizhi.json";
        URL_IMAGE_DECORATION_CMS_CONFIG = HostUrls.appBase + "cms/publish/996/livepictheme.json";
        URL_H5_RED_PACKET = HostUrls.appBase + "m/lsgc/bliveshow/redPacket?id=%s&token=%s&cmd=share&sharetype=0";
        URL_H5_RED_PACKET_RECORD = HostUrls.appBase + "m/lsgc/bliveshow/redPacket/packetDetailList?activeId=%s&token=%s&cmd=share&sharetype=0";
        URL_DECORATION_ACTIVITY_LIST = HostUrls.appBase + "decorator-web/shopDecorator/queryDecoratorInfo.do";
        URL_LIVE_ACTIVITY_LIST = HostUrls.liveBase + "api/v1/app/activity/link-list";
        URL_NOTICE_LIST = HostUrls.liveBase + "api/v1/app/activity/msg/list";
        URL_SEND_NOTICE = HostUrls.liveBase + "api/v1/app/activity/msg/send";
        URL_ROOM_GOODS_INFO = HostUrls.liveBase + "api/v2/app/room/goods";
        URL_GET_COUPON_LIST = HostUrls.appBase + "bstorecrmapi/bstore-crm-api/rk/batchCoupon/getCouponBatchList.do";
        URL_BOOST_RECORD = HostUrls.liveBase + "api/v1/app/ext/assist/listWithWinner";
        URL_BOOST_AWARD_VERIFY = HostUrls.recordBase + "api/v1/record/app/verify";
        URL_BOOST_LIST_DETAILS = HostUrls.liveBase + "api/v1/app/ext/assist";
        URL_BOOST_MANUAL_SETTLE = HostUrls.liveBase + "api/v1/app/ext/assist/manualSettle";
        URL_OPEN_BOOST_LIST_OPEN = HostUrls.appBase + "live/api/v2/app/ext/assist";
        URL_CLOSE_BOOST_LIST = HostUrls.appBase + "live/api/v2/app/ext/assist/close";
        URL_BOOST_AWARD_RESULT = HostUrls.inviteBase + "api/v1/app/inviteWinner";
        URL_SAVE_LOTTERY = HostUrls.liveBase + "api/v1/app/ext/lottery";
        URL_LOTTERY_ACTIVITY_LIST = HostUrls.gameBase + "api/v1/lottery/activity/list";
        URL_LOTTERY_RECORD_LIST = HostUrls.gameBase + "api/v1/lottery/winner/list";
        URL_RETRY_AWARD_PRIZE = HostUrls.recordBase + "api/v1/record/app/retry";
        URL_BOOST_LIST_CMS_CONFIG = HostUrls.cmsBase + "publish/999/invite_config.json";
        URL_LIVE_COUPON_LIST = HostUrls.liveBase + "api/v1/app/room/couponList";
        URL_LIVE_ADD_COUPON = HostUrls.liveBase + "api/v1/app/ext/coupon";
        URL_LIVE_REMOVE_COUPON = HostUrls.liveBase + "api/v1/app/ext/coupon/remove";
    }

    /**
     * Fills S2b with the same shape as B2bUrl, using the S2b path segment in place of B2b, and
     * leaves the same three fields (URL_ROOM_STATE, URL_ROOM_GOODS_SPLIT, URL_SEND_MSG) null.
     */
    private void S2bUrl() {
        URL_ROOM_INFO = HostUrls.appBase + "livebox/v1/app/S2b/room/pull/info";
        URL_ROOM_INFO_RMTP = HostUrls.appBase + "livebox/v1/app/S2b/room/push/info";
        URL_ROOM_GOODS = HostUrls.appBase + "livebox/v1/app/S2b/goods/list";
        URL_ROOM_STATISTICS_INFO = HostUrls.appBase + "livebox/v1/app/S2b/room/stats";
        URL_ROOM_GOOD_ACTIVE = HostUrls.appBase + "livebox/v1/app/S2b/goods/active";
        URL_STREAMING_START = HostUrls.appBase + "livebox/v1/app/S2b/room/stream/start";
        URL_STREAMING_END = HostUrls.appBase + "livebox/v1/app/S2b/room/stream/end";
        URL_REPORT = HostUrls.appBase + "livebox/v1/app/S2b/room/report";
        URL_USER_SIG = HostUrls.appBase + "livebox/v1/app/S2b/sign";
        // The finish pages for OLD, B2b2c, B2b and S2b differ only in this one path segment.
        URL_ROOM_FINISH_INFO = HostUrls.appBase + "m/lsgc/bliveshow/S2b/dataAnalysis?id=%s";
        URL_SHOPPING_BAG = HostUrls.appBase + "api/v1/app/room";
        URL_EDIT_ROOM_GOODS = HostUrls.appBase + "live/api/v1/app/activity/goods";
        URL_EDIT_ROOM_GOODS_v2 = HostUrls.appBase + "live/api/v2/app/activity/goods";
        URL_EDIT_ACTIVITY_v2 = HostUrls.appBase + "live/api/v1/app/activity";
        URL_DECORATION_CMS_CONFIG = HostUrls.appBase + "cms/publish/998/zhibopeizhi.json";
        URL_IMAGE_DECORATION_CMS_CONFIG = HostUrls.appBase + "cms/publish/996/livepictheme.json";
        URL_H5_RED_PACKET = HostUrls.appBase + "m/lsgc/bliveshow/redPacket?id=%s&token=%s&cmd=share&sharetype=0";
        URL_H5_RED_PACKET_RECORD = HostUrls.appBase + "m/lsgc/bliveshow/redPacket/packetDetailList?activeId=%s&token=%s&cmd=share&sharetype=0";
        URL_DECORATION_ACTIVITY_LIST = HostUrls.appBase + "decorator-web/shopDecorator/queryDecoratorInfo.do";
        URL_LIVE_ACTIVITY_LIST = HostUrls.liveBase + "api/v1/app/activity/link-list";
        URL_NOTICE_LIST = HostUrls.liveBase + "api/v1/app/activity/msg/list";
        URL_SEND_NOTICE = HostUrls.liveBase + "api/v1/app/activity/msg/send";
        URL_ROOM_GOODS_INFO = HostUrls.liveBase + "api/v2/app/room/goods";
        URL_GET_COUPON_LIST = HostUrls.appBase + "bstorecrmapi/bstore-crm-api/rk/batchCoupon/getCouponBatchList.do";
        URL_BOOST_RECORD = HostUrls.liveBase + "api/v1/app/ext/assist/listWithWinner";
        URL_BOOST_AWARD_VERIFY = HostUrls.recordBase + "api/v1/record/app/verify";
        URL_BOOST_LIST_DETAILS = HostUrls.liveBase + "api/v1/app/ext/assist";
        URL_BOOST_MANUAL_SETTLE = HostUrls.liveBase + "api/v1/app/ext/assist/manualSettle";
        URL_OPEN_BOOST_LIST_OPEN = HostUrls.appBase + "live/api/v2/app/ext/assist";
        URL_CLOSE_BOOST_LIST = HostUrls.appBase + "live/api/v2/app/ext/assist/close";
        URL_BOOST_AWARD_RESULT = HostUrls.inviteBase + "api/v1/app/inviteWinner";
        URL_SAVE_LOTTERY = HostUrls.liveBase + "api/v1/app/ext/lottery";
        URL_LOTTERY_ACTIVITY_LIST = HostUrls.gameBase + "api/v1/lottery/activity/list";
        URL_LOTTERY_RECORD_LIST = HostUrls.gameBase + "api/v1/lottery/winner/list";
        URL_RETRY_AWARD_PRIZE = HostUrls.recordBase + "api/v1/record/app/retry";
        URL_BOOST_LIST_CMS_CONFIG = HostUrls.cmsBase + "publish/999/invite_config.json";
        URL_LIVE_COUPON_LIST = HostUrls.liveBase + "api/v1/app/room/couponList";
        URL_LIVE_ADD_COUPON = HostUrls.liveBase + "api/v1/app/ext/coupon";
        URL_LIVE_REMOVE_COUPON = HostUrls.liveBase + "api/v1/app/ext/coupon/remove";
    }

}
