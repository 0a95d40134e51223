/*
 * Lists the goods of a pick bill in a recycler list without refresh or paging, using a view model
 * obtained through getActivityViewModel. Each row can raise, lower, type in or discard its pick
 * amount. Every amount change goes through updatePickAmount, which rejects amounts above
 * distAmount and posts notifyCurrentListChanged. An adapter data observer separately posts
 * dataChanged on whole-list change notifications. mPageViewModel is lateinit and is assigned in
 * initViewModel, so initDataBindConfig, bindData and the observer depend on that having run first.
 */
package com.daldenia.app.pick.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.quarinex.basic.base.jetpack.JPBaseFragment
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter
import com.quarinex.common.dialog.BaseConfirmDialog
import com.daldenia.app.pick.R
import com.daldenia.app.pick.databinding.PdaPickBillDetailFragmentLayoutBinding
import com.daldenia.app.pick.databinding.PdaPickBillDetailItemLayoutBinding
import com.daldenia.app.pick.dialog.PdaPickDetailGoodsAmountInputDialog
import com.daldenia.app.pick.model.PdaPickBillInfo
import com.daldenia.app.pick.ui.mvvm.viewmodel.PdaPickBillDetailViewModel
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2
import cn.udesk.BR
import router.Route
import jp.lorronia.DataBindingConfig
import callback.ConfirmCallback
import app.common2.DensityUtil

@Route(path = ["pdapickbillinfolistfragemnt"])
class PdaPickBillDetailFragment : JPBaseFragment<PdaPickBillDetailFragmentLayoutBinding>() {

    lateinit var mPageViewModel: PdaPickBillDetailViewModel
    var tabIndex: Int = 0
    lateinit var bbsRecyclerView: BBSRecyclerView2<PdaPickBillInfo>
    lateinit var mAdapter: BillDetailAdapter

    companion object {

        /**
         * A null tab leaves the "tab" key out of the arguments. Bundle.getInt then reads it as 0,
         * the same as the first tab.
         */
        fun newInstance(tab: Int?): PdaPickBillDetailFragment {
            var args = Bundle().apply {
                tab?.let { putInt("tab", it) }
            }
            return PdaPickBillDetailFragment().apply {
                arguments = args
            }
        }

    }

    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        observeLiveData(mPageViewModel.checkedBillInfo) {
        }
    }

    override fun initDataBindConfig(): DataBindingConfig {
        // getInt already returns 0 for a missing key, so the elvis default only applies when the
        // fragment has no arguments at all.
        tabIndex = arguments?.getInt("tab") ?: 0
        return DataBindingConfig(layoutId)
            .putBindingParam(BR.viewModel, mPageViewModel)
            .putBindingParam(BR.tab, tabIndex)
    }

    override fun initView(view: View?) {
        super.initView(view)
        bbsRecyclerView = binding.bbsRecyclerView
        // The 20dp bottom padding keeps the last row clear of the list's bottom edge.
        bbsRecyclerView.getRecyclerView().setPadding(0, 0, 0, DensityUtil.dp2px(mContext, 20f));

        mAdapter = BillDetailAdapter(mContext)
        // The observer is removed again in onDestroy.
        mAdapter.registerAdapterDataObserver(mAdapterDataObserver)
        bbsRecyclerView.setAdapter(mAdapter).setRefreshEnabled(false).setLoadMoreEnabled(false).setStartPage(1)
            .setEmptyText("暂无商品").setEmptyImageRes(R.drawable.pda_pick_no_data_icon)
            .setRequestListener(object : AbsBBSRecyclerView.BbsRequestListener{
                override fun sendRequestData(isNeedRefresh: Boolean, page: Int) {

                }

                override fun sendRequestLoadMoreData(page: Int) {

                }

            })
            .build()
    }

    override fun initViewModel(): JPBaseViewModel {
        return getActivityViewModel(PdaPickBillDetailViewModel::class.java).also {
            mPageViewModel = it
        }
    }

    override fun initData(bundleArguments: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundleArguments, savedInstanceState)

    }

    override fun getLayoutId(): Int {
        return R.layout.pda_pick_bill_detail_fragment_layout
    }


    /**
     * onChanged fires only for whole-set notifications such as notifyDataSetChanged, not for item
     * range notifications. postValue delivers the flag asynchronously, and nothing is posted when
     * dataChanged is null.
     */
    private val mAdapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            super.onChanged()
            mPageViewModel.dataChanged?.postValue(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mAdapter.unregisterAdapterDataObserver(mAdapterDataObserver)

    }

    inner class BillDetailAdapter(
        context: Context,
    ) : JPRecyclerViewLoadMoreAdapter<PdaPickBillInfo>(context) {
        val itemViewType = 131103

        override fun getLayoutId2(viewType: Int): Int {

            return when (viewType) {
                itemViewType -> R.layout.pda_pick_bill_detail_item_layout
                else -> super.getLayoutId2(viewType)
            }
        }

        override fun bindItem(binding: ViewDataBinding, position: Int) {
            if (binding is PdaPickBillDetailItemLayoutBinding) {
                val item = data[position]
                binding.vm = item
                // isLast marks only the final row. For example, with 3 items only position 2 gets
                // true.
                binding.isLast = position == dataSize - 1
                // Each handler captures the item bound at this moment, so rebinding a recycled
                // view replaces the handlers along with the data.
                binding.btnRestore.setOnClickListener {
                    onDiscardClick(item, this@PdaPickBillDetailFragment, this@BillDetailAdapter, it)
                }
                binding.btnAdd.setOnClickListener {
                    onAddClick(item, this@PdaPickBillDetailFragment, it)
                }
                binding.btnReduce.setOnClickListener {
                    onMinusClick(item, this@PdaPickBillDetailFragment, it)
                }
                binding.tvPickAmount.setOnClickListener {
                    onAmountInputClick(item, this@PdaPickBillDetailFragment, it)
                }
            }
        }

        private fun onAmountInputClick(
            item: PdaPickBillInfo?,
            fragment: PdaPickBillDetailFragment,
            view: View
        ) {
            // The dialog starts from the current pickAmount and shows distAmount as its
            // description, treating a null item as 0 for both.
            PdaPickDetailGoodsAmountInputDialog.AmountInputBuilder()
                .setTitle("拣货数量")
                .setText((item?.pickAmount ?: 0).toString())
                .setDesc((item?.distAmount ?: 0).toString())
                .setValidator { onAmountInputConfirmed(fragment, item, it) }
                .build()
                .show(fragment.childFragmentManager, null)
        }

        private fun onAmountInputConfirmed(
            fragment: PdaPickBillDetailFragment,
            item: PdaPickBillInfo?,
            it: Int
        ): Boolean {
            // Passing false makes an over-limit amount show a toast instead of the alert dialog.
            // The Boolean result is handed back to the dialog's validator.
            return fragment.updatePickAmount(it, item, false)
        }

        override fun getRealItemViewType(position: Int): Int {
            return itemViewType
        }

        override fun needFooter(): Boolean {
            return false
        }

        override fun needLoadMore(): Boolean {
            return false
        }

        private fun onDiscardClick(
            item: PdaPickBillInfo?,
            fragment: PdaPickBillDetailFragment,
            adapter: BillDetailAdapter,
            it: View
        ) {
            // The confirmation dialog is shown only for a non-null item.
            if (item == null) return
            val baseDialog = BaseConfirmDialog.newConfirmDialog(
                "确定要放弃该商品的已拣数据",
                true,
                object : ConfirmCallback {
                    override fun onConfirm() {
                        // Discarding clears the picking flag and the amount before the row leaves
                        // the adapter's data. The adapter itself is not notified here; the change
                        // is signalled only by posting notifyCurrentListChanged.
                        item.isPicking = false
                        item.pickAmount = 0
                        adapter.data.remove(item)
                        fragment.mPageViewModel
                            .notifyCurrentListChanged.postValue(true)
                    }

                    override fun onCancel() {
                    }
                }
            )
            baseDialog.show(
                fragment.childFragmentManager,
                ""
            )


        }

        private fun onAddClick(
            item: PdaPickBillInfo?,
            fragment: PdaPickBillDetailFragment,
            view: View
        ) {
            item?.let {
                // This uses the default isShowDialog, so an over-limit amount raises the alert
                // dialog. Example: with distAmount 5, a pickAmount of 4 becomes 5, but a
                // pickAmount of 5 asks for 6 and is rejected.
                fragment.updatePickAmount(Math.max(0, (it?.pickAmount ?: 0) + 1), it)
            }

        }

        private fun onMinusClick(
            item: PdaPickBillInfo?,
            fragment: PdaPickBillDetailFragment,
            view: View
        ) {

            item?.let {
                // The max with 0 keeps the amount from going negative. At pickAmount 0 the request
                // is 0 again, so updatePickAmount returns early and changes nothing.
                fragment.updatePickAmount(Math.max(0, it.pickAmount - 1), it)
            }
        }

    }


    fun showConfirmDialog(msg: String?) {
        // A null or empty message shows nothing.
        if(msg?.isNotEmpty() == true){
            // Both callbacks are empty, so the alert only informs the user.
            BaseConfirmDialog.newAlertDialog(msg, false, false, object : ConfirmCallback {
                override fun onCancel() {
                }

                override fun onConfirm() {
                }

            }).show(childFragmentManager, "")
        }
    }

    fun updatePickAmount(
        num: Int = 0,
        item: PdaPickBillInfo?,
        isShowDialog: Boolean = true
    ): Boolean {

        // The method returns true when there is nothing to do: a null item, or an amount equal to
        // the current one. In those cases nothing is posted.
        if (item == null) return true
        if (item.pickAmount == num) {
            return true
        }
        // The only rejection is an amount above distAmount. The lower bound is left to callers,
        // which clamp the plus and minus buttons at 0.
        if (num > item.distAmount) {
            if(isShowDialog){
                showConfirmDialog("拣货数量不得大于分配数量")
            }else{
                showToast("拣货数量不得大于分配数量")
            }

            return false
        }
        item.pickAmount = num
        // isPicking becomes true for any accepted amount, including 0. Lowering 1 to 0 therefore
        // keeps the flag set, unlike discarding, which clears it.
        item.isPicking = true
        mPageViewModel.notifyCurrentListChanged.postValue(true)
        return true
    }


    /**
     * Caches looked-up views by id so that repeated lookups skip findViewById.
     */
    private val viewById: MutableMap<Int, View?> =
        LinkedHashMap()


    override fun onDestroyView() {
        super.onDestroyView()
        // The cached views belong to the hierarchy being destroyed, so the cache is emptied with
        // it.
        clearViewCache()
    }

    fun clearViewCache() {
        viewById.clear()
    }

    /**
     * On a cache miss the method searches the fragment's root view and caches only a view it
     * finds. It returns null when there is no root view or no view with that id.
     */
    fun getCachedView(id: Int): View? {
        var v = viewById[id]
        if (v == null) {
            val parent = view
            if (parent != null) {
                v = parent.findViewById(id)
                if (v != null) {
                    viewById[id] = v
                } else {
                    return null
                }
            }
        }
        return v
    }
}
