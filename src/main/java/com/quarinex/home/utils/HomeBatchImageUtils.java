/*
 * Collects photos picked from an album or returned by the image cropper and uploads them one at a
 * time, passing each uploaded picture's URL and size to a host. Activity results and the
 * crop/original dialog turn photos into upload tasks in pendingQueue, and uploadNext prepares and
 * starts only the head task. The listener set up by initUploader removes the head when its status
 * changes and starts the next one. The view's loading indicator is shown when tasks are added and
 * hidden once both queues are empty. initUploader must run before anything is enqueued.
 */
package com.quarinex.home.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.fragment.app.FragmentManager;

import com.quarinex.album.AlbumManager;
import com.quarinex.album.model.Photo;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.home.dialog.HomeImageCropperDialog;
import com.quarinex.home.model.BBSSharePicEntry;
import com.quarinex.home.model.MenuInfo;
import com.theartofdev.edmodo.cropper.CropImage;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;

import params.JsParam;
import fileutil.FileUtil2;
import app.common.ImageUtils;
import app.log.Logger;
import media.MediaItem2;
import media.UploadType;
import app.upload.FileUpDownloadApi;
import upload2.AbstractUploadTask;
import upload2.DefaultUploadQueueManager;
import upload2.UploadQueueListener;
import upload2.UploadQueueManager;
import upload2.UploadTask;
import app.common2.DeviceUtils;

/**
 * @des  1.批量上传   2.裁剪/原图选择
 */
public class HomeBatchImageUtils {
    /**
     * Request code for the album picker; handleActivityResult routes results carrying it straight
     * into the upload queue, without cropping.
     */
    public static int pickRequestCode = 2;//相册的requestCode
    /**
     * Tasks waiting to upload, in order. The head is the task currently being prepared or
     * uploaded: uploadNext only peeks it, and it is removed only by the listener or by
     * uploadNext's error handler, so one upload runs at a time.
     */
    public LinkedBlockingQueue<RichEditorPicUploadObject> pendingQueue = new LinkedBlockingQueue<>();
    /**
     * Stays null until initUploader runs; each task is built with this manager, so tasks created
     * earlier get a null manager.
     */
    public DefaultUploadQueueManager uploadManager;
    public UploadQueueListener uploadListener;
    public Activity activity;
    public BSBaseView view;
    public BatchImageHost host;
    /**
     * Read once at construction; uploadNext re-encodes any image wider than this before uploading
     * it.
     */
    public int screenWidth = DeviceUtils.getScreenWidth();

    public HomeBatchImageUtils(Activity activity, BSBaseView view, BatchImageHost host) {
        this.activity = activity;
        this.view = view;
        this.host = host;
    }

    public final void startCropFlow(int requestCode, int resultCode, Intent data) {
        // Photos are mapped to their media URIs synchronously: blockingGet on a synchronous source
        // finishes on the calling thread.
        List<Photo> photoList = AlbumManager.getPhotoList(data);
        List<Uri> uriList = new ArrayList<>();
        List<Uri> list = Observable.fromIterable(photoList).map(new Function<Photo, Uri>() {
            @Override
            public Uri apply(Photo photo) throws Exception {
                return photo.getMediaUri();
            }
        }).toList().blockingGet();
        uriList.addAll(list);
        // The host may adjust the cropper builder before it is used; without a host, nothing is
        // launched.
        if (host != null) {
            host.handleActivityBuilder(CropImage.a(uriList)).S(activity);
        }
    }


    public void enqueueUploads(List<Photo> photoList) {
        view.showLoadingProgress();
        // Checked before adding so that a new upload chain starts only when nothing is in flight.
        // For example, with one task already uploading, adding three more starts nothing here; the
        // listener reaches them one by one through uploadNext.
        boolean wasIdle = pendingQueue.isEmpty();
        for (Photo photo : photoList) {
            RichEditorPicUploadObject obj = new RichEditorPicUploadObject(uploadManager, photo);
            pendingQueue.offer(obj);
        }
        if (wasIdle) {
            uploadNext();
        }
    }

    public void initUploader() {
        // Wraps the shared upload manager from FileUpDownloadApi; startUploads later releases this
        // wrapper.
        uploadManager = new DefaultUploadQueueManager(FileUpDownloadApi.getInstance().getUploadManager());
        this.uploadListener = new UploadQueueListener() {
            @Override
            public void onQueueChanged(UploadQueueManager queue, UploadTask task) {
                if (task == null) {
                    return;
                }
                // Only status 3 on one of this class's tasks delivers a result to the host. The
                // finished task is assumed to be the queue head, which holds because uploadNext
                // starts only the head.
                if (task.getUploadStatus() == 3 && task instanceof RichEditorPicUploadObject) {
                    pendingQueue.poll();
                    RichEditorPicUploadObject upPicture = (RichEditorPicUploadObject) task;
                    Logger.debug("图片:" + upPicture.getUrl());
                    BBSSharePicEntry json = new BBSSharePicEntry();
                    json.picWebUrl = upPicture.getUrl();
                    json.width = upPicture.getWidth();
                    json.height = upPicture.getHeight();
                    // The host receives one entry per uploaded picture, in queue order, on
                    // whatever thread the manager reports on.
                    host.onPicReady(json);
                    uploadNext();
                } else if (task.getUploadStatus() == 4) {
                    pendingQueue.poll();
                    uploadNext();
                }
                // The progress indicator is hidden only when the manager has no pending uploads
                // and no local task is waiting, so it stays up across the whole batch.
                if (!queue.hasPendingUploads() && pendingQueue.isEmpty()) {
                    view.hideLoadingProgress();
                }
            }
        };
        uploadManager.addListener(uploadListener);
    }


    public void handleActivityResult(int requestCode, int resultCode, Intent data,boolean isFamilyTimeLine) {
        // The pick result only needs non-null data and the pick request code; resultCode is not
        // checked in this branch.
        if (data != null && requestCode == pickRequestCode) {
            enqueuePickedPhotos(requestCode,resultCode,data);
        }
        // 203 is matched as the cropper's result, per the comment. Each returned URI becomes a
        // Photo whose title holds the file path, because a task's getFilePath reads title.
        if (resultCode == Activity.RESULT_OK && requestCode == 203) {//图片裁剪回调
            final List<Photo> photoList = Observable.fromIterable(CropImage.c(data)).map(new Function<Uri, Photo>() {
                @Override
                public Photo apply(Uri uri) throws Exception {
                    Photo photo = new Photo();
                    photo.setMediaUri(uri);
                    photo.title = FileUtil2.getPathFromUri(view.provideContext(), uri);
                    return photo;
                }
            }).toList().blockingGet();
            enqueueUploads(photoList);
        }
    }

    public void startUploads() {
        // Releases the wrapped manager and detaches the listener, so later status changes are not
        // handled here; initUploader must run again before uploading more.
        uploadManager.release();
        uploadManager.removeListener(uploadListener);
    }


    /**
     * 裁剪/原图选择对话框
     */
    public void showCropperDialog(int requestCode, int resultCode, Intent data) {
        // The crop choice is recognised by comparing its name, so the label set here must match
        // the string checked in onItemClick.
        ArrayList<MenuInfo> menuList = new ArrayList<>();
        MenuInfo cutObj = new MenuInfo();
        cutObj.setName("裁剪");
        MenuInfo originalObj = new MenuInfo();
        originalObj.setName("原图");
        menuList.add(cutObj);
        menuList.add(originalObj);
        // Needs a non-null host for its fragment manager. Choosing crop opens the cropper; any
        // other item enqueues the picked photos unchanged.
        HomeImageCropperDialog.newInstance(menuList, new HomeImageCropperDialog.ItemClickListener() {
            @Override
            public void onItemClick(MenuInfo obj) {
                if (obj.getName().equals("裁剪")) {
                    startCropFlow(requestCode, resultCode, data);
                } else {
                    enqueuePickedPhotos(requestCode,resultCode,data);
                }
            }
        }).show(host.getSupportFragmentManager(), "image_cropper_dialog");
    }

    /**
     * Inner upload task for one photo. uploadNext fills in its cloud file name and dimensions
     * before starting it, and the listener reads them back after the upload.
     */
    public class RichEditorPicUploadObject extends AbstractUploadTask implements JsParam {
        private String cloudFileName;
        private Photo photo;
        private int width;
        private int height;

        public Photo getPhoto() {
            return photo;
        }

        @Override
        public String getCloudFileName() {
            return cloudFileName;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public void setCloudFileName(String cloudFileName) {
            this.cloudFileName = cloudFileName;
        }

        public RichEditorPicUploadObject(DefaultUploadQueueManager queue, Photo photo) {
            super(queue);
            this.photo = photo;
        }


        @Override
        public void onUploadSucceed(MediaItem2 mediaItem) {

            super.onUploadSucceed(mediaItem);
        }

        @Override
        public void onUploadCanceled(MediaItem2 mediaItem) {

        }


        @Override
        public UploadType getFileType() {
            return UploadType.PHOTO;
        }

        @Override
        public String getFilePath() {
            // The photo's title is used as the local path. It is set when photos come back from
            // the cropper, and it is replaced when uploadNext saves a resized copy.
            return photo.title;
        }

    }

    /**
     * 处理完成的图片逐个上传
     */
    public void uploadNext() {
        if (!pendingQueue.isEmpty()) {
            // Peeks rather than polls, so the head stays queued while it uploads and the listener
            // can remove it when its status changes.
            Observable.just(pendingQueue.peek())
                    .map(new Function<RichEditorPicUploadObject, RichEditorPicUploadObject>() {
                        @Override
                        public RichEditorPicUploadObject apply(RichEditorPicUploadObject richEditorPicUploadObject) throws Exception {
                            Uri uri = richEditorPicUploadObject.getPhoto().getMediaUri();
                            // The size is read from the file path first; a decoded bitmap is used
                            // only when the image is wider than the screen.
                            int[] size = ImageUtils.getImageSize(richEditorPicUploadObject.getFilePath());
                            int width = 0;
                            int height = 0;
                            // For example, with screenWidth 1080 and a 4000x3000 file, the bitmap
                            // is decoded from the URI and saved again, and the task is pointed at
                            // the saved URI and path. Its name then records the decoded bitmap's
                            // size.
                            if (size[0] > screenWidth) {
                                Bitmap bitmap = ImageUtils.decodeBitmap(view.provideContext(), uri);
                                if (bitmap != null) {
                                    width = bitmap.getWidth();
                                    height = bitmap.getHeight();
                                }
                                Uri saveUri = ImageUtils.saveBitmap(view.provideContext(), bitmap, true);
                                if (saveUri != null) {
                                    richEditorPicUploadObject.getPhoto().setMediaUri(saveUri);
                                    String savePath = FileUtil2.getPathFromUri(view.provideContext(), saveUri);
                                    if (savePath != null)
                                        richEditorPicUploadObject.getPhoto().title = savePath;
                                }
                            }
                            // This fallback covers images that were not decoded, including a
                            // failed decode. The file's own size is used, so the 4000x3000 example
                            // gives a name like "<uuid>_size_4000x3000".
                            if (width == 0 || height == 0) {
                                width = size[0];
                                height = size[1];
                            }
                            richEditorPicUploadObject.setCloudFileName(UUID.randomUUID() + "_size_" + width + "x" + height);
                            richEditorPicUploadObject.setWidth(width);
                            richEditorPicUploadObject.setHeight(height);

                            return richEditorPicUploadObject;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<RichEditorPicUploadObject>() {
                        @Override
                        public void accept(RichEditorPicUploadObject richEditorPicUploadObject) throws Exception {
                            Logger.debug("uploadOne:" + richEditorPicUploadObject.getFilePath());
                            richEditorPicUploadObject.start();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // After an error the item is dropped and the next one starts.
                            Logger.error("uploadOne:", throwable);
                            // When the queue empties after a failure, the progress indicator is
                            // hidden here because no listener event will follow.
                            pendingQueue.poll();
                            if (pendingQueue.isEmpty()) {
                                view.hideLoadingProgress();
                            } else {
                                uploadNext();
                            }
                        }
                    });
        }
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Delegates with the last flag false.
        handleActivityResult(requestCode, resultCode, data, false);
    }

    /**
     * Enqueues the picked photos without cropping; requestCode and resultCode are not used.
     */
    public final void enqueuePickedPhotos(int requestCode, int resultCode, Intent data) {
        List<Photo> photoList = AlbumManager.getPhotoList(data);
        enqueueUploads(photoList);
    }

    /**
     * Callbacks supplied by the screen: it can customise the cropper builder, it receives each
     * uploaded picture, and it provides the fragment manager for the dialog.
     */
    public interface BatchImageHost {
        CropImage.ActivityBuilder handleActivityBuilder(CropImage.ActivityBuilder builder);

        void onPicReady(BBSSharePicEntry json);

        FragmentManager getSupportFragmentManager();
    }
}
