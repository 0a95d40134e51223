/*
 * Draws rounded-rectangle indicator items on a canvas from a RectIndicator's coordinates, each
 * item width by height with the same corner radius on both axes. The base draw colors an item with
 * the selected color when it is the current position. AnimatedRectDrawer adds an AnimationValue
 * supplied through setAnimationValue. Each subclass first paints the plain item in the normal
 * color and then overlays animated shapes: a moving gradient bar, the current and next items
 * recolored, or a moving bar in the selected color.
 */
package indicator2;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import com.quarinex.component.view.viewpagerindicator.indicator.RectIndicator;

import animation.AnimationValue;

public class RectDrawer extends BaseDrawer {
    public int width;
    public int height;
    public float cornerRadius;
    public RectIndicator indicator;

    public RectDrawer(Paint paint, int color, int selectedColor, int width, int height, float cornerRadius, RectIndicator view) {
        super(paint, color, selectedColor);
        this.width = width;
        this.height = height;
        this.cornerRadius = cornerRadius;
        this.indicator = view;
    }

    @Override
    public void draw(Canvas canvas, int itemIndex) {
        int color = getColor();
        if (itemIndex == indicator.getCurrentPosition()) {
            color = getSelectedColor();
        }
        // The indicator's x and y are the top-left corner; for example x 20, y 4, width 12 and
        // height 6 span 20 to 32 across and 4 to 10 down.
        int positionLeft = indicator.getCoordinateX(itemIndex);
        int positionTop = indicator.getCoordinateY();

        getPaint().setColor(color);
        // The same cornerRadius is used for both the x and y radii, so the corners are circular
        // arcs.
        canvas.drawRoundRect(positionLeft, positionTop, positionLeft + width, positionTop + height, cornerRadius, cornerRadius, getPaint());
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public int getHeight() {
        return height;
    }

    public RectIndicator getView() {
        return indicator;
    }

    public int getWidth() {
        return width;
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setView(RectIndicator view) {
        this.indicator = view;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public static final class GradientRectDrawer extends AnimatedRectDrawer {
        /**
         * A separate paint for the moving bar, so setting its shader does not affect the plain
         * items drawn with the base paint.
         */
        public Paint gradientPaint;
        public int selectedStartColor;
        public int selectedEndColor;

        public GradientRectDrawer(Paint paint, Paint gradientPaint, int color, int selectedColor, int selectedStartColor, int selectedEndColor, int width, int height, float cornerRadius, RectIndicator view) {
            super(paint, color, selectedColor, width, height, cornerRadius, view);
            this.gradientPaint = gradientPaint;
            this.selectedStartColor = selectedStartColor;
            this.selectedEndColor = selectedEndColor;
        }

        @Override
        public void draw(Canvas canvas, int itemIndex) {
            int left = getView().getCoordinateX(itemIndex);
            int top = getView().getCoordinateY();

            getPaint().setColor(getColor());
            canvas.drawRoundRect(left, top, left + getWidth(), top + getHeight(), getCornerRadius(), getCornerRadius(), getPaint());

            // Expects setAnimationValue to have stored a WormValue; if none is set, the read of
            // its coordinate fails.
            AnimationValue.WormValue valueController = (AnimationValue.WormValue) animation;
            int[] colors = new int[]{selectedStartColor, selectedEndColor};
            // The gradient runs horizontally across exactly the bar's width from the animated x,
            // and CLAMP holds the end colors beyond it; a new shader is built on every draw
            // because x moves.
            Shader shader = new LinearGradient((float) valueController.getCoordinateX(), (float) top, (float) valueController.getCoordinateX() + (float) getWidth(), (float) top, colors, null, Shader.TileMode.CLAMP);
            gradientPaint.setShader(shader);
            // The bar's left and right come from the animated x, while its top and bottom match
            // the plain item.
            canvas.drawRoundRect(valueController.getCoordinateX(), (float) top, (float) valueController.getCoordinateX() + (float) getWidth(), top + getHeight(), getCornerRadius(), getCornerRadius(), gradientPaint);
        }

    }

    public static final class ColorRectDrawer extends AnimatedRectDrawer {

        public ColorRectDrawer(Paint paint, int color, int selectedColor, int width, int height, float cornerRadius, RectIndicator view) {
            super(paint, color, selectedColor, width, height, cornerRadius, view);
        }

        @Override
        public void draw(Canvas canvas, int position) {
            int left = getView().getCoordinateX(position);
            int top = getView().getCoordinateY();

            getPaint().setColor(getColor());
            canvas.drawRoundRect(left, (float) top, (float) left + getWidth(), top + getHeight(), getCornerRadius(), getCornerRadius(), getPaint());

            // Needs a ColorValue; the item at the current position is repainted in the forward
            // color and the next one in the reverse color, on top of the plain item.
            AnimationValue.ColorValue valueController = (AnimationValue.ColorValue) animation;
            left = getView().getCoordinateX(getView().getCurrentPosition());
            getPaint().setColor(valueController.getColor());
            canvas.drawRoundRect(left, (float) top, left + getWidth(), top + getHeight(), getCornerRadius(), getCornerRadius(), getPaint());

            left = getView().getCoordinateX(getView().getNextPosition());
            getPaint().setColor(valueController.getColorReverse());
            canvas.drawRoundRect(left, (float) top, left + getWidth(), top + getHeight(), getCornerRadius(), getCornerRadius(), getPaint());
        }
    }
    /**
     * Holds the animation state for the animated subclasses, which each cast it to their own value
     * type.
     */
    public static class AnimatedRectDrawer extends RectDrawer {
        public AnimationValue animation;

        public AnimatedRectDrawer(Paint paint, int color, int selectedColor, int width, int height, float cornerRadius, RectIndicator view) {
            super(paint, color, selectedColor, width, height, cornerRadius, view);
        }

        public void setAnimationValue(AnimationValue animationValue) {
            this.animation = animationValue;
        }
    }
    public static final class WormRectDrawer extends AnimatedRectDrawer {

        public WormRectDrawer(Paint paint, int color, int selectedColor, int width, int height, float cornerRadius, RectIndicator view) {
            super(paint, color, selectedColor, width, height, cornerRadius, view);
        }


        @Override
        public void draw(Canvas canvas, int itemIndex) {
            int left = getView().getCoordinateX(itemIndex);
            int top = getView().getCoordinateY();
            getPaint().setColor(getColor());
            canvas.drawRoundRect(left, (float) top, left + getWidth(), top + getHeight(), getCornerRadius(), getCornerRadius(), getPaint());

            // For example, with an animation x of 50 and a width of 12, the selected bar covers 50
            // to 62 whatever the item index.
            AnimationValue.WormValue valueController = (AnimationValue.WormValue) animation;
            getPaint().setColor(getSelectedColor());
            // Without an animation value only the plain item is drawn, so this drawer can run
            // before setAnimationValue.
            if (valueController == null) {
                return;
            } else {
                canvas.drawRoundRect(valueController.getCoordinateX(), (float) top, (float) valueController.getCoordinateX() + (float) getWidth(), top + getHeight(), getCornerRadius(), getCornerRadius(), getPaint());
            }

        }
    }
}
