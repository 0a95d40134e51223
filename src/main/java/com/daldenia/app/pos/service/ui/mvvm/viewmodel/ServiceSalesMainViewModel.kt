/*
 * Holds the observable state of the service sales main screen, including the POS settings, the
 * device registration result and error, the salesperson, the member, the list, and the dialog and
 * error events. The derived values saleManName, saleManNameLabel, nickName and level are lifecycle
 * map transformations, so they follow saleInfo and memberLoginInfo while they are observed.
 * Construction seeds the list, settings and clerk, and getRequests hands both request objects to
 * the base view model.
 */
package com.daldenia.app.pos.service.ui.mvvm.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.login.UserSession
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.pos.model.MemberLoginInfo
import com.quarinex.pos.model.PosSettingModel
import com.quarinex.pos.model.RegisterDeviceResponse
import com.quarinex.pos.model.SalesInfo
import com.daldenia.app.pos.service.model.ServiceSalesShowMemberLoginDialog
import com.daldenia.app.pos.service.model.ServiceSalesShowSaleManDialog
import com.daldenia.app.pos.service.ui.mvvm.request.ServiceSalesCartRequest
import com.daldenia.app.pos.service.ui.mvvm.request.ServiceSalesMainRequest
import jp.lorronia.ListDataModel
import pos.util.PosSettingsHelper

/**
 * 服务开单 主页
 */
class ServiceSalesMainViewModel : JPBaseViewModel() {

    val posSettings = MutableLiveData<PosSettingModel>()

    val registerDeviceResponse = MutableLiveData<RegisterDeviceResponse>()

    val registerDeviceError = MutableLiveData<Throwable>()

    val addCartError = MutableLiveData<Throwable>()

    val showSaleManDialog = MutableLiveData<ServiceSalesShowSaleManDialog>()

    val showMemberLoginDialog = MutableLiveData<ServiceSalesShowMemberLoginDialog>()

    var mustInputSaleMan: Boolean = false //是否必须输入导购
    var isUseLastSaleMan: Boolean = false //是否使用上一个导购

    var clerk: String? = null
    val saleInfo = MutableLiveData<SalesInfo?>()//营业员

    /**
     * This is null whenever saleInfo or its value is null, and it feeds saleManNameLabel below.
     */
    val saleManName = saleInfo.map { //营业员名字
        it?.name
    }

    val saleManNameLabel = saleManName.map {
        // A name such as "Li" gives "营业员：Li", while a null or empty name gives only the bare
        // prefix.
        if (!TextUtils.isEmpty(it)) "营业员：$it" else "营业员："
    }

    var dpzk: Boolean = false//启用导购折扣

    val listData = MutableLiveData<ListDataModel>()

    val notifyCurrentListChanged = MutableLiveData<Boolean>()

    val reInitMember = MutableLiveData<Boolean>()

    val memberLoginInfo = MutableLiveData<MemberLoginInfo?>()

    val nickName = memberLoginInfo.map {//会员昵称
        // This prefers realName and falls back to nickName only when realName is null or empty, so
        // realName "" with nickName "Amy" yields "Amy", and a null member yields null.
        if (TextUtils.isEmpty(it?.realName)) it?.nickName else it?.realName
    }

    val level = memberLoginInfo.map { //会员等级
        it?.tierLevel
    }

    val createOrderError = MutableLiveData<Throwable>()

    /**
     * Property initializers and init run in declaration order, so this object is built before the
     * init block seeds listData, posSettings and clerk.
     */
    val request = ServiceSalesMainRequest(this)

    val cartRequest = ServiceSalesCartRequest()

    init {
        listData.value = ListDataModel(null, false)
        posSettings.value = PosSettingsHelper.getPosSettingModel()
        clerk = UserSession.getInstance().lsLoginInfoModel.name
    }

    override fun getRequests(): List<JPBaseRequest> {
        return listOf(request, cartRequest)
    }
}
