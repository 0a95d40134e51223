/*
 * Lets the user edit one custom prize for a boost list, stacking a name panel, a single-image
 * panel and an award-type panel in a linear layout. The presenter is handed the launching Intent
 * and pushes prize data back through update. The done action calls commit on the presenter, and
 * the view offers it inputCompleteObservable to validate and upload and buildRequestData to copy
 * panel values into a request bean. A picked photo goes from the album result to the crop screen,
 * then back through onActivityResult as URIs. Those URIs become Photo objects wrapped in
 * ImageModels bound to the uploader that initView creates and onDestroy releases.
 */
package com.daldenia.app.live.ui;

import dialog.ActionListener;
import com.daldenia.app.live.ui.mvp.BoostListCustomAwardDialogHelper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.actionbar.TextAction;
import app.common.TitleBarHelper;
import app.common2.DensityUtil;
import app.log.Logger;
import app.upload.FileUpDownloadApi;

import statusbar.StatusBarUtils;

import com.quarinex.album.AlbumManager;
import com.quarinex.album.model.Photo;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.daldenia.app.live.ui.module.ImageModel;
import com.daldenia.app.live.ui.module.InviteUserDetailsModel;
import com.daldenia.app.live.ui.module.InviteUserDetailsModel.RewardListBean;
import com.daldenia.app.live.ui.mvp.IBoostListCustomAwardContract;
import com.daldenia.app.live.ui.mvp.LiveBoostListCustomAwardPresenter;
import com.daldenia.component.live.R;
import com.theartofdev.edmodo.cropper.CropImage;

import fileutil.FileUtil2;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import router.Route;

import live.boost.publish.AwardTypePanel;
import live.boost.publish.ImagePublishPanel;
import live.boost.publish.Spacer;
import live.boost.publish.TitlePanel;

import imaging.BitmapDecoder;
import util.DimenUtil;

import org.jetbrains.annotations.Nullable;

import upload2.DefaultUploadQueueManager;
import upload2.UploadQueueListener;
import upload2.UploadQueueManager;
import upload2.UploadTask;

import java.util.ArrayList;
import java.util.List;

@Route(path = "liveboostlistcustomaward")
public class LKLiveBoostListCustomAwardActivity extends LKLiveBaseActivity<IBoostListCustomAwardContract.View, LiveBoostListCustomAwardPresenter> implements IBoostListCustomAwardContract.View {
    public TitleBarLayout titleBar;
    public TitlePanel nameSection;
    public ImagePublishPanel imageSection;
    public AwardTypePanel awardSection;
    /**
     * Shared by every ImageModel that addPhotos builds, so all image uploads run through this one
     * queue until onDestroy releases it.
     */
    public DefaultUploadQueueManager uploader;
    /**
     * Kept in a field so onDestroy can remove the same listener instance that initView registered.
     */
    public UploadQueueListener uploadListener;

    public LinearLayout contentLayout;

    @Override
    public int getLayoutId() {
        return R.layout.live_activity_boostlist_custom_award;
    }

    @Override
    public void bindData(@Nullable Bundle bundle) {
        super.bindData(bundle);
        // The presenter gets the whole launching Intent rather than only its extras.
        mPresenter.setBundle(getIntent());
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState, @Nullable Bundle outState) {
        super.initData(savedInstanceState, outState);
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);

        titleBar = findViewById(R.id.title_bar);
        StatusBarUtils.setStatusBarBackground(this, titleBar, R.drawable.titlebar_gradient_bg, true);
        TitleBarHelper.initTitleBarWithBackPress(titleBar, this, "自定义奖品", null, true);
        titleBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The done action only delegates to the presenter's commit. The overrides give it 15dp of
        // padding on each side and a height that fills the title bar.
        titleBar.addAction(new TextAction("完成") {
            @Override
            public void performAction(View view) {
                mPresenter.commit();
            }

            @Override
            public View getActionView(ViewGroup parent) {
                View view = super.getActionView(parent);
                view.setPadding(DensityUtil.dp2px(15.0F), 0, DensityUtil.dp2px(15.0F), 0);
                return view;
            }

            @Override
            public ViewGroup.LayoutParams getLayoutParams() {
                return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        });

        uploader = new DefaultUploadQueueManager(FileUpDownloadApi.getInstance().getUploadManager());
        uploader.addListener(uploadListener = new UploadQueueListener() {
            @Override
            public void onQueueChanged(UploadQueueManager manager, UploadTask task) {
            }
        });

        contentLayout = findViewById(R.id.ll_content);

        // Each panel creates its view inside contentLayout in call order, so the screen reads:
        // name, a 10dp spacer, image, another 10dp spacer, award type.
        nameSection = new TitlePanel(mContext);
        nameSection.createView(contentLayout);
        new Spacer(mContext).setHeight(DimenUtil.dp2px(10.0F)).addTo(contentLayout);
        imageSection = new ImagePublishPanel(mContext)
                .setTitle("奖品图片")
                .setMaxCount(1);
        imageSection.createView(contentLayout);
        new Spacer(mContext).setHeight(DimenUtil.dp2px(10.0F)).addTo(contentLayout);

        awardSection = new AwardTypePanel(mContext);
        awardSection.createView(contentLayout);
    }

    @Override
    public LiveBoostListCustomAwardPresenter createPresenter() {
        return new LiveBoostListCustomAwardPresenter();
    }

    @Override
    public void update(InviteUserDetailsModel.RewardListBean rewardListBean) {
        // The same bean fills all three panels, so each panel reads its own fields from it.
        nameSection.bind(rewardListBean);
        imageSection.setImage(rewardListBean);
        awardSection.bind(rewardListBean);
    }

    @Override
    public RewardListBean buildRequestData(RewardListBean rewardBean) {
        // This fills in the bean that was passed in and returns that same bean. The name is always
        // overwritten. The image URL is set only when the first image has a local image. With no
        // images, or with a first image lacking a local image, the bean keeps whatever img it
        // already held.
        rewardBean.setReward_name(nameSection.getTitle());

        if (!imageSection.getImages().isEmpty()) {
            RewardListBean listBean = imageSection.getImages().get(0);
            if (listBean.getLocalImage() != null) {
                rewardBean.setImg(listBean.getLocalImage().getUrl());
            }
        }

        return rewardBean;
    }

    @Override
    public Observable<Boolean> inputCompleteObservable() {
        // Checks run in order and stop at the first failure: an empty name gives an error before
        // the image list is looked at. Only when both checks pass does the result become the image
        // panel's upload observable.
        if (TextUtils.isEmpty(nameSection.getTitle())) {
            return Observable.error(new Exception("请输入自定义奖品名称"));
        }

        if (imageSection.getImages().isEmpty()) {
            Logger.debug("未上传图片");
            return Observable.error(new Exception("请上传奖品图片"));
        }

        return imageSection.uploadAllImages();
    }

    @Override
    public void onBackPressed() {
        // The presenter is told about the cancel before super finishes the activity. The title
        // bar's navigation click also comes through here.
        mPresenter.onCancel();
        super.onBackPressed();
    }

    public final void startCropFromPhoto(int requestCode, int resultCode, Intent data) {
        Photo photo = AlbumManager.getFirstPhoto(data);
        // Only the first picked photo is cropped. The method returns quietly when there is no
        // photo or no media URI. The requestCode and resultCode parameters are not read.
        if (photo == null || photo.getMediaUriOfPath() == null) return;

        // JPEG is the default. It becomes PNG only when the photo's title is detected as a PNG
        // image, so PNG sources keep their format through the crop.
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        ArrayList<Uri> sourceUri = new ArrayList<>();
        sourceUri.add(photo.getMediaUriOfPath());
        if (photo.getMediaUriOfPath() != null &&
                BitmapDecoder.getImageType(photo.title) == BitmapDecoder.ImageType.TYPE_PNG) {
            format = Bitmap.CompressFormat.PNG;
        }
        handleActivityBuilder(CropImage.a(sourceUri), format).S(mContext);
    }

    public CropImage.b_2 handleActivityBuilder(CropImage.b_2 builder, Bitmap.CompressFormat format) {
        // The default pair is 1 and 1. The same builder is returned so the caller can chain the
        // launch onto it.
        int requestCode = 1, resultCode = 1;
        // HUAWEI devices get a separate value pair
        if (Build.BRAND.contains("HUAWEI") || Build.MODEL.contains("HUAWEI") || Build.MANUFACTURER.contains("HUAWEI")) {
            requestCode = 9998;
            resultCode = 9999;
        }
        builder.h(requestCode, resultCode);
        builder.I(format);
        builder.J(100);
        return builder;
    }

    /**
     * Each photo gets a fresh bean whose local image is an ImageModel on the shared uploader, and
     * the image panel starts uploading it. An empty list does nothing.
     */
    public void addPhotos(List<Photo> imgResults) {
        for (Photo photo : imgResults) {
            RewardListBean rewardListBean = new RewardListBean();
            rewardListBean.setLocalImage(new ImageModel(uploader, photo));
            imageSection.uploadImage(rewardListBean);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Logger.debug("onActivityResult");

        // For album results this needs both data and requestCode 1, and the crop starts only when
        // the returned photo list is non-empty.
        if (data != null && requestCode == 1) {
            List<Photo> imgResults = AlbumManager.getPhotoList(data);
            if (imgResults != null && !imgResults.isEmpty()) {
                startCropFromPhoto(requestCode, resultCode, data);
            }
        }

        // result of the crop screen
        if (resultCode == RESULT_OK && requestCode == 203) {
            ArrayList<Uri> uris = CropImage.c(data);
            if (uris == null) {
                return;
            }
            // Each cropped URI is turned into a file path and wrapped in a Photo. blockingGet
            // collects the list synchronously, so addPhotos runs inside this same callback. A null
            // URI list returns early, before this step.
            List<Photo> imgResults = Observable.fromIterable(uris).map(new Function<Uri, Photo>() {
                @Override
                public Photo apply(Uri uri) throws Exception {
                    String path = FileUtil2.getPath(mContext, uri);
                    return new Photo(null, path, 0);
                }
            }).toList().blockingGet();
            if (imgResults == null || imgResults.isEmpty()) { return; }
            addPhotos(imgResults);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The uploader exists only after initView, so this relies on initView having run.
        uploader.release();
        uploader.removeListener(uploadListener);
    }

    @Override
    public void showSimpleDialog(String message, ActionListener listener, boolean cancelable) {
        // Simple messages from the presenter are shown as a retry dialog through the shared
        // helper.
        BoostListCustomAwardDialogHelper.showRetryDialog(this, message, listener, cancelable);
    }

    @Override
    public void showConfirmDialog(String title, String content, ActionListener listener, boolean cancelable) {
        // Confirm requests go to the helper's error-or-toast path with the same listener and
        // cancelable flag.
        BoostListCustomAwardDialogHelper.showErrorOrToast(this, title, content, listener, cancelable);
    }
}
