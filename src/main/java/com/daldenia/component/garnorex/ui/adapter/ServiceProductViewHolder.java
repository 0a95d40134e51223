/*
 * Renders one SalableMarketingListItem package as a selectable row with a member price and, when
 * the retail price differs, a struck-through retail price. The constructor inflates the caller's
 * body layout into a ViewStub. bind then fills the views and installs a tap listener that toggles
 * the item in the ProductPoolCallback. After each tap the item's selected flag is refreshed from
 * the callback and the position is redrawn, whatever add or remove returned.
 */
package com.daldenia.component.garnorex.ui.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import callback.ProductPoolCallback;

import ui.PriceFormatter;

import money.MoneyFormatter;

import com.daldenia.component.garnorex.R;
import com.daldenia.component.garnorex.model.SalableMarketingListItem;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ServiceProductViewHolder extends RecyclerView.ViewHolder {
    public ProductPoolCallback selector;
    public RecyclerView.Adapter adapter;
    public ImageView picView; //商品图片
    public TextView nameView; //商品名称
    public TextView priceView; //价格

    /**
     * Holds the struck-through retail price, which is cleared when there is nothing to compare.
     */
    public TextView oldPriceView;

    public ViewStub productStub;
    public View spaceView;
    public ImageView checkIcon;

    public ServiceProductViewHolder(View itemView, int layoutResId) {
        super(itemView);
        checkIcon = itemView.findViewById(R.id.toggle);
        spaceView = itemView.findViewById(R.id.v_space);
        productStub = itemView.findViewById(R.id.product_view);
        productStub.setLayoutResource(layoutResId);
        // The views looked up below belong to the inflated layout, so these lookups must follow
        // inflate.
        productStub.inflate();
        picView = itemView.findViewById(R.id.pic);
        nameView = itemView.findViewById(R.id.name);
        priceView = itemView.findViewById(R.id.price);

        oldPriceView = itemView.findViewById(R.id.tv_price_old);
    }

    public void bind(SalableMarketingListItem obj, int pos) {


        updateCheckIcon(obj, pos);
        com.bumptech.glide.Glide.with(itemView.getContext()).load(obj.getSkuPic())
                .placeholder(R.drawable.ls_default_icon)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .centerCrop()
                .into(picView);
        nameView.setText(obj.getPkgName());

        // The member price always shows at 15sp in red; prefixing an empty string turns the
        // numeric getter result into the String that PriceFormatter takes.
        priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        priceView.setTextColor(Color.parseColor("#D0021B"));
        priceView.setText(PriceFormatter.formatPrice("" + obj.getOriginalMemPrice()));

        // Case trace: a retail price of 0, or one equal to the member price, clears the old price
        // text. A retail price of 2000 with a member price of 1500 shows ¥ plus the formatted 2000
        // with strike-through. The flag is OR-ed into the existing paint flags, so the other flags
        // stay set.
        if (obj.getOriginalRetailPrice() == 0L || obj.getOriginalRetailPrice() == obj.getOriginalMemPrice()) {
            oldPriceView.setText("");
        } else {
            oldPriceView.setVisibility(View.VISIBLE);
            oldPriceView.setText("¥" + MoneyFormatter.formatMoney(obj.getOriginalRetailPrice(), false));
            oldPriceView.getPaint().setFlags(oldPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selector == null) {
                    return;
                }
                if (checkIcon == null) {
                    return;
                }
                // The add or remove result is not checked here, and the flag is read back from
                // isChecked in either case.
                if (selector.isChecked(obj)) {
                    selector.onRemove(obj);
                } else {
                    selector.onAdd(obj);
                }
                obj.setSelected(selector.isChecked(obj));
                // Redrawing the position rebinds the row, so updateCheckIcon shows the new state;
                // this needs setAdapter to have been called.
                adapter.notifyItemChanged(pos);
            }
        });
        updateSpaceVisibility(pos);
    }

    /**
     * Only position 0 shows the spacer; other positions use GONE so that no space is kept.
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
     * The icon follows the callback alone; with no selector, every row looks unchecked.
     */
    public final void updateCheckIcon(SalableMarketingListItem info, int pos) {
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
     * Returns this for chaining with setSelector.
     */
    public ServiceProductViewHolder setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public ServiceProductViewHolder setSelector(ProductPoolCallback selector) {
        this.selector = selector;
        return this;
    }
}
