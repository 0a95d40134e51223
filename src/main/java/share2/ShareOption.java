/*
 * Pairs a string resource for a share option's title with a drawable resource for its icon.
 */
package share2;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public class ShareOption {
    public @StringRes
    int titleRes;
    public @DrawableRes
    int iconRes;

    public ShareOption(int titleRes, int iconRes) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }
}
