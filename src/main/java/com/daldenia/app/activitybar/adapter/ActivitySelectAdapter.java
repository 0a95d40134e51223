package com.daldenia.app.activitybar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldenia.app.activitybar.R;
import com.daldenia.app.activitybar.model.ActiveMenuBean;
import com.daldenia.app.activitybar.mvp.ActiveSelectMenuContract;
import com.quarinex.adapter.adapters.AbsAdapter;

import image.listener.ImageLoader2;

/**
 * The management menu's entries (ActiveSelectMenuFragment): picture, title and description; a tap hands the entry's
 * link to the menu callback, which opens it.
 */
public class ActivitySelectAdapter extends AbsAdapter<ActiveMenuBean.ContentBean> {

    public final Context context;
    public final ActiveSelectMenuContract.MenuCallback callback;

    public ActivitySelectAdapter(Context context, ActiveSelectMenuContract.MenuCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MenuViewHolder(LayoutInflater.from(context).inflate(R.layout.activebar_menu_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ActiveMenuBean.ContentBean item = getItem(position);
        MenuViewHolder row = (MenuViewHolder) holder;
        row.titleView.setText(item.getTitle());
        row.descView.setText(item.getDesc());
        ImageLoader2.load(item.getImage(), row.picView, null);
        row.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onError(item.getLink());
            }
        });
    }

    public static class MenuViewHolder extends RecyclerView.ViewHolder {
        public final ImageView picView;
        public final TextView titleView;
        public final TextView descView;

        public MenuViewHolder(View itemView) {
            super(itemView);
            picView = itemView.findViewById(R.id.pic);
            titleView = itemView.findViewById(R.id.title);
            descView = itemView.findViewById(R.id.desc);
        }
    }
}
