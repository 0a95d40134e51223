package com.daldenia.app.flutter.activity.university;

import com.daldenia.app.flutter.activity.AppFlutterActivity;

import router.Route;

/**
 * flutter 大学习课程地图管理界面
 */
@Route(path = "flutteruniversitycoursemap")
public class FlutterLTUniversityCourseMapActivity extends AppFlutterActivity {

}
