package com.quarinex.printer.base.model;

/**
 * Alignment of a printed line.
 */
public enum LocationType {
    LEFT, CENTER, RIGHT
}
