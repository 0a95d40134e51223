/*
 * Declares destroyable positioning through home and moveTo with int x and y.
 */
package device.api;

public interface PositionDevice extends Destroyable {

	public void home();

	public void moveTo(int x, int y);

}
