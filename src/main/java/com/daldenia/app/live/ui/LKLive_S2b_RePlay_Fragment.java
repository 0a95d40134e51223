/*
 * Replay screen for the "S2b" live type, routed to "liveuniversityend" on finish. After the base
 * builds its views it sets the S2b avatar and a fixed name. Fixed flags hide message input,
 * shopping bag, chat and status, and turn off goods reporting.
 */
package com.daldenia.app.live.ui;

import com.daldenia.component.live.R;

/**
 * Replay screen for "S2b". Its R class comes from com.daldenia.component.live, so the avatar
 * resolves there.
 */
public class LKLive_S2b_RePlay_Fragment extends LKLiveRePlayFragment {

    @Override
    public String getSceneName() {

        return "S2b";
    }

    @Override
    public void initContentViews() {
        super.initContentViews();

        // Set after super so ivAvatar and tvName already exist.
        ivAvatar.setImageResource(R.drawable.live_icon_s2b_avatar);
        tvName.setText("示例学院");
    }

    @Override
    public String getFinishRoute() {
        return "liveuniversityend";
    }


    @Override
    public boolean isSendMessageVisible() {

        return false;
    }

    @Override
    public boolean isShoppingBagVisible() {

        return false;
    }

    @Override
    public boolean isChatVisible() {

        return false;
    }

    @Override
    public boolean isStatusVisible() {

        return false;
    }

    @Override
    public boolean isGoodsReportEnabled() {
        return false;
    }
}
