/*
 * Full-screen pager for previewing album photos and toggling their selection. startActivity passes
 * the photo list and the starting selection through static lists, and the counts and limit through
 * intent extras. bindData copies the selection into the instance and clears the static copy. Each
 * check toggles the current photo, notifies the gallery through AlbumGalleryActivity's broadcast,
 * and refreshes the confirm button. Back returns RESULT_CANCELED and confirm returns RESULT_OK;
 * both carry the current selection in EXTRA_STREAM.
 */
package com.quarinex.album;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.quarinex.album.model.Photo;

import app.media3.AlbumSaver;
import app.media3.ToastHelper;
import app.media3.NavigationBarUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AlbumGalleryPreviewActivity extends ImagePreviewActivity<Photo> {
    /**
     * Shared with loadData, which returns it as the pager's items; filled by startActivity and
     * emptied in onDestroy.
     */
    public static List<Photo> previewPhotos = new ArrayList<>();
    //启动时传入的已选择照片
    public static List<Photo> initialSelectedPhotos = new ArrayList<>();

    /**
     * This screen's selection, seeded from initialSelectedPhotos in bindData.
     */
    public ArrayList<Photo> selectedPhotos = new ArrayList<>();

    public TextView finishButton;
    public View bottomBar;

    /**
     * Upper limit for rawCount plus selectedPhotos.size().
     */
    public int maxCount;
    /**
     * Count added to this screen's own selection in getCheckedCount and the limit check.
     */
    public int rawCount;

    public static void startActivity(Activity context, int currentIndex, ArrayList<Photo> preViewList, int rawCount, int maxCount, ArrayList<Photo> initialSelectedPhotos, int requestCode) {
        // Clearing first stops an earlier launch's photos from carrying over.
        previewPhotos.clear();
        AlbumGalleryPreviewActivity.initialSelectedPhotos.clear();
        if (preViewList != null) {
            previewPhotos.addAll(preViewList);
        }
        if (initialSelectedPhotos != null) {
            AlbumGalleryPreviewActivity.initialSelectedPhotos.addAll(initialSelectedPhotos);
        }
        Intent intent = new Intent(context, AlbumGalleryPreviewActivity.class);
        intent.putExtra("index", currentIndex);
        intent.putExtra("rawCount", rawCount);
        intent.putExtra("maxCount", maxCount);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The result comes back to context under requestCode.
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initData(@org.jetbrains.annotations.Nullable Bundle bundle, @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {

    }

    @Override
    public List<Photo> loadData() {
        // Returns the static list itself, so the pager items and previewPhotos are the same list.
        return previewPhotos;
    }

    @Override
    public void bindData(@Nullable Bundle bundle) {
        super.bindData(bundle);
        // Both counts default to 9 when the extra is missing.
        maxCount = getIntent().getIntExtra("maxCount", 9);
        rawCount = getIntent().getIntExtra("rawCount", 9);
        if (initialSelectedPhotos != null) {
            selectedPhotos.addAll(initialSelectedPhotos);
            // Copied and then cleared, so the static list carries the selection only for a single
            // launch.
            initialSelectedPhotos.clear();
        }
        // Sets the check button for the starting page before any swipe happens.
        onPageChanged(currentIndex);
        updateFinishButton();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        int action = event.getAction();
        // Handled on key down; the result is marked canceled but still includes the selection.
        if (keyCode == KeyEvent.KEYCODE_BACK && action == KeyEvent.ACTION_DOWN) {
            returnResult(true);
            finish();
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public void initView(View container) {
        super.initView(container);

        bottomBar = findViewById(R.id.bottom);
        finishButton = findViewById(R.id.finish);
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnResult(false);
                finish();
            }
        });
    }

    @Override
    public void onBackClicked() {
        returnResult(true);
        finish();
    }

    @Override
    public void onCheckClicked() {
        // Order matters: toggle first, then broadcast the photo, then recount so the button shows
        // the new total.
        int position = viewPager.getCurrentItem();
        toggleSelection(position);
        sendCheckBroadcast(position);
        updateFinishButton();
    }

    /**
     * 根据当前照片是否已选中，更新勾选按钮状态
     *
     * @param position 当前页位置
     */
    public final void updateSelectedState(int position) {
        // Returns early when there are no items, so items.get is never called on an empty list.
        if (items.size() == 0) {
            return;
        }
        // Clamps past-the-end positions to the last item; for example, position 12 with 10 items
        // reads item 9.
        if (position > items.size() - 1) {
            position = items.size() - 1;
        }
        Photo photo = items.get(position);
        boolean selected = selectedPhotos.contains(photo);
        if (selected) {
            checkButton.setSelected(true);
        } else {
            checkButton.setSelected(false);
        }
    }

    @Override
    public void onPageChanged(int position) {
        super.onPageChanged(position);
        updateSelectedState(position);
    }

    public final void updateFinishButton() {
        int count = getCheckedCount();
        // Example: rawCount 1, two selected and maxCount 9 gives the label "确定 3/9". A count of
        // zero shows a gray, disabled button.
        if (count > 0) {
            String content = String.format("确定 %s/%s", count, maxCount);
            NavigationBarUtils.setBackgroundFromAttr(this, finishButton, R.attr.kw_album_confirm_btn_bg);
            finishButton.setEnabled(true);
            finishButton.setText(content);
        } else {
            finishButton.setBackgroundResource(R.drawable.album_ok_gray_btn);
            finishButton.setEnabled(false);
            finishButton.setText("确定");
        }
    }

    @Override
    public void onPhotoTap(ImageView view, float x, float y) {
        toggleBars();
    }

    @Override
    public void onOutsidePhotoTap(ImageView view) {
        toggleBars();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the shared list when the screen is destroyed.
        if (previewPhotos != null) {
            previewPhotos.clear();
        }
    }

    @Override
    public void onFragmentViewCreated(View view, @Nullable Bundle bundle, int position) {
        Photo photo = items.get(position);
        PhotoView photoView = view.findViewById(R.id.iv_image);
        ImageView imgVideo = view.findViewById(R.id.img_video);
        // Prefers the id-based uri and falls back to the path-based one when the id form is null.
        Uri mediaUri = photo.getMediaUriOfId() != null ? photo.getMediaUriOfId() : photo.getMediaUriOfPath();
        Glide.with(activity).load(mediaUri).placeholder(R.drawable.album_default_pic).into(photoView);
        photoView.setOnPhotoTapListener(this);
        photoView.setOnOutsidePhotoTapListener(this);
        imgVideo.setVisibility(photo.isVideo() ? View.VISIBLE : View.GONE);
        imgVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // API 29 and up use the id uri. API 24 to 28 convert the file path to a content
                // uri through AlbumSaver with read and write grants. Older levels pass the raw
                // path uri.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    intent.setDataAndType(photo.getMediaUriOfId(), "video/*");
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    File videoFile = new File(photo.getMediaUriOfPath().getPath());
                    Uri contentUri = AlbumSaver.getUriForFile(activity, videoFile);
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent.setDataAndType(contentUri, "video/*");
                } else {
                    intent.setDataAndType(photo.getMediaUriOfPath(), "video/*");
                }

                startActivity(intent);
            }
        });
    }

    public void sendCheckBroadcast(int position) {
        // Clamps into range; for example, position 12 with 10 items broadcasts item 9.
        position = Math.max(0, Math.min(position, items.size() - 1));
        Photo photo = items.get(position);
        AlbumGalleryActivity.sendCheckBroadcast(activity, photo);
    }

    public final void toggleSelection(int position) {
        position = Math.max(0, Math.min(position, items.size() - 1));
        Photo photo = items.get(position);

        // Deselecting always succeeds. Selecting also needs room under maxCount and a true
        // media-availability check.
        if (selectedPhotos.contains(photo)) {
            selectedPhotos.remove(photo);
            checkButton.setSelected(false);
        } else {
            // Example: rawCount 2, seven selected and maxCount 9 gives 9 >= 9, so it returns
            // without any message.
            if (getCheckedCount() >= maxCount) {
                return;
            }
            boolean selected = NavigationBarUtils.isMediaAvailable(this.activity, photo, null);
            // A false result from the availability check shows a toast and leaves the selection
            // unchanged.
            if (!selected) {
                ToastHelper.showToast(activity, "该文件不存在");
                return;
            }
            selectedPhotos.add(photo);
            checkButton.setSelected(true);
        }
    }

    public final void returnResult(boolean canceled) {
        Intent data = new Intent();
        // The selection is attached for both outcomes; only the result code differs.
        data.putParcelableArrayListExtra(Intent.EXTRA_STREAM, selectedPhotos);
        setResult(canceled ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
    }

    /**
     * 获取选中照片数
     */
    public final int getCheckedCount() {
        // Includes rawCount as well as this screen's selection; the button label and the limit
        // check both use this total.
        return rawCount + selectedPhotos.size();
    }


    /**
     * 切换顶部栏和底部栏显示
     */
    public final void toggleBars() {
        // A bar at offset 0 slides out by its own height, the title bar upward and the bottom bar
        // downward; a bar at any other offset slides back to 0.
        int titleBarY = titleBar.getTranslationY() == 0 ? -titleBar.getHeight() : 0;
        titleBar.animate().translationY(titleBarY).setInterpolator(new DecelerateInterpolator()).start();
        int bottomBarY = bottomBar.getTranslationY() == 0 ? bottomBar.getHeight() : 0;
        bottomBar.animate().translationY(bottomBarY).setInterpolator(new DecelerateInterpolator()).start();
    }
}
