/*
 * Forwards an incoming launch to the app's own launcher intent, copying the incoming intent's
 * flags, and finishes itself on its first resume.
 */
package com.quarinex.torberio;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

public class UriSchemeProcessActivity extends AppCompatActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so the theme is in place when AppCompatActivity sets up its
        // window.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        PackageManager packageManager = getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(getPackageName());
        intent.setFlags(getIntent().getFlags());
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        setIntent(intent);
    }
}
