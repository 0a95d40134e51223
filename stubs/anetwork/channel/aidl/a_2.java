package anetwork.channel.aidl;

/**
 * Stand-in: the ANet networking SDK's connection (Alibaba, not served) under the minified name the code
 * uses, the raw answer RequestSender.sendForResponse returns. No member is called.
 */
public interface a_2 {
}
