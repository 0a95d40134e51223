package com.daldenia.app.flutter.activity.university;

import com.daldenia.app.flutter.activity.AppFlutterActivity;

import router.Route;

/**
 * flutter 大学习培训课程列表
 */
@Route(path = "flutteruniversitycoursecenter")
public class FlutterLTUniversityNewCourseListActivity extends AppFlutterActivity {
}
