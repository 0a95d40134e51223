/*
 * Shows a module's products as a horizontally scrolling strip of price cards inside a white
 * RecyclerView inflated into this layout. setData accepts only a Cms4Model36053. When the model
 * fails its validity check, the strip's height is set to 0. Otherwise the height read from the
 * layout at construction is restored, container margins are applied, and the corner image and
 * product list are passed to the inner adapter. The adapter sizes each card so three and a half
 * fit the screen width, loads images through the CmsViewListener, styles the price, and on click
 * fills the module link with the product's SKU id before routing and reporting it through the same
 * listener.
 */
package com.quarinex.cms4.view;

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

import com.quarinex.cms4.R;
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

import app.common2.DensityUtil;

import money.PriceUtils;

import config.CmsDisplayConfig;

/**
 * 商品视图块
 */
public class Cms4View36053 extends LinearLayout implements CmsView, IAnchorListener {

    /**
     * Receives image loads, clicks and report events; while it is null no images are requested and
     * clicks do nothing.
     */
    private CmsViewListener cmsViewListener;
    private Cms4Model36053 cms4Model36053;
    private RecyclerView recyclerView;
    private ProductStripAdapter mAdapter;

    /**
     * Shared by every card; taken from the model info in setData and drawn only when non-empty.
     */
    private String corner;//商品标记角标
    private int mScreenWidth;
    /**
     * Height the inflated layout gives the RecyclerView, captured once in init so setData can
     * restore it after an invalid model collapsed it to 0.
     */
    private int mRecyclerHeight;

    public Cms4View36053(Context context) {
        this(context, null);
    }

    public Cms4View36053(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Cms4View36053(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Screen width is read once here; all card and image sizes are based on it rather than on
        // this view's own measured width.
        mScreenWidth = DensityUtil.screenWidth(getContext());
        inflaterLayout(R.layout.cms_template_recyclerview);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRecyclerHeight = recyclerView.getLayoutParams().height;
        recyclerView.setBackgroundColor(Color.WHITE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new ProductStripAdapter(getContext());
        recyclerView.setAdapter(mAdapter);
        recyclerView.setFocusable(false);
    }

    private void inflaterLayout(@LayoutRes int rId) {
        // Attaches the inflated layout directly to this LinearLayout, which is why findViewById on
        // this view can find the RecyclerView right after.
        LayoutInflater.from(getContext()).inflate(rId, this);
    }

    /**
     * sizes an item so that 3.5 items fit the screen width; the last item gets a right margin
     */
    private void setRecyclerItemWidth(View view, boolean last) {
        float gapPx = 40f;
        // E.g. a 1080px screen with 40dp converting to 120px gives (1080 - 120) / 3.5 + 0.5 =
        // 274.8, truncated to 274px per card.
        int imageSize = (int) ((mScreenWidth - DensityUtil.dpToPx(getContext(), gapPx)) / 3.5f + 0.5f);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        lp.width = imageSize;
        // Only the last card gets a 10dp right margin; every other card is set back to 0 because
        // holders are recycled between positions.
        lp.rightMargin = last ? DensityUtil.dpToPx(getContext(), 10f) : 0;
        view.setLayoutParams(lp);
    }

    /**
     * set image the single image width and height
     */
    private void setImageViewSize(ImageView view, float ratio) {
        // Ratios of 1 or less and a null view leave the layout's own size untouched.
        if (ratio <= 1 || view == null) {
            return;
        }
        float gapPx = 10f;
        // With ratio 3.5 the gap matches setRecyclerItemWidth, so the square image is exactly as
        // wide as its card; other ratios use 10dp plus 10dp per item, e.g. ratio 2 gives a 30dp
        // gap.
        if (ratio == 3.5) {
            gapPx = 40f;
        } else {
            gapPx += 10 * ratio;
        }
        int imageSize = (int) ((mScreenWidth - DensityUtil.dpToPx(getContext(), gapPx)) / ratio + 0.5f);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = imageSize;
        lp.width = imageSize;
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setLayoutParams(lp);
    }

    /**
     * 商品块
     */
    public class ProductStripAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {
        public List<Cms4Model36053.ProductEntity> items;
        public Context context;

        public ProductStripAdapter(Context context) {
            this.context = context;
        }

        /**
         * A null list becomes an empty one, so binding never reads a null list after this call;
         * notifyDataSetChanged then rebinds every card.
         */
        public void setItemList(List<Cms4Model36053.ProductEntity> items) {
            this.items = items;
            if (this.items == null) {
                this.items = new ArrayList<>();
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            if (items == null) {
                return 0;
            }
            return items.size();
        }

        @NonNull
        @Override
        public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerViewHolder recyclerViewHolder = RecyclerViewHolder.create(context, parent, R.layout.cms_template_36053_recycler_item);
            return recyclerViewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {

            ImageView imgProductImg = (ImageView) holder.getView(R.id.product_img);
            ImageView imgProductCorner = (ImageView) holder.getView(R.id.product_corner);
            TextView textPromPrice = (TextView) holder.getView(R.id.product_prom_price);
            TextView textOriginPrice = (TextView) holder.getView(R.id.product_origin_price);

            // The flag is true only for the final position, e.g. position 4 when there are 5
            // items.
            setRecyclerItemWidth(holder.itemView, (position + 1) == getItemCount());
            setImageViewSize(imgProductImg, 3.5f);

            Cms4Model36053.ProductEntity item = items.get(position);
            // Without a listener neither image is requested, and the corner keeps whatever
            // visibility the recycled view had.
            if (cmsViewListener != null) {
                cmsViewListener.onCmsViewDisplayImage(imgProductImg, PriceUtils.buildImageUrl(item.getSkuPicUrl(), 600, 600, 80), ImageSizeType.LARGE, 0);
                if (!TextUtils.isEmpty(corner)) {
                    imgProductCorner.setVisibility(View.VISIBLE);
                    cmsViewListener.onCmsViewDisplayImage(imgProductCorner, corner, ImageSizeType.LARGE, 0);
                } else {
                    imgProductCorner.setVisibility(View.GONE);
                }
            }
            textPromPrice.setText(PriceUtils.priceSpan(item.getDistPrice()));

            //权限商品
            if (!PriceUtils.isNumeric(item.getDistPrice())) {
                // A non-numeric distribution price gets the grey boxed style with padding and
                // smaller text, and the original price is hidden.
                int paddingLeft = DensityUtil.dpToPx(getContext(), 10f);
                int paddingTop = DensityUtil.dpToPx(getContext(), 6f);
                textPromPrice.setTextColor(Color.parseColor("#999999"));
                textPromPrice.setPadding(paddingLeft, paddingTop, paddingLeft, paddingTop);
                textPromPrice.setTextSize(11f);
                textPromPrice.setBackgroundResource(R.drawable.cms_product_permission_bg);
                textOriginPrice.setVisibility(View.GONE);
            } else {
                // Numeric prices reset colour, padding, size and background, so a recycled card
                // does not keep the boxed style from a previous product.
                textPromPrice.setTextColor(Color.parseColor("#ff3a00"));
                textPromPrice.setPadding(0, 0, 0, 0);
                textPromPrice.setTextSize(13f);
                textPromPrice.setBackground(null);
                textOriginPrice.setVisibility(View.VISIBLE);
            }
            // The original price text is set even when its view is hidden.
            textOriginPrice.setText(PriceUtils.priceSpan(item.getDistOriginPrice()));
            Paint paint = textOriginPrice.getPaint();
            // setFlags replaces the paint's whole flag set with strike-through alone, so
            // anti-aliasing has to be switched back on in the next line.
            paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            paint.setAntiAlias(true);

            // The listener captures this bind's item and position and is replaced on each bind, so
            // a recycled card reports its current product.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing happens unless the listener, model, data and info are all present
                    // and the link is non-empty.
                    if (cmsViewListener != null && cms4Model36053 != null && cms4Model36053.getData() != null && cms4Model36053.getData().getInfo() != null) {

                        String url = cms4Model36053.getData().getInfo().getLink();
                        if (!TextUtils.isEmpty(url)) {
                            // All four placeholder spellings are replaced with the SKU id, so the
                            // link works with whichever one the module uses.
                            url = url.replace("${skuid}", item.getSkuId());
                            url = url.replace("$skuid", item.getSkuId());
                            url = url.replace("$skuId", item.getSkuId());
                            url = url.replace("${skuId}", item.getSkuId());
                            cmsViewListener.onCmsViewClickListener(cms4Model36053, url, false);
                            // The report position is "1-" plus the one-based index, e.g. the third
                            // card gives "1-3"; the last field joins the info id and SKU id with a
                            // hyphen.
                            String trackParams = CmsUtil.getReportParams(String.valueOf(cms4Model36053.getModuleId()),
                                    cms4Model36053.get_id(),
                                    String.valueOf(cms4Model36053.getIndex()),
                                    "1-" + (position + 1), "秒杀", cms4Model36053.getData().getInfo().getId() + "-" + item.getSkuId()
                            );
                            // The event carries the same one-based position.
                            cmsViewListener.onCmsReportEvent(cms4Model36053, position + 1, "秒杀", url, trackParams);
                        }
                    }
                }
            });
        }
    }

    @Override
    public String getCurrentAnchor() {
        // Returns the anchor from the model's settings, or null before a model is set or when it
        // has no settings.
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
        // Other model types are ignored and leave the previous content in place.
        if (!(model instanceof Cms4Model36053)) {
            return;
        }
        cms4Model36053 = (Cms4Model36053) model;

        if (!checkData()) {
            // An invalid model collapses the strip to zero height instead of hiding the view; the
            // adapter keeps its previous list.
            LayoutParams lp = (LayoutParams) recyclerView.getLayoutParams();
            lp.height = 0;
            recyclerView.setLayoutParams(lp);
            return;
        }
        LayoutParams recyclerLp = (LayoutParams) recyclerView.getLayoutParams();
        // The captured height is reapplied only when a previous collapse changed it, which avoids
        // a layout request on every call.
        if (recyclerLp.height != mRecyclerHeight) {
            recyclerLp.height = mRecyclerHeight;
            recyclerView.setLayoutParams(recyclerLp);
        }
        setMargin();
        // The corner is stored before the list is passed on, so the rebind requested by
        // setItemList draws the new corner; these reads rely on isValid having passed in
        // checkData.
        corner = cms4Model36053.getData().getInfo().getCorner();
        mAdapter.setItemList(cms4Model36053.getData().getInfo().getProducts());
    }

    private boolean checkData() {
        // Validity rests entirely on the model's isValid; a null model counts as invalid.
        if (cms4Model36053 == null || !cms4Model36053.isValid()) {
            return false;
        }
        return true;
    }

    @Override
    public void setCmsViewListener(CmsViewListener listener) {
        cmsViewListener = listener;
    }

    private void setMargin() {
        // Without a style container the margins already set are left unchanged.
        if (cms4Model36053 == null || cms4Model36053.getStyle() == null || cms4Model36053.getStyle().getContainer() == null) {
            return;
        }
        // Margins go on this view's own layout params so they apply within its parent; a fresh
        // MATCH_PARENT by WRAP_CONTENT set is used when none is attached yet.
        MarginLayoutParams lp = (MarginLayoutParams) getLayoutParams();
        if (lp == null) {
            lp = new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        int marginTop = cms4Model36053.getStyle().getContainer().getMarginTop();
        int marginBottom = cms4Model36053.getStyle().getContainer().getMarginBottom();
        // Container margins from the model are converted to pixels through CmsUtil.convertPx
        // before being applied.
        lp.topMargin = CmsUtil.convertPx(getContext(), marginTop);
        lp.bottomMargin = CmsUtil.convertPx(getContext(), marginBottom);
        setLayoutParams(lp);
    }
}
