/*
 * Shows a non-cancelable dialog in the middle of the screen that lists menu names; tapping a row
 * reports that MenuInfo to the listener and then dismisses. newInstance and updateMenus copy the
 * items into the dialog's own list and store the listener. The adapter built in onCreateView reads
 * that list directly, so an update after the view exists only needs notifyDataSetChanged.
 */
package com.quarinex.home.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.home.R;
import com.quarinex.home.model.MenuInfo;

import java.util.ArrayList;

public class HomeImageCropperDialog extends KidDialogFragment {

    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public MenuAdapter adapter;

    public interface ItemClickListener {
        void onItemClick(MenuInfo item);

    }

    /**
     * The dialog's own list, which the adapter reads by position; only updateMenus changes its
     * contents.
     */
    public ArrayList<MenuInfo> menus = new ArrayList<>();

    public ItemClickListener itemClickListener;

    public static HomeImageCropperDialog newInstance(ArrayList<MenuInfo> list, ItemClickListener listener) {
        HomeImageCropperDialog dialog = new HomeImageCropperDialog();
        dialog.updateMenus(list, listener);
        return dialog;
    }


    /**
     * list must not be null, since addAll throws on it. Before the view exists adapter is null,
     * and the new contents are picked up when the adapter is created.
     */
    public void updateMenus(ArrayList<MenuInfo> list, ItemClickListener listener) {
        this.menus.clear();
        this.menus.addAll(list);
        this.itemClickListener = listener;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.DialogNoFrame);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.cropper_menu_dialog, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        // Minimum width is 86 percent of the screen, cut to a whole pixel: on a 1080-pixel-wide
        // display 928.8 becomes 928.
        rootView.setMinimumWidth((int) (getResources().getDisplayMetrics().widthPixels * 0.86));
        getDialog().getWindow().setGravity(Gravity.CENTER);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MenuAdapter(getContext());
        recyclerView.setAdapter(adapter);
        // Back press and taps outside don't close it; within this class only a row tap dismisses
        // it.
        setCancelable(false);

        return rootView;
    }

    public class MenuViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public RelativeLayout layout;


        public MenuViewHolder(View itemView) {
            super(itemView);
            layout = (RelativeLayout) itemView.findViewById(R.id.layout);
            nameText = (TextView) itemView.findViewById(R.id.name);
        }
    }

    public class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public LayoutInflater inflater;

        public MenuAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows don't attach to parent here; RecyclerView adds them itself.
            return new MenuViewHolder(inflater.inflate(R.layout.cropper_menu_item, parent, false));
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder1, final int position) {
            final MenuViewHolder holder = (MenuViewHolder) holder1;
            holder.nameText.setText(menus.get(position).getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener may be null and the dialog still closes;
                    // dismissAllowingStateLoss avoids an exception when the tap comes after the
                    // host saved its state.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(menus.get(position));
                    }
                    dismissAllowingStateLoss();
                }
            });

        }


        @Override
        public int getItemCount() {
            return menus == null ? 0 : menus.size();
        }

    }


}
