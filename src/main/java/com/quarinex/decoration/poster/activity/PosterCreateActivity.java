/*
 * Builds an editable promotional poster from a server-side template, lets the user swap its
 * background and images, and renders it into JPEG bytes for a preview screen. onCreate validates
 * the "info" extra, then the presenter either loads the short name first (getShortNameSuccess) or
 * goes straight to loadNewParams, whose result reaches getNewParamsListSuccess. That method builds
 * one PosterComponent per module through PosterDecorationFactory and stacks them in contentLayout.
 * Image picks and crop results come back through onActivityResult, using the request code as the
 * target component id, with pendingViewId, croppedUri and aspectX/aspectY shared across the
 * callbacks. QR images arrive from the presenter or from EventBus events.
 */
package com.quarinex.decoration.poster.activity;

import android.annotation.SuppressLint;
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
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.event.EventBusHelper;

import statusbar.StatusBarUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.PermissionUtils;
import com.bumptech.glide.Glide;
import com.quarinex.album.model.Photo;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.function.event.LSH5PostQcodeEvent;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.model.BBSSharePicEntry;
import com.quarinex.decoration.poster.presenter.PosterCreatContract;
import com.quarinex.decoration.poster.presenter.PosterCreatPresenter;
import com.quarinex.decoration.theme.model.PosterMaterialInfo;
import com.quarinex.material.api.MaterialApi;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.MaterialPicContent;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;
import com.quarinex.template.model.CmsModel;
import com.daldenia.app.poster.ui.model.Cms4Model31220;
import com.daldenia.app.poster.ui.model.ParamsInfo;
import com.daldenia.app.poster.ui.model.ReportModel;
import com.theartofdev.edmodo.cropper.CropImage;

import ui.ToastUtils2;

import app.media3.AlbumSaver;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import router.Route;

import app.decor.RichEditorImageUploader;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import com.bumptech.glide.request.target.CustomTarget;

import app.common.TitleBarHelper;

import com.bumptech.glide.request.transition.Transition;

import app.common2.MediaUtils;

import com.trello.rxlifecycle3.android.ActivityEvent;

import com.jakewharton.rxbinding2.view.RxView;

import app.crop2.AspectRatio;

import decoration.LogoDecorationView;

import app.login.UserSession;

import permission.PermissionRequester;

import app.poster.PosterBackgroundComponent;
import app.poster.PosterComponent;
import app.poster.PosterDecorationFactory;
import app.poster.PosterQCodeDecoration;

/**
 * Presenter-backed screen reachable through the "newposteredit" route; it also acts as the image
 * upload host so onPicReady and handleActivityBuilder are called back from the rich editor
 * uploader.
 */
@Route(path = "newposteredit")
public class PosterCreateActivity extends BSBaseActivity<PosterCreatContract.View, PosterCreatPresenter> implements PosterCreatContract.View, RichEditorImageUploader.ImageUploadHost {
    /**
     * onActivityResult treats this request code as a crop result; every other request code is read
     * as the id of the component that asked for an image.
     */
    public static final int REQUEST_CODE_CROP = 0x999;
    /**
     * Read from the "info" extra; the activity finishes at once when it is missing or has an empty
     * output path, so later code dereferences it without checks.
     */
    public PosterMaterialInfo posterInfo;

    public TitleBarLayout titleBar;
    public ScrollView scrollView;
    public FrameLayout contentLayout;
    public TextView changeBgView;
    public TextView saveView;
    /**
     * Starts as the "minicodeurl" extra and is replaced by the image of a 31220 module when
     * present; if still empty after the views are built, the presenter fetches a QR code instead.
     */
    public String minicodeUrl;
    public String storeName;
    public String tagName;


    /**
     * Filled in while the poster is rendered and sent to the preview screen together with the
     * bytes.
     */
    public int picWidth;
    public int picHeight;

    /**
     * Index 0 is always the base background component after a successful build; the order here is
     * the order the views are added to contentLayout.
     */
    public ArrayList<PosterComponent> views = new ArrayList<>();
    /**
     * Set by startCrop and consumed by the REQUEST_CODE_CROP branch of onActivityResult, which
     * clears it after applying it.
     */
    public Uri croppedUri = null;
    public Uri imageUri = null;
    /**
     * Id of the component waiting for a downloaded or cropped image; -1 means none is pending.
     */
    public int pendingViewId = -1;
    /**
     * Crop ratio delivered by the AspectRatio event and used by savePosterBytes to size the crop;
     * both are reset to 0 after a crop result is applied.
     */
    public int aspectX;
    public int aspectY;


    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_poster;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before anything else so the AspectRatio and QR events are received; onDestroy
        // unregisters it.
        EventBusHelper.registerSafely(mContext);

        posterInfo = (PosterMaterialInfo) getIntent().getSerializableExtra("info");
        // Without an output path there is nothing to load, so the screen closes and the return
        // skips the view lookups below.
        if (posterInfo == null || TextUtils.isEmpty(posterInfo.getOutputPath())) {
            showToast("未配置海报模板");
            finishActivity();
            return;

        }
        titleBar = findViewById(R.id.title_bar);
        scrollView = findViewById(R.id.scroll_view);
        contentLayout = findViewById(R.id.frame_layout);
        changeBgView = findViewById(R.id.changebg);
        saveView = findViewById(R.id.save);
        minicodeUrl = getIntent().getStringExtra("minicodeurl");
        storeName = getIntent().getStringExtra("storename");
        tagName = getIntent().getStringExtra("tagname");

        StatusBarUtils.setStatusBarBackground(this, titleBar, R.drawable.titlebar_gradient_bg, 255, true);
        TitleBarHelper.setupTitleBarDefault(titleBar, this, posterInfo.getName(), null, true);
        // With no store name from the intent the short name is fetched first and
        // getShortNameSuccess then loads the template; otherwise the given name is stored in the
        // session and the template loads right away.
        if (TextUtils.isEmpty(storeName)) {
            mPresenter.loadShortName(mContext);
        } else {
            UserSession.getInstance().getLsLoginInfoModel().setShortName(storeName);
            mPresenter.loadNewParams(posterInfo.getOutputPath());
        }

        initListener();
    }

    public void initListener() {
        // throttleFirst drops taps arriving within 500 ms of the first one; the material picker
        // only opens when the template has a product id.
        RxView.clicks(changeBgView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (posterInfo != null && !TextUtils.isEmpty(posterInfo.getProduct_id())) {
                            MaterialApi.openMaterialCategory(mContext, posterInfo.getProduct_id(), new MaterialApi.MaterialResultCallback() {
                                @Override
                                public void onReceiveResult(Material mr) {
                                    MaterialPicContent bg = null;
                                    // The instanceof test also rejects null, so only picture
                                    // materials are accepted.
                                    if (mr.getMaterialContent() != null && mr.getMaterialContent() instanceof MaterialPicContent) {
                                        bg = (MaterialPicContent) mr.getMaterialContent();
                                    }

                                    if (bg != null && bg.image != null && views != null) {
                                        // The chosen image is applied to every background
                                        // component, not only the base at index 0.
                                        for (PosterComponent component : views) {
                                            if (component instanceof PosterBackgroundComponent) {
                                                ((PosterBackgroundComponent) component).setBg(bg.image);
                                            }
                                        }
                                    }


                                }
                            });
                        }

                    }
                });

        // Save pipeline: hide editing controls, render the scroll view, then open the preview;
        // bindUntilEvent disposes the click stream on DESTROY.
        RxView.clicks(saveView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnNext(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Editing handles must be hidden before drawing, otherwise they would
                        // appear in the rendered poster.
                        for (PosterComponent view : views) {
                            view.hideEdit();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<Object, ObservableSource<byte[]>>() {
                    @Override
                    public ObservableSource<byte[]> apply(Object o) throws Exception {
                        // Render failures are turned into an empty stream here, so one failed save
                        // does not terminate the click subscription and later taps still work.
                        return getPosterBytesOrSkip();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<byte[]>() {
                    @Override
                    public void accept(byte[] bytes) throws Exception {
                        hideLoadingProgress();
                        // The preview route receives the JPEG bytes plus the measured size and the
                        // template name as its title.
                        Bundle bundle = new Bundle();
                        bundle.putByteArray("bitmap", bytes);
                        bundle.putInt("picWidth", picWidth);
                        bundle.putInt("picHeight", picHeight);
                        bundle.putString("title", posterInfo.getName());
                        Router.getInstance().build("posterpreview")
                                .with(bundle)
                                .navigation(mContext);
                        // After navigating, the template category and tag name are serialised to
                        // JSON and sent through reportClick.
                        ReportModel model= new ReportModel();
                        model.setName(posterInfo.getCategory_name());
                        model.setLabel_name(tagName);
                        reportClick(JSON.toJSONString(model));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Reached only for errors outside the render step, since those inside are
                        // swallowed by getPosterBytesOrSkip.
                        hideLoadingProgress();
                        ToastUtils2.showToast(mContext, throwable.getMessage());
                    }
                });

    }


    @Override
    public PosterCreatPresenter createPresenter() {
        return new PosterCreatPresenter();
    }

    /**
     * Scans the whole list for the 31221 module; if several are present the last one wins, since
     * each match replaces base.
     */
    public final PosterComponent createBaseModule(ArrayList<CmsModel> list) {
        PosterComponent base = null;
        for (CmsModel cmsModel : list) {
            if (TextUtils.equals(cmsModel.getModuleId(), "31221")) { // 基础模块
                base = PosterDecorationFactory.create(mContext, Integer.parseInt(cmsModel.getModuleId()));
                // The cast to PosterBackgroundComponent further down relies on the factory
                // returning that type for this module id.
                base.init(mContext, cmsModel);
            }
        }
        // Returning null tells getNewParamsListSuccess to stop building; the activity is already
        // finishing.
        if (base == null) {
            showToast("海报画布信息未配置");
            finishActivity();
            return null;
        }
        // Content components get ids of 100 or more, so -1 keeps the base apart from any request
        // code used as a component id.
        base.setId(-1);
        // The existing LayoutParams object is changed in place so the frame takes the canvas size
        // of the background, for example 750 by 1334 if the background reports those.
        ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
        PosterBackgroundComponent backgroundComponent = (PosterBackgroundComponent) base;
        layoutParams.width = backgroundComponent.getWidth();
        layoutParams.height = backgroundComponent.getHeight();

        return base;
    }


    @Override
    public void getParamsListSuccess(ArrayList<ParamsInfo> list) {
    }

    @Override
    public void getParamsListFailed(String msg) {
    }

    /**
     * Rebuilds the poster from scratch, so a repeated result never stacks duplicate views.
     */
    @Override
    public void getNewParamsListSuccess(ArrayList<CmsModel> list) {
        views.clear();
        contentLayout.removeAllViews();
        PosterComponent base = createBaseModule(list);
        if (base == null) {
            return;
        }
        views.add(base);
        // Ids are 100 plus the list index, so they stay unique: for [31221, 31220, X] the base is
        // skipped at index 0, the 31220 module gets 101 and X gets 102.
        for (int i = 0; i < list.size(); i++) {
            CmsModel model = list.get(i);
            if (model == null
                    || TextUtils.equals(model.getModuleId(), "31221")) {
                continue;
            }
            if (TextUtils.equals(model.getModuleId(), "31220")) {
                // The cast assumes the presenter hands 31220 modules over as Cms4Model31220; that
                // module still gets a component of its own below.
                Cms4Model31220 cms31220 = (Cms4Model31220) model;
                if (cms31220.getData() != null) {
                    minicodeUrl = cms31220.getData().getImage();
                }

            }
            // Module ids the factory does not map return null and are left out of the poster.
            PosterComponent posterView = PosterDecorationFactory.create(mContext, Integer.parseInt(model.getModuleId()));
            if (posterView != null) {
                posterView.setId(100 + i);
                posterView.init(mContext, model);
                views.add(posterView);
            }

        }
        // FrameLayout draws children in insertion order, so the background goes in first and later
        // modules sit on top of it.
        for (PosterComponent component : views) {
            contentLayout.addView(component.getView());
        }
        // Runs only after the loop, so a QR image from a 31220 module takes priority over fetching
        // one.
        if (TextUtils.isEmpty(minicodeUrl)) {
            mPresenter.getQcode();

        }
    }

    @Override
    public void getNewParamsListFailed(String msg) {
        // Clears any earlier poster so a failed reload does not leave stale components on screen.
        views.clear();
        contentLayout.removeAllViews();

        showToast("未配置海报模板信息");
    }


    @Override
    public void getBackgroundSuccess(BBSSharePicEntry entry) {

    }


    @Override
    public void onResume() {
        super.onResume();
        // Asks every component for its view again each time the screen resumes.
        if (views != null && !views.isEmpty()) {
            for (PosterComponent component : views) {
                component.getView();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(mContext);

    }

    /**
     * Any error while rendering shows its message, hides the loading indicator, and resumes with
     * an empty stream so the subscriber receives nothing.
     */
    private Observable<byte[]> getPosterBytesOrSkip() {
        return getPosterBytes().observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> { hideLoadingProgress(); ToastUtils2.showToast(mContext, throwable.getMessage()); })
                .onErrorResumeNext(Observable.<byte[]>empty());
    }

    public final Observable<byte[]> getPosterBytes() {
        // Passes the rendered bytes through unchanged.
        return createPosterObservable()
                .map(new Function<byte[], byte[]>() {
                    @Override
                    public byte[] apply(byte[] bytes) throws Exception {
                        return bytes;
                    }
                });
    }

    /**
     * Emits a single trigger and hops threads: size on io, draw on the main thread (view drawing
     * needs it), and JPEG encoding on io.
     */
    public final Observable<byte[]> createPosterObservable() {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                e.onNext(1);
            }
        }).observeOn(Schedulers.io())
                .map(new Function<Integer, Bitmap>() {
                    @Override
                    public Bitmap apply(Integer o) throws Exception {
                        // The height is the sum of the scroll view's children, so the whole poster
                        // is captured rather than only the visible part; a width of 1080 and a
                        // child of 2400 gives an ARGB_8888 bitmap of 1080*2400*4 = 10,368,000
                        // bytes.
                        int height = 0;
                        for (int i = 0; i < scrollView.getChildCount(); i++) {
                            height += scrollView.getChildAt(i).getHeight();
                        }
                        picWidth = scrollView.getWidth();
                        picHeight = height;
                        // Bitmap.createBitmap throws IllegalArgumentException when either size is
                        // zero, and that error takes the doOnError path.
                        return Bitmap.createBitmap(scrollView.getWidth(), height, Bitmap.Config.ARGB_8888);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Bitmap, Bitmap>() {
                    @Override
                    public Bitmap apply(Bitmap bitmap) throws Exception {
                        Canvas canvas = new Canvas(bitmap);
                        // White fill first, because JPEG has no alpha and transparent areas would
                        // otherwise encode as black.
                        canvas.drawColor(Color.WHITE);
                        scrollView.draw(canvas);
                        return bitmap;
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Function<Bitmap, byte[]>() {
                    @Override
                    public byte[] apply(Bitmap bitmap) throws Exception {
                        return MediaUtils.bitmapToJpegBytes(bitmap, true);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Handles bytes of a downloaded cover image, not the poster: decodes them, saves them to the
     * album, then starts a crop sized to the screen width and the pending aspect ratio.
     */
    @SuppressLint("AutoDispose")
    public final void savePosterBytes(byte[] data) {
        Observable.just(data)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<byte[]>() {
                    @Override
                    public void accept(byte[] bytes) throws Exception {
                        Bitmap mBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        String filepath = AlbumSaver.saveBitmap(mContext, mBitmap);
                        // If saving returns no path, no crop is started.
                        if (!TextUtils.isEmpty(filepath)) {
                            // The crop step works on a filesystem path, so the saved file is
                            // wrapped as a file URI that startCrop converts back with getPath.
                            imageUri = Uri.parse("file://" + filepath);
                        } else {
                            hideLoadingProgress();
                            return;
                        }

                        DisplayMetrics metrics = getResources().getDisplayMetrics();
                        int width = metrics.widthPixels;
                        int height = width;
                        // Equal ratios, including the reset state 0:0, give a square; for a
                        // 1080-pixel-wide screen and 16:9 the height is (int)(1080*9/16.0) = 607.
                        if (aspectX != aspectY) {
                            height = (int) (1.0f * width * aspectY / aspectX);
                        }

                        // 裁剪
                        startCrop(imageUri, width, height, REQUEST_CODE_CROP);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadingProgress();
                        ToastUtils2.showToast(mContext, throwable.getMessage());
                    }
                });
    }


    /**
     * Hides the loading indicator before launching the crop screen and keeps the returned URI so
     * the crop result can be matched to it.
     */
    public final void startCrop(Uri uri, int width, int height, int reqCode) {
        String path = null;
        if (uri != null) {
            path = uri.getPath();
        }
        hideLoadingProgress();
        croppedUri = AlbumSaver.cropImage(this, path, aspectX, aspectY, width, height, reqCode);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without an Intent are ignored entirely, so any pending
        // state stays as it was.
        if (data != null && resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CROP) { // 裁剪结果
                // The cropped image goes only to the logo component whose id was recorded when the
                // cover download started; clearing the state afterwards stops a later result from
                // reusing it.
                if (croppedUri != null && pendingViewId != -1) {
                    for (PosterComponent view : views) {
                        if (view.getId() == pendingViewId && view instanceof LogoDecorationView) {
                            ((LogoDecorationView) view).getPicUrl(croppedUri.toString());
                            croppedUri = null;
                            pendingViewId = -1;
                            aspectX = 0;
                            aspectY = 0;
                        }
                    }
                }
            } else {
                // Any request code other than the crop code is the id of the logo component that
                // opened the picker.
                String picUrl = "";
                String cover = data.getStringExtra("cover");
                if (TextUtils.isEmpty(cover)) {  // 封面为空，改为相册选取的逻辑
                    ArrayList<Photo> selectedPhotos = data.getParcelableArrayListExtra("data_album_media");
                    if (selectedPhotos != null && !selectedPhotos.isEmpty()) {
                        // The first selected photo's media URI is preferred and its title is the
                        // fallback; with nothing selected an empty URL is still passed on.
                        picUrl = selectedPhotos.get(0).getMediaUri() != null ? selectedPhotos.get(0).getMediaUri().toString() : selectedPhotos.get(0).title;
                    }
                    for (PosterComponent view : views) {
                        if (view.getId() == requestCode && view instanceof LogoDecorationView) {
                            ((LogoDecorationView) view).getPicUrl(picUrl);
                        }
                    }
                } else {
                    // 根据URL获取字节数组
                    String url = cover;
                    // Remembers the requesting component, because the crop result and the download
                    // failure callback arrive with no request code of their own.
                    pendingViewId = requestCode;
                    showLoadingProgress();
                    // Glide fetches the cover as raw bytes; on success storage permission is
                    // requested before saving, and on denial only the loading indicator is
                    // removed.
                    Glide.with(mContext).as(byte[].class).load(url).into(new CustomTarget<byte[]>() {
                        @Override
                        public void onResourceReady(@NonNull final byte[] bytes, @Nullable Transition<? super byte[]> transition) {
                            PermissionUtils.SimpleCallback callback = new PermissionUtils.SimpleCallback() {
                                @Override
                                public void onGranted() {
                                    savePosterBytes(bytes);
                                }

                                @Override
                                public void onDenied() {
                                    hideLoadingProgress();
                                }
                            };
                            PermissionRequester.requestStoragePermission(mContext, callback);

                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // If the download fails, the component receives the original cover URL
                            // and no crop takes place.
                            super.onLoadFailed(errorDrawable);
                            hideLoadingProgress();

                            for (PosterComponent component : views) {
                                if (component.getId() == pendingViewId && component instanceof LogoDecorationView) {
                                    ((LogoDecorationView) component).getPicUrl(url);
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
    }


    /**
     * Stores the ratio the next crop will use; a null event leaves the previous values in place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AspectRatio aspectRatio) {
        if (aspectRatio != null) {
            aspectX = aspectRatio.getAspectX();
            aspectY = aspectRatio.getAspectY();
        }
    }

    @Override
    public CropImage.ActivityBuilder handleActivityBuilder(CropImage.ActivityBuilder activityBuilder) {
        // These locals shadow the fields: 1 by 1 is passed in general and a different pair when
        // brand, model or manufacturer contains the given token.
        int aspectX = 1;
        int aspectY = 1;
        // 华为手机上裁剪特殊处理
        if (Build.BRAND.contains("HUAWEI") || Build.MODEL.contains("HUAWEI") || Build.MANUFACTURER.contains("HUAWEI")) {
            aspectX = 9998;
            aspectY = 9999;
        }
        activityBuilder.h(aspectX, aspectY);
        return activityBuilder;
    }

    /**
     * Uploads with no web URL are ignored; otherwise the URL goes to the logo component matching
     * pendingViewId.
     */
    @Override
    public void onPicReady(BBSSharePicEntry entry) {
        if (TextUtils.isEmpty(entry.picWebUrl)) {
            return;
        }
        for (PosterComponent view : views) {
            if (view.getId() == pendingViewId && view instanceof LogoDecorationView) {
                ((LogoDecorationView) view).getPicUrl(entry.picWebUrl);
            }
        }


    }

    /**
     * Second step of the load sequence started in onCreate when no store name was passed in.
     */
    @Override
    public void getShortNameSuccess() {
        mPresenter.loadNewParams(posterInfo.getOutputPath());
    }

    /**
     * A QR URL posted by an H5 page updates every QR component; null events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LSH5PostQcodeEvent event) {
        if (event == null) {
            return;
        }
        if (views != null) {
            for (PosterComponent component : views) {
                if (component instanceof PosterQCodeDecoration) {
                    ((PosterQCodeDecoration) component).getPicUrl(event.getUrl());
                }
            }
        }
    }

    @Override
    public void getQcodeSuccess(Bitmap bitmap) {
        for (PosterComponent component : views) {
            if (component instanceof PosterQCodeDecoration) {
                ((PosterQCodeDecoration) component).setBitmap(bitmap);
            }
        }

    }


    @Override
    public void getQcodeFromH5Success(Bitmap bitmap) {
        for (PosterComponent component : views) {
            if (component instanceof PosterQCodeDecoration) {
                ((PosterQCodeDecoration) component).setBitmap(bitmap);
                ((PosterQCodeDecoration) component).setControlsHidden(true);
            }
        }
    }

    /**
     * Wraps the JSON parameter into the value arrays and forwards it to Monitor.onMonitorMethod
     * together with fixed class, method and page identifiers.
     */
    public void reportClick(String param) {
        String[] paramValues = {String.valueOf(param)};
        Monitor.onMonitorMethod(this, "com.quarinex.decoration.poster.activity.PosterCreateActivity",
                "com.quarinex.decoration.poster.activity.PosterCreateActivity", "reportClick", false, new Object[]{param},
                new Class[]{String.class}, void.class, 0, "宣传海报展示页", "142031",
                "300192", "0", new String[]{"param"}, paramValues, new String[]{"$1"});
    }

}
