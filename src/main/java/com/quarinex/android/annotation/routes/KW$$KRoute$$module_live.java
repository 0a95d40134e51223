/*
 * Registers path strings for the live-streaming module against their screen classes. loadInto
 * creates the private map on its first call and stores each pair. kwFindValueByCmd then returns
 * the class stored under an exact path, or null when nothing matches. Lookups depend on loadInto
 * having run first, because the map does not exist before that. Keys in different groups here
 * differ in letter case, which matters because the map compares strings exactly.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.router.facade.template.IRouteRoot;
import com.daldenia.app.live.ui.LKLive_B2C_Assistant_Activity;
import com.daldenia.app.live.ui.LKLive_B2C_BoostListDetails_Activity;
import com.daldenia.app.live.ui.LKLive_B2C_BoostListRecordActivity;
import com.daldenia.app.live.ui.LKLive_B2C_BoostListSetting_Activity;
import com.daldenia.app.live.ui.LKLive_B2C_ChatRoom_Activity;
import com.daldenia.app.live.ui.LKLive_B2C_Decoration_Activity;
import com.daldenia.app.live.ui.LKLive_B2C_Finish_Activity;
import com.daldenia.app.live.ui.LKLive_B2C_ImageDecoration_Activity;
import com.daldenia.app.live.ui.LKLive_B2C_Lottery_Activity;
import com.daldenia.app.live.ui.LKLive_B2C_Lottery_creator_Activity;
import com.daldenia.app.live.ui.LKLive_B2C_Lottery_draw_history_Activity;
import com.daldenia.app.live.ui.LKLive_B2C_Lottery_historoy_Activity;
import com.daldenia.app.live.ui.LKLive_B2C_Notice_Activity;
import com.daldenia.app.live.ui.LKLive_B2C_Promote_Link_Activity;
import com.daldenia.app.live.ui.LKLive_B2C_RTMP_Activity;
import com.daldenia.app.live.ui.LKLive_B2C_Share_Activity;
import com.daldenia.app.live.ui.LKLive_B2C_WorkbenchHome_Activity;
import com.daldenia.app.live.ui.LKLive_B2C_shopping_bag_Manage_Activity;
import com.daldenia.app.live.ui.LKLive_B2b2C_ImageDecoration_Activity;
import com.daldenia.app.live.ui.LKLive_B2b2c_ChatRoom_Activity;
import com.daldenia.app.live.ui.LKLive_B2b2c_Decoration_Activity;
import com.daldenia.app.live.ui.LKLive_B2b2c_Notice_Activity;
import com.daldenia.app.live.ui.LKLive_B2b2c_Promote_Link_Activity;
import com.daldenia.app.live.ui.LKLive_B2b2c_SendCoupon_Activity;
import com.daldenia.app.live.ui.LKLive_B2b2c_WorkbenchHome_Activity;
import com.daldenia.app.live.ui.LKLive_B2b2c_shopping_bag_Manage_Activity;
import com.daldenia.app.live.ui.LKLive_B2b_Finish_Activity;
import com.daldenia.app.live.ui.LKLive_B2b_Play_Activity;
import com.daldenia.app.live.ui.LKLive_B2b_Preheat_Fragment;
import com.daldenia.app.live.ui.LKLive_B2c_SendCoupon_Activity;
import com.daldenia.app.live.ui.LKLive_S2b_Finish_Activity;
import com.daldenia.app.live.ui.LKLive_S2b_Play_Activity;
import com.daldenia.app.live.ui.LKLive_S2b_Preheat_Fragment;

import java.util.HashMap;
import java.util.Map;

import routing.CmdValue;

/**
 * 自动集成注册相关模块信息
 */
public class KW$$KRoute$$module_live implements IRouteRoot, CmdValue{
    /**
     * Null until the first loadInto. Each key holds a single class, and a later put for the same
     * key would replace it.
     */
    private Map<String, Class> routes;

    @Override
    public void loadInto() {
        if (routes == null) {
            routes = new HashMap<>();
        }
        // Keys in this group start with "live_S2b2c_b_" with a capital S, so the all-lowercase
        // "live_s2b2c_b_bag" has no entry and its lookup returns null.
        routes.put("live_S2b2c_b_bag", LKLive_B2b2c_shopping_bag_Manage_Activity.class);
        routes.put("live_S2b2c_b_chatroom", LKLive_B2b2c_ChatRoom_Activity.class);
        routes.put("live_S2b2c_b_decoration", LKLive_B2b2c_Decoration_Activity.class);
        routes.put("live_S2b2c_b_imagedecoration", LKLive_B2b2C_ImageDecoration_Activity.class);
        routes.put("live_S2b2c_b_linkdecoration", LKLive_B2b2c_Promote_Link_Activity.class);
        routes.put("live_S2b2c_b_send_coupon", LKLive_B2b2c_SendCoupon_Activity.class);
        routes.put("live_S2b2c_b_send_notice", LKLive_B2b2c_Notice_Activity.class);
        routes.put("live_S2b2c_b_workbench", LKLive_B2b2c_WorkbenchHome_Activity.class);
        // The "live_b2c_b_" group repeats several suffixes from the S2b2c group: bag, chatroom,
        // imagedecoration, linkdecoration, send_coupon, send_notice and workbench. Each points at
        // a separate class, so the prefix alone selects the variant.
        routes.put("live_b2c_b_bag", LKLive_B2C_shopping_bag_Manage_Activity.class);
        routes.put("live_b2c_b_chatroom", LKLive_B2C_ChatRoom_Activity.class);
        // The lottery and invite keys exist only with the b2c prefix and have no S2b2c
        // counterpart, so "live_S2b2c_b_lottery" returns null.
        routes.put("live_b2c_b_create_lottery", LKLive_B2C_Lottery_creator_Activity.class);
        routes.put("live_b2c_b_history_lottery", LKLive_B2C_Lottery_historoy_Activity.class);
        routes.put("live_b2c_b_imagedecoration", LKLive_B2C_ImageDecoration_Activity.class);
        routes.put("live_b2c_b_invite", LKLive_B2C_BoostListSetting_Activity.class);
        routes.put("live_b2c_b_invitedetail", LKLive_B2C_BoostListDetails_Activity.class);
        routes.put("live_b2c_b_invitelist", LKLive_B2C_BoostListRecordActivity.class);
        routes.put("live_b2c_b_linkdecoration", LKLive_B2C_Promote_Link_Activity.class);
        routes.put("live_b2c_b_lottery", LKLive_B2C_Lottery_Activity.class);
        routes.put("live_b2c_b_lotterylist", LKLive_B2C_Lottery_draw_history_Activity.class);
        routes.put("live_b2c_b_send_coupon", LKLive_B2c_SendCoupon_Activity.class);
        routes.put("live_b2c_b_send_notice", LKLive_B2C_Notice_Activity.class);
        routes.put("live_b2c_b_workbench", LKLive_B2C_WorkbenchHome_Activity.class);
        // From here the keys carry no underscore-separated prefix, so livedecoration and
        // live_b2c_b_imagedecoration are distinct keys mapping to distinct classes.
        routes.put("livedecoration", LKLive_B2C_Decoration_Activity.class);
        routes.put("liveend", LKLive_B2C_Finish_Activity.class);
        routes.put("liveplay", LKLive_B2C_Assistant_Activity.class);
        routes.put("livepushv2", LKLive_B2C_RTMP_Activity.class);
        routes.put("liveshare", LKLive_B2C_Share_Activity.class);
        // The transactrally and university groups each register an end, a play and a waiting key.
        // Their waiting entries map to classes whose names end in Fragment, unlike their siblings.
        routes.put("livetransactrallyend", LKLive_B2b_Finish_Activity.class);
        routes.put("livetransactrallyplay", LKLive_B2b_Play_Activity.class);
        routes.put("livetransactrallywaiting", LKLive_B2b_Preheat_Fragment.class);
        routes.put("liveuniversityend", LKLive_S2b_Finish_Activity.class);
        routes.put("liveuniversityplay", LKLive_S2b_Play_Activity.class);
        routes.put("liveuniversitywaiting", LKLive_S2b_Preheat_Fragment.class);
    }

    @Override
    public Class kwFindValueByCmd(String path) {
        // Returns the registered class for an exact, case-sensitive match, or null.
        return routes.get(path);
    }

}
