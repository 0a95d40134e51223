/*
 * Shows an editable list of reward rows for an invite model and keeps that list in step with the
 * model. bindView must run first: it finds the views, creates the adapter with an empty list, and
 * watches data changes so the add button is disabled once five rows exist. bindData then gives the
 * adapter the model's reward_list, so adding rows, deleting rows and editing each row's count
 * fields all write straight into that list and its beans. A tap on a row's settings area passes
 * that row's bean out through AwardCallback, and title clicks go to onHelpClickListener.
 */
package com.daldenia.app.live.ui.boostlist

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.upload2.AwardType
import com.daldenia.app.live.ui.dialog.LiveBoostListAwardTypeDialog
import com.daldenia.app.live.ui.module.InviteUserDetailsModel
import com.daldenia.app.live.ui.module.LiveRoomInfo
import com.daldenia.component.live.R
import app.input.filter.RangeInputFilter
import app.live.workbench.BaseItemView

import java.math.BigDecimal

class LiveWorkbenchBoostListAwardView(context: Context) : BaseItemView<InviteUserDetailsModel>(context) {

    /**
     * 列表标题
     */
    private lateinit var titleView: TextView

    /**
     * 列表
     */
    private lateinit var recyclerView: RecyclerView

    /**
     * Created in bindView; any use before bindView has run throws, because the property is
     * lateinit.
     */
    private lateinit var adapter: AwardAdapter

    /**
     * 添加奖励
     */
    private lateinit var addItemView: View

    /**
     * While adding is allowed, this icon is tinted with the theme color; once the list is full it
     * shows the plain selector image.
     */
    private lateinit var addAwardIcon: ImageView

    /**
     * 列表数据
     */
    private var inviteDetails: InviteUserDetailsModel? = null

    /**
     * 直播间数据
     */
    private var roomInfo: LiveRoomInfo? = null

    /**
     * Receives the row's bean when that row's settings area is tapped; while this is null, those
     * taps do nothing.
     */
    private var homeViewCallback: AwardCallback? = null

    interface AwardCallback {
        fun onAwardClick(data: InviteUserDetailsModel.RewardListBean?)
    }

    /**
     * Called with the clicked view when the title is tapped; while this is null, the click is
     * ignored.
     */
    var onHelpClickListener: View.OnClickListener? = null

    fun setHomeViewCallback(viewCallback: AwardCallback?) {
        homeViewCallback = viewCallback
    }

    override fun getLayoutId(): Int {
        return R.layout.live_view_workbench_boostlist_award_list
    }

    override fun bindView(root: View) {
        rootView = root
        titleView = root.findViewById<TextView>(R.id.tv_item_title)!!
        recyclerView = root.findViewById<RecyclerView>(R.id.rv_content)!!
        recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = AwardAdapter(context)
        // An empty list is set here so itemCount can be read before bindData supplies the real
        // one.
        adapter.setData(ArrayList())
        recyclerView.adapter = adapter

        addItemView = root.findViewById<View>(R.id.rl_add_item)!!
        addAwardIcon = root.findViewById<ImageView>(R.id.iv_add_award)!!
        addItemView.setOnClickListener {
            addAwardItem(it)
        }

        // 添加帮助点击监听
        titleView.setOnClickListener {
            onTitleClick(it)
        }

        // 添加数据变化监听，少于5个可添加，达到5个不可添加
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                // Only onChanged is handled, and every update in this class goes through
                // notifyDataSetChanged. With four rows, adding one makes five and disables the
                // button; deleting one brings it back to four and enables it again.
                if (adapter.itemCount >= 5) {
                    // 不可添加
                    addItemView.isEnabled = false
                    addAwardIcon.isEnabled = false
                    addAwardIcon.setImageResource(R.drawable.live_boostlist_add_award_icon_selector)
                    addItemView.findViewById<View>(R.id.tv_add_award)!!.setEnabled(false)
                } else {
                    addItemView.isEnabled = true
                    addAwardIcon.isEnabled = true
                    // A fresh drawable is tinted with the theme's primary color in SRC_IN mode, so
                    // the icon keeps its shape but takes that color.
                    val drawable = context.getResources().getDrawable(R.drawable.live_boostlist_add_award_icon_selector)
                    val colorFilter = PorterDuffColorFilter(ContextCompat.getColor(context, R.color.theme_primary_color), PorterDuff.Mode.SRC_IN)
                    drawable.colorFilter = colorFilter
                    addAwardIcon.setImageDrawable(drawable)
                    addItemView.findViewById<View>(R.id.tv_add_award)!!.setEnabled(true)
                }
            }
        })
    }

    /**
     * 底部添加一个条目
     */
    private fun addAwardItem(view: View?) {
        // New rows start with the UN_KNOW type from the dialog's enum.
        val bean = InviteUserDetailsModel.RewardListBean()
        bean.reward_type = LiveBoostListAwardTypeDialog.AwardType.UN_KNOW.type
        // The adapter holds the reward_list instance from bindData (or a fresh list when that is
        // null), so adding to the adapter's list adds a row and updates the model's list when attached.
        adapter.mDatas.add(bean)
        adapter.notifyDataSetChanged()
    }

    private fun onTitleClick(view: View?) {
        onHelpClickListener?.onClick(view)
    }

    fun refreshAdapter() {
        adapter.notifyDataSetChanged()
    }

    inner class AwardAdapter(context: Context?) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val mInflater: LayoutInflater = LayoutInflater.from(context)
        /**
         * Holds the list passed to setData itself, not a copy, so changes made here reach anyone
         * else holding that list.
         */
        lateinit var mDatas: MutableList<InviteUserDetailsModel.RewardListBean>
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val itemHolder = holder as AwardItemHolder
            val data = mDatas[position]
            itemHolder.bind(data, itemCount, position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = mInflater.inflate(R.layout.live_view_workbench_boostlist_award_item, parent, false)
            return AwardItemHolder(view)
        }

        fun setData(list: MutableList<InviteUserDetailsModel.RewardListBean>) {
            mDatas = list
        }

        override fun getItemCount(): Int {
            return mDatas.size
        }
    }


    /**
     * Holds one reward row. The count watchers are added once in init and write into whichever
     * bean the most recent bind call set.
     */
    inner class AwardItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        private var rewardBean: InviteUserDetailsModel.RewardListBean? = null
        val iconView: ImageView = view.findViewById(R.id.iv_award_icon)!!
        val typeView: TextView = view.findViewById(R.id.tv_award_type)!!
        val deleteIcon: ImageView = view.findViewById(R.id.iv_award_delete)!!
        val titleView: TextView = view.findViewById(R.id.tv_award_title)!!
        val settingLayout: LinearLayout = view.findViewById(R.id.ll_award_setting)!!
        val minCountInput: EditText = view.findViewById(R.id.et_award_count_min)!!
        val countInput: EditText = view.findViewById(R.id.et_award_count)!!

        init {
            // Both count fields get a RangeInputFilter with bounds 1 and 9999.
            minCountInput.filters = arrayOf<InputFilter>(RangeInputFilter(1, 9999))
            countInput.filters = arrayOf<InputFilter>(RangeInputFilter(1, 9999))
            minCountInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable) {
                    // Clearing the field stores 0. Otherwise the text is parsed through BigDecimal
                    // and converted to an int, so "12" stores 12.
                    if (TextUtils.isEmpty(s)) {
                        rewardBean?.extend?.min_invite_num = 0
                    } else {
                        rewardBean?.extend?.min_invite_num  = BigDecimal(s.toString()).toInt()
                    }

                }
            })

            countInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                }

                // Same rule as the minimum field, but the value goes to winner_num.
                override fun afterTextChanged(s: Editable) {
                    if (TextUtils.isEmpty(s)) {
                        rewardBean?.extend?.winner_num = 0
                    } else {
                        rewardBean?.extend?.winner_num  = BigDecimal(s.toString()).toInt()
                    }

                }
            })

            deleteIcon.setOnClickListener {
                onDeleteClick(it)
            }

            settingLayout.setOnClickListener {
                onSettingClick(it)
            }
        }

        private fun onDeleteClick(view: View?) {
            // 删除
            adapter.mDatas.remove(rewardBean)
            adapter.notifyDataSetChanged()
        }

        private fun onSettingClick(view: View?) {
            // 回调设置
            homeViewCallback?.onAwardClick(rewardBean)
        }

        /**
         * Returns the AwardType whose ordinal equals the given index, or UN_KNOW when no constant
         * has that ordinal. bind passes the row position, so the row at position 1 shows the
         * constant declared second.
         */
        fun getAwardType(position: Int): AwardType {
            val types = AwardType.values()
            for (type in types) {
                if (type.ordinal == position) {
                    return type
                }
            }
            // 默认
            return AwardType.UN_KNOW
        }

        /**
         * Each call sets the text of both count fields, which fires their watchers. Since
         * rewardBean is already the new bean at that point, the shown values are written back to
         * it.
         */
        fun bind(data: InviteUserDetailsModel.RewardListBean, size: Int, position: Int) {
            rewardBean = data
            val type = getAwardType(position)
            iconView.setImageResource(type.icon)
            typeView.setText(type.value)
            titleView.setText(data.reward_name)
            val extend = data.extend
            minCountInput.setText(extend?.min_invite_num.toString())
            countInput.setText(extend?.winner_num.toString())

            // The first row never shows a delete icon, so this view can't empty the list.
            // INVISIBLE keeps the icon's space in the layout.
            if (position == 0) {
                deleteIcon.visibility = View.INVISIBLE
            } else {
                deleteIcon.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Needs bindView to have run so the adapter exists. When reward_list is null, the adapter gets
     * a fresh list that is not stored back in the model.
     */
    override fun bindData(scene: String?, liveRoomInfo: LiveRoomInfo, data: InviteUserDetailsModel) {
        this.inviteDetails = data
        this.roomInfo = liveRoomInfo

        adapter.setData(inviteDetails?.reward_list ?: ArrayList())
        adapter.notifyDataSetChanged()

        // isEnable sets rootView's visibility; GONE also removes the view's space from the layout.
        if (data.isEnable) {
            // 可用，展示自己
            rootView?.visibility = View.VISIBLE
        } else {
            // 不可用，隐藏自己
            rootView?.visibility = View.GONE
        }
    }
}
