/*
 * Sets colorMode on the given Configuration directly, without checking the value.
 */
package app.display;

import android.content.res.Configuration;

public final class ConfigurationUtils {

   public static void setColorMode(Configuration configuration, int colorMode) {
      configuration.colorMode = colorMode;
   }
}
