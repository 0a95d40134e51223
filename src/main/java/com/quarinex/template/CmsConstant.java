package com.quarinex.template;

import android.graphics.Color;

/**
 * Default colours of the CMS modules.
 */
public class CmsConstant {
    /** Text colour when a module gives none. */
    public static final int DEFAULT_TEXT_COLOR = Color.parseColor("#333333");
    /** Foreground colour when a module gives none. */
    public static final int DEFAULT_COLOR = Color.parseColor("#333333");
    /** Content text colour of the message bar. */
    public static final int a = Color.parseColor("#666666");
    /** Divider line colour. */
    public static final int b = Color.parseColor("#eeeeee");
}
