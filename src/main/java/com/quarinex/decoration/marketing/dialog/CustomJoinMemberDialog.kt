/*
 * A bottom sheet lists member categories or levels, lets the user tick them by id with a
 * select-all header, and returns the chosen ids through a callback. Builder packs the type, an
 * optional preloaded list and preselected ids into the arguments. initData reads them, and
 * bindData either requests the list or reconciles the preselected ids against the cached one. The
 * view model's checkedIdList and selectAll are the shared state: rows, the header handler and
 * confirm all read and write them. Confirm passes a copy of the ids to the callback, and cancel
 * only dismisses.
 */
package com.quarinex.decoration.marketing.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.databinding.Observable
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter
import cn.udesk.BR
import com.quarinex.common.dialog.BaseBottomDialog
import com.quarinex.decoration.R
import com.quarinex.decoration.databinding.DecorationCustomJoinMemberDialogBinding
import com.quarinex.decoration.databinding.DecorationCustomJoinMemberItemBinding
import com.quarinex.decoration.marketing.model.MemberLevelOrTypeResp
import com.quarinex.decoration.marketing.mvvm.viewmodel.CustomJoinMemberViewModel
import jp.lorronia.DataBindingConfig
import jp.lorronia.ListDataModel
import util.DimenUtil

/**
 * 参加会员-自定义弹窗
 */
class CustomJoinMemberDialog : BaseBottomDialog<DecorationCustomJoinMemberDialogBinding>() {

    /**
     * Stays 0 until initData runs; any value other than TYPE_CATEGORY or TYPE_LEVEL closes the
     * dialog there.
     */
    var type = 0

    companion object {

        const val TYPE_CATEGORY = 1
        const val TYPE_LEVEL = 2
        const val KEY_TYPE = "type"
        const val KEY_INFO = "info"
        const val KEY_SELECTED = "selected"
    }

    private lateinit var mPageViewModel: CustomJoinMemberViewModel
    /**
     * Only Builder.build assigns this, and it is kept in this field alone, not in the arguments
     * bundle.
     */
    private var callback: SelectionCallback? = null

    override fun shouldDismissOnTouchOutside(): Boolean = true

    override fun bindLayoutId(): Int = R.layout.decoration_custom_join_member_dialog

    /**
     * Reads the lateinit mPageViewModel, so initViewModel must have assigned it first or this
     * throws.
     */
    override fun initDataBindConfig(): DataBindingConfig = DataBindingConfig(bindLayoutId())
        .putBindingParam(BR.viewModel, mPageViewModel)
        .putBindingParam(BR.click, ClickHandler())

    /**
     * The sheet spans the full width at the bottom, with a fixed height of 418dp converted to
     * pixels.
     */
    override fun applyWindowParams() {
        dialog?.window?.apply {
            val attrs = attributes
            attrs.gravity = Gravity.BOTTOM
            attrs.width = ViewGroup.LayoutParams.MATCH_PARENT
            attrs.height = DimenUtil.dpToPx(418f)
            attributes = attrs
            dialog?.setCanceledOnTouchOutside(true)
        }
    }

    override fun initView(view: View?) {
        super.initView(view)
        // Refresh, load more, empty view and footer are all off, so the whole list shows at once.
        binding.recyclerView.withAdapter(InnerAdapter(requireContext()))
            .enableRefresh(false)
            .enableLoadMore(false)
            .enableEmptyView(false)
            .enableFooter(false)
            .withLayoutManager(LinearLayoutManager(context))
            .build()
    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        // getInt returns 0 when the key is absent, so a missing type takes the dismiss branch.
        type = arguments?.getInt(KEY_TYPE) ?: 0
        when (type) {
            TYPE_CATEGORY -> mPageViewModel.title.value = "类型"
            TYPE_LEVEL -> mPageViewModel.title.value = "等级"
            else -> {
                dismissAllowingStateLoss()
                return
            }
        }
        // A preloaded list fills infoListData, and bindData then skips the network request.
        arguments?.getParcelableArrayList<MemberLevelOrTypeResp>(KEY_INFO)?.let {
            mPageViewModel.infoListData.value = ListDataModel(it)
        }
        // Preselected ids are added to whatever the set already holds; nothing is cleared first.
        arguments?.getStringArrayList(KEY_SELECTED)?.let {
            mPageViewModel.checkedIdList.addAll(it)
        }
    }

    override fun bindData(savedInstanceState: Bundle?) {
        // Keeps the header checkbox in step with selectAll, and redraws every row so each one
        // re-reads checkedIdList.
        mPageViewModel.selectAll.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                binding.checkedItem.isChecked = mPageViewModel.selectAll.get() == true
                binding.recyclerView.notifyDataSetChanged()
            }
        })
        // A null result dismisses the dialog. Otherwise selected ids missing from the list are
        // dropped. Example: list ids A and B, preselected A and C; C is removed, and {A} lacks B,
        // so selectAll is left unset. An empty list makes containsAll true and sets selectAll.
        observe(mPageViewModel.queryInfoResp) { list ->
            list?.let {
                // 刷新列表
                mPageViewModel.infoListData.value = ListDataModel(it)
                // The callback gets the list before the selected ids are reconciled against it.
                callback?.onLevelsLoaded(it) // 通知外部已加载等级数据
                mPageViewModel.checkedIdList.removeAll { item -> it.none { s -> s.levelId == item } }
                // Any item whose levelId is null makes this check fail, because the set never
                // holds null.
                if (mPageViewModel.checkedIdList.containsAll(it.map { item -> item.levelId })) {
                    mPageViewModel.selectAll.set(true)
                }
            } ?: dismissAllowingStateLoss()
        }
        // 无缓存数据时请求列表，否则沿用缓存值
        val list = mPageViewModel.infoListData.value?.list?.filterIsInstance<MemberLevelOrTypeResp>()
        // An empty cached list counts as no cache and triggers a request.
        if ((list.isNullOrEmpty())) {
            requestData()
        } else {
            // Same reconciliation as in the queryInfoResp observer, applied to the cached list.
            mPageViewModel.checkedIdList.removeAll { item -> list.none { s -> s.levelId == item } }
            if (mPageViewModel.checkedIdList.containsAll(list.map { item -> item.levelId })) {
                mPageViewModel.selectAll.set(true)
            }
        }
    }

    override fun initViewModel(): JPBaseViewModel {
        mPageViewModel = getFragmentViewModel(CustomJoinMemberViewModel::class.java)
        return mPageViewModel
    }

    /**
     * The result comes back through queryInfoResp, observed in bindData.
     */
    private fun requestData() {
        when (type) {
            TYPE_CATEGORY -> mPageViewModel.request.queryMemberTypes()
            TYPE_LEVEL -> mPageViewModel.request.queryMemberLevels()
        }
    }

    inner class InnerAdapter(context: Context) :
        JPRecyclerViewLoadMoreAdapter<MemberLevelOrTypeResp>(context) {

        /**
         * Every row reports this one type, so getLayoutId2 picks the item layout; any other type
         * falls back to the superclass.
         */
        private val viewTypeItem: Int = 0x2001f

        override fun hasStickyHeader(): Boolean = false

        override fun needLoadMore(): Boolean = false

        override fun getRealItemViewType(position: Int): Int = viewTypeItem

        override fun getLayoutId2(viewType: Int): Int {
            if (viewType == viewTypeItem) {
                return R.layout.decoration_custom_join_member_item
            }
            return super.getLayoutId2(viewType)
        }

        override fun bindItem(
            binding: ViewDataBinding?,
            dataPosition: Int
        ) {
            if (binding !is DecorationCustomJoinMemberItemBinding) {
                return
            }
            // This is the view model's own set, so a row click changes the same set the header and
            // confirm read.
            val checkedList = mPageViewModel.checkedIdList
            val resp = data[dataPosition]
            binding.setVariable(BR.name, resp.levelName)
            binding.setVariable(BR.checked, checkedList.contains(resp.levelId))
            // The listener is set again on each bind so that it captures the resp at this
            // position.
            binding.checkedTextView.setOnClickListener {
                onItemClick(resp, checkedList, this, it)
            }
        }

        private fun onItemClick(
            resp: MemberLevelOrTypeResp,
            checkedList: HashSet<String>,
            adapter: InnerAdapter,
            view: View,
        ) {
            // Toggles first, then reads the new state to decide between add and remove. With a
            // null levelId the view flips but the set stays unchanged.
            val checkedTextView = view as CheckedTextView
            checkedTextView.toggle()
            if (checkedTextView.isChecked) {
                resp.levelId?.let { id ->
                    checkedList.add(id)
                }
            } else {
                resp.levelId?.let { id ->
                    checkedList.remove(id)
                }
            }
            // Compares the set size with the row count. Example: 3 rows and 3 checked ids give
            // true; 2 ids give false.
            mPageViewModel.selectAll.set(checkedList.size == adapter.data.size)
        }
    }


    inner class ClickHandler {

        /**
         * 全选
         */
        fun onClick(view: View) {
            if (view !is CheckedTextView) return
            // CheckedTextView does not toggle itself on click, so this is the state before the
            // click. Checked means everything is selected, so the click clears all. Setting
            // selectAll fires the callback, which updates the header and redraws the rows.
            val checked = view.isChecked
            if (checked) {
                mPageViewModel.checkedIdList.clear()
                mPageViewModel.selectAll.set(false)
            } else {
                val list =
                    mPageViewModel.infoListData.value?.list?.filterIsInstance<MemberLevelOrTypeResp>()
                list?.let {
                    // Items with a null levelId are skipped, so they can't be selected this way.
                    mPageViewModel.checkedIdList.addAll(
                        it.mapNotNull { item -> item.levelId }
                    )
                }
                mPageViewModel.selectAll.set(true)
            }
        }

        /**
         * 确定
         */
        fun onConfirm() {
            // toList hands over a copy, so later changes to the set don't reach the caller.
            callback?.onSelectionChanged(mPageViewModel.checkedIdList.toList())
            dismissAllowingStateLoss()
        }

        /**
         * 取消
         */
        fun onCancel() {
            dismissAllowingStateLoss()
        }
    }

    /**
     * 选择回调接口（用于返回选择结果）
     */
    interface SelectionCallback {

        fun onSelectionChanged(selected: List<String>)

        /**
         * The empty default means implementers only have to supply onSelectionChanged.
         */
        fun onLevelsLoaded(resp: List<MemberLevelOrTypeResp>) {
        }
    }

    /**
     * 构建者类
     */
    class Builder {
        private val args: Bundle
        private var callback: SelectionCallback? = null

        init {
            args = Bundle()
        }

        fun setType(type: Int): Builder {
            args.putInt(KEY_TYPE, type)
            return this
        }

        fun setInfo(list: ArrayList<MemberLevelOrTypeResp>): Builder {
            args.putParcelableArrayList(KEY_INFO, list)
            return this
        }

        fun setSelected(selected: ArrayList<String>): Builder {
            args.putStringArrayList(KEY_SELECTED, selected)
            return this
        }

        fun setCallback(callback: SelectionCallback): Builder {
            this.callback = callback
            return this
        }

        /**
         * Assigns the arguments and the callback on the new instance before the caller shows it.
         */
        fun build(): CustomJoinMemberDialog {
            return CustomJoinMemberDialog().apply {
                arguments = args
                this.callback = this@Builder.callback
            }
        }
    }
}
