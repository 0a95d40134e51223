package com.daldenia.app.live.ui;

import router.Route;

/**
 * B2C
 * 发布公告
 */
@Route(path = "live_b2c_b_send_notice")
public class LKLive_B2C_Notice_Activity extends LKLiveWorkBenchNoticeActivity { }
