/*
 * Holds the LiveData for the location-manage screen: the charge-department, location,
 * goods-by-location and goods-location responses, goods info, an action list, and two
 * ListDataModel holders for the product and location lists. It creates one
 * PdaShiftLocationManageRequest with itself as owner and returns only that request from
 * getRequests.
 */
package com.daldenia.app.pda.shift.ui.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData

import app.actionbar.ActionList

import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.daldenia.app.pda.shift.model.PdaShiftQueryByLocationResp
import com.daldenia.app.pda.shift.model.PdaShiftQueryChargeDepartmentResp
import com.daldenia.app.pda.shift.model.PdaShiftQueryGoodInfoResp
import com.daldenia.app.pda.shift.model.PdaShiftQueryGoodsByLocationResp
import com.daldenia.app.pda.shift.model.PdaShiftQueryGoodsLocationResp
import com.daldenia.app.pda.shift.ui.mvvm.request.PdaShiftLocationManageRequest

import jp.lorronia.ListDataModel

class PdaShiftLocationManageViewModel : JPBaseViewModel() {

    val actionList = MutableLiveData<ActionList>()

    val queryChargeDepartmentResp = MutableLiveData<PdaShiftQueryChargeDepartmentResp>()
    val queryLocation = MutableLiveData<PdaShiftQueryByLocationResp>()
    val queryGoodsByLocationResp = MutableLiveData<PdaShiftQueryGoodsByLocationResp>()
    val productListData = MutableLiveData<ListDataModel>();//商品列表数据

    val queryGood = MutableLiveData<PdaShiftQueryGoodInfoResp>()
    val queryGoodsLocationResp = MutableLiveData<List<PdaShiftQueryGoodsLocationResp>>()
    val locationListData = MutableLiveData<ListDataModel>();//库位列表数据
    /**
     * Overrides the base class hook; the list holds just the request declared below.
     */
    override fun getRequests(): List<JPBaseRequest> {
        return listOf(request)
    }
    val request = PdaShiftLocationManageRequest(this)
}
