package pushapi;

import com.quarinex.common.jaldalia.model.PushResponse;
import com.quarinex.common.jaldalia.model.SaveJaldaLiaResonse;
import com.quarinex.common.model.BaseDataEntity4;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The message box service of spoken pushes: the messages waiting to be spoken, and the report of those spoken.
 */
public interface PushSpeakApi {

    @POST
    @FormUrlEncoded
    Observable<BaseDataEntity4<PushResponse>> queryPushMessages(@Url String url, @FieldMap Map<String, String> params);

    @POST
    @FormUrlEncoded
    Observable<BaseDataEntity4<SaveJaldaLiaResonse>> saveJaldaLiaStatus(@Url String url, @FieldMap Map<String, String> params);
}
