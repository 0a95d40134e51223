/*
 * Live-room fragment for the B2C assistant. It switches between landscape and portrait layouts and
 * wires up the bottom bar, the chat input and the two rotate icons. A role of 0 gets a
 * no-permission toast instead of the goods dialog or the chat input. The activity calls
 * handleBackPress only in landscape, and it first closes an open chat input before going back to
 * portrait. The red packet and share actions build routes from roomInfo and token, so they depend
 * on setRoomInfo having run.
 */
package com.daldenia.app.live.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.quarinex.router.Router;
import com.daldenia.app.live.ui.module.LiveRoomInfo;
import com.daldenia.app.live.ui.view.LiveChatBottomLayout;

import app.common.MoneyFormatUtils;
import app.live.mode.BusinessModeParser;
import util.ScreenUtil;

/**
 * B2C小助手直播间Fragment
 */
public class LKLive_B2C_Assistant_Fragment extends LKLiveBasePlayFragment {

    /**
     * 横屏时UI
     */
    @Override
    public void setLandscape() {
        super.setLandscape();
        // Landscape hides share and shows only the horizontal icon, whose click calls setPortrait.
        bottomLayout.setShareVisible(false);
        rotateVerticalIcon.setVisibility(View.GONE);
        rotateHorizontalIcon.setVisibility(View.VISIBLE);
        //横屏状态不显示
        titleBackImageAlt.setVisibility(View.GONE);
    }

    /**
     * 竖屏时UI
     */
    @Override
    public void setPortrait() {
        super.setPortrait();
        // Share visibility follows isShareVisible. It returns false here, so share stays hidden in
        // both orientations.
        bottomLayout.setShareVisible(isShareVisible());
        rotateVerticalIcon.setVisibility(View.VISIBLE);
        rotateHorizontalIcon.setVisibility(View.GONE);
        titleBackImageAlt.setVisibility(View.VISIBLE);
    }

    /**
     * @return 是否可分享
     */
    @Override
    public boolean isShareVisible() {
        return false;
    }

    /**
     * 处理返回按钮点击事件
     */
    public void handleBackPress() {

        // 判断输入聊天框是否可见
        if (sendLayout.getVisibility() == View.VISIBLE) {
            // A visible send layout is closed through onKeyboardHidden with the app screen height,
            // and the press ends there. A second back press is needed to return to portrait.
            onKeyboardHidden(ScreenUtil.getAppScreenHeight());
            return;
        }

        // 恢复竖屏
        setPortrait();
    }

    @Override
    public void onResume() {
        super.onResume();
        // In portrait, resuming shows the alternate back image again and sets the media display
        // mode to 1. This is skipped when titleBackImageAlt is null.
        if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (titleBackImageAlt != null) {
                titleBackImageAlt.setVisibility(View.VISIBLE);
                mediaFragment.setDisplayMode(1);
            }
        }
    }

    @Override
    public String getFinishRoute() {
        // "liveend" is the route of LKLive_B2C_Finish_Activity.
        return "liveend";
    }

    @Override
    public String getSceneName() {
        // "b2c" is also the key passed to BusinessModeParser to find the red packet URL template.
        return "b2c";
    }

    @Override
    public void bindTitleBar() {
        super.bindTitleBar();
        titleBarRtmp.setVisibility(View.VISIBLE);
        titleBarS2b.setVisibility(View.GONE);
        titleBackImageAlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click goes through the activity's onBackPressed, so it follows the same
                // orientation rule as the hardware back key. It does nothing if the fragment is
                // detached or the activity is finishing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().onBackPressed();
                }
            }
        });
    }

    @Override
    public void setRoomInfo(LiveRoomInfo roomInfo) {
        super.setRoomInfo(roomInfo);
    }

    @Override
    public void initContentViews() {
        super.initContentViews();

        bottomLayout.setOnBottomViewListener(new LiveChatBottomLayout.BottomActionListener() {
            @Override
            public void onProductsClick() {
                // Role 0 means no assistant permission, and the goods dialog is not shown.
                if (role == 0) {
                    showToast("没有权限,请申请直播小助手！");
                } else {
                    showGoodsDialog();
                }
            }

            @Override
            public void onSendMessageClick() {
                if (role == 0) {
                    showToast("没有权限,请申请直播小助手！");
                } else {
                    // Shows the keyboard and the send layout. handleBackPress checks this layout's
                    // visibility to decide whether to close it first.
                    MoneyFormatUtils.showSoftInput2(inputEdit);
                    sendLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onRedPacketClick() {
                // With no roomInfo the tap is silently ignored. The URL template is filled with
                // the activity id first, then the token.
                if (roomInfo != null) {
                    //跳转到红包页
                    String redPacketUrl = String.format(BusinessModeParser.parse(getSceneName()).URL_H5_RED_PACKET
                            , roomInfo.getActivity_id(), token);
                    Router.getInstance().build(redPacketUrl).navigation(mContext);
                }
            }

            @Override
            public void onShareClick() {
                if (roomInfo == null) {
                    showToast("直播间异常，分享失败！");
                    return;
                }

                // Only the first cover is used. coverImage stays "" when the list is null or
                // empty, or when the first URL is empty.
                String coverImage = "";
                if (roomInfo.getCover_img() != null && roomInfo.getCover_img().size() > 0) {
                    if (!TextUtils.isEmpty(roomInfo.getCover_img().get(0).getUrl())) {
                        coverImage = roomInfo.getCover_img().get(0).getUrl();
                    }
                }

                Bundle bundle = new Bundle();
                bundle.putString("storeName", roomInfo.getShortName());
                bundle.putString("livePic", coverImage);
                bundle.putString("liveName", roomInfo.getTitle());
                // The start time is multiplied by 1000 as a long, so 90 becomes 90000.
                bundle.putLong("liveTime", roomInfo.getStart_time() * 1000L);
                bundle.putString("token", roomInfo.getRoom_token());
                bundle.putString("activityId", roomInfo.getActivity_id());
                // "liveshare" is the route of LKLive_B2C_Share_Activity.
                Router.getInstance().build("liveshare").with(bundle).navigation(mContext);
            }
        });
        //输入框
        inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME send action is handled and consumed. Other actions return false so
                // default handling goes on. With no roomInfo, a toast is shown and the keyboard
                // stays open.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (roomInfo == null) {
                        showToast("直播间异常，发送失败！");
                        return true;
                    }
                    sendMessage();
                    hideKeyboard(mContext, v);
                    return true;
                }
                return false;
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends and hides the keyboard without the roomInfo check that the IME send path
                // makes.
                sendMessage();
                hideKeyboard(mContext, v);
            }
        });
        rotateVerticalIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The vertical icon switches to landscape and the horizontal icon switches back,
                // matching the icon swap done in setLandscape and setPortrait.
                setLandscape();
            }
        });

        rotateHorizontalIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPortrait();
            }
        });

    }

}
