/*
 * Shows a paged list of pick bills for repeat checking, with an acceptor picker and search fields,
 * and keeps its state in PdaPickRepeatCheckBillListViewModel. The recycler view asks for pages
 * through its request listener, which passes each page number to the view model's request object.
 * A change of the observed search time reloads the list. Enter and IME Done in the acceptor field
 * call back into searchAcceptorList. Tapping a bill row opens the detail route for that bill
 * number, and the toolbar action opens the repeat-check settings screen.
 */
package com.daldenia.app.pick.ui.activity

import app.actionbar.ActionList
import app.actionbar.ImageAction
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.databinding.ViewDataBinding
import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter
import com.quarinex.router.Router
import com.daldenia.app.pick.R
import com.daldenia.app.pick.databinding.PdaPickRepeatCheckBillListItemLayoutBinding
import com.daldenia.app.pick.databinding.PdaPickRepeatCheckBillListLayoutBinding
import com.daldenia.app.pick.model.PdaPdaPickBill
import com.daldenia.app.pick.ui.mvvm.viewmodel.PdaPickRepeatCheckBillListViewModel
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2
import com.daldenia.component.ui.view.decoration.AppSpacesItemDecoration
import jp.lorronia.DataBindingConfig
import app.common2.DensityUtil
import cn.udesk.BR
import router.Route
import common.DepartmentUtils.hideKeyboard

@Route(path = ["pdapickrepeatcheckbilllist"])
class PdaPickRepeatCheckBillListActivity : PdaPickBaseBillListActivity<PdaPickRepeatCheckBillListLayoutBinding, PdaPickRepeatCheckBillListViewModel>() {
    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        // Replaces the action list with a single image action. That action widens its horizontal
        // padding to 13dp and starts the settings activity when tapped.
        mPageViewModelPda.actions.set(ActionList().apply {
            add(object : ImageAction(R.drawable.pda_pick_repeat_check_setting_icon) {
                override fun getActionView(parent: ViewGroup): View {
                    val view = super.getActionView(parent)
                    view.setPadding(DensityUtil.dp2px(13f), 0, DensityUtil.dp2px(13f), 0)
                    return view
                }

                override fun performAction(view: View) {
                    startActivity(Intent(this@PdaPickRepeatCheckBillListActivity, PdaPickRepeatCheckSettingActivity::class.java))
                }
            })
        })
        observe(mPageViewModelPda.time) {
            //1.搜索时间变更时需重新获取账单列表
            reloadList()
        }
    }

    /**
     * Binds viewModel to the page view model and click to a new BillListActionHandler, so the
     * layout's click expressions reach the handler methods below.
     */
    override fun initDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(layoutId)
                .putBindingParam(BR.viewModel, mPageViewModelPda)
                .putBindingParam(BR.click, BillListActionHandler())
    }

    override fun initView(view: View?) {
        super.initView(view)
        val binding = this.binding
        //1.账单列表设置
        bbsRecyclerView = binding.b as BBSRecyclerView2<PdaPdaPickBill>
        // Pull-to-refresh and load-more are on, automatic refresh is off, and paging starts at
        // page 1. The 4.33dp top and bottom padding and the matching vertical item spacing keep
        // the gaps between cards equal.
        bbsRecyclerView
                .setRecyclerAdapter(BillListAdapter(mContext))
                .setRefreshEnabled(true)
                .setLoadMoreEnabled(true)
                .setAutoRefreshEnabled(false)
                .setStartPage(1)
                .setEmptyIcon(R.drawable.pda_pick_no_data_icon)
                .setRecyclerPadding(Rect(0, DensityUtil.dp2px(4.33f), 0, DensityUtil.dp2px(4.33f)))
                .addDecoration(AppSpacesItemDecoration(0, DensityUtil.dp2px(4.33f)))
                .setBbsRequestListener(object : AbsBBSRecyclerView.BbsRequestListener {
                    override fun sendRequestData(refresh: Boolean, page: Int) {
                        // The dialog flag is the inverse of refresh, so only a non-refresh request
                        // shows it. For example, sendRequestData(true, 1) calls queryBillList(1,
                        // false), while sendRequestData(false, 1) calls queryBillList(1, true).
                        loadList(page, !refresh)
                    }

                    override fun sendRequestLoadMoreData(page: Int) {
                        // Load-more uses the default isShowDialog of false, so paging never shows
                        // a dialog.
                        loadList(page)
                    }
                })
                .build()
        //2.人员列表设置
        setupAcceptorList(binding.a as BBSRecyclerView2<Any>)
        //3.人员搜索输入框设置
        with(binding.d) {
            // Enter and IME Done both run searchAcceptorList, so hardware keys and the soft
            // keyboard behave the same.
            setOnKeyListener(AcceptorSearchKeyListener(arrayListOf(KeyEvent.KEYCODE_ENTER), this@PdaPickRepeatCheckBillListActivity))
            setOnEditorActionListener(AcceptorSearchEditorListener(arrayListOf(EditorInfo.IME_ACTION_DONE), this@PdaPickRepeatCheckBillListActivity))
        }
        //4.单据搜索输入框设置
        with(binding.e) {
            setOnKeyListener(SearchKeyListener(arrayListOf(KeyEvent.KEYCODE_ENTER), this@PdaPickRepeatCheckBillListActivity))
            setOnEditorActionListener(SearchEditorListener(arrayListOf(EditorInfo.IME_ACTION_DONE), this@PdaPickRepeatCheckBillListActivity))
        }
    }

    fun search() {
        // Resets canConfirm to false before reloading, so each new search starts with confirmation
        // off.
        mPageViewModelPda.canConfirm.postValue(false)
        reloadList()
        hideKeyboard(binding.e)
    }

    /**
     * acceptorType 0 loads departments; 1 (customers) and 2 (members) both load the wave list,
     * which filterAcceptorList shows for either. A null or other value requests nothing, but the
     * keyboard is still hidden.
     */
    override fun searchAcceptorList() {
        hideKeyboard(binding.d)
        when (mPageViewModelPda.acceptorType.value) {
            0 -> mPageViewModelPda.request.loadAcceptorDepartments()
            1 -> mPageViewModelPda.request.loadAcceptorBatches()
            2 -> mPageViewModelPda.request.loadAcceptorBatches()
        }

    }

    override fun getPageViewModel(): PdaPickRepeatCheckBillListViewModel =
            getActivityViewModel(PdaPickRepeatCheckBillListViewModel::class.java)

    override fun getLayoutId(): Int = R.layout.pda_pick_repeat_check_bill_list_layout

    /**
     * isShowDialog defaults to false, and the load-more path depends on that default.
     */
    fun loadList(page:Int,isShowDialog:Boolean=false){
        mPageViewModelPda.request.queryBillList(page,isShowDialog)
    }

    /**
     * Load-more and the footer are always enabled, and every data position maps to one bill view
     * type.
     */
    inner class BillListAdapter(context: Context?) : JPRecyclerViewLoadMoreAdapter<PdaPdaPickBill>(context) {

        /**
         * getRealItemViewType always returns this type, so every data row uses the bill item layout.
         */
        val billItemType = 131103

        override fun needLoadMore(): Boolean {
            return true
        }

        override fun isFooterEnabled(): Boolean {
            return true
        }

        override fun getRealItemViewType(position: Int): Int {
            return billItemType
        }

        /**
         * Only the bill view type maps to the bill item layout; any other type falls back to the
         * base adapter's lookup.
         */
        override fun getLayoutId2(viewType: Int): Int {
            return if (billItemType == viewType) {
                R.layout.pda_pick_repeat_check_bill_list_item_layout
            } else {
                super.getLayoutId2(viewType)
            }
        }

        override fun bindItem(binding: ViewDataBinding, position: Int) {
            if (binding is PdaPickRepeatCheckBillListItemLayoutBinding) {
                // The row may hold a null bill; in that case an empty billNumber is passed to the
                // detail route.
                val bill = data[position]
                binding.vm = bill
                // Each row gets the acceptor value that is current when it is bound. A row already
                // on screen keeps the old value until it is rebound.
                binding.acceptor = mPageViewModelPda.acceptor.value
                binding.a.setOnClickListener {
                    // Opens the detail route for this bill and passes request code 10001 with the
                    // navigation call.
                    Router.getInstance().build("pdarepeatcheckbilldetail").withString("billNumber", bill?.billNumber ?: "")
                            .navigation(this@PdaPickRepeatCheckBillListActivity, 10001)

                }
            }
        }

    }

    /**
     * Adds bill-list actions to the base AcceptorHandler, and the layout uses it as its click
     * variable.
     */
    inner class BillListActionHandler : PdaPickBaseBillListActivity<PdaPickRepeatCheckBillListLayoutBinding, PdaPickRepeatCheckBillListViewModel>.AcceptorHandler() {
        override fun showPickerAndReset() {
            super.showPickerAndReset()
            // After the base behaviour, it also hides the keyboard for the view that has the bill
            // search listeners.
            hideKeyboard(binding.e)
        }

        fun toggleCanConfirm() {
            // Flips canConfirm, whose current value must be non-null here. Departments are loaded
            // only when their list is null or empty, so toggling again does not fetch them again.
            mPageViewModelPda.canConfirm.postValue(!mPageViewModelPda.canConfirm.value!!)
            if (mPageViewModelPda.acceptorDepartmentListSource.value.isNullOrEmpty()) {
                mPageViewModelPda.request.loadAcceptorDepartments()
            }
        }

        fun onSearchClick(view: View?) {
            search()
        }
    }

}
