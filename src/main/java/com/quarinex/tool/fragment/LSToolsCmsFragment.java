/*
 * Shows CMS content in a refreshable list whose adapter builds views through CmsViewFactoryImpl2,
 * and turns the models the presenter hands to showCms into a row of scrollable tabs. showCms reads
 * the tab colors from the first model and one title from each model. setupTabs then builds or
 * reuses a single TabLayout and passes it to setCustomTitleLayout.
 */
package com.quarinex.tool.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshFragment;
import com.quarinex.module_tool.R;
import com.quarinex.template.CmsViewFactoryImpl2;
import com.quarinex.template.model.CmsModel;
import com.quarinex.tool.adapter.LSToolsCmsAdapter;
import com.quarinex.tool.model.CmsModel51001;
import com.quarinex.tool.presenter.LSToolsCmsContract;
import com.quarinex.tool.presenter.LSToolsCmsPresenter;

import java.util.ArrayList;
import java.util.List;

import router.Route;

import app.common2.DensityUtil;

@Route(path = "lscmstools")
public class LSToolsCmsFragment extends BaseRecyclerRefreshFragment<LSToolsCmsContract.View, LSToolsCmsPresenter, CmsModel>
        implements LSToolsCmsContract.View {

    /**
     * Reused across showCms calls and cleared before each refill, so titles from an earlier load
     * do not pile up.
     */
    private List<String> tabTitles = new ArrayList<>();
    private TabLayout tabLayout;
    private String normalTitleColor;
    private String selectTitleColor;

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new LSToolsCmsAdapter(mContext, new CmsViewFactoryImpl2());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    }

    private void setupTabs(List<String> titles) {
        // The TabLayout is created once, 45 dp high through DensityUtil, and kept; later calls
        // only restyle it and replace its tabs.
        if (tabLayout == null) {
            tabLayout = new TabLayout(mContext);
            tabLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mContext, 45)));
            tabLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        // showCms must have set both color strings first, and they must be non-null strings that
        // Color.parseColor accepts, such as "#RRGGBB"; otherwise parsing throws.
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor(selectTitleColor));//设置tab滑动条颜色
        tabLayout.setTabTextColors(Color.parseColor(normalTitleColor), Color.parseColor(selectTitleColor));//第一个参数是正常状态，第二个是选中状态，文字颜色

        tabLayout.removeAllTabs();
        for (String title: titles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        setCustomTitleLayout(tabLayout);
    }


    @Override
    public LSToolsCmsPresenter createPresenter() {
        return new LSToolsCmsPresenter();
    }

    @Override
    public void showCms(List<CmsModel> cms) {
        // Every model must be a CmsModel51001 and the list must have at least one element; the
        // first model's container style sets the colors for all tabs.
        this.normalTitleColor = ((CmsModel51001)cms.get(0)).getStyle().getContainer().getNormalTitleColor();
        this.selectTitleColor = ((CmsModel51001)cms.get(0)).getStyle().getContainer().getSelectTitleColor();

        tabTitles.clear();
        for (CmsModel model:cms
        ) {
            tabTitles.add(((CmsModel51001)model).getData().getTitle());
        }
        setupTabs(tabTitles);
    }
}
