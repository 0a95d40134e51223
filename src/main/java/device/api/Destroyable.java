/*
 * Declares the single teardown call, destory, which most interfaces in this package inherit.
 */
package device.api;

public interface Destroyable {

	public void destory();
}
