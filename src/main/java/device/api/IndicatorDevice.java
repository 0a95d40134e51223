/*
 * Declares destroyable red and white indicators, each with on, off, and int status get and set
 * calls.
 */
package device.api;

public interface IndicatorDevice extends Destroyable {

	public int getRedStutas();
	
	public int getWhiteStutas();

	public void turnOffRed();

	public void turnOffWhite();

	public void setRedStutas(int status);

	public void turnOnWhite();

	public void setWhiteStutas(int status);

	public void turnOnRed();

}
