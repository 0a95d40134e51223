package com.daldenia.app.live.ui;

/**
 * B2C
 * 分享
 */
public class LKLive_B2C_Share_Fragment extends LKLiveShareFragment {
}
