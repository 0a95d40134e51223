/*
 * Final static holder of a method that takes an anchor click listener and an href.
 */
package anchor;

import com.quarinex.template.activity.core.auchor.IAnchorClickListener;

public final class AnchorUtils {

  public static void dispatchAnchorClick(IAnchorClickListener anchorLister, String href) {
  }
}
