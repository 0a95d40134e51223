/*
 * Shows a centered, non-cancelable menu of BaseMenuInfo names, sized to at least 86% of the screen
 * width. newInstance and setData copy the entries into menuList and store the listener;
 * onCreateView then creates CropItemAdapter, which reads that list when binding rows. Because the
 * dialog is made non-cancelable, the back key and taps outside do not close it; choosing a row
 * reports that entry to the listener and then dismisses the dialog.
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
import com.quarinex.decoration.marketing.model.BaseMenuInfo;

import java.util.ArrayList;
import java.util.List;

import util.CollectionUtils;

public class ImageCropperDialog extends KidDialogFragment {

    public ArrayList<BaseMenuInfo> menuList = new ArrayList<>();
    public RecyclerView recyclerView;
    public CropItemAdapter adapter;
    public OnCropItemClickListener listener;
    /**
     * Kept as a field after onCreateView so the list's layout manager can be reached later through
     * the dialog.
     */
    public LinearLayoutManager layoutManager;

    public interface OnCropItemClickListener {
        void onItemClick(BaseMenuInfo item);
    }

    public static ImageCropperDialog newInstance(List<BaseMenuInfo> menuList, OnCropItemClickListener listener) {
        ImageCropperDialog menuDialog = new ImageCropperDialog();
        menuDialog.setData(menuList, listener);
        return menuDialog;
    }

    /**
     * Refills the dialog's own list with the caller's entry references, so later adds or removes
     * on the caller's list do not reach it. The adapter is refreshed only if it already exists; a
     * null list makes addAll throw.
     */
    public void setData(List<BaseMenuInfo> menuList, OnCropItemClickListener listener) {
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
        // Set in onCreate so the frameless style applies when the dialog is built.
        setStyle(STYLE_NO_FRAME, R.style.DialogNoFrame);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.decoration_image_cropper_menu_dialog, container, false);
        recyclerView = contentView.findViewById(R.id.recycler_view);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // A 1080 px wide screen gives 1080 × 0.86 = 928.8, truncated to a 928 px minimum width.
        contentView.setMinimumWidth((int) (dm.widthPixels * 0.86));

        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CropItemAdapter(getContext());
        recyclerView.setAdapter(adapter);
        // Turns off closing by the back key and by tapping outside, so the dialog closes only
        // through a row tap.
        setCancelable(false);
        return contentView;
    }


    public class CropItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public LayoutInflater inflater;

        public CropItemAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CropItemViewHolder(inflater.inflate(R.layout.decoration_image_cropper_menu_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            CropItemViewHolder menuItemViewHolder = (CropItemViewHolder) holder;
            menuItemViewHolder.nameView.setText(menuList.get(position).getName());
            // Re-attached on every bind so recycled rows use their current adapter position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is read from the holder when the tap happens, not from the
                        // bind-time position parameter, and the entry at that position is passed
                        // to the listener before the dialog is dismissed.
                        listener.onItemClick(menuList.get(holder.getAbsoluteAdapterPosition()));
                    }
                    dismissAllowingStateLoss();
                }
            });
        }

        @Override
        public int getItemCount() {
            return CollectionUtils.size(ImageCropperDialog.this.menuList);
        }
    }


    /**
     * Looks up the row's views once when the holder is created; only the name is set during
     * binding.
     */
    public class CropItemViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;

        public RelativeLayout itemLayout;

        public CropItemViewHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.layout);
            nameView = itemView.findViewById(R.id.name);
        }
    }

}
