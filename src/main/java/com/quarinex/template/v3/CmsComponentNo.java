package com.quarinex.template.v3;

/**
 * The view type of a component: its numeric code, or 0 for a code that is not a number.
 */
public class CmsComponentNo {
    public static int getViewType(String componentNo) {
        try {
            return Integer.parseInt(componentNo.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
