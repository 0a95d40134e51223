/*
 * Declares an int-returning port with open, close, writes, reads, available and exchange calls; it
 * does not extend Destroyable.
 */
package device.api;

public interface SerialPort2 {

	int open();
	
	int sendCommand(byte[] data);

	int writeBytes(int length, byte[] data);

	byte[] readBytes(int length, int buff);

	int available();

	int transmit(byte[] data);

	int exchange(byte[] data, int length, byte[] buff);
	
	int close();
	
}
