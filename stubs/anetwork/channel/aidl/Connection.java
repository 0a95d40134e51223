package anetwork.channel.aidl;

/**
 * Stand-in: the ANet networking SDK's connection (Alibaba, not served), the raw answer
 * RequestSender.sendForResponse returns. No member is called.
 */
public interface Connection {
}
