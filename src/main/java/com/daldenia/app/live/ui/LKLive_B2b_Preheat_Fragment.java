/*
 * Preheat (pre-live waiting) screen for the "B2b" live type, routed as "livetransactrallywaiting".
 * It builds on LKLiveBasePreheatFragment by returning fixed flags (like mode, reminders, goods and
 * viewer count on) and by overriding the base's click and dialog hooks. Each hook first runs the
 * base behaviour, then passes a report to Monitor.onMonitorMethod with a fixed label and code
 * strings. When room info is bound, the avatar and the room name are filled in.
 */
package com.daldenia.app.live.ui;

import android.os.Bundle;
import android.text.TextUtils;

import com.quarinex.monitor.Monitor;
import com.daldenia.app.live.R;
import com.daldenia.app.live.ui.module.LiveRoomInfo;

import router.Route;

@Route(path = "livetransactrallywaiting")
public class LKLive_B2b_Preheat_Fragment extends LKLiveBasePreheatFragment {

    /**
     * Factory that callers must use to get a token-bearing instance; it returns null instead of a
     * fragment when the token is null or empty, so every caller has to handle a null result.
     */
    public static LKLive_B2b_Preheat_Fragment newInstance(String token, TimeCounterListener listener) {

        if (TextUtils.isEmpty(token)) {

            return null;
        }

        final LKLive_B2b_Preheat_Fragment preHeatFragment = new LKLive_B2b_Preheat_Fragment();

        final Bundle arg = new Bundle();
        // The token travels in the arguments Bundle under the key "token", so it is kept with the
        // fragment's arguments instead of a plain field.
        arg.putString("token", token);
        preHeatFragment.setArguments(arg);
        // The listener is set on the instance directly, not through the Bundle.
        preHeatFragment.setOnTimeCounterListener(listener);

        return preHeatFragment;
    }

    /**
     * Fixed business type string for the base class; the S2b preheat returns "S2b" here.
     */
    @Override
    public String getBizType() {

        return "B2b";
    }

    @Override
    public boolean isLikeMode() {

        return true;
    }

    @Override
    public boolean canAddReminder() {

        return true;
    }

    @Override
    public boolean isGoodsEnabled() {

        return true;
    }

    @Override
    public boolean isViewerCountEnabled() {

        return true;
    }

    /**
     * Like every other report hook here, super runs first, so a report is sent only after the base
     * handler returns normally.
     */
    @Override
    public void onLikeClicked(String param) {
        super.onLikeClicked(param);

        // String.valueOf turns a null param into the text "null", so the values array never holds
        // a null element.
        String[] values = {String.valueOf(param)};
        // Arguments in order: this, the class name twice, a method name string, false, the raw
        // args and their types, the return type, 0, a label, two code strings, "0", then parameter
        // names, their string values and "$1" placeholders.
        Monitor.onMonitorMethod(this, "com.daldenia.app.live.ui.LKLive_B2b_Preheat_Fragment",
                "com.daldenia.app.live.ui.LKLive_B2b_Preheat_Fragment", "addLike", false, new Object[]{param},
                new Class[]{String.class}, void.class, 0, "订货会点赞(预热)", "150206",
                "300328", "0", new String[]{"param"}, values, new String[]{"$1"});
    }

    @Override
    public void onReminderClicked(String param) {
        super.onReminderClicked(param);

        String[] values = {String.valueOf(param)};
        Monitor.onMonitorMethod(this, "com.daldenia.app.live.ui.LKLive_B2b_Preheat_Fragment",
                "com.daldenia.app.live.ui.LKLive_B2b_Preheat_Fragment", "addNotice", false, new Object[]{param},
                new Class[]{String.class}, void.class, 0, "订货会添加提醒", "150206",
                "300333", "0", new String[]{"param"}, values, new String[]{"$1"});
    }

    @Override
    public void onGoodsBuyClicked(String param) {
        super.onGoodsBuyClicked(param);

        String[] values = {String.valueOf(param)};
        Monitor.onMonitorMethod(this, "com.daldenia.app.live.ui.LKLive_B2b_Preheat_Fragment",
                "com.daldenia.app.live.ui.LKLive_B2b_Preheat_Fragment", "buyGoodsDialog", false, new Object[]{param},
                new Class[]{String.class}, void.class, 0, "订货会商品列表购买(预热)", "150206", "300331", "0",
                new String[]{"param"}, values, new String[]{"$1"});
    }

    @Override
    public void onGoodsDialogCancelled() {
        super.onGoodsDialogCancelled();

        // Nothing is passed to this hook, so the value slot is an empty string, and the args array
        // below is empty with a null type array.
        String[] values = {""};
        Monitor.onMonitorMethod(this, "com.daldenia.app.live.ui.LKLive_B2b_Preheat_Fragment",
                "com.daldenia.app.live.ui.LKLive_B2b_Preheat_Fragment", "closeBuyDialog", false, new Object[0], null,
                void.class, 0, "订货会商品列表关闭(预热)", "150206",
                "300332", "0", new String[]{"param"}, values, new String[]{""});
    }

    @Override
    public void onGoodsDialogShown(String estimated) {
        super.onGoodsDialogShown(estimated);

        String[] values = {String.valueOf(estimated)};
        Monitor.onMonitorMethod(this, "com.daldenia.app.live.ui.LKLive_B2b_Preheat_Fragment",
                "com.daldenia.app.live.ui.LKLive_B2b_Preheat_Fragment", "showBuyDialog", false, new Object[]{estimated},
                new Class[]{String.class}, void.class, 0, "订货会展示商品列表(预热)", "150206", "300330", "0",
                new String[]{"param"}, values, new String[]{"$1"});
    }

    @Override
    public void onStatisticsUpdated(String imageUrl) {
        super.onStatisticsUpdated(imageUrl);

        String[] values = {String.valueOf(imageUrl)};
        Monitor.onMonitorMethod(this, "com.daldenia.app.live.ui.LKLive_B2b_Preheat_Fragment",
                "com.daldenia.app.live.ui.LKLive_B2b_Preheat_Fragment", "startVideo", false, new Object[]{imageUrl},
                new Class[]{String.class}, void.class, 0, "订货会预热视频播放",
                "150206", "300334", "0", new String[]{"param"}, values, new String[]{"$1"});
    }

    /**
     * Only delegates; unlike the other hooks it sends no report.
     */
    @Override
    public void onBackPressedStats(String estimated) {
        super.onBackPressedStats(estimated);
    }

    @Override
    public void onRoomInfoBound(LiveRoomInfo room) {
        super.onRoomInfoBound(room);

        avatar.setImageResource(R.drawable.live_icon_b2b_avatar);
        // Falls back to a fixed name when the room's live name is null or empty; room itself is
        // dereferenced without a check.
        nameText.setText(TextUtils.isEmpty(room.getLive_name()) ? "订货会直播" : room.getLive_name());
    }
}
