package com.quarinex.kidgosocket.core.exception;

/**
 * Thrown by the socket builders (SocketConfig, KidSocketClient, GroupChatInstrument) when a required
 * setting is missing.
 */
public class KidSocketException extends Exception {

    public KidSocketException(String message) {
        super(message);
    }
}
