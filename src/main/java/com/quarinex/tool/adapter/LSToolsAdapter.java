/*
 * Shows a sectioned grid of daily tools built from a flat ListItem list, where each item's
 * getOrder serves as its view type: 0 for a header and 1 for a row of up to four tools.
 * getItemCount adds one spacer row after them. setItems rebuilds an index of header positions,
 * which callers read through getIndex and getIndexForMap. The setTool flag switches between a
 * selection mode, where tapping a tool toggles its selected state and check icon, and a normal
 * mode, where tapping sends the tool and its computed positions to ReportListener. bindItem reads
 * reportFunctions and reportItems to compute those positions, so set both before tool rows bind.
 */
package com.quarinex.tool.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common2.DensityUtil;

import com.quarinex.module_tool.R;
import com.quarinex.tool.model.LSToolsResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adapter.ListItem;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class LSToolsAdapter extends RecyclerView.Adapter<LSToolsAdapter.ViewHolder> {
    /**
     * Each tool row has exactly four fixed slots, and the holder's arrays are sized to match.
     */
    public static final int COLUMN_COUNT = 4;
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_SPACER = 2;
    public LayoutInflater inflater;
    public List<ListItem> items;
    /**
     * Adapter positions of header items, in list order. buildHeaderIndex fills it.
     */
    public List<Integer> headerPositions;
    /**
     * Maps a header's adapter position to its ordinal among headers.
     */
    public Map<Integer, Integer> headerIndexMap;
    public List<String> reportFunctions;
    /**
     * Stays null until setReportItems is called.
     */
    public List<LSToolsResponse.DailyToolItem> reportItems;
    /**
     * Copied into each holder when the holder is created, so later changes do not reach existing
     * holders.
     */
    public boolean setTool;
    public Context context;
    public ReportListener clickListener;

    public LSToolsAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        items = new ArrayList<>();
        reportFunctions = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        // The extra trailing position lies past the items and gets 100, which onCreateViewHolder
        // turns into the spacer.
        if (items != null && items.size() > 0) {
            if (items.size() > position) {
                return items.get(position).getOrder();
            }
        }
        return 100;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder;
        if (viewType == TYPE_HEADER) {
            View v = inflater.inflate(R.layout.daily_tool_header, parent, false);
            viewHolder = new HeaderVH(v, setTool);
        } else if (viewType == TYPE_ITEM) {
            View v = inflater.inflate(R.layout.daily_tool_item, parent, false);
            viewHolder = new ItemVH(v, context, setTool, clickListener);
        } else {
            // Spacer height is the screen height minus 460dp in selection mode or 420dp otherwise.
            // Example: a 2340px screen at density 3 gives 2340 - 1380 = 960px in selection mode.
            View view = new View(parent.getContext());
            int height;
            String color;
            if (setTool) {
                height = 460;
                color = "#FFFFFF";
            } else {
                height = 420;
                color = "#F7F7F7";
            }
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtil.getScreenHeight(context) - DensityUtil.dip2px(context, height)));
            view.setBackgroundColor(Color.parseColor(color));
            viewHolder = new ViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The spacer position lies past the items, so nothing binds it.
        if (items != null && items.size() > 0) {
            if (items.size() > position) {
                holder.bind(context, items.get(position), position);
            }
        }
    }

    /**
     * Rebuilds both indexes from scratch. Example: orders [0,1,1,0,1] give headerPositions [0,3]
     * and headerIndexMap {0→0, 3→1}.
     */
    public void buildHeaderIndex() {
        headerPositions = new ArrayList<>();
        headerIndexMap = new HashMap<>(10);
        if (items != null && items.size() > 0) {
            int headerIndex = 0;
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getOrder() == TYPE_HEADER) {
                    headerPositions.add(i);
                    headerIndexMap.put(i, headerIndex);
                    headerIndex++;
                }
            }
        }
    }

    public void setItems(List<ListItem> items) {
        // Keeps the caller's list by reference and rebuilds the header index before notifying, so
        // the index matches what gets bound.
        this.items = items == null ? new ArrayList<ListItem>() : items;
        buildHeaderIndex();
        notifyDataSetChanged();
    }


    public List<Integer> getIndex() {
        // Gives an empty list if setItems has never run.
        return headerPositions == null ? new ArrayList<Integer>() : headerPositions;
    }

    public Map<Integer, Integer> getIndexForMap() {
        // Returns null until setItems or buildHeaderIndex has run.
        return headerIndexMap;
    }

    @Override
    public int getItemCount() {
        // The extra row is the trailing spacer.
        return items.size() + 1;
    }

    public List<ListItem> getItems() {
        return items == null ? new ArrayList<ListItem>() : items;
    }

    public void setOnClickListener(ReportListener listener) {
        this.clickListener = listener;
    }

    public interface ReportListener {
        /**
         * Receives the privilege type, the clicked slot's tag (the link in normal mode), the two
         * position strings, the name, and the tool's resource id.
         */
        void report(String privilegeType, String resourceId, String lev1pos, String lev2pos, String name, String itemId);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Does nothing; the spacer uses this base holder as it is.
         */
        public void bind(Context context, ListItem item, int itemIndex) {

        }
    }

    public class HeaderVH extends ViewHolder {
        public boolean setTool;
        public TextView title;
        public View partitionView;
        public View firstView;
        public View lineView;
        public LinearLayout notFirstLayout;
        public int sdkVersion;

        public HeaderVH(View itemView, boolean setTool) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            firstView = itemView.findViewById(R.id.frist);
            notFirstLayout = itemView.findViewById(R.id.not_frist);
            sdkVersion = Build.VERSION.SDK_INT;
            partitionView = itemView.findViewById(R.id.view_partition);
            lineView = itemView.findViewById(R.id.view_line);
            this.setTool = setTool;
        }

        @Override
        public void bind(Context context, ListItem item, int position) {
            if (item instanceof LSToolsResponse.HeaderEntity) {
                ViewGroup.LayoutParams params = partitionView.getLayoutParams();
                // Selection mode hides the line and draws a thin 0.5dp grey divider. Normal mode
                // shows the line and draws a 10dp light-grey gap.
                if (setTool) {
                    lineView.setVisibility(View.GONE);
                    partitionView.setBackgroundColor(Color.parseColor("#DBDBDB"));
                    params.height = DensityUtil.dip2px(context, 0.5f);
                    partitionView.setLayoutParams(params);
                } else {
                    lineView.setVisibility(View.VISIBLE);
                    partitionView.setBackgroundColor(Color.parseColor("#F7F7F7"));
                    params.height = DensityUtil.dip2px(context, 10);
                    partitionView.setLayoutParams(params);
                }
                LSToolsResponse.HeaderEntity header = (LSToolsResponse.HeaderEntity) item;
                // The first header shows firstView in place of the title block, so its title is
                // never set.
                if (position == 0) {
                    firstView.setVisibility(View.VISIBLE);
                    notFirstLayout.setVisibility(View.GONE);
                } else {
                    firstView.setVisibility(View.GONE);
                    notFirstLayout.setVisibility(View.VISIBLE);
                    title.setText(header.getTitle());
                }
            }
        }
    }

    public class ItemVH extends ViewHolder implements View.OnClickListener {

        public Context context;
        public boolean setTool;
        /**
         * Arrays indexed by column 0 to 3, filled in the constructor from the four fixed slot
         * views.
         */
        public LinearLayout[] itemLayouts = new LinearLayout[COLUMN_COUNT];
        public ImageView[] itemIcons = new ImageView[COLUMN_COUNT];
        public TextView[] itemNames = new TextView[COLUMN_COUNT];
        public TextView[] itemTips = new TextView[COLUMN_COUNT];
        public ImageView[] itemChecks = new ImageView[COLUMN_COUNT];
        public ReportListener clickListener;
        public List<LSToolsResponse.DailyToolItem> dailyItems;
        public LinearLayout itemLayout;
        public int sdkVersion;

        public ItemVH(View itemView, Context context, boolean setTool, ReportListener clickListener) {
            super(itemView);
            this.context = context;
            this.setTool = setTool;
            this.clickListener = clickListener;
            sdkVersion = Build.VERSION.SDK_INT;
            itemLayout = itemView.findViewById(R.id.lin_item);
            itemLayouts[0] = itemView.findViewById(R.id.ly_item1);
            // Every slot uses this holder as its click handler; onClick tells the slots apart by
            // view id.
            itemLayouts[0].setOnClickListener(this);
            itemIcons[0] = itemView.findViewById(R.id.iv1);
            itemNames[0] = itemView.findViewById(R.id.tv1);
            itemTips[0] = itemView.findViewById(R.id.tip1);
            itemChecks[0] = itemView.findViewById(R.id.check1);
            itemLayouts[1] = itemView.findViewById(R.id.ly_item2);
            itemLayouts[1].setOnClickListener(this);
            itemIcons[1] = itemView.findViewById(R.id.iv2);
            itemNames[1] = itemView.findViewById(R.id.tv2);
            itemTips[1] = itemView.findViewById(R.id.tip2);
            itemChecks[1] = itemView.findViewById(R.id.check2);
            itemLayouts[2] = itemView.findViewById(R.id.ly_item3);
            itemLayouts[2].setOnClickListener(this);
            itemIcons[2] = itemView.findViewById(R.id.iv3);
            itemNames[2] = itemView.findViewById(R.id.tv3);
            itemTips[2] = itemView.findViewById(R.id.tip3);
            itemChecks[2] = itemView.findViewById(R.id.check3);
            itemLayouts[3] = itemView.findViewById(R.id.ly_item4);
            itemLayouts[3].setOnClickListener(this);
            itemIcons[3] = itemView.findViewById(R.id.iv4);
            itemNames[3] = itemView.findViewById(R.id.tv4);
            itemTips[3] = itemView.findViewById(R.id.tip4);
            itemChecks[3] = itemView.findViewById(R.id.check4);

        }

        @Override
        public void bind(Context context, ListItem item, int position) {
            if (item instanceof LSToolsResponse.ToolItemsSection) {
                // Keeps the row's items for onClick. Slots past the item count become INVISIBLE,
                // which keeps their space so the shown slots stay in their columns.
                dailyItems = ((LSToolsResponse.ToolItemsSection) item).getItems();
                for (int i = 0; i < COLUMN_COUNT; i++) {
                    if (i < dailyItems.size()) {
                        itemLayouts[i].setVisibility(View.VISIBLE);
                        LSToolsResponse.DailyToolItem dailyItem = dailyItems.get(i);
                        bindItem(itemLayouts[i], itemIcons[i], itemNames[i], itemTips[i], itemChecks[i], setTool, dailyItem);
                    } else {
                        itemLayouts[i].setVisibility(View.INVISIBLE);
                    }
                }
            }
        }

        public final void bindItem(LinearLayout rootLy, ImageView icon, TextView name, TextView tip, ImageView check, boolean setTool, LSToolsResponse.DailyToolItem dailyItem) {
            // The plain tag is the resource id in selection mode and the link otherwise. onClick
            // ignores a slot whose tag is null.
            rootLy.setTag(setTool ? dailyItem.getResourceId() : dailyItem.getLink());
            rootLy.setTag(R.id.ls_daily_tools_item_model, dailyItem);
            rootLy.setTag(R.id.rk_daily_tools_item_name, dailyItem.getName());
            // A 1-based position of the item's tag in reportFunctions. A tag not in the list gives
            // -1 + 1 = 0.
            rootLy.setTag(R.id.ls_daily_tools_item_lev1_pos, String.valueOf(reportFunctions.indexOf(dailyItem.getItemTag()) + 1));
            // Collects the items that share this item's tag, in reportItems order. The item's
            // index in that group gives row and column. Example: index 5 gives row 5 / 4 + 1 = 2
            // and column 5 % 4 + 1 = 2, so "2-2". If the item is not found, index -1 gives "1-0".
            List<LSToolsResponse.DailyToolItem> subItems = new ArrayList<>();
            for (LSToolsResponse.DailyToolItem subItem : reportItems) {
                if (subItem.getItemTag().equals(dailyItem.getItemTag())) {
                    subItems.add(subItem);
                }
            }
            int index = subItems.indexOf(dailyItem);
            int lev2row = index / COLUMN_COUNT + 1;
            int lev2column = index % COLUMN_COUNT + 1;
            rootLy.setTag(R.id.ls_daily_tools_item_lev2_pos, String.valueOf(lev2row + "-" + lev2column));
            // Glide shows the empty-menu drawable while loading and on failure, and caches on disk
            // with DiskCacheStrategy.ALL.
            com.bumptech.glide.Glide.with(context)
                    .load(dailyItem.getImageUrl())
                    .placeholder(R.drawable.ls_empty_menu)
                    .error(R.drawable.ls_empty_menu)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(icon);
            name.setText(dailyItem.getName());
            // Sets the height of the shared row container on every slot bind: 105dp in selection
            // mode and 85dp otherwise.
            ViewGroup.LayoutParams itemParams = itemLayout.getLayoutParams();
            if (setTool) {
                rootLy.setBackgroundResource(R.drawable.tool_item_select);
                check.setVisibility(View.VISIBLE);
                check.setImageResource(dailyItem.isSelected() ? R.drawable.icon_tool_select : R.drawable.icon_tool_unselect);
                itemParams.height = DensityUtil.dip2px(context, 105);
                itemLayout.setLayoutParams(itemParams);
            } else {
                itemParams.height = DensityUtil.dip2px(context, 85);
                itemLayout.setLayoutParams(itemParams);
                rootLy.setBackground(null);
                // The badge shows counts from 1 to 99 and shows "99+" above that. Zero or negative
                // hides it.
                int num = dailyItem.getNum();
                if (num > 0) {
                    tip.setVisibility(View.VISIBLE);
                    if (num > 99) {
                        tip.setText("99+");
                    } else {
                        tip.setText(String.valueOf(num));
                    }
                } else {
                    tip.setVisibility(View.GONE);
                }
                check.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View view) {
            Object resourceId = view.getTag();
            if (resourceId == null) {
                return;
            }
            if (clickListener == null) {
                return;
            }
            if (!setTool) {
                // Reads back the tags bindItem wrote on this slot, so a click reports the item
                // most recently bound there.
                String itemName = view.getTag(R.id.rk_daily_tools_item_name).toString();
                LSToolsResponse.DailyToolItem tag = (LSToolsResponse.DailyToolItem) view.getTag(R.id.ls_daily_tools_item_model);
                String lev1pos = view.getTag(R.id.ls_daily_tools_item_lev1_pos).toString();
                String lev2pos = view.getTag(R.id.ls_daily_tools_item_lev2_pos).toString();
                clickListener.report(tag.getPrivilegeType(), resourceId.toString(), lev1pos, lev2pos, itemName, tag.getResourceId());
            } else {
                // Maps the clicked slot's id to its column. It then toggles that item's selection
                // in place and updates only its check icon, without notifying the adapter.
                int index = -1;
                int id = view.getId();
                if (id == R.id.ly_item1) {
                    index = 0;
                } else if (id == R.id.ly_item2) {
                    index = 1;
                } else if (id == R.id.ly_item3) {
                    index = 2;
                } else if (id == R.id.ly_item4) {
                    index = 3;
                }
                if (index < dailyItems.size()) {
                    LSToolsResponse.DailyToolItem dailyItem = dailyItems.get(index);
                    if (dailyItem != null) {
                        dailyItem.setSelected(!dailyItem.isSelected());
                        itemChecks[index].setImageResource(dailyItem.isSelected() ? R.drawable.icon_tool_select : R.drawable.icon_tool_unselect);
                    }
                }
            }

        }
    }

    public void setSetTool(boolean isSetTool) {
        // Does not notify, and existing holders keep the value they captured, so only holders
        // created afterwards use the new mode.
        this.setTool = isSetTool;
    }

    public void setReportFunctions(List<String> values) {
        // Null becomes an empty list. A non-null list is kept by reference.
        this.reportFunctions = values == null ? new ArrayList<String>() : values;
    }

    public void setReportItems(List<LSToolsResponse.DailyToolItem> items) {
        // Null becomes an empty list. bindItem loops over this list for every bound slot.
        this.reportItems = items == null ? new ArrayList<LSToolsResponse.DailyToolItem>() : items;
    }
}
