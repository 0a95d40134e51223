/*
 * Live (playing) screen for the "S2b" room type on LKLivePlayFragment. After the activity is
 * created it loads the room by token; setRoomInfo then reports play start, and onDestroyView
 * reports play end when room JSON exists. initContentViews wires the bottom bar (message, share,
 * red packet), the IME send action, the send button and the like button, each refusing with a
 * toast while roomInfo is null. Share builds a string map, serializes it with fastjson and routes
 * to "posteredith5" in a Bundle.
 */
package com.daldenia.app.live.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;
import com.daldenia.app.live.R;
import com.daldenia.app.live.ui.module.LiveRoomInfo;
import com.daldenia.app.live.ui.view.LiveChatBottomLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.live.mode.BusinessModeParser;
import app.common.MoneyFormatUtils;

public class LKLive_S2b_Play_Fragment extends LKLivePlayFragment {

    @Override
    public String getSceneName() {
        return "S2b";
    }

    @Override
    public String getInputHint() {

        return "我想问讲师…";
    }

    @Override
    public String getFinishRoute() {
        return "liveuniversityend";
    }

    /**
     * The load runs here, after super, so the presenter and the token set by the base are used at
     * that point.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mPresenter.loadRoomByCode(token);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Play end is reported only when room JSON was set, that is, when room info arrived while
        // the view existed.
        if (null != roomInfoJson) {

            reportPlayEnd(roomInfoJson.toJSONString());
        }
    }


    @Override
    public boolean isExplainingVisible() {

        return false;
    }

    @Override
    public boolean isShoppingBagVisible() {

        return false;
    }

    @Override
    public boolean isStatusVisible() {

        return false;
    }

    @Override
    public void initContentViews() {
        super.initContentViews();

        ivLove.setVisibility(View.VISIBLE);
        ivAvatar.setImageResource(R.drawable.live_icon_s2b_avatar);
        tvName.setText("示例学院");

        // Each callback checks roomInfo because the room loads asynchronously and the views can be
        // tapped before it arrives.
        bottomLayout.setOnBottomViewListener(new LiveChatBottomLayout.BottomActionListener() {


            @Override
            public void onSendMessageClick() {

                if (roomInfo == null) {

                    showToast("直播间异常，发送失败！");
                    return;
                }

                // Opens the soft keyboard on inputEdit, then shows the send row.
                MoneyFormatUtils.showSoftInput2(inputEdit);

                sendLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onShareClick() {

                if (roomInfo == null) {

                    showToast("直播间异常，分享失败！");
                    return;
                }

                // Asks the presenter to load streamer data, then goes on building the share
                // payload without waiting for that call.
                mPresenter.loadStreamer(token);

                String path = "";
                String img = "";
                String shareTile = roomInfo.getTitle();
                String shareSubTitle = roomInfo.getDesc();
                List<LiveRoomInfo.CoverImageInfo> covers = roomInfo.getCover_img();
                // The first cover's URL is used only when the list is non-null, non-empty and that
                // URL is non-empty; otherwise img stays empty.
                if (covers != null && covers.size() > 0 && !TextUtils.isEmpty(covers.get(0).getUrl())) {
                    img = covers.get(0).getUrl();
                } else {
                    img = "";
                }
                String provider = "";

                // The token is concatenated twice into the share code string, once for each
                // platform parameter.
                final String shareCode = "http://a.app.qq.com/o/simple.jsp?pkgname=com.example.app&ios_schema=appthb%3a%2f%2fapp.example%2fm%2flsgc%2fcommon%2fdownload%3fcmd%3dliveuniversityplay%26token%3d" + token + "&android_schema=appthb%3a%2f%2fapp.example%2fm%2flsgc%2fcommon%2fdownload%3fcmd%3dliveuniversityplay%26token%3d" + token;

                String content = "";

                // The same img value goes to both "mpThemeURL" and "imageURL"; "isQRCode" is "1"
                // and "posterId" is "100".
                Map<String, String> result = new HashMap<>();
                result.put("mpThemeURL", img);
                result.put("path", path);
                result.put("subTitle", shareSubTitle);
                result.put("shareCodeURL", shareCode);
                result.put("imageURL", img);
                result.put("isQRCode", "1");
                result.put("title", shareTile);
                result.put("userName", provider);
                result.put("posterId", "100");
                result.put("content", content);

                // fastjson serializes the map into one JSON string, which the poster route reads
                // from the "shareInfo" Bundle key.
                final String shareInfo = JSON.toJSONString(result);

                Bundle bundle = new Bundle();
                bundle.putString("shareInfo", shareInfo);
                Router.getInstance().build("posteredith5").with(bundle).navigation(mContext);
            }

            // Left empty, so tapping products does nothing on this screen.
            @Override
            public void onProductsClick() {

            }

            @Override
            public void onRedPacketClick() {

                // With no room this returns silently, without the toast the other actions show.
                if (roomInfo != null) {

                    // The scene's red packet URL template is filled with the activity id first and
                    // the token second.
                    String packetUrl = String.format(BusinessModeParser.parse(getSceneName()).URL_H5_RED_PACKET, roomInfo.getActivity_id(), token);
                    Router.getInstance().build(packetUrl).navigation(mContext);
                }
            }
        });

        inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the IME send action is handled; returning true consumes it, including when
                // the room is missing.
                if (actionId == EditorInfo.IME_ACTION_SEND) {

                    // Requires both roomInfo and roomInfoJson, while the send button below checks
                    // only roomInfo.
                    if (roomInfo == null || roomInfoJson == null) {

                        showToast("直播间异常，发送失败！");
                        return true;
                    }

                    sendMessage();
                    hideKeyboard(mContext, v);
                    return true;
                }

                // Other editor actions return false so default handling runs.
                return false;
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (roomInfo == null) {

                    showToast("直播间异常，操作失败！");
                    return;
                }

                sendMessage();
                hideKeyboard(mContext, v);
            }
        });

        ivLove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (roomInfo == null) {

                    showToast("直播间异常，点赞失败！");
                    return;
                }

                // The like animation plays before the presenter request, so it shows whatever that
                // request returns.
                showLikeAnimation(v);
                mPresenter.requestCmsConfig(token);
            }
        });
    }

    @Override
    public void setWatchNum(String number) {
        super.setWatchNum(number);

        // Prefixes the count with a fixed label, overwriting the text the base set.
        tvNum.setText("观看" + number);
    }

    @Override
    public void setRoomInfo(LiveRoomInfo roomInfo) {
        super.setRoomInfo(roomInfo);

        // Relies on super having filled roomInfoJson; the start report carries the whole room JSON
        // string.
        reportPlayPrep(roomInfoJson.toJSONString());
    }

    /**
     * Reports the play end with the given room JSON; called from onDestroyView.
     */
    public void reportPlayEnd(String param) {
        String[] values = {String.valueOf(param)};
        Monitor.onMonitorMethod(this, "com.daldenia.app.live.ui.LKLive_S2b_Play_Fragment",
                "com.daldenia.app.live.ui.LKLive_S2b_Play_Fragment", "onLivePlayEnd", false, new Object[]{param},
                new Class[]{String.class}, void.class, 0, "样例学院直播退出", "150056",
                "300268", "0", new String[]{"param"}, values, new String[]{"$1"});
    }

    /**
     * Reports the play start; called from setRoomInfo after the base stores the room.
     */
    public void reportPlayPrep(String param) {
        String[] values = {String.valueOf(param)};
        Monitor.onMonitorMethod(this, "com.daldenia.app.live.ui.LKLive_S2b_Play_Fragment",
                "com.daldenia.app.live.ui.LKLive_S2b_Play_Fragment", "onLivePlayPrep", false, new Object[]{param},
                new Class[]{String.class}, void.class, 0, "样例学院直播开始", "150056",
                "300267", "0", new String[]{"param"}, values, new String[]{"$1"});
    }
}
