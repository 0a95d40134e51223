/*
 * Implements the lottery contract on top of LiveApiService. Each method builds a parameter map,
 * resolves its endpoint through BusinessModeParser with the fixed scene, passes the request
 * through handleEverythingResult, and delivers the result to the view on the Android main thread.
 * Every callback first checks isViewAttached, so a response that arrives after the view detaches
 * is dropped. Failures with a non-empty message become a toast. fetchRoomInfo instead returns a
 * cold Observable that the caller must subscribe to.
 */
package com.daldenia.app.live.ui.mvp

import app.live.api.LiveApiService
import com.quarinex.common.base.BSBasePresenterImpl
import com.quarinex.decoration.marketing.model.CouponDetailsInfo
import com.daldenia.app.live.ui.module.LiveLotteryHistoryItem
import com.daldenia.app.live.ui.module.LiveLotteryHistoryItemList
import com.daldenia.app.live.ui.module.LiveLotteryInfo
import com.daldenia.app.live.ui.module.LiveLotteryInfoList
import com.daldenia.app.live.ui.module.LiveRoomInfo
import app.config4.AppConfig
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.login.UserSession
import app.live.mode.BusinessModeParser
import app.service.ServiceLocator
import app.rx.RetryWithDelay

class LiveLotteryPresenter : BSBasePresenterImpl<ILiveLotteryContract.View>(),
    ILiveLotteryContract.Presenter {

    val mLiveApi: LiveApiService = ServiceLocator.getService(LiveApiService::class.java)
    /**
     * Passed to BusinessModeParser.parse before every request to pick this scene's endpoint set.
     */
    val scene: String? = "live"

    override fun queryLotteryHistoryList(lastId: Int, info: LiveLotteryInfo?, bizId: String?) {
        // The token comes from info when given, else from bizId, else an empty string; lastId is
        // sent as the page with 20 rows per page.
        mLiveApi.getLotteryHistory(
            BusinessModeParser.parse(scene).URL_LOTTERY_RECORD_LIST,
            hashMapOf<String, Any>(
                "token" to (info?.token ?: bizId ?: ""),
                "limit_num" to 20,
                "page" to lastId,
            )
        )
            .compose(handleEverythingResult(false))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                (it.data as LiveLotteryHistoryItemList?)?.list ?: ArrayList()
            }
            .subscribe({ history ->
                if (!isViewAttached) return@subscribe
                // Typed as Any because it mixes the optional LiveLotteryInfo header with history
                // rows; with info set and 2 history rows the view receives 3 items, info first.
                val list = ArrayList<Any>()
                info?.let { list.add(it) }
                list.addAll(history)
                view.setLotteryHistory(list)
            }, { e ->
                if (!isViewAttached) return@subscribe
                e.message?.takeIf { it.isNotEmpty() }?.let { view.showToast(it) }
                // On failure the view still gets the header alone, or null when no info was
                // passed.
                view.setLotteryHistory(info?.let { arrayListOf(it) })
            })
    }

    override fun saveLottery(
        id: String?,
        drawType: Int,
        drawNum: Int,
        rewardType: Int,
        rewardName: String?,
        grantType: Int,
        couponInfo: CouponDetailsInfo?
    ) {
        // listOf below wraps this same map, so keys added to rewards in the when branches are
        // still sent in reward_list.
        val rewards = hashMapOf<String, Any>()
        rewards["reward_type"] = rewardType
        // id must be numeric or null: toInt throws on other text before any request is made, and
        // null becomes 0.
        val params = hashMapOf<String, Any>(
            "id" to (id?.toInt() ?: 0),
            "winner_num" to drawNum,
            "reward_list" to listOf(rewards),
            "extend" to mapOf("draw_type" to drawType)
        )
        // For type 1, rewardName "Mug" with drawNum 3 sends title "Mug", winner_num 3 and
        // reward_list [{reward_type 1, reward_name "Mug"}]. Type 2 adds coupon fields only when
        // couponInfo is present. Any other type sends reward_type alone, with no title.
        when (rewardType) {
            1 -> {
                params["title"] = rewardName ?: ""
                params["grant_type"] = grantType
                rewards["reward_name"] = rewardName ?: ""
            }
            2 -> {
                if (couponInfo != null) {
                    params["title"] = couponInfo.c_name ?: ""
                    // A missing coupon_type or state falls back to an empty string rather than a
                    // number, so these keys can carry either type.
                    rewards["coupon_info"] = hashMapOf(
                        "coupon_code" to (couponInfo.c_bid ?: ""),
                        "coupon_name" to (couponInfo.c_name ?: ""),
                        "coupon_type" to (couponInfo.c_type?.toInt() ?: ""),
                        "resource_batch_md5" to (couponInfo.c_bmd5 ?: ""),
                        "start_use_time" to couponInfo.c_starttime,
                        "end_use_time" to couponInfo.c_endtime,
                        "available_time" to couponInfo.c_validtime,
                        "state" to (couponInfo.c_state?.toInt() ?: ""),
                    )
                }
            }
        }
        mLiveApi.submitLiveInfo(BusinessModeParser.parse(scene).URL_SAVE_LOTTERY, params)
            .compose(handleEverythingResult(true))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                if (!isViewAttached) return@subscribe
                view.saveLotterySuccess()
            }, {
                if (!isViewAttached) return@subscribe
                it.message?.takeIf { msg -> msg.isNotEmpty() }?.let { msg -> view.showToast(msg) }
            })
    }

    /**
     * Returns roomInfo unchanged when it is already known, skipping the request; otherwise nothing
     * runs, and setRoomInfo is not called, until the caller subscribes.
     */
    fun fetchRoomInfo(id: String?, roomInfo: LiveRoomInfo?): Observable<LiveRoomInfo> {
        if (roomInfo != null) return Observable.just(roomInfo)
        return mLiveApi.getRoomInfo(
            BusinessModeParser.parse(scene).URL_ROOM_INFO,
            id,
            UserSession.getInstance().platformNum
        )
            .compose(handleEverythingResult(false))
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .retryWhen(RetryWithDelay(3, 1000))
            .map {
                it.data as LiveRoomInfo
            }
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // The room info is passed on even when the view has detached, so the caller's
                // chain still receives it.
                if (!isViewAttached) return@map it
                view.setRoomInfo(it)
                it
            }
    }

    override fun retryAwardPrize(item: LiveLotteryHistoryItem?) {
        // reward_type 1 goes to the award-verify endpoint with code, type, record_id and
        // tenant_id; every other type re-requests by record id and tenant id.
        val isOrder = item?.reward_type == 1
        val observable = if (isOrder) {
            val map = hashMapOf<String, Any>().apply {
                val curCode = item?.platform_code ?: ""
                put("code", curCode)
                // type is 2 for isLkerApp or isTlrApp, 1 for isThbApp, and left out of the body
                // for any other app.
                val type = when {
                    AppConfig.isLkerApp() || AppConfig.isTlrApp() -> {
                        2
                    }
                    AppConfig.isThbApp() -> {
                        1
                    }
                    else    -> {
                        -1
                    }
                }
                if (type > 0) {
                    put("type", type)
                }
                put("record_id", item?.id ?: 0L)
                put("tenant_id", item?.tenant_id ?: 0L)
            }
            mLiveApi.postLiveParams(BusinessModeParser.parse(scene).URL_BOOST_AWARD_VERIFY, map)
        } else {
            mLiveApi.getEntityByTenant(
                BusinessModeParser.parse(scene).URL_RETRY_AWARD_PRIZE,
                item?.id ?: 0,
                item?.tenant_id ?: 0
            )
        }
        observable.compose(handleEverythingResult(true))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (!isViewAttached) return@subscribe
                // The history item is changed in place before updateAwardStatus, so the view sees
                // the new status on the same object.
                item?.apply { status = 5 }
                view.updateAwardStatus()
            }, {
                if (!isViewAttached) return@subscribe
                it.message?.takeIf { msg -> msg.isNotEmpty() }?.let { msg -> view.showToast(msg) }
            })
    }

    override fun queryActivityList(activityId: String?, lastId: Int) {
        // business_id is activityId or empty, paged like the history query with 20 rows from
        // lastId.
        mLiveApi.getLotteryInfoList(
            BusinessModeParser.parse(scene).URL_LOTTERY_ACTIVITY_LIST,
            hashMapOf<String, Any>(
                "scene" to "live",
                "business_id" to (activityId ?: ""),
                "limit_num" to 20,
                "page" to lastId
            )
        )
            .compose(handleEverythingResult(false))
            .map {
                (it.data as LiveLotteryInfoList?)?.list ?: ArrayList()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (!isViewAttached) return@subscribe
                view.setLotteryInfoList(it)
            }, {
                if (!isViewAttached) return@subscribe
                it.message?.takeIf { msg -> msg.isNotEmpty() }?.let { msg -> view.showToast(msg) }
                // null marks a failed load, unlike the empty list that a successful response
                // without data yields.
                view.setLotteryInfoList(null)
            })

    }
}
