/*
 * Fetches the content tag list from OfficialAccountApi and posts it to the view model's groupList.
 * If the request fails or returns no tags, it shows a toast and posts null instead. Results are
 * delivered on the main thread to the two companion handlers.
 */
package com.daldenia.app.officialaccounts.ui.mvvm.request

import android.annotation.SuppressLint
import app.service.ServiceLocator
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.common.model.BaseDataEntity3
import com.daldenia.app.officialaccounts.ui.mvvm.viewmodel.LKOfficialAccountContentTagViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import officialaccount.network.OfficialAccountUrls as ApiUrls
import officialaccount.network.OfficialAccountApi

class LKOfficialAccountContentTagRequest(private val viewModel: LKOfficialAccountContentTagViewModel) : JPBaseRequest() {
    val api = ServiceLocator.getService(OfficialAccountApi::class.java)

    @SuppressLint("CheckResult")
    fun load() {
      api.getContentTags(ApiUrls.topicLabelUrl)
        .compose(handleEverythingResult(false))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
          { response ->
            onGroupListLoaded(this, response)
          },
          { error ->
            onGroupListError(this, error)
          }
        )
    }

    companion object {
        private fun onGroupListLoaded(self: LKOfficialAccountContentTagRequest, result: BaseDataEntity3<*>?) {
            // A null or empty list is turned into an exception. Because it is thrown inside the
            // subscriber's success callback, RxJava hands it to the error callback, so
            // onGroupListError runs.
            val groupList = result?.data as List<*>?
            if (groupList.isNullOrEmpty()) {
                throw IllegalArgumentException("")
            } else {
                @Suppress("UNCHECKED_CAST")
                self.viewModel.groupList.postValue(groupList as List<Nothing>)
            }
        }

        /**
         * Posting null means observers get null instead of keeping an earlier tag list.
         */
        private fun onGroupListError(self: LKOfficialAccountContentTagRequest, error: Throwable?) {
            self.showToast(error?.message)
            self.viewModel.groupList.postValue(null)
        }
    }
}
