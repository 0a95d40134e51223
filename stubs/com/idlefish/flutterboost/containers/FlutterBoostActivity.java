package com.idlefish.flutterboost.containers;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import java.util.Map;

/**
 * Stand-in for FlutterBoost's page container (FlutterBoost and the Flutter engine can't be had): an activity that
 * opens the page its URL names on no engine, so it shows an empty container.
 */
public abstract class FlutterBoostActivity extends Activity {

    public abstract String getUrl();

    public abstract Map<String, Object> getUrlParams();

    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
    }
}
