/*
 * Asks the host whether to accept a user's request, showing that user's avatar and nickname with
 * agree and disagree buttons. The Builder writes the user id, nickname and avatar url into the
 * arguments. initData reads them back and looks up the OnRtcAgreeListener, and initView binds the
 * views and wires both buttons. Back presses and outside taps cannot close the dialog, so the user
 * closes it and gives an answer with one of the two buttons.
 */
package com.daldenia.app.live.ui.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarinex.common.dialog.BaseBottomSheetDialog;
import com.quarinex.component.dialog.KidDialogFragment;
import com.daldenia.component.live.R;

import app.transform.CircleBorderTransform;

import util.DimenUtil;

/**
 * 主播是否同意接受申请
 *
 *
 */

public class LKLiveRTCAgreeDialog extends BaseBottomSheetDialog {

    public ImageView avatarView;
    public TextView nickNameView;
    public View disagreeView;
    public View agreeView;
    public String userId;
    public String nickName;
    public String avatarUrl;
    public OnRtcAgreeListener listener;

    @Override
    public void bindData(Bundle savedInstanceState) {

    }

    @Override
    public void initData(Bundle containerBundle) {
        Bundle b = getArguments();
        if (b != null) {
            userId = b.getString("userId");
            nickName = b.getString("nickName");
            avatarUrl = b.getString("userAvator");
            // The listener is looked up only when arguments exist. Without arguments it stays null
            // and either button just dismisses the dialog.
            listener = KidDialogFragment.getDialogListener(this, OnRtcAgreeListener.class);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_rtc_agree_dialog;
    }

    @Override
    public void initView(View view) {
        avatarView = view.findViewById(R.id.iv_user_avator);
        // Uses the avatarUrl set in initData and draws the image inside a circular border through
        // CircleBorderTransform, showing the placeholder while it loads.
        com.bumptech.glide.Glide.with(getContext()).load(avatarUrl).placeholder(R.drawable.icon_user_avatar)
                .transform(new CircleBorderTransform(getContext(), DimenUtil.dp2px(2.0F), Color.parseColor("#FB355C"))).into(avatarView);
        nickNameView = view.findViewById(R.id.tv_nick_name);
        nickNameView.setText(nickName);
        disagreeView = view.findViewById(R.id.ll_disagree);

        agreeView = view.findViewById(R.id.ll_agree);

        agreeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener is told. Both buttons report the
                // same userId, with true for agree and false for disagree.
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onAgreeResult(true, userId);
                }
            }
        });
        disagreeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onAgreeResult(false,userId);
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Turning off both kinds of cancel here keeps the dialog open until a button is pressed.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
    }

    public final static class Builder {
        public Bundle args;

        public Builder() {
            args = new Bundle();
        }

        public LKLiveRTCAgreeDialog build() {
            LKLiveRTCAgreeDialog dialog = new LKLiveRTCAgreeDialog();
            dialog.setArguments(args);
            return dialog;
        }

        /**
         * Each setter writes the key that initData reads; the avatar url goes under "userAvator".
         */
        public Builder setNickName(String nickName) {
            args.putString("nickName", nickName);
            return this;
        }

        public Builder setTitle(String title) {
            args.putString("title", title);
            return this;
        }

        public Builder setAvatarUrl(String avatarUrl) {
            args.putString("userAvator", avatarUrl);
            return this;
        }
        public Builder setUserId(String userId) {
            args.putString("userId", userId);
            return this;
        }
    }

    public interface OnRtcAgreeListener {
        void onAgreeResult(boolean isAgree,String userId);
    }
}
