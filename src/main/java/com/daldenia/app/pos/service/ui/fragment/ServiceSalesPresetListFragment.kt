/*
 * Shows the preset service items of one category as a four-column grid and passes a tapped item to
 * the host. Arguments read in initData are copied into ServiceSalesPresetListViewModel during
 * bindData, which then asks the view model's request object for the items if the list is still
 * null or empty. Results arrive through listData and are handed to PresetAdapter as a fresh
 * ArrayList. Each bound item gets a PresetClickHandler that calls the listener taken from the host
 * context in onAttach and cleared in onDetach. Instances come from the Router path declared on the
 * class, with the caller's bundle set as arguments.
 */
package com.daldenia.app.pos.service.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import cn.udesk.BR
import app.constants4.AppConstants
import com.quarinex.album.GridSpacingItemDecoration
import com.quarinex.basic.base.jetpack.JPBaseFragment
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter
import com.quarinex.pos.R
import com.quarinex.pos.databinding.ServiceSalesPresetItemLayoutBinding
import com.quarinex.pos.databinding.ServiceSalesPresetListLayoutBinding
import com.quarinex.router.Router
import com.daldenia.app.pos.service.model.ServiceSalesCategoryModel
import com.daldenia.app.pos.service.model.ServiceSalesItemModel
import com.daldenia.app.pos.service.ui.mvvm.viewmodel.ServiceSalesPresetListViewModel
import com.daldenia.component.ui.view.recyclerview.WrapGridLayoutManager
import jp.lorronia.DataBindingConfig
import util.DimenUtils
import router.Route

@Route(path = ["servicesalespresetlist"])
class ServiceSalesPresetListFragment : JPBaseFragment<ServiceSalesPresetListLayoutBinding>() {

    /**
     * Assigned in initViewModel; because it is lateinit, it must be set before initDataBindConfig
     * or bindData reads it, or the access throws.
     */
    lateinit var mPageViewModel: ServiceSalesPresetListViewModel
    var category: ServiceSalesCategoryModel? = null
    /**
     * Starts as NOT_GIFT and is replaced by the "giveFlag" argument; the request adds a giveFlag
     * parameter only when this equals GIFT.
     */
    var giveFlag = AppConstants.GiftSettings.NOT_GIFT
    var presetListener: ServiceSalesPresetFragment.PresetServiceListener? = null

    var adapter: PresetAdapter? = null


    override fun initDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(layoutId)
            .putBindingParam(BR.viewModel, mPageViewModel)
    }

    override fun initData(data: Bundle?, savedInstanceState: Bundle?) {
        super.initData(data, savedInstanceState)
        category = data?.getParcelable("category")
        // A missing key and a null bundle both fall back to NOT_GIFT.
        giveFlag = data?.getInt("giveFlag", AppConstants.GiftSettings.NOT_GIFT) ?: AppConstants.GiftSettings.NOT_GIFT
    }

    override fun initView(view: View?) {
        super.initView(view)

        binding.recyclerView.apply {
            layoutManager = WrapGridLayoutManager(requireContext(), 4)
            addItemDecoration(
                GridSpacingItemDecoration(
                    4,
                    DimenUtils.dpToPx(12f),
                    false
                )
            )
        }.also { rv ->
            adapter = PresetAdapter(mContext)
            rv.adapter = adapter
        }
    }

    override fun initViewModel(): JPBaseViewModel {
        return getFragmentViewModel(ServiceSalesPresetListViewModel::class.java).also {
            mPageViewModel = (it as ServiceSalesPresetListViewModel)
        }
    }

    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        mPageViewModel.category.value = category
        // Must be set before requestPresetList below, because the request reads giveFlag from the
        // view model when it builds its parameters.
        mPageViewModel.giveFlag = giveFlag

        observeLiveData(mPageViewModel.listData) {
            adapter?.setData(ArrayList(it))
        }

        // Fetches only when no items are held, so a view model that already has items keeps them
        // when the view is rebuilt; an empty result triggers a new fetch on the next bindData.
        if (mPageViewModel.listData.value == null || mPageViewModel.listData.value?.isEmpty() == true) {
            requestPresetList()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a host that implements PresetServiceListener receives selections; otherwise
        // presetListener stays null and clicks do nothing.
        if (context is ServiceSalesPresetFragment.PresetServiceListener) {
            presetListener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        presetListener = null
    }

    override fun getLayoutId(): Int {
        return R.layout.service_sales_preset_list_layout
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun requestPresetList() {
        // Always asks for page 1; a null category sends an empty groupId.
        mPageViewModel.request.requestPresetItems(category?.groupId, 1)
    }

    inner class PresetClickHandler {
        fun onServiceClick(service: ServiceSalesItemModel) {
            presetListener?.onPresetServiceSelected(service)
        }
    }

    inner class PresetAdapter(context: Context) : JPRecyclerViewLoadMoreAdapter<ServiceSalesItemModel>(context) {
        private val PRESET_ITEM_VIEW_TYPE = 0x2001F

        override fun getLayoutId2(viewType: Int): Int {
            return when (viewType) {
                PRESET_ITEM_VIEW_TYPE -> {
                    R.layout.service_sales_preset_item_layout
                }
                else -> super.getLayoutId2(viewType)
            }
        }

        override fun bindItem(binding2: ViewDataBinding, position: Int) {
            if (binding2 is ServiceSalesPresetItemLayoutBinding) {
                // Expects a non-null entry at every position, and each bind attaches a new handler
                // tied to this fragment.
                val model = data[position]!!
                binding2.setVm(model)
                binding2.setClick(PresetClickHandler())
            }

        }

        override fun needLoadMore(): Boolean {
            return false
        }

        override fun isFooterEnabled(): Boolean {
            return false
        }

        /**
         * Every position reports the same view type, which getLayoutId2 maps to the preset item
         * layout.
         */
        override fun getRealItemViewType(position: Int): Int {
            return PRESET_ITEM_VIEW_TYPE
        }

    }


    companion object Creator {

        fun newInstance(context: Context, args: Bundle?): ServiceSalesPresetListFragment {

            // A null args becomes an empty Bundle, so the fragment always has non-null arguments.
            val bundle = args ?: Bundle()

            // The path matches the @Route declaration above, and the navigation result is cast to
            // this fragment type.
            return Router.getInstance().build("servicesalespresetlist")
                .skip()
                .navigation(context)
                .let {
                    (it as ServiceSalesPresetListFragment).apply {
                        arguments = bundle
                    }
                }
        }

    }

}
