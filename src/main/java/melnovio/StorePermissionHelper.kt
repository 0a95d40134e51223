/*
 * Decides which stores the logged-in account may use by first fetching system parameters and
 * reading iSSigninControlShop. When it equals "1", stores come from the account's department list,
 * reshaped into a StoreListResponse and replaced by the full shop list if it contains store id
 * "000". Otherwise the shop list for the account's platform number and mobile is used.
 * getSignInShopList uses the department path to check the store saved in POS settings. Failed
 * responses and missing permission are thrown as exceptions, so they reach callers as stream
 * errors.
 */
package melnovio

import android.text.TextUtils
import app.login.UserSession
import app.pos.api.PosApiService
import app.service.ServiceLocator
import com.quarinex.basic.network.exception.KResultException
import com.quarinex.common.model.BaseAppEntity
import com.quarinex.common.model.BaseDataEntity
import com.quarinex.pos.exception.NoStorePermissionException
import com.quarinex.pos.model.DeptListItem
import com.quarinex.pos.model.StoreListResponse
import com.quarinex.pos.model.SyParamsResponse
import com.quarinex.pos.presenter.CommonPresenter
import config.ApiPaths
import io.reactivex.Observable
import io.reactivex.ObservableSource
import pos.util.PosSettingsHelper

/**
 *
 *门店权限判断
 */
object StorePermissionHelper {
    /**
     * Resolved from ServiceLocator once, when the object is first initialized.
     */
    val posApi: PosApiService = ServiceLocator.getService(PosApiService::class.java)
    val commonPresenter: CommonPresenter = CommonPresenter()

    /**
     * 获取当前账号有权限的门店
     * （iSSigninControlShop 为 "1" 时走门店权限，否则走人员权限）
     */
    fun getPermissionGrantedShopList(): Observable<BaseAppEntity<StoreListResponse>> {
        // A failed response is thrown as KResultException inside filter, which RxJava delivers as
        // onError; successful responses always pass, so the filter acts only as a check.
        return posApi.getSyParams(ApiPaths.SYS_PARAMS)
            .filter { syParamsResponse ->
                if (!syParamsResponse.isSuccess) {
                    throw KResultException(
                        syParamsResponse.code,
                        syParamsResponse.message
                    )
                }
                return@filter true
            }
            .flatMap { resolveSignInControl(it) }
    }

    /**
     * 查询签到门店
     */
    fun getSignInShopList(): Observable<BaseAppEntity<SyParamsResponse>> {
        return posApi.getSyParams(ApiPaths.SYS_PARAMS)
            .flatMap { syParamsResponse ->
                if (!syParamsResponse.isSuccessful) {
                    throw KResultException(
                        syParamsResponse.code,
                        syParamsResponse.message
                    )
                }
                // iSSigninControlShop 为 "1" 时校验当前门店的权限
                val checkEnable = TextUtils.equals("1", syParamsResponse.content.result.iSSigninControlShop)
                val deptCode = PosSettingsHelper.getPosSettingModel().deptCode
                val deptName = PosSettingsHelper.getPosSettingModel().deptName
                checkStorePermission(
                    deptCode,
                    deptName, checkEnable
                )
                    .flatMap {
                        // On success the original system-parameter response goes downstream, so
                        // callers receive parameters rather than the store list.
                        return@flatMap if (it) {
                            Observable.just(syParamsResponse)
                        } else {
                            null
                        }
                    }
            }
    }

    /**
     * 判断门店权限
     * @param registerStoreCode 门店编号
     * @param registerStoreName    门店名称
     */
    private fun checkStorePermission(registerStoreCode: String,
                                     registerStoreName: String,
                                     checkEnable: Boolean): Observable<Boolean> {
        // With the check disabled, no store request is made and true is emitted at once.
        return if (checkEnable) {
            loadDeptStores()
                .map {
                    //查询门店有权限
                    checkRegisterPermission(
                        registerStoreCode,
                        registerStoreName,
                        it
                    )
                }
        } else Observable.just(true)
    }

    private fun checkRegisterPermission(registerStoreCode: String,
                                        registerStoreName: String,
                                        it: BaseAppEntity<StoreListResponse>): Boolean {
        // Each entry is compared to the register's store code; a miss, including an empty list,
        // throws NoStorePermissionException instead of returning false. Example: ids "001","002"
        // with code "002" give true, and code "003" throws a message naming 003 and the store
        // name.
        val shopList = it.content.result.list
        var hasPermission = false
        shopList.forEach { shop ->
            if (TextUtils.equals(shop.storeid, registerStoreCode)) {
                hasPermission = true
            }
        }
        if (!hasPermission) {
            //无门店权限
            throw NoStorePermissionException(
                "",
                "您没有" + registerStoreCode + registerStoreName + "的收银权限"
            )
        }
        return hasPermission
    }

    private fun loadDeptStores(): Observable<BaseAppEntity<StoreListResponse>> =
        loadDeptStoreResponses()
            .flatMap(::loadShopListIfMainStore)

    private fun loadDeptStoreResponses(): Observable<BaseAppEntity<StoreListResponse>> {
        return getDeptList2()
            .filter { deptResponse ->
                if (!deptResponse.isSuccessful) {
                    throw KResultException(deptResponse.code, deptResponse.message)
                }
                return@filter true
            }
            .map { ensureDeptSuccessful ->
                toStoreListResponse(
                    ensureDeptSuccessful
                )
            }
    }

    private fun loadShopListIfMainStore(it: BaseAppEntity<StoreListResponse>):
            ObservableSource<out BaseAppEntity<StoreListResponse>> {
        val shopList = it.content.result.list
        // If any entry has store id "000", the department-derived list is dropped and the
        // loadShopList result is emitted instead. Example: ["000","005"] triggers the shop-list
        // request; ["005"] is emitted unchanged.
        val hasMainStore = shopList.any { shop -> TextUtils.equals("000", shop.storeid) }

        return if (hasMainStore) {
            loadShopList()
        } else {
            Observable.just(it)
        }
    }

    /**
     * Code is always set to "0" and msg is copied. Each DeptListItem becomes one entry, in order,
     * with storeCode as storeid and storeName as storename. Empty data gives an empty list.
     */
    private fun toStoreListResponse(it: BaseDataEntity<List<DeptListItem>>): BaseAppEntity<StoreListResponse> {
        val baseAppEntity = BaseAppEntity<StoreListResponse>()
        baseAppEntity.code = "0"
        baseAppEntity.msg = it.msg

        val shopResponse = StoreListResponse()
        val result = StoreListResponse.ResultBean()
        result.list = ArrayList()
        it.data.forEach { bean ->
            result.list.add(
                StoreListResponse.ResultBean.ListBean().apply {
                    this.storename = bean.storeName
                    this.storeid = bean.storeCode
                }
            )
        }

        shopResponse.result = result
        baseAppEntity.content = shopResponse

        return baseAppEntity
    }

    /**
     * 查询登录账号关联的门店
     */
    private fun getDeptList2(): Observable<BaseDataEntity<List<DeptListItem>>> {
        // The login user id selects the departments; the last argument is fixed at 1.
        val cret = UserSession.getInstance().getLsLoginInfoModel().userId
        return posApi.getDeptList(ApiPaths.DEPT_LIST_PATH, cret, 1)
    }

    /**
     * 获取签到权限门店
     */
    private fun selectShopSource(
        checkSignInControl: Boolean
    ): Observable<BaseAppEntity<StoreListResponse>> {
        return if (checkSignInControl) {
            //门店权限
            loadDeptStores()
        } else {
            //人员权限
            loadShopList()
        }
    }

    private fun loadShopList(): Observable<BaseAppEntity<StoreListResponse>> {
        val shopNum = UserSession.getInstance().getLsLoginInfoModel().platformNum
        val mobile = UserSession.getInstance().getLsLoginInfoModel().mobile

        // Queried by the session's platform number and mobile, with fixed arguments 1 and 1000.
        return posApi.getStoreList(
            ApiPaths.SHOP_LIST_PATH,
            shopNum,
            mobile, 1, 1000
        )
    }

    private fun resolveSignInControl(it: BaseAppEntity<SyParamsResponse>):
            ObservableSource<out BaseAppEntity<StoreListResponse>> {
        // The safe calls mean missing content or result compares "1" with null, which gives false
        // and selects the person-permission shop list.
        val checkSignInControl = TextUtils.equals("1", it.content?.result?.iSSigninControlShop)

        /**
         * iSSigninControlShop 为 "1" 时按门店权限取门店，否则按人员权限取门店
         */
        return selectShopSource(checkSignInControl)
    }

    /**
     * Blanks the department code and name in the POS setting model and writes the model back
     * through PosSettingsHelper.
     */
    fun clearPosSettingDept() {
        val posSettingModel = PosSettingsHelper.getPosSettingModel()
        //清除之前门店
        posSettingModel.deptCode = ""
        posSettingModel.deptName = ""
        PosSettingsHelper.setPosSettingModel(posSettingModel)
    }

}
