package com.quarinex.basic.base.jetpack

import androidx.lifecycle.ViewModel

abstract class JPBaseViewModel : ViewModel() {

    // A null entry is passed over (MvvmDelegate.observeRequests).
    abstract fun getRequests(): List<JPBaseRequest?>?

    // 是否已执行 onCleared
    @Volatile
    var mCleared = false

    public override fun onCleared() {
        // Set before base cleanup so background work checking it sees true.
        mCleared = true
        super.onCleared()
    }
}
