/*
 * Runs a screen for writing a live-room notice, sending it, and paging through the history of
 * notices already sent. One RecyclerView holds mixed data: two Integer markers (the input row and
 * the history label), followed by LiveNotice objects. The adapter maps each kind to its own
 * layout. onCreate wires the views and then asks the presenter for page 1. Results come back
 * through setNoticeList, which rebuilds the markers on refresh and appends the page. Scrolling
 * near the end requests the next page, with loadState keeping to one request at a time, and a
 * successful send inserts the new notice just below the history label.
 */
package com.daldenia.app.live.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.daldenia.app.live.ui.module.LiveNotice;
import com.daldenia.app.live.ui.mvp.ILiveWorkbenchNoticeContract;
import com.daldenia.app.live.ui.mvp.LiveWorkBenchNoticePresenter;
import com.daldenia.component.live.R;

import java.util.ArrayList;
import java.util.List;

import util.DateUtils;

import filter.MaxLengthInputFilter;

import span.DrawableSpan;

import statusbar.StatusBarUtils;

import app.common.TitleBarHelper;

import app.common2.DensityUtil;
import utils.RecyclerUtils;

import app.live.util.ArrayUtils;

public class LKLiveWorkBenchNoticeActivity extends LKLiveBaseActivity<ILiveWorkbenchNoticeContract.View, ILiveWorkbenchNoticeContract.Presenter>
        implements ILiveWorkbenchNoticeContract.View {
    /**
     * These constants are both view-type codes and the Integer marker objects stored in the
     * adapter data; getRealItemViewType returns a marker's own value, so each marker must equal
     * its view type.
     */
    public static final int TYPE_INPUT = 131103;
    public static final int TYPE_HISTORY_LABEL = 131119;
    public static final int TYPE_HISTORY_ITEM = 131135;
    public TitleBarLayout titleBar;
    public RecyclerView recyclerView;
    public View emptyView;
    public NoticeAdapter adapter;
    public String token;
    public EditText inputView;

    /**
     * reloadNotices sets 1, the scroll listener sets 2 before a page request, and setNoticeList
     * resets it to 0; the listener refuses to load while it is 1 or 2.
     */
    public int loadState;//1、正在刷新 2、加载更多 0、无
    public final int pageSize = 10;
    /**
     * Reset to 1 by reloadNotices and incremented just before each load-more request.
     */
    public int page;

    @Override
    public int getLayoutId() {
        return R.layout.live_activity_work_bench_notice;
    }

    public String getPageTitle() {
        return "发送直播间公告";
    }

    public void initView() {
        titleBar = (TitleBarLayout) findViewById(R.id.tbl_title);
        recyclerView = (RecyclerView) findViewById(R.id.bbs_recyclerView);
        emptyView = findViewById(R.id.ll_empty);
    }

    public void initTitleBar() {
        TitleBarHelper.initTitleBarWithBackPress(titleBar, this, getPageTitle(), null, true);
        StatusBarUtils.setStatusBarBackground(this, titleBar, R.drawable.titlebar_gradient_bg, true);
    }

    public final void initListener() {
    }

    public void initData() {
        // Passed to every presenter call; getStringExtra gives null when the launching intent
        // lacks the extra.
        token = getIntent().getStringExtra("token");
    }

    @Override
    public ILiveWorkbenchNoticeContract.Presenter createPresenter() {
        return new LiveWorkBenchNoticePresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initView finds titleBar before initTitleBar uses it, and initData and
        // initRecyclerView set token and adapter before reloadNotices starts the first request.
        initView();
        initTitleBar();
        initListener();
        initData();
        initRecyclerView();
        reloadNotices();
    }

    public final void initRecyclerView() {
        adapter = new NoticeAdapter(this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Returning true lets change animations rebind the existing holder rather than a copy of
        // it.
        recyclerView.setItemAnimator(new DefaultItemAnimator() {
            @Override
            public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
                return true;
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Nothing to do for an empty list, when the footer is disabled (needLoadMore
                // returns showFooter), or while a refresh or page load is in flight.
                if (adapter == null || adapter.getItemCount() == 0) return;

                if (!adapter.needLoadMore()) {
                    return;
                }

                if (loadState == 2 || loadState == 1) {
                    return;
                }

                boolean toBottom; //是否滑动到底部
                try {
                    int lastVisibleItemPosition = RecyclerUtils.findLastVisibleItemPosition(recyclerView);

                    //判断布局是否到底
                    if (adapter.hasFooterView()) {
                        int headPos = recyclerView.getChildAdapterPosition(adapter.getFooterView());
                        toBottom = headPos == lastVisibleItemPosition;
                    } else {
                        if (adapter.getItemCount() - 3 < 0 || lastVisibleItemPosition <= adapter.getItemCount() - 3) {
                            toBottom = false;
                        } else {
                            toBottom = true;
                        }
                    }
                } catch (Exception e) {
                    toBottom = false;
                }
                //加载更多
                if (loadState == 0 && toBottom) {
                    // Only adapter states 1 and 4 allow another page; setNoticeList sets 1 when
                    // the previous page was full.
                    if (adapter.getState() == 1 || adapter.getState() == 4) {
                        page++;
                        loadState = 2;
                        requestNotices(false, page);
                        adapter.setFooterViewLoading();
                    }
                }
            }
        });
    }

    /**
     * A refresh always restarts from page 1 and passes showLoading true; load-more passes false.
     */
    public final void reloadNotices() {
        page = 1;
        loadState = 1;
        requestNotices(true, page);
    }

    public final void requestNotices(boolean showLoading, int page) {
        mPresenter.loadNoticeList(showLoading, page, token);
    }


    @Override
    public void setNoticeList(List<LiveNotice> list, boolean refresh) {
        loadState = 0;
        List<Object> datas = new ArrayList<>();

        if (refresh) {
            datas.add(TYPE_INPUT);
            datas.add(TYPE_HISTORY_LABEL);
            if (list == null || list.isEmpty()) {
                adapter.setShowFooter(false);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                adapter.setShowFooter(true);
                emptyView.setVisibility(View.GONE);
            }
        }

        if (list != null && !list.isEmpty()) {
            datas.addAll(list);
        }
        adapter.addData(datas, false);
        if (adapter.needLoadMore()) {
            int state;
            if (adapter.getDataSize() == 0) {
                state = 2;
            } else if (list == null || list.size() < pageSize) {
                state = 3;
            } else {
                state = 1;
            }
            adapter.setState(state);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The new notice goes right after the label, so it tops the history. Its time is stored in
     * seconds to match created_at, which bindNoticeItem multiplies by 1000. If no label exists,
     * the -1 result inserts at position 0.
     */
    @Override
    public void setSendNoticeContentSuccess(String message) {
        emptyView.setVisibility(View.GONE);
        if (inputView != null) {
            inputView.setText("");
        }
        int position = findLabelPosition();
        adapter.addData(position + 1, new LiveNotice(message, System.currentTimeMillis() / 1000));
    }

    /**
     * Linear scan for the Integer marker equal to TYPE_HISTORY_LABEL; returns -1 when absent.
     */
    public final int findLabelPosition() {
        List<Object> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            Object o = data.get(i);
            if (o instanceof Integer) {
                int value = (int) o;
                if (value == TYPE_HISTORY_LABEL) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Keeps the EditText so setSendNoticeContentSuccess can clear it. A retry passes null, so a
     * later success then leaves the input text alone.
     */
    public final void sendNotice(String message, EditText editText) {
        mPresenter.sendNotice(message, token);
        inputView = editText;
    }

    public class NoticeAdapter extends KWRecyclerLoadMoreAdapter {
        /**
         * Drives both needLoadMore and isFooterEnabled. setNoticeList changes it only on a
         * refresh, turning it on when the first page has notices.
         */
        public boolean showFooter;

        public NoticeAdapter(Context context) {
            super(context);
        }

        @Override
        public void onBindRealViewHolder(RecyclerView.ViewHolder holder, int position) {
            super.onBindRealViewHolder(holder, position);
            if (!(holder instanceof RecyclerViewHolder)) {
                return;
            }
            RecyclerViewHolder viewHolder = (RecyclerViewHolder) holder;
            Object data = getData().get(position);
            if (data instanceof Integer) {
                int value = (int) data;
                if (value == TYPE_INPUT) {
                    bindInputView(viewHolder);
                }
            } else if (data instanceof LiveNotice) {
                bindNoticeItem(viewHolder, (LiveNotice) data, position);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
            // Each marker or notice type inflates its own layout; any other type falls back to the
            // base adapter.
            if (viewType == TYPE_INPUT) {
                return new RecyclerViewHolder(context, LayoutInflater.from(context).inflate(R.layout.live_view_work_bench_notice_input
                        , parent, false));
            } else if (viewType == TYPE_HISTORY_LABEL) {
                return new RecyclerViewHolder(context, LayoutInflater.from(context).inflate(R.layout.live_view_work_bench_notice_history_label
                        , parent, false));
            } else if (viewType == TYPE_HISTORY_ITEM) {
                return new RecyclerViewHolder(context, LayoutInflater.from(context).inflate(R.layout.live_view_work_bench_notice_history_item
                        , parent, false));
            }
            return super.onCreateRealViewHolder(parent, viewType);
        }

        public final void bindInputView(RecyclerViewHolder holder) {
            TextView tvCount = (TextView) holder.getView(R.id.tv_count_content);
            View tvConfirm = holder.getView(R.id.tv_confirm);
            EditText etContent = (EditText) holder.getView(R.id.et_content);
            // Input is capped at 80 characters with a warning message, and the counter shows the
            // current length, e.g. "12 / 80".
            etContent.setFilters(new InputFilter[]{new MaxLengthInputFilter(this.context, 80, "标题说明公告最多80个字")});
            etContent.setHint(buildHintText("请输入公告内容～"));
            etContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    tvCount.setText(editable.toString().length() + " / 80");
                }
            });

            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Empty content is rejected with a toast before anything is sent; after
                    // sending, the soft keyboard is hidden.
                    String noticeContent = etContent.getText().toString();
                    if (TextUtils.isEmpty(noticeContent)) {
                        showToast("不可发送空的公告内容");
                        return;
                    }
                    sendNotice(noticeContent, etContent);
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
                    }
                }
            });
        }

        /**
         * Returns null for an empty hint or one that already contains three spaces. Otherwise it
         * prefixes three spaces and covers characters 0 to 3 with a 14dp icon span, so the icon
         * replaces those spaces.
         */
        public final SpannableString buildHintText(String hintText) {
            if (TextUtils.isEmpty(hintText)) {
                return null;
            }
            if (hintText.contains("   ")) {
                return null;
            }
            String hint = "   " + hintText;

            Drawable drawable = getResources().getDrawable(R.drawable.live_notice_input_icon);
            drawable.setBounds(0, 0, DensityUtil.dp2px(14.0F), DensityUtil.dp2px(14.0F));
            SpannableString spannableString = new SpannableString(hint);
            spannableString.setSpan(new DrawableSpan(drawable), 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return spannableString;
        }

        public final void bindNoticeItem(RecyclerViewHolder holder, LiveNotice notice, int position) {
            TextView tvContent = (TextView) holder.getView(R.id.tv_content);
            // Missing content becomes "" so the TextView never shows null.
            String messageContent = notice == null ? "" : notice.msg_content;
            messageContent = !TextUtils.isEmpty(messageContent) ? messageContent : "";
            tvContent.setText(messageContent);
            TextView tvTime = (TextView) holder.getView(R.id.tv_time);
            long msgCreateTime = notice.created_at;
            // created_at holds seconds, so it is multiplied by 1000 to give DateUtils.formatTime
            // milliseconds.
            String time = DateUtils.formatTime(msgCreateTime * 1000);
            time = !TextUtils.isEmpty(time) ? time : "";
            tvTime.setText(time);
            // The divider is hidden on the item at getDataSize() - 1, so the last row has no
            // trailing line.
            holder.getView(R.id.tv_line).setVisibility(position == getDataSize() - 1 ? View.GONE : View.VISIBLE);

            // Retry sends the same content again without an EditText to clear.
            ArrayUtils.setGroupClickListener((Group) holder.getView(R.id.group_retry_send), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendNotice(notice.msg_content, null);
                }
            });
        }

        @Override
        public boolean needLoadMore() {
            return showFooter;
        }

        @Override
        public boolean isFooterEnabled() {
            return showFooter;
        }

        public void setShowFooter(boolean showFooter) {
            this.showFooter = showFooter;
        }

        /**
         * Markers report their own Integer value as the view type and notices report
         * TYPE_HISTORY_ITEM; anything else defers to the base adapter.
         */
        @Override
        public int getRealItemViewType(int position) {
            Object data = getData().get(position);
            if (data instanceof Integer) {
                return (int) data;
            } else if (data instanceof LiveNotice) {
                return TYPE_HISTORY_ITEM;
            }
            return super.getRealItemViewType(position);
        }
    }

}
