/*
 * Contract for supplying a non-null map of named cached objects.
 */
package config2;

import androidx.annotation.NonNull;

import java.util.Map;

public interface CacheProvider {
  @NonNull
  Map<String, Object> provideCache();
}
