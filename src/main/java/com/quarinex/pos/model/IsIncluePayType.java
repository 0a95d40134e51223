/*
 * Holds three boolean flags, isInclueJH, isInclueWX and isInclueAL. The three-argument constructor
 * sets them together, and the setters set them one at a time. The no-argument constructor leaves
 * all three false.
 */
package com.quarinex.pos.model;

import params.JsParam;

public class IsIncluePayType implements JsParam {
    /**
     * The fields have no access modifier, so other classes in com.quarinex.pos.model can read and
     * write them directly, bypassing the accessors.
     */
    boolean isInclueJH;
    boolean isInclueWX;
    boolean isInclueAL;

    public IsIncluePayType(boolean isInclueJH, boolean isInclueWX, boolean isInclueAL) {
        this.isInclueJH = isInclueJH;
        this.isInclueWX = isInclueWX;
        this.isInclueAL = isInclueAL;
    }

    public IsIncluePayType() {
    }

    public boolean isInclueAL() {
        return isInclueAL;
    }

    public boolean isInclueJH() {
        return isInclueJH;
    }

    public boolean isInclueWX() {
        return isInclueWX;
    }

    /**
     * Setter names drop the "is" prefix, as in setInclueAL paired with the getter isInclueAL.
     */
    public void setInclueAL(boolean inclueAL) {
        isInclueAL = inclueAL;
    }

    public void setInclueJH(boolean inclueJH) {
        isInclueJH = inclueJH;
    }

    public void setInclueWX(boolean inclueWX) {
        isInclueWX = inclueWX;
    }

}
