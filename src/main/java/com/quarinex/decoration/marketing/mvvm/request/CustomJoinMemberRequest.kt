/*
 * Loads member levels or member types, both with status "1", and publishes the filtered list to
 * the single queryInfoResp LiveData. Because both queries write to the same field, whichever reply
 * arrives last replaces the other. Entries lacking a levelId or levelName are dropped. A failure
 * shows a toast and sets null.
 */
package com.quarinex.decoration.marketing.mvvm.request

import android.annotation.SuppressLint
import app.service.ServiceLocator
import app.marketing.api.MarketingApi
import app.marketing2.MarketingApiService
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.common.model.BaseDataEntity6
import com.quarinex.decoration.marketing.model.MemberLevelOrTypeResp
import com.quarinex.decoration.marketing.mvvm.viewmodel.CustomJoinMemberViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class CustomJoinMemberRequest(private val viewModel: CustomJoinMemberViewModel) : JPBaseRequest() {

    private val marketingApi: MarketingApiService = ServiceLocator.getService(MarketingApiService::class.java)

    @SuppressLint("CheckResult")
    fun queryMemberLevels() {
        marketingApi.getMemberLevelsByStatus(MarketingApi.queryMemberLevelUrl, "1")
            .compose(handleEverythingResult(true))
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(Consumer {
                onMemberLevelsLoaded(it)
            }, Consumer {
                onMemberLevelsError(it)
            })
    }

    private fun onMemberLevelsLoaded(it: BaseDataEntity6<List<MemberLevelOrTypeResp>>) {
        // Example: three entries where one has an empty levelName publishes two. Null data
        // publishes null, while empty data publishes an empty list.
        viewModel.queryInfoResp.value = (it.data)?.filter { entity -> !entity.levelId.isNullOrEmpty() && !entity.levelName.isNullOrEmpty() }
    }

    private fun onMemberLevelsError(it: Throwable) {
        showToast(it.message)
        // Null on failure lets observers tell an error apart from a successful but empty reply.
        viewModel.queryInfoResp.value = null
    }

    @SuppressLint("CheckResult")
    fun queryMemberTypes() {
        marketingApi.getMemberTypesByStatus(MarketingApi.queryMemberTypeUrl, "1")
            .compose(handleEverythingResult(true))
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(Consumer {
                onMemberTypesLoaded(it)
            }, Consumer {
                onMemberTypesError(it)
            })
    }

    private fun onMemberTypesLoaded(it: BaseDataEntity6<List<MemberLevelOrTypeResp>>) {
        // Type entries are filtered on the same levelId and levelName fields as levels.
        viewModel.queryInfoResp.value = (it.data)?.filter { entity -> !entity.levelId.isNullOrEmpty() && !entity.levelName.isNullOrEmpty() }
    }

    private fun onMemberTypesError(it: Throwable) {
        showToast(it.message)
        viewModel.queryInfoResp.value = null
    }
}
