/*
 * RecyclerView adapter for a reorderable grid of collected tools, backed by a list of
 * LSB2BToolsBaseModel. System menus get a plain holder, and other items get one that implements
 * DefaultItemCallback.DraggableViewHolder. In edit mode, only non-system items show the edit
 * background and remove button. Clicks go to a MenuItemListener, long presses start a drag through
 * the RecyclerEventListener callback, and moveItem reorders the backing list to follow the drag.
 */
package com.quarinex.tool.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.module_tool.R;
import com.quarinex.tool.model.LSB2BToolsBaseModel;
import com.quarinex.tool.view.DefaultItemCallback;
import com.quarinex.tool.view.LSB2BToolsCustomMenuLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.callback.ResultListener;

import app.log.Logger;

import image.listener.ImageLoader2;

import ui.recycler.callback.RecyclerEventListener;

public class CollectedToolsAdapter extends RecyclerView.Adapter<CollectedToolsAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private Context context;

    /**
     * The empty default keeps the adapter usable when the constructor receives null. Otherwise the
     * caller's list is stored by reference, so moveItem reorders that same list.
     */
    private List<LSB2BToolsBaseModel> items = new ArrayList<>();
    private boolean editState = false;
    private LSB2BToolsCustomMenuLayout.MenuItemListener onMenuItemClickListener;
    private String key;
    private ResultListener reportClickListener;
    /**
     * View type values returned by getItemViewType and matched in onCreateViewHolder.
     */
    private final int viewTypeNormal = 1;
    private final int viewTypeSystem = 2;

    public CollectedToolsAdapter(Context context, @NonNull List<LSB2BToolsBaseModel> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        if (items != null) {
            this.items = items;
        }
    }


    /**
     * Receives onStartDrag on every long press, so it has to be set through setCallback before
     * items can be long-pressed.
     */
    private RecyclerEventListener callback;

    @Override
    public void onBindViewHolder(final ViewHolder holder, int i) {
        final LSB2BToolsBaseModel item = items.get(i);
        // System menus never get the edit look, even in edit mode. The else branch also clears the
        // background and button of recycled holders.
        if (editState && !item.isSystemMenu()) {
            holder.itemView.setBackgroundResource(R.drawable.tool_b2b_tools_edit_item_background);
            holder.deleteButton.setVisibility(View.VISIBLE);
        } else {
            holder.itemView.setBackground(null);
            holder.deleteButton.setVisibility(View.GONE);
        }
        ImageLoader2.loadImage(item.getImage(), holder.icon, R.drawable.ls_empty_menu, null);
        holder.title.setText(item.getText());
        holder.deleteButton.setImageResource(R.drawable.tool_icon_remove);
        // One listener is shared by the icon, the remove button and the row. In edit mode, clicks
        // on system menus stop here and canSelect can veto the rest; outside edit mode every click
        // reaches onItemClick.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMenuItemClickListener == null) {
                    return;
                }
                if (editState) {
                    if (item.isSystemMenu()) {
                        Logger.debug("系统菜单不可编辑");
                        return;
                    }
                    if (!onMenuItemClickListener.canSelect(item)) {
                        return;
                    }
                }
                if (!editState && reportClickListener != null && TextUtils.isEmpty(key)) {
                    item.getLocalImageRes();
                }
                onMenuItemClickListener.onItemClick(v, item);
            }
        };

        holder.icon.setOnClickListener(onClickListener);
        holder.deleteButton.setOnClickListener(onClickListener);
        holder.itemView.setOnClickListener(onClickListener);

        // Consumes the long press and hands this holder to the drag callback.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                callback.onStartDrag(holder);
                return true;
            }
        });
    }


    @Override
    public int getItemViewType(int position) {
        LSB2BToolsBaseModel item = items.get(position);
        return  item.isSystemMenu() ? viewTypeSystem:viewTypeNormal;
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Both view types inflate the same layout, chosen by editState at creation time. They
        // differ only in holder class, so only non-system items become draggable holders.
        int layoutId = editState ? R.layout.intelligence_tools_layout_grid_item_edit :
                R.layout.intelligence_tools_layout_grid_item_view;
        switch (i) {
            case viewTypeSystem:
                View view = inflater.inflate(layoutId, viewGroup, false);
                return new ViewHolder(view);
            default:
                View normalView = inflater.inflate(layoutId, viewGroup, false);
                return new ICanDropOverViewHolder(normalView);
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        protected ImageView icon;
        protected TextView title;
        protected ImageView deleteButton;

        public ViewHolder(View v) {
            super(v);
            icon = v.findViewById(R.id.iv);
            title = v.findViewById(R.id.text);
            deleteButton = v.findViewById(R.id.btn);
        }
    }

    /**
     * Marker subclass whose only difference from ViewHolder is implementing DraggableViewHolder.
     */
    public class ICanDropOverViewHolder extends ViewHolder implements DefaultItemCallback.DraggableViewHolder {
        public ICanDropOverViewHolder(View view) {
            super(view);
        }
    }

    public void setOnMenuItemClickListener(LSB2BToolsCustomMenuLayout.MenuItemListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    /**
     * Only stores the flag, without notifying, so rows already bound keep their look until they
     * are rebound.
     */
    public void setEditState(boolean editState) {
        this.editState = editState;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLSB2BToolsFragmentReportClick(ResultListener reportClickListener) {
        this.reportClickListener = reportClickListener;
    }

    /**
     * Moves one item by adjacent swaps, sliding the items in between by one place. For example,
     * moving from 1 to 3 in [A,B,C,D] swaps (1,2) then (2,3), giving [A,C,D,B]. Equal positions
     * swap nothing but still notify the move.
     */
    public void moveItem(int fromPosition, int toPosition) {

        if (fromPosition < toPosition) {
            // 向下拖动
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(items, i, i + 1);
            }
        } else {
            // 向上拖动
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(items, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    public RecyclerEventListener getCallback() {
        return callback;
    }


    public void setCallback(RecyclerEventListener callback) {
        this.callback = callback;
    }
}
