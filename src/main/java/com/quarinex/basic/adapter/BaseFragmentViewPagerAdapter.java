package com.quarinex.basic.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * A pager of fragments that remembers the one shown (getCurrentFragment) and can give each tab a
 * custom view (getTabView; null by default, for the plain title).
 */
public abstract class BaseFragmentViewPagerAdapter extends FragmentStatePagerAdapter {

    private Fragment currentFragment;

    public BaseFragmentViewPagerAdapter(@NonNull FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (object instanceof Fragment) {
            currentFragment = (Fragment) object;
        }
        super.setPrimaryItem(container, position, object);
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    public View getTabView(int position) {
        return null;
    }
}
