/*
 * Runs a barcode scan screen that gets a code from the camera, an album picture or manual entry.
 * The camera opens from onResume or surfaceCreated, the latter after a permission check, through
 * initCamera2, which builds the decode handler and maps the crop frame into preview coordinates;
 * camera results arrive in handleDecode. Album picks go from onActivityResult to a background
 * thread in decodeFromUri, which posts back through mainHandler. Every path ends in handleResult,
 * which notifies ScanManager's callback if set, or else returns the text as the result Intent's
 * data.
 */
package com.quarinex.scan.zxing.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.PermissionUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.quarinex.album.AlbumGalleryActivity;
import com.quarinex.album.AlbumMediaOptions;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.dialog.ConfirmDialog;
import com.quarinex.scan.R;

import app.common2.DensityUtil;
import app.common2.DeviceUtil;

import ui.ToastUtils2;

import fileutil.FileUtil2;

import camera.CameraManager;

import decode.BitmapLuminanceSource;

import scan.BargainDetail;
import scan.BeepManager;
import scan.CaptureActivityHandler;
import scan.InactivityTimer;
import scan.ScanManager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Hashtable;
import java.util.Vector;

import permission.PermissionRequester;

import image.BitmapLoader;

/**
 * Scans a barcode with the camera, from an album picture or by manual input, and hands the
 * result back to the caller.
 */
public class CaptureActivity extends KidBaseActivity implements SurfaceHolder.Callback, View.OnClickListener {

    public static final String TAG = "CaptureActivity";
    /**
     * Request code for the album picker; onActivityResult reacts only to this code.
     */
    public static final int ALBUM_REQUEST_CODE = 2456;

    public CameraManager cameraManager;
    /**
     * Null from onResume until initCamera2 creates it, and again after onPause, so callers such as
     * restartPreviewAfterDelay check it first.
     */
    public CaptureActivityHandler decodeHandler;
    /**
     * Null until calculateFramingRect runs, then holds the crop frame in preview-image
     * coordinates, widened by clampCropRect.
     */
    public Rect cropRect = null;
    public InactivityTimer inactivityTimer;
    public BeepManager beepManager;

    /**
     * True once the surface exists and a camera open has been attempted; onResume uses it to
     * choose between opening now or waiting for surfaceCreated.
     */
    public boolean hasSurface = false;
    /**
     * Set to null in onDestroy; the album thread reads it into a local and posts only when it is
     * non-null.
     */
    public Handler mainHandler = new Handler();

    public SurfaceView previewView;
    public RelativeLayout container;
    public RelativeLayout cropView;
    public ImageView scanLine;
    /**
     * Set false by change_tv (manual entry) and true by change_scan_tv (back to scanning).
     */
    public boolean manualInputMode;//扫二维码模式 true 手动输入单号 false
    public LinearLayout barcodeLayout;
    public EditText barcodeEdit;
    public ImageView cleanButton;// 清除编辑框单号的按钮
    public TextView okButton;
    public FrameLayout editLayout;
    public TextView changeButton;
    public TextView lightButton;
    public TextView tipView;//导航提示语
    public TextView albumButton;
    /**
     * Tracks the last showKeyboard/hideKeyboard call, so onPause and onBackPressed hide the
     * keyboard only when it was shown.
     */
    public boolean keyboardShown;
    /**
     * True when surfaceCreated had to ask for the camera permission; onPause then forces
     * hasSurface false.
     */
    public boolean permissionRequested = false;


    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public Rect getCropRect() {
        return cropRect;
    }

    public Handler getHandler() {
        return decodeHandler;
    }

    public int getLayoutId() {
        return R.layout.scan_activity_scan;
    }

    public int getTipStringId() {
        return R.string.support_code_tips;
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        // Keeps the display on while this window is visible so it does not sleep mid-scan.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(getLayoutId());
        // Views must be bound before the timers, and before onResume touches previewView.
        initViews();
        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A new CameraManager is built on each resume because onPause closed the driver of the old
        // one.
        cameraManager = new CameraManager(getApplication());

        // Cleared so initCamera2 builds a fresh handler for the new camera.
        decodeHandler = null;

        if (hasSurface) {
            // The surface still exists, so init the camera here.
            initCamera2(previewView.getHolder());
        } else {
            // Install the callback and wait for surfaceCreated() to init the camera.
            previewView.getHolder().addCallback(this);
        }

        inactivityTimer.onResume();

    }

    @Override
    public void onPause() {
        // One try wraps every step, so a failure skips the remaining steps, but super.onPause
        // still runs.
        try {
            if (decodeHandler != null) {
                decodeHandler.stop();
                decodeHandler = null;
            }

            inactivityTimer.onPause();

            beepManager.close();

            cameraManager.closeDriver();

            if (!hasSurface) {
                previewView.getHolder().removeCallback(this);
            }
            // The torch is switched off and its icon reset, so the button matches the camera after
            // the next resume.
            if (getCameraManager().isTorchOn()) {
                getCameraManager().turnOffTorch();
                lightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.scan_icon_torch_off, 0, 0, 0);
            }
            if (keyboardShown) {
                hideKeyboard();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
        // Forcing hasSurface false makes the next onResume wait for surfaceCreated instead of
        // opening the camera with the current holder.
        if (permissionRequested)
            surfaceDestroyed(previewView.getHolder());
    }

    @Override
    public void onDestroy() {
        inactivityTimer.shutdown();
        mainHandler.removeCallbacksAndMessages(null);
        // Nulling the handler tells a still-running album decode thread not to post back to this
        // finished screen.
        mainHandler = null;
        ScanManager.getInstance().release();
        super.onDestroy();
    }

    // 获取titlebar高度
    public final int getTitleBarHeight() {
        // Always 0, so calculateFramingRect subtracts only the status bar height.
        return 0;
    }

    // 获取状态栏高度
    public final int getStatusBarHeight() {
        // A hidden status bar takes no space, so no offset is subtracted.
        if(DeviceUtil.hidesStatusBar()) {
            return 0;
        }
        int statusBarHeight = 0;
        try {
            // Reads the platform's internal status_bar_height dimen by reflection; any failure is
            // caught and leaves the height at 0.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    public Hashtable<DecodeHintType, Object> buildDecodeHints() {
        // Two hints are set: the allowed formats and the character set.
        Hashtable<DecodeHintType, Object> hints = new Hashtable<>(2);

        Vector<BarcodeFormat> decodeFormats = new Vector<>();

        Vector<BarcodeFormat> PRODUCT_FORMATS = new Vector<>(5);
        PRODUCT_FORMATS.add(BarcodeFormat.UPC_A);
        PRODUCT_FORMATS.add(BarcodeFormat.UPC_E);
        PRODUCT_FORMATS.add(BarcodeFormat.EAN_13);
        PRODUCT_FORMATS.add(BarcodeFormat.EAN_8);

        Vector<BarcodeFormat> ONED_FORMATS = new Vector<>(PRODUCT_FORMATS.size() + 4);
        ONED_FORMATS.addAll(PRODUCT_FORMATS);
        ONED_FORMATS.add(BarcodeFormat.CODE_39);
        ONED_FORMATS.add(BarcodeFormat.CODE_93);
        ONED_FORMATS.add(BarcodeFormat.CODE_128);
        ONED_FORMATS.add(BarcodeFormat.ITF);

        Vector<BarcodeFormat> QR_CODE_FORMATS = new Vector<>(1);
        QR_CODE_FORMATS.add(BarcodeFormat.QR_CODE);

        Vector<BarcodeFormat> DATA_MATRIX_FORMATS = new Vector<>(1);
        DATA_MATRIX_FORMATS.add(BarcodeFormat.DATA_MATRIX);

        // Ten formats in all: four retail codes, four more 1D codes, QR Code and Data Matrix.
        decodeFormats.addAll(ONED_FORMATS);
        decodeFormats.addAll(QR_CODE_FORMATS);
        decodeFormats.addAll(DATA_MATRIX_FORMATS);

        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF8");

        return hints;
    }

    public final void initCamera2(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // A second surface callback must not reopen the camera, so this call is only logged.
        if (cameraManager.isOpen()) {
            Log.w(TAG, "initCamera() while already open -- late SurfaceView callback?");
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            if (decodeHandler == null) {
                // Kept when one already exists; only a null handler is replaced.
                decodeHandler = new CaptureActivityHandler(this, cameraManager, 768);
            }

            // Runs after openDriver because it needs the camera resolution.
            calculateFramingRect();

        } catch (IOException ioe) {
            Log.w(TAG, ioe);
            showCameraErrorDialog();
        } catch (RuntimeException e) {
            Log.w(TAG, "Unexpected error initializing camera", e);
            showCameraErrorDialog();
        }
    }

    public final void calculateFramingRect() {
        final int imagePreviewHeight = cameraManager.getCameraResolution().y;
        final int imagePreviewWidth = cameraManager.getCameraResolution().x;
        int[] locations = new int[2];
        cropView.getLocationInWindow(locations);
        int cropLeft = locations[0];
        // Location in window includes the status bar, which the preview container does not, so it
        // is subtracted to get a container-relative top.
        int cropTop = locations[1] - getStatusBarHeight() - getTitleBarHeight();
        int cropWidth = cropView.getWidth();
        int cropHeight = cropView.getHeight();
        int containerWidth = container.getWidth();
        int containerHeight = container.getHeight();
        // Axes are crossed: the camera resolution is landscape, so screen x scales by the preview
        // height and y by the preview width. For a 1920x1080 preview, a 720x1280 container and a
        // 600x600 crop at (240,500): x=240*1080/720=360, y=500*1920/1280=750, width=height=900,
        // giving Rect(360,750,1260,1650) after integer truncation.
        int x = cropLeft * imagePreviewHeight / containerWidth;
        int y = cropTop * imagePreviewWidth / containerHeight;
        int width = cropWidth * imagePreviewHeight / containerWidth;
        int height = cropHeight * imagePreviewWidth / containerHeight;
        cropRect = new Rect(x, y, width + x, height + y);
        clampCropRect(cropRect);
    }

    public final void clampCropRect(Rect cropRect) {
        // Same crossing of axes: preview height bounds x and preview width bounds y. The screen
        // size is the fallback when no preview size is known.
        Camera.Size previewSize = getCameraManager().getPreviewSize();
        int maxX;
        if (previewSize != null) {
            maxX = previewSize.height;
        } else {
            maxX = DensityUtil.getScreenWidth(this);
        }
        int maxY;
        if (previewSize != null) {
            maxY = previewSize.width;
        } else {
            maxY = DensityUtil.getScreenHeight(this);
        }
        // Widens the frame by 25dp on each side so a code near the edge is still seen. At density
        // 3 the margin is 75px, so Rect(360,750,1260,1650) with a 1920x1080 preview becomes
        // (285,675,1080,1725), with the right edge clamped to 1080.
        int diff = DensityUtil.dp2px(mContext, 25f);// 25dp
        int left = cropRect.left - diff;
        int top = cropRect.top - diff;
        int right = cropRect.right + diff;
        int bottom = cropRect.bottom + diff;
        cropRect.set(
                left >= 0 ? left : 0,
                top >= 0 ? top : 0,
                right <= maxX ? right : maxX,
                bottom <= maxY ? bottom : maxY);
    }

    public final void initViews() {
        previewView = findViewById(R.id.capture_preview);

        container = findViewById(R.id.capture_container);

        cropView = findViewById(R.id.capture_crop_view);

        scanLine = findViewById(R.id.capture_scan_line);

        tipView = findViewById(R.id.tv_tip);
        tipView.setText(getTipStringId());

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tells a waiting ScanManager callback that no code was scanned before closing.
                ScanManager.getInstance().notifyResult(false, null);
                CaptureActivity.this.finish();
            }
        });
        barcodeLayout = findViewById(R.id.barcode_ll);
        barcodeEdit = findViewById(R.id.barcode_et);
        cleanButton = findViewById(R.id.clean_iv);
        cleanButton.setOnClickListener(this);
        okButton = findViewById(R.id.ok_tv);
        okButton.setOnClickListener(this);
        editLayout = findViewById(R.id.edit_fl);
        changeButton = findViewById(R.id.change_tv);
        changeButton.setOnClickListener(this);
        lightButton = findViewById(R.id.light_tv);
        lightButton.setOnClickListener(this);

        albumButton = findViewById(R.id.tv_album);
        albumButton.setOnClickListener(this);

        findViewById(R.id.change_scan_tv).setOnClickListener(this);
        // 单号输入框文字改变侦听
        barcodeEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed, so text of only spaces keeps OK disabled; handleResult still gets the
                // untrimmed text.
                if (s.toString().trim().length() > 0) {
                    // 输入框有输入值 则确定按钮可使用；反之
                    okButton.setEnabled(true);
                    cleanButton.setVisibility(View.VISIBLE);
                } else {
                    okButton.setEnabled(false);
                    cleanButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Moves the scan line from the top of its parent to 98% of its height every 4.5 seconds,
        // restarting from the top each time.
        TranslateAnimation mAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, 0f, TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0, TranslateAnimation.RELATIVE_TO_PARENT,
                0.98f);
        mAnimation.setDuration(4500);
        mAnimation.setRepeatCount(Animation.INFINITE);
        mAnimation.setRepeatMode(Animation.RESTART);
        scanLine.startAnimation(mAnimation);
    }

    /**
     * A barcode has been decoded from the preview; the result is handled after a short delay.
     *
     * @param rawResult The contents of the barcode.
     */
    public void handleDecode(Result rawResult, Bundle bundle,
                             Bitmap barcode) {
        // Resets the inactivity timer and beeps before the result is handled.
        inactivityTimer.onActivity();
        beepManager.playBeep();
        // The 300ms delay is posted on the decode handler, so it is lost if onPause stops the
        // handler first.
        decodeHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handleDecodedResult(rawResult);
            }
        }, 300);
    }

    public void handleDecodedResult(Result rawResult) {
        // No result means scanning resumes after 500ms.
        if (rawResult == null) {
            restartPreviewAfterDelay(500L);
        } else {
            try {
                handleResult(rawResult.getText());
            } catch (Exception e) {
                // A failure while delivering the text shows a dialog whose confirm button restarts
                // the preview.
                showMessageDialog(R.string.qrcode_not_find);
            }
        }
    }

    public void handleResult(String recode) {

        // A registered callback takes priority. Otherwise the text is parsed as a Uri and returned
        // to the caller with RESULT_OK.
        if (ScanManager.getInstance().getScanCallback() != null) {
            ScanManager.getInstance().notifyResult(true, recode);
            finish();
        } else {
            Intent intent = new Intent();
            intent.setData(Uri.parse(recode));
            setResult(RESULT_OK, intent);
            finish();
        }

    }

    public final void showMessageDialog(int messageRes) {
        ConfirmDialog.ofResMessageBoth(messageRes, R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                restartPreviewAfterDelay(500L);
            }
        }, 0, null)
                .show(getSupportFragmentManager(), null);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; any returned data from the album request is decoded.
        if (requestCode == ALBUM_REQUEST_CODE && data != null) {
            showLoadingProgress();
            // The picked picture comes back as the EXTRA_STREAM Uri.
            final Uri uri = data.getParcelableExtra(Intent.EXTRA_STREAM);
            // Decoding runs off the main thread; the loading indicator shown here is hidden by
            // decodeFromUri's finally block.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    decodeFromUri(uri);
                }
            }).start();
        }
    }

    public final void showKeyboard() {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(barcodeEdit, 0);
        keyboardShown = true;

    }

    public final void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(barcodeEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        keyboardShown = false;
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(final SurfaceHolder holder) {

        if (holder == null) {
            Log.e(TAG, "*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        // Without the camera permission, the camera opens only in onGranted; hasSurface stays
        // false until then.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            PermissionRequester.requestPermissions(this,
                    new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            // Guards against opening twice if the surface path already ran.
                            if (!hasSurface) {
                                hasSurface = true;
                                initCamera2(holder);
                            }
                        }

                        @Override
                        public void onDenied() {
                            // Denial closes the screen, since it cannot scan without the camera.
                            ToastUtils2.show(mContext
                                    , "拍照权限关闭，无法拍照");
                            CaptureActivity.this.finish();
                        }
                    }, "CAMERA");
            permissionRequested = true;
            return;
        }
        permissionRequested = false;
        if (!hasSurface) {
            hasSurface = true;
            initCamera2(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag changes; the camera itself is closed in onPause.
        hasSurface = false;

    }

    public void restartPreviewAfterDelay(long delayMS) {
        if (decodeHandler != null) {
            // Asks the decode handler to resume preview decoding; does nothing when no handler
            // exists, as after onPause.
            decodeHandler.sendEmptyMessageDelayed(R.id.restart_preview, delayMS);
        }
    }

    /**
     * 解码图片Uri
     */
    public void decodeFromUri(Uri uri) {
        try {
            final Bitmap bitmap = loadScaledBitmap(uri);
            MultiFormatReader multiFormatReader = new MultiFormatReader();
            multiFormatReader.setHints(buildDecodeHints());
            final Result rawResult;
            try {
                BitmapLuminanceSource bitmapLuminanceSource = new BitmapLuminanceSource(bitmap);
                BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(bitmapLuminanceSource));
                // Any decode failure, including ZXing finding no code, is turned into a plain
                // Exception so the outer catch shows one "not found" dialog.
                rawResult = multiFormatReader.decodeWithState(binaryBitmap);
            } catch (Exception e) {
                throw new Exception();
            }
            // A result with empty text counts as not found.
            if (rawResult != null && !TextUtils.isEmpty(rawResult.getText())) {
                if (mainHandler != null) {
                    // The result is delivered on the main thread after 500ms, using the same path
                    // as a camera result.
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            handleDecodedResult(rawResult);
                        }
                    }, 500L);
                }
            } else {
                throw new Exception();
            }
        } catch (Exception e) {
            Handler handler = mainHandler;
            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showMessageDialog(R.string.qrcode_not_find);
                    }
                });
            }
            e.printStackTrace();
        } finally {
            // The loading indicator is hidden on success and on failure; on success this runs
            // before the delayed result is handled.
            Handler handler = mainHandler;
            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingProgress();
                    }
                });
            }
        }
    }

    /**
     * Both the button and cancelling finish the screen, so it never stays open without a working
     * camera.
     */
    public final void showCameraErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage("相机打开出错，请稍后重试");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int i) {
                finish();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                finish();
            }
        });
        builder.show();
    }

    /**
     * 压缩一下图片
     */
    public final Bitmap loadScaledBitmap(Uri mUri) {
        String imgPath = FileUtil2.getPath(mContext, mUri);
        // Bounds the decode size to at most 720x1280 and never beyond the screen size. A 1080x2340
        // screen gives 720x1280; a 600x1024 screen gives 600x1024.
        return BitmapLoader.loadScaled(imgPath, Math.min(720, BargainDetail.getScreenWidth(mContext)),
                Math.min(1280, BargainDetail.getScreenHeight(mContext)));
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Switches to manual entry by hiding the crop frame and tip and showing the input row with
        // the keyboard.
        if (i == R.id.change_tv) {  // 切换到手动输入模式
            manualInputMode = false;
            cropView.setVisibility(View.GONE);
            barcodeLayout.setVisibility(View.VISIBLE);
            tipView.setVisibility(View.GONE);
            editLayout.setVisibility(View.GONE);
            barcodeEdit.requestFocus();
            showKeyboard();

        } else if (i == R.id.light_tv) {
            int drawableId;
            // Toggles the torch and sets the button icon to the new state.
            if (getCameraManager().isTorchOn()) { // 此方法表示是否开启闪光灯
                getCameraManager().turnOffTorch();
                drawableId = R.drawable.scan_icon_torch_off;
            } else {
                getCameraManager().turnOnTorch();
                drawableId = R.drawable.scan_icon_torch_on;
            }
            lightButton.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);

        } else if (i == R.id.ok_tv) {
            // Reached only while OK is enabled, which the text watcher allows only for non-blank
            // text.
            handleResult(barcodeEdit.getText().toString());

        } else if (i == R.id.tv_album) {
            AlbumGalleryActivity.openAlbumActivity(this, AlbumMediaOptions.createDefault(), ALBUM_REQUEST_CODE);

        } else if (i == R.id.clean_iv) {
            barcodeEdit.setText(null);

        } else if (i == R.id.change_scan_tv) { // 切换到扫码模式
            manualInputMode = true;
            hideKeyboard();
            restartPreviewAfterDelay(500L);
            cropView.setVisibility(View.VISIBLE);
            barcodeLayout.setVisibility(View.GONE);
            tipView.setVisibility(View.VISIBLE);
            editLayout.setVisibility(View.VISIBLE);
            barcodeEdit.clearFocus();

        }
    }

    @Override
    public void onBackPressed() {
        if (keyboardShown) {
            hideKeyboard();
        }
        // Reports a cancelled scan to any ScanManager callback before the default back handling
        // finishes the activity.
        ScanManager.getInstance().notifyResult(false, null);
        super.onBackPressed();
    }

}
