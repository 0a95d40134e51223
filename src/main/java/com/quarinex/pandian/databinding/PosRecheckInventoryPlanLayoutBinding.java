package com.quarinex.pandian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.quarinex.component.view.NoScrollViewPager;
import com.quarinex.component.view.titlebar.TitleBarLayout;

/**
 * The binding of the recheck task screen (layout pos_recheck_inventory_plan_layout): its title bar, the tabs of
 * pending and done tasks and the pager of their lists.
 */
public abstract class PosRecheckInventoryPlanLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TitleBarLayout titleBar;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final NoScrollViewPager viewPager;

    public PosRecheckInventoryPlanLayoutBinding(Object component, View root, int localFieldCount, TitleBarLayout titleBar,
                                                TabLayout tabLayout, NoScrollViewPager viewPager) {
        super(component, root, localFieldCount);
        this.titleBar = titleBar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
