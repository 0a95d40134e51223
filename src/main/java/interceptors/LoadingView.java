package interceptors;

import androidx.fragment.app.FragmentActivity;

import com.quarinex.pos.dialog.LoadingDialog;

/**
 * A cashier view that shows the loading dialog of a re-query (a payment or a refund asked again),
 * on its own fragment manager when it is an activity.
 */
public interface LoadingView {

    default void showLoadingDialog(LoadingDialog dialog) {
        if (this instanceof FragmentActivity && !((FragmentActivity) this).isFinishing()) {
            dialog.show(((FragmentActivity) this).getSupportFragmentManager(), "loading");
        }
    }
}
