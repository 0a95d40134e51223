/*
 * Builds a shareable poster screen from a JSON payload passed in the intent extras. It asks the
 * presenter for the poster's CMS modules and stacks one component view per module in a container
 * sized to the background module. The share and save buttons hide each component's edit controls,
 * render the whole scroll view to JPEG bytes and pass them to the share builder or the photo
 * album. Picture results arriving in onActivityResult go back to the logo component whose id
 * equals the request code, optionally through a crop step that uses aspectX/aspectY from the event
 * bus. setShareKey adds a bsharekey parameter to the links that the share actions read later.
 */
package com.daldenia.app.poster.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.PermissionUtils;
import com.bumptech.glide.Glide;
import com.example.linkkids_poster.R;
import com.quarinex.album.AlbumManager;
import com.quarinex.album.model.Photo;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.function.kibana.KWKibanaException;
import com.quarinex.component.h5.event.Native2H5Event;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.template.model.CmsBaseModel;
import com.quarinex.template.model.CmsModel;
import com.daldenia.app.poster.ui.model.Cms4Model31221;
import com.daldenia.app.poster.ui.model.Cms4Model31224;
import com.daldenia.app.poster.ui.model.CmsPoster;
import com.daldenia.app.poster.ui.model.TemplateInfo;
import com.daldenia.app.poster.ui.mvp.PosterCreatContract2;
import com.daldenia.app.poster.ui.mvp.PosterCreatPresenter2;
import com.daldenia.app.poster.ui.view.OnePicView;

import app.common2.MediaUtils;
import app.common2.UrlUtils;
import app.crop.AspectRatio;
import app.poster.PosterBackgroundComponent;
import app.poster.PosterComponent;
import app.poster.PosterDecorationFactory;
import app.poster.PosterLogoDecoration;
import app.poster.PosterQCodeDecoration;
import decoration.LogoDecorationView;
import app.event.EventBusHelper;
import org.greenrobot.eventbus.Subscribe;
import com.trello.rxlifecycle3.android.ActivityEvent;
import app.login.UserSession;
import app.media3.AlbumSaver;
import app.media3.ImagePathUtils;
import permission.PermissionRequester;
import app.poster.util.PosterUtils;
import app.poster.util.QrCodeBitmapUtils;
import posterutil.StoragePermissionHelper;
import router.Route;
import com.jakewharton.rxbinding2.view.RxView;
import app.net.KidInternal;
import statusbar.StatusBarUtils;
import com.bumptech.glide.request.target.CustomTarget;
import app.common.TitleBarHelper;
import com.bumptech.glide.request.transition.Transition;
import ui.ToastUtils2;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "posteredith52")
public class H5PosterActivity2 extends BSBaseActivity<PosterCreatContract2.View, PosterCreatPresenter2> implements PosterCreatContract2.View {
    private TitleBarLayout titleBar;
    private ScrollView scrollView;
    private FrameLayout posterContainer;
    private OnePicView onePicView;
    private TextView weixinButton;
    private TextView circleButton;
    private TextView saveButton;

    /**
     * Background module (31221). It stays null until getParamsListSuccess finds one; otherwise
     * getPosterTemplateView creates a default one.
     */
    private Cms4Model31221 posterModel;
    private Cms4Model31224 cms31224Model;

    private TemplateInfo templateInfo;
    private Map<String, Object> shareParams;
    /**
     * Component order is also the order of addView, so later entries draw above earlier ones.
     * Index 0 is the background, then the CMS modules in response order, then the extra component
     * with id 1000.
     */
    private ArrayList<PosterComponent> viewList = new ArrayList<>();
    private int posterWidth;
    private int posterHeight;
    private String cmsName;

    /**
     * "1" means the QR image is generated locally from shareCodeUrl. Any other value loads
     * shareCodeUrl as an image URL instead.
     */
    private String qrCodeFlag = "0";
    private String shareCodeUrl = "";
    private String shareThemeUrl = "";
    private String sharePath = "";
    private String userName = "";
    private String miniProgramImgUrl = "";
    private String miniType = "";
    /**
     * When true, updateMiniProgramUserName keeps the userName from the payload instead of
     * replacing it.
     */
    private boolean noCoverUserName;
    private String shareKey;

    /**
     * Crop ratio set by AspectRatio events. Both are reset to 0 after a crop result is applied,
     * and equal values give a square crop.
     */
    private int aspectX;
    private int aspectY;
    /**
     * Target returned by AlbumSaver.startCrop. It is read when the REQUEST_CROP result arrives and
     * then cleared.
     */
    private Uri cropResultUri = null;
    private Uri cropUri = null;
    /**
     * Id of the component waiting for a downloaded-and-cropped picture; -1 means none is waiting.
     */
    private int pendingViewId = -1;

    /**
     * Other request codes are treated as component ids in onActivityResult, so this value must not
     * equal any id given to a component.
     */
    public static final int REQUEST_CROP = 2457;

    @Override
    public PosterCreatPresenter2 createPresenter() {
        return new PosterCreatPresenter2();
    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_h5_poster;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the early returns below, so onDestroy's unregister always has a
        // matching registration.
        EventBusHelper.registerSafely(mContext);

        if (getIntent().getExtras() == null) {
            finishActivity();
            return;
        }

        titleBar = findViewById(R.id.title_bar);
        scrollView = findViewById(R.id.scroll_view);
        posterContainer = findViewById(R.id.frame_layout);
        weixinButton = findViewById(R.id.weixin);
        circleButton = findViewById(R.id.circle);
        saveButton = findViewById(R.id.save);


        String shareInfo = getIntent().getExtras().getString("shareInfo");

        // The raw payload is reported before parsing, so even a payload that fails the checks
        // below is logged.
        KWKibanaException kw = new KWKibanaException("share_poster_info", "event_share_page","INFO");
        kw.put("shareInfo",shareInfo);
        KidInternal.getInstance().getKibanaer().report(kw);


        Object parsed = JSON.parse(shareInfo);
        // A non-null parse result is treated as a JSON object. Null or an empty map closes the
        // screen after a toast.
        Map<String, Object> map = parsed != null ? (Map<String, Object>) parsed : null;

        if (map == null || map.isEmpty()) {
            showToast("未选择海报模板");
            finishActivity();
            return;
        }

        shareParams = map;

        templateInfo = new TemplateInfo();
        // 配置标题
        if (map.containsKey("title")) {
            templateInfo.setName(H5PosterActivity.parseValue(map, "title"));
        } else if (map.containsKey("mpTitle")) {
            templateInfo.setName(H5PosterActivity.parseValue(map, "mpTitle"));
        } else {
            templateInfo.setName("海报分享");
        }

        // 获取默认图片
        if (map.containsKey("shareThemeURL")) {
            shareThemeUrl = H5PosterActivity.parseValue(map, "shareThemeURL");
        }

        // Stays "" when the payload has no shareThemeURL. The background module then keeps its own
        // image.
        templateInfo.setDefaultImageUrl(shareThemeUrl);


        if (map.containsKey("cmsName")) {
            cmsName = H5PosterActivity.parseValue(map, "cmsName");
        }
        // 获取是否二维码
        if (map.containsKey("isQRCode")) {
            qrCodeFlag = H5PosterActivity.parseValue(map, "isQRCode");
        }

        // 获取二维码链接
        if (map.containsKey("shareCodeURL")) {
            shareCodeUrl = H5PosterActivity.parseValue(map, "shareCodeURL");
        }
        // 获取小程序路径
        if (map.containsKey("path")) {
            sharePath = H5PosterActivity.parseValue(map, "path");
        }

        if (map.containsKey("isNoCoverUserName")) {
            try {
                // Boolean.valueOf yields true only for "true" in any letter case. Any other text
                // leaves false.
                noCoverUserName = Boolean.valueOf(H5PosterActivity.parseValue(map, "isNoCoverUserName"));
            } catch (Exception ignored) {
            }
        }

        // 小程序username
        if (shareParams.containsKey("userName")) {
            userName = H5PosterActivity.parseValue(shareParams, "userName");
        }
        // 小程序shareImgUrl
        if (map.containsKey("mpThemeURL")) {
            miniProgramImgUrl = H5PosterActivity.parseValue(map, "mpThemeURL");
        }
        // 小程序类型
        if (map.containsKey("mpType"))
            miniType = H5PosterActivity.parseValue(map, "mpType");

        // 设置状态栏和标题栏
        StatusBarUtils.setStatusBar(this, titleBar, R.drawable.titlebar_gradient_bg, 255, true);
        TitleBarHelper.setupTitleBar(titleBar, this, templateInfo.getName(), null, true);

        // The result arrives asynchronously in getParamsListSuccess or getParamsListFailed.
        mPresenter.fetchPosterData(shareCodeUrl, cmsName);

        initListener();

        // Tracks the page opening with no share type and the flag set to true.
        reportOuterClickEvent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(mContext);
    }

    @Override
    public void getParamsListSuccess(CmsPoster poster) {
        // 更新小程序userName
        updateMiniProgramUserName();

        // Source precedence for the share image: payload mpThemeURL first, then the CMS shareInfo,
        // then the background module's image below.
        if (TextUtils.isEmpty(miniProgramImgUrl)) {
            // 来自CMS
            if (poster.shareInfo != null && !TextUtils.isEmpty(poster.shareInfo.miniProgramImgUrl)) {
                miniProgramImgUrl = poster.shareInfo.miniProgramImgUrl;
            }
        }

        // Both the list and the container are emptied so that a repeated result does not add the
        // views twice.
        viewList.clear();
        posterContainer.removeAllViews();
        for (int i = 0; i < poster.data.size(); i++) {
            CmsModel model = poster.data.get(i);
            if (model != null) {

                // Module 31221 becomes the background and 31224 is kept for addCmsModelView. Every
                // other id goes through the factory, and ids the factory returns null for are
                // skipped.
                if (TextUtils.equals(model.getModuleId(), Integer.toString(31221))) {
                    posterModel = (Cms4Model31221) model;

                    // share参数中的海报优先合并到模板中
                    if (!TextUtils.isEmpty(shareThemeUrl)) {
                        // A payload image overrides the template's own background image.
                        posterModel.setImage(shareThemeUrl);
                    }
                    // 模板海报图作为小程序分享图
                    if (TextUtils.isEmpty(miniProgramImgUrl)) {
                        miniProgramImgUrl = posterModel.getImage();
                    }

                } else if (TextUtils.equals(model.getModuleId(), Integer.toString(31224))) {
                    cms31224Model = (Cms4Model31224) model;
                } else {
                    PosterComponent component = PosterDecorationFactory.create(mContext, Integer.parseInt(model.getModuleId()));
                    if (component != null) {
                        // 用于区分模块
                        component.setId(i + 100);
                        // 初始化模块数据
                        component.init(mContext, model);
                        // 添加模块
                        viewList.add(component);
                    }
                }
            }
        }

        // 模板背景图解封装为视图
        addPosterBackground();

        // Appends the derived component with id 1000 after the CMS modules, so it draws above
        // them.
        addCmsModelView();

        // 加入容器中
        for (PosterComponent component : viewList) {
            posterContainer.addView(component.getView());
        }

        // 二维码特殊处理
        if (TextUtils.equals(this.qrCodeFlag, "1")) {
            // With the local QR option, every QR component receives the same 360×360 bitmap. The
            // loaded-image branch below fills only the first QR component, because of the break.
            Bitmap bitmap = QrCodeBitmapUtils.createQrCodeBitmap(this.shareCodeUrl, 360, 360);
            for (PosterComponent component : viewList) {
                if (component instanceof PosterQCodeDecoration) {
                    PosterQCodeDecoration code = (PosterQCodeDecoration) component;
                    code.setBitmap(bitmap);
                    code.setControlsHidden(true);
                }
            }
        } else {
            // 填充二维码
            Glide.with(this).asBitmap().load(shareCodeUrl).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    for (PosterComponent component : viewList) {
                        if (component instanceof PosterQCodeDecoration) {
                            PosterQCodeDecoration code = (PosterQCodeDecoration) component;
                            code.setBitmap(resource);
                            code.setControlsHidden(true);
                            break;
                        }
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
        }
    }

    /**
     * Applies only when both a mini-program path and a userName came in the payload. It then
     * replaces userName with one of two fixed values chosen by the mini app type of the logged-in
     * session (1 or any other value), unless noCoverUserName is set.
     */
    private void updateMiniProgramUserName() {
        if (!TextUtils.isEmpty(this.sharePath) && !TextUtils.isEmpty(this.userName)) {
            if (noCoverUserName) {
                // 不覆盖海报列表中设置的userName
                return;
            }
            if (UserSession.getInstance().getLsLoginInfoModel().getMiniAppType() == 1) {
                userName = "gh_85934ab08566";
            } else {
                userName = "gh_8374bfb2d7ef";
            }
        }
    }

    @Override
    public void getParamsListFailed(String msg) {
        // On failure only the background is shown, built by getPosterTemplateView from
        // shareThemeUrl with a default 750×1334 size.
        viewList.clear();
        // 模板背景图解封装为视图
        addPosterBackground();
        // 加入容器中
        for (PosterComponent component : viewList) {
            posterContainer.addView(component.getView());
        }
    }

    /**
     * The container takes the background component's width and height, so the rendered poster
     * matches the background size.
     */
    private void addPosterBackground() {
        PosterComponent component = getPosterTemplateView();
        if (component != null) {
            viewList.add(0, component);

            // 设置画布布局尺寸
            ViewGroup.LayoutParams lp = posterContainer.getLayoutParams();
            lp.width = ((PosterBackgroundComponent) component).getWidth();
            lp.height = ((PosterBackgroundComponent) component).getHeight();
            posterContainer.setLayoutParams(lp);
        }
    }

    private void addCmsModelView() {
        // Builds an extra module from the background and 31224 modules. A null result means no
        // extra component is added.
        CmsBaseModel healthModel = PosterLogoDecoration.buildFromHeight(posterModel, cms31224Model);
        if (healthModel == null) {
            return;
        }

        // 获取解析器
        PosterComponent component = PosterDecorationFactory.create(mContext, Integer.parseInt(healthModel.getModuleId()));
        if (component == null) {
            return;
        }
        component.init(mContext, healthModel);

        // Fixed id 1000 keeps this component apart from the module ids, which start at 100.
        component.setId(1000);
        viewList.add(component);
    }

    /**
     * 直接全文件海报解封装模块
     */
    private PosterComponent getPosterTemplateView() {
        // Used when the response had no 31221 module or the request failed. It creates a 750×1334
        // model from the payload image.
        if (posterModel == null) {
            posterModel = new Cms4Model31221(shareThemeUrl, 750, 1334, false);
            posterModel.setModuleId(31221);
        }
        PosterComponent component = PosterDecorationFactory.create(mContext, Integer.parseInt(posterModel.getModuleId()));
        component.init(mContext, posterModel);
        // Id -1 matches neither the module ids nor the extra component's id.
        component.setId(-1);
        return component;
    }

    @SuppressLint("AutoDispose")
    public void initListener() {
        // 分享到微信
        RxView.clicks(weixinButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnNext(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        for (PosterComponent component : viewList) {
                            // Edit controls are hidden before rendering so they do not appear in
                            // the shared image.
                            component.hideEdit();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<Object, ObservableSource<byte[]>>() {
                    @Override
                    public ObservableSource<byte[]> apply(Object o) throws Exception {
                        // createBitmapOrSkip turns a render error into a toast and an empty
                        // result. The click stream therefore survives a failed render instead of
                        // ending with the error.
                        return createBitmapOrSkip();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<byte[]>() {
                    @Override
                    public void accept(byte[] bytes) throws Exception {
                        // 有小程序路径和userName时走小程序分享
                        if (!TextUtils.isEmpty(sharePath) && !TextUtils.isEmpty(userName)) {

                            KWKibanaException kw = new KWKibanaException("share_poster_info", "event_share_miniproject","INFO");
                            kw.put("title",templateInfo.getName());
                            kw.put("themeUrl",miniProgramImgUrl);
                            kw.put("shareCodeUrl",shareCodeUrl);
                            kw.put("path",sharePath);
                            kw.put("userName",userName);
                            kw.put("miniType",miniType);
                            KidInternal.getInstance().getKibanaer().report(kw);



                            KidInternal.getInstance().getShare()
                                    .setTitle(templateInfo.getName())
                                    .setMiniProgramImageUrl(miniProgramImgUrl)
                                    .setLink(shareCodeUrl)
                                    .setNoCoverUserName(noCoverUserName)
                                    .setChannel("5")
                                    .setPath(sharePath)
                                    .setUserName(userName)
                                    .setMiniProgramType(TextUtils.isEmpty(miniType) ? 0 : Integer.parseInt(miniType))
                                    .share(getSupportFragmentManager());
                        } else {
                            KidInternal.getInstance().getShare()
                                    .setImageBytes(bytes)
                                    .setChannel("5")
                                    .share(getSupportFragmentManager());
                        }

                        H5PosterActivity2.this.reportWeixin(shareKey + "_" + cmsName);

                        //通知H5分享事件
                        JSONObject jo = new JSONObject();
                        try {
                            jo.put("clickType", 1);
                            EventBusHelper.post(new Native2H5Event("h5InvokeShareEvent", jo));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils2.show(mContext, throwable.getMessage());
                    }
                });
        // 分享到朋友圈
        RxView.clicks(circleButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnNext(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        for (PosterComponent component : viewList) {
                            component.hideEdit();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<Object, ObservableSource<byte[]>>() {
                    @Override
                    public ObservableSource<byte[]> apply(Object o) throws Exception {
                        return createBitmapOrSkip();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<byte[]>() {
                    @Override
                    public void accept(byte[] bytes) throws Exception {
                        // This button always shares the rendered image bytes, on channel "6".
                        KidInternal.getInstance().getShare().setImageBytes(bytes).setChannel("6").share(getSupportFragmentManager());
                        H5PosterActivity2.this.reportCircle(shareKey + "_" + cmsName);

                        //通知H5分享事件
                        JSONObject jo = new JSONObject();
                        try {
                            jo.put("clickType", 2);
                            EventBusHelper.post(new Native2H5Event("h5InvokeShareEvent", jo));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils2.show(mContext, throwable.getMessage());
                    }
                });
        // 保存到相册
        RxView.clicks(saveButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // saveToAlbum runs asynchronously after a permission request, so the
                        // report and the H5 event below are sent before the save finishes.
                        saveToAlbum();
                        H5PosterActivity2.this.reportSave(shareKey + "_" + cmsName);

                        //通知H5分享事件
                        JSONObject jo = new JSONObject();
                        try {
                            jo.put("clickType", 3);
                            EventBusHelper.post(new Native2H5Event("h5InvokeShareEvent", jo));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void onPrepareShare() {
    }

    /**
     * 保存到相册
     */
    private void saveToAlbum() {

        // Rendering starts only after storage permission is granted. A denial does nothing.
        PermissionRequester.requestStoragePermission(this, new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                // A single emission drives one render and save.
                Observable.just("")
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .doOnNext(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                for (PosterComponent component : viewList) {
                                    component.hideEdit();
                                }
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .flatMap(new Function<Object, ObservableSource<byte[]>>() {
                            @Override
                            public ObservableSource<byte[]> apply(Object o) throws Exception {
                                // createBitmapObservable is used directly, without the skip
                                // wrapper, so render errors reach the error consumer below, which
                                // hides the loading state and shows a toast.
                                return createBitmapObservable();
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<byte[]>() {
                            @Override
                            public void accept(byte[] bytes) throws Exception {
                                // The JPEG bytes are decoded back into a bitmap for AlbumSaver. An
                                // empty returned path means no success toast.
                                String url = AlbumSaver.saveBitmap(mContext, BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
                                hideLoadingProgress();
                                if (!TextUtils.isEmpty(url)) {
                                    ToastUtils2.show(mContext, "成功保存到相册");
                                }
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
            public void onDenied() {
            }
        });


    }

    /**
     * The error is shown once as a toast. The stream then completes without emitting, so flatMap
     * callers see no item and no error.
     */
    private Observable<byte[]> createBitmapOrSkip() {
        return createBitmapObservable().observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> ToastUtils2.show(mContext, throwable.getMessage()))
                .onErrorResumeNext(Observable.<byte[]>empty());
    }

    /**
     * 将海报视图绘制为图片字节
     */
    private Observable<byte[]> createBitmapObservable() {
        // Thread hops: measuring and allocating run on the io scheduler, drawing runs on the main
        // thread where views are drawn, JPEG encoding runs back on io, and the bytes are delivered
        // on the main thread.
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                emitter.onNext(1);
            }
        }).observeOn(Schedulers.io()).map(new Function<Integer, Bitmap>() {
            @Override
            public Bitmap apply(Integer integer) throws Exception {
                // The height is the sum of the scroll view's child heights, so the whole content
                // is captured, not just the visible part. For example, one 1334-pixel child in a
                // 900-pixel-tall scroll view gives a 1334-pixel-tall bitmap.
                int height = 0;
                for (int i = 0; i < scrollView.getChildCount(); i++) {
                    height += scrollView.getChildAt(i).getHeight();
                }
                posterWidth = scrollView.getWidth();
                posterHeight = height;
                // Bitmap.createBitmap throws on a zero width or height, as before layout, and the
                // error then flows to the subscriber's error path.
                return Bitmap.createBitmap(scrollView.getWidth(), height, Bitmap.Config.ARGB_8888);
            }
        }).observeOn(AndroidSchedulers.mainThread()).map(new Function<Bitmap, Bitmap>() {
            @Override
            public Bitmap apply(Bitmap bitmap) throws Exception {
                Canvas canvas = new Canvas(bitmap);
                // The white fill stands in for transparent areas, since the result is encoded as
                // JPEG, which has no alpha.
                canvas.drawColor(Color.WHITE);
                scrollView.draw(canvas);
                return bitmap;
            }

        }).observeOn(Schedulers.io()).map(new Function<Bitmap, byte[]>() {
            @Override
            public byte[] apply(Bitmap bitmap) throws Exception {
                return MediaUtils.bitmapToJpegBytes(bitmap, true);
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored.
        if (data == null || resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CROP) {
            // Applies the crop to the logo component that started it, then resets the ratio and
            // the pending state so the next pick starts clean.
            if (cropResultUri != null && pendingViewId != -1) {
                for (PosterComponent component : viewList) {
                    if (component.getId() == pendingViewId && component instanceof LogoDecorationView) {
                        ((LogoDecorationView) component).getPicUrl(cropResultUri.toString());
                        aspectX = 0;
                        aspectY = 0;
                        pendingViewId = -1;
                        cropResultUri = null;
                    }
                }
            }
        } else {
            // 解析图片链接并处理
            if (!TextUtils.isEmpty(data.getStringExtra("cover"))) {
                String coverUrl = data.getStringExtra("cover");
                pendingViewId = requestCode;
                showLoadingProgress();
                Glide.with(mContext).as(byte[].class).load(coverUrl)
                        .into(new CustomTarget<byte[]>() {
                            @Override
                            public void onResourceReady(@NonNull byte[] resource, @Nullable Transition<? super byte[]> transition) {
                                PermissionUtils.SimpleCallback mAuthListener = new PermissionUtils.SimpleCallback() {
                                    @Override
                                    public void onGranted() {
                                        saveAndCropBitmap(resource);
                                    }

                                    @Override
                                    public void onDenied() {
                                        hideLoadingProgress();
                                    }
                                };
                                // The loading indicator shown above is hidden on denial here, and
                                // on grant later by saveAndCropBitmap or cropImage.
                                StoragePermissionHelper.INSTANCE.request(mAuthListener, mPresenter.getView());
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                hideLoadingProgress();
                                // 链接地址，赋值model图片
                                for (PosterComponent component : viewList) {
                                    if (component.getId() == pendingViewId && component instanceof LogoDecorationView) {
                                        ((LogoDecorationView) component).getPicUrl(coverUrl);
                                    }
                                }
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }
                        });
            } else {
                // Album picks use the first photo's media URI, or its title when the URI is null.
                // An empty or missing list gives "".
                ArrayList<Photo> medias = data.getParcelableArrayListExtra("data_album_media");
                String picUrl = "";
                if (medias != null && !medias.isEmpty()) {
                    picUrl = (medias.get(0).getMediaUri() != null) ? medias.get(0).getMediaUri().toString() : medias.get(0).title;
                }
                for (PosterComponent component : viewList) {
                    if (component.getId() == requestCode && component instanceof LogoDecorationView) {
                        ((LogoDecorationView) component).getPicUrl(picUrl);
                    }
                }
            }
        }
    }

    @SuppressLint("AutoDispose")
    private void saveAndCropBitmap(byte[] bytes) {
        // Runs on the main thread. The bytes are saved to the album first so that the crop step
        // has a local file path to read.
        Observable.just(bytes).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<byte[]>() {
                    @Override
                    public void accept(byte[] bytes) throws Exception {
                        String croppedUrl = AlbumSaver.saveBitmap(mContext, BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
                        if (!TextUtils.isEmpty(croppedUrl)) {
                            // If saving returns an empty path, no crop is started.
                            cropUri = Uri.parse("file://" + croppedUrl);
                        } else {
                            hideLoadingProgress();
                            return;
                        }
                        // The crop output width is the screen width, and the height follows the
                        // ratio. For example, width 1080 with ratio 3:4 gives 1080 × 4 / 3 = 1440.
                        // Equal values, including both 0, give a square.
                        int width = getResources().getDisplayMetrics().widthPixels;
                        int height = width;
                        if (aspectX != aspectY) {
                            height = (int) (width * 1.0f * aspectY / aspectX);
                        }
                        cropImage(cropUri, width, height, REQUEST_CROP);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils2.show(mContext, throwable.getMessage());
                    }
                });
    }

    private void cropImage(Uri uri, int outputX, int outputY, int requestCode) {
        String path = null;
        if (uri != null) {
            path = uri.getPath();
        }
        // Loading is hidden before the crop screen opens, because the result returns later through
        // onActivityResult.
        hideLoadingProgress();

        // The returned URI is stored so the REQUEST_CROP branch can hand it to the pending
        // component.
        cropResultUri = AlbumSaver.startCrop(this, path, aspectX, aspectY, outputX, outputY, requestCode);
    }

    public String getCropOutputPath() {
        // The file name is generated with a "pic_crop" prefix and a .jpg extension. It is placed
        // in the album manager's icon directory.
        String name = ImagePathUtils.createFileName(".jpg", "pic_crop");
        return ImagePathUtils.getFilePath(mContext, AlbumManager.getInstance().getIconDir(), name);
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void reportOuterClickEvent() {
        this.mPresenter.trackEvent(shareParams, null, true);
    }

    @Override
    public void setShareKey(String key) {
        // An empty key leaves shareKey and both links unchanged.
        if (TextUtils.isEmpty(key)) {
            return;
        }

        shareKey = key;

        // A bsharekey already present in the link is kept. The key is added only when the
        // parameter is absent or empty.
        if (TextUtils.isEmpty(UrlUtils.getQueryParameter(shareCodeUrl, "bsharekey"))) {
            shareCodeUrl = UrlUtils.addQueryParameter(shareCodeUrl, "bsharekey", key);
        }

        // The mini-program path is tagged only when it exists, using PosterUtils for the path
        // form.
        if (TextUtils.isEmpty(sharePath)) {
            return;
        }

        if (TextUtils.isEmpty(UrlUtils.getQueryParameter(sharePath, "bsharekey"))) {
            sharePath = PosterUtils.appendQueryParam(sharePath, "bsharekey", key);
        }
    }

    public void reportWeixin(String label) {
        // Records the share event for the first share button as type "1", with the flag set to
        // false.
        this.mPresenter.trackEvent(shareParams, "1", false);
    }

    public void reportCircle(String label) {
        // Records the share event for the second share button as type "3".
        this.mPresenter.trackEvent(shareParams, "3", false);

    }

    /**
     * Records the save action as type "4".
     */
    public void reportSave(String label) {
        this.mPresenter.trackEvent(shareParams, "4", false);
    }

    /**
     * Delivered on the main thread by the event bus. A null event is ignored, and the values apply
     * to the next saveAndCropBitmap.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AspectRatio aspectRatio) {
        if (aspectRatio != null) {
            aspectX = aspectRatio.getAspectX();
            aspectY = aspectRatio.getAspectY();
        }
    }
}
