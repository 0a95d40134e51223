/*
 * Shows a paged, pull-to-refresh list of decoration entries fetched through the promote-link
 * presenter, and lets the user pick one to return to the caller. onCreate binds the views, sets up
 * the title bar, reads the current link and an optional ResultReceiver from the intent, and then
 * builds the list. The list loads pages through loadActivityInfoList and receives them in
 * setActivityInfoList. Each row is marked as chosen when isLinkSelected matches it against the
 * incoming link. Picking a row sends result code 1 with the new link and finishes; pressing back
 * sends code 0 with no data.
 */
package com.daldenia.app.live.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.TitleBarHelper;

import app.common2.DensityUtil;

import statusbar.StatusBarUtils;

import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.daldenia.app.live.ui.module.LiveDecorationInfoList;
import com.daldenia.app.live.ui.module.LivePromoteLink;
import com.daldenia.app.live.ui.module.LiveRoomInfoList;
import com.daldenia.app.live.ui.mvp.ILivePromoteLinkContract;
import com.daldenia.app.live.ui.mvp.LivePromoteLinkPresenter;
import com.daldenia.component.live.R;
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

import router.Route;

/**
 * Routed as promoteLinkActivityList; callers pass key_link or url, plus key_finisher, as intent
 * extras, which initData reads.
 */
@Route(path = "promoteLinkActivityList")
public class LKLiveWorkBenchPromoteLinkActivityListActivity extends LKLiveBaseActivity<ILivePromoteLinkContract.View, ILivePromoteLinkContract.Presenter> implements ILivePromoteLinkContract.View {

    public TitleBarLayout titleBarLayout;
    public BBSRecyclerView2 recyclerView;

    /**
     * Holds the link the screen opened with and is never null after initData. Rows are compared
     * against it, but picking a row builds a separate object and does not change this one.
     */
    public LivePromoteLink promoteLink;

    /**
     * Null when key_finisher is missing or is not a ResultReceiver; in that case picks and back
     * presses report nothing.
     */
    public ResultReceiver resultReceiver;


    public void initTitleBar() {
        TitleBarHelper.initTitleBarWithBackPress(titleBarLayout, this, getPageTitle(), null, true);
        StatusBarUtils.setStatusBarDrawable(this, titleBarLayout, R.drawable.titlebar_gradient_bg, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the views must be found before the title bar and list use them, and
        // initData must set promoteLink before the adapter can bind rows that call isLinkSelected.
        super.onCreate(savedInstanceState);
        initView();
        initTitleBar();
        initListener();
        initData();
        initRecyclerView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_activity_work_bench_promote_link_activity_list;
    }

    public String getPageTitle() {
        return "活动页列表";
    }

    public void initView() {
        titleBarLayout = findViewById(R.id.tbl_title);
        recyclerView = findViewById(R.id.bbs_recyclerView);
    }

    public final void initListener() {
    }

    public void initData() {
        // An incoming key_link wins. Otherwise a fresh link wraps the url extra, which may itself
        // be null, and then isLinkSelected matches nothing.
        Parcelable link = getIntent().getParcelableExtra("key_link");
        if (link != null) {
            promoteLink = (LivePromoteLink) link;
        } else {
            String url = getIntent().getStringExtra("url");
            promoteLink = new LivePromoteLink();
            promoteLink.link = url;
        }

        Parcelable finisher = getIntent().getParcelableExtra("key_finisher");
        if (finisher != null && finisher instanceof ResultReceiver) {
            resultReceiver = (ResultReceiver) finisher;
        }
    }

    public final void initRecyclerView() {

        // 12dp of top and bottom padding, converted to pixels, spaces the list content from its
        // edges.
        recyclerView.getRecyclerView().setPadding(0, DensityUtil.dip2px(12.0F), 0, DensityUtil.dip2px(12.0F));
        // Pages start at 1 and auto refresh is on, unlike the live list, which starts its first
        // load by hand. Both callbacks forward the page index straight to the presenter and ignore
        // clearData.
        recyclerView
                .setRecyclerAdapter(new DecorationAdapter(this))
                .setPullRefreshEnabled(true)
                .setAutoRefresh(true)
                .setStartPage(1)
                .setBbsRequestListener(new AbsBBSRecyclerView.BbsRequestListener() {
                    @Override
                    public void sendRequestData(boolean clearData, int index) {
                        mPresenter.loadActivityInfoList(index);
                    }

                    @Override
                    public void sendRequestLoadMoreData(int index) {
                        mPresenter.loadActivityInfoList(index);
                    }
                }).build();

    }

    /**
     * A row counts as selected on an exact match, or when the stored link contains the decoration
     * URL followed by the end of the link or a character that is not a letter or digit. For
     * example, "…/p?id=5&from=a" contains "…/p?id=5". Empty values on either side never
     * match.
     */
    public final boolean isLinkSelected(LiveDecorationInfoList.LiveDecorationInfo info) {
        return promoteLink != null &&
                !TextUtils.isEmpty(promoteLink.link) &&
                info != null &&
                !TextUtils.isEmpty(info.decoratorUrl) &&
                (TextUtils.equals(promoteLink.link, info.decoratorUrl) || containsAtBoundary(promoteLink.link, info.decoratorUrl));
    }

    /**
     * Scans every occurrence of url in link, retrying from one past each hit so overlapping
     * matches are seen. For url "x/p?id=5", link "x/p?id=5&a" stops at '&' and returns true. Link
     * "x/p?id=55" finds a '5' after the hit, has no later occurrence, and returns false.
     */
    private static boolean containsAtBoundary(String link, String url) {
        int i = link.indexOf(url);
        while (i >= 0) {
            int end = i + url.length();
            if (end == link.length() || !Character.isLetterOrDigit(link.charAt(end))) {
                return true;
            }
            i = link.indexOf(url, i + 1);
        }
        return false;
    }

    /**
     * Builds a new link from the row instead of editing promoteLink; a missing URL becomes empty
     * and any other is trimmed. The bundle carries the link under key_link plus its name and url
     * as plain strings. Result code 1 marks a pick, and the screen finishes whether or not a
     * receiver was given. A null info does nothing.
     */
    public final void selectDecoration(LiveDecorationInfoList.LiveDecorationInfo info) {
        if (info != null) {
            LivePromoteLink promoteLink = new LivePromoteLink();
            promoteLink.desc = info.decoratorName;
            promoteLink.link = TextUtils.isEmpty(info.decoratorUrl) ? "" : info.decoratorUrl.trim();
            Bundle bundle = new Bundle();
            bundle.putParcelable("key_link", promoteLink);
            bundle.putString("name", promoteLink.desc);
            bundle.putString("url", promoteLink.link);
            if (resultReceiver != null) {
                resultReceiver.send(1, bundle);
            }
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Reports a cancel as code 0 with no bundle before the default back handling closes the
        // screen.
        if (resultReceiver != null) {
            resultReceiver.send(0, null);
        }
        super.onBackPressed();
    }


    @Override
    public ILivePromoteLinkContract.Presenter createPresenter() {
        return new LivePromoteLinkPresenter();
    }


    /**
     * Left empty because this screen only requests activity lists, so the other contract callbacks
     * have nothing to do.
     */
    @Override
    public void setLiveInfoList(LiveRoomInfoList liveInfoList) {

    }

    @Override
    public void setActivityInfoList(LiveDecorationInfoList recommendChannelList) {
        // A null response is passed on as a null page. executeOnFinish follows in every case, so
        // the list is always told the request is complete.
        recyclerView.getBbsExecuteListener().executeOnSuccess(recommendChannelList != null ? recommendChannelList.list : null);
        recyclerView.getBbsExecuteListener().executeOnFinish();
    }

    @Override
    public void setPromoteLink(LivePromoteLink ret) {

    }

    @Override
    public void setSavePromoteLinkSuccess() {

    }


    /**
     * Row adapter for decoration entries with load more always on; elements of any other type fall
     * back to the base adapter's view types and holders.
     */
    public class DecorationAdapter extends KWRecyclerLoadMoreAdapter {


        public static final int ITEM_VIEW_TYPE = 131103;


        public DecorationAdapter(Context context) {
            super(context);
        }

        @Override
        public boolean needLoadMore() {
            return true;
        }

        @Override
        public boolean isLoadMoreEnabled() {
            return true;
        }


        @Override
        public int getRealItemViewType(int position) {
            if (getData().get(position) instanceof LiveDecorationInfoList.LiveDecorationInfo) {
                return ITEM_VIEW_TYPE;
            }
            return super.getRealItemViewType(position);

        }


        @Override
        public void onBindRealViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Every RecyclerViewHolder row is treated as a LiveDecorationInfo, since the cast is
            // unchecked.
            super.onBindRealViewHolder(holder, position);
            if (holder instanceof RecyclerViewHolder) {
                LiveDecorationInfoList.LiveDecorationInfo info = (LiveDecorationInfoList.LiveDecorationInfo) getData().get(position);
                RecyclerViewHolder viewHolder = (RecyclerViewHolder) holder;
                ((TextView) viewHolder.getView(R.id.tv_desc)).setText(TextUtils.isEmpty(info.decoratorName) ? "" : info.decoratorName);
                // The choose label shows the chosen text for a matching row and the pick text
                // otherwise. It is also the tap target that passes this row to selectDecoration.
                if (isLinkSelected(info)) {
                    ((TextView) viewHolder.getView(R.id.tv_choose)).setText("已选");
                } else {
                    ((TextView) viewHolder.getView(R.id.tv_choose)).setText("选取");
                }


                viewHolder.getView(R.id.tv_choose).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectDecoration(info);
                    }
                });

                // Position 0 gets the top shape, the last row gets the bottom shape, and the rest
                // are plain white. With three rows that gives top, white, bottom; a single row
                // gets the top shape because position 0 is tested first.
                if (position == 0) {
                    viewHolder.itemView.setBackgroundResource(R.drawable.live_promote_link_item_top_shape_bg);
                } else if (position == getDataSize() - 1) {
                    viewHolder.itemView.setBackgroundResource(R.drawable.live_promote_link_item_bottom_shape_bg);
                } else {
                    viewHolder.itemView.setBackgroundResource(R.color.white);
                }


                // The divider is hidden only under the last row.
                viewHolder.getView(R.id.view_line).setVisibility(position == getDataSize() - 1 ? View.GONE : View.VISIBLE);


            }

        }

        @Override
        public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
            if (viewType == ITEM_VIEW_TYPE) {
                return new RecyclerViewHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.live_view_work_bench_promote_link_activity_item, parent, false));
            } else {
                return super.onCreateRealViewHolder(parent, viewType);
            }
        }

    }


}
