package com.quarinex.template.activity.view;

/**
 * The size class of an image that a CMS view asks its listener to display, so that the listener
 * can pick the image size and placeholder.
 */
public enum ImageSizeType {
    SMALL,
    MIDDLE,
    LARGE,
    HORIZONTAL_LARGE,
    MENU
}
