/*
 * Enumerates the selectable time limits, each pairing a length in seconds with its display label:
 * 2 to 23 hours in one-hour steps, then 1 to 7 days.
 */
package coupon.share;

/**
 * 时间限制
 */
public enum DurationOption {

    /**
     * Seconds are written as products so each reads as hours or days; for example DURATION_3D is
     * 60*60*24*3 = 259200.
     */
    DURATION_2H(2 * 60 * 60,"2小时"),
    DURATION_3H(60 * 60 * 3,"3小时"),
    DURATION_4H(60 * 60 * 4,"4小时"),
    DURATION_5H(60 * 60 * 5,"5小时"),
    DURATION_6H(60 * 60 * 6,"6小时"),
    DURATION_7H(60 * 60 * 7,"7小时"),
    DURATION_8H(60 * 60 * 8,"8小时"),
    DURATION_9H(60 * 60 * 9,"9小时"),
    DURATION_10H(60 * 60 * 10,"10小时"),
    DURATION_11H(60 * 60 * 11,"11小时"),
    DURATION_12H(60 * 60 * 12,"12小时"),
    DURATION_13H(60 * 60 * 13,"13小时"),
    DURATION_14H(60 * 60 * 14,"14小时"),
    DURATION_15H(60 * 60 * 15,"15小时"),
    DURATION_16H(60 * 60 * 16,"16小时"),
    DURATION_17H(60 * 60 * 17,"17小时"),
    DURATION_18H(60 * 60 * 18,"18小时"),
    DURATION_19H(60 * 60 * 19,"19小时"),
    DURATION_20H(60 * 60 * 20,"20小时"),
    DURATION_21H(60 * 60 * 21,"21小时"),
    DURATION_22H(60 * 60 * 22,"22小时"),
    DURATION_23H(60 * 60 * 23,"23小时"),
    DURATION_1D(60 * 60 * 24,"1天"),
    DURATION_2D(60 * 60 * 24 * 2,"2天"),
    DURATION_3D(60 * 60 * 24 * 3,"3天"),
    DURATION_4D(60 * 60 * 24 * 4,"4天"),
    DURATION_5D(60 * 60 * 24 * 5,"5天"),
    DURATION_6D(60 * 60 * 24 * 6,"6天"),
    DURATION_7D(60 * 60 * 24 * 7,"7天");


    /**
     * Stored as long so callers can compare it directly with long durations passed to
     * getDuration(long).
     */
    private long duration;          // 时间范围(秒)
    private String title;

    DurationOption(long duration, String title) {
        this.duration = duration;
        this.title = title;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * Searches for an exact seconds match in declaration order; a value not in the table, such as
     * 3600 for one hour, returns DURATION_12H (43200 s) rather than null, so a fallback looks like
     * a real match.
     */
    public static DurationOption getDuration(long duration){
        for(DurationOption durationOption : values()){
            if(duration == durationOption.getDuration()){
                return durationOption;
            }
        }
        return DurationOption.DURATION_12H;
    }

    public String getTitle(){
        return title;
    }
}
