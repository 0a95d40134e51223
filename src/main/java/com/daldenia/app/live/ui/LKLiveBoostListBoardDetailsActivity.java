/*
 * Shows the invite leaderboard as a single-page, refreshable list whose rows are typed providers
 * handed over by the presenter. bindData passes the intent extras to the presenter and starts the
 * first load, and pull-to-refresh repeats the same request. The success or failure callback then
 * feeds the result into the BBSRecyclerView2 and ends the load. Rows of one view type become an
 * assist card with a deadline, a manual settle button, a summary line and a nested ranked list of
 * inviters, while other types fall back to the base adapter. The presenter also drives the title,
 * the empty text and two kinds of dialog through the contract View methods.
 */
package com.daldenia.app.live.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dialog.ActionListener;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.daldenia.app.live.ui.module.InviteUserDetailsModel;
import com.daldenia.app.live.ui.mvp.BoostListBoardDetailsDialogHelper;
import com.daldenia.app.live.ui.mvp.IBoostListBoardDetailsContract;
import com.daldenia.app.live.ui.mvp.LiveBoostListBoardDetailsPresenter;
import com.daldenia.component.live.R;
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

import image.listener.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import router.Route;

import statusbar.StatusBarUtils;

import app.common.TitleBarHelper;

@Route(path = "live_invite_boarddetails")
public class LKLiveBoostListBoardDetailsActivity extends BSBaseActivity<IBoostListBoardDetailsContract.View, LiveBoostListBoardDetailsPresenter> implements IBoostListBoardDetailsContract.View {

    /**
     * Kept as a field so that setTitle can change the title after initView.
     */
    public TitleBarLayout titleBar;
    /**
     * Its items are ViewTypeProvider objects, whose view types AssistAdapter uses to pick row
     * holders.
     */
    public BBSRecyclerView2<InviteUserDetailsModel.ViewTypeProvider> recyclerView;

    public AssistAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.live_activity_boostlist_details;
    }

    @Override
    public LiveBoostListBoardDetailsPresenter createPresenter() {
        return new LiveBoostListBoardDetailsPresenter();
    }

    /**
     * The empty-state text, image and top gravity are set once here; setNoDataContent can later
     * replace the empty text.
     */
    @Override
    public void initView(View v) {
        super.initView(v);
        titleBar = findViewById(R.id.title_bar);
        StatusBarUtils.setTitleBarBackground(this, titleBar, R.drawable.titlebar_gradient_bg, true);
        TitleBarHelper.initTitleBarWithBackPress(titleBar, this, "助力榜", null, true);
        recyclerView = findViewById(R.id.bbs_recyclerView);
        adapter = new AssistAdapter(mContext);
        // Load more is off because the whole board arrives in one request.
        recyclerView.setRecyclerAdapter(adapter).setRefreshEnabled(true).setLoadMoreEnabled(false).
                setEmptyText("暂无实时榜单数据哦～").
                setEmptyImage(R.drawable.live_boostlist_boarddetails_empty).
                setEmptyGravity(Gravity.TOP).
                setRequestListener(new AbsBBSRecyclerView.BbsRequestListener() {
                    // A refresh ignores the page number and asks for the whole board again.
                    @Override
                    public void sendRequestData(boolean isRefresh, int page) {
                        mPresenter.getInviteUserDetails();
                    }

                    // Left empty because load more is disabled on this list.
                    @Override
                    public void sendRequestLoadMoreData(int page) {

                    }
                }).
                build();
    }

    /**
     * The extras reach the presenter before the first request is made, so that request can use
     * them.
     */
    @Override
    public void bindData(@Nullable Bundle savedInstanceState) {
        super.bindData(savedInstanceState);
        mPresenter.handleArguments(getIntent().getExtras());
        mPresenter.getInviteUserDetails();
    }


    /**
     * Loading the rows and then finishing follows the same two steps as the failure path, so both
     * leave the list in the same finished state.
     */
    @Override
    public void getMyListSuccess(List<InviteUserDetailsModel.ViewTypeProvider> result) {
        recyclerView.getBbsExecuteListener().executeOnLoadData(result);
        recyclerView.getBbsExecuteListener().executeOnLoadFinish();
    }

    /**
     * On failure the message is shown, and null is passed as data before the load is finished, so
     * a failed request still closes the pending load.
     */
    @Override
    public void getMyListFailed(String msg) {
        showToast(msg);
        recyclerView.getBbsExecuteListener().executeOnLoadData(null);
        recyclerView.getBbsExecuteListener().executeOnLoadFinish();
    }

    /**
     * The retry dialog is delegated to BoostListBoardDetailsDialogHelper with this activity as
     * host; canable is passed through unchanged.
     */
    @Override
    public void showSimpleDialog(String message, ActionListener listener, boolean canable) {
        BoostListBoardDetailsDialogHelper.showRetryDialog(LKLiveBoostListBoardDetailsActivity.this, message, listener, canable);
    }

    /**
     * Errors are delegated to the same helper, which chooses between a dialog and a toast; canable
     * is passed through unchanged.
     */
    @Override
    public void showConfirmDialog(String title, String content, ActionListener listener, boolean canable) {
        BoostListBoardDetailsDialogHelper.showErrorOrToast(LKLiveBoostListBoardDetailsActivity.this, title, content, listener, canable);
    }

    @Override
    public void setTitle(String title) {
        titleBar.setTitle(title);
    }

    @Override
    public void setNoDataContent(String content) {
        recyclerView.setEmptyText(content);
    }

    /**
     * An inner class, so it can use the activity's context; the board has no paging and no footer
     * row.
     */
    public class AssistAdapter extends KWRecyclerLoadMoreAdapter<InviteUserDetailsModel.ViewTypeProvider> {

        public AssistAdapter(Context context) {
            super(context);
        }

        /**
         * super runs first. Only AssistViewHolder rows are bound here, and their item is cast to
         * AssistBean, so the provider at that position must be an AssistBean whenever its view
         * type is 131135.
         */
        @Override
        public void onBindRealViewHolder(RecyclerView.ViewHolder holder, int position) {
            super.onBindRealViewHolder(holder, position);
            if (holder instanceof AssistViewHolder) {
                ((AssistViewHolder) holder).setData((InviteUserDetailsModel.AssistBean) getData().get(position));
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
            // Only view type 131135 gets the assist card; any other type is built by the base
            // adapter.
            if (viewType == 131135) {
                return new AssistViewHolder(LayoutInflater.from(mContext).inflate(R.layout.live_view_workbench_boostlist_details_boost_list, parent, false));
            }
            return super.onCreateRealViewHolder(parent, viewType);
        }

        @Override
        public boolean needLoadMore() {
            return false;
        }

        @Override
        public boolean needFooter() {
            return false;
        }

        /**
         * Each row's type comes from its provider, so the data list alone decides which holder a
         * position gets.
         */
        @Override
        public int getRealItemViewType(int position) {
            return getData().get(position).getViewType();
        }
    }

    /**
     * An inner class of the activity, so its click handler and setData can call mPresenter
     * directly.
     */
    public class AssistViewHolder extends RecyclerView.ViewHolder {
        public TextView deadlineText, manualSettleButton;
        public TextView summaryText;
        public InviteUserDetailsModel.AssistBean assist;
        public RecyclerView listRecyclerView;
        public ListAdapter listAdapter;

        public AssistViewHolder(@NonNull View itemView) {
            super(itemView);
            deadlineText = (TextView) itemView.findViewById(R.id.tv_deadline);
            manualSettleButton = (TextView) itemView.findViewById(R.id.tv_manual_settle);
            summaryText = (TextView) itemView.findViewById(R.id.tv_summary);
            listRecyclerView = (RecyclerView) itemView.findViewById(R.id.rv_content);
            // Nested scrolling is off so the inner list moves with the outer board instead of
            // scrolling on its own.
            listRecyclerView.setNestedScrollingEnabled(false);
            listRecyclerView.setLayoutManager(new LinearLayoutManager(LKLiveBoostListBoardDetailsActivity.this.mContext));
            listAdapter = new ListAdapter(LKLiveBoostListBoardDetailsActivity.this.mContext);
            // Starts with an empty list so the inner adapter has data before the first bind.
            listAdapter.setData(new ArrayList<>());
            listRecyclerView.setAdapter(listAdapter);

            // Tapping manual settle asks the presenter to load the board details; setData decides
            // whether the button is visible.
            manualSettleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.loadBoardDetails();
                }
            });
        }

        public void setData(InviteUserDetailsModel.AssistBean assist) {
            this.assist = assist;
            // canSettle and the deadline tips come from the presenter, not from the bound item, so
            // they are read again on each bind.
            manualSettleButton.setVisibility(mPresenter.canSettle() ? View.VISIBLE : View.GONE);
            deadlineText.setText(mPresenter.getDeadLineTips());
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // The summary is built as join count, fixed text, invite count in red, then "人": with
            // 12 joined and 30 invited it reads "12人参与，共邀请30人", with only "30" colored #ff5747.
            builder.append(assist.getSummary().getJoin_user_num() + "人参与，共邀请");
            SpannableString redPersonNum = new SpannableString(assist.getSummary().getInvite_user_num() + "");
            redPersonNum.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5747")), 0, redPersonNum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(redPersonNum);
            builder.append("人");
            summaryText.setText(builder);
            // The inner adapter now holds this bean's own list and redraws all its rows.
            listAdapter.setData(this.assist.getList());
            listAdapter.notifyDataSetChanged();
        }

        public class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
            public LayoutInflater inflater;
            public List<InviteUserDetailsModel.AssistBean.ListBean> items;

            public ListAdapter(Context context) {
                this.inflater = LayoutInflater.from(context);
            }

            /**
             * A null list counts as empty, so the inner RecyclerView can lay out before any data
             * arrives.
             */
            @Override
            public int getItemCount() {
                return items == null ? 0 : items.size();
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((ListItemViewHolder) holder).bindItem(items.get(position), getItemCount(), position);
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ListItemViewHolder(inflater.inflate(R.layout.live_view_workbench_boostlistdetails_boostlist_item, parent, false));
            }

            /**
             * Only swaps the list reference; the caller must call notifyDataSetChanged, as setData
             * above does.
             */
            public void setData(List<InviteUserDetailsModel.AssistBean.ListBean> items) {
                this.items = items;
            }
        }

        public class ListItemViewHolder extends RecyclerView.ViewHolder {
            public View divider;
            public TextView awardIconText;
            public InviteUserDetailsModel.AssistBean.ListBean item;
            public ImageView avatarImage;
            public TextView nameText;
            public TextView phoneText;
            public TextView inviteNumText;

            public ListItemViewHolder(View itemView) {
                super(itemView);
                awardIconText = itemView.findViewById(R.id.tv_award_icon);
                avatarImage = itemView.findViewById(R.id.iv_avatar_icon);
                nameText = itemView.findViewById(R.id.tv_name);
                phoneText = itemView.findViewById(R.id.tv_phone);
                inviteNumText = itemView.findViewById(R.id.tv_invitenum);
                divider = itemView.findViewById(R.id.v_line);
            }

            /**
             * The rank is the zero-based position plus one, so the first inviter shows "1"; the
             * rank background is set again on every bind.
             */
            public void bindItem(InviteUserDetailsModel.AssistBean.ListBean item, int totalCount, int curPosition) {
                this.item = item;
                awardIconText.setBackgroundResource(R.drawable.live_boostlist_position_bg);
                ImageLoader2.loadImage(item.getUser_info().getAvatar(), avatarImage);
                awardIconText.setText((curPosition + 1) + "");
                nameText.setText(item.getUser_info().getNick_name());
                phoneText.setText(item.getUser_info().getPhone());
                inviteNumText.setText(item.getInvite_user_num() + "人");

            }
        }
    }
}
