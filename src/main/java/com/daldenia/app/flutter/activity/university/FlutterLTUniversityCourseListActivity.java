package com.daldenia.app.flutter.activity.university;

import com.daldenia.app.flutter.activity.AppFlutterActivity;

import router.Route;

/**
 * flutter 大学习所有课程-分类列表：Activity
 */
@Route(path = "flutteruniversitycourselist")
public class FlutterLTUniversityCourseListActivity extends AppFlutterActivity {
}
