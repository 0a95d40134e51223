/*
 * Runs the album picker screen: it loads photo and video folders into a grid, lets the user pick
 * one or several items, and returns them to the caller or to AlbumCallbackActivity. Settings come
 * from an AlbumMediaOptions read in initData, and most other methods read them. Loading goes
 * through MediaFolderLoader, whose callbacks append grid items, build the folder list and add a
 * synthetic all-video folder after the photo folders. Clicks lead to the preview activity, the
 * camera, cropping or ResolvePhotoTask, and their results return through onActivityResult. A local
 * broadcast receiver lets other screens close the album or toggle a selection while it is open.
 */
package com.quarinex.album;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PermissionUtils;
import com.quarinex.album.adapter.PhotoAdapter;
import com.quarinex.album.external.IAlbumAdapter;
import com.quarinex.album.external.IAlbumVideoPreview;
import com.quarinex.album.model.CameraPhoto;
import com.quarinex.album.model.FakePhoto;
import com.quarinex.album.model.Photo;
import com.quarinex.album.model.TitlePhoto;
import com.daldenia.component.util.image.AppPauseGlideOnRecyclerScrollListener;

import gallery.FolderAdapter;

import app.media3.AlbumSaver;
import app.media3.MediaFolderLoader;
import app.media3.MediaScanner;
import app.media3.NavigationBarUtils;
import app.deeplink.TaskExecutor;
import app.media3.ToastHelper;

import app.common2.DeviceUtil;
import model.MediaFolder;
import fileutil.FileUtil2;
import permission.PermissionRequester;
import storagepermission.StoragePermissions;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import statusbar.StatusBarUtil;
import theme.ThemeUtil;

import org.jetbrains.annotations.Nullable;

/**
 * 相册的主页面
 */
public class AlbumGalleryActivity extends AlbumBaseActivity implements MediaFolderLoader.MediaLoadCallback {

    /**
     * Intent actions used by the legacy openers; only ACTION_MULTIPLE_PICK changes behaviour,
     * switching on multi-photo selection in the builder below.
     */
    public static final String ACTION_MULTIPLE_PICK = "com.quarinex.ss.picture.ACTION_MULTIPLE_PICK";
    public static final String ACTION_SINGLE_PICK = "com.quarinex.ss.picture.ACTION_PICK";
    /**
     * Grid column count, returned by getColumnCount so a subclass can change the layout and
     * spacing together.
     */
    public static final int ADAPTER_COLUMN_COUNT = 4;

    /**
     * Request codes that route results into the matching branch of onActivityResult; previewVideo
     * also reuses REQUEST_PREVIEW for an external video preview.
     */
    public static final int REQUEST_PREVIEW = 2455;
    public static final int REQUEST_CAMERA = 2456;
    public static final int DEFAULT_MAX_PHOTO_COUNT = 1;
    public static final int REQUEST_CROP = 2457;
    public static final int MAX_PHOTO_COUNT_9 = 9;
    public static final int MAX_PHOTO_SIZE = 300;

    public RecyclerView gridGallery;
    public ImageView titleLeftImage;
    public TextView titleText;
    public TextView titleRightText;
    public RelativeLayout folderWrapper;
    public RelativeLayout photoFolderWrapper;
    public RelativeLayout folderButton;
    public ListView photoFolderList;
    public TextView folderNameText;

    // number of media already selected before opening
    public int selectedCount;
    public PhotoAdapter photoAdapter;
    public FolderAdapter folderAdapter;

    /**
     * The folder load now running; loadFolder cancels it before starting another, and onDestroy
     * cancels it too.
     */
    public AsyncTask currentTask;

    /**
     * Clamped to at least 1 in initData, so the limit check and the title counter never work with
     * zero or a negative limit.
     */
    public int maxCount = DEFAULT_MAX_PHOTO_COUNT;
    /**
     * Either a real folder id or one of the two synthetic ids, "all_folder" for the combined
     * folder and "all_video_folder" for the all-video folder.
     */
    public String selectedFolderId = "all_folder";
    /**
     * The camera and crop fields are written to the saved state so a capture or crop result can
     * still be handled after the activity is recreated.
     */
    public Uri cameraUri = null;
    public MediaFolderLoader mediaLoader;
    public Uri cropOutputUri = null;
    public String cropSourcePath = null;
    /**
     * Created with the activity, registered in onCreate and unregistered in onDestroy.
     */
    public AlbumReceiver albumReceiver = new AlbumReceiver();
    /**
     * Totals from the photo and video directory loads; insertFolderItem adds them to give the
     * combined folder's count.
     */
    public int photoCount;
    public int videoCount;
    /**
     * The all-video folder entry, kept so onPhotoDirLoadComplete can put it back when it rebuilds
     * the folder list.
     */
    public MediaFolder videoFolderItem;
    public AlbumMediaOptions mediaOptions;

    /**
     * Confirm button in multi-pick mode: it resolves the checked items off the UI thread and then
     * returns them, or shows a toast if nothing is checked.
     */
    public View.OnClickListener confirmClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            final ArrayList<Photo> list = photoAdapter.getCheckList();
            if (list != null && !list.isEmpty()) {
                resolvePhotos(list);
            } else {
                ToastHelper.showToast(activity, R.string.album_no_pic_selected);
            }
        }
    };

    public View.OnClickListener folderClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            toggleFolderPanel();
        }
    };

    /**
     * Picking a folder always closes the panel, but reloads the grid only when a different folder
     * is chosen, so tapping the current folder keeps its items and its scroll position.
     */
    public AdapterView.OnItemClickListener folderItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            toggleFolderPanel();

            MediaFolder folder = (MediaFolder) parent.getAdapter().getItem(position);
            if (folder.id.equals(selectedFolderId)) {
                return;
            }

            selectedFolderId = folder.id;
            setTitleText(folder.getDisplayName());
            folderAdapter.setSelectedFolderId(selectedFolderId);
            // The grid is cleared before the new load, because the loader's publish callback only
            // appends to the adapter.
            photoAdapter.clear();
            loadFolder(selectedFolderId);
        }
    };

    /**
     * 外部打开相册
     */
    @Deprecated
    public static void openAlbumActivity(final Activity activity, final int requestCode) {
        // Aspect values of -1 turn cropping off in the full opener, which enables it only when
        // both are positive.
        AlbumGalleryActivity.openAlbumActivity(activity, -1, -1, requestCode, new String[0]);
    }

    /**
     * 外部打开相册，支持多个图片选择
     *
     * @param maxCount    最多的图片数量
     */
    @Deprecated
    public static void openAlbumActivityForMultiPics(final Activity activity, final int requestCode, final int maxCount,
                                                     String... extraVideoTypes) {
        AlbumGalleryActivity.openAlbumActivityForMultiPics(activity, requestCode, maxCount, null, extraVideoTypes);
    }

    /**
     * 关闭相册
     */
    public static void closeAlbum(Context context) {
        // Sends the close flag through the same local broadcast action that AlbumReceiver listens
        // for, so an open album finishes itself.
        Intent intent = new Intent(AlbumReceiver.ALBUM_DATA_ACTION);
        Bundle bundle = new Bundle();
        bundle.putBoolean("close_album", true);
        intent.putExtra("album_data", bundle);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 发送broadcast返回选择到的图片
     */
    public static void sendCheckBroadcast(Context context, Photo photo) {
        // Wraps the single photo in a list because AlbumReceiver reads the selection as a
        // parcelable list under "album_check_pic_photo".
        if (photo == null) {
            return;
        }
        ArrayList<Photo> list = new ArrayList<>();
        list.add(photo);
        Intent intent = new Intent(AlbumReceiver.ALBUM_DATA_ACTION);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("album_check_pic_photo", list);
        intent.putExtra("album_data", bundle);
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(intent);
    }

    /**
     * Leaves without a selection: with a callback id it starts AlbumCallbackActivity with an empty
     * list, otherwise it sets RESULT_OK with no data intent.
     */
    public final void finishWithResult() {
        if (mediaOptions.getCallbackId() != 0) {
            AlbumCallbackActivity.startActivity(this, new ArrayList<Photo>(1));
        } else {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public int bindLayoutId() {
        return R.layout.album_gallery;
    }

    @Override
    public void onPhotoAndVideoPublish(ArrayList<Photo> photos) {
        // Each batch of loaded items is appended as it comes, so the grid fills in while loading
        // is still running.
        if (photoAdapter != null) {
            photoAdapter.appendData(photos);
        }
    }

    @Override
    public void onPhotoAndVideoComplete() {
        // Only the combined folder is re-sorted by time once loading completes. The sort and the
        // refresh run on the UI thread, and the adapter is checked again there.
        if ("all_folder".equals(selectedFolderId)
                && photoAdapter != null) {
            TaskExecutor.getInstance().submit(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (photoAdapter != null) {
                                PhotoAdapter.sortByTime(photoAdapter.getDatas());
                                photoAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            });
        }
    }

    @Override
    public void bindData(Bundle savedInstanceState) {
        // When only video can be picked there is no folder choice, so the folder bar is hidden and
        // the grid padding that made room for it is removed.
        if (isOnlyVideoPick()) {
            folderWrapper.setVisibility(View.GONE);
            gridGallery.setPadding(0, 0, 0, 0);
        }
        // The title reflects what can be picked: both kinds, video only, or photos by default.
        String title = "所有图片";
        if (mediaOptions.canSelectVideo() && mediaOptions.canSelectPhoto()) {
            title = "图片和视频";
        } else if (mediaOptions.canSelectVideo()) {
            title = "视频";
        }
        setTitleText(title);
        updateTitleCount(0);
        photoAdapter.setMediaOptions(mediaOptions);
        // The activity is both the context and the callback, so every load result comes back to
        // the callback methods of this class.
        mediaLoader = new MediaFolderLoader(this, this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only non-null values are stored; onCreate reads the same three keys back, and a missing
        // key comes back as null.
        if (cameraUri != null) {
            outState.putParcelable("cameraUri", cameraUri);
        }
        if (cropOutputUri != null) {
            outState.putParcelable("cropOutputUri", cropOutputUri);
        }
        if (cropSourcePath != null) {
            outState.putString("cropSourcePath", cropSourcePath);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pending camera and crop state is restored before anything else so a result that
        // arrives after recreation finds its URIs.
        if (savedInstanceState != null) {
            cameraUri = savedInstanceState.getParcelable("cameraUri");
            cropOutputUri = savedInstanceState.getParcelable("cropOutputUri");
            cropSourcePath = savedInstanceState.getString("cropSourcePath");
        }
        albumReceiver.register();
        requestPermissionAndLoad();
    }

    /**
     * Loading starts only after storage permission for pictures and video is granted, and a denial
     * closes the screen.
     */
    public void requestPermissionAndLoad() {
        PermissionRequester.requestAll(this, new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                // Video-only mode loads the all-video folder directly with type 1 and skips the
                // folder list, which is hidden in that mode; otherwise the selected folder and the
                // photo directories (type 0) load together.
                if (isOnlyVideoPick()) {
                    mediaLoader.startFolderLoad("all_video_folder", 1);
                } else {
                    loadFolder(selectedFolderId);
                    mediaLoader.loadDirectories(0);
                }
            }

            @Override
            public void onDenied() {
                finish();
            }
        }, StoragePermissions.getPictureVideoStoragePermission());
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered first so no broadcast can reach a screen that is being torn
        // down, and the loaders and current task are then stopped.
        albumReceiver.unregister();
        super.onDestroy();
        mediaLoader.destroyLoaders();
        if (currentTask != null && !currentTask.isCancelled()) {
            currentTask.cancel(true);
        }
    }

    /**
     * Null entries are skipped, so the URI list can be shorter than the photo list it is built
     * from.
     */
    public final ArrayList<Uri> toUris(ArrayList<Photo> list) {
        ArrayList<Uri> arrayList = new ArrayList<>();
        for (Photo photo : list) {
            if (photo != null) {
                arrayList.add(photo.getMediaUri());
            }
        }
        return arrayList;
    }

    /**
     * An adapter from the options takes precedence, and the default PhotoAdapter is used when the
     * options supply none or it returns null; mediaOptions must already be set by initData.
     */
    public PhotoAdapter createPhotoAdapter() {
        IAlbumAdapter adapter = mediaOptions.getAlbumAdapter();
        PhotoAdapter photoAdapter = null;
        if (adapter != null) {
            photoAdapter = adapter.createAdapter(this);
        }
        return photoAdapter == null ? new PhotoAdapter(this) : photoAdapter;
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(activity, getColumnCount());
    }

    public int getColumnCount() {
        return ADAPTER_COLUMN_COUNT;
    }

    public RecyclerView.ItemDecoration createItemDecoration() {
        return new GridSpacingItemDecoration(getColumnCount(), getResources().getDimensionPixelSize(R.dimen.album_gallery_space), true);
    }

    /**
     * Records the source path and the crop output URI before cropping, since both are needed again
     * in onActivityResult under REQUEST_CROP.
     */
    public final void startCrop(Uri uri, int x, int y, int requestCode) {
        cropSourcePath = uri != null ? uri.getPath() : null;
        cropOutputUri = AlbumSaver.createCropOutput(this, cropSourcePath,
                mediaOptions.getAspectX(), mediaOptions.getAspectY(), x, y, requestCode);
    }

    /**
     * Both resolve methods run ResolvePhotoTask on the thread pool, so several tasks can run at
     * the same time.
     */
    public void resolvePhotos(ArrayList<Photo> photos) {
        new ResolvePhotoTask(this, photos)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public final void resolvePickedPhoto(Photo photo) {
        resolvePhoto(photo);
    }

    public final void resolvePhoto(Photo photo) {
        new ResolvePhotoTask(this, photo)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Copies the grid items that match type into previewList and returns where the clicked item
     * lands in that list. For example, with items [camera, image, video, image], position 3 and
     * type 2, the camera cell and the video each lower the index, and the images go in, giving a
     * list of two images and a result of 1, which is the clicked image.
     */
    public int collectPreviewPhotos(int type, int position, ArrayList<Photo> previewList) {
        if (previewList == null) {
            return position;
        }
        int previewPosition = position;
        ArrayList<Photo> list = photoAdapter.getDatas();
        int size = list.size();
        for (int i = 0; i < size;i++) {
            Photo photo = list.get(i);
            // Camera, title and placeholder cells are never previewed, but if they sit before the
            // clicked item they still shift its index.
            if (!isSelectablePhoto(photo)) {
                if (i < position) {
                    previewPosition -= 1;
                }
                continue;
            }
            // 1: videos only, 2: images only, 3: all media
            if ((type == 3)
                    || (type == 1 && photo.isVideo())
                    || (type == 2 && !photo.isVideo())) {
                previewList.add(photo);
            } else if (i < position) {
                previewPosition -= 1;
            }
        }
        return previewPosition;
    }

    /**
     * True only for real media items, not for the camera cell, section titles or placeholder cells
     * that share the grid.
     */
    public final boolean isSelectablePhoto(Photo photo) {
        return !(photo instanceof CameraPhoto)
                && !(photo instanceof TitlePhoto)
                && !(photo instanceof FakePhoto);
    }

    /**
     * Returns null for any failure, such as a position outside the data list, and callers treat
     * null as nothing to do.
     */
    public Photo getPhotoAt(int position) {
        try {
            return photoAdapter.getDatas()
                    .get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Hook with an empty body, called by AlbumReceiver for each photo received through the
     * broadcast.
     */
    public void onPhotoReceived(Photo photo) {

    }

    /**
     * The cropped file becomes a new Photo whose title holds the original source path, so the
     * caller still gets the source along with the crop.
     */
    public final void resolveCroppedPhoto(Uri uri) {
        Photo photo = new Photo(null, uri.getPath(), 0);
        photo.title = cropSourcePath;
        resolvePhoto(photo);
    }

    /**
     * Returns true when a crop was started. When cropping is off it resolves and returns the photo
     * directly and returns false.
     */
    public boolean startCropIfNeeded(Photo photo) {
        final int aspectX = mediaOptions.getAspectX();
        final int aspectY = mediaOptions.getAspectY();
        if (!mediaOptions.canCrop()) {
            resolvePhoto(photo);
            return false;
        }
        int outputX = mediaOptions.getOutputX();
        int outputY = mediaOptions.getOutputY();
        // With no output size configured, the width is the screen width and the height follows the
        // aspect ratio; for example, 1080 pixels wide at 4:3 gives 1080 * 3 / 4 = 810.
        if (outputX <= 0 || outputY <= 0) {
            outputX = getResources().getDisplayMetrics().widthPixels;
            if (aspectX != aspectY) {
                outputY = (int) (1.0f * outputX * aspectY / aspectX);
            } else {
                outputY = outputX;
            }
        }
        startCrop(photo.getMediaUri(), outputX, outputY, REQUEST_CROP);
        return true;
    }

    public final void initTitleBar(View view) {
        titleLeftImage = findViewById(R.id.img_title_left);
        titleText = findViewById(R.id.tv_title);
        titleRightText = findViewById(R.id.tv_title_right);
        // The back arrow closes an open folder panel first and leaves the screen only when the
        // panel is hidden.
        titleLeftImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (photoFolderWrapper.getVisibility() == View.VISIBLE) {
                    toggleFolderPanel();
                } else {
                    finishWithResult();
                }
            }
        });
        // The confirm text appears only when photos or videos can be picked in numbers, because
        // single pick returns on the first tap.
        if (isMultiplePick()) {
            titleRightText.setVisibility(View.VISIBLE);
            titleRightText.setOnClickListener(confirmClickListener);
        } else {
            titleRightText.setVisibility(View.GONE);
        }
        StatusBarUtil.setStatusBarColor(this, ThemeUtil.getAttrColor(
                this, R.attr.kw_album_title_bg));
    }

    /**
     * Shows or hides the folder panel depending on whether it is visible now, so the same call
     * serves as open and close.
     */
    public final void toggleFolderPanel() {
        if (photoFolderWrapper.getVisibility() == View.VISIBLE) {
            // Hiding slides the list down by its own height while the wrapper fades out.
            AnimatorSet midAnim = new AnimatorSet();
            ObjectAnimator alphaMidAnim = ObjectAnimator.ofFloat(photoFolderWrapper,
                    "alpha", 1.0f, 0.0f);
            midAnim.play(ObjectAnimator.ofFloat(photoFolderList,
                    "translationY", 0,
                    photoFolderList.getHeight())).with(alphaMidAnim);
            midAnim.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The wrapper is set to GONE only once the animation ends, so it stays on
                    // screen while it fades.
                    photoFolderWrapper.setVisibility(View.GONE);
                }
            });
            midAnim.start();
        } else {
            // Showing reverses that: the list slides up from its own height to zero while the
            // wrapper fades in.
            AnimatorSet midAnim = new AnimatorSet();
            ObjectAnimator alphaMidAnim = ObjectAnimator.ofFloat(photoFolderWrapper,
                    "alpha", 0.0f, 1.0f);
            ObjectAnimator translationAnim = ObjectAnimator.ofFloat(photoFolderList,
                    "translationY", photoFolderList.getHeight(), 0);

            midAnim.play(alphaMidAnim).with(translationAnim);
            midAnim.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationStart(Animator animation) {
                    // Visibility is set when the animation starts, otherwise the fade-in would
                    // play on a view that is not shown.
                    photoFolderWrapper.setVisibility(View.VISIBLE);
                }
            });
            midAnim.start();
        }
    }

    @Override
    public void initView(View view) {
        initTitleBar(view);

        folderWrapper = findViewById(R.id.folderWraper);
        photoFolderWrapper = findViewById(R.id.photoFolderWraper);
        folderButton = findViewById(R.id.folder);
        folderNameText = findViewById(R.id.folderName);

        gridGallery = findViewById(R.id.gridGallery);
        gridGallery.setLayoutManager(createLayoutManager());
        gridGallery.addItemDecoration(createItemDecoration());
        gridGallery.addOnScrollListener(AppPauseGlideOnRecyclerScrollListener.createForActivity(this));
        // The adapter is created only after the layout manager and decoration are set, and it
        // reads mediaOptions, so initData must have run first.
        photoAdapter = createPhotoAdapter();
        gridGallery.setAdapter(photoAdapter);

        photoFolderList = findViewById(R.id.photoFolderList);
        folderAdapter = new FolderAdapter(this);
        photoFolderList.setAdapter(folderAdapter);

        folderButton.setOnClickListener(folderClickListener);
        photoFolderList.setOnItemClickListener(folderItemClickListener);

        photoAdapter.setOnPhotoListener(new PhotoAdapter.PhotoListener() {
            @Override
            public void onItemClick(View cell, int position) {
                onPhotoItemClick(cell, position);
            }

            @Override
            public void onSelectionChanged() {
                updateTitleCount(photoAdapter.getCheckList()
                        .size());
                // If several videos cannot be picked, every cell is redrawn after a change instead
                // of only the changed one.
                if (!mediaOptions.canSelectMultiVideo()) {
                    photoAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onCameraClick() {
                // The camera is blocked once the selection limit is reached, because a captured
                // photo is added to the selection in multi-pick mode.
                if (checkLimit()) {
                    return;
                }
                // On devices where DeviceUtil reports single storage, only the camera permission
                // is requested; otherwise storage is requested as well.
                String[] permissions = DeviceUtil.isSingleStorage() ? new String[]{"CAMERA"} : new String[]{"CAMERA", "STORAGE"};
                PermissionRequester.requestAll(AlbumGalleryActivity.this, new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        // The URI is kept in cameraUri, and REQUEST_CAMERA links the capture
                        // result to the camera branch of onActivityResult.
                        cameraUri = AlbumSaver.createCameraUri(AlbumGalleryActivity.this, REQUEST_CAMERA);
                    }

                    @Override
                    public void onDenied() {

                    }
                }, permissions);
            }
        });
        photoFolderWrapper.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toggleFolderPanel();
            }
        });
    }

    /**
     * The camera cell is not offered in the all-video folder even when the options enable it.
     */
    public boolean isShowCamera() {
        return mediaOptions.isShowCamera() && !"all_video_folder".equals(selectedFolderId);
    }

    public boolean isMultiplePick() {
        return mediaOptions.canSelectMultiPhoto()
                || mediaOptions.canSelectMultiVideo();
    }

    public boolean isOnlyVideoPick() {
        return mediaOptions.canSelectVideo() && !mediaOptions.canSelectPhoto();
    }

    /**
     * Returns true and shows a toast when no more items fit, counting items selected before
     * opening. With maxCount 9 and selectedCount 2, seven checked items reach the limit because 7
     * >= 9 - 2.
     */
    public boolean checkLimit() {
        if (photoAdapter.getCheckList()
                .size() >= maxCount - selectedCount) {
            int length = -1;
            // The message depends on the selection mode. When only photos can be multi-picked and
            // some slots are kept for video, the hint shows maxCount minus those slots and the
            // slots themselves.
            String string = mediaOptions.canSelectMultiVideo() && mediaOptions.canSelectMultiPhoto() ?
                    activity.getString(R.string.album_max_pic_video_count_hint, maxCount) :
                    mediaOptions.canSelectMultiPhoto() ?
                            (length = mediaOptions.getExtraVideoExceptPhoto()) > 0 ?
                                    activity.getString(R.string.album_extra_video_except_photo,
                                            maxCount - length, length) :
                                    activity.getString(R.string.album_max_pic_count_hint,
                                            maxCount) :
                            mediaOptions.canSelectMultiVideo() ?
                                    activity.getString(R.string.album_max_video_count_hint,
                                            maxCount) :
                                    mediaOptions.canSelectVideo() ?
                                            activity.getString(R.string.album_max_video_count_hint,
                                                    maxCount) :
                                            activity.getString(R.string.album_max_pic_count_hint,
                                                    DEFAULT_MAX_PHOTO_COUNT);
            ToastHelper.showToast(activity, string);
            return true;
        }
        return false;
    }

    /**
     * Multi-pick taps open a preview, while single-pick taps check the file exists and then
     * preview, resolve or crop it.
     */
    public void onPhotoItemClick(View view, int position) {
        Photo photo = getPhotoAt(position);
        if (photo == null) {
            return;
        }
        if (isMultiplePick()) {
            if (photo.isVideo()) {
                if (mediaOptions.canSelectVideo()) {
                    // In single-video mode a video cannot join a selection that already has
                    // photos, either checked here or passed in as preselected.
                    if (!mediaOptions.canSelectMultiVideo()
                            && (photoAdapter.isPhotoSelected()
                            || mediaOptions.haveMediaSelected())) {
                        ToastHelper.showToast(activity, "不能同时选择图片和视频");
                    } else {
                        // With several videos allowed, the preview gets the whole grid list and
                        // the raw position, without filtering.
                        if (mediaOptions.canSelectMultiVideo()) {
                            AlbumGalleryPreviewActivity.startActivity(this, position, photoAdapter.getDatas(),
                                    selectedCount, maxCount, photoAdapter.getCheckList(), REQUEST_PREVIEW);
                        } else {
                            ArrayList<Photo> list = new ArrayList<>();
                            int type = collectPreviewPhotos(1, position, list);
                            previewVideo(type, list);
                        }
                    }
                } else {
                    ToastHelper.showToast(activity, "不能选择视频");
                }
            } else {
                // For an image, the preview list holds images only, or all media when several
                // videos may also be picked, and type holds the clicked item's index in that list
                // rather than a media type.
                int type = -1;
                ArrayList<Photo> list = new ArrayList<>();
                if (mediaOptions.canSelectVideo() && mediaOptions.canSelectMultiVideo()) {
                    type = collectPreviewPhotos(3, position, list);
                } else {
                    type = collectPreviewPhotos(2, position, list);
                }
                AlbumGalleryPreviewActivity.startActivity(this, type, list,
                        selectedCount, maxCount, photoAdapter.getCheckList(), REQUEST_PREVIEW);
            }
            return;
        }

        // Single pick checks that the file exists before returning it, so a missing file never
        // reaches the caller.
        if (!NavigationBarUtils.exists(activity, photo, null)) {
            ToastHelper.showToast(activity, "该文件不存在");
            return;
        }
        // A video is either previewed among the other videos or returned directly through the list
        // path of ResolvePhotoTask; an image goes through crop or direct resolution.
        if (photo.isVideo()) {
            if (mediaOptions.isCanSingleVideoPreview()) {
                ArrayList<Photo> list = new ArrayList<>();
                int type = collectPreviewPhotos(1, position, list);
                previewVideo(type, list);
            } else {
                ArrayList<Photo> list = new ArrayList<>();
                list.add(photo);
                resolvePhotos(list);
            }
        } else {
            startCropIfNeeded(photo);
        }
    }

    /**
     * Only one folder load runs at a time; an unfinished previous task is cancelled before the new
     * one starts.
     */
    public void loadFolder(String folderId) {
        if (currentTask != null && !currentTask.isCancelled()) {
            currentTask.cancel(true);
        }

        // The combined folder uses the all-media load when video can be picked, and otherwise
        // loads it as a photo folder (type 0).
        if ("all_folder".equals(folderId)) {
            if (mediaOptions.canSelectVideo()) {
                currentTask = mediaLoader.startAllLoad();
            } else {
                int type = 0;
                currentTask = mediaLoader.startFolderLoad(folderId, type);
            }
        } else {
            // Type 1 loads video, used only for the synthetic all-video folder; every other folder
            // id loads photos.
            int type = 0;
            if ("all_video_folder".equals(folderId)) {
                type = 1;
            }
            currentTask = mediaLoader.startFolderLoad(folderId, type);
        }
    }

    /**
     * With a callback id, the result goes to AlbumCallbackActivity; otherwise the result intent
     * carries the URI under EXTRA_STREAM and the photo list under "data_album_media".
     */
    public final void returnPhoto(Photo photo) {
        ArrayList<Photo> list = new ArrayList<>();
        list.add(photo);
        if (mediaOptions.getCallbackId() != 0) {
            AlbumCallbackActivity.startActivity(this, list);
        } else {
            Intent intent = new Intent();
            intent.putExtra(Intent.EXTRA_STREAM, photo.getMediaUri());
            intent.putParcelableArrayListExtra("data_album_media", list);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    /**
     * Same routing as returnPhoto, except EXTRA_STREAM holds a list of URIs that leaves out null
     * photos.
     */
    public final void returnPhotos(ArrayList<Photo> list) {
        if (mediaOptions.getCallbackId() != 0) {
            AlbumCallbackActivity.startActivity(this, list);
        } else {
            ArrayList<Uri> uris = toUris(list);
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            intent.putParcelableArrayListExtra("data_album_media", list);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState, @Nullable Bundle extras) {
        // Without options in the intent, the defaults from AlbumMediaOptions.createDefault are
        // used, so later reads of mediaOptions never see null.
        mediaOptions = getIntent().getParcelableExtra("extra_media_options");
        if (mediaOptions == null) {
            mediaOptions = AlbumMediaOptions.createDefault();
        }
        // A configured maximum of 0 or below becomes 1.
        maxCount = Math.max(1, mediaOptions.getMaxCount());
        // Preselected items count toward the limit and the title counter but are not checked in
        // the grid.
        List<android.net.Uri> mediaListSelected = mediaOptions.getMediaListSelected();
        if (mediaListSelected != null && !mediaListSelected.isEmpty()) {
            selectedCount = mediaListSelected.size();
        }
    }

    /**
     * The title bar and the folder button always show the same name.
     */
    public final void setTitleText(String title) {
        titleText.setText(title);
        folderNameText.setText(title);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA) {
            if (resultCode != RESULT_OK) {
                return;
            }
            if (cameraUri == null) {
                return;
            }
            Photo photo = null;
            // On Android 10 and later the captured file is resolved to a path, mapped to a new
            // path and a URI built from it, and the photo is named after the URI's last segment.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                String cameraPath = AlbumSaver.getRealPath(activity, cameraUri);
                File file = new File(cameraPath);
                String newPath = AlbumSaver.getFileUri(activity, file);
                cameraUri = FileUtil2.getUriForPath(activity, newPath);
                file.deleteOnExit();
                photo = new Photo(cameraUri.getLastPathSegment(), newPath, 0);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                String cameraPath = AlbumSaver.getRealPath(activity, cameraUri);
                MediaScanner.scanSingleFile(activity, cameraPath);
                photo = new Photo(null, cameraPath, 0);
            } else {
                // On older versions the file is used only if it exists and is not empty, which
                // also covers a capture that wrote nothing.
                String cameraPath = cameraUri.getPath();
                File file = new File(cameraPath);
                if (file.exists() && file.length() > 0) {
                    MediaScanner.scanSingleFile(activity, cameraPath);
                    photo = new Photo(null, cameraPath, 0);
                } else {
                    return;
                }
            }
            // In multi-pick mode the new photo is checked and put into the grid; in single pick it
            // goes through crop or is returned.
            if (isMultiplePick()) {
                insertPhoto(photo);
                updateTitleCount(photoAdapter.getCheckList().size());
            } else {
                startCropIfNeeded(photo);
            }
        } else if (requestCode == REQUEST_CROP) {
            // A cancelled crop leaves the screen open; a successful one returns the output saved
            // in cropOutputUri.
            if (resultCode != RESULT_OK) {
                return;
            }
            resolveCroppedPhoto(cropOutputUri);
        } else if (requestCode == REQUEST_PREVIEW) {
            // The preview returns its selection under EXTRA_STREAM: OK returns it, while a cancel
            // only copies it back into the grid's checked list and the counter.
            if (data == null) {
                return;
            }
            ArrayList<Photo> parcelableArrayListExtra = data.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            if (resultCode == Activity.RESULT_OK) {
                resolvePhotos(parcelableArrayListExtra);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                photoAdapter.setCheckList(parcelableArrayListExtra);
                updateTitleCount(parcelableArrayListExtra.size());
            }
        }
    }

    /**
     * Checks the photo first, then inserts it just after the camera cell. If there is no camera
     * cell the photo is checked but not shown in the grid.
     */
    public void insertPhoto(Photo photo) {
        photoAdapter.addChecked(photo);

        ArrayList<Photo> list = photoAdapter.getDatas();
        if (list == null) return;
        for (int i = 0, size = list.size(); i < size; i++) {
            Photo p = list.get(i);
            if (p instanceof CameraPhoto) {
                // Returning right after the insert keeps the loop from running on a list that has
                // just changed size.
                list.add(i + 1, photo);
                photoAdapter.notifyItemInserted(i + 1);
                return;
            }
        }
    }

    /**
     * The legacy single-pick and multi-pick openers all pass their arguments on to the full opener
     * below.
     */
    @Deprecated
    public static void openAlbumActivity(final Activity activity, final int aspectX, final int aspectY,
                                         final int requestCode, String... extraVideoTypes) {
        AlbumGalleryActivity.openAlbumActivity(activity, AlbumGalleryActivity.ACTION_SINGLE_PICK, aspectX,
                aspectY, requestCode, 1, null, extraVideoTypes);
    }

    @Deprecated
    public static void openAlbumActivityForMultiPics(final Activity activity, final int requestCode, final int maxCount,
                                                     ArrayList<Uri> mediaListSelected, String... extraVideoTypes) {
        AlbumGalleryActivity.openAlbumActivity(activity, AlbumGalleryActivity.ACTION_MULTIPLE_PICK, -1, -1,
                requestCode, maxCount, mediaListSelected, extraVideoTypes);
    }

    @Deprecated
    public static void openAlbumActivity(final Activity activity, final String action, final int aspectX, final int aspectY,
                                         final int requestCode, final int maxCount, ArrayList<Uri> mediaListSelected, String... extraVideoTypes) {
        // Legacy options are photo only and never allow several videos, and cropping is on only
        // when both aspect values are positive.
        AlbumMediaOptions mediaOptions = new AlbumMediaOptions.Builder()
                .setMultiSelectPhoto(AlbumGalleryActivity.ACTION_MULTIPLE_PICK.equalsIgnoreCase(action))
                .setMultiSelectVideo(false)
                .selectPhotoOnly()
                .setCropEnabled(aspectX > 0 && aspectY > 0)
                .setAspect(aspectX, aspectY)
                .setMaxCount(maxCount)
                .setMediaListSelected(mediaListSelected)
                .build();
        openAlbumActivity(activity, mediaOptions, requestCode);
    }

    @Deprecated
    public static void openAlbumActivity(final Activity activity, final AlbumMediaOptions mediaOptions, final int requestCode) {
        Class<?> photoActivity = AlbumGalleryActivity.class;
        AlbumGalleryActivity.openAlbumActivity(activity, photoActivity, mediaOptions, requestCode);
    }

    @Deprecated
    public static void openAlbumActivity(final Activity activity, Class<?> photoActvityClazz, final AlbumMediaOptions mediaOptions, final int requestCode) {
        Intent intent = new Intent(activity, photoActvityClazz);
        // CLEAR_TOP reuses an album already in the task instead of stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("extra_media_options", mediaOptions);
        // A request code of 0 or below starts the screen without expecting a result, so the caller
        // gets no onActivityResult.
        if (requestCode > 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
        // The screen slides up on open, and finish below plays the slide-down exit animation, so
        // the two match on every way in and out.
        activity.overridePendingTransition(R.anim.album_push_up_in, 0);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.album_push_down_out);
    }

    /**
     * The counter adds preselected items to the checked ones; with selectedCount 2, count 3 and
     * maxCount 9 it shows "5/9" after the confirm label.
     */
    public final void updateTitleCount(int count) {
        String sure = "确定";
        sure += String.format(" %s/%s", selectedCount + count, maxCount);
        titleRightText.setText(sure);
    }

    /**
     * Back closes the folder panel first if it is open, and only otherwise ends the screen.
     */
    @Override
    public void onBackPressed() {
        if (photoFolderWrapper.getVisibility() == View.VISIBLE) {
            toggleFolderPanel();
        } else {
            finishWithResult();
            super.onBackPressed();
        }
    }

    /**
     * Called when the photo directories have loaded. A combined "all_folder" entry is put in
     * front, using the first folder's cover, or an empty entry when no folders were found.
     */
    @Override
    public void onPhotoDirLoadComplete(ArrayList<MediaFolder> folders, int totalCount) {
        photoCount = totalCount;

        String folderName = "所有图片";
        if (mediaOptions.canSelectVideo()) {
            folderName = "图片和视频";
        }
        if (folders.size() > 0) {
            MediaFolder defaultFolder = new MediaFolder("all_folder", folderName, totalCount, folders.get(0).coverPath, folders.get(0).coverUri);
            defaultFolder.type = 0;
            folders.add(0, defaultFolder);
        } else {
            MediaFolder defaultFolder = new MediaFolder("all_folder", folderName, 0, "", "");
            defaultFolder.type = 0;
            folders.add(0, defaultFolder);
        }

        // If the all-video entry already exists, it is put back so rebuilding the photo list does
        // not lose it.
        if (videoFolderItem != null) {
            insertFolderItem(folders, videoFolderItem);
        }

        folderAdapter.setData(folders);

        // Video directories are requested only from here, so their callback finds the folder
        // adapter already filled.
        if (mediaOptions.canSelectVideo()) {
            mediaLoader.loadDirectories(1);
        }
    }

    /**
     * Adds the all-video folder to the folder list once video directories have loaded, and skips
     * it when the first folder has no videos.
     */
    @Override
    public void onVideoDirLoadComplete(ArrayList<MediaFolder> folders, int totalCount) {
        videoCount = totalCount;
        if (folders == null || folders.size() == 0 || folders.get(0).count == 0) {
            return;
        }

        ArrayList<MediaFolder> list = folderAdapter.getData();
        if (list == null) {
            return;
        }
        MediaFolder folder = null;
        if (folders.size() > 0) {
            folder = new MediaFolder("all_video_folder", "所有视频", totalCount, folders.get(0).coverPath, folders.get(0).coverUri);
            folder.type = 1;
            folders.add(0, folder);
        } else {
            folder = new MediaFolder("all_video_folder", "所有视频", 0, "", "");
            folder.type = 1;
            folders.add(0, folder);
        }
        // The entry goes into the adapter's list at index 1, just after the combined folder, and
        // is also stored in videoFolderItem for later rebuilds.
        insertFolderItem(list, folder);
        folderAdapter.notifyDataSetChanged();
        videoFolderItem = folder;
    }

    /**
     * An external preview from the options is used when there is one; otherwise the built-in
     * preview opens with a maximum of one.
     */
    public void previewVideo(int type, ArrayList<Photo> previewList) {
        // Clamps selectedCount into 0..1, so the preview counts at most one earlier pick: 0 stays
        // 0 and 3 becomes 1.
        int previewMax = Math.min(1, Math.max(0, selectedCount));
        IAlbumVideoPreview videoPreview = mediaOptions.getVideoPreview();
        if (videoPreview != null) {
            videoPreview.previewVideo(this, type, previewList, mediaOptions.getCropVideoDuration(),
                    mediaOptions.isCropVideoBackground(),
                    REQUEST_PREVIEW);
        } else {
            AlbumGalleryPreviewActivity.startActivity(this, type, previewList,
                    previewMax, 1, photoAdapter.getCheckList(), REQUEST_PREVIEW);
        }
    }

    /**
     * Puts the all-video folder at index 1, replacing an all-video entry already there so repeated
     * calls never add a second one.
     */
    public final void insertFolderItem(ArrayList<MediaFolder> list, MediaFolder folder) {
        if (folder == null) {
            return;
        }
        // With fewer than two entries the folder is simply appended and the combined count is left
        // unchanged.
        if (list == null || list.size() < 2) {
            list.add(folder);
            return;
        }
        // The combined folder's count becomes the photo total plus the video total, so it matches
        // the all-media contents.
        MediaFolder allFolder = list.get(0);
        if (allFolder != null) {
            allFolder.count = photoCount + videoCount;
        }

        MediaFolder secondFolder = list.get(1);
        if ("all_video_folder".equals(secondFolder.id)) {
            list.set(1, folder);
        } else {
            list.add(1, folder);
        }
    }

    /**
     * Resolves picked media on a pool thread, then returns it from the UI thread. The activity is
     * held weakly, so the task does nothing if the activity is gone.
     */
    public static class ResolvePhotoTask extends AsyncTask<Void, Void, Void> {

        /**
         * Exactly one of photo and photos is set, depending on the constructor, and that decides
         * between returnPhoto and returnPhotos.
         */
        public final WeakReference<AlbumGalleryActivity> activityRef;
        public Photo photo;
        public ArrayList<Photo> photos;

        public ResolvePhotoTask(AlbumGalleryActivity activity, Photo photo) {
            this.activityRef = new WeakReference<>(activity);
            this.photo = photo;
        }

        public ResolvePhotoTask(AlbumGalleryActivity activity, ArrayList<Photo> photos) {
            this.activityRef = new WeakReference<>(activity);
            this.photos = photos;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            AlbumGalleryActivity activity = activityRef.get();
            if (activity != null) {
                activity.showLoadingProgress();
            }
        }

        /**
         * Each item is replaced only when resolveMedia returns a result; otherwise the original is
         * kept, and null list entries are left as they are.
         */
        @Override
        public Void doInBackground(Void... params) {
            AlbumGalleryActivity activity = activityRef.get();
            if (activity == null) {
                return null;
            }
            if (photo != null) {
                Photo resolvedPhoto = NavigationBarUtils.resolveMedia(activity, photo);
                if (resolvedPhoto != null) {
                    photo = resolvedPhoto;
                }
            } else if (photos != null && !photos.isEmpty()) {
                for (int i = 0; i < photos.size(); i++) {
                    Photo p = photos.get(i);
                    if (p == null) {
                        continue;
                    }
                    Photo resolvedPhoto = NavigationBarUtils.resolveMedia(activity, p);
                    if (resolvedPhoto != null) {
                        photos.set(i, resolvedPhoto);
                    }
                }
            }
            return null;
        }

        /**
         * Hides the loading indicator and returns the result, which finishes the activity; an
         * empty list returns nothing and leaves the screen open.
         */
        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            AlbumGalleryActivity activity = activityRef.get();
            if (activity != null) {
                activity.hideLoadingProgress();
                if (photo != null) {
                    activity.returnPhoto(photo);
                } else if (photos != null && !photos.isEmpty()) {
                    activity.returnPhotos(photos);
                }
            }
        }
    }

    /**
     * Receives the local broadcasts sent by closeAlbum and sendCheckBroadcast while the album is
     * open.
     */
    public class AlbumReceiver extends BroadcastReceiver {

        /**
         * The action shared by both senders and by the filter in register.
         */
        public static final String ALBUM_DATA_ACTION = "com.quarinex.ss.ui.bbs.activity.action.ALBUM_DATA";

        public void register() {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ALBUM_DATA_ACTION);
            LocalBroadcastManager.getInstance(AlbumGalleryActivity.this)
                    .registerReceiver(this, filter);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!ALBUM_DATA_ACTION.equals(intent.getAction())) {
                return;
            }
            Bundle bundle = intent.getBundleExtra("album_data");
            if (bundle == null) {
                return;
            }
            // A close request ends the screen at once and ignores any photos in the same bundle.
            boolean closeAlbum = bundle.getBoolean("close_album");
            if (closeAlbum) {
                finish();
                return;
            }
            // Each received photo has its check state toggled, so sending an item that is already
            // checked unchecks it; the counter is then refreshed from the checked list.
            ArrayList<Photo> photos = bundle.getParcelableArrayList("album_check_pic_photo");
            if (photos != null && !photos.isEmpty()) {
                for (Photo photo : photos) {
                    photoAdapter.toggleSelection(null, photo);
                    onPhotoReceived(photo);
                }
                photoAdapter.notifyDataSetChanged();
                int count = photoAdapter.getCheckList()
                        .size();
                updateTitleCount(count);
            }
        }

        /**
         * Must pair with register; onDestroy calls it before the activity is torn down.
         */
        public void unregister() {
            LocalBroadcastManager.getInstance(AlbumGalleryActivity.this)
                    .unregisterReceiver(this);
        }
    }
}
