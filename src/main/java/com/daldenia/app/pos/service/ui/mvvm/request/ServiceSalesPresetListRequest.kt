/*
 * Loads the salable items of one group for the preset list in a single request and stores them in
 * the view model's listData. The parameters come from the shared ServiceSalesDataManager, the POS
 * settings and the view model's giveFlag.
 */
package com.daldenia.app.pos.service.ui.mvvm.request

import app.constants4.AppConstants
import app.pos.PosServiceApi
import app.pos.PosServiceUrls
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.daldenia.app.pos.service.manager.ServiceSalesDataManager
import com.daldenia.app.pos.service.model.ServiceSalesItemModel
import com.daldenia.app.pos.service.ui.mvvm.viewmodel.ServiceSalesPresetListViewModel
import pos.util.PosSettingsHelper
import sales.util.SalesHelper

class ServiceSalesPresetListRequest(val viewModel: ServiceSalesPresetListViewModel) : JPBaseRequest() {

    fun requestPresetItems(groupId: String?, page: Int) {
        PosServiceApi.INSTANCE.getSalesItems(PosServiceUrls.SALABLE_LIST_URL, HashMap<String, Any>().also {
            it["page"] = page
            it["limit"] = 200 //一次性拿完，不分页
            // A temporary member sends an empty uid instead of the manager's uid.
            it["uid"] = if (SalesHelper.isTempMember()) "" else ServiceSalesDataManager.get().uid
            it["saleCode"] = PosSettingsHelper.getPosSettingModel().deptCode
            it["groupType"] = ServiceSalesDataManager.get().groupType.toString()
            it["groupId"] = groupId ?: ""
            if (viewModel.giveFlag == AppConstants.GiftSettings.GIFT) {
                it["giveFlag"] = AppConstants.GiftSettings.GIFT
            }
            it["nameOrCode"] = ""
        }).compose(handleEverythingResult(false))
                .subscribe({
                    // A null data payload becomes an empty list, so observers still get a value
                    // when the server returns none; on error listData is left as it was.
                    viewModel.listData.value = (it?.data as List<ServiceSalesItemModel>?) ?: emptyList()
                }, {
                    showToast(it.message)
                })
    }
}
