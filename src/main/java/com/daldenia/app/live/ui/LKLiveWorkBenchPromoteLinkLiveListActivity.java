/*
 * Shows a paged list of live rooms from the promote-link presenter and lets the user pick one as
 * the link to return. Startup reads an optional current link and ResultReceiver, builds the list
 * with auto refresh off, and then calls refreshList to start loading through loadLiveInfoList.
 * Pages arrive in setLiveInfoList. Each row shows a cover image, a status tag, an optional start
 * time and the title. A row is marked as chosen when its trimmed link equals the incoming one.
 * Picking sends result code 1 with the link and finishes; back sends code 0.
 */
package com.daldenia.app.live.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.TitleBarHelper;

import app.common2.DensityUtil;

import image.listener.ImageLoader2;

import live.view.GradientTagSpan;

import statusbar.StatusBarUtils;

import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.daldenia.app.live.ui.module.LiveDecorationInfoList;
import com.daldenia.app.live.ui.module.LivePromoteLink;
import com.daldenia.app.live.ui.module.LiveRoomInfo;
import com.daldenia.app.live.ui.module.LiveRoomInfoList;
import com.daldenia.app.live.ui.mvp.ILivePromoteLinkContract;
import com.daldenia.app.live.ui.mvp.LivePromoteLinkPresenter;
import com.daldenia.component.live.R;
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

import router.Route;

import util.DateUtils;

/**
 * Routed as promoteLinkLiveList. It reuses the activity list layout, so initView depends on that
 * layout's title bar and list ids.
 */
@Route(path = "promoteLinkLiveList")
public class LKLiveWorkBenchPromoteLinkLiveListActivity extends LKLiveBaseActivity<ILivePromoteLinkContract.View, ILivePromoteLinkContract.Presenter> implements ILivePromoteLinkContract.View {

    public TitleBarLayout titleBarLayout;
    public BBSRecyclerView2 recyclerView;


    /**
     * Stays null when key_link is absent, and then no row is marked as chosen.
     */
    public LivePromoteLink promoteLink;

    public ResultReceiver resultReceiver;


    public void initTitleBar() {
        TitleBarHelper.initTitleBarWithBackPress(titleBarLayout, this, getPageTitle(), null, true);
        StatusBarUtils.setStatusBarDrawable(this, titleBarLayout, R.drawable.titlebar_gradient_bg, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // refreshList runs last, after the adapter and request listener exist, because
        // initRecyclerView turns auto refresh off.
        super.onCreate(savedInstanceState);
        initView();
        initTitleBar();
        initListener();
        initData();
        initRecyclerView();
        refreshList();

    }


    @Override
    public int getLayoutId() {
        return R.layout.live_activity_work_bench_promote_link_activity_list;
    }

    public String getPageTitle() {
        return "直播列表";
    }

    public void initView() {
        titleBarLayout = findViewById(R.id.tbl_title);
        recyclerView = findViewById(R.id.bbs_recyclerView);
    }

    public final void initListener() {
    }

    public void initData() {
        Parcelable link = getIntent().getParcelableExtra("key_link");
        if (link != null) {
            promoteLink = (LivePromoteLink) link;
        }

        Parcelable finisher = getIntent().getParcelableExtra("key_finisher");
        if (finisher != null && finisher instanceof ResultReceiver) {
            resultReceiver = (ResultReceiver) finisher;
        }
    }

    public final void initRecyclerView() {

        recyclerView.getRecyclerView().setPadding(0, DensityUtil.dip2px(12.0F), 0, DensityUtil.dip2px(12.0F));
        // Refresh and load more both forward the page index, starting at 1, to loadLiveInfoList;
        // clearData is not used.
        recyclerView
                .setRecyclerAdapter(new LiveRoomAdapter(this))
                .setPullRefreshEnabled(true)
                .setAutoRefresh(false)
                .setStartPage(1)
                .setBbsRequestListener(new AbsBBSRecyclerView.BbsRequestListener() {
                    @Override
                    public void sendRequestData(boolean clearData, int index) {
                        mPresenter.loadLiveInfoList(index);
                    }

                    @Override
                    public void sendRequestLoadMoreData(int index) {
                        mPresenter.loadLiveInfoList(index);
                    }
                }).build();

    }

    /**
     * Exact comparison only, with no boundary search as in the decoration list. The room link is
     * trimmed and a missing one becomes empty. An incoming link of "" therefore matches a room
     * with no link, while a null incoming link matches nothing.
     */
    public final boolean isLinkSelected(LiveRoomInfo info) {
        return promoteLink != null && info != null && TextUtils.equals(promoteLink.link, TextUtils.isEmpty(info.getLink()) ? "" : info.getLink().trim());
    }

    /**
     * Sends only key_link, carrying the title, cover image and trimmed link, under result code 1.
     * It then finishes even when no receiver was given; a null info does nothing.
     */
    public final void selectLiveRoom(LiveRoomInfo info) {
        if (info != null) {
            LivePromoteLink promoteLink = new LivePromoteLink();
            promoteLink.desc = info.getTitle();
            promoteLink.image = info.getCoverImage();
            promoteLink.link = TextUtils.isEmpty(info.getLink()) ? "" : info.getLink().trim();
            Bundle bundle = new Bundle();
            bundle.putParcelable("key_link", promoteLink);
            if (resultReceiver != null) {
                resultReceiver.send(1, bundle);
            }
            finish();
        }
    }


    @Override
    public void onBackPressed() {
        // Cancel is reported as code 0 with no data before the default back handling.
        if (resultReceiver != null) {
            resultReceiver.send(0, null);
        }
        super.onBackPressed();
    }


    public final void refreshList() {
        // Starts the list's refresh path by hand, since auto refresh is off.
        recyclerView.onRefresh();
    }

    @Override
    public ILivePromoteLinkContract.Presenter createPresenter() {
        return new LivePromoteLinkPresenter();
    }


    @Override
    public void setLiveInfoList(LiveRoomInfoList liveInfoList) {
        // A null response is passed on as a null page, and executeOnFinish always follows the
        // success call.
        recyclerView.getBbsExecuteListener().executeOnSuccess(liveInfoList != null ? liveInfoList.list : null);
        recyclerView.getBbsExecuteListener().executeOnFinish();
    }

    @Override
    public void setActivityInfoList(LiveDecorationInfoList liveInfoList) {

    }

    @Override
    public void setPromoteLink(LivePromoteLink ret) {

    }

    @Override
    public void setSavePromoteLinkSuccess() {

    }


    /**
     * Row adapter for live rooms with load more always on; other element types use the base
     * adapter's view types and holders.
     */
    public class LiveRoomAdapter extends KWRecyclerLoadMoreAdapter {


        public static final int ITEM_VIEW_TYPE = 131103;


        public LiveRoomAdapter(Context context) {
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
            if (getData().get(position) instanceof LiveRoomInfo) {
                return ITEM_VIEW_TYPE;
            }
            return super.getRealItemViewType(position);

        }


        @Override
        public void onBindRealViewHolder(RecyclerView.ViewHolder holder, int position) {
            super.onBindRealViewHolder(holder, position);
            if (holder instanceof RecyclerViewHolder) {
                // Every RecyclerViewHolder row is treated as a LiveRoomInfo, since the cast is
                // unchecked.
                LiveRoomInfo info = (LiveRoomInfo) getData().get(position);
                RecyclerViewHolder viewHolder = (RecyclerViewHolder) holder;
                if (isLinkSelected(info)) {
                    ((TextView) viewHolder.getView(R.id.tv_choose)).setText("已选");
                } else {
                    ((TextView) viewHolder.getView(R.id.tv_choose)).setText("选取");
                }
                // A missing cover URL is passed to the image loader as an empty string, not null.
                ImageLoader2.displayImage(TextUtils.isEmpty(info.getCoverImage()) ? "" : info.getCoverImage(), (ImageView) viewHolder.getView(R.id.iv_image), null);
                viewHolder.getView(R.id.tv_choose).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectLiveRoom(info);
                    }
                });

                // Top shape for position 0, bottom shape for the last row, white otherwise; a
                // single row gets the top shape.
                if (position == 0) {
                    viewHolder.itemView.setBackgroundResource(R.drawable.live_promote_link_item_top_shape_bg);
                } else if (position == getDataSize() - 1) {
                    viewHolder.itemView.setBackgroundResource(R.drawable.live_promote_link_item_bottom_shape_bg);
                } else {
                    viewHolder.itemView.setBackgroundResource(R.color.white);
                }


                // The divider is hidden only under the last row.
                viewHolder.getView(R.id.view_line).setVisibility(position == getDataSize() - 1 ? View.GONE : View.VISIBLE);


                int begin;
                int end;
                String status = "";
                // Status below 11 shows the time group with the formatted start time, plus the
                // first tag text and pre colours. Exactly 11 hides the time group and uses the
                // second tag text and colours. Above 11 keeps the pre colours with an empty tag
                // and does not touch the time group.
                if (info.getActivity_status() < 11) {
                    viewHolder.getView(R.id.group_time).setVisibility(View.VISIBLE);
                    ((TextView) viewHolder.getView(R.id.tv_time)).setText(DateUtils.formatDateTime(info.getStart_time()));
                    begin = R.color.live_promote_link_live_pre_start;
                    end = R.color.live_promote_link_live_pre_end;
                    status = "预热中";
                } else if (info.getActivity_status() == 11) {
                    viewHolder.getView(R.id.group_time).setVisibility(View.GONE);
                    begin = R.color.live_promote_link_live_start;
                    end = R.color.live_promote_link_live__end;
                    status = "直播中";
                } else {
                    begin = R.color.live_promote_link_live_pre_start;
                    end = R.color.live_promote_link_live_pre_end;
                }
                // The tag is followed by two spaces and then the title, so with an empty tag the
                // text starts with two spaces.
                String desc = status + "  " + info.getTitle();
                SpannableString spannableString = new SpannableString(desc);

                // The gradient span covers characters 0 to status.length() only, which is three
                // characters for either tag and nothing for an empty tag.
                spannableString.setSpan(new GradientTagSpan(mContext.getResources().getColor(begin), mContext.getResources().getColor(end), mContext.getResources().getColor(R.color.white), DensityUtil.dip2px(12.0F), 1), 0, status.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                ((TextView) viewHolder.getView(R.id.tv_desc)).setText(spannableString);
            }

        }

        @Override
        public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
            if (viewType == ITEM_VIEW_TYPE) {
                return new RecyclerViewHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.live_view_work_bench_promote_link_live_item, parent, false));
            } else {
                return super.onCreateRealViewHolder(parent, viewType);
            }
        }

    }


}
