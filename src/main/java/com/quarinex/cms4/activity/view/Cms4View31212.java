/*
 * Renders a Cms4Model31212 list in one of three arrangements, chosen from the model's layout value
 * and the number of items: a vertical list, a two-column grid or a three-column grid. setData
 * resolves the requested layout to one the list can fill. It tears down the inflated container
 * when the arrangement changes or the list is empty, then hands off to a setupLayoutN method. That
 * method inflates its container on demand and refills InnerAdapter. After each setup only that
 * layout's binding is non-null, and currentLayout records which arrangement is shown so later
 * calls can reuse its container. onAttachedToWindow replays the stored model through setData.
 */
package com.quarinex.cms4.activity.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter;
import com.quarinex.cms4.activity.R;
import com.quarinex.cms4.activity.databinding.ActivityCmsTemplate31212ItemLayout1Binding;
import com.quarinex.cms4.activity.databinding.ActivityCmsTemplate31212ItemLayout2Binding;
import com.quarinex.cms4.activity.databinding.ActivityCmsTemplate31212ItemLayout3Binding;
import com.quarinex.cms4.activity.databinding.ActivityCmsTemplate31212Layout1Binding;
import com.quarinex.cms4.activity.databinding.ActivityCmsTemplate31212Layout2Binding;
import com.quarinex.cms4.activity.databinding.ActivityCmsTemplate31212Layout3Binding;
import com.quarinex.cms4.activity.model.Cms4Model31212;
import com.quarinex.cms4.activity.widget.GridSpacingItemDecoration;
import com.quarinex.template.CmsUtil;
import com.quarinex.template.activity.core.auchor.IAnchorListener;
import com.quarinex.template.activity.model.style.ContainerStyleEntity;
import com.quarinex.template.activity.view.CmsView;
import com.quarinex.template.activity.view.CmsViewListener;
import com.quarinex.template.model.CmsModel;
import com.daldenia.component.ui.view.decoration.AppSpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import util.DimenUtil;
import util.CollectionUtils;

import app.common2.DensityUtil;

import config.CmsDisplayConfig;

import app.log.Logger;

import annotation.ModuleId;

@ModuleId(moduleId = "10031212")
public class Cms4View31212 extends ConstraintLayout implements CmsView, IAnchorListener {

    public CmsViewListener listener;
    public Cms4Model31212 model;
    public InnerAdapter adapter;

    /**
     * Each binding stays null until its setupLayoutN inflates it. setData and the setup methods
     * null the others, so a binding whose views were removed is never refilled.
     */
    public ActivityCmsTemplate31212Layout1Binding layout1Binding;
    public ActivityCmsTemplate31212Layout2Binding layout2Binding;
    public ActivityCmsTemplate31212Layout3Binding layout3Binding;

    /**
     * Stores the arrangement actually shown after the last non-empty setData. It is null before
     * the first call, which forces that call to clear the view and inflate.
     */
    public String currentLayout = null;


    public Cms4View31212(Context context) {
        this(context, null);
    }

    public Cms4View31212(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Cms4View31212(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Starts with ConstraintLayout params, which are margin params, so the cast in
        // updateMargins works before a parent supplies its own.
        setLayoutParams(new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        initView(context);
    }

    public final void initView(Context context) {
    }

    @Override
    public String getCurrentAnchor() {
        // The anchor comes from the model's setting and is null while no model or setting exists.
        if (model != null && model.getSetting() != null) {
            return model.getSetting().getAnchor();
        }
        return null;
    }

    @Override
    public void setCurrentAnchor(String anchor) {

    }

    @Override
    public String getIdCurrentAnchor() {
        if (model != null) {
            // The model's origin id is used as the id anchor.
            return model.getOriginId();
        }
        return null;
    }

    @Override
    public void setIdCurrentAnchor(String idAnchor) {

    }


    public final void updateMargins() {
        // The cast requires the current params to be MarginLayoutParams; the constructor's
        // ConstraintLayout params satisfy this.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
        if (params == null) {
            params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Margins fall back to 0 when the model has no container style.
        int marginTop = 0;
        int marginBottom = 0;
        if (model != null && model.getStyle() != null && model.getStyle().getContainer() != null) {
            ContainerStyleEntity containerStyle = model.getStyle().getContainer();
            marginTop = CmsUtil.convertPx(getContext(), containerStyle.getMarginTop());
            marginBottom = CmsUtil.convertPx(getContext(), containerStyle.getMarginBottom());
        }
        params.topMargin = marginTop;
        params.bottomMargin = marginBottom;
        setLayoutParams(params);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger.debug("onAttachedToWindow");
        // Replays the stored model with a null config. Before any setData the model is null, so
        // setData returns at once. Because the requested layout is compared with currentLayout, a
        // model that fell back to a smaller layout is removed and inflated again on each attach.
        setData(model, null);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void setCmsViewListener(CmsViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void setData(CmsModel model, CmsDisplayConfig config) {

        Logger.debug("setData");

        // A null model or a model of another type is ignored, and the current views stay as they
        // are.
        if (model == null) {
            return;
        }
        if (!(model instanceof Cms4Model31212)) {
            return;
        }
        Cms4Model31212 currentModel = (Cms4Model31212) model;
        this.model = currentModel;

        Cms4Model31212.StyleEntity style = this.model.getStyle();
        Cms4Model31212.DataEntity data = this.model.getData();
        // Defaults to "1" when the model has no style.
        String layout = "1";
        // layout actually shown, may fall back to a smaller one
        String shownLayout = "1";
        List<Cms4Model31212.DataEntity.BatchInfo2> list = new ArrayList<>();
        // A model without data keeps the empty list and is handled like an empty list below.
        if (data != null) {
            list = data.getList();
        }
        if (style != null) {
            layout = style.getLayout();
        }

        // An empty list clears the view and returns before currentLayout and the margins are
        // touched. Nulling the bindings makes the next non-empty call inflate again.
        if (CollectionUtils.isEmpty(list)) {
            removeAllViews();
            // removed bindings have to be inflated again
            layout1Binding = null;
            layout2Binding = null;
            layout3Binding = null;
            return;
        }
        // Compares the requested layout with the one last shown. Switching from "1" to "2", for
        // example, drops the old container and bindings before the new one is inflated.
        if (!TextUtils.equals(layout, currentLayout)) {
            removeAllViews();
            layout1Binding = null;
            layout2Binding = null;
            layout3Binding = null;
        }


        if (TextUtils.equals("1", layout)) {
            setupLayout1(layout);
            shownLayout = layout;
        } else if (TextUtils.equals("2", layout)) {
            // Layout "2" with a single item falls back to the vertical list, and shownLayout stays
            // "1".
            if (list.size() <= 1) {
                setupLayout1("1");
            } else {
                setupLayout2("2");
                shownLayout = "2";
            }
        } else if (TextUtils.equals("3", layout)) {
            // Example: layout "3" with two items uses the two-column grid and records "2". With
            // one item it uses the list and records "1".
            if (list.size() >= 3) {
                setupLayout3("3");
                shownLayout = "3";
            } else if (list.size() == 2) {
                setupLayout2("2");
                shownLayout = "2";
            } else {
                setupLayout1("1");
            }
        } else {
            // An unknown layout value sets nothing up, but it is still recorded as the shown
            // layout.
            shownLayout = layout;
        }
        // Records the arrangement that was built, not the one requested, so the next call reuses
        // the container only when its request matches.
        currentLayout = shownLayout;
        updateMargins();
    }

    public final void setupLayout1(String layout) {
        Logger.debug("setData4");
        // The other bindings are dropped first so that only layout1Binding remains as the live
        // container.
        layout2Binding = null;
        layout3Binding = null;
        if (layout1Binding == null) {
            // Clears anything already attached before inflating, because inflate attaches the new
            // container to this view.
            removeAllViews();
            layout1Binding = ActivityCmsTemplate31212Layout1Binding.inflate(LayoutInflater.from(getContext()), this, true);
            // Each new RecyclerView gets a fresh adapter, and the adapter field is switched to it.
            adapter = new InnerAdapter(getContext());
            layout1Binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            // One column with a 9 dp gap between rows.
            layout1Binding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, 0, DimenUtil.dp2px(9.0F), false));
            layout1Binding.recyclerView.setAdapter(adapter);
        }

        // Runs on every call, whether or not the container was reused, so the item layout and data
        // are refreshed each time.
        adapter.setLayout(layout);
        ArrayList<Cms4Model31212.DataEntity.BatchInfo2> modelList = new ArrayList<>();
        // Layout1 shows the full list. Data is non-null here because setData has already returned
        // on an empty list.
        modelList.addAll(model.getData().getList());
        adapter.setData(modelList);
        layout1Binding.setVm(model);
        layout1Binding.executePendingBindings();
        Logger.debug("setData5");
    }

    public final void setupLayout2(String layout) {
        layout1Binding = null;
        layout3Binding = null;
        if (layout2Binding == null) {
            removeAllViews();
            layout2Binding = ActivityCmsTemplate31212Layout2Binding.inflate(LayoutInflater.from(getContext()), this, true);
            adapter = new InnerAdapter(getContext());
            // Two-column grid with 9 dp gaps both horizontally and vertically.
            layout2Binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            layout2Binding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dp2px(9.0F), DensityUtil.dp2px(9.0F), false));
            layout2Binding.recyclerView.setAdapter(adapter);
        }
        adapter.setLayout(layout);
        ArrayList<Cms4Model31212.DataEntity.BatchInfo2> modelList = new ArrayList<>();
        // Passes 2 to getLimitedList. setData only picks this layout when the list has at least
        // two items.
        modelList.addAll(model.getData().getLimitedList(2));
        adapter.setData(modelList);
        // Only the layout2 container gets a click handler at this level; items of every layout get
        // their own in bindItem.
        layout2Binding.setClick(new ItemClickHandler());
        layout2Binding.setVm(model);
        layout2Binding.executePendingBindings();
    }

    public final void setupLayout3(String layout) {
        layout1Binding = null;
        layout2Binding = null;
        if (layout3Binding == null) {
            layout3Binding = ActivityCmsTemplate31212Layout3Binding.inflate(LayoutInflater.from(getContext()), this, true);
            adapter = new InnerAdapter(getContext());
            // Three-column grid with 9 dp spacing in both directions.
            layout3Binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            layout3Binding.recyclerView.addItemDecoration(new AppSpacesItemDecoration(DensityUtil.dp2px(9.0F), DensityUtil.dp2px(9.0F)));
            layout3Binding.recyclerView.setAdapter(adapter);
        }
        adapter.setLayout(layout);
        ArrayList<Cms4Model31212.DataEntity.BatchInfo2> modelList = new ArrayList<>();
        // Passes 3 to getLimitedList. setData chooses this layout only when the list has three or
        // more items.
        modelList.addAll(model.getData().getLimitedList(3));
        adapter.setData(modelList);
        layout3Binding.setVm(model);
        layout3Binding.executePendingBindings();
    }


    /**
     * Maps the current layout string to an item view and binds each entry. A new adapter is
     * created whenever a container is inflated.
     */
    public class InnerAdapter extends JPRecyclerViewLoadMoreAdapter<Cms4Model31212.DataEntity.BatchInfo2> {
        public String layout;

        public InnerAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId2(int viewType) {
            // Null or unknown layout values fall through to the layout1 item view.
            if (TextUtils.equals(layout, "1")) {
                return R.layout.activity_cms_template_31212_item_layout1;
            } else if (TextUtils.equals(layout, "2")) {
                return R.layout.activity_cms_template_31212_item_layout2;
            } else if (TextUtils.equals(layout, "3")) {
                return R.layout.activity_cms_template_31212_item_layout3;
            }
            return R.layout.activity_cms_template_31212_item_layout1;
        }

        @Override
        public void bindItem(ViewDataBinding viewDataBinding, int i) {

            if (viewDataBinding instanceof ActivityCmsTemplate31212ItemLayout1Binding) {
                // Each item binding gets its own entry, the model's whole DataEntity, and a new
                // click handler.
                Cms4Model31212.DataEntity.BatchInfo2 infoItem = getData().get(i);
                ActivityCmsTemplate31212ItemLayout1Binding bindingItem = (ActivityCmsTemplate31212ItemLayout1Binding) viewDataBinding;
                bindingItem.setVm(infoItem);
                bindingItem.setVmList(getModel(Cms4View31212.this).getData());
                bindingItem.setClick(new ItemClickHandler());
            }
            if (viewDataBinding instanceof ActivityCmsTemplate31212ItemLayout2Binding) {
                Cms4Model31212.DataEntity.BatchInfo2 infoBatchItem = getData().get(i);
                ActivityCmsTemplate31212ItemLayout2Binding bindingItem = (ActivityCmsTemplate31212ItemLayout2Binding) viewDataBinding;
                bindingItem.setVm(infoBatchItem);
                bindingItem.setVmList(getModel(Cms4View31212.this).getData());
                bindingItem.setClick(new ItemClickHandler());
            }

            if (viewDataBinding instanceof ActivityCmsTemplate31212ItemLayout3Binding) {
                // The first item gets a different background drawable from every later item.
                if (i == 0) {
                    ((ActivityCmsTemplate31212ItemLayout3Binding)viewDataBinding).contentLayout.setBackgroundResource(R.drawable.activity_cms_coupon_31212_no_corner_top_icon);
                } else {
                    ((ActivityCmsTemplate31212ItemLayout3Binding)viewDataBinding).contentLayout.setBackgroundResource(R.drawable.activity_cms_coupon_31212_corner_top_icon);
                }
                Cms4Model31212.DataEntity.BatchInfo2 infoBatchItem = getData().get(i);
                ActivityCmsTemplate31212ItemLayout3Binding bindingItem = (ActivityCmsTemplate31212ItemLayout3Binding) viewDataBinding;
                bindingItem.setVm(infoBatchItem);
                bindingItem.setVmList(getModel(Cms4View31212.this).getData());
                bindingItem.setClick(new ItemClickHandler());
            }


        }


        public String getLayout() {
            return layout;
        }

        public void setLayout(String layout) {
            this.layout = layout;
        }
    }

    /**
     * Static accessor that InnerAdapter uses to reach the current model. The model is set while
     * items are bound, because setData stores it before any setup runs.
     */
    public static Cms4Model31212 getModel(Cms4View31212 view) {
        return view.model;
    }

    public class ItemClickHandler {
        public void onPrimaryClick(Cms4Model31212.DataEntity.BatchInfo2 item) {

        }

        public void onSecondaryClick(Cms4Model31212.DataEntity.BatchInfo2 item) {

        }
    }

}
