/*
 * Declares a destroyable timeout, set in milliseconds and reset by resetTimeout.
 */
package device.api;

public interface TimeoutDevice extends Destroyable {

    public void resetTimeout();
	
	public void setTimeout(long timeoutMillis);
	
}
