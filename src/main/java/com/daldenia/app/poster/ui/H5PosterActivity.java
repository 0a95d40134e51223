/*
 * Builds a shareable poster from a JSON map that a web page passes in, then shares it or saves it
 * to the album. onCreate parses the map into fields and a TemplateInfo, then asks the presenter to
 * load the poster. The presenter answers through getBackgroundSuccess, which sizes the poster,
 * then getParamsListSuccess or getParamsListFailed, which stack one BasePosterView per element in
 * frameLayout, and setShareKey. The share and save buttons switch every view to preview, draw the
 * scroll view into a bitmap and encode it as JPEG bytes for the share dialog or the album. A
 * picture chosen for a logo element returns through onActivityResult, may be cropped with an
 * aspect ratio received over EventBus, and goes to the view whose id matches the request code or
 * pendingViewId.
 */
package com.daldenia.app.poster.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jakewharton.rxbinding2.view.RxView;

import app.common.TitleBarHelper;
import app.common2.MediaUtils;
import app.common2.UrlUtils;
import app.crop.AspectRatio;
import app.event.EventBusHelper;
import app.login.UserSession;
import app.media3.AlbumSaver;
import app.media3.ImagePathUtils;
import app.net.KidInternal;
import app.poster.PosterViewFactory;
import app.poster.util.PosterUtils;
import app.poster.util.QrCodeBitmapUtils;
import permission.PermissionRequester;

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
import com.daldenia.app.poster.ui.model.BBSSharePicEntry;
import com.daldenia.app.poster.ui.model.ParamsInfo;
import com.daldenia.app.poster.ui.model.TemplateInfo;
import com.daldenia.app.poster.ui.mvp.PosterCreatContract;
import com.daldenia.app.poster.ui.mvp.PosterCreatPresenter;
import com.daldenia.app.poster.ui.view.BasePosterView;
import com.daldenia.app.poster.ui.view.OnePicView;
import com.daldenia.app.poster.ui.view.PosterQCodeView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import router.Route;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

import statusbar.StatusBarUtils;

import permission.PermissionHelper;

import ui.ToastUtils2;

import com.trello.rxlifecycle3.android.ActivityEvent;

import decoration.LogoDecorationView;

import app.poster.constants.PosterConstants;

/**
 * Poster page opened from H5, configured by the JSON passed in the "shareInfo" extra.
 */
@Route(path = "posteredith5")
public class H5PosterActivity extends BSBaseActivity<PosterCreatContract.View, PosterCreatPresenter> implements PosterCreatContract.View {

    /**
     * onActivityResult checks this code before it matches element ids, so an element whose id
     * equals it would be handled as a crop result.
     */
    public static final int REQUEST_CROP = 2457; // request code of the crop page

    /**
     * Stays null until setShareKey receives a non-empty key, and it is joined with posterId in the
     * report arguments.
     */
    public String shareKey;

    public TitleBarLayout titleBar;
    public ScrollView scrollView;
    public TextView weixinView;
    public TextView circleView;
    public TextView saveView;
    public OnePicView onePicView;
    public FrameLayout frameLayout;
    /**
     * Raw JSON text from the intent; it is reported as received, then parsed into shareParams.
     */
    public String shareInfo;
    /**
     * Built in onCreate: the name comes from title, else mpTitle, else empty; the default image is
     * themeUrl; the poster type is posterId.
     */
    public TemplateInfo templateInfo;
    /**
     * Holds the view most recently made by createDefaultPosterView.
     */
    public BasePosterView posterView;

    /**
     * Copied from the BBSSharePicEntry in getBackgroundSuccess and used there to scale
     * posterHeight.
     */
    public int sourceWidth; // width of the background template
    public int sourceHeight; // height of the background template

    /**
     * Both poster sizes are passed to every element's setParams, so they must be set before the
     * element list is built.
     */
    public int posterWidth; // poster width in px
    public int posterHeight; // poster height in px

    /**
     * Written during capture on an io thread, from the scroll view's width and the summed height
     * of its children.
     */
    public int posterBitmapWidth; // width of the captured poster bitmap
    public int posterBitmapHeight; // height of the captured poster bitmap

    /**
     * Background response, handed to every element view in setParams.
     */
    public BBSSharePicEntry sharePicEntry;

    /**
     * Parsed share map. Values are read through parseValue, used to fill element hints, and sent
     * with each tracking call.
     */
    public Map<String, Object> shareParams;

    /**
     * List order is the order in which views are added to frameLayout, and that order decides
     * which view draws over which.
     */
    public ArrayList<BasePosterView> posterViews = new ArrayList<>();

    /**
     * Set by cropImage; onActivityResult reads it when REQUEST_CROP returns, then clears it after
     * it has been applied.
     */
    public Uri cropUri = null;
    public Uri pictureUri = null;
    public int aspectX; // crop aspect ratio, horizontal part
    public int aspectY; // crop aspect ratio, vertical part
    public int pendingViewId = -1; // id of the view waiting for a cropped picture
    /**
     * Default "100" unless the map has posterId. It becomes the template's poster type and is
     * added to the report arguments.
     */
    public String posterId = "100";
    /**
     * "1" makes getParamsListSuccess build the code bitmap locally from shareCodeUrl; any other
     * value loads shareCodeUrl as an image with Glide.
     */
    public String qrMode = "0";
    /**
     * Gets a bsharekey query parameter in setShareKey when it has none.
     */
    public String shareCodeUrl = "";
    public String themeUrl = "";

    /**
     * When both path and userName are non-empty, the first share button uses these share fields
     * and does not send the poster bytes.
     */
    public String path="";
    public  String userName="";
    /**
     * Parsed with Boolean.valueOf, so only the text "true", in any case, gives true.
     */
    public boolean noCoverUserName;

    /**
     * From mpThemeURL; if that is empty, getParamsListSuccess fills it from the url of a type "-1"
     * element.
     */
    public String mpThemeUrl = "";
    /**
     * Turned into a number with Integer.valueOf when shared; empty means 0.
     */
    public String miniType = "";
    public String posterType = PosterConstants.DEFAULT_POSTER_TYPE;

    @Override
    public PosterCreatPresenter createPresenter() {
        return new PosterCreatPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_h5_poster;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers before the extras check so onEventMainThread can receive AspectRatio events;
        // onDestroy unregisters.
        EventBusHelper.registerSafely(mContext);
        // With no extras there is no share map to build from, so the page closes at once.
        if (getIntent().getExtras()==null){
            finishActivity();
            return;
        }
        titleBar = findViewById(R.id.title_bar);
        scrollView=findViewById(R.id.scroll_view);
        frameLayout = findViewById(R.id.frame_layout);
        weixinView =findViewById(R.id.weixin);
        circleView =findViewById(R.id.circle);
        saveView=findViewById(R.id.save);
        shareInfo = getIntent().getExtras().getString("shareInfo");
        // The raw shareInfo is reported before parsing, so it is logged even if it fails the
        // checks below.
        KWKibanaException exception = new KWKibanaException("share_poster_info", "event_share_page", "INFO");
        exception.put("shareInfo",shareInfo);
        KidInternal.getInstance().getKibanaer().report(exception);
        // fastjson turns the JSON into a Map whose values keep their JSON types, which is why
        // every read below goes through parseValue.
        shareParams= JSON.parseObject(shareInfo, Map.class);
        templateInfo = new TemplateInfo();
        // title wins over mpTitle; with neither, the template name is empty.
        if (shareParams.containsKey("title")){
            templateInfo.setName(parseValue(shareParams,"title"));
        }else if (shareParams.containsKey("mpTitle")){
            templateInfo.setName(parseValue(shareParams,"mpTitle"));
        }else {
            templateInfo.setName("");
        }

        if (shareParams.containsKey("shareThemeURL")){
            themeUrl = parseValue(shareParams,"shareThemeURL");
        }
        // Set even when shareThemeURL is missing, in which case the default image is the empty
        // string.
        templateInfo.setDefaultImageUrl(themeUrl);

        if (shareParams.containsKey("posterId")){
            posterId = parseValue(shareParams,"posterId");
        }

        // An unusable posterId ends the page below. For example, {"posterId": 12.5} parses to a
        // non-Integer number, parseValue returns "", and the poster type is empty.
        templateInfo.setPosterType(posterId);

        if (shareParams.containsKey("")){
            posterType = parseValue(shareParams,"");
        }

        if (shareParams.containsKey("")){
            qrMode = parseValue(shareParams,"");
        }

        if (shareParams.containsKey("shareCodeURL")){
            shareCodeUrl = parseValue(shareParams,"shareCodeURL");
        }

        if (shareParams.containsKey("path")){
            path = parseValue(shareParams,"path");
        }

        if (shareParams.containsKey("isNoCoverUserName")){
            try {
                // parseValue gives "" for a JSON boolean, so {"isNoCoverUserName": true} leaves
                // the flag false; the flag must arrive as the string "true".
                noCoverUserName=Boolean.valueOf(parseValue(shareParams,"isNoCoverUserName"));
            }catch (Exception e){

            }
        }
        if (shareParams.containsKey("userName")){
            userName = parseValue(shareParams,"userName");
        }
        if (shareParams.containsKey("mpThemeURL")){
            mpThemeUrl = parseValue(shareParams,"mpThemeURL");
        }
        if (shareParams.containsKey("mpType")){
            miniType = parseValue(shareParams,"mpType");
        }

        // A template without a poster type, or an empty share map, closes the page before any
        // loading starts.
        if(templateInfo==null || templateInfo.getPosterType().isEmpty() || shareParams==null || shareParams.isEmpty()){
            showToast("");
            finishActivity();
            return;
        }
        StatusBarUtils.setupStatusBar(this, titleBar, R.drawable.titlebar_gradient_bg, 255, true);
        TitleBarHelper.initTitleBarWithBackPress(titleBar, this, "", null, true);

        // Starts loading. The results come back through getBackgroundSuccess, getParamsListSuccess
        // or getParamsListFailed, and setShareKey.
        mPresenter.createPoster(shareCodeUrl,posterType,templateInfo.getPosterType(),themeUrl);
        initListener();
        // Tracks the page opening with no type code and the flag true, unlike the button reports.
        reportOuterClickEvent();
    }

    /**
     * An Integer becomes its decimal text and a String is returned as is. Anything else, including
     * null, a missing key, booleans, larger or decimal numbers and nested objects, becomes "". For
     * example, 7 gives "7" and true gives "".
     */
    public static String parseValue(Map<String,Object> map,String key){
        Object object=map.get(key);
        if (object instanceof Integer){
            return ((Integer) object).toString();
        }else if (object instanceof String){
            return (String) object;
        }else {
            return "";
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AspectRatio aspectRatio){
        if(aspectRatio != null){
            aspectX  = aspectRatio.getAspectX();
            aspectY = aspectRatio.getAspectY();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results, or results with no data, change nothing.
        if (data != null && resultCode == RESULT_OK) {
            // Crop result: the cropped uri goes to the logo view whose id is pendingViewId, then
            // the ratio, pending id and cropUri are cleared for the next pick.
            if (requestCode==REQUEST_CROP){
                if(cropUri != null){
                    if(this.pendingViewId != -1){
                        for(BasePosterView _posterView : posterViews) {
                            if(_posterView.getParamsInfo() != null && _posterView.getParamsInfo().getId() == this.pendingViewId &&
                                    _posterView instanceof LogoDecorationView) {
                                ((LogoDecorationView) _posterView).getPicUrl(cropUri.toString());
                                aspectX = 0;
                                aspectY = 0;
                                this.pendingViewId = -1;
                                cropUri = null;
                            }
                        }
                    }
                }
                // A crop result never reaches the picker handling below.
                return;
            }

            // Without a "cover" extra the result is a plain album pick applied directly; with one,
            // the cover is downloaded, saved and cropped.
            String coverUrl = data.getStringExtra("cover");
            if (TextUtils.isEmpty(coverUrl)){
                ArrayList<Photo> storages = data.getParcelableArrayListExtra("data_album_media");
                String storageUrl = "";
                if(storages != null && !storages.isEmpty()) {
                    // Only the first Photo is used, by its media uri or else its title; an empty
                    // or missing list sends "" to the view.
                    storageUrl = storages.get(0).getMediaUri() != null ? storages.get(0).getMediaUri().toString() : storages.get(0).title;
                }

                // Here the request code is the element id (i + 100) given in getParamsListSuccess,
                // so it selects the logo view that asked for the picture.
                for(BasePosterView _posterView:posterViews){
                    if(_posterView.getParamsInfo()!=null)
                        if(_posterView.getParamsInfo().getId()==requestCode){
                            if(_posterView instanceof LogoDecorationView){
                                ((LogoDecorationView) _posterView).getPicUrl(storageUrl);
                            }
                        }
                }
                return;
            }
            // Remembered so that both the crop result and a failed download can find the view that
            // asked.
            this.pendingViewId = requestCode;
            // The progress indicator stays up until the crop page opens, the download fails,
            // permission is denied or saving fails.
            showLoadingProgress();
            // load the cover as bytes so it can be saved and cropped
            Glide.with(mContext)
                    .as(byte[].class)
                    .load(coverUrl)
                    .into(new CustomTarget<byte[]>() {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // If the cover cannot be downloaded, the uncropped cover url is given
                            // to the waiting logo view, and pendingViewId stays set.
                            super.onLoadFailed(errorDrawable);
                            hideLoadingProgress();
                            // fall back to the original cover url
                            for(BasePosterView _posterView:posterViews){
                                if(_posterView.getParamsInfo()!=null)
                                    if(_posterView.getParamsInfo().getId()==pendingViewId){
                                        if(_posterView instanceof LogoDecorationView){
                                            ((LogoDecorationView) _posterView).getPicUrl(coverUrl);
                                        }
                                    }
                            }
                        }

                        @Override
                        public void onResourceReady(@NonNull byte[] resource, @Nullable Transition<? super byte[]> transition) {
                            // Storage access is requested before the bytes are written to the
                            // album; if granted, handlePosterBytes saves and crops, and if denied
                            // only the progress is hidden.
                            PermissionUtils.SimpleCallback callback = new PermissionUtils.SimpleCallback() {
                                @Override
                                public void onGranted() {
                                    handlePosterBytes(resource);
                                }

                                @Override
                                public void onDenied() {
                                    hideLoadingProgress();
                                }
                            };
                            PermissionRequester.INSTANCE.requestRationale(callback, mPresenter.getView());

                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        }
    }


    /**
     * Wires the three buttons. Taps within 500 ms of an accepted tap are dropped. Both share
     * streams set every view to preview before capture and go through createPosterBytesOrSkip, so
     * a failed capture shows a toast and the next tap still works; the share streams end with the
     * activity. After each action the web page is told which button was used through an
     * h5InvokeShareEvent carrying clickType 1, 2 or 3.
     */
    @SuppressLint({"AutoDispose", "CheckResult"})
    public void initListener() {
        //share
        RxView.clicks(weixinView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnNext(obj -> {
                    // Preview mode must be set before capture starts so the bitmap shows the
                    // preview state of each element.
                    for(BasePosterView _posterView:posterViews){
                        _posterView.setPreviewView();
                    }
                })

                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMap(action -> createPosterBytesOrSkip())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bytes -> {
                    // With both path and userName set, the share is built from the title,
                    // mpThemeUrl, shareCodeUrl, path, userName and miniType, and the captured
                    // bytes are not used.
                    if (!TextUtils.isEmpty(path)&&!TextUtils.isEmpty(userName)){
                        KWKibanaException exception1 = new KWKibanaException("share_poster_info", "event_share_miniproject", "INFO");
                        exception1.put("title",templateInfo.getName());
                        exception1.put("themeUrl",mpThemeUrl);
                        exception1.put("shareCodeUrl",shareCodeUrl);
                        exception1.put("path",path);
                        exception1.put("userName", userName);
                        exception1.put("miniType",miniType);
                        KidInternal.getInstance().getKibanaer().report(exception1);

                        // A non-numeric mpType throws in Integer.valueOf here and ends in the
                        // error toast.
                        KidInternal.getInstance().getShare().setTitle(templateInfo.getName()).setThemeUrl(mpThemeUrl).setShareCodeUrl(shareCodeUrl).setNoCoverUserName(noCoverUserName).setChannel("5").setPath(path).setUserName(userName).setMiniType(TextUtils.isEmpty(miniType) ? 0 : Integer.valueOf(miniType)).show(getSupportFragmentManager());
                    }else {
                        // Otherwise the JPEG poster bytes are shared on channel "5".
                        KidInternal.getInstance().getShare().setImageBytes(bytes).setChannel("5").show(getSupportFragmentManager());
                    }
                    reportWeixin(shareKey +"_" + posterId);

                    JSONObject objectResult = new JSONObject();
                    try {
                        objectResult.put("clickType", 1);
                        EventBusHelper.post(new Native2H5Event("h5InvokeShareEvent", objectResult));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, throwable -> ToastUtils2.show(mContext, throwable.getMessage()));


        //circle share
        RxView.clicks(circleView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnNext(obj -> {
                    for(BasePosterView _posterView:posterViews){
                        _posterView.setPreviewView();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMap(action -> createPosterBytesOrSkip())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bytes -> {
                    // The circle button always shares the poster bytes, on channel "6".
                    KidInternal.getInstance().getShare().setImageBytes(bytes).setChannel("6").show(getSupportFragmentManager());
                    reportCircle(shareKey +"_" + posterId);

                    JSONObject objectResult = new JSONObject();
                    try {
                        objectResult.put("clickType", 2);
                        EventBusHelper.post(new Native2H5Event("h5InvokeShareEvent", objectResult));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, throwable -> ToastUtils2.show(mContext, throwable.getMessage()));

        //save
        RxView.clicks(saveView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(obj -> {

                    // Save asks for storage access and captures the poster itself, so no preview
                    // step runs before the permission prompt.
                    savePosterToAlbum();

                    reportSave(shareKey +"_" + posterId);

                    JSONObject objectResult = new JSONObject();
                    try {
                        objectResult.put("clickType", 3);
                        EventBusHelper.post(new Native2H5Event("h5InvokeShareEvent", objectResult));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });
    }

    public final void clearPosterState() {
    }

    public void reportWeixin(String preArg) {
        // Each button tracks its own type code, "1" here, "3" for circle and "4" for save, with
        // shareParams and the flag false.
        mPresenter.trackEvent(shareParams,"1", false);
    }

    public void reportCircle(String preArg) {
        mPresenter.trackEvent(shareParams,"3", false);
    }

    public void reportSave(String preArg) {
        mPresenter.trackEvent(shareParams,"4", false);

    }

    public void reportOuterClickEvent() {
        // The page-open event has no type code and the flag true.
        mPresenter.trackEvent(shareParams,null, true);

    }

    private Observable<byte[]> createPosterBytesOrSkip() {
        // Any capture error is shown as a toast and replaced with an empty stream, so the outer
        // click subscription receives no value and stays subscribed.
        return createPosterBytesObservable().observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> ToastUtils2.show(mContext, throwable.getMessage()))
                .onErrorResumeNext(Observable.<byte[]>empty());
    }

    public final Observable<byte[]> createPosterBytesObservable() {
        // Emits a single trigger value, so each subscription captures the poster once.
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                emitter.onNext(1);
            }
        })
                .observeOn(Schedulers.io())
                .map(new Function<Integer, Bitmap>() {
                    @Override
                    public Bitmap apply(Integer integer) throws Exception {
                        // The height is the sum of the scroll view's children, so the bitmap holds
                        // the whole scrolled content and not just the visible part. For example, a
                        // 2400 px child in an 1800 px tall scroll view gives a 2400 px tall
                        // bitmap.
                        int height = 0;
                        for (int i = 0; i < scrollView.getChildCount(); i++) {
                            height = height + scrollView.getChildAt(i).getHeight();
                        }
                        posterBitmapWidth = scrollView.getWidth();
                        posterBitmapHeight =  height;
                        // Bitmap.createBitmap throws for a zero width or height, so capturing
                        // before layout ends in the error path.
                        return Bitmap.createBitmap(scrollView.getWidth(), height, Bitmap.Config.ARGB_8888);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Bitmap, Bitmap>() {

                    @Override
                    public Bitmap apply(Bitmap bitmap) throws Exception {
                        Canvas canvas = new Canvas(bitmap);
                        // White is painted first so transparent areas come out white once the
                        // image is encoded as JPEG.
                        canvas.drawColor(Color.WHITE);
                        scrollView.draw(canvas); // draw the whole scroll content into the bitmap
                        return bitmap;
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Function<Bitmap, byte[]>() {
                    @Override
                    public byte[] apply(Bitmap bitmap) throws Exception {
                        // Encoding runs on an io thread; the final observeOn hands the bytes back
                        // on the main thread for the UI callers.
                        return MediaUtils.bitmapToJpegBytes(bitmap, true);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    public final void savePosterToAlbum() {

        // If storage access is denied nothing happens. If granted, the captured JPEG bytes are
        // decoded back into a bitmap and saved with AlbumSaver.
        PermissionHelper.requestStoragePermission(this, new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {

                Observable.just("")
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .doOnNext(new Consumer<Object>() {
                            @Override
                            public void accept(Object object) throws Exception {
                                for(BasePosterView _posterView:posterViews){
                                    _posterView.setPreviewView();}
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .flatMap(action -> createPosterBytesObservable())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(bytes -> {
                            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                            String path = AlbumSaver.saveBitmap(mContext, bitmap);
                            hideLoadingProgress();
                            // A success toast appears only when AlbumSaver returns a non-empty
                            // path.
                            if (!TextUtils.isEmpty(path)) {
                                ToastUtils2.show(mContext, "\u6210\u529f\u4fdd\u5b58\u5230\u76f8\u518c");
                            }
                        }, throwable -> {
                            hideLoadingProgress();
                            ToastUtils2.show(mContext, throwable.getMessage());

                        });
            }
            @Override
            public void onDenied() {

            }
        });
    }

    public final void handlePosterBytes(byte[] bytes) {
        // Saves the downloaded cover as a file so the crop page gets a file path, then opens the
        // crop page sized to the screen width.
        Observable.just(bytes)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<byte[]>() {
                    @Override
                    public void accept(byte[] bImage) throws Exception {
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bImage, 0, bImage.length);
                        String path = AlbumSaver.saveBitmap(mContext, bitmap);
                        // If saving fails, the flow stops with progress hidden and the crop page
                        // is not opened.
                        if (!TextUtils.isEmpty(path)) {
                            pictureUri = Uri.parse("file://" + path);
                        } else {
                            hideLoadingProgress();
                            return;
                        }
                        // Width is the screen width in px and height follows the ratio. For
                        // example, 1080 px and 4:3 give 1080 x 810. Equal parts, including 0:0
                        // when no ratio arrived, give a 1080 x 1080 square and avoid dividing by
                        // zero.
                        int targetHeight = getResources().getDisplayMetrics().widthPixels;
                        if(aspectX == aspectY) {
                            cropImage(pictureUri, targetHeight, targetHeight, REQUEST_CROP);
                        }else{
                            cropImage(pictureUri, targetHeight, (int)((targetHeight * 1.f*aspectY) / aspectX), REQUEST_CROP);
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

    //crop
    public final void cropImage(Uri uri, int width, int height, int requestCode) {
        // A null uri passes a null path. The uri that AlbumSaver.cropToUri returns is kept in
        // cropUri for onActivityResult to apply when REQUEST_CROP comes back.
        String inFile = null;
        if (uri != null) {
            inFile = uri.getPath();
        }

        hideLoadingProgress();
        cropUri = AlbumSaver.cropToUri(this, inFile, aspectX, aspectY, width, height, requestCode);
    }

    @Override
    public void getBackgroundSuccess(BBSSharePicEntry sharePicEntry) {
        this.sharePicEntry = sharePicEntry;
        sourceWidth=sharePicEntry.width;
        sourceHeight = sharePicEntry.height;
        // The background response's url replaces the shareThemeURL value, and the default
        // background view is built from it.
        themeUrl=sharePicEntry.picWebUrl;
        posterWidth = PosterUtils.scaleToScreenWidth(654);
        // The height is derived from posterWidth and the template's own size by
        // PosterUtils.scaleValue.
        posterHeight = PosterUtils.scaleValue(posterWidth, sourceWidth, sourceHeight);
        // Only the frame's width is forced here; its height is left unchanged.
        frameLayout.getLayoutParams().width=posterWidth;
    }

    @Override
    public void getParamsListSuccess(ArrayList<ParamsInfo> paramsInfos) {
        // The list and the frame are emptied first, so a repeated callback rebuilds the poster
        // rather than adding duplicates.
        posterViews.clear();
        frameLayout.removeAllViews();
        int index = 0;
        boolean shareParamsExit=shareParams!=null&&!shareParams.isEmpty();
        // sort by layer, highest first
        Collections.sort(paramsInfos, new Comparator<ParamsInfo>() {
            @Override
            public int compare(ParamsInfo  o1, ParamsInfo  o2) {
                if(TextUtils.equals(o2.getType(), "1") && o2.getLogonew() != null) {
                    return -1;
                }
                int layer1 = -1;
                int layer2 = -1;
                if(!TextUtils.isEmpty(o1.getLayer()) && !TextUtils.isEmpty(o2.getLayer())) {
                    layer1 = Integer.valueOf(o1.getLayer());
                    layer2 = Integer.valueOf(o2.getLayer());
                } else {
                    return 0;
                }
                return Integer.valueOf(layer2).compareTo(layer1);
            }
        });
        // These sizes are used for the locally built code bitmap when no type "3" element supplies
        // one.
        int qrWidth = 360;
        int qrHeight = 360;
        for (int i = 0; i < paramsInfos.size(); i++) {
            ParamsInfo paramsInfo = paramsInfos.get(i);
            // An element whose attr key names a non-empty share map value takes that value as its
            // hint.
            if(paramsInfo.getAttr().getKey() != null && !paramsInfo.getAttr().getKey().isEmpty()&&(shareParamsExit)){
                if (shareParamsExit&&shareParams.containsKey(paramsInfo.getAttr().getKey())&& !TextUtils.isEmpty(parseValue(shareParams,paramsInfo.getAttr().getKey()))){
                    paramsInfo.getAttr().setHint(parseValue(shareParams,paramsInfo.getAttr().getKey()));
                }
            }
            // These three keys run after the share map step, so the logged-in user's picture and
            // name replace any value from the map; "#nickname#" wraps the name in # signs.
            if(paramsInfo.getAttr().getKey() != null && !paramsInfo.getAttr().getKey().isEmpty()&&TextUtils.equals(paramsInfo.getAttr().getKey(),"headportrait")){
                paramsInfo.getAttr().setHint(UserSession.getInstance().getLsLoginInfoModel().getPicUrl());
            }
            if(paramsInfo.getAttr().getKey() != null && !paramsInfo.getAttr().getKey().isEmpty()&&TextUtils.equals(paramsInfo.getAttr().getKey(),"nickname")){
                paramsInfo.getAttr().setHint(""+UserSession.getInstance().getLsLoginInfoModel().getName()+"");
            }
            if(paramsInfo.getAttr().getKey() != null && !paramsInfo.getAttr().getKey().isEmpty()&&TextUtils.equals(paramsInfo.getAttr().getKey(),"#nickname#")){
                paramsInfo.getAttr().setHint("#"+UserSession.getInstance().getLsLoginInfoModel().getName()+"#");
            }
            // Ids are given after sorting, so the first sorted element gets 100. They double as
            // the request codes that onActivityResult matches.
            paramsInfo.setId(i + 100);

            // A type "3" element sets the code bitmap size; if there are several, the last one
            // wins.
            if(paramsInfo.getType().equals("3")) {
                qrWidth = paramsInfo.getSize().getWidth();
                qrHeight = paramsInfo.getSize().getHeight();
            }
            // A type that PosterViewFactory does not map gives null and the element is skipped,
            // but it still uses up its id.
            BasePosterView posterView = PosterViewFactory.create(mContext, paramsInfo.getType());
            if(TextUtils.equals(paramsInfo.getType(), "-1") && TextUtils.isEmpty(mpThemeUrl) && paramsInfo.getAttr() != null) {
                mpThemeUrl = paramsInfo.getAttr().getUrl();
            }
            if (posterView != null) {
                posterView.setParams(mContext, paramsInfo, posterWidth, posterHeight,sharePicEntry);
                // index counts the added views whose layer is not "1", and the background is
                // inserted at that position. For example, sorted layers "3", "2", "1" give index 2
                // and the order 3, 2, background, 1.
                if(!TextUtils.equals(paramsInfo.getLayer(), "1")) {
                    index++;
                }
                posterViews.add(posterView);
            }
        }
        // The default background is added only when there is a theme url, either from the map or
        // from the background response.
        if(!TextUtils.isEmpty(themeUrl)) {
            posterViews.add(index, createDefaultPosterView());
        }
        // FrameLayout draws later children over earlier ones, so this loop fixes the stacking.
        for(BasePosterView posterView : posterViews) {
            frameLayout.addView(posterView.getView());
        }
        // The bitmap is built from shareCodeUrl as it is now, so setShareKey has to run before
        // this for bsharekey to appear in it. Local mode gives the bitmap to every
        // PosterQCodeView, while the Glide path below gives it only to the first one.
        if(TextUtils.equals(qrMode, "1")){
            Bitmap qrBitmap = QrCodeBitmapUtils.createQrCodeBitmap(shareCodeUrl, qrWidth, qrHeight);
            for(BasePosterView _view : posterViews) {
                if(_view instanceof PosterQCodeView) {
                    ((PosterQCodeView) _view).setBitmap(qrBitmap);
                    ((PosterQCodeView) _view).isFromH5(true);
                }
            }
        }else{
            // Glide.with(this) ties the download to this activity's lifecycle.
            Glide.with(this)
                    .asBitmap()
                            .load(shareCodeUrl)
                            .into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                                    for(BasePosterView _view : posterViews) {
                                        if(_view instanceof PosterQCodeView) {
                                            ((PosterQCodeView) _view).setBitmap(resource);
                                            ((PosterQCodeView) _view).isFromH5(true);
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

    @Override
    public void getParamsListFailed(final String msg) {
        posterViews.clear();
        posterViews.add(createDefaultPosterView());
        for(BasePosterView posterView : posterViews) {
            frameLayout.addView(posterView.getView());
        }
    }


    /**
     * A full-size element with id -1, layer "0" and type "-1" at 0,0 showing themeUrl; it is also
     * kept in the posterView field.
     */
    public final BasePosterView createDefaultPosterView() {
        ParamsInfo paramsInfo = new ParamsInfo();
        paramsInfo.setId(-1);
        paramsInfo.setLayer("0");
        paramsInfo.setType("-1");
        ParamsInfo.Size size = new ParamsInfo.Size();
        size.setWidth(posterWidth + "");
        size.setHeight(posterHeight + "");
        size.setLeft("0");
        size.setTop("0");
        paramsInfo.setSize(size);
        ParamsInfo.Attr attr = new ParamsInfo.Attr();
        attr.setUrl(themeUrl);
        paramsInfo.setAttr(attr);
        posterView = PosterViewFactory.create(mContext, paramsInfo.getType());
        posterView.setParams(mContext, paramsInfo, posterWidth, posterHeight,sharePicEntry);
        return posterView;
    }

    @Override
    public void setShareKey(String shareKey) {
        // An empty key is ignored. A bsharekey is added to shareCodeUrl only if it has none, and
        // to path only if path is non-empty and has none, so repeated calls never add a second
        // one.
        if (!TextUtils.isEmpty(shareKey)){
            this.shareKey=shareKey;
            if (TextUtils.isEmpty(UrlUtils.getQueryParam(shareCodeUrl,"bsharekey"))){
                shareCodeUrl= UrlUtils.setQueryParam(shareCodeUrl, "bsharekey", shareKey);
            }
            if (!TextUtils.isEmpty(path)){
                if (TextUtils.isEmpty(UrlUtils.getQueryParam(path,"bsharekey"))){
                    path= PosterUtils.appendQueryParam(path,"bsharekey",shareKey);
                }
            }
        }
    }




    public String getCropOutputPath() {
        // Builds a .jpg file path in the album manager's icon directory, with a name made by
        // ImagePathUtils.
        String fileName = ImagePathUtils.generateFileName(".jpg", "");
        return ImagePathUtils.getFilePath(mContext, AlbumManager.getInstance().getIconDir(), fileName);
    }

    @Override
    public void onDestroy() {
        // Each element view is told the page is ending, then the EventBus registration made in
        // onCreate is removed.
        super.onDestroy();
        if(posterViews != null){
            for(BasePosterView posterView : posterViews) {
                posterView.onDestroy();
            }
        }
        EventBusHelper.unregister(mContext);
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
