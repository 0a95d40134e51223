/*
 * Lets the user pick goods for a service sale, opening with the intent's keyword and acting on the
 * first result by itself. If that first load finds nothing the page closes; if it finds exactly
 * one item, that item goes to the cart and the page closes. Otherwise the loading status is set,
 * so later results are only displayed. The first unfiltered result is cached in the view model and
 * reused when the search is cleared, so returning to the full list needs no request unless the
 * user pulls to refresh.
 */
package com.daldenia.app.pos.service.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.quarinex.pos.R
import com.quarinex.pos.databinding.ServiceSalesSelectGoodsLayoutBinding
import com.daldenia.app.pos.service.model.ServiceSalesItemModel
import com.daldenia.component.lkui.view.AppSearchView
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2
import sales.util.SalesHelper
import jp.lorronia.ListDataModel
import router.Route

@Route(path = ["servicesalesgoodsselect"])
class ServiceSalesSelectGoodsActivity : ServiceSalesSelectGoodsBaseActivity<ServiceSalesSelectGoodsLayoutBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.service_sales_select_goods_layout
    }

    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        mPageViewModel.title.set("选择商品")
        observeLiveData(mPageViewModel.listData) { data ->
            val autoAck = mPageViewModel.loadingStatus.value != true
            if (data!!.isAvailable && autoAck) {
                if (data.list.isNullOrEmpty()) {//无匹配结果时自动关闭页面
                    finishActivity()
                } else if (data.list?.size == 1) {//提交购物车
                    addToCart(mutableListOf(data.list!![0] as ServiceSalesItemModel), true)
                } else {
                    mPageViewModel.loadingStatus.value = true
                }
            }

            // Caches rows only from an unfiltered load and only when nothing is cached yet, so
            // search results never overwrite the full list.
            if (mPageViewModel.keyword.isNullOrBlank() && mPageViewModel.onePageListData.isNullOrEmpty()) {
                mPageViewModel.onePageListData = data.list?.toMutableList()
            }
        }

        val list = mPageViewModel.listData.value?.list
        if (list.isNullOrEmpty()) {
            binding.recyclerView.refresh()
        }
    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        mPageViewModel.isGift = false
    }

    override fun initView(view: View?) {
        super.initView(view)
        val recyclerView = binding.recyclerView as BBSRecyclerView2<ServiceSalesItemModel>
        recyclerView.setBbsAdapter(InnerAdapter(mContext))
            .setPullRefreshEnabled(true)
            .setDividerEnabled(false)
            .setAutoLoad(false)
            .setStartPage(1)
            .setEmptyText("暂无数据～")
            .setRequestListener(object : AbsBBSRecyclerView.BbsRequestListener {
                override fun sendRequestData(isPullRefresh: Boolean, pageNo: Int) {
                    if (mPageViewModel.keyword.isNullOrEmpty()) {
                        // A pull refresh or an empty cache drops the cache and queries the server;
                        // the observer above then caches the new unfiltered result.
                        if (isPullRefresh || mPageViewModel.onePageListData.isNullOrEmpty()) {
                            mPageViewModel.onePageListData = null
                            loadRequestData(!isPullRefresh, pageNo)
                        } else {
                            // Otherwise the cached rows are republished without a network call,
                            // for example after a search is cleared; they still pass through the
                            // observer above.
                            mPageViewModel.listData.value = ListDataModel(mPageViewModel.onePageListData, true)
                        }
                    } else {
                        loadRequestData(!isPullRefresh, pageNo)
                    }
                }

                override fun sendRequestLoadMoreData(pageNo: Int) {
                    loadRequestData(false, pageNo)
                }

            }).build()

        binding.searchView.callback = object : AppSearchView.CallbackV2 {
            override fun onSearch(keyword: String?) {
                // The keyword is stored before the check, so an empty search clears it and behaves
                // just like the clear button.
                mPageViewModel.keyword = keyword
                if (keyword.isNullOrEmpty()) {
                    onClear()
                } else {
                    recyclerView.refresh()
                }
            }

            override fun bindViews(
                searchView: View,
                editBgView: View,
                editView: EditText,
                searchBtnView: TextView
            ) {
                searchView.setBackgroundResource(R.drawable.titlebar_gradient_bg)
                editBgView.setBackgroundResource(R.drawable.pos_search_bg3)
                searchBtnView.setTextColor(resources.getColor(R.color.white))
                // Fills the box with the keyword from the intent, so the opening search is visible
                // and editable.
                editView.setText(mPageViewModel.keyword)
            }

            override fun onClear() {
                mPageViewModel.keyword = null;
                binding.recyclerView.refresh()
            }

            override fun getHint(): String {
                return SalesHelper.getHintText4SearchInput()
            }
        }

    }
}
