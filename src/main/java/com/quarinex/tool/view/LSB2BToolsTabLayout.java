/*
 * Wraps a Material TabLayout whose tabs use a custom view with a title, an indicator and edge
 * spacers. setItems builds one tab per model and stores a TabViewHolder in each tab's tag. One
 * shared listener reads that holder to restyle tabs on selection. It also forwards events to
 * OnTabItemSelectListener while ignoreTabCallback is true, and it always sends a tracking string
 * to reportListener. While the view is attached to a window it is registered on EventBus, so
 * TabChangeEvent can move the selection without notifying the listener.
 */
package com.quarinex.tool.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.event.EventBusHelper;

import com.google.android.material.tabs.TabLayout;
import com.quarinex.module_tool.R;
import com.quarinex.tool.event.TabChangeEvent;
import com.quarinex.tool.model.LSB2BToolsTabItemModel;

import java.util.List;

import app.callback.ResultListener;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import ui.recycler.callback.ToolsFragmentCallback;

public class LSB2BToolsTabLayout extends LinearLayout implements ToolsFragmentCallback {

    public int index;

    public ResultListener reportListener;

    public TabLayout tabLayout;
    public List<LSB2BToolsTabItemModel> items;
    /**
     * Despite its name, true means listener callbacks are delivered. setTabPosition sets it to
     * false only while it selects a tab itself.
     */
    public boolean ignoreTabCallback = true;

    public LSB2BToolsTabLayout(Context context) {
        this(context, null);
    }

    public LSB2BToolsTabLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LSB2BToolsTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutParams(new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        View.inflate(context, R.layout.tool_view_item_tablayout, this);
        tabLayout = findViewById(R.id.tbl_layout);
    }


    public void setOnTabSelectedListener(OnTabItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * This moves the scroll and indicator to position without calling select, so
     * tabSelectedListener is not invoked.
     */
    public void setScrollPosition(int position) {
        tabLayout.setScrollPosition(position, 0, true);
    }

    public void setItems(List<LSB2BToolsTabItemModel> items) {
        // The listener is removed before removeAllTabs and addTab run, so the rebuild does not
        // fire selection callbacks. On the empty path it returns without re-adding the listener,
        // which stays detached until a later non-empty call.
        tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        if (items == null || items.isEmpty()) {
            tabLayout.removeAllTabs();
            return;
        }
        // If the list is equal to the stored one and the tab count still matches, the tabs are
        // reused and the selection is only reset to the first tab.
        if (this.items != null && this.items.equals(items) && items.size() == tabLayout.getTabCount()) {
            tabLayout.addOnTabSelectedListener(tabSelectedListener);
            setTabPosition(0);
            return;
        }

        this.items = items;
        tabLayout.removeAllTabs();
        int size = items.size();
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        for (int i = 0; i < size; i++) {
            LSB2BToolsTabItemModel item = items.get(i);
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(R.layout.tool_view_tab);
            TabViewHolder holder = new TabViewHolder(tab.getCustomView());
            holder.setModel(item);
            holder.titleView.setText(item.getTitle());
            // The left spacer appears only on the first tab and the right spacer only on the last,
            // so a single tab shows both.
            holder.leftSpaceView.setVisibility(i == 0 ? View.VISIBLE : View.GONE);
            holder.rightSpaceView.setVisibility(i == size - 1 ? View.VISIBLE : View.GONE);

            tab.setTag(holder);
            // The first tab is styled as selected by hand, because addTab(tab, true) below selects
            // it while the listener is detached.
            if (i == 0) {
                holder.indicatorView.setVisibility(View.VISIBLE);
                holder.titleView.setTextColor(getResources().getColor(R.color.bzui_main_gradient_color));
            } else {
                holder.indicatorView.setVisibility(View.INVISIBLE);
                holder.titleView.setTextColor(getResources().getColor(R.color.bzui_text_color_333333));
            }
            tabLayout.addTab(tab, i == 0);
        }

        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        // This runs with the listener attached, but setTabPosition suppresses
        // OnTabItemSelectListener calls. reportListener is not gated by the flag.
        setTabPosition(0);
    }

    /**
     * tab 跳转， 不回调listener
     */
    public void setTabPosition(int position) {
        // For an out-of-range position getTabAt returns null, so only the scroll runs. The flag is
        // restored to true afterwards so that user taps reach the listener again.
        ignoreTabCallback = false;
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        if (tab != null) {
            tab.select();
        }
        tabLayout.setScrollPosition(position, 0, true);
        ignoreTabCallback = true;
    }

    public int getTabPosition() {
        return tabLayout.getSelectedTabPosition();
    }

    public TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Tags are only set by setItems, so a tab without a holder is skipped.
            TabViewHolder holder = (TabViewHolder) tab.getTag();
            if (holder == null) {
                return;
            }
            holder.indicatorView.setVisibility(View.VISIBLE);
            holder.titleView.setTextColor(getResources().getColor(R.color.bzui_main_gradient_color));
            holder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            if (listener != null && ignoreTabCallback) {
                listener.onTabSelected2(holder.model, tab.getPosition());
            }
            if (reportListener != null) {
                // For example, with index 0 and the second tab titled "Hot", this reports
                // "tab_0_1-2_Hot". It also fires during setTabPosition.
                reportListener.onResult("tab_" + index + "_1-" + (tab.getPosition() + 1) + "_" + holder.model.getTitle());
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            TabViewHolder holder = (TabViewHolder) tab.getTag();
            if (holder == null) {
                return;
            }
            holder.indicatorView.setVisibility(View.INVISIBLE);
            holder.titleView.setTextColor(getResources().getColor(R.color.bzui_text_color_333333));
            holder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            if (listener != null && ignoreTabCallback) {
                listener.onTabUnselected2(holder.model, tab.getPosition());
            }

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            TabViewHolder holder = (TabViewHolder) tab.getTag();
            if (holder == null) {
                return;
            }
            holder.indicatorView.setVisibility(View.VISIBLE);
            holder.titleView.setTextColor(getResources().getColor(R.color.bzui_main_gradient_color));
            holder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            if (listener != null && ignoreTabCallback) {
                listener.onTabReselected4(holder.model, tab.getPosition());
            }
        }
    };

    /**
     * Holds one tab's custom views and its model. An instance is stored as the tab's tag so the
     * listener can restyle the tab and read its model.
     */
    public class TabViewHolder {
        public View tabView;
        public TextView titleView;
        public ImageView indicatorView;
        public View leftSpaceView;
        public View rightSpaceView;
        public LSB2BToolsTabItemModel model;

        public TabViewHolder(View view) {
            tabView = view;
            titleView = view.findViewById(R.id.title);
            indicatorView = view.findViewById(R.id.indicator);
            leftSpaceView = view.findViewById(R.id.space_left);
            rightSpaceView = view.findViewById(R.id.space_right);
        }

        public void setModel(LSB2BToolsTabItemModel model) {
            this.model = model;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach means events arrive only while the
        // view is in a window.
        EventBusHelper.registerSafely(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHelper.unregister(this);
    }

    /**
     * 根据事件同步选中的 tab
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TabChangeEvent change) {
        // This goes through setTabPosition, so a synced selection does not call back into
        // OnTabItemSelectListener.
        setTabPosition(change.position);
    }

    public OnTabItemSelectListener listener;


    /**
     * Each method receives the tab's model and its position. They are called only for selection
     * changes that setTabPosition did not trigger.
     */
    public interface OnTabItemSelectListener {
        void onTabSelected2(LSB2BToolsTabItemModel model, int position);

        void onTabUnselected2(LSB2BToolsTabItemModel model, int position);

        void onTabReselected4(LSB2BToolsTabItemModel model, int position);
    }


    @Override
    public void setLSB2BToolsFragmentReportClick(ResultListener listener) {
        this.reportListener = listener;
    }

    @Override
    public void setIndex(int index) {
        this.index = index;
    }
}
