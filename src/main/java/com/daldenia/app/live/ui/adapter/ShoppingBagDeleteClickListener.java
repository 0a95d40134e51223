/*
 * Handles the delete button on one shopping bag row: it holds the adapter and that row's goods,
 * and on click it shows a confirm dialog whose callback removes those goods if the user confirms.
 */
package com.daldenia.app.live.ui.adapter;

import android.view.View;

import com.quarinex.common.dialog.BaseConfirmDialog;
import com.daldenia.app.live.ui.module.LiveRoomGoods;

public class ShoppingBagDeleteClickListener implements View.OnClickListener {

    public final LKLiveBaseShoppingBagRecyclerAdapter adapter;
    public final LiveRoomGoods goods;

    public ShoppingBagDeleteClickListener(LKLiveBaseShoppingBagRecyclerAdapter adapter, LiveRoomGoods goods) {

        this.adapter = adapter;
        this.goods = goods;
    }

    @Override
    public void onClick(View v) {
        // The dialog is shown on the child fragment manager of the adapter's edit listener, so
        // that listener must be set before this click handler runs.
        BaseConfirmDialog.newInstance("确认删除?", true, new DeleteConfirmCallback(this)).show(LKLiveBaseShoppingBagRecyclerAdapter.getCallback(adapter).getChildFragmentManager(), null);
    }
}
