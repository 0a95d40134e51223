/*
 * Fills an inflated product card (picture, name, tag, price, old price, description, start time)
 * from one of several model types. Each setData overload, and setData2, loads the picture with
 * Glide and chooses text, size, colour and visibility for that model. The static helpers
 * buildPriceText, buildProfitText, formatStartTime and getSourceTag build the shared price,
 * profit, time and source labels. The constructor runs initViews, so the child views exist before
 * any setter is called. The overloads do not all touch the same views, and what one leaves unset
 * keeps whatever an earlier call set.
 */
package com.daldenia.component.garnorex.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldenia.component.garnorex.R;
import com.daldenia.component.garnorex.model.MKTListModel;
import com.daldenia.component.garnorex.model.PTProductResponse;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.daldenia.component.garnorex.model.SalableMarketingListItem;
import com.daldenia.component.garnorex.model.TopicProductInfo;

import ui.PriceFormatter;

import span.RoundBackgroundSpan;

import java.util.List;

import util.DateUtils;

import app.common2.DensityUtil;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class EditProductView extends RelativeLayout {
    public ImageView picView;
    public TextView startTimeView;
    public Context context;
    public TextView nameView;
    public TextView combView;
    public TextView oldPriceView;
    public TextView tagView;
    public TextView priceView;
    public TextView descView;

    /**
     * Every constructor chains to the three-argument one, so inflation happens exactly once per
     * instance.
     */
    public EditProductView(Context context) {
        this(context, null);
    }

    public EditProductView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }


    public void initViews(Context context) {
        // Inflating with this as the parent attaches the layout's children directly to this
        // RelativeLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.garnorex_product_info_layout, this);
        picView = view.findViewById(R.id.pic);
        startTimeView = view.findViewById(R.id.tv_start_time);
        nameView = view.findViewById(R.id.name);
        combView = view.findViewById(R.id.comb);
        oldPriceView = view.findViewById(R.id.tv_price_old);
        tagView = view.findViewById(R.id.tv_type_tag);
        priceView = view.findViewById(R.id.price);
        descView = view.findViewById(R.id.desc);
        // Kept for the Glide.with calls in the setters.
        this.context = context;
    }

    public void setData(MKTListModel.ListBean data) {
        // A null model leaves the card showing whatever it showed before.
        if (data == null) {
            return;
        }
        // Uses the first cover image. When the list is null or empty, url stays null.
        String url = null;
        List<String> cover_img = data.getCover_img();
        if (cover_img != null && !cover_img.isEmpty()) {
            url = cover_img.get(0);
        }
        com.bumptech.glide.Glide.with(context).load(url).placeholder(R.drawable.ls_default_icon).diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop().into(picView);
        CharSequence title = data.getTitle();
        nameView.setText(title);
        String type_name = data.getTypeName();
        if (TextUtils.isEmpty(type_name)) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setVisibility(View.VISIBLE);
            tagView.setText(type_name);
        }
        // Without a floor price, a 12 sp grey note replaces the price. Otherwise the price is 15
        // sp red text with a small yen sign from buildPriceText.
        if (TextUtils.isEmpty(data.getFloor_price())) {
            priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            priceView.setTextColor(getResources().getColor(R.color._999999));
            priceView.setText("价格以门店为准");
        } else {
            priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            priceView.setTextColor(Color.parseColor("#D0021B"));
            priceView.setText(buildPriceText(data.getFloor_price()));
        }

        // Only the exact string "0" counts as no original price, so "0.00" would still be shown.
        if (!TextUtils.isEmpty(data.getOriginal_price()) && !TextUtils.equals("0", data.getOriginal_price())) {
            oldPriceView.setVisibility(View.VISIBLE);
            oldPriceView.setText("¥" + PriceFormatter.formatPrice(data.getOriginal_price()));
            // The strike-through flag is ORed into the existing paint flags, so the other flags
            // stay set.
            oldPriceView.getPaint().setFlags(oldPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            // INVISIBLE rather than GONE keeps the old-price slot's space in the layout.
            oldPriceView.setVisibility(View.INVISIBLE);
        }

        // formatStartTime returns "" for empty or non-numeric input, which hides the time view.
        String text = formatStartTime(data.getStart_time());
        if (TextUtils.isEmpty(text)) {
            startTimeView.setVisibility(View.GONE);
        } else {
            startTimeView.setVisibility(View.VISIBLE);
            startTimeView.setText(text);
        }
    }

    public void setData(ProductInfo data) {
        if (data == null) {
            return;
        }
        String url = data.getSkuPicUrl();
        com.bumptech.glide.Glide.with(context).load(url).placeholder(R.drawable.ls_default_icon).diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop().into(picView);
        // Source 1 items get the rounded "平台商品" tag, then a space, in front of the SKU name.
        if (data.getSource() == 1) {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            SpannableString spannableString = getSourceTag();
            ssb.append(spannableString);
            ssb.append(" ");
            ssb.append(data.getSkuName());
            nameView.setText(ssb);
        }else {
            nameView.setText(data.getSkuName());
        }

        if (TextUtils.isEmpty(data.getSkuReferPrice())) {
            priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            priceView.setTextColor(getResources().getColor(R.color._999999));
            priceView.setText("价格以门店为准");
        } else {
            priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            priceView.setTextColor(Color.parseColor("#D0021B"));
            priceView.setText(buildPriceText(data.getSkuReferPrice()));
        }

        //佣金大于0时才显示
        if (!TextUtils.isEmpty(data.getProfit()) && Long.parseLong(data.getProfit())>0){
            descView.setText(buildProfitText(data.getProfit()));
        }else {
            descView.setText("");
        }
        // For this model, the old price, start time and tag are always hidden.
        oldPriceView.setVisibility(View.INVISIBLE);
        startTimeView.setVisibility(View.GONE);
        tagView.setVisibility(View.GONE);

    }

    public void setData2(PTProductResponse.PTProductInfo data) {
        if (data == null) {
            return;
        }
        com.bumptech.glide.Glide.with(context).load(data.getPicUrl()).placeholder(R.drawable.ls_default_icon).diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop().into(picView);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(data.getSkuName());
        nameView.setText(ssb);

        if (TextUtils.isEmpty(data.getRetailPrice())) {
            priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            priceView.setTextColor(getResources().getColor(R.color._999999));
            priceView.setText("价格以门店为准");
        } else {
            priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            priceView.setTextColor(Color.parseColor("#D0021B"));
            priceView.setText(buildPriceText(data.getRetailPrice()));
        }

        // Same rule as the profit check above: the commission line shows only when it parses to a
        // value greater than 0, otherwise it is emptied.
        if (!TextUtils.isEmpty(data.getCommission()) && Long.parseLong(data.getCommission()) > 0) {
            descView.setText(buildProfitText(data.getCommission()));
        } else {
            descView.setText("");
        }
        startTimeView.setVisibility(View.GONE);
        tagView.setVisibility(View.GONE);
    }

    public static SpannableString getSourceTag() {
        String title = "平台商品";
        SpannableString spannableString = new SpannableString(title);
        // The rounded background covers the whole tag text, with a 4 dp corner radius converted to
        // pixels.
        spannableString.setSpan(new RoundBackgroundSpan(Color.parseColor("#FFFFEEEC"), Color.parseColor("#FF5747"), DensityUtil.dip2px(4.0F)), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Only the yen sign gets an absolute 12 dip size. The formatted number after it uses the
     * TextView's own size, so it grows with the 15 sp set by the callers.
     */
    public static SpannableStringBuilder buildPriceText(String price) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        SpannableString sp1 = new SpannableString("¥");
        sp1.setSpan(new AbsoluteSizeSpan(12, true), 0, sp1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.append(sp1);
        SpannableString sp2 = new SpannableString(PriceFormatter.formatPrice(price));
        ssb.append(sp2);
        return ssb;
    }

    /**
     * Same layout as buildPriceText, but the small prefix is "赚 ¥".
     */
    public static SpannableStringBuilder buildProfitText(String profit) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        SpannableString sp1 = new SpannableString("赚 ¥");
        sp1.setSpan(new AbsoluteSizeSpan(12, true), 0, sp1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.append(sp1);
        SpannableString sp2 = new SpannableString(PriceFormatter.formatPrice(profit));
        ssb.append(sp2);
        return ssb;
    }

    public final String getActivityLabel(TopicProductInfo data) {
        // Only source 2 items get a label, chosen from the act type string: for example "1|3|3"
        // gives "拼团". Any other source or unlisted type gives "", which hides the tag.
        if (data.getSource() == 2) {
            String type = data.getActType();
            switch (type) {
                case "1|1|0":
                case "1|1":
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
            }
        }
        return "";
    }

    public void setData(TopicProductInfo data) {
        com.bumptech.glide.Glide.with(context).load(data.getPicurl()).placeholder(R.drawable.ls_default_icon).diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop().into(picView);


        // The whole price is 18 sp, and span 0..1 shrinks just the leading yen sign to 14 dip.
        priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        SpannableStringBuilder red_price_style = new SpannableStringBuilder("¥" + PriceFormatter.formatAmount(data.getShowPrice()));
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(14, true);
        red_price_style.setSpan(absoluteSizeSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        priceView.setText(red_price_style);
        priceView.setTextColor(Color.parseColor("#D0021B"));

        // The struck-through grey price in descView appears only when the shown price differs from
        // the delete-line price. When they are equal, descView is hidden.
        if (data.getShowPrice() != data.getDeleteLinePrice()) {
            descView.setVisibility(View.VISIBLE);
            descView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            SpannableStringBuilder wave_line_price_style = new SpannableStringBuilder("¥" + PriceFormatter.formatAmount(data.getDeleteLinePrice()));
            AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(11, true);
            wave_line_price_style.setSpan(absoluteSizeSpan2, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            descView.setText(wave_line_price_style);
            descView.getPaint().setAntiAlias(true);
            descView.getPaint().setFlags(descView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            descView.setTextColor(Color.parseColor("#999999"));
        } else {
            descView.setVisibility(View.GONE);
        }

        String labelName = getActivityLabel(data);
        if (TextUtils.isEmpty(labelName)) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setVisibility(View.VISIBLE);
            tagView.setText(labelName);
        }
        nameView.setText(data.getName());
        startTimeView.setVisibility(View.GONE);

    }

    /**
     * Accepts a numeric epoch string. Fewer than 13 digits is read as seconds and multiplied by
     * 1000; for example, a 10-digit value becomes milliseconds. 13 or more digits is used as is.
     * The result is "MM.dd HH:mm" followed by "开始", and non-numeric input gives "".
     */
    public static String formatStartTime(String start_time) {
        if (TextUtils.isEmpty(start_time)) {
            return "";
        }
        try {
            Long t = new Long(start_time);
            // 时间戳是毫秒数
            if (start_time.length() < 13) {
                t = t * 1000L;
            }

            return DateUtils.format(t, "MM.dd HH:mm") + "开始";
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return "";
        }
    }

    public void setData(SalableMarketingListItem data) {
        String url = data.getSkuPic();
        com.bumptech.glide.Glide.with(context).load(url).placeholder(R.drawable.ls_default_icon).diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop().into(picView);
        String name = data.getPkgName();
        nameView.setText(name);


        priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        priceView.setTextColor(Color.parseColor("#D0021B"));
        // The member price is turned into a string so it can go through buildPriceText and
        // formatPrice, while the retail price below uses formatAmount on the number.
        priceView.setText(buildPriceText(data.getOriginalMemPrice() + ""));

        combView.setVisibility(View.GONE);

        // The struck-through retail price shows only when it is non-zero and differs from the
        // member price. Otherwise its text is cleared but its visibility is left as it was.
        if (data.getOriginalRetailPrice() != 0 && data.getOriginalRetailPrice() != data.getOriginalMemPrice()) {
            oldPriceView.setVisibility(View.VISIBLE);
            oldPriceView.setText("¥" + PriceFormatter.formatAmount(data.getOriginalRetailPrice()));
            oldPriceView.getPaint().setFlags(oldPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            oldPriceView.setText("");
        }
        // This model never shows a start time or type tag, and combView is hidden above.
        startTimeView.setVisibility(View.GONE);
        tagView.setVisibility(View.GONE);
    }
}
