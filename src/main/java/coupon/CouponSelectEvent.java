package coupon;

import com.quarinex.decoration.marketing.model.CouponDetailsInfo;
import java.util.List;

/**
 * Event posted on the event bus; carries the list its subscribers read.
 */
public class CouponSelectEvent {

    private List<CouponDetailsInfo> list;

    public List<CouponDetailsInfo> getList() {
        return list;
    }

    public void setList(List<CouponDetailsInfo> list) {
        this.list = list;
    }
}
