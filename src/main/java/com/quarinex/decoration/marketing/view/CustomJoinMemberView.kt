/*
 * Lets the user choose who may join a marketing activity: nobody special (SELECT_DEFAULT), new
 * members only (SELECT_NEW_JOIN), or a custom filter by member type and level (SELECT_CUSTOM). The
 * checkbox shows or hides the content area, the radio group switches between new-join and custom,
 * and custom mode shows two labels that open CustomJoinMemberDialog for types (setType 1) or
 * levels (setType 2). Every change goes through applySelection, which stores selectType and the
 * selected ids as strings and then notifies OnCustomJoinListener. bindData restores a saved state
 * from integer id lists, and selectedTypeList and selectedLevelList turn the strings back into
 * integers. Touch listeners act only on pressed views, so state set from code does not fire them.
 */
package com.quarinex.decoration.marketing.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.common.hideView
import app.common.makeVisible
import com.quarinex.common.dialog.BaseConfirmDialog
import com.quarinex.decoration.R
import com.quarinex.decoration.marketing.dialog.CustomJoinMemberDialog
import com.quarinex.decoration.marketing.model.MemberLevelOrTypeResp
import util.DimenUtil

class CustomJoinMemberView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Used only by getCachedView and clearViewCache; it holds no view until getCachedView is
     * called.
     */
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Holds one of the companion constants; it starts at SELECT_DEFAULT and only applySelection
     * writes it.
     */
    var selectType = 1
        private set

    private var customJoinListener: OnCustomJoinListener? = null

    fun setCustomJoinListener(listener: OnCustomJoinListener) {
        customJoinListener = listener
    }

    /**
     * Restores a mode with no ids, so SELECT_CUSTOM through this path clears both selections and
     * shows empty count labels.
     */
    fun setData(type: Int) {
        bindData(type,null,null)
    }

    /**
     * Any type other than SELECT_DEFAULT checks the box, and any such type other than
     * SELECT_NEW_JOIN picks the custom radio. For example, type 99 with typeList [3, 5] checks the
     * box, shows the select layout and sets the type label to a count of 2.
     */
    fun bindData(type: Int, typeList: List<Int>?, levelList: List<Int>?) {
        val canEdit = type != SELECT_DEFAULT
        findViewById<CheckBox>(R.id.cb_select).isChecked = canEdit

        if (canEdit) {
            if (type == SELECT_NEW_JOIN) {
                findViewById<RadioButton>(R.id.rb_new_join).isChecked = true
                findViewById<View>(R.id.custom_join_select_layout).hideView()
            } else {
                findViewById<RadioButton>(R.id.rb_custom_join).isChecked = true
                findViewById<View>(R.id.custom_join_select_layout).makeVisible()
            }
        }

        // Show content layout when enabled
        val contentLayout = findViewById<View>(R.id.custom_join_content_layout)
        // This only ever shows the content layout and never hides it here.
        if (contentLayout.visibility != View.VISIBLE && canEdit) {
            contentLayout.visibility = View.VISIBLE
        }

        // Ids are kept as strings because the dialogs take and return List<String>.
        val parsedTypes = typeList?.map { it.toString() }
        val parsedLevels = levelList?.map { it.toString() }

        applySelection(type, parsedTypes, parsedLevels)
    }

    /**
     * These cache the options each dialog reports through onLevelsLoaded, and they are handed back
     * to the next dialog of the same kind.
     */
    private val mInfoTypeList by lazy { ArrayList<MemberLevelOrTypeResp>() }
    private val mInfoLevelList by lazy { ArrayList<MemberLevelOrTypeResp>() }
    private val mSelectedTypeList by lazy { ArrayList<String>() }
    private val mSelectedLevelList by lazy { ArrayList<String>() }

    /**
     * The checkbox is always enabled or disabled, but the radio buttons change only while the box
     * is checked.
     */
    fun setCanEdit(canEdit: Boolean) {
        val cbSelect = findViewById<CheckBox>(R.id.cb_select)
        cbSelect.isEnabled = canEdit
        if (cbSelect.isChecked) {
            val radioGroup = findViewById<RadioGroup>(R.id.custom_join_radio_group)
            val count = radioGroup.childCount
            for (i in 0..count) {
                (radioGroup.getChildAt(i) as? RadioButton)?.isEnabled = canEdit
            }
        }
    }

    /**
     * Both selection lists are cleared first, so a non-custom type or null lists drop earlier
     * picks. The count labels are refreshed only for SELECT_CUSTOM, and the listener fires on
     * every call, even when nothing changed.
     */
    fun applySelection(
        type: Int,
        selectTypeList: List<String>? = null,
        selectLevelList: List<String>? = null
    ) {
        // Update selection state based on type
        mSelectedLevelList.clear()
        mSelectedTypeList.clear()
        selectType = type
        if (type == SELECT_CUSTOM) {
            if (!selectTypeList.isNullOrEmpty()) {
                mSelectedTypeList.addAll(selectTypeList)
            }
            if (!selectLevelList.isNullOrEmpty()) {
                mSelectedLevelList.addAll(selectLevelList)
            }
            // Shows the number of selected ids, or empty text when there are none.
            findViewById<TextView>(R.id.tv_custom_join_select_type_num).text =
                if (mSelectedTypeList.isEmpty()) "" else "已选${mSelectedTypeList.size}个"
            findViewById<TextView>(R.id.tv_custom_join_select_level_num).text =
                if (mSelectedLevelList.isEmpty()) "" else "已选${mSelectedLevelList.size}个"

        }
        customJoinListener?.onSelectionChanged(this)
    }

    /**
     * Entries that do not parse as Int are dropped, so the result can be shorter than the stored
     * list.
     */
    val selectedTypeList: List<Int>
        get() = mSelectedTypeList.mapNotNull { it.toIntOrNull() }

    val selectedLevelList: List<Int>
        get() = mSelectedLevelList.mapNotNull { it.toIntOrNull() }

    /**
     * Inflates the layout into this view, then wires the title's help icon, the checkbox, the
     * radio group and the two count labels.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.decoration_custom_join_member_view, this)
        findViewById<View>(R.id.tv_bottom).hideView()

        findViewById<TextView>(R.id.checkable_item_left_title).apply {
            text = "自定义会员参与"
            compoundDrawablePadding = DimenUtil.dp2px(3.0f)
            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.decoration_icon_wenhao, 0)
            setOnClickListener {
                showTipsDialog()
            }
        }

        findViewById<CheckBox>(R.id.cb_select).let {
            it.isChecked = false
            it.setOnCheckedChangeListener { _, isChecked ->
                if (!it.isPressed) return@setOnCheckedChangeListener

                val contentLayout = findViewById<View>(R.id.custom_join_content_layout)
                if (isChecked) {
                    // Checking the box always starts in new-join mode, with the type and level
                    // picker hidden.
                    findViewById<RadioButton>(R.id.rb_new_join).isChecked = true
                    applySelection(SELECT_NEW_JOIN)
                    findViewById<View>(R.id.custom_join_select_layout).hideView()
                    contentLayout.makeVisible()
                } else {

                    applySelection(SELECT_DEFAULT)
                    contentLayout.hideView()
                }
            }
        }

        findViewById<RadioGroup>(R.id.custom_join_radio_group).setOnCheckedChangeListener { group, checkedId ->
            if (group.findViewById<View>(checkedId).isPressed){
                if (checkedId == R.id.rb_new_join) {
                    applySelection(SELECT_NEW_JOIN)
                    findViewById<View>(R.id.custom_join_select_layout).hideView()
                } else if (checkedId == R.id.rb_custom_join) {
                    applySelection(SELECT_CUSTOM)
                    findViewById<View>(R.id.custom_join_select_layout).makeVisible()
                }
            }

        }

        findViewById<View>(R.id.tv_custom_join_select_type_num).setOnClickListener {
            showTypeDialog()
        }

        findViewById<View>(R.id.tv_custom_join_select_level_num).setOnClickListener {
            showLevelDialog()
        }
    }

    /**
     * The fragment manager comes from the view's context if it is a FragmentActivity, or from
     * childFragmentManager if it is a Fragment. Otherwise it is null and no dialog is shown;
     * showTypeDialog and showLevelDialog resolve it the same way.
     */
    fun showTipsDialog() {
        (if (context is FragmentActivity) {
            (context as FragmentActivity).supportFragmentManager
        } else if ((context as Any?) is Fragment) {
            ((context as Any?) as Fragment).childFragmentManager
        } else null)?.let { fm ->
            BaseConfirmDialog.Builder().apply {
                setTitle("自定义说明")
                setContent("1、仅新会员：新会员指已注册，但从未消费过的会员。\n2、自定义：只有会员同时满足类型和等级要求才可参与活动。\n3、仅新会员、自定义会员 两个规则，不可与黄金卡会员价同享。")
                setCancelable(false)
                setShowCancelButton(false)
                setConfirmText("知道了")
                setContentGravity(Gravity.START)
            }.show(
                fm,
                "CustomJoinUserTips"
            )
        }
    }

    fun showTypeDialog() {
        (if (context is FragmentActivity) {
            (context as FragmentActivity).supportFragmentManager
        } else if ((context as Any?) is Fragment) {
            ((context as Any?) as Fragment).childFragmentManager
        } else null)?.let { fm ->
            CustomJoinMemberDialog.Builder()
                .setType(1)
                .setInfo(mInfoTypeList)
                .setSelected(mSelectedTypeList)
                .setCallback(object : CustomJoinMemberDialog.SelectionCallback {
                    override fun onSelectionChanged(selectedIds: List<String>) {
                        // A copy of the level list is passed because applySelection clears
                        // mSelectedLevelList before adding the passed list back.
                        applySelection(SELECT_CUSTOM, selectedIds, mSelectedLevelList.toList())
                    }

                    override fun onLevelsLoaded(list: List<MemberLevelOrTypeResp>) {
                        // The loaded options are cached so the next type dialog starts with them.
                        mInfoTypeList.clear()
                        mInfoTypeList.addAll(list)
                    }

                }).build()
                .show(fm, "showUserTypeDialog")

        }
    }

    fun showLevelDialog() {
        (if (context is FragmentActivity) {
            (context as FragmentActivity).supportFragmentManager
        } else if ((context as Any?) is Fragment) {
            ((context as Any?) as Fragment).childFragmentManager
        } else null)?.let { fm ->
            CustomJoinMemberDialog.Builder()
                .setType(2)
                .setInfo(mInfoLevelList)
                .setSelected(mSelectedLevelList)
                .setCallback(object : CustomJoinMemberDialog.SelectionCallback {
                    override fun onSelectionChanged(selectedIds: List<String>) {
                        // A copy of the type list is passed for the same reason, since
                        // applySelection clears mSelectedTypeList first.
                        applySelection(SELECT_CUSTOM, mSelectedTypeList.toList(), selectedIds)
                    }

                    override fun onLevelsLoaded(list: List<MemberLevelOrTypeResp>) {
                        mInfoLevelList.clear()
                        mInfoLevelList.addAll(list)
                    }

                }).build()
                .show(fm, "showUserLevelDialog")
        }
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Returns the cached view or looks it up and caches it. If findViewById finds nothing, the
     * return exits the whole function with null and nothing is stored.
     */
    fun getCachedView(id: Int): View? {
        return viewCache.getOrPut(id) {
            findViewById<View>(id) ?: return null
        }
    }

    companion object {
        const val SELECT_DEFAULT = 1
        const val SELECT_NEW_JOIN = 2
        const val SELECT_CUSTOM = 99
    }

    /**
     * Listener for selection changes.
     */
    interface OnCustomJoinListener {
        fun onSelectionChanged(view: CustomJoinMemberView)
    }
}
