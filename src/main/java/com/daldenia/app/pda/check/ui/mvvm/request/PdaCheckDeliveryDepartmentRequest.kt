/*
 * Loads the department list for the logged-in user's platform number and mobile, filters it by a
 * search string, and publishes the result to the view model's listData. Network work runs on the
 * io scheduler and results arrive on the main thread.
 */
package com.daldenia.app.pda.check.ui.mvvm.request

import android.annotation.SuppressLint
import android.text.TextUtils
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckDeliveryDepartmentViewModel
import com.daldenia.app.pda.model.PdaDepartment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.lorronia.ListDataModel
import app.login.UserSession
import pdacheck.PdaCheckApi
import pdacheck.PdaCheckUrls
import app.service.ServiceLocator

class PdaCheckDeliveryDepartmentRequest(val viewModel: PdaCheckDeliveryDepartmentViewModel) :
    JPBaseRequest() {

    private val api = ServiceLocator.createService(PdaCheckApi::class.java)

    @SuppressLint("CheckResult")
    fun loadDepartments(searchStr: String?) {
        val loginInfo = UserSession.getInstance().lsLoginInfoModel
        api.getDepartmentList(
            PdaCheckUrls.DEPARTMENT_LIST, hashMapOf(
                "_platform_num" to loginInfo.platformNum,
                "mobile" to loginInfo.mobile
            )
        ).compose(this.handleEverythingResult(true))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({

                // In RxJava 2, an exception thrown in this consumer is routed to the error
                // consumer, so an empty list ends in the toast and a null list model.
                if (it.content?.result?.deptList.isNullOrEmpty()) {
                    throw IllegalArgumentException("数据为空")
                }

                viewModel.listData.postValue(ListDataModel(
                    it.content?.result?.deptList?.filter {
                        // An empty or null search keeps every department; otherwise the search is
                        // a case-sensitive substring match on code or name, so "12" keeps code
                        // "A123".
                        if (TextUtils.isEmpty(searchStr)) {
                            return@filter true
                        } else if (it.deptCode?.contains(searchStr!!) == true) {
                            return@filter true
                        } else if (it.deptName?.contains(searchStr!!) == true) {
                            return@filter true
                        }
                        return@filter false
                    } as ArrayList<PdaDepartment>?
                ))

            }, {
                // On any failure the list is cleared, so stale departments are not left showing.
                showToast(it.message)
                viewModel.listData.value = ListDataModel(null)
            })
    }

}
