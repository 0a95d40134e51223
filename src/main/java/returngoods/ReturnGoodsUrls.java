package returngoods;

import app.config3.ApiUrls;

/**
 * The addresses of the POS return's calls, handed to the Retrofit service as @Url, under the app host.
 */
public class ReturnGoodsUrls extends ApiUrls {
    public static final String POS_ORDER_LIST = HostUrls.appBase + "pos/posOrderList";
}
