/*
 * Fetches the user's PDA permissions from several endpoints and merges them into one result for
 * the allocate screens. Each query method returns an Observable, and most of them replace a
 * failure with an empty entity so a zip still emits. The two load methods zip either the new
 * permission content plus resources, or the deprecated user permission list, together with the
 * system settings. The combiners store the fetched lists in ActivityStackHolder params as a side
 * effect. An empty PdaUserPermission is handed to the view model.
 */
package com.daldenia.app.pda.allocate.ui.mvvm.request

import android.annotation.SuppressLint
import android.util.Base64
import app.pda.api.PdaApi
import app.pda.api.PdaUrls
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.common.model.BaseAppEntity
import com.quarinex.common.model.BaseDataEntity2
import com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocatePermissionViewModel
import com.daldenia.app.pda.model.PdaSettingPermissionResult
import com.daldenia.app.pda.model.PdaUserPermission
import com.daldenia.app.pda.model.PdaUserPermissionContentNew
import com.daldenia.app.pda.model.PdaUserPermissionResult
import com.daldenia.app.pda.model.PdaUserResourcePermission
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import app.login.UserSession
import app.service.ServiceLocator
import stack.ActivityStackHolder

class PdaAllocatePermissionRequest(private val viewModel: PdaAllocatePermissionViewModel) :
    JPBaseRequest() {

    /**
     * One API service instance is shared by all queries in this request.
     */
    private val api: PdaApi = ServiceLocator.getService(PdaApi::class.java)

    fun queryUserResourcePermissions(): Observable<BaseDataEntity2<List<PdaUserResourcePermission>>> {
        val loginInfo = UserSession.getInstance().lsLoginInfoModel
        // The session token is sent Base64-encoded with Base64.DEFAULT flags as siteToken,
        // alongside the platform, app code, type and user id.
        return api.queryUserResources(
            PdaUrls.resourceListUrl,
            hashMapOf<String, Any?>(
                "_platform_num" to loginInfo.platformNum,
                "appCode" to "retailapp",
                "type" to 5,
                "siteToken" to Base64.encodeToString(
                    loginInfo.token?.toByteArray(),
                    Base64.DEFAULT
                ),
                "userId" to loginInfo.userId
            )
        ).onErrorReturn {
            // A failed resource query becomes an empty list, so the zip in loadAllPermissions does
            // not fail because of it.
            BaseDataEntity2<List<PdaUserResourcePermission>>().apply {
                data = arrayListOf()
            }
        }
    }


    fun querySettingPermissions(): Observable<BaseAppEntity<PdaSettingPermissionResult>> {
        val loginInfo = UserSession.getInstance().lsLoginInfoModel
        // Unlike the other queries this one has no onErrorReturn, so a settings failure fails
        // either zip and ends in the toast callback.
        return api.getSettingPermission(
            PdaUrls.sysParamListUrl,
            hashMapOf<String, Any?>(
                "_platform_num" to loginInfo.platformNum,
                "paramCode" to "REDEPLOYMCONTROL,EDITREPLOYPRICE,ISSTOREBILLALLOWNEGSTOCK,TEMPSTORAGEOPENOTHERBILL,BILLUSECONFIRM,REDINACTUALINCOME,ISDISPLAYOWNSTOCK,ISDISPLAYOTHERSTOCK,REDEFYAPPCONTROALMOD"
            )
        )
    }

    /**
     * Still used by loadPermissionsWithoutResources; it asks for the first 100 entries keyed by
     * empId, not userId.
     */
    @Deprecated("使用 新版")
    fun queryUserPermissions(): Observable<BaseAppEntity<PdaUserPermissionResult>> {
        val loginInfo = UserSession.getInstance().lsLoginInfoModel
        return api.getUserPermission(
            PdaUrls.userPermissionUrl,
            hashMapOf<String, Any?>(
                "_platform_num" to loginInfo.platformNum,
                "pageSize" to 100,
                "pageIndex" to 1,
                "userId" to loginInfo.empId,
                "type" to 4
            )
        ).onErrorReturn {
            // On error the content holds a result built with null, so combinePermissionLists
            // stores a null list rather than failing.
            BaseAppEntity<PdaUserPermissionResult>().apply {
                content = PdaUserPermissionResult(null)
            }
        }
    }

    fun queryUserPermissionContent(): Observable<BaseAppEntity<PdaUserPermissionContentNew>> {
        val loginInfo = UserSession.getInstance().lsLoginInfoModel
        return api.getUserPermissionNew(
            PdaUrls.userPermissionNewUrl,
            hashMapOf<String, Any?>(
                "_platform_num" to loginInfo.platformNum
            )
        ).onErrorReturn {
            // On error the content is built with null, so combineAllPermissions passes a null
            // result to setUserPermission.
            BaseAppEntity<PdaUserPermissionContentNew>().apply {
                content = PdaUserPermissionContentNew(null)
            }
        }
    }

    @SuppressLint("CheckResult")
    fun loadAllPermissions(showLoading: Boolean = false) {
        // zip waits for one emission from each of the three queries before calling the combiner,
        // and any unhandled error cancels the whole set.
        Observable.zip(
            querySettingPermissions(),
            queryUserPermissionContent(),
            queryUserResourcePermissions(),
            combineAllPermissions()
        ).compose(
            handleEverythingResult(showLoading)
        ).subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({
                // observeOn is io here, so userPermission is assigned off the main thread.
                viewModel.userPermission = it.content as PdaUserPermission?
            }, {
                showToast(it.message)
            })
    }

    @SuppressLint("CheckResult")
    fun loadPermissionsWithoutResources(showLoading: Boolean = false) {
        // Uses the deprecated list query and fetches no resource permissions, so
        // setUserResourcePermissionList is not called on this path.
        Observable.zip(
            querySettingPermissions(),
            queryUserPermissions(),
            combinePermissionLists()
        ).compose(
            handleEverythingResult(showLoading)
        ).subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({
                // Same assignment as loadAllPermissions, again on an io thread.
                viewModel.userPermission = it.content as PdaUserPermission?
            }, {
                showToast(it.message)
            })
    }


    private companion object {


        /**
         * Merges settings, new permission content and resource list into a success entity with
         * code "0".
         */
        private fun combineAllPermissions():
                Function3<BaseAppEntity<PdaSettingPermissionResult>, BaseAppEntity<PdaUserPermissionContentNew>, BaseDataEntity2<List<PdaUserResourcePermission>>, BaseAppEntity<Any?>> {
            return Function3 { t1, t2, t3 ->
                BaseAppEntity<Any?>().apply {
                    code = "0"
                    // The content is a freshly built PdaUserPermission; the fetched data goes to
                    // the ActivityStackHolder params below instead.
                    content = PdaUserPermission()
                    ActivityStackHolder.Companion.get().params.apply {
                        setERPPermissionList(t1.content?.run {
                            result
                        })
                        setUserPermission(t2.content?.run {
                            this.result
                        })
                        // Resources come from the data field of BaseDataEntity2, not from content
                        // like the other two results.
                        setUserResourcePermissionList(t3.data)
                    }

                }
            }
        }


        /**
         * Two-source variant that stores settings and the deprecated permission list, leaving
         * resource permissions unset.
         */
        private fun combinePermissionLists(): BiFunction<BaseAppEntity<PdaSettingPermissionResult>, BaseAppEntity<PdaUserPermissionResult>, BaseAppEntity<Any?>> {
            return BiFunction { t1, t2 ->
                BaseAppEntity<Any?>().apply {
                    code = "0"
                    content = PdaUserPermission()
                    ActivityStackHolder.Companion.get().params.apply {
                        setERPPermissionList(t1.content?.run {
                            result
                        })
                        // Only the list inside the deprecated result is kept, and it goes through
                        // setUserPermissionList rather than setUserPermission.
                        setUserPermissionList(t2.content?.run {
                            result?.run {
                                list
                            }
                        })
                    }
                }
            }
        }

    }
}
