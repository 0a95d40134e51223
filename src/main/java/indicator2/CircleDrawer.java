/*
 * Draws circular indicator dots on a canvas, taking positions from the CircleIndicator and
 * recoloring the one shared paint before each circle. The base draw fills a dot with the selected
 * color when it is the indicator's current position. AnimatedCircleDrawer adds an AnimationValue,
 * supplied through setAnimationValue before draw. Its three subclasses each paint the plain dot
 * first and then overlay animated circles: the scale and color variants at the current and next
 * positions, and the worm variant at the x the animation gives.
 */
package indicator2;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.quarinex.component.view.banner.CircleIndicator;

import animation.AnimationValue;

public class CircleDrawer extends BaseDrawer {
    public int radius;
    public CircleIndicator indicator;

    public CircleDrawer(Paint paint, int color, int selectedColor, int radius, CircleIndicator view) {
        super(paint, color, selectedColor);
        this.radius = radius;
        this.indicator = view;
    }

    /**
     * Called once per item; every dot shares the same y coordinate, and only x varies with the
     * index.
     */
    @Override
    public void draw(Canvas canvas, int itemIndex) {
        int color = getColor();
        if (itemIndex == indicator.getCurrentPosition()) {
            color = getSelectedColor();
        }
        getPaint().setColor(color);
        canvas.drawCircle(indicator.getCoordinateX(itemIndex), indicator.getCoordinateY(), radius, getPaint());
    }

    public int getRadius() {
        return radius;
    }

    public CircleIndicator getView() {
        return indicator;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setView(CircleIndicator view) {
        this.indicator = view;
    }

    public static final class ScaleCircleDrawer extends AnimatedCircleDrawer {
        public ScaleCircleDrawer(Paint paint, int color, int selectedColor, int radius, CircleIndicator view) {
            super(paint, color, selectedColor, radius, view);
        }

        @Override
        public void draw(Canvas canvas, int itemIndex) {
            getPaint().setColor(getColor());
            float coordinateX1 = getView().getCoordinateX(itemIndex);
            // In this variant unselected dots use 80 percent of the radius, so a radius of 10
            // draws them at 8.
            canvas.drawCircle(coordinateX1, getView().getCoordinateY(), (float) getRadius() * 0.8f, getPaint());
            // Casts the shared animation field, so setAnimationValue must have stored a ScaleValue
            // first; with a null value the first getter call fails.
            AnimationValue.ScaleValue valueController = (AnimationValue.ScaleValue) animation;
            getPaint().setColor(valueController.getColor());
            // The current dot is drawn with the forward color and radius and the next dot with the
            // reverse ones, both over the base dot.
            coordinateX1 = getView().getCoordinateX(getView().getCurrentPosition());
            canvas.drawCircle(coordinateX1, getView().getCoordinateY(), valueController.getRadius(), getPaint());
            getPaint().setColor(valueController.getColorReverse());
            coordinateX1 = getView().getCoordinateX(getView().getNextPosition());
            canvas.drawCircle(coordinateX1, getView().getCoordinateY(), valueController.getRadiusReverse(), getPaint());
        }
    }

    public static final class WormCircleDrawer extends AnimatedCircleDrawer {

        public WormCircleDrawer(Paint paint, int color, int selectedColor, int radius, CircleIndicator view) {
            super(paint, color, selectedColor, radius, view);
        }

        @Override
        public void draw(Canvas canvas, int itemIndex) {
            getPaint().setColor(getColor());
            float coordinateX = getView().getCoordinateX(itemIndex);
            canvas.drawCircle(coordinateX, getView().getCoordinateY(), getRadius(), getPaint());
            AnimationValue.WormValue valueController = (AnimationValue.WormValue) animation;
            getPaint().setColor(getSelectedColor());
            // The selected circle sits at the x the animation supplies, not at a dot position
            // taken from the indicator.
            coordinateX = valueController.getCoordinateX();
            canvas.drawCircle(coordinateX, getView().getCoordinateY(), getRadius(), getPaint());
        }
    }

    public static final class ColorCircleDrawer extends AnimatedCircleDrawer {
        public ColorCircleDrawer(Paint paint, int color, int selectedColor, int radius, CircleIndicator view) {
            super(paint, color, selectedColor, radius, view);
        }

        @Override
        public void draw(Canvas canvas, int itemIndex) {
            getPaint().setColor(getColor());
            float coordinateX1 = getView().getCoordinateX(itemIndex);
            canvas.drawCircle(coordinateX1, getView().getCoordinateY(), getRadius(), getPaint());
            // Needs a ColorValue in the animation field; the radius stays fixed and only the
            // colors of the current and next dots change.
            AnimationValue.ColorValue valueController = (AnimationValue.ColorValue) animation;
            getPaint().setColor(valueController.getColor());
            coordinateX1 = getView().getCoordinateX(getView().getCurrentPosition());
            canvas.drawCircle(coordinateX1, getView().getCoordinateY(), getRadius(), getPaint());
            getPaint().setColor(valueController.getColorReverse());
            coordinateX1 = getView().getCoordinateX(getView().getNextPosition());
            canvas.drawCircle(coordinateX1, getView().getCoordinateY(), getRadius(), getPaint());
        }
    }

    public static class AnimatedCircleDrawer extends CircleDrawer {
        /**
         * Set through setAnimationValue; each subclass casts it to its own AnimationValue type on
         * every draw.
         */
        public AnimationValue animation;

        public AnimatedCircleDrawer(Paint paint, int color, int selectedColor, int radius, CircleIndicator view) {
            super(paint, color, selectedColor, radius, view);
        }

        public void setAnimationValue(AnimationValue animationValue) {
            this.animation = animationValue;
        }
    }
}
