/*
 * Declares the publish screen's contract. The view exposes its upload queue manager, Rx
 * observables for upload completion, share-image loading from a TopicModel and video saving, plus
 * data checks and completion callbacks. The presenter receives the launching Intent and user
 * actions: image or video picking, permission requests, publishing, editing, submitting, draft
 * saving and cancelling.
 */
package com.daldenia.app.officialaccounts.ui.mvp;

import android.content.Intent;

import com.blankj.utilcode.util.PermissionUtils;
import com.quarinex.common.base.BSBaseView;
import com.daldenia.app.officialaccounts.model.LKOfficialAccountContentTag;
import com.daldenia.app.officialaccounts.model.TopicModel;
import com.daldenia.app.officialaccounts.ui.view.editlayout.ShareImagePicView;

import io.reactivex.Observable;

import java.util.List;

import upload2.DefaultUploadQueueManager;

public interface LKOfficialAccountPublishContract {

    interface View extends BSBaseView {
        void handleRequestResult();

        void update(TopicModel model);

        void updateTopicLabel(List<LKOfficialAccountContentTag> labels);

        boolean checkData();

        void onPublishCompleted();

        DefaultUploadQueueManager getUploadQueueManager();

        /**
         * Returned as an Observable rather than through a callback, so the result can be composed
         * into an Rx chain alongside the other view observables.
         */
        Observable<Boolean> uploadCompleteObservable();

        Observable<ShareImagePicView> loadShareImageObservable(TopicModel model);

        Observable<String> saveVideo();

        void buildRequest(TopicModel publishModel);

        void checkSaveVideo();
    }

    interface Presenter {

        void setBundle(Intent intent);

        void onImageSelect();

        void onVideoSelect();

        void onPermissionRequest(PermissionUtils.SimpleCallback permissionSet);

        void onPublishClick();

        void edit();

        void onSubmit();

        void onDraftSave();

        void onCancel();
    }

}
