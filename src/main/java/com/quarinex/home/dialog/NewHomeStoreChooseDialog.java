/*
 * Shows a dialog anchored to the bottom of the screen that lists stores in a RecyclerView, puts a
 * check mark on the one whose store code matches the chosen item, and posts the tapped store on
 * the event bus before closing. newInstance keeps the list and the chosen item in plain fields.
 * onCreateView then passes the list to setAdapter, with the list's height capped at two thirds of
 * the screen. onResume stretches the window to the full device width. The chosen item lives in the
 * outer dialog and is read by each row when it binds, so rows bound later see any change to it.
 */
package com.quarinex.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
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

import app.event.EventBusHelper;

import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.home.R;
import com.quarinex.home.model.NewHomeStoreModel;
import com.quarinex.home.view.MaxHeightRecyclerView;

import java.util.List;

public class NewHomeStoreChooseDialog extends KidDialogFragment {


    // 底部选择对话框
    public MaxHeightRecyclerView recyclerView;
    public StoreAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * Filled by newInstance before the view exists and handed to setAdapter from onCreateView; it
     * lives only in this field, not in the arguments bundle.
     */
    public List<NewHomeStoreModel> menuList;
    /**
     * Rows are matched to this by store code only, so a different object with the same code still
     * gets the check mark; null marks no row.
     */
    public NewHomeStoreModel checkedItem;

    public class StoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public LayoutInflater inflater;
        /**
         * The only view type this adapter makes; onCreateViewHolder inflates a row only for this
         * value.
         */
        public final int viewTypeNormal = 1;
        public List<NewHomeStoreModel> items;


        public StoreAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows, so the adapter can be attached before any data is
            // set.
            return items == null ? 0 : items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Any non-null element passes this test; a null element falls through to the
            // RecyclerView default type, 0.
            if (items.get(position) instanceof NewHomeStoreModel) {
                return viewTypeNormal;
            }
            return super.getItemViewType(position);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The list size is passed on so the holder can tell whether this is the last row.
            if (getItemViewType(position) == viewTypeNormal) {
                ((StoreViewHolder) holder).bind(items.get(position), position, items.size());
            }
        }

        /**
         * Keeps the given list reference as is; notifyDataSetChanged rebinds every row, so check
         * marks and dividers are recomputed.
         */
        public void setData(List<NewHomeStoreModel> list) {
            items = list;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            switch (viewType) {
                case viewTypeNormal:
                    return new StoreViewHolder(inflater.inflate(R.layout.newhome_store_choose_normal_item, parent, false));
            }
            return null;
        }
    }

    /**
     * The click listener is made once per holder but reads model when the click happens, so a
     * recycled holder posts the store it was last bound to.
     */
    public class StoreViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public View divider;
        public ImageView checkedIcon;
        public NewHomeStoreModel model;

        public StoreViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_text);
            divider = itemView.findViewById(R.id.line);
            checkedIcon = (ImageView) itemView.findViewById(R.id.iv_checked);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBusHelper.post(model);
                    // The tapped store object itself is posted, then the dialog closes;
                    // dismissAllowingStateLoss still closes it if the host state has already been
                    // saved.
                    NewHomeStoreChooseDialog.this.dismissAllowingStateLoss();
                }
            });

        }

        public void bind(NewHomeStoreModel item, int position, int size) {
            model = item;
            titleView.setText(item.getStoreName());
            // TextUtils.equals treats two null codes as equal, so a checked item and a row that
            // both lack a code still match.
            if (checkedItem != null && TextUtils.equals(checkedItem.getStoreCode(), item.getStoreCode())) {
                checkedIcon.setVisibility(View.VISIBLE);
            }else{
                checkedIcon.setVisibility(View.GONE);
            }
            // Only the last row hides its divider; with size 3, rows 0 and 1 show it and row 2
            // hides it.
            if (position < size - 1) {
                divider.setVisibility(View.VISIBLE);
            } else {
                divider.setVisibility(View.GONE);
            }
        }
    }


    public static NewHomeStoreChooseDialog newInstance(List<NewHomeStoreModel> menuList,NewHomeStoreModel item) {
        NewHomeStoreChooseDialog dialog = new NewHomeStoreChooseDialog();
        dialog.setMenuList(menuList);
        dialog.setCheckedItem(item);
        return dialog;
    }

    /**
     * Returns early while there is no dialog or window. The width comes from the system display
     * metrics, so the window spans the whole device width while its current height is kept.
     */
    public void applyWindowLayout() {
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        android.view.WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = Resources.getSystem().getDisplayMetrics().widthPixels;
        window.setLayout(params.width, params.height);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before the dialog is built, or it does not apply to it.
        setStyle(STYLE_NO_FRAME, R.style.BottomDialog);
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.newhome_select_store_dialog, container, false);
        recyclerView = (MaxHeightRecyclerView) view.findViewById(R.id.recycler_view);
        // Two thirds of the full display height, cut to whole pixels; a 1920 px tall screen gives
        // 1920 × 0.66 = 1267.2, so 1267.
        int maxHeight = (int) (Resources.getSystem().getDisplayMetrics().heightPixels * 0.66);
        recyclerView.setmMaxHeight(maxHeight);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        setAdapter(menuList);
        return view;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The full-width bottom layout is applied again each time the fragment resumes, once the
        // dialog and its window exist.
        applyWindowLayout();
    }

    /**
     * Makes a new layout manager and adapter on each call; recyclerView must already be found, so
     * this works only from onCreateView onward.
     */
    public void setAdapter(List<NewHomeStoreModel> menuList) {
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new StoreAdapter(getContext());
        adapter.setData(menuList);
        recyclerView.setAdapter(adapter);

    }

    public void setCheckedItem(NewHomeStoreModel checkedItem) {
        this.checkedItem = checkedItem;
    }

    public List<NewHomeStoreModel> getMenuList() {
        return menuList;
    }

    public void setMenuList(List<NewHomeStoreModel> menuList) {
        this.menuList = menuList;
    }

}
