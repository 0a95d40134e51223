/*
 * Shows live-room chat as a vertical list. Older history pages are inserted at the top through
 * addMessages, and new text or custom messages are appended at the bottom through addMessage; each
 * call is followed by a scroll. Every row is bound by the anonymous adapter from createAdapter. It
 * reads the bridge message's type number and passes it to small helpers that choose the
 * background, name prefix, name colour, source line and avatar placeholder. Tapping an avatar
 * reports the sender to the listener set through setLiveChatRoomLayoutCallback, but only after
 * several filters in the click handler pass.
 */
package com.daldenia.app.live.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quarinex.adapter.adapters.FastItemAdapter;
import com.quarinex.adapter.holder.ViewHolder;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.daldenia.app.live.im.message.ILiveMessage;
import com.daldenia.app.live.im.message.LiveBridgeMessage;
import com.daldenia.app.live.im.message.LiveCustomMessage;
import com.daldenia.app.live.im.message.LiveMessage;
import com.daldenia.app.live.im.message.LiveTextMessage;
import com.daldenia.app.live.im.model.LiveUserInfo;
import com.daldenia.app.live.ui.view.decoration.SpacesItemDecoration;
import com.daldenia.component.live.R;

import ui.ToastUtils2;

import java.text.SimpleDateFormat;
import java.util.List;

import app.common2.DensityUtil;
import app.config4.AppConfig;
import app.login.UserSession;
import transform.AvatarTransform;

/**
 * 直播聊天室视图
 */
public class LiveChatRoomLayout extends LinearLayout {

    private Context context;

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private FastItemAdapter<ILiveMessage> adapter;
    /**
     * Renders each message time as 24-hour hours, minutes and seconds. SimpleDateFormat is not
     * meant for concurrent use, and here it is only called from bindItem.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    /**
     * May stay null; avatar taps then do nothing.
     */
    private OnUserClickListener callback;

    public LiveChatRoomLayout(Context context) {
        this(context, null);
    }

    public LiveChatRoomLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveChatRoomLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    public void setLiveChatRoomLayoutCallback(OnUserClickListener callback) {
        this.callback = callback;
    }

    public ILiveMessage getLastMessage() {
        // Returns the item at position 0, the top of the list, which is where addMessages inserts
        // each older page. It is not the item most recently added by addMessage.
        return adapter.getItem(0);
    }

    /**
     * 列表与适配器已创建且列表已滚动到底部
     */
    private boolean isChatReady() {
        // Also false whenever content remains below the visible area, as isAtBottom decides.
        return recyclerView != null &&
                adapter != null &&
                isAtBottom();
    }

    public void addMessages(List<ILiveMessage> messages, boolean isFirstPage) {
        // Inserts the whole batch at index 0 in its given order, so the batch's last element lands
        // directly above the item that was previously at the top.
        adapter.addAll(0, messages);


        // The scroll below needs at least one new item; an empty batch leaves the scroll position
        // unchanged.
        if (messages == null || messages.isEmpty()) {
            return;
        }

        // 首次添加消息时，滚动到新加入的最后一条
        if (isFirstPage) {
            // A first page of 20 messages occupies positions 0 to 19, so position 19, the last of
            // the batch, is brought into view. Later pages instead pin that same position to the
            // top edge with offset 0, so the rows the user was reading stay just below the
            // inserted batch.
            layoutManager.scrollToPosition(messages.size() - 1);
        } else {
            // 否则将新加入的最后一条置于顶部
            layoutManager.scrollToPositionWithOffset(messages.size() - 1, 0);
        }

    }

    /**
     * Only LiveTextMessage and LiveCustomMessage are appended, at the end, and the list then jumps
     * to it whether or not the user was already at the bottom. Other types are not added.
     */
    public void addMessage(ILiveMessage message) {
        if (message instanceof LiveTextMessage || message instanceof LiveCustomMessage) {
            // 先添加消息到适配器
            adapter.add(message);
            // In LinearLayoutManager, Integer.MIN_VALUE is the invalid-offset marker, so the new
            // last item is only brought into view rather than placed at a fixed offset.
            layoutManager.scrollToPositionWithOffset(adapter.getItemCount() - 1, Integer.MIN_VALUE);
        }
    }

    private void initViews() {
        // With this view as root, the layout's children are attached directly to this view, and
        // the returned view is this layout itself.
        View view = LayoutInflater.from(context).inflate(R.layout.live_workbench_chatroom_list_layout, this);
        recyclerView = view.findViewById(R.id.rv_message_list);
        layoutManager = new SmoothScrollLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // 添加ItemDecoration来增加item之间的间距
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(0, DensityUtil.dpToPx(12.0F));
        recyclerView.addItemDecoration(spacesItemDecoration);
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        GradientDrawable dividerDrawable = new GradientDrawable();
        dividerDrawable.setColor(ContextCompat.getColor(getContext(), android.R.color.transparent)); // 设置颜色
        dividerDrawable.setShape(GradientDrawable.RECTANGLE); // 设置形状
        dividerDrawable.setSize(0, DensityUtil.dpToPx(getContext(), 4.0F)); // 设置宽高
        divider.setDrawable(dividerDrawable);
        recyclerView.addItemDecoration(divider);

        // The field is set before the scroll request and setAdapter, because addMessages,
        // addMessage and getLastMessage all read it.
        FastItemAdapter<ILiveMessage> adapter = createAdapter();
        this.adapter = adapter;
        // 默认滚动到最后一条消息
        layoutManager.scrollToPositionWithOffset(adapter.getItemCount() - 1, Integer.MIN_VALUE);
        // The scroll above was requested before the adapter was attached. The layout manager keeps
        // it as a pending position and applies it on the first layout pass.
        recyclerView.setAdapter(adapter);
    }

    /**
     * 检查RecyclerView是否滚动到底部
     */
    private boolean isAtBottom() {
        // A missing list counts as not at the bottom. Otherwise canScrollVertically(1) returning
        // false means nothing lies below, which is also true for a list shorter than its viewport.
        if (recyclerView == null) return false;

        // 通过canScrollVertically方法判断是否可以继续向下滚动
        // 如果不能继续向下滚动，说明已经在底部
        return !recyclerView.canScrollVertically(1);
    }

    private FastItemAdapter<ILiveMessage> createAdapter() {
        return new FastItemAdapter<ILiveMessage>(R.layout.live_workbench_chatroom_chat_item) {


            @Override
            public void bindItem(ViewHolder holder, ILiveMessage item) {
                // Every item must be a LiveMessage; any other ILiveMessage implementation makes
                // this cast throw ClassCastException.
                LiveMessage liveMessage = (LiveMessage) item;
                // A missing bridge message or user info is replaced with an empty object stored on
                // the item itself. This lets the getter chains below run without null checks, and
                // later binds of the same item reuse those objects.
                if (liveMessage.mBridgeMessage == null) {
                    liveMessage.setBridgeMessage(new LiveBridgeMessage());
                }

                if (liveMessage.getMessageUserInfo() == null) {
                    liveMessage.setMessageUserInfo(new LiveUserInfo());
                }

                // getT() of the bridge message drives every per-type choice below. Only types 10
                // and 20 are special-cased in the helpers; every other value takes the default
                // path.
                View clMessage = holder.getView(R.id.cl_message);
                // 设置背景
                clMessage.setBackgroundResource(getMessageBackground(liveMessage.getBridgeMessage().getT()));

                TextView tvName = (TextView) holder.getView(R.id.tv_message_name);
                tvName.setText(createColoredText(
                        formatSenderName(
                                liveMessage.getMessageUserInfo().getUserName(),
                                liveMessage.getBridgeMessage().getT()),
                        getTextColorForType(liveMessage.getBridgeMessage().getT())));

                TextView tvSource = (TextView) holder.getView(R.id.tv_message_source);
                SpannableStringBuilder builder = buildSourceText(liveMessage.getBridgeMessage().getSn(), liveMessage.getBridgeMessage().getT());
                // An empty builder hides the source line with GONE so it takes no space. A
                // recycled row is made VISIBLE again when its next item has a source.
                if (TextUtils.isEmpty(builder)) {
                    tvSource.setVisibility(GONE);
                } else {
                    tvSource.setVisibility(VISIBLE);
                    tvSource.setText(builder);
                }

                ((TextView) holder.getView(R.id.tv_message_time)).setText(timeFormat.format(liveMessage.getMessageTime()));

                ImageView imageView = (ImageView) holder.getView(R.id.iv_avatar);

                int placeholder = getAvatarPlaceholder(liveMessage.getBridgeMessage().getT());
                // The same placeholder is used while loading and on failure, so a missing or
                // broken avatar URL still shows the type-specific image.
                Glide.with(LiveChatRoomLayout.this.context)
                        .load(liveMessage.getMessageUserInfo().getUserAvatar())
                        .placeholder(placeholder)
                        .error(placeholder)
                        .transform(new AvatarTransform(LiveChatRoomLayout.this.context))
                        .into(imageView);

                // A fresh listener is set on every bind, so a recycled row reports the item it
                // currently shows.
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Avatar taps are ignored entirely unless AppConfig.isThbApp() is true.
                        if(!AppConfig.isThbApp()){
                            return;
                        }

                        if (callback != null) {
                            LiveUserInfo userInfo = liveMessage.getMessageUserInfo();
                            // An empty user id shows an error toast instead of reporting the tap.
                            if (userInfo == null || TextUtils.isEmpty(userInfo.getUserId())) {
                                ToastUtils2.showToast(LiveChatRoomLayout.this.getContext(), "用户信息错误");
                                return;
                            }

                            LiveBridgeMessage liveBridgeMessage = liveMessage.getBridgeMessage();
                            // Senders of type 10 or 20 messages are not reported; these are the
                            // types that get a helper prefix in formatSenderName.
                            if (liveBridgeMessage != null && (liveBridgeMessage.getT() == 10 || liveBridgeMessage.getT() == 20)) {
                                return;
                            }

                            // 当前连接的用户id
                            LSLoginInfoModel lsLoginInfoModel = UserSession.getInstance().getLsLoginInfoModel();
                            // A tap on the logged-in user's own avatar is ignored. If no login
                            // info is available, the tap goes through.
                            if (lsLoginInfoModel != null && TextUtils.equals(userInfo.getUserId(), lsLoginInfoModel.getUserId())) {
                                return;
                            }

                            // Reached only after the app check, callback, user id, type and self
                            // checks have all passed.
                            callback.onUserSelected(userInfo.getUserId(), userInfo.getUserName(), userInfo.getUserAvatar());
                        }
                    }
                });

                ((TextView) holder.getView(R.id.tv_message)).setText(liveMessage.getBridgeMessage().getC());
            }
        };
    }

    /**
     * 构建来源文本
     *
     * @param source 来源信息
     * @param type   消息类型
     * @return 处理后的文本
     */
    private SpannableStringBuilder buildSourceText(String source, int type) {
        // Returns an empty builder, which bindItem treats as hide, unless AppConfig.isTlrApp() is
        // true, the type is not 20 and the source is non-empty. For example, source "abc" yields
        // "来自 abc", with the prefix in #FF999999 and the name in #FF666666.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!AppConfig.isTlrApp()) {
            return builder;
        }
        if (type == 20) {
            return builder;
        }

        if (TextUtils.isEmpty(source)) {
            return builder;
        }

        SpannableString prefixSpan = new SpannableString("来自 ");
        prefixSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FF999999")),
                0, prefixSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(prefixSpan);

        SpannableString sourceSpan = new SpannableString(source);
        sourceSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FF666666")),
                0, sourceSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(sourceSpan);

        return builder;
    }

    /**
     * 获取消息发送者名称
     *
     * @param senderName 发送者名称
     * @param type       消息类型
     * @return 格式化后的发送者名称
     */
    private String formatSenderName(String senderName, int type) {

        // Types 10 and 20 get a prefix: type 20 with name "x" gives "官方助手: x". Every other type, 1
        // included, returns the name unchanged. A null name counts as empty.
        if (senderName == null) {
            senderName = "";
        }
        if (type == 10) {
            return String.format("小助手: %s", senderName);
        }

        if (type == 1) {
            return senderName;
        }

        if (type == 20) {
            return String.format("官方助手: %s", senderName);
        }

        return senderName;
    }

    /**
     * 获取消息背景
     *
     * @param type 消息类型
     * @return 背景ID
     */
    private int getMessageBackground(int type) {
        // Only type 10 gets the assist background; type 20 and all other types share the default
        // one.
        int resId = R.drawable.live_workbench_chatroom_message_bg;
        if (type == 10) {
            resId = R.drawable.live_workbench_chatroom_message_assist_bg;
        }
        return resId;
    }

    @ColorInt
    private int getTextColorForType(int type) {
        @ColorInt int color;
        // Type 10 gets the assist colour, and both other branches load the same normal colour. So
        // type 20 names differ from ordinary names only by their prefix.
        if (type == 10) {
            color = context.getResources().getColor(R.color.live_chatroom_color_assist);
        } else if (type == 1) {
            color = context.getResources().getColor(R.color.live_chatroom_color_normal);    // 正常用户颜色
        } else {
            color = context.getResources().getColor(R.color.live_chatroom_color_normal);     // 其他助手类型
        }
        return color;
    }

    /**
     * 获取头像占位图
     *
     * @param type 消息类型
     * @return 头像占位图
     */
    private int getAvatarPlaceholder(int type) {
        // Types 20 and 10 each get their own placeholder, and every other type uses the generic
        // user icon. A type cannot match both checks, so their order does not matter.
        int placeholder = R.drawable.icon_user_avatar;
        if (type == 20) {
            placeholder = R.drawable.live_workbench_user_avator_s2b2c_assist;
        }

        if (type == 10) {
            placeholder = R.drawable.live_workbench_user_avator_b2c_assist;
        }
        return placeholder;
    }

    private SpannableString createColoredText(String text, @ColorInt int color) {
        // The span covers the whole text. The text must be non-null, which formatSenderName output
        // always satisfies because it maps a null name to an empty string.
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(color),
                0, text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public interface OnUserClickListener {
        /**
         * Receives the id, name and avatar URL stored in the sender's LiveUserInfo. The id is
         * non-empty and, when login info exists, differs from the logged-in user's id.
         */
        void onUserSelected(String userId, String userName, String avatarUrl);
    }
}
