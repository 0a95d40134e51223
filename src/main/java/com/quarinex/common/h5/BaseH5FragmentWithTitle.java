/*
 * Adds a title bar to the web page fragment. It picks one of two layouts, binds the title views
 * and styles them from query parameters, and applies the parameters again on page starts and on
 * URL overrides. Page file choosers are answered by the album picker: the WebView callback is
 * stored and the album opens with request code ALBUM_PICTURE. onActivityResult then hands back the
 * first picked media URI, or null when nothing was picked. A full-screen custom view hides the
 * title bar and lets the screen rotate; closing it locks the screen back to portrait. A local
 * broadcast receiver is registered in initData and unregistered in onDestroy.
 */
package com.quarinex.common.h5;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.common2.DensityUtil;
import app.common2.MediaUtils;
import com.quarinex.album.AlbumManager;
import com.quarinex.album.AlbumMediaOptions;
import com.quarinex.album.model.Photo;
import com.quarinex.component.h5.KidH5FragmentWithTitle;
import com.quarinex.component.view.font.TypeFaceTextView;
import com.daldenia.component.R;

import statusbar.StatusBarUtil;

import org.jetbrains.annotations.Nullable;

import route2.WebParams;

@Deprecated
public class BaseH5FragmentWithTitle extends KidH5FragmentWithTitle {

    /**
     * Request codes for activity results. ALBUM_PICTURE tags album picks so that onActivityResult
     * can match them.
     */
    public static final int TAKE_PICTURE = 1;
    public static final int ALBUM_PICTURE = 2; //相册
    public static final int APPLY_PERMISSION = 3;

    /**
     * Same as the two-argument factory with isNewWindow set to false.
     */
    public static BaseH5FragmentWithTitle getInstance(String url) {
        return getInstance(url, false);
    }

    /**
     * The URL is packed through WebParams into a bundle. The new-window flag is added under
     * new_h5_window.
     */
    public static BaseH5FragmentWithTitle getInstance(String url, boolean isNewWindow) {
        WebParams p = new WebParams();
        p.setUrl(url);
        Bundle bundle = p.toBundle();
        bundle.putBoolean("new_h5_window", isNewWindow);
        BaseH5FragmentWithTitle fragment = new BaseH5FragmentWithTitle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The bundle is passed on unchanged. The declared return type is the parent class.
     */
    public static KidH5FragmentWithTitle getInstance(Bundle bundle) {
        BaseH5FragmentWithTitle fragment = new BaseH5FragmentWithTitle();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void hideFeedback(String hide) {
    }

    @Override
    public String getRichText() {
        // Never returns null; an empty string stands in for a missing value.
        return richText == null ? "" : richText;
    }

    @Override
    public void setRichText(String richText) {
        this.richText = richText;
    }

    @Override
    public void setH5CallBack(String h5CallBack) {
        this.h5CallBack = h5CallBack;
    }

    @Override
    public int bindLayoutId() {
        // isTitleSpecial selects the full-page layout. Both layouts must define every id looked up
        // in initView.
        return isTitleSpecial() ? R.layout.common_activity_h5_full_page_withtitleid : R.layout.common_activity_h5_page_withtitleid;
    }

    @Override
    public void controlRightAction(Bundle bundle) {
        // The bundle must be non-null, because the three button strings are read directly from it
        // after the parent has handled it.
        super.controlRightAction(bundle);

        String button0 = bundle.getString("button0");
        String button1 = bundle.getString("button1");
        String button2 = bundle.getString("button2");

        if (TextUtils.isEmpty(button0) && TextUtils.isEmpty(button1)) {
            if (!TextUtils.isEmpty(button2)) {
            }
        }
    }

    @Override
    public void handleUrl(String url) {
        // An empty URL changes nothing, so the title and status bar keep their current state.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String hideFeedback = MediaUtils.getQueryParamValue(url, "hideFeedback");
        String hideTitle = MediaUtils.getQueryParamValue(url, "hideTitle");
        String state = MediaUtils.getQueryParamValue(url, "statusBarColor");
        // The same three settings, applied in the same order, are read from arguments or from the
        // URL in initView.
        hideTitle(hideTitle);
        setStatusBarColor(state);
        hideFeedback(hideFeedback);
    }


    @Override
    public void hideTitle(String hideTitle) {
        // Only the exact value "1" hides the title bar. A null value or any other value shows it.
        isHideTitle = TextUtils.equals(hideTitle, "1");
        if (isHideTitle) {
            llTitle.setVisibility(View.GONE);
        } else {
            llTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData(@Nullable Bundle bundle, @Nullable Bundle arguments) {
        super.initData(bundle, arguments);
        // The receiver is registered after the parent's setup and removed in onDestroy.
        initBroadcast();
    }

    @Override
    public void initView(@Nullable View view) {
        super.initView(view);

        // The view must be non-null here, because every title view is looked up from it.
        flTitle = view.findViewById(R.id.fl_title);
        llTitle = (LinearLayout) view.findViewById(R.id.ll_title_layout);
        tvH5Title = (TypeFaceTextView) view.findViewById(R.id.tv_h5_title);
        mIvClose = view.findViewById(R.id.iv_h5_cancel);
        ivH5Back = view.findViewById(R.id.iv_h5_back);
        ivH5Share = view.findViewById(R.id.iv_h5_share);
        titleBottomLine = view.findViewById(R.id.title_bottom_line);
        rightLayout = view.findViewById(R.id.right_layout);
        mIvRight1 = (ImageView) view.findViewById(R.id.iv_h5_right_1);
        mIvRight2 = (ImageView) view.findViewById(R.id.iv_h5_right_2);

        mIvRight1.setScaleType(ImageView.ScaleType.FIT_XY);
        // Gives the icon 12dp of padding on each side. With FIT_XY the image stretches to fill the
        // area inside that padding.
        mIvRight1.setPadding(DensityUtil.dpToPx(12.0F),DensityUtil.dpToPx(12.0F),DensityUtil.dpToPx(12.0F),DensityUtil.dpToPx(12.0F));

        mIvRight2.setScaleType(ImageView.ScaleType.FIT_XY);
        mIvRight2.setPadding(DensityUtil.dpToPx(12.0F),DensityUtil.dpToPx(12.0F),DensityUtil.dpToPx(12.0F),DensityUtil.dpToPx(12.0F));

        ivH5Share.setScaleType(ImageView.ScaleType.FIT_XY);
        ivH5Share.setPadding(DensityUtil.dpToPx(12.0F),DensityUtil.dpToPx(12.0F),DensityUtil.dpToPx(12.0F),DensityUtil.dpToPx(12.0F));

        tvRight0 = view.findViewById(R.id.iv_h5_right_tv);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A right margin of 30 raw pixels, not dp.
        layoutParams.setMargins(0, 0, 30, 0);
        tvRight0.setLayoutParams(layoutParams);

        // Missing arguments are replaced by an empty bundle, so the lookups below return null
        // instead of failing.
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        // The settings are read from mUrl's query when the bundle value under the key shown equals
        // "kwh5" or the host is not an H5 activity. Otherwise they come from argument extras with
        // the same names.
        if (TextUtils.equals("kwh5", bundle.getString("UkFXX1BBVEg")) || !isH5Activity()) {
            richText = MediaUtils.getQueryParamValue(mUrl, "richText");
            String hideFeedback = MediaUtils.getQueryParamValue(mUrl, "hideFeedback");
            String hideTitle = MediaUtils.getQueryParamValue(mUrl, "hideTitle");
            String state = MediaUtils.getQueryParamValue(mUrl, "statusBarColor");

            hideTitle(hideTitle);
            setStatusBarColor(state);
            hideFeedback(hideFeedback);

        } else {
            richText = bundle.getString("richText");
            String hideFeedback = bundle.getString("hideFeedback");
            String hideTitle = bundle.getString("hideTitle");
            String state = bundle.getString("statusBarColor");

            hideTitle(hideTitle);
            setStatusBarColor(state);
            hideFeedback(hideFeedback);
        }
    }


    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
        // The title bar returns only if hideTitle had not hidden it.
        if (!isHideTitle) {
            llTitle.setVisibility(View.VISIBLE);
        }
        Activity activity = getActivity();
        if (activity != null) {
            // After full-screen playback the activity is locked back to portrait.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url) {
        super.onPageStarted(view, url);
        // The URL parameters are applied again at each page start, so every page can restyle the
        // title bar.
        handleUrl(url);
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
        llTitle.setVisibility(View.GONE);
        Activity activity = getActivity();
        if (activity != null) {
            // Lets the sensor rotate the screen while the custom view is full-screen.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public synchronized boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // When the params are null, the picker falls back to photos and videos with the camera.
        String[] acceptTypes = fileChooserParams == null ? null : fileChooserParams.getAcceptTypes();
        AlbumManager.newSelectionCreator()
                .setOptions(createAlbumOptions(acceptTypes))
                .openAlbum(getActivity(), ALBUM_PICTURE);
        // The callback is stored after the album opens and is answered in onActivityResult. The
        // return value comes from the parent.
        this.filePathCallback = filePathCallback;
        return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }

    @Override
    public synchronized void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        // The single accept type is wrapped in an array so that the same option rules apply as on
        // newer platforms.
        AlbumManager.newSelectionCreator()
                .setOptions(createAlbumOptions(new String[]{acceptType}))
                .openAlbum(getActivity(), ALBUM_PICTURE);
        this.uploadMsg = uploadMsg;
        super.openFileChooser(uploadMsg, acceptType, capture);
    }

    private AlbumMediaOptions createAlbumOptions(String[] acceptTypes) {
        AlbumMediaOptions.Builder builder = new AlbumMediaOptions.Builder();
        if (acceptTypes == null || acceptTypes.length == 0) {
            builder.selectPhotoAndVideo();
            builder.setShowCamera();
        } else {
            boolean selectMediaTypes = false;
            boolean hasImage = false;
            boolean hasVideo = false;
            for (String acceptType : acceptTypes) {
                if (TextUtils.isEmpty(acceptType) || TextUtils.equals(acceptType, "*/*")) {
                    builder.selectPhotoAndVideo();
                    builder.setShowCamera();
                    selectMediaTypes = true;
                    break;
                } else if (acceptType.startsWith("image/")) {
                    if (hasVideo) {
                        builder.selectPhotoAndVideo();
                    } else {
                        builder.selectPhotoOnly();
                    }
                    builder.setShowCamera();
                    hasImage = true;
                    selectMediaTypes = true;
                } else if (acceptType.startsWith("video/")) {
                    if (hasImage) {
                        builder.selectPhotoAndVideo();
                        builder.setShowCamera();
                    } else {
                        builder.selectVideoOnly();
                    }
                    hasVideo = true;
                    selectMediaTypes = true;
                }
            }
            if (!selectMediaTypes) {
                builder.selectPhotoAndVideo();
                builder.setShowCamera();
            }
        }
        return builder.build();
    }

    public void setStatusBarColor(String bar) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // State 1 uses a white bar with black icons and title. State 16 and every unmatched state
        // use a gradient bar with white icons. State 17 uses a transparent light bar and leaves
        // the icon colours as they are.
        int state = getStatusState();
        if (state == 1) {
            mIvClose.setColorFilter(Color.BLACK);
            ivH5Share.setColorFilter(Color.BLACK);
            ivH5Back.setColorFilter(Color.BLACK);
            tvH5Title.setTextColor(Color.BLACK);
            titleBottomLine.setVisibility(View.GONE);
            StatusBarUtil.setLightTitleBar(activity, llTitle, R.drawable.titlebar_white_bg, true);
        } else if (state == 16) {
            mIvClose.setColorFilter(Color.WHITE);
            ivH5Share.setColorFilter(Color.WHITE);
            ivH5Back.setColorFilter(Color.WHITE);
            tvH5Title.setTextColor(Color.WHITE);
            titleBottomLine.setVisibility(View.GONE);
            StatusBarUtil.setDarkTitleBar(activity, llTitle, R.drawable.titlebar_gradient_bg, true);
        } else if (state == 17) {
            StatusBarUtil.setLightTitleBar(activity, llTitle, R.drawable.titlebar_transparent_bg, true);
        } else {
            mIvClose.setColorFilter(Color.WHITE);
            ivH5Share.setColorFilter(Color.WHITE);
            ivH5Back.setColorFilter(Color.WHITE);
            tvH5Title.setTextColor(Color.WHITE);
            titleBottomLine.setVisibility(View.GONE);
            StatusBarUtil.setDarkTitleBar(activity, llTitle, R.drawable.titlebar_gradient_bg, true);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // URLs that contain kwtarget=blank skip handleUrl, so the title settings stay as they are.
        // The parent still decides whether loading is overridden.
        if (!TextUtils.isEmpty(url) && !url.contains("kwtarget=blank")) {
            handleUrl(url);
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        Activity activity = getActivity();

        if (activity == null) {
            return;
        }

        // Portrait clears the fullscreen flag and forces non-fullscreen; landscape does the
        // opposite. Other orientations leave the window flags unchanged.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == ALBUM_PICTURE) {
            Photo photo = null;
            if (data != null) {
                photo = AlbumManager.getFirstPhoto(data);
            }
            Uri uri = null;
            if (photo != null) {
                // Prefers the id-based media URI and falls back to the path-based one.
                uri = photo.getMediaUriOfId() != null ? photo.getMediaUriOfId() : photo.getMediaUriOfPath();
            }
            // When nothing is picked, each pending callback receives null, so the page's chooser
            // request is completed either way.
            if (uri == null) {
                if (uploadMsg != null) {
                    uploadMsg.onReceiveValue(null);
                }
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                }
                return;
            }
            // Each stored callback that is set gets the URI: the older callback takes it alone,
            // and the newer one takes it inside a one-element array.
            if (uploadMsg != null) {
                uploadMsg.onReceiveValue(uri);
            }
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(new Uri[]{uri});
            }
        }

        // request code 5 returns scanner data to the page's callback
        if (data != null && requestCode == 5 && !TextUtils.isEmpty(h5CallBack)) {
            // The data extra is escaped and passed as one single-quoted argument to the function
            // named by h5CallBack, which is set through setH5CallBack. The result of the
            // evaluation is ignored.
            getWebView().evaluateJavascript(String.format("javascript:" + h5CallBack
                            + "('%s')",
                    escapeJsString(data.getStringExtra("data"))), new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            });
        }
    }

    private static String escapeJsString(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\\' || c == '\'' || c == '"') {
                sb.append('\\').append(c);
            } else if (c < 0x20 || c == 0x2028 || c == 0x2029 || c == '<' || c == '>') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private void initBroadcast() {
        // The receiver is registered on mContext's LocalBroadcastManager, and onDestroy
        // unregisters it through the same context.
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(mContext);
        receiver = new HideFeedbackReceiver();
        IntentFilter wordFileterReceicer = new IntentFilter(
                "hideFeedback");
        manager.registerReceiver(receiver, wordFileterReceicer);
    }

    /**
     * Rich text read from the URL or the arguments in initView. getRichText hands it out with
     * empty in place of null.
     */
    protected String richText;

    /**
     * Set by hideTitle. It keeps the title bar hidden when a custom view closes.
     */
    protected boolean isHideTitle;
    protected String h5CallBack;
    protected String bankcardPic;
    protected ImageView ivH5Share, ivH5Back, ivH5Cancel;
    protected LinearLayout rightLayout;
    protected FrameLayout flTitle;
    protected LinearLayout llTitle;
    protected View titleBottomLine;
    protected ImageView mIvRight1, mIvRight2;
    protected TypeFaceTextView tvH5Title, tvRight0;
    protected ImageView mIvClose;

    /**
     * The Lollipop-and-later chooser callback, answered with a URI array in onActivityResult.
     */
    protected ValueCallback<Uri[]> filePathCallback;
    /**
     * The older single-URI chooser callback, answered in onActivityResult.
     */
    protected ValueCallback<Uri> uploadMsg;
    protected Uri mCameraPicUri = null;
    HideFeedbackReceiver receiver;

    /**
     * Passes the hide extra to hideFeedback, and only for the hideFeedback action.
     */
    public class HideFeedbackReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("hideFeedback".equals(action)) {
                String hide = intent.getStringExtra("hide");
                hideFeedback(hide);
            }

        }
    }

    @Override
    public void onDestroy() {
        // The null check covers a fragment destroyed before initData registered the receiver.
        if (receiver != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

}
