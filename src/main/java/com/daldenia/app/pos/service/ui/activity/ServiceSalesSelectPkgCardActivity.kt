/*
 * Looks up a bearer package card by the keyword passed in and submits it to the cart. A
 * digits-only keyword triggers the query by code. The observed card info either closes the page
 * when its outer code is blank, or is handed to the cart request together with whether
 * loadingStatus is not true.
 */
package com.daldenia.app.pos.service.ui.activity

import android.os.Bundle
import com.quarinex.pos.R
import com.quarinex.pos.databinding.ServiceSalesSelectPkgcardLayoutBinding
import app.common.isDigitsOnly
import cn.udesk.BR
import jp.lorronia.DataBindingConfig
import router.Route

@Route(path = ["servicesalespkgcardselect"])
class ServiceSalesSelectPkgCardActivity : ServiceSalesSelectGoodsBaseActivity<ServiceSalesSelectPkgcardLayoutBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.service_sales_select_pkgcard_layout
    }

    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        mPageViewModel.title.set("选择不记名卡")
        observeLiveData(mPageViewModel.pkgCardInfo) {cardInfo->
            if(cardInfo!!.outCardCode.isNullOrBlank()){
                finishActivity()
            }else{
                mPageViewModel.cartRequest.submitPackageCard(cardInfo,mPageViewModel.loadingStatus.value != true)
            }
        }
        // A null or non-digit keyword never reaches the query; the page shows a toast and closes
        // instead.
        if(mPageViewModel.keyword!=null && mPageViewModel.keyword!!.isDigitsOnly()){
            mPageViewModel.request.queryCardByCode(mPageViewModel.keyword)
        }else{
            showToast("不记名卡卡号必须全是数字")
            finishActivity()
        }
    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        mPageViewModel.isGift = false
    }

    /**
     * Only the view model is bound here; unlike the base config, the activity is not exposed to
     * the layout as click.
     */
    override fun initDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(getLayoutId())
            .putBindingParam(BR.vm, mPageViewModel)
    }
}
