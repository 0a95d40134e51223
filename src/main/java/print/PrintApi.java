/*
 * Retrofit service that POSTs form-encoded fields to a URL the caller supplies. It emits the
 * parsed BaseDataEntity4<PrintModel> response through an RxJava Observable.
 */
package print;

import com.quarinex.common.model.BaseDataEntity4;
import com.quarinex.lsgc.ui.h5.service.PrintModel;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface PrintApi {

    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity4<PrintModel>> postFields(@Url String url, @FieldMap Map<String, String> params);

}
