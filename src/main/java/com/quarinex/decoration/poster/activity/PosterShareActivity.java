/*
 * Shows a poster image passed in as encoded bytes and offers four actions: two share buttons that
 * open a share panel with the bytes under different channel values, saving to the photo album
 * after a storage permission request, and closing the screen. onCreate reads the bytes and size
 * extras, sizes the image view from the screen height, then wires the buttons in bindClicks. The
 * share and save paths read the bitmapBytes field when the tap is handled, and each reports a
 * click through reportClick. An upload queue manager is created with a listener that hides the
 * loading indicator once no uploads are pending, and it is cancelled and detached in onDestroy.
 */
package com.quarinex.decoration.poster.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.PermissionUtils;
import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.R2;
import com.quarinex.monitor.Monitor;

import app.common.TitleBarHelper;
import app.common2.DensityUtil;
import app.net.KidInternal;
import app.upload.FileUpDownloadApi;
import statusbar.StatusBarUtils;
import image.BitmapSaver;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import router.Route;
import media.MediaItem2;
import media.UploadType;
import permission.PermissionRequester;
import ui.ToastUtils2;
import upload2.DefaultUploadQueueManager;
import upload2.AbstractUploadTask;
import upload2.UploadQueueListener;
import upload2.UploadQueueManager;
import upload2.UploadTask;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.jakewharton.rxbinding2.view.RxView;
import params.JsParam;

import java.util.concurrent.TimeUnit;

/**
 * Reached through the router under the path posterpreview; callers supply the extras bitmap,
 * picWidth, picHeight and title.
 */
@Route(path = "posterpreview")
public class PosterShareActivity extends BSBaseActivity {

    @BindView(R2.id.title_bar)
    TitleBarLayout titleBarLayout;
    @BindView(R2.id.img)
    ImageView ivImg;
    @BindView(R2.id.weixin)
    TextView tvWeixin;
    @BindView(R2.id.circle)
    TextView tvCircle;
    @BindView(R2.id.save)
    TextView tvSave;
    @BindView(R2.id.exit)
    TextView tvExit;

    /**
     * Encoded image data from the bitmap extra; it is decoded once for the preview and decoded
     * again on each save.
     */
    public byte[] bitmapBytes;
    /**
     * Source image dimensions from the extras, used only to give the preview the same aspect ratio
     * as the image.
     */
    public int picWidth;
    public int picHeight;
    /**
     * Created in onCreate and cancelled in onDestroy; upload tasks made by uploadPic run through
     * this queue.
     */
    public DefaultUploadQueueManager uploadQueueManager;
    public UploadQueueListener uploadQueueListener;

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_poster_share;
    }

    @Override
    public ExBasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uploadQueueManager = new DefaultUploadQueueManager(FileUpDownloadApi.getInstance().getUploadManager());
        // Hides the loading indicator whenever the queue changes and nothing is left pending, so
        // the indicator stays up while any upload is still queued.
        uploadQueueListener = new UploadQueueListener() {
            @Override
            public void onQueueChanged(UploadQueueManager m, UploadTask task) {
                if (!m.hasPendingUploads()) {
                    hideLoadingProgress();
                }
            }
        };
        uploadQueueManager.addListener(uploadQueueListener);
        // getExtras() is dereferenced without a check, so the activity must be started with
        // extras.
        bitmapBytes = getIntent().getExtras().getByteArray("bitmap");
        picWidth = getIntent().getExtras().getInt("picWidth");
        picHeight = getIntent().getExtras().getInt("picHeight");
        StatusBarUtils.setupStatusBar(this, titleBarLayout, R.drawable.decoration_icon_status_bg, 255, true);
        TitleBarHelper.initTitleBarWithBackPress(titleBarLayout, this, getIntent().getExtras().getString("title"), null, true);
        // Without image bytes there is nothing to show or share, so the screen closes before any
        // view sizing or click binding.
        if (bitmapBytes == null) {
            finish();
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.length);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivImg.getLayoutParams();
        // The preview height is the screen height minus 176 dp; for example, a 2000 px screen at
        // density 3 gives 2000 - 528 = 1472 px.
        int st = DensityUtil.getScreenHeight(mContext) - DensityUtil.dip2px(mContext, 176.0f);
        params.height = st;
        // Width keeps the source aspect ratio, and multiplying before dividing keeps integer
        // precision: with 1472, 750 and 1334 the width is 1472*750/1334 = 827 px. picHeight must
        // be nonzero.
        params.width = st * picWidth / picHeight;
        ivImg.setImageBitmap(bitmap);
        // Clicks are bound only after the image is shown, so the path with no bytes leaves every
        // button unbound.
        bindClicks();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Outstanding uploads are cancelled and the listener is detached, so queue callbacks no
        // longer reach this activity.
        uploadQueueManager.cancelAll();
        uploadQueueManager.removeListener(uploadQueueListener);
    }

    /**
     * Wraps a local file path in a photo upload task on this activity's queue and starts it at
     * once.
     */
    public final void uploadPic(String path) {
        PicUploadObject o = new PicUploadObject(uploadQueueManager, path);
        o.start();
    }

    /**
     * Upload task for one local file that is always typed as a photo; cancellation does nothing
     * and success defers to the base class.
     */
    public class PicUploadObject extends AbstractUploadTask implements JsParam {

        private String path;

        public PicUploadObject(DefaultUploadQueueManager queueManager, String path) {
            super(queueManager);
            this.path = path;
        }

        @Override
        public String getFilePath() {
            return path;
        }

        @Override
        public UploadType getFileType() {
            return UploadType.PHOTO;
        }

        @Override
        public void onUploadCanceled(MediaItem2 item) {
        }

        @Override
        public void onUploadSucceed(MediaItem2 item) {
            super.onUploadSucceed(item);
        }
    }

    // 上报海报分享埋点
    public void reportClick() {
        // Sends a fixed click event to Monitor with the single param value 海报; both share buttons
        // and a finished save call it.
        String[] values = {"海报"};
        Monitor.onMonitorMethod(this, "com.quarinex.decoration.poster.activity.PosterShareActivity",
                "com.quarinex.decoration.poster.activity.PosterShareActivity", "reportClick", false, new Object[0],
                null, void.class, 0, "营销工具分享埋点", "150046", "300066", "0",
                new String[]{"param"}, values, new String[]{"海报"});
    }

    /**
     * Each share button ignores taps within 500 ms of an accepted one and stops at DESTROY. The
     * map step reads bitmapBytes when the tap arrives, and the main-thread consumer then reports
     * the click, opens the share panel with channel value 5 or 6 and hides the loading indicator.
     * Errors hide the indicator and show the message as a toast.
     */
    public final void bindClicks() {
        RxView.clicks(tvWeixin)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(new Function<Object, byte[]>() {
                    @Override
                    public byte[] apply(Object o) throws Exception {
                        return bitmapBytes;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<byte[]>() {
                    @Override
                    public void accept(byte[] bytes) throws Exception {
                        reportClick();
                        KidInternal.getInstance().getShare().setImageData(bytes).setChannel("5").show(getSupportFragmentManager());
                        hideLoadingProgress();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadingProgress();
                        ToastUtils2.show(mContext, throwable.getMessage());
                    }
                });
        // Same pipeline as the button above; only the channel value passed to the share panel
        // differs.
        RxView.clicks(tvCircle)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(new Function<Object, byte[]>() {
                    @Override
                    public byte[] apply(Object o) throws Exception {
                        return bitmapBytes;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<byte[]>() {
                    @Override
                    public void accept(byte[] bytes) throws Exception {
                        reportClick();
                        KidInternal.getInstance().getShare().setImageData(bytes).setChannel("6").show(getSupportFragmentManager());
                        hideLoadingProgress();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadingProgress();
                        ToastUtils2.show(mContext, throwable.getMessage());
                    }
                });
        // Throttled to one tap per 500 ms; each accepted tap starts the permission request in
        // saveToAlbum.
        RxView.clicks(tvSave)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        saveToAlbum();
                    }
                });
        // Exit is not throttled, so every tap calls finishActivity.
        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });

    }

    /**
     * Requests storage permission first; only on grant are the current bytes decoded and written
     * to the album.
     */
    public final void saveToAlbum() {
        PermissionRequester.requestStoragePermission(this, new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                // A single placeholder item drives the pipeline, so decoding and saving run in the
                // main-thread consumer, and the work is dropped if the activity is destroyed
                // first.
                Observable.just("")
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .map(new Function<Object, byte[]>() {
                            @Override
                            public byte[] apply(Object o) throws Exception {
                                return bitmapBytes;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<byte[]>() {
                            @Override
                            public void accept(byte[] bytes) throws Exception {
                                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                // A non-empty result counts as success and null or empty counts as
                                // failure; the click is reported in both cases.
                                String suc = BitmapSaver.saveBitmap(mContext, bitmap);
                                if (!TextUtils.isEmpty(suc)) {
                                    ToastUtils2.show(mContext, "成功保存到相册");
                                } else {
                                    ToastUtils2.show(mContext, "保存到相册失败");
                                }
                                reportClick();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                ToastUtils2.show(mContext, throwable.getMessage());
                            }
                        });
            }

            @Override
            public void onDenied() {
            }
        });
    }
}
