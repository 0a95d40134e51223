package com.daldenia.app.officialaccounts.ui.activity;

import com.daldenia.app.flutter.activity.AppFlutterActivity;

import router.Route;

/**
 * flutter 公众号访客详情：Activity
 */
@Route(path = "fluttertongquvisitor")
public class LkOfficalAccountUserDataDetailActivity extends AppFlutterActivity {
}
