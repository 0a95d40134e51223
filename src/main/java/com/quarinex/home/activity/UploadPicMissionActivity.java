/*
 * Lets the user collect a set number of photos for a mission and submit their web URLs. onCreate
 * reads a MissionInfo from the "info" extra for the task name, ids and required count. It then
 * sets up HomeBatchImageUtils as the picture pipeline, and initView wires the three-column grid
 * and the throttled Save button. Album results go from onActivityResult to batchImageUtils, and
 * finished pictures arrive through the BatchImageHost callback onPicReady, which hands them to
 * addImage. picPaths is the one list that PicAdapter shows and edits, and updateSaveButton enables
 * Save only when it holds exactly requestPics entries.
 */
package com.quarinex.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.event.EventBusHelper;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.quarinex.album.AlbumManager;
import com.quarinex.album.AlbumMediaOptions;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.home.R;
import com.quarinex.home.R2;
import com.quarinex.home.events.RefreshHomeEvent;
import com.quarinex.home.model.BBSSharePicEntry;
import com.quarinex.home.model.MissionInfo;
import com.quarinex.home.presenter.UploadPicMissionContract;
import com.quarinex.home.presenter.UploadPicMissionPresenter;
import com.quarinex.home.utils.HomeBatchImageUtils;
import com.theartofdev.edmodo.cropper.CropImage;

import app.common.TitleBarHelper;

import statusbar.StatusBarUtils;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import router.Route;

import com.jakewharton.rxbinding3.view.RxView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 上传图片任务
 */

@Route(path = "missionuploadpic")
public class UploadPicMissionActivity extends BSBaseActivity<UploadPicMissionContract.View, UploadPicMissionPresenter> implements UploadPicMissionContract.View, HomeBatchImageUtils.BatchImageHost {

    @BindView(R2.id.title_bar)
    TitleBarLayout titleBarLayout;
    @BindView(R2.id.title)
    TextView tvTitle;
    @BindView(R2.id.desc )
    TextView tvDesc;

    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R2.id.tv_save)
    TextView tvSave;

    public PicAdapter picAdapter;
    public static int REQUEST_CODE_CHOOSE_IMAGE = 2;
    /**
     * Web URLs of received pictures. setData hands this same list to PicAdapter, so a delete in
     * the adapter changes it too.
     */
    public ArrayList<String> picPaths = new ArrayList<>();
    public GridLayoutManager layoutManager;
    public String taskName;
    public String taskId;
    public String storeCode;
    public MissionInfo missionInfo;
    /**
     * Required photo count; it stays 6 unless the mission extra supplies a require amount.
     */
    public int requestPics = 6;
    public HomeBatchImageUtils batchImageUtils;

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_pic;
    }

    @Override
    public UploadPicMissionPresenter createPresenter() {
        return new UploadPicMissionPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is passed as all three arguments, which makes it the host that receives
        // onPicReady and handleActivityBuilder.
        batchImageUtils = new HomeBatchImageUtils(this,this, this);
        batchImageUtils.initUploader();
        missionInfo = (MissionInfo) getIntent().getSerializableExtra("info");
        // Without the extra, taskName, taskId and storeCode stay null and requestPics stays 6.
        if(missionInfo != null){
            taskName = missionInfo.getTaskName();
            taskId = missionInfo.getTaskId();
            storeCode = missionInfo.getDefaultStoreCode();
            requestPics = Integer.valueOf(missionInfo.getRequireAmount());
        }

        StatusBarUtils.setupStatusBar(this, titleBarLayout, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.initTitleBarWithBackPress(titleBarLayout, this, taskName, null, true);
        initView();
    }

    public final void initView() {
        tvTitle.setText(taskName + "任务");
        picAdapter = new PicAdapter(this);
        tvDesc.setText("请上传"+requestPics+"张照片");
        picAdapter.setData(picPaths);
        layoutManager = new GridLayoutManager(this, 3,GridLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(picAdapter);
        // throttleFirst lets the first click through and drops the rest for 1500 ms, so a double
        // tap sends one upload. picPaths is sent as a JSON array string.
        RxView.clicks(tvSave).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                mPresenter.uploadImage(taskId,storeCode,JSON.toJSONString(picPaths));
            }
        });
        // After the subscription, whose click listener makes Save clickable again.
        updateSaveButton();
    }

    public void chooseImage() {
        // The picker's limit is the number of remaining slots: with 6 required and 2 already
        // present, up to 4 can be picked. When no slots are left, a toast is shown instead.
        if(picPaths.size() >= requestPics){
            showToast(String.format("最多上传%d张照片",requestPics));
            return;
        }
        AlbumMediaOptions albumMediaOptions = new AlbumMediaOptions.Builder()
                .selectPhotoOnly()
                .setShowCamera()
                .setMultiSelectPhoto(true)
                .setMaxCount(requestPics - picPaths.size())
                .build();
        AlbumManager.newSelectionCreator().setOptions(albumMediaOptions).openAlbum(this, REQUEST_CODE_CHOOSE_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so that batchImageUtils can handle the album and crop results that it started.
        batchImageUtils.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onPicReady(BBSSharePicEntry entry) {
        addImage(entry);
    }

    /**
     * Adjusts the crop builder before use. Both aspect values start at 1 and are passed to
     * builder.h as aspectY first, then aspectX.
     */
    @Override public CropImage.ActivityBuilder handleActivityBuilder(CropImage.ActivityBuilder builder){
        int aspectX = 1;
        int aspectY = 1;
        // HUAWEI devices get 9998:9999 instead of 1:1
        if(Build.BRAND.contains("HUAWEI") || Build.MODEL.contains("HUAWEI")
                || Build.MANUFACTURER.contains("HUAWEI")){
            aspectX = 9999;
            aspectY = 9998;
        }
        builder.h(aspectY,aspectX);
        return builder;
    }

    public void addImage(BBSSharePicEntry picPath){
        // Pictures beyond the required count are dropped, for example a 7th when 6 are required.
        if (picPaths.size() >= requestPics) {
            return;
        }
        picPaths.add(picPath.picWebUrl);
        // Reassigns the same list and redraws the whole grid, which moves the add tile one slot
        // along.
        picAdapter.setData(picPaths);
        updateSaveButton();
    }

    public final void updateSaveButton(){
        // Save needs an exact match: 5 of 6 keeps it disabled. addImage caps the list, so it never
        // grows past requestPics.
        if (this.picPaths != null && this.picPaths.size() == requestPics) {
            tvSave.setClickable(true);
            tvSave.setBackgroundResource(R.drawable.bzui_round_button_backgroud);
        } else {
            tvSave.setClickable(false);
            tvSave.setBackgroundResource(R.drawable.cannot_click_bottom);
        }
    }

    @Override
    public void uploadSuccess() {
        // Tells listeners to refresh the home screen, then closes this one.
        EventBusHelper.post(new RefreshHomeEvent());
        finish();
    }

    @Override
    public void uploadFailed(String failedMemo) {
        showToast(failedMemo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        batchImageUtils.startUploads();
    }


    public class PicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<String> items;

        public LayoutInflater inflater;

        public PicAdapter(Context context) {

            inflater = LayoutInflater.from(context);

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PicViewHolder(inflater.inflate(R.layout.upload_pic_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PicViewHolder picViewHolder = (PicViewHolder) holder;
            // setOnClickListener makes the view clickable, so the setClickable call below must
            // come after it. Picture tiles then switch clicking off, and only the add tile opens
            // the album.
            picViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    chooseImage();
                }
            });
            // The slot one past the last picture is the add tile, with no delete badge.
            if (position == items.size()) {
                Glide.with(UploadPicMissionActivity.this.mContext)
                        .load("")
                        .placeholder(R.drawable.img_add)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .centerCrop()
                        .into(picViewHolder.picView);
                picViewHolder.deleteView.setVisibility(View.GONE);
                picViewHolder.itemView.setClickable(true);
            } else {
                String pic = items.get(position);
                Glide.with(UploadPicMissionActivity.this.mContext)
                        .load(pic)
                        .placeholder(R.drawable.ls_default_icon)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .centerCrop()
                        .into(picViewHolder.picView);
                picViewHolder.deleteView.setVisibility(View.VISIBLE);
                picViewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removes from items, which is picPaths itself, then redraws and re-checks
                        // Save. position is the value captured when the tile was bound.
                        items.remove(position);
                        notifyDataSetChanged();
                        updateSaveButton();
                    }
                });
                picViewHolder.itemView.setClickable(false);
            }

        }


        @Override
        public int getItemCount() {
            // Always one slot more than there are pictures, for the add tile; with no pictures
            // only the add tile shows. When the list is full, tapping the add tile shows
            // chooseImage's toast.
            if (items == null || items.isEmpty()) {
                return 1;
            }
            return items.size() + 1;
        }

        public void setData(List<String> items) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    public class PicViewHolder extends RecyclerView.ViewHolder {
        public ImageView picView;

        public TextView statusView;
        public ImageView deleteView;

        public PicViewHolder(View itemView) {
            super(itemView);
            this.picView = itemView.findViewById(R.id.share_pic);
            this.statusView = itemView.findViewById(R.id.tv_upload_status);
            this.deleteView = itemView.findViewById(R.id.share_pic_del);
        }
    }
}
