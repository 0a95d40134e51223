/*
 * End-of-broadcast screen routed as "liveuniversityend"; after the base loads its data it swaps in
 * the S2b avatar and a fixed name, so these overwrite whatever the base set.
 */
package com.daldenia.app.live.ui;

import com.daldenia.app.live.R;

import router.Route;

@Route(path = "liveuniversityend")
public class LKLive_S2b_Finish_Activity extends LKLivePlayFinishActivity {


    @Override
    public void initData() {
        super.initData();

        avatarView.setImageResource(R.drawable.live_icon_s2b_avatar);
        liveNameView.setText("示例学院");
    }

}
