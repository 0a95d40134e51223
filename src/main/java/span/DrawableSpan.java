package span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * An icon in a line of text, in place of the characters it covers, centred on the text's height.
 * The drawable's bounds give its size (its intrinsic size when it has no bounds yet).
 */
public class DrawableSpan extends ReplacementSpan {

    private final Drawable drawable;

    public DrawableSpan(Drawable drawable) {
        this.drawable = drawable;
        if (drawable != null && drawable.getBounds().isEmpty()) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
    }

    public DrawableSpan(Context context, int resId) {
        this(ContextCompat.getDrawable(context, resId));
    }

    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (drawable == null) {
            return 0;
        }
        int height = drawable.getBounds().height();
        if (fm != null) {
            Paint.FontMetricsInt textFm = paint.getFontMetricsInt();
            int textHeight = textFm.descent - textFm.ascent;
            if (height > textHeight) {
                int extra = (height - textHeight) / 2;
                fm.ascent = textFm.ascent - extra;
                fm.top = fm.ascent;
                fm.descent = textFm.descent + (height - textHeight - extra);
                fm.bottom = fm.descent;
            } else {
                fm.ascent = textFm.ascent;
                fm.top = textFm.top;
                fm.descent = textFm.descent;
                fm.bottom = textFm.bottom;
            }
        }
        return drawable.getBounds().right;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        if (drawable == null) {
            return;
        }
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        float centerY = y + (fm.descent + fm.ascent) / 2f;
        canvas.save();
        canvas.translate(x, centerY - drawable.getBounds().height() / 2f);
        drawable.draw(canvas);
        canvas.restore();
    }
}
