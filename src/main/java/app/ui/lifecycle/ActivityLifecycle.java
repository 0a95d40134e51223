/*
 * Callbacks mirroring an Android Activity's lifecycle, from creation with saved state through
 * saving, pausing, stopping and destruction.
 */
package app.ui.lifecycle;

import android.os.Bundle;

import androidx.annotation.Nullable;

public interface ActivityLifecycle {
    void onCreate(@Nullable Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onSaveInstanceState(Bundle outState);

    void onPause();

    void onStop();

    void onDestroy();
}
