package com.daldenia.app.live.ui;

import router.Route;

/**
 * S2B2C
 * 发布公告
 */
@Route(path = "live_S2b2c_b_send_notice")
public class LKLive_B2b2c_Notice_Activity extends LKLiveWorkBenchNoticeActivity { }
