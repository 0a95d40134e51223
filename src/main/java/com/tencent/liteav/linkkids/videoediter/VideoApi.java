package com.tencent.liteav.linkkids.videoediter;

import com.tencent.liteav.linkkids.videoediter.model.VideoPasterModel;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * The video editor's resources from the CMS address the recorder is given.
 */
public interface VideoApi {
    @GET
    Observable<VideoPasterModel<VideoResource>> queryVideoResource(@Url String url);
}
