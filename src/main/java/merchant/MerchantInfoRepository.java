package merchant;

import android.content.Context;

import com.daldenia.component.busi.api.model.MerChantInfoResponse;

import app.merchant.MerchantService;
import io.reactivex.Observable;

/** The logged-in merchant's info, as MerchantService gives it. */
public class MerchantInfoRepository {
    public static Observable<MerChantInfoResponse> getMerchantInfo(Context context, boolean refresh) {
        return MerchantService.getMerchantInfo(context, refresh);
    }
}
