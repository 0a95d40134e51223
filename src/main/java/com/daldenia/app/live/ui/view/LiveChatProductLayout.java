package com.daldenia.app.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldenia.app.live.ui.module.LiveRoomGoods;

import java.util.ArrayList;
import java.util.List;

import ui.PriceFormatter;

/**
 * The goods of a live room beside the chat: a list of each product's name and price, those on sale
 * now (the active ids) first; a tap hands the product's link to the listener.
 */
public class LiveChatProductLayout extends LinearLayout {

    public interface OnProductClickListener {
        void onProductClick(String url);
    }

    private final RecyclerView listView;
    private final List<LiveRoomGoods> items = new ArrayList<>();
    private final List<Integer> activeIds = new ArrayList<>();
    private OnProductClickListener listener;

    public LiveChatProductLayout(Context context) {
        this(context, null);
    }

    public LiveChatProductLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        listView = new RecyclerView(context);
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView tv = new TextView(parent.getContext());
                tv.setPadding(12, 8, 12, 8);
                return new RecyclerView.ViewHolder(tv) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                LiveRoomGoods goods = items.get(position);
                boolean active = activeIds.contains(goods.getGoods_id()) || goods.isActiveState();
                ((TextView) holder.itemView).setText((active ? "讲解中 " : "") + goods.getObj_name()
                        + "  ¥" + PriceFormatter.formatPriceValue(goods.getObj_price(), true));
                holder.itemView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onProductClick(goods.getObj_extend() != null ? goods.getObj_extend().getLink() : null);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnLiveChatProductListener(OnProductClickListener listener) {
        this.listener = listener;
    }

    /** The room's goods and the ids of those on sale now. */
    public void setData(List<LiveRoomGoods> goods, List<Integer> activeObjIds) {
        items.clear();
        activeIds.clear();
        if (activeObjIds != null) activeIds.addAll(activeObjIds);
        if (goods != null) {
            for (LiveRoomGoods g : goods) if (activeIds.contains(g.getGoods_id())) items.add(g);
            for (LiveRoomGoods g : goods) if (!activeIds.contains(g.getGoods_id())) items.add(g);
        }
        updateAdapter(null);
    }

    /** Shows the goods again (their active state may have changed); the argument is unused. */
    public void updateAdapter(Object unused) {
        if (listView.getAdapter() != null) listView.getAdapter().notifyDataSetChanged();
    }

    public int getItemCount() {
        return items.size();
    }
}
