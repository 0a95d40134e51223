package api;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The automation test tool's error report: the JSON body posted to the full url given.
 */
public interface ReportApi {
    @POST
    Observable<ReportResult> reportJson(@Url String url, @Body RequestBody body);
}
