/*
 * Edits a list of group rules in a RecyclerView whose rows stay in step with a page view model.
 * The initial rules come from a GroupBuyingViewModel shared through DecorationDataManager.
 * bindData deep-copies those rules into the page view model, or asks for defaults when there are
 * none, then observes the page list so each new value rebuilds the adapter rows. Row and footer
 * clicks go through GroupRulesClickHandler to the page view model's request object for adding,
 * removing and submitting rules. initDataBindConfig reads both view models, so it relies on them
 * being assigned first.
 */
package com.quarinex.decoration.marketing.activity

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import app.decor.MoneyInputFilter
import cn.udesk.BR
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quarinex.basic.base.jetpack.JPBaseActivity
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.decoration.R
import com.quarinex.decoration.databinding.DecorationGroupRulesEditorLayoutBinding
import com.quarinex.decoration.databinding.DecorationGroupRulesFooterLayoutBinding
import com.quarinex.decoration.databinding.DecorationGroupRulesItemLayoutBinding
import com.quarinex.decoration.marketing.manager.DecorationDataManager
import com.quarinex.decoration.marketing.model.AddStagePriceFooterModel
import com.quarinex.decoration.marketing.model.GroupRulesModel
import com.quarinex.decoration.marketing.mvvm.viewmodel.GroupBuyingViewModel
import com.quarinex.decoration.marketing.mvvm.viewmodel.GroupRulesEditorViewModel
import com.daldenia.component.ui.view.decoration.AppSpacesItemDecoration
import jp.lorronia.DataBindingConfig
import util.DimenUtils
import router.Route

@Route(path = ["groupbuygroupruleseditor"])
class GroupRulesEditorActivity : JPBaseActivity<DecorationGroupRulesEditorLayoutBinding>() {

    /**
     * Page-scoped view model created in initViewModel; it owns the editable rule list and its
     * request actions.
     */
    private lateinit var mPageViewModel: GroupRulesEditorViewModel
    /**
     * Shared view model that supplies the starting rules and the editable flag, and is bound into
     * every rule row.
     */
    private lateinit var groupBuyingViewModel: GroupBuyingViewModel
    private lateinit var mAdapter: GroupRulesAdapter

    /**
     * 是否可以编辑
     */
    private var editable: Boolean = true

    override fun getLayoutId(): Int {
        return R.layout.decoration_group_rules_editor_layout
    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        // The extra defaults to true when it is absent. This flag only decides whether the add
        // footer is shown.
        editable = intent.getBooleanExtra("editAble", true)
    }

    override fun initView(view: View?) {
        super.initView(view)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(mContext)
            addItemDecoration(
                AppSpacesItemDecoration(
                    OrientationHelper.HORIZONTAL,
                    DimenUtils.dp(1f),
                    ContextCompat.getColor(mContext, R.color._dbdbdb)
                )
            )
            adapter = GroupRulesAdapter(mContext).also { mAdapter = it }
        }
    }

    override fun initViewModels(): Array<JPBaseViewModel> {
        // Assigned only when the manager holds a non-null view model.
        DecorationDataManager.get().groupBuyingViewModel?.let {
            groupBuyingViewModel = it
        }
        return arrayOf(groupBuyingViewModel)
    }

    override fun initViewModel(): JPBaseViewModel {
        mPageViewModel = getActivityViewModel(GroupRulesEditorViewModel::class.java)
        return mPageViewModel
    }

    override fun initDataBindConfig(): DataBindingConfig {
        // Puts both view models and a click handler into the layout's binding variables.
        return DataBindingConfig(layoutId)
            .putBindingParam(BR.vm, mPageViewModel)
            .putBindingParam(BR.groupBuyingVM, groupBuyingViewModel)
            .putBindingParam(BR.click, GroupRulesClickHandler())
    }

    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        mPageViewModel.title.set("创建阶梯拼团")
        // The page's editable state copies the shared view model's flag, not the intent extra read
        // in initData.
        mPageViewModel.editable.value = groupBuyingViewModel.editable.value

        groupBuyingViewModel.groupRules.value?.let {
            // Serializing and parsing back yields new GroupRulesModel objects, so edits here do
            // not change the shared view model's objects. Any parse failure leaves an empty list.
            val oldData: ArrayList<GroupRulesModel> = try {
                Gson().fromJson(Gson().toJson(it), object : TypeToken<List<GroupRulesModel>>() {}.type)
            } catch (e: Exception) {
                arrayListOf()
            }
            mPageViewModel.groupRulesList.value = oldData
        }

        // Reached when there were no shared rules or the copy came out empty, and default rules
        // are then loaded instead.
        if (mPageViewModel.groupRulesList.value.isNullOrEmpty()) {
            performRequest()
        }

        // Every non-null list value rebuilds the adapter rows.
        observeNonNullable(mPageViewModel.groupRulesList, ::setAdapterData)
    }

    /**
     * Works on a copy, so the footer row never enters the view model's list. The footer is added
     * only when editing is allowed and there are fewer than 10 rules. For example, 9 rules give 10
     * rows including the footer, while 10 rules give 10 rows with no footer.
     */
    private fun setAdapterData(groupRules: List<Any>) {
        mAdapter.apply {
            var copy = arrayListOf<Any>().apply {
                addAll(groupRules)
            }
            if (editable && groupRules.size < 10) {
                copy.add(AddStagePriceFooterModel())
            }
            data = copy
        }
    }

    private fun performRequest() {
        mPageViewModel.request.initDefaultRules()
    }

    inner class GroupRulesAdapter(context: Context?) : com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter<Any>(context) {
        /**
         * Two distinct view type ids mapped to the rule and footer layouts; other types fall back
         * to the base adapter.
         */
        private val itemViewType = 131103
        private val footerViewType = 131119
        override fun getLayoutId2(viewType: Int): Int {
            return when (viewType) {
                itemViewType -> R.layout.decoration_group_rules_item_layout
                footerViewType -> R.layout.decoration_group_rules_footer_layout
                else -> super.getLayoutId2(viewType)
            }
        }

        override fun getRealItemViewType(position: Int): Int {
            return when (data[position]) {
                is GroupRulesModel -> itemViewType
                is AddStagePriceFooterModel -> footerViewType
                else -> super.getRealItemViewType(position)
            }
        }

        override fun isEmptyViewEnabled(): Boolean {
            return false
        }

        override fun needLoadMore(): Boolean {
            return false
        }

        /**
         * Rule rows get their position, model, both view models and a fresh click handler. One
         * MoneyInputFilter array is shared by both price fields, limiting what can be typed into
         * them.
         */
        override fun bindItem(binding: ViewDataBinding, dataPosition: Int) {
            if (binding is DecorationGroupRulesItemLayoutBinding) {
                val item = data[dataPosition]
                binding.setPosition(dataPosition)
                binding.setVm(item as GroupRulesModel)
                binding.setGroupBuyingVM(groupBuyingViewModel)
                binding.setPageVM(mPageViewModel)
                binding.setClick(GroupRulesClickHandler())
                val filters = arrayOf<InputFilter>(MoneyInputFilter())
                binding.firstEditText.filters = filters
                binding.secondEditText.filters = filters
            }
            if (binding is DecorationGroupRulesFooterLayoutBinding) {
                binding.click = GroupRulesClickHandler()
            }
        }
    }

    inner class GroupRulesClickHandler {

        fun onAdd() {
            mPageViewModel.request.addRule()
        }

        fun onConfirm() {
            mPageViewModel.request.submitRules()
        }

        /**
         * Removes the given rule through the page request; the list observer then redraws the
         * rows.
         */
        fun onItemClick(item: GroupRulesModel) {
            mPageViewModel.request.removeRule(item)
        }
    }
}
