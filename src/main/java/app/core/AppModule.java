/*
 * Contract for a module that is initialized with the Application instance.
 */
package app.core;

import android.app.Application;

public interface AppModule {
    void init(Application application);
}
