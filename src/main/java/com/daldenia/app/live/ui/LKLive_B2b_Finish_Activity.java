/*
 * Shows the end page of a B2b live: initData reads the token, activity id, status and live name
 * from the launching intent and uses a default name when none is given. On back, the page reports
 * these values as JSON through the monitor call.
 */
package com.daldenia.app.live.ui;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.quarinex.monitor.Monitor;
import com.daldenia.app.live.R;

import router.Route;

@Route(path = "livetransactrallyend")
public class LKLive_B2b_Finish_Activity extends LKLivePlayFinishActivity {

    public String token;
    public String activityId;
    public int activityStatus;
    public PlaySceneHelper.PlayScene statusType;

    @Override
    public void initData() {
        super.initData();
        avatarView.setImageResource(R.drawable.live_icon_b2b_avatar);
        token = getIntent().getStringExtra("token");
        activityId = getIntent().getStringExtra("activityId");
        // A missing extra gives a status of 0, and that value is still passed to
        // PlaySceneHelper.toPlayScene.
        activityStatus = getIntent().getIntExtra("activityStatus", 0);
        statusType = PlaySceneHelper.toPlayScene(activityStatus);

        String liveName = getIntent().getStringExtra("live_name");
        if (TextUtils.isEmpty(liveName)) {
            liveName = "订货会直播";
        }
        liveNameView.setText(liveName);
    }

    /**
     * 订货会结束页面退出|onBackListener
     */
    public void onBackListener(String param) {
        // String.valueOf turns a null param into the text "null".
        String[] values = {String.valueOf(param)};
        Monitor.onMonitorMethod(this, "com.daldenia.app.live.ui.LKLive_B2b_Finish_Activity",
                "com.daldenia.app.live.ui.LKLive_B2b_Finish_Activity", "onBackListener", false, new Object[]{param},
                new Class[]{String.class}, void.class, 0, "订货会结束页面退出",
                "150206", "300335", "0", new String[]{"param"}, values, new String[]{"$1"});
    }

    @Override
    public void onBackPressed() {
        /**实体埋点*/
        super.onBackPressed();

        // This method keeps running after the parent back handling, so the event is built and sent
        // even if that handling closes the page.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("activeid", activityId);
        jsonObject.put("actStatus", activityStatus);
        jsonObject.put("liveId", token);
        // ordinal() + 1 numbers the scenes from 1: the first PlayScene constant is sent as 1, the
        // second as 2.
        jsonObject.put("LiveStatus", statusType.ordinal() + 1);
        onBackListener(jsonObject.toJSONString());
    }
}
