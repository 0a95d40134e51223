/*
 * Defines how the home presenter and view interact. The presenter loads the home page and sales
 * figures for a time type, switches stores, and opens poster and KPI pages. The view renders the
 * page, the sales data and the store list, and shows loading, empty and error states.
 */
package com.quarinex.home.presenter;

import com.quarinex.common.base.BSBasePresenter;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.home.model.NewHomePage;
import com.quarinex.home.model.NewHomeStoreModel;
import com.quarinex.home.model.UserKPISearchType;

import java.util.List;

public interface NewHomeContract {

  interface Presenter extends BSBasePresenter<View> {

    boolean isStoreSwitchable();

    void loadHomePage();

    void openPosterPage(String shareCode);

    void openKpiPage();

    /**
     * @param searchType 查询的时间类型
     */
    void loadSaleMessage(UserKPISearchType searchType);

    /**
     * 刷新门店列表
     */
    void updateStoreView();

    /**
     * 选择门店
     */
    void selectStore(NewHomeStoreModel storeModel);
  }

  interface View extends BSBaseView {

    void showLoading();

    void showHomePage(NewHomePage homePage);

    void showSaleMessage(NewHomePage.SaleMesBean saleMes, UserKPISearchType searchType);

    void updateView(List<NewHomeStoreModel> storeList);

    void showEmptyView();

    void showErrorState();
  }


}
