/*
 * A menu dialog that opens at the bottom of the screen and lists the names of BaseMenuInfo entries
 * in a vertical RecyclerView. When the user taps an entry, the dialog reports it to a listener and
 * then closes. newInstance and setMenuData copy the entries into menuInfos. The inner MenuAdapter
 * reads menuInfos straight from the outer fragment, so a later setMenuData call refreshes rows in
 * place through notifyDataSetChanged. Each row is stretched to the screen width, and its choose
 * icon is hidden.
 */
package com.daldenia.app.poster.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common2.DensityUtil;

import com.example.linkkids_poster.R;
import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.decoration.marketing.model.BaseMenuInfo;

import java.util.ArrayList;

public class BaseMenuDialogV2 extends KidDialogFragment {

    public RecyclerView recyclerView;
    public MenuAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * Shared by the fragment and its adapter. It is never replaced inside this class, only cleared
     * and refilled, so the adapter always reads the current contents.
     */
    public ArrayList<BaseMenuInfo> menuInfos = new ArrayList<>();
    public ItemClickListener itemClickListener;

    public interface ItemClickListener {
        void onItemClick(BaseMenuInfo info);
    }

    public static BaseMenuDialogV2 newInstance(ArrayList<BaseMenuInfo> menuInfos, ItemClickListener itemClickListener) {
        BaseMenuDialogV2 fragment = new BaseMenuDialogV2();
        fragment.setMenuData(menuInfos, itemClickListener);
        return fragment;
    }

    /**
     * The list is copied rather than kept, so later changes to the caller's list do not show up. A
     * null list makes addAll throw. Before onCreateView the adapter is still null, and the new
     * adapter picks up the data when it is built.
     */
    public void setMenuData(ArrayList<BaseMenuInfo> menuInfos, ItemClickListener itemClickListener) {
        this.menuInfos.clear();
        this.menuInfos.addAll(menuInfos);
        this.itemClickListener = itemClickListener;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops the default dialog frame so the BottomDialog theme controls the look.
        setStyle(STYLE_NO_FRAME, R.style.BottomDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.decoration_base_menu_dialog, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        // Setting the minimum width to the display width, together with bottom gravity, makes the
        // sheet span the screen edge to edge.
        view.setMinimumWidth(getResources().getDisplayMetrics().widthPixels);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MenuAdapter(getContext());
        recyclerView.setAdapter(adapter);
        return view;
    }

    public class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public LayoutInflater inflater;

        public MenuAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            // Guards against the public field being set to null from outside, which would
            // otherwise crash the list.
            if (menuInfos == null) {
                return 0;
            } else {
                return menuInfos.size();
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
            return new MenuViewHolder(inflater.inflate(R.layout.decoration_base_menu_dialog_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            final MenuViewHolder myHolder = (MenuViewHolder) holder;
            // The cast only holds if R.id.layout is the row's root view, because only direct
            // children of a RecyclerView carry RecyclerView.LayoutParams. The width is written
            // into the existing params object before the row is laid out.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) myHolder.layout.getLayoutParams();
            layoutParams.width = DensityUtil.getScreenWidth(getContext());
            myHolder.nameView.setText(menuInfos.get(position).getName());
            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        // Uses the position captured at bind time. The listener runs first, and
                        // the dialog closes whether or not a listener was set.
                        itemClickListener.onItemClick(menuInfos.get(position));
                    }
                    // Closes without throwing even if the host has already saved its state.
                    dismissAllowingStateLoss();
                }
            });
        }
    }

    public class MenuViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout layout;
        public TextView nameView;
        public ImageView chooseIcon;

        public MenuViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            nameView = itemView.findViewById(R.id.name);
            chooseIcon = itemView.findViewById(R.id.iv_choose);
            // The choose icon is hidden when each holder is built and is not shown again anywhere
            // in this class.
            chooseIcon.setVisibility(View.GONE);
        }
    }

}
