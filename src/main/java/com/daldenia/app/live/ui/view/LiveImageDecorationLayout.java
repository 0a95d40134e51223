/*
 * Lets the user pick one picture, previews it, uploads it through an upload queue and turns the
 * result into a LiveRoomGoods cover entry. uploadPhoto swaps the add panel for the edit panel and
 * wraps the Photo in an inner PicUploadObject tied to this view's queue manager. It reads the
 * image size off the main thread to build the cloud file name, then starts the task on the main
 * thread. Status checks read the current uploadObject, which the remove button cancels and clears.
 * getResultGoods uses a finished upload if there is one and otherwise falls back to goods loaded
 * through setOldData. releaseUpload cancels the queue's tasks and detaches the listener.
 */
package com.daldenia.app.live.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quarinex.album.model.Photo;
import com.daldenia.app.live.ui.module.LiveRoomGoods;
import com.daldenia.component.live.R;

import app.common.ImageUtils;
import app.log.Logger;
import app.upload.FileUpDownloadApi;
import fileutil.FileUtil2;
import params.JsParam;
import image.listener.ImageLoader2;
import media.MediaItem2;
import media.UploadType;
import upload2.AbstractUploadTask;
import upload2.DefaultUploadQueueManager;
import upload2.UploadQueueListener;
import upload2.UploadQueueManager;
import upload2.UploadTask;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class LiveImageDecorationLayout extends LinearLayout {

    public ConstraintLayout addImageLayout;
    public ConstraintLayout editImageLayout;
    public ImageView imageView;
    public TextView titleView;
    public ImageView removeImage;
    public LinearLayout retryLayout;

    /**
     * One queue manager per view, built in initView on top of the shared upload manager;
     * releaseUpload cancels its tasks and sets it to null.
     */
    public DefaultUploadQueueManager uploadManager;
    public UploadQueueListener uploadListener;

    /**
     * Task for the most recently picked photo; null until uploadPhoto runs and again after the
     * remove button is pressed, and every status check and getResultGoods reads it.
     */
    public PicUploadObject uploadObject;

    // 老的商品信息
    public LiveRoomGoods oldGoods;
    // 图片宽高比例
    public int aspectX;
    public int aspectY;

    /**
     * Last photo passed to uploadPhoto, kept so the retry button can upload it again; the remove
     * button does not clear it.
     */
    public Photo photo;

    /**
     * Builds the views without reading XML attributes, so the layout's own title stays and aspectX
     * and aspectY remain 0.
     */
    public LiveImageDecorationLayout(Context context) {
        super(context);
        initView(context);
    }

    public LiveImageDecorationLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        parseAttributes(context, attrs);
    }

    public LiveImageDecorationLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        parseAttributes(context, attrs);
    }

    /**
     * True as soon as a photo has been picked, whatever its upload state; an image shown only
     * through setOldData does not count, since that sets no uploadObject.
     */
    public boolean hasImage() {
        if(uploadObject != null) {
            return true;
        }
        return false;
    }

    public final void showRetry() {
        retryLayout.setVisibility(View.VISIBLE);
    }

    public final void hideRetry() {
        retryLayout.setVisibility(View.GONE);
    }

    /**
     * This and the two checks below return false when no task exists, so after remove all three
     * are false.
     */
    public boolean isUploadSuccess() {
        if(uploadObject != null && uploadObject.isSuccess()) {
            return true;
        }
        return false;
    }

    public boolean isUploading() {
        if(uploadObject != null && uploadObject.isUploading()) {
            return true;
        }
        return false;
    }

    public boolean isFailed() {
        if(uploadObject != null && uploadObject.isFailed()) {
            return true;
        }
        return false;

    }


    /**
     * Runs the remove listener set in initView, which resets the panels, drops oldGoods and
     * cancels the task.
     */
    public void clickRemove() {
        removeImage.performClick();
    }

    /**
     * Returns the old goods while an upload is running or after it fails; these may be null after
     * remove or if setOldData was never called.
     */
    public LiveRoomGoods getResultGoods() {

        if(uploadObject != null && uploadObject.isSuccess()) {
            return buildGoods(uploadObject.getUrl(), uploadObject.getWidth(), uploadObject.getHeight());
        }
        return oldGoods;
    }

    /**
     * Wraps a single cover image in the ObjExtend list; the two type fields get the fixed values
     * 98 and 1 on every call.
     */
    public LiveRoomGoods buildGoods(String url, int width, int height) {
        LiveRoomGoods goods = new LiveRoomGoods();
        goods.setObj_type(98);
        goods.setObj_sub_type(1);

        LiveRoomGoods.ObjExtend objExtend = new LiveRoomGoods.ObjExtend();

        List<LiveRoomGoods.CoverImage> coverImages = new ArrayList<>();

        LiveRoomGoods.CoverImage coverImage = new LiveRoomGoods.CoverImage();
        coverImage.setUrl(url);
        coverImage.setWidth(width);
        coverImage.setHeight(height);
        coverImages.add(coverImage);

        objExtend.setCover_img(coverImages);

        goods.setObj_extend(objExtend);

        return goods;
    }

    public void uploadPhoto(Photo photo) {
        this.photo = photo;

        this.editImageLayout.setVisibility(View.VISIBLE);
        this.addImageLayout.setVisibility(View.GONE);

        // The preview loads from the local media URI at once, before any upload work starts.
        ImageLoader2.display(photo.getMediaUri().toString(), this.imageView);

        // Each call makes a new task and replaces the field, so the status checks follow the
        // newest photo.
        PicUploadObject uploadObject = new PicUploadObject(uploadManager, photo);

        this.uploadObject = uploadObject;

        Observable.just(uploadObject).map(new Function<PicUploadObject, PicUploadObject>() {
            @Override
            public PicUploadObject apply(PicUploadObject uploadObject) throws Exception {
                // Runs on an io thread because reading the size touches the file; the code takes
                // wh[0] as the width and wh[1] as the height.
                int[] wh = ImageUtils.getImageSize(uploadObject.getFilePath());
                int widht = wh[0];
                int height = wh[1];
                // For a 1080x1920 image this gives a random UUID followed by _size_1080x1920, so
                // the cloud name carries the pixel size.
                uploadObject.setCloudFileName(UUID.randomUUID() + "_size_" + widht + "x" + height);
                uploadObject.setWidth(widht);
                uploadObject.setHeight(height);

                return uploadObject;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PicUploadObject>() {
                    @Override
                    public void accept(PicUploadObject uploadObject) throws Exception {
                        Logger.debug("uploadOne:" + uploadObject.getFilePath());
                        // Called only after the name and size are set; before that,
                        // getCloudFileName would return null.
                        uploadObject.start();
                    }
                }, new Consumer<Throwable>() {
                    // If the size cannot be read, the error is logged, start() is not called for
                    // this task and the retry button is shown.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.error("uploadOne:", throwable);
                        showRetry();
                    }
                });

    }

    public void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.live_view_imagedecoration_layout, this);

        addImageLayout = rootView.findViewById(R.id.cl_add_img);
        editImageLayout = rootView.findViewById(R.id.cl_edit_img);
        imageView = rootView.findViewById(R.id.iv_image);
        titleView = rootView.findViewById(R.id.tv_title);
        removeImage = rootView.findViewById(R.id.iv_remove_image);
        retryLayout = rootView.findViewById(R.id.iv_retry_image);

        // Retry uploads the remembered photo again with a fresh task and file name, and does
        // nothing if no photo was ever picked.
        retryLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(photo != null) {
                    hideRetry();
                    uploadPhoto(photo);
                }
            }
        });

        // Returns to the add panel and clears both the old goods and the task, so getResultGoods
        // then returns null.
        removeImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                addImageLayout.setVisibility(View.VISIBLE);
                editImageLayout.setVisibility(View.GONE);

                oldGoods = null;

                if (uploadObject != null) {
                    uploadObject.cancel();
                    uploadObject = null;
                }
            }
        });

        uploadManager = new DefaultUploadQueueManager(FileUpDownloadApi.getInstance().getUploadManager());

        uploadListener = new UploadQueueListener() {
            @Override
            public void onQueueChanged(UploadQueueManager manager, UploadTask task) {

                // Queue-change events may arrive with no task.
                if(task == null) {
                    return;
                }

                // Only status values 3 and 4 are acted on: 3 from a PicUploadObject just logs its
                // URL, 4 from any task in this queue shows the retry button, and every other
                // status is ignored.
                if(task.getUploadStatus() == 3 && task instanceof PicUploadObject) {
                    Logger.debug("图片:" + ((PicUploadObject) task).getUrl());

                } else if(task.getUploadStatus() == 4) {
                    showRetry();
                }

            }
        };

        uploadManager.addListener(uploadListener);


    }

    public void parseAttributes(Context context, @Nullable AttributeSet attrs) {

        // A missing title attribute leaves the inflated title text; missing aspect attributes give
        // 0.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LiveImageDecorationLayout);

        String title = typedArray.getString(R.styleable.LiveImageDecorationLayout_title);

        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        aspectX = typedArray.getInt(R.styleable.LiveImageDecorationLayout_aspectX, 0);
        aspectY = typedArray.getInt(R.styleable.LiveImageDecorationLayout_aspectY, 0);

        typedArray.recycle();



    }

    /**
     * A second call does nothing, because the manager is set to null.
     */
    public void releaseUpload() {
        if(uploadManager != null) {
            uploadManager.cancelAll();
            uploadManager.removeListener(uploadListener);
            uploadManager = null;
        }
    }

    public int getAspectX() {
        return aspectX;
    }

    public int getAspectY() {
        return aspectY;
    }

    public void setAspectX(int aspectX) {
        this.aspectX = aspectX;
    }

    public void setAspectY(int aspectY) {
        this.aspectY = aspectY;
    }

    /**
     * Shows existing goods in edit mode without starting an upload; goods must not be null, only
     * the first cover URL is loaded, and a missing or empty list leaves the image view unchanged.
     */
    public void setOldData(LiveRoomGoods goods) {
        this.oldGoods = goods;

        this.editImageLayout.setVisibility(View.VISIBLE);
        this.addImageLayout.setVisibility(View.GONE);

        LiveRoomGoods.ObjExtend objExtend = goods.getObj_extend();

        List<LiveRoomGoods.CoverImage> imageList = objExtend != null ? objExtend.getCover_img() : null; // cover_img

        String url = "";
        if(imageList != null && !imageList.isEmpty()) {
            url = imageList.get(0).getUrl();
        }

        if (!TextUtils.isEmpty(url)) {
            ImageLoader2.load(url, imageView);
        }
    }




    /**
     * Inner, non-static task, so getFilePath can resolve the photo URI with the outer view's
     * Context; uploadPhoto fills in the width, height and cloud name before start.
     */
    public class PicUploadObject extends AbstractUploadTask implements JsParam {
        private Photo photo;

        private String cloudFileName;

        private int width;
        private int height;

        public PicUploadObject(DefaultUploadQueueManager uploadManager, Photo photo) {
            super(uploadManager);
            this.photo = photo;
        }

        public Photo getPhoto() {
            return photo;
        }

        @Override
        public String getFilePath() {
            // Resolves the content URI to a file path each time it is asked.
            return FileUtil2.getPath(LiveImageDecorationLayout.this.getContext(), this.photo.getMediaUri());
        }

        @Override
        public UploadType getFileType() {
            return UploadType.PHOTO;
        }

        @Override
        public String getCloudFileName() {
            return cloudFileName;
        }

        @Override
        public void onUploadSucceed(MediaItem2 mediaItem) {
            super.onUploadSucceed(mediaItem);
        }

        @Override
        public void onUploadCanceled(MediaItem2 mediaItem) {

        }

        public void setCloudFileName(String cloudFileName) {
            this.cloudFileName = cloudFileName;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }


    }

}
