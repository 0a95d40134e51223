/*
 * Shows the live chat overlay: a RecyclerView of text messages stacked from the bottom, plus a
 * LiveDanmuLayout for custom messages. addMessage routes by type: LiveTextMessage goes into the
 * list, which is capped at 51 entries, and LiveCustomMessage goes to the danmu layout. Item
 * binding fills in missing bridge and user data, loads the avatar and colours the sender name by
 * the role value from the bridge message. The same role value decides which badges and avatar each
 * row shows.
 */
package com.daldenia.app.live.ui.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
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

import com.quarinex.adapter.adapters.FastItemAdapter;
import com.quarinex.adapter.holder.ViewHolder;
import com.daldenia.app.live.im.message.ILiveMessage;
import com.daldenia.app.live.im.message.LiveBridgeMessage;
import com.daldenia.app.live.im.message.LiveCustomMessage;
import com.daldenia.app.live.im.message.LiveMessage;
import com.daldenia.app.live.im.message.LiveTextMessage;
import com.daldenia.app.live.im.model.LiveUserInfo;
import com.daldenia.component.live.R;

import app.common2.DensityUtil;
import transform.AvatarTransform;

public class LiveChatLayout extends LinearLayout {
    public RecyclerView messageList;
    public Context context;
    public FastItemAdapter<ILiveMessage> messageAdapter;
    public LiveDanmuLayout danmuLayout;

    public LiveChatLayout(Context context) {
        this(context, null);
    }

    public LiveChatLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveChatLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        initView();
    }

    public final void initView() {
        LayoutInflater.from(context).inflate(R.layout.live_view_chat_layout, this);
        danmuLayout = findViewById(R.id.ll_danmu);
        messageList = findViewById(R.id.rv_message_list);
        LinearLayoutManager layoutManger = new SmoothScrollLayoutManager(context);
        messageList.setLayoutManager(layoutManger);
        // Stacking from the end makes rows fill upward from the bottom, as in a chat.
        layoutManger.setStackFromEnd(true);
        // The divider is a transparent 4dp-tall rectangle, so it adds spacing between rows without
        // drawing a line.
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setSize(0, DensityUtil.dpToPx(getContext(), 4));
        decoration.setDrawable(drawable);
        messageList.addItemDecoration(decoration);
        messageAdapter = createAdapter();
        layoutManger.scrollToPositionWithOffset(messageAdapter.getItemCount() - 1, Integer.MIN_VALUE);
        messageList.setAdapter(messageAdapter);
    }

    public final FastItemAdapter<ILiveMessage> createAdapter() {
        return new FastItemAdapter<ILiveMessage>(R.layout.live_view_chat_item) {
            @Override
            public void bindItem(ViewHolder holder, ILiveMessage itemData) {
                // Every item is cast to LiveMessage. A missing bridge message or user info is
                // replaced with an empty object on the message itself, so the getters below never
                // return null.
                LiveMessage message = (LiveMessage)itemData;
                if (message.mBridgeMessage == null) {
                    message.setBridgeMessage(new LiveBridgeMessage());
                }
                if (message.getMessageUserInfo() == null) {
                    message.setMessageUserInfo(new LiveUserInfo());
                }
                View identityLayout = holder.getView(R.id.ll_identity);
                View assistView = holder.getView(R.id.live_user_assist);
                View goldView = holder.getView(R.id.live_user_gold);
                ImageView avatarView = (ImageView) holder.getView(R.id.iv_avatar);
                // Glide shows the default avatar while loading and on error, and applies
                // AvatarTransform to the loaded image.
                com.bumptech.glide.Glide.with(LiveChatLayout.this.context)
                        .load(message.getMessageUserInfo().getUserAvatar())
                        .placeholder(R.drawable.icon_user_avatar)
                        .error(R.drawable.icon_user_avatar)
                        .transform(new AvatarTransform(LiveChatLayout.this.context))
                        .into(avatarView);
                TextView messageView = (TextView) holder.getView(R.id.tv_message);
                // The name is coloured by role through getMessageColor, and the text after it
                // comes from the bridge message's getC.
                messageView.setText(buildNameSpan(message.getMessageUserInfo().getUserName(), message.getBridgeMessage().getC(), getMessageColor(message.getBridgeMessage().getR())));
                // Role 1 shows the identity row and assist badge without an avatar. Role 2 shows
                // the identity row, gold badge and avatar. Role 0 shows only the avatar, and -1
                // hides all of them. Any other role hides the identity row and shows the avatar,
                // leaving the assist and gold badges untouched.
                int roleId = message.mBridgeMessage.getR();
                if (roleId == 1) {
                    identityLayout.setVisibility(View.VISIBLE);
                    assistView.setVisibility(View.VISIBLE);
                    goldView.setVisibility(View.GONE);
                    avatarView.setVisibility(View.GONE);
                } else if (roleId == 2) {
                    identityLayout.setVisibility(View.VISIBLE);
                    assistView.setVisibility(View.GONE);
                    goldView.setVisibility(View.VISIBLE);
                    avatarView.setVisibility(View.VISIBLE);
                } else if(roleId == 0){
                    identityLayout.setVisibility(View.GONE);
                    assistView.setVisibility(View.GONE);
                    goldView.setVisibility(View.GONE);
                    avatarView.setVisibility(View.VISIBLE);
                } else if (roleId == -1) {
                    identityLayout.setVisibility(View.GONE);
                    assistView.setVisibility(View.GONE);
                    goldView.setVisibility(View.GONE);
                    avatarView.setVisibility(View.GONE);
                } else {
                    identityLayout.setVisibility(View.GONE);
                    avatarView.setVisibility(View.VISIBLE);
                }
            }
        };
    }

    @ColorInt
    public final int getMessageColor(int roleId) {
        if (roleId == 1) {
            return context.getResources().getColor(R.color.live_color_assist);
        } else if (roleId == 2) {
            return context.getResources().getColor(R.color.live_color_gold);
        } else if (roleId == -1) {
            return context.getResources().getColor(R.color.live_color_system_notice);
        } else {
            return context.getResources().getColor(R.color.live_color_normal);
        }
    }

    /**
     * A null name becomes "", and two spaces separate the name from the message. Only the name is
     * coloured: "Ann" and "hi" give "Ann  hi" with the span over 0..3. A null message is appended
     * as the text "null" by string concatenation.
     */
    public final SpannableString buildNameSpan(String name, String message, @ColorInt int color) {
        name = name == null ? "" : name;
        SpannableString spanString = new SpannableString(name + "  " + message);
        spanString.setSpan(new ForegroundColorSpan(color), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    public void addMessage(ILiveMessage message) {
        if (message instanceof LiveTextMessage) {
            // The oldest row is removed when the count exceeds 50 before adding. A list at 51
            // drops to 50 and returns to 51, so it never grows past 51.
            if (messageAdapter.getItemCount() > 50) {
                messageAdapter.remove(0);
            }
            messageAdapter.add(message);
            // Scrolls only when the list was already at the bottom, so a user reading older
            // messages is not pulled down.
            if (canAutoScroll()) {
                messageList.smoothScrollToPosition(messageAdapter.getItemCount() - 1);
            }
        } else if (message instanceof LiveCustomMessage) {
            // Messages of any other type are neither listed nor shown as danmu.
            danmuLayout.setMessage((LiveCustomMessage) message);
        }
    }

    public final boolean canAutoScroll() {
        if (null == messageList || null == messageAdapter) {
            return false;
        }
        boolean isAtEnd = isAtBottom();
        return isAtEnd;
    }

    /**
     * At the bottom means the list cannot scroll further down, since direction 1 checks downward
     * scrolling.
     */
    public final boolean isAtBottom() {
        if (messageList == null) {
            return false;
        }
        boolean canScrollDown = messageList.canScrollVertically(1);
        return !canScrollDown;
    }
}
