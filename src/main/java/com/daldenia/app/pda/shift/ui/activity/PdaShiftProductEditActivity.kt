/*
 * Edits one product's shift entry. It takes the entry from an intent extra, lets the user pick out
 * and in storage locations and an amount, and returns the edited entry as a RESULT_OK extra under
 * KEY_INFO. Callers go through open(), which stores the page's full entry list in sourceList so
 * the movable maximum can subtract amounts already assigned elsewhere. Each post to the view
 * model's info reruns onOutLocationChanged, which posts max, which may in turn seed the amount.
 * Location picks come back through onActivityResult and are handed to the view model's request
 * helper.
 */
package com.daldenia.app.pda.shift.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.quarinex.basic.base.jetpack.JPBaseActivity
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.common.dialog.simple.AppSimpleInputBottomDialog
import com.quarinex.router.Router
import com.daldenia.app.pda.R
import com.daldenia.app.pda.databinding.PdaShiftProductEditLayoutBinding
import com.daldenia.app.pda.dialog.PdaAmountInputBottomDialog
import com.daldenia.app.pda.shift.model.PdaShiftQueryGoodInfoResp
import com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftProductEditViewModel
import router.Route
import jp.lorronia.DataBindingConfig
import cn.udesk.BR

@Route(path = ["pdashiftproducteditpage"])
class PdaShiftProductEditActivity : JPBaseActivity<PdaShiftProductEditLayoutBinding>() {
    companion object {
        const val KEY_INFO = "key_info"
        /**
         * Both the out and the in location pickers use this code; onActivityResult sends only this
         * code to onLocationResult.
         */
        const val REQUEST_CODE_CHOOSE_LOCATION = 2097183


        // 类变量，存储每页商品信息列表源
        var sourceList: List<PdaShiftQueryGoodInfoResp>? = null

        /**
         * Returns null when the intent or the extra is absent; bindData uses it to seed info, and
         * callers use it to read this page's result.
         */
        fun getGoodInfoFromIntent(data: Intent?): PdaShiftQueryGoodInfoResp? {
            return data?.getParcelableExtra(KEY_INFO)
        }

        fun open(
            context: Activity?,
            info: PdaShiftQueryGoodInfoResp?,
            requestCode: Int,
            list: List<PdaShiftQueryGoodInfoResp>?
        ) {
            // The list is held in a static field, not in the intent; onOutLocationChanged reads
            // it, and onDestroy clears it once the page finishes.
            this.sourceList = list

            // Navigating with requestCode delivers this page's RESULT_OK intent to the caller's
            // onActivityResult.
            Router.getInstance().build("pdashiftproducteditpage")
                .withParcelable(KEY_INFO, info)
                .navigation(context, requestCode)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.pda_shift_product_edit_layout
    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)

    }

    override fun initDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(getLayoutId())
            .putBindingParam(BR.viewModel, mPageViewModel)
            .putBindingParam(BR.click, ClickProxy())
    }

    /**
     * Because this is lateinit, initViewModel must assign it before initDataBindConfig or any
     * observer reads it.
     */
    lateinit var mPageViewModel: PdaShiftProductEditViewModel
    override fun initViewModel(): JPBaseViewModel {
        mPageViewModel = createViewModel(PdaShiftProductEditViewModel::class.java)
        return mPageViewModel
    }

    // 最大可移出数
    private fun onOutLocationChanged(resp: PdaShiftQueryGoodInfoResp) {
        // Amount edits also repost info, so this guard keeps max from being recomputed unless the
        // out location code changes. With no out location and no stored code, null equals null, so
        // it returns without posting max.
        if (resp.outLocatioin?.locationCode == mPageViewModel.currentOutLocationCode) {
            return
        }

        val max =
            if (resp.outLocatioin != null && !sourceList.isNullOrEmpty()) {
                // Sums the other rows that draw from the same outKey but go to a different in
                // location. Example: moveEnableAmount 10 with such rows of 3 and 2 gives a max of
                // 5.
                val count =
                    sourceList!!
                        .filter {
                            it.outKey == resp.outKey
                                    && it.inLocation?.locationCode != resp.inLocation?.locationCode
                        }
                        .sumOf { it.amount }

                resp.outLocatioin?.moveEnableAmount!! - count
            } else {
                // Without an out location the max is 0.0; without a list, it is the full
                // moveEnableAmount.
                resp.outLocatioin?.moveEnableAmount ?: 0.0
            }

        // The code is stored only after max is computed, so the next post with the same code
        // returns early.
        mPageViewModel.currentOutLocationCode = resp.outLocatioin?.locationCode
        mPageViewModel.max.postValue(max)
    }

    // 首次选择移出储位时，数量默认为最大可移出数
    private fun applyInputAmount(d: Double?) {
        // isFirst lets only the first max after an out location is chosen overwrite the amount.
        // The Double is truncated, so 5.7 becomes 5, and null becomes 0.
        if (mPageViewModel.info.value?.outLocatioin?.isFirst == true) {
            mPageViewModel.info.postValue(mPageViewModel.info.value?.apply {
                outLocatioin?.isFirst = false
                amount = d?.toInt() ?: 0
            })
        }

    }

    inner class ClickProxy {
        // 选择库位
        fun selectLocation(direction: Int = 1) {
            // Direction 1 opens the out location picker and passes the current out location; any
            // other value opens the in location picker and passes the current in location.
            mPageViewModel.info.value?.let { info ->
                if (direction == 1) {
                    PdaShiftProductInOrOutLocationListActivity.navigate(
                        context = this@PdaShiftProductEditActivity,
                        deptCode = info.deptCode,
                        goodsCode = info.goodsCode,
                        direction = direction,
                        filterLocation = mPageViewModel.info.value?.outLocatioin,
                        requestCode = REQUEST_CODE_CHOOSE_LOCATION
                    )
                } else {
                    PdaShiftProductInOrOutLocationListActivity.navigate(
                        context = this@PdaShiftProductEditActivity,
                        deptCode = info.deptCode,
                        goodsCode = info.goodsCode,
                        direction = direction,
                        filterLocation = mPageViewModel.info.value?.inLocation,
                        requestCode = REQUEST_CODE_CHOOSE_LOCATION
                    )
                }
            }
        }

        fun clickInputAmount() {
            // The amount's upper bound comes from max, which depends on the out location.
            if(mPageViewModel.info.value?.outLocatioin == null) {
                showToast("请先选择移出储位")
                return
            }
            PdaAmountInputBottomDialog.Builder()
                .setTitle("移出数量")
                .setMaxValue(mPageViewModel.max.value?:0.0)
                .setNumeric()
                .setKey("money")
                .setDefaultValue(mPageViewModel.info.value?.amount?.toString())
                .setCallback(object : AppSimpleInputBottomDialog.ISimpleInputDialogCallback {
                    override fun onInputDialogCallback(content: String) {
                        mPageViewModel.info.postValue(mPageViewModel.info.value?.apply {
                            // The repost reruns onOutLocationChanged, which returns early because
                            // the out location is unchanged.
                            amount = content.toInt()
                        })
                    }
                })
                .build()
                .show(supportFragmentManager, null)
        }

        fun submitRequest() {
            // If the request helper rejects the transfer, the page stays open and sets no result.
            if (!mPageViewModel.request.checkTransferValid()) {
                return
            }

            val i = Intent().apply {
                putExtra(KEY_INFO, mPageViewModel.info.value)
            }

            setResult(RESULT_OK, i)
            finishPage()
        }

        fun finishPage() {
            finish()
        }

        fun refreshRequest() {
            mPageViewModel.request.refresh()
        }

        fun resetRequest() {
            mPageViewModel.request.reset()
        }
    }

    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        observeLiveData(mPageViewModel.info) {
            onOutLocationChanged(it)
        }
        observeLiveData(mPageViewModel.max) {
            applyInputAmount(it)
        }

        // The intent is read only when info is empty, so info the view model already holds is
        // kept.
        if (mPageViewModel.info.value == null) {
            mPageViewModel.info.postValue(getGoodInfoFromIntent(intent))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker leaves the current locations unchanged.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            REQUEST_CODE_CHOOSE_LOCATION -> onLocationResult(data)
        }
    }

    // 处理选择储位返回结果
    fun onLocationResult(data: Intent?) {
        mPageViewModel.request.handleLocationSelected(data)
    }


    override fun onDestroy() {
        super.onDestroy()
        // A destroy that is not finishing keeps the list, so a recreated page can still compute
        // max.
        if (isFinishing) {
            sourceList = null
        }
    }
}
