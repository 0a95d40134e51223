package com.quarinex.decoration.marketing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.album.AlbumManager;
import com.quarinex.album.AlbumMediaOptions;
import com.quarinex.album.model.Photo;
import com.quarinex.basic.base.jetpack.JPBaseActivity;
import com.quarinex.basic.base.jetpack.JPBaseViewModel;
import com.quarinex.decoration.R;
import com.quarinex.decoration.databinding.ImageVideoEditItemLayoutAddBinding;
import com.quarinex.decoration.databinding.ImageVideoEditItemLayoutBinding;
import com.quarinex.decoration.databinding.ImageVideoEditLayoutBinding;
import com.quarinex.decoration.marketing.model.ImageOrderEditModel;
import com.quarinex.decoration.marketing.model.RecommendData;
import com.quarinex.decoration.marketing.mvvm.viewmodel.ImageOrderEditViewModel;
import com.quarinex.decoration.marketing.mvvm.viewmodel.VideoEditViewModel;
import com.quarinex.decoration.model.BBSSharePicEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.actionbar.TextAction;
import app.common.TitleBarHelper;
import cn.udesk.BR;
import jp.lorronia.DataBindingConfig;
import router.Route;

/**
 * The cover pictures and video of a marketing activity (route "image_video_edit", request code 8): starts from the
 * callers' "imageList" (at most "maxCount") and "recommend_data" video; pictures are added from the album and
 * uploaded, or removed; "完成" hands the uploaded pictures back as "result" and posts the video.
 */
@Route(path = "image_video_edit")
public class ImageVideoEditActivity extends JPBaseActivity<ImageVideoEditLayoutBinding> {
    private static final int REQUEST_IMAGE = 1;
    private static final int REQUEST_VIDEO = 2;

    public ImageOrderEditViewModel imageVm;
    public VideoEditViewModel videoVm;
    private final List<Object> items = new ArrayList<>();
    private final ImageClickHandler imageClick = new ImageClickHandler();

    @Override
    public int getLayoutId() {
        return R.layout.image_video_edit_layout;
    }

    @Override
    public JPBaseViewModel initViewModel() {
        imageVm = obtainViewModel(ImageOrderEditViewModel.class);
        return imageVm;
    }

    @Override
    public JPBaseViewModel[] initViewModels() {
        videoVm = obtainViewModel(VideoEditViewModel.class);
        return new JPBaseViewModel[]{videoVm};
    }

    @Override
    public DataBindingConfig initDataBindConfig() {
        return new DataBindingConfig(getLayoutId())
                .putBindingParam(BR.vm, imageVm)
                .putBindingParam(BR.videoVm, videoVm)
                .putBindingParam(BR.videoClick, new VideoClickHandler());
    }

    @Override
    public void bindData(@Nullable Bundle savedInstanceState) {
        super.bindData(savedInstanceState);
        TitleBarHelper.initTitleBarWithAction(binding.titleBar, this, "图片/视频", new TextAction("完成") {
            @Override
            public void performAction(View view) {
                save();
            }
        });
        RecyclerView list = binding.bbsRecyclerView;
        list.setLayoutManager(new GridLayoutManager(this, 3));
        list.setAdapter(new ImageAdapter());
        observe(imageVm.getListData(), data -> {
            items.clear();
            if (data.getList() != null) {
                items.addAll(data.getList());
            }
            list.getAdapter().notifyDataSetChanged();
        });

        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        imageVm.getMaxCount().setValue(extras.getInt("maxCount", 9));
        ArrayList<BBSSharePicEntry> images = extras.getParcelableArrayList("imageList");
        imageVm.getRequest().addSharePics(images == null ? Collections.emptyList() : images);
        RecommendData recommend = extras.getParcelable("recommend_data");
        if (recommend != null && !TextUtils.isEmpty(recommend.getVideo())) {
            videoVm.getRequest().loadRecommendVideo(recommend);
        }
    }

    /** The uploaded pictures go back as "result"; a picture still uploading holds the screen. */
    public void save() {
        ArrayList<BBSSharePicEntry> result = new ArrayList<>();
        for (Object item : items) {
            if (!(item instanceof ImageOrderEditModel)) {
                continue;
            }
            ImageOrderEditModel image = (ImageOrderEditModel) item;
            if (TextUtils.isEmpty(image.getUrl())) {
                showToast("图片上传中，请稍候");
                return;
            }
            BBSSharePicEntry entry = new BBSSharePicEntry();
            entry.picWebUrl = image.getUrl();
            entry.width = image.getWidth();
            entry.height = image.getHeight();
            result.add(entry);
        }
        videoVm.getRequest().useRecommendVideo();
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("result", result));
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        List<Photo> photos = AlbumManager.getPhotoList(data);
        if (requestCode == REQUEST_IMAGE && photos != null) {
            imageVm.getRequest().addPhotos(new ArrayList<>(items), photos);
        } else if (requestCode == REQUEST_VIDEO && photos != null && !photos.isEmpty()) {
            videoVm.getRequest().uploadVideo(photos.get(0), object -> { });
        }
    }

    /** The picture tiles' actions (bound as "click" in the item layouts). */
    public class ImageClickHandler {
        public void openImagePicker() {
            int room = imageVm.getMaxCount().getValue();
            for (Object item : items) {
                room -= item instanceof ImageOrderEditModel ? 1 : 0;
            }
            AlbumMediaOptions options = new AlbumMediaOptions.Builder().selectPhotoOnly()
                    .setMultiSelectPhoto(true).setMaxCount(room).build();
            AlbumManager.getInstance().setOptions(options).openAlbum(ImageVideoEditActivity.this, REQUEST_IMAGE);
        }

        public void deleteImage(ImageOrderEditModel image) {
            imageVm.getRequest().removeImage(new ArrayList<>(items), image);
        }
    }

    /** The video section's actions (bound as "videoClick"). */
    public class VideoClickHandler {
        public void openVideoPicker() {
            AlbumMediaOptions options = new AlbumMediaOptions.Builder().selectVideoOnly().setMaxCount(1).build();
            AlbumManager.getInstance().setOptions(options).openAlbum(ImageVideoEditActivity.this, REQUEST_VIDEO);
        }

        public void clearVideo() {
            videoVm.getVideo().setValue(null);
        }
    }

    private class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            return items.get(position) instanceof ImageOrderEditModel ? 1 : 0;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            ViewDataBinding item = viewType == 1
                    ? ImageVideoEditItemLayoutBinding.inflate(inflater, parent, false)
                    : ImageVideoEditItemLayoutAddBinding.inflate(inflater, parent, false);
            return new RecyclerView.ViewHolder(item.getRoot()) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ViewDataBinding item = androidx.databinding.DataBindingUtil.getBinding(holder.itemView);
            if (items.get(position) instanceof ImageOrderEditModel) {
                item.setVariable(BR.vm, items.get(position));
            }
            item.setVariable(BR.click, imageClick);
            item.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
