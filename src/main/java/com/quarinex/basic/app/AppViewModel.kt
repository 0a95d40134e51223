/*
 * ViewModel holding a login event LiveData, seeded with false at construction so observers get an
 * initial value.
 */
package com.quarinex.basic.app

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class AppViewModel : ViewModel() {

    /**
     * 登录事件
     */
    val loginEvent = MutableLiveData<Boolean>()

    init {
        loginEvent.value = false
    }

}
