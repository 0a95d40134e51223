/*
 * Frameless dialog, centered in its window, with an optional message line. Build it, then call
 * showDialog, and close it with dismissIfShowing.
 */
package app.ui.loading;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.daldenia.component.R;

public class LoadingDialog2 extends Dialog {

    public TextView messageView;

    public LoadingDialog2(Context context) {
        this(context, null);
    }

    public LoadingDialog2(Context context, String title) {
        super(context, R.style.DialogNoFrame);
        setContentView(com.daldenia.android.flutter.R.layout.flutter_loading);
        messageView = findViewById(R.id.tv_message);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);

        setMessage(title);
    }

    public void showDialog() {
        show();
    }

    public void setMessage(String message) {
        // Null, empty and the literal text "null" are ignored and leave the view as before, so an
        // earlier message is not cleared.
        if (!TextUtils.isEmpty(message) && !TextUtils.equals("null", message)) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        }
    }

    public void dismissIfShowing() {
        // Calls dismiss only while the dialog is showing.
        if (isShowing()) {
            dismiss();
        }
    }
}
