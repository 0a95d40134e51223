/*
 * Holds a crop aspect ratio as two integer parts with plain getters and setters; for 16:9, aspectX
 * is 16 and aspectY is 9.
 */
package app.crop;

/**
 * 装裁比例
 */

public class AspectRatio {
    public int aspectX;//X比例
    public int aspectY;//Y比例

    /**
     * 设置X比例
     */
    public void setAspectX(int aspectX) {
        this.aspectX = aspectX;
    }

    /**
     * 设置Y比例
     */
    public void setAspectY(int aspectY) {
        this.aspectY = aspectY;
    }

    /**
     * 获取X比例
     */
    public int getAspectX() {
        return aspectX;
    }

    /**
     * 获取Y比例
     */
    public int getAspectY() {
        return aspectY;
    }

}
