package com.daldenia.app.officialaccounts.ui.activity;

import com.daldenia.app.flutter.activity.AppFlutterActivity;

import router.Route;

/**
 * flutter 公众号评论列表：Activity
 */
@Route(path = "fluttercommentlist")
public class LkOfficalAccountCommentlistActivity extends AppFlutterActivity {
}
