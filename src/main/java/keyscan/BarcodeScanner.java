/*
 * Collects key events from a keyboard-style barcode scanner into a text buffer and reports each
 * scan to a ScanListener. onKeyEvent passes key-up events to handleKey, which times the gap since
 * the previous key and maps the key code to a character through appendKey, appendShiftedDigit or
 * appendNumpadKey, honouring a pending shift. A scan ends only when a key arrives more than
 * maxKeysInterval ms after the previous one; the buffered text is then delivered and that key
 * starts the next scan. A KeyFilter can make handleKey ignore keys.
 */
package keyscan;

import android.view.KeyEvent;

/**
 * 使用方法，在Activity或者Dialog的dispatchKeyEvent方法中调用handleKey(keyCode,event)方法，
 * 如果handleKey方法返回true则表示该事件是由扫描枪触发的
 */
@Deprecated
public class BarcodeScanner {

    public static final int DEFAULT_INTERVAL = 100;

    /**
     * Static, so setMaxKeysInterval changes the gap for every instance.
     */
    public static int maxKeysInterval = DEFAULT_INTERVAL; //ms

    public static void setMaxKeysInterval(int interval) {
        maxKeysInterval = interval;
    }

    /**
     * Zero only before the first handled key; after that it holds the time of the latest one.
     */
    public long lastKeyTime = 0;

    /**
     * Set by a shift key or a shifted event and consumed by the next appendKey call.
     */
    public boolean shiftDown = false;

    public StringBuilder buffer = new StringBuilder();

    public BarcodeScanner(ScanListener listener) {
        this.listener = listener;
    }

    public BarcodeScanner(ScanListener listener, KeyFilter filter) {
        this.listener = listener;
        this.filter = filter;
    }

    public final void appendKey(char value, char vshift) {
        // Shift applies to one character only and is cleared once used.
        if (shiftDown) {
            buffer.append(vshift);
            shiftDown = false;
        } else {
            buffer.append(value);
        }
    }

    public boolean onKeyEvent(KeyEvent event) {
        // Only key-up events reach handleKey, and delete and back are left to the caller; true is
        // returned for any other key-up, even when handleKey does not map it.
        if (event.getAction() == KeyEvent.ACTION_UP
                && event.getKeyCode() != KeyEvent.KEYCODE_DEL
                && event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            handleKey(event.getKeyCode(), event);
            return true;
        }
        return false;
    }

    public final void appendNumpadKey(int key) {
        if (key <= KeyEvent.KEYCODE_NUMPAD_9) {
            // e.g. KEYCODE_NUMPAD_5 gives '0' + 5 = '5'; numpad keys ignore shift.
            int i = '0' + (key - KeyEvent.KEYCODE_NUMPAD_0);
            buffer.append((char) i);
        } else if (key == KeyEvent.KEYCODE_NUMPAD_DIVIDE) {
            buffer.append('/');
        } else if (key == KeyEvent.KEYCODE_NUMPAD_MULTIPLY) {
            buffer.append('*');
        } else if (key == KeyEvent.KEYCODE_NUMPAD_SUBTRACT) {
            buffer.append('-');
        } else if (key == KeyEvent.KEYCODE_NUMPAD_ADD) {
            buffer.append('+');
        } else if (key == KeyEvent.KEYCODE_NUMPAD_DOT) {
            buffer.append('.');
        }
    }

    public final void appendShiftedDigit(int keyCode) {
        // The guard is the KEYCODE_0 to KEYCODE_9 range, so the switch only sees digit keys;
        // shifted digits give the symbols of a US keyboard's number row.
        if (keyCode < 7 || keyCode > 16) {
            return;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_0:
                appendKey('0', ')');
                break;
            case KeyEvent.KEYCODE_1:
                appendKey('1', '!');
                break;
            case KeyEvent.KEYCODE_2:
                appendKey('2', '@');
                break;
            case KeyEvent.KEYCODE_3:
                appendKey('3', '#');
                break;
            case KeyEvent.KEYCODE_4:
                appendKey('4', '$');
                break;
            case KeyEvent.KEYCODE_5:
                appendKey('5', '%');
                break;
            case KeyEvent.KEYCODE_6:
                appendKey('6', '^');
                break;
            case KeyEvent.KEYCODE_7:
                appendKey('7', '&');
                break;
            case KeyEvent.KEYCODE_8:
                appendKey('8', '*');
                break;
            case KeyEvent.KEYCODE_9:
                appendKey('9', '(');
                break;
            default:
                break;
        }
    }

    public boolean handleKey(int keyCode, KeyEvent event) {
        // A filter that reports true blocks the key before any timing or buffer change.
        if (filter != null && filter.isFilter()) {
            return false;
        }
        // The first key ever clears leftover text and starts timing.
        if (lastKeyTime == 0) {
            if (buffer.length() > 0) {
                buffer.delete(0, buffer.length());
            }
            lastKeyTime = System.currentTimeMillis();
        } else if (System.currentTimeMillis() - lastKeyTime > maxKeysInterval) {
            shiftDown = false;
            if (listener != null) {
                listener.onScanFinish(buffer.toString());
            }
            buffer.delete(0, buffer.length());
            lastKeyTime = System.currentTimeMillis();
        } else {
            lastKeyTime = System.currentTimeMillis();
        }

        int key = keyCode;

        // Through onKeyEvent, a shift key arrives only as key-up and so clears shiftDown; shift
        // then comes from isShiftPressed on the character's own event.
        if (key == KeyEvent.KEYCODE_SHIFT_LEFT||key == KeyEvent.KEYCODE_SHIFT_RIGHT) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                shiftDown = true;
            } else {
                shiftDown = false;
            }
        } else if (event != null && event.isShiftPressed()) {
            shiftDown = true;
        }

        if (key >= KeyEvent.KEYCODE_0 && key <= KeyEvent.KEYCODE_9) {
            appendShiftedDigit(key);
        } else if (key >= KeyEvent.KEYCODE_A && key <= KeyEvent.KEYCODE_Z) {
            // e.g. KEYCODE_C is 2 past KEYCODE_A, giving 'c', or 'C' with shift.
            char a = (char) ('A' + (key - KeyEvent.KEYCODE_A));
            char a2 = (char) ('a' + (key - KeyEvent.KEYCODE_A));
            appendKey(a2, a);
        } else if (key >= KeyEvent.KEYCODE_NUMPAD_0 && key <= KeyEvent.KEYCODE_NUMPAD_DOT) {
            appendNumpadKey(key);
        } else {
            switch (key) {
                case KeyEvent.KEYCODE_PERIOD:
                    appendKey(KeyCharConstants.PERIOD, KeyCharConstants.GREATER_THAN);
                    break;
                case KeyEvent.KEYCODE_COMMA:
                    appendKey(KeyCharConstants.COMMA, KeyCharConstants.LESS_THAN);
                    break;
                case KeyEvent.KEYCODE_MINUS:
                    appendKey(KeyCharConstants.MINUS, KeyCharConstants.UNDERSCORE);
                    break;
                case KeyEvent.KEYCODE_EQUALS:
                    appendKey(KeyCharConstants.EQUALS, KeyCharConstants.PLUS);
                    break;
                case KeyEvent.KEYCODE_LEFT_BRACKET:
                    appendKey(KeyCharConstants.LEFT_BRACKET, KeyCharConstants.LEFT_BRACE);
                    break;
                case KeyEvent.KEYCODE_RIGHT_BRACKET:
                    appendKey(KeyCharConstants.RIGHT_BRACKET, KeyCharConstants.RIGHT_BRACE);
                    break;
                case KeyEvent.KEYCODE_BACKSLASH:
                    appendKey(KeyCharConstants.BACKSLASH, KeyCharConstants.PIPE);
                    break;
                case KeyEvent.KEYCODE_SEMICOLON:
                    appendKey(KeyCharConstants.SEMICOLON, KeyCharConstants.COLON);
                    break;
                case KeyEvent.KEYCODE_APOSTROPHE:
                    appendKey(KeyCharConstants.APOSTROPHE, KeyCharConstants.DOUBLE_QUOTE);
                    break;
                case KeyEvent.KEYCODE_SLASH:
                    appendKey(KeyCharConstants.SLASH, KeyCharConstants.QUESTION);
                    break;
                case KeyEvent.KEYCODE_GRAVE:
                    appendKey(KeyCharConstants.BACKTICK, KeyCharConstants.TILDE);
                    break;
                case KeyEvent.KEYCODE_SPACE:
                    // Space ignores shift and leaves shiftDown set for the next character.
                    buffer.append(KeyCharConstants.SPACE);
                    break;
                default:
                    // Unmapped keys return false, though the timing update and any scan delivery
                    // above have already happened.
                    return false;
            }
        }
        return true;
    }

    public interface ScanListener {
        void onScanFinish(String text);
    }

    public ScanListener listener;

    public KeyFilter filter;

    public interface KeyFilter {
        boolean isFilter();
    }
}
