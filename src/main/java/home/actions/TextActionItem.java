/*
 * Text-backed action that builds a centered single-line label from text, sized and colored by
 * getters that subclasses can override; bindView is left to subclasses.
 */
package home.actions;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;

import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.kidim.ui.view.TitleBarLayout;

public abstract class TextActionItem implements ActionItem {

    public String text;

    public TextActionItem(String text) {
        this.text = text;
    }

    @Override
    public View createView(Context context) {
        TypeFaceTextView textView = new TypeFaceTextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        textView.setMaxLines(1);
        // A size of zero or below falls back to 15sp, so a subclass that returns 0 or -2 still
        // gets 15sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, getTextSize() <= 0 ? 15 : getTextSize());
        textView.setTextColor(getTextColor());
        return textView;
    }

    @Override
    public ViewGroup.LayoutParams getActionLayoutParams() {
        // Uses the same 48dp square as ImageActionItem, so text and image actions take equal
        // space.
        int width = TitleBarLayout.dp2px(48);
        return new LinearLayout.LayoutParams(width, width);
    }

    public int getTextSize() {
        return 15;
    }

    @ColorInt
    public int getTextColor() {
        // An opaque ARGB value, since the top byte is ff.
        return 0xff333333;
    }
}
