package com.daldenia.app.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldenia.app.live.ui.module.LiveRoomGoods;

import java.util.ArrayList;
import java.util.List;

import ui.PriceFormatter;

/**
 * The card of the product being explained now: the first of the room's goods that is on sale (an
 * active id, or marked active), with its name and price; hidden when none is.
 */
public class LiveChatProductLayout_V2 extends LinearLayout {
    private final TextView nameText;
    private final TextView priceText;
    private final List<LiveRoomGoods> items = new ArrayList<>();
    private final List<Integer> activeIds = new ArrayList<>();
    private LiveRoomGoods current;

    public LiveChatProductLayout_V2(Context context) {
        this(context, null);
    }

    public LiveChatProductLayout_V2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        nameText = new TextView(context);
        priceText = new TextView(context);
        addView(nameText);
        addView(priceText);
    }

    public void setData(List<LiveRoomGoods> goods, List<Integer> activeObjIds) {
        items.clear();
        activeIds.clear();
        if (goods != null) items.addAll(goods);
        if (activeObjIds != null) activeIds.addAll(activeObjIds);
        refreshViews(null);
    }

    /** Shows the product on sale now again; the argument is unused. */
    public void refreshViews(Object unused) {
        current = null;
        for (LiveRoomGoods g : items) {
            if (activeIds.contains(g.getGoods_id()) || g.isActiveState()) {
                current = g;
                break;
            }
        }
        if (current == null) {
            nameText.setText("");
            priceText.setText("");
            return;
        }
        nameText.setText(current.getObj_name());
        priceText.setText("¥" + PriceFormatter.formatPriceValue(current.getObj_price(), true));
    }

    public LiveRoomGoods getCurrent() {
        return current;
    }

    public void setDisplayState(int visibility, boolean animate) {
        setVisibilityWithAnimation(visibility, animate);
    }

    /** Shows (when a product is on sale) or hides the card, fading when animate is set. */
    public void setVisibilityWithAnimation(int visibility, boolean animate) {
        int target = visibility == VISIBLE && current == null ? GONE : visibility;
        if (animate && target == VISIBLE && getVisibility() != VISIBLE) {
            setAlpha(0f);
            setVisibility(VISIBLE);
            animate().alpha(1f).setDuration(200).start();
        } else {
            setVisibility(target);
        }
    }
}
