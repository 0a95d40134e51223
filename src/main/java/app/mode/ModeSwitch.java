/*
 * Context-based check, enable and disable for one mode setting.
 */
package app.mode;

import android.content.Context;

public interface ModeSwitch {
    boolean isEnabled(Context context);
    void enable(Context context);
    void disable(Context context);
}
