package com.quarinex.shell;

import android.content.ComponentName;
import android.content.Intent;

import androidx.room.MultiInstanceInvalidationService;

import com.quarinex.component.util.cache.AppKVCacheDb;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/**
 * The app's application as Robolectric starts it in every test (Robolectric picks a "Test" class beside the
 * manifest's application): before the app's own start-up, it hands bindService Room's invalidation service, which
 * the KV cache's database binds at start-up and which this host does not bind by itself.
 */
public class TestAppContext extends AppContext {
    @Override
    public void onCreate() {
        Shadows.shadowOf(this).setComponentNameAndServiceForBindService(
                new ComponentName(this, MultiInstanceInvalidationService.class),
                Robolectric.buildService(MultiInstanceInvalidationService.class).create().get().onBind(new Intent()));
        super.onCreate();
        // The database binds once a process, when it is built: built here, its bind is answered while the service
        // above is set, not from a background thread after its test has ended (an empty answer in a later test).
        AppKVCacheDb.Companion.get();
    }
}
