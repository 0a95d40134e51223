package network;

import com.daldenia.app.poster.ui.model.ParamsResponse;
import com.daldenia.app.poster.ui.model.TemplateCategoryResponse;
import com.quarinex.decoration.theme.model.DecorationDataEntity;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * The poster screens' calls (ServiceLocator builds them): the published poster categories, a poster's modules
 * (the poster editor's params) and a published poster template (its CMS JSON as text).
 */
public interface Ping {

    @GET
    Observable<DecorationDataEntity<TemplateCategoryResponse>> getPosterFunctions(@Url String url);

    @GET
    Observable<DecorationDataEntity<ParamsResponse>> getPosterParams(@Url String url);

    @GET
    Observable<String> getCmsTemplate(@Url String url);
}
