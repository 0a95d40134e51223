/*
 * Declares a destroyable set of package names that callers can list, add to and query.
 */
package device.api;

import java.util.List;

public interface AppSetDevice extends Destroyable {

	public List<String> getAppCustomSet();

	public boolean addAppToCustomSet(String packageName);

	public boolean isAppInCustomSet(String packageName);


}
