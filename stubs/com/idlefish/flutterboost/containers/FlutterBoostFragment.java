package com.idlefish.flutterboost.containers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.Map;

/**
 * Stand-in for FlutterBoost's page fragment (FlutterBoost and the Flutter engine can't be had): a fragment that
 * opens the page its URL names on no engine, so it shows an empty container.
 */
public abstract class FlutterBoostFragment extends Fragment {

    public abstract String getUrl();

    public abstract Map<String, Object> getUrlParams();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
