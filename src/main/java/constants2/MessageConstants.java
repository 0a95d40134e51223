/*
 * Gathers int result codes and string message-type tags in one interface, so every field is
 * implicitly public static final and the compiler inlines the int values into the code that reads
 * them. No int value appears twice.
 */
package constants2;

public interface MessageConstants {

    int CODE_610 = 610;

    int CODE_606 = 606;
    /**
     * CODE_2147483647 is Integer.MAX_VALUE, and the next nine count down by one to 2147483638, so
     * adding 1 to the first wraps around to Integer.MIN_VALUE.
     */
    int CODE_2147483647 = 2147483647;
    int CODE_2147483646 = 2147483646;
    int CODE_2147483645 = 2147483645;
    int CODE_2147483644 = 2147483644;
    int CODE_2147483643 = 2147483643;
    int CODE_2147483642 = 2147483642;
    int CODE_2147483641 = 2147483641;
    int CODE_2147483640 = 2147483640;
    int CODE_2147483639 = 2147483639;
    int CODE_2147483638 = 2147483638;

    /**
     * Most tags below repeat their names in upper case, but SYSTEM_MSG, USER_STATE and
     * LOCAL_MSG_MANUAL_SERVICE hold lower-case values, and String.equals is case-sensitive.
     */
    String SYSTEM_MSG = "system_msg";// 系统消息
    String OFF_LINE = "OFF_LINE";//离线
    String IN_SERVICE = "IN_SERVICE";//正在客服
    String WILL_SERVICE = "WILL_SERVICE";//客服来了
    String IN_QUEUE = "IN_QUEUE";//排队
    String SWITCH_SERVICE = "SWITCH_SERVICE";//转接工号
    String ROBOT_SERVICE = "ROBOT_SERVICE";//客服切换为chatbot
    String EVALUATE_ASK = "EVALUATE_ASK";//满意度评价提醒
    String EVALUATE_RESPONSE = "EVALUATE_RESPONSE";//评价过后的提醒
    String UPDATE_VERSION = "UPDATE_VERSION";//更新版本号
    String USER_STATE = "user_state";// 用户状态

    String LOCAL_MSG_MANUAL_SERVICE = "local_msg_manual_service";

    String WELCOME_CUSTOMER_EXPERT = "WELCOME_CUSTOMER_EXPERT";
    String START_COUNTDOWN_EXPERT = "START_COUNTDOWN_EXPERT";
    int CODE_100 = 100;
    String END_EXPERT_EXPERT = "END_EXPERT_EXPERT";
    int CODE_200 = 200;
    String CUSTOMER_IN_QUEUE_EXPERT = "CUSTOMER_IN_QUEUE_EXPERT";
    int CODE_300 = 300;
    int CODE_400 = 400;
    /**
     * CODE_4001 and CODE_4002 are four-digit values placed among three-digit ones, and they are
     * distinct from CODE_400.
     */
    int CODE_4001 = 4001;
    int CODE_4002 = 4002;
    int CODE_402 = 402;
    int CODE_401 = 401;

    int CODE_501 = 501;
    int CODE_509 = 509;
    int CODE_503 = 503;
    int CODE_504 = 504;
    int CODE_505 = 505;
    int CODE_515 = 515;
    int CODE_506 = 506;
    int CODE_507 = 507;
    int CODE_600 = 600;
    int CODE_700 = 700;
    int CODE_508 = 508;
    int CODE_520 = 520;
    int CODE_701 = 701;
    int CODE_510 = 510;

    int CODE_605 = 605;
    int CODE_607 = 607;
    int CODE_608 = 608;
    int CODE_609 = 609;


}
