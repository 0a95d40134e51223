/*
 * Lets the user pick a nearby place from a paged list, or choose no location, and returns that
 * choice to the caller as an activity result. The place chosen earlier arrives in the launching
 * intent and is stored in the view model, so rows can mark it as selected. Each page request from
 * the recycler view goes through loadPage. If a location is already cached, loadPage queries
 * places around it. Otherwise it asks for permission, locates the device and caches the fix before
 * querying. The location manager follows the activity lifecycle, and the search bar's enabled
 * state shows or hides the soft keyboard.
 */
package com.daldenia.app.officialaccounts.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.databinding.ViewDataBinding
import com.blankj.utilcode.util.KeyboardUtils
import com.quarinex.basic.base.jetpack.JPBaseActivity
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter
import com.daldenia.app.officialaccounts.ui.mvvm.viewmodel.LKOfficalAccountLocationViewModel
import com.daldenia.component.location.AppLocationManager
import com.daldenia.component.location.model.AppLocationInfo
import com.daldenia.component.location.model.AppLocationPoiInfo
import com.daldenia.component.officialaccounts.R
import com.daldenia.component.officialaccounts.databinding.LKOfficalAccountLocationItemLayoutBinding
import com.daldenia.component.officialaccounts.databinding.LKOfficalAccountLocationItemNoneLayoutBinding
import com.daldenia.component.officialaccounts.databinding.LKOfficalAccountLocationLayoutBinding
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2
import com.daldenia.component.ui.view.decoration.AppSpacesItemDecoration
import app.permission.location.LocationPermissionHelper
import app.location2.LocationListener
import app.common2.DensityUtil
import router.Route
import cn.udesk.BR
import jp.lorronia.DataBindingConfig
import jp.lorronia.ListDataModel

@Route(path = ["locationAddressSearchList"])
class LKOfficalAccountLocationActivity : JPBaseActivity<LKOfficalAccountLocationLayoutBinding>() {
    override fun getLayoutId(): Int = R.layout.l_k_offical_account_location_layout
    /**
     * Created in initViewModel and read by the binding config, loadPage, the adapter and the
     * search controller, so none of them may run before it is assigned.
     */
    lateinit var mPageViewModel: LKOfficalAccountLocationViewModel
    lateinit var bbsRecyclerView: BBSRecyclerView2<Any>
    /**
     * Place passed in under KEY_LOCATION; when it is null, the no-location row is shown as
     * selected.
     */
    var poiInfo: AppLocationPoiInfo? = null
    /**
     * Shared by every page load: it produces device fixes and runs the place queries, and
     * initObserver registers it as a lifecycle observer.
     */
    val locationManager = AppLocationManager()
    /**
     * Pages start at 1 and hold 15 entries, as set in initView. Once a fix with a location is
     * cached, later pages skip the permission and locating steps.
     */
    fun loadPage(page: Int) {
        val info = mPageViewModel.locationInfo.get()
        if (info?.location != null) {
            mPageViewModel.request.loadPoiList(locationManager, page, info)
        } else {
            // No usable location yet: ask for permission, then locate before loading
            LocationPermissionHelper.requestLocation(this, {
                locationManager.startLocation(object : LocationListener {
                    override fun onError(error: String?) {
                        showToast(error)
                        // Publishes an empty ListDataModel so observers of listData still receive
                        // a result when no places could be loaded.
                        mPageViewModel.listData.value = ListDataModel(null, true)
                    }

                    override fun onLocationChanged(info: AppLocationInfo) {
                        if (info.location != null) {
                            // Caching the fix means the next loadPage call, such as a load-more
                            // for page 2, takes the direct branch.
                            mPageViewModel.locationInfo.set(info)
                            mPageViewModel.request.loadPoiList(locationManager, page, info)
                        } else {
                            // A fix without coordinates is reported through the same path as a
                            // location error.
                            onError("定位失败")
                        }
                    }
                })
            }, {
                showToast("没有权限")
                // Without permission nothing can be listed, so the screen closes without setting a
                // result.
                finish()
            }, {
                // This third callback only publishes an empty list model and leaves the activity
                // open.
                mPageViewModel.listData.value = ListDataModel(null, true)
            })
        }
    }

    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        observeLiveData(mPageViewModel.getSearchEnable()) {
            if (it) {
                // Showing the keyboard waits 200 ms after search is enabled, while hiding happens
                // immediately.
                getDataBinding().searchInput.postDelayed({
                    KeyboardUtils.showSoftInput(getDataBinding().searchInput)
                }, 200)
            } else {
                KeyboardUtils.hideSoftInput(getDataBinding().searchInput)
            }
        }
    }

    override fun initData(extras: Bundle?, savedInstanceState: Bundle?) {
        super.initData(extras, savedInstanceState)
        // initView copies this value into the view model, so it only takes effect if this runs
        // first.
        poiInfo = intent.getParcelableExtra(KEY_LOCATION)
    }

    override fun initDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(getLayoutId())
                .putBindingParam(BR.vm, mPageViewModel)
                .putBindingParam(BR.listener, SearchBarController())
    }

    override fun initView(view: View?) {
        super.initView(view)
        mPageViewModel.checkedAppLocationPoiInfo.set(poiInfo)
        bbsRecyclerView = (getDataBinding().recyclerView) as BBSRecyclerView2<Any>
        bbsRecyclerView?.apply {
            setBbsAdapter(LocationListAdapter(this@LKOfficalAccountLocationActivity.mContext))
                    .setRefreshEnabled(true)
                    .setLoadMoreEnabled(true)
                    .setStartPage(1)
                    .setPageSize(15)
                    .setItemDecoration(AppSpacesItemDecoration(DensityUtil.dp2px(12f), DensityUtil.dp2px(0.5f), Color.parseColor("#FFE8E8E8")))
                    .setBbsRequestListener(object : AbsBBSRecyclerView.BbsRequestListener {
                        // Both refresh and load-more pass the page number the view supplies to
                        // loadPage; isRefresh is ignored.
                        override fun sendRequestData(isRefresh: Boolean, page: Int) {
                            loadPage(page)
                        }

                        override fun sendRequestLoadMoreData(curPage: Int) {
                            loadPage(curPage)
                        }
                    }).build()
        }

        // The keyboard's search action triggers a refresh, which reloads from the start page.
        // Other actions return false and are not consumed.
        getDataBinding().searchInput.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                bbsRecyclerView.onRefresh()
                true
            } else false
        }

    }

    override fun initViewModel(): JPBaseViewModel {
        mPageViewModel = createViewModel(LKOfficalAccountLocationViewModel::class.java)
        return mPageViewModel
    }

    override fun initObserver() {
        super.initObserver()
        lifecycle.addObserver(locationManager)
    }

    inner class LocationListAdapter(context: Context?) : JPRecyclerViewLoadMoreAdapter<Any>(context) {
        /**
         * Two distinct view-type values. getLayoutId2 maps each to its layout and leaves any other
         * type to the base adapter.
         */
        val itemType = 1024 * 128 + 31
        val noneType = 1024 * 128 + 47
        override fun needLoadMore(): Boolean {
            return true
        }

        override fun getRealItemViewType(position: Int): Int {
            // Position 0 always renders the no-location row, whatever the data holds there.
            return if (position == 0) {
                noneType
            } else {
                itemType
            }
        }

        override fun getLayoutId2(viewType: Int): Int {
            return if (viewType == itemType) {
                R.layout.l_k_offical_account_location_item_layout
            } else if (viewType == noneType) {
                R.layout.l_k_offical_account_location_item_none_layout
            } else {
                super.getLayoutId2(viewType)
            }
        }

        override fun bindItem(binding: ViewDataBinding, dataPosition: Int) {
            if (binding is LKOfficalAccountLocationItemLayoutBinding) {
                val data = getData().get(dataPosition)
                val item = data as AppLocationPoiInfo
                binding.apply {
                    vm = item
                    // Selection compares ids, so a different object with the same id still counts
                    // as selected.
                    isSelected = mPageViewModel.checkedAppLocationPoiInfo.get()?.id == item.id
                    // The full address is hidden for the selected place and for data position 1.
                    // For example, an unselected place at position 3 shows it.
                    isShowFullAddress = !(item.id == mPageViewModel.checkedAppLocationPoiInfo.get()?.id) && dataPosition != 1
                    rootLayout.setOnClickListener {
                        var intent = Intent()
                        // Clicking returns this place under KEY_LOCATION with RESULT_OK and closes
                        // the screen.
                        intent.putExtra(KEY_LOCATION, data as Parcelable)
                        setResult(RESULT_OK, intent)
                        finish()
                    }
                }

            } else if (binding is LKOfficalAccountLocationItemNoneLayoutBinding) {
                binding.apply {
                    // The no-location row is selected when no place was passed in.
                    isSelected = (mPageViewModel.checkedAppLocationPoiInfo.get() == null)
                    rootLayout.setOnClickListener {
                        var intent = Intent()
                        // Returns a true flag under KEY_LOACTION_NONE instead of a place.
                        intent.putExtra(KEY_LOACTION_NONE, true)
                        setResult(RESULT_OK, intent)
                        finish()
                    }
                }
            }
        }

        override fun isFooterEnabled(): Boolean {
            return true
        }
    }


    /**
     * Bound as the layout's listener variable. Its methods use postValue on view-model LiveData,
     * which may be called from any thread.
     */
    inner class SearchBarController {
        fun onClear(v: View) {
            // The keyword is cleared in the view model rather than on the view, so anything bound
            // to keyWord updates too.
            mPageViewModel.keyWord.postValue(null)
        }

        fun onEnableChanged(enable: Boolean) {
            // This feeds the observer in bindData that shows or hides the keyboard.
            mPageViewModel.getSearchEnable().postValue(enable)
        }
    }

    /**
     * Extra keys that callers use to read this screen's result.
     */
    companion object {
        val KEY_LOCATION = "key_location"
        val KEY_LOACTION_NONE = "key_none_location"
    }

}
