/*
 * RecyclerView adapter for the tool grid, with one view holder class and two item layouts chosen
 * by edit mode. bindItem hides placeholder entries and fills in the icon and label. Clicks on the
 * icon, the action button and the whole cell go through one handler to the ToolsActionListener. In
 * edit mode the action button is shown and canEdit decides whether the cell, icon and button are
 * enabled or dimmed; outside edit mode the cell and icon are re-enabled.
 */
package com.quarinex.cms4.activity.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.cms4.activity.R;
import com.quarinex.cms4.activity.model.LSB2BToolsBaseModel;

import java.util.ArrayList;
import java.util.List;

import image.listener.ImageLoader2;

import app.log.Logger;

import app.tools2.ToolsActionListener;

public class CommonToolsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * When a list is given, the adapter keeps the caller's list itself, so outside changes to it
     * appear after the next notify or rebind.
     */
    public List<LSB2BToolsBaseModel> items = new ArrayList<>();
    public boolean editState;
    public Context context;
    public LayoutInflater inflater;
    public ToolsActionListener onMenuItemClickListener;
    public boolean canEdit = true;
    public String key;
    public int index;

    public CommonToolsAdapter(Context context, @NonNull List<LSB2BToolsBaseModel> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // A null list is tolerated despite the annotation and leaves the empty ArrayList in place,
        // giving a count of 0.
        if (items != null) {
            this.items = items;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is chosen when a holder is created, so changing editState afterwards only
        // affects holders created later.
        if (editState) {
            return new ViewHolder(inflater.inflate(R.layout.activity_cms_home_item_52002_grid_item_edit, parent, false));
        }
        return new ViewHolder(inflater.inflate(R.layout.activity_cms_home_item_52002_grid_item_view, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder)holder, position);
    }

    public final void bindItem(ViewHolder holder, int position) {
        LSB2BToolsBaseModel model = items.get(position);
        // Placeholder entries keep their grid slot because they are made INVISIBLE, not GONE, and
        // they skip all binding below.
        if (model.isInvented()) {
            holder.itemView.setVisibility(View.INVISIBLE);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);
        if (editState) {
            holder.itemView.setBackgroundResource(R.drawable.activity_tool_b2b_tools_edit_item_background);
            holder.getActionButton().setVisibility(View.VISIBLE);
        } else {
            holder.getActionButton().setVisibility(View.GONE);
        }
        // A positive local resource id wins; otherwise the image is loaded from the model's image,
        // with ls_empty_menu as the placeholder.
        if (model.getLocalImageRes() > 0) {
            holder.getIconView().setImageResource(model.getLocalImageRes());
        } else {
            ImageLoader2.load(model.getImage(), holder.getIconView(), R.drawable.ls_empty_menu, null);
        }
        holder.getTextView().setText(model.getText());
        // The add icon is the default; the edit branch below may switch it to the disabled icon.
        holder.getActionButton().setImageResource(R.drawable.activity_tool_icon_add);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.debug("onClick "+ model.getText());
                if (onMenuItemClickListener == null) {
                    return;
                }
                // In edit mode a click is forwarded only if isShown returns true for this model;
                // outside edit mode every click reaches onItemClick.
                if (editState && !onMenuItemClickListener.isShown(model)) {
                    return;
                }
                onMenuItemClickListener.onItemClick(v, model);
            }
        };
        // The same handler on the icon, the button and the cell means a tap on any of them
        // triggers one onItemClick with the tapped view.
        holder.getIconView().setOnClickListener(clickListener);
        holder.getActionButton().setOnClickListener(clickListener);
        holder.itemView.setOnClickListener(clickListener);
        if (editState) {
            // canEdit defaults to true, so unless setCanEdit(false) is called, edit-mode items
            // stay enabled at full opacity.
            holder.getActionButton().setEnabled(canEdit);
            if (canEdit) {
                holder.getIconView().setAlpha(1.0f);
                holder.getActionButton().setImageResource(R.drawable.activity_tool_icon_add);
            } else {
                holder.getIconView().setAlpha(0.5f);
                holder.getActionButton().setImageResource(R.drawable.activity_tool_icon_add_disable);
            }
            // A disabled cell, icon and button no longer deliver clicks.
            holder.itemView.setEnabled(canEdit);
            holder.getIconView().setEnabled(canEdit);
        } else {
            // Enabled state is set in both branches, so a recycled holder does not keep the
            // disabled state from an earlier bind.
            holder.itemView.setEnabled(true);
            holder.getIconView().setEnabled(true);
        }
    }

    public void setEditState(boolean editState) {
        this.editState = editState;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setOnMenuItemClickListener(ToolsActionListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    /**
     * A non-static inner class, so it is created through an adapter instance; it looks up the
     * icon, label and action views by id once per holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;
        public TextView textView;
        public ImageView actionButton;

        public ViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv);
            textView = itemView.findViewById(R.id.text);
            actionButton = itemView.findViewById(R.id.btn);
        }

        public ImageView getIconView() {
            return iconView;
        }

        public TextView getTextView() {
            return textView;
        }

        public ImageView getActionButton() {
            return actionButton;
        }
    }
}
