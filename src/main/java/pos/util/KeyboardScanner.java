/*
 * Turns key events from a barcode scanner that types like a keyboard into strings. Each onKey call
 * first checks the time since the previous key and drops the buffered text when the gap exceeds
 * maxKeysInterval, so slow manual typing does not mix into a scan. It then maps the key code to a
 * character, honouring a one-shot shift flag, and appends it. Enter or Tab hands the buffer to the
 * listener and resets the timer, so the next key starts a fresh buffer.
 */
package pos.util;

import android.view.KeyEvent;

/**
 * @Description:键盘扫描器 扫码枪键盘的输入间隔远远小于人手动输入的间隔，因此通过设置按键间隔的最大值，达到判断扫码枪和手动输入的效果
 */
public class KeyboardScanner {
    public StringBuilder buffer; //存放扫码缓冲数据
    public long lastKeyTime; //记录上次按键时间
    public boolean shiftPressed; //判断是否按下shift键 用于输出大写字母和带有上档键字符
    public ScanListener listener; //扫码完成监听
    public static final int DEFAULT_KEYS_INTERVAL = 1500; //默认按键间隔的最大值
    /**
     * Static, so setMaxKeysInterval changes the allowed gap, in milliseconds, for every scanner
     * instance at once.
     */
    public static int maxKeysInterval = DEFAULT_KEYS_INTERVAL; //实际按键间隔的最大值

    public KeyboardScanner(ScanListener listener) {
        buffer = new StringBuilder();
        this.listener = listener;
        lastKeyTime = 0;
        shiftPressed = false;
    }

    /**
     * @param lKeyCode 键盘按下的键码
     * @param event    键盘事件
     * @return : 是否处理扫码器数据
     */
    public boolean onKey(int lKeyCode, KeyEvent event) {
        // lastKeyTime is 0 on a new scanner or after Enter/Tab, so the first key of a scan always
        // clears whatever the previous scan left.
        if (lastKeyTime == 0) {
            if (buffer.length() > 0) {
                buffer = buffer.delete(0, buffer.length());
            }
            lastKeyTime = System.currentTimeMillis();
        } else {
            // With the default 1500, a key arriving 1600 ms after the previous one empties the
            // buffer before that key is appended.
            if ((System.currentTimeMillis() - lastKeyTime) > maxKeysInterval) { //超过按键间隔的最大值则清空
                if (buffer.length() > 0) {
                    buffer = buffer.delete(0, buffer.length());
                }
            }
            lastKeyTime = System.currentTimeMillis();
        }

        // Shift is tracked from its down and up actions; the shift key itself then falls through
        // to the switch default and returns false.
        if (lKeyCode == KeyEvent.KEYCODE_SHIFT_LEFT || lKeyCode == KeyEvent.KEYCODE_SHIFT_RIGHT) { //按下shift键
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                shiftPressed = true; //标记按下
            } else {
                shiftPressed = false; //标记释放
            }
        }
        //按下回车或tab 表示输入结束 输出buffer数据
        if (lKeyCode == KeyEvent.KEYCODE_ENTER || lKeyCode == KeyEvent.KEYCODE_TAB) {
            shiftPressed = false;
            lastKeyTime = 0;
            if (listener != null) {
                listener.onScanFinish(buffer.toString());
            }
            return true;
        } else if (lKeyCode >= KeyEvent.KEYCODE_0 && lKeyCode <= KeyEvent.KEYCODE_9) { //按下0-9
            appendDigitKey(lKeyCode);
            return true;
        } else if (lKeyCode >= KeyEvent.KEYCODE_A && lKeyCode <= KeyEvent.KEYCODE_Z) { //按下a-z
            // Letter key codes are contiguous, so the offset from KEYCODE_A picks the letter; e.g.
            // KEYCODE_C gives 'c', or 'C' with shift held.
            char base = (char) ('a' + lKeyCode - KeyEvent.KEYCODE_A);
            char upper = (char) ('A' + lKeyCode - KeyEvent.KEYCODE_A);
            appendChar(base, upper);
            return true;
        } else if (lKeyCode >= KeyEvent.KEYCODE_NUMPAD_0 && lKeyCode <= KeyEvent.KEYCODE_NUMPAD_DOT) { //按下小键盘 0-9 / * - + .
            appendKeypadKey(lKeyCode);
            return true;
        } else {
            switch (lKeyCode) {
                case KeyEvent.KEYCODE_MINUS: // 按下-
                    appendChar('-', '_');
                    break;
                case KeyEvent.KEYCODE_EQUALS: // 按下=
                    appendChar('=', '+');
                    break;
                case KeyEvent.KEYCODE_LEFT_BRACKET: // 按下[
                    appendChar('[', '{');
                    break;
                case KeyEvent.KEYCODE_RIGHT_BRACKET: // 按下]
                    appendChar(']', '}');
                    break;
                case KeyEvent.KEYCODE_BACKSLASH: // 按下反斜杠
                    appendChar('\\', '|');
                    break;
                case KeyEvent.KEYCODE_SEMICOLON: // 按下;
                    appendChar(';', ':');
                    break;
                case KeyEvent.KEYCODE_APOSTROPHE: // 按下'
                    appendChar('\'', '"');
                    break;
                case KeyEvent.KEYCODE_SLASH: // 按下/
                    appendChar('/', '?');
                    break;
                case KeyEvent.KEYCODE_COMMA: // 按下,
                    appendChar(',', '<');
                    break;
                case KeyEvent.KEYCODE_PERIOD: // 按下.
                    appendChar('.', '>');
                    break;
                case KeyEvent.KEYCODE_GRAVE: // 按下反引号`
                    appendChar('`', '~');
                    break;
                // Space is appended directly, so a pending shift stays set for the next character.
                case KeyEvent.KEYCODE_SPACE: // 按下space
                    buffer.append(' ');
                    break;
                default:
                    return false;
            }
        }
        return true;
    }


    /**
     * @param lKeyCode 数字键码
     * @Description : 按下0-9
     */
    public final void appendDigitKey(int lKeyCode) {
        // When shift is held, each digit is replaced by its paired symbol; e.g. KEYCODE_2 becomes
        // '@'.
        if (lKeyCode >= KeyEvent.KEYCODE_0 && lKeyCode <= KeyEvent.KEYCODE_9) {
            switch (lKeyCode) {
                case KeyEvent.KEYCODE_0:
                    appendChar('0', ')');
                    break;
                case KeyEvent.KEYCODE_1:
                    appendChar('1', '!');
                    break;
                case KeyEvent.KEYCODE_2:
                    appendChar('2', '@');
                    break;
                case KeyEvent.KEYCODE_3:
                    appendChar('3', '#');
                    break;
                case KeyEvent.KEYCODE_4:
                    appendChar('4', '$');
                    break;
                case KeyEvent.KEYCODE_5:
                    appendChar('5', '%');
                    break;
                case KeyEvent.KEYCODE_6:
                    appendChar('6', '^');
                    break;
                case KeyEvent.KEYCODE_7:
                    appendChar('7', '&');
                    break;
                case KeyEvent.KEYCODE_8:
                    appendChar('8', '*');
                    break;
                case KeyEvent.KEYCODE_9:
                    appendChar('9', '(');
                    break;
            }
        }
    }

    /**
     * @param lKeyCode 数字键码
     * @Description :  // 按下小键盘 0-9 / * - + .
     */
    public final void appendKeypadKey(int lKeyCode) {
        // The number-pad digits sit just below the operator codes, so any code from NUMPAD_0 up to
        // NUMPAD_9 is a digit offset from NUMPAD_0; e.g. NUMPAD_7 gives '7'. Callers pass only
        // codes at or above NUMPAD_0.
        if (lKeyCode <= KeyEvent.KEYCODE_NUMPAD_9) {
            buffer.append((char) ('0' + lKeyCode - KeyEvent.KEYCODE_NUMPAD_0));
        } else if (lKeyCode == KeyEvent.KEYCODE_NUMPAD_DIVIDE) { // 按下/
            buffer.append('/');
        } else if (lKeyCode == KeyEvent.KEYCODE_NUMPAD_MULTIPLY) { // 按下*
            buffer.append('*');
        } else if (lKeyCode == KeyEvent.KEYCODE_NUMPAD_SUBTRACT) { // 按下-
            buffer.append('-');
        } else if (lKeyCode == KeyEvent.KEYCODE_NUMPAD_ADD) { // 按下+
            buffer.append('+');
        } else if (lKeyCode == KeyEvent.KEYCODE_NUMPAD_DOT) { // 按下.
            buffer.append('.');
        }
    }

    /**
     * Shift affects one character only: the flag is cleared as soon as a shifted character is
     * appended, even if the key is still held.
     */
    public final void appendChar(char base, char upper) {
        if (shiftPressed) {
            buffer.append(upper);
            shiftPressed = false;
        } else {
            buffer.append(base);
        }
    }

    //设置按键间隔的最大值
    public static void setMaxKeysInterval(int interval) {
        maxKeysInterval = interval;
    }

    public interface ScanListener {
        void onScanFinish(String sCode);
    }
}
