/*
 * Binds a store bar that shows the model's store name. Clicking the bar posts a StoreSelectEvent
 * for other code to handle. showArrow and hideArrow switch the arrow's visibility and the bar's
 * clickability together.
 */
package com.quarinex.home.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.event.EventBusHelper;

import com.quarinex.home.R;
import com.quarinex.home.adapter.NewHomeCardAdapter;
import com.quarinex.home.model.NewHomeAssembleCardModel;
import com.quarinex.home.model.NewHomeStoreModel;

import typed.TypedModel;
import storeselect.StoreSelectEvent;

/**
 * 店铺编辑条
 */
public class NewHomeStoreEditHolder extends NewHomeCardAdapter.RKCardViewHolder {

    public TextView storeText;
    public View storeLayout;
    public ImageView arrowIcon;

    public Context context;

    public NewHomeStoreEditHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        arrowIcon = itemView.findViewById(R.id.newhome_icon_arrow_down);
        storeText = itemView.findViewById(R.id.tv_store);
        storeLayout = itemView.findViewById(R.id.ll_store);
        storeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openStoreEdit();
            }
        });
    }

    /**
     * Making the row clickable together with showing the arrow keeps the visible cue and the click
     * behavior in step.
     */
    public void showArrow(){
        arrowIcon.setVisibility(View.VISIBLE);
        storeLayout.setClickable(true);
    }

    /**
     * Hiding the arrow also disables clicks, so no StoreSelectEvent can be posted from the row.
     */
    public void hideArrow(){
        arrowIcon.setVisibility(View.GONE);
        storeLayout.setClickable(false);
    }

    @Override
    public void setData(TypedModel model) {
        // Models of any other type leave the current store name in place.
        if (model.getType() != NewHomeAssembleCardModel.TYPE_STORE_EDIT) {
            return;
        }
        NewHomeStoreModel data = (NewHomeStoreModel) model;
        storeText.setText(data.getStoreName());
    }

    /**
     * Posts a new StoreSelectEvent and does not change the view itself.
     */
    public final void openStoreEdit(){
        EventBusHelper.post(new StoreSelectEvent());
    }

}
