/*
 * Renders a CMS product-pool module in one of five layouts, picked by the style's layout value.
 * setData stores the model and picks the layout, clearing the old views when the layout changes.
 * The matching showLayout method inflates its binding and fills the shared InnerAdapter with a
 * copy of the pool's products, capped for some layouts. Item and header bindings get a
 * CmsClickHandler, which builds a URL and passes it to cmsViewListener together with the model.
 * Anchor queries read the stored model's setting anchor and origin id.
 */
package com.quarinex.cms4.activity.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter;
import com.quarinex.cms4.activity.R;
import com.quarinex.cms4.activity.databinding.ActivityCmsTemplate31202ItemLayout1Binding;
import com.quarinex.cms4.activity.databinding.ActivityCmsTemplate31202ItemLayout2Binding;
import com.quarinex.cms4.activity.databinding.ActivityCmsTemplate31202ItemLayout3Binding;
import com.quarinex.cms4.activity.databinding.ActivityCmsTemplate31202ItemLayout4Binding;
import com.quarinex.cms4.activity.databinding.ActivityCmsTemplate31202ItemLayout5Binding;
import com.quarinex.cms4.activity.databinding.ActivityCmsTemplate31202Layout1Binding;
import com.quarinex.cms4.activity.databinding.ActivityCmsTemplate31202Layout2Binding;
import com.quarinex.cms4.activity.databinding.ActivityCmsTemplate31202Layout3Binding;
import com.quarinex.cms4.activity.databinding.ActivityCmsTemplate31202Layout4Binding;
import com.quarinex.cms4.activity.databinding.ActivityCmsTemplate31202Layout5Binding;
import com.quarinex.cms4.activity.model.Cms4Model31202;
import com.quarinex.cms4.activity.model.Cms4Model31202.Model31202Data.Model31202Pool.Model31202Product;
import com.quarinex.template.CmsUtil;
import com.quarinex.template.activity.core.auchor.IAnchorListener;
import com.quarinex.template.activity.model.style.ContainerStyleEntity;
import com.quarinex.template.activity.view.CmsView;
import com.quarinex.template.activity.view.CmsViewListener;
import com.quarinex.template.model.CmsModel;
import com.daldenia.component.ui.view.decoration.AppGridSpacingItemDecoration;
import com.daldenia.component.ui.view.decoration.AppSpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import config.ApiPaths;
import config.CmsDisplayConfig;
import annotation.ModuleId;
import util.CollectionUtils;
import app.config4.AppConfig;
import app.common2.DensityUtil;
import navigation.RouteBuilder;

/**
 * Module view for the 10031202 id. It holds at most one layout binding at a time: each showLayout
 * method nulls the other four, and a layout change or an empty pool clears them all. The model,
 * adapter and currentLayout fields are shared between setData, the adapter's item binding and the
 * click handlers.
 */
@ModuleId(moduleId = "10031202")
public class Cms4View31202 extends ConstraintLayout implements CmsView, IAnchorListener {

    /**
     * Last model accepted by setData. It is null until a Cms4Model31202 arrives, and
     * onAttachedToWindow re-binds from it.
     */
    public Cms4Model31202 model;
    public CmsViewListener cmsViewListener;
    /**
     * Replaced by a new instance each time a layout binding is inflated, so it always belongs to
     * the RecyclerView of the current binding.
     */
    public InnerAdapter adapter;

    public ActivityCmsTemplate31202Layout1Binding layout1Binding;
    public ActivityCmsTemplate31202Layout2Binding layout2Binding;
    public ActivityCmsTemplate31202Layout3Binding layout3Binding;
    public ActivityCmsTemplate31202Layout4Binding layout4Binding;
    public ActivityCmsTemplate31202Layout5Binding layout5Binding;

    /**
     * Read once at construction and used as the base for every item width calculation.
     */
    public int screenWidth;
    /**
     * Layout value of the last successful setData. It starts as null, so the first non-null layout
     * counts as a change and clears the container.
     */
    public String currentLayout = null;

    public Cms4View31202(Context context) {
        this(context, null);
    }

    public Cms4View31202(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Cms4View31202(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Full width, wrap-content height. applyContainerMargins later reuses these params as
        // MarginLayoutParams.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);

        initView(context);
    }

    public final void initView(Context context) {

        screenWidth = DensityUtil.getScreenWidth(getContext());

    }

    /**
     * Turns clicks from item and header bindings into URLs and hands each to cmsViewListener with
     * the current model. If no listener is set, a click does nothing.
     */
    public class CmsClickHandler {

        /**
         * An empty or null url returns early. Otherwise the URL is run through
         * RouteBuilder.Navigator and the resulting URL is forwarded.
         */
        public void openProductUrl(String url) {

            if (TextUtils.isEmpty(url)) {
                return;
            }

            String trueUrl = RouteBuilder.Navigator.create(url).getMUrl();
            if (cmsViewListener != null) {
                cmsViewListener.onCmsViewClickListener(model, trueUrl, false);
            }
        }

        /**
         * Unlike openProductUrl, there is no empty check: value is substituted into
         * ApiPaths.LINK_FORMAT as given and the result is forwarded.
         */
        public void openFormattedUrl(String value) {

            String trueUrl = String.format(ApiPaths.LINK_FORMAT, value);
            if (cmsViewListener != null) {
                cmsViewListener.onCmsViewClickListener(model, trueUrl, false);
            }
        }

        /**
         * Needs a non-empty pool id, taken null-safely from model data. It builds a route on
         * AppConfig's upgrade page URL with path b2bcmsproductpool and a poolId query parameter.
         * The method reads model directly, so it assumes setData has run.
         */
        public void openGarnoRexPage() {
            Cms4Model31202.Model31202Data data = model.getData();
            Cms4Model31202.Model31202Data.Model31202Pool pool = data != null ? data.getPools() : null;
            String poolId = pool != null ? pool.getId() : "";
            if (TextUtils.isEmpty(poolId)) {
                return;
            }
            String url = AppConfig.getUpgradePageUrl();
            String trueUrl = RouteBuilder.Navigator.create(url).setPath("b2bcmsproductpool").addParam("poolId", poolId).getMUrl();
            if (cmsViewListener != null) {
                cmsViewListener.onCmsViewClickListener(model, trueUrl, false);
            }
        }
    }

    /**
     * Product list adapter shared by all five layouts. layoutType picks the item layout resource,
     * and bindItem picks its branch from the concrete binding class that resource produced.
     */
    public class InnerAdapter extends JPRecyclerViewLoadMoreAdapter<Cms4Model31202.Model31202Data.Model31202Pool.Model31202Product> {

        /**
         * Set by showLayout before setData on the adapter, so item layouts are resolved with the
         * current layout value.
         */
        public String layoutType;

        public InnerAdapter(Context context) {
            super(context);
        }

        /**
         * Ignores viewType: every row in one adapter uses the same item layout. Null or unknown
         * layoutType falls back to item layout 1.
         */
        @Override
        public int getLayoutId2(int viewType) {
            if (TextUtils.equals(layoutType, "1")) {
                return R.layout.activity_cms_template_31202_item_layout1;
            } else if (TextUtils.equals(layoutType, "2")) {
                return R.layout.activity_cms_template_31202_item_layout2;
            } else if (TextUtils.equals(layoutType, "5")) {
                return R.layout.activity_cms_template_31202_item_layout5;
            } else if (TextUtils.equals(layoutType, "3")) {
                return R.layout.activity_cms_template_31202_item_layout3;
            } else if (TextUtils.equals(layoutType, "4")) {
                return R.layout.activity_cms_template_31202_item_layout4;
            } else {
                return R.layout.activity_cms_template_31202_item_layout1;
            }
        }

        @Override
        public void bindItem(ViewDataBinding binding, int position) {

            if (binding instanceof ActivityCmsTemplate31202ItemLayout1Binding) {
                Model31202Product productModel = getData().get(position);
                // The last item hides its divider
                if (position == getDataSize() - 1) {
                    productModel.setShowDivider(View.GONE);
                } else {
                    productModel.setShowDivider(View.VISIBLE);
                }
                ActivityCmsTemplate31202ItemLayout1Binding viewBinding = (ActivityCmsTemplate31202ItemLayout1Binding) binding;
                viewBinding.setVm(productModel);
                viewBinding.setPoolVm(Cms4View31202.this.model.getData().getPools());
                viewBinding.setClick(new CmsClickHandler());

                // Layout-1 rows span the full screen width captured at construction.
                setRecyclerItemWidthForLayout1(binding.getRoot());
            }

            if (binding instanceof ActivityCmsTemplate31202ItemLayout2Binding) {
                Model31202Product productModel = getData().get(position);
                ActivityCmsTemplate31202ItemLayout2Binding viewBinding = (ActivityCmsTemplate31202ItemLayout2Binding) binding;
                viewBinding.setVm(productModel);
                viewBinding.setPoolVm(Cms4View31202.this.model.getData().getPools());
                viewBinding.setClick(new CmsClickHandler());
            }

            if (binding instanceof ActivityCmsTemplate31202ItemLayout5Binding) {
                Model31202Product productModel = getData().get(position);
                ActivityCmsTemplate31202ItemLayout5Binding viewBinding = (ActivityCmsTemplate31202ItemLayout5Binding) binding;
                viewBinding.setVm(productModel);
                viewBinding.setPoolVm(Cms4View31202.this.model.getData().getPools());
                viewBinding.setClick(new CmsClickHandler());
            }

            if (binding instanceof ActivityCmsTemplate31202ItemLayout3Binding) {
                Model31202Product productModel = getData().get(position);
                ActivityCmsTemplate31202ItemLayout3Binding viewBinding = (ActivityCmsTemplate31202ItemLayout3Binding) binding;
                viewBinding.setVm(productModel);
                viewBinding.setPoolVm(Cms4View31202.this.model.getData().getPools());
                viewBinding.setClick(new CmsClickHandler());

                // Layout-3 rows sit in a horizontal list and need an explicit width, because they
                // do not fill the parent.
                setRecyclerItemWidthForLayout3(binding.getRoot());
            }

            if (binding instanceof ActivityCmsTemplate31202ItemLayout4Binding) {
                Model31202Product productModel = getData().get(position);
                ActivityCmsTemplate31202ItemLayout4Binding viewBinding = (ActivityCmsTemplate31202ItemLayout4Binding) binding;
                viewBinding.setVm(productModel);
                viewBinding.setPoolVm(Cms4View31202.this.model.getData().getPools());
                viewBinding.setClick(new CmsClickHandler());

                setRecyclerItemWidthForLayout4(binding.getRoot());
            }
        }

        public String getLayout() {
            return layoutType;
        }

        public void setLayout(String layoutType) {
            this.layoutType = layoutType;
        }

    }

    /**
     * The cast relies on the root's params being MarginLayoutParams, which
     * RecyclerView.LayoutParams extends.
     */
    private void setRecyclerItemWidthForLayout1(View view) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.width = screenWidth;
        view.setLayoutParams(lp);
    }

    // Four items across the screen width, minus the item spacing
    private void setRecyclerItemWidthForLayout3(View view) {
        // Rounded to nearest by adding 0.5 before truncating. Example, with screenWidth 1080 and
        // 9dp = 27px: (1080 - 189) / 4 = 222.75, + 0.5 = 223.25, so the width is 223.
        int width = (int) ((screenWidth - DensityUtil.dpToPx(getContext(), 9.0F) * 7) / 4.0f + 0.5F);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.width = width;
        view.setLayoutParams(lp);
    }

    // Three items across part of the screen width, minus the item spacing
    private void setRecyclerItemWidthForLayout4(View view) {
        // The scaled screen width is truncated to int before the spacing is subtracted. Example,
        // with screenWidth 1080 and 9dp = 27px: 1080 * 0.7199 = 777.49, truncated to 777; 777 -
        // 162 = 615; 615 / 3 = 205, + 0.5 = 205.5, so the width is 205.
        int width = (int) (((int) (screenWidth * 0.7199) - DensityUtil.dpToPx(getContext(), 9.0F) * 6) / 3.0f + 0.5F);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.width = width;
        view.setLayoutParams(lp);
    }

    @Override
    public void setCmsViewListener(CmsViewListener listener) {
        this.cmsViewListener = listener;
    }

    /**
     * Null when there is no model or no setting. Otherwise the setting's anchor string.
     */
    @Override
    public String getCurrentAnchor() {
        if (model != null && model.getSetting() != null) {
            return model.getSetting().getAnchor();
        }
        return null;
    }

    @Override
    public String getIdCurrentAnchor() {
        // The model's origin id, or null before any model has been set.
        if (model != null) {
            return model.getOriginId();
        }
        return null;
    }

    @Override
    public void setCurrentAnchor(String anchor) {

    }

    @Override
    public void setIdCurrentAnchor(String idAnchor) {

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Re-runs setData with the stored model and no display config, so the view is rebuilt from
        // the last data when it is re-attached. If no model was ever set, setData returns at once.
        setData(model, null);
    }

    @Override
    public void setData(CmsModel model, CmsDisplayConfig displayConfig) {

        // Null input and other model types are ignored, and the previous model and views stay as
        // they were.
        if (model == null) {
            return;
        }
        if (!(model instanceof Cms4Model31202)) {
            return;
        }
        this.model = (Cms4Model31202) model;

        // Layout 1 is the default only when there is no style. A style whose layout is null makes
        // layout null.
        String layout = "1";
        Cms4Model31202.Model31202Style style = this.model.getStyle();
        if (style != null) {
            layout = style.getLayout();
        }

        // On a layout change the old views go and the bindings are nulled, so the next showLayout
        // inflates fresh views instead of reusing a binding whose views were removed.
        if (!TextUtils.equals(layout, currentLayout)) {
            removeAllViews();
            clearBindings();
        }

        Cms4Model31202.Model31202Data data = this.model.getData();
        Cms4Model31202.Model31202Data.Model31202Pool pool = data != null ? data.getPools() : null;

        // With no pool or no products the module shows nothing. currentLayout keeps its old value,
        // but the bindings are null, so the next non-empty call inflates again.
        if (pool == null || CollectionUtils.isEmpty(pool.getProducts())) {
            removeAllViews();
            clearBindings();
            return;
        }

        // Unknown layouts fall back to layout 1
        if (TextUtils.equals("1", layout)) {
            showLayout1(layout);
        } else if (TextUtils.equals("2", layout)) {
            showLayout2(layout);
        } else if (TextUtils.equals("5", layout)) {
            showLayout5(layout);
        } else if (TextUtils.equals("3", layout)) {
            showLayout3(layout);
        } else if (TextUtils.equals("4", layout)) {
            showLayout4(layout);
        } else {
            showLayout1("1");
        }
        // For an unknown layout value, currentLayout stores that value and not "1". A repeat of
        // the same value then skips the clearing and reuses layout1Binding.
        currentLayout = layout;

        // Runs after the views are built, and only on the non-empty path.
        applyContainerMargins();
    }

    private void clearBindings() {
        layout1Binding = null;
        layout2Binding = null;
        layout3Binding = null;
        layout4Binding = null;
        layout5Binding = null;
    }

    /**
     * Margins reset to 0 when the style has no container, so margins from an earlier model are
     * cleared. New MarginLayoutParams are made only if the view has none. Values are converted
     * with CmsUtil.convertPx.
     */
    public final void applyContainerMargins() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int topMargin = 0;
        int bottomMargin = 0;
        if (model != null && model.getStyle() != null && model.getStyle().getContainer() != null) {
            ContainerStyleEntity container = model.getStyle().getContainer();
            topMargin = CmsUtil.convertPx(getContext(), container.getMarginTop());
            bottomMargin = CmsUtil.convertPx(getContext(), container.getMarginBottom());
        }
        layoutParams.topMargin = topMargin;
        layoutParams.bottomMargin = bottomMargin;
        setLayoutParams(layoutParams);
    }

    /**
     * Vertical list of every product. The RecyclerView, layout manager and adapter are set up only
     * on first inflation. Later calls with the same binding only refresh the layout value, the
     * products and the header variables.
     */
    public final void showLayout1(String layout) {
        layout2Binding = null;
        layout3Binding = null;
        layout4Binding = null;
        layout5Binding = null;
        if (layout1Binding == null) {
            layout1Binding = ActivityCmsTemplate31202Layout1Binding.inflate(LayoutInflater.from(getContext()), this, true);
            adapter = new InnerAdapter(getContext());

            layout1Binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            layout1Binding.recyclerView.setAdapter(adapter);
        }
        adapter.setLayout(layout);

        ArrayList<Model31202Product> list = new ArrayList<>();
        // Copies the product references into a new list, so the adapter does not hold the model's
        // own list object.
        list.addAll(model.getData().getPools().getProducts());

        adapter.setData(list);

        layout1Binding.setVm(model);
        layout1Binding.setClick(new CmsClickHandler());
        // Applies the header variables at once rather than on the next frame, so the module is
        // filled in before it is laid out.
        layout1Binding.executePendingBindings();

    }

    /**
     * Two-column grid of every product with 9dp spacing. The decoration is added only on
     * inflation, so repeated setData calls do not stack spacing.
     */
    public final void showLayout2(String layout) {
        layout1Binding = null;
        layout3Binding = null;
        layout4Binding = null;
        layout5Binding = null;
        if (layout2Binding == null) {
            layout2Binding = ActivityCmsTemplate31202Layout2Binding.inflate(LayoutInflater.from(getContext()), this, true);
            adapter = new InnerAdapter(getContext());

            layout2Binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            layout2Binding.recyclerView.addItemDecoration(new AppGridSpacingItemDecoration(2, DensityUtil.dpToPx(9.0F), DensityUtil.dpToPx(9.0F), false));
            layout2Binding.recyclerView.setAdapter(adapter);
        }
        adapter.setLayout(layout);
        ArrayList<Model31202Product> list = new ArrayList<>();
        list.addAll(model.getData().getPools().getProducts());

        adapter.setData(list);

        layout2Binding.setVm(model);
        layout2Binding.setClick(new CmsClickHandler());
        layout2Binding.executePendingBindings();
    }

    /**
     * Three-column grid with 9dp spacing, set up on inflation like the other layouts.
     */
    public final void showLayout5(String layout) {
        layout1Binding = null;
        layout2Binding = null;
        layout3Binding = null;
        layout4Binding = null;
        if (layout5Binding == null) {
            layout5Binding = ActivityCmsTemplate31202Layout5Binding.inflate(LayoutInflater.from(getContext()), this, true);
            adapter = new InnerAdapter(getContext());

            layout5Binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            layout5Binding.recyclerView.addItemDecoration(new AppGridSpacingItemDecoration(3, DensityUtil.dpToPx(9.0F), DensityUtil.dpToPx(9.0F), false));
            layout5Binding.recyclerView.setAdapter(adapter);
        }
        adapter.setLayout(layout);
        // Shows at most 3 products
        ArrayList<Model31202Product> list = new ArrayList<>();
        List<Model31202Product> products = this.model.getData().getPools().getProducts();
        if (products.size() > 3) {
            // For 5 products, subList(0, 3) keeps indices 0 to 2.
            list.addAll(products.subList(0, 3));
        } else {
            list.addAll(products);
        }
        adapter.setData(list);

        layout5Binding.setVm(this.model);
        layout5Binding.setClick(new CmsClickHandler());
        layout5Binding.executePendingBindings();
    }

    /**
     * Horizontal list with 9dp item spacing. The items get their quarter-screen width in bindItem.
     */
    public final void showLayout3(String layout) {
        layout1Binding = null;
        layout2Binding = null;
        layout4Binding = null;
        layout5Binding = null;
        if (layout3Binding == null) {
            layout3Binding = ActivityCmsTemplate31202Layout3Binding.inflate(LayoutInflater.from(getContext()), this, true);
            adapter = new InnerAdapter(getContext());

            layout3Binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            layout3Binding.recyclerView.addItemDecoration(new AppSpacesItemDecoration(DensityUtil.dpToPx(9.0F), 0));
            layout3Binding.recyclerView.setAdapter(adapter);
        }
        adapter.setLayout(layout);

        // Shows at most 10 products
        ArrayList<Model31202Product> list = new ArrayList<>();
        List<Model31202Product> products = model.getData().getPools().getProducts();
        if (products.size() > 10) {
            // For 12 products, subList(0, 10) keeps indices 0 to 9, and the last two are not
            // shown.
            list.addAll(products.subList(0, 10));
        } else {
            list.addAll(products);
        }
        adapter.setData(list);

        layout3Binding.setVm(model);
        layout3Binding.setClick(new CmsClickHandler());
        layout3Binding.executePendingBindings();
    }

    /**
     * Horizontal list with 9dp spacing. bindItem sizes each item from about 0.72 of the screen
     * width.
     */
    public final void showLayout4(String layout) {
        layout1Binding = null;
        layout2Binding = null;
        layout3Binding = null;
        layout5Binding = null;
        if (layout4Binding == null) {
            layout4Binding = ActivityCmsTemplate31202Layout4Binding.inflate(LayoutInflater.from(getContext()), this, true);
            adapter = new InnerAdapter(getContext());

            layout4Binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            layout4Binding.recyclerView.addItemDecoration(new AppSpacesItemDecoration(DensityUtil.dpToPx(9.0F), 0));
            layout4Binding.recyclerView.setAdapter(adapter);
        }
        adapter.setLayout(layout);

        // Shows at most 3 products
        ArrayList<Model31202Product> list = new ArrayList<>();
        List<Model31202Product> products = model.getData().getPools().getProducts();
        if (products.size() > 3) {
            // For 5 products, subList(0, 3) keeps indices 0 to 2.
            list.addAll(products.subList(0, 3));
        } else {
            list.addAll(products);
        }

        adapter.setData(list);

        layout4Binding.setVm(model);
        layout4Binding.setClick(new CmsClickHandler());
        layout4Binding.executePendingBindings();
    }

}
