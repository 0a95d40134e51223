package coupon.share;

import com.quarinex.decoration.marketing.model.AuthStoreResponse;
import com.quarinex.decoration.marketing.model.GoodsDetails;
import com.quarinex.decoration.marketing.model.SalableMarketingDetail;

/**
 * An activity's detail as the edit and copy screens load it: the activity itself with, by its
 * service type, the service package detail or the goods detail, and the stores it is authorised for.
 */
public class ActivityDetailWrapper<T> {

    private T activity;
    private SalableMarketingDetail serviceDetails;
    private GoodsDetails goodsDetails;
    private AuthStoreResponse authStoreResponse;

    public T getActivity() {
        return activity;
    }

    public void setActivity(T activity) {
        this.activity = activity;
    }

    public SalableMarketingDetail getServiceDetails() {
        return serviceDetails;
    }

    public void setServiceDetails(SalableMarketingDetail serviceDetails) {
        this.serviceDetails = serviceDetails;
    }

    public GoodsDetails getGoodsDetails() {
        return goodsDetails;
    }

    public void setGoodsDetails(GoodsDetails goodsDetails) {
        this.goodsDetails = goodsDetails;
    }

    public AuthStoreResponse getAuthStoreResponse() {
        return authStoreResponse;
    }

    public void setAuthStoreResponse(AuthStoreResponse authStoreResponse) {
        this.authStoreResponse = authStoreResponse;
    }
}
