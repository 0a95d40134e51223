/*
 * Shows a full-width dialog at the bottom of the screen that lists time options by their search
 * type name. Tapping a row runs that option's own onClick and dismisses; the cancel row dismisses
 * without a choice. The list must be set through newInstance or setMenuList before the view is
 * created, because onCreateView builds the RecyclerView and its adapter from menuList in one go.
 * onResume then stretches the window to the screen width each time the dialog returns to the
 * foreground.
 */
package com.quarinex.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.home.R;

import java.util.List;

import kpitime.TimeOption;

public class NewHomeSelectTimeDialog extends KidDialogFragment {

    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public TimeAdapter adapter;
    /**
     * The caller's list itself, not a copy; the adapter holds the same reference, so outside edits
     * show only after the adapter is notified.
     */
    public List<TimeOption> menuList;
    public View cancelView;

    public static NewHomeSelectTimeDialog newInstance(List<TimeOption> timeOptionList) {
        NewHomeSelectTimeDialog dialog = new NewHomeSelectTimeDialog();
        dialog.setMenuList(timeOptionList);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.BottomDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.newhome_select_time_dialog, container, false);
        cancelView = rootView.findViewById(R.id.ll_menu_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        // Minimum width is the full display width, and the gravity pins the window to the bottom
        // edge.
        rootView.setMinimumWidth(getResources().getDisplayMetrics().widthPixels);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        // menuList may be null here; the adapter then reports zero items and no options are shown.
        setAdapter(menuList);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        adjustWindow();
    }

    /**
     * Does nothing when there is no dialog or window yet. Otherwise the width becomes the system
     * screen width and the current height is kept, e.g. 1080 wide by whatever height the
     * attributes already held.
     */
    public void adjustWindow() {
        final Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }

        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }

        final WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        final int windowWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        attributes.width = windowWidth;
        window.setLayout(windowWidth, attributes.height);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
    }

    public class TimeViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public View line;
        public TimeOption item;

        public TimeViewHolder(View itemView) {
            super(itemView);
            this.textView = (TextView) itemView.findViewById(R.id.tv_text);
            this.line = itemView.findViewById(R.id.line);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // item is set in bindItem before the row can be tapped; the option decides
                    // what the choice does, and the dialog closes afterwards.
                    item.onClick();
                    dismissAllowingStateLoss();
                }
            });
        }

        public void bindItem(TimeOption item, int index, int total) {
            this.item = item;
            this.textView.setText(item.getUserKPISearchType().searchTypeName);
            // Hides the divider under the last row: with three options, index 2 equals total minus
            // 1 and loses its line, while rows 0 and 1 keep theirs.
            if (index == total - 1) {
                this.line.setVisibility(View.GONE);
            } else {
                this.line.setVisibility(View.VISIBLE);
            }
        }
    }

    public class TimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public LayoutInflater inflater;
        /**
         * A compile-time constant, which lets onCreateViewHolder use it as a switch case; it
         * matches the 1 returned by getItemViewType.
         */
        public final int itemViewType = 1;

        public List<TimeOption> items;

        public TimeAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemViewType(int position) {
            // Any non-null element passes the instanceof check and reports type 1; a null element
            // falls back to the base type 0, which onBindViewHolder skips.
            Object item = items.get(position);
            if (item instanceof TimeOption) {
                return 1;
            }
            return super.getItemViewType(position);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder1, final int position) {
            if (getItemViewType(position) == itemViewType) {
                TimeOption item = items.get(position);
                TimeViewHolder viewHolder = (TimeViewHolder) holder1;
                viewHolder.bindItem(item, position, items.size());
            }
        }

        /**
         * Keeps the caller's list as is and redraws every row.
         */
        public void setData(List<TimeOption> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                switch (viewType) {
                case itemViewType:
                    return new TimeViewHolder(inflater.inflate(R.layout.newhome_time_choose_normal_item, parent, false));
                }

            return null;
        }

    }

    public void setAdapter(List<TimeOption> menuList) {
        // Builds a fresh layout manager and adapter on each call; recyclerView must already be
        // found, so this works only after onCreateView has located it.
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TimeAdapter(getContext());
        adapter.setData(menuList);
        recyclerView.setAdapter(adapter);
    }

    public List<TimeOption> getMenuList() {
        return menuList;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void setMenuList(List<TimeOption> menuList) {
        this.menuList = menuList;
    }
}
