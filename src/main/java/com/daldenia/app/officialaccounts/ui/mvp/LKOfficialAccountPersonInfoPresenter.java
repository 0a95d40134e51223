/*
 * Backs the profile-editing screen: it saves a PersonInfo to the server, loads skill tags from the
 * publish-tab config and supplies a three-level district tree for a picker. District loading reads
 * a list cached in ModelCache when the view is a Context and the ConfigStore timestamp is under
 * seven days old. Otherwise it asks AppLocationManager and caches a fresh result with a new
 * timestamp. loadLocationList flattens the loaded tree into parallel lists for the view and shows
 * progress until a result or an error arrives.
 */
package com.daldenia.app.officialaccounts.ui.mvp;

import android.annotation.SuppressLint;
import android.content.Context;

import app.config4.AppConfig;
import app.event.EventBusHelper;
import app.service.ServiceLocator;

import com.alibaba.fastjson.TypeReference;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.daldenia.app.officialaccounts.model.LKOfficialAccountDistrict;
import com.daldenia.app.officialaccounts.model.PersonInfo;
import com.daldenia.component.location.AppLocationManager;
import com.daldenia.component.location.model.AppLocationDistrict;

import config.ConfigStore;
import cache.ModelCache;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import officialaccount.CreateEvent;
import officialaccount.network.OfficialAccountUrls;
import officialaccount.network.OfficialAccountApi;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public class LKOfficialAccountPersonInfoPresenter extends BSBasePresenterImpl<LKOfficialAccountPersonInfoContract.View> implements LKOfficialAccountPersonInfoContract.Presenter {

    /**
     * Used in the code here as the ModelCache key under which the district list is stored and
     * read.
     */
    public static final String SP_FILE_NAME = "sp_location_district";
    /**
     * ConfigStore key holding the epoch-millisecond time of the last successful district load; a
     * missing value is read as 0, which counts as expired.
     */
    public static final String UPDATE_TIME_KEY = "key_update_time";
    public static final String DISTRICT_CONTENT_KEY = "key_locatioin_district_content";

    public OfficialAccountApi service;
    public String cachedContent;

    public LKOfficialAccountPersonInfoPresenter() {
        service = ServiceLocator.getService(OfficialAccountApi.class);
    }

    /**
     * On a successful response the activity is finished first, and then a CreateEvent with its
     * creat flag set to false is posted on the event bus.
     */
    @Override
    public void savePersonInfo(PersonInfo personInfo) {
        service
                .postPersonInfo(OfficialAccountUrls.mpAppAccountUrl, personInfo)
                .compose(handleEverythingResult())
                .subscribe(data -> {
                    if (data != null && data.isSuccessful()) {
                        getView().finishActivity();
                        CreateEvent createEvent = new CreateEvent();
                        createEvent.setCreat(false);
                        EventBusHelper.post(createEvent);
                    }
                }, throwable -> {
                    if (!isViewAttached()) return;

                    getView().showToast(throwable.getMessage());
                });
    }

    @Override
    public void getTagList() {
        // Uses the same URL choice as the publish-tab config request, then reads the skill_tag
        // list from that response.
        service.getPublishTabs(AppConfig.isThbApp() ? OfficialAccountUrls.publishPageUrl : OfficialAccountUrls.publishMjUrl)
                .compose(handleEverythingResult(false))
                .subscribe(data -> {
                    if (isViewAttached()) {
                        // A missing layer, an unsuccessful response or a thrown error all end in
                        // getTagListFailed with an empty message, so the view cannot tell these
                        // cases apart.
                        if (data == null || !data.isSuccessful() || data.getData() == null || data.getData().getSkill_tag() == null) {
                            getView().getTagListFailed("");
                        } else {
                            getView().getTagListSuccess(data.getData().getSkill_tag());
                        }
                    }
                }, throwable -> {
                    if (!isViewAttached()) return;
                    getView().getTagListFailed("");
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadLocationList(AppLocationManager appLocationManager) {
        // Progress is shown only when a view is attached, and it is hidden in both the success
        // branch and the error branch.
        if (isViewAttached()) {
            getView().showLoadingProgress();
        }
        // loadDistrictList runs at once on the calling thread, so the cache lookup happens here.
        // subscribeOn only moves the subscription, that is the AppLocationManager call, to the io
        // scheduler, and results come back on the main thread where the view is touched.
        loadDistrictList(appLocationManager)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(appLocationDistricts -> {
                    if (!isViewAttached()) return;

                    if (appLocationDistricts == null || appLocationDistricts.isEmpty()) {
                        // Throwing inside the success consumer makes RxJava's lambda observer send
                        // this exception to the error consumer below, which toasts its message and
                        // hides the progress.
                        throw new RuntimeException("获取区位信息失败");
                    } else {
                        getView().hideLoadingProgress();
                        // The tree is flattened into index-aligned lists. For a top-level A with
                        // children B (children C and D) and E (no list), the result is items1 [A],
                        // items2 [[B, E]] and options3Items [[[C, D], []]].
                        List<LKOfficialAccountDistrict> items1 = new ArrayList<>();
                        List<List<LKOfficialAccountDistrict>> items2 = new ArrayList<>();
                        List<List<List<LKOfficialAccountDistrict>>> options3Items = new ArrayList<>();
                        for (AppLocationDistrict district1 : appLocationDistricts) {
                            items1.add(new LKOfficialAccountDistrict(district1));
                            if (null != district1.getList()) {
                                List<LKOfficialAccountDistrict> items1L = new ArrayList<>();
                                List<List<LKOfficialAccountDistrict>> itemsChild2 = new ArrayList<>();
                                for (AppLocationDistrict district2 : district1.getList()) {
                                    items1L.add(new LKOfficialAccountDistrict(district2));
                                    if (null != district2.getList()) {
                                        List<LKOfficialAccountDistrict> itemsChild1 = new ArrayList<>();
                                        for (AppLocationDistrict district3 : district2.getList()) {
                                            itemsChild1.add(new LKOfficialAccountDistrict(district3));
                                        }
                                        itemsChild2.add(itemsChild1);
                                    } else {
                                        itemsChild2.add(new ArrayList<>());
                                    }
                                }
                                items2.add(items1L);
                                options3Items.add(itemsChild2);

                            } else {
                                // These placeholders, and the one for second-level nodes without
                                // children, keep every index of the shallower lists lined up with
                                // the deeper ones.
                                items2.add(new ArrayList<>());
                                options3Items.add(new ArrayList<>());
                            }
                        }
                        getView().setLocationStrictList(items1, items2, options3Items);
                    }
                }, throwable -> {
                    if (!isViewAttached()) return;
                    getView().showToast(throwable.getMessage());
                    getView().hideLoadingProgress();
                });
    }

    @NotNull
    public final Observable<List<AppLocationDistrict>> loadDistrictList(AppLocationManager appLocationManager) {
        // A cache hit returns straight away and skips AppLocationManager entirely.
        Observable<List<AppLocationDistrict>> districtsObservable = loadCachedDistricts();
        if (districtsObservable != null) {
            return districtsObservable;
        }
        return Observable.create(new ObservableOnSubscribe<List<AppLocationDistrict>>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<List<AppLocationDistrict>> emitter) throws Exception {
                // Adapts the callback API to a one-shot Observable: each subscription starts a
                // fresh loadDistricts call and emits at most one list.
                appLocationManager.loadDistricts(new Function1<List<? extends AppLocationDistrict>, Unit>() {
                    @Override
                    public Unit invoke(List<? extends AppLocationDistrict> locationDistricts) {
                        // Only a non-null result refreshes the timestamp and the cached list, and
                        // the timestamp is written first.
                        if (locationDistricts != null) {
                            ConfigStore.putLong(UPDATE_TIME_KEY, System.currentTimeMillis());
                            ModelCache.put(SP_FILE_NAME, locationDistricts);
                        }
                        // RxJava's create emitter does not pass a null item on but signals a
                        // NullPointerException instead, so a null result reaches the error
                        // consumer.
                        emitter.onNext((List<AppLocationDistrict>) locationDistricts);
                        emitter.onComplete();
                        return null;
                    }
                }, new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String error) {
                        // The error text becomes the message of the RuntimeException that
                        // loadLocationList's error consumer shows as a toast.
                        emitter.onError(new RuntimeException(error));
                        emitter.onComplete();
                        return null;
                    }
                });
            }
        });
    }

    /**
     * Returns null, not an empty Observable, to mean there is no usable cache, so callers must
     * check for null.
     */
    public final Observable<List<AppLocationDistrict>> loadCachedDistricts() {
        // When the view is missing or is not a Context, the cache is never consulted and every
        // load goes to AppLocationManager.
        if (getView() == null || !(getView() instanceof Context)) {
            return null;
        }
        long lastUpdateTime = ConfigStore.getLong(UPDATE_TIME_KEY, 0L);
        // Seven days in milliseconds is 7 × 24 × 60 × 60 × 1000 = 604,800,000. A load three days
        // old (259,200,000 ms) falls within it and uses the cache. A timestamp that was never set
        // reads as 0, which makes the difference huge and forces a reload.
        long intervalTime = 7 * 24 * 60 * 60 * 1000L;
        long now = System.currentTimeMillis();
        if (now - lastUpdateTime > intervalTime) {
            return null;
        }
        // The TypeReference supplies the generic element type that is needed to deserialise the
        // stored list.
        List<AppLocationDistrict> list = ModelCache.getByKey(SP_FILE_NAME, new TypeReference<List<AppLocationDistrict>>() {
        });
        if (list == null) {
            return null;
        }
        return Observable.just(list);
    }
}
