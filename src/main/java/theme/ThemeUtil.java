package theme;

import android.content.Context;
import android.util.TypedValue;

/**
 * Reads a colour attribute of the current theme.
 */
public class ThemeUtil {
    public static int getAttrColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return 0;
        }
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return context.getResources().getColor(value.resourceId, context.getTheme());
    }
}
