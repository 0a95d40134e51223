/*
 * Shows a list of pick acceptors together with one "all" entry, choosing each row's layout from
 * the runtime type of its data item. The row's selected state is not stored here. It is read from
 * getSelectedItem each time a row is bound. A tap passes the item to itemClickCallback and then
 * rebinds every row so the highlight follows the new choice. Footer and load-more are turned off.
 */
package com.daldenia.app.pick.ui.adapter

import android.content.Context
import android.view.View
import androidx.databinding.ViewDataBinding
import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter
import com.daldenia.app.pick.R
import com.daldenia.app.pick.databinding.PdaPickBillAcceptorListItemAllLayoutBinding
import com.daldenia.app.pick.databinding.PdaPickBillAcceptorListItemLayoutBinding
import pick.acceptor.PdaPickAcceptorAll
import pick.acceptor.PickAcceptor

class PdaPickAcceptorAdapter(
    context: Context,
    var getSelectedItem: () -> PickAcceptor?,
    var itemClickCallback: (PickAcceptor?) -> Unit,
) : JPRecyclerViewLoadMoreAdapter<Any>(context) {
    /**
     * The two view-type values only need to differ from each other and from any type the base
     * adapter handles itself.
     */
    val listItemType = 131103
    val allItemType = 131119
    override fun getRealItemViewType(position: Int): Int {
        // Only PdaPickAcceptorAll items get allItemType; every other item, including a plain
        // PickAcceptor, gets listItemType.
        return when (data[position]) {
            is PdaPickAcceptorAll -> {
                allItemType
            }
            else -> {
                listItemType
            }
        }
    }

    override fun getLayoutId2(viewType: Int): Int {
        // Types this adapter does not recognise fall back to the base adapter's layout.
        return when (viewType) {
            listItemType -> {
                R.layout.pda_pick_bill_acceptor_list_item_layout
            }
            allItemType -> {
                R.layout.pda_pick_bill_acceptor_list_item_all_layout
            }
            else -> super.getLayoutId2(viewType)
        }
    }

    override fun bindItem(binding: ViewDataBinding, position: Int) {
        val item = data[position]
        // The binding class follows from the layout that getLayoutId2 picked, so matching on it
        // also separates the two row kinds.
        when (binding) {
            is PdaPickBillAcceptorListItemLayoutBinding -> {
                binding.vm = item as PickAcceptor
                // Selection is read only while binding, so a change shows up only after the row is
                // bound again.
                binding.selectedItem = getSelectedItem()
                binding.itemLayout.setOnClickListener {
                    onListItemClick(item, it)
                }
            }
            is PdaPickBillAcceptorListItemAllLayoutBinding -> {
                // The "all" row counts as selected whenever the current selection is any
                // PdaPickAcceptorAll instance.
                binding.isSelected = getSelectedItem() is PdaPickAcceptorAll
                binding.itemLayout.setOnClickListener {
                    onAllItemClick(item, it)
                }
            }
        }
    }

    private fun onListItemClick(item: PickAcceptor, view: View) {
        itemClickCallback.invoke(item)
        // The callback runs before the full rebind. If it updates what getSelectedItem returns,
        // the old row loses its highlight and the new row gains it in the same pass.
        notifyDataSetChanged()
    }

    private fun onAllItemClick(item: Any, view: View) {
        itemClickCallback.invoke(item as PickAcceptor)
        notifyDataSetChanged()
    }

    override fun needFooter(): Boolean {
        return false
    }

    override fun needLoadMore(): Boolean {
        return false
    }
}
