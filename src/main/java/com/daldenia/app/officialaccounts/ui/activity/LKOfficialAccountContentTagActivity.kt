/*
 * Lets the user pick up to three content tags from a single top-level group and returns the picks
 * to the calling screen as a Parcelable list. Incoming selections are read from the intent in
 * initData and copied into the view model's tagCheckedList in bindData; the view model's request
 * loads groupList. Each group-list change selects the first group through mPosition. Each
 * mPosition change fills tagList with that group's children and redraws both lists. Tag clicks
 * edit the checked list in place, and confirm packs it into the result intent.
 */
package com.daldenia.app.officialaccounts.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarinex.basic.base.jetpack.JPBaseActivity
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter
import com.daldenia.app.officialaccounts.model.LKOfficialAccountContentTag
import com.daldenia.app.officialaccounts.ui.mvvm.viewmodel.LKOfficialAccountContentTagViewModel
import com.daldenia.component.officialaccounts.R
import com.daldenia.component.officialaccounts.databinding.LKOfficialAccountContentTagGroupItemLayoutBinding
import com.daldenia.component.officialaccounts.databinding.LKOfficialAccountContentTagItemLayoutBinding
import com.daldenia.component.officialaccounts.databinding.LKOfficialAccountContentTagLayoutBinding
import app.common.hideView
import common.setOnClick
import jp.lorronia.DataBindingConfig
import router.Route
import cn.udesk.BR as Ping

@Route(path = ["publishcontenttag"])
class LKOfficialAccountContentTagActivity : JPBaseActivity<LKOfficialAccountContentTagLayoutBinding>() {


    /**
     * Assigned in initViewModel, which must run before initDataBindConfig because that method
     * passes this instance into the layout binding.
     */
    lateinit var mPageViewModel: LKOfficialAccountContentTagViewModel

    /**
     * Tags preselected by the caller. This can be null, and bindData then starts from an empty
     * checked list.
     */
    @JvmField
    var checkedTagList:List<LKOfficialAccountContentTag>? = null

    /**
     * Saved in initView so that tag clicks can redraw the tag list after editing the selection.
     */
    @JvmField
    var tagListView:RecyclerView? = null

    companion object {
        const val KEY_CHECKED_TAG_LIST = "key_checked_tag_list"
        /**
         * Only adding a tag checks this limit; unchecking an already chosen tag is always allowed.
         */
        const val MAX_CHEKCED_TAG = 3
    }

    inner class ClickHandler {

        fun onCancelClick(v:View){
            // This only clears the view model's visible flag; it neither sets a result nor
            // finishes the activity.
            mPageViewModel.visible.set(false)
        }


        fun onConfirmClick(v:View){
            // The checked list is copied into a new ArrayList because the extra needs one; a null
            // list yields an empty extra.
            setResult(Activity.RESULT_OK,Intent().apply {
                putParcelableArrayListExtra(KEY_CHECKED_TAG_LIST, java.util.ArrayList<LKOfficialAccountContentTag>().apply {
                    addAll(mPageViewModel.tagCheckedList.value?: listOf())
                })
            })
            finish()
        }

    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        checkedTagList = intent.getParcelableArrayListExtra(KEY_CHECKED_TAG_LIST)
    }

    override fun initView(view: View?) {
        super.initView(view)
        getBinding().groupRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@LKOfficialAccountContentTagActivity)
            adapter = GroupAdapter(this@LKOfficialAccountContentTagActivity)
        }
        getBinding().tagRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@LKOfficialAccountContentTagActivity)
            adapter = TagAdapter(this@LKOfficialAccountContentTagActivity)
            tagListView = this
        }
        getBinding().emptyView.setOnLayoutClickListener {
            onRetryClick(it)
        }

    }

    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        observeViewModel()
        // Observers are registered first, then the caller's tags are copied into a fresh
        // ArrayList. Later clicks therefore mutate this copy and not the list taken from the
        // intent.
        mPageViewModel.tagCheckedList.postValue(java.util.ArrayList<LKOfficialAccountContentTag>().apply {
            addAll(checkedTagList?: listOf())
        })
        loadTags()
    }


    fun observeViewModel(){
        observeLiveData(mPageViewModel.groupList){
            onGroupListChanged(it)
        }
        observeLiveData(mPageViewModel.mPosition){
            onGroupChanged(it)
        }

    }


    fun loadTags(){
        getBinding().emptyView.setErrorType(2)
        mPageViewModel.request.load()
    }


    private fun onGroupListChanged(list:List<LKOfficialAccountContentTag>?){

        if(!list.isNullOrEmpty()){
            getBinding().emptyView.hideView()
            // Selecting the first group fires the mPosition observer, which fills the tag list
            // through onGroupChanged.
            mPageViewModel.mPosition.postValue(0)
        }else{
            getBinding().emptyView.setErrorType(3)
        }
    }

    // Only reloads when the empty view shows the error state
    private fun onRetryClick(v: View) {
        if (getBinding().emptyView.errorState != 3) return
        loadTags()
    }


    private fun onGroupChanged(integer: Int){
        mPageViewModel.apply {
            // The index is bounds-checked against groupList. With 3 groups, position 5 gives an
            // empty list, and position 1 gives group 1's children, or an empty list when they are
            // null.
            tagList.value = if(groupList.value?.size?:0 > integer) (groupList.value?: listOf())[integer]?.children?: listOf() else listOf()
        }
        getBinding().tagRecyclerView.adapter?.notifyDataSetChanged()
        // The group list is redrawn too, so the isSelected highlight moves to the newly chosen
        // group.
        getBinding().groupRecyclerView.adapter?.notifyDataSetChanged()
    }

    inner class GroupAdapter(context: Context?) : JPRecyclerViewLoadMoreAdapter<LKOfficialAccountContentTag>(context) {

        override fun getLayoutId2(viewType: Int): Int {
            return R.layout.l_k_official_account_content_tag_group_item_layout
        }

        override fun needFooter(): Boolean {
            return false
        }

        override fun bindItem(binding: ViewDataBinding?, dataPosition: Int) {
            if(binding is LKOfficialAccountContentTagGroupItemLayoutBinding){
                val group = mPageViewModel.groupList.value?.get(dataPosition)
                binding.vm = group
                // The row is highlighted only when its index equals the current mPosition.
                binding.isSelected = mPageViewModel.mPosition.value == dataPosition
                binding.itemLayout.setOnClick {
                    // Setting the value triggers the mPosition observer, which swaps the tag list
                    // and refreshes both adapters.
                    mPageViewModel.mPosition.value = dataPosition
                }
            }
        }

        override fun needLoadMore(): Boolean {
            return false
        }

        override fun getDataSize(): Int {
            return mPageViewModel.groupList.value?.size?:0
        }
    }


    inner class TagAdapter(context: Context?) : JPRecyclerViewLoadMoreAdapter<LKOfficialAccountContentTag>(context) {

        override fun getLayoutId2(viewType: Int): Int {
            return R.layout.l_k_official_account_content_tag_item_layout
        }

        override fun needFooter(): Boolean {
            return false
        }

        override fun bindItem(binding: ViewDataBinding?, dataPosition: Int) {
            if(binding is LKOfficialAccountContentTagItemLayoutBinding){
                val tag = mPageViewModel.tagList.value?.get(dataPosition)
                binding.vm = tag
                // The page view model is bound into each row as well, presumably so the layout can
                // derive the checked state from tagCheckedList.
                binding.vmPage = mPageViewModel
                binding.itemLayout.setOnClick {
                    tag?.let {
                        var checked = mPageViewModel.tagCheckedList.value?: java.util.ArrayList()
                        // Checked tags must all share one parent_id. Example: if two tags under
                        // parent A are checked and a tag under parent B is clicked, the list is
                        // cleared, a toast is shown, and the B tag is then added as the only pick.
                        if(checked.isNotEmpty() && checked[0].parent_id != it.parent_id){
                            checked.clear()
                            showToast("仅能在单个一级类目中选择，当前已选中新标签，其他标签将取消选中")
                        }
                        // A tag counts as already checked only when both its id and its parent_id
                        // match.
                        val item = checked.firstOrNull { tag ->
                            it.id == tag.id && it.parent_id == tag.parent_id
                        }
                        if(item != null){
                            checked.remove(item)
                        }else{
                            // Example: with 3 tags checked, clicking a fourth shows a toast and
                            // returns without changing anything, while clicking one of the three
                            // removes it.
                            if(checked.size == MAX_CHEKCED_TAG){
                                showToast("最多可选${MAX_CHEKCED_TAG}个标签")
                                return@setOnClick
                            }
                            checked.add(it)
                        }
                        // The same mutated list instance is posted back. The tag list is then
                        // redrawn directly so check marks update without waiting for an observer.
                        mPageViewModel.tagCheckedList.postValue(checked)
                        tagListView?.adapter?.notifyDataSetChanged()
                    }
                }
            }
        }

        override fun needLoadMore(): Boolean {
            return false
        }

        override fun getDataSize(): Int {
            return mPageViewModel.tagList.value?.size?:0
        }
    }


    override fun initViewModel(): JPBaseViewModel {
        // The base class creates the view model; the cast ties it to this page's type.
        mPageViewModel = createViewModel(LKOfficialAccountContentTagViewModel::class.java) as LKOfficialAccountContentTagViewModel
        return mPageViewModel
    }

    override fun initDataBindConfig(): DataBindingConfig {
        // The layout receives the view model as vm and a new ClickHandler as click, and its cancel
        // and confirm handlers come from that binding.
        return DataBindingConfig(getLayoutId())
            .putBindingParam(Ping.vm,mPageViewModel)
            .putBindingParam(Ping.click,ClickHandler())
    }

    override fun getLayoutId(): Int {
        return R.layout.l_k_official_account_content_tag_layout
    }
}
