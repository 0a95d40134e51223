/*
 * Pairs one PdaCommonRequest with LiveData fields that observers watch: specification lists, the
 * chosen specification, a chosen specification with a purchase price, location info and
 * departments.
 */
package com.daldenia.app.pda.ui.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.daldenia.app.pda.model.PdaDepartment
import com.daldenia.app.pda.model.PdaProductSpecification
import com.daldenia.app.pda.ui.mvvm.request.PdaCommonRequest
import app.pda.permission2.ProductSpecLocation

class PdaCommonViewModel : JPBaseViewModel() {
    /**
     * The request is built with this view model, and getRequests returns that same instance to the
     * base class.
     */
    val request = PdaCommonRequest(this)

    //是否查询过订货的商品了
    var isQueryGoods = false
    val specificationList = MutableLiveData<List<PdaProductSpecification>>()
    val specification = MutableLiveData<PdaProductSpecification>()   //选择的规格
    /**
     * This is kept apart from specification, so a purchase-price choice does not overwrite the
     * plain selection.
     */
    val purchPriceSpecification = MutableLiveData<PdaProductSpecification>()   //有采购价的选择的规格
    val specificationLocationInfo = MutableLiveData<ProductSpecLocation>() //货位信息
    val departmentList = MutableLiveData<List<PdaDepartment>>()

    override fun getRequests(): List<JPBaseRequest>? =
            listOf(request)

}
