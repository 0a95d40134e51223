/*
 * Binds tool models to grid cells, each showing an icon, a label and a small button. editState
 * decides which cell layout is inflated and whether the button and edit styling show. canEdit is
 * read only in edit mode, where it dims and disables the cells. A click on any part of a cell goes
 * to the shared ToolItemCallback, which in edit mode can also block items that it reports as not
 * visible.
 */
package com.quarinex.cms4.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.cms4.R;
import com.quarinex.cms4.model.LSB2BToolsBaseModel;

import app.tools.ToolItemCallback;
import app.log.Logger;
import image.listener.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public class CommonToolsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor keeps the caller's list itself rather than a copy. When null is passed, this
     * empty list stays, so getItemCount returns 0.
     */
    public List<LSB2BToolsBaseModel> items = new ArrayList<>();
    public Context context;
    public ToolItemCallback menuItemClickListener;
    public LayoutInflater inflater;
    public boolean editState;
    public boolean canEdit = true;
    public int index;
    public String key;

    public CommonToolsAdapter(Context context, @NonNull List<LSB2BToolsBaseModel> items) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
        if (items != null) {
            this.items = items;
        }
    }

    /**
     * The layout is chosen when a holder is created, not when it is bound. Holders made before
     * editState changes keep their old layout until the RecyclerView creates new ones.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (editState) {
            return new ViewHolder(inflater.inflate(R.layout.cms_home_item_52002_grid_item_edit, parent, false));
        }
        return new ViewHolder(inflater.inflate(R.layout.cms_home_item_52002_grid_item_view, parent, false));
    }

    /**
     * Holders are recycled, so visibility, button visibility and the enabled flags are set again
     * on each bind rather than assumed.
     */
    public final void bindItem(ViewHolder holder, final int i) {
        final LSB2BToolsBaseModel item = items.get(i);
        // Items whose isInvented() is true are made INVISIBLE rather than GONE, so they still take
        // up their grid cell. The early return leaves the holder's earlier images and listeners as
        // they were.
        if (item.isInvented()) {
            holder.itemView.setVisibility(View.INVISIBLE);
            return;
        }

        holder.itemView.setVisibility(View.VISIBLE);
        if (editState) {
            holder.itemView.setBackgroundResource(R.drawable.tool_b2b_tools_edit_item_background);
            holder.getButton().setVisibility(View.VISIBLE);
        } else {
            holder.getButton().setVisibility(View.GONE);
        }
        // A positive local resource id is used directly. Otherwise the item's image value is
        // passed to ImageLoader2, with ls_empty_menu as the placeholder drawable.
        if (item.getLocalImageRes() > 0) {
            holder.getIconView().setImageResource(item.getLocalImageRes());
        } else {
            ImageLoader2.display(item.getImage(), holder.getIconView(), R.drawable.ls_empty_menu, null);
        }
        holder.getTextView().setText(item.getText());
        // This is the default button icon; in edit mode it is set again below according to
        // canEdit.
        holder.getButton().setImageResource(R.drawable.tool_icon_add);

        // The listener reads menuItemClickListener and editState from the adapter at click time,
        // not at bind time, so setter changes also apply to cells already on screen.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.debug("onClick " + item.getText());
                if (menuItemClickListener == null) {
                    return;
                }
                // In edit mode, the click is passed on only when the callback's isItemVisible
                // returns true for this item.
                if (editState && !menuItemClickListener.isItemVisible(item)) {
                    return;
                }
                menuItemClickListener.onItemClick(v, item);
            }
        };
        holder.getIconView().setOnClickListener(clickListener);
        holder.getButton().setOnClickListener(clickListener);
        holder.itemView.setOnClickListener(clickListener);

        // When canEdit is false, the icon drops to half alpha, the button shows the disabled add
        // icon, and the button, icon and cell are all disabled, so none of the three delivers the
        // shared click.
        if (editState) {
            holder.getButton().setEnabled(canEdit);
            if (canEdit) {
                holder.getIconView().setAlpha(1.0f);
                holder.getButton().setImageResource(R.drawable.tool_icon_add);
            } else {
                holder.getIconView().setAlpha(0.5f);
                holder.getButton().setImageResource(R.drawable.tool_icon_add_disable);
            }
            holder.itemView.setEnabled(canEdit);
            holder.getIconView().setEnabled(canEdit);
        } else {
            // Re-enables views that a recycled holder may have had disabled by an earlier
            // edit-mode bind.
            holder.itemView.setEnabled(true);
            holder.getIconView().setEnabled(true);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindItem((ViewHolder) holder, i);
    }


    /**
     * Looks up the three child views once per holder. Both cell layouts must contain views with
     * ids iv, text and btn of these types, because bindItem uses all three.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView textView;
        public ImageView button;

        public ViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.iv);
            textView = (TextView) itemView.findViewById(R.id.text);
            button = (ImageView) itemView.findViewById(R.id.btn);
        }

        public TextView getTextView() {
            return textView;
        }

        public ImageView getIconView() {
            return iconView;
        }

        public ImageView getButton() {
            return button;
        }
    }

    public void setEditState(boolean editState) {
        this.editState = editState;
    }

    public void setOnMenuItemClickListener(ToolItemCallback menuItemClickListener) {
        this.menuItemClickListener = menuItemClickListener;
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
}
