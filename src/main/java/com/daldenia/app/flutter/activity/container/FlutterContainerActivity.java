/*
 * Registers four router paths that all open the same base Flutter activity, with nothing added.
 */
package com.daldenia.app.flutter.activity.container;

import com.quarinex.flutter_component.activity.FlutterBaseActivity;

import router.Route;

@Route(path = {"fluttermainpage", "flutternetworkpage", "fluttertestpage","fluttercomponentpage"})
public class FlutterContainerActivity extends FlutterBaseActivity {
}
