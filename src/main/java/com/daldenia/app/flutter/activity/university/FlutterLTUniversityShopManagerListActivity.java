package com.daldenia.app.flutter.activity.university;

import com.daldenia.app.flutter.activity.AppFlutterActivity;

import router.Route;

/**
 * flutter 门管门店上报列表
 */
@Route(path = "flutteruniversityshopmanager")
public class FlutterLTUniversityShopManagerListActivity extends AppFlutterActivity {
}
