/*
 * Product picker for the PDA shift flow: a caller opens it through navigate with a department
 * code, a search word and a request code, and reads the chosen product back with getResultInfo.
 * The screen hosts a list fragment in fl_container. A search can start from the Enter key, the
 * search button or a scan result delivered as an EventBus event, and each route goes through
 * startSearch. When the view model's result holds exactly one item, the screen finishes with it at
 * once; otherwise it posts loading=true, which on the first pass focuses the search field.
 */
package com.daldenia.app.pda.shift.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.quarinex.basic.base.jetpack.JPBaseActivity
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.common.function.event.LSScanToH5Event
import com.quarinex.router.Router
import com.daldenia.app.pda.R
import com.daldenia.app.pda.databinding.PdaShiftProductListLayoutBinding
import com.daldenia.app.pda.shift.model.PdaShiftQueryGoodInfoResp
import com.daldenia.app.pda.shift.ui.fragment.PdaShiftProductListFragment
import com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftProductListViewModel
import jp.lorronia.DataBindingConfig
import app.common.hideKeyboard
import keyscan.ClickUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import queryresult.QueryResult
import router.Route
import cn.udesk.BR

@Route(path = ["pdashiftproductpage"])
class PdaShiftProductListActivity : JPBaseActivity<PdaShiftProductListLayoutBinding>() {

    lateinit var mPageViewModel: PdaShiftProductListViewModel

    /**
     * Bound into the layout as BR.click; the scan route's callbackName must match the string
     * checked in onEventMainThread, or scan results are ignored.
     */
    inner class ClickHandler {
        fun onScanClick(view: View) {
            Router.getInstance()
                .build("lsscan")
                .withString("type", "3")
                .withString("callbackName", "call_back_pda_choose_product")
                .navigation(mContext)
        }

        fun onSearchClick() {
            startSearch()
        }
    }

    override fun getLayoutId(): Int = R.layout.pda_shift_product_list_layout

    /**
     * initDataBindConfig reads mPageViewModel, so this assignment must happen first or the
     * lateinit access throws.
     */
    override fun initViewModel(): JPBaseViewModel {
        return createViewModel(PdaShiftProductListViewModel::class.java).also {
            mPageViewModel = it
        }
    }

    override fun initDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(getLayoutId())
            .putBindingParam(BR.viewModel, mPageViewModel)
            .putBindingParam(BR.click, ClickHandler())
    }

    override fun initView(view: View?) {
        super.initView(view)
        val etSearchStr = binding.etSearchStr
        ClickUtils.setOnEnterListener(etSearchStr, true, true) { startSearch() }
    }

    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        observeLiveData(mPageViewModel.result) {
            handleQueryResult(it)
        }
        observeLiveData(mPageViewModel.loading) {
            focusSearchOnFirst(it)
        }

        // createFragment may return null, in which case no fragment is added and the container
        // stays empty.
        PdaShiftProductListFragment.createFragment(this, intent.getStringExtra(KEY_DEPT_CODE), intent.getStringExtra(KEY_SEARCH_WORD))?.let {
            // show
            supportFragmentManager.beginTransaction().add(R.id.fl_container,it).commit()
        }
    }

    // A single match is handed straight back to the caller
    private fun handleQueryResult(queryResult: QueryResult?) {
        // Only a List of exactly one element closes the screen; zero, two or more matches, or a
        // non-list info, keep the list open and post loading=true instead.
        if (queryResult?.info is List<*> && (queryResult?.info as List<*>)?.size == 1) {
            val obj = (queryResult?.info as List<*>)?.getOrNull(0)
            finishWithResult(obj as PdaShiftQueryGoodInfoResp?)
        } else {
            mPageViewModel.loading.postValue(true)
        }
    }

    private fun focusSearchOnFirst(b: Boolean?) {
        if (b == true) {
            // isFirst makes the focus-and-select happen only once, so later loading=true posts do
            // not steal focus or reselect the text.
            if (mPageViewModel.isFirst) {
                val etSearchStr = binding.etSearchStr
                etSearchStr?.requestFocus()
                etSearchStr?.selectAll()
                mPageViewModel.isFirst = false
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LSScanToH5Event?) {
        if (TextUtils.equals("call_back_pda_choose_product", event?.h5CallBack)) {
            // An empty or null scan result shows a toast and stops without searching.
            if (TextUtils.isEmpty(event?.scanResult)) {
                showToast("扫码结果失败")
                return
            }
            // searchStr is set synchronously, before startSearch posts its flag, so the search
            // reads the scanned text.
            mPageViewModel.searchStr.value = event?.scanResult
            startSearch()
        }
    }


    fun startSearch() {
        mPageViewModel.startSearch.postValue(true)
        binding.etSearchStr.hideKeyboard()
    }

    fun finishWithResult(result: PdaShiftQueryGoodInfoResp?) {
        // A null result still finishes with RESULT_OK but with no KEY_INFO extra, so getResultInfo
        // then returns null.
        var intent = Intent()
        result?.let {
            intent.putExtra(KEY_INFO, result)
        }
        setResult(RESULT_OK, intent)
        super.finish()
    }

    companion object {
        const val KEY_DEPT_CODE = "key_dept_code"
        const val KEY_SEARCH_WORD = "key_search_word"
        const val KEY_INFO = "key_info"

        fun navigate(context: Activity?, deptCode: String?, keyWord: String?, requestCode: Int) {
            Router.getInstance().build("pdashiftproductpage")
                .withString(KEY_DEPT_CODE, deptCode)
                .withString(KEY_SEARCH_WORD, keyWord)
                .navigation(context, requestCode)

        }

        fun getResultInfo(data: Intent?): PdaShiftQueryGoodInfoResp? {
            return data?.getParcelableExtra<PdaShiftQueryGoodInfoResp>(KEY_INFO)
        }
    }

}
