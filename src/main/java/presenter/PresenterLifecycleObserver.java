package presenter;

import androidx.lifecycle.DefaultLifecycleObserver;

/**
 * A presenter follows the lifecycle of the screen that attached it (the screen adds it as an observer).
 */
public interface PresenterLifecycleObserver extends DefaultLifecycleObserver {
}
