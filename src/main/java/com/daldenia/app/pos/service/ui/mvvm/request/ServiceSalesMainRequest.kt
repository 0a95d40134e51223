/*
 * Drives the service-sales screen by running network calls and writing their results into the
 * LiveData fields of ServiceSalesMainViewModel, and writing settings into ConfigStore. At startup,
 * loadInit fetches several system and permission results together and stores the device
 * registration result in the view model. initDeviceInfo then reads that result and the stored
 * settings, and calls initSaleState. initSaleState resets the cart and either asks for a member
 * code or sets a guest member. Member, salesperson and cart choices then lead to loadCartList or
 * to the view model's cartRequest.initCart. The retryCount field is shared between retries of
 * loadInit and is set back to zero whenever that chain ends.
 */
package com.daldenia.app.pos.service.ui.mvvm.request

import android.annotation.SuppressLint
import android.text.TextUtils
import app.pos.api.PosApiService
import config.ApiPaths
import util.CollectionUtils
import com.alibaba.fastjson.JSON
import com.quarinex.basic.app.UVBaseApplication
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.network.exception.KResultException
import com.quarinex.common.model.BaseAppEntity
import com.quarinex.common.model.BaseDataEntity6
import com.quarinex.pos.model.EmployeePosOperationResponse
import com.quarinex.pos.model.MemberLoginInfo
import com.quarinex.pos.model.RegisterDeviceResponse
import com.quarinex.pos.model.SalesInfo
import com.quarinex.pos.model.StringResultResponse
import com.quarinex.pos.model.SyParamsResponse
import com.quarinex.pos.model.SystemParamsInfo
import com.quarinex.pos.model.SystemParamsResponse
import com.quarinex.pos.presenter.CommonPresenter
import com.quarinex.printer.base.model.LocationType
import com.daldenia.app.pos.service.manager.ServiceSalesDataManager
import com.daldenia.app.pos.service.model.ServiceSalesCarModel
import com.daldenia.app.pos.service.model.ServiceSalesPrintTextResponse
import com.daldenia.app.pos.service.model.ServiceSalesShowMemberLoginDialog
import com.daldenia.app.pos.service.model.ServiceSalesShowSaleManDialog
import com.daldenia.app.pos.service.model.StkListItem
import com.daldenia.app.pos.service.ui.mvvm.viewmodel.ServiceSalesMainViewModel
import config.ConfigStore
import io.reactivex.Observable
import io.reactivex.functions.Function6
import app.kvcache.KvCache
import jp.lorronia.ListDataModel
import melnovio.StorePermissionHelper
import app.pos.PosServiceApi
import app.pos.PosServiceUrls
import pos.util.ContextUtils
import pos.util.PosSettingsHelper
import printer.PrinterHolder
import sales.util.SalesHelper
import app.service.ServiceLocator
import app.login.UserSession
import java.util.ArrayList
import java.util.HashMap

class ServiceSalesMainRequest(
    val viewModel: ServiceSalesMainViewModel
) : JPBaseRequest() {

    /**
     * The API service is fetched from ServiceLocator once, when this object is built, and is used
     * only by loadMemberByCode.
     */
    val posApi: PosApiService = ServiceLocator.getService(PosApiService::class.java)

    /**
     * Used only by loadInit, as the source of five of the six zipped startup calls.
     */
    var presenter = CommonPresenter()

    /**
     * Counts loadInit retries of the "-1" failure across resubscriptions, so it must stay a field
     * rather than a local; every path that ends the chain sets it back to zero.
     */
    var retryCount = 0


    /**
     * 联网获取会员数据
     */
    @SuppressLint("CheckResult")
    fun loadMemberByCode(code: String) {
        // Queries the member for the given code and the current store's deptCode. If the lookup
        // errors, including a failed cast in extractMemberLoginInfo, the error callback still
        // calls handleLoginResult with null, so the typed code is used as the member uid.
        posApi.getMemberInfo(
            ApiPaths.MEMBER_INFO_URL,
            PosSettingsHelper.getPosSettingModel().deptCode,
            code
        )
            .compose(handleEverythingResult(true))
            .map { extractMemberLoginInfo(it) }
            .subscribe({
                // A successful lookup goes to handleLoginResult with the member found.
                handleLoginResult(it, code)
            }, {
                //返回值处理
                this.handleLoginResult(null, code)
            })
    }

    /**
     * Rebuilds the salesperson from the "sale_man_1" and "sale_code_1" entries in ConfigStore; if
     * either key is missing, that field is set to the empty-string default.
     */
    fun createLastSaleInfo(): SalesInfo {
        val saleInfo = SalesInfo()
        saleInfo.name = ConfigStore.getString("sale_man_1", "")
        saleInfo.code = ConfigStore.getString("sale_code_1", "")
        return saleInfo
    }

    /**
     * 获取打印格式
     */
    @SuppressLint("CheckResult")
    fun fetchPrintText(billNumber: String) {
        // The three request parameters are the platform number, overType "1" and the bill number
        // being printed.
        val params = HashMap<String, Any>(3)
        params["_platform_num"] = UserSession.getInstance().platformNum
        params["overType"] = "1"
        params["billNumber"] = billNumber
        // extractPrintTextResponse throws KResultException when the response is not successful, so
        // a server failure goes to the error callback and its message is shown as a toast.
        PosServiceApi.INSTANCE.printSalesText(PosServiceUrls.PRINT_BILL_TEXT_URL, params)
            .compose(handleEverythingResult(true))
            .map { extractPrintTextResponse(it) }
            .subscribe({ response ->
                if (!TextUtils.isEmpty(response.result?.printText)) {
                    // Printing is skipped without notice when no printer is returned, because the
                    // call is guarded by `?.`.
                    PrinterHolder.getPrinter()
                        ?.printText(response.result?.printText, LocationType.LEFT, false, 24)
                } else {
                    // Reached when the result or its printText is null or empty.
                    showToast("获取打印内容失败")
                }
            }, {
                showToast(it.message)
            })
    }

    /**
     * Must run after loadInit has set registerDeviceResponse and after the settings are stored. It
     * reloads the flags first, because initSaleState depends on them.
     */
    fun initDeviceInfo() {
        this.loadPosSettings()
        (viewModel.registerDeviceResponse.value as RegisterDeviceResponse?)?.let {
            // Kotlin's toString on a null value returns the text "null", so a missing result or
            // macCode leaves posid set to "null" rather than empty.
            ServiceSalesDataManager.get().posid = (it.result?.macCode.toString())
            ServiceSalesDataManager.get().companyid = (it.result?.companyCode.toString())
        }
        // Calls initSaleState through the view model's request object, which may be this same
        // instance.
        viewModel.request.initSaleState()
    }

    /**
     * 加载会员
     */
    fun initSaleState() {
        // isUseLastSaleMan comes from the "lastsaleman" setting read by loadPosSettings.
        if (viewModel.isUseLastSaleMan) {
            viewModel.saleInfo.value = createLastSaleInfo()
        } else {
            viewModel.saleInfo.value = null
        }

        //清空列表
        viewModel.listData.value = ListDataModel(null, true)

        // An is_member value of 0 opens the member-code dialog. Any other value, or no settings
        // model, goes straight to a guest member.
        if (PosSettingsHelper.getPosSettingModel() != null && PosSettingsHelper.getPosSettingModel().is_member == 0) {
            //需要输入会员号码
            viewModel.showMemberLoginDialog.value = ServiceSalesShowMemberLoginDialog(false)
        } else {
            setGuestMember()
        }
    }

    /**
     * Publishes the member and writes "is_member" as "0". The cart is refreshed only when
     * isRefreshViewState is true.
     */
    fun applyMemberLogin(memberLoginInfo: MemberLoginInfo, isRefreshViewState: Boolean) {
        viewModel.memberLoginInfo.value = memberLoginInfo
        ConfigStore.putString("is_member", "0")
        if (isRefreshViewState) {
            refreshCart(memberLoginInfo.uid)
        }
    }


    /**
     * The guest gets a temporary uid from SalesHelper. The salesperson check, however, is passed
     * the uid held in ServiceSalesDataManager.
     */
    fun setGuestMember() {
        val memberLoginInfo = viewModel.memberLoginInfo
        val member = MemberLoginInfo()
        member.uid = SalesHelper.generateTempUid()
        memberLoginInfo.value = member
        //待确认...是否必须重新刷新uid
        showSaleManDialogIfNeeded(ServiceSalesDataManager.get().uid)
    }

    /**
     * Stores the chosen salesperson. When asked to refresh, it starts the cart request.
     */
    fun applySaleInfo(resultResponse: SalesInfo, isRefreshViewState: Boolean) {
        viewModel.saleInfo.value = resultResponse
        if (isRefreshViewState) {
            reloadCartRequest()
        }
    }

    /**
     * Reads values that loadInit stored: "mustInput" comes from BILLMUSTINPUTSALEMAN,
     * "lastsaleman" from LASTSALEMAN, and "dpzk" from the SALE114 permission. Both string flags
     * are true only for exactly "1".
     */
    fun loadPosSettings() {
        viewModel.mustInputSaleMan = TextUtils.equals("1", ConfigStore.getValue("mustInput"))
        viewModel.isUseLastSaleMan = TextUtils.equals(ConfigStore.getValue("lastsaleman"), "1")
        viewModel.dpzk = ConfigStore.getBoolean("dpzk", false)
    }

    /**
     * Reloads the cart list without starting the cart request afterwards.
     */
    fun refreshCart(uid: String) {
        //加载购物车
        loadCartList(uid, false)
    }

    /**
     * Reloads the cart list and then calls reloadCartRequest once the list has arrived.
     */
    fun initCart(uid: String) {
        loadCartList(uid, true)
    }

    @SuppressLint("CheckResult")
    fun loadCartList(uid: String, isRefreshViewState: Boolean) {
        // Stops early with a toast when there is no settings model, its deptCode is empty, or the
        // uid argument is empty.
        if (PosSettingsHelper.getPosSettingModel() == null || TextUtils.isEmpty(PosSettingsHelper.getPosSettingModel().deptCode) || TextUtils.isEmpty(
                uid
            )
        ) {
            showToast("参数缺少，初始化购物车失败，请重新设置店铺")
            return
        }
        // The request body takes posid, uid and groupType from ServiceSalesDataManager. So the uid
        // sent is the one held there, not the uid argument.
        val params: MutableMap<String, Any?> = HashMap(5)
        params["renterid"] = UserSession.getInstance().platformNum
        params["entityid"] = PosSettingsHelper.getPosSettingModel().deptCode
        params["posid"] = ServiceSalesDataManager.get().posid
        params["uid"] = ServiceSalesDataManager.get().uid
        params["packageType"] = ServiceSalesDataManager.get().groupType
        // A null data value or a null stkList is treated as an empty list, and the list is still
        // published.
        PosServiceApi.INSTANCE.updateSalesCar(PosServiceUrls.CART_INFO_URL, params)
            .compose(handleEverythingResult(true))
            .subscribe({
                val stkList = (it.data as ServiceSalesCarModel?)?.stkList ?: ArrayList<StkListItem>()
                if (CollectionUtils.isNotEmpty(stkList)) {
                    // The list is reversed in place, so a server order of [a, b, c] is shown as
                    // [c, b, a].
                    stkList.reverse()
                }
                viewModel.listData.value = ListDataModel(stkList, true)
                if (isRefreshViewState) {
                    // The cart request runs only after the list has been published.
                    this@ServiceSalesMainRequest.reloadCartRequest()
                }
            }, {
                // On failure the list is cleared and the error message is shown.
                viewModel.listData.value = ListDataModel(null, true)
                showToast(it.message)
            })
    }

    /**
     * Hands off to the view model's cartRequest, which is shared by the member, salesperson and
     * cart paths.
     */
    fun reloadCartRequest() {
        viewModel.cartRequest.initCart()
    }

    @SuppressLint("CheckResult")
    fun loadInit() {
        // Each emission of the signed-in shop list starts a zip of six calls. The shop-list result
        // itself is passed in as the third input, and the combiner reads its content as
        // SyParamsResponse.
        StorePermissionHelper.getSignInShopList().flatMap {
            // The zip emits only when all six sources have emitted. The combiner always returns
            // the device registration entity, with its code and message changed to report any
            // failure.
            Observable.zip(presenter.getSystemParams("LASTSALEMAN,INTEGRALPROCESSMETHOD,MAXBILLAMOUNT,MAXBILLMONEY,WALLETPAYENABLEPWD,GOODSCARDISENABLEPWDPAY,ISCLEARPROM,BILLMUSTINPUTSALEMAN,JFDXDEFAULTENABLED,JFDXDEFAULTMAXLIMIT,OTHERPAYOUTTIME,OTHERPAYQUERYTIMES,ISNOORDERRETURN,MANUALDISQUOTACHECK,GOODSSALEDISPLAYSTOCK"),
                presenter.getEmployeePOSOperation(),
                Observable.just(it),
                presenter.getPayKey(),
                presenter.getPayTypeListBySaleType("1"),
                presenter.registerDevice(ContextUtils.getDeviceId(UVBaseApplication.getInstance().applicationContext)),
                Function6 { systemParamsResponseBaseAppEntity,
                            employeePosOperationResponseBaseAppEntity,
                            syParamsResponseBaseAppEntity,
                            stringResultResponseBaseAppEntity,
                            payTypeListResponseBaseAppEntity,
                            registerDeviceResponseBaseAppEntity ->
                    if (systemParamsResponseBaseAppEntity.isSuccessful &&
                        employeePosOperationResponseBaseAppEntity.isSuccessful &&
                        syParamsResponseBaseAppEntity.isSuccessful &&
                        stringResultResponseBaseAppEntity.isSuccessful &&
                        payTypeListResponseBaseAppEntity.isSuccessful &&
                        registerDeviceResponseBaseAppEntity.isSuccessful
                    ) {
                        // If all six calls succeed but some content is null, the code is set to
                        // "-2" and processing goes on. Each later failure overwrites the message,
                        // so only the last one is kept.
                        val content =
                            systemParamsResponseBaseAppEntity.content as SystemParamsResponse?
                        if (content != null) {
                            // Must run before loadPosSettings reads "mustInput" and "lastsaleman".
                            applySystemParams(content.result)
                        } else {
                            registerDeviceResponseBaseAppEntity.code = "-2"
                            registerDeviceResponseBaseAppEntity.message = "获取ERP系统参数失败"
                        }

                        val empPermissionResponse =
                            employeePosOperationResponseBaseAppEntity.content as EmployeePosOperationResponse?
                        if (empPermissionResponse != null) {
                            applyEmployeePermissions(empPermissionResponse.result)
                        } else {
                            registerDeviceResponseBaseAppEntity.code = "-2"
                            registerDeviceResponseBaseAppEntity.message = "获取营业员权限失败"
                        }

                        val syParamsResponse =
                            syParamsResponseBaseAppEntity.content as SyParamsResponse?
                        if (syParamsResponse != null) {
                            applySyParams(syParamsResponse.result)
                        } else {
                            registerDeviceResponseBaseAppEntity.code = "-2"
                            registerDeviceResponseBaseAppEntity.message = "获取中台系统参数失败"
                        }

                        val stringResultResponse =
                            stringResultResponseBaseAppEntity.content as StringResultResponse?
                        if (stringResultResponse != null) {
                            val key = stringResultResponse.result
                            if (!TextUtils.isEmpty(key)) {
                                val posSettingModel = PosSettingsHelper.getPosSettingModel()
                                // The settings model is changed and saved back only when a
                                // non-empty key is returned; an empty key leaves the old payKey in
                                // place.
                                posSettingModel.payKey = key
                                PosSettingsHelper.setPosSettingModel(posSettingModel)
                            }
                        } else {
                            registerDeviceResponseBaseAppEntity.code = "-2"
                            registerDeviceResponseBaseAppEntity.message = "支付密钥为空"
                        }

                        // The pay type list is cached as JSON even when its content is null,
                        // because the call is outside any null check.
                        KvCache.put(
                            "posService",
                            "serviceSalesPayTypeList",
                            JSON.toJSONString(payTypeListResponseBaseAppEntity.content),
                            false
                        )

                        // A missing registration result returns at once, still with code "-2".
                        if (registerDeviceResponseBaseAppEntity.content as RegisterDeviceResponse? == null) {
                            registerDeviceResponseBaseAppEntity.code = "-2"
                            registerDeviceResponseBaseAppEntity.message = "注册设备失败"
                            // With code "-2" rather than "-1", this result is not retried by the
                            // retryWhen below.
                            return@Function6 registerDeviceResponseBaseAppEntity
                        }
                    } else {
                        // "1008" is used if any of the six results reports an expired login;
                        // otherwise the code is "-1", which is the only code that retryWhen
                        // retries.
                        registerDeviceResponseBaseAppEntity.code =
                            if ((systemParamsResponseBaseAppEntity.isExpireLogin ||
                                        employeePosOperationResponseBaseAppEntity.isExpireLogin ||
                                        syParamsResponseBaseAppEntity.isExpireLogin ||
                                        stringResultResponseBaseAppEntity.isExpireLogin ||
                                        payTypeListResponseBaseAppEntity.isExpireLogin ||
                                        registerDeviceResponseBaseAppEntity.isExpireLogin)
                            ) "1008" else "-1"
                        // The same message is used for every failure that is not a success.
                        registerDeviceResponseBaseAppEntity.message = "初始化接口失败"
                        // An exception thrown inside this combiner, such as toInt in
                        // applySystemParams on a non-numeric value, is not a KResultException. It
                        // ends the chain without a retry.
                        return@Function6 registerDeviceResponseBaseAppEntity
                    }
                    registerDeviceResponseBaseAppEntity
                })

        }.compose(handleEverythingResult("加载中..."))
            .retryWhen { throwable ->
                throwable.flatMap { t ->
                    val ret: Observable<*> = when (t) {
                        is KResultException -> {
                            // The count is raised before the check, so the first three "-1"
                            // failures give counts 1, 2 and 3 and are retried. The fourth gives 4
                            // and is passed on, for four attempts in all.
                            retryCount++
                            if (TextUtils.equals("-1", t.code)) {
                                if (retryCount <= 3) {
                                    // Emitting any item makes retryWhen resubscribe to the whole
                                    // chain, including getSignInShopList.
                                    Observable.just(1)
                                } else {
                                    Observable.error<Any>(t)
                                }
                            } else {
                                // Any other code stops retrying and resets the counter, so a later
                                // "-1" run gets its full three retries.
                                retryCount = 0
                                Observable.error<Any>(t)
                            }
                        }
                        else -> {
                            retryCount = 0
                            Observable.error<Any>(t)
                        }
                    }
                    ret
                }
            }
            .subscribe({
                // The count is reset on success, so a later loadInit starts from zero.
                retryCount = 0
                // Only the content is stored. initDeviceInfo reads it back from
                // registerDeviceResponse.
                viewModel.registerDeviceResponse.value = it.content
            }, {
                retryCount = 0
                // postValue is used on the error path, while setValue is used for success.
                viewModel.registerDeviceError.postValue(it)
            })
    }

    /**
     * All three flags are first set to false, so a null or empty list, or a list without the
     * matching codes, leaves them false. A repeated code just writes true again.
     */
    fun applyEmployeePermissions(resultBean: List<EmployeePosOperationResponse.ResultBean>?) {

        ConfigStore.putBoolean("yjfzp", false)
        //营业员单品折扣
        ConfigStore.putBoolean("dpzk", false)
        ConfigStore.putBoolean("zdzk", false)
        resultBean?.forEach {
            when (it.resourceCode) {
                "SALE115" -> {
                    ConfigStore.putBoolean("zdzk", true)
                }

                "SALE114" -> {
                    ConfigStore.putBoolean("dpzk", true)
                }

                /**营业员预交附赠品*/
                "SALE117" -> {
                    ConfigStore.putBoolean("yjfzp", true)
                }
            }
        }

    }

    /**
     * A null result writes nothing and keeps the earlier values.
     */
    fun applySyParams(resultBean: SyParamsResponse.ResultBean?) {
        resultBean?.run {
            ConfigStore.putString("patchCodePerfix", this.patchCodePerfix)
            ConfigStore.putString("IsShowSpuChildGoods", this.isShowSpuChildGoods)
            ConfigStore.putString("chkInventory", this.chkInventory)
            ConfigStore.putString("ISKEEPDEPOSIT", this.getISKEEPDEPOSIT())
        }

    }

    /**
     * Only the parameter codes listed here are stored; other codes are ignored. A null list
     * changes nothing.
     */
    fun applySystemParams(list: List<SystemParamsInfo>?) {
        list?.forEach {
            when (it.paramCode) {
                /**积分抵现 1=>必须启用积分抵现 0=>优先2=>必须不可用积分抵现*/
                "INTEGRALPROCESSMETHOD" -> {
                    ConfigStore.putString("ispoints", it.paramValue)
                }
                "ISNOORDERRETURN" -> {
                    ConfigStore.putString("isOpen", it.paramValue)
                }

                /** 单笔限价金额 */
                "MAXBILLAMOUNT" -> {
                    // Single quotes are removed before the amount is stored, so a value of '5000'
                    // is stored as 5000.
                    ConfigStore.putString("maxAmount", it.paramValue.replace("'", ""))
                }

                /** 非贵金属单笔限价金额 */
                "MAXBILLMONEY" -> {
                    ConfigStore.putString("maxMoney", it.paramValue.replace("'", ""))
                }

                /** 会员钱包开通支付密码 1=>启用 0=>禁用*/
                "WALLETPAYENABLEPWD" -> {
                    ConfigStore.putString("wallPayPass", it.paramValue)
                }
                /** 商品卡开通支付密码 1=>启用 0=>禁用*/
                "GOODSCARDISENABLEPWDPAY" -> {
                    ConfigStore.putString("goodsPayPass", it.paramValue)
                }

                /** 积分抵现默认值 1=>启用 0=>禁用*/
                "JFDXDEFAULTENABLED" -> {
                    ConfigStore.putString("pointsOpen", it.paramValue)
                }

                /** 商品折扣是否超额检查 1=>启用 0=>禁用*/
                "MANUALDISQUOTACHECK" -> {
                    ConfigStore.putString("handcheck", it.paramValue)
                }
                /** 积分抵现最大使用上限 */
                "JFDXDEFAULTMAXLIMIT" -> {
                    ConfigStore.putString("pointsMax", it.paramValue)
                }

                /** 每次删除商品后自动清除促销 1=>启用自动清除 0=>禁用*/
                "ISCLEARPROM" -> {
                    ConfigStore.putString("isClearProm", it.paramValue)
                }

                /** 开单（购物车模式）是否必须输入营业员 1=>启用 0=>禁用*/
                "BILLMUSTINPUTSALEMAN" -> {
                    ConfigStore.putString("mustInput", it.paramValue)
                }

                /** 他方支付订单查询次数 */
                "OTHERPAYQUERYTIMES" -> {
                    // toInt throws on an empty or non-numeric value, which fails the whole
                    // loadInit combiner.
                    ConfigStore.putInt("numbers", it.paramValue.toInt())
                }

                /** 他方支付订单查询间隔时间 */
                "OTHERPAYOUTTIME" -> {
                    ConfigStore.putInt("times", it.paramValue.toInt())
                }

                 /** 最后一位营业员参数 */
                "LASTSALEMAN" -> {
                    // This is the value that loadPosSettings later compares with "1" to set
                    // isUseLastSaleMan.
                    ConfigStore.putString("lastsaleman",it.paramValue )
                }

                "GOODSSALEDISPLAYSTOCK"->{
                    ConfigStore.putString("isPlayStock",it.paramValue)
                }
            }
        }
    }

    /**
     * A found member is applied, which refreshes the cart, and the cart list is then loaded. With
     * no member, a placeholder member whose uid is the typed code is published, and both cart
     * loads run with that code.
     */
    fun handleLoginResult(resultResponse: MemberLoginInfo?, code: String) {
        if (resultResponse != null) {
            applyMemberLogin(resultResponse, true)
            loadCartList(resultResponse.uid, false)
        } else {
            //未获取到会员信息
            viewModel.memberLoginInfo.value = MemberLoginInfo().also { member ->
                //显示为用户输入得手机号
                member.uid = code
            }
            loadCartList(code, false)
            refreshCart(code)
        }
    }

    /**
     * Decides whether to ask for a salesperson or to start the cart request. When the last
     * salesperson is used and "sale_man_1" is stored, it is restored without a dialog. Example:
     * mustInputSaleMan false, isUseLastSaleMan true, no stored name and is_sales 0 opens the
     * dialog. With is_sales 1, the cart request starts with no salesperson.
     */
    fun showSaleManDialogIfNeeded(uid: String) {
        if (viewModel.mustInputSaleMan) {
            if (viewModel.isUseLastSaleMan) {
                if (TextUtils.isEmpty(ConfigStore.getString("sale_man_1", ""))) {
                    viewModel.showSaleManDialog.value =
                        ServiceSalesShowSaleManDialog(uid, true)
                } else {
                    viewModel.saleInfo.value = createLastSaleInfo()
                    viewModel.request.reloadCartRequest()
                }
            } else {
                // When input is required and the last salesperson is not used, the dialog always
                // opens.
                viewModel.showSaleManDialog.value =
                    ServiceSalesShowSaleManDialog(uid, true)
            }
        } else {
            if (viewModel.isUseLastSaleMan) {
                if (TextUtils.isEmpty(ConfigStore.getString("sale_man_1", ""))) {
                    if (PosSettingsHelper.getPosSettingModel() != null && PosSettingsHelper.getPosSettingModel().is_sales == 0) {
                        viewModel.showSaleManDialog.value =
                            ServiceSalesShowSaleManDialog(uid, true)
                    } else {
                        viewModel.request.reloadCartRequest()
                    }
                } else {
                    viewModel.saleInfo.value = createLastSaleInfo()
                    viewModel.request.reloadCartRequest()
                }
            } else {
                // The earlier salesperson is cleared before the is_sales check in this branch
                // only.
                viewModel.saleInfo.value = null
                if (PosSettingsHelper.getPosSettingModel() != null && PosSettingsHelper.getPosSettingModel().is_sales == 0) {
                    viewModel.showSaleManDialog.value =
                        ServiceSalesShowSaleManDialog(uid, true)
                } else {
                    viewModel.request.reloadCartRequest()
                }
            }
        }
    }

    /**
     * Runs the full sale-state reset each time the screen resumes, including the member prompt or
     * guest setup.
     */
    fun onResume() {
        initSaleState()
    }

    companion object {
        /**
         * The non-null cast throws if data is null or of another type. In loadMemberByCode that
         * error is handled as "member not found".
         */
        fun extractMemberLoginInfo(baseDataEntity6: BaseDataEntity6<*>): MemberLoginInfo {
            return baseDataEntity6.data as MemberLoginInfo
        }

        /**
         * Turns an unsuccessful response into a KResultException with the server's code and
         * message, so the subscriber's error path handles it. Otherwise the content is cast to
         * ServiceSalesPrintTextResponse.
         */
        fun extractPrintTextResponse(it: BaseAppEntity<*>): ServiceSalesPrintTextResponse {
            if (!it.isSuccessful()) {
                throw KResultException(it.getCode(), it.getMessage())
            }
            return it.content as ServiceSalesPrintTextResponse
        }
    }
}
