/*
 * Drives the home screen. loadHomePage fetches the page for the current store code, stores the
 * page, store list and current store that the server returns, shows the page and then chains
 * loadSaleMessage for today. loadSaleMessage fetches sales for a time type and records that type
 * in searchType only when data with a total amount arrives. selectStore changes currentStore and
 * reloads the page, updateStoreView republishes the stored store list, and openPosterPage and
 * openKpiPage route using the last loaded page. Every network callback checks isViewAttached
 * before touching the view.
 */
package com.quarinex.home.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import urls.ApiUrls;
import cache.ModelCache;
import app.log.Logger;
import app.login.UserSession;
import app.service.ServiceLocator;

import com.alibaba.fastjson.JSON;
import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseDataEntity7;
import com.quarinex.home.model.NewHomePage;
import com.quarinex.home.model.NewHomeStoreModel;
import com.quarinex.home.model.UserKPISearchType;
import com.quarinex.router.Router;

import home.api.HomeService;

import io.reactivex.functions.Consumer;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NewHomePresenter extends BSBasePresenterImpl<NewHomeContract.View>
    implements NewHomeContract.Presenter {
  public final HomeService apiService;
  /**
   * Last page from loadHomePage. It stays null until the first success, and both openPosterPage
   * and openKpiPage depend on it.
   */
  public NewHomePage homePage;
  public List<NewHomeStoreModel> storeModelList;
  /**
   * Store whose code is sent with both requests, or an empty code when null. It is overwritten by
   * the server's current store, possibly null, after each successful home load.
   */
  public NewHomeStoreModel currentStore;
  /**
   * Time type of the sales figures last shown; loadHomePage resets it to today before its request.
   */
  public UserKPISearchType searchType = UserKPISearchType.today;

  public NewHomeStoreModel getCurrentStore() {
    return currentStore;
  }

  public UserKPISearchType getSearchType() {
    return searchType;
  }

  public List<NewHomeStoreModel> getStoreModelList() {
    return storeModelList;
  }

  public void setCurrentStore(NewHomeStoreModel currentStore) {
    this.currentStore = currentStore;
  }

  public void setSearchType(UserKPISearchType searchType) {
    this.searchType = searchType;
  }

  public void setStoreModelList(List<NewHomeStoreModel> storeModelList) {
    this.storeModelList = storeModelList;
  }

  public NewHomePresenter() {
    this.apiService = ServiceLocator.getService(HomeService.class);
  }

  /** 加载首页数据，成功后再加载今日销售数据 */
  @Override public void loadHomePage() {
    getView().showLoading();
    String storeCode = "";
    if (currentStore != null) {
      storeCode = currentStore.getStoreCode();
    }
    // Assumes a session whose login info model is non-null; otherwise getCode throws here.
    String loginCode = UserSession.getInstance().getLsLoginInfoModel().getCode();
    String platformNum = UserSession.getInstance().getPlatformNum();
    searchType = UserKPISearchType.today;
    apiService.fetchNewHome(ApiUrls.NEW_HOME_URL, storeCode, loginCode, platformNum)
        .compose(handleEverythingResult(false))
        .subscribe(new Consumer<BaseDataEntity7<NewHomePage>>() {
          @Override public void accept(BaseDataEntity7<NewHomePage> homePageBaseEntity) throws Exception {
            // Returning here also skips storing the response, so the fields keep their previous
            // values.
            if (!isViewAttached()) return;//如果view已经被移除
            homePage = homePageBaseEntity.getData();
            storeModelList = homePage.getStoreList();
            currentStore = homePage.getCurrentStore();
            // The store is cached under a fixed key only when the server returned one. A null
            // store is still assigned to currentStore, so the next request sends an empty code.
            if (currentStore != null) {
              ModelCache.put("newhome_currentstore", currentStore);
            }
            getView().showHomePage(homePageBaseEntity.getData());
            // Today's sales are requested only after the page is shown. The loading progress is
            // hidden right away, not after the sales response.
            loadSaleMessage(UserKPISearchType.today);
            getView().hideLoadingProgress();
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(Throwable e) throws Exception {
            Logger.debug("requestData", e);
            if (!isViewAttached()) return;//如果view已经被移除
            getView().hideLoadingProgress();
            // A KResultException with code "2" shows the empty view and no toast. Any other
            // failure shows the error state, plus a toast with the message unless it equals the
            // fixed home-query failure text.
            if (e instanceof KResultException) {
              KResultException kResultException = (KResultException) e;
              if (TextUtils.equals("2", kResultException.getCode())){
                getView().showEmptyView();
                return;
              }
            }
            getView().showErrorState();
            if (TextUtils.equals(e.getMessage(), "查询首页信息异常")){
              return;
            }
            getView().showToast(e.getMessage());
          }
        });
  }

  @Override public boolean isStoreSwitchable() {
    // Always returns true.
    return true;
  }

  @Override public void openPosterPage(String shareCode) {
    // A missing page, banner or share info each gives the same toast and no navigation.
    if (homePage == null) {
      getView().showToast("海报配置信息有误");
      return;
    }

    if (homePage.getBanner() == null) {
      getView().showToast("海报配置信息有误");
      return;
    }
    Map<String, String> shareInfo = homePage.getBanner().getShareInfo();
    if (shareInfo == null) {
      getView().showToast("海报配置信息有误");
      return;
    }
    // With a share code and an existing shareCodeURL, the map is copied into a LinkedHashMap so
    // the banner's own map stays unchanged, then the code is appended. For example, p?a=1 with
    // code abc becomes p?a=1&bsharekey=abc.
    if (!TextUtils.isEmpty(shareCode)) {
      String shareCodeURL = shareInfo.get("shareCodeURL");
      if (shareCodeURL != null) {
        shareInfo = new LinkedHashMap<>(shareInfo);
        shareInfo.put("shareCodeURL", shareCodeURL + "&bsharekey=" + shareCode);
      }
    }
    // The share info travels as a JSON string in the bundle under the key shareInfo to the
    // posteredith5 route.
    String s = JSON.toJSONString(shareInfo);
    Bundle bundle = new Bundle();
    bundle.putString("shareInfo", s);
    Router.getInstance()
        .build("posteredith5")
        .with(bundle)
        .navigation(getView().provideContext());
  }

  @Override public void openKpiPage() {
    // Does nothing before a page has loaded; otherwise it routes to the page's KPI URL.
    if (homePage != null) {
      Router.getInstance().build(homePage.getKPIUrl()).navigation(getView().provideContext());
    }
  }

  @Override public void loadSaleMessage(final UserKPISearchType kpiSearchType) {
    // Sends the current store code, or an empty one, along with the type's searchType value and
    // the login code.
    String storeCode = "";
    if (currentStore != null) {
      storeCode = currentStore.getStoreCode();
    }
    String loginCode = UserSession.getInstance().getLsLoginInfoModel().getCode();
    apiService.fetchSaleMessage(ApiUrls.SALE_MESSAGE_URL, storeCode, kpiSearchType.searchType, loginCode)
            .compose(handleEverythingResult(false))
        .subscribe(new Consumer<BaseDataEntity7<NewHomePage.SaleMesBean>>() {
          @Override public void accept(BaseDataEntity7<NewHomePage.SaleMesBean> saleMesBeanBaseEntity)
              throws Exception {
            if (!isViewAttached()) return;//如果view已经被移除
            // Null data or an empty total amount is dropped without notice: searchType keeps its
            // old value and the view is not updated.
            if (saleMesBeanBaseEntity.getData() == null || TextUtils.isEmpty(
                saleMesBeanBaseEntity.getData().getAllWayTotalMoney())) return;
            NewHomePage.SaleMesBean saleMesBean = saleMesBeanBaseEntity.getData();
            // The bean is tagged with the new type and with the store that is current when the
            // response arrives.
            searchType = kpiSearchType;
            saleMesBean.setSearchType(searchType);
            saleMesBean.setStoreModel(currentStore);
            getView().showSaleMessage(saleMesBean, searchType);
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(Throwable e) throws Exception {
            Logger.debug("requestData", e);
            // Failures show a toast and the error state, without the empty-view branch or message
            // filtering that loadHomePage applies.
            if (!isViewAttached()) return;//如果view已经被移除
            getView().showToast(e.getMessage());
            getView().showErrorState();
          }
        });
  }

  @Override public void updateStoreView() {
    // Nothing is sent to the view before a home load has set the store list.
    if (storeModelList != null) {
      getView().updateView(storeModelList);
    }
  }

  @Override public void selectStore(NewHomeStoreModel storeModel) {
    // The chosen store only supplies the code for the next request; loadHomePage then replaces it
    // with whatever store the server reports.
    currentStore = storeModel;
    loadHomePage();
  }
}
