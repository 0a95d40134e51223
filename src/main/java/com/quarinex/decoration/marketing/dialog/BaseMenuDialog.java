/*
 * Shows a full-width menu anchored to the bottom of the screen, with one row per BaseMenuInfo
 * entry showing its name and a check icon when the entry's isSelect flag is true. newInstance and
 * setData copy the caller's entries into the dialog's own menuList and store the listener;
 * onCreateView then builds the RecyclerView and MenuAdapter, which read that same list at bind
 * time. Tapping a row reports the entry to the listener, marks that entry selected and dismisses
 * the dialog. setData may run before or after the view exists, since it refreshes the adapter only
 * once one has been created.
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

import util.CollectionUtils;
import util.DimenUtils;

/**
 * Each field is filled either by setData or by onCreateView, and the adapter reads menuList and
 * listener directly.
 */
public class BaseMenuDialog extends KidDialogFragment {

    public ArrayList<BaseMenuInfo> menuList = new ArrayList<>();
    public RecyclerView recyclerView;
    public MenuAdapter adapter;
    public OnMenuItemClickListener listener;

    public interface OnMenuItemClickListener {
        void onItemClick(BaseMenuInfo item);
    }

    public static BaseMenuDialog newInstance(ArrayList<BaseMenuInfo> menuList, OnMenuItemClickListener listener) {
        BaseMenuDialog menuDialog = new BaseMenuDialog();
        menuDialog.setData(menuList, listener);
        return menuDialog;
    }

    /**
     * Clears and refills the existing list instead of keeping the caller's list, so later adds or
     * removes on the caller's list do not reach the dialog. The BaseMenuInfo objects themselves
     * are shared, so a selection flag set on tap is visible to the caller. Passing a null list
     * makes addAll throw.
     */
    public void setData(ArrayList<BaseMenuInfo> menuList, OnMenuItemClickListener listener) {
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
        // setStyle only takes effect if called before the dialog is built, which is why it sits in
        // onCreate. BottomDialog is the style used together with the bottom gravity set in
        // onCreateView.
        setStyle(STYLE_NO_FRAME, R.style.BottomDialog);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.decoration_base_menu_dialog, container, false);
        recyclerView = contentView.findViewById(R.id.recycler_view);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Setting the minimum width to the screen width in pixels makes the sheet span the full
        // screen, for example 1080 px on a 1080-pixel-wide display.
        contentView.setMinimumWidth(dm.widthPixels);
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new AppSpacesItemDecoration(0, DimenUtils.dp2px(1.0F), Color.parseColor("#e8e8e8")));
        // The adapter is created here, after the list may already hold data from setData, so the
        // first layout shows those entries without an extra notify call.
        adapter = new MenuAdapter(getContext());
        recyclerView.setAdapter(adapter);
        return contentView;
    }


    public class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public LayoutInflater inflater;

        public MenuAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MenuItemViewHolder(inflater.inflate(R.layout.decoration_base_menu_dialog_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            MenuItemViewHolder menuItemViewHolder = (MenuItemViewHolder) holder;
            menuItemViewHolder.nameView.setText(menuList.get(position).getName());
            // The listener is replaced on every bind, so a recycled row never keeps the click
            // handler of the item it showed before.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than taken from the bind-time
                    // position parameter, which can be stale after the list changes. NO_POSITION
                    // means the row is no longer bound to an item, so the tap is ignored.
                    int adapterPosition = holder.getBindingAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (listener != null) {
                        // The callback runs before the entry's selected flag is set, so the
                        // listener sees the entry with its previous isSelect value.
                        listener.onItemClick(menuList.get(adapterPosition));
                    }
                    menuList.get(adapterPosition).setSelect(true);
                    dismissAllowingStateLoss();
                }
            });
            // INVISIBLE rather than GONE keeps the icon's space in the row, so rows line up the
            // same whether or not they are selected.
            int iconVisibility = menuList.get(position).isSelect() ? View.VISIBLE : View.INVISIBLE;
            menuItemViewHolder.chooseIcon.setVisibility(iconVisibility);
        }

        @Override
        public int getItemCount() {
            return CollectionUtils.size(BaseMenuDialog.this.menuList);
        }
    }


    /**
     * Looks up the name text and check icon once per row view, so binding does not repeat the view
     * lookups.
     */
    public class MenuItemViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;

        public ImageView chooseIcon;

        public MenuItemViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            chooseIcon = itemView.findViewById(R.id.iv_choose);
        }
    }

}
