/*
 * Hosts a wheel-style date picker from the pickerview library inside a bottom dialog. Callers fill
 * a Bundle through the nested builder, and initData copies it into the view model title and the
 * fields. initView then calls createPicker, which sets defaults of now through the end of 2100.
 * bindData applies the passed type, date and range over those defaults, then builds and shows the
 * picker. A confirmed date goes to the parcelled callback and closes both the picker and the
 * dialog.
 */
package com.quarinex.decoration.marketing.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.common.dialog.BaseBottomDialog
import com.quarinex.decoration.R
import com.quarinex.decoration.databinding.TimePickDialogBinding
import com.quarinex.decoration.marketing.mvvm.viewmodel.TimePickDialogViewModel
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import java.util.Calendar
import java.util.Date
import kotlinx.android.parcel.Parcelize
import jp.lorronia.DataBindingConfig
import cn.udesk.BR

class TimePickDialog : BaseBottomDialog<TimePickDialogBinding>() {

    /**
     * Column flags for the picker; bindData only applies them when present.
     */
    private var selectedType: BooleanArray? = null

    private var selectedDate: Calendar? = null

    private var startDate: Calendar? = null

    private var endDate: Calendar? = null

    private var callback: TimePickDialogCallback? = null

    /**
     * Assigned only in createPicker, so bindData throws if it runs before initView.
     */
    private lateinit var builder: TimePickerBuilder

    lateinit var mPageViewModel: TimePickDialogViewModel

    private var picker: TimePickerView? = null

    override fun bindLayoutId(): Int = R.layout.time_pick_dialog

    override fun isCancelableOnTouchOutside(): Boolean {
        return true
    }

    override fun initViewModel(): JPBaseViewModel {
        mPageViewModel = getFragmentViewModel(TimePickDialogViewModel::class.java)
        return mPageViewModel
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The picker lives in this dialog's content view, so it is closed before the dialog goes.
        picker?.dismiss()
        super.onDismiss(dialog)
    }

    override fun bindData(savedInstanceState: Bundle?) {
        builder.apply {
            selectedType?.let { setType(it) }
            selectedDate?.let { setDate(it) }
            val start = startDate
            val end = endDate
            // A range is applied only when both bounds were passed; a single bound is ignored and
            // the default range stays.
            if (start != null && end != null) {
                setRangDate(start, end)
            }
        }
        picker = builder.build()
        picker?.show()
    }

    override fun initData(arguments: Bundle?, savedInstanceState: Bundle?) {
        if (arguments != null) {
            mPageViewModel.title.set(arguments.getString("title"))
            selectedType = arguments.getBooleanArray("type")
            // Each key may be missing, giving null, which leaves that picker setting at its
            // default.
            selectedDate = arguments.getSerializable("date") as Calendar?
            startDate = arguments.getSerializable("startDate") as Calendar?
            endDate = arguments.getSerializable("endDate") as Calendar?
            callback = arguments.getParcelable("callback")
        }
    }

    override fun initDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(bindLayoutId())
                .addBindingParam(BR.vm, mPageViewModel)
                .addBindingParam(BR.click, ClickListener())
    }

    override fun initView(view: View?) {
        super.initView(view)
        createPicker()
    }

    private fun createPicker() {
        val startCalendar = Calendar.getInstance()
        // Only year, month and day are set again, to today's values, so the hour and minute still
        // hold the current time.
        startCalendar.set(startCalendar[Calendar.YEAR], startCalendar[Calendar.MONTH], startCalendar[Calendar.DAY_OF_MONTH])
        val endCalendar = Calendar.getInstance()
        // Indexed set, the same as set(2100, DECEMBER, 31).
        endCalendar[2100, Calendar.DECEMBER] = 31
        // Runs when a date is returned. It passes the date to the callback, then closes the picker
        // and the dialog, using the state-loss variant so dismissal does not throw after state is
        // saved.
        val pickerBuilder = TimePickerBuilder(context) { date, _ ->
            callback?.onTimePickDialogCallback(date)
            picker?.dismiss()
            dismissAllowingStateLoss()
        }
                .setDate(startCalendar)
                .setRangDate(startCalendar, endCalendar)
                .setLayoutRes(R.layout.pickerview_custom_lunar) {
                    it.findViewById<TextView>(R.id.tv_finish).setOnClickListener {
                        // returnData fires the select listener above, which also dismisses.
                        picker?.returnData()
                        picker?.dismiss()
                    }
                }
                .setType(selectedType)
                .isDialog(false)
                .setDividerColor(resources.getColor(R.color.line_color))
        val decorView = dialog?.window?.decorView
        // The picker attaches to the dialog window's content rather than the activity's, so it
        // needs the dialog window to exist when initView runs.
        val contentView: ViewGroup = decorView?.findViewById<View>(android.R.id.content) as ViewGroup
        builder = pickerBuilder.setDecorView(contentView)
    }

    inner class ClickListener {

    }

    @Parcelize
    open class TimePickDialogCallback : Parcelable {
        open fun onTimePickDialogCallback(date: Date) {}
    }

    /**
     * The keys written here must match the ones initData reads; create attaches the Bundle as the
     * dialog's arguments.
     */
    class TimePickDialogBuilder {
        var bundle = Bundle()

        fun setType(type: BooleanArray): TimePickDialogBuilder {
            bundle.putBooleanArray("type", type)
            return this
        }

        fun setDate(date: Calendar): TimePickDialogBuilder {
            bundle.putSerializable("date", date)
            return this
        }

        fun setTitle(value: String?): TimePickDialogBuilder {
            bundle.putString("title", value)
            return this
        }

        fun setCallback(callback: TimePickDialogCallback): TimePickDialogBuilder {
            bundle.putParcelable("callback", callback)
            return this
        }

        fun setDateRange(startDate: Calendar, endDate: Calendar): TimePickDialogBuilder {
            // Both bounds are stored together so bindData's both-or-neither check passes.
            bundle.putSerializable("startDate", startDate)
            bundle.putSerializable("endDate", endDate)
            return this
        }

        fun create(): TimePickDialog {
            val instance = TimePickDialog()
            instance.arguments = bundle
            return instance
        }
    }
}
