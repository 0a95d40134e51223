/*
 * Shows publish entries in a RecyclerView that a presenter fills, and reports row taps and page
 * visibility to Monitor. bindData asks the presenter for data. showTabs, a View contract method,
 * copies a non-empty result into publishTabs and refreshes the adapter. The inner adapter reads
 * publishTabs directly, so that list is the state the fragment and adapter share. initView must
 * run before showTabs, because it creates the adapter that showTabs notifies. A row tap first logs
 * the item's link with clickPublish, then hands the item to the presenter's onTabClick.
 */
package com.daldenia.app.officialaccounts.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import statusbar.StatusBarUtils;

import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.monitor.Monitor;
import com.daldenia.app.officialaccounts.model.PublishTabInfo;
import com.daldenia.app.officialaccounts.ui.mvp.LKOfficialAccountPublishTabContract;
import com.daldenia.app.officialaccounts.ui.mvp.LKOfficialAccountPublishTabPresenter;
import com.daldenia.component.officialaccounts.R;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

import app.common.TitleBarHelper;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class LKOfficialAccountPublishFragment extends BSBaseFragment<LKOfficialAccountPublishTabContract.View, LKOfficialAccountPublishTabPresenter> implements LKOfficialAccountPublishTabContract.View {

    /**
     * Same empty-Bundle default as the message page's factory.
     */
    public static LKOfficialAccountPublishFragment newInstance(Bundle arguments) {
        if (arguments == null) {
            arguments = new Bundle();
        }
        LKOfficialAccountPublishFragment instance = new LKOfficialAccountPublishFragment();
        instance.setArguments(arguments);
        return instance;
    }

    public RecyclerView recyclerView;
    /**
     * Built in initView; showTabs calls notifyDataSetChanged on it, so it must exist before data
     * arrives.
     */
    public PublishAdapter adapter;
    public LinearLayoutManager layoutManager;
    public TitleBarLayout titleBar;

    // click tracking reported to Monitor
    public void clickPublish(String link) {
        // String.valueOf turns a null link into the text "null" instead of throwing, so the
        // tracked value is never null. Unlike the message page's tracking, the link is passed as
        // the call's argument together with its String.class type.
        String[] ss = {String.valueOf(link)};
        Monitor.onMonitorMethod(this, "com.daldenia.app.officialaccounts.ui.fragment.LKOfficialAccountPublishFragment",
                "com.daldenia.app.officialaccounts.ui.fragment.LKOfficialAccountPublishFragment", "clickPublish", false,
                new Object[]{link}, new Class[]{String.class}, void.class, 0, "发布内容", "150281",
                "300573", "0", new String[]{"param"}, ss, new String[]{"$1"});
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        FragmentActivity activity = getActivity();
        // Assigned before the status-bar call, which takes it as an argument.
        titleBar = findViewById(R.id.title_bar);
        StatusBarUtils.setStatusBarColor(activity, titleBar, android.R.color.white, true);
        TitleBarHelper.initTitleBarWithBackPress(titleBar, activity, "內容发布", null, false);
        titleBar.setTitleTextColor(Color.BLACK);
        titleBar.setTitleTextSize(18);
        // The title bar is fully configured but left INVISIBLE, so it keeps its layout space while
        // showing nothing.
        titleBar.setVisibility(View.INVISIBLE);
        recyclerView = findViewById(R.id.recycler_view);
        // The adapter binds from publishTabs, which is still empty here, so the list starts with
        // zero rows until showTabs fills it.
        adapter = new PublishAdapter(getActivity());
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void bindData(@Nullable Bundle savedInstanceState) {
        super.bindData(savedInstanceState);
        // Asks the presenter for the list. Results reach this page through showTabs, which needs
        // the adapter created in initView.
        mPresenter.getInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.lk_official_account_tab_publish_layout;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState, @Nullable Bundle arguments) {
        super.initData(savedInstanceState, arguments);
    }

    /**
     * showTabs changes this list in place rather than replacing it, so the adapter, which reads
     * the field directly, sees the new items.
     */
    public ArrayList<PublishTabInfo> publishTabs = new ArrayList<>();

    @Override
    public void showTabName(String name) {
        showToast("msg");
    }

    @Override
    public void showTabs(ArrayList<PublishTabInfo> data) {
        // Null or empty results are ignored and the current rows stay on screen. For example, if
        // three rows are shown and an empty reply arrives, those three remain. Otherwise the list
        // is cleared and refilled before a full refresh.
        if (data != null && !data.isEmpty()) {
            this.publishTabs.clear();
            this.publishTabs.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public LKOfficialAccountPublishTabPresenter createPresenter() {
        // Supplies the typed presenter that bindData and the row clicks reach through mPresenter.
        return new LKOfficialAccountPublishTabPresenter();
    }

    /**
     * Non-static inner class, so it reads the enclosing fragment's publishTabs, mContext and
     * mPresenter instead of holding its own copies.
     */
    public class PublishAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public LayoutInflater inflater;

        public PublishAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the item view itself; the parent is
            // passed only so the item gets the right layout params.
            return new PublishViewHolder(inflater.inflate(R.layout.officialaccount_publish_tab_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PublishViewHolder publishViewHolder = (PublishViewHolder) holder;
            // position indexes publishTabs directly, so the list should change only together with
            // a notify call, as showTabs does.
            final PublishTabInfo tabInfo = publishTabs.get(position);
            // Glide shows the placeholder until the icon loads into the recycled ImageView. The
            // RESOURCE strategy caches the decoded, transformed image on disk rather than the
            // source data.
            com.bumptech.glide.Glide.with(mContext).load(tabInfo.getIcon()).placeholder(R.drawable.ls_empty_menu).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(publishViewHolder.icon);
            publishViewHolder.title.setText(tabInfo.getTitle());
            publishViewHolder.content.setText(tabInfo.getContent());
            // A new listener is set on every bind, so a recycled row never keeps the previous
            // item's click. tabInfo is final so the anonymous listener can capture it.
            publishViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickPublish(tabInfo.getLink());
                    ((LKOfficialAccountPublishTabPresenter) mPresenter).onTabClick(tabInfo);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns 0 when publishTabs is null or empty, so the list shows nothing until
            // showTabs supplies items.
            return publishTabs == null ? 0 : publishTabs.size();
        }
    }


    /**
     * Finds the three child views once per inflated item, so binding does not repeat the
     * findViewById lookups.
     */
    public class PublishViewHolder extends RecyclerView.ViewHolder {
        public TextView title, content;
        public ImageView icon;

        public PublishViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv);
            title = itemView.findViewById(R.id.tv);
            content = itemView.findViewById(R.id.desc);
        }
    }


    @Override
    public void setTranslucentStatusBar() {
        // Same dark status-bar handling as the message page. It still applies here although the
        // title bar is invisible, because it only checks that titleBar has been assigned.
        super.setTranslucentStatusBar();
        if (titleBar != null) {
            StatusBarUtils.setDarkMode(getActivity());
        }
    }


    // page enter/exit reported to Monitor
    @Override
    public void onHiddenChanged(boolean hidden) {
        // A true flag reports an exit and false reports an enter, using this page's own label and
        // id strings rather than the message page's.
        super.onHiddenChanged(hidden);
        if (hidden) {
            String[] ss = {""};
            Monitor.onMonitorExit(this,
                    "com.daldenia.app.officialaccounts.ui.fragment.LKOfficialAccountPublishFragment",
                    "com.daldenia.app.officialaccounts.ui.fragment.LKOfficialAccountPublishFragment", "onHiddenChanged",
                    false, new Object[]{new Boolean(hidden)}, new Class[]{boolean.class}, void.class, 0,
                    "星苗号发布", "150281", "150281", "0", new String[]{"param"}, ss,
                    new String[]{""});
        } else {
            String[] ss = {""};
            Monitor.onMonitorEnter(this,
                    "com.daldenia.app.officialaccounts.ui.fragment.LKOfficialAccountPublishFragment",
                    "com.daldenia.app.officialaccounts.ui.fragment.LKOfficialAccountPublishFragment", "onHiddenChanged",
                    false, new Object[]{new Boolean(hidden)}, new Class[]{boolean.class}, void.class, 0,
                    "星苗号发布", "150281", "150281", "0", new String[]{"param"}, ss,
                    new String[]{""});
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Acts only while resumed; in any other state onResume and onPause do the reporting using
        // the same hint.
        super.setUserVisibleHint(isVisibleToUser);
        if (this.getUserVisibleHint() && this.isResumed()) {
            String[] ss = {""};
            Monitor.onMonitorEnter(this,
                    "com.daldenia.app.officialaccounts.ui.fragment.LKOfficialAccountPublishFragment",
                    "com.daldenia.app.officialaccounts.ui.fragment.LKOfficialAccountPublishFragment",
                    "setUserVisibleHint", false, new Object[]{new Boolean(isVisibleToUser)}, new Class[]{boolean.class},
                    void.class, 0, "星苗号发布", "150281", "150281", "0", new String[]{"param"}, ss,
                    new String[]{""});
        } else if (!this.getUserVisibleHint() && this.isResumed()) {
            String[] ss = {""};
            Monitor.onMonitorExit(this,
                    "com.daldenia.app.officialaccounts.ui.fragment.LKOfficialAccountPublishFragment",
                    "com.daldenia.app.officialaccounts.ui.fragment.LKOfficialAccountPublishFragment",
                    "setUserVisibleHint", false, new Object[]{new Boolean(isVisibleToUser)}, new Class[]{boolean.class},
                    void.class, 0, "星苗号发布", "150281", "150281", "0", new String[]{"param"}, ss,
                    new String[]{""});
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Exit is sent only when the page was visible (not hidden and with a true hint), which
        // matches the test onResume used for the enter.
        if (!this.isHidden() && this.getUserVisibleHint()) {
            String[] ss = {""};
            Monitor.onMonitorExit(this,
                    "com.daldenia.app.officialaccounts.ui.fragment.LKOfficialAccountPublishFragment",
                    "com.daldenia.app.officialaccounts.ui.fragment.LKOfficialAccountPublishFragment", "onPause", false,
                    new Object[0], null, void.class, 0, "星苗号发布", "150281", "150281", "0",
                    new String[]{"param"}, ss, new String[]{""});
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same visibility test as onPause, so enter and exit come in pairs while the hidden and
        // hint state do not change.
        if (!this.isHidden() && this.getUserVisibleHint()) {
            String[] ss = {""};
            Monitor.onMonitorEnter(this,
                    "com.daldenia.app.officialaccounts.ui.fragment.LKOfficialAccountPublishFragment",
                    "com.daldenia.app.officialaccounts.ui.fragment.LKOfficialAccountPublishFragment", "onResume", false,
                    new Object[0], null, void.class, 0, "星苗号发布", "150281", "150281", "0",
                    new String[]{"param"}, ss, new String[]{""});
        }
    }
}
