/*
 * Shows a module's products as one highlighted top product with a progress bar, followed by a
 * horizontal strip of the remaining products. setData only stores a Cms4Model36053, and the views
 * are filled from onMeasure. There, the strip's measured width first gives the card size, and
 * setViewsData then binds the content on every measure pass. The first product goes to the top
 * area, and when the model has at least five products the rest go to the inner adapter. Top and
 * strip cards are bound by the same setProductInfo and share one click listener. That listener
 * reads the product back from the clicked view's tag, fills the module link with its SKU id, and
 * routes and reports it.
 */
package com.quarinex.cms4.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.cms4.R;
import com.quarinex.cms4.activity.model.CMS4B2BProductEntity;
import com.quarinex.cms4.activity.model.Cms4Model36053;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.template.CmsUtil;
import com.quarinex.template.activity.core.auchor.IAnchorListener;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.activity.view.CmsView;
import com.quarinex.template.activity.view.CmsViewListener;
import com.quarinex.template.activity.view.ImageSizeType;

import java.util.ArrayList;
import java.util.List;

import annotation.ModuleId;

import app.common2.DensityUtil;

import money.PriceUtils;

import config.CmsDisplayConfig;

/**
 * 商品视图块
 */
@ModuleId(moduleId = "36053")
public class Cms4View36053New extends LinearLayout implements CmsView, IAnchorListener {

    private CmsViewListener cmsViewListener;
    private Cms4Model36053 cms4Model36053;
    private RecyclerView recyclerView;
    private ProductStripNewAdapter mAdapter;

    private View contentView;
    private LinearLayout llTopProductLayout;
    private ImageView imgTopProductIcon;
    private ImageView imgTopProductCorner;
    private TextView tvTopProductName;
    private TextView tvTopProductProm;
    private TextView tvTopProductPrice;
    private CmsSeckillProgressBar spPercent;

    /**
     * Card and image width in pixels from measureItemWidth; 0 until the first measure pass, and
     * read whenever a strip holder is created.
     */
    private int mImageSize;

    public Cms4View36053New(Context context) {
        this(context, null);
    }

    public Cms4View36053New(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Cms4View36053New(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        contentView = inflaterLayout(R.layout.cms_template_36053_new);
        // The layout was inflated without a parent, so its root layout parameters are not applied;
        // it is added with full width and wrapped height instead.
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        llTopProductLayout = (LinearLayout) findViewById(R.id.ll_top_product);
        imgTopProductIcon = (ImageView) findViewById(R.id.img_top_product_img);
        imgTopProductCorner = (ImageView) findViewById(R.id.img_top_product_corner);
        tvTopProductName = (TextView) findViewById(R.id.tv_top_product_name);
        tvTopProductProm = (TextView) findViewById(R.id.tv_top_product_prom);
        tvTopProductPrice = (TextView) findViewById(R.id.tv_top_product_price);
        spPercent = (CmsSeckillProgressBar) findViewById(R.id.sp_percent);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new ProductStripNewAdapter(getContext());
        recyclerView.setAdapter(mAdapter);
        recyclerView.setFocusable(false);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Must follow super.onMeasure so the RecyclerView's measured width is known, and precede
        // setViewsData so newly created holders get the current size.
        mImageSize = measureItemWidth(recyclerView.getMeasuredWidth());
        // Binding happens here rather than in setData, so content appears only once the view is
        // measured and is rebound on each later measure pass.
        setViewsData();
    }

    private View inflaterLayout(@LayoutRes int rId) {
        return LayoutInflater.from(getContext()).inflate(rId, null);
    }

    // 可用宽度减去 55dp, 除以 4 , 取整数
    private int measureItemWidth(int measuredWidth) {
        int width = measuredWidth - DensityUtil.dpToPx(getContext(), 55f);
        // E.g. a 1000px strip with 55dp converting to 165px leaves 835; 835 / 4 + 0.5 truncates to
        // 209, but 4 × 209 = 836 exceeds 835, so 208 is returned and four cards fit.
        int single = (int) (width / 4f + 0.5f);
        if (single * 4 > width) {
            single = single - 1;
        }
        return single;
    }

    private void setRecyclerItems(List<Cms4Model36053.ProductEntity> items) {
        // The adapter's setItemList does not notify, so the full refresh is triggered here.
        mAdapter.setItemList(items);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 置顶商品信息
     */
    private void setTopProduct(Cms4Model36053.ProductEntity entity) {


        // The top product's promotion line comes from property4, and passing isTop true keeps the
        // "起" suffix off its price.
        tvTopProductProm.setText(entity.getProperty4());
        setProductInfo(entity, llTopProductLayout, imgTopProductIcon, imgTopProductCorner, tvTopProductName, tvTopProductPrice, true);

        // Stays 100 when used is not below total; otherwise an exact match of used plus property1
        // with total gives 99, and any computed value of 100 or more is capped at 99, so a product
        // below its total never shows 100.
        int percent = 100;
        int priceUsed = entity.getPriceUsed();
        int priceTotal = entity.getPriceTotal();
        if (priceUsed < priceTotal) {
            if ((priceUsed+entity.getProperty1()) != priceTotal) {
                // The division is integer and is truncated before Math.round sees it, e.g. used
                // 30, property1 10, total 60 gives 4000 / 60 = 66.
                percent = Math.round((priceUsed+entity.getProperty1()) * 100 / priceTotal);
                if (percent>=100) {
                    percent = 99;
                }
            } else {
                percent = 99;
            }
        }
        spPercent.setPercent(percent);

    }

    /**
     * 集市商品 设置到一个view上 (头部 以及 非头部信息)
     */
    private void setProductInfo(final Cms4Model36053.ProductEntity entity, final View itemView,
                                ImageView imgProductImg, ImageView imgProductCorner, TextView tvProductName, TextView tvProductPrice, boolean isTop) {

        // property3 overrides the SKU title when non-empty; property2 plays the same role for the
        // picture below.
        String skuTitle = TextUtils.isEmpty(entity.getProperty3()) ? entity.getSkuTitle() : entity.getProperty3();
        tvProductName.setText(skuTitle);

        String distPrice = entity.getDistPrice();
        boolean priceNumeric = PriceUtils.isNumeric(distPrice);
        // A non-numeric price gets grey text on the permission background; numeric prices reset
        // both, since strip views are recycled.
        if (!priceNumeric) {
            tvProductPrice.setTextColor(Color.parseColor("#999999"));
            tvProductPrice.setBackgroundResource(R.drawable.cms_product_permission_bg);
        } else {
            tvProductPrice.setTextColor(Color.parseColor("#FF5747"));
            tvProductPrice.setBackground(null);
        }


        tvProductPrice.setText(PriceUtils.priceSpan(distPrice));

        // Numeric prices in the strip get "起" appended after the price span; the top product never
        // does.
        if (priceNumeric && !isTop) {
            tvProductPrice.append("起");
        }

        String skuPicUrl = TextUtils.isEmpty(entity.getProperty2()) ? entity.getSkuPicUrl() : entity.getProperty2();
        String corner = entity.getProperty9();
        // Without a listener no image is requested, and the corner's visibility is left unchanged.
        if (cmsViewListener != null) {
            cmsViewListener.onCmsViewDisplayImage(imgProductImg, PriceUtils.buildImageUrl(skuPicUrl, 600, 600, 80), ImageSizeType.LARGE, 0);
            // The corner from property9 is shown only when it is an http or https URL; any other
            // value hides it.
            if (!TextUtils.isEmpty(corner) && (URLUtil.isHttpsUrl(corner)||URLUtil.isHttpUrl(corner))) {
                imgProductCorner.setVisibility(View.VISIBLE);
                cmsViewListener.onCmsViewDisplayImage(imgProductCorner, corner, ImageSizeType.LARGE, 0);
            } else {
                imgProductCorner.setVisibility(View.GONE);
            }
        }

        // The entity tag is how itemClickListener finds the product; the keyed tag holds the
        // position string "1-1" that the listener passes to the report.
        itemView.setTag(entity);
        itemView.setTag(R.id.ll_top_product, "1-1");
        itemView.setOnClickListener(itemClickListener);
    }

    /**
     * A single listener is shared by every bound view, so per-product data has to come from the
     * view's tags rather than from captured variables.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            // Views without a product tag are ignored.
            if (!(tag instanceof Cms4Model36053.ProductEntity)) {
                return;
            }
            CMS4B2BProductEntity entity = (Cms4Model36053.ProductEntity) tag;
            // Requires the listener, model, data and info, plus a non-empty link, before anything
            // is routed or reported.
            if (cmsViewListener != null && cms4Model36053 != null && cms4Model36053.getData() != null && cms4Model36053.getData().getInfo() != null) {

                String url = cms4Model36053.getData().getInfo().getLink();
                if (!TextUtils.isEmpty(url)) {
                    // Each of the four placeholder spellings is replaced with the SKU id.
                    url = url.replace("${skuid}", entity.getSkuId());
                    url = url.replace("$skuid", entity.getSkuId());
                    url = url.replace("$skuId", entity.getSkuId());
                    url = url.replace("${skuId}", entity.getSkuId());

                    cmsViewListener.onCmsViewClickListener(cms4Model36053, url, false);

                    // Read back from the keyed tag set in setProductInfo.
                    String pId = (String) v.getTag(R.id.ll_top_product);

                    String trackParams = CmsUtil.getReportParams(String.valueOf(cms4Model36053.getModuleId()),
                            cms4Model36053.get_id(),
                            String.valueOf(cms4Model36053.getIndex()),
                            pId, "秒杀", cms4Model36053.getData().getInfo().getId() + "-" + entity.getSkuId()
                    );

                    // Unlike the position string, the numeric position in the event is always 0.
                    cmsViewListener.onCmsReportEvent(cms4Model36053, 0, "秒杀", url, trackParams);
                }
            }
        }
    };

    /**
     * 商品块
     */
    public class ProductStripNewAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {
        public List<Cms4Model36053.ProductEntity> items;
        public Context context;

        public ProductStripNewAdapter(Context context) {
            this.context = context;
        }

        public void setItemList(List<Cms4Model36053.ProductEntity> items) {
            // Only stores the list; the caller must notify afterwards, as setRecyclerItems does.
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @NonNull
        @Override
        public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerViewHolder holder = RecyclerViewHolder.create(context, parent, R.layout.cms_template_36053_recycler_item_new);

            // Sizing happens once per holder, using mImageSize as it is at creation time; binding
            // does not resize.
            ImageView imgView = (ImageView) holder.getView(R.id.product_icon);
            ViewGroup.LayoutParams layoutParams = imgView.getLayoutParams();
            layoutParams.width = mImageSize;
            layoutParams.height = mImageSize;
            imgView.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams layoutParams1 = holder.itemView.getLayoutParams();
            // The card is exactly as wide as its square image.
            layoutParams1.width = mImageSize;
            holder.itemView.setLayoutParams(layoutParams1);

            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {

            ImageView imgProductImg = (ImageView) holder.getView(R.id.product_icon);
            ImageView imgProductCorner = (ImageView) holder.getView(R.id.product_corner);

            TextView tvProductName = (TextView) holder.getView(R.id.product_name);
            TextView tvProductPrice = (TextView) holder.getView(R.id.product_price);

            Cms4Model36053.ProductEntity item = items.get(position);

            // Strip cards go through the same binding as the top product, with isTop false.
            setProductInfo(item, holder.itemView, imgProductImg, imgProductCorner, tvProductName, tvProductPrice, false);

        }
    }

    @Override
    public String getCurrentAnchor() {
        // Returns the settings anchor, or null without a model or settings.
        if (cms4Model36053 != null && cms4Model36053.getSetting() != null) {
            return cms4Model36053.getSetting().getAnchor();
        }
        return null;
    }

    @Override
    public void setCurrentAnchor(String anchor) {

    }

    @Override
    public void setData(CmsModel model, CmsDisplayConfig config) {
        // Other model types are ignored; a matching model is only stored and is drawn on the next
        // measure pass.
        if (!(model instanceof Cms4Model36053)) {
            return;
        }
        cms4Model36053 = (Cms4Model36053) model;
    }

    @Override
    public void setCmsViewListener(CmsViewListener listener) {
        cmsViewListener = listener;
    }

    private void setViewsData() {
        // Nothing is bound until both the inflated content and a model exist.
        if (contentView == null || cms4Model36053 == null)
            return;
        boolean valid = cms4Model36053.isValid();
        // An invalid model hides the whole content, top product and strip together.
        contentView.setVisibility(valid ? View.VISIBLE : GONE);

        if (!valid) {
            return;
        }
        // Once isValid passes, the list is used without a size check and index 0 is read
        // unconditionally.
        List<Cms4Model36053.ProductEntity> products = cms4Model36053.getData().getInfo().getProducts();
        int len = products.size();

        setTopProduct(products.get(0));

        // Products after the first form the strip, e.g. 6 products give the top product plus 5
        // cards.
        List<Cms4Model36053.ProductEntity> subProducts = new ArrayList<>();
        for (int i = 1; i < len; i++) {
            subProducts.add(products.get(i));
        }

        // The strip shows only with at least five products, i.e. four or more strip cards; with
        // fewer it is hidden and the adapter keeps its previous list.
        recyclerView.setVisibility(len >= 5 ? View.VISIBLE : View.GONE);
        if (recyclerView.getVisibility() == View.VISIBLE) {
            setRecyclerItems(subProducts);
        }
    }

}
