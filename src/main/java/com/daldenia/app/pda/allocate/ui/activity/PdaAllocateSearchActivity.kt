/*
 * Edits the filter criteria for allocate bill searches and returns them to the caller as a result
 * intent. The caller passes current criteria as extras: initData copies them into snapshot fields,
 * and bindData pushes them into the view model that the layout observes. ClickHandler, bound to
 * the layout, changes the view model directly through date shortcuts, the time picker or the
 * department picker. Department picks come back through onActivityResult. submitSearch packs the
 * view model values into a RESULT_OK intent, and finish asks for confirmation when the values
 * differ from the launch snapshot.
 */
package com.daldenia.app.pda.allocate.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.quarinex.basic.base.jetpack.JPBaseActivity
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.common.dialog.BaseConfirmDialog
import com.quarinex.router.Router
import com.daldenia.app.pda.R
import com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateSearchViewModel
import com.daldenia.app.pda.databinding.PdaAllocateSearchLayoutBinding
import com.daldenia.app.pda.model.PdaDepartment
import common.DepartmentUtils
import jp.lorronia.DataBindingConfig
import cn.udesk.BR
import callback.ConfirmCallback
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import java.util.Calendar
import java.util.Date
import util.DateUtils
import router.Route

/**
 * The router opens this screen by path, so its launch criteria come only from the extras named in
 * the companion object.
 */
@Route(path = ["padallocatesearch"])
class PdaAllocateSearchActivity : JPBaseActivity<PdaAllocateSearchLayoutBinding>() {

    private lateinit var viewModel: PdaAllocateSearchViewModel

    /**
     * The picker is rebuilt on every start or end click so it gets the current range; the finish
     * button's listener reaches it through this field.
     */
    private var timePicker: TimePickerView? = null
    private lateinit var pickerBuilder: TimePickerBuilder
    /**
     * 0 means the start date is being picked and 1 the end date; the picker callback writes the
     * chosen date into that slot of the time array.
     */
    private var timePosition = 0
    /**
     * This field and the ones down to searchIndex hold the launch criteria, set once in initData;
     * isSearchChanged compares the view model against them, so after a reset that differs from the
     * launch values, leaving the screen prompts.
     */
    private var startTime = 0L
    private var endTime = 0L
    private var outDepartment: PdaDepartment? = null // 调出门店
    private var inDepartment: PdaDepartment? = null // 调入门店
    private var billNum: String? = null
    private var goods: String? = null
    private var remark: String? = null
    private var searchIndex: Int? = null // 查询时间条件

    /**
     * Read from the launch intent and forwarded unchanged to the department list under
     * KEY_DEPART_SCENE.
     */
    private var departmentScene: Int = 1 //机构选择场景

    inner class ClickHandler {
        // 重置
        fun onResetClick(view: View) {
            DepartmentUtils.hideKeyboard(binding.etBillNum)
            // Uses the same default range as initData: the date DEFAULT_DAY days back from
            // DateUtils.getDateBefore, up to now.
            viewModel.time.postValue(
                arrayOf(
                    DateUtils.getDateBefore(DEFAULT_DAY).time,
                    System.currentTimeMillis()
                )
            )
            viewModel.outDepartment.postValue(null)
            viewModel.inDepartment.postValue(null)
            viewModel.billNum.postValue(null)
            viewModel.goods.postValue(null)
            viewModel.remark.postValue(null)
            // Index 0 means no quick range is selected; the Today, Week, Month and Year buttons
            // set 1 to 4.
            viewModel.index.set(0)
        }

        // 查询
        fun onSearchClick(view: View) {
            DepartmentUtils.hideKeyboard(binding.etBillNum)
            submitSearch()
        }

        // 仓库选择
        fun navigateToDepartment(isOut: Boolean = true) {
            DepartmentUtils.hideKeyboard(binding.etBillNum)
            // Sends scene 1 for the out department and 2 for the in department; onActivityResult
            // reads the scene back to decide which field receives the picked department.
            Router.getInstance().build("pdadepartmentlist")
                .withInt("key_allocate_scene", if (isOut) 1 else 2)
                .withInt(KEY_DEPART_SCENE, departmentScene)
                .withStringArrayList(
                    "key_filter_code_list",
                    arrayListOf("99999")
                )
                .navigation(this@PdaAllocateSearchActivity, REQUEST_DEPARTMENT)
        }

        // 本周
        fun onWeekClick(view: View) {
            DepartmentUtils.hideKeyboard(binding.etBillNum)
            val weekDateArray = DateUtils.getCurrWeek()
            viewModel.index.set(2)
            viewModel.time.postValue(arrayOf(weekDateArray[0].time, weekDateArray[1].time))
        }

        // 本月
        fun onMonthClick(view: View) {
            DepartmentUtils.hideKeyboard(binding.etBillNum)
            val monthDateArray = DateUtils.getCurrMonth()
            viewModel.index.set(3)
            viewModel.time.postValue(arrayOf(monthDateArray[0].time, monthDateArray[1].time))
        }

        // 本年
        fun onYearClick(view: View) {
            DepartmentUtils.hideKeyboard(binding.etBillNum)
            val yearDateArray = DateUtils.getCurrYear()
            viewModel.index.set(4)
            viewModel.time.postValue(arrayOf(yearDateArray[0].time, yearDateArray[1].time))
        }

        // 今天
        fun onTodayClick(view: View) {
            DepartmentUtils.hideKeyboard(binding.etBillNum)
            val currTime = System.currentTimeMillis()
            viewModel.index.set(1)
            // Both ends get the same instant, for example [t, t]; the rest of the day range is
            // left to whoever reads the times.
            viewModel.time.postValue(arrayOf(currTime, currTime))
        }

        // 开始时间
        fun onStartTimeClick(view: View) {
            DepartmentUtils.hideKeyboard(binding.etBillNum)
            timePosition = 0
            // Shows only the year, month and day columns, replacing the six-column type set in
            // initTimePicker.
            pickerBuilder.setType(booleanArrayOf(true, true, true, false, false, false))
            val startCalendar = Calendar.getInstance()
            val endCalendar = Calendar.getInstance()
            startCalendar.set(2000, Calendar.JANUARY, 1)
            // The latest selectable start is the current end date, so the start cannot be picked
            // after the end; with no end set, the limit is 2100-12-31.
            if (viewModel.time.value?.get(1) != null) {
                endCalendar.time = Date(viewModel.time.value!![1])
            } else {
                endCalendar.set(2100, Calendar.DECEMBER, 31)
            }
            if (viewModel.time.value?.get(0) != null) {
                val dateCalendar = Calendar.getInstance()
                dateCalendar.time = Date(viewModel.time.value!![0])
                // Preselects the current start date in the wheel when one exists.
                pickerBuilder.setDate(dateCalendar)
            }
            timePicker = pickerBuilder.setRangDate(startCalendar, endCalendar).build()
            timePicker?.show()
        }

        // 结束时间
        fun onEndTimeClick(view: View) {
            DepartmentUtils.hideKeyboard(binding.etBillNum)
            timePosition = 1
            pickerBuilder.setType(booleanArrayOf(true, true, true, false, false, false))
            val startCalendar = Calendar.getInstance()
            val endCalendar = Calendar.getInstance()
            endCalendar.set(2100, Calendar.DECEMBER, 31)
            // This mirrors the start click: the earliest selectable end is the current start, and
            // the default floor is 2000-01-01.
            if (viewModel.time.value?.get(0) != null) {
                startCalendar.time = Date(viewModel.time.value!![0])
            } else {
                startCalendar.set(2000, Calendar.JANUARY, 1)
            }
            if (viewModel.time.value?.get(1) != null) {
                val dateCalendar = Calendar.getInstance()
                dateCalendar.time = Date(viewModel.time.value!![1])
                pickerBuilder.setDate(dateCalendar)
            }
            timePicker = pickerBuilder.setRangDate(startCalendar, endCalendar).build()
            timePicker?.show()
        }
    }

    override fun getLayoutId(): Int = R.layout.pda_allocate_search_layout

    /**
     * Also stores the instance in the lateinit viewModel field, which initDataBindConfig and all
     * handlers read.
     */
    override fun initViewModel(): JPBaseViewModel =
        createViewModel(PdaAllocateSearchViewModel::class.java).also { viewModel = it }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        // pickerBuilder is lateinit and the start and end handlers use it, so it must be built
        // before any click can arrive.
        initTimePicker()
        startTime =
            intent.getLongExtra(KEY_START_TIME, DateUtils.getDateBefore(DEFAULT_DAY).time)
        endTime = intent.getLongExtra(KEY_END_TIME, System.currentTimeMillis())
        outDepartment = intent.getParcelableExtra(KEY_DEPARTMENT_OUT)
        inDepartment = intent.getParcelableExtra(KEY_DEPARTMENT_IN)
        billNum = intent.getStringExtra(KEY_BILL_NUM)
        goods = intent.getStringExtra(KEY_GOODS)
        remark = intent.getStringExtra(KEY_REMARK)
        // An absent extra gives 0, which means no quick range is selected.
        searchIndex = intent.getIntExtra(KEY_INDEX, 0)

        departmentScene  = intent.getIntExtra(KEY_DEPART_SCENE, 1)
    }

    /**
     * Binds the layout variables viewModel and clickProxy; this needs viewModel to be assigned
     * already, because reading an unassigned lateinit field throws.
     */
    override fun initDataBindConfig(): DataBindingConfig =
        DataBindingConfig(layoutId)
            .putBindingParam(BR.viewModel, viewModel)
            .putBindingParam(BR.clickProxy, ClickHandler())

    fun initView() {

    }

    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        initView()
        // Loads the snapshot into the view model. The departments are set synchronously with
        // value, while the other fields are posted to the main thread.
        viewModel.time.postValue(arrayOf(startTime, endTime))
        viewModel.outDepartment.value = outDepartment
        viewModel.inDepartment.value = inDepartment
        viewModel.billNum.postValue(billNum)
        viewModel.goods.postValue(goods)
        viewModel.remark.postValue(remark)
        viewModel.index.set(searchIndex)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK && requestCode != REQUEST_DEPARTMENT) return
        if (data != null) {
            // Echoes the scene sent by navigateToDepartment: 1 routes the department to out, and
            // anything else to in.
            val allocateScene = data.getIntExtra("key_allocate_scene", 0)
            data.getParcelableExtra<PdaDepartment?>("key_department")?.let {
                if (allocateScene == 1) {
                    viewModel.outDepartment.postValue(it)
                } else {
                    viewModel.inDepartment.postValue(it)
                }
            }
        }
    }

    private fun initTimePicker() {
        val selectedDate = Calendar.getInstance()
        selectedDate[selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH)] =
            selectedDate.get(Calendar.DATE)
        // 起始时间
        val startDate = Calendar.getInstance()
        startDate[2000, 1] = 1
        // 结束时间
        val endDate = Calendar.getInstance()
        endDate[2100, Calendar.DECEMBER] = 31
        // Picker callback. It changes only the slot chosen by timePosition and keeps the other
        // bound.
        pickerBuilder = TimePickerBuilder(this) { date, view ->
            if (viewModel.time.value != null) {
                viewModel.index.set(0)
                // Overwrites one element of the existing array and then posts the same array again
                // so observers see the change; the index resets to 0 because a hand-picked date no
                // longer matches a quick range.
                viewModel.time.value!![timePosition] = date.time
                viewModel.time.postValue(viewModel.time.value!!)
            } else {
                viewModel.time.postValue(null)
            }
        }
            .setDate(selectedDate)//设置默认时间
            .setRangDate(startDate, endDate)
            .setLayoutRes(R.layout.pda_pickerview_custom_lunar) {
                val tvFinish = it.findViewById<TextView>(R.id.tv_finish)!!
                tvFinish.setOnClickListener {
                    // returnData delivers the current wheel value to the TimePickerBuilder
                    // callback above, then the picker is closed.
                    timePicker?.returnData()
                    timePicker?.dismiss()
                }
            }
            .setType(booleanArrayOf(true, true, true, true, true, false))
            .isDialog(false)
            .setDividerColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.line_color
                )
            )
    }

    override fun finish() {
        // Unchanged criteria close the screen with no result set; changed ones ask whether to
        // search.
        if (isSearchChanged()) {
            BaseConfirmDialog.newInstance("查询条件已变更，是否立即搜索",
                true, object : ConfirmCallback {
                    override fun onConfirm() {
                        // submitSearch ends with super.finish, so confirming does not re-enter
                        // this check.
                        submitSearch()
                    }

                    override fun onCancel() {
                        // Cancel closes through the superclass and discards the edits without
                        // setting a result.
                        super@PdaAllocateSearchActivity.finish()
                    }

                }
            ).show(supportFragmentManager, "")
        } else {
            super.finish()
        }
    }

    private fun submitSearch() {
        val intent = Intent()
        // If the time array is null, both time extras are put as null.
        intent.putExtra(KEY_START_TIME, viewModel.time.value?.get(0))
        intent.putExtra(KEY_END_TIME, viewModel.time.value?.get(1))
        intent.putExtra(KEY_DEPARTMENT_OUT, viewModel.outDepartment.value)
        intent.putExtra(KEY_DEPARTMENT_IN, viewModel.inDepartment.value)
        intent.putExtra(KEY_BILL_NUM, viewModel.billNum.value)
        intent.putExtra(KEY_GOODS, viewModel.goods.value)
        intent.putExtra(KEY_REMARK, viewModel.remark.value)
        intent.putExtra(KEY_INDEX, viewModel.index.get())
        setResult(Activity.RESULT_OK, intent)
        // Calls the superclass directly to skip the change check in the overridden finish.
        super.finish()
    }

    /**
     * Dates are compared as formatted strings, so two instants that format the same count as
     * unchanged, and a missing time is treated as 0L. Departments are compared by deptCode only,
     * so two objects with equal codes are equal. Example: moving the end time within a day that
     * formats the same, with nothing else edited, returns false.
     */
    private fun isSearchChanged() = !(
            DateUtils.formatDate(startTime) == DateUtils.formatDate(viewModel.time.value?.get(0) ?: 0L) &&
                    DateUtils.formatDate(endTime) == DateUtils.formatDate(viewModel.time.value?.get(1) ?: 0L) &&
                    outDepartment?.deptCode == viewModel.outDepartment.value?.deptCode &&
                    inDepartment?.deptCode == viewModel.inDepartment.value?.deptCode &&
                    billNum == viewModel.billNum.value &&
                    goods == viewModel.goods.value &&
                    remark == viewModel.remark.value &&
                    searchIndex == viewModel.index.get()
            )

    companion object {
        // Default number of days back passed to DateUtils.getDateBefore for the start of the range
        // when no start time is supplied.
        const val DEFAULT_DAY = 29 // 默认查询日期往前 *天

        // Request code for the department list; onActivityResult handles its result.
        const val REQUEST_DEPARTMENT = 10001 // 机构选择页面返回

        /**
         * 日期、机构、单据号、货号、备注、查询时间条件
         */
        const val KEY_START_TIME = "key_start_time"
        // These keys are used both to read the launch extras and to write the result intent, so
        // the caller reads its result with the same names.
        const val KEY_END_TIME = "key_end_time"
        const val KEY_DEPARTMENT_OUT = "key_department_out"
        const val KEY_DEPARTMENT_IN = "key_department_in"
        const val KEY_BILL_NUM = "key_bill_num"
        const val KEY_GOODS = "key_goods"
        const val KEY_REMARK = "key_remark"
        const val KEY_INDEX = "key_index"

        const val KEY_DEPART_SCENE = "key_department_scene"
        /**
         * 是否点击了重置
         */
        const val KEY_IS_RESET = "key_is_reset"
    }
}
