/*
 * Shows an existing ProductInfo as a selectable row, and puts a source tag before the name when
 * the product's source is 1. The constructor inflates the given layout into the ViewStub and finds
 * the views inside it. bind refreshes the toggle from the selection callback, loads the picture,
 * and fills the name, price and profit. It then sets a click listener that adds or removes the
 * product through the callback and has the adapter rebind the row. The adapter and callback are
 * supplied afterwards through the chainable setters.
 */
package com.daldenia.component.garnorex.ui.adapter;

import android.content.Context;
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
import com.quarinex.decoration.editer.model.ProductInfo;

import ui.PriceFormatter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class BDProductViewHolder extends RecyclerView.ViewHolder {
    public Context context;
    public RecyclerView.Adapter adapter;
    public ImageView toggleView;
    public View spaceView;
    public ViewStub productViewStub;
    public ImageView picView;
    public TextView nameView;
    public TextView priceView;
    public TextView profitView;
    public ProductPoolCallback selectionListener;

    public BDProductViewHolder(View itemView, int layoutResId) {
        super(itemView);

        // The item view's context is kept in a field when the holder is created.
        this.context = itemView.getContext();
        toggleView = itemView.findViewById(R.id.toggle);
        spaceView = itemView.findViewById(R.id.v_space);
        productViewStub = itemView.findViewById(R.id.product_view);
        // Must be set before inflate; the picture, name, price and profit views are then found in
        // the inflated layout.
        productViewStub.setLayoutResource(layoutResId);
        productViewStub.inflate();
        picView = itemView.findViewById(R.id.pic);
        nameView = itemView.findViewById(R.id.name);
        priceView = itemView.findViewById(R.id.price);
        profitView = itemView.findViewById(R.id.desc);
    }

    public void bind(ProductInfo info, final int position) {
        final ProductInfo ptProductInfo = info;
        // The toggle is refreshed before the null check. For a null item, the callback's isChecked
        // therefore gets null, and the method then returns with the other views untouched.
        updateCheckState(ptProductInfo, position);
        if (ptProductInfo == null)
            return;
        Glide.with(itemView.getContext())
                .load(ptProductInfo.getSkuPicUrl())
                .placeholder(R.drawable.ls_default_icon)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .centerCrop()
                .into(picView);
        // Source 1 is the value AllPTProductViewHolder.toProductInfo assigns. Such names get
        // EditProductView's source tag and a space before the SKU name; any other source shows the
        // plain name.
        if (ptProductInfo.getSource() == 1L) {
            SpannableStringBuilder sb = new SpannableStringBuilder();
            sb.append(EditProductView.getSourceTag());
            sb.append(" ");
            sb.append(ptProductInfo.getSkuName());
            nameView.setText(sb);
        } else {
            nameView.setText(ptProductInfo.getSkuName());
        }

        // Both branches set size, colour and text, so a recycled row keeps neither style. An empty
        // reference price gives the 12 sp grey fixed text; otherwise the 15 sp formatted price is
        // shown.
        if (TextUtils.isEmpty(ptProductInfo.getSkuReferPrice())) {
            priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            priceView.setTextColor(itemView.getContext().getResources().getColor(R.color._999999));
            priceView.setText("价格以门店为准");
        } else {
            priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            priceView.setTextColor(Color.parseColor("#D0021B"));
            priceView.setText(PriceFormatter.formatPrice(ptProductInfo.getSkuReferPrice()));
        }
        // Profit must be empty or an integer string for Long.parseLong. For example, "0" blanks
        // the view, while "120" shows buildProfitText("120").
        if (TextUtils.isEmpty(ptProductInfo.getProfit()) || Long.parseLong(ptProductInfo.getProfit()) <= 0) {
            profitView.setText("");
        } else {
            profitView.setText(EditProductView.buildProfitText(ptProductInfo.getProfit()));
        }

        // The listener is reinstalled on each bind so that it holds this item and position.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectionListener == null) {
                    return;
                }
                if (toggleView == null) {
                    return;
                }

                // Removes the item if it is checked and adds it if not. The flag and the row are
                // updated only when the callback accepts the change; the rebind then redraws the
                // toggle.
                if (selectionListener.isChecked(ptProductInfo)) {
                    if (selectionListener.onRemove(ptProductInfo)) {
                        ptProductInfo.setSelected(selectionListener.isChecked(ptProductInfo));
                        adapter.notifyItemChanged(position);
                    }
                } else {
                    if (selectionListener.onAdd(ptProductInfo)) {
                        ptProductInfo.setSelected(selectionListener.isChecked(ptProductInfo));
                        adapter.notifyItemChanged(position);
                    }
                }
            }
        });
        updateSpaceVisibility(position);
    }

    /**
     * The spacer is VISIBLE only at position 0; at position 1 and later it is GONE and takes no
     * room.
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
     * Without a listener, or for an unchecked item, the unchecked icon is shown.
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
     * Returns this so the setters can be chained.
     */
    public BDProductViewHolder setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public BDProductViewHolder setSelectionListener(ProductPoolCallback selectionListener) {
        this.selectionListener = selectionListener;
        return this;
    }
}
