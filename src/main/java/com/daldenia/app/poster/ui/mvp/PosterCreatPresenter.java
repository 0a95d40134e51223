/*
 * Builds the data for the poster-creation screen by running four lookups concurrently on the io
 * scheduler and handing the combined result to the view on the main thread. createPoster zips the
 * store short name, a share key, the poster's component layout and the background picture size.
 * Each of those four loaders turns its own stream errors into a fallback value, so one failing
 * request gives a default for that part and does not fail the poster. The merged result first
 * updates the session's short name; the view then gets the share key, the background and either
 * the components or a failure message.
 */
package com.daldenia.app.poster.ui.mvp;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.share.sharekey.ShareKeyResponse;
import com.daldenia.app.poster.ui.model.BBSSharePicEntry;
import com.daldenia.app.poster.ui.model.DecorationDataEntity;
import com.daldenia.app.poster.ui.model.ParamsResponse;
import com.daldenia.app.poster.ui.model.ParamsTypeInfo;
import com.daldenia.app.poster.ui.model.PosterZipRequestResult;
import com.daldenia.component.busi.api.model.MerChantInfoResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function4;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Map;

import app.login.UserSession;
import app.common2.UrlUtils;
import app.poster.util.TrackUtils;
import app.service.ServiceLocator;
import app.sharekey.ShareKeyRepository;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

import api.Ping;

import app.config4.AppConfig;
import util.StringHelper;

public class PosterCreatPresenter extends BSBasePresenterImpl<PosterCreatContract.View> implements PosterCreatContract.Presenter {

    /**
     * Looked up once per presenter instance, when the field initializes.
     */
    public Ping apiService = ServiceLocator.getService(Ping.class);

    /**
     * Emits one BBSSharePicEntry for the picture URL, carrying the bitmap's real width and height.
     * An empty URL or any load failure gives the same entry with the fixed size 654 by 1161
     * instead, so the stream does not end in an error.
     */
    public final Observable<BBSSharePicEntry> loadSharePic(String url) {
        // No URL means no load: the default size is returned at once, without touching Glide or
        // the view.
        if (TextUtils.isEmpty(url)) {
            BBSSharePicEntry entry1 = new BBSSharePicEntry();
            entry1.picWebUrl = url;
            entry1.width = 654;
            entry1.height = 1161;
            return Observable.just(entry1);
        }
        return Observable.create(new ObservableOnSubscribe<BBSSharePicEntry>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<BBSSharePicEntry> emitter) throws Exception {
                // Reads the context from getView() at subscription time, so the view must be
                // attached at that moment.
                Glide.with(getView().provideContext())
                        .asBitmap()
                        .load(url)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                emitter.onError(new RuntimeException("load failed"));
                            }

                            @Override
                            public void onResourceReady(@androidx.annotation.NonNull Bitmap data, @Nullable Transition<? super Bitmap> transition) {
                                if (data != null) {
                                    int w = data.getWidth();
                                    int h = data.getHeight();
                                    BBSSharePicEntry entry = new BBSSharePicEntry();
                                    entry.picWebUrl = url;
                                    entry.width = w;
                                    entry.height = h;

                                    // The single value is followed by completion, so the stream
                                    // ends after one entry.
                                    emitter.onNext(entry);
                                    emitter.onComplete();
                                } else {
                                    emitter.onError(new RuntimeException("bitmap null"));
                                }
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                                // Uses tryOnError because Glide may clear the target after
                                // onResourceReady has already completed the emitter; a terminated
                                // emitter then ignores this call instead of raising an
                                // undeliverable error.
                                emitter.tryOnError(new RuntimeException("cleared"));
                            }
                        });
            }
        })
                .subscribeOn(Schedulers.io())
                .onErrorReturn(new Function<Throwable, BBSSharePicEntry>() {
                    @Override
                    public BBSSharePicEntry apply(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        // Fallback for a failed load, a null bitmap and a cleared target alike:
                        // the same URL with the fixed 654 by 1161 size.
                        BBSSharePicEntry entry1 = new BBSSharePicEntry();
                        entry1.picWebUrl = url;
                        entry1.width = 654;
                        entry1.height = 1161;
                        return entry1;
                    }
                });
    }

    /**
     * Requests the decoration params for shareUrl and wraps the module whose poster type equals
     * posterType. Errors do not propagate. A bad reply, a missing module or a network failure each
     * become a wrapper whose data is null and whose message holds the error text.
     */
    public final Observable<DecorationDataEntity<ParamsTypeInfo>> loadParamsType(String shareUrl, String posterType) {
        return apiService
                .getDecorationParams(shareUrl)
                .compose(handleEverythingResult(false))
                .filter(new Predicate<DecorationDataEntity<ParamsResponse>>() {
                    @Override
                    public boolean test(DecorationDataEntity<ParamsResponse> infoDecorationDataEntity) throws Exception {
                        // Throws instead of returning false. A failed or empty reply then carries
                        // its server code and message into onErrorReturn; a dropped item would
                        // instead complete the stream empty, and zip would never produce a result.
                        if (!infoDecorationDataEntity.isSuccessful()
                                || infoDecorationDataEntity.getData() == null
                                || infoDecorationDataEntity.getData().getModules() == null) {
                            throw new KResultException(infoDecorationDataEntity.getCode(), infoDecorationDataEntity.getMessage());
                        }
                        return true;
                    }
                })
                .map(new Function<DecorationDataEntity<ParamsResponse>, ParamsTypeInfo>() {
                    @Override
                    public ParamsTypeInfo apply(DecorationDataEntity<ParamsResponse> response) throws Exception {
                        // Takes the first matching module. TextUtils.equals also treats two nulls
                        // as equal, so a null posterType matches a module with no type.
                        for (ParamsTypeInfo typeInfo : response.getData().getModules()) {
                            if (TextUtils.equals(typeInfo.getPosterType(), posterType)) {
                                return typeInfo;
                            }
                        }
                        // When no module matches, the exception's fixed message ends up in the
                        // fallback wrapper's message.
                        throw new KResultException("", "内容获取失败");
                    }
                })
                .map(new Function<ParamsTypeInfo, DecorationDataEntity<ParamsTypeInfo>>() {
                    @Override
                    public DecorationDataEntity<ParamsTypeInfo> apply(@io.reactivex.annotations.NonNull ParamsTypeInfo paramsTypeInfo) throws Exception {
                        // Success wrapper: the matched module, with code "0" and no message.
                        DecorationDataEntity<ParamsTypeInfo> entity = new DecorationDataEntity<>();
                        entity.data = paramsTypeInfo;
                        entity.code = "0";
                        return entity;
                    }
                })
                .subscribeOn(Schedulers.io())
                .onErrorReturn(new Function<Throwable, DecorationDataEntity<ParamsTypeInfo>>() {
                    @Override
                    public DecorationDataEntity<ParamsTypeInfo> apply(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        // Only message is set and data stays null. createPoster treats null data
                        // as the no-content case, so this message itself is never shown.
                        DecorationDataEntity<ParamsTypeInfo> entity = new DecorationDataEntity<>();
                        entity.message = throwable.getMessage();
                        return entity;
                    }
                });
    }

    /**
     * Uses the bsharekey query parameter from url when it is present. Otherwise it fetches a key
     * from ShareKeyRepository, and a failure gives an empty string.
     */
    public final Observable<String> loadShareKey(String url) {
        if (!TextUtils.isEmpty((UrlUtils.getParam(url, "bsharekey")))) {
            return Observable.just(UrlUtils.getParam(url, "bsharekey"));
        } else {
            return new ShareKeyRepository().getShareKey()
                    .map(new Function<BaseAppEntity<ShareKeyResponse>, ShareKeyResponse>() {
                        @Override
                        public ShareKeyResponse apply(BaseAppEntity<ShareKeyResponse> response) throws Exception {
                            return response.getContent();
                        }
                    })
                    .map(new Function<ShareKeyResponse, String>() {
                        @Override
                        public String apply(ShareKeyResponse shareKeyResponse) throws Exception {
                            // If the content or its result is null, RxJava rejects the null value
                            // with an error, and onErrorReturnItem turns that into "".
                            return shareKeyResponse.getResult();
                        }
                    })
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()).onErrorReturnItem("");
        }
    }

    /**
     * Resolves the store short name. The session value is used as is only when both its short name
     * and its logo are non-empty; otherwise merchant info is fetched, even if a short name is
     * already stored.
     */
    public final Observable<String> loadShortName() {
        String shotname = UserSession.getInstance().getLsLoginInfoModel().getShortName();
        String logo = UserSession.getInstance().getLsLoginInfoModel().getLogo();
        if (!TextUtils.isEmpty(shotname) && !TextUtils.isEmpty(logo)) {
            return Observable.just(shotname);
        } else {
            // The onErrorReturnItem fallback is computed when this chain is built, so it holds the
            // company name as it was then, not at the time of failure.
            return AppConfig.getMerchantInfo(null, false)
                    .subscribeOn(Schedulers.io())
                    .flatMap(new Function<MerChantInfoResponse, ObservableSource<String>>() {
                        @Override
                        public ObservableSource<String> apply(@io.reactivex.annotations.NonNull MerChantInfoResponse merChantInfoResponse) throws Exception {
                            // The merchant reply's short name wins when present; otherwise the
                            // session's company name is used.
                            String shotname = UserSession.getInstance().getLsLoginInfoModel().getCompanyName();
                            return Observable.just(merChantInfoResponse != null
                                    && merChantInfoResponse.getContent() != null
                                    && merChantInfoResponse.getContent().getResult() != null
                                    && !TextUtils.isEmpty(merChantInfoResponse.getContent().getResult().getShortName())
                                    ? merChantInfoResponse.getContent().getResult().getShortName() : shotname);
                        }
                    })
                    .onErrorReturnItem(StringHelper.emptyIfNull(UserSession.getInstance().getLsLoginInfoModel().getCompanyName()));
        }
    }

    /**
     * Copies the whole stream into a byte array in 1024-byte chunks, stopping when read returns
     * -1. It closes inputStream itself, so the caller must not reuse it. If read throws, neither
     * stream is closed here.
     */
    public byte[] readStream(InputStream inputStream) throws Exception {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }
        outStream.close();
        inputStream.close();
        return outStream.toByteArray();
    }

    @Override
    public void createPoster(String shareUrl, String posterType, String poster, String picUrl) {
        // zip waits for one item from each source. Because each source swaps its stream errors for
        // a fallback value, a single failing lookup degrades that part only. loadParamsType
        // receives posterType as its request argument and poster as the type to match.
        Observable.zip(loadShortName(), loadShareKey(shareUrl), loadParamsType(posterType, poster), loadSharePic(picUrl), new Function4<String, String, DecorationDataEntity<ParamsTypeInfo>, BBSSharePicEntry, PosterZipRequestResult>() {
            @NonNull
            @Override
            public PosterZipRequestResult apply(@NonNull String shortName, @NonNull String shareKey, DecorationDataEntity<ParamsTypeInfo> entity, BBSSharePicEntry sharePicEntry) throws Exception {
                PosterZipRequestResult result = new PosterZipRequestResult();
                result.shareKey = shareKey;
                result.shortName = shortName;
                result.entity = entity;
                result.picEntity = sharePicEntry;
                return result;
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    // Runs on the thread that calls createPoster, because subscribeOn delivers
                    // onSubscribe before it switches threads; the disposable is handed to
                    // addDisposable.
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
                    public void accept(PosterZipRequestResult result) throws Exception {
                        if (!TextUtils.isEmpty(result.shortName)) {
                            // Saved before the attach check, so the session keeps the resolved
                            // name even if the view is gone. Attr.getHint reads this value to fill
                            // #storename.
                            UserSession.getInstance().getLsLoginInfoModel().setShortName(result.shortName);
                        }
                        if (!isViewAttached()) {
                            return;
                        }
                        // Every attached case delivers the share key and the background before the
                        // component list or its failure.
                        getView().hideLoadingProgress();
                        getView().setShareKey(result.shareKey);
                        getView().getBackgroundSuccess(result.picEntity);
                        // A successful wrapper with components goes to getParamsListSuccess. An
                        // empty list, or null data such as loadParamsType's error fallback, sends
                        // a fixed message. A non-successful wrapper that still has data sends its
                        // own message.
                        if (result.entity != null && result.entity.data != null) {
                            if (result.entity.isSuccessful()) {
                                if (result.entity.data.getComponents() == null || result.entity.data.getComponents().isEmpty()) {
                                    getView().getParamsListFailed("暂无内容");
                                } else {
                                    getView().getParamsListSuccess(result.entity.data.getComponents());
                                }
                            } else {
                                getView().getParamsListFailed(result.entity.message);
                            }
                        } else {
                            getView().getParamsListFailed("暂无内容");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Reached only for errors the four fallbacks do not absorb, such as an
                        // exception thrown in the zip function or in the success consumer.
                        if (isViewAttached()) {
                            getView().getParamsListFailed(throwable.getMessage());
                            getView().hideLoadingProgress();
                        }
                    }
                });
    }

    @Override
    public void trackEvent(Map<String, Object> trackInfo, String labName, boolean isShare) {
        // A null map is skipped. The "track" entry is cast to a fastjson JSONObject, so a value of
        // another type throws ClassCastException, while a missing entry passes null along with
        // labName and isShare.
        if( trackInfo != null ){
            TrackUtils.trackClickWithDeptCode((JSONObject) trackInfo.get("track"), labName, isShare);
        }
    }
}
