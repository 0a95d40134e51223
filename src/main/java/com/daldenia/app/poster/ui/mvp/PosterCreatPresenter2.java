/*
 * Loads the data a poster-creation screen needs and hands it to the attached view. fetchPosterData
 * zips three sources into one result: the store's short name (from the session or a merchant
 * lookup), a share key (from the page URL or a share-key request), and the poster definition (CMS
 * JSON parsed into a DecorationDataEntity). Each source turns its own errors into a fallback
 * value, so one failed request does not fail the whole zip. The combined result is delivered on
 * the main thread, and the subscription is registered with the base presenter through
 * addDisposable. loadSharePic is separate from that flow: it loads an image only to report its URL
 * and pixel size.
 */
package com.daldenia.app.poster.ui.mvp;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.share.sharekey.ShareKeyResponse;
import com.quarinex.template.CmsData;
import com.quarinex.template.CmsDataParser2;
import com.daldenia.app.poster.ui.model.BBSSharePicEntry;
import com.daldenia.app.poster.ui.model.CmsPoster;
import com.daldenia.app.poster.ui.model.DecorationDataEntity;
import com.daldenia.app.poster.ui.model.PosterZipRequestResult;
import com.daldenia.component.busi.api.model.MerChantInfoResponse;

import app.common2.UrlUtils;
import app.config3.ApiUrls;
import app.login.UserSession;
import app.poster.util.TrackUtils;
import app.service.ServiceLocator;
import app.sharekey.ShareKeyRepository;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Map;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

import api.Ping;

import merchant.MerchantInfoRepository;
import util.StringHelper;

public class PosterCreatPresenter2 extends BSBasePresenterImpl<PosterCreatContract2.View>
        implements PosterCreatContract2.Presenter2 {

    /**
     * Looked up once when the presenter is constructed; loadPosterCms uses it to download the
     * poster JSON.
     */
    public Ping ping = ServiceLocator.getService(Ping.class);

    /**
     * 加载分享图
     */
    public final Observable<BBSSharePicEntry> loadSharePic(String url) {
        // The bitmap is decoded only to read its width and height; the emitted entry carries the
        // URL and that size, not the pixels.
        return Observable.create(new ObservableOnSubscribe<BBSSharePicEntry>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull final ObservableEmitter<BBSSharePicEntry> emitter) throws Exception {
                // The Glide request is tied to the view's context, so the view must still be
                // attached when this observable is subscribed.
                com.bumptech.glide.Glide.with(getView().provideContext()).asBitmap()
                        .load(url).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // This error never reaches subscribers because the onErrorReturn below
                        // replaces it with a fallback entry.
                        emitter.onError(new RuntimeException("load failed"));
                    }

                    @Override
                    public void onResourceReady(@androidx.annotation.NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (resource != null) {
                            int imgWidth = resource.getWidth();
                            int imgHeight = resource.getHeight();
                            BBSSharePicEntry bbsSharePicEntry = new BBSSharePicEntry();
                            bbsSharePicEntry.picWebUrl = url;
                            bbsSharePicEntry.width = imgWidth;
                            bbsSharePicEntry.height = imgHeight;
                            emitter.onNext(bbsSharePicEntry);
                            emitter.onComplete();
                        } else {
                            emitter.onError(new RuntimeException("bitmap null"));
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        // Clearing can happen after onComplete has already fired; tryOnError drops
                        // the error instead of signalling on an emitter that has already
                        // terminated.
                        emitter.tryOnError(new RuntimeException("cleared"));
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .onErrorReturn(new Function<Throwable, BBSSharePicEntry>() {
                    @Override
                    public BBSSharePicEntry apply(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        BBSSharePicEntry fallback = new BBSSharePicEntry();
                        fallback.picWebUrl = url;
                        fallback.width = 654;
                        fallback.height = 1161;
                        return fallback;
                    }
                });
    }

    /**
     * 加载海报
     */
    public final Observable<DecorationDataEntity<CmsPoster>> loadPosterCms(String cmsPath) {
        // A value that does not start with http is treated as a CMS page id: "abc" becomes cmsBase
        // + "publish/998/abc.json", while a value starting with http is fetched as given.
        String url = (TextUtils.isEmpty(cmsPath) || !cmsPath.startsWith("http")) ?
                (ApiUrls.HostUrls.cmsBase + "publish/998/" + cmsPath + ".json")
                : cmsPath;
        return ping.fetchJson(url)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, CmsData>() {
                    @Override
                    public CmsData apply(String content) throws Exception {
                        // Parsing runs on the io thread, before observeOn switches to the main
                        // thread.
                        CmsData poster = CmsDataParser2.parse(content);
                        return poster;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .map(new Function<CmsData, DecorationDataEntity<CmsPoster>>() {
                    @Override
                    public DecorationDataEntity<CmsPoster> apply(CmsData cmsData) throws Exception {
                        // Code "0" is set only on this success path; the error path below fills in
                        // only message, and fetchPosterData checks isSuccessful to tell the two
                        // apart.
                        DecorationDataEntity<CmsPoster> responseEntity = new DecorationDataEntity<CmsPoster>();
                        CmsPoster poster = new CmsPoster();
                        poster.data = cmsData.getList();
                        poster.shareInfo = cmsData.getShareInfo();
                        responseEntity.data = poster;
                        responseEntity.code = "0";
                        return responseEntity;
                    }
                }).subscribeOn(Schedulers.io())
                .onErrorReturn(new Function<Throwable, DecorationDataEntity<CmsPoster>>() {
                    @Override
                    public DecorationDataEntity<CmsPoster> apply(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        DecorationDataEntity<CmsPoster> temp = new DecorationDataEntity<CmsPoster>();
                        temp.message = throwable.getMessage();
                        return temp;
                    }
                });
    }
    /**
     * 加载分享key
     */
    public final Observable<String> loadShareKey(String pagePath) {
        // If the page URL already carries a bsharekey query parameter, that value is reused and no
        // request is made.
        final String queryParampagePath = UrlUtils.getQueryParam(pagePath, "bsharekey");
        if(!TextUtils.isEmpty(queryParampagePath)){
            return Observable.just(UrlUtils.getQueryParam(pagePath, "bsharekey"));
        }
        // Otherwise a new key is requested and unwrapped from content to result; any failure,
        // including a null content, becomes an empty string.
        return new ShareKeyRepository().getShareKey()
                .map(new Function<BaseAppEntity<ShareKeyResponse>, ShareKeyResponse>() {
                    @Override
                    public ShareKeyResponse apply(BaseAppEntity<ShareKeyResponse> shareKeyResponse) throws Exception {
                        return shareKeyResponse.getContent();
                    }
                })
                .map(new Function<ShareKeyResponse, String>() {
                    @Override
                    public String apply(ShareKeyResponse shareKeyResponse) throws Exception {
                        return shareKeyResponse.getResult();
                    }
                })
                .subscribeOn(Schedulers.io())
                .onErrorReturnItem("");
    }

    /**
     * 加载门店简称
     */
    public final Observable<String> loadShortName() {
        // The network lookup is skipped only when the session has both a short name and a logo.
        String shortName = UserSession.getInstance().getLsLoginInfoModel().getShortName();
        String code = UserSession.getInstance().getLsLoginInfoModel().getLogo();
        if (TextUtils.isEmpty(shortName) || TextUtils.isEmpty(code)) {
            return MerchantInfoRepository.getMerchantInfo(null, false)
                    .subscribeOn(Schedulers.io())
                    .flatMap(new Function<MerChantInfoResponse, ObservableSource<String>>() {
                        @Override
                        public ObservableSource<String> apply(@io.reactivex.annotations.NonNull MerChantInfoResponse merChantInfoResponse) throws Exception {
                            // Defaults to the session's company name and is replaced by the
                            // merchant's short name only when every level of the response is
                            // non-null and that name is non-empty.
                            String companyName = UserSession.getInstance().getLsLoginInfoModel().getCompanyName();
                            if (merChantInfoResponse != null && merChantInfoResponse.getContent() != null && merChantInfoResponse.getContent().getResult() != null && !TextUtils.isEmpty(merChantInfoResponse.getContent().getResult().getShortName())) {
                                companyName = merChantInfoResponse.getContent().getResult().getShortName();
                            }
                            return Observable.just(companyName);
                        }
                    })
                    .onErrorReturnItem(StringHelper.emptyIfNull(UserSession.getInstance().getLsLoginInfoModel().getCompanyName()));
        }
        return Observable.just(shortName);
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1, then closes both streams; a
     * 2500-byte stream is read as 1024, 1024 and 452 bytes.
     */
    public byte[] readStream(InputStream inStream) throws Exception {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = inStream.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }
        outStream.close();
        inStream.close();
        return outStream.toByteArray();
    }

    /**
     * 查询海报数据
     */
    @Override
    public void fetchPosterData(String shareUrl,String cmsPath) {
        // zip emits once, after each of the three sources has produced its single item.
        Observable.zip(loadShortName()
                , loadShareKey(shareUrl)
                , loadPosterCms(cmsPath)
                , new Function3<String, String, DecorationDataEntity<CmsPoster>, PosterZipRequestResult>() {
                    @NonNull
                    @Override
                    public PosterZipRequestResult apply(@NonNull String shortName, @NonNull String shareKey, DecorationDataEntity<CmsPoster> cmsEntityDecorationDataEntity) throws Exception {
                        PosterZipRequestResult data = new PosterZipRequestResult();
                        data.shareKey = shareKey;
                        data.shortName = shortName;
                        data.cmsEntity = cmsEntityDecorationDataEntity;
                        return data;
                    }

                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (isViewAttached()) {
                            getView().showLoadingProgress();
                        }
                        addDisposable(disposable);
                    }
                })
                .subscribe(new Consumer<PosterZipRequestResult>() {
                    @Override
                    public void accept(PosterZipRequestResult posterRequestResult) throws Exception {
                        // The short name is written back to the session even when the view is
                        // gone, so a later loadShortName call can skip the merchant lookup if a
                        // logo is also present.
                        if (!TextUtils.isEmpty(posterRequestResult.shortName)) {
                            UserSession.getInstance().getLsLoginInfoModel().setShortName(posterRequestResult.shortName);
                        }
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().hideLoadingProgress();

                        // The share key is set before the content checks, so the view receives it
                        // on the failure paths too.
                        getView().setShareKey(posterRequestResult.shareKey);
                        // The checks run in order: no entity, then an unsuccessful entity
                        // with its message, then no data or an empty poster list.
                        if (posterRequestResult.cmsEntity == null) {
                            getView().getParamsListFailed("暂无内容");
                            return;
                        }
                        if (!posterRequestResult.cmsEntity.isSuccessful()) {
                            getView().getParamsListFailed(posterRequestResult.cmsEntity.message);
                            return;
                        }
                        // data.data is the poster list taken from CmsData.getList; a missing
                        // wrapper or an empty list gets the same fixed message as a missing
                        // entity.
                        if (posterRequestResult.cmsEntity.data == null || posterRequestResult.cmsEntity.data.data.isEmpty()) {
                            getView().getParamsListFailed("暂无内容");
                        } else {
                            getView().getParamsListSuccess(posterRequestResult.cmsEntity.data);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The failure message is passed on and the progress is hidden only while a
                        // view is attached.
                        if (isViewAttached()) {
                            getView().getParamsListFailed(throwable.getMessage());
                            getView().hideLoadingProgress();
                        }
                    }
                });
    }

    @Override
    public void trackEvent(Map<String, Object> jsParam, String usukey, boolean isJustUseUsukey) {
        if (jsParam != null) {
            // The "track" entry is cast to a fastjson JSONObject, so any other type stored there
            // throws ClassCastException; a null map is ignored.
            TrackUtils.trackClickWithDeptCode((JSONObject) jsParam.get("track"), usukey, isJustUseUsukey);
        }
    }
}
