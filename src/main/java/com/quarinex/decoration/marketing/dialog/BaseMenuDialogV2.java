/*
 * Shows a full-width bottom menu of BaseMenuInfo names that reports a tapped entry to a listener
 * and then closes. It follows the same flow as BaseMenuDialog: newInstance and setData copy the
 * entries into menuList and store the listener, and onCreateView creates the adapter that reads
 * them. Unlike that dialog it shows no selection state. The check icon is removed from every row
 * when the row is created, and tapping does not change the entry's selected flag. It also accepts
 * any List instead of an ArrayList.
 */
package com.quarinex.decoration.marketing.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.model.BaseMenuInfo;
import com.daldenia.component.ui.view.decoration.AppSpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import util.CollectionUtils;
import util.DimenUtils;

public class BaseMenuDialogV2 extends KidDialogFragment {

    public ArrayList<BaseMenuInfo> menuList = new ArrayList<>();

    public RecyclerView recyclerView;
    public MenuAdapterV2 adapter;
    public OnMenuItemClickListenerV2 listener;

    public static BaseMenuDialogV2 newInstance(List<BaseMenuInfo> menuList, OnMenuItemClickListenerV2 listener) {
        BaseMenuDialogV2 menuDialog = new BaseMenuDialogV2();
        menuDialog.setData(menuList, listener);
        return menuDialog;
    }

    /**
     * Copies the entry references into the dialog's own list, so changes made later to the
     * caller's list itself are not seen. A null list makes addAll throw, and the adapter is
     * notified only if onCreateView has already created it.
     */
    public void setData(List<BaseMenuInfo> menuList, OnMenuItemClickListenerV2 listener) {
        this.menuList.clear();
        this.menuList.addAll(menuList);
        this.listener = listener;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle argsBuilder) {
        super.onCreate(argsBuilder);
        // Must run in onCreate, before the dialog is created, for the frameless bottom style to
        // apply.
        setStyle(STYLE_NO_FRAME, R.style.BottomDialog);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.decoration_base_menu_dialog, container, false);
        recyclerView = contentView.findViewById(R.id.recycler_view);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The screen width in pixels is used as a minimum width, which makes the sheet stretch
        // edge to edge.
        contentView.setMinimumWidth(dm.widthPixels);
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new AppSpacesItemDecoration(0, DimenUtils.dp2px(1.0F), Color.parseColor("#e8e8e8")));
        adapter = new MenuAdapterV2(getContext());
        recyclerView.setAdapter(adapter);
        return contentView;
    }


    public class MenuAdapterV2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public LayoutInflater inflater;

        public MenuAdapterV2(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MenuItemViewHolderV2(inflater.inflate(R.layout.decoration_base_menu_dialog_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            MenuItemViewHolderV2 menuItemViewHolder = (MenuItemViewHolderV2) holder;
            menuItemViewHolder.nameView.setText(menuList.get(position).getName());
            // Re-set on every bind so that recycled rows act on their current position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resolved when the tap happens, because the position passed to bind may no
                    // longer match after data changes. NO_POSITION, meaning the row is no longer
                    // bound, ends the click without calling the listener or dismissing.
                    int adapterPosition = holder.getBindingAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (listener != null) {
                        listener.onItemClick(menuList.get(adapterPosition));
                    }
                    // The listener has already run by this point, so anything it shows or starts
                    // is triggered before this dialog closes.
                    dismissAllowingStateLoss();
                }
            });
        }

        @Override
        public int getItemCount() {
            return CollectionUtils.size(BaseMenuDialogV2.this.menuList);
        }
    }


    public class MenuItemViewHolderV2 extends RecyclerView.ViewHolder {

        public TextView nameView;

        public ImageView chooseIcon;

        public MenuItemViewHolderV2(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            chooseIcon = itemView.findViewById(R.id.iv_choose);
            // GONE removes the icon's space entirely, so the name gets the full row width, and
            // nothing in this class makes the icon visible again.
            chooseIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the tapped entry exactly as it is stored in menuList, with its selection flag
     * unchanged.
     */
    public interface OnMenuItemClickListenerV2 {
        void onItemClick(BaseMenuInfo item);
    }

}
