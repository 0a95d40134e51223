/*
 * Loads and saves a live room's decoration goods (object type 98) and fetches the theme list the
 * view offers. loadDecorationTheme stores the token that submitRoomGoods later sends, so it must
 * run first. getTheme is independent and caches its result in themeConfig. Endpoints come from
 * parsing configKey with BusinessModeParser, network work runs on io threads, and results reach
 * the view on the main thread.
 */
package com.daldenia.app.live.ui.mvp;

import android.annotation.SuppressLint;

import app.live.api.LiveApiService;
import app.live.mode.BusinessModeParser;
import app.log.Logger;
import app.service.ServiceLocator;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.common.model.CMSBaseDataEntity;
import com.daldenia.app.live.ui.module.LiveDecorationRequestModel;
import com.daldenia.app.live.ui.module.LiveEntity;
import com.daldenia.app.live.ui.module.LiveImageDecorationThemeCmsConfig;
import com.daldenia.app.live.ui.module.LiveRoomGoods;
import com.daldenia.app.live.ui.module.LiveRoomGoodsNew;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import app.rx.RetryWithDelay;

public class LiveImageDecorationPresenter extends BSBasePresenterImpl<ILiveImageDecorationContract.View> implements ILiveImageDecorationContract.LiveImageDecorationActions {

    /**
     * Looked up from ServiceLocator once, when the presenter is constructed.
     */
    public LiveApiService api = ServiceLocator.getService(LiveApiService.class);

    /**
     * Parsed by BusinessModeParser on every request to choose the endpoint URL.
     */
    public String configKey;

    /**
     * Set only by loadDecorationTheme while the view is attached, after a null goods list has been
     * replaced by an empty one.
     */
    public LiveRoomGoodsNew roomGoods;

    /**
     * Theme list from getTheme, with the no-theme placeholder already at index 0.
     */
    public LiveImageDecorationThemeCmsConfig themeConfig;

    /**
     * Saved by loadDecorationTheme; submitRoomGoods sends null if no load has happened yet.
     */
    public String token;

    public LiveImageDecorationPresenter(String configKey) {
        this.configKey = configKey;
    }

    /**
     * When isDecorationValid returns true, this only shows the uploading toast and returns; only a
     * false result leads on to submitRoomGoods.
     */
    public void validateDataOnlyAndSubmitGoods() {
        if (getView().isDecorationValid()) {
            Logger.debug("uploading");
            getView().showToast(getView().provideContext().getString(com.daldenia.component.live.R.string.live_workbench_imagedecoration_uploading));
            return;
        }
        submitRoomGoods();
    }

    public void submitRoomGoods() {
        // The request carries the view's current goods, the saved token and object type 98, which
        // is the same type the load asks for.
        LiveDecorationRequestModel model = new LiveDecorationRequestModel();
        List<LiveRoomGoods> goodsList = getView().buildRequestData();
        model.setToken(token);
        model.setObj_type(98);
        model.setList(goodsList);
        api.updateDecoration(BusinessModeParser.parse(configKey).URL_EDIT_ROOM_GOODS_v2, model)
                .compose(LiveImageDecorationPresenter.this.<BaseDataEntity3>handleEverythingResult(true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDataEntity3>() {
                    @Override
                    public void accept(BaseDataEntity3 entity) throws Exception {
                        // Success closes the screen; failure only toasts the error message and
                        // leaves the screen open.
                        getView().finishActivity();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        getView().showToast(e.getMessage());
                    }
                });
    }

    @Override
    @SuppressLint("CheckResult")
    public void loadDecorationTheme(String token) {
        this.token = token;
        // Retried through RetryWithDelay(3, 1000) before an error reaches the toast handler;
        // unwrapping runs on an io thread and the rest runs on the main thread.
        api.getRoomGoodsByType(
                BusinessModeParser.parse(configKey).URL_ROOM_GOODS, token, 98
        ).compose(LiveImageDecorationPresenter.this.<LiveEntity<LiveRoomGoodsNew>>handleEverythingResult(true))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 1000))
                .map(new Function<LiveEntity<LiveRoomGoodsNew>, LiveRoomGoodsNew>() {
                    @Override
                    public LiveRoomGoodsNew apply(LiveEntity<LiveRoomGoodsNew> entity) throws Exception {
                        return entity.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<LiveRoomGoodsNew, LiveRoomGoodsNew>() {
                    @Override
                    public LiveRoomGoodsNew apply(LiveRoomGoodsNew lrgn) throws Exception {
                        // If the view is gone, the data passes through uncached and the subscriber
                        // below drops it.
                        if (!isViewAttached()) return lrgn;
                        // A null list becomes an empty one, so the view and readers of roomGoods
                        // can iterate without null checks.
                        if (lrgn.getList() == null) lrgn.setList(new ArrayList<LiveRoomGoods>());
                        roomGoods = lrgn;
                        return lrgn;
                    }
                })
                .subscribe(new Consumer<LiveRoomGoodsNew>() {
                    @Override
                    public void accept(LiveRoomGoodsNew lrgn) throws Exception {
                        if (!isViewAttached()) return;
                        getView().setLiveRoomGoodsNew(lrgn);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if (!isViewAttached()) return;
                        getView().showToast(e.getMessage());
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void getTheme() {
        // Uses the same retry as the goods load; any error that remains is swallowed, so the view
        // then gets no theme config.
        api.getImageDecorationTheme(BusinessModeParser.parse(configKey).URL_IMAGE_DECORATION_CMS_CONFIG)
                .compose(LiveImageDecorationPresenter.this.<CMSBaseDataEntity<LiveImageDecorationThemeCmsConfig>>handleEverythingResult(true))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 1000))
                .map(new Function<CMSBaseDataEntity<LiveImageDecorationThemeCmsConfig>, LiveImageDecorationThemeCmsConfig>() {
                    @Override
                    public LiveImageDecorationThemeCmsConfig apply(CMSBaseDataEntity<LiveImageDecorationThemeCmsConfig> entity) throws Exception {
                        LiveImageDecorationThemeCmsConfig data = entity.getData();
                        // Ensures the main-thread step below can always insert into the picture
                        // list.
                        if (data.getPic() == null) {
                            data.setPic(new ArrayList<LiveImageDecorationThemeCmsConfig.PicBean>());
                        }
                        return data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LiveImageDecorationThemeCmsConfig>() {
                    @Override
                    public void accept(LiveImageDecorationThemeCmsConfig config) throws Exception {
                        if (!isViewAttached()) return;
                        // The placeholder has a null theme id and a label for not using a theme,
                        // and it sits first, so index 0 means no theme and server themes start at
                        // index 1.
                        LiveImageDecorationThemeCmsConfig.PicBean nullRule = new LiveImageDecorationThemeCmsConfig.PicBean();
                        nullRule.setThemeid(null);
                        nullRule.setThemename("不使用主题");
                        config.getPic().add(0, nullRule);
                        themeConfig = config;
                        getView().setThemeConfig(themeConfig);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                    }
                });
    }
}
