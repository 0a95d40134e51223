/*
 * Builds one presenter per activity when it is created, stores it in the map that the activity
 * exposes through CacheProvider under the key from getPresenterKey, and relays each later
 * lifecycle event by looking the presenter up in that map again. Subclasses supply the key, the
 * factory and any fragment callbacks. New presenters are built only for KidBaseActivity instances,
 * but a presenter already in a CacheProvider's map is driven whatever the activity type. On
 * destroy the presenter gets onDestroy and then the whole map is cleared.
 */
package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.quarinex.component.base.KidBaseActivity;

import app.ui.lifecycle.ActivityLifecycle;
import config2.CacheProvider;

import java.util.List;
import java.util.Map;

/**
 * Creates a presenter per activity, keeps it in the activity's cache and forwards
 * the activity lifecycle events to it.
 */
public abstract class PresenterLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * A null key means no presenter is ever created or found, though fragment callbacks are still
     * registered.
     */
    public abstract String getPresenterKey();

    /**
     * Called when the map has no entry under the key; the result is stored and then given
     * onCreate, and a null return is stored but skipped.
     */
    public abstract ActivityLifecycle createPresenter(KidBaseActivity activity);

    /**
     * May return null or an empty list to register nothing.
     */
    public abstract List<FragmentManager.FragmentLifecycleCallbacks> getFragmentCallbacks();

    public ActivityLifecycle findPresenter(Activity activity) {
        String key = getPresenterKey();
        // Any value under the key that is not an ActivityLifecycle makes this cast throw
        // ClassCastException.
        return (activity instanceof CacheProvider) && key != null ? (ActivityLifecycle) getCache((CacheProvider) activity).get(key) : null;
    }

    @NonNull
    public Map<String, Object> getCache(CacheProvider provider) {
        // Each call fetches the map from the provider again; no reference is kept here.
        return provider.provideCache();
    }

    /**
     * Runs for every created activity, even one without a presenter; only FragmentActivity
     * instances get callbacks.
     */
    public final void registerFragmentCallbacks(Activity activity) {
        if (activity instanceof FragmentActivity) {
            // Asked afresh for each activity, so the same callback objects may end up registered
            // on several fragment managers.
            List<FragmentManager.FragmentLifecycleCallbacks> callbacks = getFragmentCallbacks();
            if (callbacks != null && callbacks.size() > 0) {
                // The true flag also reports events from nested child fragments.
                for (FragmentManager.FragmentLifecycleCallbacks callback : callbacks) {
                    ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                            callback, true
                    );
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity instanceof CacheProvider) {
            // An entry already in the map is reused rather than replaced.
            ActivityLifecycle presenter = findPresenter(activity);
            String key = getPresenterKey();
            if (presenter == null && key != null) {
                Map<String, Object> cache = getCache((CacheProvider) activity);
                // Other CacheProvider activities get no new presenter here.
                if (activity instanceof KidBaseActivity) {
                    presenter = createPresenter((KidBaseActivity) activity);
                    cache.put(key, presenter);
                }
            }
            // Reached for both a found and a newly built presenter, so onCreate fires on every
            // activity creation that has one.
            if (presenter != null) {
                presenter.onCreate(savedInstanceState);
            }
        }
        // Outside the CacheProvider check, so fragment callbacks are set up even for activities
        // without a cache.
        registerFragmentCallbacks(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // With no cache, no key or no stored presenter the event is dropped silently; the other
        // forwarding methods below behave the same way.
        ActivityLifecycle presenter = findPresenter(activity);
        if (presenter != null) {
            presenter.onStart();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ActivityLifecycle presenter = findPresenter(activity);
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ActivityLifecycle presenter = findPresenter(activity);
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        ActivityLifecycle presenter = findPresenter(activity);
        if (presenter != null) {
            presenter.onStop();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        ActivityLifecycle presenter = findPresenter(activity);
        if (presenter != null) {
            presenter.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityLifecycle lifecycle = findPresenter(activity);
        if (lifecycle != null) {
            // onDestroy runs before the map is cleared, so the presenter can still read other
            // cache entries at that point.
            lifecycle.onDestroy();
            // This cast cannot fail, because findPresenter returns non-null only for a
            // CacheProvider.
            Map<String, Object> cache = getCache((CacheProvider) activity);
            // Removes every entry, not only the presenter's key; when no presenter was found the
            // map is left untouched.
            cache.clear();
        }
    }
}
