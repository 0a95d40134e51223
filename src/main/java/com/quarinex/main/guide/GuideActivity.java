/*
 * Shows a swipeable guide of image pages with a dot indicator linked to the pager. onCreate gives
 * the pager an adapter whose page count is the length of pageIcons, then attaches the indicator to
 * that pager. Each page is a GuideFragment that receives its index, its image and the total count,
 * and it uses these to show the start button on the last page only.
 */
package com.quarinex.main.guide;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.banner.CircleIndicator;
import com.quarinex.main.R;
import com.quarinex.main.R2;

import router.Route;

@Route(path = "guide")
public class GuideActivity extends BSBaseActivity {

    @BindView(R2.id.vp_image)
    ViewPager vpImage;
    @BindView(R2.id.circle_indicator)
    CircleIndicator circleIndicator;

    /**
     * The length of this array sets the page count, and position p shows pageIcons[p], so three
     * entries give three pages.
     */
    public int[] pageIcons = new int[]{
            R.drawable.main_icon_splash,
            R.drawable.main_icon_splash,
            R.drawable.main_icon_splash
    };

    @Override
    public int getLayoutId() {
        return R.layout.main_activity_guide;
    }

    @Override
    public ExBasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vpImage.setAdapter(new PagerAdapter(getSupportFragmentManager()));
        circleIndicator.setViewPager(vpImage);
    }

    public class PagerAdapter extends FragmentStatePagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return pageIcons.length;
        }

        @Override
        public Fragment getItem(int position) {
            return GuideFragment.newInstance(position, pageIcons[position], getCount());
        }
    }
}
