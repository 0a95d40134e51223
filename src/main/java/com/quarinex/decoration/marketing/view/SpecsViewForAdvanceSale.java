/*
 * Variant of the specification summary for advance sales. It shares the same layout, hides the
 * reference-price row, relabels the price row, and adds a toggle image that expands or collapses
 * the summary. setData copies the list into data and priceList, fills the count, price range and
 * total stock, updates the icon, and posts a toggle event with the new state; setDataNeedTrans
 * maps goods records into that list first. The toggle image collapses the summary when open and
 * reopens it when data exists. Otherwise it opens the "specschoiceadvancdsale" screen, as tapping
 * the product count always does.
 */
package com.quarinex.decoration.marketing.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.event.EventBusHelper;

import coupon.CouponTypeEvent;

import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.model.RequestGoodsInfo;
import com.quarinex.decoration.marketing.model.SpecsGroup;
import com.quarinex.decoration.marketing.model.SpecsProductInfo;
import com.quarinex.router.Router;

import ui.PriceFormatter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class SpecsViewForAdvanceSale extends LinearLayout {

    public Context context;
    public View line;
    public View topLine;
    /**
     * Serves as the expand/collapse control and, when nothing is selected yet, as the way into the
     * selection screen.
     */
    public ImageView toggleImage;
    public ArrayList<SpecsProductInfo> data = new ArrayList<>();
    /**
     * Sorted in place by getPrice, so data keeps the caller's order.
     */
    public ArrayList<SpecsProductInfo> priceList = new ArrayList<>();
    /**
     * Tracks whether the content block is shown. Both setData and the toggle tap flip it.
     */
    public boolean open;
    public LinearLayout contentLayout;
    public RelativeLayout nPriceLayout;
    public TextView priceNameText;
    public TextView productsText;
    public TextView priceText;
    public TextView stockText;
    public boolean canEdit = true;
    /**
     * Remain "0" until a non-empty setData and are not reset when the view collapses.
     */
    public String minPrice = "0";
    public String maxPrice = "0";


    public SpecsViewForAdvanceSale(Context context) {
        this(context, null);
    }

    public SpecsViewForAdvanceSale(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpecsViewForAdvanceSale(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Sorts priceList in place by price, with empty prices comparing equal, and formats the range.
     * minPrice and maxPrice are set on every call. maxPrice equals minPrice when the lowest and
     * highest prices do not differ.
     */
    private String getPrice() {
        Collections.sort(priceList, new Comparator<SpecsProductInfo>() {
            @Override
            public int compare(SpecsProductInfo o1, SpecsProductInfo o2) {
                if (!TextUtils.isEmpty(o1.getPrice()) && !TextUtils.isEmpty(o2.getPrice())) {
                    // Prices compare as whole numbers. If either is empty, the pair compares equal
                    // and keeps its order, since Collections.sort is stable.
                    return Integer.valueOf(o1.getPrice()).compareTo(Integer.valueOf(o2.getPrice()));
                }
                return 0;
            }
        });

        minPrice = priceList.get(0).getPrice();
        maxPrice = minPrice;
        if (priceList.size() == 1) {
            return PriceFormatter.formatPrice(priceList.get(0).getPrice(), true) + "元";
        } else {
            // Example: prices "120", "90", "90" sort to 90, 90, 120, so start is 90 and end is
            // 120. maxPrice becomes "120", and both formatted values are joined with "-".
            BigDecimal start = new BigDecimal(priceList.get(0).getPrice());
            BigDecimal end = new BigDecimal(priceList.get(priceList.size() - 1).getPrice());
            if (start.compareTo(end) == 0) {
                return PriceFormatter.formatPrice(start.toString(), true) + "元";
            }
            maxPrice = end.toString();
            return PriceFormatter.formatPrice(start.toString(), true) + "-" + PriceFormatter.formatPrice(end.toString(), true) + "元";
        }
    }

    /**
     * Sums the non-empty stock strings across data as ints, so "4" and "6" give "10件". An empty
     * list gives "0件".
     */
    private String getStocks() {
        int stocks = 0;
        for (SpecsProductInfo item : data) {
            if (!item.getStock().isEmpty()) {
                stocks = stocks + Integer.valueOf(item.getStock());
            }
        }
        return stocks + "件";
    }

    public void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.decoration_specs_view, this);
        toggleImage = (ImageView) view.findViewById(R.id.toggle);
        topLine = view.findViewById(R.id.line0);
        line = view.findViewById(R.id.line);
        contentLayout = (LinearLayout) view.findViewById(R.id.content);
        // The reference-price row is hidden once here and never shown again, so only the
        // relabelled price row is ever filled.
        nPriceLayout = view.findViewById(R.id.nprice_layout);
        nPriceLayout.setVisibility(GONE);
        priceNameText = view.findViewById(R.id.price_name);
        priceNameText.setText("预售价");
        productsText = (TextView) view.findViewById(R.id.products);
        priceText = (TextView) view.findViewById(R.id.price);
        stockText = (TextView) view.findViewById(R.id.stock);
        this.context = context;

        // Handles three cases. When open, it collapses and posts false. When closed with data, it
        // reopens the existing summary and posts true without recomputing the texts. When closed
        // with no data, it navigates to selection instead of opening an empty block.
        toggleImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (open) {
                    open = false;
                    contentLayout.setVisibility(GONE);
                    topLine.setVisibility(GONE);
                    line.setVisibility(VISIBLE);
                    toggleImage.setImageResource(R.drawable.decoration_icon_uncheck);
                    postToggleEvent(false);
                } else {
                    if (data == null || data.isEmpty()) {
                        // The cast requires the context to be an Activity. Navigation is started
                        // for request code 100 with the current list and the edit flag.
                        Router.getInstance()
                                .build("specschoiceadvancdsale")
                                .withSerializable("list", data)
                                .withBoolean("canedit", canEdit)
                                .navigation((Activity) context, 100);

                    } else {
                        open = true;
                        contentLayout.setVisibility(VISIBLE);
                        topLine.setVisibility(VISIBLE);
                        line.setVisibility(GONE);
                        toggleImage.setImageResource(R.drawable.decoration_icon_check);
                        postToggleEvent(true);
                    }
                }
            }
        });

        // Opens selection with the current list whether the summary is open or closed.
        productsText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.getInstance()
                        .build("specschoiceadvancdsale")
                        .withSerializable("list", data)
                        .withBoolean("canedit", canEdit)
                        .navigation((Activity) context, 100);
            }
        });
    }

    /**
     * Posts a CouponTypeEvent of type 3 through EventBusHelper, with the toggle flag set to the
     * new expanded state.
     */
    public final void postToggleEvent(boolean toggle) {
        CouponTypeEvent event = new CouponTypeEvent();
        event.setType(3);
        event.setToggle(toggle);
        EventBusHelper.post(event);
    }

    /**
     * Returns the live list, not a copy, so a caller's edits change what the next navigation
     * sends.
     */
    public ArrayList<SpecsProductInfo> getData() {
        return data;
    }

    /**
     * Lowest price recorded by the last getPrice run.
     */
    public String getZuidijia() {
        return minPrice;
    }

    /**
     * Highest price recorded by the last getPrice run, equal to the lowest when all prices match.
     */
    public String getZuigaojia() {
        return maxPrice;
    }

    public boolean isOpen() {
        return open;
    }

    /**
     * Non-empty input replaces both lists, refreshes the texts and expands the summary. Null or
     * empty input collapses it but keeps the previous lists, so a later toggle tap reopens the old
     * summary.
     */
    public void setData(ArrayList<SpecsProductInfo> data) {
        if (data != null && !data.isEmpty()) {
            priceList.clear();
            priceList.addAll(data);
            this.data.clear();
            this.data.addAll(data);
            productsText.setText("已选" + this.data.size() + "个商品规格");

            priceText.setText(getPrice());
            stockText.setText(getStocks());
            open = true;
            contentLayout.setVisibility(VISIBLE);
            topLine.setVisibility(VISIBLE);
            line.setVisibility(GONE);
            toggleImage.setImageResource(R.drawable.checked_push_speak);
            postToggleEvent(true);
        } else {
            open = false;
            contentLayout.setVisibility(GONE);
            topLine.setVisibility(GONE);
            line.setVisibility(VISIBLE);
            toggleImage.setImageResource(R.drawable.decoration_yingxiao_unchecked_push_speak);
            postToggleEvent(false);
        }
    }

    /**
     * Each item gets the original price as both its reference and its selling price, so the shown
     * range and minPrice/maxPrice come from original prices. Only the first cover image is used,
     * and result must be non-null.
     */
    public void setDataNeedTrans(ArrayList<RequestGoodsInfo> result) {
        ArrayList<SpecsProductInfo> specsProductInfoArrayList = new ArrayList<>();
        for (RequestGoodsInfo item : result) {
            SpecsProductInfo specsProductInfo = new SpecsProductInfo();
            specsProductInfo.setSkuId(item.getSku_id());
            specsProductInfo.setSkuName(item.getGoods_name());
            if (item.getCover_img() != null && !item.getCover_img().isEmpty()) {
                specsProductInfo.setPic(item.getCover_img().get(0).getUrl());
            }
            specsProductInfo.setSkuReferPrice(String.valueOf(item.getOriginal_price()));
            specsProductInfo.setPrice(String.valueOf(item.getOriginal_price()));
            specsProductInfo.setStock(String.valueOf(item.getGoods_num()));
            specsProductInfo.setBarCode(item.getBar_code());
            specsProductInfo.setSelect(true);
            if (item.getSpec_group() != null && !item.getSpec_group().isEmpty()) {
                // Each spec group becomes one Specs entry, with its value as the option name and
                // its name as the attribute name.
                for (SpecsGroup specsGroup : item.getSpec_group()) {
                    SpecsProductInfo.Specs specs = new SpecsProductInfo.Specs();
                    specs.setOptionName(specsGroup.getValue());
                    specs.setAttrName(specsGroup.getName());
                    specsProductInfo.getSpecs().add(specs);
                }
            }
            specsProductInfoArrayList.add(specsProductInfo);
        }

        setData(specsProductInfoArrayList);
    }

    /**
     * Besides setting the flag sent to selection, it enables or disables taps on the toggle image.
     * The product-count text stays tappable either way.
     */
    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
        toggleImage.setClickable(canEdit);
    }
}
