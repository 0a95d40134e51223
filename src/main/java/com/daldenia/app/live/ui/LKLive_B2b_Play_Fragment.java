/*
 * Runs the live stage of a B2b room: once the activity is created, it asks the presenter to load
 * the room by token. When room info arrives, it shows the live name, with a default when the name
 * is empty, and adds source params to requests. The chat bar, the send key, the send button and
 * the like button each check that room info has loaded before acting, and show a toast if it has
 * not. Several actions are overridden to run the inherited behaviour first and then report an
 * event through the monitor call, carrying the room info JSON where there is one.
 */
package com.daldenia.app.live.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quarinex.monitor.Monitor;
import com.daldenia.app.live.R;
import com.daldenia.app.live.ui.module.LiveRoomInfo;
import com.daldenia.app.live.ui.view.LiveChatBottomLayout;

import app.common.MoneyFormatUtils;
import app.log.Logger;
import requestparams.RequestParamsBuilder;

public class LKLive_B2b_Play_Fragment extends LKLivePlayFragment {

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The room load is requested only after the inherited setup has run.
        mPresenter.loadRoomByCode(token);
    }

    @Override
    public String getSceneName() {
        return "B2b";
    }

    /**
     * These constant answers to the base class's visibility questions turn products and the
     * shopping bag on, and turn explaining, share and status off, for this scene.
     */
    @Override
    public boolean isProductVisible() {
        return true;
    }

    @Override
    public boolean isExplainingVisible() {
        return false;
    }

    @Override
    public boolean isShoppingBagVisible() {
        return true;
    }

    @Override
    public boolean isShareVisible() {
        return false;
    }

    @Override
    public boolean isStatusVisible() {
        return false;
    }

    @Override
    public String getFinishRoute() {
        // This route matches the @Route path of LKLive_B2b_Finish_Activity.
        return "livetransactrallyend";
    }

    @Override
    public void setRoomInfo(LiveRoomInfo roomInfo) {
        super.setRoomInfo(roomInfo);
        // roomInfo must not be null here, because its live name is read straight away.
        String liveName = roomInfo.getLive_name();
        if (TextUtils.isEmpty(liveName)) {
            liveName = "订货会直播";
        }
        tvName.setText(liveName);
        addLiveCookie(roomInfo);
    }

    /**
     * Stores the room's activity id and the type "01" as extra request params;
     * LKLive_B2b_Play_Activity.removeLiveCookies sets both keys back to null.
     */
    public final void addLiveCookie(LiveRoomInfo roomInfo) {
        Logger.debug("addCookie4Live");
        RequestParamsBuilder.getInstance().addExtraParam("source_activity_id", roomInfo.getActivity_id());
        RequestParamsBuilder.getInstance().addExtraParam("source_activity_type", "01");
    }

    @Override
    public void setWatchNum(String num) {
        super.setWatchNum(num);
        tvNum.setText("观看" + num);
    }

    @Override
    public void initContentViews() {
        super.initContentViews();

        ivLove.setVisibility(View.VISIBLE);
        ivAvatar.setImageResource(R.drawable.live_icon_b2b_avatar);

        bottomLayout.setOnBottomViewListener(new LiveChatBottomLayout.BottomActionListener() {
            @Override
            public void onSendMessageClick() {
                // Without room info, the input is not opened and a toast explains the failure.
                if (roomInfo == null) {
                    showToast("直播间异常，操作失败！");
                    return;
                }
                MoneyFormatUtils.showSoftInput2(inputEdit);
                sendLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onProductsClick() {
                // Both room info and its JSON are needed, because the JSON string is passed to
                // openGoodsDialog for reporting.
                if (roomInfo == null || roomInfoJson == null) {
                    showToast("直播间异常，打开购物袋失败！");
                    return;
                }
                openGoodsDialog(roomInfoJson.toJSONString());
            }

            @Override
            public void onRedPacketClick() {

            }

            @Override
            public void onShareClick() {

            }
        });
        inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME send action is handled here; returning true marks it consumed even
                // when sending fails, and any other action returns false so the default handling
                // still applies.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (roomInfo == null || roomInfoJson == null) {
                        showToast("直播间异常，发送失败！");
                        return true;
                    }
                    sendMessage(roomInfoJson.toJSONString());
                    hideKeyboard(mContext, v);
                    return true;
                }
                return false;
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (roomInfo == null || roomInfoJson == null) {
                    showToast("直播间异常，发送失败！");
                    return;
                }
                sendMessage(roomInfoJson.toJSONString());
                hideKeyboard(mContext, v);
            }
        });

        ivLove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (roomInfo == null || roomInfoJson == null) {
                    showToast("直播间异常，点赞失败！");
                    return;
                }
                // A like plays the animation, reports through onStreamStatus with the room JSON,
                // and asks the presenter for CMS config using the token.
                showLikeAnimation(v);
                onStreamStatus(roomInfoJson.toJSONString());
                mPresenter.requestCmsConfig(token);
            }
        });
    }

    /**
     * 订货会点赞(直播)|sendLike
     */
    @Override
    public void onStreamStatus(String param) {
        // The inherited handling runs before the like event is reported.
        super.onStreamStatus(param);
        String[] values = {String.valueOf(param)};
        Monitor.onMonitorMethod(this, "com.daldenia.app.live.ui.LKLive_B2b_Play_Fragment",
                "com.daldenia.app.live.ui.LKLive_B2b_Play_Fragment", "sendLike", false, new Object[]{param},
                new Class[]{String.class}, void.class, 0, "订货会点赞(直播)", "150206",
                "300328", "0", new String[]{"param"}, values, new String[]{"$1"});
    }

    /**
     * 订货会发送消息|sendMessage
     */
    public void sendMessage(String param) {
        // The no-argument sendMessage does the actual sending, and this overload adds the report
        // with the room JSON.
        sendMessage();
        String[] values = {String.valueOf(param)};
        Monitor.onMonitorMethod(this, "com.daldenia.app.live.ui.LKLive_B2b_Play_Fragment",
                "com.daldenia.app.live.ui.LKLive_B2b_Play_Fragment", "sendMessage", false, new Object[]{param},
                new Class[]{String.class}, void.class, 0, "订货会发送消息", "150206",
                "300329", "0", new String[]{"param"}, values, new String[]{"$1"});
    }

    /**
     * 订货会展示商品列表(直播)|showGoodsDialog
     */
    @Override
    public void openGoodsDialog(String param) {
        // The parent opens the dialog first, and the opening is then reported.
        super.openGoodsDialog(param);
        String[] values = {String.valueOf(param)};
        Monitor.onMonitorMethod(this, "com.daldenia.app.live.ui.LKLive_B2b_Play_Fragment",
                "com.daldenia.app.live.ui.LKLive_B2b_Play_Fragment", "showGoodsDialog", false, new Object[]{param},
                new Class[]{String.class}, void.class, 0,
                "订货会展示商品列表(直播)", "150206", "300330", "0",
                new String[]{"param"}, values, new String[]{"$1"});
    }

    /**
     * 订货会商品列表购买(直播)|buyGoodsDialog
     */
    @Override
    public void onGoodsClick(String param) {
        super.onGoodsClick(param);
        String[] values = {String.valueOf(param)};
        Monitor.onMonitorMethod(this, "com.daldenia.app.live.ui.LKLive_B2b_Play_Fragment",
                "com.daldenia.app.live.ui.LKLive_B2b_Play_Fragment", "buyGoodsDialog", false, new Object[]{param},
                new Class[]{String.class}, void.class, 0,
                "订货会商品列表购买(直播)", "150206", "300331", "0",
                new String[]{"param"}, values, new String[]{"$1"});
    }

    /**
     * 订货会商品列表关闭(直播)|closeDialog
     */
    @Override
    public void onGoodsDialogDismiss() {
        super.onGoodsDialogDismiss();
        // No parameter is passed, so the report uses an empty value and an empty placeholder.
        String[] values = {""};
        Monitor.onMonitorMethod(this, "com.daldenia.app.live.ui.LKLive_B2b_Play_Fragment",
                "com.daldenia.app.live.ui.LKLive_B2b_Play_Fragment", "closeDialog", false, new Object[0], null,
                void.class, 0, "订货会商品列表关闭(直播)", "150206",
                "300332", "0", new String[]{"param"}, values, new String[]{""});
    }

    /**
     * 订货会返回|onLivePlayEnd
     */
    public void onLivePlayEnd(String param) {
        // This method only reports; onDestroyView calls it with the room JSON.
        String[] values = {String.valueOf(param)};
        Monitor.onMonitorMethod(this, "com.daldenia.app.live.ui.LKLive_B2b_Play_Fragment",
                "com.daldenia.app.live.ui.LKLive_B2b_Play_Fragment", "onLivePlayEnd", false, new Object[]{param},
                new Class[]{String.class}, void.class, 0, "订货会返回", "150206", "300327", "0",
                new String[]{"param"}, values, new String[]{"$1"});
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The end event is sent only if the room info JSON has loaded, so a view torn down earlier
        // reports nothing.
        if (roomInfoJson != null) {
            String param = roomInfoJson.toJSONString();
            onLivePlayEnd(param);
        }
    }
}
