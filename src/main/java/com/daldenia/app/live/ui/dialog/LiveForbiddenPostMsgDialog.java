/*
 * Bottom sheet about one user that shows the user's name and avatar and offers two actions:
 * forbidding the user's messages and opening the user's details. Builder packs userId, userName
 * and userAvatar into the arguments, and initData reads them back and looks up a
 * ForbiddenMsgListener. initView finds the views and wires both clicks, and bindData fills in the
 * name and avatar. Clicks only forward userId to the listener; the sheet's own look changes only
 * when the caller invokes showForbiddenState.
 */
package com.daldenia.app.live.ui.dialog;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarinex.common.dialog.BaseBottomSheetDialog;
import com.quarinex.component.dialog.KidDialogFragment;
import com.daldenia.component.live.R;

import image.listener.ImageLoader2;

import org.jetbrains.annotations.Nullable;

public class LiveForbiddenPostMsgDialog extends BaseBottomSheetDialog {
    @Override
    public void bindData(Bundle arguments) {
        nameView.setText(userName);
        // The avatar loads through the activity context and falls back to def_avatar.
        ImageLoader2.loadImage(getActivity(), userAvatar, avatarView, R.drawable.def_avatar, null);
    }

    /**
     * 显示禁言状态
     */
    public void showForbiddenState() {
        // Switches the forbid button to a disabled look with a grey background, a done icon, a
        // fixed label and a disabled text view. Nothing here reverses it, so it lasts for this
        // dialog instance. Only forbiddenView is disabled; forbiddenLayout still has its click
        // listener.
        forbiddenLayout.setBackgroundResource(R.drawable.theme_disable_button_bg);
        forbiddenView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.live_forbidden_msg_done_icon, 0, 0, 0);
        forbiddenView.setText("已禁言");
        forbiddenView.setTextColor(getResources().getColor(R.color.app_common_theme_text_color_4));
        forbiddenView.setEnabled(false);
    }

    @Override
    public void initData(@Nullable Bundle bundle, @Nullable Bundle savedInstanceState) {
        super.initData(bundle, savedInstanceState);
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            // The listener and the three user fields are filled only when arguments exist, and
            // otherwise stay null.
            callback = KidDialogFragment.getDialogListener(this, ForbiddenMsgListener.class);
            userId = arguments.getString("userId");
            userName = arguments.getString("userName");
            userAvatar = arguments.getString("userAvatar");
        }
    }

    public TextView nameView;

    public ImageView avatarView;

    public ViewGroup forbiddenLayout;
    public TextView forbiddenView;

    public ForbiddenMsgListener callback;
    public String userId;
    public String userName;
    public String userAvatar;

    @Override
    public void initView(View rootView) {
        nameView = rootView.findViewById(R.id.tv_name);
        avatarView = rootView.findViewById(R.id.iv_avatar);
        forbiddenLayout = rootView.findViewById(R.id.forbidden_layout);
        forbiddenView = rootView.findViewById(R.id.tv_forbidden);
        // This is the same view already stored in forbiddenLayout, looked up again to attach the
        // click.
        rootView.findViewById(R.id.forbidden_layout).setOnClickListener(this::onForbiddenLayoutClick);
        rootView.findViewById(R.id.look_user_info_layout).setOnClickListener(this::onLookUserInfoClick);
    }

    /**
     * Sends userId, which is null if the Builder never set it.
     */
    private void onForbiddenLayoutClick(View v) {
        if (callback != null) {
            callback.onMessageForbidden(userId);
        }
    }

    private void onLookUserInfoClick(View v) {
        if (callback != null) {
            callback.onUserInfoRequested(userId);
        }
    }

    @Override
    public int bindLayoutId() {
        return R.layout.live_forbidden_post_msg_dialog;
    }

    /**
     * Each setter writes a key that initData reads back; an unset key reads back as null.
     */
    public static final class Builder {
        public Bundle args = new Bundle();

        public Builder setUserId(String userId) {
            args.putString("userId", userId);
            return this;
        }

        public Builder setUserName(String userName) {
            args.putString("userName", userName);
            return this;
        }

        public Builder setUserAvatar(String userAvatar) {
            args.putString("userAvatar", userAvatar);
            return this;
        }

        public LiveForbiddenPostMsgDialog build() {
            LiveForbiddenPostMsgDialog dialog = new LiveForbiddenPostMsgDialog();
            dialog.setArguments(args);
            return dialog;
        }

    }

    public interface ForbiddenMsgListener {

        /**
         * 用户详情请求回调
         */
        void onUserInfoRequested(String forbiddenUserId);

        /**
         * 点击消息禁言回调
         */
        void onMessageForbidden(String forbiddenUserId);
    }
}
