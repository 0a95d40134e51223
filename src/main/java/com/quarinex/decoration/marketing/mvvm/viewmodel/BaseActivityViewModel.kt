/*
 * Declares the observable state shared by marketing activity screens. Every member is a
 * MutableLiveData with no initial value, so observers get nothing and reads of value return null
 * until some caller sets it. The class has no logic of its own: subclasses and their screens write
 * these fields and observe them.
 */
package com.quarinex.decoration.marketing.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.decoration.editer.model.ShopInfo
import com.quarinex.decoration.marketing.model.ConfigInfoResponse
import com.quarinex.decoration.marketing.model.GoodsCategoryTreeModel
import com.quarinex.decoration.marketing.model.GroupBuyingResponse
import com.quarinex.decoration.marketing.model.MarkerActivityResponse
import com.quarinex.decoration.marketing.model.MarketResponse

/**
 * Being abstract, it is created only through subclasses, which inherit all of these fields
 * together with JPBaseViewModel.
 */
abstract class BaseActivityViewModel : JPBaseViewModel() {
    //场景: 01视频直播:0,02立即购买:1,03拼团:2,04加价购:3,05砍价:4,06秒杀:5,07满减送:6,08限时折扣:7
    val serviceType = MutableLiveData<Int>()
    //全局是否开通金卡
    val goldCardEnable = MutableLiveData<Boolean>()
    //商铺列表
    val shopList = MutableLiveData<List<ShopInfo>>()
    //营销工具下模块打开的根据变量，有可能是空，看不同模块怎么用
    val startNumOfOpenMarketTool = MutableLiveData<Boolean>()
    //活动的库存是否需要校验门店库存
    //1:需要判断调用这个接口的门店有没有库存，如果有，要弹出弹窗要求必选，0：不判断
    val is_check_inventory =  MutableLiveData<Int>()
    //营销全局配置
    val marketResponse = MutableLiveData<MarketResponse<MarkerActivityResponse<GroupBuyingResponse>>>()
    //活动 ID
    val activity_id =  MutableLiveData<String>()
    //tvid
    val platformSkuId =  MutableLiveData<String>()
    //条形码
    val barcode =  MutableLiveData<String>()

    //点位key(例如001_0001_product_add_price)
    val activity_key =  MutableLiveData<String>()

    val skuId =  MutableLiveData<String>()

    //查询一键优赚时异常的回调
    val 查询一键赚活动出错 =  MutableLiveData<Throwable>()
    //点击"添加"商品按钮后,是否弹出提示框(根据是否有添加过商品判断)
    val preChoiceProduct = MutableLiveData<Boolean>()
    //提示框消失以后的后续处理
    val hideSelectDialog = MutableLiveData<Boolean>()
    //提示框出现以后的后续处理
    val showSelectDialog = MutableLiveData<Boolean>()
    //判断是否是第一次绑定商品（可能是库存为0的情况，否则开关会加载后自动开启绑定商品情况）
    val bindGoods = MutableLiveData<Boolean>()

    /**
     * Unlike the Boolean flags above, this field carries the category tree list itself, so
     * observers receive the data rather than a bare signal.
     */
    val showSelectGoodsCategoryDialog = MutableLiveData<List<GoodsCategoryTreeModel.ResultBean>>()

    //活动名称
    val object_name = MutableLiveData<String>()


    /**
     * Starts empty like every other field here, so code that reads the config must handle null.
     */
    val config = MutableLiveData<ConfigInfoResponse>()
}
