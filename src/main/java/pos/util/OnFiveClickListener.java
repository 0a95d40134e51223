package pos.util;

import android.view.View;

/** The click on the fifth button of the POS tool bar (ToolBarView). */
public interface OnFiveClickListener {
    void onFiveClick(View v);
}
