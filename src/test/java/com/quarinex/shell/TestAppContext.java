package com.quarinex.shell;

import android.content.ComponentName;
import android.content.Intent;

import androidx.room.MultiInstanceInvalidationService;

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
    }
}
