package com.quarinex.basic.view.tabbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's bottom tab bar: one BottomBarItem a model, side by side. A tap selects the tab and
 * tells the listener; onPageSelected selects one from code without telling it.
 */
public class BottomBarLayout extends LinearLayout {

    public interface OnItemSelectedListener {
        void onItemSelected(BottomBarItem bottomBarItem, int index);
    }

    private final List<BottomBarItem> items = new ArrayList<>();
    private OnItemSelectedListener listener;
    private int currentIndex = -1;
    private boolean cacheTab;

    public BottomBarLayout(Context context) {
        this(context, null);
    }

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Whether the host keeps the tabs' pages alive when another tab is shown.
     */
    public void setIsCacheTab(boolean cacheTab) {
        this.cacheTab = cacheTab;
    }

    public boolean isCacheTab() {
        return cacheTab;
    }

    public void setTabData(List<BottomBarModel> models, int selectedIndex) {
        removeAllViews();
        items.clear();
        currentIndex = -1;
        if (models == null) {
            return;
        }
        for (int i = 0; i < models.size(); i++) {
            final int index = i;
            final BottomBarItem item = new BottomBarItem(getContext());
            item.setModel(models.get(i));
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPageSelected(index);
                    if (listener != null) {
                        listener.onItemSelected(item, index);
                    }
                }
            });
            items.add(item);
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        onPageSelected(selectedIndex);
    }

    public void onPageSelected(int index) {
        if (index < 0 || index >= items.size()) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelected(i == index);
        }
        currentIndex = index;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public BottomBarItem getItem(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    public int getItemCount() {
        return items.size();
    }

    public void setUnreadCount(int position, int num, BottomBarItem.UnreadType type) {
        BottomBarItem item = getItem(position);
        if (item != null) {
            item.setUnreadCount(num, type);
        }
    }
}
