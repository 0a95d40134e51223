/*
 * Runs a poster editor screen that stacks one view per template component, plus a background view,
 * inside a frame layout held by a scroll view. Presenter callbacks drive setup in a chain: short
 * name, then background, then component parameters, then the QR code image. Changing the
 * background applies a picked material's image and theme color. Saving switches views to preview
 * mode, renders the scroll view into JPEG bytes on alternating main and io threads, and opens the
 * preview route. Picking an image for a logo component returns through onActivityResult, and the
 * download, permission, save and crop steps share pendingViewId, picUri and the crop aspect
 * fields.
 */
package com.quarinex.decoration.poster.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.PermissionUtils;
import com.quarinex.album.model.Photo;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.function.event.LSH5PostQcodeEvent;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.R2;
import com.quarinex.decoration.model.BBSSharePicEntry;
import com.quarinex.decoration.poster.presenter.PosterCreatContract;
import com.quarinex.decoration.poster.presenter.PosterCreatPresenter;
import com.quarinex.material.api.MaterialApi;
import com.quarinex.material.dialog.MaterialPosterBgDialog;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.MaterialContent;
import com.quarinex.material.model.MaterialPosterContent;
import com.quarinex.router.Router;
import com.quarinex.template.model.CmsModel;
import com.daldenia.app.poster.ui.model.ParamsInfo;
import com.daldenia.app.poster.ui.model.ReportModel;
import com.daldenia.app.poster.ui.model.TemplateInfo;
import com.daldenia.app.poster.ui.view.BasePosterView;
import com.daldenia.app.poster.ui.view.PosterBgView;
import com.daldenia.app.poster.ui.view.PosterQCodeView;
import com.theartofdev.edmodo.cropper.CropImage;

import app.media3.AlbumSaver;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.concurrent.TimeUnit;

import router.Route;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import com.bumptech.glide.request.target.CustomTarget;

import app.common.TitleBarHelper;

import com.bumptech.glide.request.transition.Transition;

import app.common2.MediaUtils;

import decoration.LogoDecorationView;
import contract.PosterTextComponent;

import app.poster.util.PosterUtils;

import permission.PermissionRequester;

import app.poster.PosterViewFactory;

import app.crop2.AspectRatio;

import app.login.UserSession;

import app.decor.RichEditorImageUploader;

import app.event.EventBusHelper;

import statusbar.StatusBarUtils;

import ui.ToastUtils2;

import com.trello.rxlifecycle3.android.ActivityEvent;

import com.jakewharton.rxbinding2.view.RxView;

import url.UrlConstants;

/**
 * Registered under the router path posteredit; besides the presenter's view callbacks it receives
 * uploaded pictures through onPicReady.
 */
@Deprecated
@Route(path = "posteredit")
public class PosterCreateActivityOld extends BSBaseActivity<PosterCreatContract.View, PosterCreatPresenter> implements PosterCreatContract.View, RichEditorImageUploader.ImageUploadHost {
    @BindView(R2.id.titlebar)
    TitleBarLayout titleBarLayout;
    @BindView(R2.id.scroll_view)
    ScrollView scrollView;
    @BindView(R2.id.frame_layout)
    FrameLayout frameLayout;
    @BindView(R2.id.tv_change_bg)
    TextView tvChangeBg;
    @BindView(R2.id.tv_save)
    TextView tvSave;

    // 截图宽高
    public int contentWidth, contentHeight;
    // 海报宽高
    public int posterWidth, posterHeight;
    // 背景图宽高
    public int imageWidth, imageHeight;

    /**
     * URL-encoded QR code image link from the minicodeurl extra; when empty the presenter fetches
     * the QR code itself instead.
     */
    public String miniCodeUrl;
    /**
     * When present it is written into the login info as the short name, and the short-name request
     * is skipped.
     */
    public String storeName;
    /**
     * Used only as the label name in the click report sent after saving.
     */
    public String tagName;
    public TemplateInfo templateInfo;
    public String defaultImageUrl;
    /**
     * All component views plus the background view, in the order they are added to the frame
     * layout, so later entries draw on top of earlier ones.
     */
    public ArrayList<BasePosterView> posterViews = new ArrayList<>();
    /**
     * Assigned by createDefaultView and cast to PosterBgView when a new background is confirmed.
     */
    public BasePosterView backgroundView;
    /**
     * Last poster material picked in the dialog; it persists across dialog openings, so confirming
     * without a new pick applies the previous one again.
     */
    public MaterialPosterContent materialContent;

    public static final int REQUEST_ALBUM = 1000;
    /**
     * Output URI returned by startCrop; read when the crop result arrives, then cleared.
     */
    public Uri picUri = null;
    /**
     * File URI of the downloaded image saved to the album, used as the crop source.
     */
    public Uri tempUri = null;
    /**
     * Set by AspectRatio events; when both are equal (including the initial 0 and 0) the crop
     * output height equals its width.
     */
    public int cropAspectX, cropAspectY;
    /**
     * Request code for the crop screen; every other request code reaching onActivityResult is
     * treated as the id of a component view.
     */
    public static final int REQUEST_CROP_IMAGE = 2457;
    /**
     * Id of the component waiting for a downloaded and cropped image; -1 means nothing is pending.
     */
    public int pendingViewId = -1;

    @Override
    public PosterCreatPresenter createPresenter() {
        return new PosterCreatPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_poster;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the early returns so that the unregister call in onDestroy always has
        // a matching registration.
        EventBusHelper.register(mContext);

        // Without extras there is no template to build, so the screen shows a toast and closes.
        if (getIntent().getExtras() == null) {
            showToast("");
            finishActivity();
            return;
        }
        Bundle bundle = getIntent().getExtras();
        // A serialized template under info takes priority; a template is built from the theme
        // extras only when both themeID and themeURL are present.
        if (bundle.containsKey("info")) {
            this.templateInfo = (TemplateInfo) getIntent().getSerializableExtra("info");
        } else if (bundle.containsKey("themeID") && bundle.containsKey("themeURL")) {
            templateInfo = new TemplateInfo();
            templateInfo.setName(bundle.getString("posterTitle", ""));
            templateInfo.setDefaultImageUrl(bundle.getString("themeURL", ""));
            templateInfo.setPosterType(bundle.getString("themeID", ""));
        }
        this.miniCodeUrl = getIntent().getStringExtra("minicodeurl");
        this.storeName = getIntent().getStringExtra("storename");
        this.tagName = getIntent().getStringExtra("tagname");

        // Neither source produced a template.
        if (templateInfo == null) {
            showToast("");
            finishActivity();
            return;
        }
        StatusBarUtils.setStatusBar(this, titleBarLayout, R.drawable.decoration_icon_status_bg, 255, true);
        TitleBarHelper.initTitleBarWithActionNav(titleBarLayout, this, templateInfo.getName(), null, true);
        defaultImageUrl = templateInfo.getDefaultImageUrl();
        // Both branches end in loadBackground: with no store name the presenter first loads it and
        // getShortNameSuccess continues the chain.
        if (TextUtils.isEmpty(storeName)) {
            mPresenter.loadShortName(mContext);
        } else {
            UserSession.getInstance().getLsLoginInfoModel().setShortName(storeName);
            mPresenter.loadBackground(defaultImageUrl);
        }
        initListener();
    }

    public void initListener() {
        // Each click stream lets through at most one click per 500 ms.
        RxView.clicks(tvChangeBg).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object unit) throws Exception {
                MaterialApi.showPosterBgDialog(templateInfo.getPosterType(), defaultImageUrl, new MaterialPosterBgDialog.MaterialPickListener() {
                    @Override
                    public void onMaterialSelected(Material material) {
                        MaterialContent m = material.getMaterialContent();
                        // Only poster-type content is kept; any other content leaves the previous
                        // selection in place.
                        if (m != null && m instanceof MaterialPosterContent) {
                            materialContent = (MaterialPosterContent) m;
                        }
                    }

                    @Override
                    public void onConfirm() {
                        // Nothing has been picked yet, so confirming changes nothing.
                        if (materialContent == null) {
                            return;
                        }
                        if (materialContent.image != null && backgroundView != null) {
                            ((PosterBgView) backgroundView).setBg(materialContent.image.image);
                        }
                        // The theme color is applied only when it is exactly seven characters
                        // long; for example #1A2B3C passes and #FFF is ignored.
                        if (!TextUtils.isEmpty(materialContent.themeColor) && materialContent.themeColor.length() == 7) {
                            for (BasePosterView posterView : posterViews) {
                                // Only text components whose attr is flagged to change with the
                                // theme receive the color, through getTextColor.
                                if (posterView instanceof PosterTextComponent && posterView.getParamsInfo() != null && posterView.getParamsInfo().getAttr() != null && posterView.getParamsInfo().getAttr().isChangeWithTheme()) {
                                    ((PosterTextComponent) posterView).getTextColor(materialContent.themeColor);
                                }
                            }
                        }
                    }

                    @Override
                    public void onClose() {

                    }
                }).show(getSupportFragmentManager(), "");
            }
        });
        // The save stream is disposed when the activity reaches DESTROY.
        com.jakewharton.rxbinding3.view.RxView.clicks(tvSave).throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(this.<Unit>bindUntilEvent(ActivityEvent.DESTROY))
                .doOnNext(new Consumer<Object>() {
                    @Override
                    public void accept(Object unit) throws Exception {
                        // Views are switched to preview mode before capture so the rendered image
                        // shows the preview state; onResume switches them back to edit mode.
                        for (BasePosterView posterView : posterViews) {
                            posterView.setPreviewView();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<Object, ObservableSource<byte[]>>() {
                    @Override
                    public ObservableSource<byte[]> apply(Object unit) throws Exception {
                        // Failed captures become an empty stream, so an error does not end this
                        // click subscription and later clicks still save.
                        return createPosterBytesOrSkip();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<byte[]>() {
                    @Override
                    public void accept(byte[] bytes) throws Exception {
                        hideLoadingProgress();
                        // contentWidth and contentHeight were recorded by captureScrollView while
                        // building these bytes.
                        Bundle bundle5 = new Bundle();
                        bundle5.putByteArray("bitmap", bytes);
                        bundle5.putInt("picWidth", contentWidth);
                        bundle5.putInt("picHeight", contentHeight);
                        bundle5.putString("title", templateInfo.getName());
                        Router.getInstance().build("posterpreview").with(bundle5).navigation(mContext);

                        // 上报
                        ReportModel reportModel = new ReportModel();
                        reportModel.setName(templateInfo.getName());
                        reportModel.setLabel_name(tagName);
                        reportClick(JSON.toJSONString(reportModel));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadingProgress();
                        ToastUtils2.show(mContext, throwable.getMessage());
                    }
                });
    }

    @Override
    public void getShortNameSuccess() {
        // Continues the startup chain once the short name is known.
        mPresenter.loadBackground(defaultImageUrl);
    }

    @Override
    public void getBackgroundSuccess(BBSSharePicEntry sharePicEntry) {
        // The server's web URL replaces the template URL, so the background view and the
        // background dialog both use it.
        imageWidth = sharePicEntry.width;
        imageHeight = sharePicEntry.height;
        defaultImageUrl = sharePicEntry.picWebUrl;
        // 缩放海报宽高到适合屏幕大小
        posterWidth = PosterUtils.scaleToScreenWidth(654);
        posterHeight = PosterUtils.getScaledValue(posterWidth, imageWidth, imageHeight);
        frameLayout.getLayoutParams().width = posterWidth;
        // Component parameters are requested only after the poster size is known, because every
        // component view is sized from it.
        mPresenter.loadParams(UrlConstants.POSTER_MODULES_URL, templateInfo.getPosterType());
    }

    @Override
    public void getParamsListSuccess(ArrayList<ParamsInfo> list) {
        // pos starts at the list size, which puts the background last unless layer 1 items exist.
        posterViews.clear();
        int pos = list.size();
        // 根据层级进行排序，越大在越下
        Collections.sort(list, new Comparator<ParamsInfo>() {
            @Override
            public int compare(ParamsInfo o1, ParamsInfo o2) {
                // Items with an empty layer compare equal to everything, so their placement
                // depends on the sort's stability.
                if (!TextUtils.isEmpty(o1.getLayer()) && !TextUtils.isEmpty(o2.getLayer())) {
                    return Integer.valueOf(o2.getLayer()).compareTo(Integer.valueOf(o1.getLayer()));
                }
                return 0;
            }
        });
        // Sorting is descending, e.g. layers 1, 3, 2 become 3, 2, 1; ids from 100 upward then
        // follow this sorted order, and onActivityResult matches request codes against them.
        for (int i = 0; i < list.size(); i++) {
            ParamsInfo info = list.get(i);
            info.setId(100 + i);
            BasePosterView view = PosterViewFactory.create(mContext, info.getType());
            view.setParams(mContext, info, posterWidth, posterHeight);
            // 层级为"1"的组件放在默认背景组件之上
            if (TextUtils.equals(info.getLayer(), "1")) {
                // Each layer 1 item moves the background insertion point back by one. For layers
                // 3, 2, 1, 1, pos becomes 4 - 2 = 2, giving the order 3, 2, background, 1, 1.
                pos = pos - 1;
            }
            posterViews.add(view);
        }
        posterViews.add(pos, createDefaultView());
        for (BasePosterView posterView : posterViews) {
            frameLayout.addView(posterView.getEditView());
        }
        // 如果传入了二维码图片链接就直接加载，否则去获取二维码信息
        if (TextUtils.isEmpty(miniCodeUrl)) {
            mPresenter.getQcode();
        } else {
            try {
                // UTF-8 is a charset every Java platform supports, so the exception branch does
                // not load any QR code.
                String url = URLDecoder.decode(miniCodeUrl, "utf-8");
                mPresenter.loadQcodeFromH5(url);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void getParamsListFailed(String reason) {
        // On failure only the background view is shown and no QR code is requested.
        posterViews.clear();
        posterViews.add(createDefaultView());
        // 布局
        for (BasePosterView posterView : posterViews) {
            frameLayout.addView(posterView.getEditView());
        }
    }

    @Override
    public void getNewParamsListSuccess(ArrayList<CmsModel> list) {

    }

    @Override
    public void getNewParamsListFailed(String reason) {

    }

    @Override
    public void getQcodeSuccess(Bitmap bitmap) {
        // The same bitmap goes to every QR code view.
        for (BasePosterView posterView : posterViews) {
            if (posterView instanceof PosterQCodeView) {
                ((PosterQCodeView) posterView).setBitmap(bitmap);
            }
        }
    }

    @Override
    public void getQcodeFromH5Success(Bitmap bitmap) {
        for (BasePosterView posterView : posterViews) {
            // Marks the views so they know the bitmap came from the H5 link.
            if (posterView instanceof PosterQCodeView) {
                ((PosterQCodeView) posterView).setBitmap(bitmap);
                ((PosterQCodeView) posterView).isFromH5(true);
            }
        }
    }

    // 按机型设置裁剪参数
    @Override
    public CropImage.ActivityBuilder handleActivityBuilder(CropImage.ActivityBuilder b) {
        if (Build.BRAND.contains("") || Build.MODEL.contains("") || Build.MANUFACTURER.contains("")) {
            b.h(9998, 9999);
        } else {
            b.h(1, 1);
        }
        return b;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results or missing data are ignored, which leaves pendingViewId and picUri
        // untouched.
        if (data == null || resultCode != Activity.RESULT_OK) {
            return;
        }
        // The cropped file is found through picUri, which cropPoster stored, not through the
        // returned intent.
        if (requestCode == REQUEST_CROP_IMAGE) {
            if (picUri != null && pendingViewId != -1) {
                for (BasePosterView posterView : posterViews) {
                    if (posterView.getParamsInfo() == null) continue;
                    if (posterView.getParamsInfo().getId() == pendingViewId && posterView instanceof LogoDecorationView) {
                        LogoDecorationView iv = (LogoDecorationView) posterView;
                        iv.getPicUrl(picUri.toString());
                        // Pending crop state is reset as soon as the waiting component gets its
                        // image.
                        cropAspectX = 0;
                        cropAspectY = 0;
                        pendingViewId = -1;
                        picUri = null;
                    }
                }
            }
        } else {
            // Without a cover extra this is an album result: the first photo's media URI is used,
            // or its title if the URI is null, and it is applied directly to the component whose
            // id equals the request code.
            if (TextUtils.isEmpty(data.getStringExtra("cover"))) {
                String url = "";
                ArrayList<Photo> photoUrlList = data.getParcelableArrayListExtra("data_album_media");
                if (photoUrlList != null && !photoUrlList.isEmpty()) {
                    url = photoUrlList.get(0).getMediaUri() != null ? photoUrlList.get(0).getMediaUri().toString() : photoUrlList.get(0).title;
                }
                for (BasePosterView posterView : posterViews) {
                    if (posterView.getParamsInfo() == null) {
                        continue;
                    }
                    if (posterView.getParamsInfo().getId() == requestCode && posterView instanceof LogoDecorationView) {
                        LogoDecorationView iv = (LogoDecorationView) posterView;
                        iv.getPicUrl(url);
                    }
                }

            } else {
                // A cover URL is downloaded as bytes with Glide, then storage permission is
                // requested before saving and cropping; the crop result comes back with
                // REQUEST_CROP_IMAGE.
                final String url = data.getStringExtra("cover");
                pendingViewId = requestCode;
                showLoadingProgress();
                com.bumptech.glide.Glide.with(mContext).as(byte[].class).load(url).into(new CustomTarget<byte[]>() {
                    @Override
                    public void onResourceReady(@NonNull final byte[] resource, @Nullable Transition<? super byte[]> transition) {
                        PermissionUtils.SimpleCallback permissionCallback = new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                saveAndCropPoster(resource);
                            }

                            @Override
                            public void onDenied() {
                                // On denial only the progress is hidden; pendingViewId stays set.
                                hideLoadingProgress();

                            }
                        };
                        PermissionRequester.requestStoragePermission(mContext, permissionCallback);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // If the download fails, the remote URL is handed to the waiting component
                        // directly and the crop step is skipped.
                        super.onLoadFailed(errorDrawable);
                        hideLoadingProgress();
                        for (BasePosterView posterView : posterViews) {
                            if (posterView.getParamsInfo() == null) continue;
                            if (posterView.getParamsInfo().getId() == pendingViewId && posterView instanceof LogoDecorationView) {
                                LogoDecorationView iv = (LogoDecorationView) posterView;
                                iv.getPicUrl(url);
                            }
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });

            }
        }
    }

    public final void saveAndCropPoster(final byte[] bytes) {
        Observable.just(bytes).
                compose(this.<byte[]>bindUntilEvent(ActivityEvent.DESTROY)).
                subscribeOn(AndroidSchedulers.mainThread()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<byte[]>() {
                    @Override
                    public void accept(byte[] bytes) throws Exception {
                        // The bytes are decoded and saved to the album; an empty path stops the
                        // flow before any crop starts.
                        String bmpPath = AlbumSaver.saveBitmap(mContext, BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
                        if (!TextUtils.isEmpty(bmpPath)) {
                            tempUri = Uri.parse("file://" + bmpPath);
                        } else {
                            hideLoadingProgress();
                            return;
                        }
                        // Crop output width is the screen width. For example, with width 1080 and
                        // aspect 3:4 the height is 1080 * 4 / 3 = 1440; an equal aspect keeps it
                        // at 1080.
                        int width = getResources().getDisplayMetrics().widthPixels;
                        int height = width;
                        if (cropAspectX != cropAspectY) {
                            height = (int) (1.0f * width * cropAspectY / cropAspectX);
                        }
                        cropPoster(tempUri, width, height, REQUEST_CROP_IMAGE);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadingProgress();
                        ToastUtils2.show(mContext, throwable.getMessage());
                    }
                });
    }

    /**
     * Converts the file URI to a path (null when the URI is null), hides the progress, and starts
     * the crop; the returned output URI is kept in picUri for the result.
     */
    public final void cropPoster(Uri sourceUri, int outWidth, int outHeight, int requestCode) {
        String path = null;
        if (sourceUri != null) {
            path = sourceUri.getPath();
        }
        hideLoadingProgress();
        picUri = AlbumSaver.startCrop(this, path, cropAspectX, cropAspectY, outWidth, outHeight, requestCode);
    }

    // 创建默认组件
    public final BasePosterView createDefaultView() {
        // The background takes id -1, layer 0 and type -1, and covers the full poster from 0,0
        // with the current default image URL. It relies on posterWidth and posterHeight already
        // being set by getBackgroundSuccess, and each call replaces backgroundView.
        ParamsInfo info = new ParamsInfo();
        info.setId(-1);
        info.setLayer("0");
        info.setType("-1");
        ParamsInfo.Size size = new ParamsInfo.Size();
        size.setWidth(posterWidth + "");
        size.setHeight(posterHeight + "");
        size.setLeft("0");
        size.setTop("0");
        info.setSize(size);
        ParamsInfo.Attr attr = new ParamsInfo.Attr();
        attr.setUrl(defaultImageUrl);
        info.setAttr(attr);
        backgroundView = PosterViewFactory.create(mContext, info.getType());
        backgroundView.setParams(mContext, info, posterWidth, posterHeight);
        return backgroundView;
    }

    private Observable<byte[]> createPosterBytesOrSkip() {
        // Errors hide the progress and show a toast on the main thread, then are swallowed as an
        // empty stream so nothing reaches the save subscriber.
        return createPosterBytes().observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> { hideLoadingProgress(); ToastUtils2.show(mContext, throwable.getMessage()); })
                .onErrorResumeNext(Observable.<byte[]>empty());
    }

    public final Observable<byte[]> createPosterBytes() {
        return captureScrollView().
                map(new Function<byte[], byte[]>() {
                    @Override
                    public byte[] apply(byte[] bytes) throws Exception {
                        // The bytes pass through unchanged.
                        return bytes;
                    }
                });
    }

    public final Observable<byte[]> captureScrollView() {
        // Emits a single trigger value that drives the sizing, drawing and compression steps.
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                emitter.onNext(1);
            }
        }).observeOn(Schedulers.io()).
                map(new Function<Integer, Bitmap>() {
                    @Override
                    public Bitmap apply(Integer num) throws Exception {
                        int height = 0;
                        // Child heights are summed so the bitmap covers the full scrolled content,
                        // not just the visible part; e.g. a single 1800 px child gives an 1800 px
                        // tall bitmap.
                        for (int i = 0; i < scrollView.getChildCount(); i++) {
                            View childView = scrollView.getChildAt(i);
                            height += childView.getHeight();
                        }
                        // These are stored for the preview screen's size extras.
                        contentWidth = scrollView.getWidth();
                        contentHeight = height;
                        // Android rejects a zero width or height here, and the exception reaches
                        // the error toast in createPosterBytesOrSkip.
                        Bitmap mBitmap = Bitmap.createBitmap(scrollView.getWidth(), height, Bitmap.Config.ARGB_8888);
                        return mBitmap;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).
                map(new Function<Bitmap, Bitmap>() {
                    @Override
                    public Bitmap apply(Bitmap mBitmap) throws Exception {
                        // Drawing happens on the main thread, and the white fill keeps transparent
                        // areas white in the JPEG.
                        Canvas canvas = new Canvas(mBitmap);
                        canvas.drawColor(Color.WHITE);
                        scrollView.draw(canvas);
                        return mBitmap;
                    }
                }).observeOn(Schedulers.io()).
                map(new Function<Bitmap, byte[]>() {
                    @Override
                    public byte[] apply(Bitmap mBitmap) throws Exception {
                        // Compression runs on an io thread, and the bytes are delivered back on
                        // the main thread.
                        return MediaUtils.bitmapToJpegBytes(mBitmap, true);
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }

    public void reportClick(String json) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate.
        EventBusHelper.unregister(mContext);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AspectRatio ratio) {
        // The aspect from the event is stored for later crops; null events are ignored.
        if (ratio != null) {
            cropAspectX = ratio.getAspectX();
            cropAspectY = ratio.getAspectY();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LSH5PostQcodeEvent event) {
        if (event == null) {
            return;
        }
        // The H5 event's URL is passed to every QR code view.
        for (BasePosterView posterView : posterViews) {
            if (posterView instanceof PosterQCodeView) {
                ((PosterQCodeView) posterView).getPicUrl(event.getUrl());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returns the views to edit mode after the preview screen set them to preview.
        for (BasePosterView posterView : posterViews) {
            posterView.setEditView();
        }
    }

    @Override
    public void onPicReady(BBSSharePicEntry entry) {
        // Empty upload URLs are ignored.
        if (TextUtils.isEmpty(entry.picWebUrl)) {
            return;
        }

        // The uploaded picture goes to the component named by pendingViewId; the pending id is not
        // reset here.
        for (BasePosterView posterView : posterViews) {
            if (posterView.getParamsInfo() == null) continue;
            if (posterView.getParamsInfo().getId() == pendingViewId && posterView instanceof LogoDecorationView) {
                ((LogoDecorationView) posterView).getPicUrl(entry.picWebUrl);
            }
        }
    }

}
