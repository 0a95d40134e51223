/*
 * Replay screen for the "B2b" live type on top of LKLiveRePlayFragment. It sets the B2b avatar
 * after the base builds its views, shows the room's live name with a fixed fallback, and reports
 * goods dialog open, buy and dismiss to Monitor.onMonitorMethod after each base handler runs. A
 * set of fixed flags hides share, message input, chat, status and goods reporting and keeps the
 * shopping bag shown.
 */
package com.daldenia.app.live.ui;

import android.text.TextUtils;

import com.quarinex.monitor.Monitor;
import com.daldenia.app.live.R;
import com.daldenia.app.live.ui.module.LiveRoomInfo;

/**
 * 订货会直播间
 */
public class LKLive_B2b_RePlay_Fragment extends LKLiveRePlayFragment {

    @Override
    public String getSceneName() {

        return "B2b";
    }

    @Override
    public void initContentViews() {
        super.initContentViews();

        // Runs after super so ivAvatar already exists when the image is set.
        ivAvatar.setImageResource(R.drawable.live_icon_b2b_avatar);
    }


    @Override
    public void openGoodsDialog(String param) {
        super.openGoodsDialog(param);

        // A null param is reported as the text "null".
        String[] values = {String.valueOf(param)};
        Monitor.onMonitorMethod(this, "com.daldenia.app.live.ui.LKLive_B2b_RePlay_Fragment",
                "com.daldenia.app.live.ui.LKLive_B2b_RePlay_Fragment", "showGoodsDialog", false, new Object[]{param},
                new Class[]{String.class}, void.class, 0, "订货会展示商品列表(回放)", "150206", "300330", "0",
                new String[]{"param"}, values, new String[]{"$1"});
    }

    @Override
    public void onGoodsClick(String param) {
        super.onGoodsClick(param);

        String[] values = {String.valueOf(param)};
        Monitor.onMonitorMethod(this, "com.daldenia.app.live.ui.LKLive_B2b_RePlay_Fragment",
                "com.daldenia.app.live.ui.LKLive_B2b_RePlay_Fragment", "buyGoodsDialog", false, new Object[]{param},
                new Class[]{String.class}, void.class, 0, "订货会商品列表购买(回放)", "150206", "300331", "0",
                new String[]{"param"}, values, new String[]{"$1"});
    }

    @Override
    public void onGoodsDialogDismiss() {
        super.onGoodsDialogDismiss();

        // Dismiss carries no argument, so an empty value, empty args and a null type array are
        // sent.
        String[] values = {""};
        Monitor.onMonitorMethod(this, "com.daldenia.app.live.ui.LKLive_B2b_RePlay_Fragment",
                "com.daldenia.app.live.ui.LKLive_B2b_RePlay_Fragment", "closeDialog", false, new Object[0], null,
                void.class, 0, "订货会商品列表关闭(回放)", "150206",
                "300332", "0", new String[]{"param"}, values, new String[]{""});
    }


    @Override
    public void setRoomInfo(LiveRoomInfo info) {
        super.setRoomInfo(info);

        // Uses a fixed fallback when the live name is null or empty.
        String name = TextUtils.isEmpty(info.getLive_name()) ? "订货会直播" : info.getLive_name();
        tvName.setText(name);
    }

    @Override
    public boolean isShareVisible() {
        return false;
    }

    @Override
    public boolean isSendMessageVisible() {
        return false;
    }

    @Override
    public boolean isShoppingBagVisible() {
        return true;
    }

    @Override
    public boolean isChatVisible() {
        return false;
    }

    @Override
    public String getFinishRoute() {
        return "liveuniversityend";
    }

    @Override
    public boolean isGoodsReportEnabled() {
        return false;
    }

    @Override
    public boolean isStatusVisible() {
        return false;
    }
}
