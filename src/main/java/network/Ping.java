package network;

import com.daldenia.app.poster.ui.model.TemplateCategoryResponse;
import com.quarinex.decoration.theme.model.DecorationDataEntity;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * The poster category screen's call (ServiceLocator builds it): the published poster categories.
 */
public interface Ping {

    @GET
    Observable<DecorationDataEntity<TemplateCategoryResponse>> getPosterFunctions(@Url String url);
}
