/*
 * Handles a tap on a record's delete icon. It logs the tap through the activity, then opens a
 * confirm dialog. The dialog's DeleteConfirmListener reads the activity, material and position
 * kept here to send the delete request.
 */
package com.quarinex.material.activity;

import android.view.View;

import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.material.model.Material;

public class DeleteClickListener implements View.OnClickListener {

    public final MaterialRecordActivity.MaterialRecordAdapter adapter;
    public final MaterialRecordActivity activity;
    public final Material material;
    /**
     * This is the adapter index captured when the row was bound, and it is passed on unchanged to
     * the delete request.
     */
    public final int position;

    public DeleteClickListener(MaterialRecordActivity.MaterialRecordAdapter adapter, final MaterialRecordActivity activity, final Material material, final int position) {
        this.adapter = adapter;
        this.activity = activity;
        this.material = material;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        activity.trackDeleteMaterial();
        BaseConfirmDialog.newInstance("提示", "确认删除?", true, new DeleteConfirmListener(this)).show(activity.getSupportFragmentManager(), null);
    }

}
