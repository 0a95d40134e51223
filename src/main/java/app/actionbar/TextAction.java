/*
 * Action-bar entry shown as single-line centered text in a TypeFaceTextView, styled from
 * actionAttrs where a value is non-zero; replaceText changes the text and any view already built.
 */
package app.actionbar;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarinex.component.view.font.TypeFaceTextView;

/**
 * text action
 */
public abstract class TextAction extends Action2 {

    private String actionText;
    private TextView textView;

    public TextAction(String text) {
        this.actionText = text;
    }

    @Override
    public View getActionView(ViewGroup parent) {
        // actionAttrs must be set before this call; each call replaces the view that replaceText
        // updates.
        textView = new TypeFaceTextView(parent.getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setText(actionText);
        textView.setMaxLines(1);
        if (actionAttrs.getActionTextColor() != 0) {
            textView.setTextColor(actionAttrs.getActionTextColor());
        }
        if (actionAttrs.getActionTextSize() != 0) {
            // The size is applied in raw pixels, so a stored 42 means 42 px, not scaled sp.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, actionAttrs.getActionTextSize());
        }
        if (actionAttrs.getActionBackground() != 0) {
            textView.setBackgroundResource(actionAttrs.getActionBackground());
        }
        return textView;
    }

    public void replaceText(String text) {
        this.actionText = text;
        if (textView != null) {
            textView.setText(actionText);
        }
    }
}
