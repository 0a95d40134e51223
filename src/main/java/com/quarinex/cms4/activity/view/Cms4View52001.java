/*
 * Renders a CMS module as a pager of at most two pages, each a three-column grid of items. setData
 * slices the model's item list into pages of three, and BannerAdapter builds each page as a
 * RecyclerView driven by DataAdapter. The pager never auto-scrolls, and the indicator below it is
 * shown only when there are two pages. Each grid cell binds its item together with a
 * ToastPresenter, which shows the full text in a toast when the cell's label is ellipsized. The
 * anchor getters read the last model accepted by setData, so they return null until one arrives.
 */
package com.quarinex.cms4.activity.view;

import android.content.Context;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.cms4.activity.R;
import com.quarinex.cms4.activity.databinding.ActivityCmsHomeItem52001DataBinding;
import com.quarinex.cms4.activity.model.Cms4Model52001;
import com.quarinex.cms4.activity.widget.GridSpacingItemDecoration;
import com.quarinex.common.view.AutoHeightViewPager;
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.component.view.banner.BaseBannerAdapter;
import com.quarinex.component.view.viewpagerindicator.indicator.RectIndicator;
import com.quarinex.template.activity.core.auchor.IAnchorListener;
import com.quarinex.template.activity.view.CmsView;
import com.quarinex.template.activity.view.CmsViewListener;
import com.quarinex.template.model.CmsModel;

import graphics.sticker.ImageUrlProvider;
import graphics.sticker.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

import app.log.Logger;
import annotation.ModuleId;
import util.CollectionUtils;
import util.DimenUtil;
import util.ScreenUtil;
import adapter.BindingAdapters;
import config.CmsDisplayConfig;

//双屏轮播
@ModuleId(moduleId = "10052001")
public class Cms4View52001 extends LinearLayout implements CmsView,View.OnClickListener, IAnchorListener {
    /**
     * Root layout, inflated once by initViews; setData detaches it when data is null and re-adds
     * it on a later call that has data.
     */
    private View itemView;
    private CmsViewListener listener;
    private Cms4Model52001 model;

    private AutoHeightViewPager viewPager;
    private RectIndicator indicator;

    @Override
    public void onClick(View view) {

    }

    public class ToastPresenter {
        public void setupToastIcon(View view, String toastStr) {
            // Shows a toast only when the text is actually cut off; the view is cast to TextView,
            // so a binding that passes any other view type throws ClassCastException.
            if (!BindingAdapters.isEllipsized((TextView) view)) return;
            Toast toast = Toast.makeText(getContext(), toastStr, Toast.LENGTH_SHORT);

            int[] location = new int[2];
            Cms4View52001.this.getLocationOnScreen(location);

            // Centers the toast on this view's vertical middle, then raises it 10dp more; e.g.
            // screen 2000px, view top 200, height 400 gives -(1000 - 400) = -600, so the toast
            // moves up from screen center to y 400.
            int toastOffsetY = -(ScreenUtil.getScreenHeight() / 2 - (location[1] + Cms4View52001.this.getHeight() / 2)) - DimenUtil.dp2px(10f);
            // With CENTER gravity the x offset is half the view's left edge on screen, so a view
            // at x 0 keeps the toast horizontally centered.
            toast.setGravity(Gravity.CENTER, location[0] / 2, toastOffsetY);
            toast.show();
        }
    }

    @Override
    public String getCurrentAnchor() {
        return model != null && model.getSetting() != null ? model.getSetting().getAnchor() : null;
    }

    @Override
    public void setCurrentAnchor(String currentAnchor) {

    }

    @Override
    public void setIdCurrentAnchor(String idCurrentAnchor) {

    }

    @Override
    public String getIdCurrentAnchor() {
        return model != null ? model.getOriginId() : null;
    }


    /**
     * One pager page: a sublist of the model's items; getImageUrl returns null and the page
     * content comes only from getList.
     */
    private class BannerPage implements ImageUrlProvider {
        private List<Cms4Model52001.Cms52001Data.Cms52001Item> list;

        public List<Cms4Model52001.Cms52001Data.Cms52001Item> getList() {
            return list;
        }

        public void setList(List<Cms4Model52001.Cms52001Data.Cms52001Item> list) {
            this.list = list;
        }

        @Override
        public String getImageUrl() {
            return null;
        }
    }

    private class BannerAdapter extends BaseBannerAdapter<BannerPage> {
        public BannerAdapter(ItemClickListener<BannerPage> lis) {
            super(lis);
        }

        public BannerAdapter(List<BannerPage> data, ItemClickListener<BannerPage> lis) {
            super(data, lis);
        }

        @Override
        public View getView(ViewGroup parent, int position, BannerPage imgUrl) {
            // Inflated without attaching and then added to parent explicitly below; every call
            // builds a fresh RecyclerView, decoration and DataAdapter.
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.activity_cms_home_item_52001_page, parent, false);
            RecyclerView rcContent = itemView.findViewById(R.id.rv_52001_content);
            rcContent.setNestedScrollingEnabled(false);
            // The decoration is built for 3 columns, matching the GridLayoutManager's span count
            // on the next line, with 8dp spacing.
            rcContent.addItemDecoration(new GridSpacingItemDecoration(3, DimenUtil.dp2px(8f), 0, false));
            rcContent.setLayoutManager(new GridLayoutManager(getContext(), 3));
            DataAdapter dataAdapter = new DataAdapter(getContext());
            // Copies the page's sublist into a new ArrayList, so the adapter holds its own list
            // rather than a view backed by the model's list.
            ArrayList<Cms4Model52001.Cms52001Data.Cms52001Item> items = new ArrayList<>();
            items.addAll(imgUrl.getList());
            rcContent.setAdapter(dataAdapter);
            dataAdapter.setData(items);
            parent.addView(itemView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT));
            return itemView;
        }
    }

    /**
     * Fixed-size grid adapter: both load-more switches return false, so only the page's items are
     * shown.
     */
    private class DataAdapter extends KWRecyclerLoadMoreAdapter<Cms4Model52001.Cms52001Data.Cms52001Item> {

        public DataAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
            // Inflated through DataBindingUtil so that onBindRealViewHolder can recover the
            // binding from holder.itemView with getBinding.
            ActivityCmsHomeItem52001DataBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_cms_home_item_52001_data, parent, false);
            RecyclerView.ViewHolder holder = new RecyclerViewHolder(context, dataBinding.getRoot());
            return holder;
        }

        @Override
        public boolean isLoadMoreEnabled() {
            return false;
        }

        @Override
        public boolean needLoadMore() {
            return false;
        }


        @Override
        public void onBindRealViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The superclass bind runs first; the binding's variables are then set and flushed at
            // once with executePendingBindings.
            super.onBindRealViewHolder(holder, position);
            ActivityCmsHomeItem52001DataBinding dataBinding = (ActivityCmsHomeItem52001DataBinding) DataBindingUtil.getBinding(holder.itemView);
            Logger.debug("title=" + getData().get(position).getTitle());
            dataBinding.setVm(getData().get(position));
            // Every bind creates a new ToastPresenter for the cell's click handler.
            dataBinding.setClick(new ToastPresenter());
            dataBinding.executePendingBindings();
        }

        @Override
        public int getRealItemViewType(int position) {
            // The item's own view type is returned, but onCreateRealViewHolder ignores viewType,
            // so every type uses the same cell layout.
            return getData().get(position).getViewType();
        }
    }


    public Cms4View52001(Context context) {
        this(context, null);
    }

    /**
     * Every constructor chains to the three-argument one, which calls this, so itemView, viewPager
     * and indicator are set before setData can run.
     */
    private void initViews() {
        itemView = inflateItem(R.layout.activity_cms_home_item_52001);
        addView(itemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        viewPager = itemView.findViewById(R.id.viewpager);
        viewPager.setAutoScroll(false);
        indicator = itemView.findViewById(R.id.indicator);
    }

    public Cms4View52001(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Cms4View52001(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private View inflateItem(@LayoutRes int res) {
        // Inflated with a null root, so the layout params come from the addView call that follows.
        return LayoutInflater.from(getContext()).inflate(res, null);
    }

    @Override
    public void setData(CmsModel cmsModel, CmsDisplayConfig config) {
        if (cmsModel == null) return;
        // A null model or a model of another type is ignored and the previous content stays on
        // screen.
        if (!(cmsModel instanceof Cms4Model52001)) return;

        this.model = (Cms4Model52001) cmsModel;
        Cms4Model52001.Cms52001Data data = this.model.getData();
        if (data == null) {
            // Null data clears the whole view, itemView included; the parent check below attaches
            // it again on the next call that has data.
            removeAllViews();
            return;
        }

        if (itemView.getParent() == null) {
            addView(itemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        List<BannerPage> list = new ArrayList<BannerPage>();
        // A null or empty list yields no pages: the pager gets an empty adapter and the indicator
        // is hidden below.
        if(!CollectionUtils.isEmpty(data.getList())){
            // Up to three items fit on one page; e.g. 2 items give a single page of items 0 and 1.
            if(data.getList().size() <= 3){
                BannerPage page = new BannerPage();
                page.setList(data.getList().subList(0,Math.min(3 , data.getList().size())));
                list.add(page);
            }else{
                BannerPage page = new BannerPage();
                page.setList(data.getList().subList(0,3));
                list.add(page);

                BannerPage page2 = new BannerPage();
                page2.setList(data.getList().subList(3,Math.min(6 , data.getList().size())));
                list.add(page2);
            }
        }
        // A new adapter is installed on every call, with no page click listener.
        viewPager.setAdapter(new BannerAdapter(list,null));
        indicator.setWithViewPager(viewPager);
        // The indicator is hidden for zero or one page and shown only when both pages exist.
        if (CollectionUtils.isEmpty(list) || list.size() < 2) {
            indicator.setVisibility(View.GONE);
            return;
        }
        indicator.setVisibility(View.VISIBLE);
    }

    @Override
    public void setCmsViewListener(CmsViewListener listener) {
        this.listener = listener;
    }
}
