package com.quarinex.component.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A transparent helper screen that hands its lifecycle to a delegate: AppActivityResultUtil starts it
 * to register an activity-result launcher and launch the real screen from it. The delegate lives as
 * long as the helper; a tap on the helper goes to the delegate first.
 */
public class AppUtilsTransActivity extends AppCompatActivity {

    public static final String EXTRA_DELEGATE_ID = "app_trans_delegate_id";

    private static final Map<Integer, TransActivityDelegate> DELEGATES = new HashMap<>();

    private static int nextId = 1;

    private TransActivityDelegate delegate;

    private int delegateId;

    public abstract static class TransActivityDelegate implements Serializable {

        public void onCreated(@NonNull AppUtilsTransActivity activity, @Nullable Bundle savedInstanceState) {
        }

        public void onDestroy(@NonNull AppUtilsTransActivity activity) {
        }

        public void onActivityResult(@NonNull AppUtilsTransActivity activity, int requestCode, int resultCode, Intent data) {
        }

        public boolean dispatchTouchEvent(@NonNull AppUtilsTransActivity activity, MotionEvent ev) {
            return false;
        }
    }

    public static void start(Activity activity, TransActivityDelegate delegate) {
        if (activity == null || delegate == null) {
            return;
        }
        int id;
        synchronized (DELEGATES) {
            id = nextId++;
            DELEGATES.put(id, delegate);
        }
        Intent intent = new Intent(activity, AppUtilsTransActivity.class);
        intent.putExtra(EXTRA_DELEGATE_ID, id);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegateId = getIntent().getIntExtra(EXTRA_DELEGATE_ID, 0);
        synchronized (DELEGATES) {
            delegate = DELEGATES.get(delegateId);
        }
        if (delegate == null) {
            // Recreated after the process died: nobody waits for this helper any more.
            finish();
            return;
        }
        delegate.onCreated(this, savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (delegate != null) {
            delegate.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (delegate != null && delegate.dispatchTouchEvent(this, ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        if (delegate != null) {
            delegate.onDestroy(this);
        }
        synchronized (DELEGATES) {
            DELEGATES.remove(delegateId);
        }
        super.onDestroy();
    }
}
