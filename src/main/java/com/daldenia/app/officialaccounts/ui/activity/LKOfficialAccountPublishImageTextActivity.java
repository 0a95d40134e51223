/*
 * Builds and runs the publish screen for a short image-text post. initView builds a keyboard-aware
 * root layout holding a cover image editor, a topic section and an optional goods editor (both THB
 * app only), a title section, a description editor, a padding view and an operation bar. bindData
 * then gives the presenter to the operation bar and passes the launch intent to the presenter. The
 * contract overrides validate covers, title and description, fill a TopicModel with title, text,
 * covers, products and talks, upload covers, and refill the editors from a topic. Activity results
 * add album photos as covers or replace the chosen talk, and onDestroy cancels the shared upload
 * queue.
 */
package com.daldenia.app.officialaccounts.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import statusbar.StatusBarUtils;

import com.google.gson.Gson;
import com.quarinex.album.AlbumManager;
import com.quarinex.album.model.Photo;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.daldenia.app.officialaccounts.model.ImageModel;
import com.daldenia.app.officialaccounts.model.TopicModel;
import com.daldenia.app.officialaccounts.ui.mvp.LKOfficialAccountPublishContract;
import com.daldenia.app.officialaccounts.ui.mvp.LKOfficialAccountPublishPresenter;
import com.daldenia.app.officialaccounts.ui.view.editlayout.GoodsEditLayout;
import com.daldenia.app.officialaccounts.ui.view.editlayout.ShareImagePicView;
import com.daldenia.component.ui.view.KeyboardLinearLayout;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import router.Route;

import util.DimenUtil;

import org.jetbrains.annotations.Nullable;

import app.common.TitleBarHelper;
import app.config4.AppConfig;
import app.log.Logger;
import app.login.UserSession;
import app.upload.FileUpDownloadApi;

import topic.PublishType;

import officialaccounts.publish.ProductConverter;
import officialaccounts.publish.PublishContractHelper;

import upload2.DefaultUploadQueueManager;
import upload2.UploadQueueListener;
import upload2.UploadQueueManager;
import upload2.UploadTask;

import app.publish2.PublishDescView;
import app.publish2.PublishImagesView;
import app.publish2.PublishOperationBar;
import app.publish2.PublishPaddingView;
import app.publish2.SubjectSection;
import app.publish2.TitleSection;

/**
 * Routed under publishimagetext and acts as the contract view for
 * LKOfficialAccountPublishPresenter; unlike the goods screen it does not listen for goods choices.
 */
@Route(path = "publishimagetext")
public class LKOfficialAccountPublishImageTextActivity extends BSBaseActivity<LKOfficialAccountPublishContract.View, LKOfficialAccountPublishPresenter> implements LKOfficialAccountPublishContract.View {

    /**
     * Last keyboard height seen by onKeyboardChanged; it starts at 0, so only a height that
     * differs from the previous report resizes the layout.
     */
    public int keyboardHeight = 0;
    /**
     * Read from the _mp_account_id intent extra in initData and handed to the topic section in
     * initView, which gets whatever value is stored at that moment.
     */
    public String mpAccountId;

    public LinearLayout editLayout;
    public LinearLayout operationLayout;

    public ShareImagePicView shareImagePicView;
    /**
     * Null unless AppConfig.isThbApp() was true in initView; buildRequest and update check for
     * null before using it.
     */
    public SubjectSection talkEditor;
    public TitleSection titleEditor;
    public PublishPaddingView videoEditor;
    public PublishDescView descEditor;
    public PublishImagesView coverImageEditor;
    /**
     * Null outside the THB app; when present it is optional and holds up to ten products.
     */
    public GoodsEditLayout goodsEditLayout;
    public PublishOperationBar operationPresenter;
    public DefaultUploadQueueManager uploadManager;
    public UploadQueueListener uploadListener;
    public TitleBarLayout titleBar;

    /**
     * Root height becomes the full height minus the keyboard height, e.g. h 1600 with keyboard 700
     * gives 900, and a keyboard height of 0 gives 1600.
     */
    public static void adjustLayoutHeight(int h, int keyboardHeight, ViewGroup.MarginLayoutParams params, View container) {
        params.height = h - keyboardHeight;
        container.setLayoutParams(params);
    }

    // Shrinks the root layout by the keyboard height whenever that height changes
    private void onKeyboardChanged(View container, ViewGroup.MarginLayoutParams params, boolean keyboardVisible, int h, int keyboardHeight) {
        if (keyboardHeight != this.keyboardHeight) {
            this.keyboardHeight = keyboardHeight;
            // A zero delay still posts to the view's queue, so the params change runs after the
            // keyboard callback returns.
            container.postDelayed(() ->
                    adjustLayoutHeight(h, keyboardHeight, params, container), 0);
        }
    }

    @Override
    public void bindData(@Nullable Bundle savedInstanceState) {
        super.bindData(savedInstanceState);
        // operationPresenter comes from initView, so initView must run before bindData.
        operationPresenter.setPresenter(mPresenter);
        performRequest();
    }

    @Override
    public void buildRequest(TopicModel model) {
        // Unlike the goods screen, the title is user input from the title section.
        model.setTitle(titleEditor.getTitle());
        model.setProfile(descEditor.getDesc());
        model.setType(getPublishType().getType());
        List<TopicModel.CoverImgBean> images = new ArrayList<>();
        for (TopicModel.CoverImgBean bean : coverImageEditor.getImages()) {
            // Beans backed by a local pick take width, height and URL from their ImageModel; other
            // beans are added as they are.
            if (bean.getLocalImage() != null) {
                bean.setHeight(bean.getLocalImage().getHeight());
                bean.setWidth(bean.getLocalImage().getWidth());
                bean.setUrl(bean.getLocalImage().getUrl());
            }
            images.add(bean);
        }
        model.setCover_img(images);
        // Without a goods editor, link type and products stay unset; with one, products get sort
        // numbers 1, 2, 3 in list order.
        if (goodsEditLayout != null) {
            model.setLink_type(goodsEditLayout.getType());
            ProductConverter productConverter = new ProductConverter();
            List<TopicModel.ProductsBean> productsBeans = productConverter.toProductsBeans(goodsEditLayout.getItems());
            for (int i = 0; i < productsBeans.size(); i++) {
                TopicModel.ProductsBean productsBean = productsBeans.get(i);
                productsBean.setSort(i + 1);
            }
            model.setProducts(productsBeans);
        }
        // Requires login info to be present in the session, since getName is called on it
        // directly.
        model.setCreate_by_name(UserSession.getInstance()
                .getLsLoginInfoModel().getName());
        // Talk defaults to an empty list, so setTalk gets an empty list, not null, when the topic
        // section is missing or has no items.
        List<TopicModel.TalkBean> talkBeans = new ArrayList<>();
        if (talkEditor != null && talkEditor.getItems() != null) {
            talkBeans = talkEditor.getItems();
        }
        model.setTalk(talkBeans);
    }

    @Override
    public boolean checkData() {
        // Covers, title and description are checked in that order, stopping at the first failure;
        // the optional goods and topic sections are never checked.
        if (!coverImageEditor.isInputValid()) {
            return false;
        }
        if (!titleEditor.isInputValid()) {
            return false;
        }
        if (!descEditor.isInputValid()) {
            return false;
        }
        return true;
    }

    @Override
    public void initData(@Nullable Bundle extrasData, @Nullable Bundle savedInstanceState) {
        super.initData(extrasData, savedInstanceState);
        mpAccountId = getIntent().getStringExtra("_mp_account_id");
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);

        // The same ll_root view both reports keyboard changes and is resized; its params object is
        // captured once and changed on each resize.
        final View container = this.findViewById(com.daldenia.component.officialaccounts.R.id.ll_root);
        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
        ((KeyboardLinearLayout) this.findViewById(com.daldenia.component.officialaccounts.R.id.ll_root)).setKeyboardListener(
                (keyboardVisible, h, keyboardHeight) ->
                        onKeyboardChanged(container, params, keyboardVisible, h, keyboardHeight));

        this.titleBar = this.findViewById(com.daldenia.component.R.id.title_bar);
        StatusBarUtils.applyTitleBarStyle(this, this.titleBar, com.daldenia.component.R.drawable.titlebar_gradient_bg, true);

        TitleBarHelper.initTitleBarWithBackPress(this.titleBar, this, "小图文发布", null, true);
        // Created before any image is added, because addPhotos and update pass this manager to
        // image models and the goods editor.
        uploadManager = new DefaultUploadQueueManager(FileUpDownloadApi.getInstance().getUploadManager());

        uploadListener = new UploadQueueListener() {
            @Override
            public void onQueueChanged(UploadQueueManager queue, UploadTask task) {

            }
        };
        uploadManager.addListener(uploadListener);

        this.editLayout = (LinearLayout) this.findViewById(com.daldenia.component.officialaccounts.R.id.ll_edit_layout);
        this.operationLayout = (LinearLayout) this.findViewById(com.daldenia.component.officialaccounts.R.id.ll_operation);
        this.shareImagePicView = this.findViewById(com.daldenia.component.officialaccounts.R.id.v_share_image);

        coverImageEditor = new PublishImagesView(mContext);
        coverImageEditor.attachTo(this.editLayout);

        // The topic section is optional here and receives mpAccountId, which initData reads from
        // the intent.
        if (AppConfig.isThbApp()) {
            talkEditor = new SubjectSection(mContext);
            talkEditor.setTopicType(getPublishType());
            talkEditor.setRequired(false);
            talkEditor.setMpAccountId(mpAccountId);
            talkEditor.bindView(this.editLayout);
        }

        titleEditor = new TitleSection(mContext);
        titleEditor.bindView(this.editLayout);

        descEditor = new PublishDescView(mContext);
        descEditor.setTips("最多140个字");
        // Description allows up to 140 characters, matching the tip text above.
        descEditor.setMaxLength(140);
        descEditor.setMinHeight(DimenUtil.dp2px(145.0F));
        descEditor.attachTo(this.editLayout);

        if (AppConfig.isThbApp()) {
            goodsEditLayout = new GoodsEditLayout(mContext);
            goodsEditLayout.setTopicType(getPublishType());
            // Products are optional here and limited to ten, unlike the one required product on
            // the goods screen.
            goodsEditLayout.setRequired(false);
            goodsEditLayout.setMax(10);
            goodsEditLayout.setTips("非必填，可添加10个商品");
            goodsEditLayout.attachTo(this.editLayout);
        }

        videoEditor = new PublishPaddingView(mContext);
        videoEditor.inflateView(this.editLayout);

        // Bound to the operation layout here; it gets the presenter in bindData.
        operationPresenter = new PublishOperationBar(mContext);
        operationPresenter.bindView(this.operationLayout);
    }

    /**
     * Each picked photo is wrapped in an ImageModel tied to uploadManager and appended as a cover
     * bean, so its upload joins this screen's queue.
     */
    public void addPhotos(List<Photo> photos) {
        for (Photo image : photos) {
            TopicModel.CoverImgBean bean = new TopicModel.CoverImgBean();
            bean.setLocalImage(new ImageModel(uploadManager, image));
            coverImageEditor.addImage(bean);
        }
    }

    @Override
    public Observable<Boolean> uploadCompleteObservable() {
        // Covers are the only uploads on this screen, so the cover editor's uploadAll decides
        // completion.
        return coverImageEditor.uploadAll();
    }

    @Override
    public Observable saveVideo() {
        return PublishContractHelper.createEmptyStringObservable(this);
    }

    @Override
    public void onPublishCompleted() {
        PublishContractHelper.resetView(this);
    }

    @Override
    public void checkSaveVideo() {
        mPresenter.onVideoSelect();
    }

    public PublishType getPublishType() {
        return PublishType.IMAGES_TEXT;
    }

    @Override
    public int getLayoutId() {
        return com.daldenia.component.officialaccounts.R.layout.lk_official_account_publish_layout;
    }

    @Override
    public DefaultUploadQueueManager getUploadQueueManager() {
        return this.uploadManager;
    }

    @Override
    public void update(TopicModel model) {
        // Refills the title first, then talks when the topic section exists, then description,
        // covers and goods, and finally operation bar visibility from the same model.
        titleEditor.bindTitle(model);
        if (talkEditor != null) {
            talkEditor.setTalks(model);
        }
        descEditor.fillFromTopic(model);
        coverImageEditor.fillFromTopic(model);
        if (goodsEditLayout != null) {
            goodsEditLayout.fillFromTopic(this.uploadManager, model);
        }
        operationPresenter.updateVisibility(model);
    }

    @Override
    public void handleRequestResult() {

    }

    @Override
    public LKOfficialAccountPublishPresenter createPresenter() {
        return new LKOfficialAccountPublishPresenter();
    }

    @Override
    public Observable<ShareImagePicView> loadShareImageObservable(TopicModel model) {
        return shareImagePicView.createShareImage(model);
    }

    @Override
    public void updateTopicLabel(List list) {
        PublishContractHelper.showAccountList(this, list);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug("onActivityResult");
        // Request code 1 results that carry data are read as album photos; a null or empty list
        // adds nothing.
        if (data != null && requestCode == 1) {
            List<Photo> photos = AlbumManager.getPhotoList(data);
            if (photos != null && !photos.isEmpty()) {
                addPhotos(photos);
            }
        }
        // For request code 4 the talk extra holds a JSON TalkBean; an empty or missing string
        // yields an empty list, so the chosen talks are cleared instead of kept.
        if (data != null && requestCode == 4) {
            String talk = data.getStringExtra("talk");
            TopicModel.TalkBean talkBean = TextUtils.isEmpty(talk) ? null : new Gson().fromJson(talk, TopicModel.TalkBean.class);
            ArrayList<TopicModel.TalkBean> talkBeans = new ArrayList<>();
            if (talkBean != null) {
                talkBeans.add(talkBean);
            }
            // Replaces the chosen talks with zero or one bean; this uses talkEditor without the
            // null check used in buildRequest and update.
            talkEditor.setChosenTalks(talkBeans);
        }
    }

    public final void performRequest() {
        Intent intent = getIntent();
        // The presenter receives the launch intent before onDraftSave is called.
        mPresenter.setBundle(intent);
        mPresenter.onDraftSave();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending uploads are cancelled, then the listener is removed, so this screen's queued
        // tasks are stopped once it is destroyed.
        uploadManager.cancelAll();
        uploadManager.removeListener(uploadListener);
    }

}
