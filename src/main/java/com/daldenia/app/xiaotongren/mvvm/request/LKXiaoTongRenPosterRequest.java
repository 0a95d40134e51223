/*
 * Drives the poster screen in two flows. request fetches a share key, then turns the view model's
 * posterParams into list items: a banner, up to three goods, and a mini-code item when there are
 * several goods. It publishes them through the view model's LiveData. attachView asks for storage
 * permission, renders the poster view into a bitmap, saves and uploads it through the queue of
 * uploadManager, and posts the resulting URL to the H5 page as a native event. The upload needs
 * the screen to have registered lifecycleObserver and passed onCreate first, because the queue
 * manager is built only there.
 */
package com.daldenia.app.xiaotongren.mvvm.request;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import androidx.lifecycle.DefaultLifecycleObserver;

import app.event.EventBusHelper;

import com.blankj.utilcode.util.PermissionUtils;
import com.quarinex.album.model.Photo;
import com.quarinex.basic.base.jetpack.JPBaseRequest;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.share.sharekey.ShareKeyResponse;
import com.quarinex.component.h5.event.Native2H5Event;
import com.daldenia.app.xiaotongren.model.ImageModel;
import com.daldenia.app.xiaotongren.model.Poster;
import com.daldenia.app.xiaotongren.model.PosterParamterModel;
import com.daldenia.app.xiaotongren.mvvm.viewmodel.XiaoTongRenPosterViewModel;

import app.log.Logger;

import image.ImageFileUtil;

import app.sharekey.ShareKeyRepository;

import jp.lorronia.ListDataModel;

import media.MediaItem2;

import util.DimenUtil;

import span.TypeLabelSpan;

import ui.PriceFormatter;

import image.BitmapSaver;

import permission.PermissionConstants;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import upload.UploadEventListener;

public class LKXiaoTongRenPosterRequest extends JPBaseRequest {

    /**
     * Upper bound on the goods shown. The last shown goods gets a mask only when exactly this many
     * are shown.
     */
    public final int maxGoodsCount = 3;

    public XiaoTongRenPosterViewModel viewModel;
    public UploadManager uploadManager;

    /** What the screen registers on its lifecycle: the upload manager, whose queue its creation makes. */
    public final DefaultLifecycleObserver lifecycleObserver;

    public LKXiaoTongRenPosterRequest(XiaoTongRenPosterViewModel xiaoTongRenPosterViewModel) {
        this.viewModel = xiaoTongRenPosterViewModel;
        this.uploadManager = new UploadManager();
        // One object serves as both, so the queue used for uploads is the one the lifecycle
        // creates and cancels.
        this.lifecycleObserver = uploadManager;
    }

    /** Loads the poster: the share key, then the poster's items. */
    public void request() {
        fetchShareKey();
    }

    /** Saves the poster view as a picture, uploads it and hands its address to the page. */
    public void attachView(View view) {
        requestPermissionAndUpload(view);
    }

    /**
     * Subscription happens on the caller's thread, so the loading progress appears at once.
     * Results and errors arrive on the main thread, set by the chain's last observeOn.
     */
    public void uploadViewImage(View view) {
        createViewImageObservable(view)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoadingProgress("");
                    }
                })
                .subscribe(new Consumer<ImageModel>() {
                    @Override
                    public void accept(ImageModel imageModel) throws Exception {
                        hideLoadingProgress();

                        // On success the URL goes to the page before finish() ends the screen. On
                        // error the screen stays open and the throwable's message is shown.
                        Logger.debug("" + imageModel.getUrl());

                        sendImageToH5(imageModel.getUrl());
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadingProgress();

                        showToast(throwable.getMessage());
                    }
                });
    }

    /**
     * Styles the whole type text with a TypeLabelSpan. goods.type must not be null, since both the
     * text and the span end are taken from it.
     */
    public final SpannableString buildTypeLabel(Poster.Goods goods) {
        SpannableString spannableString = new SpannableString(goods.type);
        int bodyTextColor = Color.parseColor("");
        int strokeColor = Color.parseColor("");
        TypeLabelSpan labelSpan = new TypeLabelSpan(bodyTextColor, strokeColor, DimenUtil.dp(7.5f), DimenUtil.dp(0.5f));
        spannableString.setSpan(labelSpan, 0, goods.type.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public void sendImageToH5(String str) {
        // The URL is sent under the key image in a Native2H5Event. If building the JSON fails, the
        // error is only printed and nothing is posted.
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("image", str);

            EventBusHelper.post(new Native2H5Event("xiaotongrenposterimage", jSONObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("CheckResult")
    public void fetchShareKey() {
        // The response is unwrapped in two steps, from entity to content to the result string,
        // before the items are built.
        new ShareKeyRepository().fetchShareKeyWithInfo("0020", new HashMap<>())
                .compose(handleEverythingResult(true))
                .map(new Function<BaseAppEntity<ShareKeyResponse>, ShareKeyResponse>() {
                    @Override
                    public ShareKeyResponse apply(BaseAppEntity<ShareKeyResponse> shareKeyResponseBaseAppEntity) throws Exception {
                        return shareKeyResponseBaseAppEntity.getContent();
                    }
                })
                .map(new Function<ShareKeyResponse, String>() {
                    @Override
                    public String apply(ShareKeyResponse response) throws Exception {
                        return response.getResult();
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String shareKey) throws Exception {
                        buildPosterItems(shareKey);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed fetch still builds the poster, with a blank share key, so the
                        // screen is not left without items.
                        buildPosterItems("");
                    }
                });
    }

    public final void buildPosterItems(String shareKey) {
        List posterItems = new ArrayList<>();

        // value may be null. Every later read either checks it or runs only where it has been
        // shown to be non-null.
        PosterParamterModel value = viewModel.posterParams.getValue();
        if (value != null) {
            String banner = value.getBanner();

            if (!TextUtils.isEmpty(banner)) {
                Poster.Banner.BannerBean bannerBean = new Poster.Banner.BannerBean();
                bannerBean.setImg(banner);
                posterItems.add(bannerBean);
            }
        }

        String wxacode = value != null ? value.getWxacode() : null;
        // A missing wxacode is replaced and reported with a toast, but the build goes on.
        if (TextUtils.isEmpty(wxacode)) {
            wxacode = "";
            showToast("");
        }

        // The share key is added as the bsharekey query parameter. The same link is given to every
        // shown goods and to the mini-code item.
        String miniCode = Uri.parse(wxacode)
                .buildUpon()
                .appendQueryParameter("bsharekey", shareKey)
                .build()
                .toString();

        // More than one goods switches to the multiple layout with a larger price size
        int goodsViewType = 0;
        int priceSize = 0;
        // A null params value or a null goods list counts as at most one goods, so it picks the
        // single layout with price size 9.
        if (viewModel.posterParams.getValue() == null
                || viewModel.posterParams.getValue().getGoods() == null
                || viewModel.posterParams.getValue().getGoods().size() <= 1) {

            goodsViewType = Poster.VIEW_TYPE_GOODS_SINGLE;
            priceSize = 9;
        } else {
            goodsViewType = Poster.VIEW_TYPE_GOODS_MULTIPLE;
            priceSize = 11;
        }

        List<Poster.Goods> goodsList = value != null ? value.getGoods() : null;
        if (goodsList == null) {
            goodsList = new ArrayList<>();
        }
        // For example, 5 goods give a count of 3, and only the first three are shown; 2 goods give
        // a count of 2.
        int count = Math.min(goodsList.size(), maxGoodsCount);

        for (int i = 0; i < count; i++) {
            Poster.Goods goods = goodsList.get(i);

            goods.miniCode = miniCode;

            buildTitleText(goods);
            buildPriceText(goods, priceSize);

            goods.setViewType(goodsViewType);
            // The last shown goods hides its divider but keeps its space (INVISIBLE). The others
            // show it, since 0 is View.VISIBLE.
            if (i == count - 1) {
                goods.showDivider = View.INVISIBLE;
            } else {
                goods.showDivider = 0;
            }

            // With 5 goods the third shown one gets the mask. With 2 goods, neither does.
            if (i == count - 1 && count == maxGoodsCount) {
                goods.showMask = 0;
            } else {
                goods.showMask = View.GONE;
            }
            posterItems.add(goods);
        }

        if (goodsViewType == Poster.VIEW_TYPE_GOODS_MULTIPLE) {
            Poster.MiniCode miniCode1 = new Poster.MiniCode();
            // posterParams is non-null here, because the multiple layout is chosen only when its
            // goods list has more than one entry.
            miniCode1.tips = viewModel.posterParams.getValue().getRecommendation();
            miniCode1.miniCode = miniCode;

            posterItems.add(miniCode1);
        }

        // setValue on the main thread delivers each value to active observers at once, so they see
        // true and then false.
        viewModel.showDialog.setValue(true);
        viewModel.showDialog.setValue(false);

        // The item list is raw-typed because it mixes BannerBean, Goods and MiniCode, all of which
        // report a view type.
        viewModel.viewState.setValue(new ListDataModel(posterItems, true));
        viewModel.loading.setValue(true);
    }

    public final void buildPriceText(Poster.Goods goods, int priceSize) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // A price is shown only when it is digits-only and not exactly 0. For example, 1999 is
        // formatted and appended, while 12.5 or an empty value leaves showPrice as an empty
        // builder.
        if (!TextUtils.isEmpty(goods.skuReferPrice) && TextUtils.isDigitsOnly(goods.skuReferPrice)
                && !TextUtils.equals("0", goods.skuReferPrice)) {

            String text = "";
            SpannableString spDesc = new SpannableString(text);
            // The true flag makes the size count in dp. It applies only to the prefix text, not to
            // the formatted price.
            spDesc.setSpan(new AbsoluteSizeSpan(priceSize, true), 0, spDesc.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            sb.append(spDesc);

            SpannableString spPrice = new SpannableString(PriceFormatter.format(goods.skuReferPrice));
            sb.append(spPrice);
        }

        goods.showPrice = sb;
    }

    public final void buildTitleText(Poster.Goods goods) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // The title is the type label, a space, then the SKU name.
        sb.append(buildTypeLabel(goods));
        sb.append(" ");
        sb.append(goods.skuName);

        goods.showTile = sb;
    }

    public final void checkStoragePermission(final PermissionUtils.SimpleCallback callback) {
        // The caller's callback runs first, and on denial a toast follows.
        PermissionUtils.permission(PermissionConstants.getPictureVideoStoragePermission()).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                callback.onGranted();
            }

            @Override
            public void onDenied() {
                callback.onDenied();
                showToast("\u8bf7\u5f00\u542f\u8bfb\u5199\u6743\u9650");
            }
        }).request();
    }

    public final Observable<ImageModel> createViewImageObservable(final View view) {
        // The bitmap is allocated on an io thread. Drawing, saving and building the model then run
        // on the main thread, where a View is drawn. The view must already be laid out, since a
        // zero width or height makes createBitmap throw.
        return Observable.just(view)
                .observeOn(Schedulers.io())
                .map(new Function<View, Bitmap>() {
                    @Override
                    public Bitmap apply(View view) throws Exception {
                        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                        return bitmap;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).map(new Function<Bitmap, Bitmap>() {
                    @Override
                    public Bitmap apply(Bitmap bitmap) throws Exception {
                        Canvas canvas = new Canvas(bitmap);
                        // The white fill comes first, so transparent areas of the view come out
                        // white in the saved image.
                        canvas.drawColor(Color.WHITE);
                        view.draw(canvas);
                        return bitmap;
                    }
                }).map(new Function<Bitmap, String>() {
                    @Override
                    public String apply(Bitmap bitmap) throws Exception {
                        // The saved path becomes both the title and the path of the photo in the
                        // next step.
                        return BitmapSaver.saveBitmap(view.getContext(), bitmap);
                    }
                }).map(new Function<String, Photo>() {
                    @Override
                    public Photo apply(final String s) throws Exception {
                        Photo photo = new Photo();
                        photo.title = s;
                        photo.path = s;
                        photo.mediaType = 0;
                        return photo;
                    }
                }).map(new Function<Photo, ImageModel>() {
                    @Override
                    public ImageModel apply(Photo photo) throws Exception {
                        try {
                            // Requires uploadManager to have passed onCreate, since its queue
                            // manager is null before that.
                            ImageModel imageModel = new ImageModel(uploadManager.getQueueManager(), photo);

                            int[] wh = ImageFileUtil.getImageSize(imageModel.getFilePath());

                            int width = wh[0];
                            int height = wh[1];

                            // Width and height are joined with no separator: a 1080 by 1920 image
                            // gives a name ending in _size_10801920.
                            String cloudFileName = UUID.randomUUID() + "_" + "size_" + width + "" + height;
                            imageModel.setCloudFileName(cloudFileName);

                            imageModel.setWidth(width);
                            imageModel.setHeight(height);
                            return imageModel;
                        } catch (Throwable e) {
                            // Any Throwable, Errors included, is rewrapped as an Exception, so it
                            // reaches the error consumer in uploadViewImage and its message is
                            // shown as a toast.
                            throw new Exception(e.getMessage(), e);
                        }
                    }
                })
                .flatMap(new Function<ImageModel, ObservableSource<ImageModel>>() {
                    @Override
                    public ObservableSource<ImageModel> apply(final ImageModel imageModel) throws Exception {
                        // Turns the task's callbacks into one emission. Success emits the model
                        // and completes; failure signals an error carrying the upload message.
                        return Observable.create(new ObservableOnSubscribe<ImageModel>() {
                            @Override
                            public void subscribe(final ObservableEmitter<ImageModel> emitter) throws Exception {
                                imageModel.setListener(new UploadEventListener() {
                                    @Override
                                    public void onUploadFailed(int reason, String msg) {
                                        Logger.debug(String.format("onUploadFailed i=%s, s=%s", reason, msg));

                                        emitter.onError(new Exception(msg));
                                    }

                                    @Override
                                    public void onUploadSucceed(MediaItem2 mediaItem2) {
                                        emitter.onNext(imageModel);
                                        emitter.onComplete();
                                    }
                                });
                                // The listener is set before start() is called, so results of the
                                // started task reach this emitter.
                                imageModel.start();
                            }
                        });
                    }
                })
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A denied permission brings only the toast from checkStoragePermission, and nothing is
     * uploaded.
     */
    public void requestPermissionAndUpload(final View view) {
        checkStoragePermission(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                uploadViewImage(view);
            }

            @Override
            public void onDenied() {

            }
        });
    }
}
