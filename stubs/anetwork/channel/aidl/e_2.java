package anetwork.channel.aidl;

/**
 * Stand-in: the ANet networking SDK's response body stream (Alibaba, not served) under the minified name
 * the code uses, handed to Callbacks.ResultCallback. No member is called.
 */
public interface e_2 {
}
