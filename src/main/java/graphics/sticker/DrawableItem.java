/*
 * Holds a Drawable together with a Paint and an x/y position as a mutable item; the fields are
 * public and also exposed through getters and setters.
 */
package graphics.sticker;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class DrawableItem {
    public Drawable mDrawable;
    public Paint mPaint;
    public float mX = 0;
    public float mY = 0;

    public DrawableItem(Drawable mDrawable) {
        this.mDrawable = mDrawable;
    }

    /**
     * Sets bounds to (0, 0, width, height), truncating toward zero, so 99.7 by 50.2 becomes 99 by
     * 50; position stays in mX and mY rather than in the bounds.
     */
    public void setSize(float width, float height) {
        Rect rect = new Rect();
        rect.right = (int) width;
        rect.bottom = (int) height;
        mDrawable.setBounds(rect);
    }

    public Drawable getDrawable() {
        return mDrawable;
    }

    /**
     * Bounds from an earlier setSize were applied only to the previous drawable, so call setSize
     * again after replacing it.
     */
    public void setDrawable(Drawable mDrawable) {
        this.mDrawable = mDrawable;
    }

    public Paint getPaint() {
        return mPaint;
    }

    public void setPaint(Paint mPaint) {
        this.mPaint = mPaint;
    }

    public float getX() {
        return mX;
    }

    public void setX(float mX) {
        this.mX = mX;
    }

    public float getY() {
        return mY;
    }

    public void setY(float mY) {
        this.mY = mY;
    }

}
