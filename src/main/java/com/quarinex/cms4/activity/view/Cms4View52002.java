/*
 * Renders a CMS module as a paged menu grid. setData slices the model's tool list into pages of
 * menuSize entries, and BannerAdapter builds one non-editable menu layout per page. Tapping an
 * entry reports it through ReportMenuUtils and, when a CmsViewListener is set, forwards the
 * entry's link together with the current model. The pager never auto-scrolls, and the indicator is
 * shown only when there are two or more pages. The anchor getters read the last model accepted by
 * setData.
 */
package com.quarinex.cms4.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.quarinex.cms4.activity.R;
import com.quarinex.cms4.activity.model.Cms4Model52002;
import com.quarinex.cms4.activity.model.LSB2BToolsBaseModel;
import com.quarinex.cms4.activity.widget.Cms4View52002MenuLayout;
import com.quarinex.common.view.AutoHeightViewPager;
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

import app.common.ReportMenuUtils;
import app.tools2.ToolsActionListener;
import annotation.ModuleId;
import util.CollectionUtils;
import config.CmsDisplayConfig;

@ModuleId(moduleId = "10052002")
public class Cms4View52002 extends LinearLayout implements CmsView, View.OnClickListener, IAnchorListener {
    /**
     * Number of menu entries per pager page; setData slices the list in steps of this size.
     */
    private final int menuSize = 8;
    private View itemView;
    /**
     * Read inside each menu click callback at click time, so a listener set after the pages are
     * built still receives clicks.
     */
    private CmsViewListener listener;
    private Cms4Model52002 model;

    private AutoHeightViewPager viewPager;
    private RectIndicator indicator;

    @Override
    public void onClick(View view) {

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
     * One pager page holding a sublist view of the model's tool list; getImageUrl returns null,
     * and the entries come from getList.
     */
    private class MenuPage implements ImageUrlProvider {
        private List<LSB2BToolsBaseModel> items;

        public List<LSB2BToolsBaseModel> getList() {
            return items;
        }

        public void setList(List<LSB2BToolsBaseModel> list) {
            this.items = list;
        }

        @Override
        public String getImageUrl() {
            return null;
        }
    }

    private class BannerAdapter extends BaseBannerAdapter<MenuPage> {
        public BannerAdapter(ItemClickListener<MenuPage> lis) {
            super(lis);
        }

        public BannerAdapter(List<MenuPage> data, ItemClickListener<MenuPage> lis) {
            super(data, lis);
        }

        @Override
        public View getView(ViewGroup parent, int position, MenuPage page) {
            // Inflated without attaching and then added to parent explicitly below; the returned
            // view is the page.
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.activity_cms_home_item_52002_page, parent, false);
            Cms4View52002MenuLayout menuLayout = itemView.findViewById(R.id.menu);
            // Edit state and editability are both switched off, so the page only displays and
            // dispatches taps.
            menuLayout.setEditState(false);
            menuLayout.setCanEdit(false);
            menuLayout.setOnMenuItemClickListener(new ToolsActionListener() {
                @Override
                public void onItemClick(View view, LSB2BToolsBaseModel ltem) {
                    // The tap is reported first and then forwarded; model and listener are read at
                    // tap time, so the latest setData model is sent.
                    ReportMenuUtils.reportMenu(ltem.getResourceId(), ltem.getText());
                    if (listener != null) {
                        listener.onCmsViewClickListener(model, ltem.getLink(), false);
                    }
                }

                @Override
                public boolean isShown(LSB2BToolsBaseModel item) {
                    return false;
                }
            });
            menuLayout.setMenuItems(page.getList(), 0);
            parent.addView(itemView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT));
            return itemView;
        }
    }

    public Cms4View52002(Context context) {
        this(context, null);
    }

    private void initViews() {
        itemView = inflateItem(R.layout.activity_cms_home_item_52002);
        addView(itemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        viewPager = itemView.findViewById(R.id.viewpager);
        viewPager.setAutoScroll(false);
        indicator = itemView.findViewById(R.id.indicator);
    }

    public Cms4View52002(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Cms4View52002(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private View inflateItem(@LayoutRes int res) {
        return LayoutInflater.from(getContext()).inflate(res, null);
    }

    @Override
    public void setData(CmsModel cmsModel, CmsDisplayConfig config) {
        if (cmsModel == null) return;
        if (!(cmsModel instanceof Cms4Model52002)) return;

        this.model = (Cms4Model52002) cmsModel;
        Cms4Model52002.Cms52002Data data = this.model.getData();
        // Null data clears the whole view; the parent check below attaches itemView again on the
        // next call that has data.
        if (data == null) {
            removeAllViews();
            return;
        }
        if (itemView.getParent() == null) {
            addView(itemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        List<MenuPage> list = new ArrayList<MenuPage>();
        // Up to menuSize entries give exactly one page, and that includes an empty list, which
        // gives one empty page with the indicator hidden.
        if(data.getList().size() <= menuSize){
            MenuPage page = new MenuPage();
            page.setList(data.getList().subList(0,Math.min(menuSize , data.getList().size())));
            list.add(page);
        }else{
            // Steps through the list by menuSize; e.g. 19 entries give pages [0,8), [8,16) and
            // [16,19), three pages.
            for(int index=0;index<data.getList().size();index = index + menuSize){
                MenuPage page = new MenuPage();
                page.setList(data.getList().subList(index,Math.min(index + menuSize , data.getList().size())));
                list.add(page);
            }
        }
        // A new adapter is installed on every call, with no page click listener.
        viewPager.setAdapter(new BannerAdapter(list,null));
        indicator.setWithViewPager(viewPager);
        // With a single page the indicator is hidden; two or more pages show it.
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
