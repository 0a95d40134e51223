/*
 * Shows one account's profile page: a header with avatar, name, counts and description above a
 * two-tab pager of child fragments, all inside a pull-to-refresh layout. Pulling down asks the
 * presenter for the profile and reloads the first page of whichever tab is current. The presenter
 * answers through the contract callbacks, which fill the header and, while pendingRefresh is set,
 * hand the new PersonInfo to both child fragments. Sharing runs in two steps: requestShareKey
 * fetches a key and then calls the presenter, and showSuccessMessage passes the presenter's
 * message to share, which builds the poster payload. Event-bus events can close the host activity,
 * trigger a reload, or toggle a tips icon.
 */
package com.daldenia.app.officialaccounts.ui.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.event.EventBusHelper;

import app.actionbar.ActionList;
import app.actionbar.ImageAction;
import app.common.TitleBarHelper;
import app.common2.DensityUtil;
import app.config3.ApiUrls;
import app.config4.AppConfig;
import app.login.UserSession;
import app.sharekey.ShareKeyRepository;

import statusbar.StatusBarUtils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.share.sharekey.ShareKeyResponse;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;
import com.daldenia.app.officialaccounts.model.PersonInfo;
import com.daldenia.app.officialaccounts.ui.mvp.LKOfficialAccountMyContract;
import com.daldenia.app.officialaccounts.ui.mvp.LKOfficialAccountMyPresenter;
import com.daldenia.component.officialaccounts.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import officialaccount.CreateEvent;
import officialaccount.EmptyStateEvent;

import officialaccounts.publish.AccountListCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

import support.TrackBuilder;

import transform.AvatarTransform;

import appbar.OffsetChangedListener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * View side of the contract; it is registered on the event bus from initView until onDestroy, and
 * the views below stay null until initView and bindViews have run.
 */
public class LKOfficialAccountMyFragment extends BSBaseFragment<LKOfficialAccountMyContract.View, LKOfficialAccountMyPresenter> implements LKOfficialAccountMyContract.View {
    public SmartRefreshLayout refreshLayout;
    public AppBarLayout appBarLayout;
    public ImageView topLeftIcon;
    public ImageView topRightIcon;
    public ImageView avatarView;
    public LinearLayout switchAccountLayout;
    public TextView nameText;
    public TextView upvoteText;
    public TextView followText;
    public TextView descText;
    public ImageView tipsIcon;
    public TitleBarLayout titleBar;
    public LKOfficialAccountZuopingFragment zuopingFragment;
    public LKOfficialAccountDongtaiFragment dongtaiFragment;
    /**
     * Filled by initTabs in step with tabTitles, so position i in one list matches position i in
     * the other; the pager adapter reads both lists by that position.
     */
    public ArrayList<Fragment> fragments = new ArrayList();
    /**
     * The tab that pull-to-refresh reloads; it is set to zuopingFragment by initTabs and resetTabs
     * and follows tab selection after that.
     */
    public Fragment currentFragment;
    public ArrayList<String> tabTitles = new ArrayList();
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TabPagerAdapter tabAdapter;
    //个人信息
    public PersonInfo personInfo;
    /**
     * When true, a successful profile load also pushes the new PersonInfo into both child
     * fragments. bindData and CreateEvent set it, the presenter can set it through setNeedRefresh,
     * and pull-to-refresh clears it because the current tab reloads itself.
     */
    public boolean pendingRefresh;

    /**
     * Replaced only by a non-empty key from requestShareKey. share embeds whatever this holds at
     * that moment, so while it is empty the URLs end in "bsharekey=" with no value.
     */
    public String shareKey = "";

    @Override
    public void showErrorMessage(String error) {
        // The error text is ignored; the user always sees the same fixed message.
        showToast("分享失败");
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        // This visibility also acts as the flag the avatar click checks in bindViews; the null
        // check covers calls that arrive before bindViews has run.
        if(switchAccountLayout != null) {
            switchAccountLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showInfoMessage(String msg) {
        showToast(msg);
        // Stops the pull-to-refresh spinner as well, so a message-only answer does not leave it
        // spinning.
        refreshLayout.finishRefresh();
    }

    @Override
    public void getPersonInfoSuccess(PersonInfo info) {
        this.personInfo=info;
        // A null profile or an id of 0 counts as no profile: the header keeps its old content, but
        // the spinner is still stopped. On the success path fillPersonInfo stops it.
        if (info != null && info.getId() != 0) {
            fillPersonInfo();
            // The flag is read here rather than cleared, so every later load keeps pushing to the
            // children until onRefresh clears it.
            if (pendingRefresh) {
                zuopingFragment.setPersonInfo(this.personInfo);
                dongtaiFragment.setPersonInfo(this.personInfo);
            }
        } else {
            refreshLayout.finishRefresh();
        }
    }
    public AccountListCallback accountListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The listener is set only when the host activity implements the callback; otherwise
        // showAccountListDialog does nothing except stop the refresh.
        if (activity instanceof AccountListCallback) {
            final AccountListCallback callback = (AccountListCallback) activity;
            accountListener = callback;
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Paired with the unregister in onDestroy, so events keep arriving after the view is gone
        // until the fragment itself is destroyed.
        EventBusHelper.registerSafely(this);
        FragmentActivity act = getActivity();

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.srl_layout);
        refreshLayout.setEnableLoadMore(false);
        // Only pull-down refresh is used; load-more is disabled on the line above.
        refreshLayout.setOnRefreshListener(layout -> LKOfficialAccountMyFragment.this.onRefresh(layout));
        appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        topLeftIcon = (ImageView) findViewById(R.id.top_left_icon);
        topRightIcon = (ImageView) findViewById(R.id.top_right_icon);
        // The corner icons are hidden only when the bar is fully collapsed; every intermediate
        // state shows them the same way the expanded state does.
        appBarLayout.addOnOffsetChangedListener(new OffsetChangedListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    topLeftIcon.setVisibility(View.VISIBLE);
                    topRightIcon.setVisibility(View.VISIBLE);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    topLeftIcon.setVisibility(View.GONE);
                    topRightIcon.setVisibility(View.GONE);
                } else {
                    topLeftIcon.setVisibility(View.VISIBLE);
                    topRightIcon.setVisibility(View.VISIBLE);
                }


            }
        });
        titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        StatusBarUtils.setStatusBarColor(act, titleBar, R.color.officialaccount_titlebar, true);
        StatusBarUtils.setLightMode(getActivity());
        TitleBarHelper.initTitleBarWithBackPress(titleBar, act, "童趣", null, true);
        titleBar.setTitleTextSize(18);
        tipsIcon = (ImageView) findViewById(R.id.tips);
        ActionList actionList = new ActionList();
        // When this is true the title bar gets two actions, edit and share; otherwise it gets only
        // edit, with the horizontal padding the share action uses here.
        if (AppConfig.isThbApp()) {
            ImageAction edit = new ImageAction(R.drawable.officialaccount_home_bianji_icon) {
                @Override
                public void performAction(View view) {
                    // Opens the edit route only once a profile with a non-empty name has loaded,
                    // passing the whole PersonInfo as the serializable extra "info".
                    if (personInfo!=null&&!TextUtils.isEmpty(personInfo.getName())) {
                        Router.getInstance().build("officialaccountperon").withSerializable("info", personInfo).navigation(LKOfficialAccountMyFragment.this.getActivity());
                    }
                }


                @Override
                public ViewGroup.LayoutParams getLayoutParams() {
                    // A fixed 32 by 28 dp box converted to pixels for the current density.
                    return new ViewGroup.MarginLayoutParams(DensityUtil.dip2px(LKOfficialAccountMyFragment.this.mContext, 32.0F), DensityUtil.dip2px(LKOfficialAccountMyFragment.this.mContext, 28.0F));
                }
            };
            ImageAction share = new ImageAction(R.drawable.officialaccount_home_fenxiang_icon) {
                @Override
                public View getActionView(ViewGroup parent) {
                    View view = super.getActionView(parent);
                    view.setPadding(DensityUtil.dp2px(13.0F), 0, DensityUtil.dp2px(13.0F), 0);
                    return view;
                }

                @Override
                public void performAction(View view) {
                    // The poster is not built here; the key request runs first and the presenter
                    // call it triggers leads on to share.
                    requestShareKey();
                }
            };
            actionList.add(edit);
            actionList.add(share);
        } else {
            actionList.add(new ImageAction(R.drawable.officialaccount_home_bianji_icon) {
                @Override
                public View getActionView(ViewGroup parent) {
                    View view = super.getActionView(parent);
                    view.setPadding(DensityUtil.dp2px(13.0F), 0, DensityUtil.dp2px(13.0F), 0);
                    return view;
                }

                @Override
                public void performAction(View view) {
                    if (personInfo!=null&&!TextUtils.isEmpty(personInfo.getName())) {
                        Router.getInstance().build("officialaccountperon").withSerializable("info", personInfo).navigation(LKOfficialAccountMyFragment.this.getActivity());
                    }
                }
            });
        }
        titleBar.addActions(actionList);

        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);


        initTabs();
        bindViews();
    }


    /**
     * Unwraps the response entity to its content and then to its result string, on the io
     * scheduler. A non-empty key is stored before the presenter is asked for info. An empty key
     * changes nothing and calls nothing. A failure, including a null content or result (RxJava's
     * map does not allow null), still calls getInfo with the previous key.
     */
    public final void requestShareKey() {
        Map<String, Object> params = new HashMap<>();
        params.put("pagelevelid", "150280");
        new ShareKeyRepository().fetchShareKeyWithInfo("0001", params)
                .map(new Function<BaseAppEntity<ShareKeyResponse>, ShareKeyResponse>() {
                    @Override
                    public ShareKeyResponse apply(BaseAppEntity<ShareKeyResponse> shareKeyResponseKidBaseEntity) throws Exception {
                        return shareKeyResponseKidBaseEntity.getContent();
                    }
                })
                .map(new Function<ShareKeyResponse, String>() {
                    @Override
                    public String apply(ShareKeyResponse shareKeyResponse) throws Exception {
                        return shareKeyResponse.getResult();
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        if (!TextUtils.isEmpty(s)) {
                            shareKey = s;
                            mPresenter.getInfo();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mPresenter.getInfo();
                    }
                });
    }

    /**
     * Builds the poster payload as one JSON string and opens the "posteredith5" route with it.
     * Nothing is opened while personInfo is null.
     */
    public final void share(String imageUrl) {
        if (personInfo == null) {
            return;
        }
        // The numeric id is turned into text by string concatenation and used as account_id in
        // both URLs below.
        long id = personInfo.getId();
        String accountId = id + "";
        String platformNum = UserSession.getInstance().getLsLoginInfoModel().getPlatformNum();
        String entityid = UserSession.getInstance().getLsLoginInfoModel().getDeptCode();
        Map<String, Object> map = new HashMap<>();
        map.put("cmsUrl", ApiUrls.HostUrls.APP_BASE + "cms/publish/999/lth.json");
        map.put("posterId", "201");
        map.put("isQRCode", "0");
        map.put("mpType", "0");
        map.put("userName", "YOUR_MINI_PROGRAM_USERNAME");
        map.put("mpThemeURL", imageUrl);
        // shareCodeURL and path carry the same parameters. For example, platform "P", dept code
        // "E", id 42 and key "k" give path
        // "/pages/index/index?cmd=lthpersonal&_platform_num=P&entityid=E&account_id=42&bsharekey=k".
        map.put("shareCodeURL", "https://miniprogram.example/minapi/open/v3/getwxacode" + "?scene=" + 0 + "&bus_type=" + 2 + "&code_type=" + 2 +
                "&cmd=lthpersonal&_platform_num=" + platformNum + "&entityid=" + entityid + "&account_id="
                + accountId + "&bsharekey=" + shareKey);
        map.put("path", "/pages/index/index?cmd=lthpersonal&_platform_num=" + platformNum + "&entityid=" + entityid +
                "&account_id=" + accountId + "&bsharekey=" + shareKey);
        map.put("title", personInfo.getName());
        map.put("name", personInfo.getName());
        map.put("avatar", personInfo.getAvatar());
        map.put("desc", personInfo.getDesc());
        String skillTag = "";
        // Tags are joined with a space after each one, so ["a","b"] becomes "a b "; the skill_tag
        // key is left out entirely when tags are null or empty.
        if (personInfo.getTags() != null && !personInfo.getTags().isEmpty()) {
            for (String s : personInfo.getTags()) {
                skillTag = skillTag + s + " ";
            }
            map.put("skill_tag", skillTag);
        }
        String type = personInfo != null ? Long.toString(personInfo.getId()) : "";
        String track = new TrackBuilder()
                .pageLevelId("150280")
                .viewId("800448")
                .clickId("800449")
                .build();

        map.put("track", track);
        // fastjson turns the whole map into a single JSON string, which the poster route receives
        // under the bundle key "shareInfo".
        String shareInfo = com.alibaba.fastjson.JSON.toJSONString(map);
        Bundle bundle = new Bundle();
        bundle.putString("shareInfo", shareInfo);
        Router.getInstance().build("posteredith5").with(bundle).navigation(getActivity());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so the callback is not called on a detached activity.
        accountListener = null;
    }

    public final void bindViews() {
        avatarView = (ImageView) findViewById(R.id.pic);
        switchAccountLayout = (LinearLayout) findViewById(R.id.ll_switch_account);
        avatarView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on the avatar asks for the account list only while the switch row
                        // is visible, that is, after setLoadingVisible(true).
                        if(switchAccountLayout.getVisibility() == View.VISIBLE) {
                            mPresenter.refreshInfo();
                        }
                    }
                });
        switchAccountLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.refreshInfo();
                    }
                });
        nameText = (TextView) findViewById(R.id.name);
        upvoteText = (TextView) findViewById(R.id.zan_no);
        followText = (TextView) findViewById(R.id.guanzhu_no);
        descText = (TextView) findViewById(R.id.qianming);
    }


    public final void initTabs() {

        tabTitles.add("作品");
        tabTitles.add("动态");
        // After the fragment is recreated, the child manager may already hold restored tab
        // fragments. They are found by type and reused so these fields refer to the instances the
        // manager owns; new ones are created only when none is found.
        List<Fragment> _fragments = getChildFragmentManager().getFragments();
        if(_fragments != null && _fragments.isEmpty() == false) {
            for(Fragment each: _fragments) {
                if(each instanceof LKOfficialAccountZuopingFragment) {
                    zuopingFragment = (LKOfficialAccountZuopingFragment) each;
                } else if(each instanceof LKOfficialAccountDongtaiFragment) {
                    dongtaiFragment = (LKOfficialAccountDongtaiFragment) each;
                }
            }
        }
        if(zuopingFragment == null) {
            zuopingFragment = LKOfficialAccountZuopingFragment.newInstance(new Bundle());
        }
        if(dongtaiFragment == null) {
            dongtaiFragment = LKOfficialAccountDongtaiFragment.newInstance(new Bundle());
        }
        fragments.add(zuopingFragment);
        fragments.add(dongtaiFragment);

        currentFragment = zuopingFragment;

        tabAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(tabAdapter);
        // The limit equals the page count (2), so neither page is destroyed when the user switches
        // between them.
        viewPager.setOffscreenPageLimit(tabAdapter.getCount());
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabIndicatorFullWidth(true);
        // A height of 0 hides the stock indicator; the custom view's text colour and icon show the
        // selection instead.
        tabLayout.setSelectedTabIndicatorHeight(0);
        //设置tab自定义view
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // Each tab gets its view from getTabView, where only position 0 starts highlighted,
            // matching the initial currentFragment.
            tabLayout.getTabAt(i).setCustomView(tabAdapter.getTabView(i));
        }
        //设置每个tab标签的选中事件
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                TextView title = (TextView) tab.getCustomView().findViewById(R.id.title);
                title.setTextColor(Color.parseColor("#FF5747"));
                ImageView icon = (ImageView) tab.getCustomView().findViewById(R.id.icon);
                icon.setVisibility(View.VISIBLE);
                // Positions follow the order of the fragments list; any other position leaves
                // currentFragment unchanged.
                switch (tab.getPosition()) {
                    case 0:
                        currentFragment = zuopingFragment;
                        break;
                    case 1:
                        currentFragment = dongtaiFragment;
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView title = (TextView) tab.getCustomView().findViewById(R.id.title);
                title.setTextColor(Color.parseColor("#333333"));
                ImageView icon = (ImageView) tab.getCustomView().findViewById(R.id.icon);
                icon.setVisibility(View.GONE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Does nothing before initView has assigned viewPager.
     */
    public void resetTabs() {
        if (viewPager != null) {
            viewPager.setCurrentItem(0);
            currentFragment = zuopingFragment;
        }
    }

    /**
     * Uses the outer fragments list, not a copy, and takes page titles from the outer tabTitles,
     * so both lists must stay in step.
     */
    public class TabPagerAdapter extends FragmentStatePagerAdapter {
        public List<Fragment> fragments;

        public TabPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }


        public View getTabView(int position) {
            // Inflated without a parent; the text is set once here, and the highlight is later
            // switched by the tab listener in initTabs.
            View v = LayoutInflater.from(mContext).inflate(R.layout.lk_official_account_item_my_tab, null);
            TextView title = (TextView) v.findViewById(R.id.title);
            title.setText(tabTitles.get(position));
            ImageView icon = (ImageView) v.findViewById(R.id.icon);
            if (position == 0) {
                title.setTextColor(Color.parseColor("#FF5747"));
                icon.setVisibility(View.VISIBLE);
            }
            return v;
        }

    }

    public final void fillPersonInfo() {

        // Loads the avatar with a placeholder and a cross-fade, caching the transformed image on
        // disk. personInfo must be non-null here; getPersonInfoSuccess checks it before calling.
        com.bumptech.glide.Glide.with(mContext).load(personInfo.getAvatar())
                .transform(new AvatarTransform(mContext))
                .placeholder(R.drawable.officialaccount_icon_user_avatar)
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                .into(avatarView);

        nameText.setText(personInfo.getName());
        upvoteText.setText(personInfo.getUpvote_count());
        followText.setText(personInfo.getFollow_count());
        descText.setText(personInfo.getDesc());

        // Ends the spinner only after the header is filled, which is why getPersonInfoSuccess does
        // not call finishRefresh on its success path.
        refreshLayout.finishRefresh();
    }


    /**
     * Clears pendingRefresh because the current tab reloads its own first page below; the other
     * tab is not reloaded by this pull.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        pendingRefresh = false;
        loadPersonInfo();
        if (currentFragment instanceof LKOfficialAccountZuopingFragment) {
            LKOfficialAccountZuopingFragment fragment = (LKOfficialAccountZuopingFragment) currentFragment;
            fragment.loadFirstPage();
        } else if (currentFragment instanceof LKOfficialAccountDongtaiFragment) {
            LKOfficialAccountDongtaiFragment fragment = (LKOfficialAccountDongtaiFragment) currentFragment;
            fragment.loadFirstPage();
        }
    }

    public final void loadPersonInfo() {
        mPresenter.getPersonInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CreateEvent event) {
        // A create event closes the host activity. A delayed event waits 1500 ms and then reloads
        // with pendingRefresh set. Any other event reloads straight away. The Handler uses the
        // main looper because the bus delivers this on the main thread.
        if (event != null && event.isCreat()) {
            finishActivity();
        } else if (event.isNeedDelay()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    pendingRefresh = true;
                    loadPersonInfo();
                }
            }, 1500);
        } else {
            pendingRefresh = true;
            loadPersonInfo();
        }
    }

    @Override
    public void setNeedRefresh(boolean needRefresh) {
        pendingRefresh = needRefresh;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EmptyStateEvent event) {
        // Shows the tips icon for a show event and hides it otherwise.
        if (event != null && event.isShow()) {
            tipsIcon.setVisibility(View.VISIBLE);
        } else if (!event.isShow()) {
            tipsIcon.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery once the fragment is destroyed.
        EventBusHelper.unregister(this);
    }



    @Override
    public int getLayoutId() {
        return R.layout.officialaccount_my_layout;
    }

    @Override
    public void showSuccessMessage(String msg) {
        // The presenter's success message is used as the poster image URL (mpThemeURL) in share.
        share(msg);
    }

    @Override
    public void showAccountListDialog(List<PersonInfo> list) {
        // Forwards the list to the host activity when it implements the callback; the spinner is
        // stopped either way.
        if(accountListener != null) {
            accountListener.showAccountListDialog(list);
        }
        refreshLayout.finishRefresh();
    }

    @Override
    public LKOfficialAccountMyPresenter createPresenter() {
        return new LKOfficialAccountMyPresenter();
    }

    @Override
    public void initData(@Nullable Bundle arguments, @Nullable Bundle savedInstanceState) {
        super.initData(arguments, savedInstanceState);
    }

    @Override
    public void bindData(@Nullable Bundle arguments) {
        super.bindData(arguments);
        // Makes the first profile load also push PersonInfo into both child fragments.
        pendingRefresh = true;
    }

    public static LKOfficialAccountMyFragment newInstance(Bundle params) {
        // A null argument becomes an empty Bundle, so getArguments is never null for instances
        // made here.
        if (params == null) {
            params = new Bundle();
        }

        LKOfficialAccountMyFragment agent = new LKOfficialAccountMyFragment();
        agent.setArguments(params);
        return agent;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reapplies the light status bar each time the page becomes visible, once the title bar
        // exists and the fragment is attached.
        if (null != titleBar && isVisibleToUser && null != getActivity()) {
            StatusBarUtils.setLightMode(getActivity());
        }
        // Page entry and exit are reported only while resumed. onHiddenChanged, onResume and
        // onPause report the same page with the same ids, so each visibility change gives one
        // enter or one exit.
        if(getUserVisibleHint() && isResumed()) {
            String[] values = {""};
            Monitor.onMonitorEnter(this, "com.daldenia.app.officialaccounts.ui.fragment.LKOfficialAccountMyFragment",
                    "com.daldenia.app.officialaccounts.ui.fragment.LKOfficialAccountMyFragment", "setUserVisibleHint",
                    false, new Object[]{new Boolean(isVisibleToUser)}, new Class[]{boolean.class}, void.class, 0,
                    "示例号大V主页", "150280", "150280", "0", new String[]{"param"}, values,
                    new String[]{""});
        } else if(!getUserVisibleHint() && isResumed()) {
            String[] values = {""};
            Monitor.onMonitorExit(this, "com.daldenia.app.officialaccounts.ui.fragment.LKOfficialAccountMyFragment",
                    "com.daldenia.app.officialaccounts.ui.fragment.LKOfficialAccountMyFragment", "setUserVisibleHint",
                    false, new Object[]{new Boolean(isVisibleToUser)}, new Class[]{boolean.class}, void.class, 0,
                    "示例号大V主页", "150280", "150280", "0", new String[]{"param"}, values,
                    new String[]{""});
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(hidden){
            String[] values = {""};
            Monitor.onMonitorExit(this, "com.daldenia.app.officialaccounts.ui.fragment.LKOfficialAccountMyFragment",
                    "com.daldenia.app.officialaccounts.ui.fragment.LKOfficialAccountMyFragment", "onHiddenChanged",
                    false, new Object[]{new Boolean(hidden)}, new Class[]{boolean.class}, void.class, 0,
                    "示例号大V主页", "150280", "150280", "0", new String[]{"param"}, values,
                    new String[]{""});
        }else{
            String[] values = {""};
            Monitor.onMonitorEnter(this, "com.daldenia.app.officialaccounts.ui.fragment.LKOfficialAccountMyFragment",
                    "com.daldenia.app.officialaccounts.ui.fragment.LKOfficialAccountMyFragment", "onHiddenChanged",
                    false, new Object[]{new Boolean(hidden)}, new Class[]{boolean.class}, void.class, 0,
                    "示例号大V主页", "150280", "150280", "0", new String[]{"param"}, values,
                    new String[]{""});
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while hidden or not the visible pager page, so off-screen instances do not
        // report an entry on resume.
        if(!isHidden() && getUserVisibleHint()) {
            String[] values = {""};
            Monitor.onMonitorEnter(this, "com.daldenia.app.officialaccounts.ui.fragment.LKOfficialAccountMyFragment",
                    "com.daldenia.app.officialaccounts.ui.fragment.LKOfficialAccountMyFragment", "onResume", false,
                    new Object[0], null, void.class, 0, "示例号大V主页", "150280", "150280",
                    "0", new String[]{"param"}, values, new String[]{""});
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same condition as onResume so every reported entry has a matching exit.
        if(!isHidden() && getUserVisibleHint()) {
            String[] values = {""};
            Monitor.onMonitorExit(this, "com.daldenia.app.officialaccounts.ui.fragment.LKOfficialAccountMyFragment",
                    "com.daldenia.app.officialaccounts.ui.fragment.LKOfficialAccountMyFragment", "onPause", false,
                    new Object[0], null, void.class, 0, "示例号大V主页", "150280", "150280",
                    "0", new String[]{"param"}, values, new String[]{""});
        }
    }
}
