/*
 * Renders a collapsible summary of the chosen product specifications: how many are selected, the
 * reference-price range, the price range and the total stock. setData is the single entry point:
 * it copies the list into data and priceList, fills the four texts through getNPrice, getPrice and
 * getStocks, shows or hides the content block, and posts a toggle event carrying the new state.
 * setDataNeedTrans converts goods records first and then delegates to setData. Tapping the product
 * count opens the "specschoice" screen with the current list and the options from setSelectOptions
 * and setCanEdit, for request code 100.
 */
package com.quarinex.decoration.marketing.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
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

public class SpecsView extends LinearLayout {

    public Context context;
    public View line;
    public View topLine;
    /**
     * Items as last passed to setData, in the caller's order. A non-empty call replaces them
     * wholesale; an empty or null call leaves them untouched.
     */
    public ArrayList<SpecsProductInfo> data = new ArrayList<>();
    /**
     * Second copy of the same items. getNPrice and getPrice sort it in place, so data keeps its
     * original order.
     */
    public ArrayList<SpecsProductInfo> priceList = new ArrayList<>();
    /**
     * True after a non-empty setData, false after an empty or null one.
     */
    public boolean open;
    public LinearLayout contentLayout;
    public TextView productsText;
    public TextView nPriceText;
    public TextView priceText;
    public TextView stockText;
    public boolean canEdit = true;
    /**
     * Both stay "0" until the first non-empty setData runs getPrice. An empty setData does not
     * reset them.
     */
    public String minPrice = "0";
    public String maxPrice = "0";
    /**
     * skuFlag, toolType and needMinMaxPrice are only read when the navigation request is built, so
     * changes take effect on the next tap.
     */
    public int skuFlag = 0;
    public String toolType;
    public boolean needMinMaxPrice=false;

    public SpecsView(Context context) {
        this(context, null);
    }

    public SpecsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpecsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Sorts priceList by reference price, compared as whole numbers, and returns either one
     * formatted price or a "low-high" range, with 元 appended. Example: reference prices "300",
     * "100", "200" sort to 100, 200, 300, so start is 100, end is 300, and the two formatted
     * values are joined with "-". If the lowest and highest are equal, as with "150" and "150",
     * only one value is shown. The list must be non-empty, which setData guarantees.
     */
    private String getNPrice() {

        Collections.sort(priceList, new Comparator<SpecsProductInfo>() {
            @Override
            public int compare(SpecsProductInfo o1, SpecsProductInfo o2) {
                // A pair where either side is empty compares equal and keeps its relative order,
                // since Collections.sort is stable.
                if (!TextUtils.isEmpty(o1.getSkuReferPrice()) && !TextUtils.isEmpty(o2.getSkuReferPrice())) {
                    return Integer.valueOf(o1.getSkuReferPrice()).compareTo(Integer.valueOf(o2.getSkuReferPrice()));
                }
                return 0;
            }
        });

        if (priceList.size() == 1) {
            return PriceFormatter.formatPrice(priceList.get(0).getSkuReferPrice(), true) + "元";
        } else {
            BigDecimal start = new BigDecimal(priceList.get(0).getSkuReferPrice());
            BigDecimal end = new BigDecimal(priceList.get(priceList.size() - 1).getSkuReferPrice());
            if (start.compareTo(end) == 0) {
                return PriceFormatter.formatPrice(start.toString(), true) + "元";
            }
            return PriceFormatter.formatPrice(start.toString(), true) + "-" + PriceFormatter.formatPrice(end.toString(), true) + "元";
        }
    }

    /**
     * Sorts and formats like getNPrice, but on the selling price, and also records minPrice and
     * maxPrice for the getters. Example: prices "80", "50" sort to 50, 80, giving minPrice "50",
     * maxPrice "80" and a range of the two formatted values.
     */
    private String getPrice() {
        Collections.sort(priceList, new Comparator<SpecsProductInfo>() {
            @Override
            public int compare(SpecsProductInfo o1, SpecsProductInfo o2) {
                if (!TextUtils.isEmpty(o1.getPrice()) && !TextUtils.isEmpty(o2.getPrice())) {
                    return Integer.valueOf(o1.getPrice()).compareTo(Integer.valueOf(o2.getPrice()));
                }
                return 0;
            }
        });
        // minPrice and maxPrice are updated on every call, including when there is only one entry.
        minPrice = priceList.get(0).getPrice();
        maxPrice = priceList.get(priceList.size() - 1).getPrice();

        if (priceList.size() == 1) {
            return PriceFormatter.formatPrice(priceList.get(0).getPrice(), true) + "元";
        } else {
            BigDecimal start = new BigDecimal(priceList.get(0).getPrice());
            BigDecimal end = new BigDecimal(priceList.get(priceList.size() - 1).getPrice());
            if (start.compareTo(end) == 0) {
                return PriceFormatter.formatPrice(start.toString(), true) + "元";
            }

            // maxPrice is set again here from the parsed upper bound when the bounds differ.
            maxPrice = end.toString();

            return PriceFormatter.formatPrice(start.toString(), true) + "-" + PriceFormatter.formatPrice(end.toString(), true) + "元";
        }
    }

    /**
     * Adds up stock across data, skipping entries whose stock string is empty. Stocks "3", "" and
     * "5" give "8件". Each non-empty stock must parse as an int.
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
        // Inflating with this as the root attaches the layout's views directly under this
        // LinearLayout.
        View view = inflater.inflate(R.layout.decoration_specs_view, this);
        topLine = view.findViewById(R.id.line0);
        line = view.findViewById(R.id.line);
        contentLayout = view.findViewById(R.id.content);
        productsText = view.findViewById(R.id.products);
        nPriceText = view.findViewById(R.id.nprice);
        priceText = view.findViewById(R.id.price);
        stockText = view.findViewById(R.id.stock);
        this.context = context;

        productsText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast requires the view's context to be an Activity. Navigation is started
                // from it for request code 100, with the live data list and the current options.
                Router.getInstance()
                        .build("specschoice")
                        .withSerializable("list", data)
                        .withBoolean("canedit", canEdit)
                        .withInt("skuflag", skuFlag)
                        .withString("tooltype", toolType)
                        .withBoolean("needminmaxprice", needMinMaxPrice)
                        .navigation((Activity) context, 100);
            }
        });
    }

    /**
     * Posts a CouponTypeEvent of type 3 through EventBusHelper, with the toggle flag set to
     * whether the content block is now shown.
     */
    public final void postToggleEvent(boolean toggle) {
        CouponTypeEvent event = new CouponTypeEvent();
        event.setType(3);
        event.setToggle(toggle);
        EventBusHelper.post(event);
    }

    /**
     * Returns the live list itself, so a caller's changes alter what the next tap sends to the
     * selection screen.
     */
    public ArrayList<SpecsProductInfo> getData() {
        return data;
    }

    /**
     * Lowest selling price recorded by the last getPrice run.
     */
    public String getZuidijia() {
        return minPrice;
    }

    /**
     * Highest selling price recorded by the last getPrice run.
     */
    public String getZuigaojia() {
        return maxPrice;
    }

    public boolean isOpen() {
        return open;
    }

    public void setSelectOptions(int skuFlag, String toolType, boolean needMinMaxPrice) {
        this.skuFlag = skuFlag;
        this.toolType = toolType;
        this.needMinMaxPrice=needMinMaxPrice;
    }

    public void setData(ArrayList<SpecsProductInfo> data) {
        if (data != null && !data.isEmpty()) {
            priceList.clear();
            priceList.addAll(data);
            this.data.clear();
            this.data.addAll(data);
            // The copies are taken before any text is filled, because the three helpers read data
            // and priceList rather than the argument.
            productsText.setText("已选" + this.data.size() + "个商品规格");
            nPriceText.setText(getNPrice());
            priceText.setText(getPrice());
            stockText.setText(getStocks());
            open = true;
            // Expanded state: content and top divider shown, bottom divider hidden. The else
            // branch is the exact inverse.
            contentLayout.setVisibility(VISIBLE);
            topLine.setVisibility(VISIBLE);
            line.setVisibility(GONE);
            postToggleEvent(true);
        } else {
            open = false;
            contentLayout.setVisibility(GONE);
            topLine.setVisibility(GONE);
            line.setVisibility(VISIBLE);
            postToggleEvent(false);
        }
    }

    /**
     * Builds one selected SpecsProductInfo per goods record and passes the list to setData. result
     * must be non-null, and an empty result collapses the view.
     */
    public void setDataNeedTrans(ArrayList<RequestGoodsInfo> result) {
        ArrayList<SpecsProductInfo> specsProductInfoArrayList = new ArrayList<>();
        for (RequestGoodsInfo item : result) {
            SpecsProductInfo specsProductInfo = new SpecsProductInfo();
            specsProductInfo.setSkuId(item.getSku_id());
            specsProductInfo.setSkuName(item.getGoods_name());
            // Only the first cover image becomes the picture. Records without images leave it
            // unset.
            if (item.getCover_img() != null && !item.getCover_img().isEmpty()) {
                specsProductInfo.setPic(item.getCover_img().get(0).getUrl());
            }
            // Original price feeds the reference-price row and floor price feeds the price row,
            // both converted with String.valueOf.
            specsProductInfo.setSkuReferPrice(String.valueOf(item.getOriginal_price()));
            specsProductInfo.setPrice(String.valueOf(item.getFloor_price()));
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
     * Only changes the flag sent with the next navigation; nothing on screen changes.
     */
    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }
}
