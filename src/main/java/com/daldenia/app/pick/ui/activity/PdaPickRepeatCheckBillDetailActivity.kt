/*
 * Runs the re-check step for a picking bill: it takes a bill number from the launching intent,
 * loads the bill's lines from cache, and shows them in a list. Entered goods codes or barcodes are
 * matched to a line, whose check count (pickAmount) rises toward its picked amount (distAmount),
 * and each row's buttons adjust that count through setPickCount. The completion handler compares
 * check and picked totals before submitting. Observers on the view model drive the follow-up:
 * submit success offers shipping, ship success returns a save flag to the caller, and a completed
 * bill state closes the page.
 */
package com.daldenia.app.pick.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import jp.lorronia.DataBindingConfig
import cn.udesk.BR
import callback.ConfirmCallback
import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter
import com.quarinex.common.dialog.BaseConfirmDialog
import com.daldenia.app.pick.R
import com.daldenia.app.pick.databinding.PdaPickRepeatCheckBillDetailItemLayoutBinding
import com.daldenia.app.pick.databinding.PdaPickRepeatCheckBillDetailLayoutBinding
import com.daldenia.app.pick.dialog.PdaPickDetailGoodsAmountInputDialog
import com.daldenia.app.pick.model.PdaPickBillInfo
import com.daldenia.app.pick.model.PdaPickBillInfoResult
import com.daldenia.app.pick.ui.mvvm.viewmodel.PdaPickRepeatCheckBillDetailViewModel
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2
import prefs.SpUtils
import router.Route
import kotlin.math.max

/**
 * 复核页面
 */
@Route(path = ["pdarepeatcheckbilldetail"])
class PdaPickRepeatCheckBillDetailActivity : PdaPickBaseBillDetailActivity<PdaPickRepeatCheckBillDetailLayoutBinding, PdaPickRepeatCheckBillDetailViewModel>() {


    override fun getPageViewModel(): PdaPickRepeatCheckBillDetailViewModel {
        return getActivityViewModel(PdaPickRepeatCheckBillDetailViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.pda_pick_repeat_check_bill_detail_layout
    }

    /**
     * Lines come from the cached bill info, not from a fresh network load.
     */
    override fun performRequest() {
        mPageViewModelPda.request.loadBillInfoFromCache()
    }

    override fun getAdapter(): JPRecyclerViewLoadMoreAdapter<PdaPickBillInfo> {
        return BillDetailAdapter(mContext)
    }

    /**
     * The input is matched against both goodsCode and goodsBarCode, so either a product code or a
     * barcode finds the same line.
     */
    override fun checkGoods() {
        if (TextUtils.isEmpty(mPageViewModelPda.inputStr.value)) {
            showToastDialog("请先输入商品信息", true)
            return
        }
        val result = ArrayList<PdaPickBillInfo>()

        //表明未进行选择货位
        if (mPageViewModelPda.selectedLocation.value == null) {
            //从复核清单中找出唯一的商品
            mPageViewModelPda.billInfoList.value?.forEach {
                if (TextUtils.equals(mPageViewModelPda.inputStr.value, it.goodsCode) || TextUtils.equals(mPageViewModelPda.inputStr.value, it.goodsBarCode)) {
                    result.add(it)
                }
                // Without a location filter, the loop stops as soon as a second match appears, so
                // an ambiguous barcode never picks a line on its own and the user must choose one
                // manually.
                if (result.size > 1) {
                    showToastDialog("当前商品条码系统内有重复，请手动选择对应商品", true)
                    return
                }
            }
        } else {
            //进行了货位选择
            mPageViewModelPda.billInfoList.value?.forEach {
                //根据货位和商品查询复核清单中的商品
                if (TextUtils.equals(mPageViewModelPda.selectedLocation.value?.locationCode, it.locationCode)) {
                    // With a location selected, only lines at that location are compared and
                    // duplicates are not rejected; the first match in list order is used below.
                    if (TextUtils.equals(mPageViewModelPda.inputStr.value, it.goodsCode) || TextUtils.equals(mPageViewModelPda.inputStr.value, it.goodsBarCode)) {
                        result.add(it)
                    }
                }
            }
        }
        if (result.size > 0) {
            val item = result[0]
            mPageViewModelPda.checkedBillInfo.value = item
            // The old row's flag is cleared before the swap and the new row's flag set after it,
            // so only one row shows as selected.
            mPageViewModelPda.selectedItem.value?.itemSelected = false
            mPageViewModelPda.selectedItem.value = item
            mPageViewModelPda.selectedItem.value?.itemSelected = true
            item.isPicking = true
            // A line whose check count already equals its picked amount is left unchanged after
            // being selected; the warning says the check count cannot exceed the picked amount.
            if (item.pickAmount == item.distAmount) {
                showToastDialog("复核数量不得大于拣货数量", true)
                return
            }
            //复核方式为1时逐件累加，否则直接按拣货数量复核
            if (mPageViewModelPda.repeatCheckType.value == 1) {
                item.pickAmount = item.pickAmount + 1
            } else {
                item.pickAmount = item.distAmount
            }
            // postValue queues the list refresh on the main thread instead of redrawing here.
            mPageViewModelPda.notifyCurrentListChanged.postValue(true)
        } else {
            //没有匹配到商品
            showToastDialog("没有匹配到该商品", true)
        }
    }


    /**
     * These views are handed to the base class, which works with them through its own fields.
     */
    override fun realInitView(rootView: View?) {
        mInputEditText = binding.etInput
        mAppBarLayout = binding.appBarLayout
        mFiliterView = binding.viewFilter
        mRecyclerView = binding.recyclerView as BBSRecyclerView2<PdaPickBillInfo>
    }

    override fun realBindData(savedInstanceState: Bundle?) {
        super.realBindData(savedInstanceState)
        // Reads the stored check mode with a default of 1 (one-by-one); postValue means the value
        // lands asynchronously, after this call returns.
        mPageViewModelPda.repeatCheckType.postValue(SpUtils.getInt(mContext, "pick_setting_sp", "key_repeat_check_type", 1))
    }

    override fun setLiveDataObservers() {
        super.setLiveDataObservers()
        observe(mPageViewModelPda.dataChanged) { onDataChanged(it) }
        //复核完成
        observe(mPageViewModelPda.success) { showCompleteConfirm(it) }
        observe(mPageViewModelPda.sendSuccess) { showSendSuccessDialog(it) }
        // Each bill info update is checked for a finished state, so a bill that is already
        // re-checked closes the page.
        observe(mPageViewModelPda.billInfo) { handleBillState(it) }
    }


    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        //获取上个页面传入的复核单单号
        val billNumber: String? = intent.getStringExtra("billNumber")
        // A null or empty bill number shows a dialog and finishes the page once it is dismissed,
        // leaving the view model's billNumber unset.
        if (billNumber == null || billNumber.isEmpty()) {
            //复核单单号为空，弹出提示并结束当前页面
            showToastDialog("复核单单号不能为空", callback = { realFinish() })
            return
        }
        (mPageViewModelPda.billNumber as MutableLiveData<String>).value = billNumber
    }

    private fun onDataChanged(it: Boolean?) {
    }

    private fun showCompleteConfirm(aBoolean: Boolean?) {
        // Shown after a successful submit: confirming sends the bill for shipping, and cancelling
        // returns to the caller with the save flag set.
        BaseConfirmDialog.newInstance("复核完成，是否立即发货", false, object : ConfirmCallback {
            override fun onConfirm() {
                mPageViewModelPda.request.sendBillNumbers()
            }

            override fun onCancel() {
                returnWithSaveResult()
            }
        }).show(supportFragmentManager, "")
    }

    /**
     * The layout receives the view model and a CompleteCheckHandler as its click target.
     */
    override fun initDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.pda_pick_repeat_check_bill_detail_layout)
                .putBindingParam(BR.viewModel, mPageViewModelPda)
                .putBindingParam(BR.click, CompleteCheckHandler())
    }

    private fun handleBillState(billInfo: PdaPickBillInfoResult?) {
        //状态为2表示该单据已复核完成，直接退出当前复核页面
        if (billInfo?.state?.toInt() == 2) {
            showToast("该单据已复核完成")
            realFinish()
        }
    }


    /**
     * Uses one row type for every item, with paging and the footer turned off.
     */
    inner class BillDetailAdapter(context: Context) : JPRecyclerViewLoadMoreAdapter<PdaPickBillInfo>(context) {
        val itemViewType = 131103

        override fun getRealItemViewType(position: Int): Int {
            return itemViewType
        }

        override fun getLayoutId2(viewType: Int): Int {
            return if (viewType == itemViewType) {
                R.layout.pda_pick_repeat_check_bill_detail_item_layout
            } else super.getLayoutId2(viewType)
        }

        override fun bindItem(binding: ViewDataBinding, dataPosition: Int) {
            if (binding is PdaPickRepeatCheckBillDetailItemLayoutBinding) {
                val item = getData()[dataPosition]
                with(binding) {
                    vm = item
                    // isLast lets the row layout treat the final item differently.
                    isLast = dataPosition == getDataSize() - 1
                    with(btnRestore) {
                        //还原到未拣货状态
                        setOnClickListener {
                            item?.let {
                                // Restore sets the line back to not picking with a count of 0, but
                                // only after the user confirms.
                                BaseConfirmDialog.newInstance("是否确认还原到未拣状态，还原后已拣数量将清零", true, object : ConfirmCallback {
                                    override fun onConfirm() {
                                        it.isPicking = false
                                        it.pickAmount = 0
                                        mPageViewModelPda.notifyCurrentListChanged.postValue(true)
                                    }

                                    override fun onCancel() {
                                    }

                                }).show(supportFragmentManager, "")
                            }
                        }
                    }
                    with(btnAdd) {
                        //写入复核数量
                        setOnClickListener {
                            item?.let {
                                // Follows the same mode rule as scanning: +1 in mode 1, otherwise
                                // the full picked amount, both checked by setPickCount.
                                if (mPageViewModelPda.repeatCheckType.value == 1) {
                                    setPickCount(it.pickAmount + 1, item)
                                } else {
                                    setPickCount(it.distAmount, item)
                                }
                            }
                        }
                    }
                    with(btnMinus) {
                        //减法
                        setOnClickListener {
                            item?.let {
                                // Clamped at zero; at 0, max(0, -1) is 0, which equals the current
                                // count, so setPickCount returns early and changes nothing.
                                setPickCount(max(0, item.pickAmount - 1), item)
                            }
                        }
                    }
                    with(tvCheckAmount) {
                        //复核数量
                        setOnClickListener {
                            // The dialog's validator returns setPickCount's result with
                            // isShowDialog false, so an out-of-range entry gives a plain toast
                            // instead of a second dialog.
                            PdaPickDetailGoodsAmountInputDialog.AmountInputBuilder()
                                .setTitle("复核数量")
                                .setHint("拣货数量")
                                .setText((item?.pickAmount ?: 0).toString())
                                .setDesc((item?.distAmount ?: 0).toString())
                                .setValidator {
                                    setPickCount(it, item, false)
                                }
                                .build().show(supportFragmentManager, null)
                        }
                    }

                }
            }
        }

        /**
         * Returns true for a null item or an unchanged count, and false only when newCount exceeds
         * distAmount (e.g. 6 when distAmount is 5), which also triggers the fail sound. Otherwise
         * it stores the count, marks the line as picking and posts a refresh.
         */
        fun setPickCount(newCount: Int, item: PdaPickBillInfo?, isShowDialog: Boolean = true): Boolean {
            if (item == null) {
                return true
            }
            this.let {
                if (item.pickAmount == newCount) {
                    return true
                }
                if (newCount > item.distAmount) {
                    mPageViewModelPda.showFailSound.postValue(true)
                    if (isShowDialog) {
                        showToastDialog("复核数量不得大于拣货数量")
                    } else {
                        showToast("复核数量不得大于拣货数量")
                    }
                    return false
                }
                item.pickAmount = newCount
                item.isPicking = true
                mPageViewModelPda.notifyCurrentListChanged.postValue(true)
                return true
            }
        }

        override fun needLoadMore(): Boolean {
            return false
        }

        override fun isFooterEnabled(): Boolean {
            return false
        }

    }

    inner class CompleteCheckHandler : ViewActions() {
        fun checkAndComplete() {
            // sumDistDiff yields the total gap between check and picked amounts; any positive gap
            // needs confirmation, and zero submits at once.
            val pair = mPageViewModelPda.sumDistDiff(mPageViewModelPda.billInfoList.value)
            if (pair > 0) {
                BaseConfirmDialog.newInstance("复核与拣货数量存在${pair}件差异，请确定是否复核完成？", true, CompleteConfirmListener(this@PdaPickRepeatCheckBillDetailActivity)).show(supportFragmentManager, "")
            } else {
                mPageViewModelPda.request.submitPickList()
            }
        }

    }

    /**
     * Holds the activity so a confirm can submit through its view model; cancelling leaves the
     * check open.
     */
    class CompleteConfirmListener(val activity: PdaPickRepeatCheckBillDetailActivity) : ConfirmCallback {

        override fun onConfirm() {
            activity.mPageViewModelPda.request.submitPickList()
        }

        override fun onCancel() {
        }
    }


    fun showSendSuccessDialog(boolean: Boolean?) {
        // The caller is sent back only after the ship-success dialog's callback runs.
        showToastDialog("发货成功", callback = { returnWithSaveResult() })
    }

    /**
     * RESULT_OK with KEY_SAVE_SUCCESS true lets the launching page tell that the bill was saved
     * before this page closes.
     */
    private fun returnWithSaveResult() {
        val intent = Intent()
        intent.putExtra("KEY_SAVE_SUCCESS", true)
        setResult(Activity.RESULT_OK,intent)
        realFinish()
    }

}
