/*
 * Holds video, audio, retry and buffer settings for a stream as public mutable fields, all
 * starting at Java's zero or false values.
 */
package streaming;

public  class StreamConfig {

	public int maxRetry;

	public int timeoutMs;

	public int bufferSize;

	public int videoWidth;

	public int videoHeight;

	public float quality;

	public int videoFps;

	public boolean hardwareEncoding;

	public int keyframeInterval;

	public int videoBitrate;

	public int audioChannels;

	public int audioBitrate;

	public int totalAVBitrate;

	public int audioFps;

	public boolean streaming;
}
