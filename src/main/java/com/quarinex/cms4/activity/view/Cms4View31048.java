/*
 * Shows a CMS module's item list as a row of custom tabs and restyles the chosen tab itself, since
 * the built-in indicator and ripple are turned off. setData is the entry point: it keeps the
 * model, sets the vertical margins, builds or reuses the tabs, then applies the selection stored
 * in the model. The selected index lives both in selectedPosition and in the model, and
 * onTabSelected reads the model's copy. Items of type 2 forward their content to the listener,
 * while type 4 items act as anchors that post events and report the tap. Event31048, received over
 * the event bus while the view is attached, moves the selection.
 */
package com.quarinex.cms4.activity.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.event.EventBusHelper;

import com.google.android.material.tabs.TabLayout;
import com.quarinex.cms4.activity.R;
import com.quarinex.cms4.activity.model.Cms4Model31048;
import com.quarinex.template.CmsUtil;
import com.quarinex.template.activity.core.auchor.IAnchorClickListener;
import com.quarinex.template.activity.core.auchor.IAnchorListener;
import com.quarinex.template.activity.core.sticky.StickyHeaderLayout;
import com.quarinex.template.activity.event.Event20007;
import com.quarinex.template.activity.event.Event31048;
import com.quarinex.template.activity.model.style.ContainerStyleEntity;
import com.quarinex.template.activity.view.CmsView;
import com.quarinex.template.activity.view.CmsViewListener;
import com.quarinex.template.model.CmsModel;

import java.util.List;

import annotation.ModuleId;

import org.greenrobot.eventbus.Subscribe;

import util.DimenUtil;

import org.greenrobot.eventbus.ThreadMode;

import config.CmsDisplayConfig;

@ModuleId(moduleId = "10031048")
public class Cms4View31048 extends TabLayout implements CmsView, TabLayout.OnTabSelectedListener, IAnchorListener {

    /**
     * The last model given to setData; onTabSelected reads its selected position.
     */
    private Cms4Model31048 model;
    public CmsViewListener listener;
    public int selectedPosition;

    public Cms4View31048(Context context) {
        this(context, null);
    }

    public Cms4View31048(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Cms4View31048(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fixed height of 44dp with 9dp side margins; setMargins later changes only the top and
        // bottom margins.
        setBackground(ContextCompat.getDrawable(getContext(), R.drawable.activity_cms_31048_bg));
        int tabHeight = DimenUtil.dpToPx(44.0f);
        int leftAndRightMargin = DimenUtil.dpToPx(9.0f);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tabHeight);
        params.leftMargin = leftAndRightMargin;
        params.rightMargin = leftAndRightMargin;
        setLayoutParams(params);
        addOnTabSelectedListener(this);
        // With the indicator and ripple hidden, the custom view styles are the only sign of which
        // tab is selected.
        setSelectedTabIndicatorHeight(0);
        setTabRippleColorResource(android.R.color.transparent);
    }


    /**
     * Updates the field and the model, then restyles the tabs; without a model only the field
     * changes. It does not call onTabSelected, so a selection made through an event reaches no
     * listener.
     */
    private void selectTab(int position) {
        this.selectedPosition = position;

        if (null != model) {
            model.setSelectedPosition(position);
            initTabsSelected();
        }
    }

    /**
     * Example: with three tabs and selectedPosition 1, tab 1 gets the selected style and tabs 0
     * and 2 the unselected one. An index outside the tabs leaves every tab unselected, and tabs
     * that come back null are skipped.
     */
    public final void refreshTabStyles(int selectedPosition, Cms4Model31048 model) {
        int count = getTabCount();
        for (int i = 0; i < count; i++) {
            Tab tab = getTabAt(i);
            if (null == tab) {
                continue;
            }
            if (i == selectedPosition) {
                applySelectedStyle(tab, model, i);
            } else {
                applyUnselectedStyle(tab, model, i);
            }
        }
    }


    public final void applySelectedStyle(Tab tab, Cms4Model31048 model, int position) {
        TabView tabView = tab.view;
        View customView = tab.getCustomView();
        if (null == customView || null == tabView) {
            return;
        }
        // The custom view must be inflated from activity_cms_31048_tab_item, which provides title,
        // cl_item and icon; the model and position arguments are not read.
        TextView title = customView.findViewById(R.id.title);
        View clItem = customView.findViewById(R.id.cl_item);
        View icon = customView.findViewById(R.id.icon);
        clItem.setBackgroundColor(Color.TRANSPARENT);
        title.setTextColor(Color.parseColor("#FB335D"));
        icon.setVisibility(View.VISIBLE);
    }

    public final void applyUnselectedStyle(Tab tab, Cms4Model31048 model, int position) {
        TabView tabView = tab.view;
        View customView = tab.getCustomView();
        if (null == customView || null == tabView) {
            return;
        }
        TextView title = customView.findViewById(R.id.title);
        View icon = customView.findViewById(R.id.icon);
        icon.setVisibility(View.GONE);
        customView.findViewById(R.id.cl_item).setBackgroundColor(Color.TRANSPARENT);
        title.setTextColor(Color.parseColor("#121212"));
    }

    /**
     * Requires a model with a non-null list, which setData checks before calling this.
     */
    public final void initTabs() {
        List<Cms4Model31048.Model31048Data.Model31048Item> list = model.getData().getList();
        int count = list.size();
        int suggestMode = MODE_FIXED;
        // More than five items, for example six, make the row scroll; five or fewer share the
        // width in fixed mode.
        if (count > 5) {
            suggestMode = MODE_SCROLLABLE;
        }
        setTabMode(suggestMode);
        int tabCount = getTabCount();
        // Surplus tabs are removed from the end: seven tabs for four items removes indexes 6, 5
        // and 4, so the remaining tabs and their custom views are reused.
        if (tabCount > count) {
            for (int i = tabCount; i > count; i--) {
                removeTabAt(i - 1);
            }
        }
        for (int i = 0; i < count; i++) {
            Tab tab = getTabAt(i);
            if (null == tab) {
                tab = newTab();
                addTab(tab);
            }
            View customView = tab.getCustomView();
            if (null == customView) {
                customView = View.inflate(getContext(), R.layout.activity_cms_31048_tab_item, null);
                customView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                tab.setCustomView(customView);
            }
            int finalI = i;
            Tab finalTab = tab;
            // The click listener is set again on every call, so it always captures the current
            // index and tab.
            customView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!model.isValid()) {
                        return;
                    }
                    // selectTab must run first because onTabSelected reads the position from the
                    // model, not from the tab it is given.
                    selectTab(finalI);
                    onTabSelected(finalTab);
                }
            });
            Cms4Model31048.Model31048Data.Model31048Item item = list.get(i);
            TextView title = customView.findViewById(R.id.title);
            title.setTextSize(16);
            title.setGravity(Gravity.CENTER);
            title.setText(item.getText());
            // onTabSelected and setIdCurrentAnchor read the item back from this tag.
            tab.setTag(item);
            // Every tab starts unselected here, and initTabsSelected then styles the chosen one.
            applyUnselectedStyle(tab, model, i);
        }
    }

    public final void initTabsSelected() {
        selectedPosition = model.getSelectedPosition();
        // Moves the strip to the model's position with no offset and updates the selected text.
        setScrollPosition(selectedPosition, 0f, true);
        int selectedPosition = model.getSelectedPosition();
        refreshTabStyles(selectedPosition, model);
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister below, so Event31048 is handled only while the view is
        // attached.
        EventBusHelper.register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHelper.unregister(this);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void onTabSelected(Tab tab) {
        // The item is looked up by the model's selected position, not by the index of the tab
        // passed in.
        if (model == null || model.getData() == null || model.getData().getList() == null || model.getData().getList().isEmpty()) {
            return;
        }
        int selectedPosition = model.getSelectedPosition();
        Cms4Model31048.Model31048Data.Model31048Item item = model.getData().getList().get(selectedPosition);
        // Type 2 hands non-empty content to the listener with false, type 4 acts as an anchor, and
        // any other type does nothing.
        if (item.getType() == 2) {
            if (listener != null && !TextUtils.isEmpty(item.getContent())) {
                listener.onCmsViewClickListener(model, item.getContent(), false);
            }
        } else if (item.getType() == 4) {
            model.setSelectedPosition(selectedPosition);
            // Event20007 is posted for every type 4 selection, even when no anchor listener is
            // set.
            EventBusHelper.post(new Event20007(hashCode(), selectedPosition));
            if (null != tab.getTag() && tab.getTag() instanceof Cms4Model31048.Model31048Data.Model31048Item) {
                Cms4Model31048.Model31048Data.Model31048Item item2 = (Cms4Model31048.Model31048Data.Model31048Item) tab.getTag();
                if (null != listener && listener instanceof IAnchorClickListener) {
                    ((IAnchorClickListener) listener).onAnchorClick(item2.getContent());
                    // Example: the third tab (position 2) yields the position part "1-3" and
                    // reports index 3; an empty item text falls back to a fixed label.
                    String text = TextUtils.isEmpty(item2.getText()) ? "浮动导航" : item2.getText();
                    String params = CmsUtil.getReportParams(String.valueOf(model.getModuleId()), model.get_id(), String.valueOf(model.getIndex()), "1-" + (selectedPosition + 1), text, null);
                    listener.onCmsReportEvent(model, selectedPosition + 1, text, item2.getContent(), params);
                }
            }

        }
    }

    @Override
    public void onTabUnselected(Tab tab) {
    }

    @Override
    public void onTabReselected(Tab tab) {
    }

    @Override
    public void setData(CmsModel data, CmsDisplayConfig config) {
        // Models of any other type are ignored, and the current tabs stay as they are.
        if (data instanceof Cms4Model31048) {
            model = (Cms4Model31048) data;
            // A missing or empty list removes the tabs and skips tab setup.
            if (model.getData() == null || model.getData().getList() == null || model.getData().getList().isEmpty()) {
                removeAllTabs();
                return;
            }
            // Margins come first, then the tabs, then the selection, because initTabsSelected
            // styles tabs that initTabs must already have created.
            setMargins();
            initTabs();
            initTabsSelected();
        }
    }

    @Override
    public void setCmsViewListener(CmsViewListener listener) {
        this.listener = listener;
    }


    @Override
    public void setCurrentAnchor(String anchor) {

    }

    @Override
    public String getCurrentAnchor() {
        return null;
    }

    @Override
    public void setIdCurrentAnchor(String anchor) {
        // Finds the first type 4 tab whose content equals the anchor; for example, an anchor that
        // matches tab 3 posts Event31048 with index 3, and no match posts nothing.
        if (TextUtils.isEmpty(anchor) || model == null) {
            return;
        }
        int itemCount = getTabCount();
        int targetIndex = -1;
        for (int i = 0; i < itemCount; i++) {
            Tab tab = getTabAt(i);
            if (tab != null && tab.getTag() instanceof Cms4Model31048.Model31048Data.Model31048Item) {
                Cms4Model31048.Model31048Data.Model31048Item item = (Cms4Model31048.Model31048Data.Model31048Item) tab.getTag();
                if (item.getType() == 4) {
                    if (TextUtils.equals(anchor, item.getContent())) {
                        targetIndex = i;
                        break;
                    }
                }
            }
        }
        if (targetIndex >= 0) {
            // The selection itself happens in onEventMainThread when the event arrives, and that
            // handler uses only the position, not the sender's hash code.
            EventBusHelper.post(new Event31048(hashCode(), targetIndex));
        }
    }

    @Override
    public String getIdCurrentAnchor() {
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Event31048 event) {
        selectTab(event.getPosition());
    }

    public final void setMargins() {
        ViewParent parent = getParent();
        // Runs only when the parent is not a StickyHeaderLayout, which includes the case where the
        // view has no parent yet.
        if (null == parent || !(parent instanceof StickyHeaderLayout)) {
            ViewGroup.MarginLayoutParams lp = (MarginLayoutParams) getLayoutParams();
            if (null == lp) {
                lp = new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // Both margins stay 0 unless the model has a container style, whose top and bottom
            // values CmsUtil.convertPx turns into pixels.
            int marginTop = 0;
            int marginBottom = 0;
            if (model != null && model.getStyle() != null && model.getStyle().getContainer() != null) {
                ContainerStyleEntity container = model.getStyle().getContainer();
                marginTop = CmsUtil.convertPx(getContext(), container.getMarginTop());
                marginBottom = CmsUtil.convertPx(getContext(), container.getMarginBottom());
            }
            lp.topMargin = marginTop;
            lp.bottomMargin = marginBottom;
            setLayoutParams(lp);
        }
    }
}
