/*
 * Picks one video from the album, checks its size, and turns its frame at one second into a cover
 * before routing to the publish screen. initData opens the video-only picker with
 * REQUEST_CODE_CHOOSE_VIDEO. onActivityResult then passes the first picked item to onVideoPicked,
 * or finishes when the result isn't OK. onVideoPicked reads the size on an io thread and, back on
 * the main thread, either rejects the video or calls getLocalVideoBitmap. That method saves the
 * Glide frame as a file and calls publishVideo with both paths.
 */
package com.daldenia.app.officialaccounts.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import java.io.InputStream;

import androidx.annotation.NonNull;

import statusbar.StatusBarUtils;

import com.bumptech.glide.Glide;
import com.quarinex.album.AlbumManager;
import com.quarinex.album.AlbumMediaOptions;
import com.quarinex.album.model.Photo;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.router.Router;
import com.daldenia.app.officialaccounts.ui.mvp.LKOfficialAccountPublishChooseVideoContract;
import com.daldenia.app.officialaccounts.ui.mvp.LKOfficialAccountPublishChooseVideoPresenter;
import com.daldenia.component.officialaccounts.R;

import image.BitmapSaver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import router.Route;

import org.jetbrains.annotations.Nullable;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.target.CustomTarget;

import app.common.TitleBarHelper;

import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * @Description: 发布选择视频页面
 */
@Route(path = {"topicchoosevideo", "topicchoosevideov2"})
public class LKOfficialAccountPublishChooseVideoActivity extends BSBaseActivity<LKOfficialAccountPublishChooseVideoContract.View, LKOfficialAccountPublishChooseVideoPresenter>
        implements LKOfficialAccountPublishChooseVideoContract.View {

    public TitleBarLayout titleBar;


    @Override
    public int getLayoutId() {
        return R.layout.officialaccount_publish_choose_video_layout;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState, @Nullable Bundle persistentState) {
        super.initData(savedInstanceState, persistentState);
        // The picker opens during initData, before the view setup in initView and bindData.
        chooseVideo();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        titleBar = (TitleBarLayout) findViewById(com.daldenia.component.R.id.title_bar);
        StatusBarUtils.applyTitleBarBackground(this, titleBar, com.daldenia.component.R.drawable.titlebar_gradient_bg, true);
        TitleBarHelper.initTitleBarWithBackPress(titleBar, this, "xxx", null, true);
    }

    @Override
    public void bindData(@Nullable Bundle data) {
        super.bindData(data);
        performRequest();
    }

    @Override
    public LKOfficialAccountPublishChooseVideoPresenter createPresenter() {
        return new LKOfficialAccountPublishChooseVideoPresenter();
    }

    public final void performRequest() {

    }

    @Override
    public void handleRequestResult() {

    }

    public void chooseVideo() {
        AlbumMediaOptions options = new AlbumMediaOptions.Builder().selectVideoOnly().build();
        AlbumManager.newSelectionCreator().choose(options).forResult(mContext, REQUEST_CODE_CHOOSE_VIDEO);

    }

    public void publishVideo(String videoPath, String thumbPath) {
        // The account id is forwarded unchanged from the intent that started this activity.
        String _mp_account_id = getIntent().getStringExtra("_mp_account_id");
        Router.getInstance().build("publishvideo")
                .withString("videoPath", videoPath)
                .withString("coverPath", thumbPath)
                .withString("_mp_account_id", _mp_account_id)
                .navigation(mContext);
    }

    // Links the album launch in chooseVideo to the check in onActivityResult.
    private static final int REQUEST_CODE_CHOOSE_VIDEO = 2;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other outcome, such as a cancelled picker, null data or a different request code,
        // closes this screen.
        if (data != null && requestCode == REQUEST_CODE_CHOOSE_VIDEO && Activity.RESULT_OK == resultCode) {
            final Photo video = AlbumManager.getFirstPhoto(data);
            onVideoPicked(video);
        } else {
            finishActivity();
        }
    }


    /**
     * 校验所选视频的大小，符合要求时取封面
     *
     * @param video 选中的视频
     */
    public final void onVideoPicked(final Photo video) {
        if (video == null) {
            return;
        }
        Observable.just(video)
                .map(new Function<Photo, Long>() {
                    @Override
                    public Long apply(Photo photo) throws Exception {
                        // The byte count reported by available() on the content stream is taken as
                        // the size; try-with-resources closes the stream after the read.
                        try (InputStream in = mContext.getContentResolver().openInputStream(photo.getMediaUriOfPath())) {
                            return (long) in.available();
                        }
                    }

                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // 60 × 1024 × 1024 = 62914560 bytes. A 70 MB file is rejected with a toast
                        // and the activity closes, while a file of exactly 62914560 bytes still
                        // passes.
                        if (aLong > 62914560L) {
                            showToast("请选择60M以内的视频");
                            finishActivity();
                            return;
                        }
                        // 取视频封面
                        getLocalVideoBitmap(video.getMediaUriOfPath().toString());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors here, such as a stream that can't be opened, only show their
                        // message; the activity stays open.
                        showToast(throwable.getMessage());
                    }
                });


    }

    /**
     * 得到视频帧
     */
    public void getLocalVideoBitmap(final String videoPath) {
        // frame takes microseconds, so 1000000 asks for the frame at one second; centerCrop crops
        // that frame to fill the target size.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .frame(1000000L)
                .centerCrop();
        Glide.with(this).applyDefaultRequestOptions(options)
                .asBitmap()
                .load(videoPath)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @androidx.annotation.Nullable Transition<? super Bitmap> transition) {
                        // Writes the frame to a file, then opens the publish screen with the video
                        // URI string and the cover path, and closes this one.
                        String coverPath = BitmapSaver.saveBitmap(mContext, resource);
                        publishVideo(videoPath, coverPath);
                        finishActivity();
                    }

                    @Override
                    public void onLoadCleared(@androidx.annotation.Nullable Drawable placeholder) {

                    }
                });
    }

}
