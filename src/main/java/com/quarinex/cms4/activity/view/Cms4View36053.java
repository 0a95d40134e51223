/*
 * Shows a horizontally scrolling strip of products on a white RecyclerView, sized so that about
 * three and a half items fit across the screen. setData accepts only a Cms4Model36053. An invalid
 * model collapses the list to zero height. A valid model restores the height read from the
 * inflated layout, applies the container's top and bottom margins and hands the product list to
 * the inner adapter. The adapter sizes each cell and image from the screen width captured at
 * construction, loads images and the shared corner badge through the CmsViewListener, and styles
 * the price by whether it is visible. Clicks fill the sku id into the module link and report
 * through the same listener.
 */
package com.quarinex.cms4.activity.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import config.CmsDisplayConfig;

import format.ProductFormatter;

import app.common2.DensityUtil;

/**
 * 秒杀商品横向列表，每屏约3.5个商品，显示价格和原价
 */
public class Cms4View36053 extends LinearLayout implements CmsView, IAnchorListener {

    private CmsViewListener listener;
    private Cms4Model36053 model;
    private RecyclerView recyclerView;
    private ProductAdapter adapter;
    /**
     * Read once in initView, and every cell and image width is derived from it rather than from
     * the measured width of the list.
     */
    private int screenWidth;
    /**
     * Corner badge image address taken from the model's info and shared by every product cell;
     * null or empty hides the badge.
     */
    private String corner;
    /**
     * Height of the list as declared in the inflated layout, kept so that setData can restore it
     * after an invalid model has set it to 0.
     */
    private int recyclerHeight;

    public Cms4View36053(Context context) {
        this(context, null);
    }

    public Cms4View36053(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Cms4View36053(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void setCurrentAnchor(String s) {

    }

    @Override
    public String getCurrentAnchor() {
        // Returns the anchor from the model's setting, or null before setData or when the setting
        // is absent.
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

    private void initView() {
        screenWidth = DensityUtil.getScreenWidth(getContext());
        inflateLayout(R.layout.activity_cms_template_recyclerview);
        recyclerView = findViewById(R.id.recycler_view);
        // Must be read right after inflation, before setData can overwrite the height with 0.
        recyclerHeight = recyclerView.getLayoutParams().height;
        recyclerView.setBackgroundColor(Color.WHITE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new ProductAdapter(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setFocusable(false);
    }

    @Override
    public void setData(CmsModel data, CmsDisplayConfig config) {
        // Other model types are ignored and leave the view as it was.
        if (data instanceof Cms4Model36053) {
            this.model = (Cms4Model36053) data;

            // The list is collapsed to height 0 rather than removed, so the next valid setData
            // only has to put recyclerHeight back; the adapter keeps its previous items in this
            // case.
            if (!hasValidData()) {
                LinearLayout.LayoutParams params = (LayoutParams) recyclerView.getLayoutParams();
                params.height = 0;
                recyclerView.setLayoutParams(params);
                return;
            }

            LinearLayout.LayoutParams listParams = (LayoutParams) recyclerView.getLayoutParams();
            listParams.height = recyclerHeight;
            recyclerView.setLayoutParams(listParams);

            applyContainerMargin();
            corner = model.getData().getInfo().getCorner();
            adapter.setItemList(model.getData().getInfo().getProducts());
        }
    }

    @Override
    public void setCmsViewListener(CmsViewListener listener) {
        this.listener = listener;
    }

    private boolean hasValidData() {
        return model != null && model.isValid();
    }

    private void inflateLayout(@LayoutRes int layoutResID) {
        LayoutInflater.from(getContext()).inflate(layoutResID, this);
    }

    /**
     * Makes the image a square whose side is the screen width, less a horizontal allowance in dp,
     * divided by widthDivide and rounded. Divisors of 1 or less leave the image untouched. For 3.5
     * the allowance is a fixed 40 dp, matching applyItemLayout; otherwise it is 10 dp plus 10 per
     * column, e.g. 50 dp for 4. With a 1080 px screen and dip2px(40) = 120, the side is (1080 -
     * 120) / 3.5 + 0.5 = 274.79, truncated to 274.
     */
    private void sizeImage(ImageView imageView, float widthDivide) {
        float w;
        if (widthDivide <= 1) {
            return;
        }
        if (widthDivide == 3.5) {
            w = 40;
        } else {
            //边框margin10 + 每列10
            w = 10 + 10 * widthDivide;
        }
        if (imageView != null) {
            // Adding 0.5 before the int cast rounds to the nearest value for positive widths.
            int width = (int) ((this.screenWidth - DensityUtil.dip2px(getContext(), w)) / widthDivide + 0.5f);
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.width = params.height = width;
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(params);
        }
    }

    /**
     * Only runs when the style has a container. A view that has no layout params yet gets new
     * MATCH_PARENT by WRAP_CONTENT margin params, and both margin values pass through
     * CmsUtil.convertPx before use.
     */
    private void applyContainerMargin() {
        if (model != null && model.getStyle() != null && model.getStyle().getContainer() != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
            if (params == null) {
                params = new ViewGroup.MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }
            int margin_top = model.getStyle().getContainer().getMarginTop();
            int margin_bottom = model.getStyle().getContainer().getMarginBottom();
            params.topMargin = CmsUtil.convertPx(getContext(), margin_top);
            params.bottomMargin = CmsUtil.convertPx(getContext(), margin_bottom);
            setLayoutParams(params);
        }
    }

    /**
     * Gives each cell the same width that sizeImage gives its image for 3.5 columns (a 40 dp
     * allowance), so with the numbers above every cell is 274 px wide. Only the last cell gets a
     * 10 dp right margin. All others reset it to 0, which matters because holders are reused at
     * other positions.
     */
    private void applyItemLayout(View itemView, boolean isLast) {
        //边框左右margin10+padding10
        float w = 10 + 10 + 20;
        int width = (int) ((this.screenWidth - DensityUtil.dip2px(getContext(), w)) / 3.5f + 0.5f);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        params.width = width;
        // 最后一个右边加上margin
        params.rightMargin = isLast ? DensityUtil.dip2px(getContext(), 10) : 0;
        itemView.setLayoutParams(params);
    }

    /**
     * Binds product entities into activity_cms_template_36053_recycler_item cells, reading the
     * shared listener, model and corner from the enclosing view at bind time.
     */
    class ProductAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {
        private Context context;
        private List<Cms4Model36053.ProductEntity> items;

        public ProductAdapter(Context context) {
            this.context = context;
        }

        public void setItemList(List<Cms4Model36053.ProductEntity> items) {
            this.items = items;
            // A null list becomes an empty one, so getItemCount and get never see null after this
            // call.
            if (items == null) {
                this.items = new ArrayList<>();
            }
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerViewHolder holder, final int position) {
            ImageView imageView = (ImageView) holder.getView(R.id.product_img);
            ImageView cornerImg = (ImageView) holder.getView(R.id.product_corner);
            TextView promPriceTv = (TextView) holder.getView(R.id.product_prom_price);
            TextView originPriceTv = (TextView) holder.getView(R.id.product_origin_price);

            // position + 1 == getItemCount() marks the last cell, e.g. position 4 of 5 items.
            applyItemLayout(holder.itemView, position + 1 == getItemCount());
            sizeImage(imageView, 3.5f);

            final Cms4Model36053.ProductEntity item = items.get(position);
            // Without a listener no images are loaded, and the corner badge keeps whatever
            // visibility the holder already had.
            if (listener != null) {
                String url = ProductFormatter.getSizedImageUrl(item.getSkuPicUrl(), 600, 600, 80);
                listener.onCmsViewDisplayImage(imageView, url, ImageSizeType.LARGE, 0);

                if (!TextUtils.isEmpty(corner)) {
                    cornerImg.setVisibility(VISIBLE);
                    listener.onCmsViewDisplayImage(cornerImg, corner, ImageSizeType.LARGE, 0);
                } else {
                    cornerImg.setVisibility(View.GONE);
                }
            }

            promPriceTv.setText(ProductFormatter.formatPrice(item.getDistPrice()));
            // Every style property is set in both branches because recycled holders may carry the
            // other branch's padding, size and background. A visible price shows in orange with
            // the struck-through original price beside it. Otherwise the text becomes a grey
            // padded badge and the original price is hidden.
            if (ProductFormatter.isPriceVisible(item.getDistPrice())) {
                promPriceTv.setTextColor(Color.parseColor("#ff3a00"));
                promPriceTv.setPadding(0, 0, 0, 0);
                promPriceTv.setTextSize(13);
                promPriceTv.setBackground(null);
                originPriceTv.setVisibility(View.VISIBLE);
            } else {
                int paddingH = DensityUtil.dip2px(getContext(), 10);
                int paddingV = DensityUtil.dip2px(getContext(), 6);
                promPriceTv.setTextColor(Color.parseColor("#999999"));
                promPriceTv.setPadding(paddingH, paddingV, paddingH, paddingV);
                promPriceTv.setTextSize(11);
                promPriceTv.setBackgroundResource(R.drawable.activity_cms_product_permission_bg);
                originPriceTv.setVisibility(View.GONE);
            }

            originPriceTv.setText(ProductFormatter.formatPrice(item.getDistOriginPrice()));

            // 中横线
            Paint paint = originPriceTv.getPaint();
            // setFlags replaces all paint flags, so anti-aliasing has to be switched back on right
            // after.
            paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            paint.setAntiAlias(true);

            // A new listener is set on each bind so that item and position always match the
            // current cell.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Nothing happens unless a listener exists and the module carries a non-empty
                    // link.
                    if (listener != null && model != null && model.getData() != null && model.getData().getInfo() != null && !TextUtils.isEmpty(model.getData().getInfo().getLink())) {
                        String link = model.getData().getInfo().getLink();
                        // Each of the four placeholder spellings is replaced by this item's sku
                        // id.
                        link = link.replace("${skuid}", item.getSkuId()).replace("$skuid", item.getSkuId()).replace("$skuId", item.getSkuId()).replace("${skuId}",  item.getSkuId());
                        listener.onCmsViewClickListener(model, link, false);

                        // The report position is 1-based, e.g. position 2 gives "1-3", and the
                        // same number goes to onCmsReportEvent.
                        String positionStr = "1-"+ (position + 1);
                        String params = CmsUtil.getReportParams(String.valueOf(model.getModuleId()), model.get_id(), String.valueOf(model.getIndex()), positionStr, "秒杀", model.getData().getInfo().getId() + "-" + item.getSkuId());
                        listener.onCmsReportEvent(model, position + 1, "秒杀", link, params);
                    }
                }
            });
        }

        @NonNull
        @Override
        public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return RecyclerViewHolder.create(context, parent, R.layout.activity_cms_template_36053_recycler_item);
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }
    }
}
