/*
 * Maps integer share reward rule codes 1 to 4 to constants that carry a description.
 */
package coupon.share;

/**
 * 优惠券分享打赏规则类型
 */
public enum ShareRewardType {
    TYPE_4(4, "员工+会员分享赚"),
    TYPE_3(3, "会员分享赚"),
    TYPE_2(2, "员工分享赚"),
    TYPE_1(1, "普通");

    private int type;
    private String desc;

    ShareRewardType(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    /**
     * Unknown codes such as 0 or 5 resolve to TYPE_1 instead of null.
     */
    public static ShareRewardType getType(int type) {
        for (ShareRewardType shareType : values()) {
            if (shareType.getType() == type) {
                return shareType;
            }
        }
        return TYPE_1;
    }

    public int getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Enum constants are single shared instances, so this setter and setType change the value for
     * every user in the process, and setType also changes what getType(int) matches.
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setType(int type) {
        this.type = type;
    }
}
