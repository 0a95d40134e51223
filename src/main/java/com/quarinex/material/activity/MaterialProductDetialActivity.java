/*
 * Shows a refreshable list of materials for one product, registered under route
 * product_material_list. onCreate first resolves the product, either from a parcelable extra or
 * from individual string extras. It then hands the product to the list adapter and the presenter,
 * adds a title-bar text action that opens the material edit route with the product, and subscribes
 * to the event bus. Each MaterialEditEvent then drives a presenter refresh, and the presenter
 * toggles the insert button through showInsertView and hideInsertView.
 */
package com.quarinex.material.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.event.EventBusHelper;

import statusbar.StatusBarUtils;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.material.R;
import com.quarinex.material.adapter.MaterialProductDetialAdapter;
import com.quarinex.material.event.MaterialEditEvent;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.ProductInfoModel;
import com.quarinex.material.presenter.MaterialProductDetialContract;
import com.quarinex.material.presenter.MaterialProductDetialPresenter;
import com.quarinex.router.Router;

import router.Route;

import app.actionbar.TextAction;

import org.greenrobot.eventbus.ThreadMode;

import app.common.TitleBarHelper;

import app.common2.DensityUtil;

@Route(path = "product_material_list")
public class MaterialProductDetialActivity extends BaseRecyclerRefreshActivity<MaterialProductDetialContract.View, MaterialProductDetialPresenter, Material> implements MaterialProductDetialContract.View {

    /**
     * Resolved in onCreate before super.onCreate and never reassigned afterwards;
     * createRecyclerAdapter reads it.
     */
    private ProductInfoModel productInfoModel;
    /**
     * Set only inside the text action's getActionView, so it stays null until the title bar builds
     * that view; showInsertView and hideInsertView depend on that having happened.
     */
    private TextView insertButton;
    private int insertFlag = 0;

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new MaterialProductDetialAdapter(this, productInfoModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.material_product_detail_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        productInfoModel = getIntent().getParcelableExtra("listbean");
        // Fallback when no parcelable is passed: skuId must be a decimal integer string, since
        // Integer.valueOf throws NumberFormatException for a missing or non-numeric value, e.g.
        // "42" becomes 42.
        if (productInfoModel == null) {
            productInfoModel = new ProductInfoModel();
            Bundle bundle = getIntent().getExtras();
            productInfoModel.setSkuId(Integer.valueOf(bundle.getString("skuId")));
            productInfoModel.setSkuReferPrice(bundle.getString("skuReferPrice"));
            productInfoModel.setSkuName(bundle.getString("skuName"));
            productInfoModel.setSkuPicUrl(bundle.getString("skuPicUrl"));
        }
        // The model is ready before super.onCreate, so the adapter gets a non-null product if it
        // is built during that call.
        super.onCreate(savedInstanceState);
        mPresenter.setProductInfoModel(productInfoModel);
        // This registration is paired with the unregister in onDestroy.
        EventBusHelper.registerSafely(this);
        TextAction textAction = new TextAction("新增") {
            @Override
            public View getActionView(ViewGroup parent) {
                insertButton = (TextView) super.getActionView(parent);
                insertButton.setTextColor(Color.WHITE);
                // The padding is in raw pixels, 20 on each side, while the width in
                // getLayoutParams is 50 dp converted through DensityUtil.
                insertButton.setPadding(20, 0, 20, 0);
                return insertButton;
            }

            @Override
            public void performAction(View view) {
                Bundle bundle = new Bundle();
                // The edit screen receives the product under key_product, the same object this
                // screen lists.
                bundle.putParcelable("key_product", productInfoModel);
                Router.getInstance().build("product_material_edit").with(bundle).navigation(mContext);
            }

            @Override
            public ViewGroup.LayoutParams getLayoutParams() {
                return new LinearLayout.LayoutParams(DensityUtil.dip2px(mContext, 50.0F), LinearLayout.LayoutParams.WRAP_CONTENT);
            }
        };

        TitleBarHelper.initTitleBarWithActionNav(getTitleBarLayout(), this, "选择商品素材", textAction, true);
        StatusBarUtils.setTitleBarBackground(this, getTitleBarLayout(), R.drawable.material_status_bg, false);
        getRvContent().setBackgroundColor(ContextCompat.getColor(mContext, R.color.material_bg));
        // Five dp of horizontal padding on both sides, none at top or bottom.
        getRvContent().setPadding(DensityUtil.dip2px(mContext, 5.0F), 0, DensityUtil.dip2px(mContext, 5.0F), 0);
        hideCoverImage();
    }

    public final void hideCoverImage() {
        ImageView imageView = (ImageView) findViewById(R.id.iv_cover);
        // GONE removes the cover image from layout, so it occupies no space.
        imageView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Override
    public MaterialProductDetialPresenter createPresenter() {
        return new MaterialProductDetialPresenter();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MaterialEditEvent event) {
        mPresenter.refreshWithMaterial(event.getMaterial());
    }

    @Override
    public void showInsertView() {
        insertButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideInsertView() {
        insertButton.setVisibility(View.GONE);
    }

}
