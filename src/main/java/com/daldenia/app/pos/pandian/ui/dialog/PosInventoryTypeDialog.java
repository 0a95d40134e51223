/*
 * A bottom-sheet picker for inventory types that lists name entries, reports the tapped one to a
 * caller-supplied listener and closes. The dialog does not fill the list itself. initView finds
 * the views and then fires TypeDialogReadyListener.onReady, which is the caller's cue to call
 * showTypeList with the data and a selection listener. The type string chosen at creation only
 * decides the sheet height in onStart.
 */
package com.daldenia.app.pos.pandian.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.common.dialog.BaseBottomSheetDialog;
import com.quarinex.pandian.R;
import com.daldenia.app.pos.pandian.model.PosKeyNameResponse;
import com.daldenia.app.pos.pandian.util.PosCommonItemDecoration;

import java.util.List;

import app.common2.DensityUtil;

public class PosInventoryTypeDialog extends BaseBottomSheetDialog {
    public RecyclerView recyclerView;
    public View cancelView;
    public TypeDialogReadyListener readyListener;
    /**
     * "1" gives a wrap-content height; any other value, null included, gives three quarters of the
     * screen height.
     */
    public String type;

    public static PosInventoryTypeDialog newInstance(TypeDialogReadyListener readyListener) {
        // The default type "1" makes the sheet size to its content.
        return newInstance(readyListener, "1");
    }

    public static PosInventoryTypeDialog newInstance(TypeDialogReadyListener readyListener, String type) {
        PosInventoryTypeDialog dialog = new PosInventoryTypeDialog(readyListener);
        dialog.type = type;
        return dialog;
    }

    /**
     * The listener is held only in this field. When the framework recreates the fragment through
     * the no-argument constructor, the field stays null and onReady is not fired.
     */
    public PosInventoryTypeDialog(TypeDialogReadyListener readyListener) {
        this.readyListener = readyListener;
    }

    public PosInventoryTypeDialog() {
    }

    /**
     * Must be called after initView has assigned recyclerView and cancelView, which is why callers
     * wait for onReady. Each call creates a fresh adapter and adds one more 1 dp divider
     * decoration to the same RecyclerView.
     */
    public void showTypeList(Context context, List<PosKeyNameResponse> inventoryTypeList, TypeSelectListener typeSelectListener) {
        TypeListAdapter typeListAdapter = new TypeListAdapter(context);
        typeListAdapter.setOnInventoryTypeClickListener(typeSelectListener);
        typeListAdapter.addAll(inventoryTypeList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new PosCommonItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, DensityUtil.dp2px(1.0F), getResources().getColor(R.color.line_color_DBDBDB)));
        recyclerView.setAdapter(typeListAdapter);
        cancelView.setOnClickListener(view -> dismissAllowingStateLoss());
    }

    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
        cancelView = view.findViewById(R.id.cancel);
        if (readyListener != null) {
            // Fires only after both views are found, so the listener can call showTypeList from
            // inside this callback.
            readyListener.onReady();
        }
    }


    @Override
    public void onStart() {        // 调节高度、位置等尺寸
        super.onStart();
        Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // A transparent background and zero decor padding let the layout span the full width at
        // the bottom edge, with no default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(0));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        window.getDecorView().setPadding(0, 0, 0, 0);//消除边距
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;//底部
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;//宽度占满
        // TextUtils.equals handles a null type. For example, type "2" on a screen that DensityUtil
        // reports as 2340 px tall gives 2340 * 3 / 4 = 1755 px.
        if (TextUtils.equals("1", type)) {
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            lp.height = DensityUtil.getScreenHeight(getContext()) * 3 / 4;
        }
        window.setAttributes(lp);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void bindData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_inventory_type_dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public class TypeListAdapter extends AbsAdapter<PosKeyNameResponse> {
        public TypeSelectListener selectListener;
        public final LayoutInflater inflater;

        public TypeListAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TypeViewHolder) holder).bindItem(getItem(position));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.pos_inventory_plan_type_item, parent, false);
            return new TypeViewHolder(view);
        }

        /**
         * Stores the listener that row taps report to; if none is set, taps are ignored.
         */
        public void setOnInventoryTypeClickListener(TypeSelectListener typeSelectListener) {
            selectListener = typeSelectListener;
        }

        public class TypeViewHolder extends RecyclerView.ViewHolder {
            public TextView firstExtraView;
            public TextView secondExtraView;
            public TextView thirdExtraView;
            public TextView fourthExtraView;
            public TextView nameView;

            public TypeViewHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.tv_content);
            }

            public void bindItem(PosKeyNameResponse item) {
                nameView.setText(item.getName());
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap does nothing when no selection listener is set. Otherwise the
                        // dialog is dismissed first, and then the tapped item is passed on.
                        if (selectListener != null) {
                            dismiss();
                            selectListener.onTypeSelected(item);
                        }
                    }
                });
            }
        }
    }

    public interface TypeSelectListener {
        void onTypeSelected(PosKeyNameResponse key);
    }

    public interface TypeDialogReadyListener {
        void onReady();
    }
}
