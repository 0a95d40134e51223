/*
 * Holds an aspect ratio as two public int parts, X and Y, reachable directly or through plain
 * getters and setters.
 */
package app.crop2;

/**
 * 纵横比
 */
public class AspectRatio {
    public int aspectX, aspectY;

    public int getAspectX() {
        return aspectX;
    }

    public int getAspectY() {
        return aspectY;
    }

    public void setAspectX(int aspectX) {
        this.aspectX = aspectX;
    }

    public void setAspectY(int aspectY) {
        this.aspectY = aspectY;
    }

}
