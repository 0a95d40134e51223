/*
 * Loads the pieces a poster creation screen needs: parameter components, CMS template models,
 * background size, code images and merchant info. Each result goes to the view through its
 * contract callback. Network data flows through RxJava streams from the Ping api,
 * ShareKeyRepository and MerchantService. Images load through Glide into CustomTargets bound to
 * the view's context. getQcode and loadQcode form a chain: the first fetches a share key, and the
 * second turns it into a code-image URL. Only the api field is kept between calls.
 */
package com.quarinex.decoration.poster.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.share.sharekey.ShareKeyResponse;
import com.quarinex.decoration.model.BBSSharePicEntry;
import com.quarinex.decoration.theme.model.DecorationDataEntity;
import com.quarinex.template.CmsData;
import com.quarinex.template.CmsDataParser2;
import com.quarinex.template.model.CmsModel;
import com.daldenia.app.poster.ui.model.ParamsResponse;
import com.daldenia.app.poster.ui.model.ParamsTypeInfo;
import com.daldenia.component.busi.api.model.MerChantInfoResponse;

import app.config3.ApiUrls;

import app.login.UserSession;

import app.service.ServiceLocator;

import app.sharekey.ShareKeyRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import network.Ping;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

import app.merchant.MerchantService;

public class PosterCreatPresenter extends BSBasePresenterImpl<PosterCreatContract.View> implements PosterCreatContract.PresenterActions {

    /**
     * Obtained from ServiceLocator once, when the presenter is constructed.
     */
    public Ping api = ServiceLocator.getService(Ping.class);

    @Override
    @SuppressLint("CheckResult")
    public void loadParams(final String shareKey, final String posterType) {
        api.getPosterParams(shareKey)
                .compose(handleEverythingResult(false))
                .filter(new Predicate<DecorationDataEntity<ParamsResponse>>() {
                    @Override
                    public boolean test(DecorationDataEntity<ParamsResponse> response) throws Exception {
                        // The predicate never returns false. Any unsuccessful response, or missing
                        // data or modules, is thrown as a KResultException carrying the response's
                        // own code and message, so the map step below can rely on non-null
                        // modules.
                        if (!response.isSuccessful() || response.getData() == null || response.getData().getModules() == null) {
                            throw new KResultException(response.getCode(), response.getMessage());
                        }
                        return true;
                    }
                })
                .map(new Function<DecorationDataEntity<ParamsResponse>, ParamsTypeInfo>() {
                    @Override
                    public ParamsTypeInfo apply(DecorationDataEntity<ParamsResponse> response) throws Exception {
                        ArrayList<ParamsTypeInfo> modules = response.getData().getModules();
                        // Linear scan in which the first match wins, and TextUtils.equals treats
                        // two nulls as equal. For modules typed A, B, B and posterType B, the
                        // first B module is returned. For posterType C, the loop ends and the
                        // error below fires.
                        for (ParamsTypeInfo module : modules) {
                            if (TextUtils.equals(module.getPosterType(), posterType)) {
                                return module;
                            }
                        }
                        throw new KResultException("", "内容获取失败");
                    }
                })
                .subscribe(new Consumer<ParamsTypeInfo>() {
                    @Override
                    public void accept(ParamsTypeInfo paramsTypeInfo) throws Exception {
                        // Null or empty components are reported as a failure rather than as an
                        // empty success.
                        if (isViewAttached()) {
                            if (paramsTypeInfo.getComponents() == null || paramsTypeInfo.getComponents().isEmpty()) {
                                getView().getParamsListFailed("暂无内容");
                            } else {
                                getView().getParamsListSuccess(paramsTypeInfo.getComponents());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isViewAttached()) {
                            String message = throwable.getMessage();
                            getView().getParamsListFailed(message);
                        }
                    }
                });

    }

    @Override
    @SuppressLint("CheckResult")
    public void loadNewParams(String templated) {
        // subscribeOn(io) starts the download off the main thread. The parse step sits before
        // observeOn, so parsing happens before the switch to the main thread, while getList and
        // the callbacks run after it.
        api.getCmsTemplate(templated).subscribeOn(Schedulers.io())
                .map(new Function<String, CmsData>() {
                    @Override
                    public CmsData apply(String source) throws Exception {
                        CmsData cmsData = CmsDataParser2.parse(source);
                        return cmsData;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<CmsData, ArrayList<CmsModel>>() {
                    @Override
                    public ArrayList<CmsModel> apply(CmsData cmsData) throws Exception {
                        return cmsData.getList();
                    }
                }).subscribe(new Consumer<ArrayList<CmsModel>>() {
            @Override
            public void accept(ArrayList<CmsModel> cmsModels) throws Exception {
                if (isViewAttached()) {
                    // A null or empty list counts as failure and gets the no-content message.
                    if (cmsModels == null || cmsModels.isEmpty()) {
                        getView().getNewParamsListFailed("暂无内容");
                    } else {
                        getView().getNewParamsListSuccess(cmsModels);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (isViewAttached()) {
                    String message = throwable.getMessage();
                    getView().getNewParamsListFailed(message);
                }
            }
        });

    }

    /**
     * Copies the whole stream into a byte array, at most 1024 bytes per read, until read returns
     * -1, then closes both streams, so the caller must not reuse inStream. An empty stream yields
     * a zero-length array. With full reads, a 2500-byte stream is copied as 1024, 1024 and 452
     * bytes.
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

    @Override
    @SuppressLint("CheckResult")
    public void loadBackground(final String imageUrl) {
        Glide.with(getView().provideContext()).asBitmap().load(imageUrl).into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // fall back to a default background size when the image cannot be loaded
                BBSSharePicEntry bbsSharePicEntry = new BBSSharePicEntry();
                bbsSharePicEntry.picWebUrl = imageUrl;
                bbsSharePicEntry.width = 654;
                bbsSharePicEntry.height = 1161;
                getView().getBackgroundSuccess(bbsSharePicEntry);
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (resource != null) {
                    // The entry records the decoded bitmap's size, so a 1080x1920 image yields
                    // width 1080 and height 1920.
                    int width = resource.getWidth();
                    int height = resource.getHeight();
                    BBSSharePicEntry bbsSharePicEntry = new BBSSharePicEntry();
                    bbsSharePicEntry.picWebUrl = imageUrl;
                    bbsSharePicEntry.width = width;
                    bbsSharePicEntry.height = height;
                    getView().getBackgroundSuccess(bbsSharePicEntry);
                }
            }

            // Nothing to release here, because the bitmap itself is not kept and only its size is
            // passed on.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    @Override
    public void getQcode() {
        Map<String, Object> params = new HashMap<>();
        params.put("markettool", 6);
        new ShareKeyRepository()
                .fetchShareKeyWithInfo("0008", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseAppEntity<ShareKeyResponse>>() {
                    @Override
                    public void accept(BaseAppEntity<ShareKeyResponse> shareKeyResponseBaseAppEntity) throws Exception {
                        if (shareKeyResponseBaseAppEntity != null) {
                            loadQcode(shareKeyResponseBaseAppEntity.getContent().getResult());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Share-key errors are shown as a toast rather than through a qcode
                        // callback.
                        if (isViewAttached()) {
                            getView().showToast(throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * Builds the code-image URL from the platform number, share key and business type, then loads
     * it with Glide. The bitmap goes to getQcodeSuccess.
     */
    public final void loadQcode(String bshareKey) {
        String url = ApiUrls.wxacodeV3Url + "?_platform_num=";
        // Values are concatenated without encoding, so they must not contain reserved characters
        // such as & or #. With platform number 12, key k1 and business type 3, the query is
        // ?_platform_num=12&scene=0&bsharekey=k1&bus_type=3&code_type=2.
        String suffixUrl = url + UserSession.getInstance().getPlatformNum() + "&scene=0&bsharekey=" + bshareKey + "&bus_type="
                + UserSession.getInstance().getBusinessType() + "&code_type=2";
        // There is no onLoadFailed override, so a failed load reaches the view through no
        // callback.
        Glide.with(getView().provideContext()).asBitmap().load(suffixUrl)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        getView().getQcodeSuccess(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadQcodeFromH5(String url) {
        // Loads the given URL as a bitmap and hands it to getQcodeFromH5Success. As in loadQcode,
        // a failed load produces no callback.
        Glide.with(getView().provideContext()).asBitmap().load(url)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        getView().getQcodeFromH5Success(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadShortName(Context context) {
        // Fetches merchant info off the main thread and notifies the view on the main thread.
        // Success and error both call getShortNameSuccess, and the response itself is not passed
        // to the view.
        MerchantService.getMerchantInfo(context, false).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MerChantInfoResponse>() {
                    @Override
                    public void accept(MerChantInfoResponse merChantInfoResponse) throws Exception {
                        if (isViewAttached()) {
                            getView().getShortNameSuccess();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isViewAttached()) {
                            getView().getShortNameSuccess();
                        }
                    }
                });
    }
}
