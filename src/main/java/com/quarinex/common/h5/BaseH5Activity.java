/*
 * Hosts a web page in an activity with a native title bar and bridges page requests to native
 * features. File input from the page goes one of three ways: camera capture, the system file
 * chooser, or the album picker, and the chosen Uri comes back through onActivityResult to
 * whichever WebView callback is stored. Title visibility and bar colours are set from intent
 * extras or URL query parameters in onCreate, and again as each page starts or a link is followed.
 * Location requests from the page pass through two permission callbacks before getLocation reports
 * a JSON result or an error by callback id.
 */
package com.quarinex.common.h5;

import app.h5.KeyboardHeightObserver;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.quarinex.album.AlbumManager;
import com.quarinex.album.AlbumMediaOptions;
import com.quarinex.album.model.Photo;
import com.quarinex.component.h5.KidH5Activity;
import com.quarinex.component.util.AppActivityResultUtil;
import com.quarinex.component.view.font.TypeFaceTextView;
import com.daldenia.component.R;
import com.daldenia.component.location.AppLocationManager;
import com.daldenia.component.location.model.AppLocationInfo;

import app.h5.FileTypes;
import files.AppFileUtils;
import app.log.Logger;
import app.common2.MediaUtils;
import app.common2.DensityUtil;
import statusbar.StatusBarUtil;
import app.location2.LocationClientFactory;
import app.location2.LocationListener;
import permission.PermissionRequester;

import java.io.File;
import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@Deprecated
public class BaseH5Activity extends KidH5Activity {

    private static final Object TAG = "BaseH5Activity";
    /**
     * Created on the first getLocation call and reused for later ones; released in onDestroy.
     */
    private   AppLocationManager locationManager;

    /**
     * Request code for the album picker; onActivityResult delivers its result to uploadMsg or
     * filePathCallback.
     */
    public static final int ALBUM_PICTURE = 2;
    /**
     * Request code for the system file chooser, whose result goes only to filePathCallback, which
     * is then cleared.
     */
    public static final int TAKE_FILE = 4;
    protected TypeFaceTextView tvH5Title;
    protected ImageView ivH5Back;
    protected View titleBottomLine;
    protected FrameLayout flTitle;
    protected LinearLayout llTitle;
    protected ImageView mIvClose;
    protected ImageView ivH5Share;
    /**
     * Callback from the older openFileChooser entry point, which takes a single Uri rather than an
     * array.
     */
    protected ValueCallback<Uri> uploadMsg;
    protected ValueCallback<Uri[]> filePathCallback;
    /**
     * Set by hideTitle; onHideCustomView reads it so leaving fullscreen video does not bring back
     * a title the page asked to hide.
     */
    protected boolean isHideTitle;
    protected String richText;
    protected LinearLayout rightLayout;
    protected ImageView mIvRight1;
    protected ImageView mIvRight2;
    protected TypeFaceTextView tvRight0;

    /**
     * Name of a page function that onActivityResult calls with the string extra returned for
     * request code 5; nothing is called while it is empty.
     */
    protected String h5CallBack;
    protected String statusBarColor;

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
        llTitle.setVisibility(View.GONE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
        if (!isHideTitle) {
            llTitle.setVisibility(View.VISIBLE);
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public synchronized boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // Stored before branching so onActivityResult and openFileChooserActivity can reach it.
        this.filePathCallback = filePathCallback;
        String[] acceptTypes = (fileChooserParams == null) ? null : fileChooserParams.getAcceptTypes();
        if (fileChooserParams != null && fileChooserParams.isCaptureEnabled()) {
            String acceptType = null;
            // Guards the index: an empty accept list leaves acceptType null, which takes the
            // picture branch.
            if (fileChooserParams.getAcceptTypes().length > 0) {
                acceptType = fileChooserParams.getAcceptTypes()[0];
            }
            if ("video/*".equals(acceptType)) {
                File videoFile = AppFileUtils.createVideoFile(mContext, null, ".mp4");
                AppActivityResultUtil.takeVideo(this, videoFile.getAbsolutePath(), new ActivityResultCallback<Uri>() {
                    @Override
                    public void onActivityResult(Uri result) {
                        if (result != null) {
                            Logger.info("take video uri: " + result);
                            filePathCallback.onReceiveValue(new Uri[]{result});
                        } else {
                            filePathCallback.onReceiveValue(null);
                        }
                    }
                });
            } else {
                File picFile = AppFileUtils.createImageFile(mContext, null, ".jpg");
                AppActivityResultUtil.takePicture(this, picFile.getAbsolutePath(), new ActivityResultCallback<Uri>() {
                    @Override
                    public void onActivityResult(Uri result) {
                        if (result != null) {
                            Logger.info("take picture uri: " + result);
                            filePathCallback.onReceiveValue(new Uri[]{result});
                        } else {
                            filePathCallback.onReceiveValue(null);
                        }
                    }
                });
            }
            return true;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && acceptTypes != null &&
                Arrays.stream(acceptTypes).anyMatch(acceptType -> Arrays.stream(FileTypes.INSTANCE.getFileType()).anyMatch(fileType -> acceptType.contains(fileType)))) {
            // Reached only on API 24 or later, where the stream calls in the condition are
            // available; on older devices these accept types go to the album picker instead.
            return openFileChooserActivity(fileChooserParams);

        } else {
            // The album result comes back under ALBUM_PICTURE; the same callback is also handed to
            // the base class implementation, whose return value is used.
            AlbumManager.newSelectionCreator()
                    .setOptions(createAlbumOptions(acceptTypes))
                    .openAlbum(this, ALBUM_PICTURE);
            this.filePathCallback = filePathCallback;
            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
    }

    /**
     * Launches the intent built from the page's chooser parameters under TAKE_FILE. If no activity
     * can handle it, the stored callback is dropped, a toast is shown and false is returned,
     * telling the WebView this object will not invoke the callback.
     */
    private boolean openFileChooserActivity(WebChromeClient.FileChooserParams fileChooserParams) {
        Intent intent = fileChooserParams.createIntent();
        try {
            startActivityForResult(intent, TAKE_FILE);
        } catch (ActivityNotFoundException e) {
            filePathCallback = null;
            Toast.makeText(getApplicationContext(), "Cannot open file chooser", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    private AlbumMediaOptions createAlbumOptions(String[] acceptTypes) {
        AlbumMediaOptions.Builder builder = new AlbumMediaOptions.Builder();
        int MEDIA_TYPE_UNKNOWN = 0;
        int MEDIA_TYPE_IMAGE = 1;
        int MEDIA_TYPE_VIDEO = 2;
        int MEDIA_TYPE_ALL = 3;
        if (acceptTypes == null || acceptTypes.length == 0) {
            // 默认显示全部多媒体资源
            builder.selectPhotoAndVideo();
            builder.setShowCamera();
        } else {
            int selectType = MEDIA_TYPE_UNKNOWN;
            for (String acceptType : acceptTypes) {
                if (TextUtils.isEmpty(acceptType) || TextUtils.equals(acceptType, "*/*")) {
                    // 全部类型
                    selectType = MEDIA_TYPE_ALL;
                } else if (acceptType.startsWith("image/")) {
                    // 图片
                    if (selectType == MEDIA_TYPE_UNKNOWN || selectType == MEDIA_TYPE_IMAGE) {
                        selectType = MEDIA_TYPE_IMAGE;
                    } else {
                        selectType = MEDIA_TYPE_ALL;
                    }
                } else if (acceptType.startsWith("video/")) {
                    // 视频
                    if (selectType == MEDIA_TYPE_UNKNOWN || selectType == MEDIA_TYPE_VIDEO) {
                        selectType = MEDIA_TYPE_VIDEO;
                    } else {
                        selectType = MEDIA_TYPE_ALL;
                    }
                }
                if (selectType == MEDIA_TYPE_ALL) {
                    // 已经包含所有多媒体资源，直接跳出循环
                    break;
                }
            }

            if (selectType == MEDIA_TYPE_IMAGE) {
                builder.selectPhotoOnly();
                builder.setShowCamera();
            } else if (selectType == MEDIA_TYPE_VIDEO) {
                builder.selectVideoOnly();
            } else {
                // 默认显示全部多媒体资源
                builder.selectPhotoAndVideo();
                builder.setShowCamera();
            }
        }
        return builder.build();
    }

    /**
     * Legacy file input: only the single accept type is mapped to album options, and the
     * single-Uri callback is kept for onActivityResult.
     */
    @Override
    public synchronized void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        AlbumManager.newSelectionCreator()
                .setOptions(createAlbumOptions(new String[]{acceptType}))
                .openAlbum(this, ALBUM_PICTURE);
        this.uploadMsg = uploadMsg;
        super.openFileChooser(uploadMsg, acceptType, capture);
    }

    /**
     * Picks the full-page layout when isTitleSpecial is true, else the standard one; onCreate
     * looks up the same title views in either layout.
     */
    @Override
    public int createContentView() {
        if (isTitleSpecial()) {
            return R.layout.common_activity_h5_full_page_withtitleid;
        }
        return R.layout.common_activity_h5_page_withtitleid;
    }

    /**
     * Delivers results from the file chooser, the album picker and request code 5, after the base
     * handler has run.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == TAKE_FILE) {
            // No pending callback, as after a failed chooser launch, means there is nothing to
            // deliver.
            if (filePathCallback == null) {
                return;
            }
            if (resultCode == RESULT_OK) {
                // parseResult turns the returned intent into the Uri array the page expects.
                Uri[] results = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
                filePathCallback.onReceiveValue(results);
            } else {
                filePathCallback.onReceiveValue(null);
            }
            // Cleared so a later result cannot answer the same request twice.
            filePathCallback = null;

        } else if (requestCode == ALBUM_PICTURE && resultCode == RESULT_OK) {
            // Album results are handled here only on RESULT_OK; the first selected item is used,
            // preferring its id-based Uri and falling back to its path Uri.
            Photo photo = null;
            if (null != intent) {
                photo = AlbumManager.getFirstPhoto(intent);
            }
            Uri uri = null;
            if (null != photo) {
                if (photo.getMediaUriOfId() != null) {
                    uri = photo.getMediaUriOfId();
                } else {
                    uri = photo.getMediaUriOfPath();
                }
            }
            // Both callback types are answered, so whichever entry point opened the album gets the
            // Uri, or null when nothing usable was selected.
            if (uri == null) {
                if (uploadMsg != null) {
                    uploadMsg.onReceiveValue(null);
                }
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                }
            } else {
                if (uploadMsg != null) {
                    uploadMsg.onReceiveValue(uri);
                }

                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(new Uri[]{uri});
                }
            }

        }

        // Request code 5 returns a string extra named data; a missing extra becomes an empty
        // string before it is passed to the page function.
        if (intent != null && requestCode == 5) {
            if (!TextUtils.isEmpty(h5CallBack)) {
                String data = intent.getStringExtra("data") == null ? "" : intent.getStringExtra("data");
                // escape for use inside a single-quoted JavaScript string
                data = data.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
                // For example, data it's becomes it\'s after escaping, so the call reads
                // h5CallBack('it\'s') and the quote does not end the argument early.
                getWebview().evaluateJavascript(String.format("javascript:" + h5CallBack + "('%s')",
                        data), new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });
            }
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this precedes
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        KeyboardHeightObserver.attach(this, new Function2<Boolean, Integer, Unit	>() {
            @Override
            public Unit invoke(Boolean aBoolean, Integer integer) {
                return null;
            }
        });
        // Registered here and unregistered in onDestroy.
        initBroadcast();
        flTitle = findViewById(R.id.fl_title);
        llTitle = findViewById(R.id.ll_title_layout);
        tvH5Title = (TypeFaceTextView) findViewById(R.id.tv_h5_title);
        mIvClose = (ImageView) findViewById(R.id.iv_h5_cancel);
        ivH5Back = (ImageView) findViewById(R.id.iv_h5_back);
        ivH5Share = (ImageView) findViewById(R.id.iv_h5_share);
        titleBottomLine = findViewById(R.id.title_bottom_line);
        rightLayout = findViewById(R.id.right_layout);
        mIvRight1 = findViewById(R.id.iv_h5_right_1);
        mIvRight2 = findViewById(R.id.iv_h5_right_2);
        // The three right-hand icons share a 12 dp padding on every side and stretch to fill their
        // bounds.
        mIvRight1.setScaleType(ImageView.ScaleType.FIT_XY);
        mIvRight1.setPadding(DensityUtil.dp2px(12.0F), DensityUtil.dp2px(12.0F), DensityUtil.dp2px(12.0F), DensityUtil.dp2px(12.0F));
        mIvRight2.setScaleType(ImageView.ScaleType.FIT_XY);
        mIvRight2.setPadding(DensityUtil.dp2px(12.0F), DensityUtil.dp2px(12.0F), DensityUtil.dp2px(12.0F), DensityUtil.dp2px(12.0F));
        ivH5Share.setScaleType(ImageView.ScaleType.FIT_XY);
        ivH5Share.setPadding(DensityUtil.dp2px(12.0F), DensityUtil.dp2px(12.0F), DensityUtil.dp2px(12.0F), DensityUtil.dp2px(12.0F));
        tvRight0 = (TypeFaceTextView) findViewById(R.id.iv_h5_right_tv);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // setMargins takes pixels, so this is a 30 px right margin, not dp.
        lp.setMargins(0, 0, 30, 0);
        tvRight0.setLayoutParams(lp);
        String url;
        String hideFeedBack;
        String hideTitle;
        String statusBarColor;
        // When this extra equals kwh5 the display options come from the query of key_web_url;
        // otherwise they are read as plain extras. Either way the title and bar colours are
        // applied once here and again by handleUrl as pages load.
        if (TextUtils.equals("kwh5", getIntent().getStringExtra("UkFXX1BBVEg"))) {
            url = getIntent().getStringExtra("key_web_url");
            richText = MediaUtils.getQueryParamValue(url, "richText");
            hideFeedBack = MediaUtils.getQueryParamValue(url, "hideFeedback");
            hideTitle = MediaUtils.getQueryParamValue(url, "hideTitle");
            statusBarColor = MediaUtils.getQueryParamValue(url, "statusBarColor");
        } else {
            //普通跳转
            richText = getIntent().getStringExtra("richText");
            hideFeedBack = getIntent().getStringExtra("hideFeedback");
            hideTitle = getIntent().getStringExtra("hideTitle");
            statusBarColor = getIntent().getStringExtra("statusBarColor");
        }
        hideTitle(hideTitle);
        setStatusBarColor(statusBarColor);
    }

    @Override
    public void controlRightAction(Bundle bundle) {
        super.controlRightAction(bundle);
        String button0Name = bundle.getString("button0");
        String button1Name = bundle.getString("button1");
        String button2Name = bundle.getString("button2");
        if (TextUtils.isEmpty(button0Name) && TextUtils.isEmpty(button1Name)) {
            TextUtils.isEmpty(button2Name);
        }
    }

    /**
     * The scheme comes from getStatusState: 1 gives a white bar with black icons and title, 16 a
     * gradient bar with white icons and title, 17 a transparent light bar that leaves icon colours
     * and the bottom line as they are, and any other value is treated like 16.
     */
    public void setStatusBarColor(String statusColor) {
        int statusState = getStatusState();
        if (statusState == 1) {//白色背景黑色字体
            mIvClose.setColorFilter(Color.BLACK);
            ivH5Share.setColorFilter(Color.BLACK);
            ivH5Back.setColorFilter(Color.BLACK);
            tvH5Title.setTextColor(Color.BLACK);
            titleBottomLine.setVisibility(View.GONE);
            StatusBarUtil.setLightTitleBar(this, llTitle, R.drawable.titlebar_white_bg, true);
        } else if (statusState == 16) {//灰度背景白色字体
            mIvClose.setColorFilter(Color.WHITE);
            ivH5Share.setColorFilter(Color.WHITE);
            ivH5Back.setColorFilter(Color.WHITE);
            tvH5Title.setTextColor(Color.WHITE);
            titleBottomLine.setVisibility(View.GONE);
            StatusBarUtil.setDarkTitleBar(this, llTitle, R.drawable.titlebar_gradient_bg, true);
        } else if (statusState == 17) {
            StatusBarUtil.setLightTitleBar(this, llTitle, R.drawable.titlebar_transparent_bg, true);
        }  else {
            mIvClose.setColorFilter(Color.WHITE);
            ivH5Share.setColorFilter(Color.WHITE);
            ivH5Back.setColorFilter(Color.WHITE);
            tvH5Title.setTextColor(Color.WHITE);
            titleBottomLine.setVisibility(View.GONE);
            StatusBarUtil.setDarkTitleBar(this, llTitle, R.drawable.titlebar_gradient_bg, true);
        }
    }


    private void setRichText(String richText) {
        this.richText = richText;
    }


    @Override
    public void onPageStarted(WebView view, String url) {
        super.onPageStarted(view, url);
        handleUrl(url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Display options are refreshed only for links not marked kwtarget=blank whose cmd is
        // absent or equals share; the loading decision is always left to the base class.
        String cmd = MediaUtils.getQueryParamValue(url, "cmd");
        if (!TextUtils.isEmpty(url) && !url.contains("kwtarget=blank") && (TextUtils.isEmpty(cmd) || TextUtils.equals(cmd, "share"))) {
            handleUrl(url);
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    /**
     * Reapplies display options from a URL's query. A URL without them shows the title again,
     * since hideTitle hides only on exactly 1.
     */
    private void handleUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String hideFeedBack = MediaUtils.getQueryParamValue(url, "hideFeedback");
        String hideTitle = MediaUtils.getQueryParamValue(url, "hideTitle");
        String statusBarColor = MediaUtils.getQueryParamValue(url, "statusBarColor");
        hideTitle(hideTitle);
        setStatusBarColor(statusBarColor);
        hideFeedback(hideFeedBack);
    }

    private void hideFeedback(String hideFeedBack) {
    }

    private void hideTitle(String hideTitle) {
        // The assignment stores the result in isHideTitle; any value other than 1, including null,
        // shows the title.
        if (isHideTitle = TextUtils.equals(hideTitle, "1")) {
            llTitle.setVisibility(View.GONE);
        } else {
            llTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Never returns null; absent rich text reads as an empty string.
     */
    public String getRichText() {
        return richText == null ? "" : richText;
    }

    @Override
    public void onDestroy() {
        // The local receiver and the location client are released before the base teardown.
        if (receiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        }
        if ( locationManager!=null){
            locationManager.release();
        }
        super.onDestroy();
    }

    /**
     * Landscape switches the window to fullscreen and portrait back to forced non-fullscreen;
     * other orientation values change nothing.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                //自动横屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                //自动竖屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
        }
    }


    /**
     * Created in initBroadcast and unregistered in onDestroy; null before onCreate has run.
     */
    HideFeedbackReceiver receiver;

    private void initBroadcast() {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        receiver = new HideFeedbackReceiver();
        IntentFilter intentFilter = new IntentFilter("hideFeedback");
        localBroadcastManager.registerReceiver(receiver, intentFilter);
    }

    /**
     * Registered with the hideFeedback action filter; forwards each matching intent's hide string
     * extra to hideFeedback.
     */
    public class HideFeedbackReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("hideFeedback".equals(action)) {
                hideFeedback(intent.getStringExtra("hide"));
            }
        }
    }

    @Override
    public Fragment createInnerFragment(Bundle bundle) {
        // The inner fragment receives this activity along with the bundle.
        return BaseH5Fragment.getInstance(bundle, this);
    }

    /**
     * Entry point for a page location request. The ids go into LocationPermissionCallback, which
     * after the permission steps calls getLocation with the same ids, or commitGps with the error
     * id on denial.
     */
    @Override
    public void getgps(String successCallbackId, String errorCallbackId) {
        PermissionRequester.requestPermissions(this, new LocationPermissionCallback(this,successCallbackId,errorCallbackId), "LOCATION");
    }

    /**
     * Package-private so the permission callbacks can call it once permission is granted. The
     * manager is built once and reused, with a new listener per call. A fix with a null location
     * is reported as an error; otherwise latitude and longitude are written as decimal strings,
     * for example 39.9 becomes "39.9", alongside the address, and the JSON goes to the success id.
     */
    final void getLocation(final String successCallbackId, final String errorCallbackId) {
        if (locationManager==null){
            locationManager= new AppLocationManager(LocationClientFactory.LocationType2.SERVER_TEN_CENT,null);
        }
        locationManager.startLocation(new LocationListener() {
            @Override
            public void onLocationChanged(@NonNull AppLocationInfo appLocationInfo) {
                if (appLocationInfo.getLocation() == null) {
                    // Routed through onError so a missing fix reaches the page's error callback
                    // like any other failure.
                    this.onError("定位失败");
                } else {
                    H5Response.Location loc = new H5Response.Location();
                    loc.setLat(Double.toString(appLocationInfo.getLocation().getLat()));
                    loc.setLng(Double.toString(appLocationInfo.getLocation().getLng()));
                    loc.setAddress(appLocationInfo.getAddress());
                    commitGps(successCallbackId, JSON.toJSONString(loc));
                }

            }

            @Override
            public void onError(@Nullable String s) {
                commitGps(errorCallbackId, s);
            }
        });

    }

    /**
     * Sets the page function that onActivityResult calls for request code 5.
     */
    public void setH5CallBack(String h5CallBack) {
        this.h5CallBack = h5CallBack;
    }
}
