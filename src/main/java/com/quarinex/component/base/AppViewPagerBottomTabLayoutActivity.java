/*
 * Binds the tab-page base to the bottom tab layout and the bottom tab view, and supplies no
 * presenter.
 */
package com.quarinex.component.base;

import androidx.databinding.ViewDataBinding;

import com.quarinex.common.base.BSBasePresenter;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.component.R;

/**
 * ViewPager Tab 页（底部导航栏）
 */
public abstract class AppViewPagerBottomTabLayoutActivity<B extends ViewDataBinding, V extends BSBaseView, P extends BSBasePresenter<V>> extends AppViewPagerTabLayoutActivity<B, V, P> {

    @Override
    public P createPresenter() {
        // No presenter is created unless a subclass overrides this.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_common_viewpager_bottom_tab_layout;
    }

    @Override
    public int getTabViewLayoutId() {
        return R.layout.app_common_viewpager_bottom_tab_view;
    }
}
