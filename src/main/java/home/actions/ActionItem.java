/*
 * Contract for an action view: create it, bind it and give its layout params.
 */
package home.actions;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface ActionItem {

    View createView(Context context);

    void bindView(View view);

    ViewGroup.LayoutParams getActionLayoutParams();
}
