/*
 * Callbacks mirroring an AndroidX Fragment's lifecycle from attach to detach, including view
 * creation and teardown and saving state.
 */
package app.ui.lifecycle;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface FragmentLifecycle {
    void onAttach(Context context);

    void onCreate(@Nullable Bundle savedInstanceState);

    void onActivityCreated(@Nullable Bundle savedInstanceState);

    void onStart();

    void onViewCreated(@Nullable View view, @Nullable Bundle savedInstanceState);

    /**
     * The one query among the callbacks, returning a boolean instead of reacting to an event.
     */
    boolean isAdded();

    void onSaveInstanceState(@NonNull Bundle outState);

    void onResume();

    void onPause();

    void onStop();

    void onDestroyView();

    void onDestroy();

    void onDetach();
}
