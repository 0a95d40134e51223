/*
 * Shows the lines of one pick bill, matches typed or scanned goods codes to a line, lets the user
 * set picked amounts and then submits the bill. initData puts the intent's bill number and cache
 * flag into the view model, and performRequest starts loading through the view model's request
 * object. Every amount change goes through updateCount, which rejects amounts above the allocated
 * amount, marks the line as picking and posts notifyCurrentListChanged. Each dataChanged emission
 * writes a JSON snapshot of the bill to preferences, and realFinish removes it. CompleteBillAction
 * submits at once when every line is fully picked and otherwise asks for confirmation first.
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
import com.google.gson.Gson
import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter
import com.quarinex.common.dialog.BaseConfirmDialog
import com.daldenia.app.pick.R
import com.daldenia.app.pick.databinding.PdaPickBillDetailItemLayoutBinding
import com.daldenia.app.pick.databinding.PdaPickBillDetailLayoutBinding
import com.daldenia.app.pick.dialog.PdaPickDetailGoodsAmountInputDialog
import com.daldenia.app.pick.dialog.PdaPickGoodsLocationListDialog
import com.daldenia.app.pick.dialog.PdaPickRemarkContentDialog
import com.daldenia.app.pick.model.PdaPickBillInfo
import com.daldenia.app.pick.model.PdaPickBillInfoResult
import com.daldenia.app.pick.ui.mvvm.viewmodel.PdaPickBillDetailViewModel
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2
import prefs.SpUtils
import cn.udesk.BR
import router.Route
import jp.lorronia.DataBindingConfig
import callback.ConfirmCallback

/**
 * 拣货明细
 */
@Route(path = ["pdapickbilldetail"])
class PdaPickBillDetailActivity :
    PdaPickBaseBillDetailActivity<PdaPickBillDetailLayoutBinding, PdaPickBillDetailViewModel>(),
    PdaPickGoodsLocationListDialog.LocationSelectListener,
    PdaPickRemarkContentDialog.RemarkConfirmListener {

    companion object {
        /**
         * Intent extra read in initData; a missing extra counts as false.
         */
        const val KEY_IS_CACHE = "is_cache"
    }

    override fun getAdapter(): JPRecyclerViewLoadMoreAdapter<PdaPickBillInfo> {
        return BillDetailAdapter(mContext)
    }

    override fun getLayoutId(): Int {
        return R.layout.pda_pick_bill_detail_layout
    }

    /**
     * The layout gets the view model and a new CompleteBillAction, so its bound views can call
     * completeBill.
     */
    override fun initDataBindConfig(): DataBindingConfig {
        val dataBindingConfig =
            DataBindingConfig(getLayoutId()).putBindingParam(BR.viewModel, mPageViewModelPda)
                .putBindingParam(BR.action, CompleteBillAction())
        return dataBindingConfig
    }

    override fun getPageViewModel(): PdaPickBillDetailViewModel {
        return getActivityViewModel(PdaPickBillDetailViewModel::class.java)
    }

    /**
     * Deletes the snapshot that the dataChanged observer writes, using the same preference file
     * and key, before the base class finishes.
     */
    override fun realFinish() {
        SpUtils.remove(mContext, "pick_bill_cache_sp", "key_bill_detail")

        super.realFinish()
    }

    override fun performRequest() {
        mPageViewModelPda.request.loadBillInfoFromCache()
    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        val billNumber = intent.getStringExtra("billNumber")
        val isCache = intent.getBooleanExtra(KEY_IS_CACHE, false)
        // A null or empty bill number ends the screen once the message is dismissed, and the early
        // return keeps the view model from being given a number.
        if (billNumber.isNullOrEmpty()) {
            showToastDialog("拣货单单号不能为空", callback = {
                realFinish()
            })
            return
        }
        (mPageViewModelPda.billNumber as MutableLiveData<String?>).value = billNumber
        // The cache flag is passed to loadingState as is, so it is false when the extra is absent.
        mPageViewModelPda.loadingState.value = isCache
    }

    /**
     * Hands the bound views to the base class fields, casting the list to the typed
     * BBSRecyclerView2.
     */
    override fun realInitView(view: View?) {
        mInputEditText = binding.etInput
        mAppBarLayout = binding.appBarLayout
        mFiliterView = binding.viewFilter
        mRecyclerView = binding.recyclerView as BBSRecyclerView2<PdaPickBillInfo>
    }

    /**
     * Matches inputStr against each line's goodsCode or goodsBarCode. With no selected location
     * the whole list is searched and two matches stop the check. With a location, only lines at
     * that location are searched, and the first of any duplicates there is used.
     */
    override fun checkGoods() {
        if (TextUtils.isEmpty(mPageViewModelPda.inputStr.value)) {
            showToastDialog("请先输入商品信息", true)
            return
        }
        val list = arrayListOf<PdaPickBillInfo>()
        if (mPageViewModelPda.selectedLocation.value == null) {
            mPageViewModelPda.billInfoList.value?.forEach { billInfo ->
                if ((TextUtils.equals(
                        mPageViewModelPda.inputStr.value, billInfo.goodsCode
                    ) || TextUtils.equals(mPageViewModelPda.inputStr.value, billInfo.goodsBarCode))
                ) {
                    list.add(billInfo)
                }
                // This check runs inside the inline forEach, so the return leaves checkGoods as
                // soon as a second match is added. For example, two lines sharing a barcode
                // produce the duplicate message, and the selection is left unchanged.
                if (list.size > 1) {
                    showToastDialog("当前商品条码系统内有重复，请手动选择对应商品", true)
                    return
                }
            }
        } else {
            mPageViewModelPda.billInfoList.value?.forEach { billInfo ->
                if (TextUtils.equals(
                        mPageViewModelPda.selectedLocation.value?.locationCode,
                        billInfo.locationCode
                    )
                ) {
                    if ((TextUtils.equals(
                            mPageViewModelPda.inputStr.value, billInfo.goodsCode
                        ) || TextUtils.equals(mPageViewModelPda.inputStr.value, billInfo.goodsBarCode))
                    ) {
                        list.add(billInfo)
                    }
                }
            }
        }
        if (list.size > 0) {
            val billInfo = list[0]
            // Clears the highlight on the previously selected line before the new line becomes
            // selected and highlighted.
            mPageViewModelPda.selectedItem.value?.itemSelected = false
            mPageViewModelPda.selectedItem.value = billInfo
            mPageViewModelPda.selectedItem.value?.itemSelected = true
            // A fully picked line (for example pick 3, allocated 3) opens no dialog, although it
            // has already become the selected item.
            if (billInfo.pickAmount >= billInfo.distAmount) {
                showToastDialog("拣货数量不得大于分配数量", true)
                return
            }
            var defaultPickedAmount = billInfo.pickAmount
            // When nothing is picked yet, the dialog is prefilled with the allocated amount: pick
            // 0 with allocated 5 shows 5. Otherwise it shows the current picked amount.
            if (defaultPickedAmount == 0) {
                defaultPickedAmount = billInfo.distAmount
                billInfo.isFirst = false
            }

            mPageViewModelPda.checkedBillInfo.value = billInfo
            PdaPickDetailGoodsAmountInputDialog.AmountInputBuilder().apply {
                setTitle("拣货数量")
                setText(defaultPickedAmount.toString())
                setDesc(billInfo.distAmount.toString())
                // The entered amount goes through updateCount without a dialog. An amount over the
                // limit shows a toast, and false is returned to the input dialog.
                setValidator(object : PdaPickDetailGoodsAmountInputDialog.AmountValidator {
                    override fun validate(amount: Int): Boolean {
                        return updateCount(amount, billInfo, false)
                    }
                })
            }.build().show(supportFragmentManager, null)
        } else {
            showToastDialog("没有匹配到该商品", true)
        }
    }

    /**
     * List adapter with one row type, no footer and no load-more.
     */
    inner class BillDetailAdapter(context: Context) :
        JPRecyclerViewLoadMoreAdapter<PdaPickBillInfo>(context) {

        override fun isFooterEnabled(): Boolean {
            return false
        }

        override fun needLoadMore(): Boolean {
            return false
        }

        /**
         * getRealItemViewType returns this value for every position, so getLayoutId2 always picks
         * the detail item layout. Any other type falls back to the superclass.
         */
        val itemViewType = 131103

        override fun getLayoutId2(viewType: Int): Int {
            return if (viewType == itemViewType) {
                R.layout.pda_pick_bill_detail_item_layout
            } else {
                super.getLayoutId2(viewType)
            }
        }

        override fun bindItem(binding: ViewDataBinding, dataPosition: Int) {
            if (binding is PdaPickBillDetailItemLayoutBinding) {
                val billInfo = getData()[dataPosition]
                binding.vm = billInfo
                // isLast is true only for the final data row.
                binding.isLast = dataPosition == getDataSize() - 1
                // Once confirmed, restoring sets pickAmount to 0 and clears isPicking directly,
                // without going through updateCount, then posts a list refresh.
                binding.btnRestore.setOnClickListener {
                    if (billInfo != null) {
                        BaseConfirmDialog.newInstance(
                            "是否确认还原到未拣状态，还原后已拣数量将清零",
                            true,
                            object : ConfirmCallback {
                                override fun onConfirm() {
                                    billInfo.isPicking = false
                                    billInfo.pickAmount = 0
                                    mPageViewModelPda.notifyCurrentListChanged.postValue(true)
                                }

                                override fun onCancel() {
                                }

                            }).show(this@PdaPickBillDetailActivity.supportFragmentManager, "")
                    }
                }
                binding.btnAdd.setOnClickListener {
                    if (billInfo != null) {
                        // At the limit (pick 5, allocated 5), the count 6 is rejected by
                        // updateCount with a fail sound and a dialog.
                        updateCount(Math.max(0, billInfo.pickAmount + 1), billInfo)
                    }
                }
                binding.btnReduce.setOnClickListener {
                    if (billInfo != null) {
                        // Math.max keeps the count at 0 or above. At 0 the count equals the
                        // current amount, so updateCount returns true without changing anything.
                        updateCount(Math.max(0, billInfo.pickAmount - 1), billInfo)
                    }
                }
                // Unlike checkGoods, this dialog is always prefilled with the current picked
                // amount, and 0 is used when the row has no item.
                binding.tvPickAmount.setOnClickListener {
                    PdaPickDetailGoodsAmountInputDialog.AmountInputBuilder().apply {
                        setTitle("拣货数量")
                        setText(if (billInfo != null) billInfo.pickAmount.toString() else "0")
                        setDesc(if (billInfo != null) billInfo.distAmount.toString() else "0")
                        setValidator(object : PdaPickDetailGoodsAmountInputDialog.AmountValidator {
                            override fun validate(amount: Int): Boolean {
                                return updateCount(amount, billInfo, false)
                            }

                        })
                    }.build().show(this@PdaPickBillDetailActivity.supportFragmentManager, null)
                }



            }
        }

        override fun getRealItemViewType(position: Int): Int {
            return itemViewType
        }

    }

    override fun setLiveDataObservers() {
        super.setLiveDataObservers()
        observe(mPageViewModelPda.dataChanged) { v ->
            val gson = Gson()
            val saveBill = mutableMapOf<String, Any>(
                "billNumber" to (mPageViewModelPda.billNumber.value ?: ""),
                "remark" to (mPageViewModelPda.billInfo.value?.remark ?: ""),
                "list" to (mPageViewModelPda.billInfoList.value ?: arrayListOf())
            )
            SpUtils.putString(
                mContext,
                "pick_bill_cache_sp",
                "key_bill_detail",
                gson.toJson(saveBill)
            )
        }

        // After the success message is dismissed, the caller receives RESULT_OK with
        // KEY_SAVE_SUCCESS set to true.
        observe(mPageViewModelPda.success) {
            showToastDialog("保存成功", callback = {
                val intent = Intent()
                intent.putExtra("KEY_SAVE_SUCCESS", true)
                setResult(Activity.RESULT_OK, intent)
                realFinish()
            })
        }

        observe(mPageViewModelPda.billInfo) {
            // A bill whose state is 1 closes the screen, and realFinish also removes the cached
            // snapshot.
            if (it?.state == 1) {
                showToast("该单据已拣货完成")
                realFinish()
            }
        }
    }

    /**
     * Returns true when the amount is accepted or unchanged, and false only when it exceeds
     * distAmount. A null item or an unchanged count returns true without posting a refresh.
     * Example: with allocated 5 and picked 4, count 5 is stored and the line is marked picking,
     * while count 6 plays the fail sound and returns false. There is no lower bound here; only the
     * reduce button clamps to 0.
     */
    fun updateCount(
        count: Int = 0,
        item: PdaPickBillInfo?,
        isShowDialog: Boolean = true
    ): Boolean {
        if (item == null)
            return true
        val itemNumber = item.pickAmount
        if (itemNumber == count) {
            return true
        }
        if (count > item.distAmount) {
            mPageViewModelPda.showFailSound.postValue(true)
            // The caller chooses how the over-limit message appears: a dialog for the row buttons,
            // a toast for the amount input dialogs.
            if (isShowDialog) {
                showToastDialog("拣货数量不得大于分配数量")
            } else {
                showToast("拣货数量不得大于分配数量")
            }
            return false
        }
        item.pickAmount = count
        item.isPicking = true
        mPageViewModelPda.notifyCurrentListChanged.postValue(true)
        return true
    }

    inner class CompleteBillAction : ViewActions() {
        fun completeBill() {
            // return@forEachIndexed only moves on to the next line, so pickFailIdx ends as the
            // index of the last short line. Only whether it is 0 or above is used. A null list
            // submits straight away.
            var pickFailIdx = -1
            mPageViewModelPda.billInfoList.value?.forEachIndexed { index, billInfo ->
                if (billInfo.pickAmount < billInfo.distAmount) {
                    pickFailIdx = index
                    return@forEachIndexed
                }
            }
            if (pickFailIdx >= 0) {
                val dialog = BaseConfirmDialog.newInstance(
                    "拣货与计划存在差异，请确定是否拣货完成？",
                    true,
                    CompleteConfirmCallback(this@PdaPickBillDetailActivity)
                )
                dialog.show(supportFragmentManager, "")
            } else {
                mPageViewModelPda.request.submitPickList()
            }
        }
    }

    /**
     * Kept as a separate class that holds the activity. Confirming submits the pick list, and
     * cancelling leaves the bill open.
     */
    class CompleteConfirmCallback(val activity: PdaPickBillDetailActivity) :
        ConfirmCallback {
        override fun onConfirm() {
            activity.mPageViewModelPda.request.submitPickList()
        }

        override fun onCancel() {

        }

    }

}
