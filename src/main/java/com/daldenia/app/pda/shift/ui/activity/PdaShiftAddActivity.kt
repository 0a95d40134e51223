/*
 * A screen for building a shift bill: the user picks a department, searches for goods and edits
 * each chosen good before saving, and the edited goods are shown as a list. State lives in
 * PdaShiftAddViewModel's LiveData (department, remark, sourceList and the edit triggers), and this
 * activity observes it and redraws. Goods come back from the product list and edit screens through
 * onActivityResult, which sorts them by request code into the view model. A row tap or a posted
 * currentEditGoodInfo value opens the edit screen. Leaving asks for confirmation while the list
 * holds goods.
 */
package com.daldenia.app.pda.shift.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.ViewDataBinding
import app.actionbar.ActionList
import app.actionbar.ImageAction
import cn.udesk.BR
import viewext.onSearchAction as setOnEditorConfirm
import app.common2.DensityUtil
import callback.ConfirmCallback
import prefs.SpUtils
import queryresult.QueryResult
import queryresult.ResultState
import router.Route
import com.quarinex.basic.base.jetpack.JPBaseActivity
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter
import com.quarinex.common.dialog.BaseConfirmDialog
import com.quarinex.common.dialog.simple.AppSimpleInputBottomDialog
import com.quarinex.router.Router
import com.daldenia.app.pda.R
import com.daldenia.app.pda.databinding.PdaShiftAddItemLayoutBinding
import com.daldenia.app.pda.databinding.PdaShiftAddLayoutBinding
import com.daldenia.app.pda.shift.model.PdaShiftQueryGoodInfoResp
import com.daldenia.app.pda.shift.ui.dialog.PdaShiftChooseLocationDialog
import com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftAddViewModel
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2
import com.daldenia.component.ui.view.decoration.AppSpacesItemDecoration
import jp.lorronia.DataBindingConfig
import common.setOnClick

@Route(path = ["pdashiftaddpage"])
class PdaShiftAddActivity : JPBaseActivity<PdaShiftAddLayoutBinding>()  {

    /**
     * Assigned only in initViewModel; any read before that throws
     * UninitializedPropertyAccessException, so the data binding setup and every handler depend on
     * that call having run.
     */
    lateinit var mPageViewModel: PdaShiftAddViewModel

    companion object{
        fun start(context: Context, departmentCode:String?, departmentName:String?){
            Router.getInstance().build("pdashiftaddpage").withString(KEY_DEPT_CODE, departmentCode).withString(KEY_DEPT_NAME, departmentName).navigation(context)
        }

        const val KEY_DEPT_CODE = "key_dept_code"
        const val KEY_DEPT_NAME = "key_dept_name"

        /**
         * These codes are matched in onActivityResult to pick a handler, so each must stay
         * distinct from the others.
         */
        const val REQUEST_CODE_CHOOSE_DEPT = 0x0020004F
        const val REQUEST_CODE_CHOOSE_GOODS = 0x0020002F
        /** 选择之后编辑商品信息 */
        const val REQUEST_CODE_GOODS_INFO_EDIT = 0x0020003F

    }


    override fun getLayoutId(): Int {
        return R.layout.pda_shift_add_layout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so that the keyboard stays closed when the page opens, even
        // though the layout has a search field.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        super.onCreate(savedInstanceState)
    }

    override fun initDataBindConfig(): DataBindingConfig {
        // The layout refers to these names as vm and click, so the ClickProxy methods are the
        // targets of its click bindings.
        return DataBindingConfig(getLayoutId())
                .putBindingParam(BR.vm, mPageViewModel)
                .putBindingParam(BR.click, ClickProxy())
    }

    override fun initData(extras: Bundle?, savedInstanceState: Bundle?) {
        super.initData(extras, savedInstanceState)
        // The department comes from the intent that opened this page, either through start() or a
        // router call.
        mPageViewModel.request.applyDepartmentFromIntent(intent)
    }

    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        bindActions()
        // Called after bindActions, so the result observers are already attached by the time the
        // request runs.
        mPageViewModel.request.createBillNumber()
    }

    override fun initViewModel(): JPBaseViewModel {
        mPageViewModel = createViewModel(PdaShiftAddViewModel::class.java)
        return mPageViewModel
    }

    override fun initView(view: View?) {
        super.initView(view)
        (binding.recyclerView as BBSRecyclerView2<PdaShiftQueryGoodInfoResp>)
            .setBBSAdapter(GoodsAdapter(mContext).also { mAdapter = it })
            .setEnableRefresh(false)
            .setEnableLoadMore(false)
            .setAutoRefresh(false)
            .setSpanCount(1)
            .setItemDecoration(AppSpacesItemDecoration(0, DensityUtil.dp2px(6f)))
            .setBbsRequestListener(object:AbsBBSRecyclerView.BbsRequestListener{
            // Refresh, load-more and the ask on opening are off, so these callbacks are never needed (no
            // loading layer waits on them). The list is filled only from sourceList.
            override fun sendRequestData(ignoreCache: Boolean, page: Int) {
            }

            override fun sendRequestLoadMoreData(page: Int) {
            }
        }).build()

        // The keyboard's confirm action on the search field opens the product list, the same as
        // onSearchClick.
        binding.etSearch.setOnEditorConfirm {
            startProductList()
        }
    }

    /**
     * Adds the settings icon to the toolbar, then subscribes to the four LiveData values that
     * drive closing, editing and the list.
     */
    fun bindActions() {
        mPageViewModel.actions.set(ActionList().apply {
            add(object :ImageAction(R.drawable.pda_bill_setting_icon){
                override fun getActionView(parent: ViewGroup): View {
                    val view = super.getActionView(parent)
                    // Adds 13dp of horizontal padding around the icon view made by ImageAction.
                    view.setPadding(DensityUtil.dp2px(13f),0, DensityUtil.dp2px(13f),0)
                    return view
                }
                override fun performAction(view: View) {
                    Router.getInstance().build("pdashiftsetting").navigation(this@PdaShiftAddActivity)
                }
            })
        })

        observeLiveData(mPageViewModel.result){
            handleResult(it)
        }

        observeLiveData(mPageViewModel.currentEditGoodInfo){
            handleEditGoodInfo(it)
        }

        observeLiveData(mPageViewModel.currentEditGoodInfoAndMessage){
            handleEditGoodInfoAndMessage(it)
        }

        observeLiveData(mPageViewModel.sourceList) {
            updateSourceList(it)
        }
    }

    /**
     * CLOSE and SUCCESS both leave through realFinish, so the unsaved-goods prompt in finish() is
     * skipped; CLOSE also shows info as a toast. Any other state is ignored.
     */
    private fun handleResult(queryResult: QueryResult) {
        when(queryResult.action){
            ResultState.CLOSE->{
                realFinish()
                showToast(queryResult.info?.toString())
            }
            ResultState.SUCCESS->{
                realFinish()
            }
            else->{

            }
        }
    }

    /**
     * Each value posted to currentEditGoodInfo opens the edit screen, whether it comes from a row
     * tap, a confirmed message or a cancelled overwrite in handleGoodsEditResult.
     */
    private fun handleEditGoodInfo(it: PdaShiftQueryGoodInfoResp) {
        startGoodsInfoEdit(it)
    }

    /**
     * Slot 0 holds the good and slot 1 an optional message. For example, [good, "text"] shows a
     * dialog and opens the editor only on confirm, while [good] or [good, null] opens it at once.
     * A null array or an empty slot 0 does nothing. Slot 0 is cast, so a value of any other type
     * throws ClassCastException.
     */
    private fun handleEditGoodInfoAndMessage(b: Array<*>?) {
        if (b?.getOrNull(0) == null) {
            return
        }

        if (b?.getOrNull(1) != null) {
            BaseConfirmDialog.newInstanceWithFlags(b?.getOrNull(1)?.toString(),  false, false,
                object : ConfirmCallback {
                    override fun onConfirm() {
                        (b[0] as PdaShiftQueryGoodInfoResp).let {
                            mPageViewModel.currentEditGoodInfo.postValue(it)
                        }
                    }

                    override fun onCancel() {
                    }
                }).show(supportFragmentManager, "")
        } else {
            (b[0] as PdaShiftQueryGoodInfoResp).let {
                mPageViewModel.currentEditGoodInfo.postValue(it)
            }
        }
    }

    /**
     * Replaces the adapter's rows with the new items and redraws all of them; the list from
     * LiveData is copied into the adapter's own data.
     */
    private fun updateSourceList(it: MutableList<PdaShiftQueryGoodInfoResp>) {
        mAdapter.data.clear()
        mAdapter.data.addAll(it)
        mAdapter.notifyDataSetChanged()
    }


    lateinit var mAdapter: GoodsAdapter

    /**
     * Back and close go through here. When sourceList holds items, the user must confirm before
     * leaving; when it is null or empty, the page exits at once.
     */
    override fun finish() {
        if (!mPageViewModel.sourceList.value.isNullOrEmpty()) {
            BaseConfirmDialog.newInstance("存在编辑商品，确认是否退出", true, object: ConfirmCallback{
                override fun onConfirm() {
                    realFinish()
                }

                override fun onCancel() {
                }
            }).show(supportFragmentManager, "")
        } else {
            realFinish()
        }
    }

    /**
     * A flat list with one view type and no load-more footer.
     */
    inner class GoodsAdapter(context: Context?) :
        JPRecyclerViewLoadMoreAdapter<PdaShiftQueryGoodInfoResp>(context) {
        val getItemViewTypeGoods: Int = 0x0002001F
        override fun needLoadMore(): Boolean {
            return false
        }

        fun hasHeader(): Boolean {
            return false
        }

        override fun getRealItemViewType(position: Int): Int {
            return getItemViewTypeGoods
        }

        override fun getLayoutId2(viewType: Int): Int {
            return if (viewType == getItemViewTypeGoods)
                R.layout.pda_shift_add_item_layout
            else
                super.getLayoutId2(viewType)
        }

        /**
         * isFirst is true only for position 0. Each bind captures its own item, so a tap posts
         * that good for editing. Delete asks for confirmation before the view model removes the
         * good; the list then refreshes through sourceList.
         */
        override fun bindItem(binding: ViewDataBinding, dataPosition: Int) {
            if (binding is PdaShiftAddItemLayoutBinding) {
                val item = data[dataPosition]
                binding.setVm(item)
                binding.setIsFirst(dataPosition == 0)

                binding.clContent.setOnClick {
                    mPageViewModel.currentEditGoodInfo.postValue(item)
                }

                binding.vDelete.setOnClick {
                    BaseConfirmDialog.newInstance("确认删除数据", true, object: ConfirmCallback{
                        override fun onConfirm() {
                            mPageViewModel.request.removeGoodInfo(item)
                        }

                        override fun onCancel() {
                        }
                    }).show(supportFragmentManager, "")
                }
            }
        }
    }

    inner class ClickProxy {
        fun onBackClick() {
            finish()
        }

        fun chooseDepartment() {
            // The store id may be null. The chosen department comes back under
            // REQUEST_CODE_CHOOSE_DEPT and is handled in handleDeptResult.
            PdaShiftDeptListActivity.launch(
                mContext,
                mPageViewModel.department.value?.storeId,
                REQUEST_CODE_CHOOSE_DEPT
            )
        }

        fun toggleCompareTableBinding() {
            // Reads the flag from the "pda_sp" preferences, defaulting to true when it was never
            // stored, and passes it to saveBill.
            val isEnable = SpUtils.getBoolean(
                mContext,
                "pda_sp",
                "key_is_un_bind_store_compare_table",
                true
            )
            mPageViewModel.request.saveBill(isEnable)
        }

        /**
         * The direction goes to the dialog builder unchanged; calls without an argument use 1.
         */
        fun chooseLocation(direction: Int = 1) {
            PdaShiftChooseLocationDialog.Builder()
                .setDirection(direction)
                .build()
                .show(supportFragmentManager, null)
        }

        fun inputRemark() {
            // Opens pre-filled with the current remark and limits input to 200 characters; the
            // text entered replaces the remark.
            AppSimpleInputBottomDialog.SimpleInputDialogFactory()
                .setTitle("备注")
                .setContent(mPageViewModel.remark.value)
                .setTextInput()
                .setMaxLength(200)
                .setCallback(object : AppSimpleInputBottomDialog.ISimpleInputDialogCallback
                    {
                        override fun onInputDialogCallback(str: String) {
                            mPageViewModel.remark.postValue(str)
                        }
                    })
                .create()
                .show(supportFragmentManager, "DpaInputDialog")
        }

        fun onSearchClick() {
            startProductList()
        }
    }

    fun startProductList() {
        // Sends the current store id and scanGoodsInfo; the picked goods come back under
        // REQUEST_CODE_CHOOSE_GOODS.
        PdaShiftProductListActivity.navigate(
                this,
                mPageViewModel.department.value?.storeId,
                mPageViewModel.scanGoodsInfo.value,
                REQUEST_CODE_CHOOSE_GOODS
            )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results other than RESULT_OK are dropped before they reach fragments or handlers.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        // OK results go first to every fragment attached here, then to this activity's own handler
        // chosen by request code. A code not listed below reaches only the fragments.
        val fragments = supportFragmentManager.fragments
        val iterator = fragments.iterator()
        while (iterator.hasNext()) {
            val fragment = iterator.next()
            fragment.onActivityResult(requestCode, resultCode, data)
        }

        when (requestCode) {
            REQUEST_CODE_CHOOSE_GOODS -> {
                handleGoodsListResult(data)
            }
            REQUEST_CODE_GOODS_INFO_EDIT -> {
                handleGoodsEditResult(data)
            }
            REQUEST_CODE_CHOOSE_DEPT -> {
                handleDeptResult(data)
            }
        }
    }

    /**
     * Closes without the confirmation that finish() shows; used once the user has agreed or the
     * view model reports an end state.
     */
    fun realFinish() {
        super.finish()
    }

    fun startGoodsInfoEdit(info:PdaShiftQueryGoodInfoResp) {
        // Passes the whole current list along with the good being edited.
        PdaShiftProductEditActivity.open(this, info, REQUEST_CODE_GOODS_INFO_EDIT, mPageViewModel.sourceList.value)
    }

    fun handleDeptResult(data: Intent?) {
        // A result with no department leaves the current one unchanged.
        PdaShiftDeptListActivity.getDeptFromResult(data)?.let {
            mPageViewModel.department.postValue(it)
        }
    }

    fun handleGoodsListResult(data: Intent?) {
        PdaShiftProductListActivity.getResultInfo(data)?.let {
            // The view model decides what happens to the picked goods; any edit it triggers comes
            // back through currentEditGoodInfo or currentEditGoodInfoAndMessage.
            mPageViewModel.request.prepareGoodInfo(it)
        }
    }

    /**
     * Edited goods are matched to list rows by key. A new key goes to the top of the list. A known
     * key with the same amount reposts the list unchanged. A known key with a different amount
     * asks before overwriting. For example, A at amount 5 returned as 8 shows the dialog:
     * confirming puts the new A in the same row, and cancelling reopens the editor with it.
     */
    fun handleGoodsEditResult(data: Intent?) {
        val info =
            PdaShiftProductEditActivity.getGoodInfoFromIntent(data)
        if (info != null) {
            val list = mPageViewModel.sourceList.value
            val sourceIndex = list?.indexOfFirst { it.key == info.key } ?: -1
            if (sourceIndex > -1) {
                // A missing amount counts as 0 in the comparison.
                val currentAmount = list?.get(sourceIndex)?.amount ?: 0
                if (currentAmount == info.amount) {
                    // 移出数量无变化，跳过
                    mPageViewModel.sourceList.postValue(list)
                    return
                }
                BaseConfirmDialog.newInstance("单据内已存在记录，是否仅更新此商品的移出数量？", true,
                    object : ConfirmCallback {
                        override fun onConfirm() {
                            list?.let {
                                // Removing and then adding at the same index keeps the row where
                                // it was.
                                it.removeAt(sourceIndex)
                                it.add(sourceIndex, info)
                            }
                            mPageViewModel.sourceList.postValue(list)
                        }

                        override fun onCancel() {
                            mPageViewModel.currentEditGoodInfo.postValue(info)
                        }
                    }).show(supportFragmentManager, "")
            } else {
                list?.let {
                    // Index 0 places newly added goods at the top of the list.
                    it.add(0, info)
                }
                mPageViewModel.sourceList.postValue(list)
            }
        }
    }

}
