package com.quarinex.template.v3.common.mvvm.request;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The CMS service: the content of a page (its global data and components) by page id.
 */
public interface CmsApi {
    @GET("cms/page/content")
    Observable<CmsResponse<Object>> getCmsContent(@Query("pageId") String pageId);
}
