/*
 * Shows a full-width bottom sheet that lists menu entries. A tap on an entry that is not selected
 * reports it to a listener, marks it as the only selected entry, and closes the sheet. updateItems
 * copies the entries into the dialog's own list, and the adapter reads that shared list at bind
 * time. Each entry's own select flag decides how its row is drawn. A tap on the entry that is
 * already selected does nothing.
 */
package com.quarinex.decoration.marketing.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.model.BaseMenuInfo;

import java.util.ArrayList;

import util.CollectionUtils;

import app.common2.DensityUtil;

/**
 * 分享赚 - 弹窗
 */
public class ShareEarnDialog extends KidDialogFragment {

    public ImageView closeView;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public MenuAdapter adapter;
    /**
     * ArrayList.addAll copies references. The BaseMenuInfo objects are therefore shared with the
     * caller, who sees the select flags change.
     */
    public ArrayList<BaseMenuInfo> items = new ArrayList<>();
    public OnItemSelectedListener2 listener;

    /**
     * The list and listener are kept in fields, not in the arguments. The list must be non-null,
     * because addAll throws on null.
     */
    public static ShareEarnDialog newInstance(ArrayList<BaseMenuInfo> list, OnItemSelectedListener2 listener){
        ShareEarnDialog dialog = new ShareEarnDialog();
        dialog.updateItems(list, listener);
        return dialog;
    }

    public void updateItems(ArrayList<BaseMenuInfo> items, OnItemSelectedListener2 listener) {
        this.items.clear();
        this.items.addAll(items);
        this.listener = listener;
        // Before onCreateView, adapter is still null. The new items are then picked up when the
        // adapter is created and first binds.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.BottomDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.decoration_share_earn_dialog, container, false);

        closeView = inflate.findViewById(R.id.close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });
        recyclerView = inflate.findViewById(R.id.recycler_view);

        int width = getResources().getDisplayMetrics().widthPixels;
        // The sheet is given the full screen width and docked at the bottom of the window.
        inflate.setMinimumWidth(width);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        adapter = new MenuAdapter(getContext());
        recyclerView.setAdapter(adapter);
        return inflate;
    }

    public static ArrayList getItems(ShareEarnDialog dialog) {
        return dialog.items;
    }

    public static OnItemSelectedListener2 getListener(ShareEarnDialog dialog) {
        return dialog.listener;
    }

    public class  ItemViewHolder extends RecyclerView.ViewHolder{

        public RelativeLayout layout;
        public LinearLayout bgLayout;
        public TextView nameView, descView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            bgLayout = itemView.findViewById(R.id.bg_layout);
            nameView = itemView.findViewById(R.id.name);
            descView = itemView.findViewById(R.id.desc);
        }
    }

    public class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public LayoutInflater inflater;

        public MenuAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            // This captures the entry for the click listener below, which is rebound on every
            // bind.
            BaseMenuInfo menuInfo = items.get(position);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewHolder.layout.getLayoutParams();
            int screenWidth = DensityUtil.getScreenWidth(getContext());
            // Each row's width is forced to the value DensityUtil.getScreenWidth returns, whatever
            // the parent's width is.
            layoutParams.width = screenWidth;
            viewHolder.nameView.setText(items.get(position).getName());
            viewHolder.descView.setText(items.get(position).getDesc());
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the entry that is already selected neither calls the listener nor
                    // closes the sheet.
                    if (menuInfo.isSelect()) {
                        return;
                    }
                    if (listener != null) {
                        // The listener runs before the flags are updated. It sees the tapped entry
                        // still unselected and the old selection still set.
                        listener.onItemSelected(menuInfo);
                    }
                    // Clearing every flag and then setting one keeps at most a single entry
                    // selected.
                    for (BaseMenuInfo info: items) {
                        info.setSelect(false);
                    }
                    menuInfo.setSelect(true);
                    dismissAllowingStateLoss();
                }
            });

            // A selected row uses one shared text color for both lines and the highlighted
            // background drawable. Other rows use separate name and description colors and the
            // plain background.
            if (menuInfo.isSelect()) {
                ((ItemViewHolder) holder).nameView.setTextColor(Color.parseColor("#FF5747"));
                ((ItemViewHolder) holder).descView.setTextColor(Color.parseColor("#FF5747"));
                ((ItemViewHolder) holder).bgLayout.setBackgroundResource(R.drawable.decoration_fff3f2_bg);
            } else {
                ((ItemViewHolder) holder).nameView.setTextColor(Color.parseColor("#121212"));
                ((ItemViewHolder) holder).descView.setTextColor(Color.parseColor("#999999"));
                ((ItemViewHolder) holder).bgLayout.setBackgroundResource(R.drawable.decoration_f4_bg);
            }
        }

        @Override
        public int getItemCount() {
            return CollectionUtils.sizeOf(items);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // There is only one row type, so viewType is ignored and every holder is an
            // ItemViewHolder, as onBindViewHolder's cast expects.
            return new ShareEarnDialog.ItemViewHolder(inflater.inflate(R.layout.decoration_share_earn_dialog_item, parent, false));
        }
    }

    /**
     * The listener receives the tapped entry once per change of selection, just before the sheet
     * dismisses.
     */
    public interface OnItemSelectedListener2{
        void onItemSelected(BaseMenuInfo baseMenuInfo);
    }
}
