/*
 * Inflates a fixed padding layout into a parent and keeps no reference to the views it adds.
 */
package app.publish2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.daldenia.component.officialaccounts.R;

public class PublishPaddingView {

    public Context context;

    public PublishPaddingView(Context context) {
        this.context = context;
    }

    /**
     * Attaches to parent straight away, so each call adds another copy of the layout.
     */
    public void inflateView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(getLayoutId(), parent);
    }

    public int getLayoutId() {
        return R.layout.lk_official_account_publish_padding_layout;
    }

}
