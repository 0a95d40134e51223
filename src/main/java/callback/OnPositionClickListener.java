package callback;

import android.view.View;

/**
 * Click listener of the data binding callbacks, as the data binding compiler writes it (the first commit lacks
 * it): a click on the view calls back the binding with the callback's id.
 */
public final class OnPositionClickListener implements View.OnClickListener {
    final OnPositionClickCallback mListener;
    final int mSourceId;

    public OnPositionClickListener(OnPositionClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener.onItemClick(mSourceId, callbackArg_0);
    }

    public interface OnPositionClickCallback {
        void onItemClick(int sourceId, View callbackArg_0);
    }
}
