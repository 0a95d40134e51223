/*
 * Renders a mixed list of tool-page sections (channel, notice, banner, tab and menu rows) in a
 * RecyclerView. getItemViewType takes each model's getItemType, onCreateViewHolder builds the
 * matching view, and onBindViewHolder picks a bind method by the model's class. Each bind method
 * hands the adapter's shared state to its row view: the report callback, order counts, listeners,
 * the selectable flag and a report index of position + 2. After binding, top margins are set from
 * the shadows of neighbouring rows, and one bottom margin is set from tabIndex. The setters for
 * order numbers and selectable rebind every row through notifyDataSetChanged.
 */
package com.quarinex.tool.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ResultListener;
import app.common2.DensityUtil;

import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.module_tool.R;
import com.quarinex.template.activity.view.CmsViewFake;
import com.quarinex.tool.model.LSB2BToolsBannerModel;
import com.quarinex.tool.model.LSB2BToolsChannelModel;
import com.quarinex.tool.model.LSB2BToolsItemModel;
import com.quarinex.tool.model.LSB2BToolsMenuModel;
import com.quarinex.tool.model.LSB2BToolsNoticeModel;
import com.quarinex.tool.model.LSB2BToolsTabItemModel;
import com.quarinex.tool.model.LSB2BToolsTabModel;
import com.quarinex.tool.view.LSB2BToolsBannerLayout;
import com.quarinex.tool.view.LSB2BToolsCustomMenuLayout;
import com.quarinex.tool.view.LSB2BToolsMenuLayout;
import com.quarinex.tool.view.LSB2BToolsNoticeLayout;
import com.quarinex.tool.view.LSB2BToolsTabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements the tab listener so the tab row can report to the adapter, which then forwards each
 * event to tabSelectListener.
 */
public class LSB2BToolsAdapter extends RecyclerView.Adapter<RecyclerViewHolder> implements LSB2BToolsTabLayout.OnTabItemSelectListener {

    public final Context context;
    /**
     * Held as one mutable list whose contents replaceItems and addAll change in place; getData
     * hands out this same list.
     */
    public List<LSB2BToolsItemModel> items = new ArrayList<>();
    public LSB2BToolsCustomMenuLayout.MenuItemListener menuItemClickListener;
    public LSB2BToolsTabLayout.OnTabItemSelectListener tabSelectListener;
    public ResultListener reportClick;
    /**
     * Read only when a menu view is created, so a new value reaches only menu holders created
     * after the change.
     */
    public boolean editState = false;
    /**
     * Becomes the height of the menu row when that row is the last item.
     */
    public int topHeight = 0;
    /**
     * Passed to channel and menu layouts on every bind; stays null until setOrderNumber is called.
     */
    public Map<String, String> orderNumber;
    /**
     * The row at tabIndex - 1 gets an extra bottom margin. With the default 0 that position is -1,
     * so no row matches.
     */
    public int tabIndex;
    /**
     * Read by bindMenu; setSelectable rebinds all rows so every menu row picks up the new value.
     */
    public boolean selectable = true;

    public LSB2BToolsAdapter(Context context) {
        this.context = context;
    }

    public LSB2BToolsAdapter(Context context, boolean editState) {
        this.context = context;
        this.editState = editState;
    }

    public void setOnMenuItemClickListener(LSB2BToolsCustomMenuLayout.MenuItemListener menuItemClickListener) {
        this.menuItemClickListener = menuItemClickListener;
    }

    public void setTopHeight(int topHeight) {
        this.topHeight = topHeight;
    }

    public void setOnTabSelectedListener(LSB2BToolsTabLayout.OnTabItemSelectListener onTabSelectedListener) {
        this.tabSelectListener = onTabSelectedListener;
    }

    @Override
    public void onTabSelected2(LSB2BToolsTabItemModel model, int index) {
        // With no listener registered, the tab event is dropped.
        if (null != tabSelectListener) {
            tabSelectListener.onTabSelected2(model, index);
        }
    }

    @Override
    public void onTabUnselected2(LSB2BToolsTabItemModel model, int index) {
        if (null != tabSelectListener) {
            tabSelectListener.onTabUnselected2(model, index);
        }
    }

    @Override
    public void onTabReselected4(LSB2BToolsTabItemModel item, int index) {
        if (null != tabSelectListener) {
            tabSelectListener.onTabReselected4(item, index);
        }
    }

    public void setReportClick(ResultListener reportClick) {
        this.reportClick = reportClick;
    }

    public List<LSB2BToolsItemModel> getData() {
        return items;
    }

    public void addAll(List<LSB2BToolsItemModel> items) {
        // A null argument counts as an empty list, but notifyDataSetChanged still runs.
        this.items.addAll(nonNullList(items));
        notifyDataSetChanged();
    }

    public void replaceItems(List<LSB2BToolsItemModel> items) {
        // Copies the incoming list before clearing. If a caller passes the list from getData,
        // clearing first would empty the source before addAll reads it.
        List<LSB2BToolsItemModel> copy = new ArrayList<>(nonNullList(items));
        this.items.clear();
        this.items.addAll(copy);
        notifyDataSetChanged();
    }

    public final void bindTab(LSB2BToolsTabLayout layout, LSB2BToolsTabModel model, int itemIndex) {
        layout.setLSB2BToolsFragmentReportClick(reportClick);
        // Every bind method sends the adapter position plus two as the layout's index.
        layout.setIndex(itemIndex + 2);
        layout.setItems(model.getItem());
        layout.setBackgroundResource(R.drawable.tool_b2b_tools_tab_background);
        // Routes tab events back through this adapter's onTabSelected2, onTabUnselected2 and
        // onTabReselected4.
        layout.setOnTabSelectedListener(this);
    }

    public final void bindBanner(View itemView, LSB2BToolsBannerModel model, int itemIndex) {
        int itemMargin = DensityUtil.dp2px(9f);
        int screenWidth = DensityUtil.getScreenWidth(context);
        // Height keeps a 714:180 ratio to the width left after two 9dp insets. Example: at 1080px
        // width with 9dp = 27px, (1080 - 54) * 180 / 714 = 258 after integer division.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (screenWidth - itemMargin * 2) * 180 / 714);
        // Side margins are set separately at 10dp and are not part of the height calculation.
        params.leftMargin = params.rightMargin = DensityUtil.dip2px(context, 10);
        itemView.setLayoutParams(params);

        LSB2BToolsBannerLayout layout = itemView.findViewById(R.id.banner);
        layout.setLSB2BToolsFragmentReportClick(reportClick);
        layout.setIndex(itemIndex + 2);
        layout.setItems(model.getItem());
    }

    public final void bindChannel(View itemView, LSB2BToolsChannelModel channel, int itemIndex) {
        LSB2BToolsCustomMenuLayout layout = itemView.findViewById(R.id.tool_channel_layout);
        int itemMargin = DensityUtil.dip2px(context, 6.7f);
        // Casts the inflated layout's existing params, changes the side margins in place, then
        // sets them again so the change takes effect.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
        params.leftMargin = params.rightMargin = itemMargin;
        layout.setOrderNumber(orderNumber);
        layout.setLayoutParams(params);
        layout.setLSB2BToolsFragmentReportClick(reportClick);
        layout.setIndex(itemIndex + 2);
        layout.bindItems(channel.getItem(), DensityUtil.dip2px(context, 20));
        layout.setOnMenuItemClickListener(menuItemClickListener);
    }

    public final void bindMenu(LSB2BToolsMenuLayout layout, LSB2BToolsMenuModel menu, int itemIndex) {
        // 传递订单数量
        layout.setOrderNumber(orderNumber);
        layout.setSelectable(selectable);
        layout.setLSB2BToolsFragmentReportClick(reportClick);
        layout.setIndex(itemIndex + 2);
        layout.setOnMenuItemClick(menuItemClickListener);
        layout.setItems(menu);
        // The last row gets a fixed topHeight and a white background, and other menu rows wrap
        // their content. Both branches install plain LayoutParams, so a menu row has no margins.
        if (itemIndex == getItemCount() - 1) {
            layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    topHeight));
            layout.setBackgroundColor(Color.WHITE);
        } else {
            layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public final void bindNotice(LSB2BToolsNoticeLayout layout, LSB2BToolsNoticeModel model, int itemIndex) {
        layout.setLSB2BToolsFragmentReportClick(reportClick);
        layout.setIndex(itemIndex + 2);
        layout.setItems(model.getItem());

    }

    public LSB2BToolsItemModel getItemAt(int position) {
        // Returns null for any position outside the list instead of throwing.
        if (position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    public final void applyItemSpacing(LSB2BToolsItemModel currModel, LSB2BToolsItemModel lastModel, RecyclerViewHolder holder) {
        int itemMargin = 0;

        // Spacing depends on shadows: both rows shadowed gives 3.3dp, exactly one gives 6.7dp, and
        // neither gives 10dp. When reached, the third test always holds.
        if (currModel.hasShadow() && lastModel.hasShadow()) {
            itemMargin = DensityUtil.dip2px(holder.itemView.getContext(), 3.3f);
        } else if (currModel.hasShadow() || lastModel.hasShadow()) {
            itemMargin = DensityUtil.dip2px(holder.itemView.getContext(), 6.7f);
        } else if (!currModel.hasShadow() && !lastModel.hasShadow()) {
            itemMargin = DensityUtil.dip2px(holder.itemView.getContext(), 10f);
        }

        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Views whose params are not MarginLayoutParams keep their spacing. setLayoutParams runs
        // only when the margin actually changes, which avoids needless relayout.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp_m = (ViewGroup.MarginLayoutParams) lp;
            if (lp_m.topMargin != itemMargin) {
                lp_m.topMargin = itemMargin;
                holder.itemView.setLayoutParams(lp_m);
            }
        }
    }

    public final List<LSB2BToolsItemModel> nonNullList(List<LSB2BToolsItemModel> items) {
        // Returns the caller's own list when it is non-null, not a copy.
        return items == null ? new ArrayList<LSB2BToolsItemModel>() : items;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        LSB2BToolsItemModel model = items.get(position);
        View itemView = holder.itemView;

        // Tab and menu rows get no top spacing
        boolean needApplySpacing = true;
        // Dispatches on the model's runtime class. The view casts rely on onCreateViewHolder
        // having built that view for the model's item type. A model that matches no branch still
        // gets spacing.
        if (model instanceof LSB2BToolsChannelModel) {
            bindChannel(itemView, (LSB2BToolsChannelModel) model, position);
        } else if (model instanceof LSB2BToolsNoticeModel) {
            bindNotice((LSB2BToolsNoticeLayout) itemView, (LSB2BToolsNoticeModel) model, position);
        } else if (model instanceof LSB2BToolsBannerModel) {
            bindBanner(itemView, (LSB2BToolsBannerModel) model, position);
        } else if (model instanceof LSB2BToolsTabModel) {
            bindTab((LSB2BToolsTabLayout) itemView, (LSB2BToolsTabModel) model, position);
            needApplySpacing = false;
        } else if (model instanceof LSB2BToolsMenuModel) {
            bindMenu((LSB2BToolsMenuLayout) itemView, (LSB2BToolsMenuModel) model, position);
            needApplySpacing = false;
        }

        // Position 0 has no previous row, so it gets no spacing from here.
        if (position > 0 && needApplySpacing) {
            LSB2BToolsItemModel lastModel = getItemAt(position - 1);
            applyItemSpacing(model, lastModel, holder);
        }
        // Only the row just above tabIndex gets a bottom margin: 6.7dp if it has a shadow,
        // otherwise 10dp. Any other recycled view that still has a nonzero bottom margin is reset
        // to zero, so the margin does not follow the view to another position.
        if (position == tabIndex - 1 && itemView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            if (model.hasShadow()) {
                margin.bottomMargin = DensityUtil.dip2px(holder.itemView.getContext(), 6.7f);
            } else {
                margin.bottomMargin = DensityUtil.dip2px(holder.itemView.getContext(), 10f);
            }
            itemView.setLayoutParams(margin);
        } else if (itemView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams
                && ((ViewGroup.MarginLayoutParams) itemView.getLayoutParams()).bottomMargin != 0) {
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            margin.bottomMargin = 0;
            itemView.setLayoutParams(margin);
        }
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each case has to equal the getItemType value of the model class that onBindViewHolder
        // casts for. Any other type gets a CmsViewFake view.
        switch (viewType) {
            case 2097263:
                LSB2BToolsMenuLayout menuLayout = new LSB2BToolsMenuLayout(context);
                // The edit state is fixed on the menu view when it is created.
                menuLayout.setEditState(editState);
                return RecyclerViewHolder.wrap(context, menuLayout);
            case 2097215:
                LSB2BToolsNoticeLayout noticeLayout = new LSB2BToolsNoticeLayout(context);
                return RecyclerViewHolder.wrap(context, noticeLayout);
            case 2097247:
                LSB2BToolsTabLayout tabLayout = new LSB2BToolsTabLayout(context);
                return RecyclerViewHolder.wrap(context, tabLayout);
            case 2097231:
                // Inflating against the parent with attachToRoot false gives the view params from
                // the parent, and the channel bind later casts those params.
                View bannerView = LayoutInflater.from(context).inflate(R.layout.tool_view_item_banner, parent, false);
                return RecyclerViewHolder.wrap(context, bannerView);
            case 2097199:
                View view = LayoutInflater.from(context).inflate(R.layout.tool_view_item_channel, parent, false);
                return RecyclerViewHolder.wrap(context, view);
            default:
                return RecyclerViewHolder.wrap(context, new CmsViewFake(context));

        }

    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    @Override
    public int getItemCount() {
        // Counts through nonNullList, so a null list counts as zero rows.
        return nonNullList(items).size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from the model itself, which ties the models to the cases in
        // onCreateViewHolder.
        return items.get(position).getItemType();
    }

    public void setOrderNumber(Map<String, String> orderNumber) {
        // Rebinds all rows so channel and menu layouts get the new counts.
        this.orderNumber = orderNumber;
        notifyDataSetChanged();
    }
}
