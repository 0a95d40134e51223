package app.common;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import prefs.SpUtils;

/**
 * The user agreement and privacy policy that the login screen's box stands for: a user who has not agreed there is
 * asked again on the mall home page, and the answer is kept where the login screen keeps it.
 */
public class AgreementHelper {

    /** The login screen's setting: 1 when the user agreed. */
    static final String AGREED_KEY = "login_privacy_policy_agreed_type";

    public interface Callback {
        void onAgreed();
    }

    public static boolean isAgreed(Context context) {
        return SpUtils.getInt(context, AGREED_KEY, 0) == 1;
    }

    /**
     * Tells the callback at once when the user has agreed, else asks; agreeing keeps the answer and tells the
     * callback.
     */
    public static void checkAgreement(final Context context, FragmentManager fragmentManager, final Callback callback) {
        if (context == null) {
            return;
        }
        if (isAgreed(context)) {
            callback.onAgreed();
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("用户协议和隐私政策")
                .setMessage("请阅读并同意《用户协议》和《隐私政策》后继续使用")
                .setCancelable(false)
                .setNegativeButton("不同意", null)
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SpUtils.putInt(context, AGREED_KEY, 1);
                        callback.onAgreed();
                    }
                })
                .show();
    }
}
