/*
 * Lists the products passed in through the launching intent, each showing its image, name and
 * price. The products go to the presenter, and the adapter renders whatever items the list holds.
 * Product items use the product row layout. Every other item type uses a top layout and receives
 * no data binding.
 */
package com.quarinex.material.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import statusbar.StatusBarUtils;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.material.R;
import com.quarinex.material.model.Product;
import com.quarinex.material.presenter.MaterialRelevanceProductContract;
import com.quarinex.material.presenter.MaterialRelevanceProductPresenter;

import app.common.TitleBarHelper;
import image.listener.ImageLoader2;
import router.Route;
import ui.PriceFormatter;

import java.util.ArrayList;

@Route(path = "mateial_relevance_product_list")
public class MaterialRelevanceProductActivity extends BaseRecyclerRefreshActivity<MaterialRelevanceProductContract.View, MaterialRelevanceProductPresenter, Object> implements MaterialRelevanceProductContract.View {

    @Override
    public int getLayoutId() {
        return R.layout.material_relevance_product_activity;
    }

    @Override
    public MaterialRelevanceProductPresenter createPresenter() {
        // The product list comes from the "key_product_list" parcelable extra and is handed
        // unchanged to the presenter.
        ArrayList<Product> listProducts = getIntent().getParcelableArrayListExtra("key_product_list");
        return new MaterialRelevanceProductPresenter(listProducts);
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new RelevanceProductAdapter();
    }

    @Override
    public void setRecyclerAdapter(RecyclerView.Adapter adapter) {
        super.setRecyclerAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initTitleBar();
    }

    public final void initTitleBar() {
        TitleBarHelper.initTitleBarWithBackPress(getTitleBarLayout(), this, "选择商品", null, true);
        StatusBarUtils.setStatusBarBackground(this, getTitleBarLayout(), R.drawable.material_status_bg, true);
    }

    public class RelevanceProductAdapter extends AbsAdapter<Object> {

        /**
         * Marks Product items. Items of any other type keep the default view type from the base
         * adapter, so they fall to the top layout in onCreateViewHolder.
         */
        public static final int VIEW_TYPE_PRODUCT = 2097183;

        @Override
        public int getItemViewType(int position) {
            Object item = getItem(position);
            if (item instanceof Product) {
                return VIEW_TYPE_PRODUCT;
            }else{
                return super.getItemViewType(position);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            Object item = getItem(i);
            // Non-Product items are left unbound, so their top layout shows exactly as inflated.
            if (item instanceof Product){
                Product p = (Product) item;

                RecyclerViewHolder holder = (RecyclerViewHolder) viewHolder;
                ImageView imageView = (ImageView) holder.getView(R.id.iv_cover);
                // A null or empty image URL is passed to the loader as an empty string.
                String cover = TextUtils.isEmpty(p.goods_image) ?"":p.goods_image;
                ImageLoader2.loadImage(cover, imageView, null);

                TextView tvName = (TextView) holder.getView(R.id.tv_name);
                String name = TextUtils.isEmpty(p.goods_name) ?"":p.goods_name;
                tvName.setText(name);

                TextView tvPrice = (TextView) holder.getView(R.id.tv_price);
                // The formatted price gets a "￥" prefix.
                tvPrice.setText(String.format("￥%s", PriceFormatter.formatPrice(p.goods_price)));

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

            // This view type must match the value returned by getItemViewType. Any other type,
            // including the default, inflates the top layout.
            if (i == VIEW_TYPE_PRODUCT){
                return RecyclerViewHolder.create(MaterialRelevanceProductActivity.this, viewGroup, R.layout.material_relevance_product_item);
            }else{
                return RecyclerViewHolder.create(MaterialRelevanceProductActivity.this, viewGroup, R.layout.material_relevance_product_item_top);
            }
        }
    }
}
