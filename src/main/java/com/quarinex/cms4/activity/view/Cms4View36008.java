/*
 * Shows a block of CMS products, either as one large product card or as a row of up to three small
 * cards; a style layout of 2 selects the row. setData checks and stores the model, binds the
 * chosen layout, applies the container margins and wires the see-more link. The see-more link
 * serializes the product list to JSON and passes it as a route parameter. The multi-product binder
 * looks up numbered view ids by name at run time, so the layout must declare names ending in 1 to
 * 3. Product taps build a detail link from the sku id and send it through the CmsViewListener.
 */
package com.quarinex.cms4.activity.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.config4.AppConfig;

import com.google.gson.Gson;
import com.quarinex.cms4.activity.R;
import com.quarinex.cms4.activity.model.Cms4Model36008;
import com.quarinex.template.CmsUtil;
import com.quarinex.template.activity.core.auchor.IAnchorListener;
import com.quarinex.template.activity.view.CmsView;
import com.quarinex.template.activity.view.CmsViewListener;
import com.quarinex.template.model.CmsModel;

import navigation.RouteBuilder;

import image.listener.ImageLoader2;

import java.util.List;

import annotation.ModuleId;

import util.DimenUtil;

import ui.PriceFormatter;

import config.CmsDisplayConfig;

/**
 * 商品View.
 *
 */
@ModuleId(moduleId = "10036008")
public class Cms4View36008 extends ConstraintLayout implements CmsView, IAnchorListener {
    /**
     * The number of numbered card groups the multi-product binder shows or hides. The second loop
     * in that binder runs over every product, not just this many.
     */
    public static final int MAX_PRODUCT_COUNT = 3;

    public CmsViewListener listener;
    public Cms4Model36008 model;

    public View viewMore;
    public View singleProductLayout;

    public View moreProductLayout;
    public ImageView picImage;
    public View sellOutView;
    public TextView productNameText;
    public View progressView;
    public View buyLayout;
    public TextView priceText;
    public TextView progressText;
    public View progressGroup;

    public Cms4View36008(Context context) {
        this(context, null);
    }

    public Cms4View36008(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Cms4View36008(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        initView();
        // The single-product layout starts visible, so the block shows that card's empty views
        // until data is bound.
        singleProductLayout.setVisibility(VISIBLE);
    }

    @Override
    public void setData(CmsModel cmsModel, CmsDisplayConfig cmsDisplayConfig) {
        // A null, foreign or invalid model simply returns, leaving the earlier visibility, content
        // and model unchanged.
        if (null == cmsModel || !(cmsModel instanceof Cms4Model36008) || !cmsModel.isValid()) {
            return;
        }

        model = (Cms4Model36008) cmsModel;
        Cms4Model36008.StyleEntity styleEntity = model.style;

        // With no style, the single card is bound and the method returns here, so in that case
        // neither the container margins nor the see-more listener are set.
        if (model.style == null) {
            bindSingleProduct(model);
            return;
        }
        // Any layout value other than 2 falls back to the single card.
        switch (styleEntity.layout) {
            case 2:
                bindMultiProducts(model);
                break;
            default:
                bindSingleProduct(model);
                break;
        }
        applyContainerMargin(model.style);

        // 查看更多
        viewMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Serialized when clicked, so the link reflects the products of the most recently
                // bound model. The JSON is put into the route under key_product_list, together
                // with a fixed command.
                String skillProductList = new Gson().toJson(model.data.pools.products);
                String finalUrl = RouteBuilder.Navigator.create(AppConfig.getUpgradePageUrl()).setCmd("cms36008skillproductList").putParam("key_product_list", skillProductList).getMUrl();
                if (listener != null) {
                    listener.onCmsViewClickListener(model, finalUrl, false);
                }
            }
        });
    }

    @Override
    public void setCmsViewListener(CmsViewListener cmsViewListener) {
        listener = cmsViewListener;
    }

    @Override
    public void setCurrentAnchor(String currentAnchor) {
        // nothing
    }

    @Override
    public String getCurrentAnchor() {
        return null;
    }

    @Override
    public void setIdCurrentAnchor(String idCurrentAnchor) {
        // nothing
    }

    @Override
    public String getIdCurrentAnchor() {
        return null == model ? null : model.getOriginId();
    }

    /**
     * A null product is ignored. Otherwise the sku id is inserted into a fixed detail path with
     * display flags, and the link goes to the listener.
     */
    public final void openProductDetail(Cms4Model36008.Product product) {
        if (product == null) {
            return;
        }
        String url = "https://app.shop.example/b/m/detail/" + product.skuId + "/1?hideTitle=1" + "&statusBarColor=1";
        if (listener != null) {
            listener.onCmsViewClickListener(model, url, false);
        }
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.activity_cms_template_36008, this);

        // Only the side margins are set here; the top and bottom margins come later from the
        // style, through applyContainerMargin.
        ViewGroup.MarginLayoutParams layoutParams = new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = layoutParams.rightMargin = DimenUtil.dp2px(9.0f);
        setLayoutParams(layoutParams);
        setBackground(ContextCompat.getDrawable(getContext(), R.drawable.activity_cms_36008_shape_view_bg));

        viewMore = findViewById(R.id.view_more);
        singleProductLayout = findViewById(R.id.cl_single_product);

        // Views without a numeric suffix belong to the single-product card. The cards in the
        // multi-product row are looked up by name in bindMultiProducts.
        moreProductLayout = findViewById(R.id.cl_more_product);
        picImage = findViewById(R.id.iv_pic);
        sellOutView = findViewById(R.id.iv_sell_out);
        productNameText = findViewById(R.id.tv_product_name);
        progressView = findViewById(R.id.iv_progress);
        buyLayout = findViewById(R.id.cl_buy);
        priceText = findViewById(R.id.tv_price);
        progressText = findViewById(R.id.tv_progress);
        progressGroup = findViewById(R.id.group_progress);
    }

    /**
     * 根据状态加载多商品信息.
     */
    public final void bindMultiProducts(Cms4Model36008 model) {
        singleProductLayout.setVisibility(GONE);
        moreProductLayout.setVisibility(VISIBLE);

        final List<Cms4Model36008.Product> products = model.data.pools.products;
        for (int i = 0; i < MAX_PRODUCT_COUNT; i++) {
            // getIdentifier returns 0 when no id has that name, and such groups are skipped.
            // Example: with two products, group_product1 and group_product2 become visible and
            // group_product3 becomes GONE.
            int groupId = getResources().getIdentifier("group_product" + (i + 1), "id", getContext().getPackageName());
            if (groupId > 0) {
                View viewGroup = findViewById(groupId);
                if (i < products.size()) {
                    viewGroup.setVisibility(View.VISIBLE);
                } else {
                    viewGroup.setVisibility(View.GONE);
                }
            }
        }

        // Every view found below is null-checked, so when no view carries a looked-up id the step
        // is skipped. Products beyond the numbered cards therefore change nothing.
        for (int i = 0; i < products.size(); i++) {
            final Cms4Model36008.Product product = products.get(i);

            int picId = getResources().getIdentifier("iv_pic" + (i + 1), "id", getContext().getPackageName());
            int nameId = getResources().getIdentifier("tv_product_name" + (i + 1), "id", getContext().getPackageName());
            int tagId = getResources().getIdentifier("tv_skill_tag" + (i + 1), "id", getContext().getPackageName());
            int priceId = getResources().getIdentifier("tv_price" + (i + 1), "id", getContext().getPackageName());
            int sellOutId = getResources().getIdentifier("iv_sell_out" + (i + 1), "id", getContext().getPackageName());
            int viewProduct = getResources().getIdentifier("view_Product" + (i + 1), "id", getContext().getPackageName());

            ImageView pic = findViewById(picId);
            TextView name = findViewById(nameId);
            View tagView = findViewById(tagId);
            TextView priceTextRef = findViewById(priceId);
            View sellOutViewRef = findViewById(sellOutId);
            View productView = findViewById(viewProduct);

            if (pic != null) ImageLoader2.display(product.skuPicUrl, pic);
            if (name != null)
                name.setText(TextUtils.isEmpty(product.skuTitle) ? "" : product.skuTitle);
            if (priceTextRef != null)
                priceTextRef.setText("¥" + PriceFormatter.format(product.distOriginPrice));

            // A product out of stock shows the sold-out mark and hides the tag. A product in stock
            // hides the mark and shows the tag only while priceTotal exceeds priceUsed: for
            // example, 100 and 40 show it, and 100 and 100 hide it.
            if (product.hasStock) {
                setViewVisibility(sellOutViewRef, GONE);
                if (product.priceTotal > product.priceUsed) {
                    setViewVisibility(tagView, VISIBLE);
                } else {
                    setViewVisibility(tagView, GONE);
                }
            } else {
                setViewVisibility(sellOutViewRef, VISIBLE);
                setViewVisibility(tagView, GONE);
            }

            if (productView != null) {
                // product is a final local for each iteration, so each card's listener opens its
                // own product.
                productView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openProductDetail(product);
                    }
                });
            }
        }
    }

    /**
     * Ignores null views, which arise when a numbered id is not in the layout.
     */
    public void setViewVisibility(View view, int visible) {
        if (view != null) {
            view.setVisibility(visible);
        }
    }

    /**
     * Shows the first product in the single-product layout.
     */
    public final void bindSingleProduct(Cms4Model36008 model) {
        singleProductLayout.setVisibility(VISIBLE);
        moreProductLayout.setVisibility(GONE);

        // Requires a non-empty product list. Only the first product is shown, and taps on the
        // whole card open it.
        final Cms4Model36008.Product product = model.data.pools.products.get(0);

        ImageLoader2.display(product.skuPicUrl, picImage);
        productNameText.setText(TextUtils.isEmpty(product.skuTitle) ? "" : product.skuTitle);
        priceText.setText(product.getPriceText());

        if (product.hasStock) {
            sellOutView.setVisibility(GONE);
            buyLayout.setVisibility(VISIBLE);
            // The progress group appears only for products in stock whose priceTotal exceeds
            // priceUsed. A sold-out product hides the buy area and the progress group.
            if (product.priceTotal > product.priceUsed) {
                progressGroup.setVisibility(VISIBLE);
                bindProgress(product);
            } else {
                progressGroup.setVisibility(GONE);
            }
        } else {
            sellOutView.setVisibility(VISIBLE);
            buyLayout.setVisibility(GONE);
            progressGroup.setVisibility(GONE);
        }
        singleProductLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openProductDetail(product);
            }
        });
    }

    /**
     * Width values in layout params are pixels, so the product's computed width is applied
     * directly, and the params are set again so the new width is laid out.
     */
    public final void bindProgress(Cms4Model36008.Product product) {
        ViewGroup.LayoutParams progressLayoutParams = progressView.getLayoutParams();
        progressLayoutParams.width = product.getProgressWidth();
        progressView.setLayoutParams(progressLayoutParams);
        progressText.setText(product.getProgressText());
    }

    public final void applyContainerMargin(Cms4Model36008.StyleEntity style) {
        // Reads style.container, so style must be non-null; setData calls this method only after
        // its null check. The margins go through CmsUtil.convertPx and the params are set again so
        // the change takes effect.
        if (style.container != null && getLayoutParams() instanceof MarginLayoutParams) {
            ((MarginLayoutParams) getLayoutParams()).topMargin = CmsUtil.convertPx(getContext(), style.container.getMarginTop());
            ((MarginLayoutParams) getLayoutParams()).bottomMargin = CmsUtil.convertPx(getContext(), style.container.getMarginBottom());
            setLayoutParams(getLayoutParams());
        }
    }
}
