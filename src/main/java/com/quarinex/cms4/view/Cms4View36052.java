/*
 * Shows a CMS module of product cards inside a LinearLayout, choosing a one-, two-, three- or
 * four-column template or a horizontally scrolling list from the model's layout code and product
 * count. setData stores the model, reads the screen width, clears old children, inflates the
 * chosen template and then applies container margins. Every card, fixed or in the list adapter, is
 * filled by the same setProductInfo routine. That routine reads the model, listener, screen width
 * and price text size, so setData must set these before any card is bound. Clicking a card sends a
 * link with the SKU id filled in, plus a report event, to the CmsViewListener.
 */
package com.quarinex.cms4.view;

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

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.cms4.R;
import com.quarinex.cms4.activity.model.Cms4Model36052;
import com.quarinex.cms4.activity.model.TagInfo;
import com.quarinex.common.view.TagTextView;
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

import config.CmsDisplayConfig;

import money.PriceUtils;

import util.CollectionUtils;
import util.DimenUtils;

import app.common2.DensityUtil;

@ModuleId(moduleId = "36052")
public class Cms4View36052 extends LinearLayout implements CmsView, IAnchorListener {

    /**
     * None of the constructors build content; the view stays empty until setData inflates a
     * template.
     */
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
     * Last model accepted by setData; card click handlers read this field when the click happens,
     * not when the card was bound.
     */
    private Cms4Model36052 cms4Model36052;
    /**
     * Receives image loads, clicks and report events; while it is null, no images are requested
     * and clicks do nothing.
     */
    private CmsViewListener cmsViewListener;
    /**
     * Screen width in pixels, cached by setData and used for both image sizing and list item
     * width, so it must be read before any template is inflated.
     */
    private int mScreenWidth;

    @Override
    public void setCmsViewListener(CmsViewListener cmsViewListener) {
        this.cmsViewListener = cmsViewListener;
    }

    @Override
    public void setData(CmsModel model, CmsDisplayConfig config) {
        // Models of any other type are ignored and leave the current children in place.
        if (model instanceof Cms4Model36052) {
            cms4Model36052 = (Cms4Model36052) model;
            // With no data or no product list the view is emptied rather than left showing an
            // earlier module.
            if (!checkData()) {
                removeAllViews();
                return;
            }
            /**
             * 获取屏幕的宽度
             */
            mScreenWidth = DensityUtil.getScreenWidth(getContext());

            String layout;
            // A missing style or layout code falls back to "1", the single column.
            if (cms4Model36052.getStyle() != null && cms4Model36052.getStyle().getLayout() != null) {
                layout = cms4Model36052.getStyle().getLayout();
            } else {
                //默认使用单列样式
                layout = "1";
            }

            //支持可变列
            int size = getItemSize();
            // An empty product list also clears the view, so no blank template is inflated.
            if (size == 0) {
                removeAllViews();
                return;
            }

            // Inflation appends to this view, so old children must go first or repeated setData
            // calls would stack templates.
            removeAllViews();

            /**
             * 加载布局
             */
            inflaterLayout(layout, size);

            /**
             * view设置外边距
             */
            setMargin(layout, size);
        }
    }

    /**
     * Returns the product count, or 0 when the model, its data or its product list is missing.
     */
    private int getItemSize() {
        if (checkData()) {
            return cms4Model36052.getData().getProudcts().size();
        }
        return 0;
    }

    /**
     * True only when model, data and product list are all non-null; an empty list still passes,
     * which is why setData also checks the size.
     */
    private boolean checkData() {
        return cms4Model36052 != null && cms4Model36052.getData() != null
                && cms4Model36052.getData().getProudcts() != null;
    }

    /**
     * The two-argument inflate attaches the template to this view as root, so its views become
     * children here and findViewById can reach them.
     */
    private void inflaterLayout(@LayoutRes int id) {
        LayoutInflater.from(getContext()).inflate(id, this);
    }

    /**
     * Price text size in sp for the current template; each branch of inflaterLayout sets it before
     * calling the column method whose cards read it.
     */
    int priceTextSize;

    /**
     * Maps the layout code to a template: "1", "9" and unknown codes give one column; "2", "3",
     * "4", "7" and "8" give two; "5" gives three; "6" gives four columns with exactly four
     * products, or the scrolling list otherwise. For example, "6" with five products goes to
     * layoutMoreColumn with price size 13.
     */
    private void inflaterLayout(String layout, int size) {
        switch (layout) {
            case "1":
            case "9":
                priceTextSize = 18;
                //默认使用单列样式
                layoutOneColumn();
                break;
            case "2":
            case "3":
            case "4":
            case "7":
            case "8":
                priceTextSize = 16;
                layoutTwoColumn();
                break;
            case "5":
                priceTextSize = 14;
                layoutThreeColumn();
                break;
            case "6":
                if (size == 4) {
                    priceTextSize = 12;
                    layoutFourColumn();
                } else {
                    priceTextSize = 13;
                    layoutMoreColumn();
                }
                break;
            default:
                priceTextSize = 18;
                //默认使用单列样式
                layoutOneColumn();
                break;
        }
    }

    /**
     * Binds only the first product; any further products are not shown in this template.
     */
    private void layoutOneColumn() {
        inflaterLayout(R.layout.cms_template_product_column1);

        List<Cms4Model36052.ProductEntity> productEntities = cms4Model36052.getData().getProudcts();
        Cms4Model36052.ProductEntity entity = productEntities.size() >= 1 ? productEntities.get(0) : null;
        // The parent and the card share one view, so the bottom padding for the last module lands
        // on the card itself.
        int parentLayoutId = R.id.product_layout;
        int layoutId = R.id.product_layout;
        int imgId = R.id.product_img;
        int cornerImageId = R.id.product_corner;
        int txtNameid = R.id.product_name;
        int priceId = R.id.product_prom_price;
        int originPriceId = R.id.product_origin_price;
        // -1 is View.NO_ID, for which findViewById gives null, so this card works without an
        // under-hit row.
        int underHitId = -1;
        // rote carries the column count (3.5 for the list); 1 skips image resizing and qualifies
        // for the last-module padding.
        float rote = 1;

        setProductInfo(entity, parentLayoutId, layoutId, imgId, cornerImageId, txtNameid, priceId, originPriceId, underHitId, rote);

    }


    private void layoutTwoColumn() {
        inflaterLayout(R.layout.cms_template_product_column2);
        List<Cms4Model36052.ProductEntity> productEntities = cms4Model36052.getData().getProudcts();

        // A missing second product yields null, which hides that card while keeping its space.
        Cms4Model36052.ProductEntity entity1 = productEntities.size() >= 1 ? productEntities.get(0) : null;
        Cms4Model36052.ProductEntity entity2 = productEntities.size() >= 2 ? productEntities.get(1) : null;

        int parentLayoutId = R.id.parent_layout;
        int c1LayoutId = R.id.cv_image_content_1;
        int c1ImageId = R.id.product_img_1;
        int c1CornerImageId = R.id.product_corner_1;
        int c1TxtNameId = R.id.product_name_1;
        int c1PriceId = R.id.product_prom_price_1;
        int c1OriginPriceId = R.id.product_origin_price_1;
        int c1UnderHitId = R.id.product_under_hit_info_1;

        int c2LayoutId = R.id.cv_image_content_2;
        int c2ImageId = R.id.product_img_2;
        int c2CornerImageId = R.id.product_corner_2;
        int c2TxtNameId = R.id.product_name_2;
        int c2PriceId = R.id.product_prom_price_2;
        int c2OriginPriceId = R.id.product_origin_price_2;
        int c2UnderHitId = R.id.product_under_hit_info_2;
        float rote = 2;

        setProductInfo(entity1, parentLayoutId, c1LayoutId, c1ImageId, c1CornerImageId, c1TxtNameId, c1PriceId, c1OriginPriceId, c1UnderHitId, rote);
        setProductInfo(entity2, parentLayoutId, c2LayoutId, c2ImageId, c2CornerImageId, c2TxtNameId, c2PriceId, c2OriginPriceId, c2UnderHitId, rote);

    }

    private void layoutThreeColumn() {
        inflaterLayout(R.layout.cms_template_product_column3);

        List<Cms4Model36052.ProductEntity> productEntities = cms4Model36052.getData().getProudcts();

        Cms4Model36052.ProductEntity entity1 = productEntities.size() >= 1 ? productEntities.get(0) : null;
        Cms4Model36052.ProductEntity entity2 = productEntities.size() >= 2 ? productEntities.get(1) : null;
        Cms4Model36052.ProductEntity entity3 = productEntities.size() >= 3 ? productEntities.get(2) : null;

        int parentLayoutId = R.id.parent_layout;
        int c1LayoutId = R.id.product_layout_1;
        int c1ImageId = R.id.product_img_1;
        int c1CornerImageId = R.id.product_corner_1;
        int c1TxtNameId = R.id.product_name_1;
        int c1PriceId = R.id.product_prom_price_1;
        // The three-column template has no original-price view; -1 makes setProductInfo skip the
        // struck-through price.
        int c1OriginPriceId = -1;
        int c1UnderHitId = R.id.product_under_hit_info_1;

        int c2LayoutId = R.id.product_layout_2;
        int c2ImageId = R.id.product_img_2;
        int c2CornerImageId = R.id.product_corner_2;
        int c2TxtNameId = R.id.product_name_2;
        int c2PriceId = R.id.product_prom_price_2;
        int c2OriginPriceId = -1;
        int c2UnderHitId = R.id.product_under_hit_info_2;

        int c3LayoutId = R.id.product_layout_3;
        int c3ImageId = R.id.product_img_3;
        int c3CornerImageId = R.id.product_corner_3;
        int c3TxtNameId = R.id.product_name_3;
        int c3PriceId = R.id.product_prom_price_3;
        int c3OriginPriceId = -1;
        int c3UnderHitId = R.id.product_under_hit_info_3;

        float rote = 3;

        setProductInfo(entity1, parentLayoutId, c1LayoutId, c1ImageId, c1CornerImageId, c1TxtNameId, c1PriceId, c1OriginPriceId, c1UnderHitId, rote);
        setProductInfo(entity2, parentLayoutId, c2LayoutId, c2ImageId, c2CornerImageId, c2TxtNameId, c2PriceId, c2OriginPriceId, c2UnderHitId, rote);
        setProductInfo(entity3, parentLayoutId, c3LayoutId, c3ImageId, c3CornerImageId, c3TxtNameId, c3PriceId, c3OriginPriceId, c3UnderHitId, rote);
    }

    private void layoutFourColumn() {
        inflaterLayout(R.layout.cms_template_product_column4);
        List<Cms4Model36052.ProductEntity> productEntities = cms4Model36052.getData().getProudcts();

        Cms4Model36052.ProductEntity entity1 = productEntities.size() >= 1 ? productEntities.get(0) : null;
        Cms4Model36052.ProductEntity entity2 = productEntities.size() >= 2 ? productEntities.get(1) : null;
        Cms4Model36052.ProductEntity entity3 = productEntities.size() >= 3 ? productEntities.get(2) : null;
        Cms4Model36052.ProductEntity entity4 = productEntities.size() >= 4 ? productEntities.get(3) : null;

        int parentLayoutId = R.id.parent_layout;
        int c1LayoutId = R.id.product_layout_1;
        int c1ImageId = R.id.product_img_1;
        int c1CornerImageId = R.id.product_corner_1;
        int c1TxtNameId = R.id.product_name_1;
        int c1PriceId = R.id.product_prom_price_1;
        int c1OriginPriceId = -1;
        // Four-column cards have no original-price view and no under-hit row.
        int c1UnderHitId = -1;

        int c2LayoutId = R.id.product_layout_2;
        int c2ImageId = R.id.product_img_2;
        int c2CornerImageId = R.id.product_corner_2;
        int c2TxtNameId = R.id.product_name_2;
        int c2PriceId = R.id.product_prom_price_2;
        int c2OriginPriceId = -1;
        int c2UnderHitId = -1;

        int c3LayoutId = R.id.product_layout_3;
        int c3ImageId = R.id.product_img_3;
        int c3CornerImageId = R.id.product_corner_3;
        int c3TxtNameId = R.id.product_name_3;
        int c3PriceId = R.id.product_prom_price_3;
        int c3OriginPriceId = -1;
        int c3UnderHitId = -1;

        int c4LayoutId = R.id.product_layout_4;
        int c4ImageId = R.id.product_img_4;
        int c4CornerImageId = R.id.product_corner_4;
        int c4TxtNameId = R.id.product_name_4;
        int c4PriceId = R.id.product_prom_price_4;
        int c4OriginPriceId = -1;
        int c4UnderHitId = -1;

        float rote = 4;

        setProductInfo(entity1, parentLayoutId, c1LayoutId, c1ImageId, c1CornerImageId, c1TxtNameId, c1PriceId, c1OriginPriceId, c1UnderHitId, rote);
        setProductInfo(entity2, parentLayoutId, c2LayoutId, c2ImageId, c2CornerImageId, c2TxtNameId, c2PriceId, c2OriginPriceId, c2UnderHitId, rote);
        setProductInfo(entity3, parentLayoutId, c3LayoutId, c3ImageId, c3CornerImageId, c3TxtNameId, c3PriceId, c3OriginPriceId, c3UnderHitId, rote);
        setProductInfo(entity4, parentLayoutId, c4LayoutId, c4ImageId, c4CornerImageId, c4TxtNameId, c4PriceId, c4OriginPriceId, c4UnderHitId, rote);

    }

    /**
     * Used for layout "6" when the count is not four. All products go into a horizontal
     * RecyclerView whose items are sized by setRecyclerItemWidth, so about three and a half fit
     * across.
     */
    private void layoutMoreColumn() {
        inflaterLayout(R.layout.cms_template_recyclerview);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setBackgroundColor(Color.WHITE);

        LinearLayoutManager layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManage);

        // The adapter keeps a reference to the model's own list; its constructor only stores it.
        ProductAdapter adapter = new ProductAdapter(getContext(), cms4Model36052.getData().getProudcts());
        recyclerView.setAdapter(adapter);
        recyclerView.setFocusable(false);
    }

    /**
     * Adapter for the scrolling list. Each item is bound through the outer setProductInfo with no
     * original-price or under-hit view and rote 3.5, so it shares the card logic and the outer
     * view's fields.
     */
    public class ProductAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {

        public Context context;
        public List<Cms4Model36052.ProductEntity> products;

        public ProductAdapter(Context context, List<Cms4Model36052.ProductEntity> products) {
            this.context = context;
            this.products = products;
            // A null list becomes empty, so getItemCount returns 0 instead of throwing.
            if (this.products == null) {
                this.products = new ArrayList<>();
            }
        }


        @NonNull
        @Override
        public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return RecyclerViewHolder.create(context, parent, R.layout.cms_template_product_recycler_item);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
            Cms4Model36052.ProductEntity entity = products.get(position);

            ViewGroup parent_layout = (ViewGroup) holder.getView(R.id.parent_layout);
            // The item's root view is itself the card, so the item layout's root must be a
            // RelativeLayout for this cast to succeed.
            RelativeLayout product_layout = (RelativeLayout) holder.itemView;
            ImageView product_img = (ImageView) holder.getView(R.id.product_img);
            ImageView product_corner = (ImageView) holder.getView(R.id.product_corner);
            TextView product_name = (TextView) holder.getView(R.id.product_name);
            TextView product_prom_price = (TextView) holder.getView(R.id.product_prom_price);

            // Width and right margin are reset on every bind because holders are reused; a holder
            // once bound as the last item must lose its extra margin.
            setRecyclerItemWidth(product_layout, position + 1 == getItemCount());

            setProductInfo(entity, parent_layout, product_layout, product_img, product_corner, product_name, product_prom_price, null, null, 3.5f);
        }

        @Override
        public int getItemCount() {
            return products.size();
        }
    }

    /**
     * Resolves the ids against this view's children and hands the views to the card routine; the
     * ids from the column methods all refer to the template just inflated.
     */
    private void setProductInfo(Cms4Model36052.ProductEntity entity,
                                @IdRes int parentLayoutId,
                                @IdRes int layoutId,
                                @IdRes int imgId,
                                @IdRes int cornerImageId,
                                @IdRes int txtNameid,
                                @IdRes int priceId,
                                @IdRes int originPriceId,
                                @IdRes int underHitId,
                                float rote) {

        ViewGroup parent_layout = findViewById(parentLayoutId);
        ViewGroup product_layout = findViewById(layoutId);
        ImageView product_img = findViewById(imgId);
        ImageView product_corner = findViewById(cornerImageId);
        TextView product_name = findViewById(txtNameid);
        TextView product_prom_price = findViewById(priceId);

        // Only positive ids are looked up, so -1 gives null and the original price is skipped.
        TextView tvOnePrice = originPriceId > 0 ? findViewById(originPriceId) : null;
        TextView tvUnderHitId = findViewById(underHitId);

        setProductInfo(entity, parent_layout, product_layout, product_img, product_corner, product_name, product_prom_price, tvOnePrice, tvUnderHitId, rote);
    }

    /**
     * Fills one card: hides it when there is no product, sizes the image, loads picture and
     * corner, sets name lines, tags, prices and the click handler. Null is allowed for viewGroup,
     * product_origin_price and product_under_hit_info; the other views are used without null
     * checks.
     */
    private void setProductInfo(Cms4Model36052.ProductEntity entity,
                                ViewGroup viewGroup,
                                ViewGroup product_layout,
                                ImageView product_img,
                                ImageView product_corner,
                                TextView product_name,
                                TextView product_prom_price,
                                TextView product_origin_price,
                                TextView product_under_hit_info,
                                float rote) {

        if (entity == null) {
            // INVISIBLE rather than GONE keeps the empty slot's width, so the remaining columns
            // keep their positions.
            product_layout.setVisibility(INVISIBLE);
            return;
        }

        if (viewGroup != null) {
            // The last module gets 20 units of bottom padding through CmsUtil.convertPx, but only
            // for one, three and four columns; two-column cards and list items (3.5) are left as
            // they are.
            if (cms4Model36052.isLast()) {
                if (rote == 1 || rote == 3 || rote == 4) {
                    viewGroup.setPadding(viewGroup.getPaddingLeft(), viewGroup.getPaddingTop(), viewGroup.getPaddingRight(), CmsUtil.convertPx(getContext(), 20));
                }
            }
        }


        product_layout.setVisibility(VISIBLE);

        setImageViewSize(product_img, rote);

        // Picture and corner are requested only through the listener; with none set, the corner
        // keeps the visibility the template gave it.
        if (cmsViewListener != null) {
            cmsViewListener.onCmsViewDisplayImage(product_img, PriceUtils.buildImageUrl(entity.getSkuPicUrl(), 600, 600, 80),
                    ImageSizeType.LARGE, 0);
            // An empty corner string hides the corner badge with GONE.
            if (!TextUtils.isEmpty(entity.getCorner())) {
                product_corner.setVisibility(View.VISIBLE);
                cmsViewListener.onCmsViewDisplayImage(product_corner, entity.getCorner(),
                        ImageSizeType.LARGE, 0);
            } else {
                product_corner.setVisibility(View.GONE);
            }
        }

        // For every layout except "5", a product without under-hit tags gets a two-line name and a
        // hidden tag row. With tags, the name shrinks to one line so the row fits. With no style
        // at all, the template's line settings stay.
        if (cms4Model36052.getStyle() != null && !"5".equals(cms4Model36052.getStyle().getLayout())) {
            if (CollectionUtils.isEmpty(entity.getUnderHitInfo())) {
                product_name.setLines(2);
                if (product_under_hit_info != null) {
                    product_under_hit_info.setVisibility(GONE);
                }
            } else {
                product_name.setLines(1);
                if (product_under_hit_info != null) {
                    product_under_hit_info.setVisibility(VISIBLE);
                }
            }
        }
        // TagTextView names get the upper-hit tags drawn with the title; plain TextViews get the
        // title alone.
        if (product_name instanceof TagTextView) {
            setProductNameAndUpperHit(((TagTextView) product_name), entity);
        } else {
            product_name.setText(entity.getSkuTitle());
        }

        // Under-hit tags are filled in only when the row is a TagTextView; a plain TextView there
        // is left as it is.
        if (product_under_hit_info != null) {
            if (product_under_hit_info instanceof TagTextView) {
                setProductUnderHit(((TagTextView) product_under_hit_info), entity);
            }
        }

        product_prom_price.setText(PriceUtils.priceSpan(entity.getDistPrice()));

        // Both branches apply the same colour, zero padding, the template's price size and no
        // background. They differ only in showing the original price when the price is numeric and
        // hiding it otherwise.
        if (!PriceUtils.isNumeric(entity.getDistPrice())) {
            product_prom_price.setTextColor(Color.parseColor("#D0021B"));
            product_prom_price.setPadding(0, 0, 0, 0);
            product_prom_price.setTextSize(priceTextSize);
            product_prom_price.setBackground(null);
            if (product_origin_price != null) {
                product_origin_price.setVisibility(View.GONE);
            }
        } else {
            product_prom_price.setTextColor(Color.parseColor("#D0021B"));
            product_prom_price.setPadding(0, 0, 0, 0);
            product_prom_price.setTextSize(priceTextSize);
            product_prom_price.setBackground(null);
            if (product_origin_price != null) {
                product_origin_price.setVisibility(View.VISIBLE);
            }
        }

        if (product_origin_price != null) {
            // setFlags replaces all paint flags with the strikethrough flag, clearing
            // anti-aliasing among them, so anti-aliasing is switched back on right after.
            product_origin_price.setText(PriceUtils.priceSpan(entity.getDistOriginPrice()));
            Paint paint = product_origin_price.getPaint();
            paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //删除线
            paint.setAntiAlias(true);//抗锯齿
        }

        // A new listener is attached on every bind, replacing any earlier one on the same card
        // view.
        product_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cmsViewListener != null && cms4Model36052 != null) {
                    String h5Link = null;
                    if (!TextUtils.isEmpty(entity.getH5Link())) {
                        // Four spellings of the SKU placeholder are replaced; for example, a link
                        // ending "?id=${skuid}" with SKU 123 becomes "?id=123". Navigation fires
                        // only for a non-empty link.
                        h5Link = entity.getH5Link()
                                .replace("${skuid}", entity.getSkuId())
                                .replace("$skuid", entity.getSkuId())
                                .replace("$skuId", entity.getSkuId())
                                .replace("${skuId}", entity.getSkuId());
                        cmsViewListener.onCmsViewClickListener(cms4Model36052, h5Link, false);
                    }

                    // The report event is sent even without a link, in which case the link is
                    // null. Its last parameter joins pool and SKU ids, so pool 7 and SKU 123 give
                    // "7-123".
                    String reportParams = CmsUtil.getReportParams(cms4Model36052.getModuleId() + "", cms4Model36052.get_id(), cms4Model36052.getIndex() + "", entity.getRow_column(), "商品池", entity.getPoolId() + "-" + entity.getSkuId());
                    cmsViewListener.onCmsReportEvent(cms4Model36052, entity.getIndex(), "商品池", h5Link, reportParams);

                }
            }
        });

    }

    @Override
    public String getCurrentAnchor() {
        if (cms4Model36052 != null && cms4Model36052.getSetting() != null) {
            return cms4Model36052.getSetting().getAnchor();
        }
        return null;
    }

    @Override
    public void setCurrentAnchor(String anchorId) {

    }

    /**
     * Makes the image a square whose side is the screen width, less a gap, divided by rote; rote 1
     * or less keeps the template size. The gap is 40 dp for the list and 10 + 10 × rote dp
     * otherwise. For example, rote 2 gives 30 dp; on a 1080 px screen where 30 dp is 90 px, (1080
     * − 90) / 2 + 0.5 = 495.5, cut to 495 px.
     */
    private void setImageViewSize(ImageView product_img, float rote) {
        if (rote <= 1) {
            return;
        }

        if (product_img == null) {
            return;
        }

        float divide = 10.0f;

        if (rote == 3.5) {
            divide = 40;
        } else {
            divide = 10 + 10 * rote;
        }

        // Adding 0.5 before the int cast rounds positive values to the nearest pixel; with rote 4
        // and 50 dp as 150 px, the side is (1080 − 150) / 4 + 0.5 = 233.
        int width = (int) ((mScreenWidth - DensityUtil.dip2px(getContext(), divide)) / rote + 0.5f);

        ViewGroup.LayoutParams layoutParams = product_img.getLayoutParams();
        layoutParams.height = width;
        layoutParams.width = width;
        // CENTER_CROP fills the new square without stretching the picture.
        product_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        product_img.setLayoutParams(layoutParams);

    }

    /**
     * Applies the container margins; without a style container it returns and leaves whatever
     * params this view already has.
     */
    private void setMargin(String layout, int size) {
        if (cms4Model36052 == null || cms4Model36052.getStyle() == null || cms4Model36052.getStyle().getContainer() == null) {
            return;
        }

        // Existing params are edited in place; when the view has none yet, new match-parent by
        // wrap-content params are created.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
        if (marginLayoutParams == null) {
            marginLayoutParams = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        int marginTop = cms4Model36052.getStyle().getContainer().getMarginTop();
        int marginBottom = cms4Model36052.getStyle().getContainer().getMarginBottom();

        //如果是第一个，marginTop才是配置值
        //如果是最后一个，marginBottom才是配置值
        if (cms4Model36052.isFirst()) {
            marginLayoutParams.topMargin = CmsUtil.convertPx(getContext(), marginTop);
        } else {
            // Later modules ignore the configured top value: the two-column codes get 20 converted
            // units and every other code gets 0.
            if (TextUtils.equals("2", layout) ||
                    TextUtils.equals("3", layout) ||
                    TextUtils.equals("4", layout) ||
                    TextUtils.equals("7", layout) ||
                    TextUtils.equals("8", layout)) {
                marginLayoutParams.topMargin = CmsUtil.convertPx(getContext(), 20);
            } else {
                marginLayoutParams.topMargin = 0;
            }

        }

        // Non-last modules have their bottom margin set to 0, overriding any value left from an
        // earlier setData.
        if (cms4Model36052.isLast()) {
            marginLayoutParams.bottomMargin = CmsUtil.convertPx(getContext(), marginBottom);
        } else {
            marginLayoutParams.bottomMargin = 0;
        }

        setLayoutParams(marginLayoutParams);
    }

    /**
     * Uses the same 40 dp gap and 3.5 divisor as setImageViewSize, so each list item is exactly as
     * wide as its square image. For example, with 40 dp as 120 px on 1080 px, (1080 − 120) / 3.5 +
     * 0.5 ≈ 274.8, giving 274 px.
     */
    private void setRecyclerItemWidth(View view, boolean isLastItem) {
        float divide = 40;
        int width = (int) ((mScreenWidth - DensityUtil.dip2px(getContext(), divide)) / 3.5f + 0.5f);

        RecyclerView.LayoutParams marginLayoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        marginLayoutParams.width = width;
        marginLayoutParams.rightMargin = isLastItem ? DensityUtil.dip2px(getContext(), 10) : 0;
        view.setLayoutParams(marginLayoutParams);
    }

    /**
     * Builds one tag per upper-hit entry, each 20 dp high, with its text colour parsed from a
     * colour string and its background int used as given, then sets title plus tags. A null or
     * empty tag list gives the title alone, and an unparsable colour string makes Color.parseColor
     * throw IllegalArgumentException.
     */
    public void setProductNameAndUpperHit(TagTextView tagTextView, Cms4Model36052.ProductEntity data) {
        List<TagTextView.TagInfo2> tagList = new ArrayList<>();
        List<TagInfo> upperHitInfo = data.getUpperHitInfo();
        int height = DimenUtils.dpToPx(20);
        if (upperHitInfo != null && !upperHitInfo.isEmpty()) {
            for (TagInfo tag : upperHitInfo) {
                int textColor = Color.parseColor(tag.getUpperHitTextColor());
                int bgColor = tag.getUpperHitBgColor();
                TagTextView.TagInfo2 info = new TagTextView.TagInfo2(tag.getName(), textColor, height, bgColor, DimenUtils.dpToPx(10), DimenUtils.dpToPx(3), DimenUtils.dpToPx(10));
                tagList.add(info);
            }
        }
        tagTextView.setTaggedText(data.getSkuTitle(), tagList);
        // Left-and-top gravity keeps a wrapped title anchored to the card's top-left corner.
        int gravityType = Gravity.LEFT | Gravity.TOP;
        tagTextView.setGravity(gravityType);
    }

    /**
     * Builds tags the same way from the under-hit colours, but passes null text so the view shows
     * only the tags.
     */
    public void setProductUnderHit(TagTextView tagTextView, Cms4Model36052.ProductEntity data) {
        List<TagTextView.TagInfo2> tagList = new ArrayList<>();
        List<TagInfo> underHitTags = data.getUnderHitInfo();
        int height = DimenUtils.dpToPx(20);
        if (underHitTags != null && !underHitTags.isEmpty()) {
            for (TagInfo tag : underHitTags) {
                int textColor = Color.parseColor(tag.getUnderHitTextColor());
                int bgColor = tag.getUnderHitBgColor();
                TagTextView.TagInfo2 info = new TagTextView.TagInfo2(tag.getName(), textColor, height, bgColor, DimenUtils.dpToPx(10), DimenUtils.dpToPx(3), DimenUtils.dpToPx(10));
                tagList.add(info);
            }
        }
        tagTextView.setTaggedText(null, tagList);
    }

}
