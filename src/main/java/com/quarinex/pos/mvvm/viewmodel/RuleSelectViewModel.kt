/*
 * Holds the chosen gift rule in posGiftSaleResponse, and derives the bound stage list from it. The
 * request reads the same rule when it checks stage thresholds. The request is built with this
 * instance, so both share one rule.
 */
package com.quarinex.pos.mvvm.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.pos.model.PosGiftSaleResponse
import com.quarinex.pos.mvvm.request.RuleSelectRequest
import jp.lorronia.ListDataModel

class RuleSelectViewModel : JPBaseViewModel(){
    val title = ObservableField<String>()
    val notifyCurrentListChanged = MutableLiveData<Boolean>()

    val request : RuleSelectRequest = RuleSelectRequest(this)
    val posGiftSaleResponse =
            MutableLiveData<PosGiftSaleResponse.RuleListBean>()

    /**
     * 已满足门槛值
     */
    val 满足门槛值: LiveData<Unit> = posGiftSaleResponse.map {
    }

    val listData = posGiftSaleResponse.map {
        // Wraps the rule's stages for the list each time a new rule is posted.
        ListDataModel(it.stages, true)
    }

    val posid = MutableLiveData<String>()
    val uid = MutableLiveData<String>()
    val ruleid = MutableLiveData<String>()
    val position = MutableLiveData<Int>()
    val spu = MutableLiveData<String>()

    override fun getRequests(): List<JPBaseRequest>? = listOf(request)
}
