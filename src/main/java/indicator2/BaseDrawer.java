/*
 * Holds the paint and the normal and selected colors that indicator drawers share. Subclasses
 * implement draw for one item position and read these values through the getters, so a setter
 * change applies on the next draw.
 */
package indicator2;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class BaseDrawer {
    /**
     * Each draw call recolors this one paint, so its color afterwards is whatever was set last.
     */
    public Paint paint;
    public int color;
    public int selectedColor;

    public BaseDrawer(Paint paint, int color, int selectedColor) {
        this.paint = paint;
        this.color = color;
        this.selectedColor = selectedColor;
    }

    /**
     * 绘制指示器在viewpager中该索引位置的样式
     *
     * @param canvas   画布
     * @param position 索引
     */
    public abstract void draw(Canvas canvas, int position);

    public int getColor() {
        return color;
    }

    public Paint getPaint() {
        return paint;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

}
