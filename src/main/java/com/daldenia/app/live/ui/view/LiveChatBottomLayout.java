/*
 * Builds the bottom bar of the live chat from a layout: a send-message text, a products button
 * with a count badge, a share button and a red-packet button. Clicks are matched by view id and
 * forwarded to a BottomActionListener. Setters change the hint text, the badge number and whether
 * each control is shown.
 */
package com.daldenia.app.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.daldenia.component.live.R;

public class LiveChatBottomLayout extends LinearLayout implements View.OnClickListener {
    public Context context;
    public BottomActionListener listener;
    public RelativeLayout productsLayout;
    public TextView sendMessageView, productNumView;
    public ImageView redPacketButton, shareButton;

    public LiveChatBottomLayout(Context context) {
        this(context, null);
    }

    public LiveChatBottomLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveChatBottomLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    public final void initViews() {
        LayoutInflater.from(context).inflate(R.layout.live_view_bottom_chat_layout, this);
        sendMessageView = findViewById(R.id.tv_send_message);
        sendMessageView.setOnClickListener(this);
        productsLayout = findViewById(R.id.rl_products);
        productsLayout.setOnClickListener(this);
        productNumView = findViewById(R.id.tv_product_num);
        shareButton = findViewById(R.id.iv_share);
        shareButton.setOnClickListener(this);
        redPacketButton = findViewById(R.id.iv_red_packet);
        redPacketButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped until setOnBottomViewListener has been called.
        if (listener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_send_message) {
            listener.onSendMessageClick();
        } else if (id == R.id.rl_products) {
            listener.onProductsClick();
        } else if (id == R.id.iv_share) {
            listener.onShareClick();
        } else if (id == R.id.iv_red_packet) {
            listener.onRedPacketClick();
        }
    }

    public void setOnBottomViewListener(BottomActionListener listener) {
        this.listener = listener;
    }

    /**
     * Zero hides the badge and leaves its old text as it was. Any other value, negatives included,
     * shows the number as text, so 3 shows "3".
     */
    public void setProductNum(int position) {
        String text = "";
        if (0 == position) {
            productNumView.setVisibility(View.GONE);
        } else {
            productNumView.setVisibility(View.VISIBLE);
            text = position + "";
            productNumView.setText(text);
        }
    }

    public interface BottomActionListener {
        void onProductsClick();

        void onSendMessageClick();

        void onRedPacketClick();

        void onShareClick();
    }

    /**
     * The hint is set as the send-message view's text, since that view is a TextView here.
     */
    public void setInputHint(String hint) {
        sendMessageView.setText(hint);
    }

    public void setSenMessageVisible(boolean b) {
        // GONE rather than INVISIBLE, so hidden controls give up their space in the LinearLayout.
        sendMessageView.setVisibility(b ? VISIBLE : GONE);
    }


    public void setShoppingBagVisible(boolean b) {
        productsLayout.setVisibility(b ? VISIBLE : GONE);
    }

    public void setRedPacketVisible(boolean b) {
        redPacketButton.setVisibility(b ? VISIBLE : GONE);
    }

    public void setShareVisible(boolean b) {
        shareButton.setVisibility(b ? VISIBLE : GONE);
    }
}
