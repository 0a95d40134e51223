/*
 * Declares a view with success and failure callbacks for a store list, plus a loader whose single
 * method requests that list.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.pos.model.StoreListResponse;

public interface PosSettingContract {

    public interface View extends BSBaseView {

        void getShopListSuccess(StoreListResponse.ResultBean result);

        void getShopListFailed(String msg);
    }

    public interface ShopListLoader {
        void getShopList();
    }
}
