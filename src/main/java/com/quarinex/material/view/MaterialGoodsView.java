/*
 * A LinearLayout that inflates a product card and fills its image, name and price from a
 * ProductInfoModel. All three constructors reach the three-argument one, which calls initView, so
 * the child views exist before setData is called. setData loads the picture, sets the name and
 * formats the price as yuan.
 */
package com.quarinex.material.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quarinex.material.R;
import com.quarinex.material.model.ProductInfoModel;

import image.listener.ImageLoader2;

import ui.ToastUtils2;

import java.math.BigDecimal;

public class MaterialGoodsView extends LinearLayout {


    public ImageView productImage;
    public TextView nameView;
    public TextView priceView;

    public MaterialGoodsView(Context context) {
        this(context, null);
    }

    public MaterialGoodsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialGoodsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        // The card takes the full parent width and is as tall as its content.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Inflating with this as root attaches the layout to this view, and the lookups below
        // search its children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.material_product_detial_view, this);
        productImage = view.findViewById(R.id.iv_product);
        nameView = view.findViewById(R.id.pro_name);
        priceView = view.findViewById(R.id.pro_price);
    }

    public void setData(ProductInfoModel infoModel) {
        if (infoModel == null) {
            // A null model shows a toast and leaves whatever the card showed before.
            ToastUtils2.showToast(getContext(), "参数为空");
            return;
        }
        ImageLoader2.display(infoModel.getSkuPicUrl(),productImage,null);
        // The price below is read in cents and divided by 100, which always ends exactly, then
        // rounded HALF_UP to two places: "1999" shows ￥19.99, "1999.5" shows ￥20.00, and a null or
        // empty price shows ￥0 with no decimals.
        nameView.setText(infoModel.getSkuName());
        // price is given in cents
        priceView.setText("￥" + (TextUtils.isEmpty(infoModel.getSkuReferPrice()) ? "0" : new BigDecimal(infoModel.getSkuReferPrice()).divide(new BigDecimal("100")).setScale(2, BigDecimal.ROUND_HALF_UP)));
    }
}
