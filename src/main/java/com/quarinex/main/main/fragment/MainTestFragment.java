/*
 * Fragment registered under the route path "test" whose whole view is one TextView with a fixed
 * label, built in code with no layout or state.
 */
package com.quarinex.main.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import router.Route;

@Route(path = "test")
public class MainTestFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is created directly instead of inflated, so container and the saved state are
        // not used.
        TextView textView = new TextView(getContext());
        textView.setText("首页");
        return textView;
    }
}
