/*
 * Shows a live-stream share card whose store name, cover, title and start time come from the
 * fragment arguments, and offers three actions on it. The first two buttons render the card
 * container into compressed JPEG bytes and hand them to a share dialog with different channel
 * tags. The third renders the same image and saves it to the photo album. onViewCreated fixes the
 * order: bindViews must run first because the click streams and the renderer read the view fields
 * it sets, and the storage permission request comes last, with the QR code fetched only once
 * access is granted. The QR request uses the token and activityId that bindViews copies from the
 * arguments.
 */
package com.daldenia.app.live.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.bumptech.glide.Glide;
import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.share.sharekey.ShareKeyResponse;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.kwmoduleshare.ShareUtils;
import com.daldenia.component.live.R;

import app.media3.AlbumSaver;

import app.net.KidInternal;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.common.TitleBarHelper;

import app.common2.MediaUtils;

import com.trello.rxlifecycle3.android.FragmentEvent;

import com.jakewharton.rxbinding3.view.RxView;

import app.sharekey.ShareKeyRepository;

import app.login.UserSession;

import app.config3.ApiUrls;

import util.DateUtils;

import files.AppFileUtils;

import dialog.DialogUtils;

import statusbar.StatusBarUtils;

import permission.PermissionConstants;

import transform.AvatarTransform;

public class LKLiveShareFragment extends BSBaseFragment<BSBaseView, ExBasePresenter<BSBaseView>> {

    public TextView shareOneText;
    public TextView shareTwoText;
    public TextView shareThreeText;
    public ImageView qrCodeView;
    /**
     * Root of the card that is drawn into the share image; its current laid-out size sets the
     * image size.
     */
    public ConstraintLayout shareContainer;
    /**
     * Copied from the "token" argument in bindViews and sent as the roomId query value of the QR
     * code request.
     */
    public String token;
    /**
     * Copied from the "activityId" argument in bindViews and sent unchanged as the activityId
     * query value of the QR code request.
     */
    public String activityId;


    @Override
    public ExBasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_fragment_share;
    }


    /**
     * Adds size compression to the rendered JPEG. The subscribeOn only moves the initial trigger
     * emission; the compression step runs on the IO thread left by the renderer's last observeOn.
     */
    public final Observable<byte[]> buildCompressedShareImage() {
        return buildShareBitmapObservable()
                .subscribeOn(Schedulers.io())
                .map(new Function<byte[], byte[]>() {
                    @Override
                    public byte[] apply(byte[] bytes) throws Exception {
                        // 压缩到 10MB (10,485,760 字节) 以内
                        return ShareUtils.compressImageToSize(bytes, 10 * 1024 * 1024);
                    }
                });
    }

    /**
     * doOnError sits after observeOn, so the toast runs on the main thread. onErrorResumeNext then
     * completes without items, which is why build failures never reach the subscribe error
     * handlers in onViewClicked.
     */
    private Observable<byte[]> buildShareImageOrSkip() {
        return buildCompressedShareImage()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showToast(throwable.getMessage());
                    }
                })
                .onErrorResumeNext(Observable.<byte[]>empty());
    }

    /**
     * 在 IO 线程创建空白 Bitmap，切回主线程把分享区域绘制上去，再回到 IO 线程转为字节
     */
    public final Observable<byte[]> buildShareBitmapObservable() {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
                    @Override
                    public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                        // Emits a single trigger value on the subscribing thread, so each
                        // subscription, and therefore each accepted tap, renders a fresh image of
                        // the current view state.
                        emitter.onNext(1);
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Function<Integer, Bitmap>() {
                    @Override
                    public Bitmap apply(Integer integer) throws Exception {
                        // The bitmap matches the container's current size in pixels. A 1080 × 1920
                        // container needs 1080 × 1920 × 4 = 8,294,400 bytes for ARGB_8888. If the
                        // container has not been laid out, its width or height is 0 and
                        // createBitmap throws; that error surfaces as a toast through
                        // buildShareImageOrSkip.
                        return Bitmap.createBitmap(shareContainer.getWidth(), shareContainer.getHeight(), Bitmap.Config.ARGB_8888);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Bitmap, Bitmap>() {
                    @Override
                    public Bitmap apply(Bitmap bitmap) throws Exception {
                        // View 只能在主线程绘制，白色打底
                        Canvas canvas = new Canvas(bitmap);
                        // JPEG stores no alpha channel, so transparent areas of the layout need a
                        // solid colour beneath them before encoding.
                        canvas.drawColor(Color.WHITE);
                        shareContainer.draw(canvas);
                        return bitmap;
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Function<Bitmap, byte[]>() {
                    @Override
                    public byte[] apply(Bitmap bitmap) throws Exception {
                        // Encoding switches back to the IO thread so the JPEG work stays off the
                        // main thread once drawing is done.
                        return MediaUtils.bitmapToJpegBytes(bitmap, true);
                    }
                });
    }

    /**
     * Each button gets its own stream. throttleFirst keeps the first tap and drops any tap within
     * the next 500 ms, so a double tap builds one image. Taps further apart run in parallel
     * through flatMap. A failed build shows its message in a toast and is skipped, so the button
     * keeps responding to later taps.
     */
    public void onViewClicked() {
        RxView.clicks(shareOneText)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<Object, ObservableSource<byte[]>>() {
                    @Override
                    public ObservableSource<byte[]> apply(Object o) throws Exception {
                        return buildShareImageOrSkip();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<byte[]>() {
                    @Override
                    public void accept(byte[] bytes) throws Exception {
                        // The share dialog is added to this fragment's child fragment manager with
                        // channel tag "5"; the second button's stream differs only in using tag
                        // "6".
                        KidInternal.getInstance().getShare().setImageBytes(bytes).setChannel("5").show(getChildFragmentManager());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showToast(throwable.getMessage());
                    }
                });
        RxView.clicks(shareTwoText)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<Object, ObservableSource<byte[]>>() {
                    @Override
                    public ObservableSource<byte[]> apply(Object o) throws Exception {
                        return buildShareImageOrSkip();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<byte[]>() {
                    @Override
                    public void accept(byte[] bytes) throws Exception {
                        KidInternal.getInstance().getShare().setImageBytes(bytes).setChannel("6").show(getChildFragmentManager());

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showToast(throwable.getMessage());
                    }
                });
        // The third button uses the same throttled, skip-on-error build, but saves the image
        // instead of sharing it.
        RxView.clicks(shareThreeText)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<Object, ObservableSource<byte[]>>() {
                    @Override
                    public ObservableSource<byte[]> apply(Object o) throws Exception {
                        return buildShareImageOrSkip();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<byte[]>() {
                    @Override
                    public void accept(byte[] bytes) throws Exception {
                        // The album write runs only when no file exists at the path returned for
                        // the "live" name and ".jpg" suffix; the success toast is shown in both
                        // cases.
                        String path = AppFileUtils.getFilePath(mContext, "live", ".jpg");
                        if (!new File(path).exists()) {
                            // Decodes the compressed JPEG back into a bitmap because AlbumSaver is
                            // called with a Bitmap rather than bytes.
                            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                            AlbumSaver.saveToAlbum(mContext, bitmap);
                        }
                        showToast("成功保存到相册");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showToast(throwable.getMessage());
                    }
                });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();
        onViewClicked();
        // Requested after the views exist. The QR code loads only from the grant callback, so
        // until then qrCodeView shows the default icon set in bindViews.
        requestSavePermission();
    }

    /**
     * 请求分享 key，并据此加载小程序码图片
     */
    public Observable<Bitmap> requestShareQrCode() {
        ShareKeyRepository shareKeyRepository = new ShareKeyRepository();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserSession.getInstance().getLsLoginInfoModel().getUserId());
        params.put("type", 11);
        return shareKeyRepository.fetchShareKeyWithInfo("0008", params)
                .onErrorReturn(new Function<Throwable, BaseAppEntity<ShareKeyResponse>>() {
                    @Override
                    public BaseAppEntity<ShareKeyResponse> apply(Throwable throwable) throws Exception {
                        BaseAppEntity<ShareKeyResponse> baseAppEntity = new BaseAppEntity<>();
                        ShareKeyResponse response = new ShareKeyResponse();
                        baseAppEntity.setContent(response);
                        return baseAppEntity;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<BaseAppEntity<ShareKeyResponse>, ObservableSource<Bitmap>>() {
                    @Override
                    public ObservableSource<Bitmap> apply(BaseAppEntity<ShareKeyResponse> response) throws Exception {
                        String shareKey = response.getContent().getResult();
                        // TextUtils.isEmpty treats null as empty, so a missing key becomes ""
                        // rather than the text "null" that string concatenation in
                        // createQrCodeBitmap would produce.
                        shareKey = TextUtils.isEmpty(shareKey) ? "" : shareKey;
                        return createQrCodeBitmap(shareKey);
                    }
                });
    }

    /**
     * Looks up every view before checking the arguments, so the buttons, container and QR view are
     * set for onViewClicked and the renderer even when no arguments were passed. In that case the
     * title bar, texts and images stay unfilled, and token and activityId are not assigned here.
     */
    public final void bindViews() {
        TitleBarLayout titleBar = findViewById(R.id.titlebar);
        ImageView avatarView = findViewById(R.id.iv_avatar);
        ImageView liveIcon = findViewById(R.id.iv_live_icon);
        qrCodeView = findViewById(R.id.iv_qrcode);
        // The default icon stays in place until a QR bitmap arrives, which never happens if
        // permission is denied or the load fails.
        qrCodeView.setImageResource(R.drawable.ls_default_icon);
        TextView storeNameTv1 = findViewById(R.id.tv_live_store_name);
        TextView storeNameTv2 = findViewById(R.id.tv_live_store_name2);
        TextView liveNameTv = findViewById(R.id.tv_live_name);
        TextView liveTimeTv = findViewById(R.id.tv_time);
        shareOneText = findViewById(R.id.share_tv_share_one);
        shareTwoText = findViewById(R.id.share_tv_share_two);
        shareThreeText = findViewById(R.id.share_tv_share_three);
        shareContainer = findViewById(R.id.constraintLayout);
        if (getArguments() == null) {
            return;
        }

        StatusBarUtils.setTitleBarBackground(getActivity(), titleBar, R.drawable.titlebar_gradient_bg, 255, true);
        TitleBarHelper.initTitleBarWithBackPress(titleBar, getActivity(), "直播分享", null, true);

        String storeName = getArguments().getString("storeName");
        String livePic = getArguments().getString("livePic");
        String liveName = getArguments().getString("liveName");
        // Bundle.getLong returns 0 when "liveTime" is absent, so the time line then shows whatever
        // DateUtils.formatDateTime produces for 0.
        long liveTime = getArguments().getLong("liveTime");
        token = getArguments().getString("token");
        activityId = getArguments().getString("activityId");

        // The cover shows the default icon while loading and also when livePic is null or fails to
        // load.
        Glide.with(mContext)
                .load(livePic)
                .placeholder(R.drawable.ls_default_icon)
                .error(R.drawable.ls_default_icon)
                .into(liveIcon);

        // The avatar is a bundled drawable run through AvatarTransform, not a picture taken from
        // the arguments.
        Glide.with(mContext)
                .load(R.drawable.live_share_avatar)
                .transform(new AvatarTransform(mContext))
                .placeholder(R.drawable.icon_user_avatar)
                .error(R.drawable.icon_user_avatar)
                .into(avatarView);
        storeNameTv1.setText(storeName);
        storeNameTv2.setText(storeName);
        liveNameTv.setText(liveName);
        liveTimeTv.setText(String.format("直播时间：%s", DateUtils.formatDateTime(liveTime)));

    }

    @SuppressLint({"CheckResult", "AutoDispose"})
    public final void loadQrCode() {
        // The subscription is disposed at fragment DESTROY, which stops the key request and the
        // image download if they are still running.
        requestShareQrCode()
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap byteBitmap) throws Exception {
                        if (byteBitmap != null) {
                            qrCodeView.setImageBitmap(byteBitmap);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only non-empty messages are toasted. Key request and image load failures
                        // never reach this handler, because they are absorbed upstream.
                        if (throwable != null && !TextUtils.isEmpty(throwable.getMessage())) {
                            showToast(throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * Builds the QR image URL from the share key, the session's platform number, token and
     * activityId, then downloads it through Glide as a 500 × 500 center-cropped bitmap. Glide's
     * blocking get() must not run on the main thread, and the subscribeOn(Schedulers.io()) keeps
     * it off. An error anywhere in this block, including while building the URL, ends the stream
     * with no item.
     */
    public final Observable<Bitmap> createQrCodeBitmap(String shareKey) {
        return Observable.create(new ObservableOnSubscribe<Bitmap>() {
                    @Override
                    public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                        StringBuffer qrcodePath = new StringBuffer();
                        qrcodePath.append(ApiUrls.wxacodeByAppIdUrl)
                                .append("?appid=YOUR_WX_APP_ID")
                                .append("&_platform_num=" + UserSession.getInstance().getPlatformNum())
                                .append("&bsharekey=" + shareKey)
                                .append("&cmd=livePlayer")
                                .append("&roomId=" + token)
                                .append("&activityId=" + activityId);
                        Bitmap bitmap = Glide
                                .with(mContext)
                                .asBitmap()
                                .load(qrcodePath.toString())
                                .placeholder(R.drawable.ls_default_icon)
                                .centerCrop()
                                .submit(500, 500)
                                .get();
                        emitter.onNext(bitmap);
                        emitter.onComplete();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<Bitmap, Bitmap>() {
                    @Override
                    public Bitmap apply(Bitmap bitmap) throws Exception {
                        return bitmap;
                    }
                })
                // A failed load ends the stream with no picture, so the placeholder stays (RxJava 2 takes no null).
                .onErrorResumeNext(Observable.<Bitmap>empty());

    }

    /**
     * Requests picture and video storage access, showing a rationale dialog that lets the user
     * continue or stop. When access is granted, it starts the QR load. On denial with a non-empty
     * denied list, it opens the settings dialog and stops; it calls itself to ask again only when
     * that list is empty.
     */
    public final void requestSavePermission() {
        PermissionUtils.permission(PermissionConstants.getPictureVideoStoragePermission())
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(UtilsTransActivity utilsTransActivity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                        DialogUtils.showRationaleDialog(utilsTransActivity, shouldRequest);
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        if (!permissionsDenied.isEmpty()) {
                            DialogUtils.showOpenSettingsDialog(getActivity());
                            return;
                        }
                        requestSavePermission();
                    }

                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        loadQrCode();
                    }
                })
                .request();
    }

}
