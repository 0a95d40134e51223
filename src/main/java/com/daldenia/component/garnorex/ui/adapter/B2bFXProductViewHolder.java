/*
 * Shows a B2bProductInfo as a selectable row with a picture, a name and a price range, and routes
 * clicks to the shared selection callback. The constructor inflates the given layout into the
 * ViewStub and then finds the views inside it. bind draws the toggle from the callback, loads the
 * picture, writes the price range and sets a click listener. That listener adds or removes the
 * item through the callback and asks the adapter to rebind the row. The entry itself is what the
 * callback receives, and its selected flag is updated in place.
 */
package com.daldenia.component.garnorex.ui.adapter;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import callback.ProductPoolCallback;

import com.bumptech.glide.Glide;
import com.daldenia.component.garnorex.R;
import com.daldenia.component.garnorex.ui.view.EditProductView;
import com.daldenia.component.garnorex.model.B2bProductInfo;

import ui.PriceFormatter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class B2bFXProductViewHolder extends RecyclerView.ViewHolder {

    public RecyclerView.Adapter adapter;
    public ImageView toggleView;
    public View spaceView;
    public ViewStub productViewStub;
    public ImageView picView;
    public TextView nameView;
    public TextView minPriceView;
    public TextView maxPriceView;
    public ProductPoolCallback selectionListener;

    public B2bFXProductViewHolder(View itemView, int layoutResId) {
        super(itemView);

        toggleView = itemView.findViewById(R.id.toggle);
        spaceView = itemView.findViewById(R.id.v_space);
        productViewStub = itemView.findViewById(R.id.product_view);
        // The layout must be set before inflate; the views looked up afterwards live in the
        // inflated layout.
        productViewStub.setLayoutResource(layoutResId);
        productViewStub.inflate();
        picView = itemView.findViewById(R.id.pic);
        nameView = itemView.findViewById(R.id.name);
        minPriceView = itemView.findViewById(R.id.tv_price_1);
        maxPriceView = itemView.findViewById(R.id.tv_price_2);
    }

    public void bind(final B2bProductInfo info, final int position) {
        updateCheckState(info, position);
        Glide.with(itemView.getContext())
                .load(info.getPicUrl())
                .placeholder(R.drawable.ls_default_icon)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .centerCrop()
                .into(picView);
        // The name is set directly, with no spans or tags.
        nameView.setText(info.getSkuName());
        // The range is built as buildPriceText(referPrice), then "～", then
        // buildPriceText(referPriceMax). The whole range goes into maxPriceView as a single text.
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(EditProductView.buildPriceText(info.getReferPrice()));
        sb.append("～");
        sb.append(EditProductView.buildPriceText(info.getReferPriceMax()));
        maxPriceView.setText(sb);

        // The listener is set again on every bind, so a recycled holder acts on the current item
        // and position.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectionListener == null) {
                    return;
                }
                // If the layout has no toggle, the row cannot be selected.
                if (toggleView == null) {
                    return;
                }
                // A checked item is offered for removal and an unchecked one for adding. If the
                // callback refuses, by returning false, nothing changes. Otherwise the flag
                // follows the callback's new state, and notifyItemChanged rebinds the row so the
                // toggle icon is redrawn.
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
     * The spacer shows only above position 0 and is GONE for every later position.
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
     * The selected icon is used only when a listener exists and reports the item as checked;
     * otherwise the unchecked icon is shown.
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
     * Both setters return this so they can be chained after construction.
     */
    public B2bFXProductViewHolder setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public B2bFXProductViewHolder setSelectionListener(ProductPoolCallback selectionListener) {
        this.selectionListener = selectionListener;
        return this;
    }
}
