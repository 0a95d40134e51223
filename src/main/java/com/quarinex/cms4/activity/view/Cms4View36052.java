/*
 * Renders one content module as product cards, either as a grid of one to four columns or as a
 * horizontally scrolling list, chosen from the model's style layout code. setData drives
 * everything: it stores the model and the screen width, clears old children, then applyLayout sets
 * the price text size and calls a binder. Each binder inflates its layout and passes every slot's
 * views to bindProduct, and updateMargins then sets the outer spacing. The fields model,
 * viewWidth, textSize and listener are shared by all binders, and image loading only happens if a
 * listener was set before setData.
 */
package com.quarinex.cms4.activity.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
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
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.cms4.activity.R;
import com.quarinex.cms4.activity.model.Cms4Model36052;
import com.quarinex.cms4.activity.model.TagInfo;
import com.quarinex.common.view.TagTextView;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.template.CmsUtil;
import com.quarinex.template.activity.core.auchor.IAnchorListener;
import com.quarinex.template.activity.model.CmsBaseModel;
import com.quarinex.template.activity.view.CmsView;
import com.quarinex.template.activity.view.CmsViewListener;
import com.quarinex.template.activity.view.ImageSizeType;
import com.quarinex.template.model.CmsModel;

import app.common2.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import annotation.ModuleId;

import util.CollectionUtils;
import util.DimenUtils;

import config.CmsDisplayConfig;

import format.ProductFormatter;

/**
 * @moduleId 10036052
 */

@ModuleId(moduleId = "10036052")
public class Cms4View36052 extends LinearLayout implements CmsView, IAnchorListener {


        /**
         * Current module data; replaced on every setData call and read again when a card is
         * clicked, so clicks report against the latest model.
         */
        public Cms4Model36052 model;
        /**
         * Screen width in pixels, set in setData before any binder runs; resizeImage and
         * setItemWidth derive card sizes from it.
         */
        public int viewWidth;
        /**
         * Price text size chosen by applyLayout and applied in bindProduct through setTextSize,
         * whose single-argument form is in sp.
         */
        public int textSize;
        /**
         * Receives image-load, click and report callbacks; a null listener means images and corner
         * badges are left untouched.
         */
        public CmsViewListener listener;

        public Cms4View36052(Context context) {
            super(context);
        }

        public Cms4View36052(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
        }

        public Cms4View36052(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        /**
         * Returns the product count, or 0 when hasProducts finds any link of model, data or list
         * missing.
         */
        private int getItemSize() {
            if (hasProducts()) {
                return model.getData().getProudcts().size();
            }
            return 0;
        }

        /**
         * True when the product list exists, even if it is empty; setData checks the size
         * separately.
         */
        public final boolean hasProducts() {
            return model != null && model.getData() != null && model.getData().getProudcts() != null;
        }

        /**
         * Maps the style layout code to a text size and binder: "1", "9" and unknown codes give
         * one column at 18; "2", "3", "4", "7", "8" give two columns at 16; "5" gives three at 14;
         * "6" depends on size.
         */
        public final void applyLayout(String layout, int size) {
            switch (layout) {
                case "1": // 1 column
                case "9": {
                    textSize = 18;
                    bindColumn1();
                    break;
                }
                case "2": // 2 columns
                case "7":
                case "8":
                case "3":
                case "4":
                    textSize = 16;
                    bindColumn2();
                    break;
                case "5": // 3 columns
                    textSize = 14;
                    bindColumn3();
                    break;
                case "6": // 4 columns, otherwise horizontal list
                    // Code "6" uses the fixed four-slot grid only for exactly four products; for 3
                    // or 6 products it falls back to the horizontal list, so no product is dropped
                    // or left as an empty slot.
                    if (size == 4) {
                        textSize = 12;
                        bindColumn4();
                    } else {
                        textSize = 13;
                        bindRecyclerLayout();
                    }
                    break;
                default:
                    textSize = 18;
                    bindColumn1();
                    break;
            }
        }

        /**
         * Fills four fixed slots; indexes past the list end pass null, which bindProduct turns
         * into an invisible slot that still takes its space.
         */
        public final void bindColumn4() {
            inflateLayout(R.layout.activity_cms_template_product_column4);
            List<Cms4Model36052.ProductEntity> products = model.getData().getProudcts();
            Cms4Model36052.ProductEntity productEntity1 = products.size() >= 1 ? products.get(0) : null;
            int parentId = R.id.parent_layout;
            bindProductByIds(productEntity1, parentId, R.id.product_layout_1, R.id.product_img_1, R.id.product_corner_1, R.id.product_name_1,
                    R.id.product_prom_price_1, -1, -1, 4);
            Cms4Model36052.ProductEntity productEntity2 = products.size() >= 2 ? products.get(1) : null;
            bindProductByIds(productEntity2, parentId, R.id.product_layout_2, R.id.product_img_2, R.id.product_corner_2, R.id.product_name_2,
                    R.id.product_prom_price_2, -1, -1, 4);
            Cms4Model36052.ProductEntity productEntity3 = products.size() >= 3 ? products.get(2) : null;
            bindProductByIds(productEntity3, parentId, R.id.product_layout_3, R.id.product_img_3, R.id.product_corner_3, R.id.product_name_3,
                    R.id.product_prom_price_3, -1, -1, 4);
            Cms4Model36052.ProductEntity productEntity4 = products.size() >= 4 ? products.get(3) : null;
            bindProductByIds(productEntity4, parentId, R.id.product_layout_4, R.id.product_img_4, R.id.product_corner_4, R.id.product_name_4,
                    R.id.product_prom_price_4, -1, -1, 4);
        }

        /**
         * Adapter for the horizontal list; each item gets the recycler item layout and a width of
         * about one 3.5th of the screen.
         */
        public class ProductAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {

            public Context context;
            public List<Cms4Model36052.ProductEntity> products;

            public ProductAdapter(Context context, List<Cms4Model36052.ProductEntity> products) {
                this.context = context;
                this.products = products;
                // A null list is swapped for an empty one so getItemCount and onBindViewHolder
                // never see null.
                if (products == null) {
                    this.products = new ArrayList<>();
                }
            }

            @Override
            @NonNull
            public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return RecyclerViewHolder.create(context, parent, R.layout.activity_cms_template_product_recycler_item);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerViewHolder holder, final int position) {
                Cms4Model36052.ProductEntity productEntity = products.get(position);
                ViewGroup parentLayout = (ViewGroup) holder.getView(R.id.parent_layout);
                RelativeLayout productLayout = (RelativeLayout) holder.itemView;
                ImageView productImg = (ImageView) holder.getView(R.id.product_img);
                ImageView productCorner = (ImageView) holder.getView(R.id.product_corner);
                TextView productName = (TextView) holder.getView(R.id.product_name);
                TextView productProm = (TextView) holder.getView(R.id.product_prom_price);
                // Only the final position gets a right margin, giving the scrolling row end
                // padding.
                setItemWidth(productLayout, position + 1 == getItemCount());
                // No original price or under-tag view in this layout, and divider 3.5 both sizes
                // the image to the item width and skips the last-module bottom padding.
                bindProduct(productEntity, parentLayout, productLayout, productImg, productCorner, productName, productProm,
                        null, null, 3.5f);
            }


            @Override
            public int getItemCount() {
                return products.size();
            }
        }

        /**
         * Builds the horizontal list with a white background; focus is turned off on the
         * RecyclerView.
         */
        public final void bindRecyclerLayout() {
            inflateLayout(R.layout.activity_cms_template_recyclerview);
            RecyclerView recyclerView = findViewById(R.id.recycler_view);
            recyclerView.setBackgroundColor(Color.WHITE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(new ProductAdapter(getContext(), model.getData().getProudcts()));
            recyclerView.setFocusable(false);
        }

        /**
         * Single card that also shows the original price; the card layout id doubles as the parent
         * id, so any last-module bottom padding lands on the card itself.
         */
        public final void bindColumn1() {
            inflateLayout(R.layout.activity_cms_template_product_column1);
            List<Cms4Model36052.ProductEntity> products = model.getData().getProudcts();
            Cms4Model36052.ProductEntity productEntity1 = products.size() >= 1 ? products.get(0) : null;
            bindProductByIds(productEntity1, R.id.product_layout, R.id.product_layout, R.id.product_img
                    , R.id.product_corner, R.id.product_name, R.id.product_prom_price, R.id.product_origin_price,-1, 1);
        }

        /**
         * Two slots that also show the original price and the under-tag line; divider 2 means no
         * last-module bottom padding.
         */
        public final void bindColumn2() {
            inflateLayout(R.layout.activity_cms_template_product_column2);
            List<Cms4Model36052.ProductEntity> products = model.getData().getProudcts();
            Cms4Model36052.ProductEntity productEntity1 = products.size() >= 1 ? products.get(0) : null;
            int parentId = R.id.parent_layout;
            bindProductByIds(productEntity1, parentId, R.id.cv_image_content_1, R.id.product_img_1, R.id.product_corner_1, R.id.product_name_1,
                    R.id.product_prom_price_1, R.id.product_origin_price_1, R.id.product_under_hit_info_1, 2);
            Cms4Model36052.ProductEntity productEntity2 = products.size() >= 2 ? products.get(1) : null;
            bindProductByIds(productEntity2, parentId, R.id.cv_image_content_2, R.id.product_img_2, R.id.product_corner_2, R.id.product_name_2,
                    R.id.product_prom_price_2, R.id.product_origin_price_2,R.id.product_under_hit_info_2, 2);
        }

        /**
         * Three slots with under tags but no original price, so -1 is passed for that id.
         */
        public final void bindColumn3() {
            inflateLayout(R.layout.activity_cms_template_product_column3);
            List<Cms4Model36052.ProductEntity> products = model.getData().getProudcts();
            Cms4Model36052.ProductEntity productEntity1 = products.size() >= 1 ? products.get(0) : null;
            int parentId = R.id.parent_layout;
            bindProductByIds(productEntity1, parentId, R.id.product_layout_1, R.id.product_img_1, R.id.product_corner_1, R.id.product_name_1,
                    R.id.product_prom_price_1, -1, R.id.product_under_hit_info_1, 3);
            Cms4Model36052.ProductEntity productEntity2 = products.size() >= 2 ? products.get(1) : null;
            bindProductByIds(productEntity2, parentId, R.id.product_layout_2, R.id.product_img_2, R.id.product_corner_2, R.id.product_name_2,
                    R.id.product_prom_price_2, -1, R.id.product_under_hit_info_2, 3);
            Cms4Model36052.ProductEntity productEntity3 = products.size() >= 3 ? products.get(2) : null;
            bindProductByIds(productEntity3, parentId, R.id.product_layout_3, R.id.product_img_3, R.id.product_corner_3, R.id.product_name_3,
                    R.id.product_prom_price_3, -1, R.id.product_under_hit_info_3, 3);
        }

        /**
         * Looks up the slot's views in this view's inflated tree and hands them to bindProduct
         * together with the column divider.
         */
        public final void bindProductByIds(Cms4Model36052.ProductEntity productEntity
                , int parnetId, int productLayoutId, int productImgId, int productCornerId
                , int productNameId, int productPromId, int productOriginId, int productUnderHiId, float divider) {
            ViewGroup parentLayout = findViewById(parnetId);
            ViewGroup productLayout = findViewById(productLayoutId);
            ImageView productImg = findViewById(productImgId);
            ImageView productCorner = findViewById(productCornerId);
            TextView productNameText = findViewById(productNameId);
            TextView productPromText = findViewById(productPromId);
            TextView productUnderHiText = findViewById(productUnderHiId);
            TextView productOriginText = null;
            // Only a positive id is looked up; -1 leaves productOriginText null so bindProduct
            // skips the original-price line.
            if(productOriginId>0) {
                productOriginText = findViewById(productOriginId);
            }
            bindProduct(productEntity, parentLayout, productLayout, productImg, productCorner, productNameText, productPromText,
                    productOriginText, productUnderHiText, divider);
        }

        /**
         * divider is the column count (3.5 for list items); it picks the image size and whether
         * the last module gets extra bottom padding.
         */
        public final void bindProduct(final Cms4Model36052.ProductEntity productEntity,
                                 ViewGroup parentLayout, final ViewGroup productLayout, ImageView productImg, ImageView productCornerId, TextView productName, TextView productProm,
                                 TextView productOriginText, TextView productUnderHiText, float divider) {
            // Empty slot: INVISIBLE rather than GONE keeps the grid columns aligned.
            if (productEntity == null) {
                productLayout.setVisibility(View.INVISIBLE);
                return;
            }
            // Only the last module, in layouts with divider 1, 3 or 4, gets 20 units of bottom
            // padding (converted by CmsUtil); two-column and list layouts keep their padding.
            if(parentLayout!=null && model.isLast() &&(divider==1 || divider==3 || divider==4)){
                parentLayout.setPadding(parentLayout.getPaddingLeft(),parentLayout.getPaddingTop(),parentLayout.getPaddingRight(),CmsUtil.convertPx(getContext(), 20));
            }
            productLayout.setVisibility(View.VISIBLE);
            // Runs before the image load so the ImageView already has its square size.
            resizeImage(productImg, divider);
            if (listener != null) {
                // The product picture is requested as a 600 by 600 resized URL; the corner badge
                // is shown only when its URL is non-empty.
                listener.onCmsViewDisplayImage(productImg, ProductFormatter.getResizedImageUrl(productEntity.getSkuPicUrl(), 600, 600, 80), ImageSizeType.LARGE, 0);
                if (!TextUtils.isEmpty(productEntity.getCorner())) {
                    productCornerId.setVisibility(VISIBLE);
                    listener.onCmsViewDisplayImage(productCornerId,
                            productEntity.getCorner(), ImageSizeType.LARGE, 0);
                } else {
                    productCornerId.setVisibility(GONE);
                }
            }
                // Every layout but "5" trades title lines for the under-tag line: no tags gives a
                // two-line title, tags give a one-line title plus the visible tag row.
                if(model.getStyle() != null && !"5".equals(model.getStyle().getLayout())
                     ) {
                    if (CollectionUtils.isEmpty(productEntity.getUnderHitInfo())) { // 没有底部标签时
                        productName.setLines(2);
                        if(productUnderHiText!=null){
                            productUnderHiText.setVisibility(View.GONE);
                        }
                    }else{
                        productName.setLines(1);
                        if(productUnderHiText!=null){
                            productUnderHiText.setVisibility(View.VISIBLE);
                        }
                    }
            }
            // Tagged title views get the upper tags drawn before the title; plain TextViews show
            // only the title.
            if (productName instanceof TagTextView){
               setTitleWithTags((TagTextView) productName,productEntity);
            }else {
                productName.setText(productEntity.getSkuTitle());
            }
            if (productUnderHiText != null && productUnderHiText instanceof TagTextView){
                setUnderTags((TagTextView) productUnderHiText,productEntity);
            }
            productProm.setText(ProductFormatter.formatPrice(productEntity.getDistPrice()));

            // Both branches style the price the same way; validity only decides whether the
            // original-price line is shown.
            if (ProductFormatter.isValidPrice(productEntity.getDistPrice())) {
                productProm.setTextColor(Color.parseColor("#ff3a00"));
                productProm.setPadding(0, 0, 0, 0);
                productProm.setTextSize(textSize);
                productProm.setBackground(null);
                if(productOriginText!=null) {
                    productOriginText.setVisibility(View.VISIBLE);
                }
            } else {
                productProm.setTextColor(Color.parseColor("#ff3a00"));
                productProm.setPadding(0, 0, 0, 0);
                productProm.setTextSize(textSize);
                productProm.setBackground(null);
                if(productOriginText!=null) {
                    productOriginText.setVisibility(View.GONE);
                }
            }

            if(productOriginText!=null) {
                productOriginText.setText(ProductFormatter.formatPrice(productEntity.getDistOriginPrice()));

                // Strike-through is set on the view's paint, so it stays on that TextView for
                // later binds as well.
                Paint tp = productOriginText.getPaint();
                tp.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tp.setAntiAlias(true);
            }

            // A new listener is set on each bind, capturing this slot's entity.
            productLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener != null && model != null) {
                        String linkUrl = null;
                        // Navigation only happens with a non-empty H5 link; the four placeholder
                        // spellings are replaced by the SKU id, e.g. "item?id=${skuId}" with SKU
                        // "123" becomes "item?id=123".
                        if (!TextUtils.isEmpty(productEntity.getH5Link())) {
                            linkUrl = productEntity.getH5Link()
                                    .replace("${skuid}", productEntity.getSkuId())
                                    .replace("$skuid", productEntity.getSkuId())
                                    .replace("$skuId", productEntity.getSkuId())
                                    .replace("${skuId}", productEntity.getSkuId());

                            listener.onCmsViewClickListener(model,
                                    linkUrl, false);
                        }
                        // The report event is sent on every click, even without a link, in which
                        // case linkUrl is passed as null; the last value combines pool id and SKU
                        // id as "pool-sku".
                        String params = CmsUtil.getReportParams(String.valueOf(model.getModuleId()),
                                model.get_id(), String.valueOf(model.getIndex()),
                                productEntity.getRow_column(),
                                "商品池", productEntity.getPoolId() + "-" + productEntity.getSkuId());
                        listener.onCmsReportEvent(model, productEntity.getIndex(),
                                "商品池",
                                linkUrl, params);
                    }
                }
            });

        }
        /**
         * Turns each upper tag into a tag chip with its parsed text color and background, and sets
         * them before the SKU title.
         */
        public void setTitleWithTags(TagTextView textView, Cms4Model36052.ProductEntity productObj) {
            List<TagTextView.TagInfo2> tags = new ArrayList<>();
            List<TagInfo> upperHitInfo = productObj.getUpperHitInfo();

            // Local value shadows the field: tag chips use a fixed 20 dp size, independent of the
            // layout's price size.
            int textSize = DimenUtils.dpToPx(20);

            if (upperHitInfo != null && !upperHitInfo.isEmpty()) {

                for (TagInfo info : upperHitInfo) {
                    // Color.parseColor throws IllegalArgumentException on a malformed color
                    // string, which would abort the whole bind.
                    int textColor = Color.parseColor(info.getUpperHitTextColor());
                    int bgColor = info.getUpperHitBgColor();
                    tags.add(new TagTextView.TagInfo2(info.getName(), textColor, textSize, bgColor,
                            DimenUtils.dpToPx(6), DimenUtils.dpToPx(3), DimenUtils.dpToPx(6)));
                }
            }

            textView.setTaggedText(productObj.getSkuTitle(), tags);
            // Top-left gravity keeps a wrapped title aligned with the chips on its first line.
            textView.setGravity(Gravity.TOP | Gravity.LEFT);
        }
        /**
         * Same chip building for the under tags, drawn with no following text.
         */
        public void setUnderTags(TagTextView textView, Cms4Model36052.ProductEntity productObj) {
            List<TagTextView.TagInfo2> tags = new ArrayList<>();
            List<TagInfo> underHitInfo = productObj.getUnderHitInfo();
            int textSize = DimenUtils.dpToPx(20);
            if (underHitInfo != null && !underHitInfo.isEmpty()) {
                for (TagInfo info : underHitInfo) {
                    int textColor = Color.parseColor(info.getUnderHitTextColor());
                    int bgColor = info.getUnderHitBgColor();
                    tags.add(new TagTextView.TagInfo2(info.getName(), textColor, textSize, bgColor,
                            DimenUtils.dpToPx(6), DimenUtils.dpToPx(3), DimenUtils.dpToPx(6)));
                }
            }
            textView.setTaggedText("", tags);
        }

    /**
     * Makes the image a square of width (viewWidth minus side padding) / m, rounded to the nearest
     * pixel; m is the column count.
     */
    public final void resizeImage(ImageView productImg, float m) {
        // A single column keeps the size from its layout.
        if (m <= 1) {
            return;
        }
        if (productImg != null) {
            float padding;
            // Side padding in dp: 40 for the 3.5 list, else 10 + 10m, so 30 for two columns, 40
            // for three and 50 for four.
            if (m == 3.5) {
                padding = 40;
            } else {
                padding = 10 + 10 * m;
            }
            // Example with m = 3: if viewWidth is 1080 and 40 dp converts to 120 px, (1080 - 120)
            // / 3 + 0.5 = 320.5, truncated to 320.
            int size = (int) (((viewWidth - DensityUtil.dp2px(getContext(), padding)) / m) + 0.5f);
            ViewGroup.LayoutParams params = productImg.getLayoutParams();
            params.height = size;
            params.width = size;
            productImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            productImg.setLayoutParams(params);
        }
    }


    /**
     * Needs a style container; without one the current layout params are left unchanged.
     */
    public final void updateMargins(String layout, int size) {
        if (model == null || model.getStyle() == null || model.getStyle().getContainer() == null) {
            return;
        }
        // Reuses the existing params so other fields survive; a fresh MATCH_PARENT by WRAP_CONTENT
        // set is created only when none exist yet.
        MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();
        if (params == null) {
            params = new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        int marginTop = model.getStyle().getContainer().getMarginTop();
        int marginBottom = model.getStyle().getContainer().getMarginBottom();

        // Top margin: the first module uses the container value, later modules in layouts 2, 3, 4,
        // 7 or 8 use 20 units, and all others get 0.
        if (model.isFirst()) {
            params.topMargin = CmsUtil.convertPx(getContext(), marginTop);
        } else if (TextUtils.equals("2", layout) || TextUtils.equals("3", layout) || TextUtils.equals("4", layout)||TextUtils.equals("7", layout)||TextUtils.equals("8", layout)) {
            params.topMargin = CmsUtil.convertPx(getContext(), 20);
        } else{
            params.topMargin = 0;
        }

        // Only the last module carries the container's bottom margin.
        if (model.isLast()) {
            params.bottomMargin = CmsUtil.convertPx(getContext(), marginBottom);
        } else {
            params.bottomMargin = 0;
        }
        setLayoutParams(params);
    }

    /**
     * Uses the same width formula as resizeImage with 3.5, so three and a half items fit on screen
     * and the half-visible item hints that the row scrolls.
     */
    public final void setItemWidth(View productLayout, boolean last) {
        int size = (int) (((viewWidth - DensityUtil.dp2px(getContext(), 40)) / 3.5f) + 0.5f);
        // The cast assumes the item view sits directly inside a RecyclerView.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) productLayout.getLayoutParams();
        params.width = size;
        params.rightMargin = last ? DensityUtil.dp2px(getContext(), 10) : 0;
        productLayout.setLayoutParams(params);
    }

    /**
     * Inflates with this view as root and attaches the result, so repeated calls stack layouts
     * unless the children are removed first.
     */
    public final void inflateLayout(@LayoutRes int layoutId) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(layoutId, this);
    }

    /**
     * Models of other types are ignored and leave the current content in place.
     */
    @Override
    public void setData(CmsModel model, CmsDisplayConfig config) {
        if (model instanceof Cms4Model36052) {
            this.model = (Cms4Model36052) model;
            // Clears stale cards when the list is missing; an empty list is caught by the size
            // check below.
            if (!hasProducts()) {
                removeAllViews();
                return;
            }
            // Must be set before applyLayout, since image and item sizes read it.
            viewWidth = DensityUtil.getScreenWidth(getContext());
            // A missing style or layout falls back to code "1", the single-column card.
            String layout = this.model.getStyle() != null && this.model.getStyle().getLayout() != null ? this.model.getStyle().getLayout() : "1";
            int size = getItemSize();
            if (size == 0) {
                removeAllViews();
                return;
            }
            // Clearing before inflating keeps a rebind from appending a second layout under the
            // old one.
            removeAllViews();
            applyLayout(layout, size);
            updateMargins(layout, size);
        }
    }

    @Override
    public void setCmsViewListener(CmsViewListener listener) {
        this.listener = listener;
    }

    /**
     * Anchor name comes from the model's setting; null when there is no model or setting.
     */
    @Override
    public String getCurrentAnchor() {
        return model != null && model.getSetting() != null ? model.getSetting().getAnchor() : null;
    }

    @Override
    public void setCurrentAnchor(String anchor) {

    }

    /**
     * Id anchor is the model's origin id, or null with no model.
     */
    @Override
    public String getIdCurrentAnchor() {
        return model != null ? model.getOriginId() : null;
    }

    @Override
    public void setIdCurrentAnchor(String morenId) {

    }
}
