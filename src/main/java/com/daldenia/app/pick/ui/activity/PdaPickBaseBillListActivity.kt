/*
 * Base screen for PDA pick bill lists that keeps a view model of type T and a bill list, and
 * reloads that list when Enter is released or the screen resumes while emptyState is false. It
 * also runs a date-range picker. showTimePicker copies the view model's time into selectedTimes
 * before building the picker, which matters because bindPickerView, bindTimeOptions and
 * onDateSelected all read that array with !!. selectedTimeIndex records whether the start or the
 * end date is being edited, and Finish posts the range back to the view model's time. Choosing an
 * acceptor writes it to the view model and reloads the bills, and subclasses supply
 * searchAcceptorList.
 */
package com.daldenia.app.pick.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import app.common.setHeight
import common.setOnClick
import app.common2.DeviceUtils
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import app.ui.date.DateRangeHelper
import com.quarinex.basic.base.jetpack.JPBaseActivity
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.daldenia.app.pick.R
import com.daldenia.app.pick.model.PdaPdaPickBill
import com.daldenia.app.pick.model.PdaPickAcceptorRetail
import com.daldenia.app.pick.ui.adapter.PdaPickAcceptorAdapter
import com.daldenia.app.pick.ui.mvvm.viewmodel.PdaPickBaseBillListViewModel
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2
import pick.acceptor.PdaPickAcceptorAll
import pick.acceptor.PickAcceptor
import util.DateUtils
import java.util.Calendar
import java.util.Date
import kotlin.math.max
import kotlin.math.min

/**
 * pda拣货base活动
 */
abstract class PdaPickBaseBillListActivity<B : ViewDataBinding, T : PdaPickBaseBillListViewModel> :
    JPBaseActivity<B>() {

    companion object {
        /**
         * 86,400,000 ms in a day. Dividing epoch milliseconds by it gives a whole-day index
         * counted in UTC, which is how ranges are compared below.
         */
        const val DAY_MILLIS = 24 * 60 * 60 * 1000
        const val REQUEST_DETAIL = 10001

        // 列表高度设为屏幕高度的一半
        private fun adjustRecyclerHeight(bbsAcceptorRecyclerView: BBSRecyclerView2<*>) {
            val rv = bbsAcceptorRecyclerView.recyclerView
            // Half the screen height, so a 1280 px screen gives the list 640 px.
            val height = (DeviceUtils.getScreenHeight() * 0.5f).toInt()
            rv.setHeight(height)
        }

        private fun bindPickerView(activity: PdaPickBaseBillListActivity<*, *>, v: View) {
            val tvDay = v.findViewById<View>(R.id.tv_day)
            val tvWeek = v.findViewById<View>(R.id.tv_week)
            val tvMonth = v.findViewById<View>(R.id.tv_month)

            val etStartTime = v.findViewById<TextView>(R.id.tv_start_time)
            val tvEndTime = v.findViewById<TextView>(R.id.tv_time)
            DateRangeHelper.setRangeText(activity.selectedTimes, etStartTime, tvEndTime)
            // The index follows the list order: 0 sets both ends to now (today), 1 to last week
            // and 2 to last month.
            activity.bindTimeOptions(listOf(tvDay, tvWeek, tvMonth), etStartTime, tvEndTime) {
                when (it) {
                    1 -> DateRangeHelper.getLastWeek()
                    2 -> DateRangeHelper.getLastMonth()
                    else -> arrayOf(Date(), Date())
                }
            }
            // The picker opens editing the start date, with the start icon and text highlighted.
            activity.updateTimeSelection(v)
            val clStart = v.findViewById<View>(R.id.time_space_start)
            clStart.setOnClickListener { activity.updateTimeSelection(v) }
            val clEnd = v.findViewById<View>(R.id.time_space_end)
            clEnd.setOnClickListener { activity.updateTimeSelection(v, 1) }
            val tvFinish = v.findViewById<TextView>(R.id.tv_finish)
            tvFinish.setOnClickListener {
                // Only the day indexes are compared, so two times on the same day with the start
                // later than the end still pass.
                if (activity.selectedTimes!![0] / DAY_MILLIS > activity.selectedTimes!![1] / DAY_MILLIS) {
                    activity.showToast("结束时间不能大于开始时间")
                    return@setOnClickListener
                }
                // showTimePicker builds a new array on each opening, so the next picker session
                // edits a different array from the one posted here.
                activity.mPageViewModelPda.time.postValue(activity.selectedTimes)
                activity.pickerView?.dismiss()
            }
            val tvCancel = v.findViewById<View>(R.id.tv_cancel)
            tvCancel.setOnClickListener { activity.pickerView?.dismiss() }
        }

        private fun onDateSelected(
            activity: PdaPickBaseBillListActivity<*, *>,
            pickTime: Date
        ) {
            // selectedTimeIndex decides which label and which slot of selectedTimes the wheel
            // change goes to.
            if (activity.selectedTimeIndex == 0) {
                (activity.pickerView?.findViewById(R.id.tv_start_time) as TextView).text =
                    DateUtils.format(pickTime.time)
                activity.selectedTimes!![0] = pickTime.time
            } else {
                (activity.pickerView?.findViewById(R.id.tv_time) as TextView).text =
                    DateUtils.format(pickTime.time)
                activity.selectedTimes!![1] = pickTime.time
            }
        }

        @Suppress("UNUSED_PARAMETER")
        private fun onPickerDismissed(activity: PdaPickBaseBillListActivity<*, *>, obj: Any?) {
            // Resets the flag that showTimePicker sets to true once the picker is shown.
            activity.mPageViewModelPda.hasAcceptor.value = false
        }

        @Suppress("UNUSED_PARAMETER")
        private fun onTimePicked(date: Date, v: View?) {}

        @Suppress("UNUSED_PARAMETER")
        private fun onLoadingStateChanged(it: Boolean?) {}
    }

    /**
     * Assigned in initViewModel. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mPageViewModelPda: T
    /**
     * The subclass must assign it before onResume or reloadList run, because both call reload on
     * it.
     */
    lateinit var bbsRecyclerView: BBSRecyclerView2<PdaPdaPickBill>

    var pickerView: TimePickerView? = null
    /**
     * Holds [start, end] in epoch milliseconds. It stays null until showTimePicker fills it.
     */
    private var selectedTimes: Array<Long>? = null
    /**
     * 0 means the start date is being edited and 1 means the end date.
     */
    private var selectedTimeIndex = 0

    override fun initViewModel(): JPBaseViewModel {
        mPageViewModelPda = getPageViewModel()
        return mPageViewModelPda
    }

    abstract fun getPageViewModel(): T

    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        observe(mPageViewModelPda.emptyState) { onLoadingStateChanged(it) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }


    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the key, so the superclass never sees it.
        if (keyCode == KeyEvent.KEYCODE_ENTER) { // 回车键
            // Consuming Enter here turns the key into a refresh of the bill list.
            reloadList()
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // The reload happens only when the value is exactly false. A null value, meaning it was
        // never set, skips it.
        if (mPageViewModelPda.emptyState.value == false) {
            reloadList()
        }
    }

    fun reloadList() {
        showLoadingProgress()
        bbsRecyclerView.reload()
    }

    /**
     * Stores the acceptor and disables confirm. For the "all" acceptor it also clears the search
     * text and fetches the acceptor list again. In every case the bill list then reloads.
     */
    fun onAcceptorSelected(pickAcceptor: PickAcceptor?) {
        mPageViewModelPda.apply {
            acceptor.value = pickAcceptor
            canConfirm.value = false
            if (pickAcceptor is PdaPickAcceptorAll) {
                searchAcceptorStr.value = ""
                searchAcceptorList()
            }
        }
        reloadList()
    }

    fun showTimePicker() {
        val date = Calendar.getInstance()
        // The pair is copied so wheel and option edits leave the view model's array untouched
        // until Finish. Without a stored range, both ends default to now.
        selectedTimes = mPageViewModelPda.time.value?.let {
            arrayOf(it[0], it[1])
        } ?: System.currentTimeMillis().let { arrayOf(it, it) }
        // The wheel starts at the range's start date.
        date.timeInMillis = selectedTimes!![0]

        // The picker is limited to the range these two helpers give.
        val startDate = DateRangeHelper.currYearFirst
        val endDate = DateRangeHelper.currBeforeYearLast
        val activity = this
        pickerView = TimePickerBuilder(this) { time: Date, v: View? ->
            onTimePicked(time, v)
        }.setTimeSelectChangeListener {
            onDateSelected(activity, it)
        }.setDate(date)
            .setRangDate(startDate, endDate)
            .setOutSideCancelable(true)
            .setLayoutRes(R.layout.pda_pick_pickerview_custom_lunar) {
                // The custom layout is wired only after it is inflated. selectedTimes is already
                // set by this point.
                bindPickerView(activity, it)
            }.setType(booleanArrayOf(true, true, true, false, false, false))
            .isCyclic(false)
            .setDividerColor(ContextCompat.getColor(mContext, R.color.line_color))
            .build()
        // Dismissing by Finish, Cancel or an outside tap all go through this listener.
        pickerView?.setOnDismissListener {
            onPickerDismissed(activity, it)
        }
        pickerView?.show()
        mPageViewModelPda.hasAcceptor.value = true
    }

    /**
     * 点击了选项时间段
     */
    fun bindTimeOptions(
        selectedViews: List<View>?,
        startTimeTextView: TextView,
        endTimeTextView: TextView,
        getTimeArray: (index: Int) -> Array<Date>
    ) {
        // Each option's dates are computed once, when the picker binds, so "today" is the moment
        // the picker opened.
        selectedViews?.forEachIndexed { index, selectedView ->
            val datesArr = getTimeArray(index)
            // Tapping an option highlights only that option, overwrites both ends of the range,
            // refreshes the labels and moves the wheel to whichever end is being edited.
            val onTimePickerViewOptionsClick: (View) -> Unit = {
                selectedViews.forEach { it.isSelected = it == selectedView }
                selectedTimes!![0] = datesArr[0].time
                selectedTimes!![1] = datesArr[1].time
                DateRangeHelper.setRangeText(
                    selectedTimes,
                    startTimeTextView,
                    endTimeTextView
                )
                pickerView?.let { pv ->
                    val date = Calendar.getInstance().apply {
                        timeInMillis = if (selectedTimeIndex == 0) selectedTimes!![0];
                        else selectedTimes!![1]
                    };
                    pv.setDate(date)
                }
            }
            selectedView.setOnClick(onTimePickerViewOptionsClick)
            // An option starts highlighted only when both of its ends fall on the same UTC days as
            // the current range.
            selectedView.isSelected =
                datesArr[0].time / DAY_MILLIS == selectedTimes!![0] / DAY_MILLIS
                        && datesArr[1].time / DAY_MILLIS == selectedTimes!![1] / DAY_MILLIS
        }
    }

    /**
     * Any index other than 0 counts as editing the end date.
     */
    fun updateTimeSelection(v: View, index: Int = 0) {
        selectedTimeIndex = index
        val ivStartTime = v.findViewById<ImageView>(R.id.iv_start_time)
        val ivEndTime = v.findViewById<ImageView>(R.id.iv_end_time)
        val etStartTime = v.findViewById<TextView>(R.id.tv_start_time)
        val tvEndTime = v.findViewById<TextView>(R.id.tv_time)
        if (selectedTimeIndex == 0) {
            ivStartTime.isSelected = true
            etStartTime.isSelected = true
            ivEndTime.isSelected = false
            tvEndTime.isSelected = false
        } else {
            ivStartTime.isSelected = false
            etStartTime.isSelected = false
            ivEndTime.isSelected = true
            tvEndTime.isSelected = true
        }
        // With no range yet, the wheel moves to the current time.
        if (selectedTimes == null) {
            pickerView?.let {
                val date = Calendar.getInstance().apply {
                    timeInMillis = System.currentTimeMillis()
                }
                it.setDate(date)
            }
        } else {
            pickerView?.let {
                // The index is clamped to 0..1, so 5 reads the end and -1 reads the start.
                val date = Calendar.getInstance().apply {
                    timeInMillis =
                        selectedTimes!![max(
                            min(
                                index,
                                1
                            ),
                            0
                        )]
                }
                it.setDate(date)
            }
        }
    }

    /**
     * 设置验拣人列表
     */
    fun setupAcceptorList(bbsAcceptorRecyclerView: BBSRecyclerView2<Any>) {
        // Posting the resize waits until the list has been laid out.
        bbsAcceptorRecyclerView.recyclerView.post { adjustRecyclerHeight(bbsAcceptorRecyclerView) }
        bbsAcceptorRecyclerView.apply {
            // The adapter gets a function rather than a value, so it always reads the acceptor
            // currently in the view model. Tapping an item calls onAcceptorSelected.
            setAdapter(PdaPickAcceptorAdapter(mContext, { mPageViewModelPda.acceptor.value }) {
                onAcceptorSelected(it)
            })
                .setPullRefreshEnabled(false)
                .setLoadMoreEnabled(false)
                .setLayoutType(1)
                .setEmptyImageRes(R.drawable.pda_pick_no_data_icon)
                .setRequestListener(object : AbsBBSRecyclerView.BbsRequestListener {
                    // Both the first load and a refresh just call searchAcceptorList, and the page
                    // number is not used.
                    override fun sendRequestData(refresh: Boolean, page: Int) {
                        searchAcceptorList()
                    }

                    // Load more is disabled above, so nothing happens here.
                    override fun sendRequestLoadMoreData(page: Int) {
                    }

                })
                .load()
        }
    }

    /**
     * 请求验拣人列表数据
     */
    abstract fun searchAcceptorList()

    /**
     * An inner class, so its methods act on this activity's view model. Subclasses may override
     * showPickerAndReset.
     */
    open inner class AcceptorHandler {
        fun confirmAcceptor() {
            // Type 2 takes the typed search text directly as a retail acceptor. Any other type
            // searches the list instead.
            if (mPageViewModelPda.acceptorType.value == 2) {
                onAcceptorSelected(PdaPickAcceptorRetail(mPageViewModelPda.searchAcceptorStr.value))
            } else {
                searchAcceptorList()
            }
        }

        fun selectAcceptorType(type: Int) {
            // Changing the type refetches the acceptor list for that type.
            mPageViewModelPda.acceptorType.value = type
            searchAcceptorList()
        }

        open fun showPickerAndReset() {
            showTimePicker()
            // postValue applies after the current main-thread work, so confirm turns off once the
            // picker is already showing.
            mPageViewModelPda.canConfirm.postValue(false)
        }

    }
}
