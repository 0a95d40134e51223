package api;

import com.quarinex.cashier.model.Response;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The cashier's query of an order's pay state (with the signed parameters), for payments made outside the app.
 */
public interface CashierApi {

    @POST
    @FormUrlEncoded
    Observable<Response> queryPayStatus(@HeaderMap Map<String, String> headers, @Url String url, @FieldMap Map<String, String> params);
}
