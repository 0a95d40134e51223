package animation;

/**
 * A page indicator's animated values at one moment, as its drawers read them: the colours of the current
 * and next items (ColorValue), with their radii (ScaleValue), or the moving item's x (WormValue).
 */
public abstract class AnimationValue {

    public static class ColorValue extends AnimationValue {
        public int color;
        public int colorReverse;

        public int getColor() {
            return color;
        }

        public int getColorReverse() {
            return colorReverse;
        }
    }

    public static class ScaleValue extends ColorValue {
        public int radius;
        public int radiusReverse;

        public int getRadius() {
            return radius;
        }

        public int getRadiusReverse() {
            return radiusReverse;
        }
    }

    public static class WormValue extends AnimationValue {
        public int coordinateX;

        public int getCoordinateX() {
            return coordinateX;
        }
    }
}
