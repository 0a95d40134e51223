/*
 * An abstract screen that lists a live-room lottery's results in a paged, pull-to-refresh list and
 * lets the operator settle prizes for winners. onCreate finds the views, sets up the title bar,
 * reads the lottery from the intent and wires the empty-view retry, then builds the list. The
 * list's request listener asks the presenter for a page, and the presenter's setLotteryHistory
 * callback hands the rows back to the list. InnerAdapter draws two kinds of rows, a
 * LiveLotteryInfo summary and LiveLotteryHistoryItem winners, and picks each winner's badge and
 * action button from reward_type, grant_type and status. Award actions go through confirmWriteOff
 * to the presenter, and updateAwardStatus redraws every row.
 */
package com.daldenia.app.live.ui

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import statusbar.StatusBarUtils
import com.quarinex.common.base.BSBaseActivity
import com.quarinex.common.dialog.BaseConfirmDialog
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter
import com.quarinex.component.base.adapter.RecyclerViewHolder
import com.quarinex.component.view.titlebar.TitleBarLayout
import com.daldenia.app.live.ui.module.LiveLotteryHistoryItem
import com.daldenia.app.live.ui.module.LiveLotteryInfo
import com.daldenia.app.live.ui.module.LiveRoomInfo
import com.daldenia.app.live.ui.mvp.ILiveLotteryContract
import com.daldenia.app.live.ui.mvp.LiveLotteryPresenter
import com.daldenia.app.live.ui.view.decoration.SpacesItemDecoration
import com.daldenia.component.live.R
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2
import callback.ConfirmCallback
import util.DateUtils
import app.common.TitleBarHelper
import app.common.boldSpan
import app.common.findGone
import app.common.findVisible
import app.common.hideView
import app.common.inflate
import app.common.loadImage
import app.common.makeVisible
import common.setOnClick
import app.common.setTextById
import app.common.showView
import app.common.updateText
import app.common2.DensityUtil
import app.config4.AppConfig

/**
 *  直播间抽奖历史记录
 */
abstract class LKLiveLotteryHistoryActivity :
    BSBaseActivity<ILiveLotteryContract.View, ILiveLotteryContract.Presenter>(),
    ILiveLotteryContract.View {

    lateinit var mTitleBarLayout: TitleBarLayout
    lateinit var mBBSRecyclerView: BBSRecyclerView2<Any>
    lateinit var mEmptyView: View

    lateinit var mAdapter: InnerAdapter

    /**
     * Null when the launching intent carries no "lotteryInfo" extra. In that case refresh requests
     * get a null lottery, and load-more requests get a null bizId.
     */
    var lotteryInfo: LiveLotteryInfo? = null

    override fun getLayoutId(): Int {
        return R.layout.live_lottery_history_list_activity
    }

    override fun createPresenter(): ILiveLotteryContract.Presenter {
        return LiveLotteryPresenter()
    }

    /**
     * initView must run before initListener and initRecyclerView, because both read the lateinit
     * fields it assigns. Reading those fields earlier throws UninitializedPropertyAccessException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initTitleBar()
        initData()
        initListener()
        initRecyclerView()
        loadData()
    }

    fun initData() {
        lotteryInfo = intent.getParcelableExtra("lotteryInfo")
    }

    fun initView() {
        mBBSRecyclerView = findViewById(R.id.bbs_recyclerView)
        mEmptyView = findViewById(R.id.fl_empty)
    }

    fun initTitleBar() {
        mTitleBarLayout = findViewById(R.id.tbl_title)
        TitleBarHelper.initTitleBarWithBackPress(mTitleBarLayout, this, getPageTitle(), null, true)
        StatusBarUtils.setStatusBarBackground(this, mTitleBarLayout, R.drawable.titlebar_gradient_bg, true)
    }

    /**
     * Subclasses may override this to change the title passed to the title bar.
     */
    open fun getPageTitle() = "中奖记录"

    fun initListener() {
        // Tapping the empty view hides it and asks the list to reload, which triggers a fresh
        // request through the listener built in initRecyclerView.
        mEmptyView.setOnClick {
            mEmptyView.hideView()
            mBBSRecyclerView.reload()
        }
    }

    fun initRecyclerView() {
        mAdapter = InnerAdapter(this)
        mBBSRecyclerView.setBbsAdapter(mAdapter)
            .setRefreshEnable(true)
            .setLoadMoreEnable(true)
            .setStartPage(1)
            .setEmptyText("暂无抽奖记录～")
            .setEmptyImageRes(R.drawable.live_lottery_list_empty_icon)
            .setRecyclerPadding(Rect(0, DensityUtil.dp2px(12f), 0, DensityUtil.dp2px(12f)))
            .setItemDecoration(SpacesItemDecoration(0, DensityUtil.dp2px(10f)))
            .setBbsRequestListener(object :
                AbsBBSRecyclerView.BbsRequestListener {
                // A refresh passes the whole lottery object. A load-more call passes only its
                // token as bizId, so the two paths call the presenter with different arguments.
                override fun sendRequestData(isRefresh: Boolean, page: Int) {
                    mPresenter.queryLotteryHistoryList(page, lotteryInfo)
                }

                override fun sendRequestLoadMoreData(page: Int) {
                    mPresenter.queryLotteryHistoryList(page, bizId = lotteryInfo?.token)
                }
            })
            .build()
    }

    /**
     * Passes the page (possibly null) to the list's success handler, then calls onFinish so the
     * list can end its refresh or load-more state.
     */
    override fun setLotteryHistory(list: List<Any>?) {
        mBBSRecyclerView.bbsExecuteListener
            .onSuccess(list)
        mBBSRecyclerView.bbsExecuteListener
            .onFinish()
    }

    fun loadData() {
    }

    override fun setRoomInfo(room: LiveRoomInfo?) {
    }

    override fun setLotteryInfoList(data: List<LiveLotteryInfo>?) {
    }

    override fun updateAwardStatus() {
        mAdapter.notifyDataSetChanged()
    }

    override fun saveLotterySuccess() {

    }

    /**
     * Prizes with reward_type 1 ask for confirmation before retryAwardPrize is called, and
     * cancelling does nothing. Every other reward type, including null, goes straight to the
     * presenter.
     */
    fun confirmWriteOff(item: LiveLotteryHistoryItem) {
        if (item.reward_type != null && item.reward_type == 1) {
            showErrorDialog(BaseConfirmDialog.Builder().apply {
                setTitle("奖品核销")
                setContent(
                    "为避免投诉，奖品发放后再进行核销，是否确认核销？"
                )
                setConfirmText("确定")
                setCallback(object : ConfirmCallback {
                    override fun onConfirm() {
                        mPresenter.retryAwardPrize(item)
                    }

                    override fun onCancel() {}
                })
            }.build())
        } else {
            mPresenter.retryAwardPrize(item)
        }
    }

    fun updateEmptyView(itemView: View) {
        // The empty view stays shown unless the adapter holds more than one element. For example,
        // a list with only the summary row has size 1, so the empty view is shown. This check runs
        // only from bindInfoItem.
        if ((mAdapter.data?.size ?: 0) > 1) {
            mEmptyView.hideView()
        } else {
            mEmptyView.showView()
        }
    }

    /**
     * 是否要显示租户名称
     */
    open fun shouldShowTenantName(): Boolean {
        return false
    }

    /**
     * Extends the load-more adapter, but isFooterEnabled returns false, so no footer row is drawn.
     */
    inner class InnerAdapter(context: Context) : KWRecyclerLoadMoreAdapter<Any>(context) {

        override fun getRealItemViewType(position: Int): Int {
            // Rows that are neither a lottery summary nor a winner record fall back to the base
            // adapter's view type.
            return when (val item = data[position]) {
                is LiveLotteryInfo -> AWARD_INFO
                is LiveLotteryHistoryItem -> AWARD_USER
                else -> super.getRealItemViewType(position)
            }
        }

        override fun onBindRealViewHolder(holder: RecyclerView.ViewHolder?, dataPosition: Int) {
            super.onBindRealViewHolder(holder, dataPosition)
            // The base binding runs first for every row. Only the two known row types get the
            // extra binding below.
            when (val item = data[dataPosition]) {
                is LiveLotteryInfo -> {
                    bindInfoItem(holder as RecyclerViewHolder, item)
                }
                is LiveLotteryHistoryItem -> {
                    bindHistoryItem(holder as RecyclerViewHolder, item, dataPosition)
                }
            }
        }

        override fun onCreateRealViewHolder(
            viewGroup: ViewGroup?,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return when (viewType) {
                // The view types from getRealItemViewType pick the layout here: AWARD_INFO
                // inflates the summary layout and AWARD_USER inflates the winner layout.
                AWARD_INFO -> RecyclerViewHolder(
                    context,
                    viewGroup?.inflate(R.layout.live_lottery_history_item_info)
                )
                AWARD_USER -> RecyclerViewHolder(
                    context,
                    viewGroup?.inflate(R.layout.live_lottery_history_list_item)
                )
                else -> super.onCreateRealViewHolder(viewGroup, viewType)
            }
        }

        fun bindInfoItem(holder: RecyclerViewHolder, item: LiveLotteryInfo) {
            holder.setTextById(R.id.tv_award_name, item.title)
            // Null counts show as empty text rather than the word "null".
            holder.setTextById(R.id.tv_total_count, item.attend_count?.toString() ?: "")
            holder.setTextById(R.id.tv_win_award_count, item.winner_count?.toString() ?: "")
            holder.setTextById(
                R.id.tv_draw_award_time,
                "${DateUtils.formatDateTime((item.end_time ?: 0) * 1000L)}开奖"
            )
            updateEmptyView(holder.itemView)
        }

        fun bindHistoryItem(
            holder: RecyclerViewHolder,
            item: LiveLotteryHistoryItem,
            dataPosition: Int
        ) {
            holder.loadImage(R.id.iv_head, item.avatar)
            holder.setTextById(R.id.tv_name, item.nick_name)
            // The tenant line shows only when a subclass enables it and tenant_name is non-empty.
            // Otherwise it is hidden, so a recycled row never keeps the previous row's tenant.
            if (shouldShowTenantName()) {
                if ((item.tenant_name?.length ?: 0) > 0) {
                    val sourceShopName = "来自 ${item.tenant_name ?: ""}"
                    val tvSourceShop = holder.getView(R.id.tv_source_shop) as TextView
                    // Bolding starts at index 3 to skip the three-character "来自 " prefix. For
                    // example, tenant "ABC" gives "来自 ABC", with characters 3 to 6 in bold.
                    tvSourceShop.text = sourceShopName.boldSpan(3, sourceShopName.length)
                    holder.findVisible(R.id.tv_source_shop)
                } else {
                    holder.findGone(R.id.tv_source_shop)
                }
            } else {
                holder.findGone(R.id.tv_source_shop)
            }

            holder.setTextById(R.id.tv_phone_num, item.phone ?: "")
            val tvAlreadyReceiveAward =
                holder.getView(R.id.tv_already_receive_award) as TextView
            val tvCheckAward = holder.getView(R.id.tv_check_award) as TextView
            val rewardType = item.reward_type
            val grantType = item.grant_type
            val status = item.status
            // For reward_type 1 with grant_type 2, only the badge is shown, never the action
            // button. The badge reads "已发奖" at status 5 and "待发奖" for any other status.
            if (rewardType == 1 && grantType == 2) {
                tvAlreadyReceiveAward.makeVisible()
                tvCheckAward.hideView()
                if (status != 5) {
                    tvAlreadyReceiveAward.updateText("待发奖")
                } else {
                    tvAlreadyReceiveAward.updateText("已发奖")
                }
            } else {
                // The default badge text is set here so that the status 5 branch only needs to
                // show the badge.
                tvAlreadyReceiveAward.updateText("已发奖")
                // 按领取状态切换已发奖标识与发奖/核销按钮
                when (status) {
                    // Statuses 0 and 1, and any status not listed below, hide both the badge and
                    // the button.
                    0, 1 -> {
                        holder.findGone(R.id.tv_already_receive_award)
                        holder.findGone(R.id.tv_check_award)
                    }
                    // At status 2, the write-off button appears only for reward_type 1 with
                    // grant_type 3. Statuses 3 and 4 show it for every reward type.
                    2 -> {
                        if (rewardType == 1 && grantType == 3) {
                            tvAlreadyReceiveAward.hideView()
                            tvCheckAward.updateText("发奖核销")
                            tvCheckAward.makeVisible()
                            // The click handler is set again on each bind because rows are
                            // recycled. This way it always captures the item currently shown in
                            // this row.
                            tvCheckAward.setOnClick {
                                confirmWriteOff(item)
                            }
                        } else {
                            holder.findGone(R.id.tv_already_receive_award)
                            holder.findGone(R.id.tv_check_award)
                        }
                    }

                    3, 4 -> {
                        tvAlreadyReceiveAward.hideView()
                        tvCheckAward.updateText("发奖核销")
                        tvCheckAward.makeVisible()
                        tvCheckAward.setOnClick {
                            confirmWriteOff(item)
                        }
                    }

                    // Status 6 shows "重新发放", but it uses the same confirmWriteOff path, so
                    // reward_type 1 still asks for confirmation.
                    6 -> {
                        tvAlreadyReceiveAward.hideView()
                        tvCheckAward.updateText("重新发放")
                        tvCheckAward.makeVisible()
                        tvCheckAward.setOnClick {
                            confirmWriteOff(item)
                        }
                    }

                    5 -> {
                        tvAlreadyReceiveAward.makeVisible()
                        tvCheckAward.hideView()
                    }

                    else -> {
                        holder.findGone(R.id.tv_already_receive_award)
                        holder.findGone(R.id.tv_check_award)
                    }
                }
            }

            val isTlrOrLker =
                AppConfig.isTlrApp() || AppConfig.isLkerApp()
            // The shipping-address block appears only for reward_type 1 with grant_type 3, and
            // only when the app config is Tlr or Lker.
            if (rewardType == 1 && grantType == 3 && isTlrOrLker) {
                holder.findVisible(R.id.live_lottery_history_item_address_info)
                // All three receiver fields must be non-empty to show the address. If any is
                // missing, a placeholder name is shown, the phone is cleared and the detail line
                // is hidden.
                if (!TextUtils.isEmpty(item.receiver) && !TextUtils.isEmpty(item.receiver_phone) && !TextUtils.isEmpty(
                        item.receiver_addr_detail
                    )
                ) {
                    holder.setTextById(R.id.tv_address_name, item.receiver)
                    holder.setTextById(R.id.tv_address_phone, item.receiver_phone)
                    holder.findVisible(R.id.tv_address_text)
                    holder.setTextById(R.id.tv_address_text, item.receiver_addr_detail)
                } else {
                    holder.setTextById(R.id.tv_address_name, "待补充收货信息")
                    holder.setTextById(R.id.tv_address_phone, "")
                    holder.findGone(R.id.tv_address_text)
                }
            } else {
                holder.findGone(R.id.live_lottery_history_item_address_info)
            }
        }

        override fun isFooterEnabled(): Boolean {
            return false
        }
    }

    companion object {
        /**
         * These values are returned by getRealItemViewType and matched in onCreateRealViewHolder
         * to choose each row's layout.
         */
        const val AWARD_INFO = 0x20001F
        const val AWARD_USER = 0x20002F
    }
}
