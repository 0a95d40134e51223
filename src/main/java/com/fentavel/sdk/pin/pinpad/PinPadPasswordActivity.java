package com.fentavel.sdk.pin.pinpad;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.quarinex.shell.R;

import java.util.Arrays;

/**
 * The PIN entry screen PinPadManager starts: ten keys, key i showing the digit the manager's key layout
 * (randomTable) gives it, the mask of the keys pressed, clear, cancel and confirm. Confirm with minPinLen to
 * maxPinLen keys hands the indexes of the keys pressed to the manager's pinInputListener; cancel (or back), or no
 * confirm within timeoutSeconds, hands it an error instead.
 */
public class PinPadPasswordActivity extends Activity {
    public static final int ERROR_CANCEL = -2;
    public static final int ERROR_TIMEOUT = -3;
    private static final int[] KEYS = {R.id.pin_key_0, R.id.pin_key_1, R.id.pin_key_2, R.id.pin_key_3,
            R.id.pin_key_4, R.id.pin_key_5, R.id.pin_key_6, R.id.pin_key_7, R.id.pin_key_8, R.id.pin_key_9};

    private PinPadManager manager;
    private byte[] pressed;
    private int count;
    private TextView mask;
    private boolean ended;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            fail(ERROR_TIMEOUT);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_pad_password);
        manager = PinPadManager.instance;
        pressed = new byte[manager.maxPinLen];
        ((TextView) findViewById(R.id.pin_title)).setText(PinPadManager.pinTitle);
        mask = findViewById(R.id.pin_mask);
        for (int i = 0; i < KEYS.length; i++) {
            final byte index = (byte) i;
            Button key = findViewById(KEYS[i]);
            key.setText(String.valueOf(manager.randomTable[i]));
            key.setOnClickListener(v -> press(index));
        }
        findViewById(R.id.pin_clear).setOnClickListener(v -> {
            count = 0;
            showMask();
        });
        findViewById(R.id.pin_cancel).setOnClickListener(v -> fail(ERROR_CANCEL));
        findViewById(R.id.pin_confirm).setOnClickListener(v -> confirm());
        handler.postDelayed(timeout, manager.timeoutSeconds * 1000L);
    }

    private void press(byte index) {
        if (count < pressed.length) {
            pressed[count++] = index;
            showMask();
        }
    }

    private void showMask() {
        char[] stars = new char[count];
        Arrays.fill(stars, '*');
        mask.setText(new String(stars));
        if (PinPadManager.editText != null) {
            PinPadManager.editText.setText(new String(stars));
        }
    }

    private void confirm() {
        if (ended || count < manager.minPinLen) {
            return;
        }
        end();
        manager.pinInputListener.setPin(Arrays.copyOf(pressed, count));
    }

    private void fail(int code) {
        if (ended) {
            return;
        }
        end();
        manager.pinInputListener.onPinError(code);
    }

    private void end() {
        ended = true;
        handler.removeCallbacks(timeout);
        finish();
    }

    @Override
    public void onBackPressed() {
        fail(ERROR_CANCEL);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(timeout);
        super.onDestroy();
    }
}
