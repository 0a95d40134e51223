/*
 * Confirm-dialog callback for deleting a shopping bag row: on confirm it asks the delete
 * listener's adapter to remove that listener's goods, and cancel does nothing.
 */
package com.daldenia.app.live.ui.adapter;

import callback.ConfirmCallback;

public class DeleteConfirmCallback implements ConfirmCallback {
    public final ShoppingBagDeleteClickListener listener;

    public DeleteConfirmCallback(ShoppingBagDeleteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConfirm() {
        listener.adapter.removeData(listener.goods);
    }

    @Override
    public void onCancel() {

    }
}
