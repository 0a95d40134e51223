/*
 * Hosts the official-account home screen, a bottom TabLayout whose tabs switch among "我的", "发布",
 * "消息" and, when AppConfig.isThbApp() is true, "素材" and "客户追踪". initTabs fills four parallel lists
 * (fragments, titles, selected icons and unselected icons) in the same order, so one tab position
 * indexes all of them. The ViewPager only drives the tab strip. The real fragments are added,
 * shown and hidden inside content_layout by showFragmentAt, which also tracks currentFragment and
 * passes the cached person id to each one. The presenter loads accounts from bindData, and two
 * EventBus events reset the screen to the first tab or rebuild the customer-tracking fragment.
 */
package com.daldenia.app.officialaccounts.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.event.EventBusHelper;

import app.config4.AppConfig;

import com.google.android.material.tabs.TabLayout;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.NoScrollViewPager;
import com.daldenia.app.officialaccounts.model.PersonInfo;
import com.daldenia.app.officialaccounts.ui.dialog.LKOfficialAccountSwitchDialog;
import com.daldenia.app.officialaccounts.ui.fragment.LKOfficalAccountMaterialFragment;
import com.daldenia.app.officialaccounts.ui.fragment.LKOfficialAccountMsgFragment;
import com.daldenia.app.officialaccounts.ui.fragment.LKOfficialAccountMyFragment;
import com.daldenia.app.officialaccounts.ui.fragment.LKOfficialAccountPublishFragment;
import com.daldenia.app.officialaccounts.ui.fragment.LKOfficialAccountUserDataFragment;
import com.daldenia.app.officialaccounts.ui.mvp.LKOfficialAccountMainContract;
import com.daldenia.app.officialaccounts.ui.mvp.LKOfficialAccountMainPresenter;
import com.daldenia.component.officialaccounts.R;

import cache.ModelCache;

import java.util.ArrayList;
import java.util.List;

import router.Route;

import org.greenrobot.eventbus.Subscribe;

import officialaccount.CreateEvent;
import officialaccount.MainTabResetEvent;

import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

/**
 * @Description: 公众号主页面
 */

@Route(path = "officialaccountmain")
public class LKOfficialAccountMainActivity extends BSBaseActivity<LKOfficialAccountMainContract.View, LKOfficialAccountMainPresenter>
        implements LKOfficialAccountMainContract.View, LKOfficialAccountSwitchDialog.OnAccountSelectListener {

    /**
     * Real tab fragments in tab order; index 0 is always myFragment. Reordering this list without
     * reordering titles and both icon lists breaks the position lookups in the tab listener and in
     * getTabView.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public ArrayList<String> titles = new ArrayList<>();
    /**
     * Drawable ids for a tab's selected and unselected look, indexed by tab position just like
     * titles.
     */
    public ArrayList<Integer> iconSelectedIds = new ArrayList<>();
    public ArrayList<Integer> iconUnselectedIds = new ArrayList<>();
    public TabPagerAdapter pagerAdapter;
    public NoScrollViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * Fragment now visible in content_layout, null until the first showFragmentAt call;
     * onBackPressed reads it to choose between finishing and returning to tab 0.
     */
    public Fragment currentFragment;

    // 我的
    public LKOfficialAccountMyFragment myFragment;


    @Override
    public int getLayoutId() {
        return R.layout.lk_official_account_main_layout;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState, @Nullable Bundle persistentState) {
        super.initData(savedInstanceState, persistentState);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Registered here and unregistered in onDestroy, so both @Subscribe handlers receive
        // events only between these two points.
        EventBusHelper.registerSafely(this);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        // Runs after both views are looked up, because initTabs wires the pager and the tab strip.
        initTabs();
    }

    @Override
    public void bindData(@Nullable Bundle data) {
        super.bindData(data);
        // Starts the account load; results come back through showAccountListDialog,
        // getPersonInfoSuccess or getAccountListFailed.
        performRequest();
    }

    @Override
    public LKOfficialAccountMainPresenter createPresenter() {
        return new LKOfficialAccountMainPresenter();
    }

    public final void performRequest() {
        mPresenter.loadAccounts();
    }


    @Override
    public void onBackPressed() {
        // Tab 0 holds myFragment, so a back press from any other tab returns there first and the
        // next back press finishes the activity.
        if (currentFragment != null && currentFragment instanceof LKOfficialAccountMyFragment) {
            finishActivity();
        } else {
            viewPager.setCurrentItem(0);
            showFragmentAt(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MainTabResetEvent event) {
        // Waits 300 ms on the decor view before switching, then forces tab 0 and records
        // myFragment as the current fragment.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(0);
                showFragmentAt(0);

                currentFragment = myFragment;

            }
        }, 300L);
    }

    @Override
    public void showAccountListDialog(List<PersonInfo> account_list) {
        // The list is stored in the presenter so getAccountList returns it afterwards; the dialog
        // itself is built without arguments.
        mPresenter.setAccountList(account_list);
        LKOfficialAccountSwitchDialog.Builder builder = new LKOfficialAccountSwitchDialog.Builder();
        LKOfficialAccountSwitchDialog alertDialog = builder.build();
        alertDialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void getPersonInfoSuccess(PersonInfo person) {
        mPresenter.saveCurrentPerson(person);
    }

    @Override
    public void getAccountListFailed(String tips) {
        showToast(tips);
    }

    @Override
    public List<PersonInfo> getAccountList() {
        return mPresenter.getAccountList();
    }

    @Override
    public void onAccountItemChoose(PersonInfo personInfo) {
        // A pick from the switch dialog is saved the same way as a person loaded by the presenter.
        mPresenter.saveCurrentPerson(personInfo);
    }

    // 初始化页面
    public final void initTabs() {
        // 我的
        titles.add("我的");
        iconSelectedIds.add(R.drawable.officialaccount_my_select);
        iconUnselectedIds.add(R.drawable.officialaccount_my_unselect);
        myFragment = new LKOfficialAccountMyFragment();
        fragments.add(myFragment);

        // 素材
        if (AppConfig.isThbApp()) {
            titles.add("素材");
            iconSelectedIds.add(R.drawable.officialaccount_material_icon_select);
            iconUnselectedIds.add(R.drawable.officialaccount_material_icon_unselect);
            LKOfficalAccountMaterialFragment materialFragment = new LKOfficalAccountMaterialFragment();
            fragments.add(materialFragment);
        }

        // 发布
        titles.add("发布");
        LKOfficialAccountPublishFragment publishFragment = new LKOfficialAccountPublishFragment();
        iconSelectedIds.add(R.drawable.officialaccount_fabu_select);
        iconUnselectedIds.add(R.drawable.officialaccount_fabu_unselect);
        fragments.add(publishFragment);

        // 消息
        titles.add("消息");
        iconSelectedIds.add(R.drawable.officialaccount_xiaoxi_select);
        iconUnselectedIds.add(R.drawable.officialaccount_xiaoxi_unselect);
        LKOfficialAccountMsgFragment msgFragment = new LKOfficialAccountMsgFragment();
        fragments.add(msgFragment);

        // 客户追踪
        if (AppConfig.isThbApp()) {
            titles.add("客户追踪");
            iconSelectedIds.add(R.drawable.officialaccount_user_data_select);
            iconUnselectedIds.add(R.drawable.officialaccount_user_data_unselect);
            LKOfficialAccountUserDataFragment userDataFragment = new LKOfficialAccountUserDataFragment();
            fragments.add(userDataFragment);
        }
        // Shows myFragment in content_layout before the pager exists, matching the selected
        // styling getTabView gives to tab 0.
        showFragmentAt(0);


        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // Keeps every pager page alive, and with swiping turned off on the next line, pages change
        // only through tab taps.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        viewPager.setScrollble(false);

        // Creates one tab per adapter page titled by getPageTitle; the loop below then replaces
        // each tab's content with the custom icon-and-title view.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabIndicatorFullWidth(true);
        tabLayout.setSelectedTabIndicatorHeight(0);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(pagerAdapter.getTabView(i));
        }

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions match list indices, so the selected icon comes from
                // iconSelectedIds at the same index, and the matching real fragment is swapped in
                // through showFragmentAt.
                TextView textView = tab.getCustomView().findViewById(R.id.title);
                textView.setTextColor(Color.parseColor("#FF5747"));
                ImageView imageView = tab.getCustomView().findViewById(R.id.icon);
                imageView.setImageResource(iconSelectedIds.get(tab.getPosition()));
                showFragmentAt(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = tab.getCustomView().findViewById(R.id.title);
                textView.setTextColor(Color.parseColor("#666666"));
                ImageView imageView = tab.getCustomView().findViewById(R.id.icon);
                imageView.setImageResource(iconUnselectedIds.get(tab.getPosition()));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }


    /**
     * Pager adapter that supplies the tab count, titles and custom tab views. Its pages are blank
     * Fragment instances, one for each entry of the list passed in, while the real fragments live
     * in content_layout.
     */
    public class TabPagerAdapter extends FragmentStatePagerAdapter {

        public List<Fragment> fragments = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);

            int size = fragments.size();
            for (int i = 0; i < size; i++) {
                // Only the size of the passed list is used; each page is a new empty Fragment.
                this.fragments.add(new Fragment());
            }
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int i) {
            return titles.get(i);
        }

        /**
         * Inflates one tab view with the unselected icon; position 0 starts with the selected
         * colour and icon because tab 0 is the one shown first.
         */
        public View getTabView(int position) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.lk_official_account_item_home_tab, null);
            TextView textView = view.findViewById(R.id.title);
            textView.setText(titles.get(position));
            ImageView imageView = view.findViewById(R.id.icon);
            imageView.setImageResource(iconUnselectedIds.get(position));
            if (position == 0) {
                textView.setTextColor(Color.parseColor("#FF5747"));
                imageView.setImageResource(iconSelectedIds.get(0));
            }
            return view;
        }
    }

    /**
     * Synchronized on the activity; returns at once when the list is empty.
     */
    public final synchronized void showFragmentAt(int position) {

        if (fragments == null || fragments.size() == 0) {
            return;
        }

        // 取出下方切换的fragment
        position = Math.min(position, fragments.size() - 1);
        Fragment fragment = fragments.get(position);

        // 如果不是同个fragment 则替换
        if (currentFragment != fragment) {

            FragmentManager fragmentManager = getSupportFragmentManager();
            if (null != currentFragment) {
                // Hides rather than removes, so the previous fragment keeps its views and state;
                // commitAllowingStateLoss lets this run even after state has been saved.
                fragmentManager.beginTransaction().hide(currentFragment).commitAllowingStateLoss();
            }

            currentFragment = fragment;

            // 设置用户值
            PersonInfo personInfo = ModelCache.getModel(PersonInfo.class);
            if (personInfo != null) {
                Bundle bundle = currentFragment.getArguments();
                if (bundle == null) {
                    bundle = new Bundle();
                }
                bundle.putString("lkerNum", Long.toString(personInfo.getId()));
                currentFragment.setArguments(bundle);
            }

            // 替换fragment
            if (fragment.isAdded()) {
                fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
            } else {
                fragmentManager.beginTransaction().add(R.id.content_layout, fragment).commitAllowingStateLoss();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CreateEvent event) {
        // Acts only when the event reports isCreat() as false.
        if (event != null && !event.isCreat()) {
            if (fragments != null) {
                if (fragments.size() > 1) {
                    FragmentManager fm = getSupportFragmentManager();
                    for (Fragment fragment : fragments) {
                        if (fragment instanceof LKOfficialAccountUserDataFragment) {
                            // Puts a fresh customer-tracking fragment at the same index and
                            // removes the old one from the FragmentManager. set is not a
                            // structural change, so the for-each loop does not throw
                            // ConcurrentModificationException. The new instance gets added on its
                            // next showFragmentAt call.
                            fragments.set(fragments.indexOf(fragment), new LKOfficialAccountUserDataFragment());
                            fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
                        }
                    }
                }
            }
        }
    }
}
