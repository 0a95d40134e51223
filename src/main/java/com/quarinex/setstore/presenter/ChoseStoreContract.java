/*
 * Declares the presenter and view interfaces for a three-level picker over an AuthStoreModel tree
 * of cities, districts and stores. The presenter loads the tree, keeps the current choice at each
 * level, saves it and announces it. The view only has to redraw when updateView is called.
 */
package com.quarinex.setstore.presenter;

import com.quarinex.common.base.BSBasePresenter;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.setstore.model.AuthStoreModel;

import java.util.List;

/**
 * Groups the two sides of the picker so that an implementation and its screen are typed against
 * each other through BSBasePresenter<View>.
 */
public interface ChoseStoreContract {
    interface Presenter extends BSBasePresenter<View> {
        /**
         * 选择门店
         *
         * @param item
         */
        void selectStore(AuthStoreModel.ResultBean.DistrictListBean.StoreListBean item);

        /**
         * 选地区
         *
         * @param item
         */
        void selectCity(AuthStoreModel.ResultBean item);

        /**
         * 选大区
         *
         * @param item
         */
        void selectDistrict(AuthStoreModel.ResultBean.DistrictListBean item);

        /**
         * 加载门店
         *
         * @param url
         */
        void loadStores(String url);

        /**
         * 保存选择数据
         */
        void saveSelection();

        /**
         * 获取当前选中的城市
         */
        AuthStoreModel.ResultBean getChoseCity();

        /**
         * 获取当前选中的区
         */
        AuthStoreModel.ResultBean.DistrictListBean getChoseDistrict();

        /**
         * 获取当前选中的门店
         */
        AuthStoreModel.ResultBean.DistrictListBean.StoreListBean getChoseStores();

        /**
         * 通知门店变更
         */
        void notifyStoreSelected(String type);

        /**
         * 获取城市信息
         */
        List<AuthStoreModel.ResultBean> getCitys();

        /**
         * 获取地区信息
         */
        List<AuthStoreModel.ResultBean.DistrictListBean> getDistrict();

        /**
         * 获取门店信息
         */
        List<AuthStoreModel.ResultBean.DistrictListBean.StoreListBean> getStores();

        /**
         * When set to true, the next saveSelection call only blanks the saved store code and does
         * not store the current choices.
         */
        void setClearStoreCode(boolean clearStoreCode);
    }

    /**
     * The view reads all of its data back through the presenter's getters, so updateView carries
     * no arguments.
     */
    interface View extends BSBaseView {
        void updateView();
    }
}
