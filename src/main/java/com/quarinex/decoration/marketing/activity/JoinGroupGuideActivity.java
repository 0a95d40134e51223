/*
 * Lets the user attach a group QR code image and a short recommendation text, both held on the
 * presenter's recommendation data and sent when the title-bar action calls mPresenter.commit().
 * onCreate builds the views, passes the launch extras to the presenter, then creates the upload
 * queue and its listener; the presenter fills the page through update(). A photo pick runs
 * openAlbumPicker, then onActivityResult, then uploadPhoto, which queues a
 * RecommendDataPicUploadObject on the shared uploader. The queue listener hides the progress
 * dialog and, on success, stores the uploaded URL and shows the image. Removing the image clears
 * the URL and brings back the upload prompt.
 */
package com.quarinex.decoration.marketing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import statusbar.StatusBarUtils;

import com.bumptech.glide.Glide;
import com.quarinex.album.AlbumManager;
import com.quarinex.album.AlbumMediaOptions;
import com.quarinex.album.model.Photo;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.R2;
import com.quarinex.decoration.marketing.model.InviteData;
import com.quarinex.decoration.marketing.presenter.InviteDataContract;
import com.quarinex.decoration.marketing.presenter.InviteDataPresenter;

import app.actionbar.TextAction;
import app.common.TitleBarHelper;
import app.common2.DensityUtil;
import app.upload.FileUpDownloadApi;

import router.Route;

import params.JsParam;

import media.MediaItem2;
import media.UploadType;

import upload2.AbstractUploadTask;
import upload2.DefaultUploadQueueManager;
import upload2.UploadQueueListener;
import upload2.UploadQueueManager;
import upload2.UploadTask;

@Route(path = "join_group_guide")
public class JoinGroupGuideActivity extends BSBaseActivity<InviteDataContract.View, InviteDataPresenter> implements InviteDataContract.View {

    @BindView(R2.id.title_bar)
    TitleBarLayout titleBarLayout;

    @BindView(R2.id.ll_title_bar)
    LinearLayout llTitleBar;

    @BindView(R2.id.ll_upload_qrcode)
    LinearLayout llUploadQrcode;

    @BindView(R2.id.iv_current_qrcode)
    ImageView ivCurrentQrcode;

    @BindView(R2.id.iv_remove_current_qrcode)
    ImageView ivRemoveCurrentQrcode;

    @BindView(R2.id.ll_current_qrcode)
    RelativeLayout llCurrentQrcode;

    @BindView(R2.id.et_recommend_data)
    EditText etRecommendData;

    @BindView(R2.id.tv_input_count)
    TextView tvInputCount;

    @BindView(R2.id.ll_content)
    LinearLayout llContent;

    @BindView(R2.id.root_view)
    ScrollView rootView;

    /**
     * Created in onCreate and shared by every upload task on this page; pending tasks are
     * cancelled in onDestroy.
     */
    public DefaultUploadQueueManager uploader;
    public UploadQueueListener uploadListener;
    /**
     * Passed to the album picker and matched in onActivityResult, so results carrying other
     * request codes are not handled here.
     */
    public int albumRequestCode = 0x01;


    @Override
    public int getLayoutId() {
        return R.layout.yingxiao_layout_join_group_data;
    }

    @Override
    public InviteDataPresenter createPresenter() {
        return new InviteDataPresenter();
    }

    public final void initData() {

    }


    /**
     * Called from onCreate before the presenter gets its bundle, so the text watcher is already
     * attached when update() later fills the field.
     */
    public final void initView() {
        TextAction textAction = new TextAction("完成") {

            @Override
            public View getActionView(ViewGroup parent) {
                TextView actionView = (TextView) super.getActionView(parent);
                actionView.setTextColor(JoinGroupGuideActivity.this.getResources().getColor(R.color.COLOR_FF121212));
                return actionView;
            }

            @Override
            public ViewGroup.LayoutParams getLayoutParams() {
                // The action is 50dp wide, converted to pixels, and as tall as the title bar.
                return new ViewGroup.LayoutParams(DensityUtil.dp2px(50.0f), ViewGroup.LayoutParams.MATCH_PARENT);
            }

            @Override
            public void performAction(View view) {
                // commit works with whatever the presenter's recommendation data holds at tap
                // time: the text mirrored by the watcher and the URL set by an upload or cleared
                // by removal.
                mPresenter.commit();
            }

        };
        titleBarLayout.addAction(textAction);
        etRecommendData.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                // The denominator comes from the view's maxEms value, not from the length filter;
                // for example, 12 typed characters with a maxEms of 60 would show "12/60".
                tvInputCount.setText(String.format("%s/%s", length, etRecommendData.getMaxEms()));
                // Every edit copies the whole field text into the presenter's data, so the data
                // always matches what is on screen, including text set by update().
                mPresenter.getRecommendData().setText(etRecommendData.getText().toString());
            }
        });

        // Caps input at 60 characters; setFilters replaces any filters declared on the view in the
        // layout.
        InputFilter maxLength = new InputFilter.LengthFilter(60);
        etRecommendData.setFilters(new InputFilter[]{maxLength});

    }

    /**
     * Allows a single photo, with the camera offered; the pick comes back through onActivityResult
     * under albumRequestCode.
     */
    public final void openAlbumPicker() {
        AlbumMediaOptions options = new AlbumMediaOptions.Builder()
                .selectPhotoOnly()
                .setShowCamera()
                .setMultiSelectPhoto(false)
                .build();

        AlbumManager.newSelectionCreator()
                .setOptions(options)
                .openAlbum(this, albumRequestCode);
    }

    public final void uploadPhoto(Photo photo) {
        // The progress shown here is hidden only by the queue listener, when a task reports status
        // 3 or 4.
        showLoadingProgress();
        // The task is tied to the shared uploader, so its status changes reach uploadListener
        // registered in onCreate.
        new RecommendDataPicUploadObject(uploader, photo).start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick (result not OK) or a null intent is dropped, and only the first
        // selected photo is uploaded.
        if (requestCode == albumRequestCode && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            Photo photo = AlbumManager.getFirstPhoto(data);
            if (photo != null) {
                uploadPhoto(photo);
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        mPresenter.setBundle(getIntent().getExtras());
        StatusBarUtils.setStatusBar(this, titleBarLayout, R.color.white, 255, true);
        TitleBarHelper.setupTitleBarTheme(titleBarLayout, this, "下单后引导加微信群", null, true);
        uploader = new DefaultUploadQueueManager(FileUpDownloadApi.getInstance().getUploadManager());
        uploadListener = new UploadQueueListener() {
            @Override
            public void onQueueChanged(UploadQueueManager queue, UploadTask task) {
                if (task == null) {
                    return;
                }
                // status 3: upload finished, 4: upload failed
                if (task.getUploadStatus() == 3
                        && task instanceof RecommendDataPicUploadObject) {
                    // Only this page's own task type applies a URL; a status-3 task of any other
                    // type matches neither branch and leaves the progress showing.
                    hideLoadingProgress();
                    RecommendDataPicUploadObject uploadTask = (RecommendDataPicUploadObject) task;
                    applyUploadedQrcode(uploadTask);
                } else if (task.getUploadStatus() == 4) {
                    hideLoadingProgress();
                }
            }
        };
        // Registered once per activity instance and removed in onDestroy.
        uploader.addListener(uploadListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels outstanding uploads and detaches the listener so later queue changes no longer
        // reach this activity's views.
        uploader.cancelAll();
        uploader.removeListener(uploadListener);
    }

    /**
     * Upload task for one picked photo: the queue reads the file type and path from it, and
     * getUrl() supplies the uploaded address once status 3 is reported.
     */
    public class RecommendDataPicUploadObject extends AbstractUploadTask implements JsParam {
        private Photo photo;

        public RecommendDataPicUploadObject(DefaultUploadQueueManager manager,
                                            Photo photo) {
            super(manager);
            this.photo = photo;
        }


        @Override
        public UploadType getFileType() {
            return UploadType.PHOTO;
        }

        @Override
        public String getFilePath() {
            // Uploads from the path component of the photo's media URI.
            return photo.getMediaUriOfPath().getPath();
        }

        @Override
        public void onUploadCanceled(MediaItem2 item) {

        }

        @Override
        public void onUploadSucceed(MediaItem2 item) {
            super.onUploadSucceed(item);

        }


    }

    /**
     * Writes the URL into the presenter's data before showing it, so a later commit sends the
     * uploaded image.
     */
    public final void applyUploadedQrcode(RecommendDataPicUploadObject task) {
        mPresenter.getRecommendData().setQr_url(task.getUrl());
        showQrcode(task.getUrl());
    }

    /**
     * A null or empty URL shows the upload prompt; otherwise the image container is shown and
     * Glide loads the URL, showing the placeholder until it arrives.
     */
    public final void showQrcode(String qrcode) {
        if (TextUtils.isEmpty(qrcode)) {
            llUploadQrcode.setVisibility(View.VISIBLE);
            llCurrentQrcode.setVisibility(View.GONE);
        } else {
            llUploadQrcode.setVisibility(View.GONE);
            llCurrentQrcode.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(qrcode)
                    .placeholder(R.drawable.decoration_yingxiao_icon_empty_head_view)
                    .into(ivCurrentQrcode);
        }
    }

    @OnClick({R2.id.ll_upload_qrcode})
    public void chooseAndUploadGroupQRCode() {
        openAlbumPicker();
    }

    /**
     * Leaves the same state as showQrcode with an empty URL: the data holds an empty string and
     * the upload prompt is visible.
     */
    @OnClick({R2.id.iv_remove_current_qrcode})
    public void removeCurrentVideo() {
        mPresenter.getRecommendData().setQr_url("");
        llCurrentQrcode.setVisibility(View.GONE);
        llUploadQrcode.setVisibility(View.VISIBLE);
    }

    /**
     * A null result is ignored; setText triggers the watcher, which refreshes the counter and
     * copies the text back into the presenter's data.
     */
    @Override
    public void update(InviteData o) {
        if (o == null) {
            return;
        }
        showQrcode(o.getQr_url());
        etRecommendData.setText(o.getText());
    }


}
