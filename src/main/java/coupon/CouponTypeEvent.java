package coupon;

/**
 * Event posted on the event bus; carries the type its subscribers read.
 */
public class CouponTypeEvent {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private boolean toggle;

    public boolean isToggle() {
        return toggle;
    }

    public void setToggle(boolean toggle) {
        this.toggle = toggle;
    }
}
