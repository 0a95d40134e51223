/*
 * Maps ten command strings to activity classes through a HashMap. loadInto allocates the map on
 * its first call and puts every entry on each call, so repeated calls keep exactly ten keys.
 * kwFindValueByCmd returns the class for an exact key match and null for any other string. It
 * throws if called before loadInto has run.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.router.facade.template.IRouteRoot;
import com.daldenia.app.live.ui.LKLiveBoostListAwardRecordActivity;
import com.daldenia.app.live.ui.LKLiveBoostListBoardDetailsActivity;
import com.daldenia.app.live.ui.LKLiveBoostListCustomAwardActivity;
import com.daldenia.app.live.ui.LKLiveBoostListDetailsActivity;
import com.daldenia.app.live.ui.LKLiveBoostListRedPacketSettingActivity;
import com.daldenia.app.live.ui.LKLiveBoostListSettingActivity;
import com.daldenia.app.live.ui.LKLiveRTCJoinRoomInviteCodeActivity;
import com.daldenia.app.live.ui.LKLiveRTCSlaveActivity;
import com.daldenia.app.live.ui.LKLiveWorkBenchPromoteLinkActivityListActivity;
import com.daldenia.app.live.ui.LKLiveWorkBenchPromoteLinkLiveListActivity;

import java.util.HashMap;
import java.util.Map;

import routing.CmdValue;

public class KW$$KRoute$$daldenia_live implements IRouteRoot, CmdValue {

    private Map<String, Class> routes;

    @Override
    public void loadInto() {
        if (routes == null) {
            routes = new HashMap<String, Class>();
        }
        // Keys mix underscore and run-together styles, such as "live_invite_setting" next to
        // "liveboostlistcustomaward", and the last two use camel case. Callers must pass the exact
        // spelling.
        routes.put("live_b2c_b_invitelist_award", LKLiveBoostListAwardRecordActivity.class);
        routes.put("live_deputypush", LKLiveRTCSlaveActivity.class);
        routes.put("live_invite_boarddetails", LKLiveBoostListBoardDetailsActivity.class);
        routes.put("live_invite_details", LKLiveBoostListDetailsActivity.class);
        routes.put("live_invite_setting", LKLiveBoostListSettingActivity.class);
        routes.put("live_join_room_invite_code", LKLiveRTCJoinRoomInviteCodeActivity.class);
        routes.put("liveboostlistcustomaward", LKLiveBoostListCustomAwardActivity.class);
        routes.put("liveboostlistredpacketsetting", LKLiveBoostListRedPacketSettingActivity.class);
        routes.put("promoteLinkActivityList", LKLiveWorkBenchPromoteLinkActivityListActivity.class);
        routes.put("promoteLinkLiveList", LKLiveWorkBenchPromoteLinkLiveListActivity.class);
    }

    @Override
    public Class kwFindValueByCmd(String cmd) {
        // HashMap.get accepts a null cmd and returns null unless null was stored as a key.
        return routes.get(cmd);
    }
}
