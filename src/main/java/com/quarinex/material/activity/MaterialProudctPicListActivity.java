/*
 * A material category screen used for picking a picture material. It sets its own title and status
 * bar background and paints the tab strip and pager white once the parent's onCreate has run. Each
 * tab is filled with a product picture list fragment.
 */
package com.quarinex.material.activity;

import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import statusbar.StatusBarUtils;

import com.quarinex.material.R;
import com.quarinex.material.fragment.MaterialProductPicListItemFragment;
import com.quarinex.material.model.MaterialTab;

import app.common.TitleBarHelper;

import router.Route;

@Route(path = "product_material_pic_list")
public class MaterialProudctPicListActivity extends MaterialCategoryActivity {

    @Override
    public void initTitleBar() {
        TitleBarHelper.initTitleBarWithClickBack(tblTitle, this, "选择图片素材");
        StatusBarUtils.setStatusBarBackground(this, tblTitle, R.drawable.material_status_bg, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTabLayout.setBackgroundColor(Color.WHITE);
        mViewPager.setBackgroundColor(Color.WHITE);
    }

    @Override
    public Fragment createFragment(MaterialTab tab) {
        // Each tab's fragment gets that tab's element id, plus the provided id and pid shared by
        // every tab.
        return MaterialProductPicListItemFragment.newInstance(getElementId(tab), provideId(), pid);
    }
}
