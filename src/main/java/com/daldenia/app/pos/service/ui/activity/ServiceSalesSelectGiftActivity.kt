/*
 * Lets the user pick gift items for a service sale, using the shared selection base with the gift
 * flag turned on. When no search keyword is set, the list shows the gifts already chosen. A
 * keyword search fetches matching goods page by page through the view model's request, and tapping
 * a row toggles it in the shared selection. A preset fragment embedded in the page offers
 * ready-made services; picking one sends that single item straight to the cart and closes the
 * page.
 */
package com.daldenia.app.pos.service.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.quarinex.pos.R
import com.quarinex.pos.databinding.ServiceSalesSelectGiftLayoutBinding
import com.daldenia.app.pos.service.model.ServiceSalesItemModel
import com.daldenia.app.pos.service.ui.fragment.ServiceSalesPresetFragment
import com.daldenia.component.lkui.view.AppSearchView
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2
import app.constants4.AppConstants
import sales.util.SalesHelper
import jp.lorronia.ListDataModel
import router.Route

@Route(path = ["servicesalesgiftselect"])
class ServiceSalesSelectGiftActivity : ServiceSalesSelectGoodsBaseActivity<ServiceSalesSelectGiftLayoutBinding>(),
    ServiceSalesPresetFragment.PresetServiceListener {
    override fun getLayoutId(): Int {
        return R.layout.service_sales_select_gift_layout
    }

    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        mPageViewModel.title.set("选择赠品")

        val list = mPageViewModel.listData.value?.list
        // Loads only when the view model holds no rows yet, so rows it already holds are kept
        // without a new request.
        if (list.isNullOrEmpty()) {
            binding.recyclerView.refresh()
        }

        addPresetFragment()
    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        // Set after the base has read the intent extras; the flag is passed to both the goods
        // query and the cart call, so queries and cart additions from this page are marked as
        // gifts.
        mPageViewModel.isGift = true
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
                    // Without a keyword no request is sent: the current selection is published as
                    // the list, so an empty selection shows the prompt to add gifts.
                    if (mPageViewModel.keyword.isNullOrEmpty()) {
                        binding.recyclerView.setEmptyText("请添加赠品～")
                        mPageViewModel.listData.value = ListDataModel(mPageViewModel.selectedGoods, true)
                    } else {
                        binding.recyclerView.setEmptyText("暂无数据～")
                        // Progress is requested only when the refresh is not a pull, since a pull
                        // refresh already shows its own indicator.
                        loadRequestData(!isPullRefresh, pageNo)
                    }
                }

                override fun sendRequestLoadMoreData(pageNo: Int) {
                    loadRequestData(false, pageNo)
                }

            }).build()

        binding.searchView.callback = object : AppSearchView.CallbackV2 {

            override fun onSearch(keyword: String?) {
                // An empty keyword only shows a toast and leaves the stored keyword and the list
                // unchanged, whereas the goods screen clears the search in this case.
                if (keyword.isNullOrEmpty()) {
                    showToast("请输入搜索关键字")
                } else {
                    mPageViewModel.keyword = keyword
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
            }

            override fun onClear() {
                // Dropping the keyword makes the refresh fall back to listing the current
                // selection.
                mPageViewModel.keyword = null;
                binding.recyclerView.refresh()
            }

            override fun getHint(): String {
                return SalesHelper.getHintText4SearchInput()
            }
        }

    }

    override fun onPresetServiceSelected(presetServiceItem: ServiceSalesItemModel) {
        // The preset item is sent alone and the page closes, regardless of any rows already
        // toggled in the selection.
        addToCart(mutableListOf(presetServiceItem), true)
    }

    fun addPresetFragment() {
        val bundle = Bundle()
        bundle.putString("groupType", mPageViewModel.groupType)
        bundle.putInt("giveFlag", AppConstants.GiftSettings.GIFT)
        val fragment = ServiceSalesPresetFragment.FACTORY.create(mContext, bundle)
        // replace keeps a single preset fragment in the container even if this runs again, and
        // commitAllowingStateLoss avoids the exception a plain commit throws once the activity
        // state is saved.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fl_preset_container, fragment)
            .commitAllowingStateLoss()
    }
}
