/*
 * Lets a host set up a lottery for a live room: the draw method, the award type, an award name or
 * a coupon, the winner count and the receive type, and then submits it through the presenter.
 * onCreate binds the views, reads the intent extras, wires the listeners and applies the default
 * selections, in that order. Dialog callbacks go through setters that update a state field and
 * then redraw the matching views. Submit validates the fields and calls presenter.saveLottery; on
 * success the ResultReceiver gets code 1 and the screen closes, and Back sends code 0.
 */
package com.daldenia.app.live.ui

import android.os.Bundle
import android.os.Parcelable
import android.os.ResultReceiver
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import statusbar.StatusBarUtils
import com.quarinex.common.base.BSBaseActivity
import com.quarinex.component.view.titlebar.TitleBarLayout
import com.quarinex.decoration.marketing.model.CouponDetailsInfo
import com.daldenia.app.live.ui.api.LiveActivityApi
import com.daldenia.app.live.ui.dialog.LiveDrawLotteryTypeDialog
import com.daldenia.app.live.ui.dialog.LiveTypeDialog
import com.daldenia.app.live.ui.module.LiveLotteryInfo
import com.daldenia.app.live.ui.module.LiveRoomInfo
import com.daldenia.app.live.ui.mvp.ILiveLotteryContract
import com.daldenia.app.live.ui.mvp.LiveLotteryPresenter
import com.daldenia.component.live.R
import app.live.util.ArrayUtils
import app.config4.AppConfig
import filter.MaxLengthInputFilter
import app.common.TitleBarHelper
import app.common.hideView
import app.common.makeVisible
import app.common.setTextOrDefault
import viewclick.ViewClicks
import java.util.concurrent.TimeUnit

/**
 * Open so that subclasses can override isCouponAwardAllowed and getPageTitle; the activity is both
 * the MVP view and the owner of the presenter made in createPresenter.
 */
open class LKLiveLotteryCreatorActivity :
    BSBaseActivity<ILiveLotteryContract.View, ILiveLotteryContract.Presenter>(),
    ILiveLotteryContract.View {

    /**
     * These handlers take the activity as a parameter; they can read its private fields because
     * the companion sits inside the class scope.
     */
    companion object {

        private fun openCouponPicker(activity: LKLiveLotteryCreatorActivity, view: View) {
            // The picked coupon is stored first, then the label is refreshed; updateCouponView
            // returns early when the stored coupon is null, so the label is left unchanged.
            LiveActivityApi.pickCoupon<CouponDetailsInfo>(activity) { coupon ->
                activity.coupon = coupon
                activity.updateCouponView()
            }
        }

        /**
         * Checks run in a fixed order and stop at the first failure with a single toast, so one
         * tap shows at most one message.
         */
        private fun onSubmitClick(activity: LKLiveLotteryCreatorActivity, view: View) {

            if (activity.drawLotteryType == -1) {
                activity.showToast("请选择抽奖方式")
                return
            }
            if (activity.awardType == -1) {
                activity.showToast("请选择奖品类型")
                return
            }
            // The award name is required only for type 1; type 2 instead requires a picked coupon.
            if (activity.awardType == 1 && activity.awardNameEditText.text?.toString()?.isEmpty() == true) {
                activity.showToast("请输入奖品名称")
                return
            }
            if (activity.awardType == 2 && activity.coupon == null) {
                activity.showToast("请选择优惠券")
                return
            }
            // This empty check must come before parseInt, because Integer.parseInt("") throws
            // NumberFormatException.
            if (activity.winLotteryNumEditText.text?.toString()?.isEmpty() == true) {
                activity.showToast("请输入中奖人数")
                return
            }
            // The watcher strips leading zeros but leaves a lone "0", which parses to 0 and is
            // rejected here.
            if (Integer.parseInt(activity.winLotteryNumEditText.text.toString()) <= 0) {
                activity.showToast("中奖人数必须大于0")
                return
            }

            // The award name text is sent whatever the type, and the coupon is null for type 1
            // because updateAwardTypeView clears it.
            activity.presenter.saveLottery(
                activity.activityId,
                activity.drawLotteryType,
                Integer.parseInt(activity.winLotteryNumEditText.text.toString()),
                activity.awardType,
                activity.awardNameEditText.text.toString(),
                activity.receiveType,
                activity.coupon
            )
        }

        private fun showAwardTypeDialog(activity: LKLiveLotteryCreatorActivity, unit: Unit) {
            // Labels and values are built as parallel lists, so label i maps to value i; when
            // coupons are not allowed, both lists hold one entry with value 1.
            val dialog =
                LiveTypeDialog.FACTORY.create(activity.awardType,
                    arrayListOf<String>("自定义奖品").apply {
                        if (activity.isCouponAwardAllowed()) {
                            add("优惠券")
                        }
                    },
                    arrayListOf(1).apply {
                        if (activity.isCouponAwardAllowed()) {
                            add(2)
                        }
                    }) { state ->
                    activity.setAwardType(state)
                }
            dialog.show(activity.supportFragmentManager, null)

        }

        private fun onAwardTypeError(e: Throwable) {
        }

        /**
         * Under the InputFilter contract, returning null keeps the input as typed and returning ""
         * drops the whole inserted chunk, so a paste with one emoji in it is rejected entirely.
         */
        private fun filterEmoji(
            activity: LKLiveLotteryCreatorActivity,
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            if (ArrayUtils.containsEmoji(source.toString())) {
                activity.showToast("不能输入表情")
                return ""
            }
            return null
        }

        private fun showReceiveTypeDialog(activity: LKLiveLotteryCreatorActivity, unit: Unit) {
            // Same parallel-list pattern: value 2 is always offered, and value 3 only when
            // AppConfig.isTlrApp() is true.
            val dialog =
                LiveTypeDialog.FACTORY.create(activity.receiveType,
                    arrayListOf<String>("门店自提").apply {
                        if (AppConfig.isTlrApp()) {
                            add("快递配送")
                        }
                    },
                    arrayListOf(2).apply {
                        if (AppConfig.isTlrApp()) {
                            add(3)
                        }
                    }) { state ->
                    activity.updateReceiveTypeState(state)
                }
            dialog.show(activity.supportFragmentManager, null)
        }

        private fun onReceiveTypeError(e: Throwable) {

        }

    }

    /**
     * Read from the "activity_id" extra; it is null when the extra is absent and is passed to
     * saveLottery unchanged.
     */
    var activityId: String? = null
        private set
    /**
     * Set only when the "key_finisher" extra is a ResultReceiver; while it is null, no result is
     * reported.
     */
    private var finisher: ResultReceiver? = null
    /**
     * Assigned in initData; setDefaultState reads it, so initData must run first or an
     * UninitializedPropertyAccessException is thrown.
     */
    private lateinit var onlineNum: String

    private lateinit var titleBarLayout: TitleBarLayout
    private lateinit var awardTypeViewGroup: ViewGroup
    private lateinit var addGroupView: Group
    private lateinit var couponGroupView: Group
    private lateinit var awardLabelTypeViewGroup: ViewGroup
    private lateinit var drawLotteryTypeViewGroup: ViewGroup

    private lateinit var labelContentTextView: TextView
    private lateinit var awardTypeTextView: TextView
    private lateinit var awardLabelTypeTextView: TextView
    private lateinit var drawLotteryTypeTextView: TextView
    private lateinit var couponTextView: TextView
    private lateinit var awardNameEditText: EditText
    private lateinit var winLotteryNumEditText: EditText

    //领取方式
    private lateinit var receiveAwardTypeTextView: TextView
    private lateinit var receiveAwardTypeLayout: ConstraintLayout


    /**
     * -1 means nothing has been chosen; the submit checks reject -1 for both awardType and
     * drawLotteryType.
     */
    private var awardType = -1
    private var receiveType = -1

    /**
     * Runs at construction, before onCreate; for Thb and Tlr apps the value is later overwritten
     * when setDefaultState selects award type 1.
     */
    init {
        if (AppConfig.isThbApp()) {
            receiveType = 2
        } else {
            receiveType = 3
        }
    }

    private var drawLotteryType = -1

    /**
     * Meaningful only for award type 2, and cleared on every award type change.
     */
    private var coupon: CouponDetailsInfo? = null

    override fun createPresenter(): ILiveLotteryContract.Presenter {
        return LiveLotteryPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.live_lottery_creator_activity
    }

    /**
     * Returning false removes the coupon entry from the award type dialog.
     */
    open fun isCouponAwardAllowed(): Boolean {
        return true
    }

    open fun getPageTitle(): String {
        return "直播间抽奖"
    }

    /**
     * Must run before initListener and setDefaultState, since both touch these lateinit views.
     */
    private fun initView() {
        receiveAwardTypeLayout = findViewById(R.id.cl_receive_award_type)
        receiveAwardTypeTextView = findViewById(R.id.tv_receive_award_type)

        drawLotteryTypeViewGroup = findViewById(R.id.cl_draw_lottery_type)
        drawLotteryTypeTextView = findViewById(R.id.tv_draw_lottery_type)
        awardTypeViewGroup = findViewById(R.id.cl_award_type)
        awardTypeTextView = findViewById(R.id.tv_award_type)
        awardLabelTypeViewGroup = findViewById(R.id.cl_award_label)
        awardLabelTypeTextView = findViewById(R.id.tv_award_label)
        couponGroupView = findViewById(R.id.group_coupon)
        couponTextView = findViewById(R.id.tv_coupon_name)
        awardNameEditText = findViewById(R.id.et_award_name)
        winLotteryNumEditText = findViewById(R.id.et_num_count)
        addGroupView = findViewById(R.id.group_add)
        labelContentTextView = findViewById(R.id.tv_label_content)
    }

    private fun initTitleBar() {
        titleBarLayout = findViewById(R.id.tbl_title)
        TitleBarHelper.initTitleBarWithBackPress(titleBarLayout, this, getPageTitle(), null, true)
        StatusBarUtils.setTitleBarBackground(this, titleBarLayout, R.drawable.titlebar_gradient_bg, true)
    }

    private fun initData() {
        activityId = intent.getStringExtra("activity_id")
        onlineNum = intent.getStringExtra("onLine_num") ?: "0"

        // The extra is read as a plain Parcelable and then type-checked, so any other Parcelable
        // stored under this key is ignored.
        val result = intent.getParcelableExtra<Parcelable>("key_finisher")
        if (result != null && result is ResultReceiver) {
            finisher = result
        }
    }

    private fun initListener() {
        // Filters run in array order: the emoji check first, then the 10-character limit.
        awardNameEditText.filters = arrayOf(object : InputFilter {
            override fun filter(
                source: CharSequence,
                start: Int,
                end: Int,
                dest: Spanned,
                dstart: Int,
                dend: Int
            ): CharSequence? {
                return filterEmoji(this@LKLiveLotteryCreatorActivity, source, start, end, dest, dstart, dend)
            }
        }, MaxLengthInputFilter(
            mContext,
            10,
            "奖品名称最多10个字"
        ))

        winLotteryNumEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Removes one leading zero per pass; setText fires onTextChanged again, so "007"
            // becomes "07" and then "7", and the cursor is moved to the end each time.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (null != s) {
                    if (s.length > 1 && s[0] == '0') {
                        val newText = s.removeRange(0, 1)
                        winLotteryNumEditText.setText(newText)
                        winLotteryNumEditText.setSelection(newText.length)
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        // throttleFirst lets only the first click in each 500 ms window through, so fast taps do
        // not stack dialogs; the draw-type row at 286 has no throttle.
        ViewClicks.clicks(awardTypeViewGroup).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(
            { showAwardTypeDialog(this@LKLiveLotteryCreatorActivity, Unit) },
            { onAwardTypeError(it) })

        ViewClicks.clicks(receiveAwardTypeLayout).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(
            { showReceiveTypeDialog(this@LKLiveLotteryCreatorActivity, Unit) },
            { onReceiveTypeError(it) })
        drawLotteryTypeViewGroup.setOnClickListener {
            LiveDrawLotteryTypeDialog.create(drawLotteryType) { type -> setDrawLotteryType(type) }.show(supportFragmentManager, null)
        }
        ArrayUtils.setOnClick(couponGroupView) { openCouponPicker(this@LKLiveLotteryCreatorActivity, it) }
        ArrayUtils.setOnClick(addGroupView) { onSubmitClick(this@LKLiveLotteryCreatorActivity, it) }
    }

    /**
     * Code 0 tells the caller the screen was left without saving, while saveLotterySuccess sends
     * 1.
     */
    override fun onBackPressed() {
        finisher?.send(0, null)
        super.onBackPressed()
    }

    /**
     * The order matters: views, then title, then intent data, then listeners, then defaults,
     * because setDefaultState needs both the bound views and onlineNum.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initTitleBar()
        initData()
        initListener()
        setDefaultState()
    }

    override fun saveLotterySuccess() {
        // Code 1 with an empty Bundle signals a saved lottery, and then the screen closes.
        finisher?.send(1, Bundle())
        finish()
    }

    override fun updateAwardStatus() {
    }

    override fun setRoomInfo(roomInfo: LiveRoomInfo?) {
    }

    override fun setLotteryHistory(records: List<Any>?) {
    }

    override fun setLotteryInfoList(records: List<LiveLotteryInfo>?) {
    }

    private fun setDefaultState() {
        // awardType starts at -1, so the equality guard passes and the views are drawn; the same
        // applies to drawLotteryType.
        setAwardType(1)
        setDrawLotteryType(2) //默认为发送弹幕抽奖
        labelContentTextView.text = "当前直播间${onlineNum}人，发送抽奖后，用户可在10秒钟内参与抽奖"
    }

    private fun setAwardType(type: Int) {
        // Picking the current type again returns here, so it does not clear the coupon or reset
        // the receive type.
        if (awardType == type) {
            return
        }
        awardType = type
        updateAwardTypeView()
    }

    private fun setDrawLotteryType(type: Int) {
        if (drawLotteryType == type) {
            return
        }
        drawLotteryType = type
        updateDrawLotteryTypeView()
    }

    private fun updateAwardTypeView() {
        // Type 1 shows the name field and the receive-type row, type 2 shows the coupon picker and
        // hides that row, and any other value hides the label row.
        when (awardType) {
            1 -> {
                //自定义奖品
                awardLabelTypeViewGroup.visibility = View.VISIBLE
                couponGroupView.visibility = View.GONE
                awardNameEditText.visibility = View.VISIBLE

                awardLabelTypeTextView.text = "奖品名称"
                awardTypeTextView.text = "自定义奖品"
                awardTypeTextView.isSelected = true
                // Cleared so that a type 1 submit sends a null coupon.
                coupon = null
                receiveAwardTypeLayout.makeVisible()
                // If the app is neither Thb nor Tlr, receiveType keeps its earlier value, which is
                // 3 from the init block.
                if (AppConfig.isThbApp()) {
                    updateReceiveTypeState(2)
                } else if (AppConfig.isTlrApp()) {
                    updateReceiveTypeState(3)
                }

            }
            2 -> {
                //优惠券
                awardLabelTypeViewGroup.visibility = View.VISIBLE
                couponGroupView.visibility = View.VISIBLE
                awardNameEditText.visibility = View.GONE

                awardLabelTypeTextView.text = "优惠券"
                couponTextView.text = "请选择"
                couponTextView.isSelected = false
                awardTypeTextView.text = "优惠券"
                awardTypeTextView.isSelected = true
                // Cleared whenever type 2 is entered, so the coupon must be picked again after
                // switching away and back.
                coupon = null
                receiveAwardTypeLayout.hideView()
            }
            else -> {
                awardTypeTextView.text = "请选择"
                awardTypeTextView.isSelected = false
                awardLabelTypeViewGroup.visibility = View.GONE
                receiveAwardTypeLayout.hideView()
            }
        }
    }


    private fun updateCouponView() {
        coupon ?: return
        // Shows the coupon's c_name, or an empty string when c_name is null.
        val couponName = coupon?.c_name ?: ""
        couponTextView.text = couponName
        couponTextView.isSelected = true
    }

    private fun updateDrawLotteryTypeView() {
        when (drawLotteryType) {
            1 -> {
                drawLotteryTypeTextView.text = "所有观众可抽奖"
                drawLotteryTypeTextView.isSelected = true
            }
            2 -> {
                //发送弹幕留言后可抽奖
                drawLotteryTypeTextView.text = "发送弹幕留言后可抽奖"
                drawLotteryTypeTextView.isSelected = true
            }
            else -> {
                awardTypeTextView.text = "请选择"
                awardTypeTextView.isSelected = false
            }
        }
    }

    private fun updateReceiveTypeState(state: Int) {
        // The state is stored even when it is neither 2 nor 3; in that case the label text is left
        // as it was.
        receiveType = state
        when (state) {
            2 -> {
                receiveAwardTypeTextView.setTextOrDefault("门店自提")
            }
            3 -> {
                receiveAwardTypeTextView.setTextOrDefault("快递配送")
            }
        }
    }
}
