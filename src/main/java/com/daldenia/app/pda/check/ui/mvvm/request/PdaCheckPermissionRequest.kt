/*
 * Fetches four permission sources through PdaApi and merges them into one PdaPermissionState held
 * by PermissionManager. Each private query reads platformNum from UserSession and returns an
 * Observable. zipPermissions combines all four, builds the merged state inside the zip function
 * and stores it as a side effect, then posts a PdaUserPermission to the view model. Three of the
 * queries turn failures into empty results, so only a failed setting query sends the whole zip
 * down the error path. loadPermissions is the entry point that forwards to zipPermissions.
 */
package com.daldenia.app.pda.check.ui.mvvm.request

import android.annotation.SuppressLint
import android.util.Base64
import androidx.lifecycle.MutableLiveData
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.common.model.BaseAppEntity
import com.quarinex.common.model.BaseDataEntity2
import com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckPermissionViewModel
import com.daldenia.app.pda.model.PdaOperateUserPermissionContent
import com.daldenia.app.pda.model.PdaSettingPermissionResult
import com.daldenia.app.pda.model.PdaUserPermission
import com.daldenia.app.pda.model.PdaUserPermissionContentNew
import com.daldenia.app.pda.model.PdaUserResourcePermission
import io.reactivex.Observable
import io.reactivex.functions.Function4
import io.reactivex.schedulers.Schedulers
import app.login.UserSession
import app.pda.api.PdaApi
import app.pda.api.PdaUrls
import app.pda.permission.PdaPermissionState
import permission.PermissionManager
import app.service.ServiceLocator

class PdaCheckPermissionRequest(private val viewModel: PdaCheckPermissionViewModel) : JPBaseRequest() {

    private val api = ServiceLocator.getService(PdaApi::class.java)

    private fun querySettingPermission(): Observable<BaseAppEntity<PdaSettingPermissionResult>> {
        val userSession = UserSession.getInstance()
        val paramMap: HashMap<String, Any> = hashMapOf()
        paramMap["_platform_num"] = userSession.lsLoginInfoModel.platformNum
        // The nine codes are joined into one comma-separated string, so all of them are requested
        // in a single call.
        paramMap["paramCode"] = "ORDERBILLACCEPTMODE,PURCHPRICECONTROL,ISENABLEDCONTRACT,ACCEPTCONTROL,ISSTOREBILLALLOWNEGSTOCK,TEMPSTORAGEOPENOTHERBILL,MAXBILLAMOUNT,MAXBILLMONEY,BILLUSECONFIRM"

        // This query has no onErrorReturn, unlike the other three, so an error here fails the zip
        // and reaches the toast handler.
        return api.getSettingPermission(PdaUrls.sysParamListUrl, paramMap)
    }

    private fun queryUserPermission(): Observable<BaseAppEntity<PdaUserPermissionContentNew>> {
        val userSession = UserSession.getInstance()
        val paramMap: HashMap<String, Any> = hashMapOf()
        paramMap["_platform_num"] = userSession.lsLoginInfoModel.platformNum

        // On any error this stream emits an entity whose content wraps a null result, which the
        // merge step passes to setUserPermission as null.
        return api.getUserPermissionNew(PdaUrls.userPermissionNewUrl, paramMap).onErrorReturn {
            val errorResult = BaseAppEntity<PdaUserPermissionContentNew>()
            errorResult.content = PdaUserPermissionContentNew(null)
            errorResult
        }
    }

    private fun queryOperateUserPermission(): Observable<BaseAppEntity<PdaOperateUserPermissionContent>> {
        val userSession = UserSession.getInstance()

        val paramMap: MutableMap<String, Any> = mutableMapOf()
        paramMap["_platform_num"] = userSession.lsLoginInfoModel.platformNum
        paramMap["userId"] = userSession.lsLoginInfoModel.code

        // The fallback has the same shape: a failure leaves the content's result null, so the safe
        // calls in the merge step yield a null operate permission.
        return api.getOperatePermission(PdaUrls.userPermissionUrl, paramMap).onErrorReturn {
            val errorResult = BaseAppEntity<PdaOperateUserPermissionContent>()
            errorResult.content = PdaOperateUserPermissionContent(null)
            errorResult
        }
    }

    private fun queryUserResourcePermission(): Observable<BaseDataEntity2<List<PdaUserResourcePermission>>> {
        val userSession = UserSession.getInstance()
        // The login token is Base64-encoded with Base64.DEFAULT, which wraps lines and appends a
        // newline, and is sent as siteToken.
        val signatureToken: String = Base64.encodeToString(userSession.lsLoginInfoModel.token?.toByteArray(), Base64.DEFAULT)

        val paramMap: HashMap<String, Any> = hashMapOf()
        paramMap["_platform_num"] = userSession.lsLoginInfoModel.platformNum
        paramMap["appCode"] = "retailapp"
        paramMap["type"] = 5
        paramMap["siteToken"] = signatureToken
        paramMap["userId"] = userSession.lsLoginInfoModel.userId

        // A failed resource query becomes an empty list, so updateCheckEnable still runs, with no
        // resource entries.
        return api.queryUserResources(PdaUrls.resourceListUrl, paramMap).onErrorReturn {
            val errorResult = BaseDataEntity2<List<PdaUserResourcePermission>>()
            errorResult.data = ArrayList()

            errorResult
        }
    }

    @SuppressLint("CheckResult")
    fun zipPermissions(billDirection: Int, isShowLoading: Boolean = false) {
        // zip calls the merge function only after all four sources have emitted, pairing their
        // first items. The subscriber observes on the IO scheduler rather than the main thread,
        // which is why it uses postValue instead of setting the value directly.
        Observable.zip(
                querySettingPermission(),
                queryUserPermission(),
                queryOperateUserPermission(),
                queryUserResourcePermission(),
                Function4 { settingPermission, userPermission, operatePermission, resourceEntity ->
                    val resultPermission = PdaUserPermission()

                    val entity = BaseAppEntity<PdaUserPermission>()
                    entity.code = "0"
                    entity.content = resultPermission

                    val pdaPermissionState = PermissionManager.instance.get()

                    // Collects all permission sources into the shared permission state
                    val permissionParams = PdaPermissionState()
                    permissionParams.setERPPermissionList(settingPermission.content?.result)
                    permissionParams.setUserPermission(userPermission.content?.result)
                    permissionParams.setUserOperatePermission(operatePermission.content?.result?.permission)
                    permissionParams.updateCheckEnable(billDirection = billDirection, userPermissions = resourceEntity.data)

                    // The shared state is replaced inside the zip function, so PermissionManager
                    // is updated before the view model receives its value.
                    pdaPermissionState.permissionParams = permissionParams

                    entity
                })
                .compose(handleEverythingResult(isShowLoading))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({
                    (viewModel.userPermission as MutableLiveData<PdaUserPermission>).postValue(it.content)
                }, {
                    // This branch runs when the setting query fails or the merge function throws;
                    // the view model's userPermission then gets no new value.
                    showToast(it.message)
                })
    }

    /**
     * Forwards both arguments unchanged to zipPermissions.
     */
    fun loadPermissions(billDirection: Int, isShowLoading: Boolean = false) {
        zipPermissions(billDirection, isShowLoading)
    }

}
