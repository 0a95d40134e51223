package callback;

import android.view.View;

/**
 * Click listener of the data binding callbacks, as the data binding compiler writes it (the first commit lacks
 * it): a click on the view calls back the binding with the callback's id.
 */
public final class ClickDispatcher implements View.OnClickListener {
    final ClickDispatcherListener mListener;
    final int mSourceId;

    public ClickDispatcher(ClickDispatcherListener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface ClickDispatcherListener {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }
}
