/*
 * Shows a CMS tool menu split into pages of MENU_ITEM_COUNT_PER_PAGE items in a view pager that
 * does not scroll by itself. A RectIndicator is shown only when there are two or more pages.
 * initView inflates the layout once during construction. setData slices the model's list into
 * BannerItem pages and sets a new BannerAdapter. For each page, getView sets up a non-editable
 * Cms4View52002MenuLayout. Its item clicks report the menu item, then pass the link and a JSON
 * payload to the CmsViewListener. The listener field is read when a click happens, so
 * setCmsViewListener can be called before or after setData.
 */
package com.quarinex.cms4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import app.common.ReportMenuUtils;
import app.tools.ToolItemCallback;

import com.quarinex.cms4.R;
import com.quarinex.cms4.model.Cms4Model52002;
import com.quarinex.cms4.model.LSB2BToolsBaseModel;
import com.quarinex.cms4.widget.Cms4View52002MenuLayout;
import com.quarinex.common.view.AutoHeightViewPager;
import com.quarinex.component.view.banner.BaseBannerAdapter;
import com.quarinex.component.view.viewpagerindicator.indicator.RectIndicator;
import com.quarinex.template.activity.core.auchor.IAnchorListener;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.activity.view.CmsView;
import com.quarinex.template.activity.view.CmsViewListener;

import graphics.sticker.ImageUrlProvider;

import java.util.ArrayList;
import java.util.List;

import annotation.ModuleId;
import util.CollectionUtils;

import org.json.JSONException;
import org.json.JSONObject;

import config.CmsDisplayConfig;

/**
 * CMS module 52002: shows the tool menu items in pages of eight.
 */
@ModuleId(moduleId = "52002")
public class Cms4View52002 extends LinearLayout implements CmsView, View.OnClickListener, IAnchorListener {
    private View contentView;
    private RectIndicator indicator;
    private AutoHeightViewPager viewPager;
    private CmsViewListener cmsViewListener;
    private Cms4Model52002 model52002;
    /**
     * Page size used by both branches of setData. Changing it changes how many tools each page
     * shows.
     */
    public final int MENU_ITEM_COUNT_PER_PAGE = 8;


    public Cms4View52002(Context context) {
        this(context, null);

    }

    public void onClick(View v) {

    }

    private void initView() {
        // Called only from the three-argument constructor, so it runs once for each view.
        contentView = inflaterLayout(R.layout.cms_home_item_52002);
        // The layout was inflated without a parent, so its XML layout params are dropped.
        addView(contentView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        viewPager = (AutoHeightViewPager) contentView.findViewById(R.id.viewpager);
        // Pages change only when the user swipes.
        viewPager.setAutoScroll(false);
        indicator = (RectIndicator) contentView.findViewById(R.id.indicator);
    }

    public String getCurrentAnchor() {
        if (model52002 == null || model52002.getSetting() == null) return null;
        return model52002.getSetting().getAnchor();
    }

    public void setCurrentAnchor(String anchor) {

    }


    @Override
    public void setData(CmsModel model, CmsDisplayConfig displayConfig) {

        if (model == null) {
            return;
        }
        if (!(model instanceof Cms4Model52002)) {
            return;
        }

        // Stored before the data check so getCurrentAnchor works even when the data is missing.
        model52002 = (Cms4Model52002) model;

        Cms4Model52002.ListBean data = model52002.getData();
        // With no data, hides the inflated content.
        if (data == null) {
            // The content stays attached and is only hidden. The next call with data makes it
            // visible again.
            contentView.setVisibility(View.GONE);
            return;
        }
        contentView.setVisibility(View.VISIBLE);

        List<BannerItem> bannerList = new ArrayList<>();

        // getList() is expected to return a list. An empty list passes this branch and gives one
        // empty page, which also hides the indicator.
        if (data.getList().size() <= MENU_ITEM_COUNT_PER_PAGE) {
            BannerItem bannerItem = new BannerItem();
            bannerItem.setList(data.getList().subList(0, Math.min(MENU_ITEM_COUNT_PER_PAGE, data.getList().size())));
            bannerList.add(bannerItem);
        } else {

            // Steps through the list eight items at a time. Example: 19 items give pages 0–7, 8–15
            // and 16–18. The last page is cut short by Math.min.
            int size = data.getList().size();
            int i = 0;
            while (i < size) {
                BannerItem bannerItem = new BannerItem();
                bannerItem.setList(data.getList().subList(i, Math.min(i + MENU_ITEM_COUNT_PER_PAGE, size)));
                bannerList.add(bannerItem);
                i += MENU_ITEM_COUNT_PER_PAGE;
            }

        }
        // Each call replaces the adapter, so old pages are rebuilt from the new list.
        viewPager.setAdapter(new BannerAdapter(bannerList, null));
        indicator.setWithViewPager(viewPager);
        // With a single page there is nothing to switch to, so the indicator is hidden.
        if (CollectionUtils.isEmpty(bannerList) || bannerList.size() < 2) {
            indicator.setVisibility(View.GONE);
        } else {
            indicator.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void setCmsViewListener(CmsViewListener cmsViewListener) {
        this.cmsViewListener = cmsViewListener;
    }

    public Cms4View52002(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Cms4View52002(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private View inflaterLayout(@LayoutRes int layout) {
        return LayoutInflater.from(getContext()).inflate(layout, null);
    }


    /**
     * One pager page of tools. The list is a subList view of the model's list and is read by
     * getView.
     */
    public class BannerItem implements ImageUrlProvider {
        public List<LSB2BToolsBaseModel> list;

        @Override
        public String getImageUrl() {
            return null;
        }

        public List<LSB2BToolsBaseModel> getList() {
            return list;
        }

        public void setList(List<LSB2BToolsBaseModel> list) {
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
            // Inflated with attachToRoot false; the view is added to the container by hand at the
            // end of this method.
            View view = LayoutInflater.from(Cms4View52002.this.getContext()).inflate(R.layout.cms_home_item_52002_page, container, false);

            Cms4View52002MenuLayout menuLayout = view.findViewById(R.id.menu);

            // The menu is shown read-only: not in edit mode and not editable.
            menuLayout.setEditState(false);
            menuLayout.setCanEdit(false);
            menuLayout.setOnMenuItemClickListener(new ToolItemCallback() {
                @Override
                public void onItemClick(View itemView, LSB2BToolsBaseModel model) {
                    // The report is sent on every tap, even when no CmsViewListener is set.
                    ReportMenuUtils.reportMenu(model.getResourceId(), model.getText());
                    if (cmsViewListener != null) {
                        // The tool's link goes to the host with the current module model.
                        cmsViewListener.onCmsViewClickListener(model52002, model.getLink(), false);
                        // Keys pitname, pitid and jumplink carry the tool's text, template id and
                        // link. If a put fails, the keys already added are still sent.
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("pitname", model.getText());
                            jsonObject.put("pitid", model.getTemplateId());
                            jsonObject.put("jumplink", model.getLink());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Here position is the page index from getView, not the tool's index
                        // within the page.
                        cmsViewListener.onCmsReportEvent(model52002, position, model.getText(), model.getLink(), jsonObject.toString());
                    }
                }

                @Override
                public boolean isItemVisible(LSB2BToolsBaseModel model) {
                    return false;
                }
            });
            // The page's sublist goes straight to the menu layout.
            menuLayout.setTools(t.getList(), 0);

            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return view;
        }
    }

}
