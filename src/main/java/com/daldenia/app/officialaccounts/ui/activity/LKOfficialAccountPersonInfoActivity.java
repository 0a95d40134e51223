/*
 * Edits an account's profile: avatar, nickname, signature, up to three tags, a
 * province/city/district location and one cover picture, then hands the assembled PersonInfo to
 * the presenter for saving. initData reads the "info" and "creat" extras and fills personInfo,
 * bindData and initView populate the views, and the presenter calls back into getTagListSuccess
 * and setLocationStrictList when its data arrives. Avatar and cover uploads both run through one
 * DefaultUploadQueueManager whose listener updates the screen, while the uploadObject field holds
 * the single cover task that submit reads. personInfo, tagList and personDistrict are shared state
 * written by these callbacks and read when the form is submitted.
 */
package com.daldenia.app.officialaccounts.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.event.EventBusHelper;

import app.common.TitleBarHelper;

import statusbar.StatusBarUtils;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.quarinex.album.AlbumManager;
import com.quarinex.album.AlbumMediaOptions;
import com.quarinex.album.model.Photo;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.daldenia.app.officialaccounts.model.LKOfficialAccountDistrict;
import com.daldenia.app.officialaccounts.model.LKOfficialAccountImage;
import com.daldenia.app.officialaccounts.model.LKOfficialAccountPersonInfoDistrict;
import com.daldenia.app.officialaccounts.model.PersonInfo;
import com.daldenia.app.officialaccounts.model.TagInfo;
import com.daldenia.app.officialaccounts.ui.mvp.LKOfficialAccountPersonInfoContract;
import com.daldenia.app.officialaccounts.ui.mvp.LKOfficialAccountPersonInfoPresenter;
import com.daldenia.component.location.AppLocationManager;
import com.daldenia.component.officialaccounts.R;
import com.theartofdev.edmodo.cropper.CropImage;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import router.Route;

import org.jetbrains.annotations.Nullable;

import app.login.UserSession;

import image.listener.ImageLoader2;

import fileutil.FileUtil2;

import picupload.UploadObject;

import params.JsParam;

import media.MediaItem2;
import media.UploadType;

import officialaccount.CreateEvent;

import upload2.AbstractUploadTask;
import upload2.DefaultUploadQueueManager;
import upload2.UploadQueueListener;
import upload2.UploadQueueManager;
import upload2.UploadTask;

import app.upload.FileUpDownloadApi;

/**
 * 个人信息
 */
@Route(path = "officialaccountperon")
public class LKOfficialAccountPersonInfoActivity extends BSBaseActivity<LKOfficialAccountPersonInfoContract.View, LKOfficialAccountPersonInfoPresenter>
        implements LKOfficialAccountPersonInfoContract.View {
    /**
     * Tags the album opened from the avatar; its result is uploaded straight away by uploadPic
     * without cropping.
     */
    private static final int REQUEST_CODE_PICK = 2;
    /**
     * Tags the album opened from the add-picture area; its result feeds the cover image, not the
     * avatar, after passing through CropImage.
     */
    private static final int REQUEST_CODE_AVATAR = 3;
    private TitleBarLayout titleBar;//标题栏
    private View addPicView;//上传图片容器
    private View deleteView;//删除按钮
    private View uploadStatusView;//上传进度、状态容器
    private View uploadStatusText;//上传中
    private View uploadStatusIcon;//上传失败
    private ImageView imageView;
    /**
     * The one cover-image task on screen; showUploadState removes the previous task from the queue
     * before replacing it, and deletePicture clears it, so submit sees at most one cover.
     */
    private UploadObject uploadObject;//上传对象

    private ImageView avatarView;//头像
    private EditText nicknameEdit;//昵称
    private EditText signatureEdit;//签名
    private RecyclerView tagRecyclerView;//标签列表
    private FlexboxLayoutManager flexLayoutManager;
    private TagAdapter tagAdapter;
    /**
     * Backing list for TagAdapter, filled by getTagListSuccess; each entry's select flag drives
     * both the tag colors and the tag names that submit sends.
     */
    private ArrayList<TagInfo> tagList = new ArrayList<>();//标签列表

    /**
     * Shared by avatar uploads (PicUploadObject) and cover uploads (UploadObject); created in
     * bindData and cancelled with cancelAll in onDestroy.
     */
    private DefaultUploadQueueManager uploadManager;//上传队列管理
    private UploadQueueListener uploadListener;
    /**
     * initData substitutes an empty PersonInfo when none is passed, and bindData, the upload
     * listener and submit dereference it without checks.
     */
    private PersonInfo personInfo;//基本信息
    /**
     * Current location choice; seeded from the incoming info and replaced wholesale each time the
     * picker is confirmed.
     */
    private LKOfficialAccountPersonInfoDistrict personDistrict;//省市区
    private AlbumMediaOptions albumOptions;
    private TextView saveView;
    /**
     * Set from the "creat" extra; switches the save label to "创建", prefills avatar and name from
     * the session, and makes back navigation post a CreateEvent.
     */
    private boolean isCreate;//是否首次创建


    //定位实现类
    private AppLocationManager locationManager;

    //省市区列表
    private List<LKOfficialAccountDistrict> provinces;
    /**
     * Nested lists indexed like the picker wheels: cities.get(p) are the cities of
     * provinces.get(p), and districts.get(p).get(c) are the districts of that city; they stay null
     * until the presenter delivers them.
     */
    private List<List<LKOfficialAccountDistrict>> cities;
    private List<List<List<LKOfficialAccountDistrict>>> districts;

    //选择省市区视图
    private View locationView;
    private TextView locationText;
    /**
     * Built on first use and then reused; setPicker is called only when it is created.
     */
    private com.bigkoo.pickerview.view.OptionsPickerView pickerView;

    @Override
    public LKOfficialAccountPersonInfoPresenter createPresenter() {
        return new LKOfficialAccountPersonInfoPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.officialaccount_person_info_layout;
    }

    @Override
    public void bindData(@Nullable Bundle savedInstanceState) {
        super.bindData(savedInstanceState);
        // Prefers the profile's own avatar and falls back to the logged-in user's picture; the
        // lines below use personInfo without a null test.
        String imgUrl = (personInfo != null && !TextUtils.isEmpty(personInfo.getAvatar())) ? personInfo.getAvatar() : UserSession.getInstance().getLsLoginInfoModel().getPicUrl();
        //加载用户头像
        com.bumptech.glide.Glide.with(mContext)
                .load(imgUrl)
                .placeholder(R.drawable.officialaccount_icon_user_avatar)
                .transition(DrawableTransitionOptions.withCrossFade())
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                .into(avatarView);
        if (!TextUtils.isEmpty(personInfo.getName())) {
            nicknameEdit.setText(personInfo.getName());
            // Puts the cursor after the prefilled nickname.
            nicknameEdit.setSelection(nicknameEdit.getText().length());
        }
        if (!TextUtils.isEmpty(personInfo.getDesc())) {
            signatureEdit.setText(personInfo.getDesc());
        }

        // Tags load asynchronously; the presenter answers through getTagListSuccess or
        // getTagListFailed.
        mPresenter.getTagList();

        uploadManager = new DefaultUploadQueueManager(FileUpDownloadApi.getInstance().getUploadManager());
        uploadListener = new UploadQueueListener() {
            @Override
            public void onQueueChanged(UploadQueueManager queueManager, UploadTask uploadTask) {
                // 2: uploading, 3: succeeded, 4: failed
                if (uploadTask.getUploadStatus() != 2 && uploadTask instanceof UploadObject) {
                    showUploadState((UploadObject) uploadTask);
                    // The loading dialog is hidden only once the queue has nothing pending, so it
                    // stays up while another upload is still running.
                    if (!queueManager.hasPendingUploads()) {
                        hideLoadingProgress();
                    }
                    return;
                }
                if (uploadTask.getUploadStatus() == 3) {//更换头像
                    com.bumptech.glide.Glide.with(mContext).load(uploadTask.getUrl())
                            .error(R.drawable.officialaccount_icon_user_avatar)
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                            .into(avatarView);
                    // Recording the URL here is what makes submit send the new avatar; a failed
                    // upload leaves the old avatar value in place.
                    personInfo.setAvatar(uploadTask.getUrl());
                } else if (uploadTask.getUploadStatus() == 4) {
                    showToast("头像上传失败");
                }
                if (!queueManager.hasPendingUploads()) {
                    hideLoadingProgress();
                }
            }
        };
        // Registered only here; onDestroy removes it before cancelling the queue.
        uploadManager.addListener(uploadListener);


        //添加封面图
        if (personInfo.getCover_img() != null && !personInfo.getCover_img().isEmpty()){
            LKOfficialAccountImage image = personInfo.getCover_img().get(0);
            // Shows the saved cover by wrapping the first cover URL in an UploadObject that is not
            // started here; further cover entries are not displayed.
            showUploadState(new UploadObject(uploadManager, image.getUrl(), true));
        }


        // Runs after personDistrict was seeded in initData, so an existing location shows at once.
        refreshLocationText();

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState, @Nullable Bundle extras) {
        super.initData(savedInstanceState, extras);
        Intent intent = getIntent();
        // May be null when no profile is passed; handled just below.
        personInfo = (PersonInfo) intent.getSerializableExtra("info");
        isCreate = intent.getBooleanExtra("creat", false);
        locationManager = new AppLocationManager();
        getLifecycle().addObserver(locationManager);

        // Only an incoming profile seeds personDistrict; without one it stays null until the
        // picker is used, and refreshLocationText shows the placeholder.
        if(personInfo != null) personDistrict = new LKOfficialAccountPersonInfoDistrict(Double.valueOf(personInfo.getLatitude()), Double.valueOf(personInfo.getLongitude()), personInfo.getProvince(), personInfo.getCity(), personInfo.getDistrict(),
                personInfo.getProvince_code(), personInfo.getCity_code(), personInfo.getDistrict_code());

        if (personInfo == null) {
            personInfo = new PersonInfo();
        }

        // In create mode the session's picture and name overwrite whatever the incoming profile
        // held.
        if (isCreate) {
            personInfo.setAvatar(UserSession.getInstance().getLsLoginInfoModel().getPicUrl());
            personInfo.setName(UserSession.getInstance().getLsLoginInfoModel().getName());
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        titleBar = findViewById(R.id.title_bar);
        StatusBarUtils.setupStatusBar(this, titleBar, com.daldenia.component.R.drawable.titlebar_gradient_bg, true);
        TitleBarHelper.initTitleBarWithActionNav(titleBar, this, "童趣-元数号信息", null, true);
        // Routes the title-bar back arrow through onBackPressed so it also posts the create event.
        titleBar.setNavigationOnClickListener(view1 -> onBackClick(view1));
        //头像
        avatarView = findViewById(R.id.pic);
        //上传头像
        com.jakewharton.rxbinding3.view.RxView.clicks(avatarView).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // throttleFirst drops further taps within 1000 ms of the first; the null
                        // check covers albumOptions, which is assigned further down this method.
                        if (albumOptions != null) {
                            AlbumManager.newSelectionCreator().options(albumOptions).openAlbum(LKOfficialAccountPersonInfoActivity.this, REQUEST_CODE_PICK);
                        }
                    }
                });
        //昵称
        nicknameEdit = findViewById(R.id.ed_nicheng);
        //签名
        signatureEdit = findViewById(R.id.ed_qianming);
        //标签列表
        tagRecyclerView = findViewById(R.id.recycler_view);
        // Tags wrap into as many rows as needed, left to right, with items stretched to their
        // row's height.
        flexLayoutManager = new FlexboxLayoutManager(mContext);
        flexLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexLayoutManager.setAlignItems(AlignItems.STRETCH);
        tagRecyclerView.setLayoutManager(flexLayoutManager);
        tagAdapter = new TagAdapter(mContext);
        tagRecyclerView.setAdapter(tagAdapter);

        AlbumMediaOptions.Builder builder = new AlbumMediaOptions.Builder();
        // Single photo, at most one, with a camera entry; used only by the avatar picker.
        builder.setMultiSelectPhoto(false)
                .setMultiSelectVideo(false)
                .selectPhotoAndVideo()
                .selectPhotoOnly()
                .setMaxCount(1)
                .setShowCamera();
        albumOptions = builder.build();

        saveView = findViewById(R.id.tv_save);
        //首次创建
        if (isCreate) {
            // Only the label changes; submit runs the same checks in both modes.
            saveView.setText("创建");
        }
        //保存
        com.jakewharton.rxbinding3.view.RxView.clicks(saveView).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Throttled like the other buttons, so a double tap within a second
                        // submits once.
                        submit();
                    }
                });

        //选择定位相关
        locationView = findViewById(R.id.ll_choose_location);
        locationText = findViewById(R.id.tv_location);
        com.jakewharton.rxbinding3.view.RxView.clicks(locationView).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        showDistrictPicker();
                    }
                });


        deleteView = findViewById(R.id.iv_delete);
        addPicView = findViewById(R.id.ll_add_pic);
        uploadStatusView = findViewById(R.id.fl_upload_status);
        uploadStatusText = findViewById(R.id.tv_upload_status);
        uploadStatusIcon = findViewById(R.id.iv_upload_status);
        imageView = findViewById(R.id.iv_image);
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deletePicture();
            }
        });
        uploadStatusIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries the stored cover task and switches the status area from the failure icon
                // to the in-progress text; the queue listener updates it again when the task
                // reports back.
                if(uploadObject != null){
                    uploadObject.retry();
                    uploadStatusIcon.setVisibility(View.GONE);
                    uploadStatusText.setVisibility(View.VISIBLE);
                }
            }
        });
        addPicView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built per tap, without the max count the avatar options set; the result arrives
                // under REQUEST_CODE_AVATAR.
                AlbumMediaOptions op = new AlbumMediaOptions
                        .Builder()
                        .selectPhotoOnly()
                        .setShowCamera()
                        .setMultiSelectPhoto(false).build();
                AlbumManager.newSelectionCreator().options(op).openAlbum(LKOfficialAccountPersonInfoActivity.this, REQUEST_CODE_AVATAR);
            }
        });
    }

    //选择省市区
    private void showDistrictPicker() {
        // With no district data a tap only asks the presenter to load it; setLocationStrictList
        // then calls this method again, so the picker opens once the data arrives. A null or empty
        // provinces or cities list, or a null districts list, triggers the load.
        if (provinces == null || provinces.isEmpty() || cities == null || cities.isEmpty() || districts == null) {
            getPresenter().loadLocationList(locationManager);
            return;
        }
        if (pickerView == null) {
            pickerView = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // A new object per confirmation, so fields not reached below stay unset
                    // instead of keeping the previous choice.
                    personDistrict = new LKOfficialAccountPersonInfoDistrict();

                    // Each level is filled in its own try, so a null district or location on one
                    // level keeps what was already set; a failing city still leaves the province
                    // recorded.
                    try {
                        LKOfficialAccountDistrict dist= provinces.get(options1);
                        personDistrict.setProvince_code(dist.getDistrict().getId());
                        personDistrict.setProvince(dist.getPickerViewText());
                    } catch (NullPointerException e){
                    }
                    try {
                        LKOfficialAccountDistrict dist = cities.get(options1).get(options2);
                        personDistrict.setCity(dist.getPickerViewText());
                        personDistrict.setCity_code(dist.getDistrict().getId());
                        // City coordinates are the default; a selected district overwrites them
                        // below.
                        personDistrict.setLatitude(dist.getDistrict().getLocation().getLat());
                        personDistrict.setLongitude(dist.getDistrict().getLocation().getLng());
                    } catch (NullPointerException e){
                    }
                    // Cities without districts are skipped by the size check. Example: a city with
                    // no districts has size 0, option 0 fails 0 > 0, so the district fields stay
                    // empty and the city's coordinates are kept.
                    if (districts.get(options1).get(options2).size() > options3) {
                        try {
                            LKOfficialAccountDistrict dist = districts.get(options1).get(options2).get(options3);
                            personDistrict.setDistrict(dist.getPickerViewText());
                            personDistrict.setDistrict_code(dist.getDistrict().getId());
                            personDistrict.setLatitude(dist.getDistrict().getLocation().getLat());
                            personDistrict.setLongitude(dist.getDistrict().getLocation().getLng());
                        } catch (NullPointerException e){
                        }
                    }
                    refreshLocationText();
                }
            }).setLayoutRes(R.layout.lk_offical_account_pickerview_custom, new com.bigkoo.pickerview.listener.CustomListener() {
                @Override
                public void customLayout(View v) {
                    final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                    final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                    tvFinish.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // returnData delivers the current wheel positions to onOptionsSelect
                            // before the dialog closes; cancel only closes, leaving personDistrict
                            // unchanged.
                            pickerView.returnData();
                            pickerView.dismiss();
                        }
                    });
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pickerView.dismiss();
                        }
                    });
                }
            }).setLineSpacingMultiplier(2.4f)
                    .isDialog(true)
                    .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).build();
            // The three lists are handed to the picker only at creation.
            pickerView.setPicker(provinces, cities, districts);
        }
        pickerView.show();
    }


    //删除图片
    private void deletePicture() {
        // Removing the task from the queue drops it whatever its state; the view returns to the
        // add-picture state and submit then sends no cover.
        if (uploadObject != null) {
            uploadManager.remove(uploadObject);
        }
        uploadObject = null;
        addPicView.setVisibility(View.VISIBLE);
        uploadStatusView.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);
        deleteView.setVisibility(View.GONE);
    }

    /**
     * Used only for the avatar; the started task reports back through uploadListener, which hides
     * the progress shown here once nothing is pending.
     */
    private void uploadPic(String path) {
        showLoadingProgress();
        PicUploadObject uploadVideo = new PicUploadObject(uploadManager, path);
        uploadVideo.start();
    }


    /**
     * Applies h(662, 220) to every crop request started by handleAlbumResult.
     */
    public CropImage.ActivityBuilder handleActivityBuilder(CropImage.ActivityBuilder builder) {
        builder.h(662, 220);
        return builder;
    }

    private void handleAlbumResult(Intent data) {
        List<Photo> selectList = AlbumManager.getPhotoList(data);
        ArrayList<Uri> result = new ArrayList<>();
        if (selectList == null) return;
        // fromIterable is synchronous, so blockingGet returns at once with the non-null Uris in
        // selection order.
        result.addAll(Observable.fromIterable(selectList).filter(photo -> photo.getMediaUriOfPath() != null).map(new Function<Photo, Uri>() {
            @Override
            public Uri apply(Photo photo) throws Exception {
                return photo.getMediaUriOfPath();
            }
        }).toList().blockingGet());
        // Nothing to crop when no photo had a Uri; the crop screen opens only with at least one.
        if (result.isEmpty()) return;
        handleActivityBuilder(CropImage.a(result)).S(mContext);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are ignored unless the screen returned OK with data.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE_PICK) {
                List<Photo> selectList = AlbumManager.getPhotoList(data);
                if (selectList != null && !selectList.isEmpty()) {
                    Photo photo = selectList.get(0);
                    // Only the first selected photo is uploaded.
                    uploadPic(photo.getMediaUriOfPath().getPath());
                }
                return;
            } else if (requestCode == REQUEST_CODE_AVATAR) {
                handleAlbumResult(data);
                return;
            } else if (resultCode == Activity.RESULT_OK && requestCode == 203) {
                // For request code 203 the Uris are read with CropImage.c; a null list ends
                // handling.
                ArrayList<Uri> uriArrayList = CropImage.c(data);
                if (uriArrayList == null) {
                    return;
                }
                List<Photo> selectList = Observable.fromIterable(uriArrayList)
                        .map(new Function<Uri, Photo>() {
                            @Override
                            public Photo apply(Uri uri) throws Exception {

                                // Each Uri becomes a file path wrapped in a Photo for the upload
                                // loop below.
                                String path = FileUtil2.getPathFromUri(LKOfficialAccountPersonInfoActivity.this, uri);
                                return new Photo(null, path, 0);
                            }
                        }).toList().blockingGet();
                if (selectList != null && !selectList.isEmpty()) {
                    for (Photo photo : selectList) {
                        // Each image becomes a started cover task, but showUploadState removes the
                        // previous one from the queue, so with several images only the last stays.
                        UploadObject uploadObject = new UploadObject(uploadManager, photo.getMediaUriOfPath().getPath(), false);
                        uploadObject.start();
                        showUploadState(uploadObject);
                    }
                }
            }
        }
    }

    private void showUploadState(UploadObject uploadObject) {
        // Dropping the old task from the queue keeps a single cover; the passed-in task becomes
        // the one submit reads.
        if (this.uploadObject != null) {
            uploadManager.remove(this.uploadObject);
        }
        this.uploadObject = uploadObject;
        deleteView.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.VISIBLE);
        addPicView.setVisibility(View.GONE);
        // Three display states: succeeded hides the status overlay, failed shows the retry icon,
        // anything else shows the in-progress text.
        if (uploadObject.isSuccess()) {
            uploadStatusView.setVisibility(View.GONE);
        } else if (uploadObject.isFail()) {
            uploadStatusView.setVisibility(View.VISIBLE);
            uploadStatusText.setVisibility(View.GONE);
            uploadStatusIcon.setVisibility(View.VISIBLE);
        } else {
            uploadStatusView.setVisibility(View.VISIBLE);
            uploadStatusText.setVisibility(View.VISIBLE);
            uploadStatusIcon.setVisibility(View.GONE);
        }

        // The preview is loaded from the task's file path in every state.
        ImageLoader2.load(mContext, uploadObject.getFilePath(), imageView, -1, null);
    }

    //提交表单
    private void submit() {
        // Checks run in order and stop at the first failure: nickname present, at least one
        // selected tag, and no cover upload in progress; the nickname is not trimmed, so
        // whitespace alone passes.
        if (TextUtils.isEmpty(nicknameEdit.getText().toString())) {
            showToast("请填写昵称");
            return;
        }
        boolean selected = false;
        for (TagInfo info : tagList) {
            if (info.isSelect()) {
                selected = true;
            }
        }
        if (!selected) {
            showToast("至少选择一个标签");
            return;
        }
        // 2: uploading
        if (uploadObject != null && uploadObject.getUploadStatus() == 2) {
            showToast("图片上传中，请您耐心等待");
            return;
        }

        // A fresh object carries only the id, the avatar (which the upload listener may have
        // updated) and the fields edited here.
        PersonInfo putInfo = new PersonInfo();
        putInfo.setId(personInfo.getId());
        putInfo.setAvatar(personInfo.getAvatar());
        putInfo.setName(nicknameEdit.getText().toString());
        putInfo.setDesc(signatureEdit.getText().toString());

        ArrayList<String> tags = new ArrayList<>();
        for (TagInfo info : tagList) {
            if (info.isSelect()) {
                tags.add(info.getTag_name());
            }
        }
        putInfo.setTag_list(tags);

        //省市区
        if (personDistrict != null && !TextUtils.isEmpty(personDistrict.getProvince())) {
            putInfo.setProvince(personDistrict.getProvince());
            putInfo.setCity(personDistrict.getCity());
            putInfo.setDistrict(personDistrict.getDistrict());
            putInfo.setProvince_code(personDistrict.getProvince_code());
            putInfo.setCity_code(personDistrict.getCity_code());
            putInfo.setDistrict_code(personDistrict.getDistrict_code());
            putInfo.setLatitude(personDistrict.getLatitude());
            putInfo.setLongitude(personDistrict.getLongitude());
        }

        // The cover is sent only once its task has a URL, so a cover without one is left out.
        if (uploadObject != null && !TextUtils.isEmpty(uploadObject.getUrl())) {
            List<LKOfficialAccountImage> images = new ArrayList<>();
            images.add(new LKOfficialAccountImage(uploadObject.getUrl()));
            putInfo.setCover_img(images);
        }

        // The presenter performs the save and handles its result.
        mPresenter.savePersonInfo(putInfo);
    }


    @Override
    public void getTagListSuccess(ArrayList<TagInfo> list) {
        // Clearing before adding keeps repeat callbacks from duplicating tags.
        tagList.clear();
        tagList.addAll(list);
        // Marks the tags the profile already has; a tag missing from the server list is appended
        // as selected. Example: server list [A, B] with profile tags [B, C] gives A unselected, B
        // selected and C appended selected.
        if (personInfo != null && personInfo.getTags() != null && tagList != null) {
            for (int i = 0; i < personInfo.getTags().size(); i++) {
                String checkTag = personInfo.getTags().get(i);
                boolean hasTag = false;
                for (int j = 0; j < tagList.size(); j++) {
                    if (TextUtils.equals(checkTag, tagList.get(j).getTag_name())) {
                        tagList.get(j).setSelect(true);
                        hasTag = true;
                    }
                }
                if (!hasTag) {
                    TagInfo checkInfo = new TagInfo();
                    checkInfo.setTag_name(checkTag);
                    checkInfo.setSelect(true);
                    tagList.add(checkInfo);
                }
            }
        }
        // A full refresh, since entries may both change and be appended.
        tagAdapter.notifyDataSetChanged();
    }

    /**
     * Failure leaves the tag list as it was and shows no message.
     */
    @Override
    public void getTagListFailed(String error) {

    }

    @Override
    public void setLocationStrictList(List<LKOfficialAccountDistrict> provinces,
                                      List<List<LKOfficialAccountDistrict>> cities,
                                      List<List<List<LKOfficialAccountDistrict>>> districts) {
        // Stored before the call so showDistrictPicker passes its data check and opens the picker
        // instead of requesting another load.
        this.provinces = provinces;
        this.cities = cities;
        this.districts = districts;
        showDistrictPicker();
    }

    /**
     * Builds the label by concatenating province, city and, when present, district with no
     * separator; dark text for a choice, gray "请选择" otherwise.
     */
    private void refreshLocationText() {
        //显示省市区
        StringBuilder district = new StringBuilder();
        if (personDistrict != null && !TextUtils.isEmpty(personDistrict.getProvince())) {
            district.append(personDistrict.getProvince());
            district.append(personDistrict.getCity());
            if (!TextUtils.isEmpty(personDistrict.getDistrict())) {
                district.append(personDistrict.getDistrict());
            }
        }
        if (!TextUtils.isEmpty(district.toString())) {
            locationText.setText(district.toString());
            locationText.setTextColor(Color.parseColor("#FF121212"));
        } else {
            locationText.setText("请选择");
            locationText.setTextColor(Color.parseColor("#FF999999"));
        }

    }


    public class TagViewHolder extends RecyclerView.ViewHolder {
        public TextView tagText;

        public TagViewHolder(View view) {
            super(view);
            tagText = view.findViewById(R.id.name);
        }
    }

    public class TagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private LayoutInflater inflater;

        public TagAdapter(Context mContext) {
            inflater = LayoutInflater.from(mContext);
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflates with a null parent, so the item root's layout parameters are not resolved
            // against the RecyclerView.
            return new TagViewHolder(inflater.inflate(R.layout.officialaccount_tag_item, null));
        }


        @Override
        public int getItemCount() {
            if (tagList == null) return 0;
            return tagList.size();
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int i) {
            TagViewHolder holder = (TagViewHolder) viewHolder;
            final TagInfo tagInfo = tagList.get(i);
            // Selected tags are red with white text, unselected ones gray.
            if (tagList.get(i).isSelect()) {
                holder.tagText.setBackgroundResource(R.drawable.officialaccount_tag_red_bg);
                holder.tagText.setTextColor(Color.parseColor("#ffffff"));
            } else {
                holder.tagText.setBackgroundResource(R.drawable.officialaccount_tag_grey_bg);
                holder.tagText.setTextColor(Color.parseColor("#666666"));
            }
            holder.tagText.setText(tagInfo.getTag_name());
            holder.tagText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deselecting always succeeds; selecting is refused once three tags are on,
                    // and the whole list is redrawn after any change.
                    if (tagInfo.isSelect()) {
                        tagInfo.setSelect(false);
                        notifyDataSetChanged();
                    } else {
                        if (isTagLimitReached()) {
                            return;
                        }
                        tagInfo.setSelect(true);
                        notifyDataSetChanged();
                    }
                }
            });

        }
    }

    //判断标签是否超限
    private boolean isTagLimitReached() {
        // Counts selected tags and shows a toast when the count is 3 or more; the cap is checked
        // only when a tag is switched on, so tags preselected from the profile are not trimmed.
        int total = 0;
        for (TagInfo info : tagList) {
            if (info.isSelect()) {
                total++;
            }
        }
        if (total >= 3) {
            showToast("最多选择3个标签");
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // In create mode, leaving by back navigation posts a CreateEvent with creat set before
        // finishing.
        if (isCreate) {
            CreateEvent event = new CreateEvent();
            event.setCreat(true);
            EventBusHelper.post(event);
        }
        finishActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is detached before cancelAll, so the cancellations do not reach it.
        if (uploadManager != null) {
            if (uploadListener != null) {
                uploadManager.removeListener(uploadListener);
            }
            uploadManager.cancelAll();
        }
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    //上传图片
    public class PicUploadObject extends AbstractUploadTask implements JsParam {
        /**
         * Avatar upload task: reports this local path as a PHOTO upload; cancel does nothing and
         * success defers to the base class, so results are seen through the queue listener.
         */
        private String path;//上传路径

        public PicUploadObject(DefaultUploadQueueManager uploadQueueManager, String path) {
            super(uploadQueueManager);
            this.path = path;
        }

        @Override
        public String getFilePath() {
            return path;
        }

        @Override
        public UploadType getFileType() {
            return UploadType.PHOTO;
        }


        /**
         * Nothing to undo on cancel; the queue listener handles the screen.
         */
        @Override
        public void onUploadCanceled(MediaItem2 mediaItem) {

        }

        @Override
        public void onUploadSucceed(MediaItem2 mediaItem) {
            super.onUploadSucceed(mediaItem);

        }

    }

}
