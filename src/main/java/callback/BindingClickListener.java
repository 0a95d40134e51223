package callback;

import android.view.View;

/**
 * Click listener of the data binding callbacks, as the data binding compiler writes it (the first commit lacks
 * it): a click on the view calls back the binding with the callback's id.
 */
public final class BindingClickListener implements View.OnClickListener {
    final ClickCallback mClickCallback;
    final int mSourceId;

    public BindingClickListener(ClickCallback listener, int sourceId) {
        mClickCallback = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mClickCallback.onClick(mSourceId, callbackArg_0);
    }

    public interface ClickCallback {
        void onClick(int sourceId, View callbackArg_0);
    }
}
