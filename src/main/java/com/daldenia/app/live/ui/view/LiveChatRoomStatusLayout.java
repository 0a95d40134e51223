/*
 * Shows one status line with the current online count and the total viewer count, inflated from
 * its own layout in the constructor. Both counts start as "0". Each setter stores its value and
 * rewrites the whole sentence from both fields, so the two may be set in any order.
 */
package com.daldenia.app.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.daldenia.component.live.R;

/**
 * 直播间里的状态布局信息，当前在线人数。累计观众人数
 */
public class LiveChatRoomStatusLayout extends LinearLayout {


    private Context context;
    private TextView statusText;

    public LiveChatRoomStatusLayout(Context context) {
        this(context, null);
    }

    public LiveChatRoomStatusLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveChatRoomStatusLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        View.inflate(context, R.layout.live_workbench_chatroom_status_layout, this);
        statusText = (TextView) findViewById(R.id.tv_chat_room_status);
    }

    private String watchNum = "0";
    private String onlineNum = "0";

    public void setOnlineNum(String onlineNum) {
        this.onlineNum = onlineNum;
        updateStatusText();
    }

    public void setWatchNum(String watchNum) {
        this.watchNum = watchNum;
        updateStatusText();
    }

    /**
     * For example, onlineNum "12" and watchNum "300" give 当前在线人数12人，累计观看人数300人. A null count
     * prints as "null".
     */
    private void updateStatusText() {
        statusText.setText(String.format("当前在线人数%s人，累计观看人数%s人", onlineNum, watchNum));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }
}
