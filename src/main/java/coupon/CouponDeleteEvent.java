package coupon;

import com.quarinex.decoration.marketing.model.CouponDetailsInfo;

/**
 * Event posted on the event bus; carries the info its subscribers read.
 */
public class CouponDeleteEvent {

    private CouponDetailsInfo info;

    public CouponDetailsInfo getInfo() {
        return info;
    }

    public void setInfo(CouponDetailsInfo info) {
        this.info = info;
    }
}
