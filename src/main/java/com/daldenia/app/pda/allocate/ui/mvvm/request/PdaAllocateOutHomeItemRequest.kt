/*
 * Loads one page of allocation bills for the allocate-out home list and publishes them to the view
 * model. queryBillList builds the query map from the login session, the requested bill state and
 * an optional search condition. It calls the API on the io scheduler and handles the reply on the
 * main thread. On success it fills listData and dataSize; on failure it shows a toast and posts an
 * empty list.
 */
package com.daldenia.app.pda.allocate.ui.mvvm.request

import android.annotation.SuppressLint
import app.pda.api.PdaApi
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateOutHomeItemViewModel
import com.daldenia.app.pda.model.PdaSearchCondition
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.login.UserSession
import jp.lorronia.ListDataModel
import app.redeploy.RedeployUrls
import app.service.ServiceLocator
import util.DateUtils

class PdaAllocateOutHomeItemRequest(private val viewModel: PdaAllocateOutHomeItemViewModel) :
    JPBaseRequest() {
    /**
     * The API service is fetched once per request object and reused for every page query.
     */
    private val api: PdaApi = ServiceLocator.getService(PdaApi::class.java)

    @SuppressLint("CheckResult")
    fun queryBillList(
        condition: PdaSearchCondition?,
        billState: Int,
        pageIndex: Int
    ) {
        // Mobile number and platform number for the query come from the current login session, not
        // from the condition.
        val loginInfo = UserSession.getInstance().lsLoginInfoModel

        // Pages are requested ten rows at a time; callers only choose the pageIndex.
        val map = mutableMapOf<String, Any>(
            "mobile" to loginInfo.mobile,
            "_platform_num" to loginInfo.platformNum,
            "pageIndex" to pageIndex,
            "pageSize" to 10
        )
        // billState goes out as an Int for a single state but as a comma-joined String such as
        // "0,1,-1,3" for -2, which is why the map values are typed Any.
        when (billState) {
            // -2 queries several bill states at once
            -2 -> {
                map["billState"] = listOf(
                    0,
                    1,
                    -1,
                    3
                ).joinToString(",")
            }
            else -> {
                map["billState"] = billState
            }
        }
        // When a condition is present, both dates are always written here, and a missing bound
        // falls back to the same defaults used below.
        condition?.let {

            map["startTime"] =
                DateUtils.formatDateFromMillis10(it.startTime ?: DateUtils.getDateBefore(29).time)
            map["endTime"] =
                DateUtils.formatDateFromMillis10(it.endTime ?: System.currentTimeMillis())
            // Department codes, bill number, goods and remark are added only when present and
            // non-empty, so blank filters are left out of the request.
            it.outDepartment?.run { deptCode }?.run {
                if (isNotEmpty()) {
                    map["deptCode"] = this
                }
            }
            it.inDepartment?.run { deptCode }?.run {
                if (isNotEmpty()) {
                    map["inDeptCode"] = this
                }
            }
            it.billNum?.run {
                if (isNotEmpty()) {
                    map["keyWord"] = this
                }
            }
            it.goods?.run {
                if (isNotEmpty()) {
                    map["goodsName"] = this
                }
            }
            it.remark?.run {
                if (isNotEmpty()) {
                    map["remark"] = this
                }
            }
        }

        // Only reached without startTime or endTime when condition is null, since the let block
        // above sets both.
        if (!map.containsKey("startTime")) {
            map["startTime"] = DateUtils.formatDateFromMillis10(DateUtils.getDateBefore(29).time)
        }

        if (!map.containsKey("endTime")) {
            map["endTime"] = DateUtils.formatDateFromMillis10(System.currentTimeMillis())
        }

        api.getAllocateBillResult(
            RedeployUrls.redeployInListUrl,
            map
        ).compose(handleEverythingResult(false))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A missing result yields a ListDataModel with null data; the same true flag is
                // passed on success and failure alike.
                viewModel.listData.value = ListDataModel(
                    it.content?.result?.run {
                        list
                    }, true
                )
                // dataSize falls back to 0 when result, pageCond or count is missing.
                viewModel.dataSize.set(it.content?.result?.run {
                    pageCond
                }?.run {
                    count
                } ?: 0)
            }, {
                showToast(it.message)
                // Posting a null list on failure still gives observers an update to react to.
                viewModel.listData.value = ListDataModel(null, true)
            })
    }
}
