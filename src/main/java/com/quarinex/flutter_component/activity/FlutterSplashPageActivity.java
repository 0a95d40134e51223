/*
 * Deprecated activity that starts the default FlutterBoost container in a hidden, non-interactive
 * window and closes itself when onContainerShown is called.
 */
package com.quarinex.flutter_component.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

@Deprecated
public class FlutterSplashPageActivity extends FlutterBaseActivity {

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, FlutterSplashPageActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Consumes every touch event so none reach the Flutter view.
        return true;
    }

    public String getContainerName() {
        return "fluttersplashpage";
    }

    @Override
    public void configureStatusBar() {
        Window window = getWindow();
        // Runs from FlutterBaseActivity.onCreate; the window draws edge to edge and, being neither
        // focusable nor touchable, lets input pass to the windows behind it.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
    }

    public void onContainerShown() {
        // Closes the activity the first time the container is reported shown; later reports while
        // finishing do nothing.
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ViewGroup) findViewById(android.R.id.content)).setVisibility(View.GONE);
    }
}
