/*
 * Holds the editing state for one product entry: the product, the money, quantity and price texts,
 * the department code, a remark count and two on/off flags, plus one request returned by
 * getRequests.
 */
package com.daldenia.app.pda.check.ui.mvvm.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.daldenia.app.pda.check.ui.mvvm.request.PdaCheckProductEditRequest
import com.daldenia.app.pda.model.PdaProduct

class PdaCheckProductEditViewModel : JPBaseViewModel() {

    val product = MutableLiveData<PdaProduct>()

    val editable = MutableLiveData<Boolean>()

    /**
     * This field and the two after it are nullable strings, so they carry the entered text rather
     * than parsed numbers.
     */
    val purchMoney = MutableLiveData<String?>()

    val amount = MutableLiveData<String?>()

    val purchPrice = MutableLiveData<String?>()

    val request = PdaCheckProductEditRequest(this)

    val remarkCount = ObservableField<Int>()

    val deptCode = MutableLiveData<String>()

    /**
     * With no argument, count defaults to 0, which resets the bound remark counter.
     */
    fun setRemarkCount(count:Int=0){
        remarkCount.set(count)
    }

    /**
     * 是否显示货位
     */
    val enable = MutableLiveData<Boolean>()

    /**
     * Editing starts on and the location row off; purchMoney, amount, purchPrice, deptCode and product
     * start with no value.
     */
    init {
        editable.value = true
        enable.value = false
        remarkCount.set(0)
    }


    override fun getRequests(): List<JPBaseRequest>? {
        return listOf(request)
    }

}
