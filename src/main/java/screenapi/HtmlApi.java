package screenapi;

import com.quarinex.common.model.BaseDataEntity;
import com.quarinex.screen.model.LSGetHtmlModel;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface HtmlApi {

	@GET
	Observable<BaseDataEntity<LSGetHtmlModel>> fetchHtml(@Url String url);

}
