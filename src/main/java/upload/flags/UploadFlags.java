/*
 * Integer upload priority levels, ranging from low (2) to urgent (8).
 */
package upload.flags;

public interface UploadFlags {
	
	public static final int PRIORITY_LOW = 2;
	public static final int PRIORITY_NORMAL = 4;
	public static final int PRIORITY_HIGH = 5;
	public static final int PRIORITY_URGENT = 8;
	
		
}
