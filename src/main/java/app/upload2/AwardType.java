/*
 * Lists award levels, each with a display label, an icon, and text and background color resources.
 * Levels four and five and UN_KNOW share the same icon and colors, so only the first three look
 * different. getAwardType turns a number into a level by position.
 */
package app.upload2;

import com.daldenia.component.live.R;

public enum AwardType {
    TYPE1("一等奖", R.drawable.live_boostlist_award_1, R.color.live_bootstlist_award_type_1_color, R.color.live_bootstlist_award_type_1_backgroud_color),
    TYPE2("二等奖", R.drawable.live_boostlist_award_2, R.color.live_bootstlist_award_type_2_color, R.color.live_bootstlist_award_type_2_backgroud_color),
    TYPE3("三等奖", R.drawable.live_boostlist_award_3, R.color.live_bootstlist_award_type_3_color, R.color.live_bootstlist_award_type_3_backgroud_color),
    TYPE4("四等奖", R.drawable.live_boostlist_award_other, R.color.live_bootstlist_award_type_other_color, R.color.live_bootstlist_award_type_other_backgroud_color),
    TYPE5("五等奖", R.drawable.live_boostlist_award_other, R.color.live_bootstlist_award_type_other_color, R.color.live_bootstlist_award_type_other_backgroud_color),
    UN_KNOW("其他奖项", R.drawable.live_boostlist_award_other, R.color.live_bootstlist_award_type_other_color, R.color.live_bootstlist_award_type_other_backgroud_color);

    public String value;
    public int icon;
    public int typeTextColor;
    public int typeBackgroudColor;

    AwardType(String value, int iconResId,int typeTextColor, int typeBackgroudColor) {
        this.value = value;
        this.icon = iconResId;
        this.typeTextColor = typeTextColor;
        this.typeBackgroudColor = typeBackgroudColor;
    }

    /**
     * Matches on declaration order: 0 gives TYPE1 and 5 gives UN_KNOW, so reordering the constants
     * changes the mapping. Any other number, negatives included, gives UN_KNOW.
     */
    public static AwardType getAwardType(int type) {
        // values() returns a new array on each call, so every lookup allocates and then scans at
        // most six constants.
        for (AwardType e : AwardType.values()) {
            if (e.ordinal() == type) {
                return e;
            }
        }
        return UN_KNOW;
    }
}
