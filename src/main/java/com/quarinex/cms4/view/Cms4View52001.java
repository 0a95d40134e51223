/*
 * Shows a CMS data list as a swipeable grid: the first six items are split into one or two pages
 * of up to three, and each page is a three-column RecyclerView inside an AutoHeightViewPager.
 * setData checks the model, slices its list into BannerItem pages, installs a new BannerAdapter
 * and binds the model to the header binding. Each page is built by BannerAdapter.getView and
 * filled by a DataAdapter. ItemClickListener handles header and grid clicks: tips dialogs, route
 * navigation, toasts for cut-off titles, and target-type events on the event bus. The constructors
 * run initView first, so binding, viewPager and indicator are ready before any setData call.
 */
package com.quarinex.cms4.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.TextViewBindings;
import app.event.EventBusHelper;
import app.log.Logger;

import com.quarinex.cms4.Events.ChangeTargetTypeEvent;
import com.quarinex.cms4.R;
import com.quarinex.cms4.databinding.CmsHomeItem52001Binding;
import com.quarinex.cms4.databinding.CmsHomeItem52001DataBinding;
import com.quarinex.cms4.dialog.dialog.CmsTipsDialog;
import com.quarinex.cms4.model.Cms4Model52001;
import com.quarinex.cms4.widget.GridSpacingItemDecoration;
import com.quarinex.common.view.AutoHeightViewPager;
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.component.view.banner.BaseBannerAdapter;
import com.quarinex.component.view.viewpagerindicator.indicator.RectIndicator;
import com.quarinex.router.Router;
import com.quarinex.template.activity.core.auchor.IAnchorListener;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.activity.view.CmsView;
import com.quarinex.template.activity.view.CmsViewListener;

import graphics.sticker.ImageUrlProvider;

import java.util.ArrayList;
import java.util.List;

import annotation.ModuleId;
import util.CollectionUtils;
import util.DimenUtil;
import util.ScreenUtil;
import config.CmsDisplayConfig;

/**
 * CMS module 52001: shows the data items as a paged three-column grid,
 * at most two pages of three items each.
 */
@ModuleId(moduleId = "52001")
public class Cms4View52001 extends LinearLayout implements CmsView, View.OnClickListener,  IAnchorListener {
    private View contentView;
    private RectIndicator indicator;
    private AutoHeightViewPager viewPager;
    private CmsViewListener cmsViewListener;
    private Cms4Model52001 model52001;

    /**
     * Header binding created once by initView. setData keeps reusing it and only re-attaches its
     * root after it has been removed.
     */
    CmsHomeItem52001Binding binding;
    public Cms4View52001(Context context) {
        this(context, null);

    }

    public void onClick(View v) {

    }

    private void initView(Context ctx) {
        // attachToRoot true adds the root to this LinearLayout at once. The parent check in
        // setData depends on this.
        binding = CmsHomeItem52001Binding.inflate(LayoutInflater.from(ctx),this, true);
        binding.setClick(new ItemClickListener());

        viewPager = binding.viewPager;
        indicator = binding.indicator;

    }

    /**
     * Returns null until setData has accepted a model, or when that model has no setting.
     */
    public String getCurrentAnchor() {
        if (model52001 == null || model52001.getSetting() == null) return null;
        return model52001.getSetting().getAnchor();
    }

    public void setCurrentAnchor(String anchor) {

    }


    @Override
    public void setData(CmsModel model, CmsDisplayConfig displayConfig) {

        if (model == null) {
            return;
        }
        if (!(model instanceof Cms4Model52001)) {
            return;
        }

        // The model is stored before the data check, so the anchor can still be read when the data
        // is null.
        model52001 = (Cms4Model52001) model;

        Cms4Model52001.DataBean data = model52001.getData();
        if (data == null) {
            // This detaches the binding root as well. On the next call with data, the parent check
            // below adds it back.
            this.removeAllViews();
            return;
        }
        if (binding.getRoot().getParent() == null) {
            addView(binding.getRoot());
        }


        // Pages are built from subList views of the model's list. For 5 items: page one holds
        // items 0–2 and page two holds items 3–4. For 8 items, items 6 and 7 are never shown. An
        // empty or null list gives no pages.
        List<BannerItem> bannerList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(data.getList())) {
            if (data.getList().size() <= 3) {
                BannerItem bannerItem = new BannerItem();
                bannerItem.setList(data.getList().subList(0, Math.min(3, data.getList().size())));
                bannerList.add(bannerItem);
            } else {
                BannerItem bannerItem = new BannerItem();
                bannerItem.setList(data.getList().subList(0, 3));
                bannerList.add(bannerItem);

                // Math.min keeps the second page in bounds when there are only 4 or 5 items.
                bannerItem = new BannerItem();
                bannerItem.setList(data.getList().subList(3, Math.min(6, data.getList().size())));
                bannerList.add(bannerItem);
            }
        }

        // Passing null means pages have no item click listener; clicks are handled by the bindings
        // inside each page.
        viewPager.setAdapter(new BannerAdapter(bannerList, null));
        indicator.setWithViewPager(viewPager);
        // The indicator is shown only when there are two pages to switch between.
        if (CollectionUtils.isEmpty(bannerList) || bannerList.size() < 2) {
            indicator.setVisibility(View.GONE);
        } else {
            indicator.setVisibility(View.VISIBLE);
        }


        binding.setVm(model52001);
        // This applies the new model to the header views at once, not on the next frame.
        binding.executePendingBindings();

    }

    public Cms4View52001(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Cms4View52001(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private View inflaterLayout(@LayoutRes int layout) {
        return LayoutInflater.from(getContext()).inflate(layout, null);
    }

    @Override
    public void setCmsViewListener(CmsViewListener cmsViewListener) {
        this.cmsViewListener = cmsViewListener;
    }


    /**
     * A new instance is given to the header binding and to every bound grid item. Its methods read
     * this outer view's context, position and height.
     */
    public class ItemClickListener {

        /**
         * The view's context must be a FragmentActivity, because the dialog is shown through its
         * support fragment manager.
         */
        public void onTipsClick(String explanation) {
            Context context = getContext();
            CmsTipsDialog dialog = new CmsTipsDialog.Builder().title("指标定义").text(explanation).build();
            dialog.show(((FragmentActivity) context).getSupportFragmentManager(), null);
        }

        public void onMoreClick(String routeUrl) {
            if (!TextUtils.isEmpty(routeUrl)) {
                Router.getInstance().build(routeUrl).navigation(getContext());
            }
        }

        public void onTitleClick(View view, String text) {
            // Only titles that are cut off get a toast showing the full text.
            if (!TextViewBindings.isTextEllipsized((TextView) view)) {
                return;
            }

            Toast toast = Toast.makeText(getContext(), text, Toast.LENGTH_SHORT);

            // The position comes from this whole module view, not from the tapped title. Example:
            // on a 2000 px screen, with the view top at 600 and height 200, the centre is at 700.
            // The y offset is then -(1000 - 700) = -300, minus 10dp, so the toast sits just above
            // the view's centre.
            int[] location = new int[2];
            getLocationOnScreen(location);

            // place the toast around the vertical center of this view
            toast.setGravity(Gravity.CENTER, location[0] / 2, -(ScreenUtil.getScreenHeight() / 2 - (location[1] + getHeight() / 2)) - DimenUtil.dp2px(10f));
            toast.show();
        }

        /**
         * Only posts the event; whatever subscribes to ChangeTargetTypeEvent reacts to it.
         */
        public void onTypeClick(int targetType) {
            EventBusHelper.post(new ChangeTargetTypeEvent(targetType));
        }
    }

    /**
     * One pager page. Only the list is read by BannerAdapter; getImageUrl gives no image.
     */
    public class BannerItem implements ImageUrlProvider {
        public List<Cms4Model52001.DataBean.ItemBean> list;

        @Override
        public String getImageUrl() {
            return null;
        }

        public List<Cms4Model52001.DataBean.ItemBean> getList() {
            return list;
        }

        public void setList(List<Cms4Model52001.DataBean.ItemBean> list) {
            this.list = list;
        }
    }


    public class BannerAdapter extends BaseBannerAdapter<BannerItem> {

        public BannerAdapter(List<BannerItem> lists, graphics.sticker.ItemClickListener<BannerItem> itemClickListener) {
            super(lists, itemClickListener);
        }

        public BannerAdapter(graphics.sticker.ItemClickListener<BannerItem> itemClickListener) {
            super(itemClickListener);
        }

        @Override
        public View getView(ViewGroup container, int position, BannerItem t) {
            // Each page gets a new decoration, a new layout manager and a new DataAdapter every
            // time it is built, so nothing is shared between pages.
            View view = LayoutInflater.from(Cms4View52001.this.getContext()).inflate(R.layout.cms_home_item_52001_page, container, false);

            RecyclerView recyclerView = view.findViewById(R.id.rv_52001_content);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DimenUtil.dp2px(8f), 0, false));
            recyclerView.setLayoutManager(new GridLayoutManager(Cms4View52001.this.getContext(), 3));
            DataAdapter adapter = new DataAdapter(Cms4View52001.this.getContext());
            List<Cms4Model52001.DataBean.ItemBean> data = new ArrayList<>();
            // The items are copied out of the subList view, so the adapter holds its own list.
            data.addAll(t.getList());
            recyclerView.setAdapter(adapter);
            adapter.setData(data);

            // The page was inflated with attachToRoot false, so it is added here. It fills the
            // width and wraps its height for the auto-height pager.
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return view;
        }
    }

    /**
     * Fills one page's grid. With no footer and no load-more row, adapter positions map straight
     * to data indexes.
     */
    public class DataAdapter extends KWRecyclerLoadMoreAdapter<Cms4Model52001.DataBean.ItemBean> {

        public DataAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
            // Inflating through DataBindingUtil lets onBindRealViewHolder get the binding back
            // from itemView with getBinding.
            CmsHomeItem52001DataBinding itemView = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.cms_home_item_52001_data, parent, false);
            return new RecyclerViewHolder(context, itemView.getRoot());
        }

        @Override
        public int getRealItemViewType(int position) {
            // The item's own view type is returned, but every type uses the same layout.
            return getData().get(position).getViewType();
        }

        @Override
        public void onBindRealViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The base adapter binds first; this view's item data is applied after it.
            super.onBindRealViewHolder(holder, position);

            CmsHomeItem52001DataBinding binding = DataBindingUtil.getBinding(holder.itemView);
            Logger.debug("title="+getData().get(position).getTitle());
            binding.setVm(getData().get(position));
            // A new ItemClickListener is set on each bind, so tips, route and type clicks act the
            // same as the header's.
            binding.setClick(new ItemClickListener());
            binding.executePendingBindings();
        }

        @Override
        public boolean needFooter() {
            return false;
        }

        @Override
        public boolean needLoadMore() {
            return false;
        }
    }

}
