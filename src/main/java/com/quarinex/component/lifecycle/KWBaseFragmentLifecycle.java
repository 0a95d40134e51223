/*
 * Forwards each fragment lifecycle callback to a helper kept in the fragment's own cache map,
 * under a key the subclass chooses. The helper is created at attach time and fetched through
 * findHelper in every later callback. Fragments that do not provide a cache, or a subclass whose
 * key is null, get no forwarding. Because key and factory come from the subclass, separate
 * subclasses can hang different helpers on the same fragment under different keys.
 */
package com.quarinex.component.lifecycle;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.ui.lifecycle.FragmentLifecycle;

import com.quarinex.component.base.KidBaseFragment;

import config2.CacheProvider;

import java.util.Map;

public abstract class KWBaseFragmentLifecycle extends FragmentManager.FragmentLifecycleCallbacks {

    @Override
    public void onFragmentActivityCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        FragmentLifecycle helper = findHelper(f);
        if (helper != null) {
            helper.onActivityCreated(savedInstanceState);
        }
    }

    @Override
    public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
        if (f instanceof CacheProvider) {
            FragmentLifecycle helper = findHelper(f);
            String key = getCacheKey();
            // A stored helper is reused only while it reports isAdded. A fragment re-attached
            // after its old helper was detached gets a fresh one; a non-KidBaseFragment keeps its
            // old helper, which still gets onAttach.
            if (key != null && (helper == null || !helper.isAdded())) {
                Map<String, Object> fragmentCache = getFragmentCache((CacheProvider) f);
                if (f instanceof KidBaseFragment) {
                    helper = createHelper((KidBaseFragment) f);
                    // put replaces any earlier helper under the same key.
                    fragmentCache.put(key, helper);
                }
            }
            if (helper != null) {
                helper.onAttach(context);
            }
        }
    }

    /**
     * Like the other callbacks here, this does nothing when no helper was stored at attach time.
     */
    @Override
    public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        FragmentLifecycle helper = findHelper(f);
        if (helper != null) {
            helper.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
        FragmentLifecycle helper = findHelper(f);
        if (helper != null) {
            helper.onDestroy();
        }
    }

    @Override
    public void onFragmentDetached(FragmentManager fm, Fragment f) {
        FragmentLifecycle helper = findHelper(f);
        if (helper != null) {
            helper.onDetach();
        }
    }

    @Override
    public void onFragmentPaused(FragmentManager fm, Fragment f) {
        FragmentLifecycle helper = findHelper(f);
        if (helper != null) {
            helper.onPause();
        }
    }

    @Override
    public void onFragmentResumed(FragmentManager fm, Fragment f) {
        FragmentLifecycle helper = findHelper(f);
        if (helper != null) {
            helper.onResume();
        }
    }

    @Override
    public void onFragmentSaveInstanceState(FragmentManager fm, Fragment f, Bundle outState) {
        FragmentLifecycle helper = findHelper(f);
        if (helper != null) {
            helper.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onFragmentStarted(FragmentManager fm, Fragment f) {
        FragmentLifecycle helper = findHelper(f);
        if (helper != null) {
            helper.onStart();
        }
    }

    @Override
    public void onFragmentStopped(FragmentManager fm, Fragment f) {
        FragmentLifecycle helper = findHelper(f);
        if (helper != null) {
            helper.onStop();
        }
    }

    @Override
    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
        FragmentLifecycle helper = findHelper(f);
        if (helper != null) {
            helper.onViewCreated(v, savedInstanceState);
        }
    }

    @Override
    public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
        FragmentLifecycle helper = findHelper(f);
        if (helper != null) {
            helper.onDestroyView();
        }
    }

    @NonNull
    public final Map<String, Object> getFragmentCache(CacheProvider fragment) {
        return fragment.provideCache();
    }

    /**
     * Returns null for a fragment without a cache, a null key or a missing entry; anything else
     * stored under the key fails the cast.
     */
    public final FragmentLifecycle findHelper(final Fragment keyFragment) {
        String cacheKey = getCacheKey();
        if (!(keyFragment instanceof CacheProvider) || cacheKey == null) {
            return null;
        }

        Map<String, Object> fragmentCache = getFragmentCache((CacheProvider)keyFragment);
        return (FragmentLifecycle) fragmentCache.get(cacheKey);
    }

    /**
     * Returning null turns off every callback in this class.
     */
    public abstract String getCacheKey();
    /**
     * Called at attach time whenever no added helper exists, so each call should return a new
     * helper for that fragment.
     */
    public abstract FragmentLifecycle createHelper(KidBaseFragment fragment);

}
