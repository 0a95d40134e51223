/*
 * Presenter behind the live room promotion link screen: it reads and writes a room's single
 * promoted link and pages through live rooms and decoration activities for the view to pick from.
 * Each method builds a parameter map or request model, calls the LiveApiService held in
 * apiService, and reports back through the attached view, with failures turned into toasts.
 * loadPromoteLinkByCode and savePromoteLink both key on the room code and object type 97, so a
 * saved item is the one the loader reads back as its first list entry. The three load methods
 * deliver on the main thread; the save call sets no scheduler here.
 */
package com.daldenia.app.live.ui.mvp;

import android.text.TextUtils;

import app.live.api.LiveApiService;
import app.live.mode.BusinessModeParser;
import app.login.UserSession;
import app.service.ServiceLocator;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseDataEntity3;
import com.daldenia.app.live.ui.dialog.LiveWorkBenchPromoteLinkDialog;
import com.daldenia.app.live.ui.module.LiveDecorationInfoList;
import com.daldenia.app.live.ui.module.LiveDecorationRequestModel;
import com.daldenia.app.live.ui.module.LiveEntity;
import com.daldenia.app.live.ui.module.LiveEntityCodeOne;
import com.daldenia.app.live.ui.module.LivePromoteLink;
import com.daldenia.app.live.ui.module.LiveRoomGoods;
import com.daldenia.app.live.ui.module.LiveRoomGoodsNew;
import com.daldenia.app.live.ui.module.LiveRoomInfoList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LivePromoteLinkPresenter extends BSBasePresenterImpl<ILivePromoteLinkContract.View> implements ILivePromoteLinkContract.Presenter {
    /**
     * Looked up once when the presenter is created and shared by all four requests.
     */
    public LiveApiService apiService = ServiceLocator.getService(LiveApiService.class);

    /**
     * Fetches the room's promote-link item and turns its first entry into a LivePromoteLink for
     * the view. A response with no data or an empty list is dropped by the filter, so the stream
     * completes without calling either consumer and the view keeps whatever it already showed.
     */
    @Override
    public void loadPromoteLinkByCode(String roomCode) {
        Map<String, Object> params = new HashMap<>();
        // The room code travels as the token, matching the token savePromoteLink sets.
        params.put("token", roomCode);
        params.put("obj_type", 97);
        apiService.getGoodsByParams(BusinessModeParser.parse(null).URL_ROOM_GOODS_INFO, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<LiveEntity<LiveRoomGoodsNew>>() {
                    @Override
                    public boolean test(LiveEntity<LiveRoomGoodsNew> liveRoomGoodsNewLiveEntity) throws Exception {
                        // Each step of the chain is checked so the map below can call get(0)
                        // without failing.
                        return liveRoomGoodsNewLiveEntity != null
                                && liveRoomGoodsNewLiveEntity.getData() != null
                                && liveRoomGoodsNewLiveEntity.getData().getList() != null
                                && !liveRoomGoodsNewLiveEntity.getData().getList().isEmpty();
                    }
                })
                .map(new Function<LiveEntity<LiveRoomGoodsNew>, LiveRoomGoods>() {
                    @Override
                    public LiveRoomGoods apply(LiveEntity<LiveRoomGoodsNew> liveRoomGoodsNewLiveEntity) throws Exception {
                        // Only the first item is used; savePromoteLink never sends more than one.
                        return liveRoomGoodsNewLiveEntity.getData().getList().get(0);
                    }
                })
                .map(new Function<LiveRoomGoods, LivePromoteLink>() {
                    @Override
                    public LivePromoteLink apply(LiveRoomGoods liveRoomGoods) throws Exception {
                        LivePromoteLink mPromoteLink = new LivePromoteLink();
                        mPromoteLink.subType = liveRoomGoods.getObj_sub_type();
                        // Custom links show their URL as the description; other sub types show the
                        // item name.
                        boolean isCustomLink = mPromoteLink.subType == LiveWorkBenchPromoteLinkDialog.PromoteType.getType(LiveWorkBenchPromoteLinkDialog.PromoteType.CUSTOM_LINK);
                        // The cover falls back to an empty string when the extension or its image
                        // list is missing or empty; otherwise the first image's URL is taken.
                        mPromoteLink.image = liveRoomGoods.getObj_extend() != null && liveRoomGoods.getObj_extend().getCover_img() != null
                                && !liveRoomGoods.getObj_extend().getCover_img().isEmpty() ? liveRoomGoods.getObj_extend().getCover_img().get(0).getUrl() : "";
                        mPromoteLink.link = liveRoomGoods.getObj_extend() != null ? liveRoomGoods.getObj_extend().getLink() : "";
                        // For example, a custom-link item named N with link L gives title N and
                        // desc L, while any other sub type gives title N and desc N.
                        mPromoteLink.desc = isCustomLink ? mPromoteLink.link : liveRoomGoods.getObj_name();
                        mPromoteLink.title = liveRoomGoods.getObj_name();
                        return mPromoteLink;
                    }
                })
                .subscribe(new Consumer<LivePromoteLink>() {
                    @Override
                    public void accept(LivePromoteLink promoteLink) throws Exception {
                        // The null check keeps a late response from reaching a detached view.
                        if (getView() != null) {
                            getView().setPromoteLink(promoteLink);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // The toast joins a fixed failure prefix with the exception's message.
                        getView().showToast("获取推广链接失败：" + throwable.getMessage());
                    }
                });
    }

    /**
     * Requests one page of live rooms, 20 per page, and hands the list data to the view.
     */
    @Override
    public void loadLiveInfoList(int currentPage) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", currentPage);
        params.put("limit_num", 20);
        apiService.getRoomInfoList(BusinessModeParser.parse(null).URL_LIVE_ACTIVITY_LIST, params)
                .compose(handleEverythingResult(false))
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LiveEntity<LiveRoomInfoList>>() {
                    @Override
                    public void accept(LiveEntity<LiveRoomInfoList> liveRoomInfoListLiveEntity) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Missing data is turned into an exception carrying the response's
                        // message; RxJava routes an exception thrown in this consumer to the error
                        // consumer below, so both failure paths end in setLiveInfoList(null).
                        if (liveRoomInfoListLiveEntity != null && liveRoomInfoListLiveEntity.getData() != null) {
                            getView().setLiveInfoList(liveRoomInfoListLiveEntity.getData());
                        } else {
                            throw new RuntimeException(liveRoomInfoListLiveEntity != null ? liveRoomInfoListLiveEntity.getMessage() : null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Blank messages, including the null one thrown above when the response
                        // itself is null, produce no toast.
                        if (!TextUtils.isEmpty(throwable.getMessage())) {
                            getView().showToast(throwable.getMessage());
                        }
                        // Null tells the view the page failed, whether the request errored or the
                        // response lacked data.
                        getView().setLiveInfoList(null);
                    }
                });

    }

    /**
     * Writes the room's promote link, or clears it when link.image is empty: an empty image sends
     * an empty list, which the success toast reports as closed rather than created. A non-empty
     * image is required for any item to be sent at all.
     */
    @Override
    public void savePromoteLink(final LivePromoteLink link, String roomCode) {
        List<LiveRoomGoods> list = new ArrayList<>();
        if (!TextUtils.isEmpty(link.image)) {
            LiveRoomGoods goods = new LiveRoomGoods();
            // Slot, object id and object type are fixed values; type 97 matches the type
            // loadPromoteLinkByCode asks for.
            goods.setSlot(6);
            goods.setObj_id("6");
            goods.setObj_type(97);
            // An empty desc or link leaves the field unset rather than sending an empty string.
            if (!TextUtils.isEmpty(link.desc)) {
                goods.setObj_name(link.desc);
            }
            goods.setObj_sub_type(link.subType);
            LiveRoomGoods.ObjExtend extend = new LiveRoomGoods.ObjExtend();
            if (!TextUtils.isEmpty(link.link)) {
                extend.setLink(link.link);
            }
            // The single cover image mirrors the loader, which reads only the first cover URL.
            List<LiveRoomGoods.CoverImage> imgs = new ArrayList<>();
            LiveRoomGoods.CoverImage cover = new LiveRoomGoods.CoverImage();
            cover.setUrl(link.image);
            imgs.add(cover);
            extend.setCover_img(imgs);
            goods.setObj_extend(extend);
            list.add(goods);
        }

        // The request carries the room code as token and type 97 even when the list is empty, so
        // the clear case still names the room and object type.
        LiveDecorationRequestModel mLiveDecorationRequestModel = new LiveDecorationRequestModel();
        mLiveDecorationRequestModel.setToken(roomCode);
        mLiveDecorationRequestModel.setObj_type(97);
        mLiveDecorationRequestModel.setList(list);

        // Unlike the load methods this passes true to handleEverythingResult, and both consumers
        // call hideLoadingProgress before anything else.
        apiService.updateDecoration(BusinessModeParser.parse(null).URL_EDIT_ROOM_GOODS_v2, mLiveDecorationRequestModel)
                .compose(handleEverythingResult(true))
                .subscribe(new Consumer<BaseDataEntity3>() {
                    @Override
                    public void accept(BaseDataEntity3 result) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().hideLoadingProgress();
                        // The same link.image test that chose between one item and none picks the
                        // message here; link is final so the callback sees the caller's object.
                        if (!TextUtils.isEmpty(link.image)) {
                            getView().showToast("创建成功~");
                        } else {
                            getView().showToast("关闭成功~");
                        }
                        // Reached only after a successful update, once the toast is shown.
                        getView().setSavePromoteLinkSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().hideLoadingProgress();
                        getView().showToast(throwable.getMessage());
                    }
                });

    }

    /**
     * Requests one page of decoration activities, 20 per page, for the current tenant.
     */
    @Override
    public void loadActivityInfoList(int pageIndex) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", 20);
        // The tenant id is read from the current session when the method runs, before the request
        // is sent.
        params.put("mtenantId", UserSession.getInstance().getLsLoginInfoModel().getPlatformNum());
        apiService.getDecorationInfoList(BusinessModeParser.parse(null).URL_DECORATION_ACTIVITY_LIST, params)
                .compose(handleEverythingResult(false))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<LiveEntityCodeOne<LiveDecorationInfoList>>() {
                    @Override
                    public void accept(LiveEntityCodeOne<LiveDecorationInfoList> listLiveEntityCodeOne) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // As in loadLiveInfoList, missing data is thrown as an exception with the
                        // response message and ends in the error consumer.
                        if (listLiveEntityCodeOne != null && listLiveEntityCodeOne.getData() != null) {
                            getView().setActivityInfoList(listLiveEntityCodeOne.getData());
                        } else {
                            throw new RuntimeException(listLiveEntityCodeOne != null ? listLiveEntityCodeOne.getMessage() : null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (!TextUtils.isEmpty(throwable.getMessage())) {
                            getView().showToast(throwable.getMessage());
                        }
                        // Null marks the failed page for the view.
                        getView().setActivityInfoList(null);
                    }
                });
    }
}
