/*
 * Shows a list of MenuItem entries in a full-width dialog anchored to the bottom of the screen,
 * and runs the action of the row the user taps. The list comes in through newInstance and is kept
 * in menuList. onCreateView inflates the layout and finds the RecyclerView, and only then calls
 * setAdapter, which attaches a vertical LinearLayoutManager and a MaterialMenuAdapter. The adapter
 * picks one of two row layouts for each item. Each row is a MenuItemHolder whose click runs
 * performAction and then dismisses the dialog.
 */
package com.quarinex.material.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.material.R;

import menu.DividerMenuItem;
import menu.MenuItem;

import java.util.List;

public class MaterialMenuDialog extends KidDialogFragment {

    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public MaterialMenuAdapter adapter;
    /**
     * Read once, in onCreateView, to fill the adapter; calling setMenuList after the view exists
     * does not refresh the rows.
     */
    public List<MenuItem> menuList;

    public static MaterialMenuDialog newInstance(List<MenuItem> menuList) {
        MaterialMenuDialog dialog = new MaterialMenuDialog();
        dialog.setMenuList(menuList);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run in onCreate, before the dialog is built, for the DialogFragment to
        // apply the style and theme.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.material_menu_dialog, container, false);

        recyclerView = contentView.findViewById(R.id.recycler_view);
        // full-width dialog anchored to the bottom of the screen
        contentView.setMinimumWidth(getResources().getDisplayMetrics().widthPixels);
        // Relies on getDialog() returning a dialog here, so the fragment must be shown as a dialog
        // rather than embedded as a plain view.
        this.getDialog().getWindow().setGravity(Gravity.BOTTOM);

        setAdapter(menuList);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds a new layout manager and adapter on every call and replaces any earlier ones;
     * recyclerView must already be found, so this can only run once onCreateView has looked it up.
     */
    public void setAdapter(List<MenuItem> menuList) {
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MaterialMenuAdapter(getContext());
        adapter.setData(menuList);
        recyclerView.setAdapter(adapter);
    }

    public class MaterialMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public LayoutInflater inflater;
        public final int TYPE_NORMAL = 1;
        public final int TYPE_CANCEL = 2;

        public List<MenuItem> items;

        public MaterialMenuAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so the dialog shows no rows instead of failing.
            return items == null ? 0 : items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // DividerMenuItem is tested before MenuItem, so an item that matches both gets the
            // cancel layout; any other object falls back to the base type, for which neither case
            // in create or bind builds or fills a row.
            Object data = items.get(position);
            if (data instanceof DividerMenuItem) {
                return TYPE_CANCEL;
            } else if (data instanceof MenuItem) {
                return TYPE_NORMAL;
            }
            return super.getItemViewType(position);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Both types bind the same way because both layouts are backed by MenuItemHolder; they
            // differ only in the inflated layout.
            switch (getItemViewType(position)) {
                case TYPE_NORMAL:
                    ((MenuItemHolder) holder).setData(items.get(position));
                    break;
                case TYPE_CANCEL:
                    ((MenuItemHolder) holder).setData(items.get(position));
                    break;
                default:
                    break;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            switch (viewType) {
                case TYPE_NORMAL:
                    viewHolder = new MenuItemHolder(inflater.inflate(R.layout.material_menu_normal_item, parent, false));
                    break;
                case TYPE_CANCEL:
                    viewHolder = new MenuItemHolder(inflater.inflate(R.layout.material_menu_cancel_item, parent, false));
                    break;
                default:
                    break;
            }
            return viewHolder;
        }

        /**
         * Keeps the given list reference as it is and redraws every row through
         * notifyDataSetChanged.
         */
        public void setData(List<MenuItem> items) {
            this.items = items;

            notifyDataSetChanged();
        }
    }

    public class MenuItemHolder extends RecyclerView.ViewHolder {

        public MenuItem menuItem;
        public TextView titleView;


        public MenuItemHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_text);

            // The listener is attached once for each holder and reads menuItem at click time, so
            // it acts on whichever item was bound last to this recycled row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The action runs before the dismiss; dismissAllowingStateLoss lets the
                    // dismiss go through even after the activity has saved its state.
                    menuItem.performAction();
                    MaterialMenuDialog.this.dismissAllowingStateLoss();
                }
            });
        }

        public void setData(MenuItem item) {
            this.menuItem = item;
            titleView.setText(item.getTitle());
        }
    }

    public List<MenuItem> getMenuList() {
        return menuList;
    }

    public void setMenuList(List<MenuItem> menuList) {
        this.menuList = menuList;
    }

}
