package com.daldenia.app.officialaccounts.ui.activity;

import com.daldenia.app.flutter.activity.AppFlutterActivity;

import router.Route;

/**
 * flutter 公众号粉丝列表：Activity
 */
@Route(path = "flutterfanslist")
public class LkOfficalAccountFansListActivity extends AppFlutterActivity {
}
