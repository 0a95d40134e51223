/*
 * Binds one product entry of a RecyclerView list to a selectable row whose body comes from a
 * layout the caller inflates into a ViewStub. The adapter creates the holder, passes in itself and
 * a ProductPoolCallback through the chained setters, and then calls bind for each position. bind
 * copies the response entry into a new ProductInfo. That copy is the object the callback checks,
 * adds or removes when the row is tapped. After an accepted change the adapter redraws the
 * position, so bind runs again and the check icon follows the callback's state.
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

import ui.PriceFormatter;

import com.daldenia.component.garnorex.R;
import com.daldenia.component.garnorex.ui.view.EditProductView;
import com.daldenia.component.garnorex.model.PTProductResponse;
import com.quarinex.decoration.editer.model.ProductInfo;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class PTProductViewHolder extends RecyclerView.ViewHolder {
    /**
     * Decides which products count as chosen; while it is null, taps do nothing and every row
     * shows the unchecked icon.
     */
    public ProductPoolCallback selector;
    /**
     * Used to redraw one position after a selection change, so it must be set before any tap that
     * the callback accepts.
     */
    public RecyclerView.Adapter adapter;
    public ImageView picView;
    public TextView nameView;
    public TextView priceView;
    public TextView descView;
    public ViewStub productStub;
    public View spaceView;
    public ImageView checkIcon;

    public PTProductViewHolder(View itemView, int layoutResId) {
        super(itemView);
        checkIcon = itemView.findViewById(R.id.toggle);
        spaceView = itemView.findViewById(R.id.v_space);
        // The stub is replaced by the caller's layout before the lookups below, so they find views
        // from that layout; a ViewStub inflates only once, so each holder keeps one body layout.
        productStub = itemView.findViewById(R.id.product_view);
        productStub.setLayoutResource(layoutResId);
        productStub.inflate();
        picView = itemView.findViewById(R.id.pic);
        nameView = itemView.findViewById(R.id.name);
        priceView = itemView.findViewById(R.id.price);
        descView = itemView.findViewById(R.id.desc);
    }

    public void bind(PTProductResponse.PTProductInfo obj, int pos) {
        // A new ProductInfo is built on every bind, and the click listener below captures this
        // instance.
        ProductInfo productInfo = buildProductInfo(obj);
        updateCheckIcon(productInfo, pos);
        com.bumptech.glide.Glide.with(itemView.getContext()).load(obj.getPicUrl())
                .placeholder(R.drawable.ls_default_icon)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .centerCrop()
                .into(picView);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(obj.getSkuName());
        nameView.setText(stringBuilder);

        // An empty price shows a small grey fixed notice in place of a number; otherwise the
        // formatted price appears in larger red text. Both branches set size and colour because a
        // recycled row keeps the previous row's styling.
        if (TextUtils.isEmpty(obj.getRetailPrice())) {
            priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            priceView.setTextColor(itemView.getContext().getResources().getColor(R.color._999999));
            priceView.setText("价格以门店为准");
        } else {
            priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            priceView.setTextColor(Color.parseColor("#D0021B"));
            priceView.setText(PriceFormatter.formatPrice(obj.getRetailPrice()));
        }


        // Profit text appears only for a positive commission: "0" or an empty value clears the
        // view, while "150" goes to buildProfitText. A non-numeric value makes Long.parseLong
        // throw.
        if (!TextUtils.isEmpty(obj.getCommission()) && Long.parseLong(obj.getCommission()) > 0L) {
            descView.setText(EditProductView.buildProfitText(obj.getCommission()));
        } else {
            descView.setText("");
        }


        // Each bind replaces the previous listener, which captures this bind's productInfo and
        // pos.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selector == null) {
                    return;
                }
                if (checkIcon == null) {
                    return;
                }

                // The callback's boolean result gates the update. A refused add or remove leaves
                // the row as it is. An accepted one copies the callback's new state into the flag
                // and redraws the position.
                if (selector.isChecked(productInfo)) {
                    if (selector.onRemove(productInfo)) {
                        productInfo.setSelected(selector.isChecked(productInfo));
                        adapter.notifyItemChanged(pos);
                    }
                } else {
                    if (selector.onAdd(productInfo)) {
                        productInfo.setSelected(selector.isChecked(productInfo));
                        adapter.notifyItemChanged(pos);
                    }
                }
            }
        });
        updateSpaceVisibility(pos);
    }

    /**
     * Copies the response fields into the editor's ProductInfo with selected preset to true and
     * source fixed at 1, and keeps the commission as the profit value.
     */
    public final ProductInfo buildProductInfo(PTProductResponse.PTProductInfo info) {
        ProductInfo productInfo = new ProductInfo();
        productInfo.setSkuName(info.getSkuName());
        productInfo.setSkuId(info.getSkuId());
        productInfo.setSkuPicUrl(info.getPicUrl());
        productInfo.setSkuReferPrice(info.getRetailPrice());
        productInfo.setSelected(true);
        productInfo.setSource(1L);
        productInfo.setProfit(info.getCommission());

        return productInfo;
    }

    /**
     * Only the first row shows the spacer: pos 0 gives VISIBLE, while pos 3 gives GONE, so the
     * spacer takes no room there.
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
     * The icon reflects the callback rather than the object's selected flag; without a selector,
     * the unchecked drawable is used.
     */
    public final void updateCheckIcon(ProductInfo info, int pos) {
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
     * Returns this so that setAdapter and setSelector can be chained after construction.
     */
    public PTProductViewHolder setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        return this;
    }


    public PTProductViewHolder setSelector(ProductPoolCallback selector) {
        this.selector = selector;
        return this;
    }
}
