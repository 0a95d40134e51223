/*
 * Shows a B2bProductInfo as a selectable row with a picture, a name and a single display price.
 * The constructor inflates the given layout into the ViewStub and finds the views inside it. bind
 * draws the toggle from the selection callback, fills the picture, name and price, and sets a
 * click listener. That listener adds or removes the item through the callback and asks the adapter
 * to rebind the row. The item passed to bind is what the callback receives, and its selected flag
 * is changed in place.
 */
package com.daldenia.component.garnorex.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import callback.ProductPoolCallback;

import com.bumptech.glide.Glide;
import com.daldenia.component.garnorex.R;
import com.daldenia.component.garnorex.model.B2bProductInfo;

import ui.PriceFormatter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class PTNewProductViewHolder extends RecyclerView.ViewHolder {
    public RecyclerView.Adapter adapter;
    public ImageView toggleView;
    public View spaceView;
    public ViewStub productViewStub;
    public ImageView picView;
    public TextView nameView;
    public TextView priceView;
    public TextView descView;
    public ProductPoolCallback selectionListener;

    public PTNewProductViewHolder(View itemView, int layoutResId) {
        super(itemView);

        toggleView = itemView.findViewById(R.id.toggle);
        spaceView = itemView.findViewById(R.id.v_space);
        productViewStub = itemView.findViewById(R.id.product_view);
        // setLayoutResource must come before inflate, because the picture, name and price lookups
        // below search the inflated layout.
        productViewStub.setLayoutResource(layoutResId);
        productViewStub.inflate();
        picView = itemView.findViewById(R.id.pic);
        nameView = itemView.findViewById(R.id.name);
        priceView = itemView.findViewById(R.id.price);
        descView = itemView.findViewById(R.id.desc);
    }

    public void bind(final B2bProductInfo info, final int position) {
        updateCheckState(info, position);
        Glide.with(itemView.getContext())
                .load(info.getPicUrl())
                .placeholder(R.drawable.ls_default_icon)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .centerCrop()
                .into(picView);
        // The name is shown as plain text.
        nameView.setText(info.getSkuName());
        // The price comes from getShowPrice. Both branches set size, colour and text so a recycled
        // row does not keep the other style: empty gives the 12 sp grey fixed text, anything else
        // the 15 sp formatted price.
        if (TextUtils.isEmpty(info.getShowPrice())) {
            priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            priceView.setTextColor(itemView.getContext().getResources().getColor(R.color._999999));
            priceView.setText("价格以门店为准");
        } else {
            priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            priceView.setTextColor(Color.parseColor("#D0021B"));
            priceView.setText(PriceFormatter.formatPrice(info.getShowPrice()));
        }

        // Reset on every bind so that the captured item and position belong to this row.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectionListener == null) {
                    return;
                }
                // If the layout has no toggle, clicks are ignored.
                if (toggleView == null) {
                    return;
                }
                // The current check state chooses between remove and add. When the callback
                // accepts, the flag follows its new state and notifyItemChanged rebinds the row.
                // When it refuses, nothing changes.
                if (selectionListener.isChecked(info)) {
                    if (selectionListener.onRemove(info)) {
                        info.setSelected(selectionListener.isChecked(info));
                        adapter.notifyItemChanged(position);
                    }
                } else {
                    if (selectionListener.onAdd(info)) {
                        info.setSelected(selectionListener.isChecked(info));
                        adapter.notifyItemChanged(position);
                    }
                }
            }
        });
        updateSpaceVisibility(position);
    }

    /**
     * Position 0 shows the spacer; every other position, for example 2, sets it to GONE so it
     * takes no room.
     */
    public final void updateSpaceVisibility(int position) {
        if (spaceView == null) {
            return;
        }
        if (position == 0) {
            spaceView.setVisibility(View.VISIBLE);
        } else {
            spaceView.setVisibility(View.GONE);
        }
    }

    /**
     * The unchecked icon is used whenever there is no listener or the item is not checked.
     */
    public final void updateCheckState(B2bProductInfo info, int position) {
        if (toggleView == null) {
            return;
        }
        if (selectionListener != null && selectionListener.isChecked(info)) {
            toggleView.setImageResource(R.drawable.garnorex_item_selected);
        } else {
            toggleView.setImageResource(R.drawable.app_common_check_off_icon);
        }
    }

    /**
     * Returns this so that the setters can be chained after construction.
     */
    public PTNewProductViewHolder setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public PTNewProductViewHolder setSelectionListener(ProductPoolCallback selectionListener) {
        this.selectionListener = selectionListener;
        return this;
    }
}
