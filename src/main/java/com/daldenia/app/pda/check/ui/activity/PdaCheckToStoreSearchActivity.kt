/*
 * Lets the user edit a store-check search condition and hand it back to the screen that opened it.
 * The condition can be set through quick date presets, a date picker, a provider chosen on another
 * screen, and fields bound through the view model. initData keeps the incoming condition as a
 * baseline and edits a copy. Every change is written to the view model's condition value through
 * setCondition. Closing compares that value against the baseline and can return the edited
 * condition with RESULT_OK under KEY_CONDITION.
 */
package com.daldenia.app.pda.check.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import android.view.View
import androidx.core.content.ContextCompat
import com.quarinex.basic.base.jetpack.JPBaseActivity
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.common.dialog.BaseConfirmDialog
import com.quarinex.router.Router
import com.daldenia.app.pda.R
import com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckToStoreSearchViewModel
import com.daldenia.app.pda.databinding.PdaCheckToStoreSearchLayoutBinding
import com.daldenia.app.pda.model.PdaProvider
import com.daldenia.app.pda.model.PdaSearchCondition
import util.DateUtils
import com.bigkoo.pickerview.builder.TimePickerBuilder
import viewext.onSearchAction as setupInput
import com.bigkoo.pickerview.view.TimePickerView
import router.Route
import jp.lorronia.DataBindingConfig
import callback.ConfirmCallback
import cn.udesk.BR
import java.util.Calendar

@Route(path = ["checkstoresearch"])
class PdaCheckToStoreSearchActivity : JPBaseActivity<PdaCheckToStoreSearchLayoutBinding>() {

    lateinit var mPageViewModel: PdaCheckToStoreSearchViewModel

    lateinit var builder: TimePickerBuilder
    var pickerView: TimePickerView? = null
    /**
     * Set by onStartTimeClick or onEndTimeClick just before the picker is shown. The picker
     * callback reads it to decide whether the picked date goes to startTime or endTime.
     */
    var pickTarget: Int = 0 // 0: 开始，1: 结束

    /**
     * Baseline for isConditionChanged. It is never edited, because the screen works on a copy of
     * it.
     */
    var initialCondition: PdaSearchCondition? = null


    companion object {
        const val KEY_CONDITION = "key_condition"
        const val KEY_DIRECTION = "key_direction"
        const val REQUEST_PROVIDER = 10001

        /**
         * The result comes back to the caller's onActivityResult under requestCode. A null
         * condition makes initData fall back to the last 30 days.
         */
        fun launch(activity: Activity, requestCode: Int, billDirection: Int, condition: PdaSearchCondition?) {
            Router.getInstance().build("checkstoresearch").withParcelable(KEY_CONDITION, condition)
                    .withInt(KEY_DIRECTION, billDirection).navigation(activity, requestCode)
        }
    }

    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        binding.tvGoods.setupInput {
        }
    }

    /**
     * When the condition differs from the baseline, this shows a dialog instead of closing.
     * Confirm returns the edited condition, and cancel closes without setting a result.
     */
    override fun finish() {
        if (isConditionChanged()) {
            BaseConfirmDialog.newInstance("查询条件已变更，是否立即搜索", true, object: ConfirmCallback {
                override fun onConfirm() {
                    returnCondition()
                }

                override fun onCancel() {
                    // Calls the superclass finish directly. A plain finish() would run the change
                    // check again and reopen the dialog.
                    super@PdaCheckToStoreSearchActivity.finish()
                }
            }).show(supportFragmentManager, "")

        } else {
            super.finish()
        }
    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        buildTimePicker()
        // The direction defaults to 1 when the extra is missing.
        mPageViewModel.billDirection.set(intent.getIntExtra(KEY_DIRECTION, 1))
        // Without an incoming condition, the range runs from 30 days before now up to now.
        val condition = (intent.getParcelableExtra<PdaSearchCondition>(KEY_CONDITION) ?: PdaSearchCondition(DateUtils.getDateBefore(30).time, System.currentTimeMillis()))
        initialCondition = condition
        // Edits below change the condition in place with apply, so the view model gets a copy to
        // keep initialCondition untouched.
        setCondition(condition.copy())
    }

    /**
     * Exposes the view model and a FilterClickHandler to the layout, whose views call the
     * handler's click methods.
     */
    override fun initDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(layoutId)
                .putBindingParam(BR.viewModel, mPageViewModel)
                .putBindingParam(BR.click, FilterClickHandler())
    }

    override fun initViewModel(): JPBaseViewModel {
        // mPageViewModel is lateinit, so initData and initDataBindConfig depend on this having run
        // first.
        mPageViewModel = createViewModel(PdaCheckToStoreSearchViewModel::class.java)
        return mPageViewModel
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_PROVIDER && resultCode == Activity.RESULT_OK && data != null) {
            val provider = (data.getParcelableExtra("key_provider") as PdaProvider?)
            if (provider != null) {
                // apply changes the current condition in place, and setCondition then writes it
                // back to notify observers. If there is no current condition, null is written.
                val condition = mPageViewModel.condition.value?.apply {
                    this.provider = provider
                }
                setCondition(condition)
            }
        }
    }

    /**
     * Only index, the formatted start and end times, the provider's supplierCode, billNum, goods
     * and remark are compared. Two times that format the same count as unchanged, and two nulls
     * count as equal.
     */
    fun isConditionChanged(): Boolean {
        val curCondition = mPageViewModel.condition.value
        return !(initialCondition?.index == curCondition?.index &&
                initialCondition?.formatStartTime() == curCondition?.formatStartTime() &&
                initialCondition?.formatEndTime() == curCondition?.formatEndTime() &&
                initialCondition?.provider?.supplierCode == curCondition?.provider?.supplierCode &&
                initialCondition?.billNum == curCondition?.billNum &&
                initialCondition?.goods == curCondition?.goods &&
                initialCondition?.remark == curCondition?.remark)
    }

    /**
     * The builder is created once here. Each time click later changes its type, date and range,
     * then builds a new picker from it.
     */
    fun buildTimePicker() {
        val selectedDate = Calendar.getInstance()
        selectedDate.set(
                selectedDate.get(Calendar.YEAR),
                selectedDate.get(Calendar.MONTH),
                selectedDate.get(Calendar.DAY_OF_MONTH)
        )

        // 起始日期
        val startDate = Calendar.getInstance()
        startDate.set(2000, Calendar.JANUARY, 1)
        // 结束日期
        val endDate = Calendar.getInstance()
        endDate.set(2100, Calendar.DECEMBER, 31)
        //时间选择器
        builder = TimePickerBuilder(this) { date, _ ->
            val condition = mPageViewModel.condition.value?.apply {
                // A hand-picked date clears the preset index set by the today, week, month and
                // year buttons.
                index = null
                if (pickTarget == 0) {
                    startTime = date.time
                } else {
                    endTime = date.time
                }
            }
            setCondition(condition)
        }
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pda_pickerview_custom_lunar) { v ->
                    val tvFinish: TextView = v.findViewById(R.id.tv_finish)!!
                    tvFinish.setOnClickListener {
                        // returnData sends the selected date to the builder callback above before
                        // the picker is closed.
                        pickerView?.returnData()
                        pickerView?.dismiss()
                    }
                }
                .setType(booleanArrayOf(true, true, true, true, true, false))
                .isDialog(false)
                .setDividerColor(ContextCompat.getColor(mContext, R.color.line_color))
    }

    /**
     * Single write path for the condition, so observers of the view model value see every change.
     */
    fun setCondition(condition: PdaSearchCondition?) {
        mPageViewModel.condition.value = condition
    }

    /**
     * Calls the superclass finish directly, which skips the change check so no dialog appears
     * after confirming.
     */
    fun returnCondition() {
        val data = Intent()
        data.putExtra(KEY_CONDITION, mPageViewModel.condition.value)

        setResult(Activity.RESULT_OK, data)
        super.finish()
    }

    inner class FilterClickHandler {
        fun onTodayClick(v: View) {
            // Presets store index 1 to 4 for today, week, month and year. Today sets start and end
            // to the same current millis.
            val condition = mPageViewModel.condition.value?.apply {
                val curTime = System.currentTimeMillis()
                index = 1
                startTime = curTime
                endTime = curTime
            }
            setCondition(condition)
        }

        fun onWeekClick(v: View) {
            val condition = mPageViewModel.condition.value?.apply {
                // The DateUtils range holds the start at position 0 and the end at position 1.
                var dataRanges = DateUtils.getCurrWeek()
                index = 2
                startTime = dataRanges[0].time
                endTime = dataRanges[1].time
            }
            setCondition(condition)
        }

        fun onMonthClick(v: View) {
            val condition = mPageViewModel.condition.value?.apply {
                var dataRanges = DateUtils.getCurrMonth()
                index = 3
                startTime = dataRanges[0].time
                endTime = dataRanges[1].time
            }
            setCondition(condition)
        }

        fun onYearClick(v: View) {
            val condition = mPageViewModel.condition.value?.apply {
                var dataRanges = DateUtils.getCurrYear()
                index = 4
                startTime = dataRanges[0].time
                endTime = dataRanges[1].time
            }
            setCondition(condition)
        }

        /**
         * The lower bound is the current startTime, or 1 January 2000 when it is unset, so an end
         * before the start cannot be picked. The upper bound is 31 December 2100.
         */
        fun onEndTimeClick(v: View) {
            pickTarget = 1

            builder.setType(booleanArrayOf(true, true, true, false, false, false))
            val endDate: Calendar = Calendar.getInstance()
            val selectedDate: Calendar = Calendar.getInstance()
            endDate.set(2100, Calendar.DECEMBER, 31)

            // 显示已经选过的日期
            mPageViewModel.condition.value?.let {
                // 开始日期
                if (it.startTime != null) {
                    selectedDate.timeInMillis = it.startTime!!
                } else {
                    selectedDate.set(2000, Calendar.JANUARY, 1)
                }
                // 结束日期
                if (it.endTime != null) {
                    // This local shadows the outer endDate and only sets the picker's initial
                    // date. The range end keeps 31 December 2100.
                    val endDate: Calendar = Calendar.getInstance().apply {
                        timeInMillis = it.endTime!!
                    }
                    // If endTime is null, the picker opens on whatever date the builder last held.
                    builder.setDate(endDate)
                }
            }

            builder.setRangDate(selectedDate, endDate)
            pickerView = builder.build()
            pickerView?.show()

        }

        /**
         * Mirror of onEndTimeClick. The upper bound is the current endTime, or 31 December 2100
         * when it is unset, and the lower bound is 1 January 2000.
         */
        fun onStartTimeClick(v: View) {
            pickTarget = 0

            builder.setType(booleanArrayOf(true, true, true, false, false, false))
            val endDate: Calendar = Calendar.getInstance()
            val selectedDate: Calendar = Calendar.getInstance()
            selectedDate.set(2000, Calendar.JANUARY, 1)

            // 显示已经选过的日期
            mPageViewModel.condition.value?.let {
                // 结束日期
                if (it.endTime != null) {
                    endDate.timeInMillis = it.endTime!!
                } else {
                    endDate.set(2100, Calendar.DECEMBER, 31)
                }
                // 开始日期
                if (it.startTime != null) {
                    // Despite its name, this holds startTime and becomes the picker's initial
                    // date. The outer endDate is still the range end.
                    val endDate: Calendar = Calendar.getInstance().apply {
                        timeInMillis = it.startTime!!
                    }
                    builder.setDate(endDate)
                }
            }

            builder.setRangDate(selectedDate, endDate)
            pickerView = builder.build()
            pickerView?.show()
        }

        /**
         * Unlike the presets, this replaces the whole condition with a new one built from just two
         * times. Provider, index and other fields take whatever the constructor gives them.
         */
        fun onLast30DaysClick(v: View) {
            val hundredBefore = DateUtils.getDateBefore(30)
            setCondition(PdaSearchCondition(hundredBefore.time, System.currentTimeMillis()))
        }

        fun onProviderClick(v: View) {
            // The chosen provider comes back through onActivityResult under REQUEST_PROVIDER.
            PdaCheckToStoreProviderListActivity.launch(this@PdaCheckToStoreSearchActivity, REQUEST_PROVIDER)
        }

        fun onConfirmClick(v: View) {
           // Returns the condition even when nothing changed.
           returnCondition()
        }

    }

    override fun getLayoutId(): Int {
        // Read through layoutId in initDataBindConfig.
        return R.layout.pda_check_to_store_search_layout
    }
}
