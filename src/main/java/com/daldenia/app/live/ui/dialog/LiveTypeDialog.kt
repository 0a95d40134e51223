/*
 * Shows a bottom sheet listing caller-supplied titles, each paired with an integer type, and
 * reports the tapped row's type through mChooseListener before closing. create stores the default
 * type and the two parallel lists in arguments, and initData reads them. initView finds the
 * RecyclerView, and bindData installs InnerAdapter, which reads the outer fields for every row.
 */
package com.daldenia.app.live.ui.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import common.setText
import app.live.util.ArrayUtils
import com.quarinex.common.dialog.BaseBottomSheetDialog
import com.quarinex.component.base.adapter.RecyclerViewHolder
import com.daldenia.component.live.R

class LiveTypeDialog : BaseBottomSheetDialog() {

    private lateinit var recycler_view: RecyclerView

    private var defaultType = -1

    // 对外监听
    var mChooseListener: ((type: Int) -> Unit)? = null

    private lateinit var mTitleList : ArrayList<String>
    private lateinit var mTypeList : ArrayList<Int>

    override fun getLayoutId(): Int {
        return R.layout.live_dialog_type
    }

    override fun initData(savedInstanceState: Bundle?) {
        // With no stored default the value is -1, so no row is marked unless some type equals -1.
        this.defaultType = arguments?.get(ARG_DEFAULT_TYPE) as Int? ?: -1
        // Missing lists become empty, which gives an adapter with zero rows.
        this.mTitleList = arguments?.getStringArrayList(ARG_TITLE_LIST) ?: ArrayList()
        this.mTypeList = arguments?.getIntegerArrayList(ARG_TYPE_LIST) ?: ArrayList()
    }

    override fun initView(view: View?) {
        // Both !! throw if the view or the RecyclerView is absent, so the layout must contain
        // recycler_view.
        recycler_view = view!!.findViewById<RecyclerView>(R.id.recycler_view)!!
    }

    override fun bindData(savedInstanceState: Bundle?) {
        recycler_view.layoutManager = LinearLayoutManager(context)
        recycler_view.adapter = InnerAdapter()
    }


    companion object FACTORY {
        const val ARG_DEFAULT_TYPE = "defaultType"
        const val ARG_TITLE_LIST = "title_list"
        const val ARG_TYPE_LIST = "type_list"

        /**
         * titleList and typeList are matched by index, so typeList must be at least as long as
         * titleList or binding a row throws.
         */
        fun create(defaultType: Int?, titleList : ArrayList<String>, typeList : ArrayList<Int>, listener: ((type: Int) -> Unit)?): LiveTypeDialog {
            return LiveTypeDialog().also {
                it.mChooseListener = listener
                it.arguments = Bundle()
                if (defaultType != null) {
                    it.arguments?.putInt(ARG_DEFAULT_TYPE, defaultType)
                }
                it.arguments?.putStringArrayList(ARG_TITLE_LIST, titleList)
                it.arguments?.putIntegerArrayList(ARG_TYPE_LIST, typeList)
            }
        }
    }

    inner class InnerAdapter : RecyclerView.Adapter<RecyclerViewHolder>(){

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
            return RecyclerViewHolder.create(context, parent, R.layout.live_dialog_type_item)
        }

        override fun getItemCount(): Int {
            // The row count comes from the titles alone.
            return mTitleList.size
        }

        override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
            var title = holder.getView<TextView>(R.id.tv_title)
            setText(title, mTitleList[position])

            var groupChoose = holder.getView<Group>(R.id.group_choose)
            // For example, titles [A, B], types [3, 7] and default 7 mark only row 1, and tapping
            // row 0 reports 3.
            ArrayUtils.setSelected(groupChoose, mTypeList[position] == defaultType)

            holder.itemView.setOnClickListener {
                mChooseListener?.invoke(mTypeList[position])
                dismissAllowingStateLoss()
            }


        }

    }



}
