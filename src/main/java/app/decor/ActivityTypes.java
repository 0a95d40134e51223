/*
 * Defines seven string constants, one per activity type, so code can tag or compare activities by
 * a short text key.
 */
package app.decor;

/**
 * 活动类型
 */
public class ActivityTypes {
    public static final String PRESALE = "yushou";
    public static final String FLASH_SALE = "miaosha";
    public static final String GROUP_BUY = "pintuan";
    public static final String BARGAIN = "kanjia";
    public static final String PROMOTION = "temai";
    public static final String POSTER = "haibao";
    public static final String VOTE = "toupiao";

}
