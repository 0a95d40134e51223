/*
 * Shows service package categories as tabs, with one list page per category in a ViewPager2.
 * initData reads the gift flag from the arguments. initViewModel takes the shared main view model
 * from ServiceSalesDataManager and creates this page's view model. bindData passes the gift flag
 * on, rebuilds the pager whenever the category list changes, and requests categories once member
 * login info is available. setupViewPager swaps the adapter, the page-change callback and the tab
 * mediator together, and onDestroy releases the last callback and mediator.
 */
package com.daldenia.app.pos.service.ui.fragment

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.quarinex.basic.base.jetpack.JPBaseFragment
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.pos.R
import com.quarinex.pos.databinding.ServiceSalesPresetLayoutBinding
import com.quarinex.pos.databinding.ServiceSalesPresetTabItemBinding
import com.quarinex.router.Router
import com.daldenia.app.pos.service.manager.ServiceSalesDataManager
import com.daldenia.app.pos.service.model.ServiceSalesCategoryModel
import com.daldenia.app.pos.service.model.ServiceSalesItemModel
import com.daldenia.app.pos.service.ui.mvvm.viewmodel.ServiceSalesMainViewModel
import com.daldenia.app.pos.service.ui.mvvm.viewmodel.ServiceSalesPresetViewModel
import jp.lorronia.DataBindingConfig
import app.constants4.AppConstants
import cn.udesk.BR
import router.Route

/**
 * Function 手工销售-服务
 * 服务套餐分类列表页面
 */
@Route(path = ["servicesalespreset"])
class ServiceSalesPresetFragment : JPBaseFragment<ServiceSalesPresetLayoutBinding>() {

    interface PresetServiceListener {
        fun onPresetServiceSelected(presetServiceItem: ServiceSalesItemModel)
    }

    private lateinit var pageViewModel: ServiceSalesPresetViewModel

    /**
     * 服务主线VM
     */
    private var mainViewModel: ServiceSalesMainViewModel? = null

    /**
     * 赠品标记
     */
    private var giveFlag = AppConstants.GiftSettings.NOT_GIFT

    /**
     * 监听器：当前监听FragemtTab滚动选择某一类套餐
     */
    private var tabLayoutMediator: TabLayoutMediator? = null
    /**
     * Marks only the category at the shown page as selected and clears the rest, changing the
     * models in place; for example, page 2 of 4 gives true only at index 2.
     */
    private val pageChangeCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            pageViewModel.serviceCategoryListData.value?.forEachIndexed { index, categoryModel ->
                categoryModel.selected = index == position
            }
        }
    }



    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)

        // 赠品标记
        pageViewModel.giveFlag = giveFlag

        // 观察数据
        observeLiveData(pageViewModel.serviceCategoryListData) {
            setupViewPager(it)
        }

        // With no shared main view model, this fragment never requests categories.
        mainViewModel?.let {
            observeLiveData(it.memberLoginInfo) {
                requestData()
            }
            // 业务员信息获取成功，才请求数据
            if (null != it.memberLoginInfo.value) {
                requestData()
            }
        }
    }

    override fun initData(argument: Bundle?, savedInstanceState: Bundle?) {
        super.initData(argument, savedInstanceState)
        arguments?.let {
            giveFlag = it.getInt("giveFlag", AppConstants.GiftSettings.NOT_GIFT)
        }
    }

    /**
     * 初始化
     */
    override fun initDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(getLayoutId())
            .putBindingParam(BR.vm, pageViewModel)
    }

    override fun initViewModel(): JPBaseViewModel {
        mainViewModel = ServiceSalesDataManager.get().serviceSalesMainViewModel
        pageViewModel = getFragmentViewModel(ServiceSalesPresetViewModel::class.java)
        return pageViewModel
    }

    /**
     * 析构方法，释放资源
     */
    override fun onDestroy() {
        tabLayoutMediator?.detach()
        // Unregistering the callback, which refers to pageViewModel, keeps the pager from calling
        // back into this fragment after it is destroyed.
        getBinding().viewPager?.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroy()
    }

    fun setupViewPager(pageList: List<ServiceSalesCategoryModel>) {
        val viewPager2 = getBinding().viewPager
        // Keeps every category page alive, so 5 categories give a limit of 5. An empty list is
        // skipped because ViewPager2 rejects a limit of 0.
        if (pageList.isNotEmpty()) {
            viewPager2.offscreenPageLimit = pageList.count()
        }
        // A new adapter is built for each list, so every update replaces all pages.
        viewPager2.adapter = TabAdapter(childFragmentManager, lifecycle, pageList)
        // Unregistering first keeps a repeated setup from registering the same callback twice.
        viewPager2.unregisterOnPageChangeCallback(pageChangeCallback)
        viewPager2.registerOnPageChangeCallback(pageChangeCallback)

        // Detaches the old mediator so the tab layout is not bound by two mediators at once.
        tabLayoutMediator?.detach()
        tabLayoutMediator = TabLayoutMediator(getBinding().tabLayout, getBinding().viewPager) { tab, position ->
            val tabItemBinding = ServiceSalesPresetTabItemBinding.inflate(mInflater)
            tabItemBinding.setVm(pageList[position])
            tabItemBinding.executePendingBindings()
            tab.customView = tabItemBinding.root
        }
        tabLayoutMediator?.attach()
    }

    override fun getLayoutId(): Int {
        return R.layout.service_sales_preset_layout
    }

    /**
     * 请求数据
     */
    fun requestData() {
        pageViewModel.request.loadPresetCategories()
    }


    companion object FACTORY {
        fun create(context: Context, args: Bundle?): ServiceSalesPresetFragment {
            // A null args becomes an empty Bundle, and it replaces whatever arguments the router
            // set.
            val arguments = args ?: Bundle()
            val fragment =
                Router.getInstance().build("servicesalespreset").skip()
                    .navigation(context) as ServiceSalesPresetFragment
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * FragmentTab-Adpater
     */
    inner class TabAdapter(
        fm: FragmentManager,
        lifecycle: Lifecycle,
        var pageList: List<ServiceSalesCategoryModel>
    ) : FragmentStateAdapter(fm, lifecycle) {
        override fun createFragment(position: Int): Fragment {
            return ServiceSalesPresetListFragment.newInstance(mContext, Bundle().apply {
                // This fragment's arguments, including giveFlag, are added after the category, so
                // a "category" key in them would overwrite the parcelable.
                this.putParcelable("category", pageList[position])
                this.putAll(arguments)
            })
        }

        override fun getItemCount(): Int {
            // The page count follows the list the adapter was built with; a new list needs a new
            // adapter, as setupViewPager does.
            return pageList.size
        }
    }
}
