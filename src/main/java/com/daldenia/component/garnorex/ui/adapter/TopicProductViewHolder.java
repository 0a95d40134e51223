/*
 * Displays one TopicProductInfo as a row with an image, a name, a two-size price, an optional
 * struck-through price and an activity tag. The constructor inflates the caller's body layout into
 * a ViewStub and looks up the views inside it. bind reads the ProductPoolCallback only to choose
 * the check icon. It installs no tap listener and leaves the spacer to updateSpaceVisibility,
 * which a caller has to invoke separately.
 */
package com.daldenia.component.garnorex.ui.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import callback.ProductPoolCallback;

import money.MoneyFormatter;

import com.daldenia.component.garnorex.R;
import com.daldenia.component.garnorex.model.TopicProductInfo;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class TopicProductViewHolder extends RecyclerView.ViewHolder {
    public ProductPoolCallback selector;
    public RecyclerView.Adapter adapter;
    public ImageView picView;
    public TextView nameView;
    public TextView priceView;
    public TextView descView;
    public TextView combView;
    public TextView tagView;
    public TextView oldPriceView;

    public ViewStub productStub;
    public View spaceView;
    public ImageView checkIcon;

    public TopicProductViewHolder(View itemView, int layoutResId) {
        super(itemView);
        checkIcon = itemView.findViewById(R.id.toggle);
        spaceView = itemView.findViewById(R.id.v_space);
        productStub = itemView.findViewById(R.id.product_view);
        productStub.setLayoutResource(layoutResId);
        // Inflation must come before the lookups that follow, because those views belong to the
        // caller's layout.
        productStub.inflate();
        picView = itemView.findViewById(R.id.pic);
        nameView = itemView.findViewById(R.id.name);
        combView = itemView.findViewById(R.id.comb);
        oldPriceView = itemView.findViewById(R.id.tv_price_old);
        tagView = itemView.findViewById(R.id.tv_type_tag);
        priceView = itemView.findViewById(R.id.price);
        descView = itemView.findViewById(R.id.desc);
    }

    public void bind(TopicProductInfo obj, int pos) {
        updateCheckIcon(obj, pos);
        // A null item leaves the image, texts and tag as the previous binding of this recycled row
        // set them.
        if (obj == null) {
            return;
        }
        com.bumptech.glide.Glide.with(itemView.getContext()).load(obj.getPicurl())
                .placeholder(R.drawable.ls_default_icon)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .centerCrop()
                .into(picView);

        // The whole price is 18sp. The span on index range 0 to 1 covers only the leading ¥,
        // shrinking it to 14dp so the amount stands out.
        priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        SpannableStringBuilder ssb = new SpannableStringBuilder("¥" + MoneyFormatter.formatMoney(obj.getShowPrice(), false));
        ssb.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        priceView.setText(ssb);
        priceView.setTextColor(Color.parseColor("#D0021B"));

        // struck-through original price, shown only when it differs from the display price
        if (obj.getShowPrice() != obj.getDeleteLinePrice()) {
            // This mirrors the main price: 13sp text with an 11dp ¥, anti-aliasing on, and
            // strike-through OR-ed onto the existing paint flags. The view is shown again
            // explicitly because a recycled row may have hidden it.
            descView.setVisibility(View.VISIBLE);
            descView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            ssb = new SpannableStringBuilder("¥" + MoneyFormatter.formatMoney(obj.getDeleteLinePrice(), false));
            ssb.setSpan(new AbsoluteSizeSpan(11, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            descView.setText(ssb);
            descView.getPaint().setAntiAlias(true);
            descView.getPaint().setFlags(descView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            descView.setTextColor(Color.parseColor("#999999"));
        } else {
            // GONE collapses the line entirely when the two prices match.
            descView.setVisibility(View.GONE);
        }
        // An empty label hides the tag; a known label shows it, and the view is made visible again
        // because a recycled row may have hidden it.
        String tagText = getActTypeLabel(obj);
        if (TextUtils.isEmpty(tagText)) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setVisibility(View.VISIBLE);
            tagView.setText(tagText);
        }

        nameView.setText(obj.getName());

    }

    /**
     * Returns a tag only for source 2. "1|1" and "1|1|0" give bargain, "1|3|2" through "1|3|4"
     * give group buying, "1|10|1" gives flash sale, "1|10|2" gives special sale and "1|10|3" gives
     * presale. Any other source or code yields an empty string, and a null act type throws inside
     * the string switch.
     */
    public final String getActTypeLabel(TopicProductInfo info) {
        if (info.getSource() != 2) {
            return "";
        }
        switch (info.getActType()) {
            case "1|1":
            case "1|1|0":
                return "砍价";
            case "1|3|2":
            case "1|3|3":
            case "1|3|4":
                return "拼团";
            case "1|10|1":
                return "秒杀";
            case "1|10|2":
                return "特卖";
            case "1|10|3":
                return "预售";
            default:
                break;
        }
        return "";
    }

    /**
     * Only position 0 shows the spacer; any other position hides it with GONE.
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
     * The checked drawable appears only when a selector exists and reports this item as checked.
     */
    public final void updateCheckIcon(TopicProductInfo info, int pos) {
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
     * Returns this so the adapter can chain setSelector right after.
     */
    public TopicProductViewHolder setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public TopicProductViewHolder setSelector(ProductPoolCallback selector) {
        this.selector = selector;
        return this;
    }
}
