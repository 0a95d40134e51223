package com.daldenia.app.live.ui;

import router.Route;

/**
 * S2B2C
 * 推广链接
 */
@Route(path = "live_S2b2c_b_linkdecoration")
public class LKLive_B2b2c_Promote_Link_Activity extends LKLiveWorkBenchPromoteLinkActivity { }
