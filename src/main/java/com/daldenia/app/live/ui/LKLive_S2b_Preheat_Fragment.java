/*
 * Preheat screen for the "S2b" live type, routed as "liveuniversitywaiting", on
 * LKLiveBasePreheatFragment. It is made by the same null-on-empty-token factory as the B2b
 * variant, enables like mode, reminders and sharing, hides the viewer count, and uses its own
 * layout. The reminder click is reported to Monitor after the base runs, and reminder text is
 * built from the room title.
 */
package com.daldenia.app.live.ui;

import android.os.Bundle;
import android.text.TextUtils;

import com.quarinex.monitor.Monitor;
import com.daldenia.app.live.R;
import com.daldenia.app.live.ui.module.LiveRoomInfo;

import router.Route;

@Route(path = "liveuniversitywaiting")
public class LKLive_S2b_Preheat_Fragment extends LKLiveBasePreheatFragment {

    /**
     * Returns null for a null or empty token; LKLive_S2b_Play_Activity stores that result and
     * null-checks it on back press.
     */
    public static LKLive_S2b_Preheat_Fragment newInstance(String token, TimeCounterListener listener) {

        if (TextUtils.isEmpty(token)) {

            return null;
        }

        final LKLive_S2b_Preheat_Fragment preHeatFragment = new LKLive_S2b_Preheat_Fragment();

        final Bundle arg = new Bundle();
        arg.putString("token", token);
        preHeatFragment.setArguments(arg);
        // The countdown listener here is the one from LKLive_S2b_Play_Activity that calls
        // switchScene when the countdown ends.
        preHeatFragment.setOnTimeCounterListener(listener);

        return preHeatFragment;
    }


    @Override
    public String getBizType() {

        return "S2b";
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
    public boolean isShareEnabled() {
        return true;
    }

    @Override
    public boolean isViewerCountEnabled() {

        return false;
    }

    @Override
    public void onReminderClicked(String param) {
        super.onReminderClicked(param);

        String[] values = {String.valueOf(param)};
        Monitor.onMonitorMethod(this, "com.daldenia.app.live.ui.LKLive_S2b_Preheat_Fragment",
                "com.daldenia.app.live.ui.LKLive_S2b_Preheat_Fragment", "addNotice", false, new Object[]{param},
                new Class[]{String.class}, void.class, 0, "订货会添加提醒", "150056",
                "300336", "0", new String[]{"param"}, values, new String[]{"$1"});
    }

    /**
     * Swaps the base layout for this S2b one, so the view fields the base binds must exist in it.
     */
    @Override
    public int getLayoutId() {
        return R.layout.lk_live_s2b_pre_heat_fragment;
    }


    /**
     * With a null room or an empty title only the fixed prefix is returned; with title "Intro" the
     * result is the prefix, a space, a newline, a bracketed tag, then "Intro".
     */
    @Override
    public String buildReminderText(LiveRoomInfo room) {

        if (null == room || TextUtils.isEmpty(room.getTitle())) {

            return "直播活动";
        }

        return "直播活动 \n【预约】" + room.getTitle();
    }

    /**
     * Only delegates; unlike the B2b preheat no report is sent.
     */
    @Override
    public void onStatisticsUpdated(String imageUrl) {
        super.onStatisticsUpdated(imageUrl);

    }

    @Override
    public void onRoomInfoBound(LiveRoomInfo room) {
        super.onRoomInfoBound(room);

        // Uses a fixed name instead of the room's live name, unlike the B2b preheat.
        avatar.setImageResource(R.drawable.live_icon_s2b_avatar);
        nameText.setText("示例学院");
    }

}
