/*
 * Binds the tab-page base to the top tab layout and the top tab view, while the page list, the
 * page-change callback and the presenter are left to subclasses.
 */
package com.quarinex.component.base;

import androidx.databinding.ViewDataBinding;

import com.quarinex.common.base.BSBasePresenter;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.component.R;

/**
 * ViewPager Tab 页（顶部导航栏）
 */
public abstract class AppViewPagerTopTabLayoutActivity<B extends ViewDataBinding, V extends BSBaseView, P extends BSBasePresenter<V>> extends AppViewPagerTabLayoutActivity<B, V, P> {

    @Override
    public int getLayoutId() {
        // This id is used by initDataBindConfig in the base class to inflate the screen.
        return R.layout.app_common_viewpager_top_tab_layout;
    }

    @Override
    public int getTabViewLayoutId() {
        return R.layout.app_common_viewpager_top_tab_view;
    }
}
