/*
 * Declares string constants, which an interface makes implicitly public, static and final; each
 * TYPE_ value holds the digits of its name as text, so it compares with equals, not with an int.
 */
package constants2;

public interface ConfigConstants {

    String TYPE_1 = "1";
    String TYPE_2 = "2";
    String TYPE_6 = "6";
    String TYPE_10 = "10";
    String TYPE_11 = "11";
    String TYPE_21 = "21";

    String NOTICE_NOT_SUPPORT_VIEW = "notice_not_support_view";// 公告--不支持的视图

    String APP_ID_1 = "YOUR_APP_ID_1";
    String APP_ID_2 = "YOUR_APP_ID_2";
    String APP_ID_3 = "YOUR_APP_ID_3";
    String APP_ID_4 = "YOUR_APP_ID_4";
    String APP_ID_5 = "YOUR_APP_ID_5";
    String APP_ID_6 = "YOUR_APP_ID_6";
    String APP_ID_7 = "YOUR_APP_ID_7";
    String APP_ID_8 = "YOUR_APP_ID_8";
    String APP_ID_9 = "YOUR_APP_ID_9";
    String APP_ID_10 = "YOUR_APP_ID_10";


}
