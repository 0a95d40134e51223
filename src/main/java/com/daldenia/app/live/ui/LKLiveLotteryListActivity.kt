/*
 * Shows a paged list of one live room's lotteries and, when allowed, a button to create a new one;
 * subclasses choose the routes for the history and create pages. onCreate reads the room id,
 * status and online count from the intent, then wires up the list. Each page request goes to the
 * presenter's queryActivityList with the room id, and the presenter returns results through
 * setLotteryInfoList, which feeds them to the list's success and finish callbacks. Each lottery
 * row shows its title, time and prize tag, plus either a waiting label or a winner count that
 * opens the history page.
 */
package com.daldenia.app.live.ui

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import statusbar.StatusBarUtils
import com.quarinex.common.base.BSBaseActivity
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter
import com.quarinex.component.base.adapter.RecyclerViewHolder
import com.quarinex.component.view.titlebar.TitleBarLayout
import com.quarinex.router.Router
import com.daldenia.component.live.R
import app.common.TitleBarHelper
import app.common.inflate3
import app.common2.DensityUtil
import util.DateUtils
import com.daldenia.app.live.ui.api.LiveActivityApi
import com.daldenia.app.live.ui.module.LiveLotteryInfo
import com.daldenia.app.live.ui.module.LiveRoomInfo
import com.daldenia.app.live.ui.mvp.ILiveLotteryContract
import com.daldenia.app.live.ui.mvp.LiveLotteryPresenter
import com.daldenia.app.live.ui.view.decoration.SpacesItemDecoration
import app.live.util.ArrayUtils
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2

/**
 * 直播间抽奖列表
 */
abstract class LKLiveLotteryListActivity : BSBaseActivity<ILiveLotteryContract.View, ILiveLotteryContract.Presenter>(), ILiveLotteryContract.View {

    companion object {
        //直播间id
        const val ACTIVITY_ID = "activity_id"

        //直播间状态
        const val ACTIVITY_STATUS = "activity_status"

        //直播间在线人数
        const val ONLINE_NUM = "online_num"

        /**
         * Bundle key under which a tapped LiveLotteryInfo is passed to the history page.
         */
        const val KEY_LOTTERY_INFO = "lotteryInfo"

        /**
         * View type returned for LiveLotteryInfo rows; any other item falls back to the base
         * adapter's type.
         */
        const val LOTTERY_INFO = 0x20001F//抽奖信息item类型
    }

    /**
     * Read from the intent in initData and sent with every list query and to the create page; it
     * stays null when the extra is absent.
     */
    var activityId: String? = null

    //直播间状态
    private var activityStatus: Int = 23

    //直播间在线人数
    private lateinit var mOnlineNum: String

    lateinit var mTitleBarLayout: TitleBarLayout

    lateinit var mBBSRecyclerView: BBSRecyclerView2<Any>
    /**
     * Holds the add-lottery button; clicking it opens the create page, and its visibility is set
     * once in initAddGroup.
     */
    private lateinit var mAddGroupView: Group

    /**
     * Order matters: initView and initData must run before initAddGroup, which reads both the add
     * view and activityStatus, and initData must run before any list request or click, since those
     * read activityId and mOnlineNum.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initTitleBar()
        initData()
        initListener()
        initRecyclerView()
        initAddGroup()
    }

    fun initData() {
        activityId = intent.getStringExtra(ACTIVITY_ID)
        // A missing status extra falls back to 23, which is above 11 and so hides the add button.
        activityStatus = intent.getStringExtra(ACTIVITY_STATUS)?.toInt() ?: 23
        // A missing online count becomes "0", so the lateinit field is set before the add button
        // can be clicked.
        mOnlineNum = intent.getStringExtra(ONLINE_NUM) ?: "0"
    }

    /**
     * Subclasses override this to retitle the page; it is read once, in initTitleBar.
     */
    open fun getPageTitle(): String {
        return "直播间抽奖"
    }

    private fun initTitleBar() {
        mTitleBarLayout = findViewById(R.id.tbl_title)
        TitleBarHelper.initTitleBarWithBackPress(mTitleBarLayout, this, getPageTitle(), null, true)
        StatusBarUtils.setStatusBarBackground(this, mTitleBarLayout, R.drawable.titlebar_gradient_bg, true)
    }

    fun initView() {
        mBBSRecyclerView = findViewById(R.id.bbs_recyclerView)
        mAddGroupView = findViewById(R.id.group_add)
    }

    fun initRecyclerView() {
        // The list starts at page 1 and shows the empty icon and text when no records come back;
        // results arrive later through setLotteryInfoList.
        mBBSRecyclerView.setRecyclerAdapter(InnerAdapter(this))
            .setEnableRefresh(true)
            .setEnableLoadMore(true)
            .setStartPage(1)
            .setEmptyText("暂无抽奖记录～")
            .setEmptyTextSize(16f)
            .setEmptyIcon(R.drawable.live_lottery_list_empty_icon)
            .setRecyclerPadding(Rect(0, DensityUtil.dp2px(2f), 0, DensityUtil.dp2px(12f)))
            .addDecoration(SpacesItemDecoration(0, DensityUtil.dp2px(10f)))
            .setBbsRequestListener(object : AbsBBSRecyclerView.BbsRequestListener {
                // Refresh and load-more both send the same query; the refresh flag is dropped and
                // only the page number the list supplies is passed on.
                override fun sendRequestData(refresh: Boolean, page: Int) {
                    mPresenter.queryActivityList(activityId, page)
                }

                override fun sendRequestLoadMoreData(page: Int) {
                    mPresenter.queryActivityList(activityId, page)
                }
            }).build()
    }

    /**
     * Binds LiveLotteryInfo items to the lottery row layout and leaves every other item type to
     * the base adapter.
     */
    inner class InnerAdapter(context: Context) : KWRecyclerLoadMoreAdapter<Any>(context) {

        override fun getRealItemViewType(position: Int): Int {
            return if (getData()[position] is LiveLotteryInfo) LOTTERY_INFO else super.getRealItemViewType(position)
        }

        override fun isLoadMoreEnabled(): Boolean {
            return false
        }

        override fun onCreateRealViewHolder(viewGroup: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                LOTTERY_INFO -> RecyclerViewHolder(mContext, viewGroup?.inflate3(R.layout.live_lottery_list_item))
                else -> super.onCreateRealViewHolder(viewGroup, viewType)
            }
        }

        /**
         * Each branch below sets visibility and click state explicitly, because rows are recycled
         * and would otherwise keep a previous item's tag, labels or listener.
         */
        override fun onBindRealViewHolder(holder: RecyclerView.ViewHolder?, dataPosition: Int) {
            super.onBindRealViewHolder(holder, dataPosition)
            val item = getData()[dataPosition]
            if (holder is RecyclerViewHolder && item is LiveLotteryInfo) {
                holder.getView<TextView>(R.id.tv_title).text = item.title ?: ""
                holder.getView<TextView>(R.id.tv_desc).text = item.desc ?: ""
                // end_time is treated as seconds and multiplied by 1000 to get milliseconds, so 5
                // becomes 5000; a null end_time is formatted as 0.
                holder.getView<TextView>(R.id.tv_time).text =
                    "抽奖时间：${DateUtils.formatDateTime((item.end_time?.toLong() ?: 0) * 1000)}"

                //奖品类型标签
                val tvTag = holder.getView<TextView>(R.id.tv_tag)
                // reward_type 1 and 2 each pick a label, background and text color; any other
                // value, including null, hides the tag.
                when (item.extend?.reward_type) {
                    1 -> {
                        tvTag.visibility = View.VISIBLE
                        tvTag.text = "自定义奖品"
                        tvTag.setBackgroundResource(R.drawable.live_lottery_award_tag_bg)
                        tvTag.setTextColor(ContextCompat.getColor(mContext, R.color.live_lottery_award_tag_text))
                    }
                    2 -> {
                        tvTag.visibility = View.VISIBLE
                        tvTag.text = "优惠券"
                        tvTag.setBackgroundResource(R.drawable.live_lottery_coupon_tag_bg)
                        tvTag.setTextColor(ContextCompat.getColor(mContext, R.color.live_lottery_coupon_tag_text))
                    }
                    else -> tvTag.visibility = View.GONE
                }

                //状态不小于10时展示中奖记录
                if ((item.status ?: 0) >= 10) {
                    // A status of 10 or more, for example 10, shows the winner section; a null
                    // status counts as 0 and goes to the waiting branch.
                    holder.getView<TextView>(R.id.tv_wait_lottery).visibility = View.GONE  //待开奖
                    holder.getView<View>(R.id.group_to_lottery_history).visibility =
                        View.VISIBLE   //中奖记录
                    // A null winner_count shows as "0人中奖".
                    holder.getView<TextView>(R.id.tv_num_lottery).text =
                        "${item.winner_count ?: 0}人中奖"

                    // The tapped item goes as a Parcelable under KEY_LOTTERY_INFO to the route
                    // from getLotteryHistoryCmd.
                    holder.itemView.setOnClickListener {
                        //打开中奖记录页
                        Router.getInstance().build(getLotteryHistoryCmd())
                            .with(Bundle().apply { putParcelable(KEY_LOTTERY_INFO, item) })
                            .navigation(this@LKLiveLotteryListActivity)
                    }
                } else {
                    holder.getView<TextView>(R.id.tv_wait_lottery).visibility = View.VISIBLE   //待开奖
                    holder.getView<View>(R.id.group_to_lottery_history).visibility =
                        View.GONE   //中奖记录
                    // Clears any listener left over from a recycled finished row, so waiting rows
                    // do nothing when tapped.
                    holder.itemView.setOnClickListener(null)
                }
            }
        }
    }

    /**
     * 抽奖记录，根据不同项目来设定跳转的页面路由
     */
    abstract fun getLotteryHistoryCmd(): String

    fun initListener() {
        // The callback refreshes the list once the create page reports back, so a newly created
        // lottery appears.
        ArrayUtils.setClickListener(mAddGroupView) {
            //打开创建抽奖页
            LiveActivityApi.openActivityRoute<LiveLotteryInfo>(
                this,
                activityId,
                mOnlineNum,
                getLotteryCreatorCmd()
            ) { _ ->
                //抽奖创建后需要重新加载抽奖列表
                mBBSRecyclerView.onRefresh()
            }
        }
    }

    /**
     * 根据不同项目来设定跳转创建抽奖页面路由
     */
    abstract fun getLotteryCreatorCmd(): String

    /**
     * Runs once in onCreate; the button's visibility is not recomputed afterwards.
     */
    fun initAddGroup() {
        updateAddGroupVisibility()
    }

    /**
     * Called by the presenter with one page of results, which goes to the list's success callback
     * and then its finish callback; a null list is passed on unchanged.
     */
    override fun setLotteryInfoList(list: List<LiveLotteryInfo>?) {
        mBBSRecyclerView.bbsExecuteListener.onSuccess(list)
        mBBSRecyclerView.bbsExecuteListener.onFinish()
    }

    /**
     * This callback and the three below it have no effect on this page.
     */
    override fun updateAwardStatus() {
        // Nothing to do
    }

    override fun saveLotterySuccess() {
        // Nothing To Do
    }

    override fun setLotteryHistory(list: List<Any>?) {
        // Nothing To Do
    }

    override fun setRoomInfo(info: LiveRoomInfo?) {
        // Nothing To Do
    }

    /**
     * The layout must contain tbl_title, bbs_recyclerView and group_add, which onCreate looks up
     * by id.
     */
    override fun getLayoutId(): Int {
        return R.layout.live_lottery_list_activity
    }

    /**
     * 不同入口对添加抽奖按钮的显示规则
     */
    open fun isAddGroupEnabled(): Boolean {
        // Subclasses return false to hide the add button whatever the room status is.
        return true
    }

    private fun updateAddGroupVisibility() {
        // The button is shown only when enabled and the status is 11 or less: 11 shows it, while
        // 12 or the default 23 hides it.
        if (isAddGroupEnabled() && activityStatus <= 11) {
            mAddGroupView.visibility = View.VISIBLE
        } else {
            mAddGroupView.visibility = View.GONE
        }
    }

    /**
     * The presenter created here becomes mPresenter, which every list request goes through.
     */
    override fun createPresenter(): ILiveLotteryContract.Presenter {
        return LiveLotteryPresenter()
    }
}
