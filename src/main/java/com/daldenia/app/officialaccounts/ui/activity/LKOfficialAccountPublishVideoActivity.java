/*
 * Screen for composing a short-video post for an official account, then saving it as a draft or
 * publishing it through the presenter. initData reads the video path, cover path, account id,
 * caption and description from the launching intent. initView creates the title bar, one shared
 * upload queue and the form sections, all inside editLayout. bindData, which needs the views built
 * by initView, then seeds the media and prefills the text. The presenter calls back into
 * buildRequest, checkData, update and the Observable methods, and onActivityResult routes picker,
 * crop, tag, location and topic results back into the sections.
 */
package com.daldenia.app.officialaccounts.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import statusbar.StatusBarUtils;

import app.common.NetworkCheckDialogBuilder;
import app.common.TitleBarHelper;
import app.config4.AppConfig;
import app.login.UserSession;
import app.network.NetworkStateMonitor;
import app.publish2.ContentTagSection;
import app.publish2.PublishDescView;
import app.publish2.PublishLocationView;
import app.publish2.PublishOperationBar;
import app.publish2.PublishPaddingView;
import app.publish2.PublishSwitchSection;
import app.publish2.SubjectSection;
import app.publish2.TitleSection;
import app.publish2.CoverMediaHolder;
import app.upload.FileUpDownloadApi;
import upload2.UploadQueueListener;
import upload2.UploadQueueManager;
import upload2.UploadTask;
import upload2.DefaultUploadQueueManager;
import media.MediaItem2;
import media.UploadType;
import download.DownloadListener2;
import officialaccounts.publish.ProductConverter;
import callback.ConfirmCallback;
import cache.ModelCache;
import files.AppFileUtils;
import image.BitmapSaver;
import storage.FileUtil;
import fileutil.FileUtil2;
import router.Route;
import publish.Ping;
import topic.PublishType;
import util.DimenUtil;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.quarinex.album.AlbumManager;
import com.quarinex.album.model.Photo;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.dialog.BaseLoadingDialog;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.daldenia.app.officialaccounts.model.ImageModel;
import com.daldenia.app.officialaccounts.model.LKOfficialAccountContentTag;
import com.daldenia.app.officialaccounts.model.PersonInfo;
import com.daldenia.app.officialaccounts.model.TopicModel;
import com.daldenia.app.officialaccounts.model.VideoModel;
import com.daldenia.app.officialaccounts.ui.mvp.LKOfficialAccountPublishContract;
import com.daldenia.app.officialaccounts.ui.mvp.LKOfficialAccountPublishPresenter;
import com.daldenia.app.officialaccounts.ui.view.editlayout.GoodsEditLayout;
import com.daldenia.app.officialaccounts.ui.view.editlayout.ShareImagePicView;
import com.daldenia.component.location.model.AppLocationPoiInfo;
import com.daldenia.component.ui.view.KeyboardLinearLayout;
import com.theartofdev.edmodo.cropper.CropImage;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

@Route(path = "publishvideo")
public class LKOfficialAccountPublishVideoActivity extends BSBaseActivity<LKOfficialAccountPublishContract.View, LKOfficialAccountPublishPresenter> implements LKOfficialAccountPublishContract.View
{

    /**
     * File-name prefix that downloadVideo hands to AppFileUtils when it creates the temporary .mp4
     * path for a remote video.
     */
    public static final String CACHE_FILE_PREFIX = "lkofficial";
    /**
     * The single download loading dialog is registered under this tag, and the show, progress and
     * finish helpers all look it up by the same tag.
     */
    public static final String DOWNLOAD_LOADING_TAG = "tag_down_video_loading";
    public TitleBarLayout titleBarLayout;
    public LinearLayout editLayout;
    public LinearLayout operationLayout;

    public CoverMediaHolder mediaEditLayout;
    public TitleSection titleEditLayout;
    public SubjectSection topicEditLayout;
    public PublishDescView descEditLayout;
    public GoodsEditLayout goodsEditLayout;
    public PublishSwitchSection syncEditLayout;
    public PublishOperationBar publishOperationView;
    public ShareImagePicView shareImagePicView;
    public PublishPaddingView extraEditLayout;
    public PublishLocationView locationEditLayout;
    public ContentTagSection tagEditLayout;

    /**
     * videoPath and coverPath come from the launching intent, and onPublishCompleted deletes the
     * files at these paths. A non-empty videoPath also makes back navigation ask for confirmation.
     * onActivityResult reads results into locals of the same names, so these fields keep the
     * intent values.
     */
    public String videoPath;
    public String coverPath;
    public String accountId;
    public String desc;
    public String caption;
    /**
     * One of these flags is set just before a crop starts, so that the crop result (request 203)
     * knows whether the image becomes the post cover or the goods activity cover. Both flags are
     * cleared once that result is handled.
     */
    public boolean isSelectingCover = false;
    public boolean isSelectingWideCover = false;

    /**
     * One queue is shared by the video, cover and goods models. It is created in initView, and
     * onDestroy releases it and removes its listener.
     */
    public DefaultUploadQueueManager uploadQueueManager;
    public UploadQueueListener uploadListener;


    /**
     * Last keyboard height applied. It starts at 0, and onKeyboardChanged resizes the content only
     * when a new height differs from this one.
     */
    public int keyboardHeight = 0;

    @Override
    public LKOfficialAccountPublishPresenter createPresenter()
    {
        return new LKOfficialAccountPublishPresenter();
    }

    /**
     * This type is given to the topic and goods sections, and buildRequest writes its numeric type
     * into the request.
     */
    public PublishType getTopicType()
    {
        return PublishType.VIDEO;
    }

    /**
     * goodsEditLayout is created only when AppConfig.isThbApp() is true, so callers need that
     * configuration. In this screen the only caller is the wide-cover crop result.
     */
    public void setActivityCover(String activityCover)
    {
        goodsEditLayout.setActivityCover(uploadQueueManager, activityCover);
    }

    @Override
    public int getLayoutId()
    {
        return com.daldenia.component.officialaccounts.R.layout.lk_official_account_publish_layout;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState, @Nullable Bundle bundle)
    {
        super.initData(savedInstanceState, bundle);
        Intent intent = getIntent();
        // If the intent has no account id, the fallback below fills it from the cached PersonInfo.
        accountId = getIntent().getStringExtra("_mp_account_id");
        videoPath = intent.getStringExtra("videoPath");
        coverPath = intent.getStringExtra("coverPath");

        LogUtils.d("videoPath=" + videoPath);
        LogUtils.d("coverPath=" + coverPath);

        // Caption and description are only stored here. bindData copies them into the title and
        // description sections once those sections exist.
        desc = intent.getStringExtra("desc");
        caption = intent.getStringExtra("caption");


        // With a cached person whose id is 42, accountId becomes "42". With no cached model,
        // accountId stays empty or null.
        if (TextUtils.isEmpty(accountId))
        {
            PersonInfo personInfo = ModelCache.getModel(PersonInfo.class);
            if (personInfo != null)
            {
                accountId = personInfo.getId() + "";
            }
        }
    }

    /**
     * The content height is the screen height minus the keyboard height. For example, 2000 - 800
     * gives 1200 px, which keeps the form above the keyboard. A keyboard height of 0 restores the
     * full screen height.
     */
    public static void applyKeyboardHeight(int screenHeight, int keyboardHeight, ViewGroup.MarginLayoutParams marginLayoutParams, View contentParent)
    {
        int currHeight = screenHeight - keyboardHeight;
        marginLayoutParams.height = currHeight;
        contentParent.setLayoutParams(marginLayoutParams);
    }

    @Override
    public void initView(View view)
    {
        super.initView(view);

        // The root view is looked up twice: once as a plain view to read its MarginLayoutParams,
        // and once as a KeyboardLinearLayout to register the listener. That one params object is
        // captured by the listener and changed on every resize.
        int rootId = com.daldenia.component.officialaccounts.R.id.ll_root;
        View contentParent = findViewById(rootId);
        ViewGroup.MarginLayoutParams marginLayoutParams =
                (ViewGroup.MarginLayoutParams) contentParent.getLayoutParams();
        KeyboardLinearLayout rootLayout = findViewById(rootId);
        rootLayout.setKeyboardListener((isShow, screenHeight, keyboardHeight) ->
                onKeyboardChanged(contentParent, marginLayoutParams, isShow, screenHeight, keyboardHeight));
        // titleBarLayout is assigned inside this argument list, so it is set before TitleBarHelper
        // and the navigation listener below use it.
        StatusBarUtils.setStatusBarBackground(this,
                titleBarLayout = findViewById(com.daldenia.component.R.id.title_bar),
                com.daldenia.component.R.drawable.titlebar_gradient_bg,
                true);
        TitleBarHelper.initTitleBarWithBackPress(
                titleBarLayout, this, "短视频发布", null, true);

        // Back taps on the title bar are routed through onBackPressed, so they get the same
        // unsaved-video confirmation as the system back button.
        titleBarLayout.setNavigationOnClickListener(v -> onNavigationClicked(v));
        uploadQueueManager = new DefaultUploadQueueManager(FileUpDownloadApi.getInstance().getUploadManager());


        uploadListener = new UploadQueueListener()
        {


            // Null tasks are ignored. A Ping task whose status is not 2 goes to the goods
            // section's activity image and stops here. Every other task falls through, where
            // status 4 is logged as a failure and status 3 as a success.
            @Override
            public void onQueueChanged(UploadQueueManager manager, UploadTask uploadTask)
            {
                if (uploadTask == null)
                {
                    return;
                }
                // 状态不为2的商品上传任务交由商品编辑布局处理
                if (uploadTask.getUploadStatus() != 2)
                {
                    if (uploadTask instanceof Ping)
                    {
                        goodsEditLayout.showActivityImage(uploadQueueManager, (Ping) uploadTask);
                        return;
                    }
                }
                if (uploadTask.getUploadStatus() == 4)
                {
                    LogUtils.d("上传失败" + uploadTask.getFilePath());
                }
                if (uploadTask.getUploadStatus() == 3)
                {
                    LogUtils.d("上传成功" + uploadTask.getFilePath());
                }
            }


        };
        uploadQueueManager.addListener(uploadListener);

        editLayout = findViewById(com.daldenia.component.officialaccounts.R.id.ll_edit_layout);
        operationLayout = findViewById(com.daldenia.component.officialaccounts.R.id.ll_operation);
        shareImagePicView = findViewById(com.daldenia.component.officialaccounts.R.id.v_share_image);


        // Each section is handed editLayout in this order: media, topic, title, description,
        // location, tags, goods (only in the THB configuration), sync switch and padding. The
        // operation bar is bound to the separate operationLayout.
        mediaEditLayout = new CoverMediaHolder(mContext);
        mediaEditLayout.initViews(editLayout);

        topicEditLayout = new SubjectSection(mContext);
        topicEditLayout.setTopicType(getTopicType());
        topicEditLayout.setRequired(false);
        topicEditLayout.setMpAccountId(accountId);
        topicEditLayout.bindView(editLayout);

        titleEditLayout = new TitleSection(mContext);
        titleEditLayout.bindView(editLayout);

        descEditLayout = new PublishDescView(mContext);
        // The tip text and the length limit both say 40 characters, so they must be changed
        // together.
        descEditLayout.setTips("最多40个字");
        descEditLayout.setMaxLength(40);
        descEditLayout.setMinHeight(DimenUtil.dp2px(90.0F));
        descEditLayout.attachTo(editLayout);


        locationEditLayout = new PublishLocationView(mContext);
        locationEditLayout.attachTo(editLayout);

        tagEditLayout = new ContentTagSection(mContext);
        tagEditLayout.bindView(editLayout);
        // The goods section exists only in this configuration. update, checkData and buildRequest
        // null-check it, but setActivityCover and the upload listener do not.
        if (AppConfig.isThbApp())
        {
            goodsEditLayout = new GoodsEditLayout(mContext);
            goodsEditLayout.setTopicType(getTopicType());
            goodsEditLayout.setRequired(false);
            // Goods are optional, with at most 10 items, which matches the tip text.
            goodsEditLayout.setMax(10);
            goodsEditLayout.setTips("非必填，可添加10个商品");
            goodsEditLayout.attachTo(editLayout, true);
        }

        syncEditLayout = new PublishSwitchSection(mContext);
        syncEditLayout.bindView(editLayout);


        extraEditLayout = new PublishPaddingView(mContext);
        extraEditLayout.inflateView(editLayout);

        publishOperationView = new PublishOperationBar(mContext);
        publishOperationView.bindView(operationLayout);
    }

    /**
     * Kept as a method so that the title-bar lambda goes through the overridden onBackPressed.
     */
    private void onNavigationClicked(View v)
    {
        onBackPressed();
    }

    @Override
    public void bindData(@Nullable Bundle bundle)
    {
        // The presenter is handed to the operation bar before performRequest runs, and the intent
        // caption and description are written after onDraftSave has been called.
        super.bindData(bundle);
        publishOperationView.setPresenter(mPresenter);
        performRequest();

        titleEditLayout.setTitleText(caption);
        descEditLayout.setDesc(desc);


    }


    /**
     * The listener can report the same height many times, and only a change is applied. The values
     * are copied into locals for the posted Runnable. Posting with a delay of 0 runs the resize on
     * a later pass of the view's message queue instead of inside the callback.
     */
    private void onKeyboardChanged(View contentParent,
                                   ViewGroup.MarginLayoutParams marginLayoutParams,
                                   boolean isShow,
                                   int screenHeight,
                                   int keyboardHeight)
    {
        int rootHeight = screenHeight;
        int keyboardHeight1 = keyboardHeight;

        if (keyboardHeight != this.keyboardHeight)
        {
            this.keyboardHeight = keyboardHeight;

            contentParent.postDelayed(() ->
                    applyKeyboardHeight(rootHeight, keyboardHeight1, marginLayoutParams, contentParent), 0);
        }
    }


    /**
     * The presenter receives the intent before any media is added. Empty video or cover paths are
     * skipped, so a launch without them starts with an empty media section.
     */
    public final void performRequest()
    {
        Intent intent = getIntent();
        mPresenter.setBundle(intent);

        if (!TextUtils.isEmpty(videoPath))
        {
            addVideoFromPath(videoPath);
        }
        if (!TextUtils.isEmpty(coverPath))
        {
            addCoverFromPath(coverPath);
        }

        mPresenter.onDraftSave();

    }

    /**
     * A title starting with "http" is treated as remote, so only its URL is stored. Any other
     * title, such as /storage/a.mp4, is stored as a local VideoModel tied to the shared upload
     * queue. The same bean goes to the sync section and to the media section.
     */
    public void addVideo(Photo photo)
    {
        VideoModel videoModel = new VideoModel(uploadQueueManager, photo);
        TopicModel.ExtendBean.VideoBean videoBean = new TopicModel.ExtendBean.VideoBean();
        if (!TextUtils.isEmpty(photo.title) && photo.title.startsWith("http"))
        {
            videoBean.setUrl(photo.title);
        }
        else
        {
            videoBean.setLocalVideo(videoModel);
        }

        syncEditLayout.setVideoBean(videoBean);
        mediaEditLayout.bindVideo(videoBean);
    }

    /**
     * The path is used as both title and path, so addVideo's "http" check looks at the path
     * itself. mediaType is 1 here and 0 in addCoverFromPath.
     */
    public void addVideoFromPath(String path)
    {
        Photo photo = new Photo();
        photo.title = path;
        photo.path = path;
        photo.mediaType = 1;
        addVideo(photo);
    }


    /**
     * Same remote-versus-local rule as addVideo, but the cover bean goes only to the media
     * section.
     */
    public void addCover(Photo photo)
    {
        TopicModel.CoverImgBean coverImgBean = new TopicModel.CoverImgBean();
        ImageModel imageModel = new ImageModel(uploadQueueManager, photo);
        if (!TextUtils.isEmpty(photo.title) && photo.title.startsWith("http"))
        {
            coverImgBean.setUrl(photo.title);
        }
        else
        {
            coverImgBean.setLocalImage(imageModel);
        }

        mediaEditLayout.bindCover(coverImgBean);
    }

    public void addCoverFromPath(String path)
    {
        Photo photo = new Photo();
        photo.title = path;
        photo.path = path;
        photo.mediaType = 0;
        addCover(photo);
    }

    @Override
    public DefaultUploadQueueManager getUploadQueueManager()
    {
        return uploadQueueManager;
    }

    /**
     * The cover bean and the video bean each receive their local model's current width, height and
     * URL before being sent. Each list holds zero or one entry. An extend object is created when
     * the model has none.
     */
    @Override
    public void buildRequest(TopicModel topicModel)
    {
        topicModel.setTitle(titleEditLayout.getTitle());
        topicModel.setProfile(descEditLayout.getDesc());
        topicModel.setType(getTopicType().getType());

        List<TopicModel.CoverImgBean> coverImages = new ArrayList<>();
        TopicModel.CoverImgBean coverImage = mediaEditLayout.getCoverImage();
        if (coverImage != null && coverImage.getLocalImage() != null)
        {
            coverImage.setHeight(coverImage.getLocalImage().getHeight());
            coverImage.setWidth(coverImage.getLocalImage().getWidth());
            coverImage.setUrl(coverImage.getLocalImage().getUrl());
        }
        if (coverImage != null)
        {
            coverImages.add(coverImage);
        }
        topicModel.setCover_img(coverImages);

        TopicModel.ExtendBean.VideoBean videoBean = mediaEditLayout.getVideoModel();
        if (topicModel.getExtend() == null)
        {
            topicModel.setExtend(new TopicModel.ExtendBean());
        }
        List<TopicModel.ExtendBean.VideoBean> videos = new ArrayList<>();
        if (videoBean != null)
        {
            if (videoBean.getLocalVideo() != null)
            {
                videoBean.setHeight(videoBean.getLocalVideo().getHeight());
                videoBean.setWidth(videoBean.getLocalVideo().getWidth());
                videoBean.setUrl(videoBean.getLocalVideo().getUrl());
            }
            videos.add(videoBean);
        }
        topicModel.getExtend().setVideo_url(videos);

        // Link type 0 sends the products with 1-based sort values (three items get 1, 2 and 3) and
        // clears the activity fields. Type 1 clears the products and sends the activity title, URL
        // and images. Any other type leaves both groups as they were.
        if (goodsEditLayout != null)
        {
            topicModel.setLink_type(goodsEditLayout.getType());
            if (goodsEditLayout.getType() == 0)
            {
                List<TopicModel.ProductsBean> products = new ProductConverter().toProductsBeans(goodsEditLayout.getItems());
                // 排序从1开始
                for (int i = 0; i < products.size(); i++)
                {
                    products.get(i).setSort(i + 1);
                }
                topicModel.setProducts(products);
                topicModel.setActivity_title(null);
                topicModel.setActivity_url(null);
                topicModel.setActivity_img(null);
            }
            else if (goodsEditLayout.getType() == 1)
            {
                topicModel.setProducts(null);
                topicModel.setActivity_title(goodsEditLayout.getActivityTitle());
                topicModel.setActivity_url(goodsEditLayout.getActivityUrl());
                topicModel.setActivity_img(goodsEditLayout.getActivityCoverImageList());
            }
        }

        // Talks fall back to an empty list when the topic section or its items are null, so talk
        // is not left null.
        topicModel.setCreate_by_name(UserSession.getInstance().getLsLoginInfoModel().getName());
        List emptyTalks = new ArrayList<>();
        List talks = topicEditLayout != null && topicEditLayout.getItems() != null ? topicEditLayout.getItems() : emptyTalks;
        topicModel.setLocation(locationEditLayout.getLocationPoi());
        topicModel.setLabel(tagEditLayout.getLabel());
        topicModel.setTalk(talks);
    }

    /**
     * Fills each section from a loaded model. The topic, goods, location and tag sections are
     * null-checked, while the media, title, description, sync and operation sections are used
     * directly.
     */
    @Override
    public void update(TopicModel topicModel)
    {
        mediaEditLayout.bindModel(topicModel);

        if (topicEditLayout != null)
        {
            topicEditLayout.setTalks(topicModel);
        }
        titleEditLayout.bindTitle(topicModel);
        descEditLayout.fillFromTopic(topicModel);

        if (goodsEditLayout != null)
        {
            goodsEditLayout.fillFromTopic(uploadQueueManager, topicModel);
        }
        syncEditLayout.updateFromTopic(topicModel);
        publishOperationView.updateVisibility(topicModel);
        if (locationEditLayout != null)
        {
            locationEditLayout.fillFromTopic(topicModel);
        }
        if (tagEditLayout != null)
        {
            tagEditLayout.setLabels(topicModel);
        }
    }

    /**
     * Uses only the first tag that has children and offers at most three of them; five children
     * give the first three. Later tags are ignored. subList returns a view backed by the original
     * list.
     */
    @Override
    public void updateTopicLabel(List<LKOfficialAccountContentTag> list)
    {
        if (list == null)
        {
            return;
        }
        for (LKOfficialAccountContentTag tag : list)
        {
            if (tag.getChildren() != null && !tag.getChildren().isEmpty())
            {
                tagEditLayout.setTags(tag.getChildren().size() > 3 ? tag.getChildren().subList(0, 3) : tag.getChildren());
                break;
            }
        }
    }


    @Override
    public void handleRequestResult()
    {

    }

    /**
     * Stops at the first invalid section, checked in the order title, description, tags, goods.
     * The topic, location and media sections are not checked here.
     */
    @Override
    public boolean checkData()
    {
        if (!titleEditLayout.isInputValid())
        {
            return false;
        }

        if (!descEditLayout.isInputValid())
        {
            return false;
        }

        if (tagEditLayout != null && !tagEditLayout.isInputValid())
        {
            return false;
        }

        if (goodsEditLayout != null && !goodsEditLayout.isInputValid())
        {
            return false;
        }

        return true;
    }

    @Override
    public Observable<ShareImagePicView> loadShareImageObservable(TopicModel topicModel)
    {
        return shareImagePicView.loadShareImage(topicModel);
    }

    @Override
    public Observable<Boolean> uploadCompleteObservable()
    {
        return mediaEditLayout.uploadMedia();
    }


    /**
     * Acts only while the sync switch is selected. A local video is copied to the album from its
     * file path. A remote URL is downloaded to a temporary file first, then saved, and a toast is
     * shown. In every other case, including the switch being off, the stream emits an empty
     * string.
     */
    @Override
    public Observable<String> saveVideo()
    {

        if (syncEditLayout.isSelected())
        {
            if (mediaEditLayout.getVideoModel().getLocalVideo() != null)
            {
                return Observable.just("").map(new Function<String, String>()
                {
                    @Override
                    public String apply(String s) throws Exception
                    {
                        return BitmapSaver.saveToAlbum(mContext,
                                new File(mediaEditLayout.getVideoModel().getLocalVideo().getFilePath()));
                    }
                });
            }
            else if (!TextUtils.isEmpty(mediaEditLayout.getVideoModel().getUrl()))
            {
                return Observable.just("").flatMap(new Function<String, ObservableSource<String>>()
                {
                    @Override
                    public ObservableSource<String> apply(String s) throws Exception
                    {
                        return downloadVideo(mediaEditLayout.getVideoModel().getUrl());
                    }
                }).map(new Function<String, String>()
                {
                    @Override
                    public String apply(String filePath) throws Exception
                    {
                        String newPath = BitmapSaver.saveToAlbum(mContext, new File(filePath));
                        showToast("视频保存成功");
                        return newPath;
                    }
                });
            }

        }
        return Observable.just("");
    }

    /**
     * Publishing goes through the presenter's onVideoSelect.
     */
    public final void publish()
    {
        getPresenter().onVideoSelect();
    }

    /**
     * Removes the intent's source files once publishing finishes. File.delete reports a missing
     * file by returning false, without throwing.
     */
    @Override
    public void onPublishCompleted()
    {
        if (!TextUtils.isEmpty(videoPath))
        {
            LogUtils.d("删除视频文件 " + videoPath);
            new File(videoPath).delete();
        }
        if (!TextUtils.isEmpty(coverPath))
        {
            LogUtils.d("删除视频封面文件 " + coverPath);
            new File(coverPath).delete();
        }
    }

    /**
     * The queue is released first and its listener removed afterwards.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();

        uploadQueueManager.release();
        uploadQueueManager.removeListener(uploadListener);
    }

    /**
     * Each request code has its own if block, so one result can reach more than one block. An OK
     * result with code 4 starts a cover crop and also, further down, replaces the chosen talks.
     * The location and crop blocks return early and skip every block after them.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Cover and video paths from the returned data are re-added through the same path helpers
        // used at launch, cover first.
        if (data != null && requestCode == 2 && Activity.RESULT_OK == resultCode)
        {
            String coverPath = data.getStringExtra("coverPath");
            String videoPath = data.getStringExtra("videoPath");

            addCoverFromPath(coverPath);
            addVideoFromPath(videoPath);
        }

        if (data != null && requestCode == 40001 && Activity.RESULT_OK == resultCode)
        {
            // The tag selection is replaced only when the returned list is non-null.
            ArrayList<LKOfficialAccountContentTag> tags = data.getParcelableArrayListExtra("key_checked_tag_list");
            if (tags != null)
            {
                tagEditLayout.setTags(tags);
            }
        }

        // The flag is set before cropping so that the later 203 result is applied as the post
        // cover.
        if (data != null && requestCode == 4 && Activity.RESULT_OK == resultCode)
        {
            isSelectingCover = true;
            cropImages(data, 3, 4);
        }

        // The flag is set so that the 203 result is sent to setActivityCover instead of the post
        // cover.
        if (data != null && requestCode == 33001 && Activity.RESULT_OK == resultCode)
        {
            isSelectingWideCover = true;
            cropImages(data, 544, 136);
        }

        // A result with the none flag clears the location. Otherwise a parcel is applied only if
        // it is an AppLocationPoiInfo. A missing location section returns from the whole method.
        if (data != null && requestCode == 22001 && Activity.RESULT_OK == resultCode)
        {
            if (locationEditLayout == null)
            {
                return;
            }
            if (data.getBooleanExtra(LKOfficalAccountLocationActivity.Companion.getKEY_LOACTION_NONE(), false))
            {
                locationEditLayout.setLocation(null);
            }
            else
            {

                Parcelable parcelable = data.getParcelableExtra(LKOfficalAccountLocationActivity.Companion.getKEY_LOCATION());
                if (parcelable != null && parcelable instanceof AppLocationPoiInfo)
                {
                    locationEditLayout.setLocation((AppLocationPoiInfo) parcelable);
                }
            }
        }

        // This block does not check data for null. Each URI is turned into a file path with
        // FileUtil2, blocking on the calling thread. Only the first photo is used, and the cover
        // flag is checked before the wide-cover flag. Both flags are reset before returning.
        if (resultCode == RESULT_OK && requestCode == 203)
        {
            List<Uri> uris = CropImage.c(data);
            if (uris == null)
            {
                isSelectingCover = false;
                isSelectingWideCover = false;
                return;
            }
            List<Photo> photos = Observable.fromIterable(uris).map(new Function<Uri, Photo>()
            {
                @Override
                public Photo apply(Uri uri) throws Exception
                {
                    String path = FileUtil2.getPathFromUri(LKOfficialAccountPublishVideoActivity.this, uri);
                    return new Photo(null, path, 0);
                }
            }).toList().blockingGet();

            if (photos != null && !photos.isEmpty())
            {
                if (isSelectingCover)
                {
                    addCoverFromPath(photos.get(0).getMediaUriOfPath().getPath());
                }
                else if (isSelectingWideCover)
                {
                    setActivityCover(photos.get(0).getMediaUriOfPath().getPath());
                }
            }

            isSelectingCover = false;
            isSelectingWideCover = false;
            return;
        }


        // This result sets only the cover, not the video.
        if (data != null && requestCode == 3 && Activity.RESULT_OK == resultCode)
        {

            String coverPath = data.getStringExtra("coverPath");

            addCoverFromPath(coverPath);
        }

        // This block does not check resultCode. The talk extra is parsed with Gson, and the chosen
        // talks are replaced by the resulting list. A missing extra gives an empty list, which
        // clears the selection.
        if (data != null && requestCode == 4)
        {
            String talkJson = data.getStringExtra("talk");


            TopicModel.TalkBean talkBean = null;
            if (!TextUtils.isEmpty(talkJson))
            {
                talkBean = new Gson().fromJson(talkJson, TopicModel.TalkBean.class);

            }

            ArrayList<TopicModel.TalkBean> talks = new ArrayList<>();
            if (talkJson != null)
            {
                talks.add(talkBean);
            }
            topicEditLayout.setChosenTalks(talks);
        }
    }

    /**
     * Collects the media URI of each picked photo and skips photos without one. Nothing happens
     * when the album returns no list or no usable URIs. x and y are passed on together with the
     * URIs.
     */
    public final void cropImages(Intent data, int x, int y)
    {
        List<Photo> dataList = AlbumManager.getPhotoList(data);
        ArrayList<Uri> imageUris = new ArrayList<>();
        if (dataList == null)
        {
            return;
        }

        imageUris.addAll(Observable.fromIterable(dataList)
                .filter(photo -> photo.getMediaUriOfPath() != null)
                .map(new Function<Photo, Uri>()
                {
                    @Override
                    public Uri apply(Photo photo) throws Exception
                    {
                        return photo.getMediaUriOfPath();
                    }
                }).toList().blockingGet());
        if (imageUris.isEmpty())
        {
            return;
        }

        CropImage.a(imageUris).h(x, y).S(mContext);
    }

    /**
     * Only a screen launched with a video path asks before leaving. Otherwise back behaves
     * normally.
     */
    @Override
    public void onBackPressed()
    {
        if (TextUtils.isEmpty(videoPath))
        {
            super.onBackPressed();
        }
        else
        {
            showModifyUnSaveConfirm();
        }
    }

    /**
     * Cancel leaves the user on the screen, and confirm finishes the activity.
     */
    public void showModifyUnSaveConfirm()
    {
        showErrorDialog(BaseConfirmDialog.newInstance(
                "退出后已编辑视频会被清空，是否要返回？",
                false,
                new ConfirmCallback()
                {
                    @Override
                    public void onCancel()
                    {

                    }

                    @Override
                    public void onConfirm()
                    {
                        finishActivity();
                    }
                }
        ));
    }

    /**
     * Publishes straight away on an available network that is not 4G. With no network or on 4G, a
     * warning dialog is shown and its continue button publishes. is4G is queried only when a
     * network is available.
     */
    @Override
    public void checkSaveVideo()
    {
        boolean isAvaliable = NetworkStateMonitor.getInstance().isAvailable();
        boolean is4g = false;
        if (isAvaliable)
        {
            is4g = NetworkStateMonitor.getInstance().is4G();
        }
        if (!isAvaliable || is4g)
        {
            NetworkCheckDialogBuilder.create().setTitle("温馨提示")
                    .setWifiWarningMessage("当前为非WiFi网络，继续下载会消耗手机流量")
                    .setNoNetMessage("当前没有网络，请链接网络后下载")
                    .setCallback(new NetworkCheckDialogBuilder.NetworkCheckCallback()
                    {
                        @Override
                        public void onContinue()
                        {
                            publish();
                        }

                        @Override
                        public boolean handleNoNetwork()
                        {
                            return false;
                        }

                        @Override
                        public void onCancel()
                        {

                        }
                    }).show(this);
        }
        else
        {
            publish();
        }
    }

    /**
     * The tag lookup keeps a second loading dialog from being stacked on top of an existing one.
     */
    public final void showDownloadLoading(String msg)
    {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment loadingFrag = fragmentManager.findFragmentByTag(DOWNLOAD_LOADING_TAG);
        if (loadingFrag == null)
        {
            BaseLoadingDialog.newInstance(msg).show(fragmentManager, DOWNLOAD_LOADING_TAG);
        }
    }

    /**
     * dismissAllowingStateLoss lets the dialog be dismissed even after the activity has saved its
     * state.
     */
    public void showOnDownloadFinished()
    {
        Fragment loadingFrag = getSupportFragmentManager().findFragmentByTag(DOWNLOAD_LOADING_TAG);
        if (loadingFrag instanceof BaseLoadingDialog)
        {
            ((BaseLoadingDialog) loadingFrag).dismissAllowingStateLoss();
        }
    }

    public void showOnDownloadProgress(String progress)
    {
        Fragment loadingFrag = getSupportFragmentManager().findFragmentByTag(DOWNLOAD_LOADING_TAG);
        if (loadingFrag instanceof BaseLoadingDialog)
        {
            ((BaseLoadingDialog) loadingFrag).updateMessage(progress);
        }
    }

    /**
     * The temporary path is created when this method is called, and the download starts only on
     * subscription. A failure deletes the partial file and emits an error carrying the listener's
     * message. Success emits mediaItem.path and completes.
     */
    public final Observable<String> downloadVideo(String url)
    {
        String filePath = AppFileUtils.createTempFilePath(this, CACHE_FILE_PREFIX, ".mp4");
        return Observable.create(new ObservableOnSubscribe<String>()
        {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception
            {
                FileUpDownloadApi.getInstance().getDownloadManager().download(UploadType.PHOTO,
                        url, filePath, new DownloadListener2()
                        {
                            @Override
                            public void onDownloadFailed(String clientId, MediaItem2 mediaItem, String message)
                            {
                                try
                                {
                                    FileUtil.deleteFile(filePath);
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                                emitter.onError(new Exception(message));
                            }

                            @Override
                            public void onDownloadCanceled(String clientId)
                            {

                            }

                            @Override
                            public void onDownloadStarted(String clientId)
                            {

                            }

                            @Override
                            public void onDownloadProgress(String clientId, long total, long hasRead, int percent)
                            {

                            }

                            @Override
                            public void onDownloadSucceed(String clientId, MediaItem2 mediaItem)
                            {
                                emitter.onNext(mediaItem.path);
                                emitter.onComplete();
                            }
                        });
            }
        });
    }
}
