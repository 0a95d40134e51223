/*
 * RecyclerView adapter for a grid of common tools, backed by a list of LSB2BToolsBaseModel, with
 * one view type and an add button. Items flagged as invented keep their cell but are hidden. In
 * edit mode every visible item shows the edit background and add button, and canEdit switches the
 * whole grid between enabled and a dimmed, disabled look. Clicks go to a MenuItemListener, which
 * in edit mode may veto a selection through canSelect. editState and canEdit are read only when
 * holders are created or bound.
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
import com.quarinex.tool.view.LSB2BToolsCustomMenuLayout;

import java.util.ArrayList;
import java.util.List;

import app.callback.ResultListener;

import app.log.Logger;

import image.listener.ImageLoader2;

public class CommonToolsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private Context context;

    /**
     * The empty default covers a null constructor argument; otherwise the caller's list is used by
     * reference.
     */
    private List<LSB2BToolsBaseModel> items = new ArrayList<>();
    private boolean editState = false;
    private LSB2BToolsCustomMenuLayout.MenuItemListener onMenuItemClickListener;
    private String key;
    private ResultListener reportClickListener;
    /**
     * Applies to all items alike and is read in bindItem only while editState is true.
     */
    private boolean canEdit = true;
    private int index;


    public CommonToolsAdapter(Context context, @NonNull List<LSB2BToolsBaseModel> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        if (items != null) {
            this.items = items;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The layout depends on editState when the holder is created, so holders made before a
        // change keep the other layout until they are recreated.
        int layoutId = editState ? R.layout.intelligence_tools_layout_grid_item_edit :
                R.layout.intelligence_tools_layout_grid_item_view;
        final View view = inflater.inflate(layoutId, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        bindItem(holder, position);
    }

    public final void bindItem(final ViewHolder holder, int i) {
        final LSB2BToolsBaseModel item = items.get(i);
        // Invented items return before content or listeners are set, and INVISIBLE keeps their
        // space in the grid. The visible branch restores holders recycled from an invented item.
        if (item.isInvented()) {
            holder.itemView.setVisibility(View.INVISIBLE);
            return;
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
        }
        if (editState) {
            holder.itemView.setBackgroundResource(R.drawable.tool_b2b_tools_edit_item_background);
            holder.deleteButton.setVisibility(View.VISIBLE);
        } else {
            holder.itemView.setBackground(null);
            holder.deleteButton.setVisibility(View.GONE);
        }
        // A positive local resource id is used directly. Zero or below falls back to loading
        // item.getImage() with the empty-menu placeholder.
        if (item.getLocalImageRes()>0){
            holder.icon.setImageResource(item.getLocalImageRes());
        }else {
            ImageLoader2.loadImage(item.getImage(), holder.icon, R.drawable.ls_empty_menu, null);
        }
        holder.title.setText(item.getText());
        // The edit branch below may replace this with the disabled add icon when canEdit is false.
        holder.deleteButton.setImageResource(R.drawable.tool_icon_add);
        // Shared by the icon, the add button and the row. Outside edit mode every click reaches
        // onItemClick, and in edit mode canSelect can veto it. Views disabled below deliver no
        // clicks, so canEdit false silences all three.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.debug("onClick "+item.getText());
                if (onMenuItemClickListener == null) {
                    return;
                }
                if (editState) {
                    if (!onMenuItemClickListener.canSelect(item)) {
                        return;
                    }
                }
                if (!editState&&reportClickListener != null && TextUtils.isEmpty(key)) {
                    item.getLocalImageRes();
                }
                onMenuItemClickListener.onItemClick(v, item);
            }
        };
        holder.icon.setOnClickListener(onClickListener);
        holder.deleteButton.setOnClickListener(onClickListener);
        holder.itemView.setOnClickListener(onClickListener);
        // With canEdit false in edit mode, the icon is shown at half alpha, the disabled add icon
        // is shown, and the button, the icon and the item are disabled. Outside edit mode the item is
        // always re-enabled, because recycled holders may still be disabled.
        if (editState){
            holder.deleteButton.setEnabled(canEdit);
            if (canEdit){
                holder.icon.setAlpha(1.0f);
                holder.deleteButton.setImageResource(R.drawable.tool_icon_add);
            }else {
                holder.icon.setAlpha(0.5f);
                holder.deleteButton.setImageResource(R.drawable.tool_icon_add_disable);
            }
            holder.itemView.setEnabled(canEdit);
            holder.icon.setEnabled(canEdit);
        }else {
            holder.deleteButton.setEnabled(true);
            holder.icon.setAlpha(1.0f);
            holder.itemView.setEnabled(true);
            holder.icon.setEnabled(true);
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



    public void setOnMenuItemClickListener(LSB2BToolsCustomMenuLayout.MenuItemListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    /**
     * Only stores the flag, so already bound rows change only after they are rebound, and the
     * layout only after holders are recreated.
     */
    public void setEditState(boolean editState) {
        this.editState = editState;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public void setLSB2BToolsFragmentReportClick(ResultListener reportClickListener) {
        this.reportClickListener = reportClickListener;
    }
    public void setIndex(int index) {
        this.index = index;
    }
}
