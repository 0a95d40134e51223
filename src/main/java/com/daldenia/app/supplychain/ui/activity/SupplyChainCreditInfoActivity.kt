/*
 * Shows credit information for one supplier, passed in as JSON in the "supplier" intent extra.
 * initData parses that extra with Gson into supplierInfo and finishes the page when the extra is
 * null or empty. bindData sets the title, publishes supplierInfo through the view model's supplier
 * value and starts the credit load. The layout gets the view model as vm and a handler with no
 * methods as click.
 */
package com.daldenia.app.supplychain.ui.activity

import android.os.Bundle
import android.text.TextUtils

import com.google.gson.Gson
import com.quarinex.basic.base.jetpack.JPBaseActivity
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.daldenia.app.supplychain.R
import com.daldenia.app.supplychain.databinding.SupplyChainCreditInfoLayoutBinding
import com.daldenia.app.supplychain.model.SupplyChainSupplierInfo
import com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainCreditInfoViewModel

import cn.udesk.BR

import router.Route

import jp.lorronia.DataBindingConfig

@Route(path = ["supplychaincreditinfo"])
class SupplyChainCreditInfoActivity : JPBaseActivity<SupplyChainCreditInfoLayoutBinding>() {
    lateinit var mPageViewModel: SupplyChainCreditInfoViewModel
    /**
     * Stays null until initData parses the extra, and remains null when the extra is missing.
     */
    var supplierInfo: SupplyChainSupplierInfo? = null

    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        mPageViewModel.title.set("额度信息")
        // Publishes whatever initData stored, which can be null.
        mPageViewModel.supplier.value = supplierInfo
        performRequest()
    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        val supplier = intent.getStringExtra("supplier")
        // TextUtils.isEmpty is true for both null and "", so either case closes the page without
        // parsing.
        if (TextUtils.isEmpty(supplier)) {
            finishActivity()
            return
        }
        // Gson throws on malformed JSON, and nothing here catches it.
        supplierInfo = Gson().fromJson(supplier, SupplyChainSupplierInfo::class.java)
    }

    override fun initDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(layoutId)
            .putBindingParam(BR.vm, mPageViewModel)
            .putBindingParam(BR.click, CreditInfoActionHandler())
    }

    override fun initViewModel(): JPBaseViewModel {
        mPageViewModel = createViewModel(SupplyChainCreditInfoViewModel::class.java)
        return mPageViewModel

    }

    override fun getLayoutId(): Int {
        return R.layout.supply_chain_credit_info_layout
    }


    /**
     * Only triggers the load on the view model's request object; nothing in this activity observes
     * the result.
     */
    fun performRequest() {
        mPageViewModel.request.loadCreditInfo(
            "xxx"
        )
    }


    /**
     * Bound as the layout's click parameter but defines no handlers.
     */
    inner class CreditInfoActionHandler {


    }
}
