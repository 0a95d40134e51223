/*
 * Shows a tab strip of navigation items and keeps the chosen tab in the model. setData sets the
 * margins, then reuses or creates tabs to match the item list, tags each tab with its item, and
 * restores the model's selected position. Selection changes go through an event bus. onTabSelected
 * and setCurrentAnchor post Event20007 with this view's hashCode and a position. onEventMainThread
 * accepts only events carrying its own hashCode, stores the position in the model and restyles the
 * tabs. The view subscribes only while attached to a window. A user selection also sends the
 * item's link to the listener when that listener implements IAnchorClickListener.
 */
package com.quarinex.template.activity.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.event.EventBusHelper;

import com.google.android.material.tabs.TabLayout;
import com.quarinex.template.CmsConstant;
import com.quarinex.template.CmsUtil;
import com.quarinex.template.R;
import com.quarinex.template.activity.core.auchor.IAnchorClickListener;
import com.quarinex.template.activity.core.auchor.IAnchorListener;
import com.quarinex.template.activity.event.Event20007;
import com.quarinex.template.activity.model.Cms4Model20007;
import com.quarinex.template.model.CmsModel;

import java.util.List;

import annotation.ModuleId;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import config.CmsDisplayConfig;

@ModuleId(moduleId = "10020007")
public class Cms4View20007 extends TabLayout implements CmsView, TabLayout.OnTabSelectedListener, IAnchorListener {

    /**
     * Last position applied, from either the model or an event.
     */
    public int selectedIndex;

    public CmsViewListener listener;
    public Cms4Model20007 model;

    public Cms4View20007(Context context) {
        this(context, null);
    }

    public Cms4View20007(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Cms4View20007(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // White backing, with the view listening to its own tab selections.
        setBackgroundColor(Color.WHITE);
        addOnTabSelectedListener(this);
        setSelectedTabIndicatorHeight(0); //不展示指示器
        // Removes the touch ripple, so the background styling is the only visible selection cue.
        setTabRippleColorResource(android.R.color.transparent);
    }

    @Override
    public String getCurrentAnchor() {
        return null;
    }

    @Override
    public void setCurrentAnchor(String anchor) {
        if (TextUtils.isEmpty(anchor) || model == null) {
            return;
        }

        int index = 0;
        int count = getTabCount();
        for (int i = 0; i < count; i++) {
            TabLayout.Tab tab = getTabAt(i);
            if (tab != null && tab.getTag() instanceof Cms4Model20007.DataEntity.ItemEntity) {
                Cms4Model20007.DataEntity.ItemEntity item = (Cms4Model20007.DataEntity.ItemEntity) tab.getTag();
                String link = item.getLink();
                if (TextUtils.equals(anchor, link)) {
                    index = i;
                    break;
                }
            }
        }
        EventBusHelper.post(new Event20007(hashCode(), index));
    }

    @Override
    public String getIdCurrentAnchor() {
        return null;
    }

    @Override
    public void setIdCurrentAnchor(String anchor) {

    }

    @Override
    public void setCmsViewListener(CmsViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void setData(CmsModel data, CmsDisplayConfig config) {
        if (!(data instanceof Cms4Model20007)) {
            return;
        }

        model = (Cms4Model20007) data;

        // An empty list returns before any tab is built or restyled.
        if (model.getData() == null || model.getData().getList() == null || model.getData().getList().isEmpty()) {
            removeAllViews();
            return;
        }

        // Order matters: tabs must exist before initTabsSelected can style them.
        setMargins();

        initTabs();

        initTabsSelected();
    }

    /**
     * Margins come from the container style and default to 0 when any part of it is missing.
     */
    public final void setMargins() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int marginTop = 0;
        int marginBottom = 0;

        if (model != null && model.getStyle() != null && model.getStyle().getContainer() != null) {
            marginTop = CmsUtil.convertPx(getContext(), model.getStyle().getContainer().getMarginTop());
            marginBottom = CmsUtil.convertPx(getContext(), model.getStyle().getContainer().getMarginBottom());
        }

        layoutParams.topMargin = marginTop;
        layoutParams.bottomMargin = marginBottom;
        setLayoutParams(layoutParams);
    }

    public final void initTabs() {
        final List<Cms4Model20007.DataEntity.ItemEntity> items = model.getData().getList();
        final int targetCount = items.size();

        // Five or fewer items share the width evenly; six or more scroll.
        setTabMode(targetCount <= 5 ? MODE_FIXED : MODE_SCROLLABLE);

        // 移除多余的tab
        int tabCount = getTabCount();
        if (tabCount > targetCount) {
            // Removes from the end so the remaining tabs keep their indices. For example, 7 tabs
            // and 4 items gives delta 3, removing indices 6, 5 and 4.
            int delta = tabCount - targetCount;
            for (int i = 0, index = tabCount - 1; i < delta; i++, index--) {
                removeTabAt(index);
            }
        }

        for (int i = 0; i < targetCount; i++) {
            Cms4Model20007.DataEntity.ItemEntity item = items.get(i);
            // Reuses the existing tab at this index. A missing one is created and appended, which
            // keeps tab i matched to item i.
            TabLayout.Tab tab = getTabAt(i);

            if (tab == null) {
                tab = newTab();
                addTab(tab);
            }


            View customView = tab.getCustomView();
            // The custom view is inflated once per tab and reused on later setData calls; only its
            // text and style are refreshed.
            if (customView == null) {
                customView = View.inflate(getContext(), R.layout.activity_cms_template_item_20007, null);
                tab.setCustomView(customView);
            }

            TextView textView = customView.findViewById(R.id.tv_item);
            textView.setTextSize(16);
            textView.setGravity(Gravity.CENTER);
            textView.setText(item.getText());

            // The tag carries the item, which setCurrentAnchor and onTabSelected read back to get
            // its link and text.
            tab.setTag(item);

            // Every tab starts unstyled. initTabsSelected then highlights the selected one.
            applyUnselectedStyle(tab, model);
        }

    }

    public final void initTabsSelected() {
        // The model's stored position is the source of truth. It moves the strip to that tab and
        // restyles all tabs.
        selectedIndex = model.getSelectedPosition();
        setScrollPosition(selectedIndex, 0F, true);
        updateTabStyles(model.getSelectedPosition(), model);
    }

    /**
     * Gives the selected style to the tab at targetPosition and the unselected style to all
     * others. A position outside the tab range leaves every tab unselected.
     */
    public final void updateTabStyles(int targetPosition, Cms4Model20007 model) {
        int tabCount = getTabCount();

        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = getTabAt(i);
            if (tab == null) {
                continue;
            }

            if (i == targetPosition) {
                applySelectedStyle(tab, model);
            } else {
                applyUnselectedStyle(tab, model);
            }
        }
    }

    /**
     * The background and text color come from the active fields of the base style.
     */
    public final void applySelectedStyle(TabLayout.Tab tab, Cms4Model20007 model) {
        View tabView = tab.view;
        View customView = tab.getCustomView();
        if (customView == null || tabView == null) {
            return;
        }
        TextView textView = customView.findViewById(R.id.tv_item);
        // 如果没传style，则使用透明背景和默认字体颜色
        if (model.getStyle() == null || model.getStyle().getBaseStyle() == null) {
            tabView.setBackgroundColor(Color.TRANSPARENT);
            textView.setTextColor(CmsConstant.DEFAULT_TEXT_COLOR);
            return;
        }

        Cms4Model20007.StyleEntity.BaseStyleEntity style = model.getStyle().getBaseStyle();
        int selectedBg = CmsUtil.convertColor(style.getActiveBackgroundColor(), style.getActiveBackgroundColor());
        int selectedColor = CmsUtil.convertColor(style.getActiveColor(), style.getActiveColor());
        tabView.setBackgroundColor(selectedBg);
        textView.setTextColor(selectedColor);
    }

    /**
     * The unselected background is always transparent; only the text color comes from the style.
     */
    public final void applyUnselectedStyle(TabLayout.Tab tab, Cms4Model20007 model) {
        View tabView = tab.view;
        View customView = tab.getCustomView();
        if (customView == null || tabView == null) {
            return;
        }

        TextView textView = customView.findViewById(R.id.tv_item);
        // 如果没传style，则使用透明背景和默认字体颜色
        if (model.getStyle() == null || model.getStyle().getBaseStyle() == null) {
            tabView.setBackgroundColor(Color.TRANSPARENT);
            textView.setTextColor(CmsConstant.DEFAULT_TEXT_COLOR);
            return;
        }

        Cms4Model20007.StyleEntity.BaseStyleEntity style = model.getStyle().getBaseStyle();
        int unselectedColor = CmsUtil.convertColor(style.getColor(), style.getColor());
        tabView.setBackgroundColor(Color.TRANSPARENT);
        textView.setTextColor(unselectedColor);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Event20007 event) {
        if (event.getEventid() != hashCode()) {
            return;
        }

        selectedIndex = event.getPosition();

        if (model != null) {
            model.setSelectedPosition(selectedIndex);
        }

        initTabsSelected();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscribes while on screen so that posted selections reach onEventMainThread.
        EventBusHelper.register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unsubscribes on detach, so events posted while detached are never applied to this view.
        EventBusHelper.unregister(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (model == null) {
            return;
        }
        final int position = getSelectedTabPosition();
        model.setSelectedPosition(position);
        EventBusHelper.post(new Event20007(hashCode(), position));


        if (tab.getTag() != null && tab.getTag() instanceof Cms4Model20007.DataEntity.ItemEntity) {
            Cms4Model20007.DataEntity.ItemEntity item = (Cms4Model20007.DataEntity.ItemEntity) tab.getTag();
            // Only a listener that also implements IAnchorClickListener receives the link and the
            // report event. Otherwise the selection is just stored.
            if (listener != null && listener instanceof IAnchorClickListener) {
                ((IAnchorClickListener) listener).onAnchorClick(item.getLink());

                String title = TextUtils.isEmpty(item.getText()) ? "浮动导航" : item.getText();
                // The report uses a 1-based position. For example, position 0 gives "1-1" and the
                // event receives 1.
                String srcx = CmsUtil.getReportParams(String.valueOf(model.getModuleId()),
                        model.get_id(),
                        String.valueOf(model.getIndex()),
                        "1" + "-" + (position + 1),
                        title,
                        null);
                listener.onCmsReportEvent(model, position + 1, title, item.getLink(), srcx);
            }
        }



    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
