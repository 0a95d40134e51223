/*
 * Shows one person's works as a two-column card grid and loads them page by page through the
 * presenter. initView creates the recycler view and adapter, and bindData wires them together, so
 * bindData needs initView to have run first. A pull-to-refresh calls loadFirstPage and a load-more
 * calls loadPage. Results come back through showDataList or getMyListFailed, which hand the page
 * to the list's execute listener and, when the adapter holds data, post an event that hides the
 * outer empty state. setPersonInfo changes whose works are shown and reloads from the first page
 * once the views and presenter exist.
 */
package com.daldenia.app.officialaccounts.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common2.DensityUtil;
import app.common2.DeviceUtils;
import app.config3.ApiUrls;
import app.event.EventBusHelper;

import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.router.Router;
import com.daldenia.app.officialaccounts.model.DongtaiInfo;
import com.daldenia.app.officialaccounts.model.PersonInfo;
import com.daldenia.app.officialaccounts.ui.mvp.LKOfficialAccountZuopingContract;
import com.daldenia.app.officialaccounts.ui.mvp.LKOfficialAccountZuopingPresenter;
import com.daldenia.component.officialaccounts.R;
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.ArrayList;

import officialaccount.EmptyStateEvent;

import org.jetbrains.annotations.Nullable;

/**
 * 号内人的作品列表 fragment
 */
public class LKOfficialAccountZuopingFragment extends BSBaseFragment<LKOfficialAccountZuopingContract.View, LKOfficialAccountZuopingPresenter> implements LKOfficialAccountZuopingContract.View {
    /**
     * Created in initView; stays null until then, which is why loadFirstPage and setPersonInfo
     * check it.
     */
    public BBSRecyclerView2 recyclerView;
    public ZuopingAdapter adapter;
    /**
     * Whose works are listed; its id is the key every page request sends, and it is also passed on
     * when a video item is opened.
     */
    public PersonInfo personInfo;

    /**
     * A null bundle is replaced by an empty one, so the fragment always has an arguments bundle.
     */
    public static LKOfficialAccountZuopingFragment newInstance(Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        LKOfficialAccountZuopingFragment fragment = new LKOfficialAccountZuopingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Requests the first page; bindData routes every refresh here.
     */
    public void loadFirstPage() {
        if (recyclerView == null) {
            return;
        }
        // With no person there is nothing to ask for, so an empty load is fed to the list and
        // finished, which stops the refresh instead of leaving it spinning.
        if (personInfo == null || TextUtils.isEmpty(personInfo.getId() + "")) {
            recyclerView.getBbsExecuteListener().executeOnLoadData(null);
            recyclerView.getBbsExecuteListener().executeOnLoadFinish();
            return;
        }
        // Resetting the current page before the request makes later load-more pages count on from
        // the first page again.
        recyclerView.setCurrentPage(recyclerView.getInitPage());
        mPresenter.loadList(personInfo.getId() + "", recyclerView.getInitPage());
    }

    @Override
    public void bindData(@Nullable Bundle bundle) {
        super.bindData(bundle);
        // Two grid columns, refresh and load-more both on, and the empty-state text and image used
        // when the list has no items.
        recyclerView.setBbsLayoutManager(new GridLayoutManager(getContext(), 2)).setAdapter(adapter).setEnableRefresh(true).setEnableDivider(false).setEnableLoadMore(true)
                .setLayoutType(1)
                .setEmptyText("暂无数据～").setEmptyImageSize(48)
                .setEmptyImageRes(R.drawable.officialaccount_zan_wu_shu_ju).setBbsRequestListener(new AbsBBSRecyclerView.BbsRequestListener() {

                @Override
                public void sendRequestData(boolean refresh, int page) {
                    loadFirstPage();
                }

                @Override
                public void sendRequestLoadMoreData(int page) {
                    loadPage(page);
                }
            }).build();
    }

    /**
     * Loads the page number the list asks for on load-more. personInfo must already be set,
     * because it is dereferenced without a check.
     */
    public void loadPage(int page) {
        if (TextUtils.isEmpty(personInfo.getId() + "")) {
            return;
        }
        mPresenter.loadList(personInfo.getId() + "", page);
    }

    /**
     * Posts EmptyStateEvent with show set to false only when the adapter already holds at least
     * one item; with zero items nothing is posted.
     */
    public final void postHideEvent() {
        if (adapter.getDataSize() != 0) {
            EmptyStateEvent emptyStateEvent = new EmptyStateEvent();
            emptyStateEvent.setShow(false);
            EventBusHelper.post(emptyStateEvent);
        }
    }

    @Override
    public void getMyListFailed(String string) {
        showToast(string);
        recyclerView.getBbsExecuteListener().executeOnLoadData(null);
        recyclerView.getBbsExecuteListener().executeOnLoadFinish();
        postHideEvent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.lk_official_account_zuoping_layout;
    }

    @Override
    public LKOfficialAccountZuopingPresenter createPresenter() {
        return new LKOfficialAccountZuopingPresenter();
    }

    /**
     * Creates the list view and adapter that bindData later configures.
     */
    @Override
    public void initView(View view) {
        super.initView(view);
        recyclerView = (BBSRecyclerView2) findViewById(R.id.bbs_recyclerView);
        adapter = new ZuopingAdapter(mContext);

    }

    @Override
    public void initData(@Nullable Bundle bundle, @Nullable Bundle savedInstanceState) {
        super.initData(bundle, savedInstanceState);
    }

    @Override
    public void showDataList(final ArrayList<DongtaiInfo> list) {
        recyclerView.getBbsExecuteListener().executeOnLoadData(list);
        recyclerView.getBbsExecuteListener().executeOnLoadFinish();
        postHideEvent();
    }

    /**
     * The person is always stored. A reload starts only when the presenter and recycler view
     * exist; otherwise the next refresh picks the person up through loadFirstPage. A non-null
     * person is required on the reload path.
     */
    public void setPersonInfo(PersonInfo personInfo) {
        this.personInfo = personInfo;
        if (mPresenter != null && recyclerView != null) {
            recyclerView.setCurrentPage(recyclerView.getInitPage());
            mPresenter.loadList(personInfo.getId() + "", recyclerView.getInitPage());
        }
    }

    /**
     * An inner class, so it can use the fragment's activity and personInfo when binding and
     * handling clicks.
     */
    public class ZuopingAdapter extends KWRecyclerLoadMoreAdapter<DongtaiInfo> {

        public ZuopingAdapter(Context context) {
            super(context);
        }

        /**
         * Both flags are fixed to true, so a footer and load-more are always offered, whatever the
         * size of the data.
         */
        @Override
        public boolean needFooter() {
            return true;
        }

        @Override
        public boolean needLoadMore() {
            return true;
        }


        @Override
        public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup viewGroup, int viewType) {
            return new RecyclerViewHolder(mContext,
                    LayoutInflater.from(mContext).inflate(R.layout.officialaccount_zuoping_item, viewGroup, false));
        }

        /**
         * Sizes the card, then fills it from the DongtaiInfo at this position. Holders are reused,
         * so every view set in one branch is also set, or hidden, in the other.
         */
        @Override
        public void onBindRealViewHolder(RecyclerView.ViewHolder holder, int position) {
            super.onBindRealViewHolder(holder, position);
            RecyclerViewHolder viewHolder = (RecyclerViewHolder) holder;
            final DongtaiInfo info = getData().get(position);

            RelativeLayout layout = (RelativeLayout) viewHolder.getView(R.id.layout);
            ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
            // Two cards fill the screen width minus 28dp of margins. On a 1080 px wide screen
            // where 28dp is 84 px, each card is (1080 - 84) / 2 = 498 px wide.
            layoutParams.width = (DeviceUtils.getScreenWidth() - DensityUtil.dip2px(getActivity(), 28.0F)) / 2;
            // Height keeps a 347:463 width-to-height ratio. With integer division, 498 * 463 / 347
            // = 230574 / 347 = 664 px.
            layoutParams.height = (layoutParams.width * 463) / 347;
            // Items with no cover image stop here; their badges, picture and click handler are
            // cleared and their own counts shown.
            if (info.getContent() == null || info.getContent().getCover_img() == null || info.getContent().getCover_img().isEmpty()) {
                // Removing the listener stops a recycled holder from keeping the click handler of
                // the item it showed before.
                viewHolder.itemView.setOnClickListener(null);
                ((ImageView) viewHolder.getView(R.id.pic)).setImageResource(R.drawable.ls_default_icon);
                viewHolder.getView(R.id.tv_violations).setVisibility(View.GONE);
                viewHolder.getView(R.id.view).setVisibility(View.GONE);
                viewHolder.getView(R.id.iv_show_on_top).setVisibility(View.GONE);
                ((TextView) viewHolder.getView(R.id.tv_like_num)).setText(info.getUpvote_count());
                ((TextView) viewHolder.getView(R.id.tv_read_count)).setText(info.getRead_count());
                return;
            }
            // Check status "2" shows the violation label and its overlay. The click handler also
            // ignores taps on such items.
            if (TextUtils.equals("2", info.getCheck_status())) {
                viewHolder.getView(R.id.tv_violations).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.view).setVisibility(View.VISIBLE);
            } else {
                viewHolder.getView(R.id.tv_violations).setVisibility(View.GONE);
                viewHolder.getView(R.id.view).setVisibility(View.GONE);
            }

            // Source "20" and source "22" each get their own type icon; any other source,
            // including null, gets the third icon.
            if (TextUtils.equals(info.getSource(), "20")) {
                ((ImageView) viewHolder.getView(R.id.icon)).setImageResource(R.drawable.officialaccount_wenzhang_icon);
            } else if (TextUtils.equals(info.getSource(), "22")) {
                ((ImageView) viewHolder.getView(R.id.icon)).setImageResource(R.drawable.officialaccount_tupian_icon);
            } else {
                ((ImageView) viewHolder.getView(R.id.icon)).setImageResource(R.drawable.officialaccount_shiping_icon);
            }
            if (!info.getContent().getCover_img().isEmpty()) {
                // Only the first cover image is shown. URLs ending in "#gif" go through the extra
                // asGif() call, and both chains otherwise apply the same options.
                if (info.getContent().getCover_img().get(0).getUrl().endsWith("#gif")) {
                    com.bumptech.glide.Glide.with(getActivity())
                            .asGif()
                            .load(info.getContent().getCover_img().get(0).getUrl())
                            .placeholder(R.drawable.ls_default_icon)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .centerCrop()
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                            .into((ImageView) viewHolder.getView(R.id.pic));

                } else {
                    com.bumptech.glide.Glide.with(getActivity())
                            .load(info.getContent().getCover_img().get(0).getUrl())
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .placeholder(R.drawable.ls_default_icon)
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                            .centerCrop()
                            .into((ImageView) viewHolder.getView(R.id.pic));
                }

            }


            // Source "20" items and items with check status "2" do nothing when tapped. Source
            // "22" opens a web route built from the topic id, and every other source opens the
            // video detail route with the current person and the topic id.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.equals("2", info.getCheck_status())) {
                        return;
                    }

                    if (TextUtils.equals(info.getSource(), "20")) {
                        return;
                    }
                    if (TextUtils.equals(info.getSource(), "22")) {
                        // For topic id 123 this gives appBase +
                        // "m/module/article/mom/shortDetail/123?hideFeedBack=1".
                        String url = ApiUrls.HostUrls.appBase + "m/module/article/mom/shortDetail/" + info.getContent().getTopic_id() + "?hideFeedBack=1";
                        Router.getInstance().build(url).navigation(mContext);
                        return;
                    }
                    Router.getInstance().build("lkofficalaccountvideodetail")
                            .withSerializable("person_info", personInfo)
                            .withString("topic_id", info.getContent().getTopic_id()).navigation(mContext);

                }
            });

            // The top badge is set on every bind, so a reused holder never keeps the badge of an
            // earlier item.
            if (info.isShowOnTop()) {
                viewHolder.getView(R.id.iv_show_on_top).setVisibility(View.VISIBLE);
            } else {
                viewHolder.getView(R.id.iv_show_on_top).setVisibility(View.GONE);

            }

            ((TextView) viewHolder.getView(R.id.tv_like_num)).setText(info.getUpvote_count());

            ((TextView) viewHolder.getView(R.id.tv_read_count)).setText(info.getRead_count());

        }
    }
}
