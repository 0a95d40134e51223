/*
 * Shows a bottom dialog with year, month and day wheels for picking a start date and an end date.
 * The view model holds each wheel's entries as triples, whose third component is the label shown,
 * and holds the current start and end selections, whose first component is the wheel index.
 * Observers turn the entries into wheel adapters. Wheel selections go back through the view
 * model's request, and the wheels are then re-positioned from the stored indexes. The isStart
 * flag, switched by the two tabs, decides whether the wheels read and write the start selection or
 * the end selection, and confirming hands both date strings to the callback.
 */
package com.daldenia.component.lkui.dialog

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import com.contrarywind.view.WheelView
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.common.dialog.AppDialogCallback
import com.quarinex.common.dialog.BaseBottomDialog
import com.quarinex.component.dialog.KidDialogFragment
import com.daldenia.component.lkui.R
import com.daldenia.component.lkui.databinding.AppUiDatePickerDialogBinding
import com.daldenia.component.lkui.mvvm.viewmodel.AppUiDatePickerDialogViewModel
import cn.udesk.BR
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import java.lang.reflect.Field
import jp.lorronia.DataBindingConfig
import util.Ping

/**

 * @Description: 日期选择

 */
class AppUiDatePickerDialog : BaseBottomDialog<AppUiDatePickerDialogBinding>() {

    /**
     * Set only in initViewModel; because it is lateinit, any read before that throws, so
     * initViewModel must run before initData and bindData.
     */
    lateinit var mPageViewModel: AppUiDatePickerDialogViewModel
    /**
     * Stays null when neither the listener lookup nor the arguments supply one; onConfirm then
     * only dismisses.
     */
    var mCallback: IDatePickerDialogCallback? = null
    interface IDatePickerDialogCallback : AppDialogCallback {
        fun onDatePickerDialogDialogCallback(startDate: String?, endDate: String?)
    }

    override fun isCancelableOutside(): Boolean {
        return true
    }

    override fun bindLayoutId(): Int {
        return R.layout.app_ui_date_picker_dialog
    }

    /**
     * Observers are attached before loadData, so the entries produced by refreshSelection reach
     * the wheel adapters; only after that are the wheels placed on the start selection.
     */
    override fun bindData(savedInstanceState: Bundle?) {
        mPageViewModel.run {
            observeList(yearArray) { list -> bindYearAdapter(list) }
            observeList(monthArray) { list ->
                bindMonthAdapter(
                    list
                )
            }
            observeList(dayArray) { list -> bindDayAdapter(list) }
        }
        yearWheel?.setCyclic(false)
        monthWheel?.setCyclic(false)
        dayWheel?.setCyclic(false)
        yearWheel?.setLineSpacingMultiplier(2.4f)
        monthWheel?.setLineSpacingMultiplier(2.4f)
        dayWheel?.setLineSpacingMultiplier(2.4f)
        setWheelVisibleItems(yearWheel)
        setWheelVisibleItems(monthWheel)
        setWheelVisibleItems(dayWheel)
        // Listeners are attached after the cyclic, spacing and reflection settings; each one
        // routes to a handler that ignores re-selecting the stored index.
        yearWheel?.setOnItemSelectedListener { index -> onYearSelected(index) }
        monthWheel?.setOnItemSelectedListener { index -> onMonthSelected(index) }
        dayWheel?.setOnItemSelectedListener { index -> onDaySelected(index) }
        loadData()
        setCurrentItem(true)
    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        // The listener found through KidDialogFragment is only a fallback: a callback in the
        // arguments replaces it, and a missing one leaves it in place.
        mCallback = KidDialogFragment.getDialogListener(
            this,
            IDatePickerDialogCallback::class.java
        )
        bundle?.run {
            mCallback = getParcelable<IDatePickerDialogCallback>("callback") ?: mCallback
            // A missing title argument falls back to the default text, while the start and end
            // times are copied as given and may be null.
            mPageViewModel.title.set(getString("title") ?: "选择日期")
            mPageViewModel.run {
                startTime = getString("startTime")
                endTime = getString("endTime")
            }

        }
    }

    override fun initDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(bindLayoutId())
            .putBindingParam(BR.viewModel, mPageViewModel)
            .putBindingParam(
                BR.click, DatePickerClickHandler()
            )

    }

    override fun initViewModel(): JPBaseViewModel {
        mPageViewModel = getFragmentViewModel(AppUiDatePickerDialogViewModel::class.java)
        return mPageViewModel
    }

    /**
     * 设置当前时间
     */
    fun setCurrentItem(isStart: Boolean) {
        // 判断当前是哪个点击状态（一般默认是起始时间）
        if (isStart) {
            // 设置天起始位置
            dayWheel?.currentItem = mPageViewModel.currentDay.value?.first ?: 0
            // 设置月起始位置
            monthWheel?.currentItem = mPageViewModel.currentMonth.value?.first ?: 0
            // 设置年起始位置
            yearWheel?.currentItem = mPageViewModel.currentYear.value?.first ?: 0
        } else {
            // 设置天起始位置
            dayWheel?.currentItem = mPageViewModel.currentDayEnd.value?.first ?: 0
            // 设置月起始位置
            monthWheel?.currentItem = mPageViewModel.currentMonthEnd.value?.first ?: 0
            // 设置年起始位置
            yearWheel?.currentItem = mPageViewModel.currentYearEnd.value?.first ?: 0
        }

    }

    //region Wheel 逻辑

    private fun bindYearAdapter(list: List<String>?) {
        // Each bind replaces the adapter outright and runs again every time the observed entries
        // change.
        yearWheel?.adapter = ArrayWheelAdapter(list)
    }

    private fun bindMonthAdapter(list: List<String>?) {
        monthWheel?.adapter = ArrayWheelAdapter(list)
    }

    private fun bindDayAdapter(list: List<String>?) {
        dayWheel?.adapter = ArrayWheelAdapter(list)
    }

    /** Observes a wheel's entries and hands on their labels. */
    private fun observeList(entries: LiveData<List<Triple<Int, Int, String>>>, onLabels: (List<String>?) -> Unit) {
        // Only the third triple component reaches the wheel; a null list is passed on as null.
        observe(entries) { list -> onLabels(list?.map { it.third }) }
    }

    /**
     * 年滚轮选中回调，选中项未变化时不处理
     */
    private fun onYearSelected(index: Int) {
        // Compares against the start or end selection according to isStart, and a missing value
        // counts as index 0, so picking the first row is then ignored too. Example: with a stored
        // start year index of 3, stopping on 3 does nothing, while stopping on 5 sends the change
        // to the request and re-positions all wheels.
        when (mPageViewModel.isStart) {
            true -> {
                val yearValue = mPageViewModel.currentYear.value
                if (index == (yearValue?.first ?: 0)) {
                    return
                }
            }

            else -> {
                val yearValue = mPageViewModel.currentYearEnd.value
                if (index == (yearValue?.first ?: 0)) {
                    return
                }
            }

        }
        // setCurrentItem re-reads all three stored indexes after the request, so the wheels show
        // whatever selection the view model now holds.
        mPageViewModel.request.onYearChanged(index, mPageViewModel.isStart)
        setCurrentItem(mPageViewModel.isStart)
    }

    /**
     * Uses the same early return as the year handler: an unchanged month index is ignored, and so
     * is index 0 when no month is stored.
     */
    private fun onMonthSelected(index: Int) {
        // 月滚轮选中回调，选中项未变化时不处理
        when (mPageViewModel.isStart) {
            true -> {
                val monthValue = mPageViewModel.currentMonth.value
                if (index == (monthValue?.first ?: 0)) {
                    return
                }
            }

            else -> {
                val monthValue = mPageViewModel.currentMonthEnd.value
                if (index == (monthValue?.first ?: 0)) {
                    return
                }
            }

        }
        mPageViewModel.request.onMonthChanged(index, mPageViewModel.isStart)
        setCurrentItem(mPageViewModel.isStart)
    }

    /**
     * Uses the same rule for days: an unchanged index, or index 0 with no stored day, returns
     * before the request is called.
     */
    private fun onDaySelected(index: Int) {
        when (mPageViewModel.isStart) {
            true -> {
                val dayValue = mPageViewModel.currentDay.value
                if (index == (dayValue?.first ?: 0)) {
                    return
                }
            }

            else -> {
                val dayValue = mPageViewModel.currentDayEnd.value
                if (index == (dayValue?.first ?: 0)) {
                    return
                }
            }

        }
        mPageViewModel.request.onDayChanged(index, mPageViewModel.isStart)
        setCurrentItem(mPageViewModel.isStart)
    }

    /**
     * 通过反射设置wheel展示的数量
     */
    private fun setWheelVisibleItems(wheelView: WheelView?) {
        // If field H is missing, the method prints the stack trace and returns, so the wheel keeps
        // its own setting.
        var field: Field? = null
        try {
            field = WheelView::class.java.getDeclaredField("H")
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        }
        if (field == null) {
            return
        }
        field.isAccessible = true
        try {
            // Writes 7 into field H of the given wheel; an access failure is only printed.
            field[wheelView] = 7
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }
    //endregion

    //region Click 内部类
    inner class DatePickerClickHandler {
        /**
         * Closes without calling the callback, so no dates are reported.
         */
        fun onCancel() {
            dismissAllowingStateLoss()
        }

        fun onStartTabClick() {
            // The flag is set before setCurrentItem, so later wheel callbacks compare against the
            // start values; the shared day list is rebuilt for the start month.
            mPageViewModel.isStart = true
            // Year and month fall back to 0 when no start value is stored, before the day count is
            // computed.
            mPageViewModel.run { request.buildDayArray(Ping.getDaysOfMonth(currentYear.value?.second ?: 0, currentMonth.value?.second ?: 0)) }
            // Colours change only while the dialog has a context; the flag, the day list and the
            // wheel positions change regardless.
            context?.run {
                startText?.setTextColor(ContextCompat.getColor(this, R.color.theme_primary_color))
                endText?.setTextColor(ContextCompat.getColor(this, R.color.app_common_theme_text_color_1))
                startIcon?.setColorFilter(ContextCompat.getColor(this, R.color.theme_primary_color))
                endIcon?.setColorFilter(ContextCompat.getColor(this, R.color.app_common_theme_text_color_4))
            }
            setCurrentItem(true)
        }

        fun onEndTabClick() {
            // The flag is set before setCurrentItem(false), so later wheel callbacks compare
            // against the end values; the shared day list is rebuilt for the end month.
            mPageViewModel.isStart = false
            mPageViewModel.run { request.buildDayArray(Ping.getDaysOfMonth(currentYearEnd.value?.second ?: 0, currentMonthEnd.value?.second ?: 0)) }
            context?.run {
                startText?.setTextColor(ContextCompat.getColor(this, R.color.app_common_theme_text_color_1))
                endText?.setTextColor(ContextCompat.getColor(this, R.color.theme_primary_color))
                startIcon?.setColorFilter(ContextCompat.getColor(this, R.color.app_common_theme_text_color_4))
                endIcon?.setColorFilter(ContextCompat.getColor(this, R.color.theme_primary_color))
            }
            setCurrentItem(false)
        }

        fun onConfirm() {
            // Both dates are read from the view model at click time and may be null; the dialog is
            // dismissed even when no callback is set.
            mCallback?.onDatePickerDialogDialogCallback( mPageViewModel.currentStartDate.value, mPageViewModel.currentEndDate.value)
            dismissAllowingStateLoss()

        }
    }
    //endregion

    //region loadData
    private fun loadData() {
        mPageViewModel.request.refreshSelection()
    }
    //endregion

    private val yearWheel: WheelView? by lazy { view?.findViewById(R.id.year) }
    private val monthWheel: WheelView? by lazy { view?.findViewById(R.id.month) }
    private val dayWheel: WheelView? by lazy { view?.findViewById(R.id.day) }
    private val startIcon: ImageView? by lazy { view?.findViewById(R.id.iv_date_start) }
    private val endIcon: ImageView? by lazy { view?.findViewById(R.id.iv_date_end) }
    private val startText: TextView? by lazy { view?.findViewById(R.id.tv_date_start) }
    private val endText: TextView? by lazy { view?.findViewById(R.id.tv_date_end) }

    class DatePickerDialogBuilder {
        /**
         * The keys written here are the ones initData reads: title, startTime, endTime and
         * callback.
         */
        var bundle = Bundle()
        fun setTitle(value: String?): DatePickerDialogBuilder {
            bundle.putString("title", value);return this
        }

        fun setStartTime2(value: String?): DatePickerDialogBuilder {
            bundle.putString("startTime", value);return this
        }

        fun setEndTime2(value: String): DatePickerDialogBuilder {
            bundle.putString("endTime", value);return this
        }

        /**
         * initData reads this value as IDatePickerDialogCallback, so the object passed should
         * implement that interface as well as Parcelable.
         */
        fun setCallback(value: Parcelable): DatePickerDialogBuilder {
            bundle.putParcelable("callback", value);return this
        }

        fun build(): AppUiDatePickerDialog {
            // Each build returns a new dialog whose arguments are this builder's same Bundle
            // instance.
            return AppUiDatePickerDialog().apply { arguments = bundle }
        }
    }
}
