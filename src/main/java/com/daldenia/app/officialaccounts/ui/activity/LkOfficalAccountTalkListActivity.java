package com.daldenia.app.officialaccounts.ui.activity;

import com.daldenia.app.flutter.activity.AppFlutterActivity;

import router.Route;

/**
 * flutter 公众号话题列表：Activity
 */
@Route(path = "fluttertalklist")
public class LkOfficalAccountTalkListActivity extends AppFlutterActivity {
}
