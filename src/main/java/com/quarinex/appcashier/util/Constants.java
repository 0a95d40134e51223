/*
 * Holds the cashier module's shared values: endpoint URLs and format templates, page templates,
 * pay and view type codes, flag values and query-string fragments. Every field is static and
 * final, including the implicit fields of the nested interfaces, so nothing here holds mutable
 * state. The nested classes and interfaces group related codes so each set can be read on its own.
 */
package com.quarinex.appcashier.util;

import app.config3.ApiUrls;

public class Constants {
    public static final String SPACE = " ";
    public static final String PAYMENT = "$PAYMENT";
    public static final String CASH = "$CASH";
    public static final String DISCOUNT = "$DISCOUNT";
    public static final String ORDER_ID = "$ORDER_ID";
    public static final String PARTNER_ID = "$PARTNER_ID";


    /**
     * 1 and 0, the same pair of values as BXH_INSTALMENT_SELECTED and BXH_INSTALMENT_UNSELECTED
     * below.
     */
    public static final int SELECTED = 1;
    public static final int UNSELECTED = 0;

    /**
     * These codes are kept as strings so the leading zeros in 04 and 02 survive comparison.
     */
    public static class SeType {
        public static final String MI_PAY = "25";
        public static final String HUAWEI_PAY = "04";
        public static final String SAMSUNG_PAY = "02";
    }

    /**
     * Templates containing %s are filled by String.format in argument order. CashierApiService
     * uses URL_ORDER_STATE, which takes three values, and URL_GET_VALID_CODE, which takes one,
     * alongside several plain and _NEW URLs as fallbacks when no cashier module is set.
     */
    public static class URL {
        public static final String URL_PAY_SUC_BTN = "http://cms.shop.example/publish/998/paycomplete.json";
        public static final String URL_PAY_RESULT = "http://cms.mall.example/publish/992/cashier.json";

        public static final String URL_GET_PAY_INFO = "https://pay.shop.example/cashier/cashier_request.php?%s";
        /**
         * The trailing slash here supplies the separator, so URL_GET_ORDER_DETAIL_MIDDLE reads
         * base plus querymid/orderquerymid.
         */
        private static final String ORDER_BASE_HTTPS = "https://order.shop.example/";
        public static final String URL_GET_ORDER_DETAIL_MIDDLE = ORDER_BASE_HTTPS + "querymid/orderquerymid";
        /**
         * Its two %s are filled in order: provider_payment_id first, then uid.
         */
        public static final String URL_CASHIER_NOTIFY = "https://pay.shop.example/cashier/cashier_notify.php?provider_payment_id=%s&uid=%s";
        public static final String URL_CASHIER_INFO = "https://pay.shop.example/cashier/cashier_query_new.php?%s";
        public static final String URL_GET_VALID_CODE = "https://pay.shop.example/cashier/authcode_query.php?%s";
        public static final String URL_ORDER_STATE = "https://pay.shop.example/cashier/cashier_order_query.php?uid=%s&orderid=%s&partnerid=%s&platformid=1";

        public static final String URL_CONSULTANT_INFO = "http://hgroup.mall.example/api/v1/contact/user/special/contacters";
        public static final String URL_UNION_REQ = "https://gateway.95516.com/gateway/api/frontTransReq.do";

        public static final String URL_RED_INFO = "http://coc.mall.example/rp/register";
        public static final String URL_STRING_CONVERT = "http://coc.mall.example/rp/echo";
        public static final String URL_RED_BAG_SHARE_PIC = "https://images.example/576fc530-a699-11e8-882b-870aacb33ec1_size_627x627";


        /**
         * Each of these is joined once, when URL is initialised. The path has no leading slash, so
         * a base of host/ gives host/pay-cashier/paycashier/submit.
         */
        public static final String URL_GET_PAY_INFO_NEW = ApiUrls.HostUrls.payCashierBase + "pay-cashier/paycashier/submit";
        public static final String URL_CASHIER_INFO_NEW = ApiUrls.HostUrls.payCashierBase + "pay-cashier/paycashier/query";
        public static final String URL_SIGN_KEY_NEW = ApiUrls.HostUrls.payCashierBase + "pay-cashier/query_sign_key";
        public static final String URL_CASHIER_NOTIFY_NEW = ApiUrls.HostUrls.payCashierBase + "pay-cashier/paycashier/notify";

    }

    public static class PAGE {
        /**
         * Four %s in order: the segment after sharepay/, the partnerid value, a query fragment
         * inserted as is, then price.
         */
        public static final String URL_CASHIER_DAIFU = "http://cashier.mall.example/sharepay/%s?partnerid=%s&%s&price=%s&cmd=share&shareType=0";


        public static final String URL_RECOMMEND_GIFT = "http://w.shop.example/active/recommend.html";
    }

    /**
     * These fragments join as INTERROGATION + KW_OPTION + v to give ?kwoption=v, with AND
     * separating any further pairs.
     */
    public static final String KW_OPTION = "kwoption=";
    public static final String INTERROGATION = "?";
    public static final String AND = "&";

    /**
     * The five codes are 2, 3, 4, 6 and 7; 1 and 5 are not assigned among them.
     */
    public interface PAY_OPERATE {
        int WX_PAY = 2;
        int ALI_PAY = 3;
        int WEB_PAY = 4;
        int WALLET_PAY = 6;
        int MOMMY_PAY = 7;
    }

    public interface VerifyMode {
        int PSD_NO = 0; //无
        int PSD_CHECK = 1;//校验
        int PSD_SETTING = 2;//设置
    }

    /**
     * All six flags equal 1, so the names rather than the values say which field is being tested.
     */
    public static final int PAY_TYPE_AUTHED = 1;
    public static final int PAY_TYPE_ENABLED = 1;
    public static final int PAY_TYPE_SELECTED = 1;
    public static final int PAY_TYPE_OPENED = 1;
    public static final int PAY_TYPE_IS_CHECKBOX = 1;
    public static final int PAY_TYPE_BXH_OPENED = 1;


    public static final int QUERY_ALL_PAY_TYPE = 1;
    public static final int SELECT_PAY_TYPE = 2;

    /**
     * The four codes 27, 48, 51 and 52 are distinct, so all of them can be matched in one switch.
     */
    public static final int CODE_WALLET_PAY = 51;
    public static final int CODE_AUTH_CODE_LOGIN_EXPIRE = 52;
    public static final int CODE_ORDER_PAY = 27;
    public static final int CODE_CASHIER_INFO = 48;

    /**
     * These numbers, 9 to 12, overlap the top-level VIEW_TYPE_ constants; for example,
     * VIEW_TYPE_PAY and VIEW_TYPE_OTHER_PAY_TYPE_TITLE are both 9. The two sets therefore belong
     * to separate lists.
     */
    public static class ViewType {
        public static final int VIEW_TYPE_PAY = 9;
        public static final int VIEW_TYPE_RECOMMENDC = 10;
        public static final int VIEW_TYPE_RECOMMEND_TIP = 11;
        public static final int VIEW_TYPE_RECOMMEND_END = 12;
    }

    /**
     * Values repeat within this set: 1 is shared by three names, and 2, 3 and 4 by two names each.
     * A number alone does not show which of those names produced it.
     */
    public static final int VIEW_TYPE_CARD_DETAIL = 1;
    public static final int VIEW_TYPE_BXH_PROMOTION_ENABLE = 1;
    public static final int VIEW_TYPE_TOP_TIP = 1;
    public static final int VIEW_TYPE_ORDER_AMOUNT = 2;
    public static final int VIEW_TYPE_NORMAL_PAY = 3;
    public static final int VIEW_TYPE_BXH_DISABLE_PROMOTION_TITLE = 3;
    public static final int VIEW_TYPE_BXH_DO_NOT_USE_PROMOTION = 2;
    public static final int VIEW_TYPE_BXH_DISABLE_PROMOTION = 4;
    public static final int VIEW_TYPE_BXH_PAY_TITLE = 4;
    public static final int VIEW_TYPE_BXH_PAY = 5;
    public static final int VIEW_TYPE_BXH_PROMOTION_TYPE = 6;
    public static final int VIEW_TYPE_BXH_DISABLE_MSG = 7;
    public static final int VIEW_TYPE_CASHIER_SPACE = 8;
    public static final int VIEW_TYPE_OTHER_PAY_TYPE_TITLE = 9;
    public static final int VIEW_TYPE_MORE_PAY_TYPE = 10;
    public static final int VIEW_TYPE_XING_BEI_AMOUNT = 11;

    public static final int BXH_PROMOTION_SELECTED = 1;
    /**
     * This code is a string, so it is compared as text and its leading zero counts.
     */
    public static final String BXH_PROMOTION_NO_USE = "01";


    public static final int BXH_INSTALMENT_ENABLE = 1;
    public static final int BXH_INSTALMENT_SELECTED = 1;
    public static final int BXH_INSTALMENT_UNSELECTED = 0;


    /**
     * Being only the letters http, a prefix test against it also matches https URLs.
     */
    public static final String HTTP = "http";
    public static final String LOG_TYPE = "event_b2b_pay_info";
    public static final String FIRST = "FIRST";
    public static final int CASHIER_PAY_AUTH_REQUEST_CODE = 0;
    /**
     * Card ids are kept as strings; the default is -1, distinct from the 0 of FIRST_PUFA_CARD_ID.
     */
    public static final String DEFAULT_CURRENT_CARD_ID = "-1";

    public static final String FIRST_PUFA_CARD_ID = "0";

    public static final String CHECK_ICON = "√";

    public static final String KEY_ENCRYPT = "<ENCRYPT_KEY>";
}
