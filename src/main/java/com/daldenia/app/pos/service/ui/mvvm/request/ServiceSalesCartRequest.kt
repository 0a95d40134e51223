/*
 * Drives the POS service-sales cart through one request class. Each action builds a form map from
 * the login session, the POS settings and ServiceSalesDataManager, then sends it through
 * PosServiceApi.INSTANCE to a PosServiceUrls endpoint and passes the result through
 * handleEverythingResult. Cart replies go through updateCartFromResponse, which reverses the
 * returned line list and posts it to the main view model's listData, so the screen shows what the
 * server last returned. Failures either appear as a toast or are published on addCartError. Batch
 * adds run one item at a time, start each request only after the previous one ends, and finish the
 * page at the end when asked.
 */
package com.daldenia.app.pos.service.ui.mvvm.request

import app.login.UserSession
import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.Gravity
import androidx.fragment.app.FragmentManager
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.common.dialog.BaseConfirmDialog
import com.quarinex.common.model.BApiDataEntity4
import com.quarinex.pos.model.MemberLoginInfo
import com.daldenia.app.pos.service.manager.ServiceSalesDataManager
import com.daldenia.app.pos.service.model.ServiceSalesCarModel
import com.daldenia.app.pos.service.model.ServiceSalesItemModel
import com.daldenia.app.pos.service.model.ServiceSalesPkgCardInfo
import com.daldenia.app.pos.service.model.StkListItem
import com.daldenia.app.pos.service.ui.mvvm.viewmodel.ServiceSalesMainViewModel
import callback.ConfirmCallback
import io.reactivex.Observable
import io.reactivex.ObservableSource
import jp.lorronia.ListDataModel
import app.pos.PosServiceApi
import app.pos.PosServiceUrls
import pos.util.PosSettingsHelper
import util.CollectionUtils

/**
 * Keeps no fields of its own. All shared state is read from ServiceSalesDataManager and its main
 * view model at the moment of each call, so the values sent are those current when a method runs.
 */
class ServiceSalesCartRequest : JPBaseRequest() {

    /**
     * 切换会员
     */
    fun changeMember(resultResponse: MemberLoginInfo) {
        // Asks the server to move the cart from olduid, the uid ServiceSalesDataManager holds now,
        // to newuid from the chosen member, with the cashier id and packageType. On success the
        // member is applied through the view model's request with false before the returned cart
        // replaces the list, so the member is in place when the list refreshes. A failure only
        // shows its message.
        val params = HashMap<String, Any>()
        val renterId = UserSession.getInstance().platformNum
        params["renterid"] = renterId
        val entityId = PosSettingsHelper.getPosSettingModel().deptCode
        params["entityid"] = entityId
        val posId = ServiceSalesDataManager.get().posid
        params["posid"] = posId
        val oldUid = ServiceSalesDataManager.get().uid
        params["olduid"] = oldUid
        val newUid = resultResponse.uid
        params["newuid"] = newUid
        val saleCode = UserSession.getInstance().lsLoginInfoModel.userId
        params["cashier"] = saleCode
        val salesType = ServiceSalesDataManager.get().groupType
        params["packageType"] = salesType
        PosServiceApi.INSTANCE.saveSalesCar(PosServiceUrls.UPDATE_USER_URL, params)
            .compose(handleEverythingResult<BApiDataEntity4<ServiceSalesCarModel>>())
            .subscribe({ response: BApiDataEntity4<ServiceSalesCarModel> ->
                run {
                    ServiceSalesDataManager.get().serviceSalesMainViewModel?.request?.applyMemberLogin(
                        resultResponse,
                        false
                    )
                    updateCartFromResponse(response)
                }


            },
                { throwable: Throwable? ->
                    showToast(throwable?.message)

                })
    }

    /**
     * 修改营业员
     */
    fun setTrademan(skuListBean: StkListItem) {
        // Changes the salesperson of one cart line, identified by its sequence. A null trademanId
        // or trademanName is sent as an empty string, and type is always 0 here. The cart returned
        // by REVISE_TRADEMAN_URL replaces the list.
        val params = HashMap<String, Any>()
        var renterId = UserSession.getInstance().platformNum
        params["renterid"] = renterId
        var entityId = PosSettingsHelper.getPosSettingModel().deptCode
        params["entityid"] = entityId
        var posId = ServiceSalesDataManager.get().posid
        params["posid"] = posId
        var uid = ServiceSalesDataManager.get().uid
        params["uid"] = uid
        var sequence = skuListBean.sequence
        params["sequence"] = sequence
        var trademanId = skuListBean.trademanId ?: ""
        params["trademanId"] = trademanId
        var trademanName = skuListBean.trademanName ?: ""
        params["trademanName"] = trademanName
        var type = 0
        params["type"] = type
        var salesType = ServiceSalesDataManager.get().groupType
        params["packageType"] = salesType
        PosServiceApi.INSTANCE.checkSalesCar(PosServiceUrls.REVISE_TRADEMAN_URL, params)
            .compose(handleEverythingResult<BApiDataEntity4<ServiceSalesCarModel>>())
            .subscribe({ response: BApiDataEntity4<ServiceSalesCarModel> ->
                updateCartFromResponse(response)
            },
                { throwable: Throwable? ->
                    showToast(throwable?.message)
                })
    }

    /**
     * 手动折扣
     */
    fun applyDiscount(status: Int, skuListBean: StkListItem, 折扣: String) {
        val params = HashMap<String, Any>()
        var renterId = UserSession.getInstance().platformNum
        params["renterid"] = renterId
        var entityId = PosSettingsHelper.getPosSettingModel().deptCode
        params["entityid"] = entityId
        var posId = ServiceSalesDataManager.get().posid
        params["posid"] = posId
        var uid = ServiceSalesDataManager.get().uid
        params["uid"] = uid
        var sequence = skuListBean.sequence
        params["sequence"] = sequence
        // remark is always sent empty for a manual discount.
        params["remark"] = ""
        var salesType = ServiceSalesDataManager.get().groupType
        params["packageType"] = salesType
        // status 0 sends the input as a ratio and any other status sends it as an amount. The text
        // goes unchanged either way: status 0 with "8.5" gives discountRatio="8.5", and status 1
        // with "10" gives discountAmount="10".
        if (status == 0) {
            params["discountRatio"] = 折扣
        } else {
            params["discountAmount"] = 折扣
        }
        PosServiceApi.INSTANCE.querySalesCar(PosServiceUrls.HAND_DISCOUNT_URL, params)
            .compose(handleEverythingResult<BApiDataEntity4<ServiceSalesCarModel>>())
            .subscribe({ response: BApiDataEntity4<ServiceSalesCarModel> ->
                updateCartFromResponse(
                    response
                )
            },
                { throwable: Throwable? ->
                    showToast(
                        throwable?.message
                    )
                })
    }

    /**
     * 改价格
     */
    fun changePrice(skuListBean: StkListItem, 议价: String) {
        // Sends the typed price text for the line at sequence to MODIFY_PRICE_URL without parsing
        // it, so any format check happens on the server. The cart in the reply replaces the list.
        val params = HashMap<String, Any>()
        var renterId = UserSession.getInstance().platformNum
        params["renterid"] = renterId
        var entityId = PosSettingsHelper.getPosSettingModel().deptCode
        params["entityid"] = entityId
        var posId = ServiceSalesDataManager.get().posid
        params["posid"] = posId
        var uid = ServiceSalesDataManager.get().uid
        params["uid"] = uid
        var sequence = skuListBean.sequence
        params["sequence"] = sequence
        params["price"] = 议价
        var salesType = ServiceSalesDataManager.get().groupType
        params["packageType"] = salesType
        PosServiceApi.INSTANCE.deleteSalesCar(PosServiceUrls.MODIFY_PRICE_URL, params)
            .compose(handleEverythingResult<BApiDataEntity4<ServiceSalesCarModel>>())
            .subscribe({ response: BApiDataEntity4<ServiceSalesCarModel> ->
                updateCartFromResponse(
                    response
                )
            },
                { throwable: Throwable? ->
                    showToast(
                        throwable?.message
                    )
                })
    }

    /**
     * 改数量
     */
    fun updateItemCount(skuListBean: StkListItem, newCount: Int) {
        // Zero or below is rejected locally with a toast and no request is sent. This is how
        // decreaseCount stops: saleAmount 1 gives newCount 0, so nothing goes out.
        if (newCount <= 0) {
            showToast("数量不可小于或等于0")
            return
        }
        val params = HashMap<String, Any>()
        var renterId = UserSession.getInstance().platformNum
        params["renterid"] = renterId
        var entityId = PosSettingsHelper.getPosSettingModel().deptCode
        params["entityid"] = entityId
        var posId = ServiceSalesDataManager.get().posid
        params["posid"] = posId
        var uid = ServiceSalesDataManager.get().uid
        params["uid"] = uid
        var sequence = skuListBean.sequence
        params["sequence"] = sequence
        // The count goes as a string. The list then shows the server's reply, not newCount itself.
        var number = newCount.toString()
        params["number"] = number
        var salesType = ServiceSalesDataManager.get().groupType
        params["packageType"] = salesType
        PosServiceApi.INSTANCE.deleteSalesCar(PosServiceUrls.MODIFY_NUM_URL, params)
            .compose(handleEverythingResult<BApiDataEntity4<ServiceSalesCarModel>>())
            .subscribe({ response: BApiDataEntity4<ServiceSalesCarModel> ->
                updateCartFromResponse(
                    response
                )
            },
                { throwable: Throwable? ->
                    showToast(
                        throwable?.message
                    )
                })
    }

    /**
     * Sends only the common fields and the line's sequence, converted to a string, to
     * DELETE_ITEM_URL. The cart the server returns is then shown.
     */
    fun fetchSkuDetail(skuListBean: StkListItem) {
        val params = HashMap<String, Any>()
        putCommonParams(params)
        var sequence = skuListBean.sequence.toString()
        params["sequence"] = sequence
        PosServiceApi.INSTANCE.modifySalesCar(PosServiceUrls.DELETE_ITEM_URL, params)
            .compose(handleEverythingResult<BApiDataEntity4<ServiceSalesCarModel>>())
            .subscribe({ response: BApiDataEntity4<ServiceSalesCarModel> ->
                updateCartFromResponse(response)
            },
                { throwable: Throwable? ->
                    showToast(
                        throwable?.message
                    )
                })
    }

    /**
     * 增加商品数量
     */
    fun increaseCount(skuListBean: StkListItem) {
        // Adds one to the line's current saleAmount, so 2 becomes a request for 3. The local item
        // is not changed; the new amount arrives with the refreshed list.
        updateItemCount(skuListBean, skuListBean.saleAmount + 1)
    }

    /**
     * 减少商品数量
     */
    fun decreaseCount(skuListBean: StkListItem) {
        // Subtracts one from saleAmount. At saleAmount 1 the result is 0, which updateItemCount
        // refuses.
        updateItemCount(skuListBean, skuListBean.saleAmount - 1)
    }

    /**
     * 添加套餐服务卡
     */
    fun submitPackageCard(serviceItem: ServiceSalesPkgCardInfo, closePage: Boolean) {
        // One view model reference supplies the salesperson fields and later receives any error
        // from this add.
        var main = ServiceSalesDataManager.get().serviceSalesMainViewModel
        val params = HashMap<String, Any>()
        putCommonParams(params)
        params["remark"] = ""
        val trademanId = main?.saleInfo?.value?.code
        params["trademanId"] = trademanId?:""
        params["trademanName"] = main?.saleInfo?.value?.name ?: ""
        params["packageType"] = ServiceSalesDataManager.get().groupType
        // The package card number goes as BearerCardnumber. A null outCardCode is sent as an empty
        // string.
        params["BearerCardnumber"] = serviceItem.outCardCode ?: ""

        // A reply without lines does not count as success. onSalesResponse throws, and with RxJava
        // 2's subscribe(onNext, onError) an exception thrown in the onNext lambda is passed to the
        // onError lambda, here onSalesError.
        PosServiceApi.INSTANCE.cancelSalesCar(PosServiceUrls.ADD_ITEM_URL, params)
            .compose(handleEverythingResult<BApiDataEntity4<ServiceSalesCarModel>>(true))
            .subscribe(
                { onSalesResponse(closePage, it) },
                { onSalesError(main, closePage, it) })
    }

    /**
     * Publishes the error on addCartError for the screen to observe. When closePage is set the
     * page still finishes, so a failed add closes it just as a successful one would.
     */
    private fun onSalesError(
        main: ServiceSalesMainViewModel?,
        closePage: Boolean,
        it: Throwable
    ) {
        main?.addCartError?.value = it
        if (closePage) {
            finish()
        }
    }

    private fun onSalesResponse(
        closePage: Boolean,
        entity: BApiDataEntity4<ServiceSalesCarModel>
    ) {
        // Only a non-empty line list counts as success. An empty or missing list throws, which
        // sends it down the error path.
        if (CollectionUtils.isNotEmpty(entity.data?.stkList)) {
            updateCartFromResponse(entity)
            if (closePage) {
                finish()
            }
        } else {
            throw Exception("购物车没有商品")
        }
    }

    /**
     * Entry point for a batch add. An empty list returns at once, so closePage has no effect in
     * that case and the page stays open.
     */
    fun addItems(
        fragmentManager: FragmentManager,
        serviceItemList: List<ServiceSalesItemModel>,
        isGift: Boolean,
        closePage: Boolean
    ) {
        if (serviceItemList.isEmpty()) {
            return
        }
        addItemsFrom(fragmentManager, serviceItemList,0,isGift,closePage)
    }

    /**
     * Adds serviceItemList[index] and then recurses with index + 1 from the result handlers, so
     * requests run strictly one after another in list order. Past the last index the batch ends,
     * and the page finishes if closePage is set. Example: with three items where the second fails
     * with a message, item 1 is sent, then a dialog appears for item 2, and after the user
     * confirms, item 3 is sent and the page finishes.
     */
    @SuppressLint("CheckResult")
    fun addItemsFrom(
        fragmentManager: FragmentManager,
        serviceItemList: List<ServiceSalesItemModel>,
        index: Int,
        isGift: Boolean,
        closePage: Boolean
    ) {
        if (index >= serviceItemList.size) {
            if (closePage) {
                finish()
            }
            return
        }
        // Wrapping the flag in Observable.just moves the gift-or-normal choice into the stream. An
        // exception thrown while building the request then reaches the error handler instead of
        // the caller.
        Observable
            .just(isGift)
            .flatMap { isGift ->
                chooseAddObservable(
                    isGift,
                    serviceItemList,
                    index
                )
            }
            .compose(handleEverythingResult<BApiDataEntity4<ServiceSalesCarModel>>())
            .subscribe(
                { onAddStkSuccess(fragmentManager, serviceItemList, index, isGift, closePage, it) },
                { showAddCartError(fragmentManager, serviceItemList, index, isGift, closePage, it) })
    }

    /**
     * A failure never stops the batch. When the error has a message, the user must confirm a
     * non-cancelable dialog with no cancel button before the next item is tried. When the message
     * is null or blank, the next item is tried at once.
     */
    private fun showAddCartError(
        fragmentManager: FragmentManager,
        serviceItemList: List<ServiceSalesItemModel>,
        index: Int,
        isGift: Boolean,
        closePage: Boolean,
        it: Throwable
    ) {
        if (!it.message.isNullOrBlank()) {
            BaseConfirmDialog.Builder()
                .setTitle("加购提示")
                .setContent(it.message)
                .setCancelable(false)
                .setShowCancel(false)
                .setConfirmText("确定")
                .setContentGravity(Gravity.START)
                .setCallback(object : ConfirmCallback{
                    // Continuing only from here keeps the next request from starting while the
                    // dialog is still on screen.
                    override fun onConfirm() {
                        addItemsFrom(fragmentManager, serviceItemList, index + 1, isGift, closePage)
                    }

                    // The dialog is built not cancelable and without a cancel button, so the batch
                    // only continues through onConfirm.
                    override fun onCancel() {

                    }

                }
                )
                .show(fragmentManager, "AddCartErrorDialog")
        } else {
            addItemsFrom(
                fragmentManager,
                serviceItemList,
                index + 1,
                isGift,
                closePage
            )
        }
    }

    private fun onAddStkSuccess(
        fragmentManager: FragmentManager,
        serviceItemList: List<ServiceSalesItemModel>,
        index: Int,
        isGift: Boolean,
        closePage: Boolean,
        response: BApiDataEntity4<ServiceSalesCarModel>
    ) {
        // A success with an empty stkList throws. That reaches showAddCartError with the message
        // "购物车没有商品", so after the dialog the batch still moves on to the next item.
        if (CollectionUtils.isNotEmpty(response.data?.stkList)) {
            updateCartFromResponse(response)
            addItemsFrom(
                fragmentManager,
                serviceItemList,
                index + 1,
                isGift,
                closePage
            )
        } else {
            throw Exception("购物车没有商品")
        }
    }

    /**
     * Picks the gift or normal add request for the item at index. The same isGift applies to every
     * item of the batch.
     */
    private fun chooseAddObservable(
        isGift: Boolean,
        serviceItemList: List<ServiceSalesItemModel>,
        index: Int
    ): ObservableSource<BApiDataEntity4<ServiceSalesCarModel>> {
        return if (isGift) {
            buildGiftObservable(serviceItemList[index])
        } else {
            buildItemObservable(serviceItemList[index])
        }
    }

    /**
     * Builds the add request for one item and returns it for addItemsFrom to subscribe. Null item
     * fields and a missing salesperson are sent as empty strings. packageType set here replaces
     * the identical groupType value already put by putCommonParams.
     */
    fun buildItemObservable(serviceItem: ServiceSalesItemModel): Observable<BApiDataEntity4<ServiceSalesCarModel>> {
        val main: ServiceSalesMainViewModel? = ServiceSalesDataManager.get().serviceSalesMainViewModel
        val params = HashMap<String, Any>()
        putCommonParams(params)
        params["remark"] = ""
        params["stkCode"] = serviceItem.stkCode ?: ""
        params["stkId"] = serviceItem.stkId ?: ""
        params["stkName"] = serviceItem.stkName ?: ""
        val trademanId = main?.saleInfo?.value?.code
        params["trademanId"] = trademanId ?: ""
        params["trademanName"] = main?.saleInfo?.value?.name ?: ""
        params["packageType"] = ServiceSalesDataManager.get().groupType
        params["groupId"] = serviceItem.groupId ?: ""
        return PosServiceApi.INSTANCE.cancelSalesCar(PosServiceUrls.ADD_ITEM_URL, params)
    }

    /**
     * Wraps the item as the single entry of GiftInfoList, with number fixed at 1, and sends that
     * as one JSON string in giftInfo, shaped like {"GiftInfoList":[{stkCode, stkId, number,
     * groupId, packageType}]}. renterid, uid and the other common fields stay plain form fields.
     */
    fun buildGiftObservable(serviceItem: ServiceSalesItemModel): Observable<BApiDataEntity4<ServiceSalesCarModel>> {
        val main: ServiceSalesMainViewModel? =
            ServiceSalesDataManager.get().serviceSalesMainViewModel
        val params = HashMap<String, Any>()
        putCommonParams(params)
        params["trademanId"] = main?.saleInfo?.value?.code ?: ""
        params["trademanName"] =
            main?.saleInfo?.value?.name ?: ""
        val jsonObject = JSONObject().apply {
            put("stkCode", serviceItem.stkCode)
            put("stkId", serviceItem.stkId)
            put("number", 1)
            put("groupId", serviceItem.groupId)
            put("packageType", ServiceSalesDataManager.get().groupType)
        }

        val jsonObjectGift = JSONObject().apply {
            put("GiftInfoList", JSONArray().apply {
                add(jsonObject)
            })
        }

        val gifId = jsonObjectGift.toJSONString()
        params["giftInfo"] = gifId
        return PosServiceApi.INSTANCE.confirmSalesCar(PosServiceUrls.ADD_GIFT_URL, params)
    }

    /**
     * Looks only at the list the view model currently holds, not at the server's cart. It
     * therefore reflects the last reply that was applied.
     */
    fun isCartEmpty(): Boolean {
        val main = ServiceSalesDataManager.get().serviceSalesMainViewModel
        return CollectionUtils.isEmpty(main?.listData?.value?.list)
    }

    /**
     * 清空购物车
     */
    fun loadCart(isInit: Boolean) {
        // Asks CLEAN_CART_URL to empty the server cart. On success the reply body is ignored and
        // the list is set to an empty one; with isInit the member is also flagged for
        // re-initialisation. Failures only show a toast.
        val main: ServiceSalesMainViewModel? = ServiceSalesDataManager.get().serviceSalesMainViewModel
        val params = HashMap<String, Any>()
        putCommonParams(params)
        PosServiceApi.INSTANCE.postServiceForm(PosServiceUrls.CLEAN_CART_URL, params)
            .compose(handleEverythingResult<BApiDataEntity4<ServiceSalesCarModel>>())
            .subscribe(
                { response: BApiDataEntity4<ServiceSalesCarModel>? ->
                    resetCartList(main, isInit, response)
                },
                { throwable: Throwable ->
                    showThrowableToast(throwable)
                })
    }

    /**
     * 初始化购物车
     */
    fun initCart() {
        // Refuses to start when the store code or the uid is empty, since both are sent with every
        // cart request built below.
        val main: ServiceSalesMainViewModel? = ServiceSalesDataManager.get().serviceSalesMainViewModel

        // 校验关键参数（门店code、uid是否有效）
        if (TextUtils.isEmpty(PosSettingsHelper.getPosSettingModel()?.deptCode) ||
                TextUtils.isEmpty(ServiceSalesDataManager.get().uid)) {
            showToast("参数缺少，初始化购物车失败，请重新设置店铺")
            return
        }

        val params = HashMap<String, Any>()
        putCommonParams(params)

        // 收银员，即当前登录用户 ID
        params["cashier"] = UserSession.getInstance().lsLoginInfoModel.userId

        params["source"] = "2"

        // Attaches the current salesperson from the main view model if one is set. Absent values
        // are sent as empty strings.
        val trademanId = main?.saleInfo?.value?.code
        params["trademanId"] = trademanId ?:""
        params["trademanName"] = main?.saleInfo?.value?.name ?: ""

        // 执行请求
        PosServiceApi.INSTANCE.submitServiceData(PosServiceUrls.INIT_CART_URL, params)
            .compose(handleEverythingResult<BApiDataEntity4<*>>(true))
            .subscribe(
                { onRefreshCartResult(main, it) },
                { onRefreshCartError(main, it) })
    }

    /* 辅助方法：处理成功响应 */
    private fun onRefreshCartResult(
        main: ServiceSalesMainViewModel?,
        entity: BApiDataEntity4<*>
    ) {
        // Clears the list with null content, whereas resetCartList uses an empty ArrayList.
        // Observers of listData therefore see a null list after initCart and an empty one after
        // loadCart.
        main?.listData?.value = ListDataModel(null, true) // 传 null 清空购物车列表
    }

    /* 辅助方法：处理错误 */
    private fun onRefreshCartError(main: ServiceSalesMainViewModel?, it: Throwable) {
        // Init errors are only published on addCartError. No toast is shown here and the page
        // stays open.
        main?.addCartError?.value = it
    }

    /**
     * 重置列表
     */
    private fun resetCartList(
        main: ServiceSalesMainViewModel?,
        reInitMember: Boolean,
        response: BApiDataEntity4<*>?
    ) {
        // With no view model there is nothing to reset. reInitMember is raised only when loadCart
        // was called with isInit true, and the response is never read.
        if (main != null) {
            main.listData.value = ListDataModel(ArrayList(), true)
            if (reInitMember) {
                //清空相关联的会员
                main.reInitMember.value = true
            }
        }
    }

    /**
     * 展示异常
     */
    private fun showThrowableToast(throwable: Throwable) {
        // A null message is passed on to showToast unchanged.
        showToast(throwable.message)
    }

    // 公共请求参数
    private fun putCommonParams(params: MutableMap<String, Any>) {
        // Fills the fields the cart calls share. Callers invoke it before adding their own keys,
        // so a later put of the same key wins; for example, packageType is put again from the same
        // groupType value.
        params["renterid"] = UserSession.getInstance().platformNum
        params["entityid"] = PosSettingsHelper.getPosSettingModel().deptCode
        params["posid"] = ServiceSalesDataManager.get().posid
        params["uid"] = ServiceSalesDataManager.get().uid
        params["packageType"] = ServiceSalesDataManager.get().groupType
    }

    private fun updateCartFromResponse(response: BApiDataEntity4<ServiceSalesCarModel>) {
        // A reply without data or stkList becomes an empty list. reverse() works in place, so the
        // response's own stkList is reversed too, and the list is shown last-to-first relative to
        // the server's order.
        val array = response.data?.stkList?: ArrayList<StkListItem>()
        array.reverse()
        // When no main view model is registered in ServiceSalesDataManager, the new list is
        // dropped without notice.
        ServiceSalesDataManager.get().serviceSalesMainViewModel?.listData?.value = ListDataModel(array, true)
    }
}
