/*
 * Keeps a three-level choice of city, district and store over an AuthStoreModel tree fetched from
 * the server, and shares it through public fields and getters. loadStores fetches the tree and
 * restores each level from codes saved in PrefsHelper, falling back to the first entry. selectCity
 * and selectDistrict cascade first-entry defaults to the levels below, and selectStore changes
 * only the store. Every method that changes a choice redraws an attached view through updateView.
 * saveSelection writes the codes back for the next load, and notifyStoreSelected broadcasts the
 * chosen store on the event bus.
 */
package com.quarinex.setstore.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import app.common.PrefsHelper;
import app.event.EventBusHelper;
import app.network.error.ErrorCode;
import app.service.ServiceLocator;
import app.store.StoreUrls;
import storeauth.AuthStoreApi;
import shop.ShopSelectEvent;
import constants.EventCodes;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.function.event.LSMenuAddEvent;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.setstore.model.AuthStoreModel;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

public class ChoseStorePresenter extends BSBasePresenterImpl<ChoseStoreContract.View> implements ChoseStoreContract.Presenter {

    /**
     * Each choice stays null until loadStores or a select method sets it, so callers of the
     * getters must handle null.
     */
    public AuthStoreModel.ResultBean.DistrictListBean.StoreListBean choseStore;
    /**
     * Holds the last tree returned by the server; it is null before the first successful load,
     * which makes getCitys return null.
     */
    public AuthStoreModel authStore;
    public AuthStoreModel.ResultBean choseCity;
    public AuthStoreModel.ResultBean.DistrictListBean choseDistrict;
    public AuthStoreApi apiService = ServiceLocator.getService(AuthStoreApi.class);
    /**
     * When true, saveSelection only blanks the stored store code and leaves the saved city,
     * district and store name untouched.
     */
    public   boolean clearStoreCode = false;

    @Override
    public void notifyStoreSelected(String type) {
        // Nothing is posted until a store has been chosen.
        if (choseStore == null) {
            return;
        }
        // A non-empty type posts a menu-add event carrying that type and the store code; a null or
        // empty type posts a shop-select event with the store's code and name instead.
        if(!TextUtils.isEmpty(type)){
            EventBusHelper.post(new LSMenuAddEvent(EventCodes.MENU_ADD_EVENT_ID,type, choseStore.getStoreCode()));
        }else {
            ShopSelectEvent event = new ShopSelectEvent();
            event.setCode(choseStore.getStoreCode());
            event.setName(choseStore.getStoreName());
            EventBusHelper.post(event);
        }
    }

    @Override
    public void selectDistrict(AuthStoreModel.ResultBean.DistrictListBean item) {
        this.choseDistrict = item;
        // The store resets to the district's first store, or to null when the district has none;
        // item and its store list must not be null. The chosen city is left unchanged.
        if (choseDistrict.getStoreList().size() > 0) {
            choseStore = choseDistrict.getStoreList().get(0);
        } else{
            choseStore = null;
        }
        if (isViewAttached()) {
            getView().updateView();
        }
    }

    @Override
    public List<AuthStoreModel.ResultBean> getCitys() {
        if (authStore == null) {
            return null;
        }
        return authStore.getResult();
    }

    @Override
    public List<AuthStoreModel.ResultBean.DistrictListBean> getDistrict() {
        if (choseCity == null) {
            return null;
        }
        return choseCity.getDistrictList();
    }

    @Override
    public List<AuthStoreModel.ResultBean.DistrictListBean.StoreListBean> getStores() {
        if (choseDistrict == null) {
            return null;
        }
        return choseDistrict.getStoreList();
    }

    @Override
    public void selectCity(AuthStoreModel.ResultBean item) {
        this.choseCity = item;
        // Cascades defaults downward: the city's first district, then that district's first store.
        // For example, a city whose first district has no stores ends with choseDistrict set and
        // choseStore null, and a city with no districts clears both.
        if (choseCity.getDistrictList().size() > 0) {
            choseDistrict = choseCity.getDistrictList().get(0);
            if (choseDistrict.getStoreList().size() > 0) {
                choseStore = choseDistrict.getStoreList().get(0);
            }else{
                choseStore = null;
            }
        }else{
            choseDistrict = null;
            choseStore = null;
        }
        if (isViewAttached()) {
            getView().updateView();
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadStores(String url) {
        // The request goes to the fixed store-list URL with an empty parameter map. Failures reach
        // the base class's throwable handler with the unknown-error message.
        HashMap<String, String> params = new HashMap<>();
        apiService.getAuthStore(StoreUrls.AUTH_STORE_LIST_URL,params)
                .compose(this.<BaseAppEntity<AuthStoreModel>>handleEverythingResult())
                .subscribe(new Consumer<BaseAppEntity<AuthStoreModel>>() {
                    @Override
                    public void accept(BaseAppEntity<AuthStoreModel> result) throws Exception {
                        // A null content leaves every choice unchanged and skips the view refresh.
                        authStore = result.getContent();
                        if (authStore != null) {
                            // These are the codes written by an earlier saveSelection; each level
                            // below is matched against its saved code.
                            String cityCode = PrefsHelper.getString3("cityCode");
                            String districtCode = PrefsHelper.getString3("districtCode");
                            String storeCode = PrefsHelper.getString3("storeCode");
                            if (authStore.getResult() != null && authStore.getResult().size() > 0) {
                                if (TextUtils.isEmpty(cityCode)) {
                                    choseCity = authStore.getResult().get(0);
                                } else {
                                    // The loop does not stop at a match, so with duplicate codes
                                    // the last match wins. For example, saved code B over cities
                                    // A, B, C picks B.
                                    for (AuthStoreModel.ResultBean item : authStore.getResult()) {
                                        if (TextUtils.equals(cityCode, item.getCityCode())) {
                                            choseCity = item;
                                        }
                                    }
                                    // Falls back to the first city only when no city is chosen
                                    // yet; a choice left by an earlier load or selection is kept.
                                    if (choseCity == null) {
                                        choseCity = authStore.getResult().get(0);
                                    }
                                }
                            }
                            // The district is resolved inside the chosen city in the same way. A
                            // null or empty district list leaves choseDistrict as it was.
                            if (choseCity != null && choseCity.getDistrictList() != null && choseCity.getDistrictList().size() > 0) {
                                if (TextUtils.isEmpty(districtCode)) {
                                    choseDistrict = choseCity.getDistrictList().get(0);
                                } else {
                                    for (AuthStoreModel.ResultBean.DistrictListBean item : choseCity.getDistrictList()) {
                                        if (TextUtils.equals(districtCode, item.getDistrictCode())) {
                                            choseDistrict = item;
                                        }
                                    }
                                    if (choseDistrict == null) {
                                        choseDistrict = choseCity.getDistrictList().get(0);
                                    }
                                }
                            }
                            // The store is resolved inside the chosen district in the same way.
                            // Only the saved code is used here, not the saved name.
                            if (choseDistrict != null && choseDistrict.getStoreList() != null && choseDistrict.getStoreList().size() > 0) {
                                if (TextUtils.isEmpty(storeCode)) {
                                    choseStore = choseDistrict.getStoreList().get(0);
                                } else {
                                    for (AuthStoreModel.ResultBean.DistrictListBean.StoreListBean item : choseDistrict.getStoreList()) {
                                        if (TextUtils.equals(storeCode, item.getStoreCode())) {
                                            choseStore = item;
                                        }
                                    }
                                    if (choseStore == null) {
                                        choseStore = choseDistrict.getStoreList().get(0);
                                    }
                                }
                            }
                            // The view is refreshed once, after all three levels are resolved.
                            if (isViewAttached()) {
                                getView().updateView();
                            }
                        }
                    }
                }, handleThrowableConsumer(ErrorCode.ERROR_UNKNOWN.getMsg()));
    }

    @Override
    public void selectStore(AuthStoreModel.ResultBean.DistrictListBean.StoreListBean item) {
        // Only the store changes; the city and district choices are not checked against it.
        choseStore = item;
        if (isViewAttached()) {
            getView().updateView();
        }
    }

    @Override
    public void saveSelection() {
        // With clearStoreCode set, only the saved store code is overwritten with an empty string,
        // so the next loadStores picks the first store of the restored district.
        if(clearStoreCode){
            PrefsHelper.putString3("storeCode", "");
        }else {
            // Each level is written only when it is chosen, so a null level keeps whatever code
            // was saved before. The store name is saved beside its code, but loadStores does not
            // read it back.
            if (choseCity != null) {
                PrefsHelper.putString3("cityCode", choseCity.getCityCode());
            }
            if (choseDistrict != null) {
                PrefsHelper.putString3("districtCode", choseDistrict.getDistrictCode());
            }
            if (choseStore != null) {
                PrefsHelper.putString3("storeCode", choseStore.getStoreCode());
                PrefsHelper.putString3("storeName", choseStore.getStoreName());
            }
        }
    }

    @Override
    public void setClearStoreCode(boolean clearStoreCode) {
        this.clearStoreCode = clearStoreCode;
    }

    /**
     * The three getters return the live fields, which may be null before a load or after a cascade
     * met an empty list.
     */
    @Override
    public AuthStoreModel.ResultBean getChoseCity() {
        return choseCity;
    }

    @Override
    public AuthStoreModel.ResultBean.DistrictListBean getChoseDistrict() {
        return choseDistrict;
    }

    @Override
    public AuthStoreModel.ResultBean.DistrictListBean.StoreListBean getChoseStores() {
        return choseStore;
    }

}
