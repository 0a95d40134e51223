package app.merchant;

import android.content.Context;

import com.daldenia.component.busi.api.model.MerChantInfoResponse;

import app.config3.ApiUrls;
import app.login.UserSession;
import app.service.ServiceLocator;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The logged-in merchant's info (name, logo, mini program), from the tenant service. A successful answer
 * is kept for the process; refresh asks the server again.
 */
public final class MerchantService {

    public static final String MERCHANT_INFO_URL = ApiUrls.HostUrls.miniappBase
            + "tenant/tenant-web/api/ocompanyApi/queryMerchantInfo.do";

    private static volatile MerChantInfoResponse cached;

    private MerchantService() {
    }

    interface MerchantApi {
        @GET
        Observable<MerChantInfoResponse> queryMerchantInfo(@Url String url, @Query("_platform_num") String platformNum);
    }

    public static Observable<MerChantInfoResponse> getMerchantInfo(Context context, boolean refresh) {
        MerChantInfoResponse response = cached;
        if (!refresh && response != null) {
            return Observable.just(response);
        }
        return ServiceLocator.getService(MerchantApi.class)
                .queryMerchantInfo(MERCHANT_INFO_URL, UserSession.getInstance().getPlatformNum())
                .doOnNext(new Consumer<MerChantInfoResponse>() {
                    @Override
                    public void accept(MerChantInfoResponse merChantInfoResponse) {
                        if (merChantInfoResponse.isSuccessful()) {
                            cached = merChantInfoResponse;
                        }
                    }
                });
    }
}
