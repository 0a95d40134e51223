/*
 * Price field for a gold card, with a title that opens a rules dialog when tapped. On every
 * change, a TextWatcher parses the converted value from getPrice into an int, stores it on the
 * attached ProductInfo and passes the string to an optional InputChangedListener. setPrice and
 * clearInput write into the same field, so they also trigger that watcher. A price of "0" is shown
 * as an empty field, and an empty field reads back as "0".
 */
package com.quarinex.decoration.marketing.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import app.event.EventBusHelper;

import coupon.CouponTypeEvent;

import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.marketing.dialog.RuleTipsDialog;

import app.log.Logger;

import app.decor.DecimalInputFilter;

import ui.PriceFormatter;

public class GoldCardView2 extends LinearLayout {

    public TextView titleView;
    public EditText priceEdit;
    /**
     * Receives the converted price string after productInfo has been updated.
     */
    public InputChangedListener inputListener;
    public TextWatcher priceWatcher;
    /**
     * Optional; when set, it is updated in place on every edit.
     */
    public ProductInfo productInfo;
    public String rules;

    public GoldCardView2(Context context) {
        this(context, null);
    }

    public GoldCardView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoldCardView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public  void setInputEnabled(boolean enable){
        priceEdit.setFocusable(enable);
        priceEdit.setEnabled(enable);
        priceEdit.setFocusableInTouchMode(enable);
    }

    public void clearInput() {
        // setText("") fires the watcher first, which stores 0 and sends "0" to the listener. Only
        // after that is the CouponTypeEvent of type 5 posted.
        priceEdit.setText("");
        CouponTypeEvent couponTypeEvent = new CouponTypeEvent();
        couponTypeEvent.setType(5);
        EventBusHelper.post(couponTypeEvent);
    }

    public void initView(Context context) {
        final View view = LayoutInflater.from(context).inflate(R.layout.decoration_gold_card_view2, this);
        titleView = view.findViewById(R.id.tv_title);
        priceEdit = view.findViewById(R.id.ed_price);
        priceEdit.setFilters(new InputFilter[]{new DecimalInputFilter()});
        priceWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // If getPrice returns something Integer.parseInt cannot read, the exception is
                // only logged, and neither productInfo nor the listener sees this edit. An empty
                // field gives "0" and stores 0.
                try {
                    String price = getPrice();
                    int buy_plus_amount = Integer.parseInt(price);
                    if (productInfo != null) {
                        productInfo.setGold_card_price(buy_plus_amount);
                    }
                    if (inputListener != null) {
                        inputListener.onInputChanged(price);
                    }
                } catch (Exception e) {
                    Logger.debug("GoldCardView2", e);
                }
            }
        };
        priceEdit.addTextChangedListener(priceWatcher);
        titleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                RuleTipsDialog dialog =RuleTipsDialog.newInstance(rules,"黃金卡规则说明");
                // Needs an AppCompatActivity context; any other context makes this cast throw when
                // the title is tapped.
                FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                dialog.show(fragmentManager, null);
            }
        });
    }

    /**
     * An empty field counts as "0". Otherwise the text goes through PriceFormatter.getUnitFen
     * (yuan to fen) before use.
     */
    public String getPrice() {
        return TextUtils.isEmpty(priceEdit.getText().toString()) ? "0" : PriceFormatter.getUnitFen(priceEdit.getText().toString());
    }

    /**
     * Open means the converted price is not exactly "0". For example, an empty field reads as "0"
     * and gives false.
     */
    public boolean isOpen() {
        return !"0".equals(getPrice());
    }

    /**
     * "0" clears the field, so getPrice reads it back as "0". Other values pass through
     * PriceFormatter.formatPrice before display. Either way, setting the text runs the watcher.
     */
    public void setPrice(String price) {
        if (TextUtils.equals(price, "0")) {
            priceEdit.setText("");
        } else {
            priceEdit.setText(PriceFormatter.formatPrice(price,true));
        }
    }

    public InputChangedListener getInputChangedListener() {
        return inputListener;
    }

    public void setInputChangedListener(InputChangedListener inputListener) {
        this.inputListener = inputListener;
    }

    public interface InputChangedListener {
        void onInputChanged(String input);
    }

    public ProductInfo getProductInfo() {
        return productInfo;
    }

    /**
     * Edits made while this is null reach only the listener, so set it before editing starts if
     * the product should follow the field.
     */
    public void setProductInfo(ProductInfo productInfo) {
        this.productInfo = productInfo;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }
}
