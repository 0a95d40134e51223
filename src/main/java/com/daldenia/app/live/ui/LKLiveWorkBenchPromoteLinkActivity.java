/*
 * Lets a live host view, choose and save one promotion link for a live room, with a short title
 * and an image. On create it binds views, reads the "token" extra, registers an upload listener
 * and asks the presenter for the saved link. The presenter replies through setPromoteLink, and a
 * new choice comes back through onChoose or onLiveCustomLinkDialogCallback; all three end in
 * showPromoteLink filling the form. An image goes from album pick to crop to a PhotoUploadTask in
 * uploadManager, and currentUpload is the task on screen. Saving or clearing sends a fresh
 * LivePromoteLink to the presenter, and setSavePromoteLinkSuccess closes the screen.
 */
package com.daldenia.app.live.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.quarinex.album.AlbumManager;
import com.quarinex.album.AlbumMediaOptions;
import com.quarinex.album.model.Photo;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.daldenia.app.live.ui.dialog.LiveCustomLinkDialog;
import com.daldenia.app.live.ui.dialog.LivePromoteLinkPreviewDialog;
import com.daldenia.app.live.ui.dialog.LiveWorkBenchPromoteLinkDialog;
import com.daldenia.app.live.ui.module.LiveDecorationInfoList;
import com.daldenia.app.live.ui.module.LivePromoteLink;
import com.daldenia.app.live.ui.module.LiveRoomInfoList;
import com.daldenia.app.live.ui.mvp.ILivePromoteLinkContract;
import com.daldenia.app.live.ui.mvp.LivePromoteLinkPresenter;
import com.daldenia.component.live.R;
import com.theartofdev.edmodo.cropper.CropImage;

import app.live.util.ArrayUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import filter.MaxLengthInputFilter;

import image.listener.ImageLoader2;

import app.common.TitleBarHelper;

import app.upload.FileUpDownloadApi;

import upload2.UploadQueueListener;
import upload2.UploadQueueManager;
import upload2.UploadTask;
import upload2.DefaultUploadQueueManager;

import app.upload2.PhotoUploadTask;

import app.config4.AppConfig;

import fileutil.FileUtil2;

import statusbar.StatusBarUtils;

public class LKLiveWorkBenchPromoteLinkActivity extends LKLiveBaseActivity<ILivePromoteLinkContract.View, ILivePromoteLinkContract.Presenter> implements ILivePromoteLinkContract.View, LiveWorkBenchPromoteLinkDialog.PromoteChooseListener, LiveCustomLinkDialog.LinkCallback {
    /**
     * Link currently shown in the form; null until the presenter or a dialog supplies one.
     * showPromoteDialog and onLiveCustomLinkDialogCallback read it to carry a custom link's title,
     * image and URL forward.
     */
    public LivePromoteLink promoteLink;
    /**
     * Read from the "token" extra in initData and passed to every presenter load and save; it
     * stays null if the extra is absent.
     */
    public String token;
    public DefaultUploadQueueManager uploadManager;
    public TitleBarLayout titleBar;
    public TextView linkText;
    public EditText titleEdit;
    public View previewLayout;
    public ImageView imageView;
    public Group linkGroup;
    public View titleGroup;
    public View addPicLayout;
    public View uploadStatusLayout;
    public View uploadStatusText;
    public View uploadStatusIcon;
    public View deleteButton;
    public View clearButton;
    public View confirmButton;

    /**
     * DEFAULT means nothing is chosen: confirm refuses to save, clear finishes without calling the
     * presenter, and setLinkText shows the "not set" label.
     */
    public LiveWorkBenchPromoteLinkDialog.PromoteType promoteType = LiveWorkBenchPromoteLinkDialog.PromoteType.DEFAULT;

    public UploadQueueListener uploadListener;
    /**
     * The single upload task whose state the form shows; showUploadState and resetUpload remove
     * the previous task from uploadManager before replacing it.
     */
    public PhotoUploadTask currentUpload;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initView must run before initTitleBar and initListener, which use the views it binds.
        // initData must run before initListener, which adds a listener to uploadManager, and
        // before loadPromoteLink, which sends the token.
        super.onCreate(savedInstanceState);
        initView();
        initTitleBar();
        initData();
        initListener();
        loadPromoteLink();
    }

    public final void loadPromoteLink() {
        //查询已经保存的推广链接
        mPresenter.loadPromoteLinkByCode(token);
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_activity_work_bench_promote_link;
    }

    public String getPageTitle() {
        return "直播间推广链接";
    }

    public void initTitleBar() {
        TitleBarHelper.initTitleBarWithBackPress(titleBar, this, getPageTitle(), null, true);
        StatusBarUtils.setStatusBarColor(this, titleBar, R.drawable.titlebar_gradient_bg, true);
    }

    public void initData() {
        // Must exist before initListener registers uploadListener and before any PhotoUploadTask
        // is built with it; onDestroy releases it.
        uploadManager = new DefaultUploadQueueManager(null, FileUpDownloadApi.getInstance().getUploadManager());
        token = getIntent().getStringExtra("token");
    }

    public final void initListener() {
        // Caps the title at the length the toast names (6), showing that toast when input goes
        // over.
        titleEdit.setFilters(new InputFilter[]{new MaxLengthInputFilter(mContext, 6, "标题说明最多6个字")});
        //编辑或者添加链接
        ArrayUtils.setClickListener(linkGroup, view -> showPromoteDialog());
        //清空
        clearButton.setOnClickListener(view -> {
            // With nothing chosen there is nothing to clear, so it only toasts and finishes.
            // Otherwise it saves an empty link with the DEFAULT subtype, and the screen closes
            // once setSavePromoteLinkSuccess is called.
            if (promoteType == LiveWorkBenchPromoteLinkDialog.PromoteType.DEFAULT) {
                showToast("关闭成功~");
                setSavePromoteLinkSuccess();
            } else {
                savePromoteLink(null, null, null, LiveWorkBenchPromoteLinkDialog.PromoteType.getType(LiveWorkBenchPromoteLinkDialog.PromoteType.DEFAULT));
            }
        });
        //确定保存
        confirmButton.setOnClickListener(view -> {
            // Checks run in order: a chosen type, a non-empty title, no upload still running, then
            // an uploaded URL. Example: a link is chosen, the title is "abc" and the task status
            // is still 2, so it shows the wait toast and saves nothing.
            if (promoteType == LiveWorkBenchPromoteLinkDialog.PromoteType.DEFAULT) {
                showToast("请选择推广链接");
                return;
            }
            String title = titleEdit.getText().toString();
            if (TextUtils.isEmpty(title)) {
                showToast("请输入标题说明");
                return;
            }
            if (currentUpload != null && currentUpload.getUploadStatus() == 2) {
                showToast("图片上传中，请您耐心等待");
                return;
            }
            if (currentUpload != null && !TextUtils.isEmpty(currentUpload.getUrl())) {
                // The link URL is the tag setLinkText stored under R.id.tv_link. It is "" when the
                // link has no URL, and savePromoteLink copies it only because it is a String.
                savePromoteLink(linkText.getTag(R.id.tv_link), title, currentUpload.getUrl(), LiveWorkBenchPromoteLinkDialog.PromoteType.getType(promoteType));
            } else {
                showToast("请上传图片");
            }
        });
        //删除图片
        deleteButton.setOnClickListener(view -> {
            resetUpload();
        });
        //预览按钮
        previewLayout.setOnClickListener(view -> {
            // The preview dialog is shown without any data from this form.
            LivePromoteLinkPreviewDialog.getInstance().show(getSupportFragmentManager(), null);
        });
        //重新上传
        uploadStatusIcon.setOnClickListener(view -> {
            // Only a failed task shows this icon (see showUploadState). Retrying swaps the icon
            // for the progress text at once, and uploadListener refreshes the form when the status
            // leaves 2.
            if (currentUpload != null) {
                currentUpload.retryUpload();
                uploadStatusIcon.setVisibility(View.GONE);
                uploadStatusText.setVisibility(View.VISIBLE);
            }
        });
        // 添加图片
        addPicLayout.setOnClickListener(view -> {
            // One photo at a time, with the camera offered; the pick returns to onActivityResult
            // under REQUEST_CODE_CHOOSE_IMAGE.
            AlbumMediaOptions albumMediaOptions = new AlbumMediaOptions.Builder()
                    .selectPhotoOnly().setShowCamera().setMultiSelectPhoto(false)
                    .build();
            AlbumManager.newSelectionCreator()
                    .setMediaOptions(albumMediaOptions)
                    .startForResult(this, REQUEST_CODE_CHOOSE_IMAGE);
        });
        //上传监听器
        uploadListener = new UploadQueueListener() {
            @Override
            public void onQueueChanged(UploadQueueManager manager, UploadTask task) {
                // 2: 上传中
                if (task.getUploadStatus() != 2) {
                    // Progress updates are skipped. Any PhotoUploadTask that reaches another state
                    // becomes the shown task, because showUploadState replaces currentUpload with
                    // it.
                    if (task instanceof PhotoUploadTask) {
                        showUploadState((PhotoUploadTask) task);
                    }
                }
            }
        };
        // Removed again in onDestroy before the manager is released.
        uploadManager.addListener(uploadListener);
    }


    /**
     * Request code for the album picker, matched in onActivityResult to route the result to
     * onAlbumResult.
     */
    public static final int REQUEST_CODE_CHOOSE_IMAGE = 0X2710;

    public void initView() {
        titleBar = findViewById(R.id.tbl_title);
        linkText = findViewById(R.id.tv_link);
        titleEdit = findViewById(R.id.et_title);
        previewLayout = findViewById(R.id.ll_preview);
        imageView = findViewById(R.id.iv_image);
        addPicLayout = findViewById(R.id.ll_add_pic);

        linkGroup = findViewById(R.id.group_link);
        titleGroup = findViewById(R.id.group_title);

        clearButton = findViewById(R.id.tv_clear);
        confirmButton = findViewById(R.id.tv_confirm);
        //上传状态
        uploadStatusLayout = findViewById(R.id.fl_upload_status);
        uploadStatusText = findViewById(R.id.tv_upload_status);
        uploadStatusIcon = findViewById(R.id.iv_upload_status);
        //删除按钮
        deleteButton = findViewById(R.id.iv_delete);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 处理裁剪
        if (resultCode == RESULT_OK && requestCode == 203) {
            // Cropped image Uris; a null list ends handling with no upload started.
            ArrayList<Uri> result = CropImage.c(data);
            if (result == null) {
                return;
            }

            //得到对应的图片路径
            List<Photo> location = Observable.fromIterable(result).map((Function<Uri, Photo>) uri -> {
                String path = FileUtil2.getPathFromUri(LKLiveWorkBenchPromoteLinkActivity.this, uri);
                return new Photo(null, path, 0);
            }).toList().blockingGet();
            // The Uri-to-path mapping runs synchronously through blockingGet. Each photo starts an
            // upload and becomes the shown task, so with several photos only the last one stays
            // current and the earlier ones are removed from the manager.
            if (location != null && !location.isEmpty()) {
                for (Photo photo : location) {
                    //封装的基本任务实体
                    PhotoUploadTask photoTask = new PhotoUploadTask(uploadManager, photo.getMediaUri().getPath(), false);
                    photoTask.start();
                    showUploadState(photoTask);
                }
            }
        }
        // 处理 相册返回的路径
        if (data != null && requestCode == REQUEST_CODE_CHOOSE_IMAGE) {
            // A separate if, not an else. The album result goes to onAlbumResult, which opens the
            // cropper, and the cropped Uris are read in the branch above.
            onAlbumResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onChoose(LiveWorkBenchPromoteLinkDialog.PromoteType promoteType, LivePromoteLink promoteLink) {
        // Both fields must be set before showPromoteLink, because setLinkText picks its label from
        // promoteType.
        this.promoteType = promoteType;
        this.promoteLink = promoteLink;
        showPromoteLink(promoteLink);
    }

    public final void setTitleText(String text) {
        // Moves the cursor to the end of the restored title; an empty or null title just clears
        // the field.
        if (!TextUtils.isEmpty(text)) {
            titleEdit.setText(text);
            titleEdit.setSelection(titleEdit.getText().toString().length());
        } else {
            titleEdit.setText("");
        }
    }

    public final void setLinkText(String text, String url) {
        // The label follows promoteType, not text: DEFAULT gives "未设置", PIC gives "仅图片无链接", and
        // any other type shows text. The selected state follows text, so a PIC link with a
        // non-empty desc shows the PIC label in selected style.
        linkText.setText(promoteType == LiveWorkBenchPromoteLinkDialog.PromoteType.DEFAULT ? "未设置" : promoteType == LiveWorkBenchPromoteLinkDialog.PromoteType.PIC ? "仅图片无链接" : text);
        linkText.setSelected(!TextUtils.isEmpty(text));
        // The tag holds the URL that confirm sends, or "" when url is empty or null.
        linkText.setTag(R.id.tv_link, TextUtils.isEmpty(url) ? "" : url);
    }

    public final void showPromoteDialog() {
        // For a custom link, the title typed so far is copied into promoteLink so the dialog round
        // trip keeps it; onLiveCustomLinkDialogCallback reads it back.
        boolean isCustomLink = promoteLink != null && promoteLink.subType == LiveWorkBenchPromoteLinkDialog.PromoteType.getType(LiveWorkBenchPromoteLinkDialog.PromoteType.CUSTOM_LINK);
        if (isCustomLink) {
            promoteLink.title = titleEdit.getText().toString();
        }
        // The dialog depends on the app config flags; if none of them is set, nothing opens.
        if (AppConfig.isThbApp()) {
            LiveWorkBenchPromoteLinkDialog.newInstance(promoteType, promoteLink).show(getSupportFragmentManager(), null);
        } else if (AppConfig.isTlrApp() || AppConfig.isLkerApp()) {
            // The custom-link dialog is prefilled only when the current link is already a custom
            // one.
            String url = isCustomLink ? promoteLink.link : "";
            new LiveCustomLinkDialog.Builder().setCustomLink(url).build().show(getSupportFragmentManager(), null);
        }
    }

    @Override
    public void onLiveCustomLinkDialogCallback(String url) {
        // Builds a new custom link. desc equals the URL, so the link label shows the URL. The
        // title and image are kept only when the previous link was also custom; otherwise they are
        // "".
        boolean isCustomLink = promoteLink != null && promoteLink.subType == LiveWorkBenchPromoteLinkDialog.PromoteType.getType(LiveWorkBenchPromoteLinkDialog.PromoteType.CUSTOM_LINK);
        LivePromoteLink link = new LivePromoteLink();
        link.link = url;
        link.desc = url;
        link.title = isCustomLink ? promoteLink.title : "";
        link.image = isCustomLink ? promoteLink.image : "";
        link.subType = LiveWorkBenchPromoteLinkDialog.PromoteType.getType(LiveWorkBenchPromoteLinkDialog.PromoteType.CUSTOM_LINK);
        onChoose(LiveWorkBenchPromoteLinkDialog.PromoteType.CUSTOM_LINK, link);
    }

    @Override
    public void setPromoteLink(LivePromoteLink promoteLink) {
        if (promoteLink != null) {
            // The stored subType is mapped back to a PromoteType; a null link leaves the form as
            // it was.
            promoteType = LiveWorkBenchPromoteLinkDialog.PromoteType.getPromoteLinkType(promoteLink.subType);
            this.promoteLink = promoteLink;
            showPromoteLink(promoteLink);
        }
    }


    @Override
    public void setLiveInfoList(LiveRoomInfoList liveRoomInfoList) {

    }

    @Override
    public void setActivityInfoList(LiveDecorationInfoList liveDecorationInfoList) {

    }

    /**
     * 推广链接保存成功
     */
    @Override
    public void setSavePromoteLinkSuccess() {
        // Reached after a successful save and from clear when nothing was chosen.
        finish();
    }

    public CropImage.b_2 handleActivityBuilder(CropImage.b_2 builder) {
        // Returns the same builder it was given, so onAlbumResult can chain the launch call on it.
        builder.h(1, 1);
        return builder;
    }


    public final void onAlbumResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A null list from the picker ends handling; photos without a media Uri are filtered out
        // below.
        List<Photo> photoList = AlbumManager.getPhotoList(data);
        ArrayList<Uri> list = new ArrayList<>();
        if (photoList == null) {
            return;
        }
        List<Uri> uriList = Observable.fromIterable(photoList).filter(photo -> photo.getMediaUriOfPath() != null).map(new Function<Photo, Uri>() {
            @Override
            public Uri apply(Photo photo) throws Exception {
                return photo.getMediaUriOfPath();
            }
        }).toList().blockingGet();
        list.addAll(uriList);
        if (list.isEmpty()) {
            return;
        }
        // An empty Uri list returns before this point, so the cropper always gets at least one
        // Uri.
        handleActivityBuilder(CropImage.a(list)).S(mContext);
    }

    public final void savePromoteLink(Object link, String title, String url, int promoteType) {
        // The typed title goes into desc; the title field of the saved link is left unset.
        LivePromoteLink promoteLink = new LivePromoteLink();
        promoteLink.desc = title;

        // Only a String is copied, so the "" tag from setLinkText saves an empty link.
        if (link != null && link instanceof String) {
            promoteLink.link = (String) link;
        }

        promoteLink.image = url;
        promoteLink.subType = promoteType;
        mPresenter.savePromoteLink(promoteLink, token);
    }

    public final void showUploadState(PhotoUploadTask task) {
        // Removes the replaced task from the manager. Passing the same task again, as
        // uploadListener does, keeps it.
        if (currentUpload != null && currentUpload != task) {
            uploadManager.remove(currentUpload);
        }
        currentUpload = task;
        deleteButton.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.VISIBLE);
        addPicLayout.setVisibility(View.GONE);
        // Three states: success hides the overlay; failure shows the retry icon; anything else
        // shows the progress text.
        if (task.isSuccess()) {
            uploadStatusLayout.setVisibility(View.GONE);
        } else if (task.isFail()) {
            uploadStatusLayout.setVisibility(View.VISIBLE);
            uploadStatusText.setVisibility(View.GONE);
            uploadStatusIcon.setVisibility(View.VISIBLE);
        } else {
            uploadStatusLayout.setVisibility(View.VISIBLE);
            uploadStatusText.setVisibility(View.VISIBLE);
            uploadStatusIcon.setVisibility(View.GONE);
        }
        // Shows the task's file path in every state, so the preview appears while uploading or
        // after a failure.
        ImageLoader2.displayImage(this, task.getFilePath(), imageView, -1, (image.listener.ImageLoadListener) null);

    }


    /**
     * 显示已保存的推广链接
     *
     * @param promoteLink
     */
    public final void showPromoteLink(LivePromoteLink promoteLink) {
        if (promoteLink != null) {
            if (!TextUtils.isEmpty(promoteLink.image)) {
                // A saved image is wrapped in a task with the third argument true, while picked
                // photos use false, so it flows through the same display and confirm checks.
                PhotoUploadTask photoTask = new PhotoUploadTask(uploadManager, promoteLink.image, true);
                photoTask.start();
                showUploadState(photoTask);
            } else {
                resetUpload();
            }
            // The link label comes from desc and the URL tag from link.
            setLinkText(promoteLink.desc, promoteLink.link);
            setTitleText(promoteLink.title);
        } else {
            // With no link the type is unchanged, so a DEFAULT screen shows "未设置".
            setLinkText("", null);
        }

    }

    public final void resetUpload() {
        // Stops tracking the task in the manager before the form returns to the add-picture state.
        if (currentUpload!=null){
            uploadManager.remove(currentUpload);
        }
        currentUpload = null;
        addPicLayout.setVisibility(View.VISIBLE);
        uploadStatusLayout.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);
        deleteButton.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is removed before release so no callback touches the views of a destroyed
        // activity.
        if (uploadManager != null) {
            if (uploadListener != null) {
                uploadManager.removeListener(uploadListener);
            }
            uploadManager.release();
        }
    }

    @Override
    public ILivePromoteLinkContract.Presenter createPresenter() {
        return new LivePromoteLinkPresenter();
    }

    public final void clear() {
        // Resets the link label, title, image and both state fields, putting the form back in the
        // DEFAULT, nothing-chosen state.
        setLinkText("", "");
        setTitleText("");
        resetUpload();
        promoteType = LiveWorkBenchPromoteLinkDialog.PromoteType.DEFAULT;
        promoteLink = null;
    }
}
