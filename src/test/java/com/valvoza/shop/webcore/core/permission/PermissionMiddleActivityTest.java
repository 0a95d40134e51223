package com.valvoza.shop.webcore.core.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The permission screen a web page's camera or microphone request goes through: it asks the system for the
 * permission, tells the caller's callback whether it was granted and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionMiddleActivityTest {

    private final List<String> told = new ArrayList<>();
    private final PermissionMiddleActivity.PermissionCallback callback = new PermissionMiddleActivity.PermissionCallback() {
        @Override
        public void onGranted(String permission) {
            told.add("granted " + permission);
        }

        @Override
        public void onDenied(String permission) {
            told.add("denied " + permission);
        }
    };

    private PermissionMiddleActivity open(String permission) {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionMiddleActivity.startCheckPermission(page, permission, callback);
        Intent started = shadowOf(page).getNextStartedActivity();
        return Robolectric.buildActivity(PermissionMiddleActivity.class, started).setup().get();
    }

    @Test
    public void theCameraIsAskedForAndTheAnswerToldToTheCaller() {
        PermissionMiddleActivity screen = open(Manifest.permission.CAMERA);
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, asked.requestedPermissions);

        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});

        assertEquals(List.of("denied " + Manifest.permission.CAMERA), told);
        assertTrue(screen.isFinishing());

        PermissionMiddleActivity again = open(Manifest.permission.RECORD_AUDIO);
        asked = shadowOf(again).getLastRequestedPermission();
        again.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("granted " + Manifest.permission.RECORD_AUDIO, told.get(1));
    }
}
