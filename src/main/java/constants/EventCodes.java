package constants;

/**
 * Codes that the app's events carry, so a receiver tells what happened (each one distinct).
 */
public class EventCodes {
    public static final int CODE_DEFAULT = 0;
    /** A login by another account (or the first one): the home screen starts again from its first tab. */
    public static final int CODE_LOGIN = 1;
    public static final int LOGIN_CHANGED = CODE_LOGIN;
    /** The same account logged in again. */
    public static final int LOGIN_SAME = 2;
    public static final int EVENT_USER_INFO = 10;
    public static final int userModelCode = 11;
    public static final int MENU_ADD = 20;
    public static final int MENU_ADD_EVENT_ID = 21;
    public static final int PAGE_CODE = 30;
    public static final int PAGE_EVENT = 31;
    public static final int PAGE_REFRESH = 32;
    public static final int MAIL_LINK_CHANGED = 40;
    public static final int LIVE_LIST_REFRESH = 50;
    public static final int GROUP_BUYING_REFRESH = 60;
    public static final int MARKETING_LIST_REFRESH = 61;
    public static final int SECKILL_LIST_REFRESH = 62;
    public static final int SEC_KILL_LIST = 63;
    public static final int SEC_KILL_REFRESH = 64;
}
