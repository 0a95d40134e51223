/*
 * Loads one page of storage locations for a product shift and posts it to the view model's
 * listData. It picks the move-in or the move-out location query by the view model's direction.
 * applyIntent fills the dept code, goods code, direction and filter location from the launching
 * intent. It must run before loadList, because queryLocationList reads those fields when it is
 * called. loadList subscribes on the IO scheduler, observes on the main thread, and sends success
 * or failure to the two private handlers.
 */
package com.daldenia.app.pda.shift.ui.mvvm.request

import android.annotation.SuppressLint
import android.content.Intent
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.common.model.BaseDataEntity6
import com.daldenia.app.pda.shift.model.PdaShiftLocationInfo
import com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftProductInOrOutLocationListViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.lorronia.ListDataModel
import params.paramMapOf
import app.service.ServiceLocator
import shiftapi.PdaShiftApi

class PdaShiftProductInOrOutLocationListRequest(private val viewModel: PdaShiftProductInOrOutLocationListViewModel) :
    JPBaseRequest() {

    private val api = ServiceLocator.createService(PdaShiftApi::class.java)

    private fun handleListResult(entity: BaseDataEntity6<List<PdaShiftLocationInfo>>?) {
        viewModel.listData.postValue(ListDataModel(entity?.data))
    }

    /**
     * A failure still posts a model with null data, so list observers get a value on both paths.
     */
    private fun handleListError(e: Throwable?) {
        showToast(e?.message)
        viewModel.listData.postValue(ListDataModel(null))
    }

    @SuppressLint("CheckResult")
    fun loadList(showLoading: Boolean, page: Int) {
        queryLocationList(page).compose(handleEverythingResult(showLoading))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ handleListResult(it) }, { handleListError(it) })
    }

    fun queryLocationList(page: Int): Observable<BaseDataEntity6<List<PdaShiftLocationInfo>>> {
        // Only 1 selects the move-in query. Any other value, such as 2, takes the move-out branch,
        // which also sends goodsCode. Page size is fixed at 20 in both branches.
        return if (viewModel.direction == 1) {
            //搬入货位
            api.queryProductInLocationList(
                PdaShiftApi.PDA_QUERY_PRODUCT_IN_LOCATION_LIST,
                paramMapOf(
                    "deptCode" to viewModel.deptCode,
                    "searchWord" to viewModel.keyword,
                    "pageIndex" to page,
                    "pageSize" to 20
                )
            )
        } else {
            //搬出货位
            api.queryProductOutLocationList(
                PdaShiftApi.PDA_QUERY_PRODUCT_OUT_LOCATION_LIST,
                paramMapOf(
                    "deptCode" to viewModel.deptCode,
                    "goodsCode" to viewModel.goodsCode,
                    "searchWord" to viewModel.keyword,
                    "pageIndex" to page,
                    "pageSize" to 20
                )
            )
        }
    }


    fun applyIntent(intent: Intent?) {
        intent?.run {
            viewModel.deptCode = getStringExtra("key_dept_code")
            viewModel.goodsCode = getStringExtra("key_goods_code")
            // A missing extra yields 1, which means the move-in branch. A null intent leaves all
            // four fields as they were.
            viewModel.direction = getIntExtra("key_direction", 1)
            viewModel.filterLocation = getParcelableExtra("key_filter_location")
        }
    }
}
