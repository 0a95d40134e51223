/*
 * Shows a list of PdaPickBillInfo items for rechecking, where each row's pickAmount can be raised,
 * lowered, typed in or discarded. The fragment gets its view model from getActivityViewModel and
 * binds it to the layout, so initViewModel must run before initDataBindConfig. Every amount change
 * goes through applyPickAmount, which checks the value against distAmount, marks the item as
 * picking and posts notifyCurrentListChanged. Separately, an adapter observer posts dataChanged
 * whenever the adapter reports a full data change.
 */
package com.daldenia.app.pick.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.udesk.BR
import callback.ConfirmCallback
import com.quarinex.basic.base.jetpack.JPBaseFragment
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter
import com.quarinex.common.dialog.BaseConfirmDialog
import com.daldenia.app.pick.R
import com.daldenia.app.pick.databinding.PdaPickRepeatCheckBillDetailFragmentLayoutBinding
import com.daldenia.app.pick.databinding.PdaPickRepeatCheckBillDetailItemLayoutBinding
import com.daldenia.app.pick.dialog.PdaPickDetailGoodsAmountInputDialog
import com.daldenia.app.pick.model.PdaPickBillInfo
import com.daldenia.app.pick.ui.mvvm.viewmodel.PdaPickRepeatCheckBillDetailViewModel
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2
import jp.lorronia.DataBindingConfig
import kotlin.math.max
import router.Route
import app.common2.DensityUtil

@Route(path = ["pdapickrepeatcheckbillinfolistfragemnt"])
class PdaPickRepeatCheckBillDetailFragment : JPBaseFragment<PdaPickRepeatCheckBillDetailFragmentLayoutBinding>() {

    companion object Factory {
        /**
         * A null tab leaves the bundle empty, and the fragment then reads tab 0.
         */
        fun newInstance(tab: Int?) : PdaPickRepeatCheckBillDetailFragment {
            val fragment = PdaPickRepeatCheckBillDetailFragment()
            val bundle = Bundle()
            tab?.let {
                bundle.putInt("tab", it)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    lateinit var mPageViewModel: PdaPickRepeatCheckBillDetailViewModel
    var tabIndex = 0
    lateinit var bbsRecyclerView: BBSRecyclerView2<PdaPickBillInfo>
    lateinit var mAdapter: PdaPickRepeatCheckBillDetailFragment.BillItemAdapter

    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        observe(mPageViewModel.checkedBillInfo) {

        }
    }

    override fun initDataBindConfig(): DataBindingConfig {
        // getInt returns 0 when the key is missing, and the elvis operator covers a null arguments
        // bundle.
        tabIndex = arguments?.getInt("tab") ?: 0
        return DataBindingConfig(getLayoutId())
            .putBindingParam(BR.vm, mPageViewModel)
            .putBindingParam(BR.tabIndex, tabIndex)
    }

    override fun initView(view: View?) {
        super.initView(view)
        bbsRecyclerView = binding.bbsRecyclerView as BBSRecyclerView2<PdaPickBillInfo>
        bbsRecyclerView.recyclerView.setPadding(0,0,0, DensityUtil.dpToPx(mContext, 20F))
        mAdapter = BillItemAdapter(mContext)
        mAdapter.registerAdapterDataObserver(mAdapterDataObserver)
        // Pull refresh and load-more are off and the listener does nothing, so the list shows only
        // what is placed in the adapter's data. The empty text and icon appear when that data is
        // empty.
        bbsRecyclerView.withAdapter(mAdapter).withPullRefresh(false)
            .withLoadMore(false).withStartPage(1)
            .withEmptyText("暂无商品").withEmptyIcon(R.drawable.pda_pick_no_data_icon)
            .withRequestListener(NoopPagingListener()).build()
    }

    /**
     * Property initializers run at construction, before initView, so the observer already exists
     * when it is registered.
     */
    private val mAdapterDataObserver = object : RecyclerView.AdapterDataObserver(){
        // This fires only on whole-list notifications, not on item-range ones.
        override fun onChanged() {
            super.onChanged()
            // If dataChanged is null, nothing is posted.
            mPageViewModel.dataChanged?.postValue(true)
        }
     }

    override fun initViewModel(): JPBaseViewModel {
        mPageViewModel = getActivityViewModel(PdaPickRepeatCheckBillDetailViewModel::class.java)
        return mPageViewModel
    }

    /**
     * This pairs with the registration in initView and needs mAdapter to have been set there.
     */
    override fun onDestroy() {
        super.onDestroy()
        mAdapter.unregisterAdapterDataObserver(mAdapterDataObserver)
    }

    fun showConfirmDialog(tips: String?){
        // Null or empty tips show no dialog.
        if (!tips.isNullOrEmpty()){
            BaseConfirmDialog.newTipsInstance(tips, false, false, NoopConfirmListener())
                .show(childFragmentManager, "")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.pda_pick_repeat_check_bill_detail_fragment_layout
    }

    inner class BillItemAdapter(context: Context) : JPRecyclerViewLoadMoreAdapter<PdaPickBillInfo>(context){
        /**
         * getRealItemViewType returns this for every row, so every data row uses the item layout.
         * Other types fall back to the base mapping.
         */
        private val itemViewType = 131103

        override fun getLayoutIdByViewType(viewType: Int): Int {
            return if (viewType == itemViewType){
                R.layout.pda_pick_repeat_check_bill_detail_item_layout
            } else {
                super.getLayoutIdByViewType(viewType)
            }
        }

        override fun bindItem(viewDataBinding: ViewDataBinding, dataPosition: Int) {
            if (viewDataBinding is PdaPickRepeatCheckBillDetailItemLayoutBinding){
                // The cast allows a null entry, and each click handler checks info before using
                // it.
                val info = data[dataPosition] as PdaPickBillInfo?
                viewDataBinding.vm = info
                // With 5 items, only position 4 is marked last.
                viewDataBinding.isLast = dataPosition == dataSize - 1
                viewDataBinding.btnRestore.setOnClickListener {
                    if (info != null) {
                        BaseConfirmDialog.newConfirmInstance("确定要放弃该商品的已拣数据", true, object : ConfirmCallback{
                            // Discarding removes the item from the adapter data and resets it to
                            // not picking with pickAmount 0. It then posts the list change; the
                            // adapter itself is not notified here.
                            override fun onConfirm() {
                                info.isPicking = false
                                this@BillItemAdapter.data.remove(info)
                                info.pickAmount = 0
                                mPageViewModel.notifyCurrentListChanged.postValue(true)
                            }

                            override fun onCancel() {
                            }
                        })
                            .show(this@PdaPickRepeatCheckBillDetailFragment.childFragmentManager, "")
                    }
                }
                viewDataBinding.btnAdd.setOnClickListener {
                    if (info != null) {
                        // With type 1, each tap adds one; any other value, including null, jumps
                        // straight to distAmount. For example, with pickAmount 2 and distAmount 5,
                        // type 1 gives 3 and other types give 5. A tap at pickAmount 5 under type
                        // 1 asks for 6, which is rejected.
                        val value = when (mPageViewModel.repeatCheckType.value) {
                            1 -> {
                                info.pickAmount + 1
                            }
                            else -> {
                                info.distAmount
                            }
                        }
                        applyPickAmount(value, info)
                    }
                }
                viewDataBinding.btnMinus.setOnClickListener {
                    if (info != null) {
                        // The amount is clamped at 0; at 0 the value is unchanged, so
                        // applyPickAmount returns early.
                        applyPickAmount(max(0, info.pickAmount - 1), info)
                    }
                }
                viewDataBinding.tvCheckAmount.setOnClickListener {
                    // The dialog is prefilled with the current pickAmount and shows distAmount as
                    // its description. The validator passes false, so a rejected amount shows a
                    // toast instead of a dialog, and the Boolean result goes back to the input
                    // dialog.
                    PdaPickDetailGoodsAmountInputDialog.AmountInputBuilder()
                        .setTitle("复核数量")
                        .setHint("拣货数量")
                        .setText((info?.pickAmount ?: "0").toString())
                        .setDesc((info?.distAmount ?: "0").toString())
                        .setValidator(object : PdaPickDetailGoodsAmountInputDialog.AmountValidator{
                            override fun validate(amount: Int): Boolean {
                                return applyPickAmount(amount, info, false)
                            }
                        })
                        .build()
                        .show(this@PdaPickRepeatCheckBillDetailFragment.childFragmentManager, null)
                }
            }
        }

        /**
         * 更新输入的拣货数量
         * @param count 输入的拣货数量
         * @param item 操作的是哪一项
         */
        fun applyPickAmount(count: Int, item: PdaPickBillInfo?, isShowDialog: Boolean = true) : Boolean{
            if (item == null) return true

            if (item.pickAmount == count) return true

            if (count > item.distAmount){
               if (isShowDialog){
                   showConfirmDialog("复核数量不得大于拣货数量")
               } else {
                   showToast("复核数量不得大于拣货数量")
               }
                return false
            }

            item.pickAmount = count
            item.isPicking = true

            // Only the view model is told of the change; the adapter gets no notification here.
            mPageViewModel.notifyCurrentListChanged.postValue(true)
            return true
        }

        override fun getRealItemViewType(position: Int): Int {
            return itemViewType
        }

        /**
         * Load-more and the footer are both off, matching withLoadMore(false) on the list.
         */
        override fun needLoadMore(): Boolean {
            return false
        }

        override fun needFooter(): Boolean {
            return false
        }
    }
}
