/*
 * Keeps goods details and marketing details in LiveData, with separate slots for bar-code and
 * stock-code lookups. It also builds one GoodsRequest bound to this view model and returns it from
 * getRequests.
 */
package com.quarinex.decoration.marketing.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.decoration.marketing.model.GoodsDetails
import com.quarinex.decoration.marketing.model.SalableMarketingDetail
import com.quarinex.decoration.marketing.mvvm.request.GoodsRequest

class GoodsViewModel : JPBaseViewModel() {
    //场景: 01视频直播:0,02立即购买:1,03拼团:2,04加价购:3,05砍价:4,06秒杀:5,07满减送:6,08限时折扣:7
    val serviceType = MutableLiveData<Int>()
    val goodsInfo = MutableLiveData<GoodsDetails.ResultBean>()
    val goodsInfo4BarCode = MutableLiveData<GoodsDetails.ResultBean>()
    val serviceInfo = MutableLiveData<SalableMarketingDetail>()
    val serviceInfo4StkCode = MutableLiveData<SalableMarketingDetail>()

    /**
     * Sets serviceType to 2, which the scene table above maps to group buying (03). Because
     * initializers run in declaration order, this block runs before request is built.
     */
    init {
        serviceType.value = 2
    }

    val request = GoodsRequest(this)

    override fun getRequests(): List<JPBaseRequest>? = listOf(request)
}
