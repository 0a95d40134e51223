/*
 * Binds a notice card whose item view is itself the notice layout, passing it the model's notices
 * and background flag on each bind.
 */
package com.quarinex.home.viewholder;

import android.content.Context;

import androidx.annotation.NonNull;

import com.quarinex.home.adapter.NewHomeCardAdapter;
import com.quarinex.home.model.NewHomeAssembleCardModel;
import com.quarinex.home.model.NewHomeNoticeModel;
import com.quarinex.home.view.NewHomeNoticeLayout;

import typed.TypedModel;

public class NewHomeNoticeViewHolder extends NewHomeCardAdapter.RKCardViewHolder {

    public NewHomeNoticeLayout noticeLayout;

    public Context context;

    /**
     * The same view serves as the holder's itemView and is kept as noticeLayout, so no lookup by
     * id is needed.
     */
    public NewHomeNoticeViewHolder(@NonNull NewHomeNoticeLayout itemView) {
        super(itemView);
        context = itemView.getContext();
        this.noticeLayout = itemView;
    }

    @Override
    public void setData(TypedModel model) {
        // Models of any other type leave the layout's current items and background unchanged.
        if (model.getType() != NewHomeAssembleCardModel.TYPE_NOTICE) {
            return;
        }
        NewHomeNoticeModel data = (NewHomeNoticeModel) model;
        noticeLayout.setItems(data.getNotice());
        noticeLayout.setBgColor(data.isWhite());
    }

}
