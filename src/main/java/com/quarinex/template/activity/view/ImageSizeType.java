package com.quarinex.template.activity.view;

/**
 * The size class of an image that a module asks its page to load.
 */
public enum ImageSizeType {
    SMALL, MIDDLE, LARGE, HORIZONTAL_LARGE, MENU
}
