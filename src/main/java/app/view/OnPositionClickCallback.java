package app.view;

import android.view.View;

/**
 * Click listener of the data binding callbacks, as the data binding compiler writes it (the first commit lacks
 * it): a click on the view calls back the binding with the callback's id.
 */
public final class OnPositionClickCallback implements View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public OnPositionClickCallback(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener._internalCallbackOnItemClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackOnItemClick(int sourceId, View callbackArg_0);
    }
}
