/*
 * Wraps one list row view: bind stores the item's title and type and shows the title, and a click
 * on the row passes those stored values to clickCallback.
 */
package com.daldenia.component.lkui.holder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daldenia.component.lkui.R
import ui.demo.AppUiDemoItem

class AppUiDemoItemViewHolder(
    view: View, var clickCallback: (String?, Int) -> Unit
) : RecyclerView.ViewHolder(view) {

    var view: View = view

    private var title: String? = null
    private var type: Int = 1
    private var nameText: TextView = view.findViewById(R.id.tv_name)!!

    init {
        this.view.setOnClickListener{ view -> onItemClick(view) }
    }

    private fun onItemClick(view: View) {
        this.clickCallback.invoke(this.title, this.type)
    }

    fun bind(item: AppUiDemoItem?) {
        this.title = item?.title
        // A null item or null type falls back to 1, the same as the initial value.
        this.type = item?.type ?: 1
        nameText.text = item?.title
    }

}
