/*
 * Declares one Retrofit GET for the marketing coupon list; the caller passes the URL and a query
 * map, and the reply is wrapped in BaseDataEntity3 around CouponListInfo.
 */
package app.marketing2;

import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.decoration.marketing.model.CouponListInfo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface CouponApiService {

    /**
     *  营销优惠券列表
     */
    @GET
    Observable<BaseDataEntity3<CouponListInfo>> getCouponList(@Url String url, @QueryMap Map<String, String> params);

}
