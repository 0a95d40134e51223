package com.daldenia.app.officialaccounts.ui.activity;

import com.daldenia.app.flutter.activity.AppFlutterActivity;

import router.Route;

/**
 * flutter 公众号点赞列表：Activity
 */
@Route(path = "flutterlikeslist")
public class LkOfficalAccountLikeListActivity extends AppFlutterActivity {
}
