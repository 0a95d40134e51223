/*
 * Holds the state for picking member levels or types: a title, a select-all flag, the level data,
 * a list model and the checked ids. It also builds one CustomJoinMemberRequest bound to this view
 * model and returns it from getRequests.
 */
package com.quarinex.decoration.marketing.mvvm.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.decoration.marketing.model.MemberLevelOrTypeResp
import com.quarinex.decoration.marketing.mvvm.request.CustomJoinMemberRequest
import jp.lorronia.ListDataModel

class CustomJoinMemberViewModel : JPBaseViewModel() {
    val title = MutableLiveData<String>()

    //是否全选
    val selectAll = ObservableField<Boolean>()
    //会员卡等级数据源
    val queryInfoResp = MutableLiveData<List<MemberLevelOrTypeResp>>()
    //列表数据源
    val infoListData = MutableLiveData<ListDataModel>()

    /**
     * This is a plain HashSet, not LiveData. Adding the same id twice keeps one entry, and changes
     * to the set notify no observer.
     */
    val checkedIdList = HashSet<String>()

    val request = CustomJoinMemberRequest(this)

    override fun getRequests(): List<JPBaseRequest> {
        return listOf(request)
    }
}
