/*
 * Shows a bottom-sheet list of comments on one object of an official account, fetched page by page
 * from the server. The user can delete a comment after confirming or open a reply dialog for it,
 * and requestLike can send a like for a comment or a reply. Callers fill an ArgsBuilder whose
 * Bundle initData reads back into the id fields, and every request then sends those fields with
 * its own values. initView wires the list view so its refresh and load-more callbacks run
 * loadComments, whose result reaches the adapter and the count label through showComments. Network
 * results are observed on the main thread, so the success and error handlers touch views directly,
 * and while registered on the event bus the dialog appends incoming replies to the matching
 * comment.
 */
package com.daldenia.app.officialaccounts.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.common.dialog.BaseBottomSheetDialog;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.component.dialog.ConfirmDialog;
import com.daldenia.app.officialaccounts.model.CommentInfo;
import com.daldenia.app.officialaccounts.model.CommentInfoList;
import com.daldenia.app.officialaccounts.model.Reply;
import com.daldenia.component.officialaccounts.R;
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import officialaccount.OfficialAccountCommentEvent;

import officialaccount.network.OfficialAccountUrls;

import officialaccount.network.OfficialAccountApi;

import org.greenrobot.eventbus.Subscribe;

import image.listener.ImageLoader2;

import app.event.EventBusHelper;

import app.service.ServiceLocator;

import util.DateUtils;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 评价弹框
 */

public class LKOfficialAccountCommentDialog extends BaseBottomSheetDialog {
    /**
     * Bundle keys shared by ArgsBuilder, which writes them, and initData, which reads them back;
     * renaming a key on one side only would leave the field at its default.
     */
    public static final String KEY_MP_ACCOUNT_ID = "mp_account_id";
    public static final String KEY_TENANT_ID = "tenant_id";
    public static final String KEY_OBJECT_TYPE = "object_Type";
    public static final String KEY_OBJECT_ID = "object_id";
    public static final String KEY_AVATAR = "avatar";
    public static final String KEY_NAME = "name";
    /**
     * Request scope read from the arguments in initData and sent with every list, delete and like
     * request; a missing key leaves the numeric fields at 0 and the strings null.
     */
    public long mpAccountId;
    public int tenantId;
    public int objectType;
    public String objectId;
    public String userName;
    public String userAvatar;
    /**
     * Shows a comment count: the server's paginated total after a load, or the adapter's item
     * count after a delete.
     */
    public TextView countView;
    public ImageView closeButton;
    public BBSRecyclerView2 listView;
    public String extraText;
    public CommentAdapter commentAdapter;
    public ArrayList<CommentInfo> comments = new ArrayList<CommentInfo>();
    public Callback callback;
    /**
     * Set only in initData, and every request method calls it.
     */
    public OfficialAccountApi api;

    public interface Callback {

        void onAction();

    }


    /**
     * Collects values into a Bundle that build hands to a new dialog through setArguments, so they
     * are kept if the fragment is recreated.
     */
    public static final class ArgsBuilder {
        public Bundle args = new Bundle();

        public LKOfficialAccountCommentDialog build() {
            LKOfficialAccountCommentDialog dialog = new LKOfficialAccountCommentDialog();
            dialog.setArguments(args);
            return dialog;
        }


        /**
         * An empty or null id is not stored, so initData then reads null for the object id.
         */
        public ArgsBuilder setObjectId(String objectId) {
            if (!TextUtils.isEmpty(objectId)) {
                args.putString(KEY_OBJECT_ID, objectId);
            }
            return this;
        }

        public ArgsBuilder setAvatar(String avatar) {
            args.putString(KEY_AVATAR, avatar);
            return this;
        }

        public ArgsBuilder setMpAccountId(long mpAccountId) {
            args.putLong(KEY_MP_ACCOUNT_ID, mpAccountId);
            return this;
        }

        public ArgsBuilder setName(String name) {
            args.putString(KEY_NAME, name);
            return this;
        }

        public ArgsBuilder setObjectType(int objectType) {
            args.putInt(KEY_OBJECT_TYPE, objectType);
            return this;
        }

        public ArgsBuilder setTenantId(int tenantId) {
            args.putInt(KEY_TENANT_ID, tenantId);
            return this;
        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.officialaccount_comment_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mpAccountId = bundle.getLong(KEY_MP_ACCOUNT_ID, 0);
            tenantId = bundle.getInt(KEY_TENANT_ID, 0);
            objectType = bundle.getInt(KEY_OBJECT_TYPE, 0);
            objectId = bundle.getString(KEY_OBJECT_ID);
            userName = bundle.getString(KEY_NAME);
            userAvatar = bundle.getString(KEY_AVATAR);
        }
        api = ServiceLocator.getService(OfficialAccountApi.class);

    }


    @Override
    public void initView(View rootView) {
        countView = rootView.findViewById(R.id.number);
        closeButton = rootView.findViewById(R.id.close);
        listView = rootView.findViewById(R.id.bbs_recyclerView);
        commentAdapter = new CommentAdapter(getActivity());
        listView.getEmptyLayout().setBackgroundResource(R.color.white);
        // Pages start at 1 with pull-to-refresh, load-more and the empty view all on; the request
        // listener is how the list view asks for data, and showComments answers it through the
        // list view's execute listener.
        listView.setRecyclerAdapter(commentAdapter).setPullRefreshEnabled(true).setLoadMoreEnabled(true)
                .setEmptyViewEnabled(true).setStartPage(1).setEmptyText("暂无数据").setEmptyImageRes(R.drawable.officialaccount_icon_empty).setBbsRequestListener(new AbsBBSRecyclerView.BbsRequestListener() {
            @Override
            public void sendRequestData(boolean isPullToRefresh, int skipIndex) {
                // On refresh or first load, the list view's skip index is sent as the page number
                // and its page size as the limit.
                loadComments(skipIndex, listView.getPageSize(), mpAccountId, tenantId, objectType, objectId);
            }

            @Override
            public void sendRequestLoadMoreData(int pageSize) {
                // For load-more, the value the list view passes in is sent as the page number,
                // while the limit still comes from getPageSize.
                loadComments(pageSize, listView.getPageSize(), mpAccountId, tenantId, objectType, objectId);
            }
        }).start();


        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void bindData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subscribes onEventMainThread to reply events; the matching unregister is in onDestroy.
        EventBusHelper.registerSafely(this);

    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    /**
     * Holds the views of one reply row. ReplyAdapter reuses the comment item layout through it, so
     * the constructor hides the reply button and the nested reply list that this layout contains.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarView;
        public TextView timeView;
        public TextView nameView;
        public TextView contentView;
        public ImageView commentButton;
        public ImageView deleteButton;
        public TextView likeCountView;
        public RecyclerView childRecyclerView;
        public View lineView;


        public CommentViewHolder(View view) {
            super(view);
            avatarView = view.findViewById(R.id.pic);
            nameView = view.findViewById(R.id.name);
            timeView = view.findViewById(R.id.time);
            contentView = view.findViewById(R.id.title);
            commentButton = view.findViewById(R.id.bt_comment);
            commentButton.setVisibility(View.GONE);
            deleteButton = view.findViewById(R.id.bt_delete);
            likeCountView = view.findViewById(R.id.tv_zan);
            childRecyclerView = view.findViewById(R.id.child_recycler_view);
            childRecyclerView.setVisibility(View.GONE);
            lineView = view.findViewById(R.id.line);
        }
    }


    /**
     * Binds top-level comments; both boolean overrides return true unconditionally, enabling
     * load-more and the footer row.
     */
    public class CommentAdapter extends KWRecyclerLoadMoreAdapter<CommentInfo> {
        public CommentAdapter(Context context) {
            super(context);
        }

        @Override
        public boolean needLoadMore() {
            return true;
        }

        @Override
        public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
            // Rows use RecyclerViewHolder and look views up by id instead of using
            // CommentViewHolder, so the reply button is not hidden here as it is for replies.
            return new RecyclerViewHolder(context, LayoutInflater.from(context).inflate(R.layout.officialaccount_comments_item, parent, false));
        }

        @Override
        public void onBindRealViewHolder(RecyclerView.ViewHolder holder, int position) {
            super.onBindRealViewHolder(holder, position);
            if (holder instanceof RecyclerViewHolder) {
                // position indexes the adapter's data list, which onDeleteSuccess and
                // onEventMainThread also change.
                final CommentInfo comment = getData().get(position);
                RecyclerViewHolder ha = (RecyclerViewHolder) holder;

                ImageView avatarView = (ImageView) ha.getView(R.id.pic);
                // A missing comment user gives an empty avatar URL, passed with the default avatar
                // drawable, and an empty name.
                ImageLoader2.load(avatarView.getContext(), comment.getComment_user() != null ? comment.getComment_user().getAvatar() : "", avatarView, R
                        .drawable.officialaccount_icon_user_avatar, null);
                ((TextView) ha.getView(R.id.name)).setText(comment.getComment_user() != null ? comment
                        .getComment_user().getName() : "");
                ((TextView) ha.getView(R.id.time)).setText(DateUtils.formatTime(comment.getCreated_at()));
                ((TextView) ha.getView(R.id.title)).setText(TextUtils.isEmpty(comment.getContent())?"":comment.getContent());
                ((TextView) ha.getView(R.id.tv_zan)).setText(comment.getUp_num() + "");
                ha.getView(R.id.bt_comment).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the send dialog aimed at this comment's id, carrying the name and
                        // avatar that came in through the dialog's arguments.
                        LKOfficialAccountSendCommentDialog dialog = new LKOfficialAccountSendCommentDialog.Builder()
                                .setMpAccountId(mpAccountId)
                                .setTenantId(tenantId)
                                .setObjectType(objectType)
                                .setObjectId(objectId)
                                .setCommentId(comment.getComment_id())
                                .setAvatar(userAvatar)
                                .setName(userName)
                                .build();
                        dialog.show(getChildFragmentManager(), null);
                    }
                });
                ha.getView(R.id.bt_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Deletion runs only from the positive button, and both buttons dismiss
                        // the confirmation first.
                        ConfirmDialog.ofTextMessageBoth("是否确认删除?", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                requestDelete(mpAccountId, tenantId, objectType, objectId, comment);
                            }
                        }, "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show(getChildFragmentManager(), null);
                    }
                });

                RecyclerView recyclerView = (RecyclerView) ha.getView(R.id.child_recycler_view);
                // Visibility is set in both branches because a recycled row may still show a
                // previous comment's replies; a fresh layout manager and ReplyAdapter are attached
                // on each bind that has replies.
                if (comment.getRepley() != null && !comment.getRepley().isEmpty()) {
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    ReplyAdapter adapter = new ReplyAdapter(context, comment.getRepley());
                    ((RecyclerView) ha.getView(R.id.child_recycler_view)).setAdapter(adapter);
                } else {
                    recyclerView.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public boolean isFooterEnabled() {
            return true;
        }
    }

    /**
     * Removes the comment locally instead of reloading, and the count becomes what remains in the
     * adapter: for example 5 loaded comments leave 4, even if the server total was 37.
     */
    private void onDeleteSuccess(CommentInfo info, BaseDataEntity3 baseDataEntity3) throws Exception {
        commentAdapter.removeData(info);
        countView.setText("" + commentAdapter.getData().size());

    }

    /**
     * Shows the error text only when it is non-empty; the list is left as it was, since nothing
     * was removed before the request.
     */
    private void showDeleteError(Throwable throwable) throws Exception {
        if (!TextUtils.isEmpty(throwable.getMessage())) {
            showToast(throwable.getMessage());
        }
    }

    @SuppressLint("CheckResult")
    public final void requestDelete(long mpAccountId, int tenantId, int objectType, String objectId, final CommentInfo info) {
        Map<String, Object> params = new HashMap<>();
        params.put("mp_account_id", mpAccountId);
        params.put("object_id", objectId);

        params.put("tenant_id", tenantId);
        params.put("object_type", objectType);
        params.put("comment_id", info.getComment_id());
        api.queryStatus(OfficialAccountUrls.commentDeleteUrl, params)
                .compose(handleEverythingResult(true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDataEntity3>() {
                    @Override
                    public void accept(@NonNull BaseDataEntity3 baseDataEntity3) throws Exception {
                        onDeleteSuccess(info, baseDataEntity3);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        showDeleteError(throwable);

                    }
                });

    }

    /**
     * Only info is updated when both are given, matching requestLike, which sends the comment id
     * in that case. The toggle maps 1 to 2, 2 to 1 and 0 to 1; the new like count is the response
     * data cast to Integer. notifyDataSetChanged then rebinds all rows, and reply lists are
     * rebuilt during that bind.
     */
    private void onLikeSuccess(CommentInfo info, Reply reply, BaseDataEntity3 baseDataEntity3) throws Exception {
        // 点赞状态在1和2之间切换
        if (info != null) {
            info.setUp_status(info.getUp_status() % 2 + 1);
            info.setUp_num((Integer) baseDataEntity3.data);
        } else if (reply != null) {
            reply.setUp_status(reply.getUp_status() % 2 + 1);
            reply.setUp_num((Integer) baseDataEntity3.data);
        }
        commentAdapter.notifyDataSetChanged();
    }

    private void showLikeError(Throwable throwable) throws Exception {
        if (!TextUtils.isEmpty(throwable.getMessage())) {
            showToast(throwable.getMessage());
        }
    }

    @SuppressLint("CheckResult")
    public final void requestLike(int mpAccountId, int tenantId, int objectType, String objectId, final CommentInfo info,
                                  final Reply reply) {
        Map<String, Object> params = new HashMap<>();
        params.put("mp_account_id", mpAccountId);
        params.put("object_id", objectId);
        params.put("tenant_id", tenantId);
        params.put("object_type", objectType);
        if (info != null) {
            params.put("is_reply", Boolean.FALSE);
            params.put("comment_id", info.getComment_id());
        } else if (reply != null) {
            params.put("is_reply", Boolean.TRUE);
            params.put("comment_id", reply.getReply_id());
        }
        api.postAction(OfficialAccountUrls.commentUpUrl, params)
                .compose(handleEverythingResult(true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDataEntity3>() {
                    @Override
                    public void accept(@NonNull BaseDataEntity3 baseDataEntity3) throws Exception {
                        onLikeSuccess(info, reply, baseDataEntity3);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        showLikeError(throwable);

                    }
                });

    }

    /**
     * Adapter for one comment's replies, created anew on each bind of the parent row. It holds
     * that comment's own reply list, so replies appended by the event handler show after the next
     * rebind.
     */
    public class ReplyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public LayoutInflater inflater;
        public List<Reply> replies;

        public ReplyAdapter(Context context, List<Reply> replies) {
            inflater = LayoutInflater.from(context);
            this.replies = replies;

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CommentViewHolder(inflater.inflate(R.layout.officialaccount_comments_item, parent, false));

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int postion) {
            CommentViewHolder viewHolder = (CommentViewHolder) holder;
            Reply reply = replies.get(postion);
            ImageLoader2.load(viewHolder.avatarView.getContext(), reply.getReply_user() != null && !TextUtils.isEmpty(reply.getReply_user().getAvatar()) ? reply
                    .getReply_user().getAvatar() : "", viewHolder.avatarView, R.drawable.officialaccount_icon_user_avatar
                    , null);
            // A missing user or an empty name falls back to the label 作者; replies also get no
            // divider line and no delete button.
            viewHolder.nameView.setText(reply.getReply_user() != null && !TextUtils.isEmpty(reply
                    .getReply_user().getName()) ? reply.getReply_user()
                    .getName() : "作者");
            viewHolder.timeView.setText(DateUtils.formatTime(reply.getCreated_at()));
            viewHolder.contentView.setText(TextUtils.isEmpty(reply.getContent())?"":reply.getContent());
            viewHolder.likeCountView.setText(reply.getUp_num() + "");
            viewHolder.lineView.setVisibility(View.GONE);
            viewHolder.deleteButton.setVisibility(View.GONE);

        }

        @Override
        public int getItemCount() {
            // A null reply list counts as empty.
            return replies == null ? 0 : replies.size();
        }
    }

    @SuppressLint("CheckResult")
    public final void loadComments(int skipIndex, int pageSize, long mpAccountId, int tenantId, int objectType,
                              String objectId) {
        // page and limit_num carry the paging values, and the scope keys match those of the delete
        // and like requests; handleEverythingResult gets false here, where the delete and like
        // requests pass true.
        Map<String, Object> params = new HashMap<>();
        params.put("page", skipIndex);
        params.put("limit_num", pageSize);
        params.put("mp_account_id", mpAccountId);
        params.put("object_id", objectId);
        params.put("tenant_id", tenantId);
        params.put("object_type", objectType);
        api.getCommentList(OfficialAccountUrls.commentUrl, params)
                .compose(handleEverythingResult(false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDataEntity3>() {
                    @Override
                    public void accept(@NonNull BaseDataEntity3 baseDataEntity3) throws Exception {
                        onCommentsLoaded(baseDataEntity3);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        showLoadError(throwable);

                    }
                });

    }

    /**
     * After a failed load the list is still completed through showComments(null), so the list view
     * gets onDataLoaded and onLoadFinished and the count shows 0.
     */
    private void showLoadError(Throwable throwable) throws Exception {
        if (!TextUtils.isEmpty(throwable.getMessage())) {
            showToast(throwable.getMessage());
        }
        showComments(null);
    }

    /**
     * Reports one page to the list view and then always calls onLoadFinished. The count shows the
     * server total from paginate, for example 37 while only 10 rows are loaded; it shows 0 when
     * paginate or the whole list is missing.
     */
    public final void showComments(CommentInfoList list) {
        if (list != null) {
            listView.getBbsExecuteListener().onDataLoaded(list.getList());
            countView.setText(list != null ? list.getPaginate() != null ? list.getPaginate()
                    .getTotal() + "" : "0" : "0");
        } else {
            listView.getBbsExecuteListener().onDataLoaded(null);
            countView.setText("0");
        }
        listView.getBbsExecuteListener().onLoadFinished();

    }

    private void onCommentsLoaded(BaseDataEntity3 baseDataEntity) throws Exception {
        // A response whose data is null reaches showComments as null and takes its empty path.
        CommentInfoList list = (CommentInfoList) baseDataEntity.data;
        showComments(list);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OfficialAccountCommentEvent event) {
        // The event may arrive before the adapter exists or has data, and an event that carries no
        // reply changes nothing.
        if (commentAdapter == null || commentAdapter.getData() == null) {
            return;
        }
        if (event.getReply() == null) {//无评论
            return;
        }
        for (CommentInfo info : commentAdapter.getData()) {
            // Comment ids are compared as ints with the event's id. Only the first match gets the
            // reply, and the event is ignored when nothing matches. A null reply list is first
            // created and stored on the comment, so the next bind shows it.
            if (info.getComment_id().intValue() == event.getCommentId()) {
                List<Reply> repley = info.getRepley();
                if (repley == null) {
                    repley = new ArrayList<Reply>();
                    info.setRepley(repley);
                }
                repley.add(event.getReply());
                commentAdapter.notifyDataSetChanged();
                break;
            }
        }
    }


}
