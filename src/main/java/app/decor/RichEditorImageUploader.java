/*
 * Turns album picks and crop results into queued picture uploads, reporting each finished picture
 * to the host. Activity results enter through onActivityResult or dispatchActivityResult, which
 * either show a crop-or-original choice or start the cropper, and the cropper's result comes back
 * through the same dispatch. uploadPhotos fills the local queue, and uploadNext prepares and
 * starts its head. The listener installed by initUploader then removes the finished head and
 * starts the next. initUploader must run before any upload and before release, since both use the
 * queue manager it creates.
 */
package app.decor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.fragment.app.FragmentManager;

import com.quarinex.album.AlbumManager;
import com.quarinex.album.model.Photo;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.decoration.marketing.dialog.ImageCropperDialog;
import com.quarinex.decoration.marketing.model.BaseMenuInfo;
import com.quarinex.decoration.marketing.model.RichEditorPicUploadObject;
import com.quarinex.decoration.model.BBSSharePicEntry;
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

import app.common2.DeviceUtils;
import fileutil.FileUtil2;
import app.common.ImageUtils;
import app.log.Logger;
import app.upload.FileUpDownloadApi;
import upload2.DefaultUploadQueueManager;
import upload2.UploadQueueListener;
import upload2.UploadQueueManager;
import upload2.UploadTask;

/**
 * Takes album picks, optionally crops them, then uploads them one at a time in pick order. The
 * head of pendingUploads is the upload in flight. It is removed when its task reports success
 * or failure, or when preparing it fails, and then the next one starts. Each uploaded picture goes
 * to host.onPicReady.
 */
public class RichEditorImageUploader {
    /**
     * The owner supplies these callbacks. onPicReady receives each uploaded picture's URL and
     * size, handleActivityBuilder can adjust the crop request before it starts, and the fragment
     * manager hosts the choice dialog.
     */
    public interface ImageUploadHost {
        void onPicReady(BBSSharePicEntry picEntry);

        CropImage.ActivityBuilder handleActivityBuilder(CropImage.ActivityBuilder activityBuilder);

        FragmentManager getSupportFragmentManager();
    }
    private DefaultUploadQueueManager uploadQueue;
    private LinkedBlockingQueue<RichEditorPicUploadObject> pendingUploads = new LinkedBlockingQueue<>();
    private ImageUploadHost host;
    private BSBaseView view;
    private Activity activity;
    /**
     * Read once when the object is created. Pictures wider than this are decoded and saved again
     * before upload.
     */
    private int screenWidth = DeviceUtils.getScreenWidth();
    private UploadQueueListener uploadListener;

    public RichEditorImageUploader(Activity activity, BSBaseView view,ImageUploadHost host) {
        this.activity = activity;
        this.view = view;
        this.host=host;
    }

    /**
     * Passes forceLowQuality as false, so album picks always show the crop-or-original choice
     * first.
     */
    public void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        dispatchActivityResult(requestCode, resultCode, data, false);
    }

    private void uploadAlbumSelection(int requestCode, int resultCode, final Intent data) {
        List<Photo> photos = AlbumManager.getPhotoList(data);
        if (photos == null) {
            return;
        }
        uploadPhotos(photos);
    }

    /**
     * Builds a two-item menu. Picking the crop item opens the cropper, and any other item uploads
     * the picks unchanged. The branch compares the label text, so the check must use the same
     * string as the menu item.
     */
    private void showCropChoice(final int requestCode, final int resultCode, final Intent data) {
        ArrayList<BaseMenuInfo> menuList = new ArrayList<>();
        BaseMenuInfo menu = new BaseMenuInfo();
        menu.setName("裁剪");
        BaseMenuInfo menu_origin = new BaseMenuInfo();
        menu_origin.setName("原图");
        menuList.add(menu);
        menuList.add(menu_origin);
        ImageCropperDialog.newInstance(menuList, new ImageCropperDialog.OnCropItemClickListener() {
            @Override
            public void onItemClick(BaseMenuInfo info) {
                if (info.getName().equals("裁剪")) {
                    startCropFromAlbum(requestCode, resultCode, data);
                } else {
                    uploadAlbumSelection(requestCode, resultCode, data);
                }
            }
        }).show(host.getSupportFragmentManager(), "image_cropper_dialog");
    }

    /**
     * Collects the media URIs of the picks, skipping photos without one, and hands them to the
     * crop activity through the host. blockingGet runs the conversion on the calling thread.
     * Nothing starts when the host is null or no photo has a URI.
     */
    private void startCropFromAlbum(int requestCode, int resultCode, final Intent data) {
        List<Photo> photos = AlbumManager.getPhotoList(data);
        ArrayList<Uri> uris = new ArrayList<>();
        if (photos == null) {
            return;
        }
        uris.addAll(Observable.fromIterable(photos).filter(photo -> photo.getMediaUriOfPath() != null).map(new Function<Photo, Uri>() {
            @Override
            public Uri apply(Photo photo) throws Exception {
                return photo.getMediaUriOfPath();
            }
        }).toList().blockingGet());
        if (host != null && !uris.isEmpty()) {
            host.handleActivityBuilder(CropImage.a(uris))
                    .start(activity);
        }
    }

    /**
     * Shows progress and wraps each photo with the current queue manager. It calls uploadNext only
     * if the queue was empty beforehand. Otherwise the upload already running starts the new
     * entries in turn, for example three new picks added behind two waiting ones.
     */
    public void uploadPhotos(List<Photo> photos) {
        view.showLoadingProgress();
        boolean idle = pendingUploads.isEmpty();
        for (Photo photo : photos) {
            RichEditorPicUploadObject object = new RichEditorPicUploadObject(uploadQueue, photo);
            pendingUploads.offer(object);
        }
        if (idle) {
            uploadNext();
        }
    }

    /**
     * Creates the queue manager and registers the listener that advances the local queue. The
     * wrappers receive the manager when they are created, so this must come first.
     */
    public void initUploader() {
        uploadQueue = new DefaultUploadQueueManager(FileUpDownloadApi.getInstance().getUploadManager());

        uploadListener = new UploadQueueListener() {
            @Override
            public void onQueueChanged(UploadQueueManager queueManager, UploadTask task) {
                // Status 3 is success: the head is removed, an entry is built from its URL and
                // size, the entry goes to the host, and the next upload starts. Status 4 is
                // failure: the head is dropped and the next starts. Any other status only reaches
                // the progress check.
                if (task == null) {
                    return;
                }
                // 3：上传成功
                if (task.getUploadStatus() == 3
                        && task instanceof RichEditorPicUploadObject) {
                    pendingUploads.poll();
                    RichEditorPicUploadObject object = (RichEditorPicUploadObject) task;
                    Logger.debug("图片:" + object.getUrl());
                    BBSSharePicEntry currentEntry = new BBSSharePicEntry();
                    currentEntry.picWebUrl = object.getUrl();
                    currentEntry.width = object.getWidth();
                    currentEntry.height = object.getHeight();
                    host.onPicReady(currentEntry);
                    uploadNext();
                } else if (task.getUploadStatus() == 4) { // 4：上传失败
                    pendingUploads.poll();
                    uploadNext();
                }
                // Progress is hidden only when neither the manager nor the local queue has work
                // left.
                if (!queueManager.hasPendingUploads() && pendingUploads.isEmpty()) {
                    view.hideLoadingProgress();
                }
            }
        };
        uploadQueue.addListener(uploadListener);
    }

    /**
     * Starts the head but does not remove it. Resizing and naming run on the io thread, and
     * start() runs on the main thread. Errors are logged, and the head is dropped so the next starts.
     */
    public void uploadNext() {
        if (!pendingUploads.isEmpty()) {
            // Every shown caller invokes this only when the queue was empty before adding, or
            // right after removing the head, so the same head is not started twice.
            Observable.just(pendingUploads.peek())
                    .map(new Function<RichEditorPicUploadObject, RichEditorPicUploadObject>() {
                        @Override
                        public RichEditorPicUploadObject apply(RichEditorPicUploadObject object) throws Exception {
                            // Width and height stay 0 unless a wide image is decoded. In that case
                            // the check below falls back to the file's measured size.
                            int width = 0, height = 0;
                            Uri uri = object.getPhoto().getMediaUriOfPath();
                            //图片宽度大于屏幕宽度时重新生成图片
                            int[] size = ImageUtils.getImageSize(object.getFilePath());
                            // Only images wider than the screen are decoded and saved again. The
                            // upload then uses the saved copy's file.
                            if (size[0] > screenWidth) {
                                Bitmap bitmap = ImageUtils.loadBitmap(view.provideContext(), uri);
                                if (bitmap != null) {
                                    width = bitmap.getWidth();
                                    height = bitmap.getHeight();
                                }
                                // When the save returns a URI, both the photo's media URI and the
                                // upload file switch to the saved copy.
                                Uri compressUri = ImageUtils.saveBitmap(view.provideContext(), bitmap, true);
                                if (compressUri != null) {
                                    object.getPhoto().setMediaUri(compressUri);
                                    object.setFile(FileUtil2.getFileFromUri(view.provideContext(), compressUri));
                                }
                            }
                            // A picture 800 by 600 on a screen 1080 wide is not decoded, so it
                            // keeps the measured 800 by 600.
                            if (width == 0 || height == 0) {
                                width = size[0];
                                height = size[1];
                            }
                            // Names the cloud file with a random UUID followed by "_size_" and the
                            // dimensions, for example the UUID then "_size_800x600".
                            object.setCloudFileName(UUID.randomUUID() + "_size_" + width + "x" + height);
                            object.setWidth(width);
                            object.setHeight(height);
                            return object;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<RichEditorPicUploadObject>() {
                        @Override
                        public void accept(RichEditorPicUploadObject object) throws Exception {
                            Logger.debug("uploadOne:" + object.getFilePath());
                            // Runs on the main thread. The outcome arrives later through the
                            // listener registered in initUploader.
                            object.start();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Logger.error("uploadOne:", throwable);
                            // A failed preparation never reaches the upload listener, so this
                            // handler drops the head, starts the next, and hides progress itself
                            // once the queue is empty.
                            pendingUploads.poll();
                            uploadNext();
                            if (pendingUploads.isEmpty()) {
                                view.hideLoadingProgress();
                            }
                        }
                    });
        }
    }

    /**
     * The two checks are independent. Request code 2 with data is an album pick, which goes
     * straight to the cropper when forceLowQuality is set and to the choice dialog otherwise. A
     * successful crop result is turned into photos and queued.
     */
    public void dispatchActivityResult(int requestCode, int resultCode, final Intent data, boolean forceLowQuality) {
        // 2：相册选图
        if (data != null && requestCode == 2) {
            if (forceLowQuality) {
                startCropFromAlbum(requestCode, resultCode, data);
            } else {
                showCropChoice(requestCode, resultCode, data);
            }
        }

        // handle result of CropImageActivity
        if (resultCode == Activity.RESULT_OK && requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            ArrayList<Uri> uris = CropImage.c(data);
            if (uris != null && !uris.isEmpty()) {
                uploadPhotos(Observable.fromIterable(uris).map(new Function<Uri, Photo>() {
                    @Override
                    public Photo apply(Uri uri) throws Exception {
                        // Each cropped URI is resolved to a file path on the calling thread,
                        // because of blockingGet, and wrapped in a Photo with no URI.
                        String filePath = FileUtil2.getPathFromUri(view.provideContext(), uri);
                        return new Photo(null, filePath, 0);
                    }
                }).toList().blockingGet());
            }
        }
    }

    /**
     * Requires initUploader to have run, since uploadQueue is only assigned there.
     */
    public void release() {
        uploadQueue.release();
        uploadQueue.removeListener(uploadListener);
    }
}
