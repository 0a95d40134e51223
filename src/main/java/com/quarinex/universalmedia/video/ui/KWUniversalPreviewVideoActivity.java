/*
 * Shows album videos full screen, with an edit action whose result goes back to the caller.
 * startActivity copies the list into the static previewList and puts the index, crop length and
 * background flag into the intent, and loadData hands that list to the parent screen. Paging sets
 * currentPhoto. The edit button launches KWUniversalVideoEditActivity for that photo with request
 * code 888. An OK result from it is merged with currentPhoto's metadata and returned as this
 * screen's result. Tapping a page slides the title bar and the bottom bar out or back in.
 */
package com.quarinex.universalmedia.video.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.quarinex.album.ImagePreviewActivity;
import com.quarinex.album.model.Photo;
import com.quarinex.universalmedia.R;

import fileprovider.FileProviderUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import com.bumptech.glide.RequestBuilder;

public class KWUniversalPreviewVideoActivity extends ImagePreviewActivity <Photo>{

    /**
     * Static because the list is passed outside the Intent. startActivity refills it and onDestroy
     * empties it when the screen closes; a screen made again (turned, restored) reads it again.
     */
    public static List<Photo> previewList = new ArrayList<>();
    public TextView hintView;
    public TextView finishView;
    public View bottomVideoView;
    /**
     * The item on the current page, set by onPageChanged; the edit button and onActivityResult
     * read it.
     */
    public Photo currentPhoto;
    /**
     * Crop length from the intent, which initData requires to be above 0.
     */
    public int cropDuration;
    public boolean cropBackground;

    public static void startActivity(Activity activity , int currentIndex , ArrayList<Photo> previewList , int videoCropDuration, boolean isBackground , int requestCode){
        // Cleared first so items from an earlier launch never mix in; a null list leaves it empty.
        KWUniversalPreviewVideoActivity.previewList.clear();
        if(previewList != null){
            KWUniversalPreviewVideoActivity.previewList.addAll(previewList);
        }
        Intent intent = new Intent(activity , KWUniversalPreviewVideoActivity.class);
        intent.putExtra("index",currentIndex);
        intent.putExtra("video_crop_duration",videoCropDuration);
        intent.putExtra("video_crop_background",isBackground);
        // If this screen is already running in the task, CLEAR_TOP closes the activities above it
        // instead of stacking a second instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    public List<Photo> loadData() {
        return previewList;
    }

    @Override
    public void onBackClicked() {
        finish();
    }

    @Override
    public void onCheckClicked() {
        //no-op
    }

    @Override
    public void onOutsidePhotoTap(ImageView imageView) {
        toggleBars();
    }

    @Override
    public void onPhotoTap(ImageView imageView, float x, float y) {
        toggleBars();
    }

    public final void toggleBars() {
        // The offset is compared exactly with 0. A fully shown bar slides off by its own height,
        // and any other offset, even mid-animation, sends it back to 0. Example: a 120 px title
        // bar at 0 goes to -120, and at -120 it returns to 0.
        int titleBarTranslation = titleBar.getTranslationY() == 0 ? -titleBar.getHeight() : 0;
        titleBar.animate().translationY(titleBarTranslation).setInterpolator(new DecelerateInterpolator()).start();

        // The bottom bar moves down by a positive offset, while the title bar moves up.
        int bottomVideoTranslation = bottomVideoView.getTranslationY() == 0 ? bottomVideoView.getHeight() : 0;
        bottomVideoView.animate().translationY(bottomVideoTranslation).setInterpolator(new DecelerateInterpolator()).start();
    }

    @Override
    public void updateTitle(int position, int pageSize) {
        // position is zero-based, so page 0 of 4 shows 1 and 4.
        titleText.setText(String.format("视频预览(%d/%d)", position + 1, pageSize));
    }

    public final void showEditButton(Photo currentItem) {
        hintView.setVisibility(View.VISIBLE);
        finishView.setText("编辑");
    }

    @Override
    public void bindData(Bundle bundle) {
        super.bindData(bundle);
        // cropDuration was read from the intent in initData.
        hintView.setText(String.format("只能分享%d秒内的视频",cropDuration));
        // Sets currentPhoto and the edit button for the starting page without waiting for a page
        // change.
        onPageChanged(currentIndex);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState, @Nullable Bundle persistentState) {
        super.initData(savedInstanceState, persistentState);
        // A missing extra defaults to 0, so it throws below, as does a negative value.
        cropDuration = getIntent().getIntExtra("video_crop_duration",0);
        if(cropDuration <= 0){
            throw new IllegalArgumentException("video crop length is <= 0");
        }
        cropBackground = getIntent().getBooleanExtra("video_crop_background",false);
    }

    @Override
    public void initView(View decorView) {
        super.initView(decorView);
        bottomVideoView = findViewById(R.id.bottom_video);
        hintView = findViewById(R.id.tv_video_hint);
        finishView = findViewById(R.id.finish_video);
        finishView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // currentPhoto must already be set by onPageChanged, and onActivityResult matches
                // 888 again.
                KWUniversalVideoEditActivity.startActivity(KWUniversalPreviewVideoActivity.this,currentPhoto.path,cropDuration,cropBackground,888);
            }
        });
        bottomVideoView.setVisibility(View.VISIBLE);
        // The parent's bottom bar and check button are hidden, and bottomVideoView is shown in
        // their place.
        findViewById(R.id.bottom).setVisibility(View.GONE);
        checkButton.setVisibility(View.GONE);
    }

    @Override
    public void onPageChanged(int position) {
        super.onPageChanged(position);
        if(items == null || items.isEmpty()){
            return;
        }
        // Clamps the position into range: 5 with 3 items gives 2, and -1 gives 0.
        position = Math.max(0, Math.min(position, items.size() - 1));
        Photo photo =  items.get(position);
        showEditButton(photo);
        currentPhoto = photo;
    }

    @Override
    public void onFragmentViewCreated(View view, @androidx.annotation.Nullable Bundle savedInstanceState, int currentItem) {
        // Each page loads its media URI through Glide with a placeholder, and only video items
        // show the img_video view.
        final Photo photo = items.get(currentItem);
        PhotoView photoView = (PhotoView) view.findViewById(R.id.iv_image);
        ImageView mimgVideo = view.findViewById(R.id.img_video);
        Uri path = photo.getMediaUri();
        RequestBuilder<Drawable> drawableGlideRequest = Glide.with(activity)
            .load(path)
            .placeholder(R.drawable.album_default_pic);
            drawableGlideRequest.into(photoView);
        photoView.setOnPhotoTapListener(this);
        photoView.setOnOutsidePhotoTapListener(this);
        mimgVideo.setVisibility(photo.isVideo() ? View.VISIBLE : View.GONE);
        mimgVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Opens the clip in an external viewer, and the URI depends on the API level. Q
                // and above use the id-based URI. N up to Q use a FileProviderUtil URI with read
                // and write grant flags. Older levels pass the path URI with no grant flags.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    //android10视频跳转适配
                    intent.setDataAndType(photo.getMediaUriOfId(), "video/*");
                } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    //7.0以上
                    File file = new File(photo.getMediaUriOfPath().getPath());
                    Uri videoUri = FileProviderUtil.getUri(activity, file);
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent.setDataAndType(videoUri, "video/*");
                } else {
                    intent.setDataAndType(photo.getMediaUriOfPath(), "video/*");
                }
                startActivity(intent);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK, or one without data, is ignored.
        if(resultCode != Activity.RESULT_OK){
            return;
        }
        if(data == null){
            return;
        }
        if(requestCode == 888){
            // The edited clip comes back as a Parcelable under EXTRA_STREAM, and both it and
            // currentPhoto must be present.
            Photo photo = data.getParcelableExtra(Intent.EXTRA_STREAM);
            if(photo != null && currentPhoto != null){
                returnEditedPhoto(currentPhoto, photo);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // isFinishing is false when the screen is destroyed only to be recreated, so the list is
        // kept in that case.
        if(previewList != null && isFinishing()){
            previewList.clear();
        }
    }

    /**
     * 视频剪辑保存
     */
    public final void returnEditedPhoto(Photo src, Photo photo) {
        // Copies id, title, location and size from src onto the edited photo, so size too comes
        // from src.
        photo.mediaId = src.mediaId;
        photo.title = src.title;
        photo.latitude = src.latitude;
        photo.longitude = src.longitude;
        photo.size = src.size;
        List<Photo> result = new ArrayList<>();
        result.add(photo);
        Intent intent = new Intent();
        // The caller gets a one-item list under EXTRA_STREAM with RESULT_OK. The screen then
        // finishes, and onDestroy clears previewList.
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(result));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
