/*
 * Shows one SPProductInfo as a selectable row. The constructor inflates the caller's body layout
 * into a ViewStub, and bind fills in the image, name, store price and barcode. The item itself is
 * passed to the ProductPoolCallback, so a tap adds or removes that same object and writes the
 * callback's resulting state back into it. The adapter and selector arrive through chained setters
 * before binding, and the adapter is needed once a tap is accepted.
 */
package com.daldenia.component.garnorex.ui.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import callback.ProductPoolCallback;

import ui.PriceFormatter;

import com.daldenia.component.garnorex.R;
import com.daldenia.component.garnorex.model.SPProductInfo;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class SPProductViewHolder extends RecyclerView.ViewHolder {
    public ProductPoolCallback selector;
    public RecyclerView.Adapter adapter;
    public ImageView picView;
    public TextView nameView;
    public TextView barcodeView;
    public TextView priceView;
    public ViewStub productStub;
    public View spaceView;
    public ImageView checkIcon;

    public SPProductViewHolder(View itemView, int layoutResId) {
        super(itemView);
        checkIcon = itemView.findViewById(R.id.toggle);
        spaceView = itemView.findViewById(R.id.v_space);
        // The lookups that follow run after inflation because the image, name, barcode and price
        // views live in the caller's layout.
        productStub = itemView.findViewById(R.id.product_view);
        productStub.setLayoutResource(layoutResId);
        productStub.inflate();
        picView = itemView.findViewById(R.id.pic);
        nameView = itemView.findViewById(R.id.name);
        barcodeView = itemView.findViewById(R.id.tv_barcode);
        priceView = itemView.findViewById(R.id.tv_price);
    }


    /**
     * Runs on a row tap and returns early when there is no selector or no check icon. The item's
     * flag is refreshed from isChecked only when onRemove or onAdd reports success. The position
     * is then redrawn, which rebinds the row and updates the icon.
     */
    private void toggleSelection(SPProductInfo obj, int pos, View view) {
        if (selector == null) {
            return;
        }
        if (checkIcon == null) {
            return;
        }
        if (selector.isChecked(obj)) {
            if (selector.onRemove(obj)) {
                obj.setSelected(selector.isChecked(obj));
                adapter.notifyItemChanged(pos);

            }
        } else {
            if (selector.onAdd(obj)) {
                obj.setSelected(selector.isChecked(obj));
                adapter.notifyItemChanged(pos);
            }
        }


    }

    @SuppressLint("SetTextI18n")
    public void bind(SPProductInfo obj, int pos) {

        // The icon is drawn from the callback's current view of this item.
        updateCheckIcon(obj, pos);
        com.bumptech.glide.Glide.with(itemView.getContext()).load(obj.getPicUrl())
                .placeholder(R.drawable.ls_default_icon)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .centerCrop()
                .into(picView);
        nameView.setText(obj.getSkuName());
        priceView.setText(PriceFormatter.formatPrice(obj.getStorePrice()));
        // A fixed caption is joined with getBarCode, so a null barcode shows as the text null
        // under Java string concatenation.
        barcodeView.setText("商品条码：" + obj.getBarCode());


        // The lambda captures this bind's item and position, and binding again replaces it.
        itemView.setOnClickListener(view -> toggleSelection(obj, pos, view));
        updateSpaceVisibility(pos);
    }

    /**
     * Only position 0 shows the spacer; every other position hides it with GONE.
     */
    public final void updateSpaceVisibility(int pos) {
        if (spaceView == null) {
            return;
        }
        if (pos == 0) {
            spaceView.setVisibility(View.VISIBLE);
        } else {
            spaceView.setVisibility(View.GONE);
        }
    }

    /**
     * The checked state comes from the callback alone; with no selector, the unchecked drawable is
     * shown.
     */
    public final void updateCheckIcon(SPProductInfo info, int pos) {
        if (checkIcon == null) {
            return;
        }
        if (selector != null && selector.isChecked(info)) {
            checkIcon.setImageResource(R.drawable.garnorex_item_selected);
        } else {
            checkIcon.setImageResource(R.drawable.app_common_check_off_icon);
        }
    }

    /**
     * Returns this so that setSelector can follow in one chained expression.
     */
    public SPProductViewHolder setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public SPProductViewHolder setSelector(ProductPoolCallback selector) {
        this.selector = selector;
        return this;
    }
}
