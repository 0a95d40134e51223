package com.daldenia.app.live.ui;

import router.Route;

/**
 * B2C
 * 邀请详情
 */
@Route(path = "live_b2c_b_invitedetail")
public class LKLive_B2C_BoostListDetails_Activity extends LKLiveBoostListDetailsActivity {}
