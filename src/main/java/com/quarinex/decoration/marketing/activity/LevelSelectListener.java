/*
 * Applies a level picked in the menu: it stores the parsed id as the prize's level, sets the row
 * label from the prize, re-sorts the activity's shared list with its comparator and redraws every
 * row.
 */
package com.quarinex.decoration.marketing.activity;

import com.quarinex.decoration.marketing.dialog.BaseMenuDialogV2;
import com.quarinex.decoration.marketing.model.BaseMenuInfo;

import java.util.Collections;

public class LevelSelectListener implements BaseMenuDialogV2.OnMenuItemClickListenerV2 {

    public final LevelClickListener levelClickListener;

    @Override
    public void onItemClick(BaseMenuInfo info) {
        // Menu ids from initMenuList are all numeric strings, so "11" becomes level 11.
        levelClickListener.info.setLevel(Integer.valueOf(info.getId()));

        levelClickListener.holder.levelText.setText(levelClickListener.info.getLevelName());

        // The sort runs before the refresh so the redraw shows rows in their new order.
        Collections.sort(levelClickListener.activity.prizes, levelClickListener.activity.comparator);

        levelClickListener.adapter.notifyDataSetChanged();
    }

    public LevelSelectListener(LevelClickListener levelClickListener) {
        this.levelClickListener = levelClickListener;
    }
}
