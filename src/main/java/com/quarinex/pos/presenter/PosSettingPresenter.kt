/*
 * Loads the shops the current user is permitted to see and reports the outcome to the view.
 * getShopList subscribes to the helper's stream through handleEverythingResult(true), then hands
 * each emitted entity to handleShopListResult and any error to handleShopListError, so the view
 * receives either getShopListSuccess or getShopListFailed.
 */
package com.quarinex.pos.presenter

import android.annotation.SuppressLint
import com.quarinex.common.base.BSBasePresenterImpl
import com.quarinex.common.model.BaseAppEntity
import com.quarinex.pos.model.StoreListResponse
import melnovio.StorePermissionHelper

class PosSettingPresenter :
    BSBasePresenterImpl<PosSettingContract.View>(),
    PosSettingContract.ShopListLoader {
    private fun handleShopListResult(entity: BaseAppEntity<StoreListResponse>?) {
        // A null entity, null content, result or list, and an empty list all count as failure.
        val success = !entity?.content?.result?.list.isNullOrEmpty()
        if (success) {
            view.getShopListSuccess(entity?.content?.result)
        } else {
            view.getShopListFailed("未获取到门店信息")
        }
    }

    private fun handleShopListError(e: Throwable) {
        view.getShopListFailed(e.message)
    }

    @SuppressLint("CheckResult")
    override fun getShopList() {
        StorePermissionHelper.getPermissionGrantedShopList()
            .compose(handleEverythingResult(true))
            .subscribe({ entity: BaseAppEntity<StoreListResponse>? -> this.handleShopListResult(entity) }) { e: Throwable -> this.handleShopListError(e) }
    }
}
