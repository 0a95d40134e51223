/*
 * A chainable interface for styling a view. Each setter returns the builder, and commit ends the
 * chain. Border, margin and padding setters take a position argument, and setColor takes a color
 * resource id rather than a color value.
 */
package app.style;

import androidx.annotation.ColorRes;

public interface ViewStyleBuilder {
    ViewStyleBuilder setCornerRadius(float radius);
    ViewStyleBuilder setBorderWidth(int position, float width);
    ViewStyleBuilder setBorderRadius(int position, float radius);
    void commit();
    ViewStyleBuilder setShadowRadius(float radius);
    ViewStyleBuilder setElevation(float elevation);
    ViewStyleBuilder setMargin(int position, float margin);
    ViewStyleBuilder setTextSize(float textSize);
    ViewStyleBuilder setColor(@ColorRes int colorId);
    ViewStyleBuilder setPadding(int position, float padding);
    ViewStyleBuilder setGravity(int gravity);
}
