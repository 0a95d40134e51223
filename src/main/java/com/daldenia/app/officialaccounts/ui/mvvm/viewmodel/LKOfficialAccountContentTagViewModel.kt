/*
 * Keeps the state for choosing content tags: the group list, the tag list, the checked tags and
 * the clicked position, with one network request handed to the base class. Every LiveData gets an
 * empty or zero value in init, so readers see no null at start. checkedState and visible are one
 * field under two names.
 */
package com.daldenia.app.officialaccounts.ui.mvvm.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.basic.base.jetpack.livedata.UnStickyMutableLiveData
import com.daldenia.app.officialaccounts.model.LKOfficialAccountContentTag
import com.daldenia.app.officialaccounts.ui.mvvm.request.LKOfficialAccountContentTagRequest

/**
 *<pre>
 *     desc   : 选择标签viewmodel
 *</pre>
 */
class LKOfficialAccountContentTagViewModel : JPBaseViewModel() {

    val visible = ObservableField<Boolean>()

    //网络请求数据
    val request = LKOfficialAccountContentTagRequest(this)

    //组数据
    val groupList = UnStickyMutableLiveData<List<LKOfficialAccountContentTag>>()
    //标签数据
    val tagList = MutableLiveData<List<LKOfficialAccountContentTag>>()
    //选中的标签数据
    val tagCheckedList = MutableLiveData<MutableList<LKOfficialAccountContentTag>>()
    //已点击的位置
    val mPosition = MutableLiveData<Int>()

    init {
        visible.set(true)
        groupList.value = emptyList()
        tagList.value = emptyList()
        // A mutable ArrayList, so checked tags can be added and removed in place; isTagChecked
        // reads this same list.
        tagCheckedList.value = ArrayList()
        mPosition.value = 0
    }

    /**
     * 判断标签是否选中
     */
    fun isTagChecked(tag: LKOfficialAccountContentTag): Boolean {
        // Linear scan that needs both id and parent_id to match, and a null list value gives
        // false. Example: with {id 3, parent_id 1} checked, a tag {id 3, parent_id 2} is not
        // checked.
        return tagCheckedList.value?.find {
            it.id == tag.id && it.parent_id == tag.parent_id
        } != null
    }

    /**
     * 是否勾选
     */
    fun checkedState(): ObservableField<Boolean> {
        // Returns the visible field itself, so setting either name changes the flag for both.
        return visible
    }

    override fun getRequests(): List<JPBaseRequest>? {
        return listOf(request)
    }


}
