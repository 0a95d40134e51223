/*
 * Shows the line items of one shift-change record, which is passed in as a Parcelable from the
 * history list, together with item and piece totals. initData accepts the record only if it has
 * both a bill number and a department code, and otherwise shows a toast and finishes. A
 * pull-to-refresh with no paging calls request.queryDetail. The result comes back through
 * queryShiftDetailResp into updateDetailList. That method fills detailListData, publishes the
 * record on recordDetail, toggles the bill header and then refreshes the totals through
 * updateSummary.
 */
package com.daldenia.app.pda.shift.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import cn.udesk.BR
import com.quarinex.basic.base.jetpack.JPBaseActivity
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter
import com.quarinex.router.Router
import com.daldenia.app.pda.R
import com.daldenia.app.pda.databinding.PdaShiftHistoryDetailItemLayoutBinding
import com.daldenia.app.pda.databinding.PdaShiftHistoryDetailLayoutBinding
import com.daldenia.app.pda.shift.model.PdaShiftDetailResp
import com.daldenia.app.pda.shift.model.PdaShiftQueryListWithPageResp
import com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftHistoryDetailViewModel
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView
import app.common.hideView
import app.common.makeVisible
import jp.lorronia.DataBindingConfig
import jp.lorronia.ListDataModel
import router.Route

@Route(path = ["pdashifthistorydetail"])
class PdaShiftHistoryDetailActivity: JPBaseActivity<PdaShiftHistoryDetailLayoutBinding>() {
    /** 调班明细定位 key，页面入口使用。 */
    companion object {
        const val RECORD_KEY="record"
        /**
         * The record may be null here; initData rejects a null record and one with a blank number
         * or code.
         */
        fun navigateToDetail(context: Context,record: PdaShiftQueryListWithPageResp.Record?){  Router.getInstance().build("pdashifthistorydetail")
                .withParcelable(RECORD_KEY,record)
                .navigation(context) }
    }

    // 视图模型。
    lateinit var mPageViewModel: PdaShiftHistoryDetailViewModel

    /**
     * Assigns the lateinit model that the data-binding config and observers read later.
     */
    override fun initViewModel(): JPBaseViewModel {
        mPageViewModel = createViewModel(PdaShiftHistoryDetailViewModel::class.java)
        return mPageViewModel

    }

    override fun getLayoutId(): Int {
        return R.layout.pda_shift_history_detail_layout
    }
    /**
     * Assigned only when the incoming record passes the check in initData; updateDetailList and
     * the refresh request both read it.
     */
    lateinit var mRecord:PdaShiftQueryListWithPageResp.Record
    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        // Each detail response, null or not, is passed to updateDetailList.
        observeLiveData(mPageViewModel.queryShiftDetailResp){ resp ->
            updateDetailList(resp)
        }
    }

    override fun initDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(
            layoutId,
        ).putBindingParam(BR.viewModel, mPageViewModel)
    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        val parcelable = bundle?.getParcelable<PdaShiftQueryListWithPageResp.Record>(RECORD_KEY)
        // Both billNumber and deptCode must be non-blank, because queryDetail is sent with exactly
        // these two values.
        if (parcelable != null && !parcelable.billNumber.isNullOrBlank() && !parcelable.deptCode.isNullOrBlank()) {
            mRecord = parcelable
            return
        }
        // Any other record ends the screen after a toast, and mRecord stays unassigned.
        showToast("部门或单号为空，请核实")
        finishActivity()
    }
    private fun updateDetailList(list: List<PdaShiftDetailResp>?) {
        // A null list sets the error state and leaves recordDetail and the bill header untouched;
        // updateSummary still runs and resets both totals to "0".
        if (list == null) {
            mPageViewModel.detailListData.value = ListDataModel(null, isError = true)
        } else {
            mPageViewModel.detailListData.value = ListDataModel(list)
            mPageViewModel.recordDetail.value = mRecord
            binding.apply {
              // The bill header is shown only when at least one detail line came back.
              if(!list.isNullOrEmpty())  pdaShiftHistoryDetailBillLayout.makeVisible() else pdaShiftHistoryDetailBillLayout.hideView()
            }
        }
        updateSummary(list)
    }
    /**
     * itemNum counts the lines and pieceNum sums amount as doubles, with a null or non-numeric
     * amount counted as 0. For example, amounts "2", "1.5" and null give itemNum "3" and pieceNum
     * "3.5". Integer amounts "2" and "3" give "5.0", because Double.toString is used.
     */
    fun updateSummary(detailList: List<PdaShiftDetailResp>?) {
        if (detailList.isNullOrEmpty()) {
            mPageViewModel.itemNum.value="0"
            mPageViewModel.pieceNum.value="0"
            return
        }
        mPageViewModel.itemNum.value=detailList.size.toString()
        var totalPieceNum = 0.0
        detailList.forEach { item ->
            val quantity = item.amount?.toDoubleOrNull() ?: 0.0
            totalPieceNum += quantity
        }
        mPageViewModel.pieceNum.value=totalPieceNum.toString()

    }
    override fun initView(view: View?) {
        super.initView(view)

        // Only refresh is enabled. The page number that refresh passes in is ignored, since the
        // whole detail list comes back in one request.
        binding.bbsView.withAdapter(InnerAdapter(this)).withLoadMoreEnabled(false).withRefreshEnabled(true).withLayoutManager(LinearLayoutManager(this)).withRequestListener(object :
            AbsBBSRecyclerView.BbsRequestListener {
            override fun sendRequestData(refresh: Boolean, curPage: Int) {
                mPageViewModel.request.queryDetail(mRecord.deptCode,mRecord.billNumber)
            }

            override fun sendRequestLoadMoreData(curPage: Int) {
                // 明细不分页
            }

        }).build()
    }

    /**
     * One item layout for every detail line, with no click handling and no load-more footer.
     */
    inner class InnerAdapter(context: Context) : JPRecyclerViewLoadMoreAdapter<PdaShiftDetailResp>(context) {
        val itemType=131103
        override fun getLayoutId2(viewType: Int): Int {
            return when(viewType){
                itemType->R.layout.pda_shift_history_detail_item_layout
                else-> super.getLayoutId2(viewType)
            }
        }

        override fun bindItem(binding: ViewDataBinding?, dataPosition: Int) {
            if(binding!is PdaShiftHistoryDetailItemLayoutBinding)return
            binding.apply {
                // Binds the detail line at dataPosition to the layout's data variable.
                setVariable(BR.data, this@InnerAdapter.getData()[dataPosition])
            }
        }

        override fun getRealItemViewType(position: Int): Int =itemType

        /**
         * Turns off load-more in the adapter as well, to match withLoadMoreEnabled(false).
         */
        override fun needLoadMore(): Boolean = false

        /**
         * Rows are data items only, with no footer row after them.
         */
        override fun hasFooterView(): Boolean = false
    }

}
