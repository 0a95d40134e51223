/*
 * Displays a product-detail list in a RecyclerView. Position 0 is a goods header and every later
 * position is a product-material row. Both row kinds render the single ProductInfoModel given to
 * the constructor, and each product row also receives its own Material from the adapter's data. A
 * share tap on a product row opens the material edit route with that row's material and the
 * product info.
 */
package com.quarinex.material.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.material.constants.CMD;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.MaterialProductContent;
import com.quarinex.material.model.ProductInfoModel;
import com.quarinex.material.view.MaterialGoodsView;
import com.quarinex.material.view.MaterialProductView;
import com.quarinex.router.Router;

public class MaterialProductDetialAdapter extends AbsAdapter<Material> {
    public ProductInfoModel productInfo;
    /**
     * These two values are matched against viewType in onCreateViewHolder, so they must stay
     * distinct or every row would get the same holder class.
     */
    public int goodsViewType = 1;
    public int productViewType = 2;
    public Context context;
    public Material material;


    public MaterialProductDetialAdapter(Context context, ProductInfoModel productInfo) {
        this.context = context;
        this.productInfo = productInfo;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first position is a header, so a data list of n items shows one goods view
        // followed by n - 1 product views; with one item only the header appears.
        if (position == 0) {
            return goodsViewType;
        } else {
            return productViewType;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == goodsViewType) {
            // The views are built in code with the adapter's context rather than inflated from the
            // parent, so they get no layout params from the parent.
            return new GoodsViewHolder(new MaterialGoodsView(context));
        } else {
            return new ProductViewHolder(new MaterialProductView(context));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's class, not the position, picks the bind path; both paths pass
        // getItem(position) to the holder.
        if (holder instanceof GoodsViewHolder) {
            ((GoodsViewHolder) holder).bind(getItem(position));
        } else if (holder instanceof ProductViewHolder) {
            ((ProductViewHolder) holder).bind(getItem(position));
        }
    }

    public void setMaterial(Material material) {
        this.material = material;
    }

    public Material getMaterial() {
        return material;
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {

        public MaterialProductView productView;

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            productView = (MaterialProductView) itemView;
        }

        public void bind(Material material) {
            productView.setShowEditButton(true);
            // The listener captures the Material bound to this row, so a tap always edits the
            // row's own material, paired with whatever product info the view reports.
            productView.setShareListener(new MaterialProductView.ShareClickListener() {
                @Override
                public void onShareClick(View view, MaterialProductContent content, ProductInfoModel productInfoModel) {
                    Bundle bundle = new Bundle();
                    // These bundle keys are the same ones MaterialApi.openProductMaterialEdit
                    // writes for the same route.
                    bundle.putParcelable("KEY_MATERIAL", material);
                    bundle.putParcelable("key_product", productInfoModel);
                    Router.getInstance().build(CMD.PRODUCT_MATERIAL_EDIT)
                            .with(bundle)
                            .navigation(context);
                }
            });
            productView.setShowQrCode(true);
            productView.setMaterial(material);
            // Every product row receives the adapter-wide productInfo, so rows differ only by the
            // material set just above.
            productView.setData(productInfo);
        }
    }

    public class GoodsViewHolder extends RecyclerView.ViewHolder {
        public MaterialGoodsView goodsView;

        public GoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            goodsView = (MaterialGoodsView) itemView;
        }

        public void bind(Material material) {
            // The header ignores its Material argument and shows only the adapter-wide product
            // info.
            goodsView.setData(productInfo);
        }
    }
}
