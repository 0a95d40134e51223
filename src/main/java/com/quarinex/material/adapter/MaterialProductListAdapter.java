/*
 * Shows a list of products, each inflated from one item layout with an image, a name and a price.
 * The price is stored in hundredths and converted for display. A tap either posts a share event on
 * the event bus or routes to the product material list screen with the tapped product.
 * shareEnabled and the kind of context decide which of the two happens.
 */
package com.quarinex.material.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.event.EventBusHelper;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.material.R;
import com.quarinex.material.constants.CMD;
import com.quarinex.material.event.MaterialShareProductEvent;
import com.quarinex.material.model.ProductInfoModel;
import com.quarinex.router.Router;

import image.listener.ImageLoader2;

import ui.ToastUtils2;

import java.math.BigDecimal;

public class MaterialProductListAdapter extends AbsAdapter<ProductInfoModel> {
    public Context context;
    /**
     * Share mode takes effect only when the context is also an Activity; otherwise taps navigate
     * even when this is true.
     */
    public boolean shareEnabled;

    public MaterialProductListAdapter(Context context, boolean shareEnabled) {
        this.context = context;
        this.shareEnabled = shareEnabled;
    }

    @NonNull
    @Override
    public ProductItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false, so RecyclerView attaches it itself while
        // the parent's layout params still apply.
        View view = LayoutInflater.from(context).inflate(R.layout.material_product_list_item, parent, false);
        return new ProductItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ProductItemViewHolder) holder).bind(getDataList().get(position));
    }

    public class ProductItemViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public ImageView productImage;
        public TextView nameText;
        public TextView priceText;

        public ProductItemViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            productImage = itemView.findViewById(R.id.iv_product);
            nameText = itemView.findViewById(R.id.pro_name);
            priceText = itemView.findViewById(R.id.pro_price);
        }

        public void bind(ProductInfoModel info) {
            // For a null item, bind shows a toast and returns before touching any view or the
            // click listener, so a reused holder keeps whatever it showed before.
            if (info == null) {
                ToastUtils2.showToast(context, "参数为空");
                return;
            }
            ImageLoader2.loadImage(info.getSkuPicUrl(), productImage, null);
            nameText.setText(info.getSkuName());
            // The price string is read as a BigDecimal, divided by 100 and rounded half-up to two
            // places, so "12345" shows ￥123.45 and "5" shows ￥0.05. A null or empty value shows
            // ￥0, and a non-numeric string makes the BigDecimal constructor throw.
            priceText.setText("￥" + ((TextUtils.isEmpty(info.getSkuReferPrice())) ? "0" : new BigDecimal(info.getSkuReferPrice()).divide(new BigDecimal("100")).setScale(2, BigDecimal.ROUND_HALF_UP)));
            itemView.setOnClickListener((v) -> {
                if (shareEnabled && context instanceof Activity) {
                    // Posting the event and returning skips the navigation below; the first
                    // argument is always 0 here.
                    EventBusHelper.post(new MaterialShareProductEvent(0, info));
                    return;
                }
                Bundle bundle = new Bundle();
                // The product is handed to the list screen under the key "listbean".
                bundle.putParcelable("listbean",info);
                Router.getInstance().build(CMD.PRODUCT_MATERIAL_LIST).with(bundle)
                        .navigation(context);
            });
        }

    }
}
