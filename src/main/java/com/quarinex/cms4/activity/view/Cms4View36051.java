/*
 * Shows a CMS product module whose style layout code picks a one-, two-, three- or four-column
 * grid or a horizontal scrolling list. setData clears the children and records the screen width.
 * applyLayout then inflates the matching layout and sets textSize, and every product slot passes
 * through bindProductSlot into bindProduct. bindProduct sizes images from screenWidth, loads them
 * through the listener, styles the price, and wires click reporting. The RecyclerView adapter
 * reuses bindProduct with a 3.5 column factor, reading the same screenWidth and textSize fields
 * when items bind. updateMargins finally sets the outer margins from the module's position.
 */
package com.quarinex.cms4.activity.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.cms4.activity.R;
import com.quarinex.cms4.activity.model.Cms4Model36051;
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

@ModuleId(moduleId = "10036051")
public class Cms4View36051 extends LinearLayout implements CmsView, IAnchorListener {
    private Cms4Model36051 model;
    private CmsViewListener cmsViewListener;
    /**
     * Set by setData before any layout is built. Both resizeImage and setItemWidth divide it by
     * the column factor.
     */
    private int screenWidth;
    /**
     * Chosen by applyLayout and used by bindProduct as the size of a privilege price.
     */
    private int textSize;

    /**
     * Returns 0 whenever the model, its data or its product list is missing.
     */
    private int getItemSize() {
        return hasProducts() ? model.getData().getProudcts().size() : 0;
    }

    /**
     * Maps the layout code to a grid and a price text size. For example, "3" gives two columns at
     * 16, and an unknown code falls back to one column at 18. setData never passes null here
     * because it defaults the code to "1".
     */
    private void applyLayout(String layout, int size) {
        switch (layout) {
            case "9":
            case "1": {
                textSize = 18;
                setupColumn1();
                break;
            }
            case "3":
            case "7":
            case "4":
            case "8":
            case "2": {
                textSize = 16;
                setupColumn2();
                break;
            }
            case "5": {
                textSize = 14;
                setupColumn3();
                break;
            }
            case "6": {
                // Layout "6" with exactly four products uses the four-column grid at size 12. With
                // five products, or with three, it switches to the horizontal list at size 13.
                if (size == 4) {
                    textSize = 12;
                    setupColumn4();
                } else {
                    textSize = 13;
                    setupRecyclerLayout();
                }
                break;
            }
            default: {
                textSize = 18;
                setupColumn1();
                break;
            }
        }
    }

    /**
     * The constructors only chain, so nothing is inflated until setData chooses a layout.
     */
    public Cms4View36051(Context context) {
        super(context);
    }

    public Cms4View36051(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public Cms4View36051(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean hasProducts() {
        return model != null && model.getData() != null && model.getData().getProudcts() != null;
    }

    /**
     * Attaches to this view, which is why setData removes all views first so repeated calls do not
     * stack layouts.
     */
    private void inflateLayout(@LayoutRes int layoutResId) {
        LayoutInflater.from(getContext()).inflate(layoutResId, this);
    }

    private void setupColumn4() {
        inflateLayout(R.layout.activity_cms_template_product_column4);
        // Slots past the end of the list get null, and bindProduct makes them INVISIBLE so the
        // grid keeps its spacing. Products past the fourth are not shown.
        List<Cms4Model36051.ProductEntity> products = model.getData().getProudcts();
        Cms4Model36051.ProductEntity productEntity1 = products.size() >= 1 ? products.get(0) : null;
        Cms4Model36051.ProductEntity productEntity2 = products.size() >= 2 ? products.get(1) : null;
        Cms4Model36051.ProductEntity productEntity3 = products.size() >= 3 ? products.get(2) : null;
        Cms4Model36051.ProductEntity productEntity4 = products.size() >= 4 ? products.get(3) : null;

        // -1 means this grid has no original price view, and 4f is the column factor for image
        // sizing and bottom padding.
        bindProductSlot(productEntity1, R.id.parent_layout, R.id.product_layout_1, R.id.product_img_1, R.id.product_corner_1, R.id.product_name_1, R.id.product_prom_price_1, -1, 4f);
        bindProductSlot(productEntity2, R.id.parent_layout, R.id.product_layout_2, R.id.product_img_2, R.id.product_corner_2, R.id.product_name_2, R.id.product_prom_price_2, -1, 4f);
        bindProductSlot(productEntity3, R.id.parent_layout, R.id.product_layout_3, R.id.product_img_3, R.id.product_corner_3, R.id.product_name_3, R.id.product_prom_price_3, -1, 4f);
        bindProductSlot(productEntity4, R.id.parent_layout, R.id.product_layout_4, R.id.product_img_4, R.id.product_corner_4, R.id.product_name_4, R.id.product_prom_price_4, -1, 4f);
    }

    /**
     * Every product goes into a horizontal RecyclerView on a white background, each item bound by
     * ProductAdapter.
     */
    private void setupRecyclerLayout() {
        inflateLayout(R.layout.activity_cms_template_recyclerview);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setBackgroundColor(Color.WHITE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new ProductAdapter(getContext(), model.getData().getProudcts()));
        recyclerView.setFocusable(false);
    }

    private void setupColumn1() {
        inflateLayout(R.layout.activity_cms_template_product_column1);
        List<Cms4Model36051.ProductEntity> products = model.getData().getProudcts();
        Cms4Model36051.ProductEntity productEntity1 = products.size() >= 1 ? products.get(0) : null;

        // The single product layout serves as both parent and product layout. Column 1 makes
        // resizeImage keep the image size from the layout.
        bindProductSlot(productEntity1, R.id.product_layout, R.id.product_layout, R.id.product_img, R.id.product_corner, R.id.product_name, R.id.product_prom_price, R.id.product_origin_price, 1);
    }

    private void setupColumn3() {
        inflateLayout(R.layout.activity_cms_template_product_column3);
        List<Cms4Model36051.ProductEntity> products = model.getData().getProudcts();
        Cms4Model36051.ProductEntity productEntity1 = products.size() >= 1 ? products.get(0) : null;
        Cms4Model36051.ProductEntity productEntity2 = products.size() >= 2 ? products.get(1) : null;
        Cms4Model36051.ProductEntity productEntity3 = products.size() >= 3 ? products.get(2) : null;
        bindProductSlot(productEntity1, R.id.parent_layout, R.id.product_layout_1, R.id.product_img_1, R.id.product_corner_1, R.id.product_name_1, R.id.product_prom_price_1, -1, 3f);
        bindProductSlot(productEntity2, R.id.parent_layout, R.id.product_layout_2, R.id.product_img_2, R.id.product_corner_2, R.id.product_name_2, R.id.product_prom_price_2, -1, 3f);
        bindProductSlot(productEntity3, R.id.parent_layout, R.id.product_layout_3, R.id.product_img_3, R.id.product_corner_3, R.id.product_name_3, R.id.product_prom_price_3, -1, 3f);
    }

    private void setupColumn2() {
        inflateLayout(R.layout.activity_cms_template_product_column2);
        List<Cms4Model36051.ProductEntity> products = model.getData().getProudcts();
        Cms4Model36051.ProductEntity productEntity1 = products.size() >= 1 ? products.get(0) : null;
        Cms4Model36051.ProductEntity productEntity2 = products.size() >= 2 ? products.get(1) : null;
        bindProductSlot(productEntity1, R.id.parent_layout, R.id.cv_image_content_1, R.id.product_img_1, R.id.product_corner_1, R.id.product_name_1, R.id.product_prom_price_1, R.id.product_origin_price_1, 2f);
        bindProductSlot(productEntity2, R.id.parent_layout, R.id.cv_image_content_2, R.id.product_img_2, R.id.product_corner_2, R.id.product_name_2, R.id.product_prom_price_2, R.id.product_origin_price_2, 2f);
    }

    /**
     * Makes the image a square whose side is the screen width minus a dp gutter, divided by the
     * column factor and rounded. Column 1 or less leaves the image untouched.
     */
    private void resizeImage(ImageView imageView, float column) {
        if (column <= 1f) {
            return;
        }

        if (imageView == null) {
            return;
        }

        // The gutter is 40dp for the 3.5 list, otherwise column*10+10. For example, with a 1080px
        // screen and 30dp converting to 90px, two columns give (1080-90)/2 = 495px.
        float rightPadding = column == 3.5 ? 40 : column * 10 + 10;
        int widthPx = (int) ((screenWidth - DensityUtil.dpToPx(getContext(), rightPadding)) / column + 0.5f);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.height = widthPx;
        layoutParams.width = widthPx;
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(layoutParams);
    }

    /**
     * Runs only when the style has a container. The first module gets the configured top margin,
     * and non-first two-across layouts get 20. The last module gets the configured bottom margin,
     * and every other margin is 0.
     */
    private void updateMargins(String layout, int size) {
        if (model == null || model.getStyle() == null
                || model.getStyle().getContainer() == null) {
            return;
        }

        // Params can be null before a parent attaches this view, so fresh full-width, wrap-height
        // params are created.
        MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();
        if (params == null) {
            params = new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }

        int customizeMarginTop = model.getStyle().getContainer().getMarginTop();
        int customizeMarginBottom = model.getStyle().getContainer().getMarginBottom();
        if (model.isFirst()) {
            params.topMargin = CmsUtil.convertPx(getContext(), customizeMarginTop);
        } else if (TextUtils.equals("2", layout) || TextUtils.equals("3", layout) || TextUtils.equals("4", layout) || TextUtils.equals("7", layout) || TextUtils.equals("8", layout)) {
            //都是左右两块的, 将间距缩小
            params.topMargin = CmsUtil.convertPx(getContext(), 20);
        } else {
            params.topMargin = 0;
        }
        if (model.isLast()) {
            params.bottomMargin = CmsUtil.convertPx(getContext(), customizeMarginBottom);
        } else {
            params.bottomMargin = 0;
        }
        setLayoutParams(params);
    }

    private void bindProduct(final Cms4Model36051.ProductEntity productEntity, ViewGroup parentLayout, ViewGroup productLayout, ImageView imgView, ImageView cornerView, final TextView skuTitleText, TextView promPriceText, final TextView originPriceText, float columnType) {
        // INVISIBLE rather than GONE keeps the empty slot's space in the grid.
        if (productEntity == null) {
            productLayout.setVisibility(View.INVISIBLE);
            return;
        }
        //判断数据的位置
        if (parentLayout != null && model != null && model.isLast() && (columnType == 1 || columnType == 3 || columnType == 4)) {
            parentLayout.setPadding(parentLayout.getPaddingLeft(),
                    parentLayout.getPaddingTop(), parentLayout.getPaddingRight(),
                    CmsUtil.convertPx(getContext(), 20));
        }
        productLayout.setVisibility(View.VISIBLE);
        resizeImage(imgView, columnType);

        // Product and corner images load only when a listener is set, so setCmsViewListener should
        // come before setData. The corner image is shown only for a non-empty corner URL.
        if (cmsViewListener != null) {
            String cover = ProductFormatter.resizeUrl(productEntity.getSkuPicUrl(), 600, 600, 80);
            cmsViewListener.onCmsViewDisplayImage(imgView, cover, ImageSizeType.LARGE, 0);
            if (!TextUtils.isEmpty(productEntity.getCorner())) {
                cornerView.setVisibility(View.VISIBLE);
                cmsViewListener.onCmsViewDisplayImage(cornerView, productEntity.getCorner(), ImageSizeType.LARGE, 0);
            } else {
                cornerView.setVisibility(View.GONE);
            }
        }
        skuTitleText.setText(productEntity.getSkuTitle());
        String priceText = ProductFormatter.formatPrice(productEntity.getPriceRange());
        promPriceText.setText(priceText);
        // Each branch resets color, padding, size and background fully. Without that, a reused
        // RecyclerView holder would keep the other branch's styling.
        if (!ProductFormatter.isPrivilegePrice(productEntity.getPriceRange())) {
            int paddingHoritonal = DensityUtil.dpToPx(getContext(), 10);
            int paddingVertical = DensityUtil.dpToPx(getContext(), 6);
            promPriceText.setTextColor(Color.parseColor("#999999"));
            promPriceText.setPadding(paddingHoritonal, paddingVertical, paddingHoritonal, paddingVertical);
            promPriceText.setTextSize(11);
            promPriceText.setBackgroundResource(R.drawable.activity_cms_product_permission_bg);
        } else {
            promPriceText.setTextColor(Color.parseColor("#ff3a00"));
            promPriceText.setPadding(0, 0, 0, 0);
            promPriceText.setTextSize(textSize);
            promPriceText.setBackground(null);
        }

        // The original price view is always cleared rather than filled.
        if (originPriceText != null) {
            // 去掉市场价
            originPriceText.setText(null);
        }
        // The link replaces four skuid placeholder spellings with the SKU id, and navigation
        // happens only for a non-empty H5 link. The report fires either way, with the link
        // possibly null, the label "搜索" and a "categoryIds-skuId" suffix.
        productLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cmsViewListener != null && model != null) {
                    String link = null;
                    if (!TextUtils.isEmpty(productEntity.getH5Link())) {
                        link = productEntity.getH5Link()
                                .replace("${skuid}", productEntity.getSkuId())
                                .replace("$skuid", productEntity.getSkuId())
                                .replace("$skuId", productEntity.getSkuId())
                                .replace("${skuId}", productEntity.getSkuId());
                        cmsViewListener.onCmsViewClickListener(model, link, false);
                    }
                    // 上报
                    String moduleAssociation = CmsUtil.getReportParams(String.valueOf(model.getModuleId()), model.get_id(), String.valueOf(model.getIndex()), productEntity.getRow_column(), "搜索", productEntity.getCategoryIds() + "-" + productEntity.getSkuId());
                    cmsViewListener.onCmsReportEvent(model, productEntity.getIndex(), "搜索", link, moduleAssociation);
                }
            }
        });
    }

    /**
     * Resolves each id within this view's current children and hands them to bindProduct. An id of
     * zero or less means there is no original price view.
     */
    private void bindProductSlot(Cms4Model36051.ProductEntity productEntity, int parentLayoutResId, int productLayoutResId, int imgViewResId, int cornerViewResId, int skuTitleTextResId, int promPriceTextResId, int originPriceTextResId, float columnType) {
        ViewGroup parentLayout = (ViewGroup) findViewById(parentLayoutResId);
        ViewGroup productLayout = (ViewGroup) findViewById(productLayoutResId);
        ImageView imgView = (ImageView) findViewById(imgViewResId);
        ImageView cornerView = (ImageView) findViewById(cornerViewResId);
        TextView skuTitleText = (TextView) findViewById(skuTitleTextResId);
        TextView promPriceText = (TextView) findViewById(promPriceTextResId);
        TextView originPriceText = originPriceTextResId > 0 ? (TextView) findViewById(originPriceTextResId) : null;
        bindProduct(productEntity, parentLayout, productLayout, imgView, cornerView, skuTitleText, promPriceText, originPriceText, columnType);
    }

    @Override
    public void setCurrentAnchor(String position) {

    }

    @Override
    public void setIdCurrentAnchor(String originId) {

    }

    @Override
    public String getCurrentAnchor() {
        return model != null && model.getSetting() != null ? model.getSetting().getAnchor() : null;
    }

    @Override
    public String getIdCurrentAnchor() {
        return model != null ? model.getOriginId() : null;
    }

    /**
     * Keeps a reference to the given product list, using an empty list for null so getItemCount
     * returns 0.
     */
    private class ProductAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {
        private Context context;
        private List<Cms4Model36051.ProductEntity> products;

        public ProductAdapter(Context context, List<Cms4Model36051.ProductEntity> products) {
            this.context = context;
            this.products = products;
            if (this.products == null) {
                this.products = new ArrayList<>();
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
            Cms4Model36051.ProductEntity productEntity = products.get(position);
            ViewGroup parentLayout = (ViewGroup) holder.getView(R.id.parent_layout);
            ViewGroup productLayout = (RelativeLayout) holder.itemView;
            ImageView imgView = (ImageView) holder.getView(R.id.product_img);
            ImageView cornerView = (ImageView) holder.getView(R.id.product_corner);
            TextView skuTitleText = (TextView) holder.getView(R.id.product_name);
            TextView promPriceText = (TextView) holder.getView(R.id.product_prom_price);
            float column = 3.5f;
            // Only the final item gets a right margin, through setItemWidth.
            boolean last = position + 1 == getItemCount();
            setItemWidth(productLayout, last);
            bindProduct(productEntity, parentLayout, productLayout, imgView, cornerView, skuTitleText, promPriceText, null, column);
        }

        @NonNull
        @Override
        public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return RecyclerViewHolder.create(context, parent, R.layout.activity_cms_template_product_recycler_item);
        }

        @Override
        public int getItemCount() {
            return products.size();
        }
    }

    /**
     * Uses the same formula as resizeImage at column 3.5, so the item width equals its image side.
     * With a 1080px screen and 40dp converting to 120px, that is (1080-120)/3.5+0.5, which
     * truncates to 274px.
     */
    private void setItemWidth(View productLayout, boolean last) {
        float column = 3.5f;
        int widthPx = (int) ((screenWidth - DensityUtil.dpToPx(getContext(), 40)) / column + 0.5f);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) productLayout.getLayoutParams();
        params.width = widthPx;
        params.rightMargin = last ? DensityUtil.dpToPx(getContext(), 10) : 0;
        productLayout.setLayoutParams(params);
    }

    @Override
    public void setData(CmsModel modelBase, CmsDisplayConfig config) {
        if (modelBase instanceof Cms4Model36051) {
            model = (Cms4Model36051) modelBase;
        } else {
            return;
        }

        // With no products the view is emptied but keeps its visibility.
        if (!hasProducts()) {
            removeAllViews();
            return;
        }

        screenWidth = DensityUtil.getScreenWidth(getContext());
        // A missing style or layout code falls back to "1", the single-column grid.
        String layout = model.getStyle() != null && model.getStyle().getLayout() != null ? model.getStyle().getLayout() : "1";
        int size = getItemSize();
        if (size == 0) {
            removeAllViews();
            return;
        }
        removeAllViews();
        applyLayout(layout, size);
        // Margins are applied after the layout is chosen, and need the same layout code to pick
        // the top spacing.
        updateMargins(layout, size);
    }

    @Override
    public void setCmsViewListener(CmsViewListener listener) {
        this.cmsViewListener = listener;
    }
}
