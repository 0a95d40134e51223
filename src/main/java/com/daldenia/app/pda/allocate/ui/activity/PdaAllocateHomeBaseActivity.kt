/*
 * Base screen for allocation home pages that keeps the bill search condition in the page view
 * model's condition LiveData. openSearch launches PdaAllocateSearchActivity with each field of the
 * current condition as an extra. On an OK result, the condition is either reset to a fresh
 * PdaSearchCondition or rebuilt from the returned extras, and a REQUEST_BILL result reposts the
 * unchanged condition. initViewModels also creates a PdaAllocatePermissionViewModel, and onDestroy
 * calls release on ActivityStackHolder.
 */
package com.daldenia.app.pda.allocate.ui.activity

import android.content.Intent
import androidx.databinding.ViewDataBinding
import com.quarinex.basic.base.jetpack.JPBaseActivity
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateHomeBaseViewModel
import com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocatePermissionViewModel
import com.daldenia.app.pda.model.PdaDepartment
import com.daldenia.app.pda.model.PdaSearchCondition
import stack.ActivityStackHolder

/**
 * PDA调拨首页基类
 *
 */
abstract class PdaAllocateHomeBaseActivity<B : ViewDataBinding, T : PdaAllocateHomeBaseViewModel> : JPBaseActivity<B>() {

    /**
     * Created in initViewModels, which returns it as the only entry of its array.
     */
    lateinit var mPdermission: PdaAllocatePermissionViewModel
    companion object {
        const val REQUEST_SEARCH = 10001
        const val REQUEST_BILL = 10002
    }

    override fun initViewModels(): Array<JPBaseViewModel?> {
        mPdermission = createViewModel(PdaAllocatePermissionViewModel::class.java)
        return arrayOf(mPdermission)
    }

    /**
     * Non-OK results are ignored. For REQUEST_SEARCH, a true "key_is_reset" extra clears the
     * condition and otherwise the extras are read into a new one; a null data intent counts as not
     * reset.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) return
        if (requestCode == REQUEST_SEARCH) {
            val isReset = data?.getBooleanExtra("key_is_reset", false) ?: false
            if (isReset) {
                resetCondition()
            } else {
                applySearchResult(data)
            }
        } else if (requestCode == REQUEST_BILL) {
            // Posting the current value again makes condition observers run once more, even though
            // nothing changed, because LiveData dispatches every value that is set.
            mPageViewModel.condition.postValue(mPageViewModel.condition.value)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityStackHolder.get().release()
    }

    /**
     * departScene is sent as "key_department_scene"; the other keys are the ones applySearchResult
     * reads back from the result.
     */
    fun openSearch(departScene: Int) {
        startActivityForResult(
            Intent(mContext,
                    PdaAllocateSearchActivity::class.java)
                .putExtra("key_start_time", mPageViewModel.condition.value?.startTime)
                .putExtra("key_end_time", mPageViewModel.condition.value?.endTime)
                .putExtra("key_department_out", mPageViewModel.condition.value?.outDepartment)
                .putExtra("key_department_in", mPageViewModel.condition.value?.inDepartment)
                .putExtra("key_bill_num", mPageViewModel.condition.value?.billNum)
                .putExtra("key_goods", mPageViewModel.condition.value?.goods)
                .putExtra("key_remark", mPageViewModel.condition.value?.remark)
                .putExtra("key_index", mPageViewModel.condition.value?.index)
                .putExtra("key_department_scene", departScene),
            REQUEST_SEARCH)
    }

    fun resetCondition() {
        // Replaces the whole condition with a PdaSearchCondition built from its default values.
        mPageViewModel.condition.postValue(PdaSearchCondition())
    }
    /**
     * Missing times and index fall back to 0, and missing strings and departments to null; with a
     * null intent every field is null. The result is posted as a new condition that replaces the
     * old one.
     */
    fun applySearchResult(data: Intent?) {
        val startTime = data?.getLongExtra("key_start_time", 0)
        val endTime = data?.getLongExtra("key_end_time", 0)
        val outDepartment = data?.getParcelableExtra<PdaDepartment>("key_department_out")
        val inDepartment = data?.getParcelableExtra<PdaDepartment>("key_department_in")
        val billNum = data?.getStringExtra("key_bill_num")
        val goods = data?.getStringExtra("key_goods")
        val remark = data?.getStringExtra("key_remark")
        val index = data?.getIntExtra("key_index", 0)
        mPageViewModel.condition.postValue(
            PdaSearchCondition(
                startTime = startTime,
                endTime = endTime,
                billNum = billNum,
                outDepartment = outDepartment,
                inDepartment = inDepartment,
                goods = goods,
                remark = remark,
                index = index
            ))
    }
    lateinit var mPageViewModel: T
    /**
     * Stores the view model so the search and result code can read mPageViewModel.condition.
     */
    override fun initViewModel(): T {
        mPageViewModel = getPageViewModel()
        return mPageViewModel
    }
    abstract fun getPageViewModel(): T
}
