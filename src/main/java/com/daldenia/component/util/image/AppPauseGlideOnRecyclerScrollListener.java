package com.daldenia.component.util.image;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Pauses the image loading of a screen while its list is flung and resumes it when the list
 * settles, so a fast scroll does not start a load for every row it passes.
 */
public class AppPauseGlideOnRecyclerScrollListener extends RecyclerView.OnScrollListener {

    private final RequestManager requestManager;

    public AppPauseGlideOnRecyclerScrollListener(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    public static AppPauseGlideOnRecyclerScrollListener createForActivity(Activity activity) {
        return new AppPauseGlideOnRecyclerScrollListener(Glide.with(activity));
    }

    public static AppPauseGlideOnRecyclerScrollListener createForFragmentOnScroll(Fragment fragment) {
        return new AppPauseGlideOnRecyclerScrollListener(Glide.with(fragment));
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
            requestManager.pauseRequests();
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            requestManager.resumeRequests();
        }
    }
}
