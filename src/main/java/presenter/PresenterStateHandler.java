package presenter;

import android.os.Bundle;

/**
 * A presenter that keeps its state across the recreation of its view.
 */
public interface PresenterStateHandler {

    void onSaveInstanceState(Bundle outState);

    /**
     * The bundle is null on first creation.
     */
    void onRestoreInstanceState(Bundle savedInstanceState);
}
