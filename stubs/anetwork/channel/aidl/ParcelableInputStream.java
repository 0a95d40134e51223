package anetwork.channel.aidl;

/**
 * Stand-in: the ANet networking SDK's response body stream (Alibaba, not served), handed to
 * Callbacks.ResultCallback. No member is called.
 */
public interface ParcelableInputStream {
}
