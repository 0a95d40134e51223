/*
 * Feeds a RecyclerView with demo entries: each row is inflated from app_ui_demo_item, gets a
 * holder that carries the shared click callback, and is bound to the entry at its position.
 */
package com.daldenia.component.lkui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.daldenia.component.lkui.R
import com.daldenia.component.lkui.holder.AppUiDemoItemViewHolder
import ui.demo.AppUiDemoItem

/**

 * @Description: demo的适配器

 */
class AppUiDemoAdapter(var items: List<AppUiDemoItem>? = null,var clickCallback:(String?,Int)->Unit): RecyclerView.Adapter<AppUiDemoItemViewHolder>() {
    override fun onBindViewHolder(holder: AppUiDemoItemViewHolder, position: Int) {
        holder.bind(items?.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppUiDemoItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.app_ui_demo_item,parent,false)
        return AppUiDemoItemViewHolder(view,clickCallback)
    }

    override fun getItemCount(): Int {
        // A null list counts as empty, so no rows exist and items?.get is never reached.
        return(items?.size ?: 0)
    }
}
