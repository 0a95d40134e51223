package com.daldenia.app.live.ui;

import router.Route;

/**
 * B2C
 * 推广链接
 */
@Route(path = "live_b2c_b_linkdecoration")
public class LKLive_B2C_Promote_Link_Activity extends LKLiveWorkBenchPromoteLinkActivity { }
