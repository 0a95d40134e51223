/*
 * Shows a bottom-anchored list of DurationItem rows for picking a duration, each showing the
 * item's title and a selected or unselected marker that depends on isChoose. The caller's list is
 * stored by reference through newInstance and setMenuList, and onCreateView passes it to a new
 * ItemAdapter2 through setAdapter. Once the dialog's window exists, onActivityCreated fixes its
 * height to 0.618 of the screen height at full width. A tap calls select on the row's DurationItem
 * and dismisses the dialog, so the choice is passed on only through the item's own select method;
 * the dialog has no listener.
 */
package com.quarinex.decoration.marketing.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.decoration.R;

import java.util.List;

import duration.DurationItem;
import util.CollectionUtils;
import util.ScreenUtil;

public class DurationChooseDialog extends KidDialogFragment {

    /**
     * Holds the caller's list object itself; it is read only when onCreateView builds the adapter.
     */
    public List<DurationItem> menuList;

    public RecyclerView recyclerView;

    public ItemAdapter2 adapter;

    /**
     * Public, as the framework rebuilds the dialog through it; callers use newInstance.
     */
    public DurationChooseDialog() {

    }

    public static DurationChooseDialog newInstance(List<DurationItem> menuList){
        DurationChooseDialog dialog = new DurationChooseDialog();
        dialog.setMenuList(menuList);
        return dialog;
    }

    public void setMenuList(List<DurationItem> menuList) {
        this.menuList = menuList;
    }

    //设置弹窗高度为屏幕高度乘以给定比例
    public void setHeightRatio(float heightRatio) {
        // The product is truncated to whole pixels: a 2340 px tall screen gives 2340 × 0.618 =
        // 1446.12, so 1446 px.
        int height = (int)(ScreenUtil.getScreenHeight() * heightRatio);
        // getDialog() must already return the dialog, so this can only be called once the dialog
        // has been created, as in onActivityCreated.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // By this point the dialog and its window have been created, which setHeightRatio needs
        // before it can set the window size.
        setHeightRatio(0.618F);
    }

    @Override
    public void onCreate(@Nullable Bundle argsBuilder) {
        super.onCreate(argsBuilder);
        // Applied in onCreate, ahead of dialog creation, so the bottom style is used when the
        // dialog is built.
        setStyle(STYLE_NO_FRAME, R.style.BottomDialog);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.decoration_yingxiao_duration_choose_dialog, container, false);
        recyclerView = contentView.findViewById(R.id.recycler_view);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        contentView.setMinimumWidth(dm.widthPixels);
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // Fills the list with whatever menuList holds right now; a later setMenuList call alone
        // does not update rows that are already shown.
        setAdapter(menuList);
        return contentView;
    }

    /**
     * Needs recyclerView, so it only works after onCreateView has found it. Each call installs a
     * fresh layout manager and adapter rather than updating the existing ones.
     */
    public void setAdapter(List<DurationItem> itemList) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ItemAdapter2(getContext());
        adapter.setData(itemList);
        recyclerView.setAdapter(adapter);
    }

    public class ItemAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public LayoutInflater inflater;

        public List<DurationItem> items;

        /**
         * The single row type this adapter creates; onCreateViewHolder inflates a row only when
         * asked for this value.
         */
        public final int viewType = 1;

        public ItemAdapter2(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemViewType(int position) {
            // Any non-null entry passes this check, so every non-null entry is given type 1.
            if (items.get(position) instanceof DurationItem) {
                return viewType;
            }
            return super.getItemViewType(position);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            // The type is checked before the cast so that only holders created for type 1 are
            // treated as ItemViewHolder.
            if (getItemViewType(position) == viewType) {
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                itemViewHolder.setData(items.get(position));
            }
        }

        /**
         * Keeps the passed list itself and refreshes every row, so the items shown are the
         * caller's objects.
         */
        public void setData(List<DurationItem> data) {
            items = data;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return CollectionUtils.size(items);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == ItemAdapter2.this.viewType) {
                return new ItemViewHolder(inflater.inflate(R.layout.decoration_yingxiao_duration_choose_item, parent, false));
            }
            return null;
        }

    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout itemLayout;

        public TextView nameView;

        public TextView choiceView;

        public DurationItem item;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.layout);
            nameView = itemView.findViewById(R.id.name);
            choiceView = itemView.findViewById(R.id.choice);
            // The listener is attached once per holder and reads the item field at tap time, so
            // after recycling it acts on whichever item setData bound last.
            itemView.setOnClickListener(v -> {
                item.select();
                DurationChooseDialog.this.dismissAllowingStateLoss();
            });
        }

        /**
         * Stores the item for the click handler and picks the marker background from isChoose, so
         * the currently chosen duration is marked when the list opens.
         */
        public void setData(DurationItem data) {
            this.item = data;
            nameView.setText(data.getTitle());
            if (data.isChoose()) {
                choiceView.setBackgroundResource(R.drawable.decoration_garnorex_selected);
            } else {
                choiceView.setBackgroundResource(R.drawable.decoration_garnorex_unselected);
            }
        }

    }


}
