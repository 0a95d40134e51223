/*
 * Shows one PT product response entry as a selectable row, and converts it into a ProductInfo for
 * the shared selection callback. The constructor inflates the row layout it is given into the
 * ViewStub, then finds the picture, name, price and description views inside it. bind converts the
 * entry with toProductInfo, draws the toggle from the callback's check state, fills the views and
 * installs a click listener. That listener asks the callback to add or remove the converted
 * product, then has the adapter rebind the row. setSelectionListener enables clicks, and the
 * adapter must be set by the time a click succeeds because it is used directly.
 */
package com.daldenia.component.garnorex.ui.adapter;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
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
import com.daldenia.component.garnorex.ui.view.EditProductView;
import com.daldenia.component.garnorex.model.PTProductResponse;
import com.quarinex.decoration.editer.model.ProductInfo;

import ui.PriceFormatter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class AllPTProductViewHolder extends RecyclerView.ViewHolder {
    public RecyclerView.Adapter adapter;
    public ImageView toggleView;
    public View spaceView;
    public ViewStub productViewStub;
    public ImageView picView;
    public TextView nameView;
    public TextView priceView;
    public TextView descView;
    public ProductPoolCallback selectionListener;

    public AllPTProductViewHolder(View itemView, int layoutResId) {
        super(itemView);

        toggleView = itemView.findViewById(R.id.toggle);
        spaceView = itemView.findViewById(R.id.v_space);
        productViewStub = itemView.findViewById(R.id.product_view);
        // setLayoutResource has to come before inflate, because the stub is swapped for the
        // inflated layout at that point. The lookups below then find their views inside the
        // inflated layout.
        productViewStub.setLayoutResource(layoutResId);
        productViewStub.inflate();
        picView = itemView.findViewById(R.id.pic);
        nameView = itemView.findViewById(R.id.name);
        priceView = itemView.findViewById(R.id.price);
        descView = itemView.findViewById(R.id.desc);
    }

    public void bind(PTProductResponse.PTProductInfo info, final int position) {
        // A new ProductInfo is built on every bind, so isChecked, onAdd and onRemove always get
        // this converted copy and never the response entry.
        final ProductInfo product = toProductInfo(info);
        updateCheckState(product, position);
        Glide.with(itemView.getContext())
                .load(info.getPicUrl())
                .placeholder(R.drawable.ls_default_icon)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .centerCrop()
                .into(picView);
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(product.getSkuName());
        nameView.setText(sb);
        // Both branches set size, colour and text, so a recycled row never keeps the other case's
        // style. An empty retail price gives the 12 sp grey fixed text; any other value gives the
        // 15 sp formatted price.
        if (TextUtils.isEmpty(info.getRetailPrice())) {
            priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            priceView.setTextColor(itemView.getContext().getResources().getColor(R.color._999999));
            priceView.setText("价格以门店为准");
        } else {
            priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            priceView.setTextColor(Color.parseColor("#D0021B"));
            priceView.setText(PriceFormatter.formatPrice(info.getRetailPrice()));
        }
        // Commission must be empty or an integer string, since Long.parseLong throws on anything
        // else, such as "1.5". For example, "0" or "-3" clears the text, while "250" shows
        // buildProfitText("250").
        if (TextUtils.isEmpty(info.getCommission()) || Long.parseLong(info.getCommission()) <= 0) {
            descView.setText("");
        } else {
            descView.setText(EditProductView.buildProfitText(info.getCommission()));
        }

        // The listener is replaced on every bind so that it captures this row's product and the
        // position passed in.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectionListener == null) {
                    return;
                }
                // If the row layout has no toggle, clicks are ignored.
                if (toggleView == null) {
                    return;
                }
                // The current check state decides between remove and add. Only when the callback
                // returns true is the selected flag copied from the new check state and the row
                // rebound, which redraws the toggle through updateCheckState.
                if (selectionListener.isChecked(product)) {
                    if (selectionListener.onRemove(product)) {
                        product.setSelected(selectionListener.isChecked(product));
                        adapter.notifyItemChanged(position);
                    }
                } else {
                    if (selectionListener.onAdd(product)) {
                        product.setSelected(selectionListener.isChecked(product));
                        adapter.notifyItemChanged(position);
                    }
                }
            }
        });
        updateSpaceVisibility(position);
    }

    /**
     * Copies the name, id, picture URL, retail price and commission. The selected flag starts as
     * true, and the source is fixed at 1.
     */
    public final ProductInfo toProductInfo(PTProductResponse.PTProductInfo info) {
        ProductInfo product = new ProductInfo();
        product.setSkuName(info.getSkuName());
        product.setSkuId(info.getSkuId());
        product.setSkuPicUrl(info.getPicUrl());
        product.setSkuReferPrice(info.getRetailPrice());
        product.setSelected(true);
        product.setSource(1L);
        product.setProfit(info.getCommission());
        return product;
    }

    /**
     * Only the first row shows the spacer: position 0 makes it VISIBLE and position 3 makes it
     * GONE, so it takes no room there.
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
     * Without a listener, the toggle always shows the unchecked icon.
     */
    public final void updateCheckState(ProductInfo info, int position) {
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
     * Returns this so that the setter can be chained onto the constructor call.
     */
    public AllPTProductViewHolder setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public AllPTProductViewHolder setSelectionListener(ProductPoolCallback selectionListener) {
        this.selectionListener = selectionListener;
        return this;
    }
}
