package anchor;

import com.quarinex.template.v3.core.auchor.IAnchorClickListener;

public final class AnchorUtils {

  /**
   * Returns at once for any listener or href, null included, and has no effect.
   */
  public static void dispatchAnchorClick(IAnchorClickListener anchorLister, String href) {
  }
}
