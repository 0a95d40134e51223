/*
 * Callback for the delete confirm dialog: confirming hands the stored material and row position to
 * the activity's delete request, and cancelling does nothing.
 */
package com.quarinex.material.activity;

import callback.ConfirmCallback;

public class DeleteConfirmListener implements ConfirmCallback {

    public final DeleteClickListener clickListener;

    public DeleteConfirmListener(DeleteClickListener clickListener) {

        this.clickListener = clickListener;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        clickListener.activity.requestDeleteMaterial(clickListener.material, clickListener.position);
    }

}
