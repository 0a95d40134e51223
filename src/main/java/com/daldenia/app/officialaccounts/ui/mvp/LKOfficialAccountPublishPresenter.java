/*
 * Drives the official-account topic editor: it reads topic, account and product ids from the
 * launching Intent, loads an existing topic or a product's topic labels, and sends the edited
 * topic to the server. The publish, draft and edit paths have the view fill the shared topic
 * field, render a share-card bitmap from a view the screen supplies, upload it, store its URL on
 * the topic and only then post the topic to a create or edit URL built from accountId. edit and
 * onSubmit first wait for the view's pending uploads before starting those paths. Successful saves
 * post a CreateEvent on the event bus and close the screen. setBundle must run before any request,
 * since every endpoint is formatted with accountId.
 */
package com.daldenia.app.officialaccounts.ui.mvp;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.event.EventBusHelper;

import com.blankj.utilcode.util.PermissionUtils;
import com.quarinex.album.model.Photo;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseDataEntity3;
import com.daldenia.app.officialaccounts.model.BaseDataEntity4Topic;
import com.daldenia.app.officialaccounts.model.ImageModel;
import com.daldenia.app.officialaccounts.model.PersonInfo;
import com.daldenia.app.officialaccounts.model.TopicModel;
import com.daldenia.app.officialaccounts.ui.view.editlayout.ShareImagePicView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.UUID;

import image.BitmapSaver;
import app.common.ImageUtils;
import app.log.Logger;
import cache.ModelCache;
import app.service.ServiceLocator;
import permission.PermissionConstants;
import app.publish2.ImageUploadListener;
import util.DimenUtil;
import media.MediaItem2;
import officialaccount.CreateEvent;
import officialaccount.TopicUpdateEvent;
import officialaccount.network.OfficialAccountUrls;
import officialaccount.network.OfficialAccountApi;

public class LKOfficialAccountPublishPresenter extends BSBasePresenterImpl<LKOfficialAccountPublishContract.View> implements LKOfficialAccountPublishContract.Presenter {
    /**
     * Mutable request body shared by every flow: buildRequest fills it from the view, the
     * share-image step writes its URL, and loadTopicById replaces the whole object with the server
     * copy, so later saves send that loaded instance.
     */
    public TopicModel topic = new TopicModel();
    /**
     * Resolved once per presenter from the service locator; every request in this class goes
     * through it.
     */
    public OfficialAccountApi api = ServiceLocator.getService(OfficialAccountApi.class);
    /**
     * topicId, accountId and productId are set only in setBundle; accountId is formatted into
     * every endpoint, so setBundle has to run before any request.
     */
    public String topicId;
    public String accountId;
    public String productId;

    @Override
    public void onPublishClick() {
        // Despite its name, this only runs deleteTopic, which queries the topic's status and on
        // success reloads data through onDraftSave.
        deleteTopic();

    }

    @Override
    public void onCancel() {
        // checkData lets the view reject the form; returning here means no loading indicator
        // appears and nothing is subscribed.
        if (!getView().checkData()) {
            return;
        }
        // Waits for the view's pending uploads on an io thread, then on the main thread hides the
        // indicator and asks the view to check the saved video; a failure is shown as a toast.
        getView().uploadCompleteObservable().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    getView().showLoadingProgress();
                })
                .subscribe(aBoolean -> {
                    getView().hideLoadingProgress();
                    getView().checkSaveVideo();
                }, throwable -> {
                    getView().hideLoadingProgress();
                    getView().showToast(throwable.getMessage());
                });
    }

    @Override
    public void setBundle(Intent bundle) {
        // Each extra is read by key; a missing extra leaves its field null.
        topicId = bundle.getStringExtra("topicID");
        accountId = bundle.getStringExtra("_mp_account_id");
        productId = bundle.getStringExtra("productId");
        // With no account id in the Intent, the cached PersonInfo id is used, turned into a String
        // by concatenation (an id of 42 becomes "42"); if no PersonInfo is cached the field keeps
        // the empty or null value.
        if (TextUtils.isEmpty(accountId)) {
            PersonInfo personInfo = ModelCache.getModel(PersonInfo.class);
            if (personInfo != null) {
                accountId = personInfo.getId() + "";
            }
        }
    }

    @Override
    public void onPermissionRequest(PermissionUtils.SimpleCallback callback) {
        // Requests the picture/video storage permission group and forwards the result to the
        // caller's callback; only the denied branch adds a toast, after that callback has run.
        PermissionUtils.permission(PermissionConstants.getPictureVideoStoragePermission())
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        callback.onGranted();
                    }

                    @Override
                    public void onDenied() {
                        callback.onDenied();
                        getView().showToast("请开启读写权限");
                    }
                }).request();
    }

    @Override
    public void onVideoSelect() {
        // is_publish is set after buildRequest, so this value wins over anything the view wrote
        // into the topic.
        getView().buildRequest(topic);
        topic.setIs_publish(true);
        // saveVideo runs on io; the path it emits is ignored and only triggers the next step.
        Observable<String> saveVideo = getView().saveVideo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());


        // Obtained up front but subscribed only inside the flatMap below, once per value saveVideo
        // emits, so the share view is loaded after the video save.
        Observable topicobs = getView().loadShareImageObservable(topic);
        saveVideo.flatMap(new Function<String, ObservableSource<ShareImagePicView>>() {
            @Override
            public ObservableSource<ShareImagePicView> apply(String s) throws Exception {
                return topicobs;
            }
        }).flatMap(new Function<ShareImagePicView, ObservableSource<ImageModel>>() {
            @Override
            public ObservableSource<ImageModel> apply(ShareImagePicView view) throws Exception {
                // Renders and uploads the share card; the chain continues only after the upload
                // listener reports success.
                return createShareImageModel(view);
            }
        }).map(new Function<ImageModel, ImageModel>() {
            @Override
            public ImageModel apply(ImageModel model) throws Exception {
                // The share URL must be on topic before publishTopic runs, because publishTopic
                // posts this same object.
                topic.setShare_img_url(model.getUrl());
                return model;
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (isViewAttached()) {
                            getView().showLoadingProgress();
                        }
                    }
                })
                .subscribe(new Consumer<ImageModel>() {
                    @Override
                    public void accept(ImageModel model) throws Exception {
                        Logger.debug(model.getUrl() + "");
                        // publishTopic hides the loading indicator when its request ends; on this
                        // chain only the error path hides it directly.
                        publishTopic();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.error("", throwable);
                        getView().hideLoadingProgress();
                    }
                });
    }

    @Override
    public void onImageSelect() {
        // Same as onPublishClick: runs the status query and, on success, the onDraftSave reload.
        deleteTopic();
    }


    @Override
    public void onDraftSave() {
        // topicId wins over productId: an existing topic is reloaded in full, otherwise only the
        // product's topic labels are fetched; with neither set nothing happens.
        if (!TextUtils.isEmpty(topicId)) {
            loadTopicById(topicId);
        } else if (!TextUtils.isEmpty(productId)) {
            loadTopicByProductId(productId);
        }

    }


    public final void deleteTopic() {
        // Queries the status URL for accountId with topicId; a successful response triggers
        // onDraftSave, a failure is shown as a toast, and both outcomes are dropped once the view
        // has detached.
        api.getTopicInfo(String.format(OfficialAccountUrls.topicStatusUrl, accountId), topicId)
                .compose(handleEverythingResult(true))
                .subscribe(new Consumer<BaseDataEntity4Topic>() {
                    @Override
                    public void accept(BaseDataEntity4Topic model) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (model.isSuccessful()) {
                            onDraftSave();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    public final void publishTopic() {
        // Posts the shared topic to the create URL; doFinally hides the indicator whether the
        // request succeeds or fails.
        api.createTopic(String.format(OfficialAccountUrls.topicCreateUrl, accountId), topic)
                .compose(handleEverythingResult(false))
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        getView().hideLoadingProgress();
                    }
                })
                .map(new Function<BaseDataEntity4Topic, BaseDataEntity4Topic>() {
                    @Override
                    public BaseDataEntity4Topic apply(BaseDataEntity4Topic model) throws Exception {
                        // This map runs before the subscriber, so the view gets onPublishCompleted
                        // before the bus events are posted and the screen closes.
                        if (model.isSuccessful()) {
                            getView().onPublishCompleted();
                        }
                        return model;
                    }
                })
                .subscribe(new Consumer<BaseDataEntity4Topic>() {
                    @Override
                    public void accept(BaseDataEntity4Topic model) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (model.isSuccessful()) {
                            // A successful publish posts a CreateEvent and a TopicUpdateEvent,
                            // then closes the screen; a response that is not successful leaves the
                            // screen open with no message.
                            EventBusHelper.post(createUploadOptions());
                            postTopicEvent();
                            getView().showToast("");
                            getView().finishActivity();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    public final void updateTopic() {
        // Same request shape as publishTopic but to the edit URL; success posts only the
        // CreateEvent and closes the screen, without onPublishCompleted or a TopicUpdateEvent.
        api.createTopic(String.format(OfficialAccountUrls.topicEditUrl, accountId), topic)
                .compose(handleEverythingResult(false))
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        getView().hideLoadingProgress();
                    }
                })
                .subscribe(new Consumer<BaseDataEntity4Topic>() {
                    @Override
                    public void accept(BaseDataEntity4Topic model) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (model.isSuccessful()) {
                            EventBusHelper.post(createUploadOptions());
                            getView().finishActivity();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    public final void submitTopic() {
        // Uses the same create URL as publishTopic but skips onPublishCompleted and the
        // TopicUpdateEvent.
        api.createTopic(String.format(OfficialAccountUrls.topicCreateUrl, accountId), topic)
                .compose(handleEverythingResult(false))
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        getView().hideLoadingProgress();
                    }
                })
                .subscribe(new Consumer<BaseDataEntity4Topic>() {
                    @Override
                    public void accept(BaseDataEntity4Topic model) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (model.isSuccessful()) {
                            EventBusHelper.post(createUploadOptions());
                            getView().showToast("");
                            getView().finishActivity();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    /**
     * Emits one ImageModel once the rendered share card has been saved and uploaded; a failure in
     * any step, including the upload, ends the stream with onError.
     */
    public final Observable<ImageModel> createShareImageModel(ShareImagePicView view) {
        // Card width is 210dp in pixels and height is four fifths of it by integer division: if
        // dp2px returns 630, the height is 630*4/5 = 504.
        return Observable.just(DimenUtil.dp2px(210.0F))
                .observeOn(Schedulers.io())
                .map(new Function<Integer, Bitmap>() {
                    @Override
                    public Bitmap apply(Integer integer) throws Exception {
                        // The bitmap is allocated on an io thread; ARGB_8888 keeps full colour and
                        // alpha.
                        return Bitmap.createBitmap(integer, integer * 4 / 5, Bitmap.Config.ARGB_8888);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Bitmap, Bitmap>() {
                    @Override
                    public Bitmap apply(Bitmap bitmap) throws Exception {
                        // Drawing runs on the main thread because an Android view is drawn here;
                        // the white fill comes first so transparent parts of the view come out
                        // white instead of clear.
                        Canvas canvas = new Canvas(bitmap);
                        canvas.drawColor(Color.WHITE);
                        view.draw(canvas);
                        return bitmap;
                    }
                })
                .map(new Function<Bitmap, String>() {
                    @Override
                    public String apply(Bitmap bitmap) throws Exception {
                        // Writes the bitmap using the view's context and returns a path string,
                        // which becomes both title and path of the Photo below.
                        return BitmapSaver.save(getView().provideContext(), bitmap);
                    }
                })
                .map(new Function<String, Photo>() {
                    @Override
                    public Photo apply(String s) throws Exception {
                        Photo photo = new Photo();
                        photo.title = s;
                        photo.path = s;
                        photo.mediaType = 0;
                        return photo;
                    }
                })
                .map(new Function<Photo, ImageModel>() {
                    @Override
                    public ImageModel apply(Photo photo) throws Exception {
                        // The model is bound to the view's upload queue manager; width and height
                        // are read back from the saved file, not from the bitmap.
                        final ImageModel model = new ImageModel(getView().getUploadQueueManager(), photo);
                        int[] imgSize = ImageUtils.getImageSize(model.getFilePath());
                        int w = imgSize[0];
                        int h = imgSize[1];
                        // A random UUID keeps each upload's cloud name unique; the measured
                        // dimensions follow "_size_".
                        model.setCloudFileName(UUID.randomUUID() + "_size_" + w + "" + h);
                        model.setWidth(w);
                        model.setHeight(h);
                        return model;
                    }
                })
                .flatMap(new Function<ImageModel, ObservableSource<ImageModel>>() {
                    @Override
                    public ObservableSource<ImageModel> apply(ImageModel model) throws Exception {
                        // Emits the model once its upload has finished
                        return Observable.create(new ObservableOnSubscribe<ImageModel>() {

                            @Override
                            public void subscribe(ObservableEmitter<ImageModel> emitter) throws Exception {
                                // The listener is attached before start so no result is missed;
                                // success emits the model once and completes, failure becomes
                                // onError carrying the failure message.
                                model.setListener(new ImageUploadListener() {
                                    @Override
                                    public void onUploadSucceed(MediaItem2 mediaItem2) {
                                        emitter.onNext(model);
                                        emitter.onComplete();
                                    }

                                    @Override
                                    public void onUploadFailed(int i, String s) {
                                        Logger.debug(String.format("onUploadFailed i=%s, s=%s", i, s));
                                        emitter.onError(new Exception(s));
                                    }
                                });
                                model.start();
                            }
                        });
                    }
                })

                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Returns a fresh CreateEvent with needDelay true; each successful save posts its own
     * instance.
     */
    public final CreateEvent createUploadOptions() {
        CreateEvent options = new CreateEvent();
        options.setNeedDelay(true);
        return options;
    }

    public final void saveDraftWithShareImage() {
        getView().buildRequest(topic);
        // Draft save: is_publish false, set after buildRequest so it overrides the view's value.
        topic.setIs_publish(false);
        // zipWith pairs the video-save result with the share view one to one and keeps only the
        // view; if either source completes without emitting, no share card is made.
        getView().saveVideo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .zipWith(getView().loadShareImageObservable(topic), new BiFunction<String, ShareImagePicView, ShareImagePicView>() {
                    @Override
                    public ShareImagePicView apply(String path, ShareImagePicView view) throws Exception {
                        return view;
                    }
                })
                .flatMap(new Function<ShareImagePicView, ObservableSource<ImageModel>>() {
                    @Override
                    public ObservableSource<ImageModel> apply(ShareImagePicView view) throws Exception {
                        return createShareImageModel(view);
                    }
                })
                .map(new Function<ImageModel, ImageModel>() {
                    @Override
                    public ImageModel apply(ImageModel model) throws Exception {
                        topic.setShare_img_url(model.getUrl());
                        return model;
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (isViewAttached()) {
                            getView().showLoadingProgress();
                        }
                    }
                })
                .subscribe(new Consumer<ImageModel>() {
                    @Override
                    public void accept(ImageModel model) throws Exception {
                        Logger.debug(model.getUrl() + "");
                        // submitTopic hides the indicator when its request ends.
                        submitTopic();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.error("", throwable);
                        getView().hideLoadingProgress();
                    }
                });
    }

    public final void updateWithShareImage() {
        // Unlike the other save paths this neither saves video nor sets is_publish, so the topic
        // keeps whatever buildRequest left there.
        getView().buildRequest(topic);
        getView().loadShareImageObservable(topic)
                .flatMap(new Function<ShareImagePicView, ObservableSource<ImageModel>>() {
                    @Override
                    public ObservableSource<ImageModel> apply(ShareImagePicView view) throws Exception {
                        return createShareImageModel(view);
                    }
                })
                .map(new Function<ImageModel, ImageModel>() {
                    @Override
                    public ImageModel apply(ImageModel model) throws Exception {
                        topic.setShare_img_url(model.getUrl());
                        return model;
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (isViewAttached()) {
                            getView().showLoadingProgress();
                        }
                    }
                })
                .subscribe(new Consumer<ImageModel>() {
                    @Override
                    public void accept(ImageModel model) throws Exception {
                        Logger.debug(model.getUrl() + "");
                        updateTopic();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.error("", throwable);
                        getView().hideLoadingProgress();
                        // Only this path also shows an error dialog with the failure message,
                        // besides hiding the indicator.
                        getView().showErrorDialog(throwable.getMessage());
                    }
                });
    }

    @SuppressLint("CheckResult")
    public final void loadTopicById(@NonNull String topicId) {
        api.getTopic(OfficialAccountUrls.topicInfoUrl, String.format("", topicId))
                .compose(handleEverythingResult(true))
                .subscribe(new Consumer<BaseDataEntity4Topic<TopicModel>>() {
                    @Override
                    public void accept(BaseDataEntity4Topic<TopicModel> model) throws Exception {
                        // The server copy replaces the shared topic field, so later buildRequest
                        // calls and saves work on it; the view is then refreshed from it.
                        topic = model.getData();
                        getView().update(topic);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showToast(throwable.getMessage());
                    }
                });

    }

    @SuppressLint("CheckResult")
    public final void loadTopicByProductId(@NonNull String productId) {
        // Fetches the product's labels and hands them to the view; failures are passed to
        // ignoreError.
        api.getProductTags(OfficialAccountUrls.materialTopicLabelUrl, productId).compose(handleEverythingResult(true)).subscribe(entity -> updateTopicLabels(entity), throwable -> ignoreError(throwable));
    }

    private void updateTopicLabels(BaseDataEntity3 entity) throws Exception {
        // entity.data is cast to a raw List without element checks, so the view gets whatever
        // element type the response holds.
        getView().updateTopicLabel((List) entity.data);
    }

    public static void ignoreError(Throwable throwable) throws Exception {
    }

    @Override
    public void edit() {
        if (!getView().checkData()) {
            return;
        }
        // After the uploads finish this moves on to updateWithShareImage, leaving the indicator on
        // for it and updateTopic to hide.
        getView().uploadCompleteObservable().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getView().showLoadingProgress();
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean complete) throws Exception {
                        updateWithShareImage();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    @Override
    public void onSubmit() {
        if (!getView().checkData()) {
            return;
        }
        // Same gate and upload wait as edit, but continues to saveDraftWithShareImage, which saves
        // the video and submits the topic as a draft.
        getView().uploadCompleteObservable().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getView().showLoadingProgress();
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean complete) throws Exception {
                        saveDraftWithShareImage();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    public void postTopicEvent() {
        // Posts a new TopicUpdateEvent; only publishTopic's success path calls this.
        EventBusHelper.post(new TopicUpdateEvent());
    }
}
