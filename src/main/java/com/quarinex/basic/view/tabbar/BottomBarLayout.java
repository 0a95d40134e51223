package com.quarinex.basic.view.tabbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The tab bar of the home screen: one BottomBarItem per BottomBarModel, side by side. A tap
 * selects the tab and tells the listener, unless an interceptor (a listener that also implements
 * OnItemSelectedInterceptor) takes the tap. A tab bar that caches its tabs keeps the items of
 * unchanged models when it gets new tab data.
 */
public class BottomBarLayout extends LinearLayout {

    public interface OnItemSelectedListener {
        void onItemSelected(BottomBarItem bottomBarItem, int index);
    }

    public interface OnItemSelectedInterceptor {
        /**
         * True when the tap is handled here and the tab is not selected.
         */
        boolean onItemSelectedInterceptor(BottomBarItem bottomBarItem, int index);
    }

    private final List<BottomBarItem> items = new ArrayList<>();
    private OnItemSelectedListener listener;
    private OnItemSelectedInterceptor interceptor;
    private boolean cacheTab;
    private int currentIndex = -1;

    public BottomBarLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
        if (listener instanceof OnItemSelectedInterceptor) {
            interceptor = (OnItemSelectedInterceptor) listener;
        }
    }

    public void setOnItemSelectedInterceptor(OnItemSelectedInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    public void setIsCacheTab(boolean cacheTab) {
        this.cacheTab = cacheTab;
    }

    public void setTabData(List<BottomBarModel> models, int selectedIndex) {
        List<BottomBarItem> old = new ArrayList<>(items);
        items.clear();
        removeAllViews();
        if (models != null) {
            for (int i = 0; i < models.size(); i++) {
                BottomBarModel model = models.get(i);
                BottomBarItem item = null;
                if (cacheTab && i < old.size() && old.get(i).getModel().equalsTabs(model)) {
                    item = old.get(i);
                }
                if (item == null) {
                    item = new BottomBarItem(getContext(), model);
                }
                final int index = i;
                final BottomBarItem clicked = item;
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (interceptor != null && interceptor.onItemSelectedInterceptor(clicked, index)) {
                            return;
                        }
                        onPageSelected(index);
                        if (listener != null) {
                            listener.onItemSelected(clicked, index);
                        }
                    }
                });
                items.add(item);
                addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
        }
        currentIndex = -1;
        onPageSelected(selectedIndex);
    }

    /**
     * Shows the tab at index as selected (nothing happens for an index out of range).
     */
    public void onPageSelected(int index) {
        if (index < 0 || index >= items.size()) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelectedState(i == index);
        }
        currentIndex = index;
    }

    public int getCurrentItem() {
        return currentIndex;
    }

    public void setUnreadCount(int position, int count, BottomBarItem.UnreadType type) {
        if (position >= 0 && position < items.size()) {
            items.get(position).setUnreadCount(count, type);
        }
    }

    public void setUnreadNum(int position, int count, BottomBarItem.UnreadType type) {
        setUnreadCount(position, count, type);
    }
}
