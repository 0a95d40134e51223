/*
 * Shows a flash-sale block: the first product in a large top card with a sale progress bar, and
 * the remaining products in a horizontal list showing four per screen. setData only stores the
 * model and requests a layout. onMeasure then derives the cell width from the list's measured
 * width and calls updateViews, which fills the top card and, when there are at least five
 * products, the list. The top card and the list cells share bindProductView and a single click
 * listener. That listener recovers the product from the view's tag, fills its sku id into the
 * module link and reports the click through the CmsViewListener.
 */
package com.quarinex.cms4.activity.view;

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

import com.quarinex.cms4.activity.R;
import com.quarinex.cms4.activity.model.Cms4Model36053;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.template.CmsUtil;
import com.quarinex.template.activity.core.auchor.IAnchorListener;
import com.quarinex.template.activity.view.CmsView;
import com.quarinex.template.activity.view.CmsViewListener;
import com.quarinex.template.activity.view.ImageSizeType;
import com.quarinex.template.model.CmsModel;

import java.util.ArrayList;
import java.util.List;

import annotation.ModuleId;

import app.common2.DensityUtil;

import config.CmsDisplayConfig;

import format.ProductFormatter;

/**
 * 秒杀商品：顶部商品带进度条，其余商品横向列表，每屏4个
 */
@ModuleId(moduleId = "10036053")
public class Cms4View36053New extends LinearLayout implements CmsView, IAnchorListener {

    private CmsViewListener listener;
    private Cms4Model36053 model;

    /**
     * Content inflated from activity_cms_template_36053_new, hidden as a whole when the model is
     * invalid.
     */
    private View rootView;
    private LinearLayout topContainer;
    private ImageView topImage;
    private ImageView topCorner;
    private TextView topName;
    private TextView topProm;
    private TextView topPrice;
    private CmsSeckillProgressBar progressBar;
    private RecyclerView recyclerView;
    private ProductAdapter adapter;
    /**
     * Cell and image width in px, recomputed on each measure pass and read when the adapter
     * creates holders; holders created earlier keep the width they were built with.
     */
    private int itemWidth;


    public Cms4View36053New(Context context) {
        this(context, null);
    }

    public Cms4View36053New(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Cms4View36053New(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @Override
    public void setCurrentAnchor(String s) {

    }

    @Override
    public String getCurrentAnchor() {
        if (model != null && model.getSetting() != null) {
            return model.getSetting().getAnchor();
        }
        return null;
    }

    @Override
    public void setIdCurrentAnchor(String s) {

    }

    @Override
    public String getIdCurrentAnchor() {
        if (model != null) {
            return model.getOriginId();
        }
        return null;
    }

    private void initViews() {
        rootView = inflateView(R.layout.activity_cms_template_36053_new);
        // The layout is inflated without a parent, so its own root layout params are dropped and
        // explicit MATCH_PARENT by WRAP_CONTENT params are supplied here.
        addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        topContainer = findViewById(R.id.ll_top_product);
        topImage = findViewById(R.id.img_top_product_img);
        topCorner = findViewById(R.id.img_top_product_corner);
        topName = findViewById(R.id.tv_top_product_name);
        topProm = findViewById(R.id.tv_top_product_prom);
        topPrice = findViewById(R.id.tv_top_product_price);
        progressBar = findViewById(R.id.sp_percent);
        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ProductAdapter(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setFocusable(false);
    }

    private View inflateView(@LayoutRes int layoutResID) {
        return LayoutInflater.from(getContext()).inflate(layoutResID, null);
    }

    @Override
    public void setData(CmsModel data, CmsDisplayConfig config) {
        if (!(data instanceof Cms4Model36053)) {
            return;
        }
        // This stores the model and asks for a layout. Views are filled in onMeasure, once the
        // list's width is known for sizing items.
        this.model = (Cms4Model36053) data;
        requestLayout();
    }

    /**
     * Does nothing until both the content and a model exist, so measure passes before setData do
     * no work.
     */
    private void updateViews() {
        if (rootView == null || model == null) {
            return;
        }
        boolean isValid = model.isValid();
        rootView.setVisibility(isValid ? VISIBLE : GONE);
        if (!isValid) {
            return;
        }

        // Element 0 is read without a size check, so a valid model must carry at least one
        // product.
        List<Cms4Model36053.ProductEntity> products = model.getData().getInfo().getProducts();
        int size = products.size();
        setTopProduct(products.get(0));
        List<Cms4Model36053.ProductEntity> recyclerItems = new ArrayList<>();
        for (int i = 1; i < size; i++) {
            recyclerItems.add(products.get(i));
        }
        // The list needs at least five products, that is four after the top one. With 4 products
        // only the top card shows, and with 6 the list holds products 1 to 5. A hidden list keeps
        // whatever items it was given before.
        recyclerView.setVisibility(size < 5 ? GONE : VISIBLE);
        if (recyclerView.getVisibility() == VISIBLE) {
            setRecyclerItems(recyclerItems);
        }

    }

    /**
     * Splits the width left after a 55 dp allowance into four parts and rounds, then takes 1 px
     * off if four cells would overflow. For a width of 1000 px and dip2px(55) = 165, 835 / 4 + 0.5
     * = 209.25 gives 209. Since 4 * 209 = 836 > 835, the result is 208.
     */
    private int calcItemWidth(int screenWidth) {
        // 减去左右边距后平分4份，总宽不超出
        float w = 55;
        int width = (int) ((screenWidth - DensityUtil.dip2px(getContext(), w)) / 4f + 0.5f);
        if (width * 4 > screenWidth - DensityUtil.dip2px(getContext(), w)) {
            return width - 1;
        }
        return width;
    }

    /**
     * Runs after super.onMeasure so the list's measured width is available. itemWidth is set
     * before updateViews so that holders created during that binding get the new width;
     * updateViews runs on every measure pass.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = recyclerView.getMeasuredWidth();
        itemWidth = calcItemWidth(width);
        updateViews();
    }

    /**
     * Fills one product cell and is used for both the top card and list cells. property3 overrides
     * the sku title as the name, and property2 overrides the sku picture URL. property9 is shown
     * as a corner badge only when it is an http or https URL. A visible price is red, and list
     * cells (topProduct false) append 起; a hidden price uses the grey permission background
     * without the suffix.
     */
    private void bindProductView(final Cms4Model36053.ProductEntity item, View itemView, ImageView imageView, ImageView cornerImg, TextView nameTv, TextView priceTv, boolean topProduct) {
        nameTv.setText(TextUtils.isEmpty(item.getProperty3()) ? item.getSkuTitle() : item.getProperty3());
        boolean isPermission = ProductFormatter.isPriceVisible(item.getDistPrice());
        if (!isPermission) {
            priceTv.setTextColor(Color.parseColor("#999999"));
            priceTv.setBackgroundResource(R.drawable.activity_cms_product_permission_bg);
        } else {
            priceTv.setTextColor(Color.parseColor("#FF5747"));
            priceTv.setBackground(null);
        }
        // setText runs before append, so the suffix is added once per bind rather than piling up
        // on recycled views.
        priceTv.setText(ProductFormatter.formatPrice(item.getDistPrice()));
        if (isPermission && !topProduct) {
            priceTv.append("起");
        }

        String imgUrl = TextUtils.isEmpty(item.getProperty2()) ? item.getSkuPicUrl() : item.getProperty2();
        String corner = item.getProperty9();

        if (listener != null) {
            String url = ProductFormatter.getSizedImageUrl(imgUrl, 600, 600, 80);
            listener.onCmsViewDisplayImage(imageView, url, ImageSizeType.LARGE, 0);

            if (!TextUtils.isEmpty(corner) && (URLUtil.isHttpsUrl(corner) || URLUtil.isHttpUrl(corner))) {
                cornerImg.setVisibility(VISIBLE);
                listener.onCmsViewDisplayImage(cornerImg, corner, ImageSizeType.LARGE, 0);
            } else {
                cornerImg.setVisibility(View.GONE);
            }
        }

        // The product goes into the plain tag for the shared clickListener, and the report
        // position string goes under the ll_top_product key; every cell gets "1-1".
        itemView.setTag(item);
        itemView.setTag(R.id.ll_top_product, "1-1");
        itemView.setOnClickListener(clickListener);
    }

    /**
     * One instance serves every cell. It acts only on views whose tag is a ProductEntity, and only
     * when a listener and a non-empty module link exist. The four sku id placeholder spellings in
     * the link are replaced before navigating, and the report uses the position string stored in
     * the tag with 0 as the numeric position.
     */
    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            Object obj = view.getTag();
            if (!(obj instanceof Cms4Model36053.ProductEntity)) {
                return;
            }
            Cms4Model36053.ProductEntity item = (Cms4Model36053.ProductEntity) obj;
            if (listener != null && model != null && model.getData() != null && model.getData().getInfo() != null && !TextUtils.isEmpty(model.getData().getInfo().getLink())) {
                String link = model.getData().getInfo().getLink();
                link = link.replace("${skuid}", item.getSkuId()).replace("$skuid", item.getSkuId()).replace("$skuId", item.getSkuId()).replace("${skuId}",  item.getSkuId());
                listener.onCmsViewClickListener(model, link, false);

                String positionStr = (String) view.getTag(R.id.ll_top_product);
                String params = CmsUtil.getReportParams(String.valueOf(model.getModuleId()), model.get_id(), String.valueOf(model.getIndex()), positionStr, "秒杀", model.getData().getInfo().getId() + "-" + item.getSkuId());
                listener.onCmsReportEvent(model, 0, "秒杀", link, params);

            }
        }
    };

    /**
     * Percent is 100 once priceUsed reaches priceTotal. Otherwise property1 plus priceUsed is
     * compared with the total: if they are equal the result is 99, else the share times 100 is
     * rounded and capped at 99, so an unfinished sale never shows full. For used 30, property1 10
     * and total 100 the bar shows 40. For used 50, property1 60 and total 100, the share of 110 is
     * capped to 99.
     */
    private void setTopProduct(Cms4Model36053.ProductEntity product) {
        topProm.setText(product.getProperty4());
        bindProductView(product, topContainer, topImage, topCorner, topName, topPrice, true);
        int percent = 100;
        if (product.getPriceUsed() < product.getPriceTotal()) {
            if (product.getProperty1() + product.getPriceUsed() == product.getPriceTotal()) {
                percent = 99;
            } else {
                percent = Math.round((product.getProperty1() + product.getPriceUsed()) * 100 / product.getPriceTotal());
                if (percent >= 100) {
                    percent = 99;
                }
            }
        }
        progressBar.setPercent(percent);
    }

    private void setRecyclerItems(List<Cms4Model36053.ProductEntity> items) {
        adapter.setItemList(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setCmsViewListener(CmsViewListener listener) {
        this.listener = listener;
    }

    class ProductAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {
        private Context context;
        private List<Cms4Model36053.ProductEntity> items;

        public ProductAdapter(Context context) {
            this.context = context;
        }

        /**
         * Stores the list as given, null included, and getItemCount treats null as empty. Callers
         * notify the change themselves, as setRecyclerItems does.
         */
        public void setItemList(List<Cms4Model36053.ProductEntity> items) {
            this.items = items;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerViewHolder holder, final int position) {
            ImageView imageView = (ImageView) holder.getView(R.id.product_icon);
            ImageView cornerImg = (ImageView) holder.getView(R.id.product_corner);
            TextView nameTv = (TextView) holder.getView(R.id.product_name);
            TextView priceTv = (TextView) holder.getView(R.id.product_price);
            final Cms4Model36053.ProductEntity item = items.get(position);
            bindProductView(item, holder.itemView, imageView, cornerImg, nameTv, priceTv, false);
        }

        @NonNull
        @Override
        public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerViewHolder holder = RecyclerViewHolder.create(context, parent, R.layout.activity_cms_template_36053_recycler_item_new);
            ImageView imageView = (ImageView) holder.getView(R.id.product_icon);
            View itemView = holder.itemView;
            ViewGroup.LayoutParams imgParams = imageView.getLayoutParams();
            imgParams.width = itemWidth;
            imgParams.height = itemWidth;
            imageView.setLayoutParams(imgParams);

            ViewGroup.LayoutParams itemParams = itemView.getLayoutParams();
            itemParams.width = itemWidth;
            itemView.setLayoutParams(itemParams);
            return holder;
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }
    }
}
