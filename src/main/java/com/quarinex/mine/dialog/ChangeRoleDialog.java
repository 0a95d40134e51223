/*
 * Shows a frameless, centred dialog that lists roles in a grid and hands the tapped role to a
 * listener before closing. newInstance puts the role list and listener straight into fields rather
 * than into fragment arguments. onCreateView picks a two- or three-column grid from the list size
 * and attaches a RoleAdapter. The adapter is an inner class that reads the dialog's own roles and
 * listener fields.
 */
package com.quarinex.mine.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quarinex.common.model.RoleInfo;
import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.mine.R;

import java.util.ArrayList;


import app.service.ServiceLocator;

import network.ApiService;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ChangeRoleDialog extends KidDialogFragment {

    public RecyclerView recyclerView;
    public ImageView closeButton;
    public GridLayoutManager layoutManager;
    /**
     * Backing list for the grid. newInstance replaces it, and the adapter reads it directly.
     */
    public ArrayList<RoleInfo> roles = new ArrayList<>();
    public RoleAdapter adapter;
    public ApiService service;
    /**
     * Gets the chosen role. It may be null, in which case a tap only dismisses the dialog.
     */
    public OnRoleSelectedListener listener;

    public interface OnRoleSelectedListener {
        void onRoleSelected(RoleInfo roleInfo);
    }

    /**
     * Fills the fields directly, so the list and listener must be passed here before show is
     * called.
     */
    public static ChangeRoleDialog newInstance(ArrayList<RoleInfo> list, OnRoleSelectedListener listener) {
        ChangeRoleDialog dialog = new ChangeRoleDialog();
        dialog.roles = list;
        dialog.listener = listener;
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        service = ServiceLocator.getService(ApiService.class);
        setStyle(STYLE_NO_FRAME, R.style.DialogNoFrame);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.changerole_dialog, container, false);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        view.setMinimumWidth(dm.widthPixels - 170);
        recyclerView = view.findViewById(R.id.recycler_view);
        closeButton = view.findViewById(R.id.close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });

        // The dialog already exists at this point because DialogFragment builds it before
        // inflating the content view.
        getDialog().getWindow().setGravity(Gravity.CENTER);
        setCancelable(true);

        // Chooses the column count from the list size. For example, 1, 2 or 4 roles get two
        // columns with wider side padding, so 4 roles form a 2x2 grid. Any other count, including
        // 0, 3 and 5, gets three columns with narrower padding.
        if (roles.size() == 1 || roles.size() == 2 || roles.size() == 4) {
            layoutManager = new GridLayoutManager(getContext(), 2);
            recyclerView.setPadding(40, 0, 40, 0);
        } else {
            layoutManager = new GridLayoutManager(getContext(), 3);
            recyclerView.setPadding(15, 0, 15, 0);
        }

        recyclerView.setLayoutManager(layoutManager);
        adapter = new RoleAdapter(getContext());
        recyclerView.setAdapter(adapter);
        return view;
    }

    public class RoleViewHolder extends RecyclerView.ViewHolder {

        public ImageView picView;
        public TextView nameView;

        public RoleViewHolder(View view) {
            super(view);
            picView = view.findViewById(R.id.pic);
            nameView = view.findViewById(R.id.name);
        }
    }

    /**
     * Binds each entry of the dialog's roles list to a role_item view holding a picture and a
     * name.
     */
    public class RoleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public LayoutInflater inflater;
        public Context context;

        public RoleAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
            this.context = context;
        }

        @Override
        public int getItemCount() {
            // Treats a null list as empty, so no item is ever bound from it.
            return roles == null ? 0 : roles.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            RoleViewHolder holder = (RoleViewHolder) viewHolder;
            final RoleInfo info = roles.get(i);
            holder.nameView.setText(info.getRoleName());
            // Cross-fades the role picture in and keeps only the decoded resource in Glide's disk
            // cache.
            Glide.with(context).load(info.getPicUrl()).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder.picView);
            // The final info captured here is the role reported on tap. The listener runs first,
            // and then the dialog dismisses itself.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onRoleSelected(info);
                    }
                    dismissAllowingStateLoss();
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflates against the parent without attaching, so the item gets grid layout params.
            RoleViewHolder holder = new RoleViewHolder(inflater.inflate(R.layout.role_item, viewGroup, false));
            return holder;
        }
    }
}
