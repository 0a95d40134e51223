/*
 * Shows a marketing list entry as a selectable row with a cover picture, a title, a type tag, a
 * floor price, a struck-through original price and a start time. The constructor inflates the
 * given layout into the ViewStub and then finds these views inside it. bind draws the toggle from
 * the selection callback, and shows or hides each optional view depending on whether its data is
 * present. It then sets a click listener that adds or removes the entry through the callback and
 * rebinds the row through the adapter. The entry is passed to the callback as it is, and its
 * selected flag is updated in place.
 */
package com.daldenia.component.garnorex.ui.adapter;

import android.graphics.Color;
import android.graphics.Paint;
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
import com.daldenia.component.garnorex.model.MKTListModel;

import java.util.List;

import money.MoneyUtils;

import ui.PriceFormatter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class MKTProductViewHolder extends RecyclerView.ViewHolder {

    public RecyclerView.Adapter adapter;
    public ImageView toggleView;
    public View spaceView;
    public ViewStub productViewStub;
    public ImageView picView;
    public TextView nameView;
    public TextView priceView;
    public TextView oldPriceView;
    public TextView startTimeView;
    public TextView typeTagView;
    public ProductPoolCallback selectionListener;

    public MKTProductViewHolder(View itemView, int layoutResId) {
        super(itemView);

        toggleView = itemView.findViewById(R.id.toggle);
        spaceView = itemView.findViewById(R.id.v_space);
        productViewStub = itemView.findViewById(R.id.product_view);
        // The layout must be set before inflate; the views found afterwards are in the inflated
        // layout.
        productViewStub.setLayoutResource(layoutResId);
        productViewStub.inflate();
        picView = itemView.findViewById(R.id.pic);
        nameView = itemView.findViewById(R.id.name);
        typeTagView = itemView.findViewById(R.id.tv_type_tag);
        priceView = itemView.findViewById(R.id.price);
        oldPriceView = itemView.findViewById(R.id.tv_price_old);
        startTimeView = itemView.findViewById(R.id.tv_start_time);
    }

    public void bind(final MKTListModel.ListBean bean, final int position) {
        updateCheckState(bean, position);
        // Only the first cover image is used. picUrl stays null when the list is null or empty,
        // and Glide is still called so that this ImageView's load is replaced.
        List<String> cover_img = bean.getCover_img();
        String picUrl = null;
        if (cover_img != null && !cover_img.isEmpty()) {
            picUrl = cover_img.get(0);
        }
        Glide.with(itemView.getContext())
                .load(picUrl)
                .placeholder(R.drawable.ls_default_icon)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .centerCrop()
                .into(picView);
        nameView.setText(bean.getTitle());
        String typeName = bean.getTypeName();
        // An empty type name removes the tag with GONE; otherwise the tag is made visible again
        // and filled, because a recycled row may have hidden it.
        if (TextUtils.isEmpty(typeName)) {
            typeTagView.setVisibility(View.GONE);
        } else {
            typeTagView.setVisibility(View.VISIBLE);
            typeTagView.setText(typeName);
        }
        // Both branches set size, colour and text. An empty floor price gives the 12 sp grey fixed
        // text; otherwise the 15 sp formatted price is shown.
        if (TextUtils.isEmpty(bean.getFloor_price())) {
            priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            priceView.setTextColor(itemView.getContext().getResources().getColor(R.color._999999));
            priceView.setText("价格以门店为准");
        } else {
            priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            priceView.setTextColor(Color.parseColor("#D0021B"));
            priceView.setText(PriceFormatter.formatPrice(bean.getFloor_price()));
        }
        // Empty or exactly "0" hides the original price with INVISIBLE, which keeps its space in
        // the layout. For example, "199" shows "¥" followed by formatPrice("199").
        if (TextUtils.isEmpty(bean.getOriginal_price()) || TextUtils.equals("0", bean.getOriginal_price())) {
            oldPriceView.setVisibility(View.INVISIBLE);
        } else {
            oldPriceView.setVisibility(View.VISIBLE);
            oldPriceView.setText("¥" + PriceFormatter.formatPrice(bean.getOriginal_price()));
            // The strike-through flag is OR'd into the existing paint flags, so other flags are
            // kept. Repeated binds leave it set.
            oldPriceView.getPaint().setFlags(oldPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // The start time is hidden with GONE when formatStartTime returns an empty text, and shown
        // otherwise.
        String startTimeText = EditProductView.formatStartTime(bean.getStart_time());
        if (TextUtils.isEmpty(startTimeText)) {
            startTimeView.setVisibility(View.GONE);
        } else {
            startTimeView.setVisibility(View.VISIBLE);
            startTimeView.setText(startTimeText);
        }
        // The listener is reinstalled on each bind so it captures this entry and position.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectionListener == null) {
                    return;
                }
                // Without a toggle in the layout, the row cannot be selected.
                if (toggleView == null) {
                    return;
                }
                // A checked entry is offered for removal and an unchecked one for adding. Only an
                // accepted change updates the flag from the callback's new state and rebinds the
                // row, which redraws the toggle.
                if (selectionListener.isChecked(bean)) {
                    if (selectionListener.onRemove(bean)) {
                        bean.setSelected(selectionListener.isChecked(bean));
                        adapter.notifyItemChanged(position);
                    }
                } else {
                    if (selectionListener.onAdd(bean)) {
                        bean.setSelected(selectionListener.isChecked(bean));
                        adapter.notifyItemChanged(position);
                    }
                }
            }
        });
        updateSpaceVisibility(position);
    }

    /**
     * The spacer is VISIBLE only for position 0 and GONE for every later row.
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
     * Shows the selected icon only when a listener is set and reports the entry as checked.
     */
    public final void updateCheckState(MKTListModel.ListBean bean, int position) {
        if (toggleView == null) {
            return;
        }
        if (selectionListener != null && selectionListener.isChecked(bean)) {
            toggleView.setImageResource(R.drawable.garnorex_item_selected);
        } else {
            toggleView.setImageResource(R.drawable.app_common_check_off_icon);
        }
    }

    /**
     * Returns this for chaining with setSelectionListener.
     */
    public MKTProductViewHolder setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public MKTProductViewHolder setSelectionListener(ProductPoolCallback selectionListener) {
        this.selectionListener = selectionListener;
        return this;
    }
}
