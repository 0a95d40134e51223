/*
 * Binding adapters for TextView text with an ellipsis-dependent icon and for circular progress.
 * setTextWithIcon sets the text, then after the view's next layout asks isTextEllipsized whether
 * any line was cut, and shows the icon on the right only in that case. setCircularProgress passes
 * its value straight to the progress view.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.quarinex.cms4.widget.CircularProgressView;

import kotlin.jvm.JvmStatic;

public class TextViewBindings {

    /**
     * TextView 显示的text内容是否被ellipsize，及 "..."
     *
     * @return true是，false否
     */
    public static boolean isTextEllipsized(TextView tv) {
        if (tv == null) {
            return false;
        }
        TextUtils.TruncateAt ellipsize = tv.getEllipsize();
        // A null ellipsize means truncation is off, and MARQUEE scrolls the text instead of
        // cutting it, so both count as not ellipsized.
        if (ellipsize == null || TextUtils.TruncateAt.MARQUEE.equals(ellipsize)) {
            return false;
        }

        Layout layout = tv.getLayout();
        // Before the first layout pass there is no Layout yet, so this answers false rather than
        // guessing.
        if (layout == null) return false;
        // One line with a nonzero ellipsis count is enough; a three-line layout cut only on its
        // last line returns true on that line.
        for (int line = 0; line < layout.getLineCount(); line++) {
            int ellipsisCount = layout.getEllipsisCount(line);
            if (ellipsisCount > 0) {
                return true;
            }
        }
        return false;
    }


    @JvmStatic
    @BindingAdapter(requireAll = true, value = {"updateText", "updateTextIcon"})
    public static void setTextWithIcon(final TextView textView, String text, final Drawable icon) {
        textView.setText(text);
        // Posting defers the check until the new text has been laid out, so getLayout reflects
        // this text rather than a stale or missing one.
        textView.post(new Runnable() {
            @Override
            public void run() {
                if (isTextEllipsized(textView)) {
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
                } else {
                    // All four drawables are cleared so an icon from earlier, longer text is
                    // removed once the text fits.
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            }
        });


    }

    @JvmStatic
    @BindingAdapter(requireAll = false, value = "updateCircularProgressView")
    public static void setCircularProgress(CircularProgressView cpv, int progress) {
        cpv.setProgress(progress);
    }

}
