/*
 * Drives the video detail screen by loading a topic's detail, toggling its like and recording a
 * share through OfficialAccountApi, then reporting results to the view. Each request runs on the
 * io scheduler and is observed on the main thread. Every callback checks isViewAttached first,
 * because the response may arrive after the view has detached. Failures show a toast only when the
 * exception has a non-empty message.
 */
package com.daldenia.app.officialaccounts.ui.mvp

import android.annotation.SuppressLint
import app.service.ServiceLocator
import com.quarinex.common.base.BSBasePresenterImpl
import com.daldenia.app.officialaccounts.model.LKVideoDetail
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import officialaccount.network.OfficialAccountUrls as ApiUrls
import officialaccount.network.OfficialAccountApi
import app.login.UserSession

class LKOfficialAccountVideoDetailPresenter : BSBasePresenterImpl<LKOfficialAccountVideoDetailContract.View>(), LKOfficialAccountVideoDetailContract.VideoDetailActions {

    val api: OfficialAccountApi = ServiceLocator.getService(OfficialAccountApi::class.java)
    @SuppressLint("CheckResult")
    override fun shareVideo(detail: LKVideoDetail) {
        // The share body identifies the content by account, source and source id, and any null
        // field is sent as 0L.
        api.postAction(
            ApiUrls.accountShareUrl, hashMapOf<String, Any>(
                "account_id" to (detail.account_id ?: 0L),
                "source" to (detail.source ?: 0L),
                "source_id" to (detail.source_id ?: 0L),
            )
        ).compose(handleEverythingResult(true))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                if (!isViewAttached) return@subscribe
                view.setShareSuccess()
            }, { e ->
                if (!isViewAttached) return@subscribe
                e.message.takeIf { !it.isNullOrEmpty() }?.let {
                    view.showToast(e.message)
                }
            })

    }

    @SuppressLint("CheckResult")
    override fun loadVideoDetail(topicId: String) {
        // With no session or no login info, the user id is sent as an empty string.
        api.getVideoDetail(ApiUrls.topicUrl, topicId, UserSession.getInstance()?.lsLoginInfoModel?.userId ?: "")
            .compose(handleEverythingResult(true))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                if (!isViewAttached) return@subscribe
                // A response without data passes null to the view.
                view.setVideoDetail(result?.data as LKVideoDetail?)
            }, { e ->
                if (!isViewAttached) return@subscribe
                e.message.takeIf { !it.isNullOrEmpty() }?.let {
                    view.showToast(e.message)
                }
            })
    }

    /**
     * Status 2 selects deleteWithBody on likeUrl and any other value selects putAction; both send
     * the same account, source and source id body.
     */
    @SuppressLint("CheckResult")
    override fun toggleZan(detail: LKVideoDetail) {
        (if (detail.upvote_status == 2) api.deleteWithBody(ApiUrls.likeUrl, hashMapOf<String, Any>(
            "account_id" to (detail.account_id ?: 0L),
            "source" to (detail.source ?: 0L),
            "source_id" to (detail.source_id ?: 0L),
        )) else api.putAction(ApiUrls.likeUrl, hashMapOf<String, Any>(
            "account_id" to (detail.account_id ?: 0L),
            "source" to (detail.source ?: 0L),
            "source_id" to (detail.source_id ?: 0L),
        )))
            .compose(handleEverythingResult(true))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                if (!isViewAttached) return@subscribe
                // The new status comes from the status before the request: 2 becomes 1, 1 becomes
                // 2 and 0 becomes 1. The detail object itself is not updated here.
                view.setZanStatus((detail.upvote_status % 2) + 1)
            }, { e ->
                if (!isViewAttached) return@subscribe
                e.message.takeIf { !it.isNullOrEmpty() }?.let {
                    view.showToast(e.message)
                }
            })
    }
}
