/*
 * Handles a tap on a prize row's level label. Unless the list already holds 12 prizes, it opens a
 * menu of the levels no prize uses and passes the choice to a LevelSelectListener. That listener
 * reaches the adapter, prize, row holder and activity through the fields here.
 */
package com.quarinex.decoration.marketing.activity;

import android.view.View;

import com.quarinex.decoration.marketing.dialog.BaseMenuDialogV2;
import com.quarinex.decoration.marketing.model.PrizeInfo;

public class LevelClickListener implements View.OnClickListener {

    public final AddPrizeActivity.PrizeAdapter adapter;
    public final PrizeInfo info;
    public final AddPrizeActivity.PrizeAdapter.PrizeViewHolder holder;
    public final AddPrizeActivity activity;

    @Override
    public void onClick(View v) {

        if(activity.prizes != null && activity.prizes.size() >= 12){

            activity.showToast("最多添加12种奖项");
        }else {

            // The free levels are read at tap time, so the menu reflects changes made since this
            // row was bound.
            BaseMenuDialogV2 dialog = BaseMenuDialogV2.newInstance(activity.listAvailableMenus(), new LevelSelectListener(this));
            dialog.show(activity.getSupportFragmentManager(), null);
        }

    }

    public LevelClickListener(AddPrizeActivity.PrizeAdapter adapter, PrizeInfo info, AddPrizeActivity.PrizeAdapter.PrizeViewHolder holder, AddPrizeActivity activity) {
        this.adapter = adapter;
        this.info = info;
        this.holder = holder;
        this.activity = activity;
    }
}
